/*
 * Pairs a message view with a presenter typed to it that sends picture selector LocalMedia items,
 * returns Qiniu UploadOptions and clears media.
 */
package app.contract;

import com.elrelor.android.newFramework.model.bean.MessageData;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.storage.UploadOptions;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface MessageMediaContract {
    interface View2 extends MvpContract.LoadingView {
        void showMessageReceived(MessageData messageData);

        void showMessageSent();
    }

    interface Presenter extends MvpContract.Presenter<View2> {
        /**
         * receiverId is the String and receiverId1 the int; both are passed in the same call.
         */
        void sendMessageWithMedia(String mobile, String receiverId, List<LocalMedia> localMediaList, int receiverId1, int unclearable);
        UploadOptions getUploadOptions();
        void clearMedia();
    }

}
