/*
 * Builds a leaner variant of the new-register bottom sheet. onViewReady sizes the tip's vertical
 * margins to the screen height and fills a pager of recommended entities whose neighbouring pages
 * peek in at the sides. It sets no tip text, tracks no events, registers no page or click
 * listeners, and ignores both the presenter and the sheet behavior it is handed. The lifecycle
 * callbacks are either empty or pass this instance to BottomDialogBehaviorUtil.
 */
package app.ui;

import app.adapter.RecommendPagerAdapter;
import app.card.BottomDialogBehaviorUtil;
import app.card.BottomDialogView;
import app.span.ParallaxPageTransformer;
import app.span.SheetDialogFragment;
import app.common.ResourceUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import bottomsheet.BaseBottomSheetFragment;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.NewRegisterRecommodEntity;
import com.elrelor.android.newFramework.widget.viewpagerofbottomsheet.ViewPagerBottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.util.List;

public class NewRegisterPopupSimple implements BottomDialogView {

    /**
     * Held weakly so the popup does not keep the activity alive; onViewReady reads it to reach the
     * window service.
     */
    public WeakReference<FragmentActivity> activityRef;
    public SheetDialogFragment callback;
    public RecommendPagerAdapter adapter;
    public ViewPager viewPager;
    public List<NewRegisterRecommodEntity> entities;

    public TextView tipText;


    public NewRegisterPopupSimple(FragmentActivity activity,
                            SheetDialogFragment callback, List<NewRegisterRecommodEntity> entities) {
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
        this.entities = entities;
    }

    @Override
    public void onViewReady(View root, Bundle savedState, FragmentManager fragmentManager) {
        viewPager = (ViewPager) root.findViewById(R.id.vp_welfare);
        tipText = (TextView) root.findViewById(R.id.tv_tip);

        WindowManager wm = (WindowManager) activityRef.get().getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        // The height comes from Display.getSize in pixels. A 1920 px tall screen takes the 5dp
        // branch and a 2340 px screen takes the 30dp branch, and a height of exactly 2080 counts
        // as short.
        int height = point.y;
        int smallMargin = ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_5);
        int bigMargin = ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_30);
        // The cast needs tipText's direct parent to be a LinearLayout; with any other parent this
        // line throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tipText.getLayoutParams();
        // shorter screens get tighter margins around the tip
        if (height <= 2080)
        {

            layoutParams.topMargin = smallMargin;
            layoutParams.bottomMargin = smallMargin;
        }
        else
        {

            layoutParams.topMargin = bigMargin;
            layoutParams.bottomMargin = bigMargin;
        }

        // Setting the params again makes the view request a new layout, so the changed margins
        // take effect.
        tipText.setLayoutParams(layoutParams);

        adapter = new RecommendPagerAdapter(fragmentManager);
        adapter.setEntities(this.entities);

        viewPager.setAdapter(adapter);
        // A fixed limit of three keeps up to three pages built on each side of the current one,
        // however many entities there are.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(false, new ParallaxPageTransformer(viewPager, AppContext.getInstance().getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_10)));

        int padding = AppContext.getInstance().getResources()
                .getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_20);
        // With clipping off and 20dp side padding, the neighbouring pages show in the padded strip
        // beside the current page.
        viewPager.setClipChildren(false);
        viewPager.setPadding(padding, 0, padding, 0);
        viewPager.setClipToPadding(false);
    }

    @Override
    public void setPresenter(BaseBottomSheetFragment presenter) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void attachContext(@NonNull Context context) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {

    }

    @Override
    public void setBottomSheetBehavior(ViewPagerBottomSheetBehavior<FrameLayout> behavior) {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        BottomDialogBehaviorUtil.onAttachDialog(this);
    }

    @Override
    public void onDialogShown() {
        BottomDialogBehaviorUtil.onStart(this);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
    }

    @Override
    public void restoreState(@NonNull Bundle savedState) {

    }

    @Override
    public void onBackPressed() {
        // A back press forwards to BottomDialogBehaviorUtil.onStop, while the class's own onStop
        // callback below stays empty.
        BottomDialogBehaviorUtil.onStop(this);

    }

    @Override
    public void onStop() {

    }

    @Override
    public void dismiss() {

    }

    @Override
    public void onHidden() {
        BottomDialogBehaviorUtil.onDetachDialog(this);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onResumed() {
        // Resuming forwards to onPauseDialog and view destruction to onResumeDialog; keep this
        // mapping in step with the helper's expectations.
        BottomDialogBehaviorUtil.onPauseDialog(this);
    }

    @Override
    public void onViewDestroyed() {
        BottomDialogBehaviorUtil.onResumeDialog(this);
    }

    @Override
    public void showWithTransaction(@NonNull FragmentTransaction transaction, @Nullable String tag) {

    }

    @Override
    public void showDialog(@NonNull FragmentManager fragmentManager, @Nullable String tag) {

    }

    @Override
    public void showFragment(@NonNull FragmentManager fragmentManager, @Nullable String tag) {

    }

    @Override
    public void setTitle(String title) {
        BottomDialogBehaviorUtil.setDialogTag(this, title);
    }

    @Override
    public boolean isDialogShowing() {
        // Returns the helper's canDismiss answer for this instance.
        return BottomDialogBehaviorUtil.canDismiss(this);
    }

    @Override
    public void setupWindow() {
        BottomDialogBehaviorUtil.onDestroyDialog(this);
    }
}
