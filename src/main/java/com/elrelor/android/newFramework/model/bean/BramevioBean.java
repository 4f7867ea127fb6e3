/*
 * Holds the data for one row or module of a membership page: values read from JSON through Gson's
 * @SerializedName keys, plus view-state fields that calling code sets through setters. Which
 * fields are filled depends on the kind of row, so for a given instance most fields stay null, 0
 * or false. getItemType is the only accessor with logic: it falls back to a default row kind when
 * none was set. Every other member reads or writes one field directly, with no checks and no
 * copying. Lists and maps are handed out and taken in by reference.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * One class serves many row shapes. Some fields come from JSON keys and others are set by code
 * (margins, flags, item types, single picked items), so callers must null-check whatever their row
 * kind does not fill.
 */
public class BramevioBean {
    /**
     * The annotation string is the JSON key and must match the payload exactly; the Java field can
     * be renamed freely, but editing the key text breaks parsing.
     */
    @SerializedName("old_vip_type")
    private String oldVipType;

    /**
     * Each image here has a separate "black_" counterpart field; the bean never substitutes one
     * for the other, so a missing black variant stays null rather than falling back to the normal
     * one.
     */
    @SerializedName("nav_icon")
    private String navIcon;
    @SerializedName("black_nav_icon")
    private String blackNavIcon;
    @SerializedName("name_img")
    private String nameImg;
    @SerializedName("black_name_img")
    private String blackNameImg;
    @SerializedName("black_image")
    private String blackImage;
    @SerializedName("black_intro_image_1")
    private String blackIntroImage1;
    @SerializedName("price_tip")
    private String priceTip;
    /**
     * Stored as raw text next to priceTip; the bean does not check that a URL is present when a
     * tip is.
     */
    @SerializedName("price_tip_url")
    private String priceTipUrl;
    //品牌介绍
    @SerializedName("intro_title")
    private String blackHeaderTitle;
    /**
     * Like the title above it, this field is filled from the "intro_" key and reached only through
     * getIntroDesc and setIntroDesc, not through any accessor named after the field.
     */
    @SerializedName("intro_desc")
    private String blackHeaderDesc;
    @SerializedName("intro_image_1")
    private String introImage1;
    @SerializedName("intro_image_2")
    private String introImage2;
    //续费及权益提示
    @SerializedName("remark")
    private String remark;
    /**
     * Kept as the raw JSON string rather than a boolean, so any test on it is a string comparison
     * done by the caller; the same holds for isShowTip, isLogin, isSubscription and canJoin.
     */
    @SerializedName("is_vip_expire")
    private String isVipExpire;
    @SerializedName("vip_expire_time")
    private String vipExpireTime;
    @SerializedName("is_show_tip")
    private String isShowTip;
    @SerializedName("tip")
    private String tip;

    /**
     * Stays null when the key is missing from the JSON, so callers must treat null and an empty
     * list as separate cases.
     */
    @SerializedName("broadcast_data")
    private List<BroadcastDataBean> broadcastData;

    @SerializedName("is_login")
    private String isLogin;
    @SerializedName("type")
    private String type;
    @SerializedName("show_type")
    private String showType;
    /**
     * A primitive float, so it reads 0.0f when the key is absent; any size or ratio derived from
     * it has to handle zero.
     */
    @SerializedName("scale")
    private float scale;
    /**
     * The Java name differs from the JSON key "author_array"; only the annotation decides which
     * key fills it.
     */
    @SerializedName("author_array")
    private List<HotSpeakerBean> hotSpeakerBeans;

    @SerializedName("is_subscription")
    private String isSubscription;
    @SerializedName("name")
    private String name;
    @SerializedName("name_tip")
    private String nameTip;
    @SerializedName("desc")
    private String desc;
    @SerializedName("desc1")
    private String desc1;
    @SerializedName("desc2")
    private String desc2;
    @SerializedName("icon")
    private String icon;
    @SerializedName("can_join")
    private String canJoin;
    @SerializedName("image")
    private String image;
    @SerializedName("btn_text")
    private String btnText;
    @SerializedName("status")
    private String status;
    @SerializedName("user_report_status")
    private String userReportStatus;
    @SerializedName("text")
    private String text;
    @SerializedName("jump_url")
    private String jumpUrl;

