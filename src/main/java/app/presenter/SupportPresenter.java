/*
 * Runs four independent note requests for one content item: three share-support calls and one
 * notes-page load, each held in its own Subscription field. Starting a request cancels only the
 * earlier request of the same kind, so different kinds can run at the same time. Every chain
 * fetches on the io scheduler and delivers on the main thread. Results reach the view only while
 * getAliveActivity and getActivity2 both give a live activity, and failures of the share-support
 * calls show a toast. onDetach cancels all four requests and nulls the fields.
 */
package app.presenter;

import android.app.Activity;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.ShareSupportReportBean;

import app.api2.ContentApi;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;

import app.contract.BookClubNoteContract2;
import app.util.ToastUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class SupportPresenter extends BasePresenter<BookClubNoteContract2.BookClubNoteView> implements BookClubNoteContract2.BookClubNotePresenter{

    /**
     * Holds the page load started by requestNoteDelete.
     */
    public Subscription listSubscription;
    /**
     * Holds the call started by requestNoteReport.
     */
    public Subscription addSubscription;
    /**
     * Holds the call started by requestNoteLike.
     */
    public Subscription removeSubscription;
    /**
     * Holds the call started by requestNoteShare.
     */
    public Subscription shareSubscription;
    @Override
    public void requestNoteReport(int contentId, int noteId) {
        // Cancelling the earlier report call means only the latest one can deliver a result to the
        // view.
        if (addSubscription != null && !addSubscription.isUnsubscribed()) {
            addSubscription.unsubscribe();
        }
        // Mode 1 is passed to getShareSupport here, 2 in requestNoteLike and 3 in
        // requestNoteShare; that number is the only thing the server sees that tells them apart.
        // noteId is not sent. It is only captured and handed back to the view with the result.
        // Errors reach onAddError, which shows a failure toast, and then the logging action.
        addSubscription = ContentApi.getShareSupport(contentId,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(responseBean -> {
                    onAddSupported(contentId, noteId, responseBean);
                }).doOnError(throwable -> {
                    onAddError(throwable);

                }).doOnCompleted(() -> {
                    onAddCompleted();
                }).subscribe(Actions.empty(), RxActions.printThrowable("--addSupports--"));
    }

    @Override
    public void requestNoteLike(int contentId, int noteId) {
        // Cancels only an earlier like call; its result goes to showNoteLikeResult through
        // onRemoveSupported, and its failures go to onRemoveError's toast.
        if (removeSubscription != null && !removeSubscription.isUnsubscribed()) {
            removeSubscription.unsubscribe();
        }
        removeSubscription = ContentApi.getShareSupport(contentId,2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(responseBean -> {
                    onRemoveSupported(contentId, noteId, responseBean);
                }).doOnError(throwable -> {
                    onRemoveError(throwable);

                }).doOnCompleted(() -> {
                    onRemoveCompleted();
                }).subscribe(Actions.empty(), RxActions.printThrowable("--removeSupports--"));
    }

    @Override
    public void requestNoteDelete(int contentId) {
        // Cancels only an earlier page load; report, like and share calls keep running.
        if (listSubscription != null && !listSubscription.isUnsubscribed()) {
            listSubscription.unsubscribe();
        }
        // Fetches a notes page through getBookClubNotePage with 3 and contentId, and null pages
        // are filtered out. Errors go to showError, which reports to the view instead of showing a
        // toast.
        listSubscription = ContentApi.getBookClubNotePage(3,contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.<PageDTO>filterNotNull())
                .doOnNext(pageDTO -> {
                    showSupports(pageDTO);
                }).doOnCompleted(() -> {
                    onLoadCompleted();
                }).doOnError(throwable -> {
                    showError(throwable);
                }).subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName()));
    }

    @Override
    public void requestNoteShare(int contentId, int noteId) {
        if (shareSubscription != null && !shareSubscription.isUnsubscribed()) {
            shareSubscription.unsubscribe();
        }
        // Follows the same pattern as the report and like calls; results go to
        // showNoteShareResult.
        shareSubscription = ContentApi.getShareSupport(contentId,3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(responseBean -> {
                    onShareSupported(contentId, noteId, responseBean);
                }).doOnError(throwable -> {
                    onShareError(throwable);

                }).doOnCompleted(() -> {
                    onShareCompleted();
                }).subscribe(Actions.empty(), RxActions.printThrowable("--shareSupports--"));

    }

    /**
     * contentId and noteId are the values captured when the request started, so each result
     * carries the note it was requested for.
     */
    private void onAddSupported(int contentId, int noteId, ShareSupportReportBean shareSupportReportBean) {
        if(getAliveActivity()==null){
            return;
        }

        Activity activity = getActivity2();
        if(activity!=null && !activity.isDestroyed()){
            view.showNoteReportResult(contentId,noteId, shareSupportReportBean);
        }
    }

    /**
     * Static and with no activity check, so the failure toast is shown whatever the screen state.
     */
    public static void onAddError(Throwable throwable) {
        ToastUtil.showToastReusing("请求失败");
    }

    public static void onAddCompleted() {
    }

    private void onRemoveSupported(int contentId, int noteId, ShareSupportReportBean shareSupportReportBean) {
        if(getAliveActivity()==null){
            return;
        }

        Activity activity = getActivity2();
        if(activity!=null && !activity.isDestroyed()){
            view.showNoteLikeResult(contentId,noteId, shareSupportReportBean);
        }
    }

    public static void onRemoveError(Throwable throwable) {
        ToastUtil.showToastReusing("请求失败");
    }
    public static void onRemoveCompleted() {
    }
    /**
     * Follows the same two activity checks as onAddSupported before passing the result to
     * showNoteShareResult.
     */
    private void onShareSupported(int contentId, int noteId, ShareSupportReportBean shareSupportReportBean) {
        if(getAliveActivity()==null){
            return;
        }

        Activity activity = getActivity2();
        if(activity!=null && !activity.isDestroyed()){
            view.showNoteShareResult(contentId,noteId, shareSupportReportBean);
        }
    }

    public static void onShareError(Throwable throwable) {
        ToastUtil.showToastReusing("请求失败");
    }
    public static void onShareCompleted() {
    }
    public static void onLoadCompleted() {
    }
    private void showSupports(PageDTO pageDTO) {
        if(getAliveActivity()==null){
            return;
        }

        Activity activity = getActivity2();
        if(activity!=null && !activity.isDestroyed()){
            // Only the data, current page and last page are passed on; unlike PagePresenter, the
            // total is not.
            view.showBookClubNotes(pageDTO.getData(),pageDTO.getCurrentPage(),pageDTO.getLastPage());
        }
    }

    private void showError(Throwable throwable) {
        if(getAliveActivity()==null){
            return;
        }

        Activity activity = getActivity2();
        if(activity!=null && !activity.isDestroyed()){
            // A failed page load is reported to the view here, while share-support failures use
            // toasts.
            view.showNoteError(throwable);
        }
    }

    @Override
    public void onDetach() {
        // super.onDetach runs first. Each field is then unsubscribed if still running and nulled,
        // so a later request finds no earlier subscription to cancel.
        super.onDetach();
        if (listSubscription != null && !listSubscription.isUnsubscribed()) {
            listSubscription.unsubscribe();
        }
        listSubscription = null;

        if (addSubscription != null && !addSubscription.isUnsubscribed()) {
            addSubscription.unsubscribe();
        }
        addSubscription = null;

        if (removeSubscription != null && !removeSubscription.isUnsubscribed()) {
            removeSubscription.unsubscribe();
        }
        removeSubscription = null;

        if (shareSubscription != null && !shareSubscription.isUnsubscribed()) {
            shareSubscription.unsubscribe();
        }
        shareSubscription = null;

    }
}
