/*
 * Ties the layout R.layout.item_search_broadcast to a SearchBroadcastItem through AndroidX data
 * binding. Callers obtain it from the inflate or bind factories, which forward to ViewDataBinding
 * with this layout id and use DataBindingUtil's default component when none is given. The
 * constructor stores eleven views: five image views, two plain Views named top and bottom, a
 * ConstraintLayout and three text views. The model sits in a @Bindable field whose setter is
 * abstract, so a concrete subclass decides how it reaches the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import search.item.SearchBroadcastItem;

public abstract class SearchBroadcastBinding extends ViewDataBinding {
    @NonNull
    public final ImageView media;
    @NonNull
    public final ImageView audioIcon;
    @NonNull
    public final ImageView mask;
    @NonNull
    public final View top;
    @NonNull
    public final View bottom;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final ImageView meta;
    @NonNull
    public final ImageView meta2;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final TextView durationText;
    /**
     * Writing the field directly skips setBroadcastItem and its subclass logic.
     */
    @Bindable
    public SearchBroadcastItem broadcastItem;

    /**
     * Five ImageView parameters and three TextView parameters sit side by side, so swapping two of
     * them compiles yet stores the wrong view; the order must match the caller's.
     */
    public SearchBroadcastBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView media, ImageView audioIcon, ImageView mask,
                                     View top, View bottom, ConstraintLayout content, ImageView meta, ImageView meta2,
                                     TextView titleText, TextView infoText, TextView durationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.media = media;
        this.audioIcon = audioIcon;
        this.mask = mask;
        this.top = top;
        this.bottom = bottom;
        this.content = content;
        this.meta = meta;
        this.meta2 = meta2;
        this.titleText = titleText;
        this.infoText = infoText;
        this.durationText = durationText;
    }

    @NonNull
    public static SearchBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchBroadcastBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so the caller attaches the result, and the layout's root
        // layout_ attributes are not applied.
        return ViewDataBinding.<SearchBroadcastBinding>inflateInternal(inflater, R.layout.item_search_broadcast, null, false, component);
    }

    @NonNull
    public static SearchBroadcastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchBroadcastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SearchBroadcastBinding>inflateInternal(inflater, R.layout.item_search_broadcast, root, attachToRoot, component);
    }

    public static SearchBroadcastBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchBroadcastBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the binding resolved for item_search_broadcast is this class.
        return (SearchBroadcastBinding)bind(component, view, R.layout.item_search_broadcast);
    }

    @Nullable
    public SearchBroadcastItem getBroadcastItem() {
        // Returns null until an item is set.
        return broadcastItem;
    }

    public abstract void setBroadcastItem(@Nullable SearchBroadcastItem broadcastItem);
}
