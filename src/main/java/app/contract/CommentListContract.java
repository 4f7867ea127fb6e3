/*
 * Declares the MVP pair for a comment list: CommentListPresenter requests a page of comments by
 * type, and CommentListView shows the list with an int advice value.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.CommentBean;

import java.util.List;

public interface CommentListContract {
    interface CommentListView extends MvpContract.LoadingView {
        void showCommentList(List<CommentBean> commentList, int advice);
    }

    interface CommentListPresenter extends MvpContract.Presenter<CommentListView> {
        void requestCommentList(String type, int page);
    }
}
