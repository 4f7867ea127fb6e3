/*
 * Carries the answer of an app-update check, parsed by Gson from the keys in each @SerializedName,
 * and can be passed between Android components as a Parcelable. Six values are kept as Strings and
 * the description as a list of strings, and the class interprets none of them. writeToParcel and
 * the Parcel constructor share one field order, and CREATOR connects that constructor to Android's
 * unmarshalling.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 更新接口数据
 */

public class UpdateEntity implements Parcelable {

    /**
     * need_update, is_force and is_home stay raw Strings, so the caller compares whatever values
     * the server sends. A missing key leaves its field null.
     */
    @SerializedName("need_update")
    private String needUpdate;
    @SerializedName("is_force")
    private String isForce;
    @SerializedName("update_url")
    private String updateUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("version")
    private String version;
    @SerializedName("is_home")
    private String isHome;
    /**
     * desc comes from a JSON array of strings that Gson builds into the List, and a missing key
     * leaves it null.
     */
    @SerializedName("desc")
    private List<String> desc;

    public UpdateEntity() {
    }

    public List<String> getDesc() {
        return desc;
    }

    public String getIsForce() {
        return isForce;
    }

    public String getIsHome() {
        return isHome;
    }

    public String getNeedUpdate() {
        return needUpdate;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setDesc(List<String> desc) {
        this.desc = desc;
    }

    public void setIsForce(String isForce) {
        this.isForce = isForce;
    }

    public void setIsHome(String isHome) {
        this.isHome = isHome;
    }

    public void setNeedUpdate(String needUpdate) {
        this.needUpdate = needUpdate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static final Creator<UpdateEntity> CREATOR = new Creator<UpdateEntity>() {
        @Override
        public UpdateEntity createFromParcel(Parcel in) {
            return new UpdateEntity(in);
        }

        @Override
        public UpdateEntity[] newArray(int size) {
            return new UpdateEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes six strings followed by the list, and the Parcel constructor must read them back in
     * this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(needUpdate);
        dest.writeString(isForce);
        dest.writeString(updateUrl);
        dest.writeString(title);
        dest.writeString(version);
        dest.writeString(isHome);
        // writeStringList records the list size and then each string, or a marker for a null list,
        // so the reader can tell a null list from an empty one.
        dest.writeStringList(desc);
    }

    public UpdateEntity(Parcel in) {
        needUpdate = in.readString();
        isForce = in.readString();
        updateUrl = in.readString();
        title = in.readString();
        version = in.readString();
        isHome = in.readString();
        // createStringArrayList reads what writeStringList wrote and returns an ArrayList, or null
        // if a null list was written. It must stay last because the list was written last.
        desc = in.createStringArrayList();
    }
}
