/*
 * Holds typed references to the two text views of the item_reader_underline layout and the
 * ReaderUnderlineItem bound to them. Its static factories either inflate that layout or attach to
 * a view that already exists. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * the same layout id, and uses DataBindingUtil's default component when the caller gives none.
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

import app.reader.ReaderUnderlineItem;

import com.elrelor.android.R;

public abstract class ReaderUnderlineBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  /**
   * Written by the subclass implementation of setUnderline, which decides how the two text views
   * are refreshed; getUnderline returns null until that setter has run.
   */
  @Bindable
  public ReaderUnderlineItem mUnderline;

  public ReaderUnderlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftText, TextView rightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftText = leftText;
    this.rightText = rightText;
  }

  public abstract void setUnderline(@Nullable ReaderUnderlineItem underline);

  @Nullable
  public ReaderUnderlineItem getUnderline() {
    return mUnderline;
  }

  @NonNull
  public static ReaderUnderlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with no parent, so the inflated root is not attached to
    // any ViewGroup and gets no layout params from one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReaderUnderlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the returned
    // root view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReaderUnderlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReaderUnderlineBinding>inflateInternal(inflater, R.layout.item_reader_underline, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReaderUnderlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object
      component) {
    return ViewDataBinding.<ReaderUnderlineBinding>inflateInternal(inflater, R.layout.item_reader_underline, null, false, component);
  }

  @Deprecated
  public static ReaderUnderlineBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReaderUnderlineBinding)bind(component, view, R.layout.item_reader_underline);
  }

  /**
   * Expects a view inflated from item_reader_underline, because the binding is resolved against
   * that layout id.
   */
  public static ReaderUnderlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
