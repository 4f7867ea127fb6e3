/*
 * Holds the app's shared constants. Most are literal keys for intents, bundles, preferences,
 * events and config entries. The rest are status strings, error and request codes, payment codes,
 * delays and durations, with nested interfaces grouping sets of int codes that belong together.
 * Every field except RMBSIGN is a compile-time constant, so javac copies its value into each class
 * that reads it. Changing a value therefore means rebuilding those classes, and reading such a
 * field never triggers initialization of this class. RMBSIGN is computed when the class is
 * initialized, so its first read runs the Android framework's Html parser and needs the framework
 * to be present.
 */
package com.elrelor.android.bean;

import android.text.Html;

/**
 * The class has only static members. Java still gives it a default public constructor, but an
 * instance carries no state of its own.
 */
public class Constants {

    public static final String TAG_ZERO = "0";

    public static final String TAG_ONE = "1";

    /**
     * TURE and FALSE hold the same "1" and "0" strings as TAG_ONE and TAG_ZERO. A flag string
     * compared with equals against either pair gives the same answer.
     */
    public static final String TURE = "1";
    public static final String FALSE = "0";
    /**
     * 人民币符号
     */
    public static final String RMBSIGN = Html.fromHtml("&yen").toString();

    public static final int APP_START_DELAY = 100;

    /**
     * 接口请求延迟时间
     */
    public static final int API_START_DELAY = 200;

    /**
     * START_DELAY_200 holds the same 200 as API_START_DELAY above, and START_DELAY_500 the same
     * 500 as START_DURATION_500 below. Each is a separate constant, so editing one leaves its twin
     * unchanged and the pairs can drift apart.
     */
    public static final int START_DELAY_200 = 200;
    public static final int START_DELAY_500 = 500;
    public static final int START_DELAY_800 = 800;
    public static final int START_DELAY_1500 = 1500;
    public static final int START_DELAY_2000 = 2000;


    // 短信验证码的类型
    public static final String SMS_REGISTER = "register";
    public static final String SMS_BIND_PHONE = "bind_phone";
    public static final String SMS_RESET_PASSWORD = "reset_password";

    //用户信息key
    public static final String CONFIG_USER = "config_user";
    public static final String CONFIG_TAB = "config_tab";

    //用户验证码登录是否成功
    public static final String backNeedSucceedLogin = "backNeedSucceedLogin";

    /**
     * Interface fields are implicitly public static final, so these ints are compile-time
     * constants usable as switch case labels. They must stay distinct for such a switch to
     * compile.
     */
    public interface MessageType {
        //通知
        int Message_One = 1;

        //用户行为
        int Message_Two = 2;

        //系统消息
        int Message_Three = 3;
    }

    /**
     * Codes run from 1 to 5 with no gaps. A switch over them needs each value distinct, and a
     * value outside 1..5 matches none of these names.
     */
    public interface LoginPageTypeElement {
        int LOGIN_OR_REGISTER = 1;
        int BIND_PHONE = 2;
        int FIND_PWD = 3;
        int CHANGE_BIND_PHONE = 4;
        int CHECK_CODE_ON_ABERRATION = 5;
    }
    public static final String QUESTION = "question";

    //应用配置key值
    public interface AppConfigElement {
        /**
         * 登录注册弹窗文案
         */
        public static final String LOGIN_DIALOG_TIP = "login_dialog_tip";

        /**
         * 微信登录开关
         */
        public static final String WX_LOGIN_IS_SHOW = "wx_login_is_show";
        /**
         * 登录注册 每天只展示一次
         */
        public static final String SHOW_LOGIN_PERDAY = "show_login_perday";

        /**
         * The explicit public static final on these strings is what an interface implies anyway,
         * so they behave exactly like the bare ints in the other nested interfaces.
         */
        public static final String USE_MINI_PROGRAM_SHARE = "use_mini_program_share";
    }

    /**
     * intent code  and phone
     */
    public static final String INTENT_PHONE = "intent_phone";

    public static final String FEED_ID = "feed_id";

    //是否需要更新
    public static final String IS_UPDATE = "is_update";

    //是否需要同步
    public static final String IS_NEED_SYNC = "is_need_sync";

    //配置信息数据
    public static final String APP_CONFIG = "app_config";
    //版本更新信息
    public static final String VERSION_UPDATE_INFO = "version_update_info";
    public static final String VERSION_NAME = "version_name";

    //推广渠道保存key
    public static final String SOURCE_HOST = "source_host";
    public static final String HOME_SALES_DATA = "HOME_SALES_DATA";
    //接口请求成功判断标识
    public static final String STATUS_SUCCESS = "success";
    /**
     * Status values are compared as plain strings. A status that differs only in case, or is
     * neither word, matches neither STATUS_SUCCESS nor STATUS_ERROR.
     */
    public static final String STATUS_ERROR = "error";

