/*
 * Binds the dialog_two_button_center layout to a TwoButtonDialogViewModel and exposes its
 * confirmButton. The static inflate and bind overloads all resolve to one layout id and return the
 * concrete subclass generated for it. A subclass implements setModel to push the model into the
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.share2.TwoButtonDialogViewModel;

public abstract class DialogTwoButtonCenterBinding extends ViewDataBinding {

    @Bindable
    public TwoButtonDialogViewModel model;

    @NonNull
    public final Button confirmButton;

    /**
     * The button comes from the tree the subclass has already mapped. The local field count sets
     * how many observables the base class can track.
     */
    public DialogTwoButtonCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
    }

    /**
     * A concrete subclass implements this to store the model and schedule a rebind.
     */
    public abstract void setModel(@Nullable TwoButtonDialogViewModel model);

    @Nullable
    public TwoButtonDialogViewModel getModel() {
        // Null until a model has been set.
        return model;
    }

    @NonNull
    public static DialogTwoButtonCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component before delegating to the full overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogTwoButtonCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogTwoButtonCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is passed, so layout params from the root tag are not resolved against a
        // container.
        return (DialogTwoButtonCenterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_two_button_center, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static DialogTwoButtonCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogTwoButtonCenterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_two_button_center, root, attachToRoot, bindingComponent);
    }
    public static DialogTwoButtonCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogTwoButtonCenterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding registered for this layout id on an existing view; the cast fails
        // for a view from any other layout.
        return (DialogTwoButtonCenterBinding)bind(bindingComponent, view, R.layout.dialog_two_button_center);
    }
}
