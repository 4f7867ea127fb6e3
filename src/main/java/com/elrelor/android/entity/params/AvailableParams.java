/*
 * Bundles an id, a list of AvailableEntity items and two flags so they can pass between Android
 * components as a Parcel. Setters return this for chaining, and the static toAvailableParams
 * builds an instance in one call. The Parcel holds id, mIsFm, the list and isPlayIntroNow in that
 * order, and the Parcel constructor has to read them in the same order.
 */
package com.elrelor.android.entity.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrelor.android.entity.AvailableEntity;

import java.util.List;

public class AvailableParams implements Parcelable {
    private String id;
    private List<AvailableEntity> availableListEntities;
    private boolean isPlayIntroNow;
    private boolean mIsFm;

    public AvailableParams() {
    }

    /**
     * Stores dfate as id and isAvailable as isPlayIntroNow. mIsFm is not set here, so it stays
     * false.
     */
    public static AvailableParams toAvailableParams(String dfate, boolean isAvailable, List<AvailableEntity> availableListEntities) {
        return new AvailableParams().setId(dfate)
                .setAvailableListEntities(availableListEntities)
                .setPlayIntroNow(isAvailable);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // Each boolean goes into the Parcel as one byte, 1 for true and 0 for false. On reading,
        // any byte other than 0 counts as true.
        dest.writeByte(this.mIsFm ? (byte) 1 : (byte) 0);
        // writeTypedList writes each AvailableEntity through its own Parcelable code.
        // createTypedArrayList rebuilds the list with AvailableEntity.CREATOR, and a null list
        // comes back as null.
        dest.writeTypedList(this.availableListEntities);
        dest.writeByte(this.isPlayIntroNow ? (byte) 1 : (byte) 0);
    }

    /**
     * The reads follow the write order exactly. Swapping two of them would feed a flag byte into
     * the list reader, or list data into a flag.
     */
    public AvailableParams(Parcel in) {
        this.id = in.readString();
        this.mIsFm = in.readByte() != 0;
        this.availableListEntities = in.createTypedArrayList(AvailableEntity.CREATOR);
        this.isPlayIntroNow = in.readByte() != 0;
    }

    public static final Creator<AvailableParams> CREATOR = new Creator<AvailableParams>() {
        @Override
        public AvailableParams createFromParcel(Parcel source) {
            return new AvailableParams(source);
        }

        @Override
        public AvailableParams[] newArray(int size) {
            return new AvailableParams[size];
        }
    };

    public List<AvailableEntity> getAvailableListEntities() {
        return availableListEntities;
    }

    public String getId() {
        return id;
    }

    public boolean isPlayIntroNow() {
        return isPlayIntroNow;
    }

    public boolean ismIsFm() {
        return mIsFm;
    }

    public AvailableParams setAvailableListEntities(List<AvailableEntity> availableListEntities) {
        this.availableListEntities = availableListEntities;
        return this;
    }

    public AvailableParams setId(String is) {
        this.id = is;
        return this;
    }

    public AvailableParams setPlayIntroNow(boolean playIntroNow) {
        isPlayIntroNow = playIntroNow;
        return this;
    }

    public AvailableParams setmIsFm(boolean mIsFm) {
        this.mIsFm = mIsFm;
        return this;
    }

    @Override
    public String toString() {
        return "AvailableParams{" +
                "id='" + id + '\'' +
                ", availableListEntities=" + availableListEntities +
                ", isPlayIntroNow=" + isPlayIntroNow +
                '}';
    }
}
