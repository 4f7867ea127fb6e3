/*
 * Backs one note row in a note list: observable headline, date, quoted text and annotation, plus
 * the note id and class id. fromEntity maps a ClassCatalogNoteEntity into those fields. Tapping
 * the row hands the note id to clickCallback. The delete button asks for confirmation, then
 * deleteNoteWithLoading sends the delete request and shows a loading indicator on the host
 * activity when it implements MaterLoaingInterface. On success it closes the swipe menu, shows a
 * hint and posts a DeleteNoteEvent on RxBus. Paddings are read from dimension resources when the
 * view attaches.
 */
package app.reader;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.ClassCatalogNoteEntity;
import com.elrelor.android.event.DeleteNoteEvent;
import com.elrelor.android.view.dialog.CommonHintDialog;

import app.api2.NoteRequests;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.library.viewmodel.view.ViewInterface;

import java.util.concurrent.TimeUnit;

import app.common.AccountDialogs;
import app.common.CourseHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.ReaderNotesContentBinding;

import app.list.ThemeViewModel;

/**
 * 笔记列表-摘要
 * app.reader.NoteContentViewModel
 */

public class NoteContentViewModel extends ThemeViewModel<ViewInterface<ReaderNotesContentBinding>> {
    /**
     * Pixel paddings, zero until onViewAttached resolves them from the dp_16 and dp_5 dimension
     * resources.
     */
    public ObservableInt horizontalPadding = new ObservableInt();
    public ObservableInt verticalPadding = new ObservableInt();
    public ObservableBoolean visible = new ObservableBoolean(true);

    /**
     * These three start with placeholder text that stays visible until the setters replace it.
     */
    public ObservableField<String> headline = new ObservableField<>("我们的地图里没有第三世界");//标题
    public ObservableField<String> dateText = new ObservableField<>("今天");
    public ObservableField<String> content = new ObservableField<>("君王在外面，風餐露宿，卻屢屢派人來慰勞您，這是起了懷疑的念頭。為您打算，您不如把自己子...孫兄弟中能夠作戰的都派到前線軍隊中去，這樣君王一定會更信任您。");
    /**
     * Holds a CharSequence so any styling in the value survives. fromEntity fills it from the
     * highlighted remark sentence, while content gets the plain remark text.
     */
    public ObservableField<CharSequence> contentText = new ObservableField<>();

    /**
     * May stay null, and the row click then does nothing.
     */
    public Action1<String> clickCallback;
    /**
     * noteId is what the delete request sends, and both ids travel in DeleteNoteEvent. fromEntity
     * fills classId from the entity's catalog number.
     */
    public String noteId;
    public String classId;

    /**
     * Refresh and the progress indicator are off for every row from construction.
     */
    public NoteContentViewModel() {
        setRefreshEnabled(false);
        setProgressShown(false);
    }

    public static NoteContentViewModel fromEntity(ClassCatalogNoteEntity note) {
        return new NoteContentViewModel()
                .setContentText(CourseHelper.highlightText(note.getRemarkSentence()))
                .setContent(note.getRemarkText())
                .setHeadline(note.getClassDetailName())
                .setDateText(note.getDateDescription())
                .setNoteId(note.getId())
                .setClassId(note.getCatalogNumber())
                ;
    }

    @Override
    public void onViewAttached(View view) {
        horizontalPadding.set(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_16));
        verticalPadding.set(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_5));
    }

    @Override
    public ObservableFloat getLightAlpha() {
        return super.getLightAlpha();
    }

    @Override
    public ObservableFloat getDarkAlpha() {
        return super.getDarkAlpha();
    }

    public String getClassId() {
        return classId;
    }

    public String getNoteId() {
        return noteId;
    }

    /**
     * Touches views and shows a dialog, so it must run on the main thread; deleteNoteWithLoading
     * reaches it after observeOn the main scheduler. The event is sent after the dialog is shown,
     * under EVENT_DELETE_NOTE.
     */
    public void showDeleteSuccess() {
        getView().getBinding().swipeMenu.closeMenu(true);
        new CommonHintDialog(getContext())
                .setShowCancel(false)
                .setHintRes(R.string.hint_delete_success)
                .show();

        RxBus.getDefault().send(new DeleteNoteEvent(noteId, classId), EventConstants.EVENT_DELETE_NOTE);
    }

    public View.OnClickListener createDeleteClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is deleted unless the user confirms in the dialog shown on the current
                // activity.
                AccountDialogs.showDeleteConfirm(AppManager.currentActivity(),
                        new Action0() {
                            @Override
                            public void call() {
                                runDelete(NoteContentViewModel.this);
                            }
                        });
            }
        };
    }

    /**
     * The request's result reaches the handlers below 200 ms late. doOnSubscribe sits after
     * subscribeOn, so it runs on the thread that calls subscribe, not on the io scheduler.
     */
    public final void deleteNoteWithLoading() {
        NoteRequests.deleteNote(noteId)
                .delay(200L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Context activity = getContext();
                        if (activity instanceof MaterLoaingInterface)
                            ((MaterLoaingInterface) activity).showMaterLoading(getContext(), R.string.loading);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object content) {
                        // Success is handled per emitted item: each item shows the success dialog
                        // and posts the event, while the loading indicator is hidden later in
                        // doOnCompleted.
                        showDeleteSuccess();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure only the loading indicator is hidden. The user gets no
                        // message, and the subscribe error handler just prints the throwable.
                        Context activity = getContext();
                        if (activity instanceof MaterLoaingInterface)
                            ((MaterLoaingInterface) activity).hideMaterLoading();
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // Hides loading once the request completes, after any success handling in
                        // doOnNext has run.
                        Context activity = getContext();
                        if (activity instanceof MaterLoaingInterface)
                            ((MaterLoaingInterface) activity).hideMaterLoading();
                    }
                }).compose(RxVMLifecycle.bindViewModel(NoteContentViewModel.this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--doDeleteNotes--"));
    }

    /**
     * Static helpers used by the listeners; getNoteIdOf reads noteId at click time.
     */
    public static void runDelete(NoteContentViewModel model) {
        model.deleteNoteWithLoading();
    }

    public static String getNoteIdOf(NoteContentViewModel model) {
        return model.noteId;
    }


    public NoteContentViewModel setClassId(String classId) {
        this.classId = classId;
        return this;
    }

    public NoteContentViewModel setContent(String content) {
        this.content.set(content);
        return this;
    }

    public View.OnClickListener createCallbackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clickCallback is read when clicked, so setting it after the listener is made
                // still takes effect.
                if (clickCallback != null)
                    clickCallback.call(getNoteIdOf(NoteContentViewModel.this));
            }
        };
    }

    public NoteContentViewModel setClickCallback(Action1<String> clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    public NoteContentViewModel setNoteId(String noteId) {
        this.noteId = noteId;
        return this;
    }

    public NoteContentViewModel setContentText(CharSequence content) {
        this.contentText.set(content);
        return this;
    }

    public NoteContentViewModel setDateText(String dateText) {
        this.dateText.set(dateText);
        return this;
    }

    public NoteContentViewModel setHeadline(String headline) {
        this.headline.set(headline);
        return this;
    }

    public NoteContentViewModel setVisible(boolean visible) {
        this.visible.set(visible);
        return this;
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_reader_notes_content;
    }

    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }
}
