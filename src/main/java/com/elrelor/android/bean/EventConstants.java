/*
 * Holds a flat table of public static String keys, one per named application event, grouped
 * loosely by feature under comment headers for pages, sharing, the cart, payment and H5 use. The
 * class has no methods and no instance state, and any class can read these strings directly. The
 * string value, not the field name, identifies an event. Most fields are static final compile-time
 * constants, while many others are plain static and stay reassignable, which changes how callers
 * see them. Every value in the table is distinct, so no two fields collide.
 */
package com.elrelor.android.bean;

/**
 * Has no instance members, because every field is static, so an instance would give access to
 * nothing that the class name does not already reach.
 */
public class EventConstants {

    //event
    public static final String EVENT_LIB_LOGIN = "event_lib_login";
    public static final String EVENT_SUB_LONG_TOP = "event_sub_long_top";
    public static final String EVENT_SUB_SUBMIT_TOP = "event_sub_submit_top";
    public static final String EVENT_TOP_HOME = "event_top_home";
    public static final String EVENT_TOP_SUB = "event_top_sub";
    /**
     * This value repeats the field name in upper case, while most values use lower snake case or
     * camel case. String equality is case-sensitive, so a key spelled in another case is a
     * different event.
     */
    public static final String EVENT_SUBSCRIPTIONS = "EVENT_SUBSCRIPTIONS";
    public static final String EVENT_REFRESH_SUBSCRIBE_FOR_SERVICE = "event_refresh_subscribe_for_service";
    public static final String EVENT_SCROLL_OFFSET = "event_scroll_offset";
    /**
     * The declaration spans two lines but is a single constant whose value equals its name.
     */
    public static final String EVENT_LOGIN_RESUME_VIDEO_PLAYER_HAS_INITED =
            "EVENT_LOGIN_RESUME_VIDEO_PLAYER_HAS_INITED";
    public static final String EVENT_PLAY_ANY_VIDEO = "EVENT_PLAY_ANY_VIDEO";
    /**
     * This camel-case key is separate from EVENT_PLAY_ANY_VIDEO on the line above despite the
     * shared prefix. A test for one value never matches the other.
     */
    public static final String EVENT_PLAY_ANY_VIDEO_ARTICLEID = "eventPlayAnyVideoArticleid";
    /**
     * This is the first field declared without final. Such a String is not a compile-time
     * constant, so it is read at runtime rather than inlined into callers. It also cannot serve as
     * a switch case label, and any code can reassign it, after which every later reader sees the
     * new value.
     */
    public static String EVENT_NEW_NOTIFICATION = "event_new_notification";
    public static String EVENT_PHONE_INPUT_ENABLE = "event_phone_input_enable";
    /**
     * A static final field set from a literal is inlined into each caller when compiled, so
     * changing its value means recompiling those callers.
     */
    public static final String EVENT_LOGIN_CHECK_ENABLE = "event_login_check_enable";
    public static final String EVENT_REFRESH_LIST_SUBSCRIBE = "event_refresh_list_subscribe";
    public static String EVENT_HOME_SEARCH_KEY = "eventHomeSearchKey";
    public static String EVENT_HOME_REQUEST_SEARCH_KEY = "eventHomeRequestSearchKey";
    public static String EVENT_HOME_TAB_LINK_URL = "eventHomeTabLinkUrl";
    public static String EVENT_QUESTION_PLAYSUB = "EVENT_QUESTION_PLAYSUB";
    /**
     * The value is event_login and not event_login_success. Code that searches by string must use
     * that value, which is also distinct from the event_lib_login of EVENT_LIB_LOGIN.
     */
    public static String EVENT_LOGIN_SUCCESS = "event_login";
    public static String EVENT_HOME_SUB_SWITCH = "EVENT_HOME_SUB_SWITCH";
    public static String EVENT_VIP_TYPE_SWITCH = "event_vip_type_switch";
    public static String EVENT_VIP_TYPE_GROUP_SWITCH = "event_vip_type_group_switch";
    public static String EVENT_VIP_TYPE_SWITCH_SCROLL = "event_vip_type_switch_scroll";
    public static String EVENT_VIP_SWITCH = "event_vip_switch";
    /**
     * The value user_update has no event_ prefix, nor do read_message, bind_new_phone, timer_end,
     * remaining_timer and remaining_speed below. A prefix test on event_ therefore does not cover
     * every key in this class.
     */
    public static String EVENT_USER_UPDATE_SUCCESS = "user_update";
    /**
     * The value event_is_downloading is distinct from EVENT_HAS_DOWNLOADING further down, whose
     * value is upper case.
     */
    public static String EVENT_IS_DOWNLOADING = "event_is_downloading";
    public static String EVENT_LOAD_MORE = "event_load_more";
    public static String EVENT_REFRESH_NOTE = "event_refresh_note";
    public static String EVENT_REFRESH_QUESTION = "event_refresh_question";
    public static String EVENT_READ_MESSAGE_SUCCESS = "read_message";
    public static String EVENT_BIND_NEW_PHONE_SUCCESS = "bind_new_phone";
    public static String EVENT_VIP_BUY_SUCCESS = "event_vip_buy_success";
    public static String EVENT_COURSE_BUY_SUCCESS = "event_course_buy_success";
    public static String EVENT_CREATE_INVOICE_SUC = "event_create_invoice_suc";
    public static String EVENT_CLASS_CATALOG_COUNT = "event_class_catalog_count";
    public static String EVENT_CLASS_SELECT_ITEM = "event_class_select_item";
    public static String EVENT_RELOAD_HTML = "event_reload_html";
    public static String EVENT_SELECT_CHAPTER = "event_select_chapter";
    public static String EVENT_DLNA_RECEIVE = "event_dlna_receive";
    public static String EVENT_TIMER_END = "timer_end";
    public static String EVENT_INVOICE_TOTAL_CHANGE = "event_invoice_total_change";
    public static String EVENT_REMAINING_TIMER = "remaining_timer";
    public static String EVENT_HOT_START_RESUME_DAILY = "event_hot_start_resume_daily";
    public static String EVENT_PART_FINISH = "event_part_finish";
    public static String EVENT_CLOSE_CHOOSE_COUPON = "event_close_choose_coupon";
    public static String EVENT_REMAINING_SPEED = "remaining_speed";
    public static String EVENT_DLNA_STATE = "event_dlna_state";
    public static String EVENT_SPLASH = "event_splash";
    public static String EVENT_PLAYER_STATUS = "player_status";
    /**
     * Callers must spell the field name exactly as declared, with its mixed-case segment.
     */
    public static final String EVENT_LIB_PlAY_STATE = "event_lib_play_state";
    public static final String EVENT_GOLDEN_LOCK = "event_golden_lock";
    public static String EVENT_BOOK_COLLECTION_STATUS = "event_book_collection_status";
    public static String EVENT_BOOK_ARTICLE_COLLECTION_STATUS = "event_book_article_collection_status";
    public static String EVENT_BOOK_NOTE_OPT = "event_book_note_opt";
    public static final String EVENT_WEBVIEW_NOTE_UPDATE = "event_webview_note_update";
    public static final String EVENT_WEB_NOTE_UPDATE_NOTIFY = "event_web_note_update_notify";
    public static final String EVENT_LIB_COMMENT_PRISE = "event_lib_comment_prise";
    public static final String EVENT_REFRESH_HOME = "event_refresh_home";
    public static final String EVENT_HOME_DISCUSS_COMMENT_PRISE = "event_home_discuss_comment_prise";
    public static String EVENT_INVOICE_DIALOG = "event_invoice_dialog";
    public static String EVENT_READER_VIDEO_OPT = "eventReaderVideoOpt";
    public static String EVENT_CHOOSE_TODAY = "event_choose_today";
    public static String EVENT_APPBAR_LAYOUT_SWITCH = "event_appbar_layout_switch";
    public static String EVENT_SHARE_BOOKCLUB_NOTE = "eventShareBookclubNote";
    public static String EVENT_BOOKCLUB_NOTE_UNEXIST = "eventBookclubNoteUnexist";
    public static String EVENT_SUPPORT_BOOKCLUB_NOTE = "eventSupportBookclubNote";

