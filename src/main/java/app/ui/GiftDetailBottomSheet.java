/*
 * Fills and sizes a bottom sheet describing one gift. onViewReady must run first: it binds the
 * views and caps the content height, and initData and setPresenter then write to those views, so
 * calling them earlier meets null fields. initData sets the texts, shows a low-stock tip and loads
 * the image, resizing the view to the bitmap's aspect ratio. Lifecycle callbacks are forwarded to
 * BottomDialogBehaviorUtil, the close button reports to the listener, and hideLoading releases the
 * subscription and activity reference, after which the guarded methods return early.
 */
package app.ui;

import app.card.BottomDialogBehaviorUtil;
import app.card.BottomDialogView;
import app.common.NumberParser;
import app.common.ResourceUtils;
import app.span.CloseDialogFragment;
import app.util.ClickDebouncer;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import bottomsheet.BaseBottomSheetFragment;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.GiftDataBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.viewpagerofbottomsheet.ViewPagerBottomSheetBehavior;

import java.lang.ref.WeakReference;

import rx.Subscription;

public class GiftDetailBottomSheet implements BottomDialogView {

    /**
     * Held weakly so the sheet does not keep the activity alive; each entry point checks it for
     * null and for a finishing or destroyed activity before touching views.
     */
    public WeakReference<FragmentActivity> activityRef;
    public CloseDialogFragment listener;
    public ViewPagerBottomSheetBehavior<FrameLayout> behavior;
    public Subscription subscription;
    public GiftDataBean.DataBean giftData;

    // 控件
    public View blankView;
    public TextView closeView;
    public TextView titleView;
    public TextView tipView;
    public TextView descView;
    public ImageView imageView;
    public View contentLayout;

    // 尺寸
    public float heightRatio;

    public GiftDetailBottomSheet(FragmentActivity activity, CloseDialogFragment listener, GiftDataBean.DataBean giftData) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
        this.giftData = giftData;

