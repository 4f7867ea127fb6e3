package io.galvafen.library.viewmodel;

import android.content.Context;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.galvafen.library.ui.dialog.BaseDialog;

/**
 * A dialog whose content is one view model's layout. The view model is created and bound in
 * onCreate and destroyed when the dialog leaves the window. While attached, the dialog observes the
 * lifecycle of the FragmentActivity it is shown in.
 */
public abstract class ViewModelDialog<T extends ViewDataBinding, B extends BaseViewModel> extends BaseDialog
        implements BaseViewModel.OnViewAttachListener<B>, LifecycleEventObserver {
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

    public boolean checkViewModel() {
        return viewModel != null;
    }

    /**
     * Returns the FragmentActivity behind the dialog's context if it is not finishing, else null.
     */
    public Context isUseToLifeCycle() {
        Context context = getContext() instanceof ContextThemeWrapper
                ? ((ContextThemeWrapper) getContext()).getBaseContext() : getContext();
        if (context instanceof FragmentActivity && !((FragmentActivity) context).isFinishing()) {
            return context;
        }
        return null;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_DESTROY:
                dismiss();
                break;
            case ON_RESUME:
                if (checkViewModel()) {
                    viewModel.onResume();
                }
                break;
            case ON_PAUSE:
                if (checkViewModel()) {
                    viewModel.onPause();
                }
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = isUseToLifeCycle();
        if (context != null) {
            ((FragmentActivity) context).getLifecycle().addObserver(this);
        }
    }

    public T getBinding() {
        return (T) getViewModel().getView().getBinding();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Context context = isUseToLifeCycle();
        if (context != null) {
            ((FragmentActivity) context).getLifecycle().removeObserver(this);
        }
        if (viewModel != null) {
            viewModel.getLifecycleHelper().onDestroy();
        }
    }
}
