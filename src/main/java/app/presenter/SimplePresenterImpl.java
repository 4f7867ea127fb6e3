package app.presenter;

import com.elrelor.android.newFramework.base.BasePresenter;

import app.contract.SimpleContract;

/**
 * Presenter of a screen that loads nothing itself: a refresh completes at once.
 */
public class SimplePresenterImpl extends BasePresenter<SimpleContract.SimpleView> implements SimpleContract.SimplePresenter {

    @Override
    public void requestRefresh() {
        if (view != null) {
            view.complete();
        }
    }
}
