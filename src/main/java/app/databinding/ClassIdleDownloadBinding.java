/*
 * Binds the views of item_class_idle_download and one ClassIdleDownloadViewModel into a typed
 * holder. Apart from a check box, an image button, a SerifBoldTextView title, four text views and
 * two plain views, the holder keeps a nested ScheduleControlBinding for an included part of the
 * layout. The views of that part are reached through the nested binding, not as fields here.
 * inflate builds the tree and bind wraps an existing one, with the default binding component used
 * whenever none is passed. setItem, which a subclass implements, supplies the model that getItem
 * reads back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;
import app.viewmodel.ClassIdleDownloadViewModel;

public abstract class ClassIdleDownloadBinding extends ViewDataBinding {
  
  @androidx.annotation.NonNull
  public final CheckBox checkBox;
  
  /**
   * A binding, not a View, so callers reach the included part's views and model through its own
   * fields.
   */
  @androidx.annotation.NonNull
  public final ScheduleControlBinding includedBinding;
  
  @androidx.annotation.NonNull
  public final ImageButton imageButton;
  
  @androidx.annotation.NonNull
  public final SerifBoldTextView titleText;
  
  @androidx.annotation.NonNull
  public final TextView textView1;
  
  @androidx.annotation.NonNull
  public final TextView textView2;
  
  @androidx.annotation.NonNull
  public final TextView textView3;
  
  @androidx.annotation.NonNull
  public final TextView textView4;
  
  @androidx.annotation.NonNull
  public final View view1;
  
  @androidx.annotation.NonNull
  public final View view2;
  
  /**
   * Starts as null and stays null until setItem runs or the field is assigned directly.
   */
  @Bindable
  public ClassIdleDownloadViewModel mItem;

  /**
   * Stores every argument in the final field of the same name, including the nested binding, and
   * hands the local field count to ViewDataBinding unchanged.
   */
  public ClassIdleDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ScheduleControlBinding includedBinding, ImageButton imageButton,
      SerifBoldTextView titleText, TextView textView1, TextView textView2, TextView textView3,
      TextView textView4, View view1, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.includedBinding = includedBinding;
    this.imageButton = imageButton;
    this.titleText = titleText;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.view1 = view1;
    this.view2 = view2;
  }

  public abstract void setItem(@androidx.annotation.Nullable ClassIdleDownloadViewModel Item);

  @androidx.annotation.Nullable
  public ClassIdleDownloadViewModel getItem() {
    return mItem;
  }

  @androidx.annotation.NonNull
  public static ClassIdleDownloadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters. With a null root, no parent
    // parameters are applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ClassIdleDownloadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static ClassIdleDownloadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<ClassIdleDownloadBinding>inflateInternal(inflater, R.layout.item_class_idle_download, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static ClassIdleDownloadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // A null parent and false yield a tree that no parent holds.
    return ViewDataBinding.<ClassIdleDownloadBinding>inflateInternal(inflater, R.layout.item_class_idle_download, null, false, component);
  }

  public static ClassIdleDownloadBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClassIdleDownloadBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast succeeds only when view is the root of an item_class_idle_download tree.
    return (ClassIdleDownloadBinding)bind(component, view, R.layout.item_class_idle_download);
  }
}
