/*
 * Holds account data returned by an authentication call and lets it move between Android
 * components as a Parcelable. That data includes the api token, phone details, membership values
 * and two nested objects. Gson fills each field from the key in its @SerializedName, and most
 * values stay raw Strings that the caller must parse. Some setters return this so they can be
 * chained, while the rest return void. writeToParcel and the Parcel constructor must follow one
 * field order, and the two nested Parcelables sit at fixed positions in it.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 授权用户实体
 */
public class UserAuthEntity implements Parcelable {

    /**
     * Every scalar field is a String, including counts and flags such as finished_courses_count or
     * is_vip_expire. A JSON number such as 5 arrives as "5", and a missing key leaves the field
     * null.
     */
    @SerializedName("id")
    private String id;
    /**
     * open_id here and openid at openNewId are two distinct JSON keys kept in separate fields, and
     * setting one never changes the other.
     */
    @SerializedName("open_id")
    private String openId;
    @SerializedName("phone")
    private String phone;
    @SerializedName("is_check_code")
    private String isCheckCode;
    @SerializedName("area_code")
    private String areaCode;
    @SerializedName("api_token")
    private String apiToken;
    @SerializedName("reg_id")
    private String regId;
    @SerializedName("is_new_register")
    private String isNewRegister;
    @SerializedName("is_password")
    private String isPassword;
    @SerializedName("finished_courses_count")
    private String finishedCoursesCount;
    /**
     * Gson parses the nested user_file object into a UserEntity. The field name differs from the
     * JSON key, so the annotation is the only thing tying them together.
     */
    @SerializedName("user_file")
    private UserEntity mUserEntity;

    @SerializedName("need_bind_phone")
    private String needBindPhone;
    @SerializedName("vip_type")
    private String vipType;
    @SerializedName("vip_expire_days")
    private String vipExpireDays;
    @SerializedName("trial_card_type")
    private String trialCardType;
    @SerializedName("is_vip_expire")
    private String isVipExpire;
    @SerializedName("vip_expire_date")
    private String vipExpireDate;
    @SerializedName("openid")
    private String openNewId;
    /**
     * Gson parses user_wx_data into a UserWeChatEntity. Like mUserEntity, it is null when the key
     * is absent, and both are parceled as nested Parcelables.
     */
    @SerializedName("user_wx_data")
    private UserWeChatEntity userWxData;

    public UserAuthEntity() {
    }

