/*
 * Binds the include_question_top_tab layout, exposing a left and a right TextView, to a
 * QuestionTopTabViewModel. Callers create it with the static inflate or bind factories, supply the
 * model through setTopTab and read it back with getTopTab.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.viewmodel2.QuestionTopTabViewModel;

public abstract class QuestionTopTabBinding extends ViewDataBinding {
  /**
   * The first of two TextView tabs; rightTab is the other, and both are set once in the
   * constructor.
   */
  @NonNull
  public final TextView leftTab;

  @NonNull
  public final TextView rightTab;

  /**
   * Public backing field that is null until assigned.
   */
  @Bindable
  public QuestionTopTabViewModel mTopTab;

  /**
   * Both tab arguments are TextViews, so swapping them at a call site would still compile while
   * exchanging the fields.
   */
  public QuestionTopTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftTab, TextView rightTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftTab = leftTab;
    this.rightTab = rightTab;
  }

  /**
   * The concrete subclass provides the body; null is allowed.
   */
  public abstract void setTopTab(@Nullable QuestionTopTabViewModel topTab);

  @Nullable
  public QuestionTopTabViewModel getTopTab() {
    return mTopTab;
  }

  @NonNull
  public static QuestionTopTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, with no parent and no attachment.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionTopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root and attachToRoot pass through, and the default component is added.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuestionTopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<QuestionTopTabBinding>inflateInternal(inflater, R.layout.include_question_top_tab, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuestionTopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<QuestionTopTabBinding>inflateInternal(inflater, R.layout.include_question_top_tab, null, false, component);
  }

  public static QuestionTopTabBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionTopTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from include_question_top_tab.
    return (QuestionTopTabBinding)bind(component, view, R.layout.include_question_top_tab);
  }
}
