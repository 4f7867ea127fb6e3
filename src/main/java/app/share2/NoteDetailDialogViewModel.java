/*
 * Backs a note-detail dialog for a single note id. On attach it subscribes to its edit-mode and
 * remark-text properties, binds the quote display, the bottom controls and the remark editor as
 * child view models, and then requests the note. The loaded entity and the shared RxProperty and
 * observable fields are the state these children read and write. Text the editor changes flows
 * back through remarkText into remarkEmpty and the held entity. The bottom controls can delete the
 * note and close the dialog, switch to edit mode, or open the share dialog after a storage
 * permission check.
 */
package app.share2;

import app.util.PermissionRequester;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.elrelor.android.entity.ClassCatalogNoteEntity;
import com.elrelor.android.entity.params.NoteShareParams;
import com.elrelor.android.newFramework.ui.dialog.ExplainPermissionDialog;
import com.elrelor.android.view.dialog.NoteShareDialog;

import app.api2.NoteRequests;

import app.reader.NotesDetailViewModel;
import app.reader.NoteEditViewModel;
import app.reader.NoteDeleteViewModel;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.DialogInterface;
import io.galvafen.utils.util.Strings;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.common.PermissionHelper2;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.databinding.DialogNotesDetailBinding;

import app.list.ThemeViewModel;

/**
 * 笔记浮层
 */
public class NoteDetailDialogViewModel extends ThemeViewModel<DialogInterface<DialogNotesDetailBinding>> {
    /**
     * Used both for the detail request and by the delete and edit child view models.
     */
    public String noteId;
    public boolean canDismiss = true;
    public boolean remarkEditable = false;
    public boolean showAuthor = false;
    /**
     * Shared with NoteEditViewModel. Each value observed by subscribeReadOnly sets readOnly to its
     * opposite.
     */
    public RxProperty<Boolean> editMode = new RxProperty<>(false);
    /**
     * Shared with the editor as its text subject. subscribeRemarkText mirrors it into remarkEmpty
     * and the held entity.
     */
    public RxProperty<String> remarkText = new RxProperty<>();
    public ObservableField<ClassCatalogNoteEntity> noteEntity = new ObservableField<>();
    public ObservableBoolean readOnly = new ObservableBoolean(false);
    /**
     * loadNoteDetail overwrites this with the note's quoted sentence. The quote view holds this
     * same field, so it updates in place.
     */
    public ObservableField<String> remarkSentence = new ObservableField<>("鲍生谓丞相曰：“王暴衣露盖，数使使劳苦君者，有疑君心也。为君计，莫若遣君子孙昆弟能胜兵者悉诣军所，上必益信君。”");
    public ObservableField<String> partAuthorLine = new ObservableField<>("我们的地图里没有第三世界，杨照");
    /**
     * Drives the delete view model's visibility. It is true when the current remark text is empty.
     */
    public ObservableBoolean remarkEmpty = new ObservableBoolean(false);
    public ObservableField<String> partId = new ObservableField<>();

    public NoteDetailDialogViewModel(String noteId) {
        this.noteId = noteId;
    }

