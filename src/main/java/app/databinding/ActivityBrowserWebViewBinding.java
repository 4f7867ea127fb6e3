/*
 * Gives typed access to the views of the activity_browser_web_view layout and to the
 * BrowserViewModel bound to it, as an abstract data binding whose concrete subclass does the
 * actual binding. An instance comes either from inflating the layout through an inflate overload
 * or from attaching to an already inflated view through from. Every path ends in a ViewDataBinding
 * static helper keyed by the same layout id. The views are captured once in the constructor, while
 * the view model sits in a mutable field that getViewModel reads.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.browser.BrowserViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.shadowlayout.ShadowLayout;

public abstract class ActivityBrowserWebViewBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ShadowLayout shadowContainer;

    /**
     * Abstract, so the concrete subclass decides how a new model is stored and pushed to the
     * views; getViewModel below only reads the field and never calls this.
     */
    public abstract void setViewModel(@Nullable BrowserViewModel viewModel);

    @Nullable
    public BrowserViewModel getViewModel() {
        // Returns null until something assigns the field, because nothing in this class
        // initialises it.
        return viewModel;
    }

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final Group groupEmpty;

    @NonNull
    public final FrameLayout flBottom;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llFirst;

    @NonNull
    public final LinearLayout llSecond;

    @NonNull
    public final LinearLayout llThird;

    @NonNull
    public final LinearLayout llFourth;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View divider;

    /**
     * Views arrive by position in an order that differs from the field order; four parameters are
     * LinearLayout and two are FrameLayout, so swapping same-typed arguments still compiles but
     * wires the wrong view to a field.
     */
    public ActivityBrowserWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         FrameLayout flContent,
                                         Group groupEmpty,
                                         FrameLayout flBottom,
                                         ImageView ivIcon,
                                         LinearLayout llFirst,
                                         LinearLayout llSecond,
                                         LinearLayout llThird,
                                         LinearLayout llFourth,
                                         ConstraintLayout clRoot,
                                         ShadowLayout shadowContainer,
                                         View divider,
                                         TextView tvTitle) {
        // Java requires this call first; the local field count is handed to ViewDataBinding
        // unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.flContent = flContent;
        this.groupEmpty = groupEmpty;
        this.flBottom = flBottom;
        this.ivIcon = ivIcon;
        this.llFirst = llFirst;
        this.llSecond = llSecond;
        this.llThird = llThird;
        this.llFourth = llFourth;
        this.clRoot = clRoot;
        this.shadowContainer = shadowContainer;
        this.divider = divider;
        this.tvTitle = tvTitle;
    }

    public static ActivityBrowserWebViewBinding from(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBrowserWebViewBinding bindView(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast relies on the data binding library mapping this layout id to a subclass of this
        // type; any other binding type would fail here with ClassCastException.
        return (ActivityBrowserWebViewBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.activity_browser_web_view);
    }

    @NonNull
    public static ActivityBrowserWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBrowserWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBrowserWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (ActivityBrowserWebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_browser_web_view, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ActivityBrowserWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Passes a null parent and attachToRoot false, so the root comes back detached and its XML
        // layout params are not resolved against a parent.
        return (ActivityBrowserWebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_browser_web_view, null, false, _bindingComponent);
    }

    @Bindable
    public BrowserViewModel viewModel;
}
