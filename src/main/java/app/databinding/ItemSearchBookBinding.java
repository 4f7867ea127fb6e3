/*
 * Connects the item_search_book layout, made of title, author, count and tag text views plus a
 * cover image, to a SearchBookItem held in the bindable mData. inflateFrom creates the tree and
 * bindFrom adopts an existing one. Both give back this type with the five view fields already set.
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
import search.item.SearchBookItem;

public abstract class ItemSearchBookBinding extends ViewDataBinding{
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView tagText;
    /**
     * Null until setData runs; getData returns it unchanged.
     */
    @Bindable
    public SearchBookItem mData;

    /**
     * The fields are final, so a binding stays tied to the views it was built with.
     */
    public ItemSearchBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, ImageView coverImage, TextView authorText, TextView countText,
        TextView tagText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.authorText = authorText;
        this.countText = countText;
        this.tagText = tagText;
    }

    /**
     * Takes null; the implementation must store the argument in mData for getData to return it.
     */
    public abstract void setData(@Nullable SearchBookItem data);

    @Nullable
    public SearchBookItem getData() {
        return mData;
    }

    /**
     * As with LayoutInflater.inflate, passing root with attachToRoot false gives layout parameters
     * without adding the view.
     */
    @NonNull
    public static ItemSearchBookBinding inflateFrom(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateFrom(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Shortcut that fills in the default component and inflates with no parent.
     */
    @NonNull
    public static ItemSearchBookBinding inflateFrom(@NonNull LayoutInflater inflater) {
        return inflateFrom(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSearchBookBinding inflateFrom(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.item_search_book, root, attachToRoot, bindingComponent);
    }

    /**
     * Deprecated; with root null and attachToRoot false the caller adds getRoot() to a parent
     * later.
     */
    @Deprecated
    @NonNull
    public static ItemSearchBookBinding inflateFrom(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.item_search_book, null, false, bindingComponent);
    }

    /**
     * For an existing item_search_book tree.
     */
    public static ItemSearchBookBinding bindFrom(@NonNull View view) {
        return bindFrom(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSearchBookBinding bindFrom(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id given to bind must match the view's tree for the cast to hold.
        return (ItemSearchBookBinding)bind(bindingComponent, view, R.layout.item_search_book);
    }
}
