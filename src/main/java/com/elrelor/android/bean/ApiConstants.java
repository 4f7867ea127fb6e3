/*
 * Holds the server endpoint paths the app's network layer requests, as one flat set of string
 * constants with no methods and no state. Each value is a relative path with no leading slash,
 * grouped by its first segment such as auth, user, content, order or search, and a caller joins it
 * to a base address kept elsewhere. Segments in curly braces, such as {id}, are placeholders the
 * caller must fill before a request goes out. Several constants share one path and differ only in
 * name, so the HTTP method is decided by the calling code, not here.
 */
package com.elrelor.android.bean;

/**
 * Every member is a public static final String set from a literal, so each is a compile-time
 * constant that Java copies into every class reading it. After changing a value, rebuild the
 * classes that use it, or they keep the old path.
 */
public class ApiConstants {
    //分类
    public static final String GET_GROUP_LIST = "home/group";
    /**
     * The caller replaces {id} with a real value; for a category id of 12 the path becomes
     * home/category/12.
     */
    public static final String GET_CATEGORY = "home/category/{id}";
    /**
     * Paths must be kept exactly as written. Some use underscores (content/article_list,
     * coupon/usable_list) and others use hyphens, and swapping one for the other gives a different
     * path.
     */
    public static final String GET_ART_LIST = "art/list";

    //校验验证码
    public static final String CHECK_CODE = "auth/check-code";
    //登录
    public static final String LOGIN = "auth/post-login"; //登录
    //微信登录
    public static final String WECHAT_LOGIN = "auth/wechat-login";
    //微信 解绑服务原账号，绑定现有微信
    public static final String UNBIND_WX_ACCOUNT = "auth/close-wx-account";
    //根据微信获取绑定的账号，然后登录
    public static final String PHONE_BIND_OLD_WECHAT = "auth/bind-old-wxaccount";
    //微信绑定新手机号
    public static final String PHONE_BIND_WECHAT = "auth/phone-bind-wechat";
    //微信绑定手机号
    public static final String WECHAT_BIND_PHONE = "auth/wechat-bind-phone";
    //微信绑定手机号
    public static final String BIND_NEW_PHONE = "auth/bind-new-phone";
    /**
     * Same string as BIND_NEW_PHONE just above, so both names reach one path. Editing one value
     * leaves the other unchanged.
     */
    public static final String POST_BIND_NEW_PHONE = "auth/bind-new-phone";
    //验证码登录
    public static final String CODE_LOGIN = "auth/post-register-login";
    //短信验证码注册
    public static final String REGISTER = "auth/post-register";
    //注册时补充信息
    public static final String REGISTER_INFO = "auth/post-register-info";
    //退出登录
    public static final String LOGIN_OUT = "auth/login-out";
    //重设密码的时候检验是否为注册用户
    public static final String RESET_PASSWORD_CHECK = "auth/post-reset/check";
    //重设密码
    public static final String RESET_PASSWORD = "auth/post-reset";
    //为用户设置密码
    public static final String SET_MY_PASSWORD = "auth/set-password";
    // 获取地区码
    public static final String GET_COUNTRY_CODE = "other/area";
    // 获取消息推送regid
    public static final String REGISTE_XM_REGID = "service/regid";

    //获取关注的公众号列表
    public static final String GET_SUBSCRIPTIONS = "user/subscriptions";

    //获取专辑
    public static final String GET_ALBUM = "home/album/{id}";
    //获取图文
    public static final String GET_ARTICLE_LIST = "content/article_list";
    /*获取图文授课计划*/
    public static final String GET_ARTICLE_UPDATE_LIST = "article/update_list";

    public static final String GET_APP_UPDATE = "other/app-version";//app 更新

    //获取首页推荐
    public static final String GET_HOME = "home/home";
    public static final String GET_HOME_POPUP = "home/popup";
    public static final String GET_HOME_AD = "coupon/home_popad";

    //我的首页 提醒请求
    public static final String GET_CHECK_UNREAD = "user/check-unread";
    public static final String BADGE_MY = "badge/my";
    public static final String GET_OTHER_POP_UP = "other/pop-up";
    public static final String GET_ABOUT = "other/about";
    public static final String GET_MARK_READ = "user/mark-read";
    public static final String POST_ARTICLE_LIKE = "article/post-like";

