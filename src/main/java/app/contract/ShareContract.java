/*
 * Pairs a share view with a presenter typed to it. shareArticle takes an image URL, a
 * PlayerHistoryRecordBean and an ArticleBean, and shareLyric takes three Strings. The view
 * receives ShareParams with a boolean, lyric data, or one of three Throwable callbacks.
 */
package app.contract;

import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.LyricDataBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.newFramework.base.MvpContract;

public interface ShareContract {
    interface View2 extends MvpContract.LoadingView {
        void showShareDialog(ShareParams shareParams, boolean isArithmetic);

        void showShareError(Throwable throwable);

        void showShareFailure(Throwable throwable);

        void showLyric(LyricDataBean data);

        void showLyricError(Throwable throwable);

    }

    interface Presenter extends MvpContract.Presenter<View2> {
        void shareArticle(String imgUrl, PlayerHistoryRecordBean item, ArticleBean albumContentlistBeans);

        void shareLyric(String refreshtoken, String lastId, String lyric);
    }
}
