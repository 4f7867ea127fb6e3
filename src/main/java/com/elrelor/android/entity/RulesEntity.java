/*
 * Holds one rule block: a title, a type and a list of detail strings. Gson fills it from JSON, and
 * it is passed between Android components as a Parcelable. The parcel constructor reads the fields
 * in the same order that writeToParcel writes them.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RulesEntity implements Parcelable {
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    @SerializedName("details")
    private List<String> details;

    public RulesEntity() {
    }

    /**
     * Reads title, then type, then details. This order must match writeToParcel, or each value
     * lands in the wrong field.
     */
    protected RulesEntity(Parcel in) {
        title = in.readString();
        type = in.readString();
        details = in.createStringArrayList();
    }

    public static final Creator<RulesEntity> CREATOR = new Creator<RulesEntity>() {
        @Override
        public RulesEntity createFromParcel(Parcel in) {
            return new RulesEntity(in);
        }

        @Override
        public RulesEntity[] newArray(int size) {
            return new RulesEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(type);
        // A null details list is written as a null marker, and createStringArrayList reads that
        // marker back as null rather than an empty list.
        dest.writeStringList(details);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getDetails() {
        return details;
    }

    public void setDetails(List<String> details) {
        this.details = details;
    }
}
