/*
 * Connects the item_dialog_update_image layout to an UpdateImageViewModel and holds a single
 * ImageView from it. inflate creates the view tree and bind attaches to a tree that already
 * exists. Every overload ends in ViewDataBinding with the item_dialog_update_image layout id. The
 * model arrives through setData, which a concrete subclass implements, and comes back from getData
 * through mData.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.UpdateImageViewModel;

import com.elrelor.android.R;

public abstract class DialogUpdateImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    /**
     * Null until setData assigns it, so getData on a newly created binding returns null.
     */
    @Bindable
    public UpdateImageViewModel mData;

    public DialogUpdateImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    public abstract void setData(@Nullable UpdateImageViewModel data);

    @Nullable
    public UpdateImageViewModel getData() {
        return mData;
    }

    @NonNull
    public static DialogUpdateImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component; the resulting root has no parent and must be attached by the
        // caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogUpdateImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and then goes through the four-argument overload, which
        // passes root and attachToRoot on to inflation unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogUpdateImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogUpdateImageBinding>inflateInternal(inflater, R.layout.item_dialog_update_image, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogUpdateImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflating with a null parent means LayoutInflater does not apply the root element's
        // layout parameters.
        return ViewDataBinding.<DialogUpdateImageBinding>inflateInternal(inflater, R.layout.item_dialog_update_image, null, false, component);
    }

    public static DialogUpdateImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogUpdateImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the view being the root of item_dialog_update_image.
        return (DialogUpdateImageBinding)bind(component, view, R.layout.item_dialog_update_image);
    }
}
