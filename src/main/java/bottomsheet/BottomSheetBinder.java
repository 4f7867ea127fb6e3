package bottomsheet;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.elrelor.android.newFramework.widget.viewpagerofbottomsheet.ViewPagerBottomSheetBehavior;

/**
 * Static helpers that link a ViewPager inside a bottom sheet to that sheet's
 * ViewPagerBottomSheetBehavior.
 */
public final class BottomSheetBinder {
    /**
     * Tries to find the containing BottomSheet for the given view.
     *
     * @param view The view to find for.
     * @return The first found BottomSheet container view, null if not found.
     */
    public static View findBottomSheetParent(View view) {
        // The walk starts at the view itself, so the given view can be the sheet. It stops at the
        // first view whose CoordinatorLayout params carry this behavior.
        while (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams &&
                    ((CoordinatorLayout.LayoutParams) params).getBehavior()
                            instanceof ViewPagerBottomSheetBehavior) {
                return view;
            }

            ViewParent parent = view.getParent();
            // A parent that is not a View, such as the view root, ends the walk with null.
            view = (parent != null && parent instanceof View) ? (View) parent : null;
        }
        return null;
    }

    /**
     * Binds a ViewPager to its containing BottomSheet, so that the sheet's behavior
     * is refreshed when a page is selected.
     *
     * @param pager The ViewPager to bind.
     */
    public static void bindPager(ViewPager pager) {
        View sheetParent = findBottomSheetParent(pager);
        // No listener is added when the pager is not inside such a sheet.
        if (sheetParent != null) {
            pager.addOnPageChangeListener(new PagerSheetListener(pager, sheetParent));
        }
    }

    /**
     * Listens for a page selection and refreshes the bottomSheet's behavior.
     */
    public static class PagerSheetListener extends ViewPager.SimpleOnPageChangeListener {
        public final ViewPager pager;
        public final ViewPagerBottomSheetBehavior<View> behavior;

        public PagerSheetListener(ViewPager pager, View sheetParent) {
            this.pager = pager;
            // The behavior is looked up once, so the sheet must already have it when the pager is
            // bound.
            this.behavior = ViewPagerBottomSheetBehavior.from(sheetParent);
        }

        @Override
        public void onPageSelected(int position) {
            // The refresh is posted, so it runs after this selection callback returns rather than
            // inside it.
            pager.post(new Runnable() {
                @Override
                public void run() {
                    behavior.refresh();
                }
            });
        }
    }
}