    public static String EVENT_HOST_HOME_VISIBLE = "eventHostHomeVisible";
    /**
     * The values delete_notes here and edit_notes below omit the event_ prefix that
     * EVENT_DELETE_NOTE_DETAIL keeps.
     */
    public static String EVENT_DELETE_NOTE = "delete_notes";
    public static String EVENT_CHOOSE_DAILY_DATE = "event_choose_daily_date";
    public static String EVENT_CHOOSE_COUPON = "event_choose_coupon";
    public static String EVENT_BUY_WITH_COUPON_SUCCESS = "event_buy_with_coupon_success";

    public static String EVENT_VIP_BOOK_CLUB_TIP_REPORT = "event_vip_book_club_tip_report";
    public static String EVENT_VIP_BOOK_CLUB_TIP_REPORT_EACH_OTHER = "event_vip_book_club_tip_report_each_other";

    public static String EVENT_DELETE_NOTE_DETAIL = "event_delete_note_detail";
    public static String EVENT_CHOOSE_COUNTRY_CODE = "event_choose_country_code";
    public static String EVENT_DELETE_ALL = "event_delete_all";
    public static String EVENT_EDIT_NOTE = "edit_notes";

    public static String EVENT_INVOICE_MAKE_DIALOG = "event_invoice_make_dialog";

