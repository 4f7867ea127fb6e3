/*
 * Declares the MVP pair for an album list: a view extending MvpContract.LoadingView and a
 * presenter typed to that view through MvpContract.Presenter.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.AlbumBean;

import java.util.List;

public interface AlbumContract {
    interface AlbumView extends MvpContract.LoadingView {
        void showAlbumList(List<AlbumBean> albumList, int advice);
    }

    interface AlbumPresenter extends MvpContract.Presenter<AlbumView> {
        void requestAlbumList(String type, int page);
    }
}
