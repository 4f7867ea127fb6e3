/*
 * Decides which popup the home screen shows next and tracks whether one is already open, all for
 * one FragmentActivity held weakly. showNextDialog picks a single popup per call in this order:
 * the new-user gift bag, the one-time points tip, the head of a JSON queue of content entries kept
 * in AppPrefs, and finally the version-update dialog. Each show method sets dialogShowing before
 * displaying. Each close path clears it and calls the overridable onDismissed hook, through which
 * a subclass can ask for the next popup. isDataReady, isDialogBlocked, getFallbackLink and
 * onDismissed are hooks whose defaults here return false, an empty link, or do nothing.
 */
package com.elrelor.android.newFramework.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.request.RequestOptions;

import app.card.ReusableDialogListener;

import app.common.EmptyUtils;


import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.Constants;
import com.elrelor.android.entity.HomeContentPopBeans;
import com.elrelor.android.entity.HomeDialogContentEntity;
import com.elrelor.android.entity.UpdateEntity;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.ui.fragment.FinishContentDialogFragment;
import com.elrelor.android.view.dialog.UpdateDialog;

import app.fragment.FinishDialogUtils;

import io.galvafen.library.Config;
import io.galvafen.utils.util.gson.Gsons;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.LinkedList;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.router.WebViewHelper;

import app.span.CloseEventSheetFragment;

import app.ui.TipSheet;
import app.ui.NoteTipPopup;
import app.ui.PointsTipBottomSheet;

import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.DialogManager;
import app.util.EventTracker;
import app.util.VersionUtils;

public class HomeDialogUpdateUtils {
    /**
     * 43,200,000 ms is 12 hours (43,200,000 / 3,600,000). shouldShowUpdate requires at least this
     * much elapsed-realtime gap between two consecutive checks.
     */
    public static final long updateIntervalMillis = 43200000L; //版本更新dialog需要间隔多久再弹出
    public HomeContentPopBeans contentPopBeans;
    public Runnable pendingTask;
    // 当前是否有弹窗正在显示
    public boolean dialogShowing;

    /**
     * Last entity passed to showFinishContentDialog, showWelfareDialog or showPrizeDialog. The
     * welfare and prize listeners read this field when their callbacks run, not a captured copy,
     * so a later call changes what an earlier dialog's callbacks see.
     */
    public HomeDialogContentEntity content;

    // 内部用于版本更新去重
    public long lastCheckTime;
    /**
     * Hash of the Context given to the previous shouldShowUpdate call. A second check with the
     * same context hash is refused.
     */
    public int lastContextHash;

