/*
 * Ties the layout R.layout.item_my_account_header to an AccountHeaderViewModel through AndroidX
 * data binding. Callers get an instance from the inflate or bind factories. These all resolve to
 * ViewDataBinding's inflateInternal or bind for this one layout id, and the shorter overloads
 * supply DataBindingUtil's default component. The binding keeps the name, email, level and points
 * text views and a divider view as final fields. It holds the model in a @Bindable field whose
 * setter a concrete subclass implements.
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

import app.viewmodel.AccountHeaderViewModel;

public abstract class MyAccountHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView pointsText;
    @NonNull
    public final View divider;
    /**
     * Writing this public field directly skips setAccountHeader, so the subclass's setter logic
     * does not run.
     */
    @Bindable
    public AccountHeaderViewModel accountHeader;

    public MyAccountHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText, TextView emailText, TextView levelText,
                                     TextView pointsText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.emailText = emailText;
        this.levelText = levelText;
        this.pointsText = pointsText;
        this.divider = divider;
    }

    @NonNull
    public static MyAccountHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Only one two-argument inflate exists, the deprecated one taking a component, so this
        // call lands there with the default component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyAccountHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MyAccountHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root immediately; with false, root
        // only supplies layout parameters.
        return ViewDataBinding.<MyAccountHeaderBinding>inflateInternal(
                inflater, R.layout.item_my_account_header, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MyAccountHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MyAccountHeaderBinding>inflateInternal(
                inflater, R.layout.item_my_account_header, null, false, component);
    }

    public static MyAccountHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MyAccountHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the binding resolved for item_my_account_header is this class.
        return (MyAccountHeaderBinding)bind(component, view, R.layout.item_my_account_header);
    }

    @Nullable
    public AccountHeaderViewModel getAccountHeader() {
        return accountHeader;
    }

    public abstract void setAccountHeader(@Nullable AccountHeaderViewModel accountHeader);
}
