/*
 * View model for the bottom bar of a note detail view, which supplies confirm, delete and cancel
 * click listeners and runs the note delete request. A delete click opens a confirmation dialog,
 * and only its callback starts deleteNotes. That request shows a loading indicator on the hosting
 * context, then on success sends the deletion twice on the RxBus, hides the loader, shows a
 * success hint, and two seconds later runs onDeleteSuccess if one was set. Callers supply the
 * callbacks and the note entity through the chained setters before the listeners fire.
 */
package app.reader;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.ClassCatalogNoteEntity;
import com.elrelor.android.event.DeleteNoteEvent;
import com.elrelor.android.view.dialog.CommonHintDialog;

import app.api2.NoteRequests;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.library.viewmodel.view.ViewInterface;

import java.util.concurrent.TimeUnit;

import app.common.AccountDialogs;
import app.common.EventTracker2;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.databinding.NotesDetailBottomBinding;

import app.list.ThemeViewModel;

public class NoteDeleteViewModel extends ThemeViewModel<ViewInterface<NotesDetailBottomBinding>> {

    /**
     * Starts true; setVisible swaps in the caller's instance instead of setting a value, so both
     * sides then share one ObservableBoolean.
     */
    public ObservableBoolean visible = new ObservableBoolean(true);
    public ObservableField<ClassCatalogNoteEntity> noteEntity = new ObservableField<>();
    public String noteId;
    public Action0 onConfirm;
    public Action0 onDeleteSuccess;
    public Action0 onCancel;

    public NoteDeleteViewModel(String noteId) {
        setProgressShown(false);
        this.noteId = noteId;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_reader_notes_detail_bottom;
    }

    @Override
    public void onViewAttached(View view) {
    }

    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }

    public final void deleteNotes() {
        // The 200 ms delay holds back the server response before any success step runs on the main
        // thread.
        NoteRequests.deleteNote(noteId)
                .delay(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Context context = getContext();
                        if (context instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) context).showMaterLoading(getContext(), R.string.loading);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Both events go out under the same tag: first the bare note id, then a
                        // DeleteNoteEvent that also carries the catalog id, so noteEntity must
                        // hold a value by now.
                        RxBus.getDefault().send(NoteDeleteViewModel.this.noteId, EventConstants.EVENT_DELETE_NOTE);
                        RxBus.getDefault().send(new DeleteNoteEvent(NoteDeleteViewModel.this.noteId, NoteDeleteViewModel.this.noteEntity.get().getCatalogId()), EventConstants.EVENT_DELETE_NOTE);
                        Context context = getContext();
                        if (context instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) context).hideMaterLoading();
                        }
                        // The hint has no cancel button and is shown before the success callback,
                        // which the delay below holds back.
                        new CommonHintDialog(getContext())
                                .setShowCancel(false)
                                .setHintRes(R.string.hint_delete_success)
                                .show();
                    }
                })
                .filter(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object o) {
                        return onDeleteSuccess != null;
                    }
                })
                .delay(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        onDeleteSuccess.call();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Context context = getContext();
                        if (context instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) context).hideMaterLoading();
                        }
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--doDeleteNotes--"));
    }


    /**
     * Does nothing while onConfirm is unset; otherwise it runs the callback and then records a
     * tracker event.
     */
    public View.OnClickListener createConfirmClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirm != null) {
                    onConfirm.call();
                    EventTracker2.getInstance().onDocumentAddNote();
                }
            }
        };
    }

    public View.OnClickListener createDeleteClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts only once the user confirms in this dialog.
                AccountDialogs.showDeleteConfirm(getContext(), new Action0() {
                    @Override
                    public void call() {
                        deleteNotes();
                    }
                });
            }
        };
    }


    public View.OnClickListener createCancelClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancel != null) {
                    onCancel.call();
                }
            }
        };
    }

    /**
     * Each setter returns this so a caller can configure the view model in one chain.
     */
    public NoteDeleteViewModel setOnConfirm(Action0 onConfirm) {
        this.onConfirm = onConfirm;
        return this;
    }

    public NoteDeleteViewModel setOnDeleteSuccess(Action0 onDeleteSuccess) {
        this.onDeleteSuccess = onDeleteSuccess;
        return this;
    }

    /**
     * Replaces the field object, so the caller keeps sharing the same ObservableField.
     */
    public NoteDeleteViewModel setNoteEntity(ObservableField<ClassCatalogNoteEntity> noteEntity) {
        this.noteEntity = noteEntity;
        return this;
    }

    public NoteDeleteViewModel setNoteId(String noteId) {
        this.noteId = noteId;
        return this;
    }

    public NoteDeleteViewModel setOnCancel(Action0 onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    public NoteDeleteViewModel setVisible(ObservableBoolean visible) {
        this.visible = visible;
        return this;
    }
}
