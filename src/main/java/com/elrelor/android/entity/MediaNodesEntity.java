/*
 * Holds two string lists, times and descriptions, that Gson reads from JSON and that move between
 * components as a Parcelable. The setters return the instance so calls can be chained.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MediaNodesEntity implements Parcelable {
    public static final Creator<MediaNodesEntity> CREATOR = new Creator<MediaNodesEntity>() {
        @Override
        public MediaNodesEntity createFromParcel(Parcel in) {
            return new MediaNodesEntity(in);
        }

        @Override
        public MediaNodesEntity[] newArray(int size) {
            return new MediaNodesEntity[size];
        }
    };
    @SerializedName(value = "times")
    private List<String> times;
    @SerializedName(value = "descriptions")
    private List<String> descriptions;

    /**
     * Reads the two lists in the order writeToParcel wrote them. A null list written with
     * writeStringList comes back as null from createStringArrayList, not as an empty list.
     */
    public MediaNodesEntity(Parcel in) {
        times = in.createStringArrayList();
        descriptions = in.createStringArrayList();
    }

    @Override
    public String toString() {
        // Puts each list's own toString between single quotes. For example, times ["00:10",
        // "01:20"] prints as times='[00:10, 01:20]', and a null list prints as 'null'.
        return "MediaNodesEntity{" +
                "times='" + times + '\'' +
                ", descriptions='" + descriptions + '\'' +
                '}';
    }

    public MediaNodesEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.times);
        dest.writeStringList(this.descriptions);
    }

    public List<String> getDescriptions() {
        return descriptions;
    }

    public List<String> getTimes() {
        return times;
    }

    /**
     * Returns this so calls chain, as in new MediaNodesEntity().setTimes(t).setDescriptions(d).
     */
    public MediaNodesEntity setDescriptions(List<String> descriptions) {
        this.descriptions = descriptions;
        return this;
    }

    public MediaNodesEntity setTimes(List<String> times) {
        this.times = times;
        return this;
    }
}
