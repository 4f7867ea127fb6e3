/*
 * Links a post view with a presenter that publishes text together with image URLs, a private flag
 * and a book club id. The presenter also builds Qiniu UploadOptions and can cancel an upload.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.qiniu.android.storage.UploadOptions;

import java.util.List;

public interface PostContract {
    interface PostView extends MvpContract.LoadingView {
        void onLoadingFinished();

        void onPublishSuccess(MessageData data);
    }

    interface PostPresenter extends MvpContract.Presenter<PostView> {
        void publish(String contents, List<String> imgUrls, int isPrivate, int bookclubId);

        UploadOptions createUploadOptions();

        void cancelUpload();
    }
}
