/*
 * Gathers the constants a music service shares: playback state codes, player state codes, volume
 * levels, intent action and command strings, and media root ids. It also keeps one boolean under
 * KEY_PLAY_WITH_GPRS in a private SharedPreferences file. isGPRSPlayAllowed reads that value and
 * setGPRSPlayAllowed writes it, both through the same helper. Two static functions turn an integer
 * code into one of the STATE_ values and fall back to STATE_NONE for codes they do not handle. No
 * member keeps state in a mutable field, so the calls need no particular order.
 */
package com.elrelor.android.service.musicservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingConfig {

    private static final String TAG = "SettingConfig";

    /**
     * Name of the private SharedPreferences file. getConfigSharedPreferences opens it on every
     * call, so the getter and setter below read and write the same store.
     */
    private static final String PREFERENCE_NAME = "SettingConfig";

    private static final String KEY_PLAY_WITH_GPRS = "play_with_GPRS";//2G/3G/4G联网是否播放

    /**
     * Codes 0 to 7 that both transform methods return. STATE_NONE (0) is also their fallback for
     * any input they do not list.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_STOPPED = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_FAST_FORWARDING = 4;
    public static final int STATE_REWINDING = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_ERROR = 7;


    /**
     * Input codes for playStateTransform. PLAYER_STATE_NONE (0) and PLAYER_STATE_STOP (8) have no
     * case there, so both yield STATE_NONE.
     */
    public static final int PLAYER_STATE_NONE = 0;
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_BUFFERING = 2;
    public static final int PLAYER_STATE_READY = 3;
    public static final int PLAYER_STATE_ENDED = 4;
    public static final int PLAYER_STATE_PAUSE = 5;
    public static final int PLAYER_STATE_PLAYING = 6;
    public static final int PLAYER_STATE_COMPLETED = 7;
    public static final int PLAYER_STATE_STOP = 8;


    public static final int EXCUTE_LISTEN_PROGRESS = 1;
    public static final int EXCUTE_PLAY_SOURCE = 2;


    //普通音量
    public static final float VOLUME_NORMAL = 1f;

    //降低音量
    public static final float VOLUME_DUCK = .2f;


    //意图
    public static final String ACTION_NEXT = "com.elrelor.next";
    public static final String ACTION_PREV = "com.elrelor.prev";
    public static final String ACTION_PLAY = "com.elrelor.play";
    public static final String ACTION_PAUSE = "com.elrelor.pause";
    public static final String ACTION_PLAY_PAUSE = "com.elrelor.play_pause";
    public static final String ACTION_FORWARD = "com.elrelor.forward";
    public static final String ACTION_FALL_BACK = "com.elrelor.fall_back";
    public static final String ACTION_STOP_CASTING = "com.elrelor.stop_cast";
    public static final String ACTION_DELETE = "com.elrelor.delete";
    public static final String ACTION_START_PLAY = "ACTION_START_PLAY";
    public static final String ACTION_ONLY_START_PLAY = "ACTION_ONLY_START_PLAY";
    public static final String ACTION_ONLY_START_MUSIC_SERVICE_FOR_ALIVE_PLAYER = "ACTION_ONLY_START_MUSIC_SERVICE_FOR_ALIVE_PLAYER";
    public static final String ACTION_CMD = "ACTION_CMD";
    public static final String CMD_PAUSE = "CMD_PAUSE";
    public static final String CMD_STOP_CASTING = "CMD_STOP_CASTING";
    public static final String CMD_NAME = "CMD_NAME";
    public static final String ACTION_CLOSE_NOTIFICATION = "ACTION_CLOSE_NOTIFICATION";
    public static final String ACTION_HUMAN_STRONG_SWITCH = "ACTION_HUMAN_STRONG_SWITCH";

    /**
     * Opened on each call rather than cached, so every caller must pass a usable Context.
     */
    private static SharedPreferences getConfigSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE); // MODE_PRIVATE
        // 权限模式只能调用程序访问
    }

    public static final String MEDIA_ID_ROOT = "__ROOT__";
        public static final String MEDIA_ID_EMPTY_ROOT = "__EMPTY_ROOT__";

    /**
     * Returns false while no value has been stored yet, so the setting starts off.
     */
    public static boolean isGPRSPlayAllowed(Context ctx) {
        return getConfigSharedPreferences(ctx).getBoolean(KEY_PLAY_WITH_GPRS, false);
    }

    /**
     * apply() updates the in-memory preferences at once and writes the file in the background, so
     * a following isGPRSPlayAllowed sees the new value before the disk write ends. No success or
     * failure is reported.
     */
    public static void setGPRSPlayAllowed(Context ctx, boolean b) {
        getConfigSharedPreferences(ctx).edit().putBoolean(KEY_PLAY_WITH_GPRS, b).apply();
    }

    /**
     * Passes any of the seven listed STATE_ codes through unchanged and turns everything else into
     * STATE_NONE; for example 3 returns 3, while 0, -1 or 9 return 0.
     */
    public static int stateTransform(int state) {
        int result = STATE_NONE;
        switch (state) {
            case STATE_ERROR: {
                result = STATE_ERROR;
                break;
            }
            case STATE_BUFFERING: {
                result = STATE_BUFFERING;
                break;
            }
            case STATE_FAST_FORWARDING: {
                result = STATE_FAST_FORWARDING;
                break;
            }
            case STATE_PAUSED: {
                result = STATE_PAUSED;
                break;
            }
            case STATE_PLAYING: {
                result = STATE_PLAYING;
                break;
            }
            case STATE_REWINDING: {
                result = STATE_REWINDING;
                break;
            }
            case STATE_STOPPED: {
                result = STATE_STOPPED;
                break;
            }
        }

        return result;
    }

    // Player states 1..7 map to the state of the same value; anything else gives STATE_NONE
    public static int playStateTransform(int playerState) {
        // The result follows only the number, so PLAYER_STATE_PLAYING (6) gives STATE_BUFFERING,
        // the STATE_ constant whose value is also 6.
        int result = STATE_NONE;
        switch (playerState) {
            case PLAYER_STATE_IDLE: {
                result = STATE_STOPPED;
                break;
            }
            case PLAYER_STATE_BUFFERING: {
                result = STATE_PAUSED;
                break;
            }
            case PLAYER_STATE_READY: {
                result = STATE_PLAYING;
                break;
            }
            case PLAYER_STATE_ENDED: {
                result = STATE_FAST_FORWARDING;
                break;
            }
            case PLAYER_STATE_PAUSE: {
                result = STATE_REWINDING;
                break;
            }
            case PLAYER_STATE_PLAYING: {
                result = STATE_BUFFERING;
                break;
            }
            case PLAYER_STATE_COMPLETED: {
                result = STATE_ERROR;
                break;
            }
        }

        return result;
    }

}