    /**
     * Child view models get references to the observable fields, so later updates from loading or
     * editing show without rebinding. The night flag, by contrast, is read only once here.
     */
    public void bindButtons() {
        ViewModelHelper.bind(getView().getBinding().readerNotesDetailOriginal, this, new NotesDetailViewModel()
                .setQuoteText(remarkSentence)
                .setFooterText(partAuthorLine)
                .setNight(isNight.get())
        );
        ViewModelHelper.bind(getView().getBinding().notesDetailBottom, this, new NoteDeleteViewModel("")
                .setVisible(remarkEmpty)
                .setNoteId(noteId)
                .setOnDeleteSuccess(new Action0() {
                    @Override
                    public void call() {
                        // After a successful delete, the whole dialog closes.
                        getView().getDialog().dismiss();
                    }
                })
                .setOnCancel(new Action0() {
                    @Override
                    public void call() {
                        // The permission helpers need a live FragmentActivity. Any other context,
                        // or an activity that is finishing or destroyed, ends the action with no
                        // effect.
                        if (!(getContext() instanceof FragmentActivity)) {
                            return;
                        }
                        FragmentActivity fragmentActivity = ((FragmentActivity) getContext());
                        if (fragmentActivity == null) {
                            return;
                        }
                        if (fragmentActivity.isFinishing() || fragmentActivity.isDestroyed()) {
                            return;
                        }
                        // Without read-storage permission, an explanation dialog is shown first,
                        // and only its confirm action requests the permission and shares. If the
                        // permission is already held, the helper is called directly with the share
                        // step.
                        if (!PermissionRequester
                                .hasPermission(fragmentActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            new ExplainPermissionDialog(fragmentActivity, Manifest.permission.READ_EXTERNAL_STORAGE, "存储", "读取相册获取待选择文件", () -> requestAndShare(fragmentActivity)).show();
                            return;
                        }
                        PermissionHelper2.requestStoragePermissionRunnable(fragmentActivity, this::shareCurrentNoteWithPermission);
                    }

                    private void requestAndShare(FragmentActivity fragmentActivity) {
                        PermissionHelper2.requestStoragePermissionRunnable(fragmentActivity, this::shareCurrentNote);
                    }

                    private void shareCurrentNote() {
                        // noteEntity is null until the detail has loaded, and in that case
                        // showShareDialog does nothing.
                        showShareDialog(noteEntity.get());
                    }

                    private void shareCurrentNoteWithPermission() {
                        showShareDialog(noteEntity.get());
                    }
                })
                .setNoteEntity(noteEntity)
                .setOnConfirm(new Action0() {
                    @Override
                    public void call() {
                        // Enters edit mode. subscribeReadOnly turns this into readOnly being
                        // false.
                        editMode.set(true);
                    }
                })
                .setNight(isNight.get())
        );
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public int getItemLayoutId() {
        return com.elrelor.android.R.layout.dialog_notes_detail;
    }

    @Override
    public MaterialProgressBar getProgressBar() {
        return getView().getBinding().progressBar;
    }

    public View getFooterView() {
        return getView().getBinding().percentFrameLayout;
    }

    @Override
    public ObservableBoolean getNightMode() {
        return super.getNightMode();
    }

    /**
     * Copies the share fields from the entity. The book name comes from the entity title and the
     * background from its small background image. A null entity returns null.
     */
    public NoteShareParams buildShareParams(ClassCatalogNoteEntity item) {
        if (item == null) return null;
        return new NoteShareParams()
                .setShareUrl(item.getShareUrl())
                .setRemarkSentence(item.getRemarkSentence())
                .setRemarkText(item.getRemarkText())
                .setContentId(item.getContentId())
                .setPartId(item.getPartId())
                .setPartTitle(item.getPartTitle())
                .setBookName(item.getTitle())
                .setAuthor(item.getAuthor())
                .setBackgroundImg(item.getSmallBackgroundImg());
    }

    /**
     * Joins the part title and part author with a full-width comma only when both are present.
     * Title A with author B gives "A，B". Title A with no author gives "A". Only author B gives
     * "B". Neither gives an empty string. The entity is dereferenced without a null check.
     */
    public final String buildAuthorLine(ClassCatalogNoteEntity entity) {
        if (Strings.isEmpty(entity.getPartTitle())
                && Strings.isEmpty(entity.getPartAuthor())) {
            return "";
        }
        String authorLine = "";
        if (Strings.isNotEmpty(entity.getPartTitle())) {
            authorLine += entity.getPartTitle();
        }
        if (Strings.isNotEmpty(entity.getPartTitle()) && Strings.isNotEmpty(entity.getPartAuthor())) {
            authorLine += "，" + entity.getPartAuthor();
        } else if (Strings.isEmpty(entity.getPartTitle())) {
            authorLine += entity.getPartAuthor();
        }
        return authorLine;
    }

    /**
     * Null responses are filtered out and leave every field unchanged. For a loaded note, readOnly
     * is set to true before editMode is set. Any resulting readOnly change from subscribeReadOnly
     * therefore comes last: with remarkEditable false the dialog stays read-only, and with true it
     * becomes editable.
     */
    public final void loadNoteDetail() {
        NoteRequests.getClassCatalogNote(noteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(new Action1<ClassCatalogNoteEntity>() {
                    @Override
                    public void call(ClassCatalogNoteEntity item) {
                        noteEntity.set(item);
                        remarkSentence.set(item.getRemarkSentence());
                        remarkText.set(item.getRemarkText());
                        remarkEmpty.set(Strings.isEmpty(item.getRemarkText()));
                        readOnly.set(true);
                        partAuthorLine.set(buildAuthorLine(item));
                        partId.set(item.getPartId());
                        editMode.set(remarkEditable);
                    }
                })
                .doOnNext(new Action1<ClassCatalogNoteEntity>() {
                    @Override
                    public void call(ClassCatalogNoteEntity item) {
                        // The footer frame is hidden once a note has arrived. On an error or a
                        // null response, it stays as laid out.
                        setFooterVisible(false);
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--getNotesDetail--"));
    }

    /**
     * The editor gets the same editMode and remarkText properties, so its edits reach this view
     * model through the two subscriptions.
     */
    public void bindRemarkEditor(ViewGroup container) {
        ViewModelHelper.bind(container, this, new NoteEditViewModel(editMode)
                .setTextSubject(remarkText)
                .setNoteId(noteId)
                .setNight(isNight.get())
        );
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden footer takes no space.
     */
    public void setFooterVisible(boolean visible) {
        if (visible) {
            getFooterView().setVisibility(View.VISIBLE);
        } else {
            getFooterView().setVisibility(View.GONE);
        }
    }

    /**
     * Builds params from the given entity and shows a new share dialog in this view model's
     * context. A null entity shows nothing.
     */
    public void showShareDialog(ClassCatalogNoteEntity item) {
        if (item == null) return;
        NoteShareParams params = buildShareParams(item);
        NoteShareDialog dialog = new NoteShareDialog(getContext(), params);
        dialog.show();
    }

    public NoteDetailDialogViewModel setRemarkEditable(boolean remarkEditable) {
        this.remarkEditable = remarkEditable;
        return this;
    }

    /**
     * skip(1) drops the first value the property emits after subscribing. readOnly is therefore
     * only changed by later sets, such as those from loadNoteDetail or the edit confirm action.
     * Null values are ignored.
     */
    public void subscribeReadOnly() {
        editMode.asObservable()
                .skip(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean editMode) {
                        return editMode != null;
                    }
                })
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean editMode) {
                        readOnly.set(!editMode);
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("——subEditMode——"));
    }

    /**
     * Each text value, including one from the editor, recomputes remarkEmpty and is written into
     * the held entity, so a later share uses the edited remark.
     */
    public void subscribeRemarkText() {
        remarkText.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String remarkText) {
                        remarkEmpty.set(Strings.isEmpty(remarkText));
                        applyRemarkText(remarkText);
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * Does nothing before the note has loaded. After that, it changes the held entity in place
     * rather than setting a new one.
     */
    public void applyRemarkText(String remarkText) {
        if (noteEntity.get() == null)
            return;
        noteEntity.get().setRemarkText(remarkText);
    }

    @Override
    public void onViewAttached(View view) {
        // Both subscriptions are set up before the children are bound and the note is requested,
        // so the editMode and remarkText values set by loadNoteDetail are observed.
        subscribeReadOnly();
        subscribeRemarkText();
        bindButtons();
        bindRemarkEditor(getView().getBinding().linearLayout);
        loadNoteDetail();
    }

    public NoteDetailDialogViewModel setShowAuthor(boolean showAuthor) {
        this.showAuthor = showAuthor;
        return this;
    }

    public NoteDetailDialogViewModel setCanDismiss(boolean clickable) {
        this.canDismiss = clickable;
        return this;
    }

    private void dismissView(View view) {
        getView().getDialog().dismiss();
    }

    public View.OnClickListener getDismissListener() {
        // The clicked view is ignored, and any click closes the dialog.
        return view -> dismissView(view);
    }
}
