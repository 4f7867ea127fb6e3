/*
 * Shows a static tip in a bottom sheet with a gradient background. The "understand" text and the
 * close text each close the sheet by posting the same RxBus event, tagged with sourceId followed
 * by "@2". onViewReady binds the views, styles the gradient and wires the understand button, while
 * setPresenter wires the close text. onViewReady must therefore run first. Most BottomDialogView
 * hooks are empty, and the rest forward to BottomDialogBehaviorUtil.
 */
package app.ui;

import app.util.ClickDebouncer;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.span.CloseEventSheetFragment;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.GradientMaskView;
import com.elrelor.android.newFramework.widget.viewpagerofbottomsheet.ViewPagerBottomSheetBehavior;

import io.galvafen.library.rx.bus.RxBus;

import java.lang.ref.WeakReference;
import java.util.List;

import app.card.BottomDialogBehaviorUtil;
import app.card.BottomDialogView;

import bottomsheet.BaseBottomSheetFragment;

public class TipSheet implements BottomDialogView {
    public WeakReference<FragmentActivity> activityRef;
    public CloseEventSheetFragment presenter;

    public List<BannerItem> items;
    public String sourceId = "";

    /**
     * Only stores references; views are bound later in onViewReady.
     */
    public TipSheet(FragmentActivity activity, CloseEventSheetFragment presenter) {
        this.activityRef = new WeakReference<>(activity);
        this.presenter = presenter;
    }

    @Override
    public void setTitle(String title) {
        this.sourceId = title;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        BottomDialogBehaviorUtil.onAttachDialog(this);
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

    }

    /**
     * Banner entry with plain public fields. getXBannerUrl returns a fixed value and ignores
     * imageUrl.
     */
    public static class BannerItem extends com.stx.xhb.androidx.entity.SimpleBannerInfo {
        public int id;
        public String imageUrl;
        public String title;
        public int sortOrder;
        public int type;

        @Override
        public Object getXBannerUrl() {
            return "";
        }
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState, FragmentManager manager) {
        this.coverView = view.findViewById(R.id.cover_bg);
        this.tipText = view.findViewById(R.id.tv_tip);
        this.smallTipText = view.findViewById(R.id.tv_small_tip);
        this.closeText = view.findViewById(R.id.tv_close);
        this.tipText = view.findViewById(R.id.tv_tip);
        this.smallTipText = view.findViewById(R.id.tv_small_tip);
        this.lookImage = view.findViewById(R.id.iv_look_listen);
        this.understandText = view.findViewById(R.id.tv_under_stand);

        this.coverView.setGradientDirection(false);
        // The three colors pair by index with the stops 0.34, 0.6 and 0.8, so each stop array must
        // keep the same length as the color array.
        this.coverView.setColors(
                new int[]{0xFFA7C2D9, 0xFFFFFFFF, 0xFFE5D8BD},
                new float[]{0.34f, 0.6f, 0.8f},
                null,
                null
        );

        // The image is forced visible whatever visibility the layout declares.
        this.lookImage.setVisibility(View.VISIBLE);

        // This button only closes the sheet, because the tip holds no state to save.
        this.understandText.setOnClickListener(this::onCloseClick);
    }

    /**
     * 点击：我知道了
     */
    private void onCloseClick(View v) {
        if (ClickDebouncer.isFastClick()){
            return;
        }

        // This event is identical to the one onTipClick sends, so both buttons have the same
        // effect.
        RxBus.getDefault().send(sourceId + "@2", "event_close_fragment_bottomsheet_dialog");
    }

    @Override
    public void setPresenter(BaseBottomSheetFragment presenter) {
        // Needs closeText from onViewReady; calling this first would dereference a null field.
        this.closeText.setOnClickListener(this::onTipClick);
    }

    /**
     * 点击：关闭
     */
    private void onTipClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // Debounced like onCloseClick, so a double tap posts the close event at most once.
        RxBus.getDefault().send(sourceId + "@2", "event_close_fragment_bottomsheet_dialog");
    }

    public ViewPagerBottomSheetBehavior<FrameLayout> behavior;
    public GradientMaskView coverView;          // 渐变背景
    public TextView tipText;                    // 提示文字
    public TextView smallTipText;               // 小号提示文字
    public TextView closeText;                  // 关闭按钮
    public ImageView lookImage;

    public TextView understandText;             // 我知道了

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
