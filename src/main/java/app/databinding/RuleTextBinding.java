/*
 * Declares the view holder for item_rule_text: a single TextView and one bindable ruleItem of type
 * RuleTextViewModel. Its static factories bind an existing view or inflate the layout through
 * ViewDataBinding, and the non-deprecated ones supply DataBindingUtil.getDefaultComponent().
 * setRuleItem is abstract, so putting the model's text into textRule is a concrete subclass's job.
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

import app.viewmodel2.RuleTextViewModel;

public abstract class RuleTextBinding extends ViewDataBinding {

    public static RuleTextBinding bindView(@NonNull View v) {
        return bindWithComponent(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RuleTextBinding bindWithComponent(@NonNull View v, @Nullable Object component) {
        // bind finds the binding by the layout id, so the view has to be an item_rule_text root.
        return (RuleTextBinding) ViewDataBinding.bind(component, v, R.layout.item_rule_text);
    }

    @NonNull
    public static RuleTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RuleTextBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateAttachWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RuleTextBinding inflateAttachWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The view is added to root only when attachToRoot is true. Otherwise root just supplies
        // layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_rule_text, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static RuleTextBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with a null parent, so the caller must add the root to a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_rule_text, null, false, component);
    }

    /**
     * A subclass implements storing and refreshing. Setting the public ruleItem field directly
     * does not call it.
     */
    public abstract void setRuleItem(@Nullable RuleTextViewModel ruleItem);

    @Nullable
    public RuleTextViewModel getRuleItem() {
        // Returns the field as is, null before any assignment.
        return ruleItem;
    }

    @Bindable
    public RuleTextViewModel ruleItem;

    @NonNull
    public final TextView textRule;

    public RuleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              TextView textRule) {
        // The count sizes the superclass's observed-field table, and textRule is stored as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.textRule = textRule;
    }
}
