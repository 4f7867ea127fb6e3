/*
 * Maps player broadcast actions to PlayerActionListener calls and does nothing while no listener
 * is set. The notice and transport actions call one listener method each, with the two seek
 * actions passing 15000 ms back or forward. Both logout actions pause and then reset the music. A
 * headset unplug or an audio-becoming-noisy broadcast pauses. send_play_audio builds a
 * PlayAudioMsg from the intent extras and hands it to onPlayAudio.
 */
package com.elrelor.android.newFramework.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elrelor.android.newFramework.event.PlayAudioMsg;

/**
 * 播放控制相关广播接收器
 */
public class PlayerBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        final String action = intent.getAction();
        if (listener != null) {
            switch (action) {
                case "notice_play":
                    listener.onPlay();
                    break;
                case "notice_last_btn":
                    listener.onPrevious();
                    break;
                case "notice_next_btn":
                    listener.onNext();
                    break;
                case "notice_close_btn":
                    listener.onClose();
                    break;
                case "notice_fall_back_btn":
                    // Offsets are in milliseconds: -15000 moves 15 seconds back and the forward
                    // action uses +15000.
                    listener.onSeek(-15 * 1000);
                    break;
                case "notice_forward_btn":
                    listener.onSeek(15 * 1000);
                    break;
                case "reader_pause_music":
                    listener.onPause();
                    break;
                case "login_out_stop_music":
                    listener.onPause();
                    // Pause comes before the reset so playback stops before the music state is
                    // reset; both logout actions share this sequence.
                    listener.onRestMusic();
                    break;
                case "login_out_stop_service":
                    listener.onPause();
                    listener.onRestMusic();
                    break;
                case "android.intent.action.HEADSET_PLUG":

                    // The headset plug broadcast reports 0 for unplugged; a missing extra also
                    // defaults to 0 and is treated as an unplug.
                    int state = intent.getIntExtra("state", 0);
                    if (state == 0) {
                        //耳机拔出
                        if (listener != null)
                            listener.onPause();
                    }
                    break;
                case "android.media.AUDIO_BECOMING_NOISY":
                    if (listener != null)//耳机拔出
                        listener.onPause();
                    break;
                case "send_play_audio":
                    final Bundle extra = intent.getExtras();
                    PlayAudioMsg playAudioMsg = new PlayAudioMsg();
                    playAudioMsg.setContentId(extra.getString("content_id"));
                    playAudioMsg.setArticleId(extra.getString("article_id"));
                    // listen_time defaults to 0, and local_enter to false, when absent.
                    playAudioMsg.setListenTime(extra.getInt("listen_time", 0));
                    playAudioMsg.setUserId(extra.getString("user_id"));
                    playAudioMsg.setLocalEnter(extra.getBoolean("local_enter", false));

                    // Optional flags are copied only when their key is present, so otherwise
                    // PlayAudioMsg keeps its own defaults.
                    if (extra.containsKey("isNotShowTip")) {
                        playAudioMsg.setNotShowTip(extra.getBoolean("isNotShowTip"));
                    }
                    if (extra.containsKey("is_from_sub")) {
                        playAudioMsg.setFromSub(extra.getBoolean("is_from_sub"));
                    }

                    // When isFromArt is present, onPlayArticle runs before onPlayAudio; a missing
                    // isNotShowTip is read as false there.
                    if (extra.containsKey("isFromArt")) {
                        if (listener != null)
                            listener.onPlayArticle(extra.getBoolean("isFromArt"), extra.getBoolean("isNotShowTip"));
                    }

                    if (listener != null)
                        listener.onPlayAudio(playAudioMsg);
                    break;

            }
        }
    }


    public PlayerActionListener listener;

    public void setListener(PlayerActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks the receiver drives. Each runs on whatever thread delivers the broadcast, and
     * onSeek receives a signed millisecond offset.
     */
    public interface PlayerActionListener {

        void onPlay();//开始\恢复播放

        void onPause();//暂停播放

        void onPrevious();//上一首

        void onNext();//下一首

        void onClose();//关闭当前播放

        void onSeek(int offset);

        void onPlayAudio(PlayAudioMsg playAudioMsg);

        void onPlayArticle(boolean fromArt, boolean isNotShowTip);

        void onRestMusic();
    }
}
