/*
 * Holds one user's profile, login and study counters, VIP state and several display links, filled
 * by Gson from the JSON keys named in the annotations and passed between Android components as a
 * Parcelable. Almost every value, counts included, is kept as a String; getBookNoteCount and
 * getListenTimeInt are the only places here where text becomes an int. writeToParcel and the
 * Parcel constructor walk the same field sequence, and the two nested Parcelables, vipActData and
 * lightPoint, sit at matching positions in both. The first group of setters returns this so calls
 * can be chained, while the later setters return void.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.common.NumberParser;

/**
 * Implementing Parcelable lets an instance travel inside Intent extras or a Bundle; the static
 * CREATOR below is the factory Android uses to rebuild it.
 */
public class UserEntity implements Parcelable // 实现序列化
{

    /**
     * Gson fills each field from the JSON key in its annotation, so the Java field name can change
     * freely but editing the annotation string changes which key is read.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("nickname")
    private String nickname;

    /**
     * Day counts and the other numeric-looking fields arrive and stay as strings, so callers of
     * the plain getters must parse them themselves.
     */
    @SerializedName("continuous_login_days")
    private String continuousLoginDays;

    @SerializedName("continuous_learn_days")
    private String continuousLearnDays;

    @SerializedName("last_login_time")
    private String lastLoginTime;

    @SerializedName("learn_time")
    private String learnTime;

    @SerializedName("role_id")
    private String roleId;

    @SerializedName("member")
    private String member;

    @SerializedName("avatar_url")
    private String avatarUrl;

    /**
     * 性别
     */
    @SerializedName("gender")
    private String gender;
    /**
     * 金币总数
     */
    @SerializedName("coin")
    private String coin;

    @SerializedName("score")
    private String score;

    @SerializedName("introduction")
    private String introduction;

    @SerializedName("finished_courses_count")
    private String finishedCoursesCount;

    /**
     * 学习总时长
     */
    @SerializedName("learn_time_hours")
    private String learnTimeHours;

    /**
     * 消息数量
     */
    @SerializedName("unread_messages")
    private String unreadMessages;

    /**
     * 是否好友继承的会员
     */
    @SerializedName("is_friend_vip")
    private String isFriendVip;

    /**
     * 用户vip类型
     */
    @SerializedName("vip_type")
    private String vipType;

    @SerializedName("vip_expire_days")
    private String vipExpireDays;

    /**
     * vip是否过期
     */
    @SerializedName("is_vip_expire")
    private String isVipExpire;

    @SerializedName("vip_expire_date")
    private String vipExpireDate;

    @SerializedName("expire_time")
    private String expireTime;

    /**
     * 过期VIP类型
     */
    @SerializedName("old_vip_type")
    private String oldVipType;

    /**
     * 距离VIP到期天数
     */
    @SerializedName("vip_left_days")
    private String vipLeftDays;

    @SerializedName("is_limited_show_date")
    private String isLimitedShowDate;

    @SerializedName("is_limited_show_date_txt")
    private String isLimitedShowDateTxt;

    @SerializedName("is_show_equity")
    private String isShowEquity;

    @SerializedName("equity_url")
    private String equityUrl;

    @SerializedName("equity_txt")
    private String equityTxt;

    @SerializedName("equity_txt_url")
    private String equityTxtUrl;

    @SerializedName("book_account")
    private String bookAccount;

    @SerializedName("book_account_url")
    private String bookAccountUrl;

    @SerializedName("booknote_count")
    private String bookNoteCount;

    @SerializedName("is_new_badge")
    private String isNewBadge;

    @SerializedName("listen_time")
    private String listenTime;

    @SerializedName("clock_days")
    private String clockDays;

    @SerializedName("max_coupon")
    private String maxCoupon;

    /**
     * A nested JSON object rather than a string; it is parceled with writeParcelable, so
     * VipActDataEntity must itself be Parcelable, and a null value comes back as null.
     */
    @SerializedName("vip_act_data")
    private VipActDataEntity vipActData;

    @SerializedName("time_text")
    private String timeText;

