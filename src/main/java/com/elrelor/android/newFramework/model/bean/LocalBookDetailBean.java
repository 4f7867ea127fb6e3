/*
 * Wraps one row of a local book listing, either a catalog entry or an article as told by type,
 * plus edit-mode and selection flags. Nothing ties type to which bean is filled, so callers set
 * type together with catalogBean or articleBean and read the matching one.
 */
package com.elrelor.android.newFramework.model.bean;

public class LocalBookDetailBean {
    private Type type;
    private CatalogBean catalogBean;
    private boolean isEdit;
    private boolean isSelect;
    private LocalArticleBean articleBean;

    public LocalArticleBean getArticleBean() {
        return articleBean;
    }

    public CatalogBean getCatalogBean() {
        return catalogBean;
    }

    public Type getType() {
        return this.type;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setArticleBean(LocalArticleBean articleBean) {
        this.articleBean = articleBean;
    }

    public void setCatalogBean(CatalogBean catalogBean) {
        this.catalogBean = catalogBean;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public enum Type {
        TypeCatalog, TypeArticle
    }
}