    //token 失效错误码
    public static final int USER_AUTHORIZATION_TOKEN_ERROR = 401;
    /**
     * The trailing space lets a token be appended directly. For example, BEARER + "abc" yields
     * "Bearer abc", the form used by the HTTP bearer scheme. Dropping the space would fuse the
     * scheme word and the token.
     */
    public static final String BEARER = "Bearer ";
    /**
     * Ends with a colon, so appending a name gives, for example, "username:abc" with no separator
     * needed.
     */
    public static final String USER_NAME_AUTHORIZATION = "username:";
    public static final String TAG_GG_API = "GG_API";

    //用户验证相关标识错误码
    public static final int VERIFY_ERROR_DEFAULT = 2000;
    /**
     * The verification codes are plain ints from 2000 upward. The duplicate-bind code 2021 is
     * declared before 2005, so source order is not numeric order.
     */
    public static final int VERIFY_ERROR_PHONE = 2001;
    public static final int VERIFY_ERROR_PASSWORD = 2002;
    public static final int VERIFY_ERROR_CODE = 2003;
    public static final int VERIFY_ERROR_USERNAME = 2004;
    //重复绑定错误码
    public static final int VERIFY_ERROR_DUPLICATE_BIND = 2021;
    /**
     * Any new verification code must avoid 2000 to 2005 and 2021, or an equality check could no
     * longer tell the errors apart.
     */
    public static final int VERIFY_ERROR_AVATAR = 2005;

    /**
     * 默认视频清晰度
     */
    public static final String DEFAULT_VIDEO_QUALITY = "default_video_quality";


    /**
     * 保存默认下载的分辨率
     */
    public static final String DEFAULT_VIDEO_QUALITY_NEW = "default_video_quality_new";

    /**
     * Intent Bundle 数据
     */
    public static final String DATA = "data";

    public static final String FLAG = "flag";

    /**
     * 下载速度保存
     */
    public static final String CACHE_SPEED_KEY = "cache_Speed_key";


    /**
     * Intent Bundle 数据
     */
    public static final String DATA_LIST = "data_list";

    /**
     * Intent Bundle 数据
     */
    public static final String IMGS = "imgs";

    /**
     * Intent Bundle 数据
     */
    public static final String INDEX = "index";

    //动画相关
    public final static int DURATION_300 = 300;
    /**
     * These durations (300, 600, 1000) and START_DURATION_500 are plain ints with no unit fixed
     * here. The unit is whatever the code that reads them assumes.
     */
    public final static int DURATION_600 = 600;
    public final static int DURATION_1000 = 1000;
    public final static int START_DURATION_500 = 500;
    public final static String ANIMATION_END = "animation_end";
    public final static String ANIMATION_TAG = "animation_tag";

    /**
     * The value starts with "?", so it opens a query string. It only forms a valid URL when
     * appended to one with no query yet. Because it ends in "spm=", whatever is appended next
     * becomes that parameter's value: adding "x" gives "?tm=android&spm=x".
     */
    public static final String PREFIX_H5_SMP_ANDROID = "?tm=android&spm=";

    /**
     * 请求相关
     */
    public static final String DATA_TITLE = "title";
    public static final String DATA_URL = "url";
    public static final String DATA_TYPE = "data_type";
    public static final String DATA_BOOK_ID = "book_id";
    public static final String DATA_ARTICAL_ID = "article_id";
    public static final String DATA_CONTENT_ID = "content_id";
    public static final String DATA_TAG_ID = "tag_id";
    public static final String DATA_NUMS = "nums";
    public static final String DATA_SEARCH_KEY = "data_search_key";
    //content type
    public static final String DATA_CONTENT_TYPE = "data_content_type";
    public static final String CURRENT_MS = "current_ms";
    //记录当前的进度条位置
    public static final String CURRENT_PROGRESS = "current_progress";
    //记录当前的记录到的进度条位置
    public static final String CONTINUDE_PROGRESS = "continued_progress";
    public static final String CONTINUDE_PERCENT = "continude_percent";
    public static final String DATA_GOODS_TYPE = "goodsType";

    public static final String DATA_PASSWORD = "data_password";

    //多课程指定品目ids
    public static final String DATA_SKU_IDS = "sku_ids";

    //笔记id
    public static final String DATA_NOTE_ID = "note_id";
    public static final String DATA_PLAY_INTO_NOW = "play_into_now";

