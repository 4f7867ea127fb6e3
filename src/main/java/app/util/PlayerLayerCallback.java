/*
 * Runs a chat-style input area inside an Activity. Its parts are an EditText, a bottom panel
 * container sized to the soft keyboard, a send button enabled only by non-blank text, and a
 * bottom-sheet dialog to take a photo or pick one from the album. It is configured through
 * chainable setters after construction, and setSendButton must be called before any text changes,
 * because the text watcher uses sendButton. Keyboard height is measured from the window's visible
 * frame, cached in SharedPreferences when positive, and read back when it cannot be measured. The
 * Activity is held weakly, and the camera and album paths check that it is still alive before
 * opening the picker with request code 3333.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.ui.dialog.ExplainPermissionDialog;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;

import java.lang.ref.WeakReference;

public class PlayerLayerCallback {
    /**
     * Weak, so this helper does not keep the Activity alive; every use checks get() for null or a
     * destroyed state.
     */
    public WeakReference<Activity> activityRef;
    public EditText inputEdit;
    public InputMethodManager inputManager;
    /**
     * Opened under PREFS_NAME and holds the last measured keyboard height under
     * KEY_SOFT_INPUT_HEIGHT.
     */
    public SharedPreferences prefs;
    public ImagePicker imagePicker;

    // 面板相关视图
    public RelativeLayout containerLayout; // 聊天布局容器（存放底部面板）
    public LinearLayout panelLayout;      // 底部面板（如输入法面板）
    public TextView sendButton;           // 发送按钮
    /**
     * Kept so obtainDialog can reuse the instance that is currently showing.
     */
    public ReusableDialog picDialog;  // 图片选择底部弹窗

    // 常量定义
    public static final String PREFS_NAME = "com.chat.ui";
    public static final String KEY_SOFT_INPUT_HEIGHT = "soft_input_height";
    /**
     * Resource entry name that hasNavigationBar looks for among the decor view's children.
     */
    public static final String NAV_BAR_RESOURCE_NAME = "navigationBarBackground";

    /**
     * The activity must be non-null; the input method manager and preferences are fetched once
     * here.
     */
    public PlayerLayerCallback(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.imagePicker = new ImagePicker();
    }

    /**
     * 绑定图片点击事件
     */
    public PlayerLayerCallback bindImageClick(ImageView showPicIv) {
        // Ignores clicks whose context is not a live Activity, and fast repeat clicks. It
        // recreates imagePicker if the field has been set to null.
        showPicIv.setOnClickListener(v -> {
            Context context = showPicIv.getContext();
            if (!(context instanceof Activity)) return;
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) return;
            if (ClickDebouncer.isFastClick()) return;

            if (imagePicker == null) {
                imagePicker = new ImagePicker();
            }
            showPicDialog(activity);
        });
        return this;
    }

    /**
     * 输入框触屏事件
     */
    private boolean onEditTouch(View v, MotionEvent event) {
        // On finger lift while the panel container is shown, the panel's height is frozen, the
        // container is hidden, and the keyboard is requested. Its weight is restored later: this
        // 200 ms delay plus expandPanel's own 200 ms post make roughly 400 ms.
        if (event.getAction() == MotionEvent.ACTION_UP
                && containerLayout != null
                && containerLayout.isShown()) {
            collapsePanel();
            hidePanel(true);
            if (inputEdit != null) {
                inputEdit.postDelayed(this::expandPanel, 200);
            }
        }
        // Returning false lets the EditText still handle the touch itself, for example to place
        // the cursor.
        return false;
    }
    private void openCamera() {
        // Passed as the ExplainPermissionDialog callback, which may run later, so it reads the
        // Activity again from the weak reference and checks its state.
        if(null == activityRef) return;
        Activity activity = activityRef.get();
        if (activity == null) return;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        imagePicker.openCamera(activity, 3333);
    }

    private void onTakePhotoClick(final Activity activity, ReusableDialog dialog, View v) {
        if (ClickDebouncer.isFastClick()) return;
        if (activity == null) return;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String cameraPermission = Manifest.permission.CAMERA;
        if (!PermissionRequester.hasPermission(activity, cameraPermission)) {
            // Without camera permission, the explanation dialog is shown and openCamera is handed
            // to it; otherwise the camera opens at once.
            new ExplainPermissionDialog(activity, cameraPermission, "相机", "扫码，拍照", () -> openCamera()).show();
        } else {
            imagePicker.openCamera(activity, 3333);
        }
        // Reached on both branches, so the picture dialog closes whether or not permission was
        // already granted.
        dialog.dismissDialog();
    }

    private void openAlbum() {
        if(null == activityRef) return;
        Activity activity = activityRef.get();
        if (activity == null) return;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        imagePicker.start(activity, 3333);
    }

    private void onPickAlbumClick(final Activity activity, ReusableDialog dialog, View v) {
        if (ClickDebouncer.isFastClick()) return;
        if (activity == null) return;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        String storagePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        if (!PermissionRequester.hasPermission(activity, storagePermission)) {
            // Same flow as the camera option, but for storage read permission and the album
            // picker.
            new ExplainPermissionDialog(activity, storagePermission, "存储", "读取相册获取待选择文件", () -> openAlbum()).show();
        } else {
            imagePicker.start(activity, 3333);
        }
        dialog.dismissDialog();
    }
    /**
     * Static because it only needs the dialog; it is debounced like the other two options.
     */
    public static void onCancelClick(ReusableDialog dialog, View v) {
        if (ClickDebouncer.isFastClick()) return;
        dialog.dismissDialog();
    }

    /**
     * 折叠底部面板
     */
    public final void collapsePanel() {
        // Pins the panel to its current pixel height with weight 0, so its size stops following
        // the parent's leftover space; expandPanel sets the weight back to 1.
        if (panelLayout == null) return;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) panelLayout.getLayoutParams();
        params.height = panelLayout.getHeight();
        params.weight = 0F;
    }

    /**
     * 隐藏底部面板
     */
    public void hidePanel(boolean showKeyboardAfter) {
        // Does nothing if the container is already hidden, so the keyboard is only requested when
        // the panel actually closes.
        if (containerLayout != null && containerLayout.isShown()) {
            containerLayout.setVisibility(View.GONE);
            if (showKeyboardAfter) {
                focusAndShowKeyboard();
            }
        }
    }

    public void dismissPicDialog() {
        try {
            // Only calls refreshSkin while the dialog is showing; any exception is logged and
            // swallowed.
            if (picDialog != null && picDialog.isDialogShowing()) {
                picDialog.refreshSkin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

// ==================== 面板控制方法 ====================

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        if (inputManager != null && inputEdit != null) {
            inputManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
    }

    /**
     * 展开底部面板
     */
    public void expandPanel() {
        if (inputEdit == null) return;
        // Applied after 200 ms, and only if panelLayout has been set by then.
        inputEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (panelLayout != null) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) panelLayout.getLayoutParams();
                    params.weight = 1.0F;
                }
            }
        }, 200);
    }
    /**
     * 显示键盘面板
     */
    public final void showKeyboardPanel() {
        // 优先获取实时键盘高度
        int keyboardHeight = getSoftInputHeight();
        // 无实时高度则读取缓存
        if (keyboardHeight == 0) {
            // Falls back to the cached height, then to 300 dp; for example, at density 3.0 that is
            // 900 px.
            keyboardHeight = prefs.getInt(KEY_SOFT_INPUT_HEIGHT, dpToPx(300));
        }
        // Runs after the measurement, because once the keyboard is hidden getSoftInputHeight would
        // read 0.
        hideSoftInput();

        if (containerLayout != null) {
            ViewGroup.LayoutParams params = containerLayout.getLayoutParams();
            // The container takes the keyboard's height, so the panel occupies the space the
            // keyboard had.
            params.height = keyboardHeight;
            containerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 聚焦输入框并唤起键盘
     */
    public void focusAndShowKeyboard() {
        if (null == inputEdit)return;
        // showSoftInput is posted so it runs on a later main-loop pass, after the focus request
        // has been handled.
        inputEdit.requestFocus();
        inputEdit.post(new Runnable() {
            @Override
            public void run() {
                if (inputManager == null || inputEdit == null) return;
                inputManager.showSoftInput(inputEdit, 0);
            }
        });
    }

    /**
     * 是否显示软键盘
     */
    public boolean isSoftInputShown() {
        // Also refreshes the cached height as a side effect of getSoftInputHeight.
        return getSoftInputHeight() != 0;
    }

    /**
     * 获取软键盘高度，大于0时缓存
     */
    public final int getSoftInputHeight() {
        Rect r = new Rect();
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed()) {
            return 0;
        }
        Activity activity = activityRef.get();
        //获取可见区域
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //获取键盘高度
        int keyboardHeight = activity.getWindow().getDecorView().getRootView().getHeight() - r.bottom;
        if (hasNavigationBar(activity)) {
            keyboardHeight -= getNavigationBarHeight(activity);
        }
        // Only positive heights are cached, so a later fallback keeps the last real keyboard
        // height.
        if (keyboardHeight > 0) {
            prefs.edit().putInt(KEY_SOFT_INPUT_HEIGHT, keyboardHeight).apply();
        }
        return keyboardHeight;
    }

    public int getNavigationBarHeight(Context context) {
        if (context == null) return 0;
        Resources resources = context.getResources();
        // Looks up the platform's navigation_bar_height dimension; an id of 0 means it is not
        // defined, and 0 is returned.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * 屏幕真实高度与可用高度之差
     */
    @TargetApi(17)
    public final int getDisplayHeightDiff() {
        // Real display height minus the height reported by getMetrics, counted only when positive.
        // For example, 2400 real against 2274 usable gives 126.
        int diff = 0;
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed()) return diff;

        Activity activity = activityRef.get();
        DisplayMetrics dm1 = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm1);
        int screenHeight = dm1.heightPixels;

        DisplayMetrics dm2 = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm2);
        int displayHeight = dm2.heightPixels;
        //只计算比屏幕高的device
        if (displayHeight > screenHeight) {
            diff = displayHeight - screenHeight;
        }
        return diff;
    }
    /**
     * 判断是否存在虚拟按键，在不同手机有不同的值
     *
     * @param activity activity
     */
    public boolean hasNavigationBar(@NonNull Activity activity) {
        // Scans only the decor view's direct children for one whose id resolves to the entry name
        // navigationBarBackground; children without an id are skipped.
        ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();
        if (contentView != null) {
            for (int i = 0; i < contentView.getChildCount(); i++) {
                View child = contentView.getChildAt(i);
                String packageName = child.getContext().getPackageName();
                if (child.getId() != View.NO_ID) {
                    String resourceEntryName = activity.getResources().getResourceEntryName(child.getId());
                    if (NAV_BAR_RESOURCE_NAME.equals(resourceEntryName)) {
                        return true;
                    }
                }
            }

        }

        return false;
    }
