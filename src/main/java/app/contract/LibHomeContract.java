/*
 * Links a library home view with a presenter that loads details and content from URLs and that
 * praises a comment or cancels the praise. A praise result returns the comment id, the list
 * position, the supports count as a string and the comment entity. Each of the two actions has its
 * own error callback.
 */
package app.contract;

import com.elrelor.android.entity.CommentEntity;
import com.elrelor.android.entity.ItemLibListEntity;
import com.elrelor.android.entity.LibDetailsEntity;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface LibHomeContract {
    interface View2 extends MvpContract.LoadingView {
        void renderItems(List<ItemLibListEntity> items);

        void onDetailsLoaded(LibDetailsEntity details);

        void onPraiseSuccess(String commentId, int position, String supportsCount, CommentEntity item);

        void onPraiseError(Throwable e);

        void onCancelPraiseSuccess(String commentId, int position, String supportsCount, CommentEntity item);

        void onCancelPraiseError(Throwable e);

        void onError(Throwable e);
    }

    interface Presenter extends MvpContract.Presenter<View2> {
        void loadDetails(String requestUrl);

        void loadContent(String url);

        void praise(String commentId, int position);

        void cancelPraise(String commentId, int position);
    }
}
