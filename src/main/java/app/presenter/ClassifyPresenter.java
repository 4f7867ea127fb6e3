/*
 * Loads the class list from ContentApi on an IO thread and, back on the main thread, tells the
 * view which entry matches a requested class id. loadClassifies keeps at most one request in the
 * subscription field and cancels the previous one before it starts another. onDetach cancels
 * whatever is still running. findClassIndex and findClassName are plain lookups by class id over a
 * given list, and each falls back to a default when nothing matches: index 0 or an empty string.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import app.api2.ContentApi;
import app.contract.ArtGalleryPresenterContract;

import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.ClassifiBean;

import io.galvafen.library.rx.RxActions;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class ClassifyPresenter extends BasePresenter<ArtGalleryPresenterContract.View> implements ArtGalleryPresenterContract.Presenter {
    /**
     * Set from each loaded list by onClassifyLoaded; it holds 0 both for a match at the first
     * entry and for no match at all.
     */
    public int selectedIndex;

    public Subscription subscription;

    @Override
    public int findClassIndex(String classId, List<ClassifiBean> classifiBeanList) {
        if (null == classifiBeanList) {
            return 0;
        }
        if (classifiBeanList.size() == 0) {
            return 0;
        }
        int result = 0;
        for (int i = 0, len = classifiBeanList.size(); i < len; i++) {
            if (TextUtils.equals(classifiBeanList.get(i).getClassId(), classId)) {
                result = i;
                break;
            }
        }
        return result;
    }

    private void onClassifyLoaded(String classId, List<ClassifiBean> classifiBeanList) {
        if (getAliveActivity() == null) {
            return;
        }

        selectedIndex = findClassIndex(classId, classifiBeanList);
        view.showSelectedIndex(selectedIndex, classifiBeanList);
    }

    private void onClassifyError(Throwable e) {
        if (getAliveActivity() == null) {
            return;
        }

        Activity activity = this.getActivity2();
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        view.showError();
    }

    @Override
    public void loadClassifies(String classId) {
        // Cancelling the earlier request keeps an older, slower response from replacing the
        // selection made for the newer classId.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Errors reach onClassifyError through doOnError and are then printed by the subscribe
        // error action; the subscriber's onNext does nothing, since doOnNext already did the work.
        subscription = ContentApi.getClassifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(classifiBeanList -> onClassifyLoaded(classId, classifiBeanList))
                .doOnCompleted(ClassifyPresenter::onLoadCompleted)
                .doOnError(this::onClassifyError)
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    @Override
    public String findClassName(String classId, List<ClassifiBean> classifiBeanList) {
        String result = "";
        if (null == classifiBeanList) {
            return result;
        }
        if (classifiBeanList.size() == 0) {
            return result;
        }
        for (int i = 0, len = classifiBeanList.size(); i < len; i++) {
            ClassifiBean classifiBean = classifiBeanList.get(i);
            if (TextUtils.equals(classifiBean.getClassId(), classId)) {
                result = classifiBean.getName();
                break;
            }
        }
        return result;
    }

    public static void onLoadCompleted() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the field after cancelling lets a later loadClassifies start without an earlier
        // subscription to check.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }
}