// ==================== 初始化方法 ====================

    /**
     * 设置输入框及触屏监听
     */
    @SuppressLint("ClickableViewAccessibility")
    public PlayerLayerCallback setInputEdit(EditText inputEdit) {
        this.inputEdit = inputEdit;
        // 聚焦输入框
        inputEdit.requestFocus();
        // The touch listener lets a tap on the field close the bottom panel and bring back the
        // keyboard.
        this.inputEdit.setOnTouchListener((v, event) -> onEditTouch(v, event));
        this.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // ignore
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed text decides the state, so whitespace-only input keeps the send button
                // disabled.
                if (PlayerLayerCallback.this.inputEdit.getText().toString().trim().length() > 0) {
                    sendButton.setEnabled(true);
                } else {
                    sendButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // ignore
            }
        });
        return this;
    }

    /**
     * 设置聊天容器布局
     */
    public PlayerLayerCallback setContainerLayout(RelativeLayout containerLayout) {
        // Each setter stores its view and returns this, so the setters can be chained after the
        // constructor.
        this.containerLayout = containerLayout;
        return this;
    }

    /**
     * 设置底部面板
     */
    public PlayerLayerCallback setPanelLayout(LinearLayout panelLayout) {
        this.panelLayout = panelLayout;
        return this;
    }

    /**
     * 设置发送按钮
     */
    public PlayerLayerCallback setSendButton(TextView sendButton) {
        this.sendButton = sendButton;
        return this;
    }

    /**
     * 显示照片选择底部弹窗
     */
    public void showPicDialog(Activity activity) {
        // A new content view is inflated on every call and bound to this activity and dialog.
        ReusableDialog dialog = obtainDialog(activity);
        dialog.setContentView(createPicDialogView(activity, dialog));
        dialog.showDialog();
    }

    /**
     * 获取或创建图片选择弹窗
     */
    public ReusableDialog obtainDialog(Activity activity) {
        // A dialog that is showing is dismissed and then reused. Otherwise a new one is created,
        // replacing any hidden instance.
        if (picDialog != null && picDialog.isDialogShowing()) {
            picDialog.dismissDialog();
        } else {
            picDialog =new ReusableDialog(activity,0,false,R.style.customDialog, io.galvafen.utils.R.style.Animation_Design_BottomSheetDialog);
        }
        return picDialog;
    }

    /**
     * 创建图片选择弹窗视图
     */
    public final View createPicDialogView(final Activity activity, final ReusableDialog dialog) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_pic, null);
        View takePhotoTv = view.findViewById(R.id.tv_take_photo);
        View pickUpTv = view.findViewById(R.id.tv_pick_up);
        View cancelTv = view.findViewById(R.id.tv_cancel);

        // The three options dismiss through the dialog they were built with, not through
        // picDialog.
        takePhotoTv.setOnClickListener(v -> onTakePhotoClick(activity, dialog, v));
        pickUpTv.setOnClickListener(v -> onPickAlbumClick(activity, dialog, v));
        cancelTv.setOnClickListener(v -> onCancelClick(dialog, v));

        return view;
    }

    /**
     * dp转px工具方法
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = AppContext.getInstance().getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 300 dp at density
        // 3.0 gives 900.5, which becomes 900.
        return (int) (dp * displayMetrics.density + 0.5f);
    }

}
