/*
 * Holds the views of the dialog_control_param_player layout and the PlaybackSpeedViewModel bound
 * to it, leaving setViewModel to a concrete subclass. Every static inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, then casts the
 * result to this type. Overloads without a component fill it in with DataBindingUtil's default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.share2.PlaybackSpeedViewModel;

public abstract class ControlParamPlayerDialogBinding extends ViewDataBinding {
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final ConstraintLayout controlLayout;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView speedText;
    @NonNull
    public final TextView volumeText;
    @NonNull
    public final TextView modeText;
    @NonNull
    public final SerifBoldTextView boldText;
    /**
     * Returned as-is by getViewModel; it is null unless a model has been assigned.
     */
    @Bindable
    public PlaybackSpeedViewModel mViewModel;

    /**
     * Called with views that have already been found in the inflated layout; _localFieldCount is
     * passed on to size the observable slots of the base binding.
     */
    public ControlParamPlayerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              SeekBar seekBar, ConstraintLayout controlLayout,
                                              FrameLayout frame, ImageView icon, TextView titleText,
                                              TextView valueText, TextView timeText, TextView durationText,
                                              TextView speedText, TextView volumeText,
                                              TextView modeText, SerifBoldTextView boldText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seekBar = seekBar;
        this.controlLayout = controlLayout;
        this.frame = frame;
        this.icon = icon;
        this.titleText = titleText;
        this.valueText = valueText;
        this.timeText = timeText;
        this.durationText = durationText;
        this.speedText = speedText;
        this.volumeText = volumeText;
        this.modeText = modeText;
        this.boldText = boldText;
    }

    /**
     * The only setter declared here; the concrete binding decides how the model is stored and
     * applied to the views.
     */
    public abstract void setViewModel(@Nullable PlaybackSpeedViewModel viewModel);

    @Nullable
    public PlaybackSpeedViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached to one.
     */
    @NonNull
    public static ControlParamPlayerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root supplies layout params for the inflated root view, which is added to root only when
     * attachToRoot is true.
     */
    @NonNull
    public static ControlParamPlayerDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component object is handed on to the binding as given, including null.
     */
    @Deprecated
    @NonNull
    public static ControlParamPlayerDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ControlParamPlayerDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_control_param_player, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ControlParamPlayerDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        return (ControlParamPlayerDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_control_param_player, null, false, component);
    }

    /**
     * view is expected to be the root of an inflated dialog_control_param_player layout; the
     * binding found for it is returned as this type.
     */
    public static ControlParamPlayerDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ControlParamPlayerDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (ControlParamPlayerDialogBinding)ViewDataBinding.bind(component, view, R.layout.dialog_control_param_player);
    }
}
