/*
 * Links a speaker rank view with a presenter that loads speakers page by page; the view receives
 * the rank bean and the total page count.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.RankSpeakerBean;

public interface AuthorContract {
    interface SpeakerRankView extends MvpContract.LoadingView {
        void showSpeakerRank(RankSpeakerBean bean, int totalPage);
    }

    interface Presenter extends MvpContract.Presenter<SpeakerRankView> {
        void loadSpeakers(int page);
    }
}
