/*
 * Declares the view holder for item_search_recommend_content: three text views, two icons, five
 * tag labels and two dividers, plus one bindable recommendItem of type
 * SearchRecommendContentModel. The factories bind or inflate that layout through ViewDataBinding.
 * The fifth tag view is reachable under two fields, tagFive and priceText, which the constructor
 * sets to the same object. setRecommendItem is abstract and is filled in by a concrete subclass.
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

import search.item.SearchRecommendContentModel;

public abstract class SearchRecommendContentBinding extends ViewDataBinding {

    public static SearchRecommendContentBinding bindView(@NonNull View v) {
        return bindWithComponent(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchRecommendContentBinding bindWithComponent(@NonNull View v, @Nullable Object component) {
        // The view must be an item_search_recommend_content root, because bind resolves the
        // binding by that layout id.
        return (SearchRecommendContentBinding) ViewDataBinding.bind(component, v, R.layout.item_search_recommend_content);
    }

    @NonNull
    public static SearchRecommendContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchRecommendContentBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the view is added to root. With false, root only supplies layout
        // params.
        return inflateAttachWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchRecommendContentBinding inflateAttachWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_search_recommend_content, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SearchRecommendContentBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The returned root is detached, so the caller has to add it before parent-based layout
        // params take effect.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_search_recommend_content, null, false, component);
    }

    /**
     * A subclass implements storing and refreshing. Assigning the public recommendItem field
     * directly goes around it.
     */
    public abstract void setRecommendItem(@Nullable SearchRecommendContentModel recommendItem);

    @Nullable
    public SearchRecommendContentModel getRecommendItem() {
        // Returns the field as it is, null if unset.
        return recommendItem;
    }

    @Bindable
    public SearchRecommendContentModel recommendItem;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final TextView tagOne;

    @NonNull
    public final TextView tagTwo;

    @NonNull
    public final TextView tagThree;

    @NonNull
    public final TextView tagFour;

    @NonNull
    public final TextView tagFive;
    /** The view of tagFive, under the name ProductItemBinding2 gives it. */
    @NonNull
    public final TextView priceText;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    public SearchRecommendContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            TextView titleText, TextView subtitleText, TextView descText,
                                            ImageView iconLeft, ImageView iconRight, TextView tagOne,
                                            TextView tagTwo, TextView tagThree, TextView tagFour,
                                            TextView tagFive, View dividerTop, View dividerBottom) {
        // Twelve view arguments arrive but thirteen view fields are filled, because one argument
        // is stored twice.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descText = descText;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.tagOne = tagOne;
        this.tagTwo = tagTwo;
        this.tagThree = tagThree;
        this.tagFour = tagFour;
        this.tagFive = tagFive;
        // Both fields hold one TextView. Text or visibility set through priceText changes what
        // tagFive shows, and the reverse, so code treating them as separate views would overwrite
        // itself.
        this.priceText = tagFive;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }
}