    /**
     * The services/ prefix (qiniu, app, qrcode) differs by one letter from the service/ prefix
     * used by regid, sms-code and share-content-record. The two are not interchangeable.
     */
    public static final String GET_QINIU_TOKEN = "services/qiniu";//七牛云token

    public static final String GET_LAOYOU_DATA = "other/config";
    //我的宝物
    public static final String GET_RECENTLY_RECORD = "user/records";
    /**
     * Both play-list paths nest under user/records, which GET_RECENTLY_RECORD uses. Deleting
     * records goes to the separate user/delete-records path rather than to user/records itself.
     */
    public static final String GET_RECORDS_PLAY_LIST = "user/records/broadcast-play-list";
    public static final String GET_RECORDS_CONTENT_PLAY_LIST = "user/records/content-play-list";
    public static final String POST_DEL_RECENTLY_RECORD = "user/delete-records";
    public static final String GET_MY_COURSES = "user/courses";
    public static final String GET_MY_FAVORITES = "user/favorites";
    /**
     * Same path as GET_MY_FAVORITES above and DELETE_MY_FAVORITES below. Only the request method
     * the caller uses tells the three apart.
     */
    public static final String POST_MY_FAVORITES = "user/favorites";
    public static final String GET_GOLD_LIST = "home/gold-list";
    /*记录完成学习时间*/
    public static final String GET_STUDY_FINISHED = "user/study/finished";

    //练习模块
    public static final String GET_AVAILABLE_RECORD_LISTEN = "available/record_listen";

    /**
     * Third name for user/favorites. Cancelling a favorite through POST_FAVORITES_CANCEL goes to
     * the different path user/favorites-cancel.
     */
    public static final String DELETE_MY_FAVORITES = "user/favorites";
    public static final String GET_COUPON_LIST_BY_COURSE_ID = "coupon/usable_list";
    //优惠券
    public static final String GET_COUPON_LIST = "coupon/coupon_list";
    //购买
    public static final String POST_ORDER = "order/order";
    //查询订单状态
    public static final String POST_PAYFEE = "order/payfee";
    //查询分享数据
    public static final String GET_SHARE_DATA = "content/share_data";
    //查询课程的大纲
    public static final String GET_COURSES_DETAIL = "content/content-show/{id}";//获取课程详情
    /**
     * Both course paths take {id}. With an id of 7, GET_COURSES_DETAIL becomes
     * content/content-show/7 and this one becomes content/catalog/7.
     */
    public static final String GET_COURSES_DETAIL_OLD = "content/catalog/{id}";//课程的大纲
    //获取课程列表
    public static final String GET_COURSES = "content/courses-list";//获取课程列表
    //获取一个专栏
    public static final String GET_CARD = "home/card/{id}";

    //获取专辑列表
    public static final String GET_SUBLIST_DATA = "user/subscriptions-list";
    //更新已读章节
    public static final String UPDATE_ALREADY_GET_READ = "content/update-catalog-section";

    //获取单个作者 的书籍
    public static final String GET_AUTHOR_BOOK = "content/author/{id}";
    //获取公告
    public static final String GET_ADVERTISEMENT = "home/advertisement";
    //获取书架列表
    public static final String GET_BOOKSHELVES = "user/bookshelves";
    /**
     * GET_BOOKSHELVES, POST_BOOKSHELVES and DELETE_FETCH_ISBN all hold user/bookshelves, so the
     * method the caller picks is what separates them.
     */
    public static final String POST_BOOKSHELVES = "user/bookshelves";
    //删除isbn 码
    public static final String DELETE_FETCH_ISBN = "user/bookshelves";
    /**
     * Appends the item id to the bookshelf path; an id of 42 gives user/bookshelves/42.
     */
    public static final String DELETE_FETCH_ISBN_PATH = "user/bookshelves/{id}";
    //注销账号
    public static final String POST_DEL_ACCOUNT = "user/del-account";

