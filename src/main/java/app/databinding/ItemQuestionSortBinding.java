/*
 * Binds the item_question_sort layout, which exposes a LinearLayout and three RadioButtons, to a
 * QuestionSortViewModel. Each button can be reached under two field names, one by position and one
 * by role, both set from the same constructor argument. The inflate overloads create the hierarchy
 * and the bind overloads attach to an existing one. Each short form adds the default binding
 * component before calling ViewDataBinding with R.layout.item_question_sort.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.QuestionSortViewModel;

import com.elrelor.android.R;

public abstract class ItemQuestionSortBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RadioButton optionOne;
  /** The view of optionOne, under the name RadioOptionBinding2 gives it. */
  @NonNull
  public final RadioButton defaultButton;

  @NonNull
  public final RadioButton optionThree;
  /** The view of optionThree, under the name RadioOptionBinding2 gives it. */
  @NonNull
  public final RadioButton newButton;

  @NonNull
  public final RadioButton optionTwo;
  /** The view of optionTwo, under the name RadioOptionBinding2 gives it. */
  @NonNull
  public final RadioButton hotButton;

  @Bindable
  public QuestionSortViewModel mItem;

  /**
   * The buttons arrive as optionOne, optionThree, optionTwo. All three are RadioButtons, so
   * passing them in numeric order would silently swap the second and third options, along with
   * their role names.
   */
  public ItemQuestionSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RadioButton optionOne, RadioButton optionThree,
      RadioButton optionTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.optionOne = optionOne;
    // defaultButton, newButton and hotButton are aliases for optionOne, optionThree and optionTwo
    // respectively. Checking a button through either of its names checks the same button.
    this.defaultButton = optionOne;
    this.optionThree = optionThree;
    this.newButton = optionThree;
    this.optionTwo = optionTwo;
    this.hotButton = optionTwo;
  }

  public abstract void setItem(@Nullable QuestionSortViewModel item);

  @Nullable
  public QuestionSortViewModel getItem() {
    // Returns the stored model, which is null until mItem is assigned, because the constructor
    // does not set it.
    return mItem;
  }

  @NonNull
  public static ItemQuestionSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuestionSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemQuestionSortBinding>inflateInternal(inflater, R.layout.item_question_sort, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemQuestionSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuestionSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemQuestionSortBinding>inflateInternal(inflater, R.layout.item_question_sort, root, attachToRoot, _bindingComponent);
  }

  public static ItemQuestionSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuestionSortBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ItemQuestionSortBinding)bind(_bindingComponent, view, R.layout.item_question_sort);
  }
}
