/*
 * Describes one album detail: prices, purchase and VIP flags, media and share fields, a list of
 * AlbumEntity items, image URLs, a popup and an optional extra menu, each mapped from a JSON key
 * by Gson. Flags and prices stay as raw strings. To pass between Android components, writeToParcel
 * flattens the whole object into one parcel and the Parcel constructor rebuilds it, reading every
 * value in the same order. The nested list, the popup and ExtraMenu go into that same stream. Only
 * miniProgramPath gets null handling: its getter and setter turn null into an empty string.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class AlbumDetailEntity implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("share_desc")
    private String shareDesc;
    @SerializedName("banner_img")
    private String bannerImg;
    @SerializedName("pack_price_desc")
    private String packPriceDesc;
    @SerializedName("complete_price")
    private String completePrice;
    @SerializedName("pack_price")
    private String packPrice;
    // is_pack, is_charge and the other is_ fields are raw strings, not booleans, so their values
    // are passed on unchanged.
    @SerializedName("is_pack")
    private String isPack;
    @SerializedName("need_pay_price")
    private String needPayPrice;
    @SerializedName("is_charge")
    private String isCharge;
    @SerializedName("video")
    private String video;
    // Bound to the JSON key mediaType, unlike the snake_case keys around it, while mediaTypeEn
    // below reads media_type_en.
    @SerializedName("mediaType")
    private String media_type;
    @SerializedName("video_poster")
    private String videoPoster;
    @SerializedName("album_content")
    private String albumContent;
    @SerializedName("introduction")
    private String introduction;
    @SerializedName("content_url")
    private String contentUrl;
    // Each element is parcelled through AlbumEntity's own writeToParcel and rebuilt with
    // AlbumEntity.CREATOR, so any change to AlbumEntity's parcel layout also changes this one.
    @SerializedName("contents")
    private List<AlbumEntity> contents;
    // Has a getter but no setter, so only Gson or the Parcel constructor fills it.
    @SerializedName("content_imgs")
    private List<String> contentImgs;
    @SerializedName("is_purchased")
    private String isPurchased;
    @SerializedName("recommend_tag")
    private String recommendTag;
    @SerializedName("recommend_reason")
    private String recommendReason;
    @SerializedName("share_url")
    private String shareUrl;
    // Can still hold null after unparceling, because the constructor assigns it directly;
    // getMiniProgramPath hides that by returning an empty string.
    @SerializedName("mini_program_path")
    private String miniProgramPath;
    @SerializedName("background_img")
    private String backgroundImg;

    @SerializedName("media_type_en")
    private String mediaTypeEn;

    @SerializedName("gift_url")
    private String giftUrl;

    @SerializedName("is_show_lixiangjia_tag")
    private String isShowLiXiangJiaTag;
    // Written last in the parcel, after extraMenu. Both nested objects use writeParcelable, which
    // also records their class so that readParcelable can find the right CREATOR.
    @SerializedName("popup")
    private BubbleEntity popup;
    @SerializedName("vip_type")
    private String vipType;

    @SerializedName("is_vip_free")
    private String isVipFree;

    @SerializedName("is_limited_free")
    private String isLimitedFree;
    @SerializedName("share_poster")
    private String sharePoster; //分享图
    // Optional menu entry holding a text and a link, kept in the nested ExtraMenu class below.
    @SerializedName("extra_menu")
    private ExtraMenu extraMenu;


    // Used by Gson and by callers that build an instance by hand; every field starts null.
    public AlbumDetailEntity() {

    }

    // Reads back the 33 values written by writeToParcel, in the same order: fifteen strings, the
    // AlbumEntity list, the string list, fourteen more strings, then extraMenu and popup.
    public AlbumDetailEntity(Parcel in) {
        id = in.readString();
        name = in.readString();
        bannerImg = in.readString();
        packPriceDesc = in.readString();
        completePrice = in.readString();
        packPrice = in.readString();
        isPack = in.readString();
        needPayPrice = in.readString();
        isCharge = in.readString();
        video = in.readString();
        albumContent = in.readString();
        isPurchased = in.readString();
        videoPoster = in.readString();
        introduction = in.readString();
        contentUrl = in.readString();
        // Returns null when a null list was written, because writeTypedList marks a null list and
        // createTypedArrayList reads that marker back as null.
        contents = in.createTypedArrayList(AlbumEntity.CREATOR);
        contentImgs = in.createStringArrayList();
        shareDesc = in.readString();
        recommendTag = in.readString();
        recommendReason = in.readString();
        shareUrl = in.readString();
        miniProgramPath = in.readString();
        backgroundImg = in.readString();
        media_type = in.readString();
        mediaTypeEn = in.readString();
        giftUrl = in.readString();
        isShowLiXiangJiaTag = in.readString();
        vipType = in.readString();
        isVipFree = in.readString();
        isLimitedFree = in.readString();
        sharePoster = in.readString();
        // The class loader lets readParcelable load the ExtraMenu class named in the parcel and
        // use its CREATOR; a null written by writeParcelable comes back as null.
        extraMenu = in.readParcelable(ExtraMenu.class.getClassLoader());
        popup = in.readParcelable(BubbleEntity.class.getClassLoader());
    }


    // Android finds this field by name to rebuild AlbumDetailEntity objects, including when they
    // travel inside Intents or Bundles.
    public static final Creator<AlbumDetailEntity> CREATOR = new Creator<AlbumDetailEntity>() {
        @Override
        public AlbumDetailEntity createFromParcel(Parcel in) {
            return new AlbumDetailEntity(in);
        }

        @Override
        public AlbumDetailEntity[] newArray(int size) {
            // Returns an array of the given size with every slot null, for Android to fill while
            // reading arrays of this type.
            return new AlbumDetailEntity[size];
        }
    };

    public String getIsLimitedFree() {
        return isLimitedFree;
    }

    public void setIsLimitedFree(String isLimitedFree) {
        this.isLimitedFree = isLimitedFree;
    }

    public BubbleEntity getPopup() {
        return popup;
    }

    public void setPopup(BubbleEntity popup) {
        this.popup = popup;
    }

    public String getIsShowLiXiangJiaTag() {
        return isShowLiXiangJiaTag;
    }

    public void setIsShowLiXiangJiaTag(String isShowLiXiangJiaTag) {
        this.isShowLiXiangJiaTag = isShowLiXiangJiaTag;
    }

    // Zero because no file descriptors are written into the parcel.
    @Override
    public int describeContents() {
        return 0;
    }

    // Every value must be written in the order the Parcel constructor reads it. Adding a string
    // after id here alone would make the constructor put it into name, and put name into
    // bannerImg.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(bannerImg);
        dest.writeString(packPriceDesc);
        dest.writeString(completePrice);
        dest.writeString(packPrice);
        dest.writeString(isPack);
        dest.writeString(needPayPrice);
        dest.writeString(isCharge);
        dest.writeString(video);
        dest.writeString(albumContent);
        dest.writeString(isPurchased);
        dest.writeString(videoPoster);
        dest.writeString(introduction);
        dest.writeString(contentUrl);
        // Writes the list size and then each element through AlbumEntity.writeToParcel, without
        // class names, which is why the reader must name AlbumEntity.CREATOR.
        dest.writeTypedList(contents);
        dest.writeStringList(contentImgs);
        dest.writeString(shareDesc);
        dest.writeString(recommendTag);
        dest.writeString(recommendReason);
        dest.writeString(shareUrl);
        dest.writeString(miniProgramPath);
        dest.writeString(backgroundImg);
        dest.writeString(media_type);
        dest.writeString(mediaTypeEn);
        dest.writeString(giftUrl);
        dest.writeString(isShowLiXiangJiaTag);
        dest.writeString(vipType);
        dest.writeString(isVipFree);
        dest.writeString(isLimitedFree);
        dest.writeString(sharePoster);
        dest.writeParcelable(extraMenu, flags);
        dest.writeParcelable(popup, flags);
    }

    public static Creator<AlbumDetailEntity> getCREATOR() {
        return CREATOR;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public String getPackPriceDesc() {
        return packPriceDesc;
    }

    public void setPackPriceDesc(String packPriceDesc) {
        this.packPriceDesc = packPriceDesc;
    }

    public String getCompletePrice() {
        return completePrice;
    }

    public void setCompletePrice(String completePrice) {
        this.completePrice = completePrice;
    }

    public String getPackPrice() {
        return packPrice;
    }

    public void setPackPrice(String packPrice) {
        this.packPrice = packPrice;
    }

    public String getIsPack() {
        return isPack;
    }

    public void setIsPack(String isPack) {
        this.isPack = isPack;
    }

    public String getNeedPayPrice() {
        return needPayPrice;
    }

    public void setNeedPayPrice(String needPayPrice) {
        this.needPayPrice = needPayPrice;
    }

    public String getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(String isCharge) {
        this.isCharge = isCharge;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public void setVideoPoster(String videoPoster) {
        this.videoPoster = videoPoster;
    }

    public String getAlbumContent() {
        return albumContent;
    }

    public void setAlbumContent(String albumContent) {
        this.albumContent = albumContent;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    // Returns the stored list itself, so changes the caller makes to it show up in this object.
    public List<AlbumEntity> getContents() {
        return contents;
    }

    public void setContents(List<AlbumEntity> contents) {
        this.contents = contents;
    }

    public List<String> getContentImgs() {
        return contentImgs;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
    }

    public String getRecommendTag() {
        return recommendTag;
    }

    public void setRecommendTag(String recommendTag) {
        this.recommendTag = recommendTag;
    }

    // Has no matching setter; the value comes only from Gson or a parcel.
    public String getRecommendReason() {
        return recommendReason;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public String getIsVipFree() {
        return isVipFree;
    }

    public void setIsVipFree(String isVipFree) {
        this.isVipFree = isVipFree;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    // Turns a null field into an empty string, e.g. after unparceling an object whose path was
    // never set, so callers can use the result without a null check.
    public String getMiniProgramPath() {
        return miniProgramPath == null ? "" : miniProgramPath;
    }

    // Stores an empty string in place of null, so a value set through here is never null.
    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath == null ? "" : miniProgramPath;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getSharePoster() {
        return sharePoster;
    }

    public void setSharePoster(String sharePoster) {
        this.sharePoster = sharePoster;
    }

    public ExtraMenu getExtraMenu() {
        return extraMenu;
    }

    public void setExtraMenu(ExtraMenu extraMenu) {
        this.extraMenu = extraMenu;
    }

    // Two strings, menu text and menu link, parcelled text first and then link, inside the outer
    // parcel through writeParcelable.
    public static class ExtraMenu implements Parcelable {
        @SerializedName("menu_text")
        private String menuText;
        @SerializedName("menu_link")
        private String menuLink;


        /**
         * Lets Gson create the menu before it fills the fields from menu_text and menu_link.
         */
        public ExtraMenu() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(menuText);
            dest.writeString(menuLink);
        }

        public String getMenuText() {
            return menuText;
        }

        public void setMenuText(String menuText) {
            this.menuText = menuText;
        }

        public String getMenuLink() {
            return menuLink;
        }

        public void setMenuLink(String menuLink) {
            this.menuLink = menuLink;
        }

        /**
         * Must read in the order writeToParcel writes: menuText, then menuLink.
         */
        public ExtraMenu(Parcel in) {
            menuText = in.readString();
            menuLink = in.readString();
        }

        /**
         * Used by readParcelable in the outer class, which finds it through the ExtraMenu class
         * loader.
         */
        public static final Creator<ExtraMenu> CREATOR = new Creator<ExtraMenu>() {
            @Override
            public ExtraMenu createFromParcel(Parcel in) {
                return new ExtraMenu(in);
            }

            @Override
            public ExtraMenu[] newArray(int size) {
                return new ExtraMenu[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
