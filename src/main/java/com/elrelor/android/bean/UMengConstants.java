/*
 * Lists String identifiers for user actions, page entries, play counts and times, login and
 * registration steps, purchase steps and app start counts. The class has no methods or state.
 * Every field is static final and set from a literal, so each value is inlined into its callers at
 * compile time.
 */
package com.elrelor.android.bean;

public class UMengConstants {

    /**
     * The value ProgramIntroduction has no In prefix, whereas the value of IN_CLASS_CATALOG,
     * InClassCatalog, keeps it.
     */
    public static final String IN_PROGRAM_INTRODUCTION = "ProgramIntroduction";
    public static final String IN_PROGRAM_COLUMN = "ProgramColumn";
    public static final String IN_CLASS_CATALOG = "InClassCatalog";

    public static final String ACTION_BUY = "ActionBuy";
    public static final String ACTION_QUOTE = "ActionQuote";
    public static final String ACTION_AUDITION = "ActionAudition";
    public static final String ACTION_DOWNLOAD = "ActionDownload";
    public static final String ACTION_COLLECT = "ActionCollect";

    //share
    public static final String ACTION_SHARE = "ActionShare";
    /**
     * The value ActionShare is a prefix of ActionShareCard, ActionShareChannel and
     * ActionShareChannelSuccess, so only exact equality tells these four apart.
     */
    public static final String ACTION_SHARE_CARD = "ActionShareCard";
    public static final String SHOW_SHARE_CARD = "ShowShareCard";
    public static final String ACTION_SHARE_CHANNEL = "ActionShareChannel";
    public static final String SHARE_CHANNEL_SUCCESS = "ActionShareChannelSuccess";

    public static final String ACTION_AUTHOR = "ActionAuthor";

    public static final String ACTION_DOCUMENT = "ActionDocument";
    public static final String ACTION_DOCUMENT_ADD_NOTE = "ActionDocumentAddNote";
    public static final String ACTION_DOCUMENT_COMMENTS = "ActionDocumentComments";

    public static final String PLAY_SUM = "PlaySum";
    public static final String TIME_PLAY = "TimePlay";
    /**
     * The identifier is PlayFinishPercent, which is longer than the field name.
     */
    public static final String PLAY_FINISH = "PlayFinishPercent"; // (Rate)
    public static final String TIME_PLAYING_EXIT = "TimePlayingExit";

    // Player Slider

    public static final String ACTION_PLAYER_BTN = "ActionPlayerBtn"; // value
    public static final String PLAYER_HIDE = "PlayerHide"; // Count
    public static final String PLAYER_TIMED_OFF = "PlayerTimedOff";
    public static final String PLAYER_SPEED = "PlayerSpeed"; // value

    //banner
    public static final String ACTION_BANNER = "点击轮播图";

    //home edit
    public static final String ACTION_CORRELATED_CURRICULUM_PROJECT = "ActionCorrelatedCurriculumProject";
    public static final String ACTION_RECOMMEND_PROJECT = "ActionRecommendProject";

    public static final String ACTION_SEARCH = "ActionSearch";

    public static final String ACTION_UNLOCK_ALL = "ActionUnlockAll";

    // login / register
    public static final String ACTION_WECHAT_LOGIN = "ActionWechatLogin";
    public static final String ACTION_QUICK_LOGIN = "ActionQuickLogin";
    public static final String ACTION_REGISTER_SMS = "ActionRegisterSms";
    public static final String ACTION_REGISTER_NEXT = "ActionRegisterNext";
    public static final String ACTION_REGISTER_FINISH = "ActionRegisterFinish";
    public static final String ACTION_REGISTER_BINDPHONE_FINISH = "ActionRegisterBindphoneFinish";

    // Buy

    public static final String BUY_NUM = "BuyNum";
    public static final String BUY_CLICK = "BuyClick";
    public static final String BUY_EXIT = "BuyExit";

    // Today FM
    public static final String TODAY_FM_PLAY_START = "TodayFmPlayStart";
    /**
     * The value ends in upper-case END, whereas the value of TODAY_FM_PLAY_START ends in Start, so
     * each must be copied exactly.
     */
    public static final String TODAY_FM_PLAY_END = "TodayFmPlayEND";

    // DAU MAU PUSH FT AT
    public static final String HOT_START = "HotStart";
    public static final String COLD_START = "ColdStart";//-日活跃用户量
    public static final String ADD_PAID_USER = "AddPaidUser";
    public static final String ACTIVE_PAID_USER = "ActivePaidUser";

    public static final String PUSH_ENTER = "PushEnter";

    /**
     * These page-entry identifiers are declared final static. Modifier order has no effect, so
     * they are inlined like the rest.
     */
    public final static String IN_AUDITION = "InAudition";//试听页面进入
    public final static String IN_REGISTER = "InRegister";//注册页面

    public final static String IN_LOGIN = "InLogin";//登录页面

}
