/*
 * Describes a change so that other parts of the app can update their views. It has no JSON
 * annotations and is not Parcelable. Every setter returns this, so a change can be built in one
 * chain, for example new BroacastUpdateBean().setDel(true).setArticleId(id). The flags start as
 * false, the strings and the set as null, and code as 0, until they are set.
 */
package com.elrelor.android.newFramework.model.bean;

import java.util.LinkedHashSet;

public class BroacastUpdateBean {
    /**
     * 是否删除
     */
    private boolean isDel;
    /**
     * 是否增加
     */
    private boolean isAdd;

    /*文章的id*/
    private String articleId;

    /**
     * Kept next to articleId as its own value. Neither is worked out from the other.
     */
    private String contentId;

    /*播客id*/
    private String broadcastId;

    /**
     * Stored as one string. The class does not split or check it.
     */
    private String ids;

    /**
     * Holds 0 until setCode is called, so a reader cannot tell whether 0 was set or never set.
     */
    private int code;

    private String desc;
    /*文章是否删除*/
    private boolean isDelArticle;

    /*播课的title*/
    private String broadcastTitle;

    /*是否为新建*/
    private boolean isNewCreate;

    /**
     * Starts false. Like the other flags, only its setter changes it.
     */
    private boolean isUpdateForPart;

    /*仅仅更新标题*/
    private boolean isUpdateTitle;

    /**
     * A LinkedHashSet keeps insertion order and drops duplicate strings. The field stays null
     * until setSet is called.
     */
    private LinkedHashSet<String> set;


    /**
     * Like every setter here, it returns the same instance so that calls can be chained.
     */
    public BroacastUpdateBean setDel(boolean del) {
        isDel = del;
        return this;
    }

    public boolean isDel() {
        return isDel;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public BroacastUpdateBean setAdd(boolean add) {
        isAdd = add;
        return this;
    }

    public BroacastUpdateBean setArticleId(String articleId) {
        this.articleId = articleId;
        return this;
    }

    public String getArticleId() {
        return articleId;
    }

    public BroacastUpdateBean setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public String getContentId() {
        return contentId;
    }


    public BroacastUpdateBean setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
        return this;
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public BroacastUpdateBean setIds(String ids) {
        this.ids = ids;
        return this;
    }

    public String getIds() {
        return ids;
    }

    public BroacastUpdateBean setCode(int code) {
        this.code = code;
        return this;
    }

    public int getCode() {
        return code;
    }

    public BroacastUpdateBean setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public BroacastUpdateBean setDelArticle(boolean delArticle) {
        this.isDelArticle = delArticle;
        return this;
    }

    public boolean isDelArticle() {
        return isDelArticle;
    }

    public BroacastUpdateBean setBroadcastTitle(String broadcastTitle) {
        this.broadcastTitle = broadcastTitle;
        return this;
    }

    public String getBroadcastTitle() {
        return broadcastTitle;
    }

    public BroacastUpdateBean setNewCreate(boolean newCreate) {
        isNewCreate = newCreate;
        return this;
    }

    public boolean isNewCreate() {
        return isNewCreate;
    }

    public BroacastUpdateBean setUpdateForPart(boolean updateForPart) {
        isUpdateForPart = updateForPart;
        return this;
    }

    public boolean isUpdateForPart() {
        return isUpdateForPart;
    }

    public BroacastUpdateBean setUpdateTitle(boolean updateTitle) {
        isUpdateTitle = updateTitle;
        return this;
    }

    public boolean isUpdateTitle() {
        return isUpdateTitle;
    }

    /**
     * Stores the caller's set itself, so later adds or removes on that set also show here.
     */
    public BroacastUpdateBean setSet(LinkedHashSet<String> set) {
        this.set = set;
        return this;
    }

    public LinkedHashSet<String> getSet() {
        return set;
    }
}
