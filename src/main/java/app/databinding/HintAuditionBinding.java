/*
 * Binds the item_hint_audition layout to a HintAuditionViewModel and keeps its three stored views:
 * a TextView and two views declared only as View. Instances are built with inflate or wrapped
 * around an existing tree with bind. The overloads without a component parameter add
 * DataBindingUtil's default component and call the deprecated ones.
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

import app.viewmodel4.HintAuditionViewModel;

import com.elrelor.android.R;

public abstract class HintAuditionBinding extends ViewDataBinding {
  @NonNull
  public final TextView hintText;

  /**
   * Declared as plain View, like hintViewTwo, so only View methods are available on either without
   * a cast.
   */
  @NonNull
  public final View hintViewOne;

  @NonNull
  public final View hintViewTwo;

  /**
   * Null until a hint model is stored here, and getHintAudition reads it back directly.
   */
  @Bindable
  public HintAuditionViewModel mHintAudition;

  /**
   * The two plain View arguments share a type, so passing them in swapped order would compile but
   * bind each field to the other view.
   */
  public HintAuditionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hintText, View hintViewOne, View hintViewTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintText = hintText;
    this.hintViewOne = hintViewOne;
    this.hintViewTwo = hintViewTwo;
  }

  /**
   * Abstract, so the concrete binding decides how the hint model reaches these views. The
   * parameter accepts null.
   */
  public abstract void setHintAudition(@Nullable HintAuditionViewModel hintAudition);

  @Nullable
  public HintAuditionViewModel getHintAudition() {
    return mHintAudition;
  }

  @NonNull
  public static HintAuditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, which stays null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HintAuditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false supplies only layout parameters. With true, the hint
    // is also added to root.
    return ViewDataBinding.<HintAuditionBinding>inflateInternal(inflater, R.layout.item_hint_audition, root, attachToRoot, component);
  }

  @NonNull
  public static HintAuditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HintAuditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the hint's top-level layout parameters apply only once it is
    // attached.
    return ViewDataBinding.<HintAuditionBinding>inflateInternal(inflater, R.layout.item_hint_audition, null, false, component);
  }

  public static HintAuditionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HintAuditionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's tree came from item_hint_audition.
    return (HintAuditionBinding)bind(component, view, R.layout.item_hint_audition);
  }
}