    //查看课程汇总
    public static final String GET_COURSE_SUMMARIZE = "content/show-course-summarize";
    //获取已学进度
    public static final String GET_STUDY_END = "user/study/end";
    //新评论列表
    public static final String GET_COMMENT_SHARE = "comment/share";
    //新评论评论列表
    public static final String GET_COMMENT = "comment/comment/{id}";
    //新评论评论列表
    public static final String GET_COMMENT_CHILD = "comment/comment/child/{id}";
    //评论信息详情
    public static final String GET_COMMENT_DETAIL = "comment/comment-detail/{id}";
    //新评论点赞
    public static final String GET_SUPPORTS = "comment/supports/{id}";
    //新评论取消点赞
    public static final String GET_REMOVE_SUPPORTS = "comment/remove-supports/{id}";
    public static final String GET_FINE_COMMENTS = "comment/content-comment";
    public static final String GET_ARTICLE_COMMENT = "comment/article-comment";
    /**
     * Only the catalog variant carries its target in the path. Content-comment and article-comment
     * have no placeholder, so whatever identifies their target has to travel outside the path.
     */
    public static final String GET_CATALOG_COMMENT = "comment/catalog-comment/{id}";

    public static final String POST_WOMAN_ACTIVITY_SHARE = "activity/women26/post-share";
    public static final String POST_READER_SHARE_REPORT = "reader/share-report";
    //心理练习课程列表
    public static final String GET_AVAILABLE = "available";
    /**
     * The today, detail and type paths sit under available/, and GET_AVAILABLE is the bare single
     * segment "available".
     */
    public static final String GET_AVAILABLE_TODAY = "available/today";
    public static final String GET_AVAILABLE_DETAIL = "available/detail";
    public static final String GET_AVAILABLE_TYPE = "available/type";
    public static final String POST_FAVORITES_CANCEL = "user/favorites-cancel";
    public static final String GET_CHECK_FAVORITE = "user/check-favorite";
    //核销单次购买
    public static final String POST_UNPURCHASE = "subscriptions/cancel";
    //每日一修历史-----原接口
    public static final String GET_TODAY_FEEDS = "today/feeds";
    public static final String GET_PRE_DAILY_LIST = "today/calendar";
    //获取会员配置信息
    public static final String GET_VIP_CONTENT = "vip/content";
    //获取会员权益信息
    public static final String GET_VIP_EQUITY = "vip/equity";
    //获取会员频道信息
    public static final String GET_VIP_MODULE_LIST = "vip/get-module-list";


    //意见反馈
    public static final String GET_FEEDBACK_HELP = "feedback/help";
    public static final String GET_FEEDBACK_TICKET_TYPE_LIST = "feedback/ticket-type-list";
    public static final String POST_FEEDBACK_STORE = "feedback/store";
    public static final String GET_FEEDBACK_TICKET_LIST = "feedback/ticket-list";
    /**
     * user/password and user/check-password live under user/, while SET_MY_PASSWORD and the reset
     * paths live under auth/. These are separate endpoints.
     */
    public static final String POST_MY_PASSWORD = "user/password";
    public static final String MY_PROFILE = "user/profile";
    public static final String MY_CHECK_PASSWORD = "user/check-password";
    //获取设置
    public static final String SETTING = "setting/setting";
    public static final String MY_PHONE = "user/phone";
    public static final String GET_MESSAGES = "user/messages-list";
    public static final String GET_CREDITS = "user/credits";
    public static final String GET_AD_RESOURCE = "other/ad-resource";
    /**
     * Unlike most paths, this one has no module segment before the placeholder; an id of 3 gives
     * special-column/3.
     */
    public static final String GET_SPECIAL_COLUMN = "special-column/{id}";

    public static final String GET_USER_LISTEN_RECORD = "user/listen-record";
    //购买列表
    public static final String GET_BUY_LIST = "vip/buy-list";
    //沙龙列表
    public static final String GET_SALON_LIST = "vip/salon-list";

    //取得预售数量
    public static final String GET_SUBSCRIPTIONS_PRE_SALE_COUNT = "user/subscriptions/presell-count";
    //取得阅读过的信息
    public static final String GET_RECENT_STUDY_CONTENT = "user/recent-study-content";
    //当天是否学习了 还有是否需要显示主动学习的dialog
    public static final String GET_RECORD_TIME = "user/study/record-time";
    //专辑 列表
    public static final String GET_ALBUM_LIST = "user/subscriptions-album-contents";
    //更新书籍课程进度
    public static final String GET_FINISHED_PART = "user/study/finished-part";

