/*
 * Binds the include_scrollable_layout layout. It keeps final references to five LinearLayouts and
 * a ScrollableLayout, plus a @Bindable ScrollableViewModel2 slot. Instances come from the static
 * factories. The three short factories pass DataBindingUtil's default component to the deprecated
 * ones, which either inflate the layout through ViewDataBinding.inflateInternal or bind an
 * existing view, and then cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import ru.noties.scrollable.ScrollableLayout;

import app.viewmodel2.ScrollableViewModel2;

public abstract class ScrollableLayoutBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ScrollableLayout scrollableLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @Bindable
  public ScrollableViewModel2 mModel;

  public ScrollableLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, LinearLayout tabLayout, LinearLayout contentLayout,
      LinearLayout footerLayout, ScrollableLayout scrollableLayout, LinearLayout bottomLayout) {
    // The six views are assigned in parameter order: header, tab, content, footer,
    // scrollableLayout, bottom. Because several parameters share the LinearLayout type, a wrong
    // order still compiles.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.tabLayout = tabLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.scrollableLayout = scrollableLayout;
    this.bottomLayout = bottomLayout;
  }

  /**
   * Abstract, so a subclass decides how the model is applied to the layout. Null is accepted.
   */
  public abstract void setModel(@Nullable ScrollableViewModel2 model);

  @Nullable
  public ScrollableViewModel2 getModel() {
    // Returns the mModel field as it stands, which is null if nothing has set it.
    return mModel;
  }

  @NonNull
  public static ScrollableLayoutBinding2 inflateView(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent, so the root comes back detached.
    return inflateViewWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScrollableLayoutBinding2 inflateViewInGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateViewInGroupWith(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static ScrollableLayoutBinding2 bindView(@NonNull View view) {
    return bindViewWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScrollableLayoutBinding2 inflateViewWith(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if the binding made for include_scrollable_layout is not
    // a ScrollableLayoutBinding2.
    return (ScrollableLayoutBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.include_scrollable_layout, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ScrollableLayoutBinding2 inflateViewInGroupWith(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // attachToParent true adds the inflated root to parent. False uses parent only to build layout
    // params.
    return (ScrollableLayoutBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.include_scrollable_layout, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  public static ScrollableLayoutBinding2 bindViewWith(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must already be an include_scrollable_layout root. bind wraps its existing
    // children.
    return (ScrollableLayoutBinding2)bind(bindingComponent, view, R.layout.include_scrollable_layout);
  }
}
