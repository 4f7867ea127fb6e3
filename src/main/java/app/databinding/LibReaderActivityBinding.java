/*
 * Holds references to the views of the activity_lib_reader screen and a LibReaderPresenter slot
 * for its model. It keeps twenty-four views: the app bar and top frame, a blur view and blur
 * target, a percent layout, cover, back and more images, several panel and bar layouts, a loading
 * frame with a progress bar, a triangle view, title and page texts, and the content frame. Like
 * the item bindings, it can be built by inflating the layout through inflateView or by wrapping an
 * existing view through bindView, with the default binding component unless one is passed. The
 * presenter is set through the abstract setReaderInfo and read through getReaderInfo.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel3.LibReaderPresenter;

import com.google.android.material.appbar.AppBarLayout;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.TwoTriangleView;
import com.elrelor.android.skinviews.SkinnableImageView;
import com.zhy.android.percent.support.PercentFrameLayout;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class LibReaderActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * This class only stores the BlurView and, further down, the BlurTarget from the same library;
   * it sets up no link between the two.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final PercentFrameLayout percentLayout;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SkinnableImageView coverImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final LinearLayout pageLayout;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final FrameLayout loadingFrame;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final BlurTarget blurTarget;

  @NonNull
  public final TwoTriangleView triangleView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView pageText;

  @NonNull
  public final FrameLayout contentFrame;

  @Bindable
  public LibReaderPresenter mReaderInfo;

  /**
   * Takes the twenty-four views in the order the fields are declared. Many arguments share a type
   * (eight are LinearLayouts), so swapping two of them would still compile but would point the
   * fields at the wrong views.
   */
  public LibReaderActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, BlurView blurView, FrameLayout topFrame, PercentFrameLayout percentLayout,
      View divider, SkinnableImageView coverImage, ImageView backImage, ImageView moreImage,
      LinearLayout toolbarLayout, LinearLayout bottomLayout, LinearLayout leftPanel,
      LinearLayout rightPanel, LinearLayout pageLayout, LinearLayout textLayout,
      LinearLayout menuLayout, LinearLayout progressLayout, FrameLayout loadingFrame,
      MaterialProgressBar progressBar, LinearLayout statusLayout, BlurTarget blurTarget,
      TwoTriangleView triangleView, TextView titleText, TextView pageText, FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.blurView = blurView;
    this.topFrame = topFrame;
    this.percentLayout = percentLayout;
    this.divider = divider;
    this.coverImage = coverImage;
    this.backImage = backImage;
    this.moreImage = moreImage;
    this.toolbarLayout = toolbarLayout;
    this.bottomLayout = bottomLayout;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.pageLayout = pageLayout;
    this.textLayout = textLayout;
    this.menuLayout = menuLayout;
    this.progressLayout = progressLayout;
    this.loadingFrame = loadingFrame;
    this.progressBar = progressBar;
    this.statusLayout = statusLayout;
    this.blurTarget = blurTarget;
    this.triangleView = triangleView;
    this.titleText = titleText;
    this.pageText = pageText;
    this.contentFrame = contentFrame;
  }

  /**
   * Abstract here. getReaderInfo reads mReaderInfo, so a subclass that does not store the value
   * there leaves the getter returning null.
   */
  public abstract void setReaderInfo(@Nullable LibReaderPresenter readerInfo);

  @Nullable
  public LibReaderPresenter getReaderInfo() {
    return mReaderInfo;
  }

  @NonNull
  public static LibReaderActivityBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so an activity using this overload must hand getRoot() to
    // setContentView itself.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LibReaderActivityBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LibReaderActivityBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Passes activity_lib_reader with the caller's parent, attach flag and component, which may be
    // null, to inflateInternal.
    return ViewDataBinding.<LibReaderActivityBinding>inflateInternal(inflater, R.layout.activity_lib_reader, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LibReaderActivityBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<LibReaderActivityBinding>inflateInternal(inflater, R.layout.activity_lib_reader, null, false, bindingComponent);
  }

  public static LibReaderActivityBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibReaderActivityBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Expects a view that was inflated from activity_lib_reader; the cast relies on bind returning
    // this binding type for that layout.
    return (LibReaderActivityBinding)bind(bindingComponent, view, R.layout.activity_lib_reader);
  }
}