    public static final String GET_CONTENT_ALL = "content/all";
    //有效收听
    public static final String POST_VALID_LISTENTIME_RECORD = "content/valid-listen";
    /**
     * Plural article_records here and singular article_record in POST_ARTICAL_RECORD are two
     * different paths that differ by one letter.
     */
    public static final String POST_ARTICLE_RECORDS = "content/article_records";
    //左右跳转 课程大纲
    public static final String GET_CLASS_CATALOG_LEARN = "content/class-catalog";
    //按照科目取得创建的笔记的内容
    public static final String GET_NOTES_COURSE = "note/notes-course";
    //取得创建的笔记的内容
    public static final String GET_MY_NOTES = "note/notes";
    //取得某个科目过的tag
    public static final String GET_MY_TAG = "user/tag/{my_course_id}";
    //取得某条笔记详细
    public static final String GET_MY_NOTES_DETAIL = "note/notes/{id}";

    /**
     * POST_MY_NOTE shares note/notes with GET_MY_NOTES, while PUT_MY_NOTE is the singular
     * note/note, a separate path. GET_MY_NOTES_DETAIL appends /{id} to the plural form.
     */
    public static final String POST_MY_NOTE = "note/notes";
    public static final String PUT_MY_NOTE = "note/note";
    /**
     * {ids} is a single path segment that carries more than one note id, and the caller decides
     * how they are joined. Placeholder names here vary ({id}, {ids}, {my_course_id}, {note_id},
     * {bookclub_id}, {message_id}), and each must match the name the caller binds.
     */
    public static final String GET_MY_MULTI_NOTES = "note/notes/multi/{ids}";

    //末尾留言
    public static final String GET_LEAD_READ_LIST = "lead-read/list";
    public static final String GET_LEAD_READ_DETAIL = "lead-read/detail";
    //取得课程大纲
    public static final String GET_MY_NOTES_CATALOG = "note/notes-catalog";
    public static final String GET_COUPON_GOODS_LIST = "home/coupon-goods";
    public static final String GET_COUPON_CLASSBOOK_LIST = "home/coupon-content";//赠课id列表
    /**
     * The gift-redeem path sits under order/, not gift/ like the gift list, receive, cancel and
     * poster paths below it.
     */
    public static final String POST_GIFT = "order/redeem-use";
    public static final String GET_GIFT_RECEIVE_LIST = "gift/receive-detail"; //收到的赠课
    public static final String GET_GIFT_LIST = "gift/gift-list";// 赠送列表
    public static final String GET_GIFT_HAS_GIFT = "gift/has-gift";
    public static final String POST_GIFT_CANCEL = "gift/cancel";//撤销赠送
    public static final String GET_GIFT_POSTER_URL = "gift/poster";//赠课海报

    public static final String GET_BROADCAST_ARTICL_ELIST = "broadcast/article-list";//获取单个广播文章
    public static final String POST_BROADCAST_CREATE = "broadcast/create";
    public static final String POST_BROADCAST_UPDATE = "broadcast/update";
    public static final String POST_BROADCAST_ADD_ARTICLE = "broadcast/add-article";
    public static final String POST_BROADCAST_DEL_ARTICLE = "broadcast/del-article";
    /**
     * Broadcast search lives under search/ rather than broadcast/, next to the other search paths.
     */
    public static final String GET_BROADCAST_SEARCH = "search/broadcast-search";
    public static final String GET_BROADCAST_USER = "broadcast/user-broadcast";
    public static final String GET_BROADCAST_USER_BUY = "broadcast/user-buy-broadcast";
    public static final String POST_BROADCAST_SORT_ARTICLE = "broadcast/sort-article";
    public static final String GET_BROADCAST_DATA = "broadcast/data";
    public static final String POST_BROADCAST_DEL = "broadcast/del";
    public static final String GET_BROADCAST_CONTENT = "broadcast/content";//获取单个广播文章速要
    public static final String GET_CONTENT_CERT_DATA = "content/cert-data";//获取证书

    /**
     * The content/batch path is reused by name for checking validity; the constant name is the
     * only link to that use.
     */
    public static final String GET_CHECK_VALIDITY = "content/batch";
    public static final String GET_SEARCH_INDEX = "search/index";
    public static final String GET_SEARCH_KEYWORD = "search/keyword";
    public static final String GET_SEARCH_SEARCH = "search/search";
    public static final String GET_SEARCH_MORE = "search/more_search";
    public static final String GET_SEARCH_FILL_WORD = "search/fill_word";
    public static final String GET_SEARCH_CLEAN_HISTORY = "search/clear_record";

