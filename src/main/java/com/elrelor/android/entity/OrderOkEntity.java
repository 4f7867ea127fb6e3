/*
 * Holds a display payload attached to an OrderEntity: two image variants, a title and body text,
 * up to two buttons each with a title and URL, a list of VipPopEntity entries and a group of
 * added-point fields. Gson fills these from the SerializedName keys, and the object crosses
 * Android components as a Parcelable. orderEntityJson and orderOkNull have no JSON key and change
 * only through their setters. writeToParcel and the Parcel constructor walk the fields in the same
 * order, which here follows declaration order, so a change on one side must be mirrored on the
 * other.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderOkEntity implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;   //白色图片
    @SerializedName("black_image")
    private String blackImage;  //黑色图片
    @SerializedName("url")
    private String url;
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;   //标题
    @SerializedName("text")
    private String text;    //正文
    @SerializedName("btn1_title")
    private String btn1Title;
    @SerializedName("btn1_url")
    private String btn1Url;
    @SerializedName("btn2_title")
    private String btn2Title;
    @SerializedName("btn2_url")
    private String btn2Url;
    @SerializedName("vip_pop_data")
    private List<VipPopEntity> vipPopData;  //推荐数据
    private String orderEntityJson;
    /**
     * A primitive, so it starts as false until setOrderOkNull is called. It crosses the Parcel as
     * a single byte.
     */
    private boolean orderOkNull;

    @SerializedName("is_add_light_point")
    private String isAddLightPoint;   //是否添加灵点关联卡效果
    @SerializedName("add_light_point")
    private String addLightPoint;   //添加的灵点数
    @SerializedName("add_light_point_effect_type")
    private String addLightPointEffectType; //添加的灵点效果
    @SerializedName("add_light_point_text")
    private String addLightPointText;   //添加的灵点提示文字

    public String getIsAddLightPoint() {
        return isAddLightPoint;
    }

    public void setIsAddLightPoint(String isAddLightPoint) {
        this.isAddLightPoint = isAddLightPoint;
    }

    public String getAddLightPoint() {
        return addLightPoint;
    }

    public void setAddLightPoint(String addLightPoint) {
        this.addLightPoint = addLightPoint;
    }

    public String getAddLightPointEffectType() {
        return addLightPointEffectType;
    }

    public void setAddLightPointEffectType(String addLightPointEffectType) {
        this.addLightPointEffectType = addLightPointEffectType;
    }

    public String getAddLightPointText() {
        return addLightPointText;
    }

    public void setAddLightPointText(String addLightPointText) {
        this.addLightPointText = addLightPointText;
    }

    public boolean isOrderOkNull() {
        return orderOkNull;
    }

    public void setOrderOkNull(boolean orderOkNull) {
        this.orderOkNull = orderOkNull;
    }

    public String getOrderEntityJson() {
        return orderEntityJson;
    }

    public void setOrderEntityJson(String orderEntityJson) {
        this.orderEntityJson = orderEntityJson;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setBtn1Title(String btn1Title) {
        this.btn1Title = btn1Title;
    }

    public void setBtn1Url(String btn1Url) {
        this.btn1Url = btn1Url;
    }

    public void setBtn2Title(String btn2Title) {
        this.btn2Title = btn2Title;
    }

    public void setBtn2Url(String btn2Url) {
        this.btn2Url = btn2Url;
    }

    public void setVipPopData(List<VipPopEntity> vipPopData) {
        this.vipPopData = vipPopData;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getBtn1Title() {
        return btn1Title;
    }

    public String getBtn1Url() {
        return btn1Url;
    }

    public String getBtn2Title() {
        return btn2Title;
    }

    public String getBtn2Url() {
        return btn2Url;
    }

    public List<VipPopEntity> getVipPopData() {
        return vipPopData;
    }

    public String getBlackImage() {
        return blackImage;
    }

    public void setBlackImage(String blackImage) {
        this.blackImage = blackImage;
    }


    public OrderOkEntity() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, from id through
     * addLightPointText.
     */
    public OrderOkEntity(Parcel in) {
        id = in.readString();
        image = in.readString();
        blackImage = in.readString();
        url = in.readString();
        type = in.readString();
        title = in.readString();
        text = in.readString();
        btn1Title = in.readString();
        btn1Url = in.readString();
        btn2Title = in.readString();
        btn2Url = in.readString();
        // Rebuilds each element with VipPopEntity's CREATOR. A -1 count written for a null list
        // gives back null.
        vipPopData = in.createTypedArrayList(VipPopEntity.CREATOR);
        orderEntityJson = in.readString();
        // Any non-zero byte counts as true, which matches the 1 or 0 written for the flag.
        orderOkNull = in.readByte() != 0;
        isAddLightPoint = in.readString();
        addLightPoint = in.readString();
        addLightPointEffectType = in.readString();
        addLightPointText = in.readString();
    }

    /**
     * Must stay in step with the Parcel constructor. Adding a field here without reading it there
     * shifts every later value, so orderOkNull would then be read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(image);
        dest.writeString(blackImage);
        dest.writeString(url);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(btn1Title);
        dest.writeString(btn1Url);
        dest.writeString(btn2Title);
        dest.writeString(btn2Url);
        // Writes the element count, or -1 when the list is null, followed by each element through
        // its own writeToParcel.
        dest.writeTypedList(vipPopData);
        dest.writeString(orderEntityJson);
        // The flag goes out as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (orderOkNull ? 1 : 0));
        dest.writeString(isAddLightPoint);
        dest.writeString(addLightPoint);
        dest.writeString(addLightPointEffectType);
        dest.writeString(addLightPointText);
    }

    /**
     * 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework uses this to rebuild instances and arrays from a Parcel. The constructor above
     * does the reading.
     */
    public static final Creator<OrderOkEntity> CREATOR = new Creator<OrderOkEntity>() {
        @Override
        public OrderOkEntity createFromParcel(Parcel in) {
            return new OrderOkEntity(in);
        }

        @Override
        public OrderOkEntity[] newArray(int size) {
            return new OrderOkEntity[size];
        }
    };
}
