/*
 * Binds the item_search_hint layout to a KeywordHintViewModel and exposes its single TextView as
 * hintView. All inflate and bind overloads funnel into ViewDataBinding.inflateInternal or bind
 * with that layout id. DataBindingUtil.getDefaultComponent() is passed where the caller gives no
 * component. The concrete subclass implements setHint, and getHint returns mHint.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import search.item.KeywordHintViewModel;

import com.elrelor.android.R;

public abstract class SearchHintBinding extends ViewDataBinding {
    /**
     * Final and set once in the constructor, so it can be cached by callers.
     */
    @NonNull
    public final TextView hintView;
    /**
     * Holds the bound hint model. It is null until assigned, and getHint returns it as is.
     */
    @Nullable
    @Bindable
    public KeywordHintViewModel mHint;

    public SearchHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView hintView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hintView = hintView;
    }

    /**
     * Abstract: the concrete subclass decides how the hint reaches hintView.
     */
    public abstract void setHint(@Nullable KeywordHintViewModel hint);

    @Nullable
    public KeywordHintViewModel getHint() {
        return mHint;
    }

    @NonNull
    public static SearchHintBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, which passes a null parent and attachToRoot
        // false, so the root view comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SearchHintBinding>inflateInternal(inflater, R.layout.item_search_hint,
                root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static SearchHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<SearchHintBinding>inflateInternal(inflater, R.layout.item_search_hint, null, false, component);
    }

    /**
     * Wraps an already inflated view; the cast in the next overload assumes it came from
     * item_search_hint.
     */
    public static SearchHintBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchHintBinding bind(@NonNull View view, @Nullable Object component) {
        return (SearchHintBinding)bind(component, view, R.layout.item_search_hint);
    }
}
