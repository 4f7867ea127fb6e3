/*
 * Binds the item_credits_change_info layout, which has two text views, to a CreditChangeViewModel.
 * Static inflate methods create the layout and bind methods wrap an existing one. Each call passes
 * this layout id to ViewDataBinding.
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

import com.elrelor.android.R;
import app.viewmodel.CreditChangeViewModel;

/**
 * The class is abstract because setCredits has no body here. Callers use the static factories.
 */
public abstract class CreditsChangeInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * The model currently shown. It is null until setCredits runs, and getCredits simply returns it.
   */
  @Bindable
  public CreditChangeViewModel mCredits;

  /**
   * title and subtitle are the two text views of the layout. Both are stored as final fields and
   * must not be null.
   */
  public CreditsChangeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
  }

  /**
   * Accepts null. The implementing subclass defines how title and subtitle update.
   */
  public abstract void setCredits(@Nullable CreditChangeViewModel credits);

  @Nullable
  public CreditChangeViewModel getCredits() {
    return mCredits;
  }

  @NonNull
  public static CreditsChangeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which is null when none was registered, in place of the
    // deprecated explicit parameter.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreditsChangeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the new view joins root. If it is false, root only provides layout
    // parameters.
    return ViewDataBinding.<CreditsChangeInfoBinding>inflateInternal(inflater, R.layout.item_credits_change_info, root, attachToRoot, component);
  }

  @NonNull
  public static CreditsChangeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreditsChangeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached with a null parent, so attaching getRoot() is the caller's job.
    return ViewDataBinding.<CreditsChangeInfoBinding>inflateInternal(inflater, R.layout.item_credits_change_info, null, false, component);
  }

  public static CreditsChangeInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreditsChangeInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view that is the top of an item_credits_change_info tree. The cast depends on that
    // match.
    return (CreditsChangeInfoBinding)bind(component, view, R.layout.item_credits_change_info);
  }
}
