/*
 * Declares the typed binding for the dialog_change_reader_theme layout. It holds the layout's
 * seven view references and a bindable ReaderThemeDialogViewModel, and offers static factories
 * that inflate the layout or bind an existing view. The non-deprecated overloads fill in
 * DataBindingUtil's default component, then delegate to the deprecated ones, which end in
 * inflateInternal or bind with this layout's id. A subclass must supply setViewModel.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.suke.widget.SwitchButton;

import app.viewmodel4.ReaderThemeDialogViewModel;

public abstract class DialogChangeReaderThemeBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ImageView thirdOptionView;
    @NonNull
    public final ImageView firstOptionView;
    @NonNull
    public final ImageView secondOptionView;
    @NonNull
    public final SwitchButton nightSwitch;
    @NonNull
    public final TextView titleText;
    @Bindable
    public ReaderThemeDialogViewModel mViewModel;

    /**
     * Parameter names differ from the fields they fill: themeIconOne goes to thirdOptionView,
     * themeIconTwo to firstOptionView and themeIconThree to secondOptionView. Callers pass views
     * by position, so the order here is what decides which view each field holds.
     */
    public DialogChangeReaderThemeBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, FrameLayout contentFrame, ImageView themeIconOne, ImageView themeIconTwo, ImageView themeIconThree, SwitchButton nightSwitch, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.thirdOptionView = themeIconOne;
        this.firstOptionView = themeIconTwo;
        this.secondOptionView = themeIconThree;
        this.nightSwitch = nightSwitch;
        this.titleText = titleText;
    }

    /**
     * getViewModel only returns mViewModel, so it reflects whatever the implementation stores
     * there.
     */
    public abstract void setViewModel(@Nullable ReaderThemeDialogViewModel viewModel);

    @Nullable
    public ReaderThemeDialogViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogChangeReaderThemeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, as does every overload here without a
        // component parameter.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogChangeReaderThemeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToParent false inflates the view without attaching it anywhere.
        return inflate(inflater, null, false, component);
    }

    @NonNull
    public static DialogChangeReaderThemeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogChangeReaderThemeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object component) {
        // inflateInternal inflates dialog_change_reader_theme and returns the binding created for
        // it.
        return inflateInternal(inflater, R.layout.dialog_change_reader_theme, parent, attachToParent, component);
    }

    public static DialogChangeReaderThemeBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogChangeReaderThemeBinding bind(@NonNull View view,
            @Nullable Object component) {
        // bind returns the general binding for the view under this layout id; the cast narrows it
        // to this type.
        return (DialogChangeReaderThemeBinding)bind(component, view, R.layout.dialog_change_reader_theme);
    }
}