    public static String EVENT_VIP_BOOK_CLUB_REPORT_SUB_ERROR = "eventVipBookClubReportSubError";

    public static String EVENT_TOKEN_ERROR = "token_error";

    public static String EVENT_ACTIVITY_REFRESH = "eventActivityRefresh";
    public static String EVENT_MEMBER_BTN_CLICK = "eventMemberBtnClick";
    public static String EVENT_MEMBER_EQUITY_REFRESH = "eventMemberEquityRefresh";


    public static String EVENT_CLOSE_CHOOSE_LIGHT_POINT = "event_close_choose_light_point";
    public static String EVENT_STUDY_FINISHED_CATALOG = "study_finished_catalog";
    public static String EVENT_REFRESH_MINE = "EVENT_REFRESH_MINE";


    /**
     * This field is declared final static instead of static final. Modifier order has no effect,
     * so it is a compile-time constant like the static final fields.
     */
    public final static String EVENT_BIND_PHONE_SUCCESS = "event_bind_phone_success";
    /**
     * Its value event_change_phone differs from change_phone in
     * RetentionConstants.SMS_CHANGE_PHONE, so the two strings cannot stand in for each other.
     */
    public static String EVENT_CHANGE_PHONE = "event_change_phone";

    public static String EVENT_ARTICLE_SEEK_PROGRESS = "eventArticleSeekProgress";
    public static String EVENT_LIB_ARTICLE_SEEK_PROGRESS = "eventLibArticleSeekProgress";
    public static String EVENT_ACTION_MODE = "event_action_mode";

    public static String EVENT_COMMENT = "event_comment";
    public static String EVENT_COMMENT_DELETE = "event_comment_delete";
    public static String EVENT_GET_PHOTO = "event_get_photo";
    public static String EVENT_GIFT = "event_gift";
    public static String EVENT_GIFT_RESULT = "event_gift_result";

    public static String EVENT_TAG_BUY_SUCCESS = "event_tag_buy_success";

    public static String EVENT_ADD_BOOK_SHELVES = "add_book_shelves";
    public static String EVENT_DELETE_BOOK_SHELVES = "delete_book_shelves";

    /**
     * The value is a bare word with no prefix.
     */
    public static String EVENT_ANNOTATION = "annotation";

    public static String EVENT_LAUNCH_SCREEN_VIDEO = "event_launch_screen_video";

    // HTML
    public static final String EVENT_H5TITLE = "EVENT_H5TITLE";
    public static final String EVENT_H5PAY = "EVENT_H5PAY";
    public static final String EVENT_H5SHAREPOSTER = "EVENT_H5SHAREPOSTER";
    public static final String EVENT_H5SHARE = "EVENT_H5SHARE";
    public static final String EVENT_H5SHAREINFO = "EVENT_H5SHAREINFO";
    public static final String EVENT_REFRESH_READER = "EVENT_REFRESH_READER";
    public static final String EVENT_LIB_REFRESH_READER = "EVENT_LIB_REFRESH_READER";
    public static final String EVENT_EDIT_RECENTLY_CHANGED = "event_edit_recently_changed";//编辑最近播放的变化事件
    public static final String EVENT_CLOSE_NEW_REGISTER_POP = "event_close_new_register_pop";//关闭新人注册弹窗事件

    // 课程页
    public static final String EVENT_DLNA_VIDEO = "EVENT_DLNA_VIDEO";//手机开关投屏
    public static final String EVENT_DLNA_VIDEO_STATE = "EVENT_DLNA_VIDEO_STATE";//电视暂停播放

