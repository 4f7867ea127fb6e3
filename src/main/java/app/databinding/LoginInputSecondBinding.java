/*
 * Connects the item_login_input_second layout to a PhoneInputViewModel. It holds four views from
 * that layout: an MDButton, an EditText, a title TextView and a divider. inflate builds the tree
 * and bind wraps a root that already exists. Both routes pass the layout id to ViewDataBinding
 * with the default or a given component. A subclass implements setData; getData returns mData.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.login.PhoneInputViewModel;

import com.afollestad.materialdialogs.internal.MDButton;
import com.elrelor.android.R;

public abstract class LoginInputSecondBinding extends ViewDataBinding {

    /**
     * An MDButton rather than a plain button, so the confirm control comes from that library's
     * class.
     */
    @NonNull
    public final MDButton positiveButton;

    /**
     * Public and final, so callers can read what was typed directly from the field.
     */
    @NonNull
    public final EditText inputField;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    /**
     * Stays null until setData assigns a model.
     */
    @Bindable
    public PhoneInputViewModel mData;

    /**
     * Stores the four views once; _localFieldCount is passed on unchanged.
     */
    public LoginInputSecondBinding(Object _bindingComponent, View _root, int _localFieldCount, MDButton positiveButton, EditText inputField, TextView titleText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.positiveButton = positiveButton;
        this.inputField = inputField;
        this.titleText = titleText;
        this.divider = divider;
    }

    public abstract void setData(@Nullable PhoneInputViewModel data);

    @Nullable
    public PhoneInputViewModel getData() {
        return mData;
    }

    @NonNull
    public static LoginInputSecondBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component; the root comes back without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginInputSecondBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component; root and attachToRoot reach inflation unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoginInputSecondBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LoginInputSecondBinding>inflateInternal(inflater, R.layout.item_login_input_second, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LoginInputSecondBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and attachToRoot false give a detached tree whose root layout parameters
        // are not yet applied.
        return ViewDataBinding.<LoginInputSecondBinding>inflateInternal(inflater, R.layout.item_login_input_second, null, false, component);
    }

    public static LoginInputSecondBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginInputSecondBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of item_login_input_second.
        return (LoginInputSecondBinding)bind(component, view, R.layout.item_login_input_second);
    }
}