    /**
     * The key text is "parent_id", not a comment-id string. Anything that reads this extra by a
     * literal must use "parent_id".
     */
    public static final String DATA_COMMENT_ID = "parent_id";
    /**
     * Payment codes are strings, not numbers. Comparing them with equals means "10" matches
     * ALIPAY_ANT_PAY, but "010" or the int 10 does not.
     */
    public static final String WECHAT_PAY = "2";
    public static final String ALIPAY = "3";
    public static final String ALIPAY_ANT_PAY = "10";
    public static final String ZERO_BUY_PAY = "16";
    /**
     * The reset and update markers are the distinct ints -1 and 0, so a check by equality always
     * tells the two cases apart.
     */
    public static final int USER_UNACCOUNTED_COUNT_RESET = -1;
    public static final int USER_UN_READ_COUNT_COUNT_UPDATE = 0;
    //相机权限请求码
    public static final int CAMARA_PERMISSION = 111;
    public static final String HAS_PWD = "has_pwd"; // 用户是否有密码了

    //正式/开发环境标识
    public static final String currentEnvironment = "currentEnvironment";
    public static final String WEB_TOUCH = "web_touch";

    //领取优惠券
    public static final String CHOOSE_COUPON_ID = "choose_coupon_id";
    public static final String CHOOSE_WITH_GIFT_ID = "choose_with_gift_id";

    // 首次安装
    public static final String IS_FIRST_IN = "is_first_into_app";

    // 充值动态配置
    public static final String RECHARGE_RULES = "recharge_rules";

    public static final String RECHARGE_COINS = "recharge_coins";

    // 积分规则
    public static final String CREDITS_RULES = "credits_rules";

    //下载wifi提示框
    public static final String DOWNLOAD_WIFI = "download_wifi";
    public static final String DOWNLOAD_NO_WIFI_ONLY_ONE = "download_no_wifi_only_one";

    //时长上传间隔
    public static final long TRANSMISSION_TIME_INTERVAL = 180000;
    /**
     * 60000 is one third of the 180000 upload interval above, so the minimum fits three times into
     * one interval. Both are long, as is the next value.
     */
    public static final long MINIMUM_TIME_FOR_VALID_UPLOAD = 60000;
    /**
     * 86400000 equals 24 × 60 × 60 × 1000, which is one day when read as milliseconds. The L
     * suffix keeps it a long literal, like the two values before it.
     */
    public static final long DISENABLE_UPDATE_APP_LONGEST_TIME = 86400000L;

    public static final String LoginPageType = "login_page_type";

    public static final String FIRST_PLAYER = "first_player";//首次播放

    public static final String DATA_MEMBER_POP_JSON = "member_pop_json";//会员弹窗数据

    public static final String QQDOWNLOADER = "com.tencent.android.qqdownloader";//应用宝包名

    //分享平台
    public static final String SINA = "sina";
    public static final String TENCENT = "tencent";

    /**
     * 播放器 登录
     */
    public static final String VIDEO_SHOW_LOGIN_COUNT = "VIDEO_SHOW_LOGIN_COUNT";
    public static final String VIDEO_LAST_SHOW_LOGIN_DATA = "VIDEO_LAST_SHOW_LOGIN_DATA";

    public static final String AUDIO_SHOW_LOGIN_COUNT = "AUDIO_SHOW_LOGIN_COUNT";
    public static final String AUDIO_LAST_SHOW_LOGIN_DATA = "AUDIO_LAST_SHOW_LOGIN_DATA";
    public static final String AD_HAS_SHOW_KEY_LIST = "AD_HAS_SHOW_KEY_LIST";

    public static final String IS_LOGIN_WITH_WEB_REFRESH = "is_login_with_web_refresh";
    public static final String IS_FROM_LAUNCH = "IS_FROM_LAUNCH";    //判断是否首次启动请求的广告

    public static final String LOGIN_WITH_WEB = "login_with_web";
    public static final String LOGIN_WITH_WEB_CHANNAL = "login_with_web_channel";
    public static final String WITHOUT_SHARE = "without_share";

    public static final String WITHOUT_BOTTOM = "without_bottom";


    public static final String CHAPTER_SELECTED_DIALOG_CLOSE = "chapter_selected_dialog_close";
    public static final String CHAPTER_ARTICLE_DETAIL_CHANGED = "chapter_article_detail_changed";
    public static final String CURRENT_ARTICLE_ID = "current_article_id";

    public static final String ALBUMLIST = "albumlist";

    public static final String USER_UN_READOUT_COUNT_EVENT = "user_unreadCount_event";
    public static final String MESSAGE_READ_STATUS_CHANGE = "message_unread";

    public static final String DOWNLOAD_COMPLETE_EVENT = "download_complete_event";

    public static final String IS_SHOWN_REGISTER_POP = "IS_SHOWN_REGISTER_POP";
    public static final String IS_HAVING_FINISH_TIP_DIALOG = "IS_HAVING_FINISH_TIP_DIALOG";
    public static final String IS_HAVING_GIFT_BAG = "IS_HAVING_GIFT_BAG";
    public static final String IS_HAVING_LOOK_LISTEN = "IS_HAVING_LOOK_LISTEN";
    public static final String IS_HAVING_POINTS_TIP_DIALOG = "IS_HAVING_POINTS_TIP_DIALOG";
    public static final String IS_PLAY_INTRONOW = "IS_PLAY_INTRONOW";   //是否是播放介绍

