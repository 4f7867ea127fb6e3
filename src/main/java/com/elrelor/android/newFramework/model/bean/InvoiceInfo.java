/*
 * Holds one invoice summary as Gson maps it from JSON, a smaller field set than InvoiceDetailInfo
 * with link_url and tag added, plus an unannotated itemType. Values stay raw strings, and
 * getItemType falls back to TypeNone when no type is set.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class InvoiceInfo {
    private ItemType itemType;

    @SerializedName("amount")
    private String amount;

    @SerializedName("content_desc")
    private String contentDesc;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("invoice_id")
    private String invoiceId;

    @SerializedName("invoice_status")
    private String invoiceStatus;

    @SerializedName("invoice_status_text")
    private String invoiceStatusText;

    @SerializedName("link_url")
    private String linkUrl;

    @SerializedName("tag")
    private String tag;

    @SerializedName("title")
    private String title;

    /**
     * Never null: an unset field reads as TypeNone.
     */
    public ItemType getItemType() {
        if (itemType == null) {
            return ItemType.TypeNone;
        }
        return itemType;
    }

    /**
     * Returns this so a bean can be tagged inline, e.g. new
     * InvoiceInfo().setItemType(ItemType.TypeTip) evaluates to that same tagged object; the setter
     * in InvoiceDetailInfo returns nothing instead.
     */
    public InvoiceInfo setItemType(ItemType itemType) {
        this.itemType = itemType;
        return this;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getInvoiceStatusText() {
        return invoiceStatusText;
    }

    public void setInvoiceStatusText(String invoiceStatusText) {
        this.invoiceStatusText = invoiceStatusText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Distinct from InvoiceDetailInfo.ItemType even though the constants match, so the two cannot
     * be mixed.
     */
    public enum ItemType {
        TypeTip,
        TypeData,
        TypeDataMulti,
        TypeEmpty,
        TypeNone;
    }
}
