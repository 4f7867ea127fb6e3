/*
 * Describes one purchase record: order subject, price, creation time, cover URLs, type fields, a
 * link, redeem title and URL, and a book payment way. The field names use snake_case with no
 * annotations, so a JSON parser that maps names directly matches keys with those same spellings.
 * Parcelable support moves records between Android components; the Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PurchaseRecordEntity implements Parcelable {
    private String id;
    private String order_subject;
    private String user_id;
    private String need_pay_price;
    private String created_at;
    private List<String> cover_urls;
    private String type;
    private String order_type;
    private String link_url;
    private String redeem_title;
    private String redeem_url;
    private String book_pay_way;

    /**
     * There is no no-argument constructor; this Parcel constructor is the only one declared. Read
     * order: id, user_id, order_subject, cover_urls, then the remaining strings. This differs from
     * the declaration order, where order_subject comes before user_id, so keep it in step with
     * writeToParcel rather than with the field list.
     */
    public PurchaseRecordEntity(Parcel in) {
        id = in.readString();
        user_id = in.readString();
        order_subject = in.readString();
        // createStringArrayList pairs with writeStringList. A null list written there comes back
        // as null, and an empty list comes back as an empty ArrayList.
        cover_urls = in.createStringArrayList();
        need_pay_price = in.readString();
        created_at = in.readString();
        type = in.readString();
        order_type = in.readString();
        link_url = in.readString();
        // The last three fields were written at the end of writeToParcel, so they are read last
        // here. Any new field must be added at the same position in both methods.
        this.redeem_title = in.readString();
        this.redeem_url = in.readString();
        this.book_pay_way = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the constructor order exactly. For example, swapping user_id and order_subject
        // here alone would place the user id into order_subject on the receiving side.
        dest.writeString(id);
        dest.writeString(user_id);
        dest.writeString(order_subject);
        dest.writeStringList(cover_urls);
        dest.writeString(need_pay_price);
        dest.writeString(created_at);
        dest.writeString(type);
        dest.writeString(order_type);
        dest.writeString(link_url);
        dest.writeString(redeem_title);
        dest.writeString(redeem_url);
        dest.writeString(book_pay_way);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds CREATOR by name when it unparcels a PurchaseRecordEntity, for example from a
     * Bundle or Intent extra.
     */
    public static final Creator<PurchaseRecordEntity> CREATOR = new Creator<PurchaseRecordEntity>() {
        @Override
        public PurchaseRecordEntity createFromParcel(Parcel in) {
            return new PurchaseRecordEntity(in);
        }

        @Override
        public PurchaseRecordEntity[] newArray(int size) {
            return new PurchaseRecordEntity[size];
        }
    };

    public String getBook_pay_way() {
        return book_pay_way;
    }

    public List<String> getCover_urls() {
        return cover_urls;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getId() {
        return id;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getNeed_pay_price() {
        return need_pay_price;
    }

    public String getOrder_subject() {
        return order_subject;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getRedeem_title() {
        return redeem_title;
    }

    public String getRedeem_url() {
        return redeem_url;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setBook_pay_way(String book_pay_way) {
        this.book_pay_way = book_pay_way;
    }

    public void setCover_urls(List<String> cover_urls) {
        this.cover_urls = cover_urls;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public void setNeed_pay_price(String need_pay_price) {
        this.need_pay_price = need_pay_price;
    }

    public void setOrder_subject(String order_subject) {
        this.order_subject = order_subject;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setRedeem_title(String redeem_title) {
        this.redeem_title = redeem_title;
    }

    public void setRedeem_url(String redeem_url) {
        this.redeem_url = redeem_url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Prints only the first six fields: id, user_id, order_subject, cover_urls, need_pay_price and
     * created_at. The type, link, redeem and payment-way fields are left out, so logs built on it
     * do not show them.
     */
    @Override
    public String toString() {
        return "PurchaseRecordEntity{" +
                "id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", order_subject='" + order_subject + '\'' +
                ", cover_urls='" + cover_urls + '\'' +
                ", need_pay_price='" + need_pay_price + '\'' +
                ", created_at='" + created_at + '\'' +
                '}';
    }
}
