/*
 * Connects the dialog_listen_to_buy layout to a ListenToBuyViewModel through Android data binding.
 * The static inflate and bind methods build or attach the concrete binding for that layout id. The
 * constructor keeps the views the layout provides, and setModel hands the view model to the
 * layout's binding expressions.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.share2.ListenToBuyViewModel;

public abstract class DialogListenToBuyBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final SerifBoldTextView nameView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView confirmView;

    @NonNull
    public final TextView titleView;

    @Bindable
    public ListenToBuyViewModel model;

    /**
     * Receives views already found in the inflated tree. It passes the local observable count to
     * ViewDataBinding, which sizes its change-tracking slots from it.
     */
    public DialogListenToBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, TextView titleView, SerifBoldTextView nameView, TextView confirmView, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleView = titleView;
        this.nameView = nameView;
        this.confirmView = confirmView;
        this.divider = divider;
    }

    /**
     * Abstract, so the concrete binding generated for this layout decides how a new model is
     * stored and rebound.
     */
    public abstract void setModel(@Nullable ListenToBuyViewModel model);

    @Nullable
    public ListenToBuyViewModel getModel() {
        // Returns the field as it stands, which is null until a model is assigned.
        return model;
    }

    @NonNull
    public static DialogListenToBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers without custom adapters can leave out
        // that argument.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogListenToBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogListenToBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a container.
        return (DialogListenToBuyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_listen_to_buy, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static DialogListenToBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogListenToBuyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_listen_to_buy, root, attachToRoot, bindingComponent);
    }
    public static DialogListenToBuyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogListenToBuyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if the view was inflated from dialog_listen_to_buy; a view from
        // another layout yields a different binding type.
        return (DialogListenToBuyBinding)bind(bindingComponent, view, R.layout.dialog_listen_to_buy);
    }
}
