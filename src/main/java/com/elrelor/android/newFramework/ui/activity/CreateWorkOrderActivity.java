/*
 * Runs a screen where the user writes a feedback message for a ticket, adds an optional contact,
 * attaches up to nine picked images or one video, and sends it through the bound presenter. launch
 * passes the ticket id and type as extras. initData reads them and parses the id into
 * ticketNumber, and initWidget builds the media grid only for a positive number. Text watchers and
 * the picker result keep content, contact and selectedMedia in step with the publish button's
 * enabled state. A publish click calls sendMessageWithMedia, and the presenter answers through
 * showError, showMessageSent, complete or showMessageReceived; the last one posts finishTask to
 * close the screen.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.ClickDebouncer;
import app.util.DialogManager;
import app.util.GlideImageEngine;
import app.util.ScreenUtils2;
import app.util.SystemUiUtils;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.util.FullyGridLayoutManager;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnVideoSelectedPlayCallback;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;

import io.galvafen.library.BaseApp;
import io.galvafen.library.helper.AppManager;
import io.galvafen.utils.util.Files;
import io.galvafen.utils.util.Systems;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.List;

import app.presenter.MessageSendPresenter;

import app.contract.MessageMediaContract;

import app.adapter.PictureAdapter;

import app.common.KeyboardHeightWatcher;
import app.common.KeyboardHelper;


import app.upload.QiniuUploader;

import com.gyf.immersionbar.ImmersionBar;

import app.card.ReusableDialogListener;

/**
 * Each view field is looked up once in initViews and then used by the other init steps and
 * callbacks without null checks, so those lookups have to succeed before the other steps run.
 */