    // 音频相关
    public static final String GET_LISTEN_NOTE_DETAIL = "note/detail";
    /**
     * The audio note paths (note/detail, note/list, note/add and others) share the note/ module
     * with note/notes and note/note but are different resources.
     */
    public static final String GET_LISTEN_NOTE_CONTENT_LIST = "note/content-list";
    public static final String GET_LISTEN_NOTE_LIST = "note/list";
    public static final String POST_LISTEN_NOTE_DEL = "note/del";
    public static final String POST_LISTEN_NOTE_NEW = "note/add";
    public static final String POST_LISTEN_NOTE_EDIT = "note/edit";

    public static final String GET_SUBLIST_TOP = "user/subscriptions/content-top";

    public static final String GET_MINDFULNESS_INDEX = "activity/mindfulness/index";
    // 书友会相关
    public static final String GET_BOOKNOTE_LIST = "booknote/list";
    /**
     * The caller fills {note_id}; a note id of 15 gives booknote/detail/15.
     */
    public static final String GET_BOOKNOTE_DETAIL = "booknote/detail/{note_id}";
    public static final String POST_BOOKNOTE_PUBLISH = "booknote/publish";
    public static final String POST_BOOKNOTE_DELETE = "booknote/delete";
    public static final String POST_BOOKNOTE_SUPPORT = "booknote/support";

    public static final String GET_BOOKCLUB_LIST = "bookclub/list";
    /**
     * The caller fills {bookclub_id} the same way, for example bookclub/detail/8 for id 8.
     */
    public static final String GET_BOOKCLUB_DETAIL = "bookclub/detail/{bookclub_id}";
    public static final String POST_BOOKCLUB_REGISTER = "bookclub/register";
    public static final String POST_BOOKCLUB_SUB = "bookclub/sub";

    public static final String POST_ARTICAL_RECORD = "content/article_record";

    public static final String POST_MINDFULNESS_PRACTICE_DATA = "activity/mindfulness/practice-data";

    /**
     * search-data and search-new sit beside search/search and search/more_search as separate
     * endpoints under the same prefix.
     */
    public static final String GET_SEARCH_SEARCH_DATA = "search/search-data";

    public static final String GET_SEARCH_SEARCH_NEW = "search/search-new";

    public static final String GET_SUB_UPDATE_LIST = "user/sub-update-list";


    public static final String POST_HOME_FEED_UNLIKE = "home/feed/unlike";//不感兴趣
    public static final String POST_HOME_MODEL_UNLIKE = "home/model-unlike";
    public static final String POST_REPORT_CARDS = "report/cards";   //数据收集
    /**
     * The SMS code request goes to the singular service/ prefix, not services/.
     */
    public static final String SMS_CODE = "service/sms-code";  //获取短信验证码

    public static final String GET_SECTION_DETAIL = "reader/section-detail";

    public static final String GET_TODAY_FEEDS_TITLE = "today/hello";
    public static final String POST_TODAY_LIKE = "today/post-like";

    public static final String POST_CONTENT_QUESTION_SUPPORT= "content/question_support";

    public static final String POST_CONTENT_QUESTION_DEL= "content/question_del";

    public static final String GET_CONTENT_QUESTION_LIST= "content/question_list";


    public static final String POST_CONTENT_ASK_QUESTION= "content/ask_question";
    /**
     * The caller fills {message_id}; a message id of 9 gives other/feedback-comment/9.
     */
    public static final String GET_REPLY_FEEDBACK= "other/feedback-comment/{message_id}";

    /**
     * Marks one message via {id}; an id of 5 gives user/read-message/5.
     */
    public static final String POST_READ_MESSAGES= "user/read-message/{id}";

    /**
     * other/feedback, feedback/store and the single-segment feedback path used by POST_FEED_BACK
     * are three distinct endpoints.
     */
    public static final String POST_FEEDBACK= "other/feedback";

    /**
     * The only path under my/. Removing a bookshelf entry uses user/bookshelves/{id} instead.
     */
    public static final String GET_FETCH_ISBN = "my/fetch-isbn";
    //主动学习
    public static final String GET_CONTINUE_RECORD_TIME = "user/study/continue-record-time";

