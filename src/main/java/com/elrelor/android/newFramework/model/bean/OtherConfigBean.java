/*
 * Holds one configuration document parsed by Gson. Each @SerializedName key in a JSON object maps
 * to one field, and nested objects fill the static nested beans for the report, vip, friend and
 * app sections plus a tab descriptor. Nothing is computed here: values enter through Gson or the
 * setters and leave through the getters exactly as stored, with every flag, count and id kept as a
 * String. A key missing from the JSON leaves its field null, so readers must null-check each
 * section before reaching into it.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.HomeDialogContentEntity;
import com.elrelor.android.entity.HomeTabBean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so Gson builds this class with the implicit no-argument constructor
 * and writes fields directly by reflection, without calling the setters. No serialVersionUID is
 * declared, so the runtime derives one from the class shape. Adding, removing or retyping a field
 * changes it, and copies serialized earlier then fail with InvalidClassException; the nested
 * classes follow the same rule.
 */
public class OtherConfigBean implements Serializable {
    /**
     * Each key must be unique within one class, because Gson throws IllegalArgumentException for a
     * class that declares two fields with the same serialized name.
     */
    @SerializedName("report")
    private ReportBean report;
    /**
     * Which keys inside "dialog" are read depends on the fields of HomeDialogContentEntity, not on
     * anything in this class.
     */
    @SerializedName("dialog")
    private HomeDialogContentEntity dialog;
    @SerializedName("friend_config")
    private FriendConfigBean friendConfig;
    @SerializedName("vip_config")
    private VipConfigBean vipConfig;
    /**
     * Gson creates this nested object only when "app_config" holds a JSON object. A null or
     * missing value leaves the field null, and a string or array there makes parsing throw
     * JsonSyntaxException.
     */
    @SerializedName("app_config")
    private AppConfigBean appConfig;
    /**
     * This field is read from the root-level "config_tab" key. AppConfigBean has its own field
     * mapped to a "config_tab" key inside "app_config", and the two are separate objects filled
     * independently. A document may carry either one, both or neither.
     */
    @SerializedName("config_tab")
    private AppConfigBean.ConfigTabBean configTab;
    /**
     * Gson fills this with a new list holding the array's strings. A missing key or a JSON null
     * leaves it null rather than empty, and a non-array value makes parsing fail.
     */
    @SerializedName("advertisements")
    private List<String> advertisements;
    /**
     * Gson reads the element type from the field's generic signature, so each array element is
     * parsed as a HomeTabBean.
     */
    @SerializedName("home_tab")
    private List<HomeTabBean> homeTabs;

    @Override
    public String toString() {
        // Only report, dialog, friendConfig, vipConfig and appConfig are printed; configTab,
        // advertisements and homeTabs never appear. When only report was parsed, the text starts
        // with the report's own summary and then reads dialog=null, friendConfig=null, and so on.
        return "OtherConfigBean{" +
                "report=" + (report != null ? report.toString() : "null") +
                ", dialog=" + (dialog != null ? dialog.toString() : "null") +
                ", friendConfig=" + (friendConfig != null ? friendConfig.toString() : "null") +
                ", vipConfig=" + (vipConfig != null ? vipConfig.toString() : "null") +
                ", appConfig=" + (appConfig != null ? appConfig.toString() : "null") +
                '}';
    }

    /**
     * Returns the stored list itself, so edits made by a caller change what every later call
     * returns. Returns null when "advertisements" was absent.
     */
    public List<String> getAdvertisements() {
        return advertisements;
    }

    /**
     * Returns null when "app_config" was missing, so a chain such as getAppConfig().getTrialDays()
     * needs a null check first.
     */
    public AppConfigBean getAppConfig() {
        return appConfig;
    }

    /**
     * Returns only the root-level descriptor; the one inside app_config is reached through
     * getAppConfig().getConfigTab().
     */
    public AppConfigBean.ConfigTabBean getConfigTab() {
        return configTab;
    }

    public HomeDialogContentEntity getDialog() {
        return dialog;
    }

    public FriendConfigBean getFriendConfig() {
        return friendConfig;
    }

    /**
     * Returns the stored list reference, like getAdvertisements, and null when "home_tab" was
     * absent.
     */
    public List<HomeTabBean> getHomeTabs() {
        return homeTabs;
    }

