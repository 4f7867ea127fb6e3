/*
 * Gives typed access to the views of R.layout.fragment_browser_web_view and carries a
 * WebViewModel2 as its data. An instance comes from one of the inflate overloads, which build that
 * layout, or from bind, which wraps a view already built from it. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take
 * one. The model is then passed to setData, implemented in a concrete subclass, and read back with
 * getData.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

import app.browser.WebViewModel2;

public abstract class FragmentBrowserWebViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final LinearLayout linearLayout5;

    /**
     * Filled from the constructor argument named textView, so the field name and the argument name
     * differ.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Typed as SerifRegularTextView rather than TextView, so code using this field sees that
     * class's own members.
     */
    @NonNull
    public final SerifRegularTextView subtitleText;

    @Bindable
    public WebViewModel2 mData;

    @Nullable
    public WebViewModel2 getData() {
        return mData;
    }

    public abstract void setData(@Nullable WebViewModel2 item);

    /**
     * Arguments are stored by position in field order, from imageView down to subtitleText, so
     * reordering them would attach views to the wrong fields.
     */
    public FragmentBrowserWebViewBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView imageView, LinearLayout linearLayout1,
        LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4,
        RelativeLayout relativeLayout, LinearLayout linearLayout5, TextView textView,
        SerifRegularTextView serifTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.relativeLayout = relativeLayout;
        this.linearLayout5 = linearLayout5;
        this.titleText = textView;
        this.subtitleText = serifTextView;
    }

    @NonNull
    public static FragmentBrowserWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBrowserWebViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Goes through the four-argument overload, so a layout inflated this way always uses the
        // default binding component.
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBrowserWebViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (FragmentBrowserWebViewBinding)inflateInternal(inflater, R.layout.fragment_browser_web_view, viewGroup, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentBrowserWebViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given and attachToRoot is false, so the returned root is not attached
        // anywhere yet.
        return (FragmentBrowserWebViewBinding)inflateInternal(inflater, R.layout.fragment_browser_web_view, null, false, component);
    }

    public static FragmentBrowserWebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBrowserWebViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentBrowserWebViewBinding)bind(component, view, R.layout.fragment_browser_web_view);
    }
}
