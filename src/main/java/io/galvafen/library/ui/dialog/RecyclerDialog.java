package io.galvafen.library.ui.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import io.galvafen.library.databinding.IncludeRecyclerBinding;
import io.galvafen.library.ui.adapter.v7.ViewModelAdapter;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.RecyclerViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.DialogInterface;

/**
 * A dialog that shows a list of view models. The list ({@link #initRecyclerViewModel()}) is
 * bound when the dialog is made, so items can be added from the constructor on. The dialog
 * watches the lifecycle of the activity it belongs to ({@link #onStateChanged}); the list is
 * destroyed when the dialog leaves the window.
 */
public abstract class RecyclerDialog extends BaseDialog implements LifecycleEventObserver {
    private RecyclerViewModel<BaseViewModel<DialogInterface<IncludeRecyclerBinding>>, ViewDataBinding> viewModel;
    private LifecycleOwner lifecycleOwner;

    public RecyclerDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RecyclerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public RecyclerDialog(@NonNull Context context, boolean cancelable, android.content.DialogInterface.OnCancelListener cancelListener) {
        super(context);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        init(context);
    }

    private void init(Context context) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        viewModel = initRecyclerViewModel();
        ViewModelHelper.bind(this, viewModel);
        lifecycleOwner = findLifecycleOwner(context);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    /**
     * The list shown; a vertical one unless overridden. Called while the dialog is constructed.
     */
    public RecyclerViewModel<BaseViewModel<DialogInterface<IncludeRecyclerBinding>>, ViewDataBinding> initRecyclerViewModel() {
        return RecyclerViewModel.linerLayout(getContext(), RecyclerView.VERTICAL);
    }

    public RecyclerViewModel<BaseViewModel<DialogInterface<IncludeRecyclerBinding>>, ViewDataBinding> getViewModel() {
        return viewModel;
    }

    public ViewModelAdapter getAdapter() {
        return viewModel.getAdapter();
    }

    public int getDimensionPixelOffsets(int resId) {
        return getContext().getResources().getDimensionPixelOffset(resId);
    }

    public String getStrings(int resId) {
        return getContext().getString(resId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeInitShow();
        onDialogCreated();
    }

    /**
     * Sets up the window before it shows.
     */
    public void beforeInitShow() {
    }

    /**
     * The dialog's content is in place.
     */
    public void onDialogCreated() {
    }

    /**
     * The owning activity's lifecycle changed; the dialog stops watching it once it is destroyed.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        viewModel.getLifecycleHelper().onDestroy();
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
    }

    private static LifecycleOwner findLifecycleOwner(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof LifecycleOwner) {
                return (LifecycleOwner) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
