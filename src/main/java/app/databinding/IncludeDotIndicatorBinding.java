/*
 * Wraps the inflated dot-indicator layout so callers reach its indicator view and bound model
 * through typed fields instead of view lookups. Every inflate and bind factory ends in
 * ViewDataBinding with the layout id include_dot_indicator, and DataBindingUtil's default
 * component is filled in when the caller gives none. After creation, a model goes in through
 * setItem, which a concrete subclass must implement, and comes back out through getItem.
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

import app.viewmodel2.DotIndicatorViewModel;

import com.elrelor.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class IncludeDotIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator indicator;

  @Bindable
  public DotIndicatorViewModel mItem;

  public IncludeDotIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator indicator) {
    super(_bindingComponent, _root, _localFieldCount);
    // The indicator is fixed here and is final afterwards, so any code holding this binding sees
    // the same view for the binding's whole life.
    this.indicator = indicator;
  }

  public abstract void setItem(@Nullable DotIndicatorViewModel Item);

  @Nullable
  public DotIndicatorViewModel getItem() {
    // Returns the field as stored, so it is null until a model has been put in.
    return mItem;
  }

  @NonNull
  public static IncludeDotIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeDotIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeDotIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeDotIndicatorBinding>inflateInternal(inflater, R.layout.include_dot_indicator, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeDotIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the new view detached, so the caller must add it
    // to a parent itself.
    return ViewDataBinding.<IncludeDotIndicatorBinding>inflateInternal(inflater, R.layout.include_dot_indicator, null, false, component);
  }

  public static IncludeDotIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeDotIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeDotIndicatorBinding) ViewDataBinding.<IncludeDotIndicatorBinding>bind(component, view, R.layout.include_dot_indicator);
  }
}
