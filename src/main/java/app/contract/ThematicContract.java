/*
 * Declares the MVP pair for a thematic list: the presenter requests a page by type, and the view
 * shows the list with an int advice value.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.ThematicBean;

import java.util.List;

public interface ThematicContract {
    interface ThematicView extends MvpContract.LoadingView {
        void showThematicList(List<ThematicBean> thematicList, int advice);
    }

    interface ThematicPresenter extends MvpContract.Presenter<ThematicView> {
        void requestThematicList(String type, int page);
    }
}
