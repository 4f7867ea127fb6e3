/*
 * Binds the include_common_learning_process layout to a LearningProcessViewModel and keeps direct
 * references to its progress bar, title view and content view. An instance comes from one of the
 * static inflate overloads, which build a new view hierarchy, or from bind, which wraps a
 * hierarchy already inflated. Both paths hand the work to ViewDataBinding, which returns the
 * concrete subclass. The model is then pushed in with setData and read back with getData.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.viewmodel2.LearningProcessViewModel;

public abstract class IncludeCommonLearningProcessBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SerifBoldTextView titleText;

  @NonNull
  public final TextView contentText;

  @Bindable
  public LearningProcessViewModel data;

  /**
   * _localFieldCount is passed straight to the base class, which uses it for the number of
   * observable fields it watches; the three views are stored once here and, being final, are never
   * reassigned.
   */
  public IncludeCommonLearningProcessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, SerifBoldTextView titleText,
      TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.contentText = contentText;
  }

  public abstract void setData(@Nullable LearningProcessViewModel data);

  @Nullable
  public LearningProcessViewModel getData() {
    return data;
  }

  @NonNull
  public static IncludeCommonLearningProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component registered with DataBindingUtil, which is null
    // if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeCommonLearningProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeCommonLearningProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeCommonLearningProcessBinding>inflateInternal(inflater, R.layout.include_common_learning_process, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeCommonLearningProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeCommonLearningProcessBinding>inflateInternal(inflater, R.layout.include_common_learning_process, null, false, component);
  }

  /**
   * The view must be the root of an include_common_learning_process hierarchy, because the result
   * is cast to this class.
   */
  public static IncludeCommonLearningProcessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCommonLearningProcessBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IncludeCommonLearningProcessBinding)bind(component, view, R.layout.include_common_learning_process);
  }
}
