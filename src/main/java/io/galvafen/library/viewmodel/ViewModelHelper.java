package io.galvafen.library.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.galvafen.library.ui.adapter.v7.holder.BaseViewHolder;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.library.viewmodel.view.AdapterInterface;
import io.galvafen.library.viewmodel.view.DialogInterface;

/**
 * Binds view models to their layouts. Each layout declares its view model as variable
 * {@link #VARIABLE_ID}. A view model bound with a parent lives as the parent's child: the parent's
 * lifecycle calls reach it, and it is destroyed with the parent.
 */
public class ViewModelHelper {
    /**
     * The data-binding variable id under which every layout takes its view model.
     */
    public static final int VARIABLE_ID = 2;

    public static <B extends ViewDataBinding> B inflate(Context context, int layoutId) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false);
    }

    /**
     * Inflates the view model's layout into the container and binds it as the parent's child. A
     * null container binds nothing.
     */
    public static <T extends BaseViewModel> T bind(ViewGroup container, BaseViewModel parent, T viewModel) {
        if (container == null || viewModel == null) {
            return viewModel;
        }
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
                viewModel.getItemLayoutId(), container, true);
        return bind(binding, parent, viewModel);
    }

    /**
     * A view model that uses its parent ({@link BaseViewModel#isUseParent}) is bound as that
     * parent's child.
     */
    public static <T extends BaseViewModel> T bind(ViewGroup container, T viewModel) {
        return bind(container, viewModel != null && viewModel.isUseParent ? viewModel.parent : null, viewModel);
    }

    /**
     * Inflates the view model's layout without a parent view; its root is
     * {@link BaseViewModel#getRootView()}.
     */
    public static <T extends BaseViewModel> T bind(Context context, BaseViewModel parent, T viewModel) {
        return bind(inflate(context, viewModel.getItemLayoutId()), parent, viewModel);
    }

    public static <T extends BaseViewModel> T bind(ViewDataBinding binding, T viewModel) {
        return bind(binding, null, viewModel);
    }

    public static <T extends BaseViewModel> T bind(ViewDataBinding binding, BaseViewModel parent, T viewModel) {
        return attach(new BindingView(binding, binding.getRoot().getContext()), parent, viewModel);
    }

    /**
     * Binds a view model that fills the activity.
     */
    public static <T extends BaseViewModel> T bind(ViewModelActivity activity, T viewModel) {
        ViewDataBinding binding = DataBindingUtil.setContentView(activity, viewModel.getItemLayoutId());
        BindingView view = new BindingView(binding, activity);
        view.activity = activity;
        return attach(view, null, viewModel);
    }

    /**
     * Binds a view model that fills a dialog; the dialog sets the root view as its content. A
     * dialog that listens for the attach is told once the view model is bound.
     */
    public static <T extends BaseViewModel> T bind(Dialog dialog, T viewModel) {
        // The dialog's views take the activity it is shown in as their context, as the dialogs'
        // view models expect (they share and ask permissions through that FragmentActivity).
        Context context = dialog.getContext() instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) dialog.getContext()).getBaseContext() instanceof Activity
                ? ((ContextThemeWrapper) dialog.getContext()).getBaseContext() : dialog.getContext();
        BindingView view = new BindingView(inflate(context, viewModel.getItemLayoutId()), context);
        view.dialog = dialog;
        attach(view, null, viewModel);
        if (dialog instanceof BaseViewModel.OnViewAttachListener) {
            ((BaseViewModel.OnViewAttachListener<T>) dialog).onViewAttached(viewModel);
        }
        return viewModel;
    }

    /**
     * Binds a list item to the holder it is shown in.
     */
    public static <T extends BaseViewModel> T bind(RecyclerView.Adapter adapter, BaseViewHolder holder, T viewModel) {
        if (viewModel == null) {
            return null;
        }
        BindingView view = new BindingView(holder.getBinding(), holder.itemView.getContext());
        view.adapter = adapter;
        view.holder = holder;
        BaseViewModel parent = adapter instanceof io.galvafen.library.ui.adapter.v7.ViewModelAdapter
                ? ((io.galvafen.library.ui.adapter.v7.ViewModelAdapter) adapter).getParent() : null;
        return attach(view, parent, viewModel);
    }

    /**
     * Takes the child out of the parent's lifecycle and destroys it.
     */
    public static void unBindLifecycle(BaseViewModel parent, BaseViewModel child) {
        if (child == null) {
            return;
        }
        if (parent != null) {
            parent.getLifecycleHelper().removeChild(child);
        }
        child.getLifecycleHelper().onDestroy();
    }

    private static <T extends BaseViewModel> T attach(BindingView view, BaseViewModel parent, T viewModel) {
        if (viewModel == null) {
            return null;
        }
        view.binding.setVariable(VARIABLE_ID, viewModel);
        if (parent != null) {
            parent.getLifecycleHelper().addChild(viewModel);
        }
        viewModel.attach(view);
        view.binding.executePendingBindings();
        return viewModel;
    }

    /**
     * The view a view model is bound to. It serves every kind of view, so a view model may be
     * bound in an activity, a dialog, a list or a plain container.
     */
    private static class BindingView implements ActivityInterface, DialogInterface, AdapterInterface {
        final ViewDataBinding binding;
        final Context context;
        AppCompatActivity activity;
        Dialog dialog;
        RecyclerView.Adapter adapter;
        BaseViewHolder holder;

        BindingView(ViewDataBinding binding, Context context) {
            this.binding = binding;
            this.context = context;
        }

        @Override
        public ViewDataBinding getBinding() {
            return binding;
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public AppCompatActivity getActivity() {
            if (activity != null) {
                return activity;
            }
            Context c = context;
            while (c instanceof ContextWrapper) {
                if (c instanceof AppCompatActivity) {
                    return (AppCompatActivity) c;
                }
                c = ((ContextWrapper) c).getBaseContext();
            }
            return null;
        }

        @Override
        public Dialog getDialog() {
            return dialog;
        }

        @Override
        public RecyclerView.Adapter getAdapter() {
            return adapter;
        }

        @Override
        public BaseViewHolder getViewHolder() {
            return holder;
        }
    }
}