    // 通用赠品样式
    @SerializedName("lxj_gift_url")
    private String lxjGiftUrl;
    // 赠书
    @SerializedName("lxj_book_url")
    private String lxjBookUrl;
    @SerializedName("lxj_book_msg")
    private String lxjBookMsg;
    @SerializedName("express_num")
    private String expressNum;
    /**
     * Shares its element type with salonData, contentData, hotContentsData and contentArray; each
     * list is filled from its own key and is independent of the others.
     */
    @SerializedName("lxj_data")
    private List<ContentDataBean> lxjData;

    @SerializedName("gift_dialog")
    private GiftDialogBean giftDialogBean;

    @SerializedName("salon_data")
    private List<ContentDataBean> salonData;

    /**
     * A list of this same class, with no JSON key annotation, filled through setEquityList. Each
     * child bean carries its own item type and fields, so one row can hold nested rows.
     */
    private List<BramevioBean> equityList;

    @SerializedName("location")
    private String location;
    @SerializedName("location_title")
    private String locationTitle;
    /**
     * Layout values with no JSON key; they read 0 until setMarginTop or setMarginBottom runs, and
     * are stored exactly as given, with no unit conversion here.
     */
    private int marginTop;
    private int marginBottom;
    private boolean isHead;
    @SerializedName("more")
    private String more;

    /**
     * userData and vipData have no JSON key annotation; in this class they change only through
     * their setters.
     */
    private UserDataBean userData;
    private VipDataBean vipData;
    @SerializedName("salon_sign_up_data")
    private List<SalonInfoBean> salonSignUpData;
    @SerializedName("content_data")
    private List<ContentDataBean> contentData;
    /**
     * A single item held beside the contentData list; nothing here keeps the two in step, since
     * each has its own setter.
     */
    private ContentDataBean contentDataBean;
//    活动状态
    @SerializedName("status_text")
    private String statusText;
    private boolean isEnd;
//    活动介绍
    @SerializedName("data")
    private List<ModuleSubVipEquity> datas;
    @SerializedName("sub_module")
    private List<ModuleSubVipEquity> subModules;
    @SerializedName("card_desc")
    private List<String> cardDesc;

    @SerializedName("bookclub_id")
    private String bookclubId;
    /**
     * Single book club item, separate from the bookclubTopDatas list filled from JSON; it is set
     * only through setBookClubListItem.
     */
    private BookClubListItem bookClubListItem;

    /**
     * Independent of itemType: getOwnType returns null when never set, while getItemType never
     * returns null.
     */
    private ItemType ownType;

    /**
     * Display flags with no JSON key; both read false until their setters run.
     */
    private boolean isShowVipLine;
    private boolean isTopDividerNotShow;

    private String titleSideTip;

    @SerializedName("page_data")
    private List<PageDataBean> pageData;

    @SerializedName("book_list")
    private List<BookListBean> bookList;
    @SerializedName("hot_book_data")
    private List<BookListBean> hotBookData;
    @SerializedName("selection_broadcast_data")
    private List<BroadcastDataBean> selectionBroadcastData;
    @SerializedName("hot_contents_data")
    private List<ContentDataBean> hotContentsData;

//   每日推荐书籍
    @SerializedName("book_title")
    private String bookTitle;
    @SerializedName("book_desc")
    private String bookDesc;
    @SerializedName("all_data_url")
    private String allDataUrl;
    private BookListBean bookListBean;

