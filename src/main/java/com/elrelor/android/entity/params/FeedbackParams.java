/*
 * Collects the fields of a feedback message into one object: a numeric message type, text content,
 * order number, send date, phone, image size and a list of extra image entries. Gson serializes it
 * with the snake_case keys in the annotations, and as a Parcelable it can travel in an Intent or
 * Bundle. Callers start from the empty constructor and fill fields through setters that each
 * return this, so a whole request can be built in one chained expression. The Parcel constructor
 * rebuilds an instance by reading the same eight values in the order writeToParcel wrote them.
 */
package com.elrelor.android.entity.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedbackParams implements Parcelable {
    @SerializedName("message_type")
    private int messageType;
    @SerializedName("image_width")
    private String imageWidth;
    @SerializedName("image_height")
    private String imageHeight;
    @SerializedName("content")
    private String content;
    @SerializedName("order_number")
    private String orderNumber;
    @SerializedName("send_date")
    private String sendDate;
    @SerializedName("phone")
    private String phone;
    @SerializedName("content_ext_imgs")
    private List<String> contentExtImgs;

    public FeedbackParams() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.messageType);
        dest.writeString(this.imageWidth);
        dest.writeString(this.imageHeight);
        dest.writeString(this.content);
        dest.writeString(this.orderNumber);
        dest.writeString(this.sendDate);
        dest.writeString(this.phone);
        dest.writeStringList(this.contentExtImgs);
    }

    public FeedbackParams(Parcel in) {
        this.messageType = in.readInt();
        this.imageWidth = in.readString();
        this.imageHeight = in.readString();
        this.content = in.readString();
        this.orderNumber = in.readString();
        this.sendDate = in.readString();
        this.phone = in.readString();
        // A null list is written as a marker and comes back here as null, while an empty list
        // comes back as a new empty ArrayList.
        this.contentExtImgs = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeedbackParams> CREATOR = new Creator<FeedbackParams>() {
        @Override
        public FeedbackParams createFromParcel(Parcel source) {
            return new FeedbackParams(source);
        }

        @Override
        public FeedbackParams[] newArray(int size) {
            return new FeedbackParams[size];
        }
    };

    public String getContent() {
        return content;
    }

    public List<String> getContentExtImgs() {
        return contentExtImgs;
    }

    public String getImageHeight() {
        return imageHeight;
    }

    public String getImageWidth() {
        return imageWidth;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPhone() {
        return phone;
    }

    public String getSendDate() {
        return sendDate;
    }

    public FeedbackParams setContent(String content) {
        this.content = content;

        return this;
    }

    public FeedbackParams setContentExtImgs(List<String> contentExtImgs) {
        this.contentExtImgs = contentExtImgs;

        return this;
    }

    public FeedbackParams setImageHeight(String imageHeight) {
        this.imageHeight = imageHeight;

        return this;
    }

    public FeedbackParams setImageWidth(String imageWidth) {
        this.imageWidth = imageWidth;

        return this;
    }

    public FeedbackParams setMessageType(int messageType) {
        this.messageType = messageType;

        return this;
    }

    public FeedbackParams setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;

        return this;
    }

    public FeedbackParams setPhone(String phone) {
        this.phone = phone;

        return this;
    }

    public FeedbackParams setSendDate(String sendDate) {
        this.sendDate = sendDate;

        return this;
    }

    @Override
    public String toString() {
        return "FeedbackParams{" +
                "messageType='" + messageType + '\'' +
                ", imageWidth='" + imageWidth + '\'' +
                ", imageHeight='" + imageHeight + '\'' +
                ", content='" + content + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", sendDate='" + sendDate + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
