/*
 * Pairs a view taking result text, a message, or a Throwable with a String, with a presenter typed
 * to it that submits a plain Map, submits an ArrayMap with a String, or deletes an address by id.
 */
package app.contract;

import android.util.ArrayMap;

import com.elrelor.android.newFramework.base.MvpContract;

import java.util.Map;

public interface MapRequestContract {
    interface View2 extends MvpContract.LoadingView {
        void showRequestError(Throwable throwable, String totalit);

        void showResultText(String result);

        void showMessage(String totalput);
    }

    interface Presenter extends MvpContract.Presenter<MapRequestContract.View2> {
        void submitParams(Map<String, String> params, boolean isArithmetic);

        void submitSignedParams(ArrayMap<String, String> arrayMap, String unicode);

        void deleteAddress(String addressId);
    }
}
