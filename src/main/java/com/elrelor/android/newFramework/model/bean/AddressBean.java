/*
 * Shipping-address model that Gson fills and Android passes between components as a Parcelable,
 * with a nested list of ExpressInfo entries. Flags such as is_default and is_batch stay as the raw
 * strings from JSON. The parcel constructor and writeToParcel must list the fields in the same
 * order.
 */
package com.elrelor.android.newFramework.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AddressBean implements Parcelable {
    @SerializedName("address_id")
    private String addressId;
    @SerializedName("real_name")
    private String realName;
    @SerializedName("phone")
    private String phone;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("district")
    private String district;
    @SerializedName("address")
    private String address;
    /**
     * Kept as the JSON string. No conversion to a boolean happens in this class.
     */
    @SerializedName("is_default")
    private String isDefault;
    @SerializedName("is_batch")
    private String isBatch;
    private boolean select;
    @SerializedName("express_data")
    private List<ExpressInfo> expressData;

    public AddressBean() {
    }

    /**
     * Reads nine strings, then a byte, then the list, in the order writeToParcel writes them. A
     * mismatch shifts every later field.
     */
    protected AddressBean(Parcel in) {
        addressId = in.readString();
        realName = in.readString();
        phone = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        address = in.readString();
        isDefault = in.readString();
        isBatch = in.readString();
        // The boolean travels as a byte, and any nonzero value reads as true, matching the 1 or 0
        // written below.
        select = in.readByte() != 0;
        // Needs ExpressInfo.CREATOR to rebuild the elements. This gives a new list, or null if a
        // null list was written.
        expressData = in.createTypedArrayList(ExpressInfo.CREATOR);
    }

    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressId);
        dest.writeString(realName);
        dest.writeString(phone);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(address);
        dest.writeString(isDefault);
        dest.writeString(isBatch);
        // Encodes select as 1 or 0.
        dest.writeByte((byte) (select ? 1 : 0));
        // Writes a null-list marker when expressData is null. Otherwise each ExpressInfo writes
        // itself through its own writeToParcel.
        dest.writeTypedList(expressData);
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getIsBatch() {
        return isBatch;
    }

    public void setIsBatch(String isBatch) {
        this.isBatch = isBatch;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<ExpressInfo> getExpressData() {
        return expressData;
    }

    public void setExpressData(List<ExpressInfo> expressData) {
        this.expressData = expressData;
    }
}
