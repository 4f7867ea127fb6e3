/*
 * Declares the MVP pair for a single comment's detail. The detail, delete and share requests on
 * CommentDetailPresenter each take only a comment id. CommentDetailView answers with the detail or
 * the share bean, and has a separate error callback for each request.
 */
package app.contract;

import com.elrelor.android.entity.CommentDetailShareBean;
import com.elrelor.android.entity.CommentEntity;
import com.elrelor.android.newFramework.base.MvpContract;

public interface CommentDetailContract {
    interface CommentDetailView extends MvpContract.LoadingView {
        /**
         * 详情评论信息展示
         */
        void showCommentDetail(CommentEntity data, boolean isLoadMore);

        /**
         * 加载详情错误
         */
        void showCommentDetailError(Throwable error);

        /**
         * 展示分享的图片
         */
        void showCommentShare(CommentDetailShareBean shareBean);

        /**
         * 展示删除动态错误
         */
        void showDeleteError(Throwable error);

        /**
         * 展示分享错误
         */
        void showShareError(Throwable error);

    }

    interface CommentDetailPresenter extends MvpContract.Presenter<CommentDetailView> {

        void requestCommentDetail(int commentId);

        void requestCommentDelete(int commentId);

        void requestCommentShare(int commentId);
    }
}