        // Fraction of the screen height left out of the content's maximum height; see the worked
        // example in onViewReady.
        this.heightRatio = 0.093596056F;
    }

    @Override
    public void hideLoading() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Clearing both references here means initData, onViewReady and the close handler all stop
        // at their activity checks once this has run.
        subscription = null;
        if (activityRef != null && activityRef.get() != null) {
            activityRef.clear();
        }
        activityRef = null;
    }

    @Override
    public void initData() {
        if (giftData == null) {
            return;
        }

        if (activityRef == null || activityRef.get() == null) {
            return;
        }

        FragmentActivity activity = activityRef.get();
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        titleView.setText(giftData.getDetailTitle());
        descView.setText(giftData.getDesc());
        int stock = NumberParser.parseInt(giftData.getStock());
        // The tip shows only for a parsed stock from 0 through 10; for example, 3 shows it, while
        // 11 or a negative value hides it.
        if (stock >= 0 && stock <= 10) {
            tipView.setText(giftData.getStockDesc());
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }
        GlideHelper.displayBitmap(activity, imageView, giftData.getImage(),
                new RequestOptions().dontAnimate()
                        .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)),
                new GlideHelper.BitmapViewTarget<ImageView>(imageView) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (getViewRef() == null || getViewRef().get() == null) {
                            return;
                        }
                        View target = getViewRef().get();
                        if (target instanceof ImageView) {
                            // The cast requires the image view's parent to be a FrameLayout; any
                            // other parent type makes it throw.
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) target.getLayoutParams();
                            int bitmapWidth = resource.getWidth();
                            int bitmapHeight = resource.getHeight();
                            if (bitmapHeight == 0) {
                                return;
                            }
                            // Keeps the bitmap's aspect ratio at the current layout width: width
                            // 600 with a 300x450 bitmap gives 600 * 450 / 300 = 900. Multiplying
                            // by 1f first makes the division floating point, so the fraction is
                            // not lost before the final truncation.
                            layoutParams.height = (int) (layoutParams.width * 1f * bitmapHeight / bitmapWidth);
                            target.setLayoutParams(layoutParams);
                            ((ImageView) target).setImageBitmap(resource);
                        } else {
                            // When the held target is not an ImageView the bitmap is not used and
                            // only the background is cleared.
                            target.setBackgroundResource(0);
                        }
                    }
                });
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState, FragmentManager manager) {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }

        FragmentActivity activity = activityRef.get();
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        blankView = view.findViewById(R.id.view_blank);
        contentLayout = view.findViewById(R.id.ll_mian);
        closeView = view.findViewById(R.id.tv_close);
        titleView = view.findViewById(R.id.tv_title);
        tipView = view.findViewById(R.id.tv_tip);
        descView = view.findViewById(R.id.tv_desc);
        imageView = view.findViewById(R.id.iv_desc);

        WindowManager wm = activity.getWindowManager();
        if (wm == null) {
            return;
        }
        Display display = wm.getDefaultDisplay();
        if (display == null) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int deviceHeight = dm.heightPixels;
        // For a 2000-pixel-tall screen this gives (int) (2000 * 0.906403944) = 1812, so the
        // content layout is capped at 1812 pixels.
        int maxHeight = (int) (deviceHeight * (1 - heightRatio));

        ConstraintLayout.LayoutParams layoutParams;
        if (contentLayout != null) {
            layoutParams = (ConstraintLayout.LayoutParams) contentLayout.getLayoutParams();
            if (layoutParams != null) {
                // matchConstraintMaxHeight only takes effect when the layout's height is a
                // match-constraint (0dp) dimension in its ConstraintLayout parent.
                layoutParams.matchConstraintMaxHeight = maxHeight;
                contentLayout.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void setBottomSheetBehavior(ViewPagerBottomSheetBehavior<FrameLayout> bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    /**
     * Like the other lifecycle hooks below, this only forwards the sheet to a
     * BottomDialogBehaviorUtil method, which holds the actual behavior.
     */
    @Override
    public void onDialogShown() {
        BottomDialogBehaviorUtil.onStart(this);
    }

    @Override
    public void showWithTransaction(@NonNull FragmentTransaction transaction, @Nullable String str) {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void dismiss() {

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
    public void showDialog(@NonNull FragmentManager fragmentManager, @Nullable String str) {

    }

    @Override
    public void onCancel(@NonNull DialogInterface dialogInterface) {
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void setPresenter(BaseBottomSheetFragment baseBottomSheetFragment) {
        // closeView is bound in onViewReady, so this must be called after it.
        closeView.setOnClickListener(v -> onCloseClicked(v));
    }

    @Override
    public void setTitle(String str) {
        // The title is handed to the util as the dialog's tag.
        BottomDialogBehaviorUtil.setDialogTag(this, str);
    }

    @Override
    public void setupWindow() {
        BottomDialogBehaviorUtil.onDestroyDialog(this);
    }

    @Override
    public void initListeners() {
        BottomDialogBehaviorUtil.onAttachDialog(this);
    }

    @Override
    public void attachContext(@NonNull Context context) {
    }

    @Override
    public boolean isDialogShowing() {
        // Showing state is decided by BottomDialogBehaviorUtil.canDismiss rather than kept in this
        // class.
        return BottomDialogBehaviorUtil.canDismiss(this);
    }

    @Override
    public void restoreState(@NonNull Bundle bundle) {

    }

    @Override
    public void showFragment(@NonNull FragmentManager fragmentManager, @Nullable String str) {

    }

    @Override
    public void onHidden() {
        BottomDialogBehaviorUtil.onDetachDialog(this);
    }

    @Override
    public void onResumed() {
        BottomDialogBehaviorUtil.onPauseDialog(this);
    }

    /**
     * Ignores taps during the debounce window or when the activity is gone, finishing or
     * destroyed; otherwise it reports page 2 to the listener.
     */
    private void onCloseClicked(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        if (activityRef == null || activityRef.get() == null) {
            return;
        }

        FragmentActivity activity = activityRef.get();
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (listener != null) {
            listener.onPageSelected(2);
        }
    }
}
