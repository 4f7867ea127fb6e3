/*
 * Binds the include_question_edit layout to a nullable QuestionEditViewModel, keeping final
 * references to its 23 views: an anonymous checkbox, a title editor and edit container, four
 * icons, six labels, left, right and toolbar containers, a ConstraintLayout Group, a divider and a
 * RecordWaveView. The constructor assigns each view once, setViewModel is left to a concrete
 * subclass, and getViewModel reads the public field back. Every inflate and bind overload without
 * a component fills in DataBindingUtil.getDefaultComponent() and ends in ViewDataBinding with the
 * same layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.QuestionEditViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.LongConstraintLayout;
import com.elrelor.android.newFramework.widget.RecordWaveView;

/**
 * Abstract, so instances come from the static factories or a subclass; the view fields are final
 * and set only by the constructor.
 */
public abstract class QuestionEditBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox anonymousCheck;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LongConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout editContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconFourth;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final TextView labelFifth;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextView labelFourth;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final TextView labelSixth;

  @NonNull
  public final TextView labelThird;

  @NonNull
  public final LinearLayout leftContainer;

  /**
   * A ConstraintLayout Group applies visibility changes to the views it references, so hiding
   * optionGroup can hide several views at once.
   */
  @NonNull
  public final Group optionGroup;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final LinearLayout toolbarLeft;

  @NonNull
  public final LinearLayout toolbarRight;

  @NonNull
  public final RecordWaveView waveView;

  /**
   * Public and mutable; null until a model is assigned.
   */
  @Bindable
  public QuestionEditViewModel viewModel;

  /**
   * Many parameters share a type, such as four ImageView, six TextView, four LinearLayout and the
   * two ConstraintLayout values rootLayout and bottomLayout, and their order differs from the
   * field order, so a swap compiles but binds the wrong view to a field.
   */
  public QuestionEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox anonymousCheck, LongConstraintLayout contentLayout, ConstraintLayout rootLayout,
      EditText titleEdit, FrameLayout editContainer, Group optionGroup, ImageView iconFirst,
      ImageView iconSecond, ImageView iconThird, ImageView iconFourth, LinearLayout leftContainer,
      LinearLayout rightContainer, ConstraintLayout bottomLayout, LinearLayout toolbarLeft,
      LinearLayout toolbarRight, TextView labelFirst, TextView labelSecond, TextView labelThird,
      TextView labelFourth, TextView labelFifth, TextView labelSixth, View divider,
      RecordWaveView waveView) {
    // ViewDataBinding receives the component, root and local field count first; Java allows no
    // field assignment before this call.
    super(_bindingComponent, _root, _localFieldCount);
    this.anonymousCheck = anonymousCheck;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.titleEdit = titleEdit;
    this.editContainer = editContainer;
    this.optionGroup = optionGroup;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.bottomLayout = bottomLayout;
    this.toolbarLeft = toolbarLeft;
    this.toolbarRight = toolbarRight;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.labelFourth = labelFourth;
    this.labelFifth = labelFifth;
    this.labelSixth = labelSixth;
    this.divider = divider;
    this.waveView = waveView;
  }

  /**
   * Abstract; a concrete subclass stores the model, or null, and applies it to the views.
   */
  public abstract void setViewModel(@Nullable QuestionEditViewModel viewModel);

  @Nullable
  public QuestionEditViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static QuestionEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuestionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Following LayoutInflater rules, a non-null root supplies layout params, and attachToRoot
    // true also adds the inflated view to it.
    return ViewDataBinding.<QuestionEditBinding>inflateInternal(inflater, R.layout.include_question_edit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuestionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated view is returned detached.
    return ViewDataBinding.<QuestionEditBinding>inflateInternal(inflater, R.layout.include_question_edit, null, false, component);
  }

  public static QuestionEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned for this view is of another
    // class.
    return (QuestionEditBinding)bind(component, view, R.layout.include_question_edit);
  }
}
