/*
 * Runs a screen for writing a reading note for one book club: free text plus up to nine gallery
 * images, with an on/off switch whose state is sent along as 1 or 0. `launch` passes the club id
 * and name as extras; `initData` parses the id to an int, and `initWidget` builds the image grid
 * only when that int is positive. The text watcher and the picker result keep the shared `content`
 * and `selectedMedia` fields in step with the publish button's enabled state. The publish tap
 * sends compressed image paths to the presenter, whose callbacks hide the loading overlay. On
 * success a tip is shown and `DelayedFinisher` closes the page 1200 ms later. The setup methods
 * depend on each other in order: `initViews` binds the views, `initData` reads the id,
 * `initWidget` creates `imageAdapter`, and `initClick` and `processLogic` then use those views and
 * fields.
 */
package com.elrelor.android.newFramework.ui.activity;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.util.FullyGridLayoutManager;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnVideoSelectedPlayCallback;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.tools.ScreenUtils;

import app.adapter.PictureAdapter;
import app.card.MediaSelectCallback;
import app.card.ReusableDialogListener;
import app.common.KeyboardHeightWatcher;
import app.common.KeyboardHelper;
import app.common.ResourceUtils;
import app.contract.PostContract;
import app.presenter.PostPublisher;
import app.upload.QiniuUploader;
import app.user.UserSession;
import app.util.ClickDebouncer;
import app.util.DialogManager;
import app.util.GlideImageEngine;
import app.util.SystemUiUtils;
import app.util.ToastUtil;

