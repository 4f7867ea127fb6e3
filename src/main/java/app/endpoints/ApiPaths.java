/*
 * Holds shared constants: relative endpoint paths in "group/action" form, one absolute web
 * address, a database name, and TYPE_ integers whose value always equals their suffix. Every
 * member is a public static final compile-time constant. Java copies each value into any class
 * that references it, so a changed value takes effect only after those classes are recompiled. The
 * declaration order interleaves paths with TYPE_ numbers, but no code here ties a given number to
 * a given path.
 */
package app.endpoints;

/**
 * No constructor is declared, so Java supplies a public no-arg one; members are read through the
 * class name, and an instance would carry no state.
 */
public class ApiPaths {
    /**
     * Path strings have no leading slash and no host. The segment before the slash groups related
     * actions, such as goods or order.
     */
    public static final String GOODS_SKU = "goods/goods-sku";
    /**
     * TYPE_ numbers run 1 to 9, 16 to 25, 32 and 33. Values 10 to 15 and 26 to 31 are not
     * declared, so a new number in those gaps collides with nothing here.
     */
    public static final int TYPE_19 = 19;
    public static final String ADD_CART = "goods/add-cart";
    public static final int TYPE_20 = 20;
    public static final String GOODS_NOTICE = "goods/goods-notice";
    public static final int TYPE_21 = 21;
    public static final String ORDER_GOODS_PAYFEE = "order/goods-payfee";
    public static final int TYPE_22 = 22;
    public static final String ORDER_GOODS_COUPON_PAYFEE = "order/goods-coupon-payfee";
    public static final int TYPE_23 = 23;
    public static final String ORDER_CONFIRM_PAY = "order/confirm-pay";
    public static final int TYPE_24 = 24;
    public static final String ORDER_CANCEL = "order/cancel";
    public static final int TYPE_25 = 25;
    public static final String ORDER_LIST = "order/list";
    public static final int TYPE_32 = 32;
    public static final String ORDER_DETAIL = "order/detail";
    public static final int TYPE_33 = 33;
    public static final String ORDER_REFUND_DETAIL = "order/refund-detail";
    /**
     * Unlike its neighbours, this is a name string with no slash, not a path.
     */
    public static final String DATABASE_NAME = "bramevio_db";
    public static final String ORDER_REFUND = "order/refund";
    public static final String ORDER_CANCEL_REFUND = "order/cancel-refund";
    /**
     * The address-book paths sit under the goods group, while ORDER_UPDATE_ADDRESS uses the order
     * group with the same action name, so the two differ only in their prefix.
     */
    public static final String ADDRESS_LIST = "goods/address-list";
    public static final String ADDRESS_STORE = "goods/address-store";
    public static final String UPDATE_ADDRESS = "goods/update-address";
    /**
     * The action segment is spelled del-address, not delete-address.
     */
    public static final String DELETE_ADDRESS = "goods/del-address";
    public static final String ORDER_UPDATE_ADDRESS = "order/update-address";
    public static final String GOODS_CART = "goods/cart";
    public static final String UPDATE_CART = "goods/update-cart";
    public static final String CITY_DATA = "goods/city-data";
    public static final String ORDER_RETURNED = "order/returned";
    public static final String EXPRESS_PLATFORM = "order/express-platform";
    public static final String CONTENT_LIST = "content/list";
    public static final String CLASS_LIST = "class/list";
    public static final String CLASS_CONTENT = "class/content";
    public static final String CONTENT_SALES_LIST = "content/sales-list";
    public static final String HOME_NEW = "home/new";
    public static final String CONTENT_PLAY_LIST = "content/play-list";
    public static final String HOME_EDITOR_RECOMMEND = "home/editor-recommend";
    public static final String TODAY_SHOW = "today/show";
    public static final String PAGE_LIST = "page/list";
    public static final String TODAY_LIST = "today/list";
    public static final String HOME_HEADER = "home/header";
    public static final String READER_DETAIL = "reader/detail";
    public static final String HOME_HEADER_NEW = "home/header-new";
    public static final String FEEDBACK_LIST = "feedback/list";
    /**
     * The action segment here is itemlist, with no hyphen, unlike the hyphenated actions around
     * it.
     */
    public static final String HOME_ITEM_LIST = "home/itemlist";
    public static final String FEEDBACK_STORE = "feedback/store";
    public static final String MAP_VENUES = "map/venues";
    public static final String FEEDBACK_TICKET_CREATE = "feedback/ticket-create";
    public static final String MAP_CONTENTS = "map/contents";
    public static final String BENEFITS_INDEX = "benefits/index";
    public static final String MAP_VENUE_SHOW = "map/venue-show";
    public static final String BROADCAST_LIST = "broadcast/list";
    public static final String CONTENT_VENUES = "content/venues";
    public static final String BROADCAST_SHOW = "broadcast/show";
    public static final String CONTENT_VENUE_CONTENTS = "content/venue-contents";
    /**
     * The user/records paths have three segments, one more than most paths here.
     */
    public static final String USER_RECORDS_LIST = "user/records/list";
    /**
     * The constant name says list, but the action segment is authors.
     */
    public static final String AUTHOR_LIST = "author/authors";
    public static final String USER_RECORDS_LIST_YEAR = "user/records/list-year";
    public static final String AUTHOR_SHOW = "author/author-show";
    public static final String SERVICE_PUSH_LIST = "service/push-list";
    public static final String GIFT_PACK_CLIPBOARD_SEARCH = "gift-pack/clipboard-search";
    public static final String SERVICE_PUSH_SET = "service/push-set";
    /**
     * This is the only absolute https address in the class; every other string is a relative path.
     */
    public static final String NOVICE_GIFT_URL = "https://shop.example/novicegift";
    public static final int TYPE_1 = 1;
    /**
     * Differs from CONTENT_PLAY_LIST only by an underscore in place of the hyphen; both are kept,
     * so editing one leaves the other unchanged.
     */
    public static final String CONTENT_PLAY_LIST_LEGACY = "content/play_list";
    public static final int TYPE_2 = 2;
    public static final String LIBRARY_PLAY_LIST = "library/play_list";
    public static final int TYPE_3 = 3;
    public static final String PLAY_TOKEN = "services/play-token";
    public static final int TYPE_4 = 4;
    public static final String ARTICLES_PLAY_TOKEN = "services/articles-play-token";
    public static final int TYPE_5 = 5;
    public static final String GET_PLAY_URL = "services/get-play-url";
    public static final int TYPE_6 = 6;
    public static final String READER_CLOSE_NOTICE = "reader/close-notice";
    public static final int TYPE_7 = 7;
    public static final String USER_COMMENT_LIST = "user/comment-list";
    public static final int TYPE_8 = 8;
    public static final String USER_FAVORITES = "user/favorites";
    public static final int TYPE_9 = 9;
    public static final String USER_CLOSE_ACCOUNT = "user/close-account";
    public static final int TYPE_16 = 16;
    public static final String CONTENT_COMMENT = "comment/content-comment";
    public static final int TYPE_17 = 17;
    public static final String GOODS_SHOW = "goods/goods-show";
    public static final int TYPE_18 = 18;
}
