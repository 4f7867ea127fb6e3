/*
 * Binds the item_search_lib_article_top layout, with three icons, three row layouts, five text
 * views and a TagTitleTextView, to one LibArticleItemViewModel. inflateFrom builds the views from
 * the layout resource and bindFrom adopts a tree already inflated from it. The shortcuts supply
 * DataBindingUtil's default component to the deprecated overloads. Once created, the caller passes
 * the model to setData and reads it back from getData.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.TagTitleTextView;
import search.item.LibArticleItemViewModel;

public abstract class ItemSearchLibArticleTopBinding extends ViewDataBinding{
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final LinearLayout rowOne;
    @NonNull
    public final LinearLayout rowTwo;
    @NonNull
    public final LinearLayout rowThree;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView countText;
    /**
     * Declared as the custom TagTitleTextView, so its own methods are available without casting.
     */
    @NonNull
    public final TagTitleTextView tagTitle;
    @Bindable
    public LibArticleItemViewModel mData;

    /**
     * Twelve views arrive here, one for each final field.
     */
    public ItemSearchLibArticleTopBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView iconOne, ImageView iconTwo, ImageView iconThree,
        LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, TextView titleText,
        TextView subtitleText, TextView authorText, TextView dateText, TextView countText,
        TagTitleTextView tagTitle) {
        // ViewDataBinding keeps the root, the component and the local field count, so getRoot()
        // returns _root.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.authorText = authorText;
        this.dateText = dateText;
        this.countText = countText;
        this.tagTitle = tagTitle;
    }

    /**
     * Null is allowed; the implementation must store the argument in mData for getData to match.
     */
    public abstract void setData(@Nullable LibArticleItemViewModel data);

    @Nullable
    public LibArticleItemViewModel getData() {
        return mData;
    }

    /**
     * Same attach rules as LayoutInflater.inflate: true adds the tree to root, false uses root
     * only for layout parameters.
     */
    @NonNull
    public static ItemSearchLibArticleTopBinding inflateFrom(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateFrom(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Detached inflation with no parent.
     */
    @NonNull
    public static ItemSearchLibArticleTopBinding inflateFrom(@NonNull LayoutInflater inflater) {
        return inflateFrom(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated; forwards to inflateInternal with this layout's id and the given component.
     */
    @Deprecated
    @NonNull
    public static ItemSearchLibArticleTopBinding inflateFrom(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.item_search_lib_article_top, root, attachToRoot, bindingComponent);
    }

    /**
     * Deprecated; root null and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static ItemSearchLibArticleTopBinding inflateFrom(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.item_search_lib_article_top, null, false, bindingComponent);
    }

    /**
     * For an existing item_search_lib_article_top tree.
     */
    public static ItemSearchLibArticleTopBinding bindFrom(@NonNull View view) {
        return bindFrom(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSearchLibArticleTopBinding bindFrom(@NonNull View view,
            @Nullable Object bindingComponent) {
        // bind looks up the binding for this layout id; the cast depends on the view coming from
        // that layout.
        return (ItemSearchLibArticleTopBinding)bind(bindingComponent, view, R.layout.item_search_lib_article_top);
    }
}
