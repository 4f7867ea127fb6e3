/*
 * Gathers registration fields (phone, code, area_code, avatar, nickname, password, type, apiToken
 * and openid) as public fields that Gson maps to the listed JSON keys. Callers either use the
 * six-argument constructor or start from the empty one and chain setters, because most setters
 * return this. writeToParcel and the Parcel constructor copy the nine strings in one fixed order,
 * so the object can travel between Android components.
 */
package com.elrelor.android.entity.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 注册参数
 */

public class RegisterParams implements Parcelable {

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays.
     */
    public static final Creator<RegisterParams> CREATOR = new Creator<RegisterParams>() {
        @Override
        public RegisterParams createFromParcel(Parcel source) {
            return new RegisterParams(source);
        }

        @Override
        public RegisterParams[] newArray(int size) {
            return new RegisterParams[size];
        }
    };

    /**
     * The fields are public as well as having getters, so code can read or assign them directly
     * without going through the setters.
     */
    @SerializedName("phone")
    public String phone;
    @SerializedName("code")
    public String code;
    @SerializedName("area_code")
    public String area_code;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("password")
    public String password;
    @SerializedName("type")
    public String type;
    @SerializedName("api_token")
    public String apiToken;
    @SerializedName("openid")
    public String openid;

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }

    public String getArea_code() {
        return area_code;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public String getType() {
        return type;
    }

    public String getApiToken() {
        return apiToken;
    }

    public String getOpenid() {
        return openid;
    }

    public RegisterParams setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public RegisterParams setCode(String code) {
        this.code = code;
        return this;
    }

    /**
     * Unlike most setters here, this returns void. It cannot sit inside a chain of setter calls
     * and must be called as a separate statement.
     */
    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public RegisterParams setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public RegisterParams setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public RegisterParams setPassword(String password) {
        this.password = password;
        return this;
    }

    public RegisterParams setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Returns void like setArea_code, so it ends any setter chain.
     */
    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public RegisterParams setOpenid(String openid) {
        this.openid = openid;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read these nine strings in the same order. Writing a field
        // at a new position without mirroring it there would shift every later value into the
        // wrong field.
        dest.writeString(this.phone);
        dest.writeString(this.code);
        dest.writeString(this.area_code);
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
        dest.writeString(this.password);
        dest.writeString(this.type);
        dest.writeString(this.apiToken);
        dest.writeString(this.openid);
    }

    /**
     * Leaves all nine fields null until the setters fill them.
     */
    public RegisterParams() {
    }

    /**
     * code, type and apiToken are not parameters and stay null until their setters run. area_code
     * is the second parameter, right after phone.
     */
    public RegisterParams(String phone, String area_code, String avatar, String nickname, String password,
                          String openid) {
        this.phone = phone;
        this.area_code = area_code;
        this.avatar = avatar;
        this.nickname = nickname;
        this.password = password;
        this.openid = openid;
    }

    /**
     * Mirrors writeToParcel field for field. For example, the third string read lands in area_code
     * because area_code was the third one written.
     */
    public RegisterParams(Parcel in) {
        this.phone = in.readString();
        this.code = in.readString();
        this.area_code = in.readString();
        this.avatar = in.readString();
        this.nickname = in.readString();
        this.password = in.readString();
        this.type = in.readString();
        this.apiToken = in.readString();
        this.openid = in.readString();
    }

    @Override
    public String toString() {
        return "RegisterParams{" +
                "phone='" + phone + '\'' +
                ", code='" + code + '\'' +
                ", area_code='" + area_code + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", password='" + password + '\'' +
                ", type='" + type + '\'' +
                ", apiToken='" + apiToken + '\'' +
                ", openid='" + openid + '\'' +
                '}';
    }
}
