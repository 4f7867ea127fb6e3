/*
 * Binds the item_login_bottom layout to a LoginBottomViewModel and exposes four text views, an
 * agreement checkbox and the root LinearLayout. Callers inflate the layout or attach to an
 * existing view with from, and both routes end in a ViewDataBinding helper keyed by
 * item_login_bottom. The view model is kept in a public @Bindable field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.login.LoginBottomViewModel;

import com.elrelor.android.R;

public abstract class ItemLoginBottomBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvPassword;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvSubmit;

    /**
     * Typed as CheckBox, so its checked state can be read here without a cast.
     */
    @NonNull
    public final CheckBox cbAgree;

    /**
     * llRoot is declared first but passed last, and the first four parameters are all TextView, so
     * a subclass must follow this exact order to avoid swapping phone, password, agreement and
     * submit.
     */
    public ItemLoginBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView tvPhone,
                                  TextView tvPassword,
                                  TextView tvAgreement,
                                  TextView tvSubmit,
                                  CheckBox cbAgree,
                                  LinearLayout llRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPhone = tvPhone;
        this.tvPassword = tvPassword;
        this.tvAgreement = tvAgreement;
        this.tvSubmit = tvSubmit;
        this.cbAgree = cbAgree;
        this.llRoot = llRoot;
    }

    public static ItemLoginBottomBinding from(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLoginBottomBinding bindView(@NonNull View view, @Nullable Object _bindingComponent) {
        // Fails with ClassCastException if the library's binding for item_login_bottom is not a
        // subclass of this type.
        return (ItemLoginBottomBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.item_login_bottom);
    }

    @NonNull
    public static ItemLoginBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLoginBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; root and attachToRoot are passed through
        // unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLoginBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (ItemLoginBottomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_login_bottom, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ItemLoginBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        return (ItemLoginBottomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_login_bottom, null, false, _bindingComponent);
    }

    public abstract void setViewModel(@Nullable LoginBottomViewModel viewModel);

    @Nullable
    public LoginBottomViewModel getViewModel() {
        return viewModel;
    }

    @Bindable
    public LoginBottomViewModel viewModel;
}
