/*
 * Pairs a view that takes one AuthorBean and a list of SpeakerDetailBean items with a presenter,
 * typed to that view, whose single request takes a String named content.
 */
package app.contract;

import com.elrelor.android.newFramework.model.bean.AuthorBean;
import com.elrelor.android.newFramework.model.bean.SpeakerDetailBean;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface AuthorContract2 {
    interface View2 extends MvpContract.LoadingView {
        void showAuthor(AuthorBean authorBean);

        void showSpeakers(List<SpeakerDetailBean> speakerDetailBeans);
    }

    interface Presenter extends MvpContract.Presenter<AuthorContract2.View2> {
        void loadAuthor(String content);
    }
}
