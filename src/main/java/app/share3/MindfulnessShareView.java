/*
 * Shows a mindfulness result card inside a share dialog. initView inflates the dialog layout,
 * builds a MindfulnessResultContentView bound to the score and content data, adjusts its logo
 * margin, and places it in the holder at a fixed 353dp width. initData is empty, so all content is
 * set during initView. Most contract methods pass this instance to DialogViewUtil. hasTitle
 * reports whether initView got as far as creating both views.
 */
package app.share3;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.mindfulness.MindfulnessResultContentView;

import java.lang.ref.WeakReference;

import app.card.DialogViewUtil;
import app.card.DialogView;

public class MindfulnessShareView implements DialogView {

    /**
     * Weak so the activity can be collected; read through getActivity.
     */
    public final WeakReference<FragmentActivity> activityRef;
    public final int resultScore;
    /**
     * Passed together with the score to the content view's bind.
     */
    public final MindfulnessResultContentView.ContentData resultCallback;

    public View rootView;
    public MindfulnessResultContentView contentView;

    /**
     * Converted with dpToPx; at density 3 this is 1059px.
     */
    public static final float CONTENT_WIDTH_DP = 353f;
    /**
     * At density 2.75 this gives a 33px start margin.
     */
    public static final float LOGO_MARGIN_DP = 12f;

    public MindfulnessShareView(FragmentActivity activity, int score,
                                MindfulnessResultContentView.ContentData resultCallback) {
        this.activityRef = new WeakReference<>(activity);
        this.resultScore = score;
        this.resultCallback = resultCallback;
    }

    @SuppressLint("InflateParams")
    @Override
    public void initView() {
        FragmentActivity activity = getActivity();
        // Leaves rootView and contentView null, so hasTitle returns false and getRootView returns
        // null.
        if (activity == null) {
            return;
        }

        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_mindfulness_share_view, null);
        LinearLayout contentHolder = rootView.findViewById(R.id.mindfulness_share_content_holder);
        // A fresh content view is created on each call; removeAllViews below keeps the holder from
        // collecting copies if initView runs again.
        contentView = new MindfulnessResultContentView(activity);
        contentView.bind(resultScore, resultCallback);
        // Must come after contentView is assigned, since adjustLogoMargin does nothing while
        // contentView is null.
        adjustLogoMargin(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                dpToPx(activity, CONTENT_WIDTH_DP), ViewGroup.LayoutParams.WRAP_CONTENT);
        contentHolder.removeAllViews();
        contentHolder.addView(contentView, layoutParams);
    }

    @Override
    public View getBodyView() {
        return rootView;
    }

    @Override
    public boolean hasTitle() {
        // True only once initView has passed the activity check and built both views.
        return rootView != null && contentView != null;
    }

    @Override
    public boolean isModal() {
        return DialogViewUtil.isCancelable(this);
    }

    @Override
    public boolean isDismissable() {
        return DialogViewUtil.isDraggable(this);
    }

    @Override
    public boolean isShowingBar() {
        return false;
    }

    /**
     * Returns null for a cleared reference or a finishing or destroyed activity.
     */
    public final FragmentActivity getActivity() {
        if (activityRef == null) {
            return null;
        }
        FragmentActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    /**
     * Changes the margin only when the logo is found and its params are ConstraintLayout params;
     * otherwise it leaves the logo untouched.
     */
    public final void adjustLogoMargin(FragmentActivity activity) {
        if (contentView == null) {
            return;
        }
        View logo = contentView.findViewById(R.id.mindfulness_result_brand_logo);
        if (logo == null || !(logo.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            return;
        }
        ConstraintLayout.LayoutParams logoParams = (ConstraintLayout.LayoutParams) logo.getLayoutParams();
        logoParams.setMarginStart(dpToPx(activity, LOGO_MARGIN_DP));
        logo.setLayoutParams(logoParams);
    }

    /**
     * Rounds to the nearest pixel: 353dp at density 2.625 is 926.625, which becomes 927.
     */
    public final int dpToPx(FragmentActivity activity, float dp) {
        float density = activity.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    @Override
    public boolean isEnabledView() {
        return false;
    }

    @Override
    public String getTag() {
        // An empty tag, unlike the comment card, which uses its share URL.
        return "";
    }

    @Override
    public void setupLayoutImage(FrameLayout frameLayout, ImageView imageView) {
        DialogViewUtil.setupLayout(this, frameLayout, imageView);
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return DialogViewUtil.getBackgroundColor(this);
    }

    @Override
    public ImageView getImageView() {
        // No image view is supplied for this card.
        return null;
    }

    // Falls back to the inflated layout while the content view does not exist yet.
    @Override
    public View getRootView() {
        View view = contentView;
        return view == null ? rootView : view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void attachView(View rootView) {
        DialogViewUtil.bindClose(this, rootView);
    }

    @Override
    public View getCloseView() {
        // No close view is supplied; attachView still binds closing through DialogViewUtil.
        return null;
    }

    @Override
    public int getThemeRes() {
        return DialogViewUtil.getMaxHeight(this);
    }

    @Override
    public String getMessage() {
        return DialogViewUtil.getDialogTitle(this);
    }

    @Override
    public void setupWindow(Context context, Dialog dialog) {
        DialogViewUtil.setupWindow(this, context, dialog);
    }

    @Override
    public int getGravity() {
        // Always 0, as is getWidthValue.
        return 0;
    }

    @Override
    public void setDialogTitle(String title) {
    }

    @Override
    public boolean isCancelableView() {
        return DialogViewUtil.isTransparent(this);
    }

    @Override
    public int getWidthValue() {
        return 0;
    }

    @Override
    public boolean isHorizontal() {
        return DialogViewUtil.isCanceledOnTouch(this);
    }

    @Override
    public void bindClick(View rootView) {
        DialogViewUtil.bindView(this, rootView);
    }
}