    public String getApiToken() {
        return apiToken;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getFinishedCoursesCount() {
        return finishedCoursesCount;
    }

    public String getId() {
        return id;
    }

    public String getIsCheckCode() {
        return isCheckCode;
    }

    public String getIsNewRegister() {
        return isNewRegister;
    }

    public String getIsPassword() {
        return isPassword;
    }

    public String getIsVipExpire() {
        return isVipExpire;
    }

    public String getNeedBindPhone() {
        return needBindPhone;
    }

    public String getOpenId() {
        return openId;
    }

    public String getOpenNewId() {
        return openNewId;
    }

    public String getPhone() {
        return phone;
    }

    public String getRegId() {
        return regId;
    }

    public String getTrialCardType() {
        return trialCardType;
    }

    public UserEntity getUserEntity() {
        return mUserEntity;
    }

    public UserWeChatEntity getUserWxData() {
        return userWxData;
    }

    public String getVipExpireDate() {
        return vipExpireDate;
    }

    public String getVipExpireDays() {
        return vipExpireDays;
    }

    public String getVipType() {
        return vipType;
    }

    /**
     * Returns this so calls can be chained, as in setId(a).setApiToken(b).setPhone(c). Only the
     * setters whose return type is UserAuthEntity allow this, and a void setter ends a chain.
     */
    public UserAuthEntity setApiToken(String apiToken) {
        this.apiToken = apiToken;
        return this;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public UserAuthEntity setFinishedCoursesCount(String finishedCoursesCount) {
        this.finishedCoursesCount = finishedCoursesCount;
        return this;
    }

    public UserAuthEntity setId(String id) {
        this.id = id;
        return this;
    }

    public void setIsCheckCode(String isCheckCode) {
        this.isCheckCode = isCheckCode;
    }

    public void setIsNewRegister(String isNewRegister) {
        this.isNewRegister = isNewRegister;
    }

    public void setIsPassword(String isPassword) {
        this.isPassword = isPassword;
    }

    public void setIsVipExpire(String isVipExpire) {
        this.isVipExpire = isVipExpire;
    }

    public void setNeedBindPhone(String needBindPhone) {
        this.needBindPhone = needBindPhone;
    }

    public UserAuthEntity setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public UserAuthEntity setOpenNewId(String openNewId) {
        this.openNewId = openNewId;
        return this;
    }

    public UserAuthEntity setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public void setTrialCardType(String trialCardType) {
        this.trialCardType = trialCardType;
    }

    /**
     * Replaces the nested user object wholesale and returns this for chaining. Passing null is
     * allowed and is parceled as null.
     */
    public UserAuthEntity setUserEntity(UserEntity mUserEntity) {
        this.mUserEntity = mUserEntity;
        return this;
    }

    public void setUserWxData(UserWeChatEntity userWxData) {
        this.userWxData = userWxData;
    }

    public void setVipExpireDate(String vipExpireDate) {
        this.vipExpireDate = vipExpireDate;
    }

    public void setVipExpireDays(String vipExpireDays) {
        this.vipExpireDays = vipExpireDays;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    /**
     * Android finds this field by the exact name CREATOR. createFromParcel defers to the Parcel
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<UserAuthEntity> CREATOR = new Creator<UserAuthEntity>() {
        @Override
        public UserAuthEntity createFromParcel(Parcel in) {
            return new UserAuthEntity(in);
        }

        @Override
        public UserAuthEntity[] newArray(int size) {
            return new UserAuthEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here defines the parcel layout: ten strings, then mUserEntity, then seven strings,
     * then userWxData. The Parcel constructor mirrors this order field for field, so any change
     * must be made in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(openId);
        dest.writeString(phone);
        dest.writeString(isCheckCode);
        dest.writeString(areaCode);
        dest.writeString(apiToken);
        dest.writeString(regId);
        dest.writeString(isNewRegister);
        dest.writeString(isPassword);
        dest.writeString(finishedCoursesCount);
        // writeParcelable writes the class name followed by the object's own data, or a null
        // marker if mUserEntity is null, so an absent nested user comes back as null.
        dest.writeParcelable(mUserEntity, flags);
        dest.writeString(needBindPhone);
        dest.writeString(vipType);
        dest.writeString(vipExpireDays);
        dest.writeString(trialCardType);
        dest.writeString(isVipExpire);
        dest.writeString(vipExpireDate);
        dest.writeString(openNewId);
        dest.writeParcelable(userWxData, flags);
    }

    /**
     * Reading out of order shifts every later value. For example, swapping the phone and areaCode
     * reads would put the area code into phone and the phone into areaCode.
     */
    public UserAuthEntity(Parcel in) {
        id = in.readString();
        openId = in.readString();
        phone = in.readString();
        isCheckCode = in.readString();
        areaCode = in.readString();
        apiToken = in.readString();
        regId = in.readString();
        isNewRegister = in.readString();
        isPassword = in.readString();
        finishedCoursesCount = in.readString();
        // readParcelable needs a class loader to find the class named in the parcel. Passing
        // UserEntity's own loader lets the app's class be resolved rather than relying on the
        // framework's default loader.
        mUserEntity = in.readParcelable(UserEntity.class.getClassLoader());
        needBindPhone = in.readString();
        vipType = in.readString();
        vipExpireDays = in.readString();
        trialCardType = in.readString();
        isVipExpire = in.readString();
        vipExpireDate = in.readString();
        openNewId = in.readString();
        // Read last because it was written last, with the same null handling as mUserEntity.
        userWxData = in.readParcelable(UserWeChatEntity.class.getClassLoader());
    }

    /**
     * Builds a one-line dump of the fields in declaration order and calls the nested UserEntity's
     * own toString for mUserEntity.
     */
    @Override
    public String toString() {
        return "UserAuthEntity{" +
                "id='" + id + '\'' +
                ", openId='" + openId + '\'' +
                ", phone='" + phone + '\'' +
                ", isCheckCode='" + isCheckCode + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", apiToken='" + apiToken + '\'' +
                ", regId='" + regId + '\'' +
                ", isNewRegister='" + isNewRegister + '\'' +
                ", isPassword='" + isPassword + '\'' +
                ", finishedCoursesCount='" + finishedCoursesCount + '\'' +
                ", mUserEntity=" + mUserEntity +
                ", needBindPhone='" + needBindPhone + '\'' +
                ", vipType='" + vipType + '\'' +
                ", vipExpireDays='" + vipExpireDays + '\'' +
                ", trialCardType='" + trialCardType + '\'' +
                ", isVipExpire='" + isVipExpire + '\'' +
                ", vipExpireDate='" + vipExpireDate + '\'' +
                ", openNewId='" + openNewId + '\'' +
                '}';
    }
}
