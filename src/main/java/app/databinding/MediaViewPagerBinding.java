/*
 * Wraps the include_viewpager2_media layout, exposing its ViewPager2 and a MediaPagerViewModel
 * slot. A binding comes from inflateView, which inflates the layout under an optional parent, or
 * from bindView on an existing view. Overloads that take no binding component pass
 * DataBindingUtil's default and delegate to the ones marked deprecated. The model is set through
 * the abstract setMediaItem and read through getMediaItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.viewmodel2.MediaPagerViewModel;

import com.elrelor.android.R;

public abstract class MediaViewPagerBinding extends ViewDataBinding {
  /**
   * A ViewPager2 shows pages only once it has an adapter, and this binding does not set one, so
   * that is left to whoever holds the binding.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  public MediaPagerViewModel mMediaItem;

  public MediaViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  public abstract void setMediaItem(@Nullable MediaPagerViewModel mediaItem);

  @Nullable
  public MediaPagerViewModel getMediaItem() {
    // Returns the public field as stored, so it is null until a model has been assigned.
    return mMediaItem;
  }

  @NonNull
  public static MediaViewPagerBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MediaViewPagerBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MediaViewPagerBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated layout is added to root; with false it is returned
    // unattached, and root is used only for layout parameters.
    return ViewDataBinding.<MediaViewPagerBinding>inflateInternal(inflater, R.layout.include_viewpager2_media, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static MediaViewPagerBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<MediaViewPagerBinding>inflateInternal(inflater, R.layout.include_viewpager2_media, null, false, bindingComponent);
  }

  public static MediaViewPagerBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaViewPagerBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only when bind recognises the given view as an inflated
    // include_viewpager2_media layout.
    return (MediaViewPagerBinding)bind(bindingComponent, view, R.layout.include_viewpager2_media);
  }
}
