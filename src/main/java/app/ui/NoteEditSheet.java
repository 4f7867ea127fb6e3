/*
 * Shows a bottom-sheet editor for one note. initData fills the views from the NoteBean. A
 * TextWatcher tracks whether the text differs from the loaded content. The submit button creates a
 * note through ContentApi when the bean has no note id, and updates the existing note otherwise.
 * Outcomes go to resultCallback with a result type, and request progress goes to the
 * DialogLifecycleListener. onViewReady must run before initData and setPresenter, because both use
 * the view fields it assigns. Closing is done by posting a close event on RxBus, tagged with the
 * sourceId that setTitle supplies followed by "@2", and leaving with unsaved edits first asks for
 * confirmation.
 */
package app.ui;

import app.util.ClickDebouncer;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.span.CloseEventSheetFragment;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.NoteBean;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.viewpagerofbottomsheet.ViewPagerBottomSheetBehavior;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;

import java.lang.ref.WeakReference;

import app.card.BottomDialogBehaviorUtil;
import app.card.BottomDialogView;
import app.card.DialogLifecycleListener;

import app.api2.ContentApi;

import bottomsheet.BaseBottomSheetFragment;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action4;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * The host sheet drives this class through the BottomDialogView hooks. Several hooks are empty,
 * and the others forward to BottomDialogBehaviorUtil.
 */
public class NoteEditSheet implements BottomDialogView {

    /**
     * Source of every displayed value and submit parameter. When it is null, initData does
     * nothing, and both the close and submit taps close without prompting or sending a request.
     */
    public final NoteBean note;
    public DialogLifecycleListener listener;
    /**
     * Held weakly so the sheet does not keep the activity alive. clearState and hideLoading clear
     * it, after which getLiveActivity returns null.
     */
    public WeakReference<FragmentActivity> activityRef;
    /**
     * Called when the sheet closes without saving (type 0) or after a successful create (1) or
     * update (2). Failed requests are reported only to listener.
     */
    public Action4<Boolean, Boolean, NoteBean, Integer> resultCallback;

    /**
     * Kept so that a repeated request of the same kind cancels the earlier one, and so that
     * destroy or hideLoading can cancel a request still in flight.
     */
    public Subscription updateSubscription;
    public Subscription createSubscription;

    // 原始与当前的内容，用于检测是否修改
    public String originalContent;
    public String content;

    public boolean contentChanged; // 是否修改过内容
    /**
     * Derived in initData from an empty or null noteId. It selects create or update in
     * onSubmitClick and decides whether the first-publish area is shown.
     */
    public boolean isNewNote;          // 是否新建笔记
    public String noteId;          // 笔记 id

    public CloseEventSheetFragment presenter;
    public String sourceId;

    // 已保存时不再提示退出
    public boolean saved;

    /**
     * Only stores references; no view is bound until onViewReady runs.
     */
    public NoteEditSheet(FragmentActivity activity, CloseEventSheetFragment presenter, NoteBean note) {
        this.activityRef = new WeakReference<>(activity);
        this.presenter = presenter;
        this.note = note;
    }

