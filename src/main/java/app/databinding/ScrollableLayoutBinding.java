/*
 * Connects the include_sw_scrollable_layout resource to a ScrollableViewModel. The class name and
 * the layout name differ, so searches for the layout should use the resource name seen in the
 * factories. It exposes thirty-seven views as final fields, including header, footer, empty,
 * loading and error frames and a row of images such as back, share, collect, download and more. It
 * also holds a SwipeRefreshLayout, a ScrollableLayout container, a shadow layout and four text
 * views. Every handle is set once in the constructor. The model goes in through setData and out
 * through getData, and the static inflate and bind overloads create or adopt the tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.shadowlayout.ShadowLayout;
import com.elrelor.android.skinviews.SkinnableImageView;
import com.zhy.android.percent.support.PercentFrameLayout;

import app.viewmodel2.ScrollableViewModel;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import ru.noties.scrollable.ScrollableLayout;

public abstract class ScrollableLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayoutTop;

  @NonNull
  public final ConstraintLayout constraintLayoutBottom;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final FrameLayout frameHeader;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final FrameLayout frameFooter;

  @NonNull
  public final PercentFrameLayout percentFrame;

  @NonNull
  public final FrameLayout frameAd;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final LinearLayout linearMiddle;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final FrameLayout frameEmpty;

  @NonNull
  public final FrameLayout frameLoading;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final SkinnableImageView skinImage;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final ImageView imageCollect;

  @NonNull
  public final ImageView imageDownload;

  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final LinearLayout linearAction;

  @NonNull
  public final LinearLayout linearExtra;

  @NonNull
  public final MaterialProgressBar progressLoading;

  @NonNull
  public final FrameLayout frameError;

  @NonNull
  public final ScrollableLayout scrollableContainer;

  @NonNull
  public final LinearLayout linearHeader;

  @NonNull
  public final ShadowLayout shadowContainer;

  @NonNull
  public final FrameLayout frameBody;

  /**
   * SwipeRefreshLayout keeps showing its refresh indicator until setRefreshing(false) is called,
   * so code that starts a refresh through this handle must also end it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout linearFooter;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textAction;

  /**
   * Read by getData; writing it directly bypasses setData and so skips whatever the concrete
   * subclass does there.
   */
  @Bindable
  public ScrollableViewModel mData;

  /**
   * The thirty-seven view arguments are assigned to fields strictly by position. Ten FrameLayouts,
   * eight ImageViews, seven LinearLayouts and four TextViews share types, so a swapped pair still
   * compiles but points a field at the wrong view.
   */
  public ScrollableLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutTop, ConstraintLayout constraintLayoutBottom,
      FrameLayout frameContainer, FrameLayout frameHeader, FrameLayout frameContent,
      FrameLayout frameFooter, PercentFrameLayout percentFrame, FrameLayout frameAd,
      LinearLayout linearTop, LinearLayout linearMiddle, LinearLayout linearBottom,
      FrameLayout frameEmpty, FrameLayout frameLoading, ImageView imageBack,
      SkinnableImageView skinImage, ImageView imageShare, ImageView imageCollect,
      ImageView imageDownload, ImageView imageMore, ImageView imageCover, ImageView imageIcon,
      ImageView imageBadge, LinearLayout linearAction, LinearLayout linearExtra,
      MaterialProgressBar progressLoading, FrameLayout frameError,
      ScrollableLayout scrollableContainer, LinearLayout linearHeader, ShadowLayout shadowContainer,
      FrameLayout frameBody, SwipeRefreshLayout swipeRefresh, LinearLayout linearFooter,
      FrameLayout frameTop, TextView textTitle, TextView textSubtitle, TextView textCount,
      TextView textAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutTop = constraintLayoutTop;
    this.constraintLayoutBottom = constraintLayoutBottom;
    this.frameContainer = frameContainer;
    this.frameHeader = frameHeader;
    this.frameContent = frameContent;
    this.frameFooter = frameFooter;
    this.percentFrame = percentFrame;
    this.frameAd = frameAd;
    this.linearTop = linearTop;
    this.linearMiddle = linearMiddle;
    this.linearBottom = linearBottom;
    this.frameEmpty = frameEmpty;
    this.frameLoading = frameLoading;
    this.imageBack = imageBack;
    this.skinImage = skinImage;
    this.imageShare = imageShare;
    this.imageCollect = imageCollect;
    this.imageDownload = imageDownload;
    this.imageMore = imageMore;
    this.imageCover = imageCover;
    this.imageIcon = imageIcon;
    this.imageBadge = imageBadge;
    this.linearAction = linearAction;
    this.linearExtra = linearExtra;
    this.progressLoading = progressLoading;
    this.frameError = frameError;
    this.scrollableContainer = scrollableContainer;
    this.linearHeader = linearHeader;
    this.shadowContainer = shadowContainer;
    this.frameBody = frameBody;
    this.swipeRefresh = swipeRefresh;
    this.linearFooter = linearFooter;
    this.frameTop = frameTop;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textCount = textCount;
    this.textAction = textAction;
  }

  public abstract void setData(@Nullable ScrollableViewModel data);

  @Nullable
  public ScrollableViewModel getData() {
    return mData;
  }

  @NonNull
  public static ScrollableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the (inflater, component) overload, which inflates with a null parent and no
    // attachment. The root's layout params therefore come from no parent, and the caller adds
    // getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScrollableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the caller's parent and attach flag with the default component. With a non-null
    // parent and attach false, the parent still supplies layout params but the tree is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScrollableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The shared inflation path: inflateInternal inflates include_sw_scrollable_layout and returns
    // it typed as this binding.
    return ViewDataBinding.<ScrollableLayoutBinding>inflateInternal(inflater, R.layout.include_sw_scrollable_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ScrollableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScrollableLayoutBinding>inflateInternal(inflater, R.layout.include_sw_scrollable_layout, null, false, component);
  }

  public static ScrollableLayoutBinding bind(@NonNull View view) {
    // Adopts an already inflated tree with the default component instead of creating views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScrollableLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was built from include_sw_scrollable_layout.
    return (ScrollableLayoutBinding)bind(component, view, R.layout.include_sw_scrollable_layout);
  }
}
