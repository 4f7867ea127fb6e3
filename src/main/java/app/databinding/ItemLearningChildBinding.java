/*
 * Gives typed references to the item_learning_child layout's views, plus an optional
 * LearningCourseViewModel. The views are a LinearLayout named root, a label, two SerifBoldTextView
 * titles, subtitle, meta, tag and extra texts, a separator and a footer. Bindings are created
 * through inflate or through bind on an existing view of this layout, and overloads without a
 * component forward with DataBindingUtil's default component. The view fields are fixed once
 * constructed; only the model changes, via the abstract setModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.banner.LearningCourseViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

public abstract class ItemLearningChildBinding extends ViewDataBinding {
  /**
   * A field of its own, holding the layout's LinearLayout named root. It is distinct from
   * ViewDataBinding's getRoot() accessor.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView label;

  @NonNull
  public final SerifBoldTextView titleView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView metaText;

  @NonNull
  public final SerifBoldTextView boldTitleView;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final View separator;

  @NonNull
  public final View footer;

  @Bindable
  public LearningCourseViewModel mModel;

  public ItemLearningChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, TextView label, SerifBoldTextView titleView, TextView subtitleText,
      TextView metaText, SerifBoldTextView boldTitleView, TextView tagText, TextView extraText,
      View separator, View footer) {
    // The parameter named root is this LinearLayout, not _root, which goes to ViewDataBinding. The
    // two SerifBoldTextViews and four TextViews must be passed in field order, because same-typed
    // swaps still compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.label = label;
    this.titleView = titleView;
    this.subtitleText = subtitleText;
    this.metaText = metaText;
    this.boldTitleView = boldTitleView;
    this.tagText = tagText;
    this.extraText = extraText;
    this.separator = separator;
    this.footer = footer;
  }

  public abstract void setModel(@Nullable LearningCourseViewModel model);

  @Nullable
  public LearningCourseViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemLearningChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLearningChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_learning_child. With attachToRoot false, a non-null root only lends
    // its layout parameters.
    return ViewDataBinding.<ItemLearningChildBinding>inflateInternal(inflater, R.layout.item_learning_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLearningChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLearningChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLearningChildBinding>inflateInternal(inflater, R.layout.item_learning_child, null, false, component);
  }

  public static ItemLearningChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLearningChildBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLearningChildBinding)bind(component, view, R.layout.item_learning_child);
  }
}
