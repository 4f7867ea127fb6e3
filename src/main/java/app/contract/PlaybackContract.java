/*
 * Links a broadcast playback view with its presenter. The presenter loads the broadcast show and
 * the play detail, and handles messages for a target, remarks, favorites and account binding; the
 * view answers each of these with a success callback and an error callback. The presenter also
 * holds share parameters and works on an article list owned by the caller, for editing and
 * selection.
 */
package app.contract;

import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.PlayDetailBean;

import java.util.LinkedHashSet;
import java.util.List;

public interface PlaybackContract {
    interface View2 extends MvpContract.LoadingView {
        void onBroadcastShowLoaded(PlayDetailBean detail);

        void onBroadcastShowError(Exception e);

        void onPlayDetailMessage(String message);

        void onPlayDetailError(Throwable e);

        void onMessageByPairLoaded(String target, boolean pending);

        void onMessageByPairError(Throwable e);

        void onRemarkUpdated(String target);

        void onRemarkUpdateError(Throwable e);

        void onFavoriteSuccess(String articleId, boolean favorite);

        void onFavoriteError(Throwable e);

        void onBindAccountSuccess();

        void onBindAccountError(Throwable e);

        /**
         * Both this callback and collectSelectedIds take the caller's list and set and return
         * nothing.
         */
        void onSelectedIdsCollected(List<PlayDetailBean.DataBean.ArticlesBean> articles, LinkedHashSet<String> selectedIds);
    }

    interface Presenter extends MvpContract.Presenter<View2> {
        void loadBroadcastShow(String broadcastId, boolean editing);

        void loadPlayDetail(String broadcastId);

        void loadMessageByPair(String target, String standpoint);

        void updateRemark(String remark, String articleId);

        void addFavorite(String itemId, String itemType);

        void bindAccount(String broadcastId, String videoId);

        boolean isArticleListened(List<PlayDetailBean.DataBean.ArticlesBean> articles, String articleId);

        void setAllSelected(List<PlayDetailBean.DataBean.ArticlesBean> articles, boolean selected);

        /**
         * A LinkedHashSet holds each id only once and iterates in the order the ids were added.
         */
        void collectSelectedIds(List<PlayDetailBean.DataBean.ArticlesBean> articles, LinkedHashSet<String> selectedIds);

        String joinArticleIds(List<PlayDetailBean.DataBean.ArticlesBean> articles);

        String joinIds(LinkedHashSet<String> selectedIds);

        /**
         * articleIds is a single string, the same type that joinArticleIds and joinIds return.
         */
        void removeArticles(List<PlayDetailBean.DataBean.ArticlesBean> articles, String articleIds);

        void exitEditMode(List<PlayDetailBean.DataBean.ArticlesBean> articles, boolean editing);

        ShareParams getShareParams();

        void setShareUid(String shareUid);
    }
}
