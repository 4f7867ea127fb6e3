/*
 * Shows one note in detail: the author's name, avatar and badge, the note text, the quoted passage
 * and a card for the source article. The note id comes in as a string intent extra and is parsed
 * in initWidget. The parsed id then goes to the presenter, and showNoteDetail binds the bean it
 * delivers into noteBean, which the edit, share and reader actions read. A masker view and a
 * disabled more button block input while a change is in flight. Changes travel on the RxBus topic
 * "event_webview_note_update", which this activity both sends to and listens on.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.ClickDebouncer;
import app.util.ScreenUtils2;
import app.util.SystemUiUtils;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.router.WebViewHelper;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.model.bean.NoteBean;
import com.elrelor.android.newFramework.model.bean.UserDataBean;
import com.elrelor.android.newFramework.model.bean.WebViewUpdateBean;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.ShadowImageView;
import com.elrelor.android.util.web.WebNoteDialogUtils;
import com.elrelor.android.view.activity.reader.ReaderActivity;
import com.elrelor.android.view.dialog.CommonHintDialog;
import com.elrelor.android.view.dialog.NoteExtractShareDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.bus.RxBus;

import app.presenter.NotePresenter;

import app.contract.NoteEditContract;

import app.card.DialogLifecycleListener;



import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Acts as the presenter's view through NoteEditContract.View2 and as a DialogLifecycleListener, so
 * presenter results and dialog callbacks both drive the same masker and more-button state.
 */
@SuppressLint("NonConstantResourceId")
public class ListenNoteDetailActivity extends BaseMVPActivity<NoteEditContract.Presenter> implements NoteEditContract.View2, DialogLifecycleListener {
    /**
     * Second delay in the close sequence: finishDelayed waits this long before calling
     * finishIfAlive.
     */
    private static final long WEB_NOTE_DIALOG_LONG_RETRY_DELAY_MS = 600;
    /**
     * First delay after a delete result, leaving the success hint on screen; with the 600 ms step
     * the activity closes about 3100 ms after showMessageResult runs.
     */
    private static final long RELOAD_COMPLETE_HIDE_DELAY_MS = 2500;
    /**
     * Must equal the literal extra name used in launch, or initWidget reads null and noteId stays
     * 0.
     */
    private static final String KEY_NOTE_ID = "noteId";

    public View rootView;
    public View systemBarView;
    public ImageView backButton;
    public TextView pageTitleView;

    public CircleImageView avatarView;
    public View userInfoLayout;
    public TextView userNameView;
    public ShadowImageView vipIconView;
    public TextView contentView;
    public TextView timeView;
    public View moreButton;

    public TextView quoteView;

    public ImageView coverView;
    public TextView titleView;
    public TextView authorsView;
    public View articleLayout;

    public View maskerView;

    /**
     * Numeric id of the shown note, with 0 meaning not known yet; it is set from the intent in
     * initWidget and again from the bean in showNoteDetail.
     */
    public int noteId;
    /**
     * Last bean bound by showNoteDetail, null until then; edit and share only close the menu and
     * the article card ignores taps while it is null.
     */
    public NoteBean noteBean;

    /**
     * Stamped into each bus event this screen sends.
     */
    public int activityHashCode;
    public ReusableDialog actionDialog;

    public ReusableDialog deleteDialog;
    /**
     * Screen width minus a fixed dimension, computed once in initData; updateContentMaxWidth
     * subtracts the time label's width from it.
     */
    public int contentMaxWidth;

    public WebNoteDialogUtils webNoteDialogUtils;
    public Subscription webViewEventSubscription;

    public Subscription pendingSubscription;
    public Subscription secondSubscription;
    public Subscription thirdSubscription;
    public Subscription fourthSubscription;


