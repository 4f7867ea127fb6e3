/*
 * Holds one tab of question items: its name and its list of QustionItemBean, which Gson reads from
 * tab_name and list. Either one is null when its key is absent.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class QuestionTabBean {
    @SerializedName("tab_name")
    private String tabName;
    @SerializedName("list")
    private List<QustionItemBean> list;

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public List<QustionItemBean> getList() {
        return list;
    }

    public void setList(List<QustionItemBean> list) {
        this.list = list;
    }
}
