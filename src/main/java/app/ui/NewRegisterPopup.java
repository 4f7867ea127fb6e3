/*
 * Fills a bottom-sheet dialog that welcomes a newly registered user. onViewReady shows a tip with
 * the trial-day count and fills a pager of recommended entities whose neighbouring pages peek in
 * at the sides. setPresenter then wires page-change tracking and the two close taps, and it reads
 * tipText and mainView, so it must run after onViewReady has looked them up. Both close paths post
 * the same RxBus event and leave the actual dismissal to whoever listens for it. The remaining
 * lifecycle callbacks either do nothing or pass this instance to BottomDialogBehaviorUtil.
 */
package app.ui;

import app.adapter.RecommendPagerAdapter;
import app.card.BottomDialogBehaviorUtil;
import app.card.BottomDialogView;
import app.span.NewRegisterDialogFragment;
import app.span.ParallaxPageTransformer;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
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

import io.galvafen.library.rx.bus.RxBus;

import java.lang.ref.WeakReference;
import java.util.List;

public class NewRegisterPopup implements BottomDialogView {

    /**
     * Held weakly so the popup does not keep the activity alive; onViewReady dereferences it once
     * to reach the window service.
     */
    public WeakReference<FragmentActivity> activityRef;
    public NewRegisterDialogFragment callback;
    public RecommendPagerAdapter adapter;
    public ViewPager viewPager;
    public List<NewRegisterRecommodEntity> entities;
    public ViewPagerBottomSheetBehavior<FrameLayout> behavior;

    public View mainView;
    public TextView tipText;

    public NewRegisterPopup(FragmentActivity activity,
                            NewRegisterDialogFragment callback, List<NewRegisterRecommodEntity> entities) {
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
        this.entities = entities;
    }

    @Override
    public void onViewReady(View root, Bundle savedState, FragmentManager fragmentManager) {
        mainView = root.findViewById(R.id.main_view);
        tipText = (TextView) root.findViewById(R.id.tv_tip);

        viewPager = (ViewPager) root.findViewById(R.id.vp_welfare);
        // A missing or empty stored value falls back to "3", so the tip always carries a day
        // count; a stored "7" would put 7 into the message instead.
        String trialDay = AppPrefs.getInstance().getString("trial_days");
        if (TextUtils.isEmpty(trialDay))
        {
            trialDay = "3";
        }
        String tipStr = "恭喜！已获得"+trialDay + "天会员畅听卡，\n100+节目免费听\n从以下节目开始试试看";
        tipText.setText(tipStr);

        // If the window service is unavailable, the method returns here after the tip text is set
        // but before any adapter is attached, so the pager stays empty.
        WindowManager wm = (WindowManager) activityRef.get().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return;

        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        adapter = new RecommendPagerAdapter(fragmentManager);
        adapter.setEntities(this.entities);
        // The show event is tracked only for the first entity, because a ViewPager opens on
        // position 0; a null or empty list skips tracking.
        if (entities != null && !entities.isEmpty())
        {
            NewRegisterRecommodEntity entity = entities.get(0);
            if (entity != null)
            {
                EventTracker.getInstance().trackContentGuideShow(entity.getContentId());
            }
        }
        viewPager.setAdapter(adapter);
        // Keeping as many offscreen pages as the adapter has items keeps every recommended page
        // built while swiping; with an empty list ViewPager raises the limit to its minimum of
        // one.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        // The transformer receives the pager itself and a 10dp offset converted to pixels.
        viewPager.setPageTransformer(false, new ParallaxPageTransformer(viewPager, AppContext.getInstance().getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_10)));

        int padding = AppContext.getInstance().getResources()
                .getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_20);
        // Turning off child and padding clipping while adding 20dp side padding lets the
        // neighbouring pages show in the padded strip on each side of the current page.
        viewPager.setClipChildren(false);
        viewPager.setPadding(padding, 0, padding, 0);
        viewPager.setClipToPadding(false);
    }

    @Override
    public void setPresenter(final BaseBottomSheetFragment presenter) {
        // The page listener is added only when onViewReady has already found the pager; the two
        // click listeners below have no such guard.
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Each selected page hands the pager to the presenter's collapseOnPagerPost,
                    // then records a swipe for that page's content id.
                    if (presenter != null && viewPager != null) {
                        presenter.collapseOnPagerPost(viewPager);
                    }
                    if (entities != null && !entities.isEmpty())
                    {
                        // The position is used directly as an index into the same list that
                        // onViewReady gave to the adapter.
                        String id = entities.get(position).getContentId();
                        EventTracker.getInstance().trackContentGuideSwipe(id);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        tipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTipCloseClick(view);
            }
        });

        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMainCloseClick(view);
            }
        });
    }

    /**
     * Debounced: a tap that ClickDebouncer reports as too fast is dropped; otherwise the value "2"
     * is posted under the new-register close key.
     */
    public static void onTipCloseClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        RxBus.getDefault().send("2", "event_close_new_register_pop");
    }

    /**
     * Posts the same debounced event as onTipCloseClick, so a tap on the tip and a tap on the main
     * view have the same effect.
     */
    public static void onMainCloseClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        RxBus.getDefault().send("2", "event_close_new_register_pop");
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
        this.behavior = behavior;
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

    /**
     * A back press goes to BottomDialogBehaviorUtil.onStop, not to this class's own onStop
     * callback, which is empty.
     */
    @Override
    public void onBackPressed() {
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

    /**
     * onResumed forwards to onPauseDialog and onViewDestroyed to onResumeDialog, so check the
     * helper's behaviour before changing either mapping.
     */
    @Override
    public void onResumed() {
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
        // Reports whatever BottomDialogBehaviorUtil.canDismiss returns for this popup.
        return BottomDialogBehaviorUtil.canDismiss(this);
    }

    @Override
    public void setupWindow() {
        BottomDialogBehaviorUtil.onDestroyDialog(this);
    }
}
