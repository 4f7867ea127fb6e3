/*
 * Drives a book-club note screen. It loads one note, deletes it, and sends three kinds of support
 * request. Each kind has its own subscription field, so a repeat call cancels only the earlier
 * call of the same kind. Every request runs on the io scheduler and delivers on the main thread.
 * Successes, and failures to load or delete, reach the view only while a live, non-destroyed
 * activity exists; support failures show a toast instead. onDetach cancels all five subscriptions.
 */
package app.presenter;

import android.app.Activity;

import com.elrelor.android.entity.BookClubNoteEntity;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.ShareSupportReportBean;

import app.api2.ContentApi;

import app.contract.BookClubNoteContract;
import app.util.ToastUtil;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class BookClubNotePresenter extends BasePresenter<BookClubNoteContract.BookClubNoteViewContract> implements BookClubNoteContract.BookClubNotePresenterContract {
    //订阅类声明
    private Subscription noteSubscription, addSupportSubscription, removeSupportSubscription,
            shareSupportSubscription, deleteNoteSubscription;


    @Override
    public void loadNote(int noteId) {
        // Restarting the load cancels the previous one, so only the latest noteId can reach
        // showNote.
        if (noteSubscription != null && !noteSubscription.isUnsubscribed())
            noteSubscription.unsubscribe();
        noteSubscription = ContentApi.getBookClubNote(noteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::onNoteLoaded)
                .doOnError(throwable -> onNoteLoadError(noteId, throwable))
                .doOnCompleted(BookClubNotePresenter::onLoadNoteComplete)
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName()));
    }

    private void onNoteLoaded(BookClubNoteEntity noteEntity) {
        if (getAliveActivity() == null) return;
        Activity activity = getActivity2();
        // getAliveActivity and getActivity2 are both checked, and the activity must also not be
        // destroyed before the view is used.
        if (activity == null || activity.isDestroyed()) return;
        view.showNote(noteEntity);
    }

    private static void onLoadNoteComplete() {
    }

    private void onNoteLoadError(int noteId, Throwable throwable) {
        if (getAliveActivity() == null) return;
        Activity activity = getActivity2();
        if (activity == null || activity.isDestroyed()) return;
        // The noteId is captured from loadNote's argument so the view knows which note failed.
        view.showNoteLoadError(throwable, noteId);
    }

    @Override
    public void deleteNote(int noteId) {
        if (deleteNoteSubscription != null && !deleteNoteSubscription.isUnsubscribed())
            deleteNoteSubscription.unsubscribe();
        // doOnSubscribe sits above subscribeOn, so onDeleteNoteStart runs on the io thread. Any UI
        // work put there would need to move below observeOn.
        deleteNoteSubscription = ContentApi.markRead(noteId)
                .doOnSubscribe(BookClubNotePresenter::onDeleteNoteStart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> onNoteDeleted(noteId, o))
                .doOnCompleted(this::hideLoading)
                .doOnError(throwable -> onDeleteNoteError(noteId, throwable))
                .subscribe(Actions.empty(), RxActions.printThrowable("--deleteNote--"));
    }

    private static void onDeleteNoteStart() {
    }

    private void hideLoading() {
        Activity activity = getActivity2();
        // instanceof is false for a null activity, so no separate null check is needed.
        if (activity instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) activity).hideMaterLoading();
        }
    }

    private void onNoteDeleted(int noteId, Object o) {
        if (getAliveActivity() == null) return;
        Activity activity = getActivity2();
        if (activity == null || activity.isDestroyed()) return;
        // The response object o is ignored; only the noteId reaches the view.
        view.showNoteDeleted(noteId);
    }

    private void onDeleteNoteError(int noteId, Throwable throwable) {
        if (getAliveActivity() == null) return;
        Activity activity = getActivity2();
        if (activity == null || activity.isDestroyed()) return;
        view.showDeleteNoteError(noteId);
    }

    @Override
    public void addSupport(int noteId) {
        if (addSupportSubscription != null && !addSupportSubscription.isUnsubscribed())
            addSupportSubscription.unsubscribe();
        // addSupport, removeSupport and shareSupport differ only in the second argument passed to
        // getShareSupport (1, 2 or 3) and in the view callback used on success.
        addSupportSubscription = ContentApi.getShareSupport(noteId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onAddSupportSuccess)
                .doOnError(BookClubNotePresenter::onAddSupportError)
                .doOnCompleted(BookClubNotePresenter::onAddSupportComplete)
                .subscribe(Actions.empty(), RxActions.printThrowable("--addSupports--"));

    }

    private static void onAddSupportComplete() {
    }

    private static void onAddSupportError(Throwable throwable) {
        // Static, with no activity check, so the failure toast is shown even after the screen is
        // gone.
        ToastUtil.showToastReusing("请求失败");
    }

    private void onAddSupportSuccess(ShareSupportReportBean shareSupportReportBean) {
        if (getAliveActivity() == null) return;
        Activity activity = getActivity2();
        if (activity == null || activity.isDestroyed()) return;
        view.showAddSupport(shareSupportReportBean);
    }

    @Override
    public void removeSupport(int noteId) {
        if (removeSupportSubscription != null && !removeSupportSubscription.isUnsubscribed())
            removeSupportSubscription.unsubscribe();
        removeSupportSubscription = ContentApi.getShareSupport(noteId, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onRemoveSupportSuccess)
                .doOnError(BookClubNotePresenter::onRemoveSupportError)
                .doOnCompleted(BookClubNotePresenter::onRemoveSupportComplete)
                .subscribe(Actions.empty(), RxActions.printThrowable("--removeSupports--"));
    }

    private static void onRemoveSupportError(Throwable throwable) {
        // Same toast as the add path, so the user cannot tell which support request failed.
        ToastUtil.showToastReusing("请求失败");
    }

    private static void onRemoveSupportComplete() {
    }

    private void onRemoveSupportSuccess(ShareSupportReportBean shareSupportReportBean) {
        if (getAliveActivity() == null) return;
        Activity activity = getActivity2();
        if (activity == null || activity.isDestroyed()) return;
        // Reached only with a live, non-destroyed activity, like the other success handlers.
        view.showRemoveSupport(shareSupportReportBean);
    }

    @Override
    public void shareSupport(int noteId) {
        if (shareSupportSubscription != null && !shareSupportSubscription.isUnsubscribed())
            shareSupportSubscription.unsubscribe();
        shareSupportSubscription = ContentApi.getShareSupport(noteId, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onShareSupportSuccess)
                .doOnError(BookClubNotePresenter::onShareSupportError)
                .doOnCompleted(BookClubNotePresenter::onShareSupportComplete)
                .subscribe(Actions.empty(), RxActions.printThrowable("--shareSupports--"));
    }

    private static void onShareSupportError(Throwable throwable) {
        // The share failure likewise ends only in a toast and does not notify the view.
        ToastUtil.showToastReusing("请求失败");
    }

    private static void onShareSupportComplete() {
    }

    private void onShareSupportSuccess(ShareSupportReportBean shareSupportReportBean) {
        if (getAliveActivity() == null) return;
        Activity activity = getActivity2();
        if (activity == null || activity.isDestroyed()) return;
        view.showShareSupport(shareSupportReportBean);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Callbacks already queued on the main thread still check the activity before touching
        // view.
        if (noteSubscription != null && !noteSubscription.isUnsubscribed())
            noteSubscription.unsubscribe();
        // Nulling each field after cancelling it leaves no stale subscription behind for a later
        // request to check.
        noteSubscription = null;
        if (addSupportSubscription != null && !addSupportSubscription.isUnsubscribed())
            addSupportSubscription.unsubscribe();
        addSupportSubscription = null;
        if (removeSupportSubscription != null && !removeSupportSubscription.isUnsubscribed())
            removeSupportSubscription.unsubscribe();
        removeSupportSubscription = null;
        if (shareSupportSubscription != null && !shareSupportSubscription.isUnsubscribed())
            shareSupportSubscription.unsubscribe();
        shareSupportSubscription = null;
        if (deleteNoteSubscription != null && !deleteNoteSubscription.isUnsubscribed())
            deleteNoteSubscription.unsubscribe();
        deleteNoteSubscription = null;
    }
}
