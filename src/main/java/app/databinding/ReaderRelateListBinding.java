/*
 * Binds the item_reader_relate_list layout and holds a RelateBookViewModel. It exposes the
 * layout's RecyclerView and SerifRegularTextView title directly to callers. Every inflate and bind
 * overload resolves to ViewDataBinding.inflateInternal or bind with that layout id.
 * DataBindingUtil's default component is used when none is passed. The concrete subclass
 * implements setRelateItem, and getRelateItem returns whatever mRelateItem holds.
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

import app.reader.RelateBookViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

public abstract class ReaderRelateListBinding extends ViewDataBinding {
    /**
     * Both view fields are final and set once by the constructor from the views passed in, so
     * callers can cache them for the binding's lifetime.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SerifRegularTextView titleView;
    /**
     * Holds the bound model. It is null until assigned, and getRelateItem returns it as is.
     */
    @Nullable
    @Bindable
    public RelateBookViewModel mRelateItem;

    /**
     * _localFieldCount is handed straight to ViewDataBinding as the number of observable slots.
     * The two views must be passed in the order recycler view, then title.
     */
    public ReaderRelateListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, SerifRegularTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    /**
     * Abstract: the concrete subclass decides how the model is stored and pushed into the views.
     */
    public abstract void setRelateItem(@Nullable RelateBookViewModel relateItem);

    @Nullable
    public RelateBookViewModel getRelateItem() {
        return mRelateItem;
    }

    @NonNull
    public static ReaderRelateListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the inflated view is
     * returned unattached. With true, it is added to root.
     */
    @NonNull
    public static ReaderRelateListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReaderRelateListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ReaderRelateListBinding>inflateInternal(inflater, R.layout.item_reader_relate_list,
                root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ReaderRelateListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so this path always yields a detached view with no
        // parent layout parameters.
        return ViewDataBinding.<ReaderRelateListBinding>inflateInternal(inflater, R.layout.item_reader_relate_list, null, false, component);
    }

    public static ReaderRelateListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to an existing view; the cast assumes that view was inflated from
     * item_reader_relate_list.
     */
    @Deprecated
    public static ReaderRelateListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ReaderRelateListBinding)bind(component, view, R.layout.item_reader_relate_list);
    }
}
