/*
 * Ties the layout R.layout.item_search_zhuan_ti to a SearchTopicItem, stored under the name
 * zhuantiItem, through AndroidX data binding. It keeps three views, an icon ImageView and title
 * and summary text views, as final fields set in the constructor. The inflate and bind factories
 * all end in ViewDataBinding with this one layout id, and the shorter ones add DataBindingUtil's
 * default component. The model's setter is abstract for a concrete subclass to implement.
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

import search.item.SearchTopicItem;

public abstract class SearchZhuanTiBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView summaryText;
    /**
     * Writing the field directly skips setZhuantiItem and its subclass logic.
     */
    @Bindable
    public SearchTopicItem zhuantiItem;

    public SearchZhuanTiBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, TextView titleText, TextView summaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.summaryText = summaryText;
    }

    @NonNull
    public static SearchZhuanTiBinding inflate(@NonNull LayoutInflater inflater) {
        // Lands on the deprecated two-argument overload, the only one whose second parameter takes
        // a component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchZhuanTiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchZhuanTiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SearchZhuanTiBinding>inflateInternal(inflater, R.layout.item_search_zhuan_ti, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SearchZhuanTiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false leaves the view parentless and drops the layout's
        // root layout_ attributes.
        return ViewDataBinding.<SearchZhuanTiBinding>inflateInternal(inflater, R.layout.item_search_zhuan_ti, null, false, component);
    }

    public static SearchZhuanTiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchZhuanTiBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the binding resolved for item_search_zhuan_ti is this class.
        return (SearchZhuanTiBinding)bind(component, view, R.layout.item_search_zhuan_ti);
    }

    @Nullable
    public SearchTopicItem getZhuantiItem() {
        // Returns null until an item is set.
        return zhuantiItem;
    }

    public abstract void setZhuantiItem(@Nullable SearchTopicItem zhuantiItem);
}
