/*
 * Wraps a dialog's content in a full-screen coordinator layout with a draggable bottom sheet, and
 * links the sheet's state to the dialog's cancel rules. Each setContentView overload sends its
 * content through wrapInBottomSheet, which builds the sheet, sizes it and creates
 * bottomSheetBehavior. The cancelable and canceledOnTouchOutside fields are shared by the
 * outside-tap handler, the accessibility delegate and the sheet's hideable setting. setCancelable
 * and onStart only reach the behavior once content has been set. Before that, only the fields
 * change, and wrapInBottomSheet reads them later.
 */
package com.elrelor.android.newFramework.widget.viewpagerofbottomsheet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.elrelor.android.R;

import bottomsheet.ArticleReportLogger;

public class ViewPagerBottomSheetDialog extends AppCompatDialog {

    /**
     * Read by the outside-tap handler and the accessibility delegate, and copied into the
     * behavior's hideable flag when the sheet is built.
     */
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    /**
     * Once true, canceledOnTouchOutside is used as stored instead of being read from the theme.
     */
    public boolean canceledOnTouchOutsideSet;
    /**
     * Null until a setContentView overload has run wrapInBottomSheet.
     */
    public ViewPagerBottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    public ViewPagerBottomSheetBehavior.BottomSheetCallback callback = new ViewPagerBottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // When the sheet reaches the hidden state, the dialog is cancelled, so the window does
            // not stay open with no visible sheet.
            if (newState == ViewPagerBottomSheetBehavior.STATE_HIDDEN) {
                cancel();
            }
        }
    };

    /**
     * The value returned comes only from ArticleReportLogger.getScreenHeight. The display size
     * read into point is not used in the result.
     */
    public final int getScreenHeight() {
        if (getContext() != null) {
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getSize(point);
            }
        }
        return ArticleReportLogger.getScreenHeight(getContext());
    }

    public ViewPagerBottomSheetDialog(@NonNull Context context) {
        this(context, 0);
    }

    public ViewPagerBottomSheetDialog(@NonNull Context context, @StyleRes int theme) {
        // A theme of 0 is swapped for the theme's bottomSheetDialogTheme, or for the light bottom
        // sheet style if that attribute is missing.
        super(context, getThemeResId(context, theme));
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public ViewPagerBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // This constructor does not pass through getThemeResId, and it stores the given cancelable
        // flag so the sheet's hideable setting matches it.
        super(context, cancelable, cancelListener);
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.cancelable = cancelable;
    }

    public static int getThemeResId(Context context, int themeId) {
        // Only 0 triggers the lookup; any non-zero id is returned unchanged.
        if (themeId == 0) {
            // If the provided theme is 0, then retrieve the dialogTheme from our theme
            TypedValue outValue = new TypedValue();
            if (context.getTheme().resolveAttribute(
                    R.attr.bottomSheetDialogTheme, outValue, true)) {
                themeId = outValue.resourceId;
            } else {
                // bottomSheetDialogTheme is not provided; we default to our light theme
                themeId = R.style.Theme_Design_Light_BottomSheetDialog;
            }
        }
        return themeId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (window != null) {
            // The window fills the screen and draws its own system bar backgrounds, so the
            // coordinator and its outside-tap area cover everything around the sheet.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the dialog starts, the sheet is moved to collapsed. If no content has been set
        // yet, nothing happens.
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // The behavior is updated only when the value actually changes.
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setHideable(cancelable);
            }
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Turning on outside-tap cancelling also sets the cancelable field to true. The
        // outside-tap handler checks both fields.
        if (cancel && !cancelable) {
            cancelable = true;
        }
        this.canceledOnTouchOutside = cancel;
        this.canceledOnTouchOutsideSet = true;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        super.setContentView(wrapInBottomSheet(layoutResId, null, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapInBottomSheet(0, view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapInBottomSheet(0, view, params));
    }

    public boolean shouldWindowCloseOnTouchOutside() {
        if (!canceledOnTouchOutsideSet) {
            // The theme's windowCloseOnTouchOutside is read at most once, with true as the
            // default. An earlier setCanceledOnTouchOutside call skips this read.
            TypedArray typedArray = getContext().obtainStyledAttributes(
                    new int[]{android.R.attr.windowCloseOnTouchOutside});
            canceledOnTouchOutside = typedArray.getBoolean(0, true);
            typedArray.recycle();
            canceledOnTouchOutsideSet = true;
        }
        return canceledOnTouchOutside;
    }

    @SuppressLint("WrongConstant")
    public final View wrapInBottomSheet(int layoutResId, View view, ViewGroup.LayoutParams params) {
        final FrameLayout container = (FrameLayout) View.inflate(getContext(), R.layout.dialog_design_view_pager_bottom_sheet, null);
        final CoordinatorLayout coordinator = (CoordinatorLayout) container.findViewById(R.id.coordinator);
        // A layout id is used only when no view is passed. The coordinator is given as parent but
        // the view is not attached, so the layout's own params are kept.
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, coordinator, false);
        }
        final FrameLayout bottomSheet = (FrameLayout) coordinator.findViewById(R.id.design_bottom_sheet);
        CoordinatorLayout.LayoutParams oldLp = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        // The sheet is as tall as the screen minus the status bar. For example, a screen height of
        // 2400 and a status bar of 96 give 2304.
        oldLp.height = (getScreenHeight() - ArticleReportLogger.getStatusBarHeight(getContext()));
        bottomSheet.setLayoutParams(oldLp);

        bottomSheetBehavior = ViewPagerBottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setBottomSheetCallback(callback);
        // Hideable follows cancelable, so the hidden-state callback and this setting together
        // decide whether a drag can close the dialog.
        bottomSheetBehavior.setHideable(cancelable);
        bottomSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setPeekHeight(getScreenHeight());
        if (params == null) {
            bottomSheet.addView(view);
        } else {
            bottomSheet.addView(view, params);
        }
        // We treat the CoordinatorLayout as outside the dialog though it is technically inside
        // 点击空白区域关闭
        coordinator.findViewById(R.id.touch_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the outer area cancels only when the dialog is cancelable, still
                // showing, and allowed to close on outside touch.
                if (cancelable && isShowing() && shouldWindowCloseOnTouchOutside()) {
                    cancel();
                }
            }
        });
        // Handle accessibility events
        ViewCompat.setAccessibilityDelegate(bottomSheet, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat
                    info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // The dismiss action is offered only while cancelable is true.
                // performAccessibilityAction below checks the same flag.
                if (cancelable) {
                    info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
                    info.setDismissable(true);
                } else {
                    info.setDismissable(false);
                }
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS && cancelable) {
                    cancel();
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
        // Returning true consumes every touch that reaches the sheet itself. Taps on empty parts
        // of the sheet therefore stay inside it and do not fall through to the outer area behind
        // it.
        bottomSheet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
        return container;
    }

}
