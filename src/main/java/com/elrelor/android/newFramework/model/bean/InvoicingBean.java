/*
 * Maps one JSON object of invoicing data onto fields through Gson, mostly strings, with classType
 * as an int and orderIds as a list of integers. Getters and setters pass values through unchanged,
 * so the tax number, amount and ids are not validated here.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvoicingBean {
    @SerializedName("amount")
    private String amount;

    /**
     * Stored beside invoiceDesc as a separate key; neither value is derived from the other.
     */
    @SerializedName("black_invoice_desc")
    private String blackInvoiceDesc;

    /**
     * A primitive, so a missing class_type leaves it at 0 rather than null, and that cannot be
     * told apart from an explicit 0.
     */
    @SerializedName("class_type")
    private int classType;

    @SerializedName("content_desc")
    private String contentDesc;

    @SerializedName("invoice_desc")
    private String invoiceDesc;

    @SerializedName("invoice_type")
    private String invoiceType;

    @SerializedName("invoice_type_text")
    private String invoiceTypeText;

    /**
     * Gson fills this with boxed integers; an absent key leaves it null, not empty, so check
     * before iterating.
     */
    @SerializedName("order_ids")
    private List<Integer> orderIds;

    @SerializedName("remark")
    private String remark;

    @SerializedName("tax_num")
    private String taxNum;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBlackInvoiceDesc() {
        return blackInvoiceDesc;
    }

    public void setBlackInvoiceDesc(String blackInvoiceDesc) {
        this.blackInvoiceDesc = blackInvoiceDesc;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public String getInvoiceDesc() {
        return invoiceDesc;
    }

    public void setInvoiceDesc(String invoiceDesc) {
        this.invoiceDesc = invoiceDesc;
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

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<Integer> getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(List<Integer> orderIds) {
        this.orderIds = orderIds;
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
}
