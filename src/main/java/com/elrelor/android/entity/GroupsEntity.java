/*
 * Pairs two GroupsTitleEntity values that Gson reads from the "group" and "group_data" keys and
 * exposes them through plain getters and setters.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GroupsEntity implements Parcelable {
    /**
     * Both fields share the type GroupsTitleEntity but come from different JSON keys, and either
     * stays null when its key is absent.
     */
    @SerializedName("group")
    private GroupsTitleEntity group;
    @SerializedName("group_data")
    private GroupsTitleEntity groupData;

    /**
     * Android locates this CREATOR to rebuild instances, and it hands each parcel to the Parcel
     * constructor.
     */
    public static final Creator<GroupsEntity> CREATOR = new Creator<GroupsEntity>() {
        @Override
        public GroupsEntity createFromParcel(Parcel in) {
            return new GroupsEntity(in);
        }

        @Override
        public GroupsEntity[] newArray(int size) {
            return new GroupsEntity[size];
        }
    };

    public GroupsEntity(Parcel in) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public GroupsTitleEntity getGroup() {
        return group;
    }

    public GroupsTitleEntity getGroupData() {
        return groupData;
    }

    public void setGroup(GroupsTitleEntity group) {
        this.group = group;
    }

    public void setGroupData(GroupsTitleEntity groupData) {
        this.groupData = groupData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
