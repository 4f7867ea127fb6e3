/*
 * Exposes the views of item_home_learn_card_child together with one bindable CourseCardViewModel.
 * The views are a SerifBoldTextView title, five text views, an ImageView and a plain view. inflate
 * creates the tree from the layout, and bind wraps an existing one. Overloads without a component
 * fall back to the default binding component. The constructor fixes the view references in final
 * fields, and setItem, which a subclass implements, supplies the model that getItem reports.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;
import app.book.viewmodel.CourseCardViewModel;

public abstract class HomeLearnCardChildBinding extends ViewDataBinding {
  
  @androidx.annotation.NonNull
  public final SerifBoldTextView titleText;
  
  @androidx.annotation.NonNull
  public final TextView textView1;
  
  @androidx.annotation.NonNull
  public final TextView textView2;
  
  @androidx.annotation.NonNull
  public final ImageView imageView;
  
  @androidx.annotation.NonNull
  public final View view;
  
  @androidx.annotation.NonNull
  public final TextView textView3;
  
  @androidx.annotation.NonNull
  public final TextView textView4;
  
  @androidx.annotation.NonNull
  public final TextView textView5;
  
  /**
   * Null until setItem stores a model or code writes the public field.
   */
  @Bindable
  public CourseCardViewModel mItem;

  /**
   * Copies each argument into the final field of the same name, following the parameter order, and
   * passes the local field count through to ViewDataBinding.
   */
  public HomeLearnCardChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SerifBoldTextView titleText, TextView textView1, TextView textView2, ImageView imageView,
      View view, TextView textView3, TextView textView4, TextView textView5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.imageView = imageView;
    this.view = view;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  public abstract void setItem(@androidx.annotation.Nullable CourseCardViewModel Item);

  @androidx.annotation.Nullable
  public CourseCardViewModel getItem() {
    return mItem;
  }

  @androidx.annotation.NonNull
  public static HomeLearnCardChildBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // true adds the inflated tree to root. false leaves it detached and takes layout parameters
    // from root, or none if root is null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static HomeLearnCardChildBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static HomeLearnCardChildBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<HomeLearnCardChildBinding>inflateInternal(inflater, R.layout.item_home_learn_card_child, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static HomeLearnCardChildBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // null and false give a detached tree, the same result as the one-argument overload.
    return ViewDataBinding.<HomeLearnCardChildBinding>inflateInternal(inflater, R.layout.item_home_learn_card_child, null, false, component);
  }

  public static HomeLearnCardChildBinding bind(@androidx.annotation.NonNull View view) {
    // The cast in the overload below requires view to be the root of an item_home_learn_card_child
    // tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeLearnCardChildBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (HomeLearnCardChildBinding)bind(component, view, R.layout.item_home_learn_card_child);
  }
}
