/*
 * Links a clock view with a presenter that loads clock entries, and share data for a given type.
 * The view receives the entries with a title and a description, or the share entity, and each
 * request has its own error callback.
 */
package app.contract;

import com.elrelor.android.entity.PunckClockEntity;
import com.elrelor.android.entity.PunckShareEntity;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface ClockContract {
    interface ClockView extends MvpContract.LoadingView {
        void showClockData(List<PunckClockEntity> data, String title, String desc);

        void showClockError(Exception e);

        void showShare(PunckShareEntity shareEntity);

        void showShareError(Exception e);
    }

    interface ClockPresenter extends MvpContract.Presenter<ClockView> {
        void loadClock();

        void loadShare(String type);
    }
}