    public static final String DAY_NIGHT_MODE = "day_night_mode";
    public static final String DATA_DEAL_NIGHT_MODE = "data_deal_night_mode";

    //判断是否是离线音频或视频
    public static final String DATA_MEDIA_TYPE = "media_type";

    // 是否是不符改换手机号码页面的跳转
    public static final String NOT_COINCIDE = "not_coincide";

    //定时播放时间
    public static final String TOTAL_TIME = "total_time";

    public static final String LOGIN_FROM = "login_from";
    public static final String LOGIN_FORWARD = "login_forward";
    public static final String IS_DEL = "IS_DEL";

    /**
     * These values 1 to 3 overlap the MessageType codes and the first three LoginPageTypeElement
     * codes. An int alone does not show which of these sets it came from.
     */
    public interface LoginForwardElement {
        int NO_FORWARD = 1;
        int COUPON_LIST = 2;
        int COUPON_LIST_ONLY_REGISTER = 3;
    }

    //课程相关
    public static final String COURSE = "course";
    public static final String COURSE_CATALOGS = "course_catalogs";
    public static final String COURSE_TAGS = "course_tags";
    public static final String SORT = "sort";
    public static final String BACKGROUND_VIDEO = "background_video";

    //输入手机号msg的键值
    public static final String INTENT_COUNTRY_CODE = "intent_country_code";
    public static final String INTENT_CODE = "intent_code";
    public static final String INTENT_DISPLAY_COUNTRY_CODE = "intent_display_country_code";

    public static final String MAIN_INDEX = "main_index";
    public static final String TABFLAG = "tabflag";
    public static final String MAINTABFLAG = "maintabflag";
    public static final String MAIN_OPEN_RECOMMENTED_CHILD = "main_open_child";
    public static final String MAIN_INTENT_DEAL = "MAIN_INTENT_DEAL";
    public static final String MAIN_INTENT_DEAL_INFO = "MAIN_INTENT_DEAL_INFO";
    public static final String SERVICE_VERSION_NAME = "service_version_name";
    public static final String CURRENT_PHONE = "current_phone";
    //换绑手机号码
    public static final String DATA_CHANGE_PHONE = "data_change_phone";

    //会员类型
    public static final String VIP_TYPE_VISTOPIAER = "lixiangjia";
    /**
     * The trial value is the full value plus "_trial". A startsWith check against
     * VIP_TYPE_VISTOPIAER would match both, while equals keeps them apart.
     */
    public static final String VIP_TYPE_VISTOPIAER_TRIAL = "lixiangjia_trial";

    //课程评论
    public static final String DATA_CLASS_COMMENT_TYPE = "data_class_comment_type";

    //课程大纲
    public static final String DATA_MY_COURSE_ID = "my_course_id";
    public static final String IS_PUSH_MAIN = "IS_PUSH_MAIN";
    public static final String MAIN_PUSH_EXTRA = "MAIN_PUSH_EXTRA";

    /*是否分类*/
    public static final String DATA_CATEGORY = "is_category";
    /*按期学习*/
    public static final String IS_CONTINUE = "is_continue";//是否继续上次的进度
    public static final String DATA_PART_ID = "part_id";   //期数
    public static final String DATA_CLASS_PART_ID = "class_part_id";
    public static final String DATA_CLASS_CATALOG_ID = "class_catalog_id";
    /**
     * Like the other keys here, this is only the name of an entry. No default value is kept in
     * this class, so an absent entry yields whatever default the reader supplies.
     */
    public static final String IS_FORCE_PARAGRAPH = "is_force_paragraph";

    /*搜索关键词*/
    public static final String DATA_KEYWORD = "data_keyword";

    public static final String DATA_SOURCE = "data_source";/*标识课程来源-课程学习、课程推广-分享或换绑手机*/

    public static final String MEDIAS = "medias";/*音视频列表数据*/
    public static final String MEDIAS_SOURCE = "medias_source";/*音视频上一界面识别 物联 课程详情*/
    public static final String DATA_VISIBLE_FOOTER = "visible_footer";/*是否显示最底部广告*/
    public static final String DATA_READER_TYPE = "reader_type";/*阅读样式*/
    public static final String DATA_BASE64_CODE = "base64_code";
    public static final String LOOK_CLAUSE = "look_clause";//查看条款
    /**
     * This is only a key string. The 95 appears in the name and value, but no numeric threshold is
     * defined in this class.
     */
    public static final String PROGRESS_95 = "progress_95";/*进度超过95打点*/

}
