/*
 * Declares the view holder for item_sms_code, with a code input widget and two labels, plus one
 * bindable smsItem of type SmsCodeViewModel. The factories bind an existing view or inflate the
 * layout through ViewDataBinding, and the non-deprecated ones pass
 * DataBindingUtil.getDefaultComponent(). setSmsItem is abstract, so a concrete subclass links the
 * model to these views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.VerificateCodeInput;

import app.login.SmsCodeViewModel;

public abstract class SmsCodeBinding extends ViewDataBinding {

    public static SmsCodeBinding bindView(@NonNull View v) {
        return bindWithComponent(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SmsCodeBinding bindWithComponent(@NonNull View v, @Nullable Object component) {
        // bind picks the binding by item_sms_code, so the view must have been inflated from that
        // layout.
        return (SmsCodeBinding) ViewDataBinding.bind(component, v, R.layout.item_sms_code);
    }

    @NonNull
    public static SmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SmsCodeBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Root supplies layout params in every case. The view is attached to it only when
        // attachToRoot is true.
        return inflateAttachWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SmsCodeBinding inflateAttachWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_sms_code, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SmsCodeBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, leaving the caller to add the root to a
        // container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_sms_code, null, false, component);
    }

    /**
     * A subclass stores the model and refreshes the views. Setting the public smsItem field
     * directly skips it.
     */
    public abstract void setSmsItem(@Nullable SmsCodeViewModel smsItem);

    @Nullable
    public SmsCodeViewModel getSmsItem() {
        // Returns the current field, null until set.
        return smsItem;
    }

    @Bindable
    public SmsCodeViewModel smsItem;

    @NonNull
    public final VerificateCodeInput codeInput;

    @NonNull
    public final TextView labelHint;

    @NonNull
    public final TextView labelAction;

    public SmsCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             VerificateCodeInput codeInput, TextView labelHint, TextView labelAction) {
        // The count sizes the superclass's observed-field table, and the three views are stored
        // under their argument names.
        super(_bindingComponent, _root, _localFieldCount);
        this.codeInput = codeInput;
        this.labelHint = labelHint;
        this.labelAction = labelAction;
    }
}
