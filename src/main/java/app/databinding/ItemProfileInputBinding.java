/*
 * Gives typed access to the two views of the item_profile_input layout, an EditText and a hint
 * TextView, and carries one bindable ProfileInputViewModel. inflateFrom builds a new tree and
 * bindFrom wraps an existing one. The non-deprecated overloads supply DataBindingUtil's default
 * component.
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

import com.elrelor.android.R;
import app.viewmodel.ProfileInputViewModel;

public abstract class ItemProfileInputBinding extends ViewDataBinding{
    @NonNull
    public final EditText inputField;
    @NonNull
    public final TextView hintText;
    /**
     * Read back through getData; assigning it here directly skips setData.
     */
    @Bindable
    public ProfileInputViewModel mData;

    /**
     * Both views are stored in final fields after ViewDataBinding has taken the root, component
     * and local field count.
     */
    public ItemProfileInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText inputField, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.hintText = hintText;
    }

    /**
     * Null is allowed; what the views show for a null model depends on the implementation, which
     * must also store the argument in mData.
     */
    public abstract void setData(@Nullable ProfileInputViewModel data);

    @Nullable
    public ProfileInputViewModel getData() {
        return mData;
    }

    /**
     * Returns a binding whose getRoot() is the inflated tree; when attachToRoot is true that tree
     * has also been added to root.
     */
    @NonNull
    public static ItemProfileInputBinding inflateFrom(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateFrom(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProfileInputBinding inflateFrom(@NonNull LayoutInflater inflater) {
        return inflateFrom(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemProfileInputBinding inflateFrom(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.item_profile_input, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with root null and attachToRoot false, so the caller must add getRoot() to a parent
     * itself.
     */
    @Deprecated
    @NonNull
    public static ItemProfileInputBinding inflateFrom(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.item_profile_input, null, false, bindingComponent);
    }

    /**
     * Only for views inflated from item_profile_input.
     */
    public static ItemProfileInputBinding bindFrom(@NonNull View view) {
        return bindFrom(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemProfileInputBinding bindFrom(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (ItemProfileInputBinding)bind(bindingComponent, view, R.layout.item_profile_input);
    }
}
