/*
 * Mutable event object describing one shopping cart change: an int message type and list position,
 * plus a string quantity, SKU id and type, all filled in through setters.
 */
package com.elrelor.android.newFramework.event;

// 购物车商品变化通知事件
public class CartChangeMsg {
    // 购物车变更信息
    private int msgTpye;  // 信息体通知类型
    private int pos;      // 位置
    private String num; // 数量
    private String skuId;// 要变更的SkuId
    private String type; // 类型

    public int getMsgTpye() {
        return msgTpye;
    }

    /**
     * For num, skuId and type, both the setter and the getter turn null into an empty string, so
     * readers never get null, even when no setter ran.
     */
    public String getNum() {
        return num == null ? "" : num;
    }

    public int getPos() {
        return pos;
    }

    public String getSkuId() {
        return skuId == null ? "" : skuId;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setMsgTpye(int msgTpye) {
        this.msgTpye = msgTpye;
    }

    public void setNum(String num) {
        this.num = num == null ? "" : num;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId == null ? "" : skuId;
    }

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }
}