    // 分享
    public static final String EVENT_SHARE_SUCCESS = "event_share_success";//分享成功
    /**
     * This field carries the same trailing note as EVENT_SHARE_SUCCESS but has its own value, so a
     * check for one value does not match the other.
     */
    public static final String EVENT_SHARE_UNIQ_SUCCESS = "event_share_uniq_success";//分享成功
    public static final String EVENT_PLAY_NEXT_VIDEO = "EVENT_PLAY_NEXT_VIDEO";

    //shoppingcart
    public static final String EVENT_SHOPPCART_CHANGE = "event_shoppcart_change"; // 购物车变化
    public static final String EVENT_ORDER_UPDATE = "event_order_update"; //订单商品信息更新
    public static final String EVENT_CONNECTION_AVAILABLE = "EVENT_CONNECTION_AVAILABLE"; //网络状态

    public static final String EVENT_HAS_DOWNLOADING = "EVENT_HAS_DOWNLOADING";
    public static final String EVENT_UNPURCHASE = "EVENT_UNPURCHASE";

    public static final String EVENT_UPDATE_BROADCAST = "event_update_broadcast";
    public static final String EVENT_UPDATE_DOWNLOAD_STATE = "event_update_download_state";
    public static String EVENT_ART_GALLERY_PLAY = "event_art_gallery_play";

    // 简单搜索列表播放
    public static final String EVENT_SEARCH_PLAY_LIST_LISTEN = "event_search_play_list_listen";

    //关闭H5支付加载框
    public static final String EVENT_CLOSE_FRAGMENT_BOTTOMSHEET_DIALOG = "event_close_fragment_bottomsheet_dialog";

    //课程章节顺序更新
    public static String EVENT_SORT_CHAPTER = "event_sort_chapter";

    public static final String EVENT_CONTROL_MASKER = "event_control_masker";
    public static final String EVENT_CONTROL_MASKER_CLOSE = "event_control_masker_close";

    //native支付页关闭
    public static final String EVENT_NATIVE_PAY = "event_native_pay";
    public static final String EVENT_NATIVE_VIP_PAY = "event_native_vip_pay";

    // H5专用
    public static final String EVENT_JUMP_SUB_TAB = "event_jump_subscribe_tab"; //跳转FM tab页面
    public static final String EVENT_JUMP_SUB = "event_jump_subscribe";// 跳转某个FM
    /**
     * The value event_jump_subscribe on the line above is a prefix of event_jump_subscribe_tab,
     * and event_refresh_subscribe here is a prefix of event_refresh_subscribe_for_service near the
     * top. A startsWith test would match both members of each pair, while equality keeps them
     * apart.
     */
    public static final String EVENT_REFRESH_SUBSCRIBE = "event_refresh_subscribe";// 刷新FM列表
    public static final String EVENT_CONTENT_ALL_SUBSCRIBE_CHANGE = "event_content_all_subscribe_change";// 非首次进入专区：某个FM订阅状态更新

    public static final String EVENT_UNLOCK_LISTEN = "event_unlock_listen"; //播放中，书被购买，update列表
    /**
     * This field is non-final among final neighbours, so it is read at runtime and can be
     * reassigned.
     */
    public static String EVENT_REFRESH_CURRENT_CLASS_SUB_FRAGMENT = "event_refresh_current_class_sub_fragment"; //书被购买下架，删除

    /**
     * The value is event_editor_recom, which leaves out the home segment of the field name and
     * shortens the last word.
     */
    public static final String EVENT_HOME_EDITOR_RECOMM = "event_editor_recom";

    public static final String EVENT_HOME_SHOW_MSG_DOT = "event_home_show_msg_dot";//首页显示小红点事件
    public static final String EVENT_HOME_UPLOAD_UNLIKE = "event_home_upload_unlike";// 刷新首页推荐数据

    // 微信校验登录状态
    public static final String EVENT_LOGIN_STATE_SUBSCRIBE = "event_login_state_subscribe";//登录发送 event 使业务页面重新拉http数据

    public static final String EVENT_JUMP_VENUE_MAP = "event_jump_venue_map";
    public static final String EVENT_VENUE_DETAIL_CHANGE = "event_venue_detail_change";

    public static final String EVENT_SET_PWD = "event_set_pwd";//设置密码

    public static final String EVENT_BADGES_SWITH = "event_badges_swith";

    /**
     * This field is static final and, like its neighbours in this tail group, is inlined into
     * callers.
     */
    public static final String EVENT_BACKGROUND_PLAY = "event_background_play";//背景播放
}
