/*
 * One row of the player's chapter list, holding either a catalog or an article, with type telling
 * which of the two bean fields to read.
 */
package com.elrelor.android.newFramework.model.bean;

/**
 * 描述：播放详情目录列表的条目（目录或文章）
 */

public class PlayerChapterListBean {

    /**
     * @describe   表示类型的枚举变量  表示当前item 的类型
     */
    public  enum  Type{
        /**
         * Compare against these constants with == or switch.
         */
        TypeCatalog, TypeArticle
    }

    /**
     * setType and the bean setters are independent, so callers set both together.
     */
    private CatalogBean catalogBean;
    private ArticleBean articleBean;
    private Type type;

    public ArticleBean getArticleBean() {
        return articleBean;
    }

    public CatalogBean getCatalogBean() {
        return catalogBean;
    }

    public Type getType() {
        return type;
    }

    public void setArticleBean(ArticleBean articleBean) {
        this.articleBean = articleBean;
    }

    public void setCatalogBean(CatalogBean catalogBean) {
        this.catalogBean = catalogBean;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
