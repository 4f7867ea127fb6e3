/*
 * Material bottom-sheet dialog fragment that inflates a layout by id and opens fully expanded,
 * with a height of the display height minus peekHeight. It mirrors its show, view and dismiss
 * steps to a BottomDialogView delegate. The view is inflated in onCreateView, handed to the
 * delegate in onActivityCreated, then sized and expanded in onStart. onStart also stores the
 * BottomSheetBehavior that getBehavior returns.
 */
package app.span;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.elrelor.android.AppContext;

import app.card.BottomDialogView;
import io.galvafen.utils.R;

import java.lang.ref.WeakReference;

public class SheetDialogFragment extends BottomSheetDialogFragment {
    public BottomDialogView delegate;
    /**
     * Subtracted from the display height by computeSheetHeight; 0 makes the sheet as tall as the
     * display.
     */
    public int peekHeight = 0;
    @IdRes
    public int layoutId;
    public WeakReference<Activity> activityRef;
    public View contentView;
    public BottomSheetBehavior<FrameLayout> sheetBehavior;

    public int getPeekHeight() {
        return this.peekHeight;
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
    }

    /**
     * Uses the attached Activity while it is still referenced, and the application context
     * otherwise. With a display 2000 px tall and peekHeight 300 the result is 1700; it is 0 when
     * no WindowManager is returned.
     */
    public final int computeSheetHeight() {
        Context context = this.activityRef != null && this.activityRef.get() != null ? (Context) this.activityRef.get() : AppContext.getInstance();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        int height = 0;
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getSize(size);
            height = size.y - this.getPeekHeight();
        }

        return height;
    }


    public void setDelegate(BottomDialogView delegate) {
        this.delegate = delegate;
    }


    public boolean isDialogShowing() {
        Dialog dialog = this.getDialog();
        return dialog != null && dialog.isShowing();
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public final void initDelegateView(Bundle savedInstanceState) {
        if (this.delegate != null) {
            this.delegate.onViewReady(contentView, savedInstanceState, this.getChildFragmentManager());
        }

    }


    /**
     * The delegate receives the inflated view, saved state and child fragment manager before its
     * initData runs.
     */
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.initDelegateView(savedInstanceState);
        if (this.delegate != null) {
            this.delegate.initData();
        }

    }

    public void onDestroyView() {
        super.onDestroyView();
        if (this.delegate != null) {
            this.delegate.hideLoading();
        }

    }

    /**
     * Any dismissal of the dialog, including back or outside taps, also removes the fragment with
     * dismissAllowingStateLoss.
     */
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        this.dismissAllowingStateLoss();
    }

    @SuppressLint("ResourceType")
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container and kept in contentView for the delegate.
        return this.contentView = inflater.inflate(this.layoutId, container, false);
    }

    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // activityRef is read without a null check, so attachActivity must have been called before
        // the dialog is created.
        return new BottomSheetDialog(this.activityRef.get());
    }

    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) this.getDialog();
        // Keeps the soft keyboard hidden when the sheet opens.
        this.getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // design_bottom_sheet is the Material sheet container inside the dialog; its background is
        // replaced with a transparent one.
        FrameLayout bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackground(new ColorDrawable(Color.TRANSPARENT));
        ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) params;
        // Sheet height and peek height both get the computed value, so the collapsed and expanded
        // positions coincide; the state is then set to expanded.
        layoutParams.height = this.computeSheetHeight();
        bottomSheet.setLayoutParams(layoutParams);
        this.sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        this.sheetBehavior.setPeekHeight(this.computeSheetHeight());
        this.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * Each show variant runs the base call first, then passes the same arguments to the delegate.
     * The transaction variant returns the base class's back-stack id.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
        if (this.delegate != null) {
            this.delegate.showDialog(manager, tag);
        }
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        super.showNow(manager, tag);
        if (this.delegate != null) {
            this.delegate.showFragment(manager, tag);
        }
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        int result = super.show(transaction, tag);
        if (this.delegate != null) {
            this.delegate.showWithTransaction(transaction, tag);
        }

        return result;
    }

    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    public void onDetach() {
        super.onDetach();
    }

    public void onStop() {
        super.onStop();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Here the delegate is dismissed before the base class.
     */
    public void dismiss() {
        if (this.delegate != null) {
            this.delegate.dismiss();
        }

        super.dismiss();
    }

    /**
     * Throws a plain Throwable for null; otherwise swaps the weak reference that onCreateDialog
     * and computeSheetHeight read.
     */
    public void attachActivity(Activity activity) throws Throwable {
        if (activity == null) {
            Throwable error = new Throwable("activity can not null!");
            throw error;
        } else {
            if (this.activityRef != null) {
                try {
                    this.activityRef.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            this.activityRef = new WeakReference(activity);
        }
    }

    /**
     * Null until onStart has run.
     */
    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return this.sheetBehavior;
    }

    @NonNull
    public LiveData<LifecycleOwner> getViewLifecycleOwnerLiveData() {
        return super.getViewLifecycleOwnerLiveData();
    }
}
