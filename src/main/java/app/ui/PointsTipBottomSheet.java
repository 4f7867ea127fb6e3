/*
 * Shows a two-page image tip in a bottom sheet whose pager keeps the design stage's aspect ratio
 * at screen width. onViewReady sizes the pager and installs the adapter, choosing old or new
 * artwork from the session's logged-in flag. The adapter scales each page's hotspots by the same
 * width-to-design factor. Taps on the hotspots either advance the pager, start LightPointActivity
 * or close the sheet. Closing is done by posting an event on RxBus keyed by the title set through
 * setTitle, while the other lifecycle hooks forward to BottomDialogBehaviorUtil or do nothing.
 */
package app.ui;

import app.card.BottomDialogBehaviorUtil;
import app.card.BottomDialogView;
import app.span.CloseEventSheetFragment;
import app.user.UserSession;
import app.util.ClickDebouncer;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bottomsheet.BaseBottomSheetFragment;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.ui.activity.LightPointActivity;
import com.elrelor.android.newFramework.widget.viewpagerofbottomsheet.ViewPagerBottomSheetBehavior;

import io.galvafen.library.rx.bus.RxBus;

import java.lang.ref.WeakReference;

public class PointsTipBottomSheet implements BottomDialogView {
    // Design stage size; the pager keeps this aspect ratio at the screen width.
    public static final int DESIGN_WIDTH = 375;
    public static final int DESIGN_HEIGHT = 534;
    /**
     * With exactly two pages, a limit of 2 keeps both pages instantiated, so their hotspots stay
     * bound while the user swipes.
     */
    public static final int OFFSCREEN_PAGE_LIMIT = 2;

    // Hotspot geometry on the design stage, scaled to the screen width.
    private static final int CLOSE_HOTSPOT_W = 30;
    private static final int CLOSE_HOTSPOT_H = 22;
    private static final int CLOSE_HOTSPOT_MARGIN_TOP = 16;
    private static final int CLOSE_HOTSPOT_MARGIN_RIGHT = 20;

    private static final int BUTTON_W = 337;
    private static final int BUTTON_H = 50;
    private static final int BUTTON_MARGIN_BOTTOM = 20;

    public final WeakReference<FragmentActivity> activityRef;
    public final CloseEventSheetFragment presenter;
    public String tag = "";

    public PointsTipBottomSheet(FragmentActivity activity, CloseEventSheetFragment presenter) {
        this.activityRef = new WeakReference<>(activity);
        this.presenter = presenter;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState, FragmentManager fragmentManager) {
        ViewPager viewPager = view.findViewById(R.id.vp_points_tip);
        FragmentActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams vpLp = viewPager.getLayoutParams();
        // Multiplying before dividing keeps integer precision: a 1080-pixel-wide screen gives 1080
        // * 534 / 375 = 1537 pixels.
        vpLp.height = screenWidth * DESIGN_HEIGHT / DESIGN_WIDTH;
        viewPager.setLayoutParams(vpLp);

        // A true logged-in flag selects the old-style pages and their button behavior in the
        // adapter.
        boolean isOldStyle = UserSession.getInstance().getLoggedIn().get();
        viewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
        viewPager.setAdapter(new PointsTipPagerAdapter(viewPager, isOldStyle, screenWidth));
    }

    @Override
    public void setBottomSheetBehavior(ViewPagerBottomSheetBehavior<FrameLayout> bottomSheetBehavior) {
    }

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
    public void setPresenter(BaseBottomSheetFragment baseBottomSheetFragment) {
    }

