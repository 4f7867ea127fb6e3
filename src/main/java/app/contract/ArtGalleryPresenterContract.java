/*
 * Links a view and a presenter for a class list. The presenter loads the classifies for a class id
 * and finds a class's index or name in a list it is given; the view receives the selected index
 * together with the list.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.ClassifiBean;

import java.util.List;

public interface ArtGalleryPresenterContract {
    interface View extends MvpContract.LoadingView {
        void showSelectedIndex(int selectedIndex, List<ClassifiBean> classifies);
    }

    interface Presenter extends MvpContract.Presenter<View> {
        void loadClassifies(String classId);

        int findClassIndex(String classId, List<ClassifiBean> classifies);

        String findClassName(String classId, List<ClassifiBean> classifies);
    }
}
