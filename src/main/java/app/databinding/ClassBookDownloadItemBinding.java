/*
 * Ties the item_class_book_download layout to a DownloadCourseViewModel and exposes a check box,
 * three text views and two fields typed as other binding classes, ScheduleControlBinding and
 * CoursesCoverBinding. Callers reach the views inside those two through the nested objects' own
 * fields. Instances come from the static inflate and bind factories; the model then goes in
 * through setDownloadModel and comes out through getDownloadModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.viewmodel.DownloadCourseViewModel;

public abstract class ClassBookDownloadItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox selectCheckBox;

  /**
   * Typed as ScheduleControlBinding, so the views behind it are reached through that binding's
   * fields rather than this one's.
   */
  @NonNull
  public final ScheduleControlBinding bookInfoLayout;

  /**
   * Typed as CoursesCoverBinding; as with bookInfoLayout, its views are reached through its own
   * fields.
   */
  @NonNull
  public final CoursesCoverBinding progressLayout;

  @NonNull
  public final SerifBoldTextView titleText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView statusText;

  /**
   * Holds the bound model; it stays null until assigned, and getDownloadModel returns it as it
   * stands.
   */
  @Bindable
  public DownloadCourseViewModel mDownloadModel;

  /**
   * Stores the check box, the two nested bindings and the text views in the order given, and
   * passes the component, root view and local field count to super unchanged. Because sizeText and
   * statusText share a type, swapping them at the call site would compile but exchange the fields.
   */
  public ClassBookDownloadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox selectCheckBox, ScheduleControlBinding bookInfoLayout,
      CoursesCoverBinding progressLayout, SerifBoldTextView titleText, TextView sizeText,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectCheckBox = selectCheckBox;
    this.bookInfoLayout = bookInfoLayout;
    this.progressLayout = progressLayout;
    this.titleText = titleText;
    this.sizeText = sizeText;
    this.statusText = statusText;
  }

  /**
   * Abstract; the concrete subclass provides the body, and null is a legal argument.
   */
  public abstract void setDownloadModel(@Nullable DownloadCourseViewModel downloadModel);

  @Nullable
  public DownloadCourseViewModel getDownloadModel() {
    return mDownloadModel;
  }

  @NonNull
  public static ClassBookDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClassBookDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and passes root and attachToRoot through untouched.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClassBookDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ClassBookDownloadItemBinding>inflateInternal(inflater, R.layout.item_class_book_download, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ClassBookDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false for attachment, the returned binding's root view has no parent.
    return androidx.databinding.ViewDataBinding.<ClassBookDownloadItemBinding>inflateInternal(inflater, R.layout.item_class_book_download, null, false, component);
  }

  public static ClassBookDownloadItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClassBookDownloadItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for item_class_book_download back to this type.
    return (ClassBookDownloadItemBinding)bind(component, view, R.layout.item_class_book_download);
  }
}
