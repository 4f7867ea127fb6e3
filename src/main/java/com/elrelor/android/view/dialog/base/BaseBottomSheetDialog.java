/*
 * Builds a bottom-sheet dialog whose content comes from a lazily created view model. show() first
 * runs lifeCycle(), which binds the view model, sets its root view as content, finds the
 * design_bottom_sheet frame, stretches it to fill the parent, runs the onDialogCreated hook and
 * registers this dialog as its own show listener. The expand flag set by show(boolean) is consumed
 * once, in onStart or onShow, to open the sheet fully and is then cleared. onStop and
 * onDetachedFromWindow forward to the view model's lifecycle helper. Padding values are stored by
 * setPadding and reach the view only through updateBottomSheetPadding.
 */
package com.elrelor.android.view.dialog.base;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.elrelor.android.R;
import com.elrelor.android.view.widget.view.MyBottomSheetDialog;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.utils.util.log.Logger;

/**
 * <p>底部dialog, 默认使bottomSheet填满父布局.</p>
 * <p>设置bottomSheet的padding可使用setBottomSheetPadding,
 * 或使用setPadding后调用updateBottomSheetPadding().</p>
 */

public abstract class BaseBottomSheetDialog<T extends ViewDataBinding, B extends BaseViewModel> extends MyBottomSheetDialog
        implements BaseViewModel.OnViewAttachListener<B>, DialogInterface.OnShowListener {
    /**
     * One-shot request to open the sheet fully; it is reset to false once applied, so later shows
     * start in the default state unless show(true) is called again.
     */
    public boolean expand;

    /**
     * Stored padding in pixels; changing these fields alone has no visible effect until
     * updateBottomSheetPadding runs.
     */
    public int paddingTop;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;
    /**
     * Created on first getViewModel() call and reused after that.
     */
    public B viewModel;

    /**
     * Null until beforeInitView runs, so getBehavior, fillBottomSheet and updateBottomSheetPadding
     * need lifeCycle to have run first.
     */
    public FrameLayout bottomSheet;


    public BaseBottomSheetDialog(@NonNull Context context) {
        super(context);
        expand = false;
    }

    public BaseBottomSheetDialog(@NonNull Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void show(boolean expand) {
        // Set before show() so that onStart and onShow, which run during showing, can read it.
        this.expand = expand;
        show();
    }

    @Override
    public void show() {
        // Runs before super.show() so the content and bottomSheet exist when the start and show
        // callbacks read them.
        lifeCycle();
        super.show();
    }

    /**
     * dialog生命周期.
     */
    public final void lifeCycle() {
        // Order matters: fillBottomSheet and the later steps use the bottomSheet field that
        // beforeInitView assigns.
        beforeInitView();
        fillBottomSheet();
        onDialogCreated();
        initListener();
    }

    /**
     * 在initView之前采取的行动.
     * 例如可以设置ViewModel和Binding, 以
     * 及一些和数据无关的配置等等.
     */
    @CallSuper
    public void beforeInitView() {
        ViewModelHelper.bind(this, getViewModel());
        setContentView(getViewModel().getRootView());
        // Looked up only after setContentView, once the dialog has built its sheet container.
        bottomSheet = (FrameLayout) findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(R.color.transparent);
    }

    /**
     * 创建ViewModel.
     */
    public abstract B createViewModel();

    /**
     * Returning false skips the view model's onDestroy on detach; onStop is still forwarded.
     */
    public boolean isLifecycleEnabled() {
        return true;
    }

    public boolean checkViewModel() {
        // getViewModel() creates the view model when needed, so this is false only when
        // createViewModel() returned null.
        boolean result = getViewModel() != null;
        if (!result)
            Logger.e("viewModel is null");
        return result;
    }

    @CallSuper
    public void initListener() {
        this.setOnShowListener(this);
    }

    @CallSuper
    public void onDialogCreated() {

    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (checkViewModel() && isLifecycleEnabled())
            getViewModel().getLifecycleHelper().onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!expand)
            return;
        if (bottomSheet != null) {
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // Only this path disables hiding, so the expanded sheet cannot be dragged down to the
            // hidden state.
            bottomSheetBehavior.setHideable(false);
            expand = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (checkViewModel()) {
            getViewModel().getLifecycleHelper().onStop();
        }
    }



    @Override
    public void onShow(DialogInterface dialog) {
        Log.d("isExpand", expand + "");
        // If onStart has already applied the expansion, expand is false by now and this returns at
        // once.
        if (!expand) return;
        if (bottomSheet != null) {
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            expand = false;
        }
    }

    public B getViewModel() {
        if (viewModel == null)
            viewModel = createViewModel();
        return viewModel;
    }

    public T getBinding2() {
        // The cast to T is unchecked, so a binding of another type fails only where the caller
        // uses it as T.
        return (T) getViewModel().getView().getBinding();
    }

    public BottomSheetBehavior getBehavior() {
        return BottomSheetBehavior.from(bottomSheet);
    }

    public boolean canFillBottomSheet() {
        return true;
    }

    public void fillBottomSheet() {
        if (!canFillBottomSheet())
            return;
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(layoutParams);
        // Marks the sheet for a fresh layout pass so the MATCH_PARENT size takes effect.
        bottomSheet.forceLayout();
    }

    public FrameLayout getBottomSheet() {
        return bottomSheet;
    }

    public void setBottomSheetPadding(int padding) {
        setPadding(padding);
        updateBottomSheetPadding();
    }

    public void setPadding(int padding) {
        // Sets all four sides to one value but does not touch the view.
        paddingTop = padding;
        paddingLeft = padding;
        paddingRight = padding;
        paddingBottom = padding;
    }

    public void updateBottomSheetPadding() {
        bottomSheet.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
