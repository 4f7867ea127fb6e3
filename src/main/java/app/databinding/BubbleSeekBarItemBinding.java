/*
 * Connects the item_bubble_seekbar layout, whose only exposed view is a BubbleSeekBar, to a
 * MediaPlayerBarViewModel. A caller inflates or binds the layout through the static factories,
 * hands the model to setSeekBarModel and reads it back with getSeekBarModel, while the seekBar
 * field gives direct access to the widget.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.xw.repo.BubbleSeekBar;

import app.viewmodel4.MediaPlayerBarViewModel;

public abstract class BubbleSeekBarItemBinding extends ViewDataBinding {
  @NonNull
  public final BubbleSeekBar seekBar;

  /**
   * Public and null until assigned, so getSeekBarModel can return null before any model is set.
   */
  @Bindable
  public MediaPlayerBarViewModel mSeekBarModel;

  public BubbleSeekBarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BubbleSeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
  }

  /**
   * The concrete subclass supplies the body; null is an accepted argument.
   */
  public abstract void setSeekBarModel(@Nullable MediaPlayerBarViewModel seekBarModel);

  @Nullable
  public MediaPlayerBarViewModel getSeekBarModel() {
    return mSeekBarModel;
  }

  @NonNull
  public static BubbleSeekBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component-taking overload with the default component, which then calls
    // inflateInternal with a null parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BubbleSeekBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BubbleSeekBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload that takes a parent reaches this form; when attachToRoot is true, the
    // view is added to root right away.
    return androidx.databinding.ViewDataBinding.<BubbleSeekBarItemBinding>inflateInternal(inflater, R.layout.item_bubble_seekbar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BubbleSeekBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<BubbleSeekBarItemBinding>inflateInternal(inflater, R.layout.item_bubble_seekbar, null, false, component);
  }

  public static BubbleSeekBarItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BubbleSeekBarItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view; the cast expects that view to come from item_bubble_seekbar.
    return (BubbleSeekBarItemBinding)bind(component, view, R.layout.item_bubble_seekbar);
  }
}