    //    精品听单模块类
    @SerializedName("album_array")
    private List<FixedAlbumBean> albumArray;
    private FixedAlbumBean albumBean;
    //    单独活动模块类
    @SerializedName("activity_data")
    private List<VipLimitTimeBean> activityData;
    private VipLimitTimeBean vipLimitTimeBean;
//    精彩内容专辑  通用
    @SerializedName("content_array")
    private List<ContentDataBean> contentArray;

//    文化沙龙  通用
    @SerializedName("culture_salon_data")
    private ModuleSalonItem cultureSalonData;

    /**
     * The JSON key spelling "antive_intro" differs from the field name and must be kept exactly as
     * the payload spells it.
     */
    @SerializedName("antive_intro")
    private ModuleNaiveIntro naiveIntro;
    @SerializedName("equity_intro")
    private ModuleSalonItem.EquityIntroBean equityIntro;
//    权益介绍配置说明
    private LinkedHashMap<String, List<ModuleGoodsEquity>> group;
    /**
     * A flat list kept beside the grouped map above; the bean does not derive one from the other,
     * so callers must set both if they need both.
     */
    private List<ModuleGoodsEquity> goodsEquities;
    /**
     * Plain strings; nothing here checks that they name an existing key in group or an entry in
     * goodsEquities.
     */
    private String defaultSelectgroup;
    private String defaultSelectEquity;
    /**
     * A LinkedHashMap, like group above, so iteration follows the order entries were put in, which
     * keeps any display order built from it stable.
     */
    private LinkedHashMap<String, String> valueKey;

//    通用 banner图
    @SerializedName("banner_img")
    private String bannerImg;
    @SerializedName("banner_img_url")
    private String bannerImgUrl;

    @SerializedName("hot_books")
    private List<ModuleHotBooksBean> hotBooks;


/**********************************   品牌头部-增项*****************************************************/
//    黑卡头像
    @SerializedName("black_icon")
    private String blackIcon;
    /**
     * Filled from the "images" key or through setImages; null when neither happened.
     */
    @SerializedName("images")
    private List<String> images;


    /**
     * Has no JSON key; it exists only after setAppendixBean is called.
     */
    private VipHeadAppendixBean appendixBean;


    /**
     * View-state booleans with no JSON key; each reads false until its own setter runs.
     */
    private boolean isBlueTag;
    private boolean isGoodEquityTag;
    private boolean isShowRedBlue;
    /**
     * The explicit false matches the default a boolean field already has; because the class has a
     * no-argument constructor, Gson also ends up with false here when it builds an instance.
     */
    private boolean isShowMore = false;

    /**
     * The set of row kinds a bean can represent. getItemType reports one of these, and uses
     * TypeFooter when none was set.
     */
    public enum ItemType {
//    老会员
        TypeOldTitle,
        TypeDesc,
        TypeFreeDesc,
        TypeFineFree,
        TypeBookDesc,
        TypeBooksRec,
        TypeBooksFooter,
//    新会员
        TypeHeader,
//    头部黑卡
        TypeHeaderVip,
        TypeSalonDesc,
        TypeTitle,

        /**
         * Constant ordinals follow declaration order, so inserting a constant in the middle shifts
         * the ordinal of every one after it, while appending at the end keeps existing ones
         * unchanged.
         */
        TypeDailyHot,
        TypeRecPlayList,
        TypeHotBook,
        TypeContent,
        TypeSalon,
        TypeFooter,
        TypeSalonVip,
//    权益入口
        TypePermission,
        TypeLimitedEvent,
        TypeBramevioSpec,
//      头部下方的样式
        TypeHeaderAppendix,
//    语音活动
        TypeSimulateListen,
//    赠书
        TypeSimulateBookCoupon,
        TypeSimulateSalon,
        TypeSimulateCoffee,
        TypeSimulateYear,
        TypeSimulateGift,
        TypeSimulateTitle,
        TypeContentNonVip,
        TypeAlbumNonVip,
        TypeReadBookClub,
        //      书友头像列表
        TypeReadBookClubList,
        /**
         * The comma after the last constant below is legal in a Java enum and leaves room to
         * append more.
         */
        TypeContentNonVipMore,
        //        特邀嘉宾
        TypeHotSpeaker,
    }

