/*
 * Abstract binding for the search "more author" item layout; it holds the layout's text view and a
 * bindable SearchMoreAuthorItem and leaves setViewModel to a concrete subclass. Its static inflate
 * and bind helpers all resolve to the item_search_more_author layout, using the default binding
 * component when none is given.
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

import search.item.SearchMoreAuthorItem;

public abstract class SearchMoreAuthorBinding extends ViewDataBinding {


    @NonNull
    public final TextView textView;


    /**
     * Subclasses assign this in setViewModel; getViewModel returns it, and it is null until first
     * set.
     */
    @Bindable
    public SearchMoreAuthorItem mViewModel;

    public SearchMoreAuthorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
    ) {
        // The local field count passed here sizes the observable slots the concrete binding
        // registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public abstract void setViewModel(@Nullable SearchMoreAuthorItem viewModel);

    @Nullable
    public SearchMoreAuthorItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SearchMoreAuthorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component set in DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
    @Deprecated
    @NonNull
    public static SearchMoreAuthorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed item layout and returns its binding; attachToRoot decides whether the
    // view is added to root.
    return ViewDataBinding.<SearchMoreAuthorBinding>inflateInternal(inflater, R.layout.item_search_more_author, root, attachToRoot, component);
  }
    @NonNull
    public static SearchMoreAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
    @Deprecated
    @NonNull
    public static SearchMoreAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated unattached.
    return ViewDataBinding.<SearchMoreAuthorBinding>inflateInternal(inflater, R.layout.item_search_more_author, null, false, component);
  }
    public static SearchMoreAuthorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
    @Deprecated
    public static SearchMoreAuthorBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view that must have been inflated from the same item layout.
    return (SearchMoreAuthorBinding)bind(component, view, R.layout.item_search_more_author);
  }
}
