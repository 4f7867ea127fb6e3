/*
 * Bundles the article to play with the restart flag, so both travel together as one object; the
 * flag stays false until setReNew(true).
 */
package com.elrelor.android.newFramework.model.bean;

public class MainPlayBean {
    //播放的文章
    private ArticleBean articleBean;
    //播放是否重新开始
    private boolean isReNew;

    public ArticleBean getArticleBean() {
        return articleBean;
    }

    public boolean isReNew() {
        return isReNew;
    }

    public void setArticleBean(ArticleBean articleBean) {
        this.articleBean = articleBean;
    }

    public void setReNew(boolean reNew) {
        isReNew = reNew;
    }
}
