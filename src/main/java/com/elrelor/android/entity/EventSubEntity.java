/*
 * Holds subscription info for a piece of content (a content id, a boolean flag and a
 * subscribe-action string), mapped from JSON keys by Gson and passed between components as a
 * Parcelable. Setters return this, so an instance can be built in one chain, for example new
 * EventSubEntity().setContentId(id).setSubForBuy(true).
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EventSubEntity implements Parcelable {

    /**
     * isSubscribeAction keeps whatever text the JSON holds, while isSubForBuy is a primitive
     * boolean that stays false when its key is absent.
     */
    @SerializedName("is_subscribe_action")
    private String isSubscribeAction;
    @SerializedName("is_sub_for_buy")
    private boolean isSubForBuy;

    @SerializedName("content_id")
    private String contentId;

    /**
     * Leaves contentId and isSubscribeAction null and isSubForBuy false.
     */
    public EventSubEntity() {
    }

    public String getIsSubscribeAction() {
        return isSubscribeAction;
    }

    public String getContentId() {
        return contentId;
    }

    //默认是否自动订阅
    public boolean isSubForBuy() {
        return isSubForBuy;
    }

    public EventSubEntity setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public EventSubEntity setIsSubscribeAction(String isSubscribeAction) {
        this.isSubscribeAction = isSubscribeAction;
        return this;
    }

    public EventSubEntity setSubForBuy(boolean subForBuy) {
        isSubForBuy = subForBuy;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * contentId goes first, then isSubForBuy as one byte, then isSubscribeAction. The Parcel
     * constructor reads in this order and treats any nonzero byte as true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contentId);
        dest.writeByte(this.isSubForBuy ? (byte) 1 : (byte) 0);
        dest.writeString(this.isSubscribeAction);

    }

    public EventSubEntity(Parcel in) {
        this.contentId = in.readString();
        this.isSubForBuy = in.readByte() != 0;
        this.isSubscribeAction = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances, and it delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<EventSubEntity> CREATOR = new Parcelable.Creator<EventSubEntity>() {
        @Override
        public EventSubEntity createFromParcel(Parcel source) {
            return new EventSubEntity(source);
        }

        @Override
        public EventSubEntity[] newArray(int size) {
            return new EventSubEntity[size];
        }
    };
}
