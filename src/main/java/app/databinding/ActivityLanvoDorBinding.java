/*
 * Holds typed references to the twelve views of the activity_lead_reader layout and a bindable
 * LanvoDorPresenter. It also provides the static entry points that create a binding or attach one
 * to an existing view. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout, and every bind overload ends in the base class's bind. A subclass must implement
 * setViewModel, and getViewModel returns whatever that setter stored in mViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.elrelor.android.R;
import com.zhy.android.percent.support.PercentFrameLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import app.viewmodel3.LanvoDorPresenter;

public abstract class ActivityLanvoDorBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final PercentFrameLayout contentFrame;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final LinearLayout topPanel;

    @NonNull
    public final LinearLayout centerPanel;

    @NonNull
    public final LinearLayout bottomPanel;

    @NonNull
    public final LinearLayout headerPanel;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final MaterialProgressBar progressBar;

    @NonNull
    public final LinearLayout innerPanel;

    @NonNull
    public final TextView titleText;

    @Bindable
    public LanvoDorPresenter mViewModel;

    /**
     * Each view argument is stored exactly as passed. _localFieldCount tells the base class how
     * many observable slots to reserve for change listeners.
     */
    public ActivityLanvoDorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , PercentFrameLayout contentFrame
        , LinearLayout leftPanel
        , LinearLayout rightPanel
        , LinearLayout topPanel
        , LinearLayout centerPanel
        , LinearLayout bottomPanel
        , LinearLayout headerPanel
        , FrameLayout overlayFrame
        , MaterialProgressBar progressBar
        , LinearLayout innerPanel
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.topPanel = topPanel;
        this.centerPanel = centerPanel;
        this.bottomPanel = bottomPanel;
        this.headerPanel = headerPanel;
        this.overlayFrame = overlayFrame;
        this.progressBar = progressBar;
        this.innerPanel = innerPanel;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable LanvoDorPresenter viewModel);

    @Nullable
    public LanvoDorPresenter getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component. When attachToRoot is true the inflated layout is added
     * to root; otherwise root only supplies layout parameters and may be null.
     */
    @NonNull
    public static ActivityLanvoDorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLanvoDorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLanvoDorBinding>inflateInternal(inflater, R.layout.activity_lead_reader, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the root view gets no container layout
     * parameters until it is added somewhere.
     */
    @NonNull
    public static ActivityLanvoDorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLanvoDorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLanvoDorBinding>inflateInternal(inflater, R.layout.activity_lead_reader, null, false, component);
    }

    /**
     * Wraps a view that was already inflated. The cast in the two-argument form relies on that
     * view coming from activity_lead_reader.
     */
    public static ActivityLanvoDorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLanvoDorBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLanvoDorBinding)bind(component, view, R.layout.activity_lead_reader);
    }
}
