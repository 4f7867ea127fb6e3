/*
 * Binds the item_news layout, giving typed access to a title, a time label, a divider and a nested
 * CoursesCoverBinding for the header, and holds the MessageItemViewModel in mNews. Factories
 * inflate or bind against R.layout.item_news, using the default component when none is passed.
 * After creation, setNews supplies the item and getNews reads it back.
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

import app.viewmodel.MessageItemViewModel;

public abstract class ItemNewsBinding extends ViewDataBinding {
  /**
   * The header is itself a binding object rather than a view, so its own views and variables are
   * reached through it.
   */
  @NonNull
  public final CoursesCoverBinding header;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView time;

  @NonNull
  public final View divider;

  @Bindable
  public MessageItemViewModel mNews;

  /**
   * The four references are final, so they stay fixed for the binding's life; only mNews changes.
   */
  public ItemNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoursesCoverBinding header, TextView title, TextView time, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.title = title;
    this.time = time;
    this.divider = divider;
  }

  public abstract void setNews(@Nullable MessageItemViewModel news);

  @Nullable
  public MessageItemViewModel getNews() {
    return mNews;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), which is null if no default has been
    // set; the component parameter it lands in is declared nullable.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNewsBinding>inflateInternal(inflater, R.layout.item_news, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNewsBinding>inflateInternal(inflater, R.layout.item_news, null, false, component);
  }

  public static ItemNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNewsBinding)bind(component, view, R.layout.item_news);
  }
}
