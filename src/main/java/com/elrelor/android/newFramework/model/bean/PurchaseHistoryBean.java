/*
 * Holds one purchase-history row. The fields from order_id to pop are filled by Gson from the JSON
 * keys in their @SerializedName, while selected and itemType have no such mapping and change
 * through their setters. setItemType returns the bean itself, so a row can be typed in the same
 * expression that creates it, as in new PurchaseHistoryBean().setItemType(ItemType.TypeTip).
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PurchaseHistoryBean {
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("title")
    private String title;
    @SerializedName("total_desc")
    private String totalDesc;
    @SerializedName("real_pay_price")
    private String realPayPrice;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * can_apply is kept as a String rather than a boolean, so any check on it compares text.
     */
    @SerializedName("can_apply")
    private String canApply;
    @SerializedName("invoice_tip")
    private String invoiceTip;
    @SerializedName("image")
    private List<String> image;
    @SerializedName("pop")
    private InvoicePopBean pop;
    /**
     * Starts false on a newly constructed bean.
     */
    private boolean selected;
    private ItemType itemType;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalDesc() {
        return totalDesc;
    }

    public void setTotalDesc(String totalDesc) {
        this.totalDesc = totalDesc;
    }

    public String getRealPayPrice() {
        return realPayPrice;
    }

    public void setRealPayPrice(String realPayPrice) {
        this.realPayPrice = realPayPrice;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCanApply() {
        return canApply;
    }

    public void setCanApply(String canApply) {
        this.canApply = canApply;
    }

    public String getInvoiceTip() {
        return invoiceTip;
    }

    public void setInvoiceTip(String invoiceTip) {
        this.invoiceTip = invoiceTip;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public InvoicePopBean getPop() {
        return pop;
    }

    public void setPop(InvoicePopBean pop) {
        this.pop = pop;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ItemType getItemType() {
        return itemType;
    }

    /**
     * Returns this instead of void, unlike the other setters here, so calls can be chained.
     */
    public PurchaseHistoryBean setItemType(ItemType itemType) {
        this.itemType = itemType;
        return this;
    }

    /**
     * The four kinds a row can be tagged with through setItemType; a bean that was never tagged
     * returns null from getItemType.
     */
    public enum ItemType {
        TypeTip,
        TypeData,
        TypeDataMulti,
        TypeEmpty,
    }
}
