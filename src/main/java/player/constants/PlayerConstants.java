/*
 * Groups the player's fixed values: media type strings, player kinds, playback states, modes,
 * screen modes, error codes, control ids, channel and repeat settings, speeds, control action
 * strings and progress modes. The nested annotation types are empty and kept only in source, so
 * they label uses without enforcing any range.
 */
package player.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * * 播放器常量信息
 */
@SuppressWarnings("WeakerAccess")
public class PlayerConstants {

    public static final String AUDIO_TYPE = "audio";//音频
    public static final String VIDEO_TYPE = "video";//视频
    public static final String AVIDEO_TYPE = "avideo";//音视频

    /**
     * 播放器类型
     */
    public static final int PLAYER_TYPE_SYSTEM = 0;
    /**
     * Player kinds: 0 for the system player, 1 for IJK.
     */
    public static final int PLAYER_TYPE_IJK = 1;

    /**
     * Playback states run 0 to 2.
     */
    public static final int STATE_IDLE = 0;//已闲置状态
    public static final int STATE_PREPARING = 1;//准备中状态
    public static final int STATE_PLAYING = 2;//播放中状态

    public static final int MODE_NORMAL = 0;//正常播放模式
    /**
     * Modes jump from 0 to 4, so they are not a contiguous range.
     */
    public static final int MODE_MINI = 4;//悬浮模式

    /**
     * Screen values 0 to 2 share numbers with states and channels, so a bare int does not tell
     * which group it belongs to.
     */
    public static final int SCREEN_NORMAL = 0;//正常屏幕
    public static final int SCREEN_FULL = 1;//全屏
    public static final int SCREEN_TINY = 2;//画中画

    /**
     * Error codes lie far above the small enumerations and cannot be confused with them.
     */
    public static final int ERROR_CODE_NET = 2200;//网络错误
    public static final int ERROR_CODE_DECODE = 2210;//文件解码错误

    /**
     * CONTROL_MIN_ID and CONTROL_MAX_ID bracket the commands exclusively. A test id > 10 && id <
     * 19 accepts exactly 11 (play) through 18 (close).
     */
    public static final int CONTROL_MIN_ID = 10;
    public static final int CONTROL_PLAY_ID = 11;//播放
    public static final int CONTROL_PAUSE_ID = 12;//暂停
    public static final int CONTROL_STOP_ID = 13;//停止
    public static final int CONTROL_SEEK_ID = 14;//进度
    public static final int CONTROL_SPEED_ID = 15;//倍数
    public static final int CONTROL_NEXT_ID = 16;//下一节
    public static final int CONTROL_PREV_ID = 17;//上一节
    public static final int CONTROL_CLOSE_ID = 18;//关闭
    /**
     * NO_POSITION (-1) sits between the control ids but lies outside their bracket.
     */
    public static final int NO_POSITION = -1;//无播放位置
    public static final int CONTROL_MAX_ID = 19;

    /**
     * Channel modes run 0 to 3.
     */
    public static final int CHANNEL_LEFT = 0;//左声道
    public static final int CHANNEL_RIGHT = 1;//右声道
    public static final int CHANNEL_STEREO = 2;//立体声模式
    public static final int CHANNEL_MONO = 3;//单声道

    public static final int REPEAT_NONE = 0;//不循环
    public static final int REPEAT_ONE = 1;//单项循环

    public static final String SOUNDTOUCH_MODE = "soundtouch";//soundtouch模式

    /**
     * Speeds are whole multipliers, so these two cannot express fractional rates.
     */
    public static final int SPEED_NORMAL = 1;//1倍
    public static final int SPEED_FAST = 2;//2倍

    /**
     * Every action string starts with control_ and all of them are distinct.
     */
    public static final String ACTION_PLAY = "control_play";//播放
    public static final String ACTION_PAUSE = "control_pause";//暂停
    public static final String ACTION_STOP = "control_stop";//停止
    public static final String ACTION_RESUME_PLAY = "control_resume_play";//继续播放
    public static final String ACTION_FAST_FORWARD = "control_fast_forward";//快进
    public static final String ACTION_FAST_REVERSE = "control_fast_reverse";//快退
    public static final String ACTION_PREVIOUS_SECTION = "control_previous_section";//上一节
    public static final String ACTION_NEXT_SECTION = "control_next_section";//下一节
    public static final String ACTION_CHANGE_SPEED = "control_change_speed";//改变倍数
    public static final String ACTION_TIMING_END = "control_timing_end";//定时结束
    public static final String ACTION_CLOSE_MINI = "control_close_mini";//关闭悬浮窗
    public static final String ACTION_POSITION = "control_position";//播放指定位置
    public static final String ACTION_PROGRESS_UPDATE = "control_play_progress_update";//播放进度更新
    public static final String ACTION_CLOSE_NOTIFY = "control_close_notify";//关闭消息框
    public static final String ACTION_SYNC_MINI_PLAY = "control_synchronized_mini_play";//悬浮窗播放同步

    /**
     * Progress modes start at 1; 0 is not defined.
     */
    public static final int PROGRESS_MODE_A = 1;//【模式A】位置
    public static final int PROGRESS_MODE_B = 2;//【模式b】位置

    /**
     * Like the other nested annotations, this has no members and SOURCE retention, so it is
     * dropped from compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BufferState {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FormatType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelMode {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RepeatMode {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ControlAction {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ProgressMode {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayMode {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ScreenMode {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SpeedMode {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SoundMode {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ControlCommand {

    }

}
