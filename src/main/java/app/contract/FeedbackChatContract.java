/*
 * Pairs a feedback chat view with a presenter typed to it through MvpContract.Presenter. The
 * presenter submits details, replies and tickets with long String parameter lists, loads chats,
 * clears state, counts unsent chats and hands out Qiniu UploadOptions. The view receives chat
 * data, store data and a cleared signal, and it has two error callbacks that each carry a String
 * beside the Exception.
 */
package app.contract;

import com.elrelor.android.newFramework.model.bean.ChatDataBean;
import com.elrelor.android.newFramework.model.bean.FeedBackChatBean;
import com.elrelor.android.newFramework.model.bean.FeedBackStoreBean;
import com.qiniu.android.storage.UploadOptions;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface FeedbackChatContract {
    interface View2 extends MvpContract.LoadingView {
        void showFeedbackSendError(Exception e, String useraddressid);

        void showFeedbackChat(FeedBackChatBean chatBeans, int totalit, int startime);

        void showFeedbackCleared();

        void showFeedbackError(Exception e, String useraddressid);

        void showFeedbackStore(FeedBackStoreBean feedBackStoreBean);
    }

    interface Presenter extends MvpContract.Presenter<FeedbackChatContract.View2> {
        void submitFeedbackDetail(int storesubwebmodule, String type, String mActivityid, String order_id, String expendrequest, String path2, String param2, String url, String ngoProfile);

        void loadFeedbackChats(int totalit, int page, List<ChatDataBean> chatDataBeans, String storesubwebmodule, String i, String page1);

        void clearFeedback();

        int countUnsentChats(List<ChatDataBean> chatDataBeans, String nickName, FeedBackStoreBean feedBackStoreBean);

        UploadOptions getFeedbackUploadOptions();

        void resetFeedbackMedia();

        /**
         * This takes the same nine parameters, in the same order, as submitFeedbackDetail;
         * submitFeedbackTicket below drops the last two, url and ngoProfile.
         */
        void submitFeedbackReply(int storesubwebmodule, String type, String mActivityid, String order_id, String expendrequest, String path2, String param2, String url, String ngoProfile);

        void submitFeedbackTicket(int storesubwebmodule, String type, String mActivityid, String order_id, String expendrequest, String path2, String param2);
    }
}
