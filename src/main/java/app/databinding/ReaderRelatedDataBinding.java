/*
 * Links the item_reader_related_data layout to a RelateDataViewModel through Android data binding.
 * Unlike a plain view binding, this one holds three nested bindings for sub-layouts: a recycler, a
 * header section and a footer section. A caller gets an instance from inflate or bind and passes
 * the model to setItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import io.galvafen.library.databinding.IncludeRecyclerBinding;
import app.reader.RelateDataViewModel;

/**
 * The public fields are binding objects rather than views. Reach the actual views through each
 * nested binding's own fields.
 */
public abstract class ReaderRelatedDataBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final IncludeRecyclerBinding recycler;

  @NonNull
  public final ItemCommonThemeTitleBinding headerSection;

  @NonNull
  public final IncludeCommonSquareBinding footerSection;

  @Bindable
  public RelateDataViewModel item;

  /**
   * Stores the three nested bindings. The superclass keeps the component, root view and local
   * field count.
   */
  public ReaderRelatedDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeRecyclerBinding recycler, ItemCommonThemeTitleBinding headerSection, IncludeCommonSquareBinding footerSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.headerSection = headerSection;
    this.footerSection = footerSection;
  }

  /**
   * A subclass decides how the model is passed on to the nested bindings. Null is allowed.
   */
  public abstract void setItem(@Nullable RelateDataViewModel item);

  @Nullable
  public RelateDataViewModel getItem() {
    // Null until a model is stored.
    return item;
  }

  @NonNull
  public static ReaderRelatedDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReaderRelatedDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is unattached and has no parent layout params.
    return (ReaderRelatedDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_reader_related_data, null, false, component);
  }

  @NonNull
  public static ReaderRelatedDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReaderRelatedDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ReaderRelatedDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_reader_related_data, root, attachToRoot, component);
  }

  public static ReaderRelatedDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaderRelatedDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the view's binding is of another type.
    return (ReaderRelatedDataBinding)bind(component, view, R.layout.item_reader_related_data);
  }
}
