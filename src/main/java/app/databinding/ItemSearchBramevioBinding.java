/*
 * Instances are made either by inflating R.layout.item_search_bramevio through inflateFrom or by
 * wrapping an existing tree through bindFrom. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, so every path ends in
 * inflateInternal or bind with this layout id. After that the caller sets the model with setData
 * and reads it with getData.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import search.item.SearchBramevioViewModel;

/**
 * Binding for item_search_bramevio: a cover image and two text views showing one
 * SearchBramevioViewModel.
 */
public abstract class ItemSearchBramevioBinding extends ViewDataBinding{
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView authorText;
    /**
     * Null before any model is set; getData returns it as is.
     */
    @Bindable
    public SearchBramevioViewModel mData;

    /**
     * Stores the three views in final fields after ViewDataBinding has taken the root, component
     * and local field count.
     */
    public ItemSearchBramevioBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView coverImage, TextView titleText, TextView authorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.authorText = authorText;
    }

    /**
     * The implementation must assign mData for getData to see the new model.
     */
    public abstract void setData(@Nullable SearchBramevioViewModel data);

    @Nullable
    public SearchBramevioViewModel getData() {
        return mData;
    }

    /**
     * Passes root and attachToRoot through unchanged; true adds the tree to root.
     */
    @NonNull
    public static ItemSearchBramevioBinding inflateFrom(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateFrom(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached, with the default component.
     */
    @NonNull
    public static ItemSearchBramevioBinding inflateFrom(@NonNull LayoutInflater inflater) {
        return inflateFrom(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSearchBramevioBinding inflateFrom(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.item_search_bramevio, root, attachToRoot, bindingComponent);
    }

    /**
     * Deprecated; uses no parent and does not attach.
     */
    @Deprecated
    @NonNull
    public static ItemSearchBramevioBinding inflateFrom(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.item_search_bramevio, null, false, bindingComponent);
    }

    /**
     * The view must be the root of an item_search_bramevio tree.
     */
    public static ItemSearchBramevioBinding bindFrom(@NonNull View view) {
        return bindFrom(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSearchBramevioBinding bindFrom(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Casting is sound only because bind is given this layout's id.
        return (ItemSearchBramevioBinding)bind(bindingComponent, view, R.layout.item_search_bramevio);
    }
}
