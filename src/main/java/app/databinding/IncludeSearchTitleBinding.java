/*
 * Base data binding for a search title bar layout, capturing its input field, icon and label and
 * holding a SearchTitleViewModel model. The static factories inflate include_search_title or bind
 * a view that already exists, and setModel is implemented by a subclass while getModel reads the
 * shared mModel field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.viewmodel2.SearchTitleViewModel;

public abstract class IncludeSearchTitleBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView searchLabel;

  /**
   * Bindable model field returned by getModel; it stays null until a model is stored in it.
   */
  @Bindable
  public SearchTitleViewModel mModel;

  /**
   * The three views come from the scan of the inflated tree; _localFieldCount sizes
   * ViewDataBinding's table of observable slots.
   */
  public IncludeSearchTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchInput, ImageView searchIcon, TextView searchLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.searchLabel = searchLabel;
  }

  /**
   * Abstract, so each subclass decides how the model reaches the input, the icon and the label.
   */
  public abstract void setModel(@Nullable SearchTitleViewModel model);

  @Nullable
  public SearchTitleViewModel getModel() {
    return mModel;
  }

  /**
   * Delegates with DataBindingUtil's default component; root supplies layout parameters and, when
   * attachToRoot is true, also becomes the parent.
   */
  @NonNull
  public static IncludeSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<IncludeSearchTitleBinding>inflateInternal(inflater, R.layout.include_search_title, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static IncludeSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the search bar gets no layout parameters from a parent and stays
   * detached.
   */
  @Deprecated
  @NonNull
  public static IncludeSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<IncludeSearchTitleBinding>inflateInternal(inflater, R.layout.include_search_title, null, false, bindingComponent);
  }

  public static IncludeSearchTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from include_search_title.
   */
  @Deprecated
  public static IncludeSearchTitleBinding bind(@NonNull View view, @Nullable Object bindingComponent
      ) {
    return (IncludeSearchTitleBinding)bind(bindingComponent, view, R.layout.include_search_title);
  }
}
