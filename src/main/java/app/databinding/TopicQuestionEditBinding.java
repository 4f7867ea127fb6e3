/*
 * Connects the include_topic_question_edit layout to a nullable TopicQuestionEditViewModel by
 * holding final references to its views: an anonymous checkbox, a title editor and its container,
 * four icons, six labels, several LinearLayout containers, a ConstraintLayout Group, a divider and
 * a RecordWaveView. The constructor assigns every view exactly once, a concrete subclass
 * implements setViewModel, and getViewModel returns the public field. Each inflate or bind
 * overload that omits a component passes DataBindingUtil.getDefaultComponent(), so all paths reach
 * ViewDataBinding with this one layout resource.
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

import app.viewmodel2.TopicQuestionEditViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.LongConstraintLayout;
import com.elrelor.android.newFramework.widget.RecordWaveView;

/**
 * Abstract; instances come from the static factories or a subclass, and every view field is fixed
 * once the constructor returns.
 */
public abstract class TopicQuestionEditBinding extends ViewDataBinding {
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
   * Views referenced by this ConstraintLayout Group follow its visibility, so one change to
   * optionGroup affects all of them.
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
   * Not final; getViewModel returns it directly, null until a model is set.
   */
  @Bindable
  public TopicQuestionEditViewModel viewModel;

  /**
   * Parameter order is not the field order, and several parameters share a type, for example
   * iconFirst to iconFourth, labelFirst to labelSixth, or rootLayout then bottomLayout, so callers
   * must match this list exactly or views land in the wrong fields without a compile error.
   */
  public TopicQuestionEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox anonymousCheck, LongConstraintLayout contentLayout, ConstraintLayout rootLayout,
      EditText titleEdit, FrameLayout editContainer, Group optionGroup, ImageView iconFirst,
      ImageView iconSecond, ImageView iconThird, ImageView iconFourth, LinearLayout leftContainer,
      LinearLayout rightContainer, ConstraintLayout bottomLayout, LinearLayout toolbarLeft,
      LinearLayout toolbarRight, TextView labelFirst, TextView labelSecond, TextView labelThird,
      TextView labelFourth, TextView labelFifth, TextView labelSixth, View divider,
      RecordWaveView waveView) {
    // The component, root view and local field count go to ViewDataBinding before the view fields
    // are assigned, as Java requires.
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
   * A concrete subclass decides how the model, or null as allowed, is kept in viewModel and shown.
   */
  public abstract void setViewModel(@Nullable TopicQuestionEditViewModel viewModel);

  @Nullable
  public TopicQuestionEditViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static TopicQuestionEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopicQuestionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopicQuestionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lends layout params to the inflated view; attachToRoot true also adds the
    // view to that root, as LayoutInflater does.
    return ViewDataBinding.<TopicQuestionEditBinding>inflateInternal(inflater, R.layout.include_topic_question_edit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TopicQuestionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the caller receives a detached view and must place
    // it.
    return ViewDataBinding.<TopicQuestionEditBinding>inflateInternal(inflater, R.layout.include_topic_question_edit, null, false, component);
  }

  public static TopicQuestionEditBinding bind(@NonNull View view) {
    // Forwards to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopicQuestionEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding ViewDataBinding yields for this view is of another
    // class.
    return (TopicQuestionEditBinding)bind(component, view, R.layout.include_topic_question_edit);
  }
}
