/*
 * Defines int and String constant sets for content types, category and search kinds, SMS purposes,
 * feedback, page, play, coupon and gift states. Most sets are paired with an Android @IntDef or
 * @StringDef annotation. When one of those annotations is applied to a parameter, field or return
 * value, lint flags any argument outside its listed constants. Because retention is SOURCE, the
 * annotations are dropped after compilation and nothing is checked at runtime. Some groups, such
 * as the sort, comment, push, order and message-center strings, have no annotation and are plain
 * constants.
 */
package com.elrelor.android.bean;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RetentionConstants {

    ///////// 内容全量 /////
    //type
    public final static int CONTENT_COURSE_TYPE = 1;
    public final static int CONTENT_FM_TYPE = 2;
    public final static int CONTENT_READ_TYPE = 3;
    public final static int CONTENT_KEY_WORDS = 4;

    /**
     * The values run from 1 to 4, so the int default of 0 is not a member and would be flagged
     * wherever ContentAllType is required.
     */
    @IntDef({CONTENT_COURSE_TYPE, CONTENT_FM_TYPE, CONTENT_READ_TYPE, CONTENT_KEY_WORDS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentAllType {
    }

    //sort
    public final static String CONTENT_ALL_HOT = "hot";
    /**
     * The sort strings hot and new carry no annotation, so lint does not restrict which String is
     * passed for a sort.
     */
    public final static String CONTENT_ALL_NEW = "new";

    ///////// 内容全量 end/////

    ///////// 分类搜索 /////
    //type
    public final static String CATEGORY_CATEGORY = "category";
    public final static String CATEGORY_PUBLIC = "public";
    public final static String CATEGORY_TAG = "tag";

    @StringDef({CATEGORY_CATEGORY, CATEGORY_PUBLIC, CATEGORY_TAG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CategoryType {
    }
    ///////// 分类搜索 end /////

    ///////// 可学课程/专栏 /////
    //available type
    public final static String FAVORITES_AVAILABLE = "available";

    /**
     * Only one value is listed, so a String annotated with AvailableType may only be the value of
     * FAVORITES_AVAILABLE.
     */
    @StringDef({FAVORITES_AVAILABLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AvailableType {
    }
    ///////// 可学课程/专栏 end /////

    ///////// dialog /////
    //sms
    public final static String SMS_BIND_PHONE = "bind_phone";
    public final static String SMS_CHANGE_PHONE = "change_phone";

    /**
     * Both SMS strings here are also listed in OrderType below, so each one satisfies both
     * annotations.
     */
    @StringDef({SMS_BIND_PHONE, SMS_CHANGE_PHONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SmsType {
    }
    ///////// dialog end /////

    ///////// more /////
    //search
    public final static String SEARCH_MORE_COURSE = "course";
    public final static String SEARCH_MORE_SPARE = "spare";

    @StringDef({SEARCH_MORE_COURSE, SEARCH_MORE_SPARE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchType {
    }
    ///////// more end /////

    ///////// feed back /////
    //type
    public final static int FEED_BACK_POINT_OF_ORDER = 1;
    public final static int FEED_BACK_PRODUCT_PROPOSAL = 2;
    public final static int FEED_BACK_ERROR_RECOVERY = 3;
    public final static int FEED_BACK_ADD_REPORT = 4;

    @IntDef({FEED_BACK_POINT_OF_ORDER, FEED_BACK_PRODUCT_PROPOSAL, FEED_BACK_ERROR_RECOVERY, FEED_BACK_ADD_REPORT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FeedBackType {
    }
    ///////// feed back end /////

    ///////// player state /////
    public final static int PAGE_IDLE_BOOK_PLAYER = 0;
    public final static int PAGE_CLASS_BOOK_PLAYER = 1;
    public final static int PAGE_DIRECTORY = 2;
    public final static int PAGE_MINE_DOING_LEARN = 3;
    public final static int PAGE_MINE_LEARN_COMPLETE = 4;

    @IntDef({PAGE_IDLE_BOOK_PLAYER, PAGE_CLASS_BOOK_PLAYER, PAGE_DIRECTORY, PAGE_MINE_DOING_LEARN, PAGE_MINE_LEARN_COMPLETE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageType {
    }
    ///////// player state end /////

    ///////// 智能提醒  /////
    //RECOMMEND
    public final static int RECOMMEND_NO = 0;
    public final static int RECOMMEND_COMPILER = 1;
    public final static int RECOMMEND_MENTOR = 2;

    @IntDef({RECOMMEND_NO, RECOMMEND_COMPILER, RECOMMEND_MENTOR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RecommendType {
    }
    ///////// 智能提醒 end /////

    ///////// 课程购买/专栏购买/听单有声-type/fm/已阅读  /////
    public final static String FAVORITES_COURSE = "content";//课程
    public final static String FAVORITES_CLASS_CATALOG = "article";//专栏
    public final static String FAVORITES_KEYWORD = "keyword";//听单
    public final static String FAVORITES_BROADCAST = "broadcast"; //电台

    @StringDef({FAVORITES_COURSE, FAVORITES_CLASS_CATALOG, FAVORITES_KEYWORD, FAVORITES_BROADCAST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FavoriteType {
    }
    ///////// 课程购买/专栏购买/听单有声-type/fm/已阅读  /////

    ///////// 课程播放状态  /////
    public final static int PLAY_WAITING = 1;
    public final static int PLAY_PLAYING = 2;
    public final static int PLAY_LOCKING = 3;
    public final static int PLAY_SAMPLE = 4;

    /**
     * The values are 1 to 4, and 0 is not a member.
     */
    @IntDef({PLAY_WAITING, PLAY_PLAYING, PLAY_LOCKING, PLAY_SAMPLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayState {
    }
    ///////// 课程播放状态 end /////

    ///////// 学习方向  /////
    public final static String PAGE_MINE_LEARNING = "learning";
    public final static String PAGE_MINE_LEARNING_FINISH = "finish";

    @StringDef({PAGE_MINE_LEARNING, PAGE_MINE_LEARNING_FINISH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LearningType {
    }
    ///////// 学习方向 end /////

    ///////// 优惠券状态  /////
    public final static int COUPON_CAN_USE = 1;
    public final static int COUPON_USED = 2;
    public final static int COUPON_EXPIRED = 3;

    @IntDef({COUPON_CAN_USE, COUPON_USED, COUPON_EXPIRED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CouponType {
    }
    ///////// 优惠券状态 end /////

    ///////// h5 方法类型  /////
    public final static String H5_TYPE_GIVE_GIFT = "giveGift";//赠送礼物

    @StringDef({H5_TYPE_GIVE_GIFT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface H5Type {
    }
    ///////// h5 方法类型 end /////

    ///////// gift  /////
    //type
    public final static int GIFT_GIVE = 1; //送
    public final static int GIFT_RECEIVE = 2; //收

    @IntDef({GIFT_GIVE, GIFT_RECEIVE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GiftType {
    }
    ///////// gift end /////

    // 聊天
    public static final String COMMENT_LIKE = "1";
    /**
     * The like and unlike markers are the Strings 1 and 0, not ints. They must be compared with
     * equals against String data, because an Integer 1 is never equal to the String 1.
     */
    public static final String COMMENT_UN_LIKE = "0";

    // push/第三方登录
    public static final String LOGIN_OR_REGISTER = "login_or_register";

    public static final String PUSH_SYSTEM_MESSAGE = "system_message";
    /**
     * The values update-course and update-tag use hyphens, while system_message uses an
     * underscore, and each must match exactly.
     */
    public static final String PUSH_UPDATE_COURSE = "update-course";
    public static final String PUSH_UPDATE_TAG = "update-tag";
    public static final String PUSH_REPLY = "reply";
    public static final String PUSH_SUPPORT = "support";

    // 支付类型
    public static final String ORDER_BOOKS = "1";
    public static final String ORDER_ALBUM = "2";
    public static final String ORDER_AVAILABLE = "3";
    public static final String ORDER_SPECIAL_COLUMN = "4";
    /**
     * These codes are numeric strings and are not contiguous: 1 to 4 are followed by 25, 24 and
     * 26, declared out of numeric order. No annotation covers them.
     */
    public static final String ORDER_BROADCAST = "25";
    public static final String ORDER_LIBRARY = "24";
    public static final String ORDER_PAID_PART = "26";

    // section 类型
    public static final String SMS_QUICKLY_LOGIN = "quickly_login";
    public static final String SMS_RESET_PASSWORD = "reset_password";
    public static final String SMS_CHECK_CODE_ON_ABERRATION = "password_login";

    /**
     * OrderType enumerates five SMS purpose strings, the three declared just above plus
     * SMS_BIND_PHONE and SMS_CHANGE_PHONE, and none of the ORDER_ codes are members.
     */
    @StringDef({SMS_QUICKLY_LOGIN, SMS_RESET_PASSWORD, SMS_CHECK_CODE_ON_ABERRATION, SMS_BIND_PHONE, SMS_CHANGE_PHONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderType {
    }

    // Message Center 类型
    public static final String MESSAGE_CENTER_SYSTEM = "message_center_system";
    /**
     * The message-center and download-center strings have no annotation, so lint does not restrict
     * them.
     */
    public static final String MESSAGE_CENTER_INTEGRAL = "message_center_integral";

    // 下载中心 类型
    public static final String DOWNLOAD_CENTER_SYSTEM = "download_center_system";
}
