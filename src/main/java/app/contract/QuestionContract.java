/*
 * Pairs a question view with a presenter typed to it. The presenter returns a question item list
 * for a position directly, and it refreshes or loads more. The view receives top buttons, tabs or
 * a full map.
 */
package app.contract;

import com.elrelor.android.newFramework.model.bean.QuestionTopBtnBean;
import com.elrelor.android.newFramework.model.bean.QustionItemBean;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.Hashtable;
import java.util.List;

public interface QuestionContract {
    interface Presenter extends MvpContract.Presenter<QuestionContract.View2> {
        List<QustionItemBean> getQuestionItems(int pos);

        void refreshQuestions();

        void loadMoreQuestions();
    }

    interface View2 extends MvpContract.LoadingView {
        void showTopButtons(List<QuestionTopBtnBean> topDatas, List<String> datas);

        void showTopTabs(List<QuestionTopBtnBean> topDatas, List<String> datas);

        /**
         * Items are grouped in a Hashtable keyed by Integer, and each key maps to its own
         * QustionItemBean list.
         */
        void showQuestionMap(List<QuestionTopBtnBean> topDatas, List<String> datas, Hashtable<Integer, List<QustionItemBean>> hashtable);
    }
}
