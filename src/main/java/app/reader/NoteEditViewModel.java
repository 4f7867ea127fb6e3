/*
 * Drives a note editor. The saved text arrives through textSubject and is mirrored into editText,
 * while a shared editMode property switches between viewing and editing. On attach, observeText,
 * observeEditMode and bindChildViewModels run in that order, wiring both streams and the toolbar
 * title and buttons. The confirm listener either just leaves edit mode, when the text matches
 * originalText, or saves through submitNote. On success, submitNote updates textSubject and
 * originalText, toggles editMode, hides the keyboard, shows a hint dialog and posts the response
 * on the event bus.
 */
package app.reader;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.params.RemarkTextEditParams;
import com.elrelor.android.view.dialog.CommonHintDialog;

import app.api2.NoteRequests;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;
import io.galvafen.utils.util.Views;

import java.util.concurrent.TimeUnit;

import app.viewmodel2.SquareSelectorViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.ItemReaderNotesDetailBinding;

import app.list.ThemeViewModel;

/**
 * Description：笔记修改
 */
public class NoteEditViewModel extends ThemeViewModel<ViewInterface<ItemReaderNotesDetailBinding>> {
    /**
     * Holds the saved note text; setTextSubject may swap in a property shared with another owner,
     * which must happen before onViewAttached, because observeText subscribes to whatever instance
     * this field holds at that moment.
     */
    public RxProperty<String> textSubject = new RxProperty<>();

    public String noteId;
    public ObservableField<String> editText = new ObservableField<>();
    public ObservableBoolean showClear = new ObservableBoolean(false);
    /**
     * The only constructor always replaces this default with the caller's property, so toggles
     * made here are seen by every holder of that property.
     */
    public RxProperty<Boolean> editMode = new RxProperty<>(false);
    public ObservableBoolean isEditing = new ObservableBoolean();
    public ObservableField<String> originalText = new ObservableField<>();

