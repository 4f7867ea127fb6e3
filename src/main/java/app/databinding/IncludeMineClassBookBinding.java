/*
 * Connects the include_mine_class_book layout to a MineClassBookViewModel and exposes its named
 * views: a check box, a cover image, a container, several text views, two divider views and a
 * nested binding for an included cover layout. Construction is left to ViewDataBinding: inflate
 * builds a fresh hierarchy from the layout resource, and bind wraps one that already exists. The
 * setData implementation lives in a subclass and decides how the model reaches these views.
 * getData only returns the stored model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.viewmodel2.MineClassBookViewModel;

public abstract class IncludeMineClassBookBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  /**
   * header is itself a binding object rather than a View, so the included layout's own views are
   * reached through it.
   */
  @NonNull
  public final CoursesCoverBinding header;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final SerifBoldTextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final SerifBoldTextView nameText;

  @NonNull
  public final SerifBoldTextView priceText;

  @NonNull
  public final SerifBoldTextView descText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @Bindable
  public MineClassBookViewModel data;

  /**
   * The fifteen view arguments must come in the same order as the fields they fill; swapping two
   * of the same type, such as two TextViews, would still compile but would wire the wrong view.
   */
  public IncludeMineClassBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, CoursesCoverBinding header, ImageView coverImage,
      LinearLayout container, TextView authorText, SerifBoldTextView titleText, TextView countText,
      SerifBoldTextView nameText, SerifBoldTextView priceText, SerifBoldTextView descText,
      TextView dateText, TextView statusText, TextView tagText, View dividerTop,
      View dividerBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.header = header;
    this.coverImage = coverImage;
    this.container = container;
    this.authorText = authorText;
    this.titleText = titleText;
    this.countText = countText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.descText = descText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.tagText = tagText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  public abstract void setData(@Nullable MineClassBookViewModel data);

  @Nullable
  public MineClassBookViewModel getData() {
    return data;
  }

  @NonNull
  public static IncludeMineClassBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new hierarchy to root right away; false uses root only to resolve
    // layout parameters and leaves the caller to attach the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeMineClassBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeMineClassBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeMineClassBookBinding>inflateInternal(inflater, R.layout.include_mine_class_book, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeMineClassBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout parameters on the root view in the XML are not applied until
    // the view is added to a container.
    return ViewDataBinding.<IncludeMineClassBookBinding>inflateInternal(inflater, R.layout.include_mine_class_book, null, false, component);
  }

  public static IncludeMineClassBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeMineClassBookBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeMineClassBookBinding)bind(component, view, R.layout.include_mine_class_book);
  }
}
