/*
 * Pairs a view receiving MessageData or a Throwable with a presenter typed to it whose one call
 * sends a message built from two ints and six Strings.
 */
package app.contract;

import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.base.MvpContract;

public interface MessageComposeContract {
    interface View2 extends MvpContract.LoadingView {
        void showMessageError(Throwable throwable);

        void showMessage(MessageData messageData);

    }

    interface Presenter extends MvpContract.Presenter<MessageComposeContract.View2> {
        void sendMessage(int storesubwebmodule, String fbsPublicView, String type, String path, String sound, String hash, String content, int useraddressid);

    }
}