    public static final String POST_READ_POP = "other/read-pop";
    //类目关联展示接口
    public static final String GET_SUBSCRIBE_NO_LOGIN = "subscriptions/image";

    public static final String POST_CONFIRM_PAY = "order/confirm-pay";
    public static final String GET_RECHARGE = "order/recharge";
    public static final String GET_RECHARGE_RECORD = "user/recharge-record";
    public static final String GET_RULES_RECHARGE = "other/rules-recharge";
    public static final String GET_RULES_SCORE = "other/rules-score";
    /**
     * Same string as GET_RECHARGE; only the request method the caller uses separates buying a
     * recharge from fetching recharge data.
     */
    public static final String POST_RECHARGE = "order/recharge";
    public static final String GET_INVOICE_LIST= "invoice/list";
    public static final String GET_INVOICE_INFO = "invoice/info";
    public static final String POST_INVOICE_STORE= "invoice/store";
    public static final String GET_INVOICE_DETAIL= "invoice/detail";
    public static final String GET_INVOICE_ORDER_LIST= "invoice/order-list";
    //我的积分
    public static final String MY_LIGHT_POINT = "user/light-point";
    /**
     * Records and history-detail nest under user/light-point, the path MY_LIGHT_POINT uses.
     */
    public static final String MY_LIGHT_POINT_RECORDS = "user/light-point/records";
    public static final String MY_LIGHT_POINT_HISTORY_DETAIL = "user/light-point/history-detail";
    public static final String POST_FEED_BACK = "feedback";
    public static final String POST_SERVICES_APP= "services/app";


    public static final String GET_PURCHASE_RECORD= "user/purchase-record";


    public static final String GET_USER_EQUITY_LIST= "user/equity";

    public static final String GET_LAST_UPDATE= "home/current-update";
    //核销分享码 快速绑定关注礼
    public static final String POST_SHARE_CONTENT_RECORD= "service/share-content-record";

    /**
     * Paying for a physical-goods order and paying it again use different order/ paths:
     * goods-order here and goods-repayfee below.
     */
    public static final String POST_PHYSICAL_ORDER = "order/goods-order";
    public static final String POST_EXCHANGE_QRCODE = "services/qrcode";


    public static final String POST_COMMENT_REPORT = "comment/report";

    public static final String USER_CLOCK_SHARE = "user/clock/share";

    public static final String GET_LIBRARY_HOME = "library/index";
    public static final String GET_LIBRARY_ARTICLE_DETAILS = "library/article-detail";
    public static final String GET_LIBRARY_TAB_DETAILS = "library/tab-detail";
    public static final String GET_LIBRARY_DETAILS = "library/detail";

    public static final String GET_DIALOG_AD = "other/config-dialog";

    public static final String POST_PHYSICAL_ORDER_RE = "order/goods-repayfee";

    /**
     * Deleting and storing comments both post under comment/, alongside comment/report above.
     */
    public static final String POST_COMMENT_DELETE = "comment/delete";
    public static final String POST_COMMENT_STORE = "comment/store";

    /**
     * Nests under other/config, the path GET_LAOYOU_DATA uses, so the two must not be confused
     * when editing either.
     */
    public static final String GET_ORDER_OK = "other/config/order-ok";

    /**
     * Liking and unliking lead-read entries use two separate paths rather than one path with a
     * flag.
     */
    public static final String POST_LEAD_READ_SUPPORT = "lead-read/support";
    public static final String POST_LEAD_READ_REMOVE_SUPPORT = "lead-read/remove-support";



    public static final String GET_NOVICE_GIFT_RECOMMEND = "novice-gift/recommend";

    /**
     * The activity list and show paths join user/clock/share under the user/clock prefix.
     */
    public static final String USER_CLOCK_ACTIVITY_LIST = "user/clock/activity-list";
    public static final String USER_CLOCK_SHOW = "user/clock/show";
    public static final String GET_USER_EQUITY_FREE_CONTENT = "user/equity-free-content";
    /**
     * Adding a subscription goes to subscriptions/add, beside subscriptions/cancel and
     * subscriptions/image under the same prefix.
     */
    public static final String POST_SUBSCRIPTIONS_ADD = "subscriptions/add";
}
