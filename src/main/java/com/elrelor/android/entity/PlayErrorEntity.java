/*
 * Carries a playback failure as a numeric code, a media type string and a message, and can be
 * passed between Android components as a Parcelable. The setters return the same object, so a
 * failure can be built in one chained expression, as the static factory for the no-network case
 * does. The three values are parceled as an int followed by two strings.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrelor.android.R;



/**
 * 播放失败，错误提示，错误码：
 *  网络异常2200
 */

public class PlayErrorEntity implements Parcelable{
    /**
     * The third argument is stored as errorMessage, not under its parameter name.
     */
    public PlayErrorEntity(int errorCode,String errorMediaType,String errorTips){
        this.errorCode = errorCode;
        this.errorMediaType = errorMediaType;
        this.errorMessage = errorTips;
    }

    public PlayErrorEntity() {
    }
    /**
     * 错误码
     */
    private int errorCode;

    /**
     * 资源类型
     */
    private String errorMediaType;

    /**
     * 错误信息
     */
    private String errorMessage;

    /**
     * 网络未连接
     */
    public static PlayErrorEntity netWorkConnectedError(String mediaType) {

        // Builds the no-network error from code 2200 (as listed in the class comment), the given
        // media type, and the localized text of the play_not_connected string resource.
        return new PlayErrorEntity().setErrorCode(2200).setErrorMediaType(mediaType)
                .setErrorMessage(app.common.ResourceUtils.getString(R.string.play_not_connected));
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Returns this so calls can be chained. errorMediaType has no getter here and is visible only
     * through toString and the parcel.
     */
    public PlayErrorEntity setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public PlayErrorEntity setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public PlayErrorEntity setErrorMediaType(String errorMediaType) {
        this.errorMediaType = errorMediaType;
        return this;
    }

    @Override
    public String toString() {
        return "PlayErrorEntity{" +
                "errorCode=" + errorCode +
                ", errorMediaType='" + errorMediaType + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int code goes first, then the media type, then the message, and the Parcel
        // constructor reads them in that order.
        dest.writeInt(this.errorCode);
        dest.writeString(this.errorMediaType);
        dest.writeString(this.errorMessage);
    }

    public PlayErrorEntity(Parcel in) {
        this.errorCode = in.readInt();
        this.errorMediaType = in.readString();
        this.errorMessage = in.readString();
    }

    public static final Parcelable.Creator<PlayErrorEntity> CREATOR = new Parcelable.Creator<PlayErrorEntity>() {
        @Override
        public PlayErrorEntity createFromParcel(Parcel source) {
            return new PlayErrorEntity(source);
        }

        @Override
        public PlayErrorEntity[] newArray(int size) {
            return new PlayErrorEntity[size];
        }
    };
}
