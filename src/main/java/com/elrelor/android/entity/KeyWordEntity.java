/*
 * Holds a keyword's id, name and click type. Gson fills it from the JSON keys in @SerializedName,
 * and it passes between components as a Parcelable. Setters return this so calls chain, e.g. new
 * KeyWordEntity().setId(a).setName(b).
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class KeyWordEntity implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("click_type")
    private String clickType;


    public KeyWordEntity() {
    }

    /**
     * Reads id, name, then clickType; writeToParcel must write in the same order or the fields
     * arrive swapped.
     */
    public KeyWordEntity(Parcel in) {
        id = in.readString();
        name = in.readString();
        clickType = in.readString();
    }

    public static final Creator<KeyWordEntity> CREATOR = new Creator<KeyWordEntity>() {
        @Override
        public KeyWordEntity createFromParcel(Parcel in) {
            return new KeyWordEntity(in);
        }

        @Override
        public KeyWordEntity[] newArray(int size) {
            return new KeyWordEntity[size];
        }
    };

    /**
     * Static accessor for the same CREATOR instance that Parcelable reading uses.
     */
    public static Parcelable.Creator<KeyWordEntity> getCREATOR() {
        return CREATOR;
    }

    public String getClickType() {
        return clickType;
    }

    /**
     * Returns this so further setters can follow in one expression.
     */
    public KeyWordEntity setClickType(String clickType) {
        this.clickType = clickType;
        return this;
    }

    public String getId() {
        return id;
    }

    public KeyWordEntity setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public KeyWordEntity setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.clickType);
    }

    /**
     * Debug text only; a null field prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "KeyWordEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", clickType='" + clickType + '\'' +
                '}';
    }
}
