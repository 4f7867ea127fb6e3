/*
 * Pairs a ContentDataBean with a BramevioBean.ItemType tag. Neither field has a @SerializedName,
 * and both start null on a new instance.
 */
package com.elrelor.android.newFramework.model.bean;


public class SalonInfoBean {
    private ContentDataBean contentDataBean;
    private BramevioBean.ItemType itemType;

    public ContentDataBean getContentDataBean() {
        return contentDataBean;
    }

    public void setContentDataBean(ContentDataBean contentDataBean) {
        this.contentDataBean = contentDataBean;
    }

    public BramevioBean.ItemType getItemType() {
        return itemType;
    }

    public void setItemType(BramevioBean.ItemType itemType) {
        this.itemType = itemType;
    }
}
