/*
 * Declares the view holder for item_search_header, with a ShadowLayout root, a search EditText, a
 * clear icon, a LinearLayout and two labels. It also holds one bindable viewModel of type
 * SearchHeaderViewModel. The factories bind or inflate that single layout id through
 * ViewDataBinding, and the non-deprecated ones fill in DataBindingUtil.getDefaultComponent().
 * setViewModel is abstract, so wiring the model to these views is done in a concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.shadowlayout.ShadowLayout;
import com.elrelor.android.viewmodel.item.search.SearchHeaderViewModel;

public abstract class SearchHeaderBinding extends ViewDataBinding {

    public static SearchHeaderBinding bindView(@NonNull View v) {
        return bindWithComponent(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchHeaderBinding bindWithComponent(@NonNull View v, @Nullable Object component) {
        // The binding is looked up by item_search_header, so the view passed in must have come
        // from that layout.
        return (SearchHeaderBinding) ViewDataBinding.bind(component, v, R.layout.item_search_header);
    }

    @NonNull
    public static SearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchHeaderBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With root given and attachToRoot false, layout params come from root but attaching is
        // left to the caller.
        return inflateAttachWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchHeaderBinding inflateAttachWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_search_header, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SearchHeaderBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false: the header comes back detached, and parent-dependent layout
        // attributes stay unapplied until it is added.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_search_header, null, false, component);
    }

    /**
     * A subclass stores the model and updates the views. Writing the public viewModel field skips
     * this and raises no notice.
     */
    public abstract void setViewModel(@Nullable SearchHeaderViewModel viewModel);

    @Nullable
    public SearchHeaderViewModel getViewModel() {
        // Returns whatever the field holds, which may be null.
        return viewModel;
    }

    @Bindable
    public SearchHeaderViewModel viewModel;

    @NonNull
    public final ShadowLayout shadowRoot;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView iconClear;

    @NonNull
    public final LinearLayout layoutHistory;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    public SearchHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ShadowLayout shadowRoot, EditText searchInput, ImageView iconClear,
                                  LinearLayout layoutHistory, TextView labelOne, TextView labelTwo) {
        // _localFieldCount sizes the superclass's observed-field table. The six views are then
        // kept under the names of their arguments.
        super(_bindingComponent, _root, _localFieldCount);
        this.shadowRoot = shadowRoot;
        this.searchInput = searchInput;
        this.iconClear = iconClear;
        this.layoutHistory = layoutHistory;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }
}