import io.galvafen.library.BaseApp;
import io.galvafen.library.helper.AppManager;
import io.galvafen.utils.util.Files;
import io.galvafen.utils.util.Systems;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class PublishReadBookNoteActivity extends BaseMVPActivity<PostContract.PostPresenter> implements PostContract.PostView {
    /**
     * Request code that `pickImageListener` passes to `forResult`; `onActivityResult` only reads
     * the picker result when this code comes back.
     */
    public static final int REQUEST_SELECT_IMAGE = 3333;
    public View rootView;
    public View systemBar;
    public ImageView back;
    public EditText etContent;
    public TextView tvName;
    public TextView tvPublish;
    public RecyclerView recyclerView;
    public View llOpt;
    public View llSelectImg;
    public View llSelect;
    public ImageView ivSelect;
    public View masker;
    public View loadingView;
    public View inputOpt;
    public View inputSelectImg;
    public View inputSelect;
    public ImageView ivInputSelect;
    public View tvEnableTip;
    public View tvInputEnableTip;
    public View llPulish;
    public View placeHoder;
    /**
     * Copy of the editor text. The text watcher sets it, `onActivityResult` re-reads it, and
     * `onPublishSuccess` sets it to "". It holds "" rather than null once the text has changed,
     * and it decides both the exit prompt and the text that is published.
     */
    public String content;
    /**
     * Null until the first picker result. After that the same list instance is cleared and
     * refilled, so holders of this reference see each new selection.
     */
    public List<LocalMedia> selectedMedia;
    /**
     * Raw id from the launch extras. `bookClubIdValue` is its parsed form; it stays 0 when the
     * text is not a valid integer, and `initWidget` then skips building the editor and grid.
     */
    public String bookClubId;
    public int bookClubIdValue;
    public String title;
    /**
     * Publish sends this as 1 when on and 0 when off. On success it also picks a toast (on) or a
     * tip dialog on the previous activity (off).
     */
    public boolean toggleActivated;
    /**
     * Created in `initData` only when a club id is present. `onPublishSuccess` posts it on
     * `tvEnableTip`, and `onDestroy` removes it from that same view.
     */
    public DelayedFinisher finisher;
    public PictureAdapter imageAdapter;
    public int themeId;
    public PictureParameterStyle pictureStyle;
    public PictureCropParameterStyle cropStyle;
    /**
     * Built in `initWidget`, and built again on demand by `showExitDialog` if it is still null
     * there.
     */
    public DialogManager dialogsSetUtil;
    /**
     * Opens the gallery picker for images only, from 1 to 9 picks in a 3-column list, with
     * compression at quality 70 and crop off. The adapter's current items are passed as
     * `selectionData`, so reopening the picker starts from the existing picks and the result is
     * the complete new selection, not an addition to it.
     */
    public final PictureAdapter.OnAddClickListener pickImageListener = new PictureAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            PublishReadBookNoteActivity.this.themeId = R.style.picture_white_style;
            // Both styles are built lazily, once each. `initPictureStyle` must run before
            // `initCropStyle`, because the crop style reads
            // `pictureStyle.isChangeStatusBarFontColor` and would fail on a null picture style.
            if (PublishReadBookNoteActivity.this.pictureStyle == null) {
                PublishReadBookNoteActivity.this.initPictureStyle();
            }
            if (PublishReadBookNoteActivity.this.cropStyle == null) {
                PublishReadBookNoteActivity.this.initCropStyle();
            }

            final BaseApp app = BaseApp.me();
            // Compressed copies are written under this inner-storage folder. Publish later uploads
            // these compressed paths, not the originals.
            File storageDirectory = Files.getInnerStorageDirectory(app, "pick_pic" + File.separator + "pics");

            PictureSelector.create(PublishReadBookNoteActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(9)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .theme(PublishReadBookNoteActivity.this.themeId)
                    .isWeChatStyle(false)
                    .imageEngine(GlideImageEngine.getInstance())
                    .setPictureStyle(PublishReadBookNoteActivity.this.pictureStyle)
                    .setPictureCropStyle(PublishReadBookNoteActivity.this.cropStyle)
                    .selectionMode(2)
                    .isPreviewImage(true)
                    .isPreviewVideo(false)
                    .isEnablePreviewAudio(false)
                    .isGif(false)
                    .isWebp(false)
                    .isCamera(false)
                    .isZoomAnim(true)
                    .isWithVideoImage(true)
                    .isUseCustomCamera(false)
                    .imageFormat(".png")
                    .compressSavePath(storageDirectory.getPath())
                    .selectionData(PublishReadBookNoteActivity.this.imageAdapter.getData())
                    .queryMaxFileSize(100)
                    .isEnableCrop(false)
                    .isCompress(true)
                    .synOrAsy(true)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .isPreviewEggs(true)
                    .compressQuality(70)
                    .minimumCompressSize(100)
                    .bindCustomPlayVideoCallback(new VideoPlayCallback(PublishReadBookNoteActivity.this))
                    .forResult(REQUEST_SELECT_IMAGE);
        }
    };

    /**
     * Does nothing unless the context is an Activity that is not destroyed and the club id is
     * non-empty. The extra keys "bookClubId" and "title" must match those read in `initData`.
     */
    public static void launch(Context context, String bookClubId, String clubName) {
        if (!(context instanceof Activity)) {
            return;
        }
        if (((Activity) context).isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(bookClubId)) {
            return;
        }
        Intent intent = new Intent(context, PublishReadBookNoteActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bookClubId", bookClubId);
        intent.putExtra("title", clubName);
        context.startActivity(intent);
    }

    /**
     * Supplies `PostPublisher` as `mPresenter`. That presenter provides the upload options in
     * `initData` and performs `publish` in the publish click handler.
     */
    @Override
    public PostContract.PostPresenter bindPresenter() {
        return new PostPublisher();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_read_book_note;
    }

    /**
     * Empty on purpose. Giving the loading overlay a click listener makes it clickable, so taps on
     * it while it is visible are taken by the overlay and do not reach the views beneath it.
     */
    public static void onLoadingViewClick(View view) {

    }

    /**
     * Wires every click and keyboard callback. It dereferences `imageAdapter`, so it needs
     * `initWidget` to have created the adapter first.
     */
    @Override
    public void initClick() {
        super.initClick();

        // The adapter reports its new list after a change inside the grid. `updateMediaVisibility`
        // only acts when that list is null or empty.
        this.imageAdapter.setOnChangeListener(new MediaSelectCallback() {
            @Override
            public void onMediaSelected(List<LocalMedia> imgs) {
                updateMediaVisibility(imgs);
            }
        });
        this.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Debounced so that a double tap cannot open two exit dialogs.
                if (ClickDebouncer.isFastClick()) {
                    return;
                }

                final Window window = getWindow();
                if (window == null) {
                    return;
                }
                final View decorView = window.getDecorView();
                if (decorView == null) {
                    return;
                }

                // The keyboard is hidden and focus cleared before deciding, so the confirm dialog
                // does not open under a visible keyboard.
                Systems.hideKeyboard(decorView);
                decorView.clearFocus();
                // A draft with any image or any text needs confirmation before it is dropped. An
                // empty page finishes at once.
                if ((selectedMedia != null && !selectedMedia.isEmpty())
                        || !TextUtils.isEmpty(content)) {
                    showExitDialog();
                } else {
                    finish();
                }
            }
        });
        // This handler has no debounce. Repeat taps are stopped because `tvPublish` is disabled
        // before publishing and is only turned back on by `onLoadingFinished`.
        this.llPulish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Window window = getWindow();
                if (window == null) {
                    return;
                }
                final View decorView = window.getDecorView();
                if (decorView == null) {
                    return;
                }

                Systems.hideKeyboard(decorView);
                decorView.clearFocus();

                // When this returns true the publish stops here and nothing is sent.
                if (UserSession.getInstance().showLoginIfNeeded()) {
                    return;
                }
                final boolean noContent = TextUtils.isEmpty(content)
                        && (selectedMedia == null || selectedMedia.isEmpty());
                // A disabled button means either nothing has been entered or a publish is already
                // running. The toast appears only in the first case; the second returns silently.
                if (!tvPublish.isEnabled()) {
                    if (noContent) {
                        ToastUtil.showToastReusing("您还未编辑笔记内容");
                    }
                    return;
                }
                // The loading dialog, the overlay and the disabled button stay in place until
                // `showError`, `complete` or `onLoadingFinished` clears them.
                showMaterLoading(PublishReadBookNoteActivity.this, ResourceUtils.getString(R.string.uploading));
                loadingView.setVisibility(View.VISIBLE);
                tvPublish.setEnabled(false);

                // One compressed path per selected item, in selection order; for example, two
                // picked images give a list of two paths. A text-only note sends an empty list
                // instead of null. The switch is sent as 1 or 0 along with the parsed club id.
                if (selectedMedia != null && !selectedMedia.isEmpty()) {
                    List<String> mPaths = new ArrayList<>();
                    for (LocalMedia media : selectedMedia) {
                        mPaths.add(media.getCompressPath());
                    }
                    mPresenter.publish(content, mPaths,  toggleActivated ? 1 : 0, bookClubIdValue);
                } else {
                    mPresenter.publish(content, new ArrayList<>(),  toggleActivated? 1 : 0, bookClubIdValue);
                }
            }
        });
        this.llSelectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPickImageClick(v);
            }
        });
        this.llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSyncToggleClick(v);
            }
        });
        this.inputSelectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPickImageInputClick(v);
            }
        });
        this.inputSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSyncToggleInputClick(v);
            }
        });
        this.masker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishReadBookNoteActivity.this.onMaskClick(v);
            }
        });
        // Swap the bottom toolbars and reserve space for the soft keyboard
        final KeyboardHelper.KeyboardListener keyboardListener = new KeyboardHelper.KeyboardListener() {
            // Restores the normal bottom toolbar, hides the keyboard toolbar and shrinks the
            // placeholder to 0 so the layout regains the space.
            @Override
            public void onKeyboardHidden(int i) {
                PublishReadBookNoteActivity.this.inputOpt.setVisibility(View.GONE);
                PublishReadBookNoteActivity.this.llOpt.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams params = PublishReadBookNoteActivity.this.placeHoder.getLayoutParams();
                if (params != null) {
                    params.height = 0;
                    PublishReadBookNoteActivity.this.placeHoder.setLayoutParams(params);
                }
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                PublishReadBookNoteActivity.this.llOpt.setVisibility(View.GONE);
                PublishReadBookNoteActivity.this.inputOpt.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams params = PublishReadBookNoteActivity.this.placeHoder.getLayoutParams();
                if (params != null) {
                    params.height = keyboardHeight;
                    PublishReadBookNoteActivity.this.placeHoder.setLayoutParams(params);
                }
            }
        };
        // The listener is attached through `AppManager.currentActivity()`, not through `this`.
        KeyboardHelper.addKeyboardListener(AppManager.currentActivity(), keyboardListener);

        this.loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoadingViewClick(v);
            }
        });
    }


    /**
     * The upload options are set from the presenter before any publish can start. `systemBar` is
     * sized to the status bar height, which needs `initViews` to have bound it. A missing intent
     * or empty id returns early, leaving `finisher` null and `bookClubIdValue` 0.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SystemUiUtils.makeStatusBarTransparent(this);
        QiniuUploader.setOptions(this.mPresenter.createUploadOptions());
        this.systemBar.getLayoutParams().height = this.getStatusBarHeight();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        this.themeId = R.style.picture_white_style;
        this.bookClubId = intent.getStringExtra("bookClubId");
        if (TextUtils.isEmpty(this.bookClubId)) {
            return;
        }
        this.title = intent.getStringExtra("title");
        // Created before parsing, so the finisher exists even when the id turns out not to be a
        // number.
        this.finisher = new DelayedFinisher(this);
        try {
            // "42" gives 42. "abc" throws NumberFormatException, which is printed, and the field
            // keeps 0.
            this.bookClubIdValue = Integer.valueOf(bookClubId);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
    }

    /**
     * Binds every view field once. Every other setup step reads these fields, so this must run
     * before them.
     */
    @Override
    public void initViews() {
        super.initViews();

        this.rootView = findViewById(R.id.root);
        this.systemBar = findViewById(R.id.system_bar);
        this.back = ((ImageView) findViewById(R.id.back));
        this.etContent = ((EditText) findViewById(R.id.et_content));
        this.tvName = ((TextView) findViewById(R.id.tv_name));
        this.tvPublish = ((TextView) findViewById(R.id.tv_publish));
        this.recyclerView = ((RecyclerView) findViewById(R.id.recycler_view));
        this.llOpt = findViewById(R.id.ll_opt);
        this.llSelectImg = findViewById(R.id.ll_select_img);
        this.llSelect = findViewById(R.id.ll_select);
        this.ivSelect = ((ImageView) findViewById(R.id.iv_select));
        this.masker = findViewById(R.id.masker);
        // The loading overlay is the view with id `view`. Publish shows it, and the presenter
        // callbacks hide it.
        this.loadingView = findViewById(R.id.view);
        this.inputOpt = findViewById(R.id.input_opt);
        this.inputSelectImg = findViewById(R.id.input_select_img);
        this.inputSelect = findViewById(R.id.input_select);
        this.ivInputSelect = ((ImageView) findViewById(R.id.iv_input_select));
        this.tvEnableTip = findViewById(R.id.tv_enable_tip);
        this.tvInputEnableTip = findViewById(R.id.tv_input_enable_tip);
        this.llPulish = findViewById(R.id.ll_pulish);
        this.placeHoder = findViewById(R.id.place_hoder);
    }


    /**
     * Keyboard-height handling and the immersion bar are set up before the id check, so they apply
     * even when the page stays unconfigured. An empty id or a parsed id of 0 or below returns
     * before the title, editor, grid and adapter are set up.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        KeyboardHeightWatcher.assistActivity(this);
        com.gyf.immersionbar.ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();


        if (TextUtils.isEmpty(this.bookClubId)) {
            return;
        }
        if (bookClubIdValue <= 0) {
            return;
        }
        this.tvName.setText(this.title);
        // Nine lines give the editor its larger size when there are no images. `onActivityResult`
        // switches between 3 and 9 lines as images appear and disappear.
        etContent.setMinLines(9);
        this.etContent.setHint("2000字以内，记录读书灵感…");
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(manager);
        // Three columns with 8 dp spacing, matching the picker's span count of 3.
        this.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 8), false));
        this.imageAdapter = new PictureAdapter(this, this.pickImageListener);
        // The adapter's limit of 9 matches the picker's `maxSelectNum(9)`.
        this.imageAdapter.setMaxSelectNum(9);
        this.recyclerView.setAdapter(this.imageAdapter);
        // After each dialog is created, its entry is removed from the shown-dialog table under the
        // key made from its hash code.
        this.dialogsSetUtil = new DialogManager() {
            @Override
            public void onDialogCreated(Activity activity, AlertDialog dialog, Hashtable<String, ReusableDialog> shownDialogs) {
                super.onDialogCreated(activity, dialog, shownDialogs);
                shownDialogs.remove(dialog.hashCode() + "");
            }
        };
    }

    /**
     * Adds the watcher that keeps `content` and the publish button in step with the editor.
     */
    @Override
    public void processLogic() {
        super.processLogic();
        this.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Publish is enabled when there is text or at least one image. For example,
                // deleting the last character with no images disables it, and typing one character
                // enables it again.
                if ((selectedMedia == null || selectedMedia.isEmpty())
                        && TextUtils.isEmpty(s)) {
                    tvPublish.setEnabled(false);
                } else {
                    tvPublish.setEnabled(true);
                }
                // Stores "" rather than null for empty text, so later checks and the published
                // text never see null from this path.
                if (!TextUtils.isEmpty(s)) {
                    content = s.toString();
                } else {
                    content = "";
                }
            }
        });
    }

    /**
     * Same decision as the back button, without the debounce. An empty draft falls through to the
     * default back handling.
     */
    @Override
    public void onBackPressed() {
        final Window window = getWindow();
        if (window == null) {
            return;
        }
        final View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }

        Systems.hideKeyboard(decorView);
        decorView.clearFocus();

        if ((selectedMedia != null && !selectedMedia.isEmpty())
                || !TextUtils.isEmpty(content)) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The presenter is detached first. The pending finisher is removed from `tvEnableTip`, the
     * same view it was posted to, before the field is cleared.
     */
    @Override
    public void onDestroy() {
        if (this.mPresenter != null) {
            this.mPresenter.detachView();
        }
        try {
            this.tvEnableTip.removeCallbacks(this.finisher);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.finisher = null;
        super.onDestroy();
    }


    /**
     * Ignores results that are not RESULT_OK, such as a cancelled picker. For the picker code, the
     * returned list replaces the whole selection, because the picker was opened preloaded with the
     * current picks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SELECT_IMAGE:
                // After the first result the same list is reused. It is cleared first, so picks
                // from earlier results never stay behind.
                if (this.selectedMedia != null) {
                    this.selectedMedia.clear();
                    this.selectedMedia.addAll(PictureSelector.obtainMultipleResult(data));
                } else {
                    this.selectedMedia = PictureSelector.obtainMultipleResult(data);
                }

                this.imageAdapter.setList(this.selectedMedia);
                this.imageAdapter.notifyDataSetChanged();

                // Fewer editor lines leave room for the grid. For example, picking 2 images shows
                // the grid and sets 3 lines; picking none hides it and sets 9.
                if (this.selectedMedia.isEmpty()) {
                    this.recyclerView.setVisibility(View.GONE);
                    etContent.setMinLines(9);
                } else {
                    etContent.setMinLines(3);
                    this.recyclerView.setVisibility(View.VISIBLE);
                }
                try {
                    // Re-read from the editor so the enabled check below uses the current text.
                    content = etContent.getText().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Same rule as the text watcher: publish is enabled when there is text or an
                // image.
                if (this.selectedMedia.isEmpty()
                        && TextUtils.isEmpty(content)) {
                    this.tvPublish.setEnabled(false);
                } else {
                    this.tvPublish.setEnabled(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides the overlay and loading dialog but leaves the publish button disabled. Only
     * `onLoadingFinished` turns it back on.
     */
    @Override
    public void showError() {
        try {
            loadingView.setVisibility(View.GONE);
            hideMaterLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the loading state the same way as `showError`, without touching the publish button.
     */
    @Override
    public void complete() {
        try {
            loadingView.setVisibility(View.GONE);
            hideMaterLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-enables publish first, then clears the loading state, so the user can try again.
     */
    @Override
    public void onLoadingFinished() {
        tvPublish.setEnabled(true);
        try {
            loadingView.setVisibility(View.GONE);
            hideMaterLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the draft so that a back press during the close delay finishes the page without the
     * exit prompt. With the switch on, the message is shown as a toast; with it off, as a tip
     * dialog on the previous activity. A null result shows nothing. Either way the finisher closes
     * the page after 1200 ms.
     */
    @Override
    public void onPublishSuccess(final MessageData jd) {
        if (this.selectedMedia != null) {
            this.selectedMedia.clear();
        }
        this.content = "";
        try {
            hideMaterLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With its listener removed, the back icon does nothing while the page waits to close.
        back.setOnClickListener(null);
        if (this.toggleActivated) {
            if (jd != null) {
                ToastUtil.showToastReusing(jd.getMessage());
            }
        } else {
            if (jd != null) {
                this.showTipDialog(jd.getMessage());
            }
        }
        // Close the page shortly after a successful publish
        this.tvEnableTip.postDelayed(this.finisher, 1200);
    }

    /**
     * Tapping the mask only hides the keyboard and clears focus, debounced like the other taps.
     */
    private void onMaskClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        final Window window = getWindow();
        if (window == null) {
            return;
        }
        final View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }

        Systems.hideKeyboard(decorView);
        decorView.clearFocus();

    }


    /**
     * Returns at once if the activity is destroyed. Uses the two-button layout: confirming
     * finishes the page, while cancel, the background and the close icon only dismiss the dialog.
     */
    public void showExitDialog() {
        if (isDestroyed()) {
            return;
        }
        if (this.dialogsSetUtil == null) {
            // Fallback manager built only if `initWidget` did not create one. Its hook removes the
            // dialog's hash-code key from the shown-dialog table.
            this.dialogsSetUtil = new DialogManager(){
                @Override
                public void onDialogCreated(Activity activity, AlertDialog dialog, Hashtable<String, ReusableDialog> shownDialogs) {
                    super.onDialogCreated(activity, dialog, shownDialogs);
                    final String key = String.valueOf(dialog.hashCode());
                    final ReusableDialog reusableDialog = shownDialogs.get(key);
                    if (reusableDialog != null) {
                        reusableDialog.isDialogShowing();
                    }
                    shownDialogs.remove(key);
                }
            };
        }

        this.dialogsSetUtil.showDialog(this, R.layout.dialog_double_btn_right_sure, new ReusableDialogListener() {
            @Override
            public void onDialogShown(final ReusableDialog dialog, View rootView, Hashtable<String, ReusableDialog> shownDialogs) {
                final View rootLayout = rootView.findViewById(R.id.view_root);
                final View closeIcon = rootView.findViewById(R.id.iv_close);
                final TextView sureBtn = (TextView) rootView.findViewById(R.id.tv_sure);
                final TextView cancelBtn = (TextView) rootView.findViewById(R.id.tv_cancel);
                sureBtn.setOnClickListener(v -> onSureClick(dialog, v));
                cancelBtn.setOnClickListener(v -> onCancelClick(dialog, v));
                rootLayout.setOnClickListener(v -> onRootClick(dialog, v));
                closeIcon.setOnClickListener(v -> onCloseClick(dialog, v));
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDialogDismissed(ReusableDialog dialog, View rootView) {
                if (PublishReadBookNoteActivity.this.isDestroyed()) {
                    return;
                }

                final TextView titleViews = (TextView) rootView.findViewById(R.id.tv_title);
                final TextView tvSure = (TextView) rootView.findViewById(R.id.tv_sure);
                final TextView tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
                titleViews.setText("确认退出吗？\n退出将不保留目前编辑的笔记内容");
                tvCancel.setText("我再想想");
                tvSure.setText("确认退出");
            }

            // Calls `finish()` before dismissing, so the page is already closing when the dialog
            // goes away.
            private void onSureClick(final ReusableDialog dialog, View v) {
                finish();
                dialog.dismissDialog();
            }

            private static void onCancelClick(final ReusableDialog dialog, View v) {
                dialog.dismissDialog();
            }

            private static void onRootClick(final ReusableDialog dialog, View v) {
                dialog.dismissDialog();
            }

            private static void onCloseClick(final ReusableDialog dialog, View v) {
                dialog.dismissDialog();
            }
        });
    }

    /**
     * Entry point from the normal bottom toolbar. Debounced; any exception while opening the
     * picker is printed and leaves the page as it was.
     */
    private void onPickImageClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        try {
            this.pickImageListener.onAddClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips `toggleActivated` and updates both indicator icons and both tip views together, so the
     * normal toolbar and the keyboard toolbar always show the same state.
     */
    private void onSyncToggleClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (this.toggleActivated) {
            this.ivSelect.setImageResource(R.drawable.ic_select_dot_rb_un);
            this.ivInputSelect.setImageResource(R.drawable.ic_select_dot_rb_un);
            this.toggleActivated = false;
            this.tvEnableTip.setVisibility(View.GONE);
            this.tvInputEnableTip.setVisibility(View.GONE);
        } else {
            this.toggleActivated = true;
            this.ivSelect.setImageResource(R.drawable.ic_select_dot_rb);
            this.ivInputSelect.setImageResource(R.drawable.ic_select_dot_rb);
            this.tvEnableTip.setVisibility(View.VISIBLE);
            this.tvInputEnableTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Entry point from the keyboard toolbar. It behaves exactly like `onPickImageClick`.
     */
    private void onPickImageInputClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        try {
            this.pickImageListener.onAddClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keyboard-toolbar copy of `onSyncToggleClick`. It changes the same shared field and all four
     * views.
     */
    private void onSyncToggleInputClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (this.toggleActivated) {
            this.ivSelect.setImageResource(R.drawable.ic_select_dot_rb_un);
            this.ivInputSelect.setImageResource(R.drawable.ic_select_dot_rb_un);
            this.toggleActivated = false;
            this.tvEnableTip.setVisibility(View.GONE);
            this.tvInputEnableTip.setVisibility(View.GONE);
        } else {
            this.toggleActivated = true;
            this.ivSelect.setImageResource(R.drawable.ic_select_dot_rb);
            this.ivInputSelect.setImageResource(R.drawable.ic_select_dot_rb);
            this.tvEnableTip.setVisibility(View.VISIBLE);
            this.tvInputEnableTip.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Finishes the activity if it is still alive, holding it only weakly.
     */
    public static class DelayedFinisher implements Runnable{
        /**
         * Held weakly so that a delayed post cannot keep a destroyed activity in memory.
         */
        public WeakReference<PublishReadBookNoteActivity> activityRef;
        public DelayedFinisher(final PublishReadBookNoteActivity activity) {
            this.activityRef = new WeakReference<PublishReadBookNoteActivity>(activity);
        }
        /**
         * After this call `run` returns at once, because the reference is null.
         */
        public final void clearReference() {
            if (this.activityRef != null) {
                this.activityRef.clear();
            }
            this.activityRef = null;
        }
        /**
         * Finishes only when the activity is still reachable, not destroyed and not already
         * finishing. The reference is then cleared, so a second run does nothing.
         */
        @Override
        public void run() {
            if (this.activityRef == null || this.activityRef.get() == null) {
                return;
            }
            final Activity activity = (PublishReadBookNoteActivity)this.activityRef.get();
            if (activity.isDestroyed()) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            activity.finish();
            this.activityRef.clear();
        }
    }
    /**
     * Shows the message on the activity returned by `AppManager.beforeActivity()`, not on this
     * page, so it survives this page's delayed close. Only the three shown base activity types are
     * handled; for each one its dialog flag is set and its own dialog manager is used. A finishing
     * or destroyed activity, another type, or a null manager shows nothing.
     */
    public void showTipDialog(final String msg) {
        Activity activity = AppManager.beforeActivity();
        if (activity != null) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                if (activity instanceof BaseActivity
                        || activity instanceof BaseCommonVMActivity
                        || activity instanceof BasePlayerVMActivity) {
                    DialogManager dialogManager = null;
                    if (activity instanceof BaseActivity) {
                        BaseActivity activityTmp = (BaseActivity) activity;
                        activityTmp.setStartDialiogUtil(true);
                        dialogManager = activityTmp.getDialogsSetUtil();
                    } else if (activity instanceof BaseCommonVMActivity) {
                        BaseCommonVMActivity activityTmp = (BaseCommonVMActivity) activity;
                        activityTmp.setStartDialiogUtil(true);
                        dialogManager = activityTmp.getDialogsSetUtil();
                    } else if (activity instanceof BasePlayerVMActivity) {
                        BasePlayerVMActivity activityTmp = (BasePlayerVMActivity) activity;
                        activityTmp.setStartDialiogUtil(true);
                        dialogManager = activityTmp.getDialogsSetUtil();
                    }
                    if (dialogManager == null) {
                        return;
                    }

                    dialogManager.showDialog(activity,
                            R.layout.dialog_single_btn_tip, new ReusableDialogListener() {
                                @Override
                                public void onDialogShown(final ReusableDialog dialog, View rootView, Hashtable<String, ReusableDialog> shownDialogs) {
                                    // The button and the close icon both only dismiss the dialog.
                                    // Exceptions from dismissing are printed and otherwise
                                    // ignored.
                                    final View closeView = rootView.findViewById(R.id.iv_close);
                                    final TextView tvBtn = rootView.findViewById(R.id.tv_btn);
                                    tvBtn.setOnClickListener(view -> onTipButtonClick(dialog, view));
                                    closeView.setOnClickListener(view -> onTipCloseClick(dialog, view));

                                }

                                @Override
                                @SuppressLint("SetTextI18n")
                                public void onDialogDismissed(ReusableDialog dialog, View rootView) {
                                    if (PublishReadBookNoteActivity.this.isDestroyed()) {
                                        return;
                                    }

                                    // The published message becomes the dialog title, and the
                                    // single button gets a fixed label.
                                    final TextView tvMsg = rootView.findViewById(R.id.tv_title);
                                    final TextView tvBtn = rootView.findViewById(R.id.tv_btn);
                                    tvMsg.setText(msg);
                                    tvBtn.setText("我知道了");
                                }

                                private static void onTipButtonClick(final ReusableDialog dialog, View v) {
                                    try {
                                        dialog.dismissDialog();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                private static void onTipCloseClick(final ReusableDialog dialog, View v) {
                                    try {
                                        dialog.dismissDialog();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        }
    }
    /**
     * Handles only the emptied case: it hides the grid, restores the editor's minimum height, and
     * disables publish when the editor is also empty. A non-empty list changes nothing here; the
     * picker result updates the layout in that case.
     */
    private void updateMediaVisibility(List list) {
        if (list == null || list.isEmpty()) {
            if (this.recyclerView != null) {
                this.recyclerView.setVisibility(View.GONE);
            }
            if (this.etContent!= null) {
                this.etContent.setMinHeight(ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_200));
                if (TextUtils.isEmpty(this.etContent.getText())) {
                    if (this.tvPublish != null) {
                        this.tvPublish.setEnabled(false);
                    }
                }
            }
        }
    }

    /**
     * Reads `pictureStyle`, so it needs `initPictureStyle` to have run first. The crop style
     * reuses the picture style's status-bar font flag.
     */
    public final void initCropStyle() {
        this.cropStyle = new PictureCropParameterStyle(
                ResourceUtils.getColor(R.color.white), ResourceUtils.getColor(R.color.white),
                ResourceUtils.getColor(R.color.color_txt_333333), this.pictureStyle.isChangeStatusBarFontColor);
    }

    /**
     * Builds the picker theme with a white title bar and status bar. Number badges are turned off
     * for both the check and the done states, and the delete action is hidden in external preview.
     */
    public final void initPictureStyle() {
        this.pictureStyle = new PictureParameterStyle();
        this.pictureStyle.pictureTitleBarHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.qb_px_60);
        this.pictureStyle.isChangeStatusBarFontColor = true;
        this.pictureStyle.isOpenCompletedNumStyle = false;
        this.pictureStyle.isOpenCheckNumStyle = false;

        this.pictureStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        this.pictureStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        this.pictureStyle.pictureTitleUpResId = R.drawable.picture_icon_orange_arrow_up;
        this.pictureStyle.pictureTitleDownResId = R.drawable.picture_icon_orange_arrow_down;
        this.pictureStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        this.pictureStyle.pictureLeftBackIcon = R.drawable.picture_icon_back_arrow;
        this.pictureStyle.pictureTitleTextColor = ResourceUtils.getColor(R.color.picture_text_color_000000);
        this.pictureStyle.pictureCancelTextColor = ResourceUtils.getColor(R.color.picture_text_color_000000);
        this.pictureStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        this.pictureStyle.pictureBottomBgColor = ResourceUtils.getColor(R.color.picture_color_fa);
        this.pictureStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;

        this.pictureStyle.picturePreviewTextColor = ResourceUtils.getColor(R.color.picture_color_fa632d);
        this.pictureStyle.pictureUnPreviewTextColor = ResourceUtils.getColor(R.color.picture_color_9b);
        this.pictureStyle.pictureCompleteTextColor = ResourceUtils.getColor(R.color.picture_color_fa632d);
        this.pictureStyle.pictureUnCompleteTextColor = ResourceUtils.getColor(R.color.picture_color_9b);
        this.pictureStyle.picturePreviewBottomBgColor = ResourceUtils.getColor(R.color.picture_color_white);
        this.pictureStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        this.pictureStyle.pictureOriginalFontColor = ResourceUtils.getColor(R.color.picture_color_53575e);
        this.pictureStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        this.pictureStyle.pictureExternalPreviewGonePreviewDelete = true;
    }

    /**
     * Passed to the picker for video play requests. It holds the activity weakly and does nothing
     * once that activity is gone or destroyed.
     */
    public class VideoPlayCallback implements OnVideoSelectedPlayCallback {
        public WeakReference<Activity> activityRef;

        public VideoPlayCallback(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void startPlayVideo(Object video) {
            if (this.activityRef == null || this.activityRef.get() == null) {
                return;
            }
            final Activity activity = this.activityRef.get();
            if (activity.isDestroyed()) {
                return;
            }
            // Assumes the picker always passes a `LocalMedia`; any other object would throw
            // ClassCastException here.
            LocalMedia media = (LocalMedia) video;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The real path goes into the bundle under "videoPath", and the bundle is handed to
            // `PictureVideoPreviewActivity.launch` together with 166.
            bundle.putString("videoPath", media.getRealPath());
            intent.putExtras(bundle);
            PictureVideoPreviewActivity.launch(activity, bundle, 166);

        }
    }
}
