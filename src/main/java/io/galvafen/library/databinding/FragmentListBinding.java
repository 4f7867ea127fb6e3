/*
 * Gives typed access to the fragment_list layout's recycler view and the swipe-refresh container
 * that wraps it. Its static factory methods inflate that layout or bind a view already inflated
 * from it. The plain overloads supply DataBindingUtil's default component and pass the call to the
 * deprecated overloads, which call ViewDataBinding with the fixed layout id. A subclass locates
 * the two views and passes them to the constructor.
 */
package io.galvafen.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.galvafen.library.R;

@SuppressWarnings("all")
public abstract class FragmentListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    /**
     * Both views are found before construction and stored in final fields, so they never change
     * for this binding.
     */
    public FragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView,
        SwipeRefreshLayout swipeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeLayout = swipeLayout;
    }

    //region inflate and bind

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Supplies the default component so callers need not pick one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller decides where the inflated
        // root goes.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentListBinding bind(@NonNull View view) {
        // The view should come from fragment_list, since the overload below binds against that
        // layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    //endregion

    // region deprecated method
    @Deprecated
    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Inflates fragment_list, optionally into root, and casts the result to this type.
        return (FragmentListBinding) ViewDataBinding
            .<FragmentListBinding>inflateInternal(inflater, R.layout.fragment_list, root,
                attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (FragmentListBinding) ViewDataBinding
            .<FragmentListBinding>inflateInternal(inflater, R.layout.fragment_list, null, false,
                bindingComponent);
    }

    @Deprecated
    public static FragmentListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The component goes first here because this calls ViewDataBinding's static bind, not this
        // class's overload.
        return (FragmentListBinding) bind(bindingComponent, view, R.layout.fragment_list);
    }
    //endregion
}
