/*
 * Binds the item_schedule_control layout to a ScheduleControlViewModel. It exposes a ProgressBar
 * and five TextViews named for hours, minutes, seconds, a separator and a status line. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that
 * layout id. Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). A
 * concrete subclass supplies setControl, and getControl returns mControl.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ScheduleControlViewModel;

import com.elrelor.android.R;

public abstract class ScheduleControlBinding extends ViewDataBinding {
    /**
     * The six view fields are final and assigned once by the constructor, so callers can hold on
     * to them directly.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView minuteView;
    @NonNull
    public final TextView secondView;
    @NonNull
    public final TextView hourView;
    @NonNull
    public final TextView separatorView;
    @NonNull
    public final TextView statusView;
    /**
     * Holds the bound view model. It is null until assigned, and getControl returns it unchanged.
     */
    @Nullable
    @Bindable
    public ScheduleControlViewModel mControl;

    /**
     * The views arrive in a fixed order: progress bar, minute, second, hour, separator, status.
     * Hour comes after second, so a subclass that passes them by position must keep this order or
     * the fields swap.
     */
    public ScheduleControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar progressBar, TextView minuteView, TextView secondView, TextView hourView,
            TextView separatorView, TextView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.minuteView = minuteView;
        this.secondView = secondView;
        this.hourView = hourView;
        this.separatorView = separatorView;
        this.statusView = statusView;
    }

    /**
     * Abstract: the concrete subclass decides how the view model reaches the six views.
     */
    public abstract void setControl(@Nullable ScheduleControlViewModel control);

    @Nullable
    public ScheduleControlViewModel getControl() {
        return mControl;
    }

    @NonNull
    public static ScheduleControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the view comes back
     * unattached. When it is true, the view is added to root.
     */
    @NonNull
    public static ScheduleControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All inflate overloads end here or in the next method, which differ only in passing a null
     * parent and false.
     */
    @NonNull
    @Deprecated
    public static ScheduleControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ScheduleControlBinding>inflateInternal(inflater, R.layout.item_schedule_control,
                root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ScheduleControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ScheduleControlBinding>inflateInternal(inflater, R.layout.item_schedule_control, null, false, component);
    }

    /**
     * Wraps an existing view; the cast in the next overload assumes it was inflated from
     * item_schedule_control.
     */
    public static ScheduleControlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScheduleControlBinding bind(@NonNull View view, @Nullable Object component) {
        return (ScheduleControlBinding)bind(component, view, R.layout.item_schedule_control);
    }
}
