/*
 * Shows an image dialog inside a bottom sheet built from a WebDialogModel. onViewReady binds the
 * views, then initData fills the title, sizes the image to the screen width minus side margins and
 * starts a Glide load. When the image arrives, its height is scaled to the image's aspect ratio,
 * and after layout the scroll area and sheet are resized. The activity is held weakly and checked
 * through getActiveActivity before each step, so a finishing or collected activity stops the work.
 * Closing, whether from the close button or a missing model, is signalled by sending the tag plus
 * "@2" on RxBus, and several lifecycle callbacks only pass this object to
 * BottomDialogBehaviorUtil.
 */
package app.ui;

import app.card.BottomDialogBehaviorUtil;
import app.card.BottomDialogView;
import app.common.ResourceUtils;
import app.span.CloseEventSheetFragment;
import app.util.ClickDebouncer;
import app.util.ScreenUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import bottomsheet.BaseBottomSheetFragment;

import com.elrelor.android.R;
import com.elrelor.android.entity.WebDialogModel;
import com.elrelor.android.newFramework.widget.viewpagerofbottomsheet.ViewPagerBottomSheetBehavior;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import io.galvafen.library.rx.bus.RxBus;

import java.lang.ref.WeakReference;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class WebDialogBottomSheet implements BottomDialogView {
    /**
     * Weak so the sheet does not keep a finished activity alive.
     */
    public final WeakReference<FragmentActivity> activityRef;
    public final WebDialogModel model;
    /**
     * Twice the dp_16 dimension in pixels, one margin per side. At 48 px each this gives 96, so on
     * a 1080 px screen the image is 984 px wide.
     */
    public final int horizontalMargin;
    public final int screenWidth;
    /**
     * Set by setTitle and prefixed to the close event; it stays empty until then.
     */
    public String tag = "";
    public View mainRoot;
    public ImageView imageView;
    public TextView titleView;
    public ConstraintLayout dialogRoot;
    public NestedScrollView scrollView;
    public View closeView;
    public View dividerView;
    /**
     * Sheet fragment that is marked cancellable once the image is shown; it may be null.
     */
    public CloseEventSheetFragment callback;

    public WebDialogBottomSheet(FragmentActivity activity, CloseEventSheetFragment sheetFragment, WebDialogModel model) {
        this.activityRef = new WeakReference<>(activity);
        this.callback = sheetFragment;
        this.model = model;
        this.screenWidth = ScreenUtils2.getScreenWidth(activity);
        this.horizontalMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_16) * 2;
    }

    @Override
    public void attachContext(@NonNull Context context) {

    }

    @Override
    public void initListeners() {
        // These hooks only hand this object to BottomDialogBehaviorUtil, so follow the call rather
        // than the hook name: setupWindow calls onDestroyDialog and onViewDestroyed calls
        // onResumeDialog.
        BottomDialogBehaviorUtil.onAttachDialog(this);
    }

    @Override
    public void onHidden() {
        BottomDialogBehaviorUtil.onDetachDialog(this);
    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState, FragmentManager fragmentManager) {
        // Must run before initData, which uses titleView, imageView and closeView without null
        // checks.
        mainRoot = view.findViewById(R.id.main_root);
        dialogRoot = view.findViewById(R.id.dialog_root);
        closeView = view.findViewById(R.id.tv_close);
        scrollView = view.findViewById(R.id.nestedScrollView);
        titleView = view.findViewById(R.id.tv_title);
        imageView = view.findViewById(R.id.iv_img);
        dividerView = view.findViewById(R.id.line2);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFragment(@NonNull FragmentManager manager, @Nullable String tag) {

    }

    @Override
    public void restoreState(@NonNull Bundle outState) {

    }

    @Override
    public void onViewDestroyed() {
        BottomDialogBehaviorUtil.onResumeDialog(this);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {

    }

    @Override
    public void onBackPressed() {
        BottomDialogBehaviorUtil.onStop(this);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {

    }

    @Override
    public void showWithTransaction(@NonNull FragmentTransaction transaction, @Nullable String tag) {

    }

    @Override
    public void onDialogShown() {
        BottomDialogBehaviorUtil.onStart(this);
    }

    @Override
    public void showDialog(@NonNull FragmentManager fragmentManager, @Nullable String tag) {

    }

    @Override
    public void onResumed() {
        BottomDialogBehaviorUtil.onPauseDialog(this);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void setupWindow() {
        BottomDialogBehaviorUtil.onDestroyDialog(this);
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean isDialogShowing() {
        // Reports true regardless of the sheet's actual state.
        return true;
    }

    @Override
    public void dismiss() {

    }

    @Override
    public void setPresenter(BaseBottomSheetFragment bottomSheetFragment) {

    }

    @Override
    public void setBottomSheetBehavior(ViewPagerBottomSheetBehavior<FrameLayout> behavior) {

    }

    @Override
    public void setTitle(String tag) {
        // Stores the value used as the close-event tag prefix, not a visible title.
        this.tag = tag;
    }

    @Override
    public void initData() {
        // With no live activity, setup is skipped entirely.
        if (getActiveActivity() == null) {
            return;
        }
        if (model == null) {
            // Without a model, the sheet asks to close at once using the same event as the close
            // button.
            RxBus.getDefault().send(tag + "@2", "event_close_fragment_bottomsheet_dialog");
            return;
        }
        // The title is hidden when empty; setText still runs with the empty value.
        titleView.setVisibility(TextUtils.isEmpty(model.getTitle()) ? View.GONE : View.VISIBLE);
        titleView.setText(model.getTitle());
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The width is set now so the view has its final width before the image arrives; the
        // height is set later from the image's aspect ratio.
        layoutParams.width = screenWidth - horizontalMargin;
        imageView.setLayoutParams(layoutParams);
        loadImage();
        closeView.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        // Ignores taps that ClickDebouncer treats as too quick.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Activity activity = getActiveActivity();
        if (activity == null) {
            return;
        }
        // Sends the tag plus "@2" under the close event; the sheet does not dismiss itself here.
        RxBus.getDefault().send(tag + "@2", "event_close_fragment_bottomsheet_dialog");
    }

    /**
     * Returns the activity only if it is still referenced and neither finishing nor destroyed,
     * otherwise null.
     */
    public final Activity getActiveActivity() {
        FragmentActivity activity = activityRef.get();
        if (activity == null) {
            return null;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    public final void loadImage() {
        Activity activity = getActiveActivity();
        if (activity == null) {
            return;
        }
        if (model == null) {
            return;
        }
        // DiskCacheStrategy.ALL keeps both the fetched data and the decoded image in Glide's disk
        // cache.
        com.bumptech.glide.Glide.with(activity).load(model.getImgSrc())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        int height = resource.getIntrinsicHeight();
                        int width = resource.getIntrinsicWidth();
                        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                        lp.width = screenWidth - horizontalMargin;
                        // The height follows the image's aspect ratio, so a 600x400 image at 984
                        // px width gets 984 * 400 / 600 = 656 px.
                        lp.height = (int) (lp.width * 1.0f * height / width);
                        imageView.setLayoutParams(lp);
                        imageView.setImageDrawable(resource);
                        if (callback != null) {
                            // The sheet is marked cancellable once the image is set, before the
                            // activity check below.
                            callback.setCancelableSafe(true);
                        }
                        if (getActiveActivity() == null) {
                            return;
                        }
                        if (dialogRoot == null) {
                            return;
                        }
                        // Posted so the sizing runs after the new layout params are laid out and
                        // getHeight returns current values.
                        dialogRoot.post(this::adjustSheetHeight);
                    }

                    /**
                     * 调整弹框高度
                     */
                    private void adjustSheetHeight() {
						// This runs later than the load callback, so the activity is checked
						// again.
						Activity activityOfAdjustSheet = getActiveActivity();
                        if (activityOfAdjustSheet == null) {
                            return;
                        }

                        //获取图片高度
                        int sheetHeight = imageView.getHeight();
                        //弹框最大高度
                        int dialogMaxHeight = mainRoot.getHeight();
                        //弹框剩余空间高度
                        float dialogLeftHeight = Math.abs(dialogMaxHeight - dividerView.getY());
                        // The space left below the divider is mainRoot's height minus the
                        // divider's Y, so a 2000 px root with the divider at 300 leaves 1700; the
                        // scroll view gets the smaller of that and the image height.
                        ViewGroup.LayoutParams scrollViewLayoutParams = scrollView.getLayoutParams();
                        //当弹框高度大于最大高度时，弹框高度就为最大高度，否则是imageView的高度
                        scrollViewLayoutParams.height = sheetHeight > dialogLeftHeight ? (int) dialogLeftHeight : sheetHeight;
                        scrollView.setLayoutParams(scrollViewLayoutParams);

                        //当弹框高度大于最大高度时，弹框高度就为最大高度，否则是自适应
                        ViewGroup.LayoutParams layoutParams = dialogRoot.getLayoutParams();
                        // A 656 px image under a 1700 px limit keeps dialogRoot's height
                        // unchanged, while a 2400 px image caps the scroll view at 1700 and
                        // stretches dialogRoot to mainRoot's full 2000.
                        layoutParams.height = sheetHeight > dialogLeftHeight ? dialogMaxHeight : layoutParams.height;
                        dialogRoot.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // Only the default failure handling runs, so the image is not sized, the
                        // cancellable flag is not set and no height adjustment happens.
                        super.onLoadFailed(errorDrawable);
                    }
                });
    }

}