    @Override
    public void setTitle(String str) {
        tag = str;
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
    public boolean isDialogShowing() {
        // Always reports showing; no state is tracked here.
        return true;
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
    public void hideLoading() {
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
    public void setupWindow() {
        BottomDialogBehaviorUtil.onDestroyDialog(this);
    }

    @Override
    public void restoreState(@NonNull Bundle bundle) {
    }

    @Override
    public void showFragment(@NonNull FragmentManager fragmentManager, @Nullable String str) {
    }

    /**
     * Builds each of the two pages from one layout, picks its image by style and position, and
     * binds its two hotspots.
     */
    public final class PointsTipPagerAdapter extends PagerAdapter {
        public final ViewPager pager;
        public final boolean oldStyle;
        public final int width;

        public PointsTipPagerAdapter(ViewPager pager, boolean oldStyle, int width) {
            this.pager = pager;
            this.oldStyle = oldStyle;
            this.width = width;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated with attachToRoot false and added explicitly, so the same view can be
            // returned as the page key that isViewFromObject compares by identity and destroyItem
            // removes.
            View view = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_points_tip_page, container, false);
            ImageView imageView = view.findViewById(R.id.iv_points_tip_page);
            View closeHotspot = view.findViewById(R.id.v_points_tip_close_hotspot);
            View bottomHotspot = view.findViewById(R.id.v_points_tip_bottom_hotspot);

            imageView.setImageResource(getPageImageRes(position));
            bindPageButtons(closeHotspot, bottomHotspot, position);

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return 2;
        }

        public final int getPageImageRes(int position) {
            if (oldStyle) {
                // Position 0 gets the first image of the chosen style; any other position gets the
                // second.
                return position == 0 ? R.drawable.cab_points_entry_old_1 : R.drawable.cab_points_entry_old_2;
            }
            return position == 0 ? R.drawable.cab_points_entry_new_1 : R.drawable.cab_points_entry_new_2;
        }

        public final void bindPageButtons(View closeHotspot, View bottomHotspot, int position) {
            // On a 1080-pixel screen the scale is 2.88, so the close hotspot becomes 86 x 63 with
            // margins of 58 right and 46 top, and the button becomes 971 x 144 with a 58 bottom
            // margin.
            float scale = width / (float) DESIGN_WIDTH;

            layoutView(closeHotspot, CLOSE_HOTSPOT_W, CLOSE_HOTSPOT_H,
                    CLOSE_HOTSPOT_MARGIN_RIGHT, CLOSE_HOTSPOT_MARGIN_TOP,
                    Gravity.TOP | Gravity.END, scale);
            layoutView(bottomHotspot, BUTTON_W, BUTTON_H,
                    0, BUTTON_MARGIN_BOTTOM,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, scale);

            // The close hotspot is shown on the second page only.
            closeHotspot.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            closeHotspot.setOnClickListener(v -> onCloseClicked(v));
            // position is captured per page, so the same handler acts differently on page 0 and
            // page 1.
            bottomHotspot.setOnClickListener(v -> onActionClicked(position));
        }

        public final void layoutView(View v, int designW, int designH, int marginH, int marginV,
                                     int gravity, float scale) {
            // New layout params replace whatever the inflated layout set, so only these sizes,
            // margins and gravity apply.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    Math.round(designW * scale),
                    Math.round(designH * scale),
                    gravity
            );
            // Pad margins like the design's anchor distances.
            if ((gravity & Gravity.END) == Gravity.END) {
                // The button's CENTER_HORIZONTAL (0x01) masked with END (0x800005) gives 0x01, not
                // END, so only the close hotspot gets a right margin.
                lp.rightMargin = Math.round(marginH * scale);
            }
            // BOTTOM (0x50) masked with TOP (0x30) gives 0x10, which is not TOP, so the full-mask
            // comparison sends the button to the bottom-margin branch.
            if ((gravity & Gravity.TOP) == Gravity.TOP) {
                lp.topMargin = Math.round(marginV * scale);
            } else {
                lp.bottomMargin = Math.round(marginV * scale);
            }
            v.setLayoutParams(lp);
        }

        /**
         * In old style, any page's button starts LightPointActivity when the activity is still
         * held and then closes the sheet. In new style, page 0's button scrolls smoothly to page 1
         * and page 1's button closes the sheet.
         */
        public final void onActionClicked(int position) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            if (oldStyle) {
                // The activity is fetched through the outer class's static accessor, and the raw
                // WeakReference needs a cast back to FragmentActivity.
                FragmentActivity activity = (FragmentActivity) getActivityRef(PointsTipBottomSheet.this).get();
                if (activity != null) {
                    LightPointActivity.start(activity);
                }
                // Closing happens even when the activity has been released and nothing was
                // started.
                closeDialog(PointsTipBottomSheet.this);
                return;
            }
            if (position == 0) {
                pager.setCurrentItem(1, true);
            } else {
                closeDialog(PointsTipBottomSheet.this);
            }
        }

        private void onCloseClicked(View ignored) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            closeDialog(PointsTipBottomSheet.this);
        }
    }

    public final void sendCloseEvent() {
        // Closing is only this bus event, since this class's own dismiss() does nothing, so the
        // sheet closes only if a subscriber to this event acts on it.
        RxBus.getDefault().send(tag + "@2", "event_close_fragment_bottomsheet_dialog");
    }

    public static WeakReference getActivityRef(PointsTipBottomSheet sheet) {
        return sheet.activityRef;
    }

    public static void closeDialog(PointsTipBottomSheet sheet) {
        sheet.sendCloseEvent();
    }
}
