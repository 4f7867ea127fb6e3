/*
 * Loads one page of notes from ContentApi off the main thread. It passes the page data, paging
 * values and content details to the view, or the error to showNoteLoadError. Only one note request
 * runs at a time: loadNotePage unsubscribes the previous one, and onDetach unsubscribes it and
 * clears the field.
 */
package app.presenter;

import android.app.Activity;

import app.api2.ContentApi;
import app.contract.NoteListContract;

import com.elrelor.android.dto.NotePageDTO;
import com.elrelor.android.newFramework.base.BasePresenter;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class NotePresenter2 extends BasePresenter<NoteListContract.View2> implements NoteListContract.Presenter {

    public Subscription noteSubscription;


    private void showNotePage(NotePageDTO notePageDTO) {
        // Shows the page only if there is an alive activity and getActivity2() returns one that is
        // not yet destroyed.
        if (getAliveActivity() != null) {
            Activity activity = getActivity2();
            if (activity != null && !activity.isDestroyed()) {
                view.showNotePage(notePageDTO.getData(), notePageDTO.getCurrentPage(), notePageDTO.getLastPage(),
                    notePageDTO.getTotal(), notePageDTO.getContentTitle(), notePageDTO.getLinkUrl(),
                    notePageDTO.getImage(), notePageDTO.getAuthor());
            }
        }
    }

    private void onNoteError(Throwable throwable) {
        if (getAliveActivity() != null) {
            Activity activity = getActivity2();
            if (activity != null && !activity.isDestroyed()) {
                view.showNoteLoadError(throwable);
            }
        }
    }

    public static void onNotesCompleted() {
    }

    @Override
    public void loadNotePage(int currentPage, int leadNum) {
        // Cancelling first keeps an earlier, slower page from replacing the newly requested one.
        if (noteSubscription != null && !noteSubscription.isUnsubscribed()) {
            noteSubscription.unsubscribe();
        }
        // The error action is given the class's simple name, for example "NotePresenter2".
        // doOnError has already reported the error to the view before it.
        noteSubscription = ContentApi
                .getNotePage(
                        currentPage, leadNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(objects -> showNotePage(objects))
                .doOnError(throwable -> onNoteError(throwable))
                .doOnCompleted(() -> onNotesCompleted())
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName()));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (noteSubscription != null && !noteSubscription.isUnsubscribed()) {
            noteSubscription.unsubscribe();
        }
        // Nulling the field lets the next loadNotePage start with nothing to cancel.
        noteSubscription = null;
    }

}
