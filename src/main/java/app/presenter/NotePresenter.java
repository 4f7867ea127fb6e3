/*
 * Runs two independent requests for the note screen, each with its own subscription field:
 * deleteNote fetches a note detail by id, and updateNoteTitle fetches the message inbox. Each
 * method cancels only its own previous request, so one request of each kind can be running at the
 * same time. Results and errors go through guards that drop callbacks when no alive activity
 * exists or the activity is destroyed.
 */
package app.presenter;

import android.app.Activity;

import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.model.bean.NoteBean;

import app.api2.ContentApi;

import app.contract.NoteEditContract;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class NotePresenter extends BasePresenter<NoteEditContract.View2> implements NoteEditContract.Presenter {

    /**
     * Tracks the note detail request started by deleteNote; messageSubscription tracks the inbox
     * request.
     */
    public Subscription subscription;

    @Override
    public void loadNoteDetail(int id, String bookId) {

    }

    @Override
    public void deleteNote(int id) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // The result reaches the view through showNote and view.showNoteDetail; an error reaches
        // it through showNoteError, which calls view.showUpdateError.
        subscription = ContentApi.getNoteDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::showNote)
                .doOnCompleted(NotePresenter::onNoteComplete)
                .doOnError(this::showNoteError)
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName()));
    }


    @Override
    public void updateNoteTitle(String id, String title) {
        // Only the inbox request is cancelled here; a note detail request started by deleteNote
        // keeps running.
        if (messageSubscription != null && !messageSubscription.isUnsubscribed()) {
            messageSubscription.unsubscribe();
        }
        messageSubscription = ContentApi.getMessageInbox(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(message -> this.showMessage(title, message))
                .doOnCompleted(NotePresenter::onMessageComplete)
                .doOnError(this::showMessageError)
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName()));
    }

    @Override
    public void saveNote(String title, String content, String id, int page, int start, int end, int code) {

    }

    /**
     * The id parameter receives the title captured in updateNoteTitle and is passed on unchanged
     * to view.showMessageResult.
     */
    private void showMessage(String id, MessageData message) {
        if (getAliveActivity() != null) {
            Activity alive = getActivity2();
            if (alive != null && !alive.isDestroyed()) {
                view.showMessageResult(message, id);
            }
        }
    }

    /**
     * Inbox errors are reported to the view through showDeleteError.
     */
    private void showMessageError(Throwable throwable) {
        if (getAliveActivity() != null) {
            Activity alive = getActivity2();
            if (alive != null && !alive.isDestroyed()) {
                view.showDeleteError(throwable);
            }
        }
    }

    public static void onMessageComplete() {

    }


    private void showNote(NoteBean message) {
        if (getAliveActivity() != null) {
            Activity alive = getActivity2();
            if (alive != null && !alive.isDestroyed()) {
                view.showNoteDetail(message);
            }
        }
    }

    private void showNoteError(Throwable throwable) {
        if (getAliveActivity() != null) {
            Activity alive = getActivity2();
            if (alive != null && !alive.isDestroyed()) {
                view.showUpdateError(throwable);
            }
        }
    }

    public static void onNoteComplete() {

    }

    /**
     * Starts as null, so the first updateNoteTitle call has nothing to cancel.
     */
    public Subscription messageSubscription;

    @Override
    public void onDetach() {
        // Runs after the base class detaches and releases the note detail and inbox requests.
        super.onDetach();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
        if (messageSubscription != null && !messageSubscription.isUnsubscribed()) {
            messageSubscription.unsubscribe();
        }
        // With both fields cleared, the next call to either method starts fresh without cancelling
        // anything.
        messageSubscription = null;
    }
}