    /**
     * NEW_TASK lets a non-activity context start the screen; the id travels as a string and is
     * parsed later.
     */
    public static void launch(Context context, String noteId) {
        Intent intent = new Intent(context, ListenNoteDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("noteId", noteId);
        context.startActivity(intent);
    }

    /**
     * If the lifecycle check throws, the error is printed and the method returns without
     * finishing, so finish only runs after both checks pass.
     */
    private void finishIfAlive() {

        try {
            if (isFinishing()) {
                return;
            }
            if (isDestroyed()) {
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        finish();
    }


    // Accepts only non-save events that concern the note shown here.
    private Boolean isCurrentNoteUpdate(WebViewUpdateBean event) {

        if (event == null) {
            return false;
        }

        NoteBean bean = event.getNoteBean();
        if (bean == null) {
            return false;
        }

        int type = event.getChangeType();
        if (type == 1) {
            return false;
        }

        // Until initWidget or showNoteDetail sets a positive id, every event is dropped here.
        if (noteId <= 0) {

            return false;
        }

        // Compared as strings: noteId 42 becomes "42", so a bean id "42" matches while "042" does
        // not.
        return TextUtils.equals(bean.getNoteId(), noteId + "");
    }

    /**
     * Runs on the main thread for events that passed isCurrentNoteUpdate, and only type 2 does
     * anything; the type 3 event this activity sends after a delete reaches here and falls
     * through.
     */
    private void onNoteContentUpdated(WebViewUpdateBean event) {

        int type = event.getChangeType();
        if (type == 2) {

            // A failure while copying the text, such as noteBean still being null, is printed, and
            // the hint and unlock below still run.
            try {
                noteBean.setNoteContent(event.getNoteBean().getNoteContent());
                contentView.setText(event.getNoteBean().getNoteContent());
                contentView.setVisibility(TextUtils.isEmpty(event.getNoteBean().getNoteContent())? View.GONE:View.VISIBLE);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            new CommonHintDialog(ListenNoteDetailActivity.this)
                    .setShowCancel(true)
                    .setHintRes(R.string.lable_submit_suc)
                    .setShowClose(false)
                    .show();
            // Frees the screen once the updated text is shown.
            maskerView.setVisibility(View.GONE);
            moreButton.setEnabled(true);

        }
    }

    /**
     * Called from the bus stream's doOnError and does nothing; the subscriber's error action is
     * what prints the throwable.
     */
    public static void onWebViewEventError(Throwable error) {

    }

    @Override
    public void showNoteDeleted(NoteBean bean) {

    }

    /**
     * Unlocks both the masker and the more button after a failed delete, so the user can open the
     * menu again and retry.
     */
    @Override
    public void showDeleteError(Throwable error) {

        maskerView.setVisibility(View.GONE);
        moreButton.setEnabled(true);
    }

    /**
     * Hides only the masker; the more button keeps its current enabled state, unlike
     * showDeleteError.
     */
    @Override
    public void complete() {

        maskerView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {

        maskerView.setVisibility(View.GONE);
    }


    /**
     * Returns null once the activity is finishing or destroyed, so a caller can test for a live
     * screen before touching views.
     */
    public final FragmentActivity getActivityIfAlive() {

        if (isFinishing()) {
            return null;
        }

        if (isDestroyed()) {
            return null;
        }

        return this;
    }

    @Override
    public void showUpdateError(Throwable error) {

    }

    @Override
    public void showSaveError(Throwable error) {

    }

    /**
     * Like onUpdateStarted, this keeps the masker up and the more button disabled. The other dialog
     * callbacks lift both.
     */
    @Override
    public void onCreateStarted() {

        maskerView.setVisibility(View.VISIBLE);
        moreButton.setEnabled(false);
    }

    @Override
    public void onUpdateSucceeded() {

        maskerView.setVisibility(View.GONE);
        moreButton.setEnabled(true);
    }

    @Override
    public void onCreateFailed() {

        maskerView.setVisibility(View.GONE);
        moreButton.setEnabled(true);
    }

    @Override
    public void onUpdateStarted() {

        maskerView.setVisibility(View.VISIBLE);
        moreButton.setEnabled(false);
    }

    @Override
    public void onUpdateFailed() {

        maskerView.setVisibility(View.GONE);
        moreButton.setEnabled(true);
    }

    @Override
    public void onCreateSucceeded() {

        maskerView.setVisibility(View.GONE);
        moreButton.setEnabled(true);
    }

    @Override
    public void onResume() {

        super.onResume();

        // Dialogs that stayed open across a pause are re-skinned when the screen returns.
        resumeDialogs();
    }

    /**
     * Each dialog has its own try block, so a failure refreshing the action dialog does not skip
     * the delete dialog.
     */
    public void resumeDialogs() {

        try {

            if (actionDialog != null && actionDialog.isDialogShowing()) {

                actionDialog.refreshSkin();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        try {

            if (deleteDialog != null && deleteDialog.isDialogShowing()) {

                try {
                    // The masker is raised again while the delete confirmation is still open.
                    maskerView.setVisibility(View.VISIBLE);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }

                deleteDialog.refreshSkin();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {

        // Dialogs are dismissed only when showing, but both references are cleared either way, so
        // nothing is reused after destroy.
        if (actionDialog != null && actionDialog.isDialogShowing()) {
            try {
                actionDialog.dismissAndClear();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        actionDialog = null;

        if (deleteDialog != null && deleteDialog.isDialogShowing()) {
            try {
                deleteDialog.dismissAndClear();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        deleteDialog = null;

        // The edit-dialog helper created in initData is released before its reference is dropped.
        if (webNoteDialogUtils != null) {
            webNoteDialogUtils.release();
        }

        webNoteDialogUtils = null;

        if (pendingSubscription != null && !pendingSubscription.isUnsubscribed()) {
            pendingSubscription.unsubscribe();
        }
        pendingSubscription = null;

        if (secondSubscription != null && !secondSubscription.isUnsubscribed()) {
            secondSubscription.unsubscribe();
        }
        secondSubscription = null;

        if (fourthSubscription != null && !fourthSubscription.isUnsubscribed()) {
            fourthSubscription.unsubscribe();
        }
        fourthSubscription = null;

        if (thirdSubscription != null && !thirdSubscription.isUnsubscribed()) {
            thirdSubscription.unsubscribe();
        }
        thirdSubscription = null;

        // Ending the bus subscription before super.onDestroy stops late events from writing to
        // views of a destroyed screen.
        if (webViewEventSubscription != null && !webViewEventSubscription.isUnsubscribed()) {
            webViewEventSubscription.unsubscribe();
        }
        webViewEventSubscription = null;

        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_listen_note_detail;
    }

    @Override
    public void initViews() {
        super.initViews();

        // Every other method here assumes these view fields are bound, so this must run before any
        // of them touches a view.
        rootView = (View) findViewById(R.id.root);
        systemBarView = (View) findViewById(R.id.system_bar);
        backButton = (ImageView) findViewById(R.id.back);
        pageTitleView = (TextView) findViewById(R.id.page_title);

        avatarView = (CircleImageView) findViewById(R.id.iv_avatar);

        userInfoLayout = (View) findViewById(R.id.ll_user_info);
        userNameView = (TextView) findViewById(R.id.tv_user_name);
        vipIconView = (ShadowImageView) findViewById(R.id.iv_vip);

        contentView = (TextView) findViewById(R.id.tv_content);
        timeView = (TextView) findViewById(R.id.tv_time);
        moreButton = (View) findViewById(R.id.iv_more);

        quoteView = (TextView) findViewById(R.id.tv_quote);

        coverView = (ImageView) findViewById(R.id.iv_cover);
        titleView = (TextView) findViewById(R.id.title);
        authorsView = (TextView) findViewById(R.id.tv_authors);
        articleLayout = (View) findViewById(R.id.cl_article);

        maskerView = (View) findViewById(R.id.view_masker);
    }

    @Override
    public void initClick() {
        super.initClick();

        backButton.setOnClickListener(v -> finish());

        moreButton.setOnClickListener(v -> {

            if (ClickDebouncer.isFastClick()) {
                return;
            }

            // The cast assumes the button's context is an Activity; it is passed on to build the
            // action dialog.
            showActionDialog((Activity) v.getContext());
        });

        articleLayout.setOnClickListener(v -> {

            if (ClickDebouncer.isFastClick()) {
                return;
            }

            if (noteBean == null) {
                return;
            }

            if (TextUtils.isEmpty(noteBean.getArticleId())) {
                return;
            }

            // Opens the reader at the note's article with the note id, passing null for the other
            // reference arguments and false for the flag.
            ReaderActivity.startReaderWithNote(v.getContext(), null, noteBean.getArticleId(), null, noteBean.getNoteId(), false);
        });

        // Swallows clicks while the masker is shown.
        maskerView.setOnClickListener(v -> {});
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        SystemUiUtils.makeStatusBarTransparent(this);
        // The status bar is made transparent, so this placeholder view takes its height to keep
        // content below it.
        systemBarView.getLayoutParams().height = getStatusBarHeight();

        webNoteDialogUtils = new WebNoteDialogUtils(this);
        // The activity is registered as the helper's listener; the helper is released in
        // onDestroy.
        webNoteDialogUtils.setListener(this);

        activityHashCode = this.hashCode();

        int contentPaddingVal = app.common.ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_126);
        int screenWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance());

        // Example: a 1080 px screen and a 378 px dimension give contentMaxWidth 702.
        contentMaxWidth = screenWidth - contentPaddingVal;

        // Safe to repeat, because subscribeWebViewEvents drops any earlier subscription before
        // creating a new one.
        subscribeWebViewEvents();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        Intent i = getIntent();
        if (i == null) {
            return;
        }

        String noteIdVal = i.getStringExtra(KEY_NOTE_ID);
        // A missing or non-numeric extra leaves noteId at 0; for example "abc" prints a
        // NumberFormatException, and the check below returns before the presenter is called.
        noteId = 0;
        if (!TextUtils.isEmpty(noteIdVal)) {

            try {
                noteId = Integer.parseInt(noteIdVal);
            }
            catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
        }

        if (noteId <= 0) {
            return;
        }

        // Only a positive parsed id reaches the presenter.
        mPresenter.deleteNote(noteId);
    }

    @Override
    public void processLogic() {
        super.processLogic();
    }

    // Keeps the user name from overlapping the time label.
    private void updateContentMaxWidth() {

        // Example: contentMaxWidth 702 and a measured time label of 180 give the name a maximum
        // width of 522; a label not yet measured (0) allows the full 702.
        int timeWidth = timeView.getMeasuredWidth();
        int dvalWidth = contentMaxWidth - timeWidth;
        userNameView.setMaxWidth(dvalWidth);
    }

    @Override
    public NoteEditContract.Presenter bindPresenter() {
        return new NotePresenter();
    }


    @SuppressLint({"SimpleDateFormat", "SetTextI18n"})
    @Override
    public void showNoteDetail(NoteBean bean) {

        // A null bean is ignored, so whatever was bound earlier stays on screen.
        if (bean == null) {
            return;
        }

        noteBean = bean;

        try {
            // If the bean's id is not numeric, noteId keeps its earlier value, which later delete
            // and event matching still use.
            noteId = Integer.parseInt(bean.getNoteId());
        }
        catch (NumberFormatException ne) {
            ne.printStackTrace();
        }

        UserDataBean user = bean.getUser();

        // With no user in the bean, the user row keeps its earlier contents.
        if (user != null) {

            userNameView.setText(user.getNickName());

            if (!TextUtils.isEmpty(user.getAvatarUrl())) {

                GlideHelper.displayDrawable(this, avatarView, user.getAvatarUrl(), RequestOptions.bitmapTransform(new CircleCrop()));
            }
            else {

                // With no avatar URL, the bundled default avatar is loaded instead.
                Glide.with(this).load(R.drawable.ic_default_avatar).apply(new RequestOptions().centerCrop()).into(avatarView);
            }

            // An empty VIP type hides the badge; "lixiangjia" shows the total flag, and any other
            // non-empty value shows the not-total flag.
            if (!TextUtils.isEmpty(user.getVipType())) {

                if (TextUtils.equals("lixiangjia", user.getVipType())) {

                    vipIconView.setImageResource(R.drawable.ic_vip_flag_total);
                    vipIconView.setNotShadow(true);
                }
                else {

                    vipIconView.setImageResource(R.drawable.ic_vip_flag_not_total);
                    vipIconView.setNotShadow(true);
                }
                vipIconView.setVisibility(View.VISIBLE);
            }
            else {
                vipIconView.setVisibility(View.GONE);
            }
        }

        timeView.setText(bean.getUpdateDate());

        contentView.setText(bean.getNoteContent());
        // An empty note text collapses the content view instead of leaving a blank gap.
        contentView.setVisibility(TextUtils.isEmpty(bean.getNoteContent())? View.GONE:View.VISIBLE);

        quoteView.setText(bean.getRemarkText());

        GlideHelper.displayDrawable(this,
                coverView,
                bean.getImage(),
                new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.color_bg_EDEDED));
        titleView.setText(bean.getArticleTitle());

        authorsView.setText(bean.getAuthor() + " · " + bean.getContentTitle());

        // Waits 300 ms so the time label is laid out with its new text before its width is read.
        timeView.postDelayed(() -> updateContentMaxWidth(), 300);
    }


    @Override
    public void showNoteLoadError(Throwable error) {

    }

    @Override
    public void showNoteSaved(NoteBean note) {

    }

    /**
     * Treats any message result as a finished delete: it marks the bean's own id as deleted,
     * broadcasts a type 3 event, shows the delete-success hint and schedules the close; neither
     * argument is read.
     */
    @Override
    public void showMessageResult(MessageData data, String action) {

        WebViewUpdateBean bean = new WebViewUpdateBean();
        noteBean.setDelNoteIds(noteBean.getNoteId());
        bean.setArticleId(noteBean.getArticleId())
                .setContentId(noteBean.getContentId())
                .setActivityHashCode(activityHashCode)
                .setWebViewHashCode(0)
                .setNoteBean(noteBean)
                .setChangeType(3)
                .setType(0);
        // Sent on the same topic this activity subscribes to, so it comes back through
        // isCurrentNoteUpdate, which accepts it, and onNoteContentUpdated then ignores it.
        RxBus.getDefault().send(bean, "event_webview_note_update");

        new CommonHintDialog(ListenNoteDetailActivity.this)
                .setShowCancel(true)
                .setHintRes(R.string.label_del_note_suc)
                .setShowClose(false)
                .show();

        moreButton.postDelayed(() -> finishDelayed(), RELOAD_COMPLETE_HIDE_DELAY_MS);
    }

    /**
     * Stops if the screen is already closing, if the lifecycle check throws, or if views were
     * never bound; otherwise it posts finishIfAlive, which checks the state again when it runs.
     */
    public final void finishDelayed() {

        try {
            if (isFinishing()) {
                return;
            }
            if (isDestroyed()) {
                return;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        if (userNameView == null) {
            return;
        }

        userNameView.postDelayed(() -> finishIfAlive(), WEB_NOTE_DIALOG_LONG_RETRY_DELAY_MS);

    }

    public final void subscribeWebViewEvents() {

        // Any earlier subscription is dropped first, so repeated calls never deliver the same
        // event twice.
        if (webViewEventSubscription != null && !webViewEventSubscription.isUnsubscribed()) {
            webViewEventSubscription.unsubscribe();
        }

        // Events are received on an io thread but observed on the main thread, so the filter and
        // the view updates in doOnNext run on the main thread; null events are removed before
        // isCurrentNoteUpdate sees them.
        webViewEventSubscription = RxBus.getDefault().receiveEvent(WebViewUpdateBean.class, "event_webview_note_update")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .compose(RxFilter.filterNotNull())

                .filter(event -> isCurrentNoteUpdate(event))

                .doOnNext(event -> onNoteContentUpdated(event))

                .doOnError(throwable -> onWebViewEventError(throwable))

                .subscribe(
                        Actions.empty(),
                        RxActions.printThrowable("--subWebViewEvent--")
                );
    }

    public void showActionDialog(Activity activity) {

        // A fresh content view is inflated on every open, so its listeners always close the dialog
        // returned here.
        ReusableDialog dialog = getActionDialog(activity);

        View view = createActionDialogView(activity, dialog);
        dialog.setContentView(view);

        dialog.showDialog();
    }

    public final View createActionDialogView(Activity activity, ReusableDialog dialog) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(R.layout.dialog_note_action, null);

        View editLayout = contentView.findViewById(R.id.fl_edit);
        View shareLayout = contentView.findViewById(R.id.fl_share);
        View deleteLayout = contentView.findViewById(R.id.fl_del);
        View cancelBtn = contentView.findViewById(R.id.tv_cancel);

        editLayout.setOnClickListener(v -> onEditClick(dialog, v));
        shareLayout.setOnClickListener(v -> onShareClick(dialog, v));
        deleteLayout.setOnClickListener(v -> onDeleteMenuClick(dialog, v));
        cancelBtn.setOnClickListener(v -> onCancelActionClick(dialog, v));

        return contentView;
    }

    private void onDeleteMenuClick(
            ReusableDialog dialog,
            View view
    ) {

        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // Only an id of exactly 0 is rejected; the user gets a toast and the menu closes without a
        // confirmation.
        if (noteId == 0) {

            ToastUtil.showToastReusing("数据错误");
            dialog.dismissDialog();
            return;
        }

        // The confirmation opens before the action menu is dismissed.
        showDeleteDialog();
        dialog.dismissDialog();
    }

    public final void showDeleteDialog() {

        if (isFinishing()) {
            return;
        }

        if (isDestroyed()) {
            return;
        }

        // Created once and reused for every later confirmation until onDestroy clears it.
        if (deleteDialog == null) {
            deleteDialog = new ReusableDialog(this, 0, false);
        }

        try {

            // An open confirmation is closed before its content is replaced with a newly inflated
            // view.
            if (deleteDialog.isDialogShowing()) {
                deleteDialog.dismissDialog();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        View view = createDeleteDialogView(this, deleteDialog);
        deleteDialog.setContentView(view);
        deleteDialog.setCancelableOnTouchOutside(true);
        deleteDialog.showDialog();
    }


    /**
     * Of the four controls, only the sure button starts a delete; cancel, the close icon and a tap
     * on the root view only dismiss.
     */
    public final View createDeleteDialogView(Activity activity, ReusableDialog dialog) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(R.layout.dialog_double_btn_right_sure, null);

        TextView hintView = (TextView) contentView.findViewById(R.id.tv_title);
        TextView sureBtn = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView cancelBtn = (TextView) contentView.findViewById(R.id.tv_cancel);
        View closeIcon = (View) contentView.findViewById(R.id.iv_close);
        View rootView = (View) contentView.findViewById(R.id.view_root);

        hintView.setText("确认删除整条笔记");
        sureBtn.setText("删除");
        cancelBtn.setText("取消");

        sureBtn.setOnClickListener(v -> onConfirmDelete(dialog, v));
        cancelBtn.setOnClickListener(v -> onCancelDeleteClick(dialog, v));
        closeIcon.setOnClickListener(v -> onCloseDeleteClick(dialog, v));
        rootView.setOnClickListener(v -> onDeleteRootClick(dialog, v));

        return contentView;
    }

    /**
     * Locks the screen before the request; showDeleteError unlocks both controls and complete and
     * showError hide only the masker, while showMessageResult closes the screen.
     */
    private void onConfirmDelete(ReusableDialog dialog, View v) {

        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // The id goes out as text, for example 42 becomes "42", and is passed as both arguments.
        String nid = "" + noteId;
        maskerView.setVisibility(View.VISIBLE);
        moreButton.setEnabled(false);

        mPresenter.updateNoteTitle(nid, nid);

        dialog.dismissDialog();
    }

    /**
     * Like the three static handlers below, this only debounces and dismisses; they differ only in
     * which control is wired to them.
     */
    public static void onCancelDeleteClick(ReusableDialog dialog, View v) {

        if (ClickDebouncer.isFastClick()) {
            return;
        }

        dialog.dismissDialog();
    }

    public static void onCloseDeleteClick(ReusableDialog dialog, View v) {

        if (ClickDebouncer.isFastClick()) {
            return;
        }

        dialog.dismissDialog();
    }

    public static void onDeleteRootClick(ReusableDialog dialog, View v) {

        if (ClickDebouncer.isFastClick()) {
            return;
        }

        dialog.dismissDialog();
    }

    public static void onCancelActionClick(ReusableDialog dialog, View v) {

        if (ClickDebouncer.isFastClick()) {
            return;
        }

        dialog.dismissDialog();
    }

    /**
     * Opens the helper's edit dialog for the bound bean; the menu closes whether or not the dialog
     * could open.
     */
    private void onEditClick(ReusableDialog dialog, View v) {

        if (ClickDebouncer.isFastClick()) {
            return;
        }

        if (webNoteDialogUtils == null || noteBean == null) {
            dialog.dismissDialog();
            return;
        }

        webNoteDialogUtils.showEditNoteDialog(this, noteBean, 0);

        dialog.dismissDialog();
    }

    /**
     * The share sheet needs the bound bean; without it the menu just closes.
     */
    private void onShareClick(ReusableDialog dialog, View v) {

        if (ClickDebouncer.isFastClick()) {
            return;
        }

        if (noteBean == null) {
            dialog.dismissDialog();
            return;
        }

        showShareDialog(noteBean);

        dialog.dismissDialog();
    }

    /**
     * Does nothing for a null bean or a closing screen; the share parameters use minute-precision
     * and second-precision date patterns.
     */
    public final void showShareDialog(NoteBean bean) {

        if (bean == null) {
            return;
        }

        if (isFinishing()) {
            return;
        }

        if (isDestroyed()) {
            return;
        }

        NoteExtractShareDialog dialog = new NoteExtractShareDialog(
                this,
                WebViewHelper.buildNoteShareParams(bean, "yyyy.MM.dd HH:mm", "yyyy.MM.dd HH:mm:ss")
        );
        dialog.show();
    }

    /**
     * A dialog that is showing is dismissed and reused; otherwise a new one with the custom style
     * and bottom-sheet animation replaces any hidden earlier one.
     */
    public ReusableDialog getActionDialog(Activity activity) {

        if (actionDialog != null && actionDialog.isDialogShowing()) {
            actionDialog.dismissDialog();
        }
        else {

            actionDialog = new ReusableDialog(activity, 0, false, R.style.customDialog, R.style.Animation_Design_BottomSheetDialog);
        }

        return actionDialog;
    }
}
