/*
 * Ties the layout R.layout.item_push_switch to a SwitchItemViewModel, stored under the name
 * pushSettings, through AndroidX data binding. The inflate and bind factories either inflate that
 * layout or attach to an already inflated view of it, and each ends in ViewDataBinding with the
 * same layout id. The constructor keeps the dividers, the row containers, a SwitchButton and two
 * text views as final fields. The model field is @Bindable and its setter is abstract, so a
 * concrete subclass decides how the model reaches the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.suke.widget.SwitchButton;

import app.viewmodel2.SwitchItemViewModel;

public abstract class PushSwitchBinding extends ViewDataBinding {
    @NonNull
    public final View topDivider;
    @NonNull
    public final LinearLayout switchRow;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View separatorTop;
    @NonNull
    public final View separatorBottom;
    /**
     * No listener is attached to it in this class; the constructor only stores the reference.
     */
    @NonNull
    public final SwitchButton switchButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /**
     * The field name differs from its type name; getPushSettings and setPushSettings follow the
     * field name.
     */
    @Bindable
    public SwitchItemViewModel pushSettings;

    /**
     * Several parameters share a type, namely three View dividers and two LinearLayouts. Swapping
     * two of them still compiles but stores the wrong view in a field.
     */
    public PushSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount, View topDivider, LinearLayout switchRow, LinearLayout container,
                                View separatorTop, View separatorBottom, SwitchButton switchButton, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.switchRow = switchRow;
        this.container = container;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
        this.switchButton = switchButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static PushSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PushSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given: the caller attaches the returned root, and the layout's own layout_
        // attributes are dropped.
        return ViewDataBinding.<PushSwitchBinding>inflateInternal(inflater, R.layout.item_push_switch, null, false, component);
    }

    @NonNull
    public static PushSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                       boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PushSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                       boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PushSwitchBinding>inflateInternal(inflater, R.layout.item_push_switch, root, attachToRoot, component);
    }

    public static PushSwitchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PushSwitchBinding bind(@NonNull View view, @Nullable Object component) {
        return (PushSwitchBinding)bind(component, view, R.layout.item_push_switch);
    }

    @Nullable
    public SwitchItemViewModel getPushSettings() {
        // Returns the stored model, which is null until one is set.
        return pushSettings;
    }

    public abstract void setPushSettings(@Nullable SwitchItemViewModel pushSettings);
}
