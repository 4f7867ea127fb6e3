/*
 * Declares the MVP pair for golden words. GoldenWordPresenter requests them by id and reports an
 * enabled flag. It also counts entries in a GoldenWordBean list in total, by key, or by two string
 * arguments.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.GoldenWordBean;

import java.util.List;

public interface GoldenWordContract {
    interface GoldenWordView extends MvpContract.LoadingView {
        void showGoldenWords(List<GoldenWordBean> goldenWords, int advice, int length, int index);

        void showGoldenWordError(Exception e);
    }

    interface GoldenWordPresenter extends MvpContract.Presenter<GoldenWordView> {
        void requestGoldenWords(int id);

        boolean isGoldenWordEnabled();

        int sumGoldenWords(List<GoldenWordBean> bean);

        int countGoldenWordsByKey(List<GoldenWordBean> weatherBeans, String key);

        int countGoldenWords(List<GoldenWordBean> bean, String de, String day);
    }
}