    public void observeText() {
        textSubject.asObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(s -> {
                    editText.set(s);
                    // The clear control stays visible in edit mode even with empty text; for
                    // example, empty text with editMode false hides it, and any non-empty text
                    // shows it.
                    showClear.set(Strings.isNotEmpty(s) || editMode.get());
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * 订阅可编辑模式切换
     * 主要用于处理：
     * 1、编辑模式的切换：
     * true：可编辑，false：不可编辑
     * 2、edittext 焦点设置
     * 3、键盘显示与隐藏
     */
    public void observeEditMode() {
        editMode.asObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(aBoolean -> aBoolean != null)
                .doOnNext(aBoolean -> isEditing.set(aBoolean))
                .filter(aBoolean -> aBoolean)
                .filter(aBoolean -> {
                    // 获取焦点
                    getEditText().setFocusable(true);
                    getEditText().setFocusableInTouchMode(true);
                    getEditText().requestFocus();
                    // 弹出键盘
                    Systems.showKeyboard(getEditText());
                    // Focus and keyboard are requested on every switch into edit mode, but only
                    // non-empty text continues to the cursor move below.
                    return Strings.isNotEmpty(editText.get());
                })
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aBoolean -> {
                    // 设置光标在最后一位
                    getEditText().setSelection(editText.get().length());
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("——subEditMode——"));
    }

    /**
     * Copies the current edit mode into isEditing right away, because observeEditMode only starts
     * mirroring it once the view attaches.
     */
    public NoteEditViewModel(RxProperty<Boolean> editMode) {
        this.editMode = editMode;
        isEditing.set(editMode.get());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_reader_notes_detail;
    }

    @Override
    public void applyNightMode(boolean nightMode) {
        super.applyNightMode(nightMode);
        // Picks a cursor color resource per mode and applies the resolved color to the input
        // field; needs the view binding to exist.
        int focus = nightMode ? io.galvafen.library.R.color.a9b8500 : R.color.color_bg_F0DD71;
        Views.setCursorColor(getView().getBinding().input, getColors(focus));
    }

    /**
     * The title and the left button take the night mode once, at bind time, and do not follow the
     * theme. The right button leaves setThemeEnabled unset.
     */
    public void bindChildViewModels() {
        /**
         * 标题
         */
        ViewModelHelper.bind(getView().getBinding().toolbar, this,
                new HotTagTitleViewModel()
                        .setTitle(getStrings(R.string.menu_note))
                        .setNight(isNight.get())
                        .setThemeEnabled(false));


        // Both buttons are sized to the same dp_40 dimension and take the night value current at
        // bind time; only the left one disables theme following.
        ViewModelHelper.bind(getView().getBinding().rightButton, this,
                new SquareSelectorViewModel()
                        .setSize(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40))
                        .setSize(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40))
                        .setNight(isNight.get()));

        ViewModelHelper.bind(getView().getBinding().leftButton, this,
                new SquareSelectorViewModel()
                        .setSize(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40))
                        .setSize(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40))
                        .setNight(isNight.get())
                        .setThemeEnabled(false));
    }

    /**
     * 保存修改的笔记
     */
    public void submitNote() {
        // The request carries the id set through setNoteId and the current editor text.
        RemarkTextEditParams entity = new RemarkTextEditParams();
        entity.setId(noteId);
        entity.setRemarkText(editText.get());
        NoteRequests.editRemark(entity)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    // The loading indicator appears only when the context implements the loading
                    // interface; otherwise the request runs with no indicator.
                    Context context = getContext();
                    if (context instanceof MaterLoaingInterface) {
                        ((MaterLoaingInterface) context).showMaterLoading(getContext(), R.string.loading);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(notePutEntity -> {
                    // Writing the shared textSubject re-emits through observeText, which writes
                    // the same text back into editText and refreshes showClear.
                    getTextSubject(NoteEditViewModel.this).set(editText.get());
                    originalText.set(editText.get());
                    // Toggles edit mode; observeEditMode mirrors the new value into isEditing.
                    editMode.set(!editMode.get());
                    Systems.hideKeyboard(getRootView());
                    new CommonHintDialog(getContext())
                            .setShowCancel(true)
                            .setHintRes(R.string.hint_commit_completed)
                            .show();

                    // Posts the server response on the default bus under EVENT_EDIT_NOTE for any
                    // subscriber of that event.
                    RxBus.getDefault().send(notePutEntity, EventConstants.EVENT_EDIT_NOTE);

                })
                .doOnCompleted(() -> {
                    // Loading is dismissed on completion and on error; a null response dropped by
                    // filterNotNull still completes, so the indicator is hidden then too.
                    Context context = getContext();
                    if (context instanceof MaterLoaingInterface) {
                        ((MaterLoaingInterface) context).hideMaterLoading();
                    }
                })
                .doOnError(throwable -> {
                    Context context = getContext();
                    if (context instanceof MaterLoaingInterface) {
                        ((MaterLoaingInterface) context).hideMaterLoading();
                    }

                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--putEditNotes--"));
    }

    @Override
    public void onViewAttached(View view) {
        // Each subscription is tied to this view model's lifecycle through bindViewModel.
        observeText();
        observeEditMode();
        bindChildViewModels();
    }

    /**
     * Returns the raw RxProperty type, so callers lose the String element type.
     */
    public static RxProperty getTextSubject(NoteEditViewModel viewModel) {
        return viewModel.textSubject;
    }

    public EditText getEditText() {
        return getView().getBinding().input;
    }

    /**
     * 判断文本是否已经改变
     * true:与原文本不同
     */
    public boolean isTextChanged() {
        // originalText starts unset and is assigned in this class by the cancel listener and a saved edit.
        return !Strings.isEquals(editText.get(), originalText.get());
    }

    public View.OnClickListener createCancelListener() {
        return v -> {
            // Cancel drops the unsaved edit: the saved text is shown again and becomes the
            // baseline, so a later confirm with no further typing counts as unchanged.
            originalText.set(textSubject.get());
            editText.set(originalText.get());
            // Toggles the mode, so cancelling while editing leaves edit mode.
            editMode.set(!editMode.get());
        };
    }

    /**
     * 确定按钮事件
     */
    public View.OnClickListener createConfirmListener() {
        return v -> {
            // Unchanged text leaves edit mode and hides the keyboard without a request; for
            // example, right after cancel editText equals originalText, so confirm sends nothing.
            if (!isTextChanged()) {
                editMode.set(!editMode.get());
                Systems.hideKeyboard(getRootView());
                return;
            }
            submitNote();
        };
    }

    /**
     * 键盘隐藏
     */
    public View.OnClickListener createHideKeyboardListener() {
        return v -> Systems.hideKeyboard(NoteEditViewModel.this.getRootView());
    }

    /**
     * Replaces the observable that observeText writes into and that submitNote and isTextChanged
     * read.
     */
    public NoteEditViewModel setEditText(ObservableField<String> editText) {
        this.editText = editText;
        return this;
    }

    public NoteEditViewModel setNoteId(String noteId) {
        this.noteId = noteId;
        return this;
    }

    /**
     * A replacement made after observeText has subscribed is not observed by that subscription.
     */
    public NoteEditViewModel setTextSubject(RxProperty<String> textSubject) {
        this.textSubject = textSubject;
        return this;
    }

    @Override
    public ObservableBoolean getNightMode() {
        return super.getNightMode();
    }
}
