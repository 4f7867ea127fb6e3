/*
 * Holds two lists that Gson parses from the question_tab and top_btn keys. Either list stays null
 * when its key is absent, and the getters hand back the stored lists themselves.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedHelpSelfBean {

    @SerializedName("question_tab")
    private List<QuestionTabBean> questionTab;
    @SerializedName("top_btn")
    private List<QuestionTopBtnBean> topBtn;

    public List<QuestionTabBean> getQuestionTab() {
        return questionTab;
    }

    public List<QuestionTopBtnBean> getTopBtn() {
        return topBtn;
    }

    public void setQuestionTab(List<QuestionTabBean> questionTab) {
        this.questionTab = questionTab;
    }

    public void setTopBtn(List<QuestionTopBtnBean> topBtn) {
        this.topBtn = topBtn;
    }
}