    public ReportBean getReport() {
        return report;
    }

    public VipConfigBean getVipConfig() {
        return vipConfig;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through
     * getAdvertisements.
     */
    public void setAdvertisements(List<String> advertisements) {
        this.advertisements = advertisements;
    }

    public void setAppConfig(AppConfigBean appConfig) {
        this.appConfig = appConfig;
    }

    /**
     * Replaces only the root-level descriptor. The one nested in appConfig is changed only through
     * AppConfigBean.setConfigTab.
     */
    public void setConfigTab(AppConfigBean.ConfigTabBean configTab) {
        this.configTab = configTab;
    }

    public void setDialog(HomeDialogContentEntity dialog) {
        this.dialog = dialog;
    }

    public void setFriendConfig(FriendConfigBean friendConfig) {
        this.friendConfig = friendConfig;
    }

    /**
     * Stores the given reference as is, and null is accepted.
     */
    public void setHomeTabs(List<HomeTabBean> homeTabs) {
        this.homeTabs = homeTabs;
    }

    public void setReport(ReportBean report) {
        this.report = report;
    }

    public void setVipConfig(VipConfigBean vipConfig) {
        this.vipConfig = vipConfig;
    }

    /**
     * The class is static so that Gson can instantiate it without an enclosing OtherConfigBean.
     * All scalar values are Strings, even ones used as switches or counts. Gson's String adapter
     * also accepts a JSON number or boolean and stores its text, so 1 becomes "1", 1.0 becomes
     * "1.0" and true becomes "true"; callers must compare against the exact text.
     */
    public static class AppConfigBean implements Serializable {
        @SerializedName("app_in_review")
        private String appInReview;//是否在审核
        @SerializedName("redeem_is_show")
        private String redeemIsShow;//我的-兑换码兑换 是否显示
        @SerializedName("coupon_is_show")
        private String couponIsShow;//我的-我的优惠券 是否显示
        @SerializedName("guest_buy_is_show")
        private String guestBuyIsShow;//未登录-购买
        @SerializedName("wx_buy_tip_is_show")
        private String wxBuyTipIsShow;
        @SerializedName("wx_login_is_show")
        private String wxLoginIsShow;
        @SerializedName("login_dialog_tip")
        private String loginDialogTip;
        @SerializedName("search_keyword")
        private String searchKeyword;
        @SerializedName("google_show")
        private String googleShow;
        @SerializedName("gift_sale_tip_is_show")
        private String giftSaleTipIsShow;
        @SerializedName("gift_sale_tip_link_url")
        private String giftSaleTipLinkUrl;
        @SerializedName("wx_universal_link")
        private String wxUniversalLink;
        @SerializedName("novice_link_url")
        private String noviceLinkUrl;
        @SerializedName("gold_new_style")
        private String goldNewStyle;
        /**
         * Like every count here, this is held as text. Integer.parseInt throws
         * NumberFormatException on null, empty or non-numeric input, so a caller that converts it
         * must handle that case.
         */
        @SerializedName("show_login_perday")
        private String showLoginPerday;//注册后显示登录框次数
        /**
         * Ids are kept as text, so comparisons need equals rather than ==, and "01" and "1" count
         * as different values.
         */
        @SerializedName("default_class_id")
        private String defaultClassId;//默认显示的 内容全部
        @SerializedName("default_level1_id")
        private String defaultLevel1Id;//默认主题id
        @SerializedName("default_level2_id")
        private String defaultLevel2Id;//默认分类id
        @SerializedName("sub_update_img")
        private String subUpdateImg;//订阅页-推荐歌单-更多歌单
        @SerializedName("new_register_image")
        private String newRegisterImage;//首页-新用户注册引导
        /**
         * If this is used as a number of days, the same parsing rule as showLoginPerday applies.
         */
        @SerializedName("trial_days")
        private String trialDays;//X天试用
        @SerializedName("trial_days_desc")
        private String trialDaysDesc;//X天试用VIP，请您5分钟绑定
        @SerializedName("trial_days_bind_desc")
        private String trialDaysBindDesc;//绑定微信后X天试用
        @SerializedName("new_register_link")
        private String newRegisterLink;//新用户注册引导图链接
        @SerializedName("use_mini_program_share")
        private String useMiniProgramShare;//是否用小程序分享
        @SerializedName("light_point_entry_is_show")
        private String lightPointEntryIsShow;//亮点入口是否显示
        /**
         * This is the only list in this class. A missing key leaves it null, and each element must
         * be a JSON string, number or boolean for the String adapter to accept it.
         */
        @SerializedName("review_content_ids")
        private List<String> reviewContentIds;
        @SerializedName("is_comment_review")
        private String isCommentReview;
        @SerializedName("invitation_link_url")
        private String invitationLinkUrl;
        /**
         * This field is read from "config_tab" inside "app_config" and has no link to
         * OtherConfigBean.configTab, which uses the same key name one level up.
         */
        @SerializedName("config_tab")
        private ConfigTabBean configTab;

        @Override
        public String toString() {
            // Most fields are printed, but isCommentReview, invitationLinkUrl and configTab are
            // left out. Quoted entries show a null value as 'null', which looks the same as the
            // text "null". The last four entries are unquoted: a goldNewStyle of "1" prints as
            // goldNewStyle=1, and the list prints in bracket form such as [a, b].
            return "AppConfigBean{" +
                    "appInReview='" + appInReview + '\'' +
                    ", redeemIsShow='" + redeemIsShow + '\'' +
                    ", couponIsShow='" + couponIsShow + '\'' +
                    ", guestBuyIsShow='" + guestBuyIsShow + '\'' +
                    ", wxBuyTipIsShow='" + wxBuyTipIsShow + '\'' +
                    ", wxLoginIsShow='" + wxLoginIsShow + '\'' +
                    ", loginDialogTip='" + loginDialogTip + '\'' +
                    ", searchKeyword='" + searchKeyword + '\'' +
                    ", googleShow='" + googleShow + '\'' +
                    ", giftSaleTipIsShow='" + giftSaleTipIsShow + '\'' +
                    ", giftSaleTipLinkUrl='" + giftSaleTipLinkUrl + '\'' +
                    ", wxUniversalLink='" + wxUniversalLink + '\'' +
                    ", noviceLinkUrl='" + noviceLinkUrl + '\'' +
                    ", showLoginPerday='" + showLoginPerday + '\'' +
                    ", defaultClassId='" + defaultClassId + '\'' +
                    ", defaultLevel1Id='" + defaultLevel1Id + '\'' +
                    ", defaultLevel2Id='" + defaultLevel2Id + '\'' +
                    ", subUpdateImg='" + subUpdateImg + '\'' +
                    ", newRegisterImage='" + newRegisterImage + '\'' +
                    ", trialDays='" + trialDays + '\'' +
                    ", trialDaysDesc='" + trialDaysDesc + '\'' +
                    ", trialDaysBindDesc='" + trialDaysBindDesc + '\'' +
                    ", newRegisterLink='" + newRegisterLink + '\'' +
                    ", reviewContentIds=" + reviewContentIds +
                    ", goldNewStyle=" + goldNewStyle +
                    ", useMiniProgramShare=" + useMiniProgramShare +
                    ", lightPointEntryIsShow=" + lightPointEntryIsShow +
                    '}';
        }

        /**
         * Returns the raw text with no interpretation, so each caller decides which values mean
         * on.
         */
        public String getAppInReview() {
            return appInReview;
        }

        public ConfigTabBean getConfigTab() {
            return configTab;
        }

        public String getCouponIsShow() {
            return couponIsShow;
        }

        public String getDefaultClassId() {
            return defaultClassId;
        }

        public String getDefaultLevel1Id() {
            return defaultLevel1Id;
        }

        public String getDefaultLevel2Id() {
            return defaultLevel2Id;
        }

        public String getGiftSaleTipIsShow() {
            return giftSaleTipIsShow;
        }

        public String getGiftSaleTipLinkUrl() {
            return giftSaleTipLinkUrl;
        }

        public String getGoldNewStyle() {
            return goldNewStyle;
        }

        public String getGoogleShow() {
            return googleShow;
        }

        public String getGuestBuyIsShow() {
            return guestBuyIsShow;
        }

        public String getInvitationLinkUrl() {
            return invitationLinkUrl;
        }

        public String getIsCommentReview() {
            return isCommentReview;
        }

        public String getLightPointEntryIsShow() {
            return lightPointEntryIsShow;
        }

        public String getLoginDialogTip() {
            return loginDialogTip;
        }

        public String getNewRegisterImage() {
            return newRegisterImage;
        }

        public String getNewRegisterLink() {
            return newRegisterLink;
        }

        public String getNoviceLinkUrl() {
            return noviceLinkUrl;
        }

        public String getRedeemIsShow() {
            return redeemIsShow;
        }

        /**
         * Returns the stored list reference; edits made by a caller change this bean's state.
         */
        public List<String> getReviewContentIds() {
            return reviewContentIds;
        }

        public String getSearchKeyword() {
            return searchKeyword;
        }

        public String getShowLoginPerday() {
            return showLoginPerday;
        }

        public String getSubUpdateImg() {
            return subUpdateImg;
        }

        public String getTrialDays() {
            return trialDays;
        }

        public String getTrialDaysBindDesc() {
            return trialDaysBindDesc;
        }

        public String getTrialDaysDesc() {
            return trialDaysDesc;
        }

        public String getUseMiniProgramShare() {
            return useMiniProgramShare;
        }

        public String getWxBuyTipIsShow() {
            return wxBuyTipIsShow;
        }

        public String getWxLoginIsShow() {
            return wxLoginIsShow;
        }

        public String getWxUniversalLink() {
            return wxUniversalLink;
        }

        public void setAppInReview(String appInReview) {
            this.appInReview = appInReview;
        }

        /**
         * Changes only the descriptor nested in app_config.
         */
        public void setConfigTab(ConfigTabBean configTab) {
            this.configTab = configTab;
        }

        public void setCouponIsShow(String couponIsShow) {
            this.couponIsShow = couponIsShow;
        }

        public void setDefaultClassId(String defaultClassId) {
            this.defaultClassId = defaultClassId;
        }

        public void setDefaultLevel1Id(String defaultLevel1Id) {
            this.defaultLevel1Id = defaultLevel1Id;
        }

        public void setDefaultLevel2Id(String defaultLevel2Id) {
            this.defaultLevel2Id = defaultLevel2Id;
        }

        public void setGiftSaleTipIsShow(String giftSaleTipIsShow) {
            this.giftSaleTipIsShow = giftSaleTipIsShow;
        }

        public void setGiftSaleTipLinkUrl(String giftSaleTipLinkUrl) {
            this.giftSaleTipLinkUrl = giftSaleTipLinkUrl;
        }

        public void setGoldNewStyle(String goldNewStyle) {
            this.goldNewStyle = goldNewStyle;
        }

        public void setGoogleShow(String googleShow) {
            this.googleShow = googleShow;
        }

        public void setGuestBuyIsShow(String guestBuyIsShow) {
            this.guestBuyIsShow = guestBuyIsShow;
        }

        public void setInvitationLinkUrl(String invitationLinkUrl) {
            this.invitationLinkUrl = invitationLinkUrl;
        }

        public void setIsCommentReview(String isCommentReview) {
            this.isCommentReview = isCommentReview;
        }

        public void setLightPointEntryIsShow(String lightPointEntryIsShow) {
            this.lightPointEntryIsShow = lightPointEntryIsShow;
        }

        public void setLoginDialogTip(String loginDialogTip) {
            this.loginDialogTip = loginDialogTip;
        }

        public void setNewRegisterImage(String newRegisterImage) {
            this.newRegisterImage = newRegisterImage;
        }

        public void setNewRegisterLink(String newRegisterLink) {
            this.newRegisterLink = newRegisterLink;
        }

        public void setNoviceLinkUrl(String noviceLinkUrl) {
            this.noviceLinkUrl = noviceLinkUrl;
        }

        public void setRedeemIsShow(String redeemIsShow) {
            this.redeemIsShow = redeemIsShow;
        }

        /**
         * Keeps the caller's list reference without copying it.
         */
        public void setReviewContentIds(List<String> reviewContentIds) {
            this.reviewContentIds = reviewContentIds;
        }

        public void setSearchKeyword(String searchKeyword) {
            this.searchKeyword = searchKeyword;
        }

        public void setShowLoginPerday(String showLoginPerday) {
            this.showLoginPerday = showLoginPerday;
        }

        public void setSubUpdateImg(String subUpdateImg) {
            this.subUpdateImg = subUpdateImg;
        }

        public void setTrialDays(String trialDays) {
            this.trialDays = trialDays;
        }

        public void setTrialDaysBindDesc(String trialDaysBindDesc) {
            this.trialDaysBindDesc = trialDaysBindDesc;
        }

        public void setTrialDaysDesc(String trialDaysDesc) {
            this.trialDaysDesc = trialDaysDesc;
        }

        public void setUseMiniProgramShare(String useMiniProgramShare) {
            this.useMiniProgramShare = useMiniProgramShare;
        }

        public void setWxBuyTipIsShow(String wxBuyTipIsShow) {
            this.wxBuyTipIsShow = wxBuyTipIsShow;
        }

        public void setWxLoginIsShow(String wxLoginIsShow) {
            this.wxLoginIsShow = wxLoginIsShow;
        }

        public void setWxUniversalLink(String wxUniversalLink) {
            this.wxUniversalLink = wxUniversalLink;
        }

        /**
         * This class is static nested for the same Gson reason as its enclosing class, and it is
         * referenced from both OtherConfigBean and AppConfigBean. It has no toString, so logging
         * it prints Object's class-name-and-hash form, and neither enclosing toString includes it.
         */
        public static class ConfigTabBean implements Serializable{
            @SerializedName("light_selected_icon")
            private String lightSelectedIcon;
            @SerializedName("light_unselected_icon")
            private String lightUnselectedIcon;
            @SerializedName("dark_selected_icon")
            private String darkSelectedIcon;
            @SerializedName("dark_unselected_icon")
            private String darkUnselectedIcon;
            /**
             * The value is stored unchecked and may be null, empty or any text the JSON holds, so
             * a caller that opens it must validate it first.
             */
            @SerializedName("link_url")
            private String linkUrl;
            @SerializedName("text")
            private String text;

            public String getDarkSelectedIcon() {
                return darkSelectedIcon;
            }

            public String getDarkUnselectedIcon() {
                return darkUnselectedIcon;
            }

            public String getLightSelectedIcon() {
                return lightSelectedIcon;
            }

            public String getLightUnselectedIcon() {
                return lightUnselectedIcon;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public String getText() {
                return text;
            }

            public void setDarkSelectedIcon(String darkSelectedIcon) {
                this.darkSelectedIcon = darkSelectedIcon;
            }

            public void setDarkUnselectedIcon(String darkUnselectedIcon) {
                this.darkUnselectedIcon = darkUnselectedIcon;
            }

            public void setLightSelectedIcon(String lightSelectedIcon) {
                this.lightSelectedIcon = lightSelectedIcon;
            }

            public void setLightUnselectedIcon(String lightUnselectedIcon) {
                this.lightUnselectedIcon = lightUnselectedIcon;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }

    /**
     * Holds sixteen string values read from the "vip_config" object, none of which is validated or
     * parsed here.
     */
    public static class VipConfigBean implements Serializable {
        @SerializedName("black_my_buy_image")
        private String blackMyBuyImage;
        @SerializedName("black_my_not_buy_image")
        private String blackMyNotBuyImage;
        /**
         * FriendConfigBean.online uses the same key name, but each one is read from its own parent
         * object, so their values are unrelated.
         */
        @SerializedName("online")
        private String online;
        @SerializedName("vip_link")
        private String vipLink;
        @SerializedName("vip_new_link")
        private String vipNewLink;
        @SerializedName("vip_gift_link")
        private String vipGiftLink;
        @SerializedName("h5_share_link")
        private String h5ShareLink;
        @SerializedName("h5_share_title")
        private String h5ShareTitle;
        @SerializedName("h5_share_desc")
        private String h5ShareDesc;
        @SerializedName("h5_share_image")
        private String h5ShareImage;
        @SerializedName("my_buy_image")
        private String myBuyImage;
        @SerializedName("my_not_buy_image")
        private String myNotBuyImage;
        @SerializedName("vip_equity_link")
        private String vipEquityLink;
        @SerializedName("comment_vip_link")
        private String commentVipLink;
        @SerializedName("vip_buy_lxj365")
        private String vipBuyLxj365;
        /**
         * The field name's capitalisation differs from the key's. Gson matches by the annotation
         * alone, so renaming the field leaves parsing unchanged, while changing the key string
         * does not.
         */
        @SerializedName("vip_buy_lxjtrial365")
        private String vipBuyLxjTrial365;

        public String getBlackMyBuyImage() {
            return blackMyBuyImage;
        }

        public String getBlackMyNotBuyImage() {
            return blackMyNotBuyImage;
        }

        public String getCommentVipLink() {
            return commentVipLink;
        }

        public String getH5ShareDesc() {
            return h5ShareDesc;
        }

        public String getH5ShareImage() {
            return h5ShareImage;
        }

        public String getH5ShareLink() {
            return h5ShareLink;
        }

        public String getH5ShareTitle() {
            return h5ShareTitle;
        }

        public String getMyBuyImage() {
            return myBuyImage;
        }

        public String getMyNotBuyImage() {
            return myNotBuyImage;
        }

        public String getOnline() {
            return online;
        }

        public String getVipBuyLxj365() {
            return vipBuyLxj365;
        }

        public String getVipBuyLxjTrial365() {
            return vipBuyLxjTrial365;
        }

        public String getVipEquityLink() {
            return vipEquityLink;
        }

        public String getVipGiftLink() {
            return vipGiftLink;
        }

        public String getVipLink() {
            return vipLink;
        }

        public String getVipNewLink() {
            return vipNewLink;
        }

        public void setBlackMyBuyImage(String blackMyBuyImage) {
            this.blackMyBuyImage = blackMyBuyImage;
        }

        public void setBlackMyNotBuyImage(String blackMyNotBuyImage) {
            this.blackMyNotBuyImage = blackMyNotBuyImage;
        }

        public void setCommentVipLink(String commentVipLink) {
            this.commentVipLink = commentVipLink;
        }

        public void setH5ShareDesc(String h5ShareDesc) {
            this.h5ShareDesc = h5ShareDesc;
        }

        public void setH5ShareImage(String h5ShareImage) {
            this.h5ShareImage = h5ShareImage;
        }

        public void setH5ShareLink(String h5ShareLink) {
            this.h5ShareLink = h5ShareLink;
        }

        public void setH5ShareTitle(String h5ShareTitle) {
            this.h5ShareTitle = h5ShareTitle;
        }

        public void setMyBuyImage(String myBuyImage) {
            this.myBuyImage = myBuyImage;
        }

        public void setMyNotBuyImage(String myNotBuyImage) {
            this.myNotBuyImage = myNotBuyImage;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public void setVipBuyLxj365(String vipBuyLxj365) {
            this.vipBuyLxj365 = vipBuyLxj365;
        }

        public void setVipBuyLxjTrial365(String vipBuyLxjTrial365) {
            this.vipBuyLxjTrial365 = vipBuyLxjTrial365;
        }

        public void setVipEquityLink(String vipEquityLink) {
            this.vipEquityLink = vipEquityLink;
        }

        public void setVipGiftLink(String vipGiftLink) {
            this.vipGiftLink = vipGiftLink;
        }

        public void setVipLink(String vipLink) {
            this.vipLink = vipLink;
        }

        public void setVipNewLink(String vipNewLink) {
            this.vipNewLink = vipNewLink;
        }

        @Override
        public String toString() {
            // Prints twelve of the sixteen fields; blackMyBuyImage, blackMyNotBuyImage,
            // vipBuyLxj365 and vipBuyLxjTrial365 are not shown.
            return "VipConfigBean{" +
                    "online='" + online + '\'' +
                    ", vipLink='" + vipLink + '\'' +
                    ", vipNewLink='" + vipNewLink + '\'' +
                    ", vipGiftLink='" + vipGiftLink + '\'' +
                    ", h5ShareLink='" + h5ShareLink + '\'' +
                    ", h5ShareTitle='" + h5ShareTitle + '\'' +
                    ", h5ShareDesc='" + h5ShareDesc + '\'' +
                    ", h5ShareImage='" + h5ShareImage + '\'' +
                    ", myBuyImage='" + myBuyImage + '\'' +
                    ", myNotBuyImage='" + myNotBuyImage + '\'' +
                    ", vipEquityLink='" + vipEquityLink + '\'' +
                    ", commentVipLink='" + commentVipLink + '\'' +
                    '}';
        }
    }

    /**
     * Eight string values are read from "report", and each is stored exactly as given.
     */
    public static class ReportBean implements Serializable {
        @SerializedName("play_err")
        private String playErr;
        @SerializedName("buy_err")
        private String buyErr;
        @SerializedName("share_err")
        private String shareErr;
        @SerializedName("audio_download_err")
        private String audioDownloadErr;
        @SerializedName("huawei_push_err")
        private String huaweiPushErr;
        @SerializedName("xiaomi_push_err")
        private String xiaomiPushErr;
        @SerializedName("upload_reg_id_err")
        private String uploadRegIdErr;
        @SerializedName("crash")
        private String crash;

        public String getAudioDownloadErr() {
            return audioDownloadErr;
        }

        public String getBuyErr() {
            return buyErr;
        }

        public String getCrash() {
            return crash;
        }

        public String getHuaweiPushErr() {
            return huaweiPushErr;
        }

        public String getPlayErr() {
            return playErr;
        }

        public String getShareErr() {
            return shareErr;
        }

        public String getUploadRegIdErr() {
            return uploadRegIdErr;
        }

        public String getXiaomiPushErr() {
            return xiaomiPushErr;
        }

        public void setAudioDownloadErr(String audioDownloadErr) {
            this.audioDownloadErr = audioDownloadErr;
        }

        public void setBuyErr(String buyErr) {
            this.buyErr = buyErr;
        }

        public void setCrash(String crash) {
            this.crash = crash;
        }

        public void setHuaweiPushErr(String huaweiPushErr) {
            this.huaweiPushErr = huaweiPushErr;
        }

        public void setPlayErr(String playErr) {
            this.playErr = playErr;
        }

        public void setShareErr(String shareErr) {
            this.shareErr = shareErr;
        }

        public void setUploadRegIdErr(String uploadRegIdErr) {
            this.uploadRegIdErr = uploadRegIdErr;
        }

        public void setXiaomiPushErr(String xiaomiPushErr) {
            this.xiaomiPushErr = xiaomiPushErr;
        }

        @Override
        public String toString() {
            // Covers all eight fields, each in single quotes, so a missing value prints as 'null'
            // and an empty one as ''.
            return "ReportBean{" +
                    "playErr='" + playErr + '\'' +
                    ", buyErr='" + buyErr + '\'' +
                    ", shareErr='" + shareErr + '\'' +
                    ", audioDownloadErr='" + audioDownloadErr + '\'' +
                    ", huaweiPushErr='" + huaweiPushErr + '\'' +
                    ", xiaomiPushErr='" + xiaomiPushErr + '\'' +
                    ", uploadRegIdErr='" + uploadRegIdErr + '\'' +
                    ", crash='" + crash + '\'' +
                    '}';
        }

    }

    /**
     * Holds four strings from "friend_config". Its keys online, my_buy_image and my_not_buy_image
     * also occur in VipConfigBean, but each class reads them from a different parent object.
     */
    public static class FriendConfigBean implements Serializable {
        @SerializedName("online")
        private String online;
        @SerializedName("my_buy_image")
        private String myBuyImage;
        @SerializedName("my_not_buy_image")
        private String myNotBuyImage;
        @SerializedName("my_image_link")
        private String myImageLink;

        public String getMyBuyImage() {
            return myBuyImage;
        }

        public String getMyImageLink() {
            return myImageLink;
        }

        public String getMyNotBuyImage() {
            return myNotBuyImage;
        }

        public String getOnline() {
            return online;
        }

        public void setMyBuyImage(String myBuyImage) {
            this.myBuyImage = myBuyImage;
        }

        public void setMyImageLink(String myImageLink) {
            this.myImageLink = myImageLink;
        }

        public void setMyNotBuyImage(String myNotBuyImage) {
            this.myNotBuyImage = myNotBuyImage;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        @Override
        public String toString() {
            // Prints all four fields in quotes, so a missing value appears as 'null'.
            return "FriendConfigBean{" +
                    "online='" + online + '\'' +
                    ", myBuyImage='" + myBuyImage + '\'' +
                    ", myNotBuyImage='" + myNotBuyImage + '\'' +
                    ", myImageLink='" + myImageLink + '\'' +
                    '}';
        }
    }
}
