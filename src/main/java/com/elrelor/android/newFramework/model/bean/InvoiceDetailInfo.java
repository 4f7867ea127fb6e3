/*
 * Holds one invoice's full details as Gson maps them from JSON, each annotated field bound to the
 * snake_case key in its @SerializedName, plus an itemType that no annotation names. All values,
 * amount and creation time included, stay raw strings that the getters and setters pass through
 * unchanged, so nothing is parsed or checked here. The nested ItemType tags what kind of entry an
 * instance stands for, and getItemType reports TypeNone whenever no tag has been set.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class InvoiceDetailInfo {
    private ItemType itemType;

    @SerializedName("amount")
    private String amount;

    @SerializedName("content_desc")
    private String contentDesc;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("customer_text")
    private String customerText;

    @SerializedName("customer_url")
    private String customerUrl;

    @SerializedName("email")
    private String email;

    @SerializedName("invoice_id")
    private String invoiceId;

    /**
     * The raw status code and its display wording in invoiceStatusText come from separate keys,
     * and nothing here keeps them in step; the same holds for invoiceType with invoiceTypeText and
     * type with typeText.
     */
    @SerializedName("invoice_status")
    private String invoiceStatus;

    @SerializedName("invoice_status_text")
    private String invoiceStatusText;

    @SerializedName("invoice_type")
    private String invoiceType;

    @SerializedName("invoice_type_text")
    private String invoiceTypeText;

    @SerializedName("reject_message")
    private String rejectMessage;

    @SerializedName("remark")
    private String remark;

    @SerializedName("tax_num")
    private String taxNum;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    @SerializedName("type_text")
    private String typeText;

    /**
     * Never returns null: an unset field reads as TypeNone, so a freshly parsed bean yields
     * TypeNone and callers can switch on the result without a null check.
     */
    public ItemType getItemType() {
        if (itemType == null) {
            return ItemType.TypeNone;
        }
        return itemType;
    }

    /**
     * Passing null is accepted and makes getItemType report TypeNone again.
     */
    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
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

    public String getCustomerText() {
        return customerText;
    }

    public void setCustomerText(String customerText) {
        this.customerText = customerText;
    }

    public String getCustomerUrl() {
        return customerUrl;
    }

    public void setCustomerUrl(String customerUrl) {
        this.customerUrl = customerUrl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceTypeText() {
        return invoiceTypeText;
    }

    public void setInvoiceTypeText(String invoiceTypeText) {
        this.invoiceTypeText = invoiceTypeText;
    }

    public String getRejectMessage() {
        return rejectMessage;
    }

    public void setRejectMessage(String rejectMessage) {
        this.rejectMessage = rejectMessage;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTaxNum() {
        return taxNum;
    }

    public void setTaxNum(String taxNum) {
        this.taxNum = taxNum;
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

    public String getTypeText() {
        return typeText;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    /**
     * A type of its own, separate from InvoiceInfo.ItemType despite the same constant names, so
     * values of one cannot be assigned to the other; TypeNone doubles as the fallback for an unset
     * field.
     */
    public enum ItemType {
        TypeTip,
        TypeData,
        TypeDataMulti,
        TypeEmpty,
        TypeNone;
    }
}
