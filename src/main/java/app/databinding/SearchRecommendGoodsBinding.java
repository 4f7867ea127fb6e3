/*
 * Binds the item_search_recommend_goods layout to a SearchRecommendGoodsModel. It exposes the
 * name, cover image, price, origin and sales views as final fields. Every inflate and bind
 * overload resolves to ViewDataBinding.inflateInternal or bind with that layout id.
 * DataBindingUtil's default component is used when none is passed. The concrete subclass
 * implements setGoods, and getGoods returns mGoods.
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

import search.item.SearchRecommendGoodsModel;

import com.elrelor.android.R;

public abstract class SearchRecommendGoodsBinding extends ViewDataBinding {
    /**
     * The five view fields are final and assigned only by the constructor, so references taken
     * from them stay valid for the binding's lifetime.
     */
    @NonNull
    public final TextView nameView;
    @NonNull
    public final ImageView coverView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView originView;
    @NonNull
    public final TextView salesView;
    /**
     * Holds the bound goods model. It is null until assigned, and getGoods returns it unchanged.
     */
    @Nullable
    @Bindable
    public SearchRecommendGoodsModel mGoods;

    /**
     * Views are taken by position: name, cover, price, origin, sales. Four of the five are
     * TextViews, so swapping two text arguments still compiles but fills the wrong fields.
     */
    public SearchRecommendGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView nameView, ImageView coverView, TextView priceView, TextView originView,
            TextView salesView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.coverView = coverView;
        this.priceView = priceView;
        this.originView = originView;
        this.salesView = salesView;
    }

    /**
     * Abstract: the concrete subclass decides how the model is pushed into the five views.
     */
    public abstract void setGoods(@Nullable SearchRecommendGoodsModel goods);

    @Nullable
    public SearchRecommendGoodsModel getGoods() {
        return mGoods;
    }

    @NonNull
    public static SearchRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is false, root only provides layout parameters and the inflated view is
     * returned unattached.
     */
    @NonNull
    public static SearchRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SearchRecommendGoodsBinding>inflateInternal(inflater, R.layout.item_search_recommend_goods,
                root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static SearchRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so this path never attaches the view anywhere.
        return ViewDataBinding.<SearchRecommendGoodsBinding>inflateInternal(inflater, R.layout.item_search_recommend_goods, null, false, component);
    }

    /**
     * Wraps an existing view; the cast in the next overload assumes it was inflated from
     * item_search_recommend_goods.
     */
    public static SearchRecommendGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchRecommendGoodsBinding bind(@NonNull View view, @Nullable Object component) {
        return (SearchRecommendGoodsBinding)bind(component, view, R.layout.item_search_recommend_goods);
    }
}
