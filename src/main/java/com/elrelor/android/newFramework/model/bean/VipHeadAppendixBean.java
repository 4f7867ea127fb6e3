/*
 * Holds a named, typed entry with a jump URL and three lxj link and message fields, all filled by
 * Gson. The lxj setters return this so they can be chained. The name, type and jump URL setters
 * return void.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

public class VipHeadAppendixBean {
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    /**
     * 跳转链接
     */
    @SerializedName("jump_url")
    private String jumpUrl;

    /**
     * The same three lxj keys also exist on BramevioAllBean. Each class keeps its own parsed copy.
     */
    @SerializedName("lxj_gift_url")
    private String lxjGiftUrl;

    @SerializedName("lxj_book_url")
    private String lxjBookUrl;

    @SerializedName("lxj_book_msg")
    private String lxjBookMsg;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLxjBookMsg() {
        return lxjBookMsg;
    }

    public String getLxjBookUrl() {
        return lxjBookUrl;
    }

    public String getLxjGiftUrl() {
        return lxjGiftUrl;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * Returning this allows chains such as
     * bean.setLxjBookMsg(m).setLxjBookUrl(u).setLxjGiftUrl(g). setJumpUrl, setName and setType
     * return void, so they have to be called as separate statements.
     */
    public VipHeadAppendixBean setLxjBookMsg(String lxjBookMsg) {
        this.lxjBookMsg = lxjBookMsg;
        return this;
    }

    public VipHeadAppendixBean setLxjBookUrl(String lxjBookUrl) {
        this.lxjBookUrl = lxjBookUrl;
        return this;
    }

    public VipHeadAppendixBean setLxjGiftUrl(String lxjGiftUrl) {
        this.lxjGiftUrl = lxjGiftUrl;
        return this;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
