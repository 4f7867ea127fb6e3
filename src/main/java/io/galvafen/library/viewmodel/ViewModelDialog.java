package io.galvafen.library.viewmodel;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import io.galvafen.library.ui.dialog.BaseDialog;

/**
 * A dialog whose content is one view model's layout. The view model is created and bound in
 * onCreate and destroyed when the dialog leaves the window.
 */
public abstract class ViewModelDialog<T extends ViewDataBinding, B extends BaseViewModel> extends BaseDialog
        implements BaseViewModel.OnViewAttachListener<B> {
    private B viewModel;

    public ViewModelDialog(Context context) {
        super(context);
    }

    public ViewModelDialog(Context context, int theme) {
        super(context, theme);
    }

    public abstract B createViewModel();

    /**
     * Whether the dialog uses its own window animation.
     */
    public boolean isChangeDialogAnimation() {
        return false;
    }

    @Override
    public void beforeInitView() {
        ViewModelHelper.bind(this, getViewModel());
        setContentView(getViewModel().getRootView());
    }

    public B getViewModel() {
        if (viewModel == null) {
            viewModel = createViewModel();
        }
        return viewModel;
    }

    public T getBinding() {
        return (T) getViewModel().getView().getBinding();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (viewModel != null) {
            viewModel.getLifecycleHelper().onDestroy();
        }
    }
}