    public String getOldVipType() {
        return oldVipType;
    }

    public String getNavIcon() {
        return navIcon;
    }

    public String getBlackNavIcon() {
        return blackNavIcon;
    }

    public String getNameImg() {
        return nameImg;
    }

    public String getBlackNameImg() {
        return blackNameImg;
    }

    public String getBlackImage() {
        return blackImage;
    }

    public String getPriceTip() {
        return priceTip;
    }

    public String getPriceTipUrl() {
        return priceTipUrl;
    }


    public String getRemark() {
        return remark;
    }

    public String getIsVipExpire() {
        return isVipExpire;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public String getIsShowTip() {
        return isShowTip;
    }

    public String getTip() {
        return tip;
    }

    public String getIntroImage1() {
        return introImage1;
    }

    public String getIntroImage2() {
        return introImage2;
    }

    public String getBlackIntroImage1() {
        return blackIntroImage1;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in the
     * bean; the same holds for every list and map getter here.
     */
    public List<BroadcastDataBean> getBroadcastData() {
        return broadcastData;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public String getType() {
        return type;
    }

    public String getShowType() {
        return showType;
    }

    /**
     * Returns 0.0f when the JSON had no "scale" key and setScale was never called.
     */
    public float getScale() {
        return scale;
    }

    public String getIsSubscription() {
        return isSubscription;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public List<HotSpeakerBean> getHotSpeakerBeans() {
        return hotSpeakerBeans;
    }

    public String getName() {
        return name;
    }

    public String getNameTip() {
        return nameTip;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getCanJoin() {
        return canJoin;
    }

    public String getImage() {
        return image;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getStatus() {
        return status;
    }

    public String getUserReportStatus() {
        return userReportStatus;
    }

    public String getText() {
        return text;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLxjGiftUrl() {
        return lxjGiftUrl;
    }

    public String getLxjBookUrl() {
        return lxjBookUrl;
    }

    public String getLxjBookMsg() {
        return lxjBookMsg;
    }

    public String getExpressNum() {
        return expressNum;
    }

    public List<ContentDataBean> getLxjData() {
        return lxjData;
    }

    public List<ContentDataBean> getSalonData() {
        return salonData;
    }

    public GiftDialogBean getGiftDialogBean() {
        return giftDialogBean;
    }

    /**
     * Null until setEquityList runs; the elements are full beans whose own getItemType decides how
     * each is shown.
     */
    public List<BramevioBean> getEquityList() {
        return equityList;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public String getLocation() {
        return location;
    }

    public String getLocationTitle() {
        return locationTitle;
    }

    public String getMore() {
        return more;
    }

    public List<SalonInfoBean> getSalonSignUpData() {
        return salonSignUpData;
    }

    /**
     * Returns the single salon item set through setSalonBean, not an element of salonSignUpData;
     * the field is declared just below, which Java allows.
     */
    public SalonInfoBean getSalonBean() {
        return salonBean;
    }

    /**
     * No JSON key; it changes only through setSalonBean.
     */
    private SalonInfoBean salonBean;

    // 未设置类型时按 TypeFooter 处理
    public ItemType getItemType() {
        // The field is read once into a local, and that single value is both null-checked and
        // returned.
        ItemType itemType = this.itemType;
        // For example, a fresh bean reports TypeFooter; after setItemType(TypeTitle) it reports
        // TypeTitle; after setItemType(null) it reports TypeFooter again.
        return itemType == null ? ItemType.TypeFooter : itemType;
    }

    public UserDataBean getUserData() {
        return userData;
    }

    public VipDataBean getVipData() {
        return vipData;
    }

    /**
     * Has no JSON key annotation, is set only by setItemType, and is read only through
     * getItemType, which hides the null case.
     */
    private ItemType itemType;

    public void setSalonData(List<ContentDataBean> salonData) {
        this.salonData = salonData;
    }

    public void setEquityList(List<BramevioBean> equityList) {
        this.equityList = equityList;
    }

    public void setVipLimitTimeBean(VipLimitTimeBean vipLimitTimeBean) {
        this.vipLimitTimeBean = vipLimitTimeBean;
    }

    public void setOwnType(ItemType ownType) {
        this.ownType = ownType;
    }

    /**
     * Unlike getItemType, this has no fallback and returns null until setOwnType is called.
     */
    public ItemType getOwnType() {
        return ownType;
    }

    public ModuleSalonItem getCultureSalonData() {
        return cultureSalonData;
    }

    public void setCultureSalonData(ModuleSalonItem cultureSalonData) {
        this.cultureSalonData = cultureSalonData;
    }

    public List<ModuleSubVipEquity> getSubModules() {
        return subModules;
    }

    public ModuleNaiveIntro getNaiveIntro() {
        return naiveIntro;
    }


    /**
     * The type is nested inside ModuleSalonItem, the same class used for cultureSalonData, but the
     * value is filled from its own "equity_intro" key.
     */
    public ModuleSalonItem.EquityIntroBean getEquityIntro() {
        return equityIntro;
    }

    public void setEquityIntro(ModuleSalonItem.EquityIntroBean equityIntro) {
        this.equityIntro = equityIntro;
    }


    public String getBlackIcon() {
        return blackIcon;
    }

    public List<String> getImages() {
        return images;
    }

    public VipLimitTimeBean getVipLimitTimeBean() {
        return vipLimitTimeBean;
    }


    public String getAllDataUrl() {
        return allDataUrl;
    }

    public List<ModuleSubVipEquity> getDatas() {
        return datas;
    }


    public String getStatusText() {
        return statusText;
    }


    public void setDatas(List<ModuleSubVipEquity> datas) {
        this.datas = datas;
    }



    public List<String> getCardDesc() {
        return cardDesc;
    }

    public FixedAlbumBean getAlbumBean() {
        return albumBean;
    }


    public String getDesc1() {
        return desc1;
    }

    public String getDesc2() {
        return desc2;
    }

    /**
     * Reads the field that the JSON key "intro_desc" fills, despite the field's name.
     */
    public String getIntroDesc() {
        return blackHeaderDesc;
    }
    /**
     * Reads the field that the JSON key "intro_title" fills.
     */
    public String getIntroTitle() {
        return blackHeaderTitle;
    }

    public List<BookListBean> getBookList() {
        return bookList;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    /**
     * isNotMember and isOwnMember are separate booleans with no JSON key; nothing here stops both
     * from being true or both false, and both start false.
     */
    public boolean isNotMember() {
        return isNotMember;
    }

    public boolean isOwnMember() {
        return isOwnMember;
    }

    public String getBookclubId() {
        return bookclubId;
    }

    public BookClubListItem getBookClubListItem() {
        return bookClubListItem;
    }

    public String getTitleSideTip() {
        return titleSideTip;
    }

    public List<PageDataBean> getPageData() {
        return pageData;
    }

    public List<ContentDataBean> getContentArray() {
        return contentArray;
    }

    public boolean isShowVipLine() {
        return isShowVipLine;
    }

    public boolean isTopDividerNotShow() {
        return isTopDividerNotShow;
    }
    /**
     * Flags with no JSON key, set only through setMultiTab and setVipState and false by default.
     */
    private boolean isMultiTab;
    private boolean isVipState;
    //    非会员
    private boolean isNotMember;
//    自己是会员
    private boolean isOwnMember;

//  续费提示和权益提示
    private boolean isVipTitleDescShow;

    public boolean isMultiTab() {
        return isMultiTab;
    }

    public List<ContentDataBean> getHotContentsData() {
        return hotContentsData;
    }

    public void setHotContentsData(List<ContentDataBean> hotContentsData) {
        this.hotContentsData = hotContentsData;
    }

    public List<BookListBean> getHotBookData() {
        return hotBookData;
    }

    public void setHotBookData(List<BookListBean> hotBookData) {
        this.hotBookData = hotBookData;
    }

    public List<BookClubListItem> getBookclubTopDatas() {
        return bookclubTopDatas;
    }

    public void setBookclubTopDatas(List<BookClubListItem> bookclubTopDatas) {
        this.bookclubTopDatas = bookclubTopDatas;
    }

    /**
     * Declared after its accessors, which Java allows; the list comes from "bookclub_top_data" or
     * from setBookclubTopDatas.
     */
    @SerializedName("bookclub_top_data")
    private List<BookClubListItem> bookclubTopDatas;

    public boolean isGoodEquityTag() {
        return isGoodEquityTag;
    }

    public boolean isVipState() {
        return isVipState;
    }

    /**
     * Returns the LinkedHashMap itself, so its insertion order is what the caller iterates over.
     */
    public LinkedHashMap<String, String> getValueKey() {
        return valueKey;
    }

    public void setValueKey(LinkedHashMap<String, String> valueKey) {
        this.valueKey = valueKey;
    }

    public String getDefaultSelectgroup() {
        return defaultSelectgroup;
    }

    public String getDefaultSelectEquity() {
        return defaultSelectEquity;
    }

    public List<ModuleGoodsEquity> getGoodsEquities() {
        return goodsEquities;
    }

    /**
     * Returns the grouped map by reference; keys iterate in insertion order because it is a
     * LinkedHashMap.
     */
    public LinkedHashMap<String, List<ModuleGoodsEquity>> getGroup() {
        return group;
    }

    /**
     * Gson uses this public no-argument constructor when one exists, so field initializers such as
     * the one on isShowMore run, and keys missing from the JSON leave fields at null, 0 or false.
     */
    public BramevioBean() {
    }

    public List<ModuleHotBooksBean> getHotBooks() {
        return hotBooks;
    }

    public void setHotBooks(List<ModuleHotBooksBean> hotBooks) {
        this.hotBooks = hotBooks;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    /**
     * Reads a flag that has no JSON key; it changes only through setPreShapeShadow.
     */
    public boolean isPreShapeShadow() {
        return isPreShapeShadow;
    }

    private boolean isPreShapeShadow;
    public boolean isBlueTag() {
        return isBlueTag;
    }

    public boolean isShowRedBlue() {
        return isShowRedBlue;
    }

    public List<ContentDataBean> getContentData() {
        return contentData;
    }

    public void setContentData(List<ContentDataBean> contentData) {
        this.contentData = contentData;
    }

    public ContentDataBean getContentDataBean() {
        return contentDataBean;
    }

    /**
     * A boolean with no JSON key, separate from the status and statusText strings; those strings
     * never change it.
     */
    public boolean isEnd() {
        return isEnd;
    }

    public BookListBean getBookListBean() {
        return bookListBean;
    }

    public List<BroadcastDataBean> getSelectionBroadcastData() {
        return selectionBroadcastData;
    }

    public void setBookListBean(BookListBean bookListBean) {
        this.bookListBean = bookListBean;
    }

    public String getBookDesc() {
        return bookDesc;
    }

    public boolean isHead() {
        return isHead;
    }

    public boolean isVipTitleDescShow() {
        return isVipTitleDescShow;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    /**
     * Null until setArrowTxt is called.
     */
    public String getArrowTxt() {
        return arrowTxt;
    }

    private String arrowTxt;

    public VipHeadAppendixBean getAppendixBean() {
        return appendixBean;
    }
    public List<FixedAlbumBean> getAlbumArray() {
        return albumArray;
    }

    public List<VipLimitTimeBean> getActivityData() {
        return activityData;
    }

    public void setActivityData(List<VipLimitTimeBean> activityData) {
        this.activityData = activityData;
    }

    public void setAlbumArray(List<FixedAlbumBean> albumArray) {
        this.albumArray = albumArray;
    }

    public void setAlbumBean(FixedAlbumBean albumBean) {
        this.albumBean = albumBean;
    }

    public void setAppendixBean(VipHeadAppendixBean appendixBean) {
        this.appendixBean = appendixBean;
    }

    /**
     * Despite the parameter name, this writes arrowTxt and leaves the text field untouched.
     */
    public void setArrowTxt(String text) {
        this.arrowTxt = text;
    }

    public void setBlackIcon(String blackIcon) {
        this.blackIcon = blackIcon;
    }

    public void setBookclubId(String bookclubId) {
        this.bookclubId = bookclubId;
    }

    public void setNameImg(String nameImg) {
        this.nameImg = nameImg;
    }

    public void setPreShapeShadow(boolean isPreShapeShadow) {
        this.isPreShapeShadow = isPreShapeShadow;
    }

    public void setBlackNameImg(String blackNameImg) {
        this.blackNameImg = blackNameImg;
    }

    /**
     * The parameter name differs, but the value goes into blackIntroImage1, the same field the
     * "black_intro_image_1" key fills.
     */
    public void setBlackIntroImage1(String blackHeaderImage) {
        this.blackIntroImage1 = blackHeaderImage;
    }

    public void setBlackNavIcon(String blackNavIcon) {
        this.blackNavIcon = blackNavIcon;
    }

    public void setOwnMember(boolean ownMember) {
        isOwnMember = ownMember;
    }

    public void setHotSpeakerBeans(List<HotSpeakerBean> hotSpeakerBeans) {
        this.hotSpeakerBeans = hotSpeakerBeans;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setMultiTab(boolean multiTab) {
        isMultiTab = multiTab;
    }

    public void setVipTitleDescShow(boolean vipTitleDescShow) {
        isVipTitleDescShow = vipTitleDescShow;
    }

    /**
     * Accepts null; getItemType then reports TypeFooter again.
     */
    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    /**
     * Overwrites whatever the "scale" key supplied; no range check is done, so zero or negative
     * values are stored as given.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setBookList(List<BookListBean> bookList) {
        this.bookList = bookList;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setShowVipLine(boolean showVipLine) {
        isShowVipLine = showVipLine;
    }

    public void setTopDividerNotShow(boolean topDividerNotShow) {
        isTopDividerNotShow = topDividerNotShow;
    }

    public void setShowRedBlue(boolean showRedBlue) {
        isShowRedBlue = showRedBlue;
    }

    public void setBlueTag(boolean blueTag) {
        isBlueTag = blueTag;
    }

    public void setGoodEquityTag(boolean goodEquityTag) {
        isGoodEquityTag = goodEquityTag;
    }

    public void setGoodsEquities(List<ModuleGoodsEquity> list) {
        this.goodsEquities = list;
    }

    public void setGroup(LinkedHashMap<String, List<ModuleGoodsEquity>> group) {
        this.group = group;
    }

    public void setNaiveIntro(ModuleNaiveIntro naiveIntro) {
        this.naiveIntro = naiveIntro;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public void setLxjData(List<ContentDataBean> lxjData) {
        this.lxjData = lxjData;
    }

    public void setAllDataUrl(String allDataUrl) {
        this.allDataUrl = allDataUrl;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public void setBlackImage(String blackImage) {
        this.blackImage = blackImage;
    }

    public void setBookClubListItem(BookClubListItem bookClubListItem) {
        this.bookClubListItem = bookClubListItem;
    }

    public void setBookDesc(String bookDesc) {
        this.bookDesc = bookDesc;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setBroadcastData(List<BroadcastDataBean> broadcastData) {
        this.broadcastData = broadcastData;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setCanJoin(String canJoin) {
        this.canJoin = canJoin;
    }

    public void setCardDesc(List<String> cardDesc) {
        this.cardDesc = cardDesc;
    }

    public void setContentArray(List<ContentDataBean> contentArray) {
        this.contentArray = contentArray;
    }

    public void setContentDataBean(ContentDataBean contentDataBean) {
        this.contentDataBean = contentDataBean;
    }

    public void setDefaultSelectEquity(String defaultSelectEquity) {
        this.defaultSelectEquity = defaultSelectEquity;
    }

    public void setDefaultSelectgroup(String defaultSelectgroup) {
        this.defaultSelectgroup = defaultSelectgroup;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setExpressNum(String expressNum) {
        this.expressNum = expressNum;
    }

    public void setGiftDialogBean(GiftDialogBean giftDialogBean) {
        this.giftDialogBean = giftDialogBean;
    }

    public void setHead(boolean head) {
        isHead = head;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Writes the same field the "intro_desc" key fills, so if this is called after parsing it
     * replaces the JSON value.
     */
    public void setIntroDesc(String introDesc) {
        this.blackHeaderDesc = introDesc;
    }

    public void setIntroImage1(String introImage1) {
        this.introImage1 = introImage1;
    }

    public void setIntroImage2(String introImage2) {
        this.introImage2 = introImage2;
    }

    /**
     * Writes the field filled by "intro_title"; a later call replaces the parsed value.
     */
    public void setIntroTitle(String introTitle) {
        this.blackHeaderTitle = introTitle;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public void setIsShowTip(String isShowTip) {
        this.isShowTip = isShowTip;
    }

    public void setIsSubscription(String isSubscription) {
        this.isSubscription = isSubscription;
    }

    public void setIsVipExpire(String isVipExpire) {
        this.isVipExpire = isVipExpire;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocationTitle(String locationTitle) {
        this.locationTitle = locationTitle;
    }

    public void setLxjBookMsg(String lxjBookMsg) {
        this.lxjBookMsg = lxjBookMsg;
    }

    public void setLxjBookUrl(String lxjBookUrl) {
        this.lxjBookUrl = lxjBookUrl;
    }

    public void setLxjGiftUrl(String lxjGiftUrl) {
        this.lxjGiftUrl = lxjGiftUrl;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameTip(String nameTip) {
        this.nameTip = nameTip;
    }

    public void setNavIcon(String navIcon) {
        this.navIcon = navIcon;
    }

    /**
     * Only isNotMember changes; isOwnMember keeps its value, so a caller switching between the two
     * states must set both.
     */
    public void setNotMember(boolean notMember) {
        isNotMember = notMember;
    }

    public void setOldVipType(String oldVipType) {
        this.oldVipType = oldVipType;
    }

    public void setPageData(List<PageDataBean> pageData) {
        this.pageData = pageData;
    }

    public void setPriceTip(String priceTip) {
        this.priceTip = priceTip;
    }

    public void setPriceTipUrl(String priceTipUrl) {
        this.priceTipUrl = priceTipUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSalonBean(SalonInfoBean salonBean) {
        this.salonBean = salonBean;
    }

    public void setSalonSignUpData(List<SalonInfoBean> salonSignUpData) {
        this.salonSignUpData = salonSignUpData;
    }

    public void setSelectionBroadcastData(List<BroadcastDataBean> selectionBroadcastData) {
        this.selectionBroadcastData = selectionBroadcastData;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setSubModules(List<ModuleSubVipEquity> subModules) {
        this.subModules = subModules;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTitleSideTip(String titleSideTip) {
        this.titleSideTip = titleSideTip;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserData(UserDataBean userData) {
        this.userData = userData;
    }

    public void setUserReportStatus(String userReportStatus) {
        this.userReportStatus = userReportStatus;
    }

    public void setVipData(VipDataBean vipData) {
        this.vipData = vipData;
    }

    public void setVipExpireTime(String vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    /**
     * Stores the flag as given; none of the string status fields such as isVipExpire are read or
     * updated.
     */
    public void setVipState(boolean vipState) {
        isVipState = vipState;
    }

}
