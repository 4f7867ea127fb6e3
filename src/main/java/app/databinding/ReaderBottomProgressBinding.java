/*
 * Binds the item_reader_bottom_progress layout to a ReaderBottomProgressItem and exposes no child
 * views of its own. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or bind with that one layout id. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies setProgress, and getProgress
 * reads back mProgress.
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

import app.reader.ReaderBottomProgressItem;

import com.elrelor.android.R;

public abstract class ReaderBottomProgressBinding extends ViewDataBinding {
    /**
     * Holds the bound item. It is null until something assigns it, and getProgress returns it
     * unchanged with no copy or default.
     */
    @Nullable
    @Bindable
    public ReaderBottomProgressItem mProgress;

    public ReaderBottomProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract, so how the item reaches the views, and whether it is stored in mProgress, is up to
     * the concrete subclass.
     */
    public abstract void setProgress(@Nullable ReaderBottomProgressItem progress);

    @Nullable
    public ReaderBottomProgressItem getProgress() {
        return mProgress;
    }

    @NonNull
    public static ReaderBottomProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, which passes a null parent and attachToRoot
        // false, so the caller gets a detached root view to add itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReaderBottomProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReaderBottomProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ReaderBottomProgressBinding>inflateInternal(inflater, R.layout.item_reader_bottom_progress,
                root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ReaderBottomProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ReaderBottomProgressBinding>inflateInternal(inflater, R.layout.item_reader_bottom_progress, null, false, component);
    }

    /**
     * Wraps an already inflated view rather than inflating a new one. The cast in the next
     * overload assumes the view was built from item_reader_bottom_progress.
     */
    public static ReaderBottomProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReaderBottomProgressBinding bind(@NonNull View view, @Nullable Object component) {
        return (ReaderBottomProgressBinding)bind(component, view, R.layout.item_reader_bottom_progress);
    }
}
