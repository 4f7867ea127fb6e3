/*
 * Plain mutable holder with no Gson annotations or logic: it pairs an int code with three String
 * values, playId, position and articleId, each read and written through one getter and setter.
 */
package com.elrelor.android.newFramework.model.bean;

public class PlayData {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    private String playId;
    private String position;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    private String articleId;

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

}
