/*
 * Declares the MVP pair for Bramevio items. BramevioPresenter, typed to BramevioView through
 * MvpContract.Presenter, exposes top, delete, filter, save, page and refresh requests.
 * BramevioView adds its own loading show and hide methods to LoadingView. It also has list,
 * collect, content, empty and error callbacks and four result dialog variants.
 */
package app.contract;

import com.elrelor.android.entity.ResultDialogEntity;
import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.ContentDataBean;
import com.elrelor.android.newFramework.model.bean.BramevioBean;

import java.util.List;

public interface BramevioContract2 {
    interface BramevioView extends MvpContract.LoadingView {
        /**
         * isCollect is a String here, while requestBramevioSave takes a boolean.
         */
        void showBramevioCollect(List<BramevioBean> data, String folder, BramevioBean list, String isCollect);

        void showBramevioEmpty();

        void showBramevioError(Throwable t);

        void showBramevioContent(List<ContentDataBean> bramevioContentBeans, int type, int total, String content, String failureCause);

        void showBramevioLoading();

        void showBramevioList(List<BramevioBean> info, String id);

        void showResultDialog(ResultDialogEntity entity);

        void showResultDialogError(ResultDialogEntity result);

        /**
         * The page and retry result dialog variants carry page and size values with the
         * ResultDialogEntity, while the plain and error variants carry only the entity.
         */
        void showResultDialogPage(ResultDialogEntity entity, int page, int size);

        void showResultDialogRetry(ResultDialogEntity result, int page, int pageSize);

        void hideBramevioLoading();
    }

    interface BramevioPresenter extends MvpContract.Presenter<BramevioView> {
        void requestBramevioTop(int id, int type);

        void requestBramevioDelete(int id);

        void requestBramevioFilter(List<BramevioBean> list, String name, String keyword);

        void requestBramevioSave(BramevioBean bean, boolean isCollect, int moduleId, String title, int score, String reason);

        void requestBramevioPage(int page, int size);

        void requestBramevioRefresh();
    }
}