public class CreateWorkOrderActivity extends BaseMVPActivity<MessageMediaContract.Presenter>
        implements MessageMediaContract.View2 {

    /**
     * Created in initData only when a ticket id is present. It is posted on rootView after a send
     * succeeds and removed again in onDestroy.
     */
    public FinishActivityTask finishTask;
    public View systemBarView;
    public ImageView backButton;
    public String ticketId;
    public String ticketType;
    public NestedScrollView contentScrollView;
    public EditText contentEditText;
    public EditText contactEditText;
    public RecyclerView recyclerView;
    public PictureAdapter mediaAdapter;
    public TextView publishTextView;
    /**
     * Stays null until the content field is first edited or a pick result re-reads it. Afterwards
     * it holds the current text, with "" for an empty field, and TextUtils.isEmpty treats null and
     * "" alike.
     */
    public String content;
    public String contact;
    public DialogManager dialogUtil;

    public View rootView;
    public View maskerView;
    public View loadingView;
    public View publishLayout;
    public TextView nameTextView;
    /**
     * Parsed from ticketId in initData. It stays 0 if the id is not numeric, and initWidget then
     * skips building the media grid.
     */
    public int ticketNumber;

    /**
     * Stays null until the first successful pick result. After that the same list instance is
     * reused and handed to the adapter, so clearing it also empties the adapter's list.
     */
    public List<LocalMedia> selectedMedia;
    // 主题样式
    public int themeStyleRes;
    public PictureParameterStyle pictureStyle;
    public PictureCropParameterStyle cropStyle;

    /**
     * Request code that ties the gallery opened by mediaPickListener to the branch handled in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_PICK = 3333;
    public View placeHolderView;


    /**
     * Opens the screen only when the context is a live Activity and the id is non-empty; otherwise
     * it returns without any feedback. The id travels as the "ticket_id" extra and the type as
     * "type", which initData reads back.
     */
    public static void launch(Context context, String id, String type) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Intent intent = new Intent(context, CreateWorkOrderActivity.class);
        // NEW_TASK is added even though the caller is required to be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ticket_id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    public void processLogic() {
        super.processLogic();
        // Keeps content in step with the field on every edit, because the publish and exit checks
        // read the field value and not the EditText.
        contentEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Publish is turned on by text here. Clearing the text disables it unless media is
                // selected. content becomes "" rather than null once the field has been edited.
                if (!TextUtils.isEmpty(s)) {
                    publishTextView.setEnabled(true);

                    setContent(CreateWorkOrderActivity.this, s.toString());
                } else {
                    publishTextView.setEnabled(selectedMedia != null && !selectedMedia.isEmpty());

                    setContent(CreateWorkOrderActivity.this, "");
                }
            }
        });
        // Contact never affects the publish state. It is only stored so it can be sent along with
        // the message.
        contactEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    setContact(CreateWorkOrderActivity.this, s.toString());
                } else {
                    setContact(CreateWorkOrderActivity.this, "");
                }
            }
        });
    }

    /**
     * Finishes the activity from a delayed post. It holds the activity through a weak reference,
     * so the pending runnable does not keep a closed screen in memory.
     */
    public static class FinishActivityTask implements Runnable {
        public WeakReference<CreateWorkOrderActivity> weakActivity;

        public FinishActivityTask(CreateWorkOrderActivity activity) {
            weakActivity = new WeakReference<>(activity);
        }

        /**
         * Drops the reference so that a later run returns at its first check and does nothing.
         */
        public final void clearReference() {
            if (weakActivity != null) {
                weakActivity.clear();
            }
            weakActivity = null;
        }

        @Override
        public void run() {

            // run does nothing when the reference was cleared, the activity was collected, or it
            // is already destroyed or finishing. This prevents finish from being called twice when
            // the user has already left the screen.
            if (weakActivity == null) {
                return;
            }

            if (weakActivity.get() == null) {
                return;
            }
            CreateWorkOrderActivity activity = weakActivity.get();
            if (activity.isDestroyed()) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            activity.finish();
            // The reference is cleared after finishing, so any later run returns early.
            weakActivity.clear();
        }
    }

    @Override
    public void showError() {
        try {
            loadingView.setVisibility(View.GONE);
            hideMaterLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessageSent() {
        try {
            loadingView.setVisibility(View.GONE);
            hideMaterLoading();
            publishTextView.setEnabled(!TextUtils.isEmpty(content) || (selectedMedia != null && !selectedMedia.isEmpty()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessageReceived(MessageData messageData) {

        if (selectedMedia != null) {
            selectedMedia.clear();
        }
        content = "";
        try {
            hideMaterLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }

        backButton.setOnClickListener(null);
        if (messageData != null) {
            showMessageDialog(messageData.getMessage());
        }
        rootView.postDelayed(finishTask, 800L);
    }

    /**
     * Shows the server's message on the activity returned by AppManager.beforeActivity, not on
     * this one, because this screen finishes 800 ms later. Only the three listed base activity
     * types expose a dialog manager, so any other activity, or a missing, finishing or destroyed
     * one, gets no dialog.
     */
    public void showMessageDialog(final String message) {
        Activity activity = AppManager.beforeActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (!(activity instanceof BaseActivity) && !(activity instanceof BaseCommonVMActivity) && !(activity instanceof BasePlayerVMActivity)) {
            return;
        }
        DialogManager dialogsSetUtil;

        // Each branch marks the target activity with setStartDialiogUtil(true) before fetching its
        // manager; the three branches differ only in the cast.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setStartDialiogUtil(true);
            dialogsSetUtil = ((BaseActivity) activity).getDialogsSetUtil();
        } else if (activity instanceof BaseCommonVMActivity) {
            ((BaseCommonVMActivity) activity).setStartDialiogUtil(true);
            dialogsSetUtil = ((BaseCommonVMActivity) activity).getDialogsSetUtil();
        } else {
            ((BasePlayerVMActivity) activity).setStartDialiogUtil(true);
            dialogsSetUtil = ((BasePlayerVMActivity) activity).getDialogsSetUtil();
        }
        if (dialogsSetUtil == null) {
            return;
        }
        dialogsSetUtil.showDialog(activity, R.layout.dialog_single_btn_tip_cons, new ReusableDialogListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onDialogDismissed(ReusableDialog dialog, View view) {
                // Fills the tip layout with the message and the button label. It returns early if
                // this screen is already destroyed, which can happen because the dialog lives on
                // another activity.
                if (CreateWorkOrderActivity.this.isDestroyed()) {
                    return;
                }

                TextView title = view.findViewById(R.id.tv_title);
                TextView btn = view.findViewById(R.id.tv_btn);
                title.setText(message);
                btn.setText("我知道了");
            }

            @Override
            public void onDialogShown(ReusableDialog dialog, View view, Hashtable<String, ReusableDialog> table) {
                View closeView = view.findViewById(R.id.iv_close);
                TextView tv_btn = view.findViewById(R.id.tv_btn);

                tv_btn.setOnClickListener(v -> {
                    try {
                        dialog.dismissDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                closeView.setOnClickListener(v -> {
                    try {
                        dialog.dismissDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

            }
        });

    }

    @Override
    public void complete() {
        try {
            loadingView.setVisibility(View.GONE);
            hideMaterLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initClick() {
        super.initClick();
        // Back and the mask run through ClickDebouncer, but publish does not, because
        // onPublishClick guards against repeats by disabling publishTextView instead.
        backButton.setOnClickListener(v -> onBackClick(v));
        publishLayout.setOnClickListener(v -> onPublishClick(v));
        maskerView.setOnClickListener(v -> hideKeyboardAndClearFocus(v));
        // The listener is attached to AppManager.currentActivity() rather than to this instance
        // directly.
        KeyboardHelper.addKeyboardListener(AppManager.currentActivity(), new KeyboardHelper.KeyboardListener() {

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                // Resizes the placeholder so the fields can scroll above the keyboard, and shows
                // the publish bar only while the keyboard is up. For example, on a 1920 px screen
                // it becomes 640 px when the keyboard is shown and 320 px when it is hidden.
                ViewGroup.LayoutParams layoutParams = placeHolderView.getLayoutParams();
                if (layoutParams != null) {
                    int screenHeight = ScreenUtils2.getScreenHeight(AppContext.getInstance());
                    layoutParams.height = screenHeight / 3;
                    placeHolderView.setLayoutParams(layoutParams);
                }
                // Scrolls back to the top when the keyboard opens, so the content field stays in
                // view.
                contentScrollView.scrollTo(0, 0);
                publishLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                ViewGroup.LayoutParams layoutParams = placeHolderView.getLayoutParams();
                if (layoutParams != null) {
                    int screenHeight = ScreenUtils2.getScreenHeight(AppContext.getInstance());
                    layoutParams.height = screenHeight / 6;
                    placeHolderView.setLayoutParams(layoutParams);
                }
                publishLayout.setVisibility(View.GONE);
            }
        });
        // The no-op click listener makes the loading overlay clickable. It then absorbs taps, so
        // nothing underneath can be pressed during an upload.
        loadingView.setOnClickListener(CreateWorkOrderActivity::onLoadingClick);
    }

    /**
     * Hides the keyboard, then asks for confirmation only when there is unsaved text or media;
     * with nothing entered it finishes at once. The same draft check is used in onBackPressed.
     */
    private void onBackClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        Systems.hideKeyboard(decorView);
        decorView.clearFocus();
        if ((selectedMedia != null && !selectedMedia.isEmpty()) || !TextUtils.isEmpty(content)) {
            showExitDialog();
        } else {
            finish();
        }
    }

    /**
     * Publish has to be enabled to send. When it is disabled, a toast appears only if nothing at
     * all was entered; otherwise the click is ignored silently, for example while a send is in
     * progress.
     */
    private void onPublishClick(View v) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        Systems.hideKeyboard(decorView);
        decorView.clearFocus();
        boolean noContent = TextUtils.isEmpty(content) && (selectedMedia == null || selectedMedia.isEmpty());
        if (!publishTextView.isEnabled()) {
            if (noContent) {
                ToastUtil.showToastReusing("您还未填写反馈内容");
            }
            return;
        }
        // Shows the loading overlay and disables publish before sending. Publish stays disabled
        // until showMessageSent re-enables it, which blocks duplicate sends.
        showMaterLoading(CreateWorkOrderActivity.this, app.common.ResourceUtils.getString(R.string.uploading));
        loadingView.setVisibility(View.VISIBLE);
        publishTextView.setEnabled(false);
        // 只选了一个视频时类型为 5，否则为 4
        int type = 4;
        // One video gives type 5. One image, or two or more items of any kind, keep type 4. A null
        // or empty selection also stays 4 and is passed to the presenter as it is.
        if (selectedMedia != null && !selectedMedia.isEmpty()) {
            int size = selectedMedia.size();
            LocalMedia localMedia = selectedMedia.get(0);
            if (size == 1 && PictureMimeType.getMimeType(localMedia.getMimeType()) == PictureConfig.TYPE_VIDEO) {
                type = 5;
            }
        }

        mPresenter.sendMessageWithMedia(content, contact, selectedMedia, ticketNumber, type);
    }

    /**
     * Left empty on purpose: it exists only so the overlay consumes clicks.
     */
    public static void onLoadingClick(View v) {
    }

    private void hideKeyboardAndClearFocus(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        Systems.hideKeyboard(decorView);
        decorView.clearFocus();
    }

    /**
     * Returns before building any widgets when ticketNumber is 0 or less, for example after a
     * non-numeric id. In that case mediaAdapter, dialogUtil and the placeholder size stay unset.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        KeyboardHeightWatcher.assistActivity(this);
        ImmersionBar.with(CreateWorkOrderActivity.this)
                .keyboardEnable(true)
                .init();
        if (!TextUtils.isEmpty(ticketId)) {
            if (ticketNumber <= 0) {
                return;
            }
            nameTextView.setText(ticketType);
            contentEditText.setMinLines(6);
            contentEditText.setHint("简单描述你的问题，1000字以内…");
            // Three columns with 8 dp spacing, matching the picker's imageSpanCount of 3 and its
            // 9-item limit set below.
            FullyGridLayoutManager mManager = new FullyGridLayoutManager(CreateWorkOrderActivity.this, 3, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(mManager);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils2.dpToPxInt(8), false));

            mediaAdapter = new PictureAdapter(CreateWorkOrderActivity.this, mediaPickListener);
            mediaAdapter.setMaxSelectNum(9);
            recyclerView.setAdapter(mediaAdapter);
            // The adapter reports list changes to refreshPublishState. That callback only handles
            // the empty case and does not update selectedMedia.
            mediaAdapter.setOnChangeListener(this::refreshPublishState);
            // After the base setup, this manager drops the created dialog's entry from the shared
            // table. The entry is keyed by the dialog's hashCode as a string, so the table does
            // not keep this screen's dialogs.
            dialogUtil = new DialogManager() {

                @Override
                public void onDialogCreated(Activity activity, AlertDialog dialog, Hashtable<String, ReusableDialog> table) {
                    super.onDialogCreated(activity, dialog, table);
                    String key = dialog.hashCode() + "";
                    table.remove(key);
                }
            };
            //占位布局。
            ViewGroup.LayoutParams layoutParams = placeHolderView.getLayoutParams();
            if (layoutParams != null) {
                int screenHeight = ScreenUtils2.getScreenHeight(AppContext.getInstance());
                layoutParams.height = screenHeight / 3;
                placeHolderView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Acts only when the list is null or empty: it restores the content field's minimum height and
     * disables publish if the field is also empty. A non-empty list changes nothing here, because
     * onActivityResult already enabled publish for picked media.
     */
    private void refreshPublishState(List<LocalMedia> list) {
        if (list == null || list.isEmpty()) {
            if (contentEditText != null) {
                contentEditText.setMinHeight(app.common.ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_150));
                if (TextUtils.isEmpty(contentEditText.getText())) {
                    if (publishTextView != null) {
                        publishTextView.setEnabled(false);
                    }
                }
            }
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SystemUiUtils.makeStatusBarTransparent(this);
        QiniuUploader.setOptions(mPresenter.getUploadOptions());
        // Sizes the spacer to the status bar height so the content sits below the transparent
        // status bar.
        systemBarView.getLayoutParams().height = getStatusBarHeight();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
//      主题
        themeStyleRes = R.style.picture_white_style;
        ticketId = intent.getStringExtra("ticket_id");
        if (TextUtils.isEmpty(ticketId)) {
            return;
        }
        // finishTask is created only past the id check. Without an id it stays null, and
        // rootView.removeCallbacks in onDestroy receives null.
        ticketType = intent.getStringExtra("type");
        finishTask = new FinishActivityTask(this);
        try {
            // On a non-numeric id the exception is printed and ticketNumber keeps its default of
            // 0.
            ticketNumber = Integer.valueOf(ticketId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds its own manager only when initWidget did not create one. That happens when initWidget
     * returned early because there was no valid ticket number. This version also calls
     * isDialogShowing on the stored dialog before removing its table entry.
     */
    public void showExitDialog() {
        if (isDestroyed()) {
            return;
        }
        if (dialogUtil == null) {
            dialogUtil = new DialogManager() {

                @Override
                public void onDialogCreated(Activity activity, AlertDialog dialog, Hashtable<String, ReusableDialog> table) {
                    super.onDialogCreated(activity, dialog, table);
                    ReusableDialog reusableDialog = table.get(dialog.hashCode() + "");
                    if (reusableDialog != null) {
                        reusableDialog.isDialogShowing();
                    }
                    String key = dialog.hashCode() + "";
                    table.remove(key);

                }
            };
        }
        dialogUtil.showDialog(CreateWorkOrderActivity.this, R.layout.dialog_double_btn_right_sure, new ReusableDialogListener() {

            @Override
            public void onDialogShown(ReusableDialog dialog, View view, Hashtable<String, ReusableDialog> table) {

                View rootView = view.findViewById(R.id.view_root);
                View closeView = view.findViewById(R.id.iv_close);
                TextView tv_sure = view.findViewById(R.id.tv_sure);
                TextView tv_cancel = view.findViewById(R.id.tv_cancel);


                // Only "sure" leaves the screen: it finishes this activity, then dismisses the
                // dialog. Cancel, the background and the close icon all just dismiss it and keep
                // the draft.
                tv_sure.setOnClickListener(v -> finishAndDismiss(dialog, v));

                tv_cancel.setOnClickListener(v -> dismissOnCancelClick(dialog, v));

                rootView.setOnClickListener(v -> dismissOnRootClick(dialog, v));

                closeView.setOnClickListener(v -> dismissOnCloseClick(dialog, v));

            }

            private void finishAndDismiss(ReusableDialog dialog, View v) {
                CreateWorkOrderActivity.this.finish();
                dialog.dismissDialog();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDialogDismissed(ReusableDialog dialog, View view) {
                // Sets the dialog's confirm-exit title and button labels. It returns early if the
                // activity is already destroyed, for example after the sure button has called
                // finish.
                if (CreateWorkOrderActivity.this.isDestroyed()) {
                    return;
                }

                TextView title = view.findViewById(R.id.tv_title);
                TextView sureText = view.findViewById(R.id.tv_sure);
                TextView cancelText = view.findViewById(R.id.tv_cancel);
                title.setText("确认退出吗？\n退出将不保留当前编辑的反馈内容");
                cancelText.setText("我再想想");
                sureText.setText("确认退出");
            }

            public static void dismissOnCancelClick(ReusableDialog dialog, View v) {
                dialog.dismissDialog();
            }

            public static void dismissOnRootClick(ReusableDialog dialog, View v) {
                dialog.dismissDialog();
            }

            public static void dismissOnCloseClick(ReusableDialog dialog, View v) {
                dialog.dismissDialog();
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        rootView = findViewById(R.id.root);
        systemBarView = findViewById(R.id.system_bar);
        backButton = (ImageView) findViewById(R.id.back);
        contentScrollView = (NestedScrollView) findViewById(R.id.content_view);
        contentEditText = (EditText) findViewById(R.id.et_content);
        contactEditText = (EditText) findViewById(R.id.et_contact);
        nameTextView = (TextView) findViewById(R.id.tv_name);
        publishTextView = (TextView) findViewById(R.id.tv_publish);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        maskerView = (View) findViewById(R.id.masker);
        loadingView = (View) findViewById(R.id.view);
        publishLayout = (View) findViewById(R.id.ll_pulish);
        placeHolderView = (View) findViewById(R.id.place_holder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_work_order;
    }

    @Override
    public MessageMediaContract.Presenter bindPresenter() {
        // Each screen gets a new presenter. onDestroy tells it to clear its media.
        return new MessageSendPresenter();
    }

    /**
     * 自定义视频播放回调
     */
    public static class VideoPlayCallback implements OnVideoSelectedPlayCallback {
        public WeakReference<Activity> weakActivity;

        public VideoPlayCallback(Activity activity) {
            weakActivity = new WeakReference<>(activity);
        }

        @Override
        public void startPlayVideo(Object data) {
            if (weakActivity == null) {
                return;
            }

            if (weakActivity.get() == null) {
                return;
            }
            Activity activity = weakActivity.get();
            if (activity.isDestroyed()) {
                return;
            }
            // The picker passes a LocalMedia. Its real path goes to the preview screen under the
            // "videoPath" key.
            LocalMedia media = (LocalMedia) data;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("videoPath", media.getRealPath());
            intent.putExtras(bundle);
            PictureVideoPreviewActivity.start(activity, bundle, 0x00A6);
        }
    }

    /**
     * Opens the picker for images or videos, with a 9-item limit and at most 1 video. Picture and
     * crop styles are built lazily on the first tap and reused afterwards. The crop style has to
     * be built second, because initCropStyle reads pictureStyle.
     */
    public final PictureAdapter.OnAddClickListener mediaPickListener = new PictureAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            setThemeStyleRes(CreateWorkOrderActivity.this, R.style.picture_white_style);
            if (getPictureStyle(CreateWorkOrderActivity.this) == null) {
                initPictureStyleFor(CreateWorkOrderActivity.this);
            }
            if (getCropStyle(CreateWorkOrderActivity.this) == null) {
                initCropStyleFor(CreateWorkOrderActivity.this);
            }
            // Compressed copies are written to a "pick_pic/pics" folder under the app's inner
            // storage directory.
            File file = Files.getInnerStorageDirectory(BaseApp.me(), "pick_pic"
                    + File.separator + "pics");
            PictureSelector.create(CreateWorkOrderActivity.this)
                    .openGallery(PictureMimeType.ofAll())// 全部：PictureMimeType.ofAll()、图片：ofImage()、视频：ofVideo()、音频：ofAudio()
                    .maxSelectNum(9)// 最大图片选择数
                    .minSelectNum(1)// 最小选择数
                    .maxVideoSelectNum(1) // 视频最大选择数
                    .isWithVideoImage(false)// 视频和图片是否可以同选
                    .imageSpanCount(3)// 每行显示个数
                    .theme(getThemeStyleRes(CreateWorkOrderActivity.this))
                    .isWeChatStyle(false)// 是否开启微信图片选择风格
                    .imageEngine(GlideImageEngine.getInstance())
                    .setPictureStyle(getPictureStyle(CreateWorkOrderActivity.this))// 动态自定义相册主题
                    .setPictureCropStyle(getCropStyle(CreateWorkOrderActivity.this))// 动态自定义裁剪主题
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isPreviewImage(true)// 是否可预览图片
                    .isPreviewVideo(false)// 是否可预览视频
                    .isEnablePreviewAudio(false) // 是否可播放音频
                    .isGif(false)// 是否显示gif图片
                    .isWebp(false)
                    .isCamera(false)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .isUseCustomCamera(false)// 是否使用自定义相机
                    .maxVideoSelectNum(1)
                    .imageFormat(".png")
                    .compressSavePath(file.getPath())// 自定义压缩存储地址
                    .selectionData(mediaAdapter.getData())// 传入已选图片
                    .queryMaxFileSize(100)// 只查多少M以内的图片、视频、音频  单位M
                    .isEnableCrop(false)// 是否裁剪
                    .isCompress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .isGif(true)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .isPreviewEggs(true)// 预览图片时是否增强左右滑动图片体验
                    .compressQuality(70)// 图片压缩后输出质量 0~ 100
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .bindCustomPlayVideoCallback(new VideoPlayCallback(CreateWorkOrderActivity.this))// 自定义视频播放
                    .forResult(REQUEST_CODE_PICK);
        }
    };

    public static void initCropStyleFor(CreateWorkOrderActivity createWorkOrderActivity) {
        createWorkOrderActivity.initCropStyle();
    }

    /**
     * Requires pictureStyle to be set already, because it copies isChangeStatusBarFontColor from
     * it and would throw on null.
     */
    public final void initCropStyle() {
        cropStyle = new PictureCropParameterStyle(
                app.common.ResourceUtils.getColor(R.color.white),
                app.common.ResourceUtils.getColor(R.color.white),
                app.common.ResourceUtils.getColor(R.color.color_txt_333333),
                pictureStyle.isChangeStatusBarFontColor);
    }

    public static PictureCropParameterStyle getCropStyle(CreateWorkOrderActivity createWorkOrderActivity) {
        return createWorkOrderActivity.cropStyle;
    }

    public static void initPictureStyleFor(CreateWorkOrderActivity createWorkOrderActivity) {
        createWorkOrderActivity.initPictureStyle();
    }

    /**
     * Configures a white status bar and title bar with dark text and orange accents for the
     * picker. Setting isChangeStatusBarFontColor to true here is also the value that initCropStyle
     * copies.
     */
    public final void initPictureStyle() {
        pictureStyle = new PictureParameterStyle();
        pictureStyle.pictureTitleBarHeight = app.common.ResourceUtils.getDimensionPixelOffset(R.dimen.qb_px_60);
        pictureStyle.isChangeStatusBarFontColor = true;
        pictureStyle.isOpenCompletedNumStyle = false;
        pictureStyle.isOpenCheckNumStyle = false;
        pictureStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        pictureStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        pictureStyle.pictureTitleUpResId = R.drawable.picture_icon_orange_arrow_up;
        pictureStyle.pictureTitleDownResId = R.drawable.picture_icon_orange_arrow_down;
        pictureStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        pictureStyle.pictureLeftBackIcon = R.drawable.picture_icon_back_arrow;
        pictureStyle.pictureTitleTextColor = app.common.ResourceUtils.getColor(R.color.picture_text_color_000000);
        pictureStyle.pictureCancelTextColor = app.common.ResourceUtils.getColor(R.color.picture_text_color_000000);
        pictureStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        pictureStyle.pictureBottomBgColor = app.common.ResourceUtils.getColor(R.color.picture_color_fa);
        pictureStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        pictureStyle.picturePreviewTextColor = app.common.ResourceUtils.getColor(R.color.picture_color_fa632d);
        pictureStyle.pictureUnPreviewTextColor = app.common.ResourceUtils.getColor(R.color.picture_color_9b);
        pictureStyle.pictureCompleteTextColor = app.common.ResourceUtils.getColor(R.color.picture_color_fa632d);
        pictureStyle.pictureUnCompleteTextColor = app.common.ResourceUtils.getColor(R.color.picture_color_9b);
        pictureStyle.picturePreviewBottomBgColor = app.common.ResourceUtils.getColor(R.color.picture_color_white);
        pictureStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        pictureStyle.pictureOriginalFontColor = app.common.ResourceUtils.getColor(R.color.picture_color_53575e);
        pictureStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        pictureStyle.pictureExternalPreviewGonePreviewDelete = true;
    }

    public static PictureParameterStyle getPictureStyle(CreateWorkOrderActivity createWorkOrderActivity) {
        return createWorkOrderActivity.pictureStyle;
    }

    /**
     * Returns the value it stored; the caller in mediaPickListener ignores it.
     */
    public static int setThemeStyleRes(CreateWorkOrderActivity createWorkOrderActivity, int themeStyleRes1) {
        createWorkOrderActivity.themeStyleRes = themeStyleRes1;
        return themeStyleRes1;
    }

    public static int getThemeStyleRes(CreateWorkOrderActivity createWorkOrderActivity) {
        return createWorkOrderActivity.themeStyleRes;
    }

    @Override
    public void onBackPressed() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        Systems.hideKeyboard(decorView);
        decorView.clearFocus();
        if ((selectedMedia != null && !selectedMedia.isEmpty()) || !TextUtils.isEmpty(content)) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 处理相册选择返回的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, or cancelled picks, leave the selection as it is.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICK) {
            // Refills the existing list in place rather than swapping it, because the adapter
            // already holds this same instance from an earlier setList.
            if (selectedMedia != null) {
                selectedMedia.clear();
                selectedMedia.addAll(PictureSelector.obtainMultipleResult(data));
            } else {
                selectedMedia = PictureSelector.obtainMultipleResult(data);
            }
            mediaAdapter.setList(selectedMedia);
            mediaAdapter.notifyDataSetChanged();
            // The content field shrinks to 3 minimum lines when the grid is visible and grows back
            // to 6 when there is nothing to show.
            if (selectedMedia.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                contentEditText.setMinLines(6);
            } else {
                contentEditText.setMinLines(3);
                recyclerView.setVisibility(View.VISIBLE);
            }
            try {
                // Re-reads the text here, because content may still be null if the field was never
                // edited.
                content = contentEditText.getText().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Media alone is enough to enable publish here.
            if (selectedMedia.isEmpty() && TextUtils.isEmpty(content)) {
                publishTextView.setEnabled(false);
            } else {
                publishTextView.setEnabled(true);
            }

        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.clearMedia();
        }
        try {
            rootView.removeCallbacks(finishTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finishTask = null;
        super.onDestroy();
    }

    public static PictureAdapter getMediaAdapter(CreateWorkOrderActivity createWorkOrderActivity) {
        return createWorkOrderActivity.mediaAdapter;
    }

    /**
     * These static setters are how the text watchers store values. They return the value they were
     * given.
     */
    public static String setContent(CreateWorkOrderActivity createWorkOrderActivity, String text) {
        createWorkOrderActivity.content = text;
        return text;
    }

    public static String setContact(CreateWorkOrderActivity createWorkOrderActivity, String text) {
        createWorkOrderActivity.contact = text;
        return text;
    }

}
