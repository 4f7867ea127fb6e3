/*
 * Ties the layout R.layout.item_search_lib_author to a SearchAuthorItem2 through AndroidX data
 * binding. The inflate and bind factories inflate the layout or attach to an existing view of it.
 * They forward to ViewDataBinding with this layout id and use DataBindingUtil's default component
 * when none is given. The constructor stores a FrameLayout container, an avatar ImageView and four
 * text views, one of them named followButton, as final fields. The model is held in a @Bindable
 * field whose setter is abstract.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import search.item.SearchAuthorItem2;

public abstract class SearchLibAuthorBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ImageView avatarImage;
    /**
     * This is a TextView rather than a Button, and this class attaches no click listener to it.
     */
    @NonNull
    public final TextView followButton;
    /**
     * Writing the field directly skips setAuthorItem and its subclass logic.
     */
    @Bindable
    public SearchAuthorItem2 authorItem;

    public SearchLibAuthorBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, TextView nameText, TextView descText,
                                     TextView countText, ImageView avatarImage, TextView followButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.nameText = nameText;
        this.descText = descText;
        this.countText = countText;
        this.avatarImage = avatarImage;
        this.followButton = followButton;
    }

    @NonNull
    public static SearchLibAuthorBinding inflate(@NonNull LayoutInflater inflater) {
        // Resolves to the deprecated two-argument overload below, the only one taking a component,
        // and passes a default that may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchLibAuthorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchLibAuthorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root. With false, root only supplies layout
        // parameters. With a null root, the layout's root layout_ attributes are dropped.
        return ViewDataBinding.<SearchLibAuthorBinding>inflateInternal(
                inflater, R.layout.item_search_lib_author, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SearchLibAuthorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SearchLibAuthorBinding>inflateInternal(
                inflater, R.layout.item_search_lib_author, null, false, component);
    }

    public static SearchLibAuthorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchLibAuthorBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the binding resolved for item_search_lib_author is this class.
        return (SearchLibAuthorBinding)bind(component, view, R.layout.item_search_lib_author);
    }

    @Nullable
    public SearchAuthorItem2 getAuthorItem() {
        return authorItem;
    }

    public abstract void setAuthorItem(@Nullable SearchAuthorItem2 authorItem);
}
