/*
 * Holds one named group of SpecBean entries: an id, a name from the JSON key "k_name" and a list
 * from the key "v". Gson fills it from JSON. When parcelled, it writes the two strings and then
 * the typed list, and the Parcel constructor reads them back in that same order.
 */
package com.elrelor.android.newFramework.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GoodsTreeBean implements Parcelable {

    public static final Creator<GoodsTreeBean> CREATOR = new Creator<GoodsTreeBean>() {
        @Override
        public GoodsTreeBean createFromParcel(Parcel source) {
            return new GoodsTreeBean(source);
        }

        @Override
        public GoodsTreeBean[] newArray(int size) {
            return new GoodsTreeBean[size];
        }
    };
    @SerializedName("id")
    private String id;
    @SerializedName("k_name")
    private String keyName;
    @SerializedName("v")
    private List<SpecBean> specBeans;

    public GoodsTreeBean(Parcel in) {
        id = in.readString();
        keyName = in.readString();
        // SpecBean.CREATOR rebuilds each item. A list that was written as null comes back null,
        // and getSpecBeans then covers that case.
        specBeans = in.createTypedArrayList(SpecBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(keyName);
        dest.writeTypedList(specBeans);
    }

    public String getId() {
        return id;
    }

    public String getKeyName() {
        return keyName;
    }

    public List<SpecBean> getSpecBeans() {
        // A null list yields a fresh empty list that is not stored, so adding items to the
        // returned list in that case does not change the bean.
        if (specBeans == null) {
            return new ArrayList<>();
        }
        return specBeans;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setSpecBeans(List<SpecBean> specBeans) {
        this.specBeans = specBeans;
    }
}