    @Override
    public void setTitle(String title) {
        this.sourceId = title;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initData() {
        if (this.note == null) {
            return;
        }

        FragmentActivity activity = getLiveActivity();
        if (activity == null) {
            return;
        }

        // 初始化输入框内容
        String noteContent = this.note.getNoteContent();
        // Null content is turned into "", so later TextUtils.equals checks against the editor text
        // treat a note with null content and an empty editor as unchanged.
        this.originalContent = !TextUtils.isEmpty(noteContent) ? noteContent : "";

        // The comment checkbox area responds to taps only when the note had no existing content.
        this.checkBoxLayout.setClickable(TextUtils.isEmpty(noteContent));

        // content starts equal to originalContent. If the watcher is already attached, setText
        // fires it with identical text, which keeps contentChanged false.
        this.content = this.originalContent;
        this.noteEdit.setText(this.content);

        this.quoteText.setText(this.note.getRemarkText());

        // 封面
        GlideHelper.displayDrawable(activity, this.coverImage, this.note.getImage(), new RequestOptions()
                .dontAnimate()
                .centerCrop()
                .placeholder(R.color.color_bg_EDEDED)
        );

        this.titleText.setText(this.note.getArticleTitle());

        String subTitle = this.note.getAuthor() + " · " + this.note.getContentTitle();
        this.authorText.setText(subTitle);

        this.noteId = this.note.getNoteId();
        // An empty or null id means the note has never been published, so submit goes through
        // submitCreate and the first-publish hint is shown.
        this.isNewNote = TextUtils.isEmpty(this.noteId);
        this.firstPubLayout.setVisibility(this.isNewNote ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListeners() {
        BottomDialogBehaviorUtil.onAttachDialog(this);
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState, FragmentManager manager) {
        this.contentRoot = view.findViewById(R.id.root_content);
        this.sendButton = view.findViewById(R.id.tv_btn);
        this.closeButton = view.findViewById(R.id.iv_close);
        this.noteEdit = view.findViewById(R.id.et_note);
        this.quoteText = view.findViewById(R.id.tv_quote);
        this.coverImage = view.findViewById(R.id.iv_cover);
        this.titleText = view.findViewById(androidx.media.R.id.title);
        this.authorText = view.findViewById(R.id.tv_authors);
        this.firstPubLayout = view.findViewById(R.id.ll_first_pub);
        this.selectCheckBox = view.findViewById(R.id.select_cb);
        this.checkBoxLayout = view.findViewById(R.id.ll_cb);
    }

    @Override
    public void setPresenter(BaseBottomSheetFragment presenter) {
        // The close icon goes through onSaveClick, which shows the exit prompt instead of closing
        // when unsaved edits exist.
        this.closeButton.setOnClickListener(this::onSaveClick);

        this.noteEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }

                String newContent = s.toString();
                // The whole text is compared against the loaded value, not a running dirty flag.
                // Typing a character and deleting it again therefore sets changed back to false.
                boolean changed = !TextUtils.equals(newContent, originalContent);

                NoteEditSheet.this.contentChanged = changed;
                // Any edit away from the original clears saved, so the exit prompt can show again.
                // Reverting the text does not set saved back.
                if (NoteEditSheet.this.contentChanged) {
                    NoteEditSheet.this.saved = false;
                }

                NoteEditSheet.this.content = newContent;
            }
        });

