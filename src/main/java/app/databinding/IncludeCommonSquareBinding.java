/*
 * Binds R.layout.include_common_square_d8d8d8 to a SquareSelectorViewModel. No view fields are
 * kept, so callers reach the layout only through the root view held by ViewDataBinding. The
 * inflate and bind overloads create the instance, and the shorter ones pass
 * DataBindingUtil.getDefaultComponent().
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

import com.elrelor.android.R;

import app.viewmodel2.SquareSelectorViewModel;

public abstract class IncludeCommonSquareBinding extends ViewDataBinding {

    @Bindable
    public SquareSelectorViewModel mData;

    @Nullable
    public SquareSelectorViewModel getData() {
        return mData;
    }

    public abstract void setData(@Nullable SquareSelectorViewModel item);

    /**
     * Takes no view arguments because the class stores no views; only the component, the root and
     * the local field count reach the superclass.
     */
    public IncludeCommonSquareBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static IncludeCommonSquareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeCommonSquareBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeCommonSquareBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (IncludeCommonSquareBinding)inflateInternal(inflater, R.layout.include_common_square_d8d8d8, viewGroup, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static IncludeCommonSquareBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and attachToRoot false, so the caller attaches the returned root itself.
        return (IncludeCommonSquareBinding)inflateInternal(inflater, R.layout.include_common_square_d8d8d8, null, false, component);
    }

    public static IncludeCommonSquareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeCommonSquareBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout constant passed here must match the one used by inflate, or bind would work
        // against a different layout than this class expects.
        return (IncludeCommonSquareBinding)bind(component, view, R.layout.include_common_square_d8d8d8);
    }
}
