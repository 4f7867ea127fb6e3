/*
 * Declares action strings for player play, pause, forward and close broadcasts; onReceive is
 * empty, so every delivered intent is ignored.
 */
package com.elrelor.android.view.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class KLXPlayerBroadcastReceiver extends BroadcastReceiver {
    /**
     * 播放
     */
    public static final String ACTION_PLAY = "kang_lixiang_player_play";
    /**
     * 暂停
     */
    public static final String ACTION_PAUSE = "kang_lixiang_player_pause";

    /**
     * 快进
     */
    public static final String ACTION_FORWARD = "kang_li_xiang_player_forward";

    /**
     * 关闭
     */
    public static final String ACTION_CLOSE = "kang_lixiang_player_close";

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
