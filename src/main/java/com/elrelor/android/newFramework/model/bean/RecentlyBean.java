package com.elrelor.android.newFramework.model.bean;

/**
 * Common part of the rows in the recent-listen and subscription lists: the row kind, the list
 * total and the edit/selection state.
 */
public abstract class RecentlyBean {
    protected Type dataType;
    protected int total;
    protected boolean isEdit;
    protected boolean isSelect;
    protected String dateTitle;

    public enum Type {
        TypeTopInfo,
        TypeTitle,
        TypeContent,
        TypePlayList,
        TypeArticle,
        TypeEmpty,
        TypeButtom,
    }

    public Type getDataType() {
        return dataType;
    }

    public void setDataType(Type dataType) {
        this.dataType = dataType;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public abstract String getDelDataId();
}