    /**
     * Also a nested object, using the LightPointEntry class declared further down; it is null when
     * the JSON has no light_point key.
     */
    @SerializedName("light_point")
    private LightPointEntry lightPoint;

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor; code that builds an instance and chains the setters relies on this one.
     */
    public UserEntity() {

    }

    /**
     * Converts the stored text to an int and falls back to 0 instead of throwing. For example,
     * "12" gives 12; null or "" skips parsing and gives 0; "12.5" or "3000000000" makes
     * Integer.valueOf throw NumberFormatException, which is printed and swallowed, so the result
     * is also 0.
     */
    public int getBookNoteCount() {
        // TextUtils.isEmpty is true for both null and "", so neither reaches Integer.valueOf.
        if (!TextUtils.isEmpty(bookNoteCount)) {
            try {
                return Integer.valueOf(bookNoteCount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Returns this so setters in this group can be chained, for example new
     * UserEntity().setId(a).setNickname(b).
     */
    public UserEntity setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public UserEntity setCoin(String coin) {
        this.coin = coin;
        return this;
    }


    public UserEntity setId(String id) {
        this.id = id;
        return this;
    }

    public UserEntity setLearnTime(String learnTime) {
        this.learnTime = learnTime;
        return this;
    }

    public UserEntity setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public UserEntity setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public UserEntity setContinuousLoginDays(String continuousLoginDays) {
        this.continuousLoginDays = continuousLoginDays;
        return this;
    }

    public UserEntity setContinuousLearnDays(String continuousLearnDays) {
        this.continuousLearnDays = continuousLearnDays;
        return this;
    }

    public UserEntity setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
        return this;
    }

    public UserEntity setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public UserEntity setMember(String member) {
        this.member = member;
        return this;
    }

    public UserEntity setScore(String score) {
        this.score = score;
        return this;
    }

    public UserEntity setIntroduction(String introduction) {
        this.introduction = introduction;
        return this;
    }

    public UserEntity setFinishedCoursesCount(String finishedCoursesCount) {
        this.finishedCoursesCount = finishedCoursesCount;
        return this;
    }

    public UserEntity setLearnTimeHours(String learnTimeHours) {
        this.learnTimeHours = learnTimeHours;
        return this;
    }

    public UserEntity setUnreadMessages(String unreadMessages) {
        this.unreadMessages = unreadMessages;
        return this;
    }

    /**
     * Returning 0 declares that the parceled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format. The Parcel constructor reads the values back in
     * exactly this sequence, with no names attached. Adding, removing or moving a field must
     * therefore be done at the same position in both places, or every later value lands in the
     * wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.nickname);
        dest.writeString(this.continuousLoginDays);
        dest.writeString(this.continuousLearnDays);
        dest.writeString(this.lastLoginTime);
        dest.writeString(this.learnTime);
        dest.writeString(this.roleId);
        dest.writeString(this.member);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.gender);
        dest.writeString(this.coin);
        dest.writeString(this.score);
        dest.writeString(this.introduction);
        dest.writeString(this.finishedCoursesCount);
        dest.writeString(this.learnTimeHours);
        dest.writeString(this.unreadMessages);
        dest.writeString(this.isFriendVip);
        dest.writeString(this.vipType);
        dest.writeString(this.vipExpireDays);
        dest.writeString(this.isVipExpire);
        dest.writeString(this.vipExpireDate);
        dest.writeString(this.expireTime);
        dest.writeString(this.oldVipType);
        dest.writeString(this.vipLeftDays);
        dest.writeString(this.isLimitedShowDate);
        dest.writeString(this.isLimitedShowDateTxt);
        dest.writeString(this.isShowEquity);
        dest.writeString(this.equityUrl);
        dest.writeString(this.equityTxt);
        dest.writeString(this.equityTxtUrl);
        dest.writeString(this.bookAccount);
        dest.writeString(this.bookAccountUrl);
        dest.writeString(this.bookNoteCount);
        dest.writeString(this.isNewBadge);
        dest.writeString(this.listenTime);
        dest.writeString(this.clockDays);
        dest.writeString(this.maxCoupon);
        // writeParcelable records the object's class name before its data, or a null marker, so a
        // null vipActData is written without error.
        dest.writeParcelable(this.vipActData, flags);
        // timeText sits between the two nested objects; the constructor must read it at the same
        // point.
        dest.writeString(this.timeText);
        dest.writeParcelable(this.lightPoint, flags);
    }

    /**
     * Mirrors writeToParcel: each read consumes the next value in the Parcel, so this sequence
     * must stay identical to the writes above.
     */
    public UserEntity(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.nickname = in.readString();
        this.continuousLoginDays = in.readString();
        this.continuousLearnDays = in.readString();
        this.lastLoginTime = in.readString();
        this.learnTime = in.readString();
        this.roleId = in.readString();
        this.member = in.readString();
        this.avatarUrl = in.readString();
        this.gender = in.readString();
        this.coin = in.readString();
        this.score = in.readString();
        this.introduction = in.readString();
        this.finishedCoursesCount = in.readString();
        this.learnTimeHours = in.readString();
        this.unreadMessages = in.readString();
        this.isFriendVip = in.readString();
        this.vipType = in.readString();
        this.vipExpireDays = in.readString();
        this.isVipExpire = in.readString();
        this.vipExpireDate = in.readString();
        this.expireTime = in.readString();
        this.oldVipType = in.readString();
        this.vipLeftDays = in.readString();
        this.isLimitedShowDate = in.readString();
        this.isLimitedShowDateTxt = in.readString();
        this.isShowEquity = in.readString();
        this.equityUrl = in.readString();
        this.equityTxt = in.readString();
        this.equityTxtUrl = in.readString();
        this.bookAccount = in.readString();
        this.bookAccountUrl = in.readString();
        this.bookNoteCount = in.readString();
        this.isNewBadge = in.readString();
        this.listenTime = in.readString();
        this.clockDays = in.readString();
        this.maxCoupon = in.readString();
        // The VipActDataEntity class loader is passed so the class name stored at this slot can be
        // resolved while unparceling.
        this.vipActData = in.readParcelable(VipActDataEntity.class.getClassLoader());
        this.timeText = in.readString();
        this.lightPoint = in.readParcelable(LightPointEntry.class.getClassLoader());
    }

    /**
     * Android finds this public static field by name to recreate instances; newArray supplies
     * typed arrays for parceling arrays of users.
     */
    public static final Parcelable.Creator<UserEntity> CREATOR = new Parcelable.Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel source) {
            return new UserEntity(source);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };

    /**
     * Only the string fields up to maxCoupon appear in the output; vipActData, timeText and
     * lightPoint are not included, and null fields print as 'null'.
     */
    @Override
    public String toString() {
        return "UserEntity{" +
            "id='" + id + '\'' +
            ", userId='" + userId + '\'' +
            ", nickname='" + nickname + '\'' +
            ", continuousLoginDays='" + continuousLoginDays + '\'' +
            ", continuousLearnDays='" + continuousLearnDays + '\'' +
            ", lastLoginTime='" + lastLoginTime + '\'' +
            ", learnTime='" + learnTime + '\'' +
            ", roleId='" + roleId + '\'' +
            ", member='" + member + '\'' +
            ", avatarUrl='" + avatarUrl + '\'' +
            ", gender='" + gender + '\'' +
            ", coin='" + coin + '\'' +
            ", score='" + score + '\'' +
            ", introduction='" + introduction + '\'' +
            ", finishedCoursesCount='" + finishedCoursesCount + '\'' +
            ", learnTimeHours='" + learnTimeHours + '\'' +
            ", unreadMessages='" + unreadMessages + '\'' +
            ", isFriendVip='" + isFriendVip + '\'' +
            ", vipType='" + vipType + '\'' +
            ", vipExpireDays='" + vipExpireDays + '\'' +
            ", isVipExpire='" + isVipExpire + '\'' +
            ", vipExpireDate='" + vipExpireDate + '\'' +
            ", expireTime='" + expireTime + '\'' +
            ", oldVipType='" + oldVipType + '\'' +
            ", vipLeftDays='" + vipLeftDays + '\'' +
            ", isLimitedShowDate='" + isLimitedShowDate + '\'' +
            ", isLimitedShowDateTxt='" + isLimitedShowDateTxt + '\'' +
            ", isShowEquity='" + isShowEquity + '\'' +
            ", equityUrl='" + equityUrl + '\'' +
            ", equityTxt='" + equityTxt + '\'' +
            ", equityTxtUrl='" + equityTxtUrl + '\'' +
            ", bookAccount='" + bookAccount + '\'' +
            ", bookAccountUrl='" + bookAccountUrl + '\'' +
            ", bookNoteCount='" + bookNoteCount + '\'' +
            ", isNewBadge='" + isNewBadge + '\'' +
            ", listenTime='" + listenTime + '\'' +
            ", clockDays='" + clockDays + '\'' +
            ", maxCoupon='" + maxCoupon + '\'' +
            '}';
    }

    /**
     * Turns null into an empty string so callers can call equals or length without a null check;
     * an empty string from JSON stays empty.
     */
    public String getIsFriendVip() {
        return isFriendVip == null ? "" : isFriendVip;
    }

    /**
     * Same null-to-empty rule as getIsFriendVip, which keeps a missing introduction safe to show
     * in text views.
     */
    public String getIntroduction() {
        return introduction == null ? "" : introduction;
    }

    public void setIsFriendVip(String isFriendVip) {
        this.isFriendVip = isFriendVip;
    }

    /**
     * Unlike the two getters above, this one and the remaining plain getters return null when the
     * JSON lacked the key or the field was never set.
     */
    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContinuousLoginDays() {
        return continuousLoginDays;
    }

    public String getContinuousLearnDays() {
        return continuousLearnDays;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getLearnTime() {
        return learnTime;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getMember() {
        return member;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getGender() {
        return gender;
    }

    public UserEntity setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public String getCoin() {
        return coin;
    }

    public String getScore() {
        return score;
    }

    public String getFinishedCoursesCount() {
        return finishedCoursesCount;
    }

    public String getLearnTimeHours() {
        return learnTimeHours;
    }

    public String getUnreadMessages() {
        return unreadMessages;
    }

    public String getVipType() {
        return vipType;
    }

    public String getVipExpireDays() {
        return vipExpireDays;
    }

    public String getIsVipExpire() {
        return isVipExpire;
    }

    public String getVipExpireDate() {
        return vipExpireDate;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getOldVipType() {
        return oldVipType;
    }

    public String getVipLeftDays() {
        return vipLeftDays;
    }


    /**
     * Setters from here on return void, so they cannot be chained the way the earlier group can.
     */
    public void setOldVipType(String oldVipType) {
        this.oldVipType = oldVipType;
    }


    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public void setVipExpireDays(String vipExpireDays) {
        this.vipExpireDays = vipExpireDays;
    }

    public void setIsVipExpire(String isVipExpire) {
        this.isVipExpire = isVipExpire;
    }

    public void setVipExpireDate(String vipExpireDate) {
        this.vipExpireDate = vipExpireDate;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setVipLeftDays(String vipLeftDays) {
        this.vipLeftDays = vipLeftDays;
    }

    public String getIsLimitedShowDate() {
        return isLimitedShowDate;
    }

    public void setIsLimitedShowDate(String isLimitedShowDate) {
        this.isLimitedShowDate = isLimitedShowDate;
    }

    public String getIsLimitedShowDateTxt() {
        return isLimitedShowDateTxt;
    }

    public void setIsLimitedShowDateTxt(String isLimitedShowDateTxt) {
        this.isLimitedShowDateTxt = isLimitedShowDateTxt;
    }

    public String getIsShowEquity() {
        return isShowEquity;
    }

    public void setIsShowEquity(String isShowEquity) {
        this.isShowEquity = isShowEquity;
    }

    public String getEquityUrl() {
        return equityUrl;
    }

    public void setEquityUrl(String equityUrl) {
        this.equityUrl = equityUrl;
    }

    public String getEquityTxt() {
        return equityTxt;
    }

    public void setEquityTxt(String equityTxt) {
        this.equityTxt = equityTxt;
    }

    public String getEquityTxtUrl() {
        return equityTxtUrl;
    }

    public void setEquityTxtUrl(String equityTxtUrl) {
        this.equityTxtUrl = equityTxtUrl;
    }

    public String getBookAccount() {
        return bookAccount;
    }

    public void setBookAccount(String bookAccount) {
        this.bookAccount = bookAccount;
    }

    public String getBookAccountUrl() {
        return bookAccountUrl;
    }

    public void setBookAccountUrl(String bookAccountUrl) {
        this.bookAccountUrl = bookAccountUrl;
    }

    public void setBookNoteCount(String bookNoteCount) {
        this.bookNoteCount = bookNoteCount;
    }

    public String getIsNewBadge() {
        return isNewBadge;
    }

    public void setIsNewBadge(String isNewBadge) {
        this.isNewBadge = isNewBadge;
    }

    public String getListenTime() {
        return listenTime;
    }

    /**
     * Hands the raw listenTime text to NumberParser.parseInt for the int form; getListenTime above
     * returns the unparsed string.
     */
    public int getListenTimeInt() {
        return NumberParser.parseInt(listenTime);
    }

    public void setListenTime(String listenTime) {
        this.listenTime = listenTime;
    }

    public String getClockDays() {
        return clockDays;
    }

    public void setClockDays(String clockDays) {
        this.clockDays = clockDays;
    }

    public String getMaxCoupon() {
        return maxCoupon;
    }

    public void setMaxCoupon(String maxCoupon) {
        this.maxCoupon = maxCoupon;
    }

    /**
     * Nested Parcelable for the light_point JSON object, holding four strings parceled in the
     * order isShow, title, balance, url.
     */
    public static class LightPointEntry implements Parcelable {
        @SerializedName("is_show")
        private String isShow;

        @SerializedName("title")
        private String title;

        @SerializedName("balance")
        private String balance;

        @SerializedName("url")
        private String url;

        /**
         * Kept explicitly because the Parcel constructor below would otherwise leave the class
         * without a no-argument constructor.
         */
        public LightPointEntry() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel layout for the entry; it must stay in step with the reads in the constructor
         * below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.isShow);
            dest.writeString(this.title);
            dest.writeString(this.balance);
            dest.writeString(this.url);
        }

        /**
         * Reads the four strings back in the same order writeToParcel wrote them.
         */
        public LightPointEntry(Parcel in) {
            this.isShow = in.readString();
            this.title = in.readString();
            this.balance = in.readString();
            this.url = in.readString();
        }

        public static final Parcelable.Creator<LightPointEntry> CREATOR = new Parcelable.Creator<LightPointEntry>() {
            @Override
            public LightPointEntry createFromParcel(Parcel source) {
                return new LightPointEntry(source);
            }

            @Override
            public LightPointEntry[] newArray(int size) {
                return new LightPointEntry[size];
            }
        };

        /**
         * Returned raw, so the value can be null when the key is absent.
         */
        public String getIsShow() {
            return isShow;
        }

        public String getTitle() {
            // Falls back to a fixed label when title is null or empty, so the entry always has
            // text to show; a whitespace-only title such as " " is not empty to TextUtils and is
            // returned unchanged.
            return TextUtils.isEmpty(title) ? "灵光值" : title;
        }

        public String getBalance() {
            // Defaults to "0.00" for null or "", so an object without a balance shows 0.00; any
            // other text, numeric or not, passes through unchanged.
            return TextUtils.isEmpty(balance) ? "0.00" : balance;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Can return null when the JSON had no vip_act_data object.
     */
    public VipActDataEntity getVipActData() {
        return vipActData;
    }

    public void setVipActData(VipActDataEntity vipActData) {
        this.vipActData = vipActData;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    /**
     * Can return null when light_point was absent, so the defaults in getTitle and getBalance
     * apply only once an entry exists.
     */
    public LightPointEntry getLightPoint() {
        return lightPoint;
    }

    public void setLightPoint(LightPointEntry lightPoint) {
        this.lightPoint = lightPoint;
    }
}
