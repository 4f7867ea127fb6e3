/*
 * Page type nested in many of the wrappers here: it extends PageInfo with a user record under
 * vip_data and five display strings for title, subtitle, invoice notes and input correction.
 * Wrappers that declare it as PageDTO<CoursesEntity> and similar let Gson resolve T from the
 * field's declared type.
 */
package com.elrelor.android.dto;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.UserEntity;

import paging.PageInfo;

/**
 * class desc: 根pageDto
 */

public class PageDTO<T> extends PageInfo<T> {

    @SerializedName(value = "vip_data")
    private UserEntity vipData;

    @SerializedName(value = "black_invoice_desc")
    private String blackInvoiceDesc;

    /**
     * Same key as the field in SearchPageDTO.
     */
    @SerializedName(value = "input_correction_text")
    private String inputCorrectionText;

    @SerializedName(value = "invoice_desc")
    private String invoiceDesc;

    /**
     * title and subTitle have getters but no setters, so only Gson fills them, by reflection.
     */
    @SerializedName(value = "title")
    private String title;

    @SerializedName(value = "sub_title")
    private String subTitle;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getBlackInvoiceDesc() {
        return blackInvoiceDesc;
    }

    public String getInputCorrectionText() {
        return inputCorrectionText;
    }

    public String getInvoiceDesc() {
        return invoiceDesc;
    }

    public UserEntity getVipData() {
        return vipData;
    }

    public void setBlackInvoiceDesc(String blackInvoiceDesc) {
        this.blackInvoiceDesc = blackInvoiceDesc;
    }

    public void setInputCorrectionText(String inputCorrectionText) {
        this.inputCorrectionText = inputCorrectionText;
    }

    public void setInvoiceDesc(String invoiceDesc) {
        this.invoiceDesc = invoiceDesc;
    }

    public void setVipData(UserEntity vipData) {
        this.vipData = vipData;
    }
}
