/*
 * Presenter lifecycle contract with attach, detach and final detach calls, plus the loading view
 * callbacks presenters call.
 */
package com.elrelor.android.newFramework.base;

public interface MvpContract {

    public interface Presenter<T> {

        public void detachView();

        public void attachView(T t);

        public void onDetach();

    }

    public interface LoadingView {
        public void showError();

        public void complete();

    }

}
