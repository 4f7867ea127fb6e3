/*
 * Declares the MVP pair for broadcasts. Each of the four presenter requests (list, search, message
 * and catalog) has a matching success and error callback on BroadcastView. getBroadcastParams
 * returns a map of string parameters for a folder name.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.BroadcastData;
import com.elrelor.android.newFramework.model.bean.BroadcastSearchBean;
import com.elrelor.android.newFramework.model.bean.CatalogInfo;
import com.elrelor.android.newFramework.model.bean.MessageData;

import java.util.HashMap;
import java.util.List;

public interface BroadcastContract2 {
    interface BroadcastView extends MvpContract.LoadingView {
        void showBroadcastList(List<BroadcastData> list, int total, int lastId);

        void showBroadcastError(Throwable e);

        void showBroadcastSearch(List<BroadcastSearchBean> list, int total, int lastId, String keyword);

        void showBroadcastSearchError(Throwable e);

        void showBroadcastMessage(MessageData data, String message);

        void showBroadcastMessageError(Throwable e);

        void showBroadcastCatalog(List<BroadcastData> list, int total, int page, List<CatalogInfo> info, String recommend);

        void showBroadcastCatalogError(Throwable e);
    }

    interface BroadcastPresenter extends MvpContract.Presenter<BroadcastView> {
        void requestBroadcastList(int folderId, int page, String kind);

        /**
         * Here keyword is an int, while requestBroadcastMessage and requestBroadcastCatalog take
         * the keyword as a String. The folder id is also a String here but an int in
         * requestBroadcastList.
         */
        void requestBroadcastSearch(int page, int keyword, String broadcastId, String folderId);

        void requestBroadcastMessage(String id, String keyword);

        void requestBroadcastCatalog(String kind, int folderId, String musicName, String keyword);

        HashMap<String, String> getBroadcastParams(String folderName);
    }
}