    /**
     * Resolved once, when the class is initialised. The welfare and prize dialogs use it as a
     * fixed height for GIF images and, in the prize dialog, for the prize overlay.
     */
    public static final int popupWidth = app.common.ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_285);

    /**
     * Both references are weak, so this helper does not keep the activity or the dialog host
     * reachable. Callers must keep their own strong references.
     */
    public WeakReference<FragmentActivity> activityRef;
    public WeakReference<DialogManager> dialogHostRef;

    /**
     * Only stores weak references. Nothing is shown until showNextDialog or a show method is
     * called.
     */
    public HomeDialogUpdateUtils(FragmentActivity activity, DialogManager dialogHost) {
        activityRef = new WeakReference<>(activity);
        dialogHostRef = new WeakReference<>(dialogHost);
    }

    /**
     * Returns null when the reference was cleared or the activity is finishing or destroyed. Every
     * show method and most click handlers bail out on null, so nothing is shown into a dying
     * activity.
     */
    @Nullable
    public final FragmentActivity getActivity() {
        if (activityRef == null) return null;
        FragmentActivity activity = activityRef.get();
        if (activity == null) return null;
        if (activity.isFinishing() || activity.isDestroyed()) return null;
        return activity;
    }

    /**
     * Unlike getActivity, this applies no lifecycle check. It only unwraps the weak reference.
     */
    @Nullable
    public final DialogManager getDialogHost() {
        if (dialogHostRef == null) return null;
        return dialogHostRef.get();
    }

    /**
     * 按优先级弹出首页的下一个弹窗
     */
    public void showNextDialog() {
        // Both the queued path and the update path need a live activity, so a dead one stops
        // everything here.
        if (getActivity() == null) return;
        // The queue path runs only when both hooks return true. With the defaults both return
        // false, so control drops to the else-if below, and that shows the update dialog whenever
        // no popup is open.
        if (isDataReady() && isDialogBlocked()) {
            String newRegisterLink = AppPrefs.getInstance().getString("new_register_link");
            // A link stored in prefs wins. The hook's fallback is used only when the stored link
            // is empty and the fallback is not.
            if (TextUtils.isEmpty(newRegisterLink) && !TextUtils.isEmpty(getFallbackLink())) {
                newRegisterLink = getFallbackLink();
            }
            // The gift bag needs both the config flag and a non-empty link. A flag without any
            // link skips straight to the points-tip check.
            boolean isHaving = Config.getBoolean("IS_HAVING_GIFT_BAG", false) && !TextUtils.isEmpty(newRegisterLink);
            // Defaults to true, so the points tip is chosen until showPointsTip has once written
            // false to this key.
            boolean isHavingPointsTip = Config.getBoolean("IS_HAVING_POINTS_TIP_DIALOG", true);

            String dialog_queue = AppPrefs.getInstance().getString("ad_dialog_queue");
            boolean isHavingQueue = !TextUtils.isEmpty(dialog_queue);
            LinkedList<HomeDialogContentEntity> contentEntityL = null;
            try {
                // A parse failure is printed and leaves the list null, which then counts as an
                // empty queue.
                contentEntityL = Gsons.fromJson(dialog_queue, new TypeToken<LinkedList<HomeDialogContentEntity>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean isHavingQueueContent = isHavingQueue && contentEntityL != null && !contentEntityL.isEmpty();

            // Checked after reading the queue but before it is changed, so a call made while a
            // popup is open leaves the stored queue untouched.
            if (dialogShowing) {
                return;
            }

            //优先对于新注册用户的弹窗显示
            if (isHaving) {
                showGiftBagDialog();
            } else if (isHavingPointsTip) {
                showPointsTip();
            } else {
                if (isHavingQueueContent) {
                    // Takes the head of the list, so entries are shown in stored order, one per
                    // call.
                    HomeDialogContentEntity mContent = contentEntityL.remove();
                    String newQueue = "";
                    // The rest of the queue is written back only when entries remain.
                    // Otherwise an empty string is stored, which the next call treats as no queue.
                    if (!contentEntityL.isEmpty()) {
                        newQueue = Gsons.toJson(contentEntityL);
                    }
                    AppPrefs.getInstance().saveString("ad_dialog_queue", newQueue);
                    // A JSON null element in the queue yields a null entry. That entry is still
                    // consumed and the update dialog is tried instead.
                    if (mContent != null) {
                        showDialogByType(mContent);
                    } else {
                        showUpdateDialog();
                    }
                } else {
                    showUpdateDialog();
                }
            }
        } else if (!isDialogBlocked() && !dialogShowing) {
            // Reached when data is not ready or the dialog is not blocked. For example, with both
            // default hooks false, the condition reads !false && !dialogShowing, which is true
            // whenever no popup is open.
            showUpdateDialog();
        }
    }

    /**
     * Hook, false here. Together with isDialogBlocked it gates the prioritised popup chain in
     * showNextDialog.
     */
    public boolean isDataReady() {
        return false;
    }

    /**
     * Hook, false here. When true together with isDataReady, showNextDialog uses the priority
     * chain. When false, it only ever offers the update dialog.
     */
    public boolean isDialogBlocked() {
        return false;
    }

    /**
     * Hook supplying a gift-bag link when the "new_register_link" pref is empty. The empty default
     * means no fallback exists.
     */
    public String getFallbackLink() {
        return "";
    }

    /**
     * Hook called after most popups close so a subclass can continue, for example by calling
     * showNextDialog again. The default does nothing.
     */
    public void onDismissed() {

    }

    @Nullable
    public static UpdateEntity loadUpdateEntity() {
        // Returns null when the config entry is empty, when parsing fails or yields null, or when
        // the version is not greater than "4.15.0" (a comparison that throws counts as not
        // greater).
        String versionJson = Config.getString("version_update_info");
        if (TextUtils.isEmpty(versionJson)) return null;
        UpdateEntity resp = null;
        try {
            resp = Gsons.fromJson(versionJson, UpdateEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resp == null) return null;
        String newVersionName = resp.getVersion();
        boolean isUpgradeAvailable = false;
        try {
            isUpgradeAvailable = VersionUtils.isGreaterVersion(newVersionName, "4.15.0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isUpgradeAvailable) return null;
        return resp;
    }

    public final void showUpdateDialog() {
        // Requires a live activity, a parsed entity newer than "4.15.0", and a passing
        // shouldShowUpdate check, in that order.
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        UpdateEntity updateInfo = loadUpdateEntity();
        if (updateInfo == null) return;
        if (!shouldShowUpdate(activity, updateInfo)) return;
        // Overriding dismiss covers every close path, since cancel and back-press on an Android
        // Dialog end in dismiss(). Each of them clears the flag and fires the hook.
        Dialog updateDialog = new UpdateDialog(activity, updateInfo, true) {
            @Override
            public void dismiss() {
                super.dismiss();
                dialogShowing = false;
                HomeDialogUpdateUtils.this.onDismissed();
            }
        };
        // A force update ("1") cannot be cancelled by back press or an outside touch. Otherwise
        // the UpdateDialog defaults apply.
        if (TextUtils.equals("1", updateInfo.getIsForce())) {
            updateDialog.setCancelable(false);
            updateDialog.setCanceledOnTouchOutside(false);
        }
        // Set just before show() so that a showNextDialog call made meanwhile sees a popup as
        // open.
        dialogShowing = true;
        updateDialog.show();
    }

    public final boolean shouldShowUpdate(Context context, UpdateEntity updateInfo) {
        // Elapsed realtime counts from boot and does not jump when the wall clock is changed.
        long currTime = SystemClock.elapsedRealtime();
        int contextHash = context.hashCode();
        boolean result = false;
        if (updateInfo != null) {
            // Every condition is ANDed in: the server must flag an update, mark it for the home
            // screen, and name a version that is neither "4.15.0" nor the stored "version_name".
            boolean needUpdate = TextUtils.equals("1", updateInfo.getNeedUpdate());
            needUpdate &= !TextUtils.equals("4.15.0", updateInfo.getVersion());
            needUpdate &= !TextUtils.equals(Config.getString("version_name", "1.0.0"), updateInfo.getVersion());
            // lastCheckTime starts at 0, so the first check compares against time since boot. For
            // example, 13 hours after boot passes, but 5 hours does not.
            needUpdate &= Math.abs(lastCheckTime - currTime) > updateIntervalMillis;
            needUpdate &= lastContextHash != contextHash;
            needUpdate &= TextUtils.equals("1", updateInfo.getIsHome());
            result = needUpdate;
        }
        // Recorded even when the result is false. Each call therefore restarts the 12-hour window
        // and remembers its context.
        lastCheckTime = currTime;
        lastContextHash = contextHash;
        return result;
    }

    public final void showClassifyTip() {
        // Both first-show prefs are written before being read back with a default of true. The
        // sheet below appears only when either read returns true, and it clears both again.
        AppPrefs.getInstance().saveBoolean("IS_FIRST_SHOW_TIP", false);
        AppPrefs.getInstance().saveBoolean("IS_FIRST_SHOW_CLASSIFY_TIP_CONTINUE", false);
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        boolean isFirstShowTip = AppPrefs.getInstance().getBoolean("IS_FIRST_SHOW_TIP", true);
        boolean isFirstClassifyTipContinue = AppPrefs.getInstance().getBoolean("IS_FIRST_SHOW_CLASSIFY_TIP_CONTINUE", true);
        if (isFirstShowTip || isFirstClassifyTipContinue) {
            AppPrefs.getInstance().saveBoolean("IS_FIRST_SHOW_TIP", false);
            AppPrefs.getInstance().saveBoolean("IS_FIRST_SHOW_CLASSIFY_TIP_CONTINUE", false);
            CloseEventSheetFragment fragment = new CloseEventSheetFragment();
            // Errors while attaching the activity or setting the layout are only printed. The
            // sheet is still given its delegate and shown.
            try {
                fragment.attachActivity(activity);
                fragment.setLayoutId(R.layout.layout_dialog_classify_tip);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            fragment.setDelegate(new NoteTipPopup(activity, fragment, isFirstShowTip, isFirstClassifyTipContinue) {
                @Override
                public void hideLoading() {
                    super.hideLoading();
                    super.dismiss();
                    FragmentActivity mActivity = HomeDialogUpdateUtils.this.getActivity();
                    if (mActivity == null) {
                        dialogShowing = false;
                        return;
                    }
                    dialogShowing = false;
                    HomeDialogUpdateUtils.this.onDismissed();
                }
            });
            FragmentManager fm = activity.getSupportFragmentManager();
            // The "cf" tag is shared by the classify, points and look-listen sheets.
            if (EmptyUtils.isEmptyObject(fm)) {
                return;
            }
            // The flag is set only when the sheet is actually shown. A null manager returns before
            // that, leaving the flag unchanged.
            if (!fragment.isDialogShowing()) {
                dialogShowing = true;
                fragment.show(fm.beginTransaction(), "cf");
            }
        }
    }

    /**
     * The entity is stored before the activity check, so content changes even when nothing is
     * shown.
     */
    public final void showFinishContentDialog(HomeDialogContentEntity entity) {
        this.content = entity;
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        if (content != null) {
            FinishContentDialogFragment finishContentDialog = new FinishContentDialogFragment().setEntity(entity);
            finishContentDialog.setContentPopListener(new FinishContentDialogFragment.ContentPopListener() {
                @Override
                public void onDismissed(@NonNull FinishContentDialogFragment.DismissReason reason) {
                    // The reason is forwarded to FinishDialogUtils before the flag is cleared and
                    // the hook fires.
                    FinishDialogUtils.onDialogDismissed(this, reason);
                    dialogShowing = false;
                    HomeDialogUpdateUtils.this.onDismissed();
                }

                @Override
                public void onGoAction(@NonNull Activity activity, String jumpTo, HomeContentPopBeans contentPopBeans) {
                    // Opens the target only for a non-empty jumpTo. This callback changes neither
                    // the flag nor the hook.
                    if (TextUtils.isEmpty(jumpTo)) {
                        return;
                    }
                    WebViewHelper.openNativeUrl(activity, jumpTo);
                }

                @Override
                public void onClose() {
                    // Closing by this route also clears the flag and continues the chain, just as
                    // onDismissed does.
                    dialogShowing = false;
                    HomeDialogUpdateUtils.this.onDismissed();
                }
            });
            dialogShowing = true;
            finishContentDialog.show(activity.getSupportFragmentManager(), "finish_content_dialog");
        }
    }

    public final void showPointsTip() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        // Writing false before showing makes the tip one-shot even if the sheet later fails to
        // appear. showNextDialog reads the same key, so afterwards its chain moves on to the
        // queue.
        if (Config.getBoolean("IS_HAVING_POINTS_TIP_DIALOG", true)) {
            Config.putBoolean("IS_HAVING_POINTS_TIP_DIALOG", false);
            CloseEventSheetFragment fragment = new CloseEventSheetFragment();
            try {
                fragment.attachActivity(activity);
                fragment.setLayoutId(R.layout.layout_dialog_points_tip);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            fragment.setDelegate(new PointsTipBottomSheet(activity, fragment) {
                @Override
                public void hideLoading() {
                    super.hideLoading();
                    super.dismiss();
                    FragmentActivity mActivity = HomeDialogUpdateUtils.this.getActivity();
                    if (mActivity == null) {
                        dialogShowing = false;
                        return;
                    }
                    dialogShowing = false;
                    HomeDialogUpdateUtils.this.onDismissed();
                }
            });
            FragmentManager fm = activity.getSupportFragmentManager();
            if (EmptyUtils.isEmptyObject(fm)) {
                return;
            }
            if (!fragment.isDialogShowing()) {
                dialogShowing = true;
                fragment.show(fm.beginTransaction(), "cf");
            }
        }
    }

    /**
     * The same one-shot pattern as the points tip, driven by the "IS_HAVING_LOOK_LISTEN" key and
     * the TipSheet delegate.
     */
    public final void showLookListenTip() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        if (Config.getBoolean("IS_HAVING_LOOK_LISTEN", true)) {
            Config.putBoolean("IS_HAVING_LOOK_LISTEN", false);
            CloseEventSheetFragment fragment = new CloseEventSheetFragment();
            try {
                fragment.attachActivity(activity);
                fragment.setLayoutId(R.layout.layout_dialog_look_listen);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            fragment.setDelegate(new TipSheet(activity, fragment) {
                @Override
                public void hideLoading() {
                    super.hideLoading();
                    super.dismiss();
                    FragmentActivity mActivity = HomeDialogUpdateUtils.this.getActivity();
                    if (mActivity == null) {
                        dialogShowing = false;
                        return;
                    }
                    dialogShowing = false;
                    HomeDialogUpdateUtils.this.onDismissed();
                }
            });
            FragmentManager fm = activity.getSupportFragmentManager();
            if (EmptyUtils.isEmptyObject(fm)) {
                return;
            }
            if (!fragment.isDialogShowing()) {
                dialogShowing = true;
                fragment.show(fm.beginTransaction(), "cf");
            }
        }
    }

    public final void showDialogByType(HomeDialogContentEntity entity) {
        // Types "1" go to the welfare dialog, "2" and "100000" to the finish-content dialog, and
        // anything else, including a null type, to the prize dialog. The entity itself must be
        // non-null.
        if (TextUtils.equals("1", entity.getType())) {
            showWelfareDialog(entity);
        } else if (TextUtils.equals("2", entity.getType()) || TextUtils.equals("100000", entity.getType())) {
            showFinishContentDialog(entity);
        } else {
            showPrizeDialog(entity);
        }
    }

    public final void showWelfareDialog(HomeDialogContentEntity entity) {
        this.content = entity;
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        if (content != null) {
            String jumpTo = content.getJumpTo();
            // An empty type or image returns before the flag is set, so the chain is not blocked,
            // but onDismissed is not called either.
            if (TextUtils.isEmpty(content.getType())) {
                return;
            }
            if (TextUtils.isEmpty(content.getImage())) {
                return;
            }
            // Type "2" with a link opens the link directly instead of showing a dialog, and leaves
            // the flag unset.
            if (TextUtils.equals("2", content.getType()) && !TextUtils.isEmpty(jumpTo)) {
                WebViewHelper.openNativeUrl(activity, jumpTo);
                return;
            }
            DialogManager host = getDialogHost();
            if (host == null) {
                return;
            }
            // Set before asking the host to show, because the host builds the view and calls back
            // into the listener below.
            dialogShowing = true;
            host.showSizedDialog(activity, R.layout.dialog_new_register_welfare_two, 0.75f, new ReusableDialogListener() {
                @Override
                public void onDialogShown(ReusableDialog dialog, View convertView,
                                          Hashtable<String, ReusableDialog> dialogMap) {
                    if (content == null) return;
                    ImageView iv_tip = convertView.findViewById(R.id.iv_tip);
                    View iv_close = convertView.findViewById(R.id.iv_close);
                    View view_root = convertView.findViewById(R.id.view_root);
                    // The close button and the root view both debounce, clear the flag, dismiss,
                    // and continue the chain.
                    iv_close.setOnClickListener(v -> {
                        if (ClickDebouncer.isFastClick()) return;
                        dialogShowing = false;
                        dialog.dismissDialog();
                        onDismissed();
                    });
                    view_root.setOnClickListener(v -> {
                        if (ClickDebouncer.isFastClick()) return;
                        dialogShowing = false;
                        dialog.dismissDialog();
                        onDismissed();
                    });
                    // An empty jumpTo just closes and continues the chain. A non-empty one opens
                    // the link and closes without calling onDismissed, so no further popup is
                    // requested from here.
                    iv_tip.setOnClickListener(v -> {
                        if (ClickDebouncer.isFastClick()) return;
                        if (content == null) return;
                        String jumpTo = content.getJumpTo();
                        FragmentActivity activity = getActivity();
                        // If the activity died, only the flag is cleared. The dialog is left to
                        // the host.
                        if (activity == null) {
                            dialogShowing = false;
                            return;
                        }
                        if (TextUtils.isEmpty(jumpTo)) {
                            dialog.dismissDialog();
                            dialogShowing = false;
                            onDismissed();
                        } else {
                            WebViewHelper.openNativeUrl(activity, jumpTo);
                            dialogShowing = false;
                            dialog.dismissDialog();
                        }
                    });
                }

                @Override
                public void onDialogDismissed(ReusableDialog dialog, View convertView) {
                    FragmentActivity activity = getActivity();
                    if (activity == null) return;
                    ImageView iv_tip = convertView.findViewById(R.id.iv_tip);
                    if (content == null) return;
                    String imgUrl = content.getImage();
                    if (!TextUtils.isEmpty(imgUrl) && imgUrl.endsWith(".gif")) {
                        LinearLayout.LayoutParams ivTipParams = (LinearLayout.LayoutParams) iv_tip.getLayoutParams();
                        ivTipParams.height = popupWidth;
                        iv_tip.setLayoutParams(ivTipParams);
                        Glide.with(activity)
                                .load(content.getImage())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .apply(new RequestOptions().centerCrop())
                                .into(iv_tip);
                        iv_tip.setLayoutParams(ivTipParams);
                    } else {
                        iv_tip.setVisibility(View.INVISIBLE);
                        GlideHelper.displayBitmap(activity, iv_tip, content.getImage(), new RequestOptions().dontAnimate()
                                .placeholder(app.common.ResourceUtils.getDrawable(R.color.color_bg_EDEDED)), new GlideHelper.BitmapViewTarget<ImageView>(iv_tip) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource,
                                                        @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                WeakReference<View> tempWrf = getViewRef();
                                WeakReference<View> mViewWeakReference = tempWrf != null ? tempWrf : null;
                                if (mViewWeakReference != null && mViewWeakReference.get() != null) {
                                    View mView = mViewWeakReference.get();
                                    if (mView instanceof ImageView) {
                                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mView.getLayoutParams();
                                        int width = resource.getWidth();
                                        int height = resource.getHeight();
                                        // A zero-height bitmap leaves the view invisible and
                                        // unsized.
                                        if (height == 0) {
                                            return;
                                        }
                                        // Keeps the bitmap's aspect ratio at the layout width. For
                                        // example, a width of 855 px and a 750×1000 bitmap give
                                        // 855 × 1000 / 750 = 1140 px.
                                        params.height = (int) (((params.width * 1.0f) * height) / width);
                                        mView.setLayoutParams(params);
                                        ((ImageView) mView).setImageBitmap(resource);
                                        mView.setVisibility(View.VISIBLE);
                                    } else {
                                        // If the target is not an ImageView, only its background
                                        // is cleared and no bitmap is set.
                                        mView.setBackgroundResource(0);
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 新注册用户礼包弹窗
     */
    public final void showGiftBagDialog() {
        // Repeats showNextDialog's test, including the fallback link, so the method can also be
        // called directly.
        boolean isHaving = Config.getBoolean("IS_HAVING_GIFT_BAG", false);
        String newRegisterLink = AppPrefs.getInstance().getString("new_register_link");
        if (TextUtils.isEmpty(newRegisterLink) && !TextUtils.isEmpty(getFallbackLink())) {
            newRegisterLink = getFallbackLink();
        }
        if (isHaving && !TextUtils.isEmpty(newRegisterLink)) {
            FragmentActivity activity = getActivity();
            // Returning here happens before Config.remove, so the gift-bag flag survives for a
            // later attempt.
            if (activity == null) return;
            DialogManager host = getDialogHost();
            if (host == null) return;
            dialogShowing = true;
            host.showSizedDialog(activity, R.layout.dialog_new_register_welfare, 0.75F, new ReusableDialogListener() {
                @Override
                public void onDialogShown(ReusableDialog dialog, View convertView,
                                          Hashtable<String, ReusableDialog> dialogMap) {
                    ImageView iv_tip = convertView.findViewById(R.id.iv_tip);
                    View iv_close = convertView.findViewById(R.id.iv_close);
                    View view_root = convertView.findViewById(R.id.view_root);
                    // All three click targets do the same work: debounce, record the gift click,
                    // set the current user id to "-101" with an empty player id and model extra,
                    // then act on the link.
                    iv_close.setOnClickListener(v -> {
                        if (ClickDebouncer.isFastClick()) return;
                        String link = AppPrefs.getInstance().getString("new_register_link");
                        EventTracker.getInstance().trackNewUserGiftClick();
                        AppContext.getInstance().setCurrentUserId("-101");
                        AppContext.getInstance().setPlayerId("");
                        AppContext.getInstance().addModelExtra("-101", "");
                        FragmentActivity mActivity = getActivity();
                        if (mActivity == null) {
                            dialogShowing = false;
                            return;
                        }
                        // The link is re-read from prefs only, without the fallback. If the dialog
                        // was chosen through the fallback link, a tap just closes it and calls
                        // onDismissed.
                        if (TextUtils.isEmpty(link)) {
                            dialog.dismissDialog();
                            dialogShowing = false;
                            onDismissed();
                        } else {
                            // A non-empty link opens it and closes without calling onDismissed, so
                            // the chain stops here.
                            WebViewHelper.openNativeUrl(mActivity, link);
                            dialogShowing = false;
                            dialog.dismissDialog();
                        }
                    });
                    view_root.setOnClickListener(v -> {
                        if (ClickDebouncer.isFastClick()) return;
                        String link = AppPrefs.getInstance().getString("new_register_link");
                        EventTracker.getInstance().trackNewUserGiftClick();
                        AppContext.getInstance().setCurrentUserId("-101");
                        AppContext.getInstance().setPlayerId("");
                        AppContext.getInstance().addModelExtra("-101", "");
                        FragmentActivity mActivity = getActivity();
                        if (mActivity == null) {
                            dialogShowing = false;
                            return;
                        }
                        if (TextUtils.isEmpty(link)) {
                            dialog.dismissDialog();
                            dialogShowing = false;
                            onDismissed();
                        } else {
                            WebViewHelper.openNativeUrl(mActivity, link);
                            dialogShowing = false;
                            dialog.dismissDialog();
                        }
                    });
                    iv_tip.setOnClickListener(v -> {
                        if (ClickDebouncer.isFastClick()) return;
                        String link = AppPrefs.getInstance().getString("new_register_link");
                        EventTracker.getInstance().trackNewUserGiftClick();
                        AppContext.getInstance().setCurrentUserId("-101");
                        AppContext.getInstance().setPlayerId("");
                        AppContext.getInstance().addModelExtra("-101", "");
                        FragmentActivity mActivity = getActivity();
                        if (mActivity == null) {
                            dialogShowing = false;
                            return;
                        }
                        if (TextUtils.isEmpty(link)) {
                            dialog.dismissDialog();
                            dialogShowing = false;
                            onDismissed();
                        } else {
                            WebViewHelper.openNativeUrl(mActivity, link);
                            dialogShowing = false;
                            dialog.dismissDialog();
                        }
                    });
                }

                @Override
                public void onDialogDismissed(ReusableDialog dialog, View convertView) {
                    // Loads the "new_register_image" pref into iv_tip, centre-cropped, without
                    // animation.
                    FragmentActivity mActivity = getActivity();
                    if (mActivity == null) return;
                    ImageView iv_tip = convertView.findViewById(R.id.iv_tip);
                    GlideHelper.displayDrawable(mActivity, iv_tip, AppPrefs.getInstance().getString("new_register_image"), new RequestOptions().dontAnimate().centerCrop());
                }
            });
            // Removing the flag right after requesting the dialog makes the gift bag one-shot,
            // whether or not the user interacts with it.
            Config.remove("IS_HAVING_GIFT_BAG");
        }
    }

    /**
     * 中奖结果弹窗
     */
    public final void showPrizeDialog(HomeDialogContentEntity entity) {
        // The same guards as showWelfareDialog: a live activity, a non-null entity, a non-empty
        // type and image, the type-"2" link shortcut, and a live host.
        this.content = entity;
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        if (content != null) {
            String jumpTo = content.getJumpTo();
            if (TextUtils.isEmpty(content.getType())) {
                return;
            }
            if (TextUtils.isEmpty(content.getImage())) {
                return;
            }
            if (TextUtils.equals("2", content.getType()) && !TextUtils.isEmpty(jumpTo)) {
                WebViewHelper.openNativeUrl(activity, jumpTo);
                return;
            }
            DialogManager host = getDialogHost();
            if (host == null) {
                return;
            }
            dialogShowing = true;
            host.showSizedDialog(activity, R.layout.dialog_home_prize_result, 0.75F, new ReusableDialogListener() {
                @Override
                public void onDialogShown(ReusableDialog dialog, View convertView,
                                          Hashtable<String, ReusableDialog> dialogMap) {
                    if (content == null) return;
                    View iv_close = convertView.findViewById(R.id.iv_close);
                    View view_root = convertView.findViewById(R.id.view_root);
                    ImageView iv_tip = convertView.findViewById(R.id.iv_tip);
                    // The tip image either opens jumpTo without calling the hook or, when jumpTo
                    // is empty, closes and continues the chain. The close button and root view
                    // always continue it.
                    iv_tip.setOnClickListener(v -> {
                        if (ClickDebouncer.isFastClick()) return;
                        if (content == null) return;
                        String jumpTo = content.getJumpTo();
                        FragmentActivity activity = getActivity();
                        if (activity == null) {
                            dialogShowing = false;
                            return;
                        }
                        if (TextUtils.isEmpty(jumpTo)) {
                            dialog.dismissDialog();
                            dialogShowing = false;
                            onDismissed();
                        } else {
                            WebViewHelper.openNativeUrl(activity, jumpTo);
                            dialogShowing = false;
                            dialog.dismissDialog();
                        }
                    });
                    iv_close.setOnClickListener(v -> {
                        if (ClickDebouncer.isFastClick()) return;
                        dialogShowing = false;
                        dialog.dismissDialog();
                        onDismissed();
                    });
                    view_root.setOnClickListener(v -> {
                        if (ClickDebouncer.isFastClick()) return;
                        dialogShowing = false;
                        dialog.dismissDialog();
                        onDismissed();
                    });
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onDialogDismissed(ReusableDialog dialog, View convertView) {
                    FragmentActivity activity = getActivity();
                    if (activity == null) return;
                    ImageView iv_tip = convertView.findViewById(R.id.iv_tip);
                    TextView tv_title = convertView.findViewById(R.id.tv_prize_title);
                    TextView tv_price = convertView.findViewById(R.id.tv_prize_tip);

                    View ll_prize = convertView.findViewById(R.id.ll_prize);
                    // Reads the entity parameter rather than the content field. The title and the
                    // "原价" line with the RMB sign and price appear only for winners ("1").
                    if (TextUtils.equals("1", entity.getIsWinner())) {
                        tv_title.setText(entity.getTitle());
                        tv_price.setText("原价" + Constants.RMBSIGN + entity.getPrice());
                        tv_title.setVisibility(View.VISIBLE);
                        tv_price.setVisibility(View.VISIBLE);
                    } else {
                        tv_title.setVisibility(View.GONE);
                        tv_price.setVisibility(View.GONE);
                    }
                    // The image is bound only while the content field is set. The title and price
                    // above are filled in either way.
                    if (content == null) return;
                    String imgUrl = content.getImage();
                    if (!TextUtils.isEmpty(imgUrl) && imgUrl.endsWith(".gif")) {
                        // This layout uses FrameLayout params. For a GIF, both the image and the
                        // prize overlay get the fixed popupWidth height.
                        FrameLayout.LayoutParams ivTipParams = (FrameLayout.LayoutParams) iv_tip.getLayoutParams();
                        FrameLayout.LayoutParams prizeParams = (FrameLayout.LayoutParams) ll_prize.getLayoutParams();
                        ivTipParams.height = popupWidth;
                        prizeParams.height = popupWidth;
                        iv_tip.setLayoutParams(ivTipParams);
                        ll_prize.setLayoutParams(prizeParams);
                        Glide.with(activity)
                                .load(content.getImage())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .apply(new RequestOptions().centerCrop())
                                .into(iv_tip);
                        iv_tip.setLayoutParams(ivTipParams);
                    } else {
                        iv_tip.setVisibility(View.INVISIBLE);
                        GlideHelper.displayBitmap(activity, iv_tip, content.getImage(), new RequestOptions().dontAnimate()
                                .placeholder(app.common.ResourceUtils.getDrawable(R.color.color_bg_EDEDED)), new GlideHelper.BitmapViewTarget<ImageView>(iv_tip) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource,
                                                        @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                WeakReference<View> tempWrf = getViewRef();
                                WeakReference<View> mViewWeakReference = tempWrf != null ? tempWrf : null;
                                if (mViewWeakReference != null && mViewWeakReference.get() != null) {
                                    View mView = mViewWeakReference.get();
                                    if (mView instanceof ImageView) {
                                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mView.getLayoutParams();
                                        FrameLayout.LayoutParams tipparams = (FrameLayout.LayoutParams) ll_prize.getLayoutParams();
                                        int width = resource.getWidth();
                                        int height = resource.getHeight();
                                        if (height == 0) {
                                            return;
                                        }
                                        // The image height follows the bitmap's aspect ratio at
                                        // the current layout width. The overlay is given the
                                        // bitmap's own pixel size: width times height over width
                                        // is just the height, so a 600×900 bitmap makes ll_prize
                                        // 600×900 px.
                                        params.height = (int) (((params.width * 1.0f) * height) / width);
                                        mView.setLayoutParams(params);
                                        tipparams.width = width;
                                        tipparams.height = (int) (((1.0f * width) * height) / width);
                                        ll_prize.setLayoutParams(tipparams);
                                        ((ImageView) mView).setImageBitmap(resource);
                                        mView.setVisibility(View.VISIBLE);
                                    } else {
                                        // If the target is not an ImageView, only its background
                                        // is cleared, and neither the overlay nor the bitmap is
                                        // touched.
                                        mView.setBackgroundResource(0);
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
    }
}
