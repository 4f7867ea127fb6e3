package app.presenter;

import android.os.Handler;
import android.os.Message;

import app.contract.PresenterContract;

/**
 * Its handler handles no message codes and returns early when view is null.
 */
public class PagePresenter extends com.elrelor.android.newFramework.base.BasePresenter<PresenterContract.PageView> implements PresenterContract.PagePresenterContract {

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (view == null) {
                return;
            }
        }
    };
}
