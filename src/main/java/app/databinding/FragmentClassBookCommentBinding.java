/*
 * Declares the typed binding for the fragment_class_book_comment layout. It holds a refresh layout
 * and a RecyclerView, together with a bindable CommentListViewModel. Static factories inflate the
 * layout or bind an existing view; overloads without a component use DataBindingUtil's default
 * component. A subclass must supply setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.book.viewmodel.CommentListViewModel;

public abstract class FragmentClassBookCommentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView commentList;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @Bindable
    public CommentListViewModel mViewModel;

    /**
     * The constructor takes refreshLayout before commentList, the reverse of the field declaration
     * order, so callers must follow this parameter order.
     */
    public FragmentClassBookCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView commentList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.commentList = commentList;
    }

    /**
     * getViewModel below only returns mViewModel, so it reflects whatever the implementation
     * stores there.
     */
    public abstract void setViewModel(@Nullable CommentListViewModel viewModel);

    @Nullable
    public CommentListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentClassBookCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, as does every overload here without a
        // component parameter.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentClassBookCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToParent false inflates the view without attaching it.
        return inflate(inflater, null, false, component);
    }

    @NonNull
    public static FragmentClassBookCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentClassBookCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object component) {
        // inflateInternal inflates fragment_class_book_comment and returns the binding created for
        // it.
        return inflateInternal(inflater, R.layout.fragment_class_book_comment, parent, attachToParent, component);
    }

    public static FragmentClassBookCommentBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentClassBookCommentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // bind returns the general binding for the view under this layout id; the cast narrows it
        // to this type.
        return (FragmentClassBookCommentBinding)bind(component, view, R.layout.fragment_class_book_comment);
    }
}
