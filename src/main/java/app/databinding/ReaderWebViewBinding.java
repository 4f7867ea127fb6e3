/*
 * Ties the layout R.layout.item_reader_web_view to a ReaderWebViewModel through AndroidX data
 * binding. The only view kept is a FrameLayout container, and this class adds no children to it.
 * The inflate and bind factories forward to ViewDataBinding with this layout id, with the shorter
 * ones passing DataBindingUtil's default component. The model's setter is abstract.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.reader.ReaderWebViewModel;

public abstract class ReaderWebViewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout webContainer;
    @Bindable
    public ReaderWebViewModel webViewItem;

    public ReaderWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout webContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webContainer = webContainer;
    }

    @NonNull
    public static ReaderWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReaderWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns a parentless view; LayoutInflater ignores the layout's root layout_ attributes
        // when no root is given.
        return ViewDataBinding.<ReaderWebViewBinding>inflateInternal(inflater, R.layout.item_reader_web_view, null, false, component);
    }

    @NonNull
    public static ReaderWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReaderWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ReaderWebViewBinding>inflateInternal(inflater, R.layout.item_reader_web_view, root, attachToRoot, component);
    }

    public static ReaderWebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReaderWebViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the binding resolved for item_reader_web_view is this class.
        return (ReaderWebViewBinding)bind(component, view, R.layout.item_reader_web_view);
    }

    @Nullable
    public ReaderWebViewModel getWebViewItem() {
        return webViewItem;
    }

    public abstract void setWebViewItem(@Nullable ReaderWebViewModel webViewItem);
}