        this.checkBoxLayout.setOnClickListener(this::onCheckClick);
        this.sendButton.setOnClickListener(this::onSubmitClick);
    }

    private void onSaveClick(View v) {
        // 防抖处理
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        FragmentActivity activity = getLiveActivity();

        // The prompt appears only when the text differs, a note is present, and nothing has been
        // saved since the last edit. Every other case reports type 0 and closes.
        boolean shouldShowTip =
                this.contentChanged &&
                this.note != null &&
                !this.saved;

        if (shouldShowTip) {
            // When no live activity exists, showExitDialog returns early, so this tap neither
            // prompts nor closes.
            showExitDialog(activity);
            return;
        }

        if (this.resultCallback != null) {
            this.resultCallback.call(this.isNewNote, Boolean.FALSE, null, 0);
        }

        // resetState also posts the close event, so this path dismisses the sheet.
        resetState();
    }

    private void onSubmitClick(View v) {
        // 防抖处理
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // Unchanged text takes the same path as a plain close: type 0 is reported and no request
        // is sent.
        if (!this.contentChanged || this.note == null) {
            if (this.resultCallback != null) {
                this.resultCallback.call(this.isNewNote, Boolean.FALSE, null, 0);
            }

            resetState();
            return;
        }

        // 删除的笔记id
        String delNoteIds = this.note.getDelNoteIds();

        // 笔记内容
        Editable editable = this.noteEdit.getText();
        // Empty editor text becomes "". submitCreate rejects that with a toast, while submitUpdate
        // sends it as the new content.
        String newNoteContent = TextUtils.isEmpty(editable)
                ? ""
                : editable.toString();
        String noteContent = TextUtils.isEmpty(newNoteContent)
                ? ""
                : newNoteContent;

        // 摘录
        final String remarkText = this.note.getRemarkText();

        // A missing or non-numeric id leaves 0 here. For contentId and articleId, 0 makes
        // submitCreate stop with a toast; a remarkIndex of 0 is sent unchanged.
        int remarkIndex = 0;
        try {
            remarkIndex = Integer.parseInt(this.note.getRemarkIndex());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        int contentId = 0;
        try {
            contentId = Integer.parseInt(this.note.getContentId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        int articleId = 0;
        try {
            articleId = Integer.parseInt(this.note.getArticleId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The comment flag is only 1 for a new note with the box checked. Updates never send it.
        int isComment = 0;
        boolean selected = this.selectCheckBox.isChecked();
        if (this.isNewNote && selected) {
            isComment = 1;
        }

        // 发布/更新
        if (this.isNewNote) {
            submitCreate(
                    delNoteIds,
                    noteContent,
                    remarkText,
                    remarkIndex,
                    contentId,
                    articleId,
                    isComment
            );
        } else {
            submitUpdate(this.noteId, noteContent);
        }
    }

    /**
     * 展示退出提示弹框
     */
    public final void showExitDialog(FragmentActivity activity) {
        FragmentActivity liveActivity = this.getLiveActivity();
        if (liveActivity == null) {
            return;
        }

        if (activity == null) {
            return;
        }

        if (liveActivity != activity) {
            return;
        }

        if (liveActivity.isFinishing() || liveActivity.isDestroyed()) {
            return;
        }

        final ReusableDialog dialog = new ReusableDialog(activity, 0, false);
        try {
            if (dialog.isDialogShowing()) {
                hideKeyboard();
                dialog.dismissDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialog.setContentView(createExitDialogView(activity, dialog));
        // A tap outside dismisses the prompt, which keeps the edits, like the cancel button does.
        dialog.setCancelableOnTouchOutside(true);
        dialog.showDialog();
    }

    /**
     * Of the four tap targets in this view, only the confirm button discards the edits and closes
     * the sheet. The cancel text, the close icon and the root view only hide the keyboard and
     * dismiss the prompt.
     */
    public final View createExitDialogView(Activity act, final ReusableDialog dialog) {
        View content = LayoutInflater.from(act).inflate(R.layout.dialog_double_btn_right_sure, null);

        TextView titleText = content.findViewById(R.id.tv_title);
        TextView sureText = content.findViewById(R.id.tv_sure);
        TextView cancelText = content.findViewById(R.id.tv_cancel);
        View closeIcon = content.findViewById(R.id.iv_close);
        View viewRoot = content.findViewById(R.id.view_root);

        titleText.setText("退出将无法保留已编辑的内容");
        sureText.setText("确认退出");
        cancelText.setText("继续编辑");

        sureText.setOnClickListener(v -> onExitConfirmClick(dialog, v));
        cancelText.setOnClickListener(v -> onKeepEditingClick(dialog, v));
        closeIcon.setOnClickListener(v -> onCloseIconClick(dialog, v));
        viewRoot.setOnClickListener(v -> onRootClick(dialog, v));

        return content;
    }

    /**
     * 确认退出，不保留修改
     */
    private void onExitConfirmClick(ReusableDialog dialog, View v) {
        // 防抖处理
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // 清除修改状态
        this.contentChanged = false;
        // Both strings are emptied along with the flag, so a later comparison in the watcher
        // starts from an empty original.
        this.content = "";
        this.originalContent = "";

        // 隐藏键盘
        hideKeyboard();

        // 关闭提示框
        dialog.dismissDialog();

        // 回调结果
        if (this.resultCallback != null) {
            // Reports type 0 with no note, the same result as closing an unedited sheet.
            this.resultCallback.call(this.isNewNote, false, null, 0);
        }

        // 关闭当前 BottomSheet
        RxBus.getDefault().send(sourceId + "@2", "event_close_fragment_bottomsheet_dialog");
    }

    /**
     * 继续编辑，关闭提示框，保留修改
     */
    private void onKeepEditingClick(ReusableDialog dialog, View v) {
        // 防抖处理
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // 隐藏键盘
        hideKeyboard();

        // 关闭提示框
        dialog.dismissDialog();
    }

    /**
     * 点击关闭图标，close dialog
     */
    private void onCloseIconClick(ReusableDialog dialog, View v) {
        // 防抖处理
        if (ClickDebouncer.isFastClick()){
            return;
        }

        // 隐藏键盘
        hideKeyboard();

        // The sheet and its edits stay, so the user returns to editing.
        dialog.dismissDialog();
    }

    /**
     * 点击弹框根布局，close dialog
     */
    private void onRootClick(ReusableDialog dialog, View v) {
        // 防抖处理
        if(ClickDebouncer.isFastClick()){
            return;
        }

        // 隐藏键盘
        hideKeyboard();

        dialog.dismissDialog();
    }

    /**
     * 点击复选框
     */
    private void onCheckClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // Taps on the surrounding layout flip the checkbox directly. initData leaves the layout
        // clickable only when the note had no content.
        this.selectCheckBox.setChecked(!this.selectCheckBox.isChecked());
    }

    // 回调参数：是否新建笔记、是否保存成功、服务器返回的笔记、结果类型（1 新建，2 更新，0 未保存）
    private void onCreateSuccess(NoteBean noteBean) {
        // Runs on the main thread because of observeOn in sendCreateRequest, so touching views
        // here is allowed.
        hideKeyboard();

        if (this.resultCallback != null) {
            this.resultCallback.call(this.isNewNote, true, noteBean, 1);
        }

        DialogLifecycleListener l = this.listener;
        if (l != null) {
            l.onCreateSucceeded();
        }

        // Marks the note as saved before resetState, so a close tap that arrives before the sheet
        // goes away does not prompt.
        this.saved = true;

        // resetState posts the close event, so a successful create dismisses the sheet.
        resetState();
    }

    /**
     * Only the listener is told. The sheet stays open with the text intact, so the user can submit
     * again.
     */
    private void onCreateError(Throwable throwable) {
        DialogLifecycleListener l = this.listener;
        if (l != null) {
            l.onCreateFailed();
        }
    }

    /**
     * No-op target for doOnCompleted.
     */
    public static void onCreateCompleted() {}

    private void onUpdateSuccess(NoteBean noteBean) {
        hideKeyboard();

        if (this.resultCallback != null) {
            // Type 2 marks an update. isNewNote is false on this path because sendUpdateRequest is
            // only reached when noteId was non-empty.
            this.resultCallback.call(this.isNewNote, true, noteBean, 2);
        }

        DialogLifecycleListener l = this.listener;
        if (l != null) {
            l.onUpdateSucceeded();
        }

        // Marks the note as saved so a close tap before dismissal skips the prompt.
        this.saved = true;

        resetState();
    }

    /**
     * Only the listener is told. The edits remain, so the user can retry.
     */
    private void onUpdateError(Throwable throwable) {
        DialogLifecycleListener l = this.listener;
        if (l != null) {
            l.onUpdateFailed();
        }
    }

    public static void onUpdateCompleted() {}

    public void setResultCallback(Action4<Boolean, Boolean, NoteBean, Integer> callback) {
        this.resultCallback = callback;
    }

    public void setListener(DialogLifecycleListener listener) {
        this.listener = listener;
    }

    /**
     * 提交新建笔记
     */
    public final void submitCreate(
            String delNoteIds,
            String noteContent,
            String remarkText,
            int remarkIndex,
            int contentId,
            int articleId,
            int isComment
    ) {
        // Optional keys are left out when empty. A missing content, contentId or articleId shows a
        // toast and returns before any request is made, so the listener never gets onCreateStarted
        // in that case.
        ArrayMap<String, Object> args = new ArrayMap<>();

        if (!TextUtils.isEmpty(delNoteIds)) {
            args.put("del_note_ids", delNoteIds);
        }

        if (!TextUtils.isEmpty(noteContent)) {
            args.put("note_content", noteContent);
        } else {
            ToastUtil.showToastReusing("笔记内容不能为空");
            return;
        }

        // 摘录
        if (!TextUtils.isEmpty(remarkText)) {
            args.put("remark_text", remarkText);
        }

        // 摘录起始字符索引
        args.put("remark_index", remarkIndex);

        // 内容ID
        if (contentId != 0) {
            args.put("content_id", contentId);
        } else {
            ToastUtil.showToastReusing("参数错误");
            return;
        }

        // 文章ID
        if (articleId != 0) {
            args.put("article_id", articleId);
        } else {
            ToastUtil.showToastReusing("参数错误");
            return;
        }

        // 是否同时发表评论
        args.put("is_comment", isComment);

        // Reached only when content, contentId and articleId all passed their checks.
        sendCreateRequest(args);
    }

    public final void sendCreateRequest(ArrayMap<String, Object> args) {
        // Cancels an earlier create that is still running, so only the latest request can reach
        // onCreateSuccess.
        if (this.createSubscription != null && !this.createSubscription.isUnsubscribed()) {
            this.createSubscription.unsubscribe();
        }

        DialogLifecycleListener l = this.listener;
        if (l != null) {
            l.onCreateStarted();
        }

        // The network call runs on the io scheduler and the results arrive on the main thread.
        // doOnError passes the failure to the listener, and the error action given to subscribe
        // prints it, so a failure is not rethrown by RxJava.
        this.createSubscription = ContentApi.getNoteByMap(args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onCreateSuccess)
                .doOnCompleted(NoteEditSheet::onCreateCompleted)
                .doOnError(this::onCreateError)
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * 提交笔记更新
     */
    public final void submitUpdate(
            String noteId,
            String noteContent
    ) {
        // Only note_id is required. note_content is always put, even when empty.
        ArrayMap<String, String> args = new ArrayMap<>();

        if (!TextUtils.isEmpty(noteId)) {
            args.put("note_id", noteId);
        } else {
            ToastUtil.showToastReusing("参数错误");
            return;
        }

        args.put("note_content", noteContent);

        sendUpdateRequest(args);
    }

    public final void sendUpdateRequest(ArrayMap<String, String> args) {
        // Cancels an earlier update that is still running, so only the latest result is delivered.
        if (this.updateSubscription != null && !this.updateSubscription.isUnsubscribed()) {
            this.updateSubscription.unsubscribe();
        }

        DialogLifecycleListener l = this.listener;
        if (l != null) {
            l.onUpdateStarted();
        }

        // Same threading and error handling as the create chain, with update callbacks and type 2.
        this.updateSubscription = ContentApi.getNoteByParams(args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onUpdateSuccess)
                .doOnCompleted(NoteEditSheet::onUpdateCompleted)
                .doOnError(this::onUpdateError)
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * 隐藏键盘
     */
    public final void hideKeyboard() {
        // Failures while hiding the keyboard are printed and ignored. Focus is cleared either way.
        try {
            InputMethodManager imm =
                    (InputMethodManager) this.noteEdit.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.noteEdit.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.noteEdit.clearFocus();
    }

    /**
     * 获取未结束的 Activity，否则返回 null
     */
    public final FragmentActivity getLiveActivity() {
        // Returns null when the reference was released, the activity was collected, or the
        // activity is finishing or destroyed.
        if (this.activityRef == null) {
            return null;
        }

        FragmentActivity activity = this.activityRef.get();
        if (activity == null) {
            return null;
        }

        if (activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }

        return activity;
    }

    /**
     * 重置状态
     */
    public final void resetState() {
        // Clears the edit state and closes the sheet. It keeps resultCallback, saved, the
        // subscriptions and the activity reference, which only clearState releases.
        this.contentChanged = false;
        this.content = "";
        this.originalContent = "";

        // 关闭当前 BottomSheet
        RxBus.getDefault().send(sourceId + "@2", "event_close_fragment_bottomsheet_dialog");
    }

    /**
     * 释放回调、订阅与 Activity 引用
     */
    public final void clearState() {
        // After this, no callback fires, any pending request is cancelled, and getLiveActivity
        // returns null.
        this.contentChanged = false;
        this.resultCallback = null;
        this.content = "";
        this.originalContent = "";

        if (this.updateSubscription != null && !this.updateSubscription.isUnsubscribed()) {
            this.updateSubscription.unsubscribe();
        }
        this.updateSubscription = null;

        if (this.createSubscription != null && !this.createSubscription.isUnsubscribed()) {
            this.createSubscription.unsubscribe();
        }
        this.createSubscription = null;

        if (this.activityRef != null) {
            this.activityRef.clear();
        }
        this.activityRef = null;
    }

    @Override
    public void attachContext(@NonNull Context context) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void hideLoading() {
        // Releases the same subscriptions and activity reference as clearState, but keeps
        // resultCallback and the text fields.
        if (this.updateSubscription != null && !this.updateSubscription.isUnsubscribed()) {
            this.updateSubscription.unsubscribe();
        }
        this.updateSubscription = null;

        if (this.createSubscription != null && !this.createSubscription.isUnsubscribed()) {
            this.createSubscription.unsubscribe();
        }
        this.createSubscription = null;

        if (this.activityRef != null) {
            this.activityRef.clear();
        }
        this.activityRef = null;
    }

    @Override
    public void showFragment(@NonNull FragmentManager manager, @Nullable String tag) {

    }

    @Override
    public void showDialog(@NonNull FragmentManager manager, @Nullable String tag) {

    }

    @Override
    public void showWithTransaction(@NonNull FragmentTransaction transaction, @Nullable String tag) {

    }

    @Override
    public void dismiss() {

    }

    @Override
    public void destroy() {
        // Full teardown through clearState.
        clearState();
    }

    public ViewPagerBottomSheetBehavior<FrameLayout> behavior;
    public View contentRoot;                 // 内容根布局
    public TextView sendButton;              // 发布/更新按钮
    public EditText noteEdit;                // 编辑框
    public TextView quoteText;               // 引文文本
    public ImageView coverImage;             // 封面图片
    public TextView titleText;               // 文章标题
    public TextView authorText;              // 作者
    public View firstPubLayout;              // 首次发布提示区域
    public CheckBox selectCheckBox;          // 是否同时发表评论
    public View checkBoxLayout;              // 复选框区域
    public ImageView closeButton;            // 关闭按钮

    @Override
    public void setBottomSheetBehavior(ViewPagerBottomSheetBehavior<FrameLayout> behavior) {
        this.behavior = behavior;
    }

    @Override
    public void setupWindow() {
        BottomDialogBehaviorUtil.onDestroyDialog(this);
    }

    @Override
    public boolean isDialogShowing() {
        // Always reports that no dialog is showing.
        return false;
    }

    @Override
    public void onBackPressed() {
        BottomDialogBehaviorUtil.onStop(this);
    }

    @Override
    public void onViewDestroyed() {
        BottomDialogBehaviorUtil.onResumeDialog(this);
    }

    @Override
    public void onHidden() {
        BottomDialogBehaviorUtil.onDetachDialog(this);
    }

    @Override
    public void onResumed() {
        BottomDialogBehaviorUtil.onPauseDialog(this);
    }

    @Override
    public void onDialogShown() {
        BottomDialogBehaviorUtil.onStart(this);
    }

    @Override
    public void restoreState(@NonNull Bundle savedInstanceState) {

    }
}
