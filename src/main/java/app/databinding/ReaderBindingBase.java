/*
 * Declares the binding type for the activity_reader layout. It holds final references to the
 * reader screen's views and the bound ArticleReaderViewModel, and offers static inflate and bind
 * factories that go through ViewDataBinding with that layout id. A concrete subclass supplies
 * setViewModel; the constructor only stores the views it is given and passes the observable-slot
 * count on to ViewDataBinding.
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

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.TwoTriangleView;
import com.elrelor.android.skinviews.SkinnableImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.zhy.android.percent.support.PercentFrameLayout;

import app.viewmodel3.ArticleReaderViewModel;
import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Views of activity_reader that ArticleReaderViewModel and ReaderActivity reach, plus the bound
 * ArticleReaderViewModel.
 */
public abstract class ReaderBindingBase extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so it refers to a view from a single
   * inflation for the life of this binding.
   */
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final BlurView blurView;
  @NonNull
  public final FrameLayout popupContainer;
  @NonNull
  public final PercentFrameLayout loadingView;
  @NonNull
  public final View keyboardCover;
  @NonNull
  public final SkinnableImageView popupImage;
  @NonNull
  public final ImageView popupCloseView;
  @NonNull
  public final ImageView tipCloseView;
  @NonNull
  public final LinearLayout bottomContainer;
  @NonNull
  public final LinearLayout overlayContainer;
  @NonNull
  public final LinearLayout courseContainer;
  @NonNull
  public final LinearLayout bubbleView;
  @NonNull
  public final LinearLayout priceTipLayout;
  @NonNull
  public final LinearLayout limitBuyLayout;
  @NonNull
  public final LinearLayout headerContainer;
  @NonNull
  public final LinearLayout partContainer;
  @NonNull
  public final FrameLayout topContainer;
  @NonNull
  public final MaterialProgressBar progressBar;
  @NonNull
  public final LinearLayout titleContainer;
  @NonNull
  public final BlurTarget blurTarget;
  @NonNull
  public final TwoTriangleView upTriangle;
  @NonNull
  public final TextView limitBuyText;
  @NonNull
  public final TextView tipText;
  @NonNull
  public final TextView highlightText;
  @NonNull
  public final TextView bubbleTextView;
  @NonNull
  public final FrameLayout bubbleLayout;

  @Bindable
  public ArticleReaderViewModel viewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots a subclass will register. The
   * view arguments are stored exactly as given, in this parameter order.
   */
  public ReaderBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, BlurView blurView, FrameLayout popupContainer,
      PercentFrameLayout loadingView, View keyboardCover, SkinnableImageView popupImage,
      ImageView popupCloseView, ImageView tipCloseView, LinearLayout bottomContainer,
      LinearLayout overlayContainer, LinearLayout courseContainer, LinearLayout bubbleView,
      LinearLayout priceTipLayout, LinearLayout limitBuyLayout, LinearLayout headerContainer,
      LinearLayout partContainer, FrameLayout topContainer, MaterialProgressBar progressBar,
      LinearLayout titleContainer, BlurTarget blurTarget, TwoTriangleView upTriangle,
      TextView limitBuyText, TextView tipText, TextView highlightText, TextView bubbleTextView,
      FrameLayout bubbleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.blurView = blurView;
    this.popupContainer = popupContainer;
    this.loadingView = loadingView;
    this.keyboardCover = keyboardCover;
    this.popupImage = popupImage;
    this.popupCloseView = popupCloseView;
    this.tipCloseView = tipCloseView;
    this.bottomContainer = bottomContainer;
    this.overlayContainer = overlayContainer;
    this.courseContainer = courseContainer;
    this.bubbleView = bubbleView;
    this.priceTipLayout = priceTipLayout;
    this.limitBuyLayout = limitBuyLayout;
    this.headerContainer = headerContainer;
    this.partContainer = partContainer;
    this.topContainer = topContainer;
    this.progressBar = progressBar;
    this.titleContainer = titleContainer;
    this.blurTarget = blurTarget;
    this.upTriangle = upTriangle;
    this.limitBuyText = limitBuyText;
    this.tipText = tipText;
    this.highlightText = highlightText;
    this.bubbleTextView = bubbleTextView;
    this.bubbleLayout = bubbleLayout;
  }

  public abstract void setViewModel(@Nullable ArticleReaderViewModel viewModel);

  @Nullable
  public ArticleReaderViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ReaderBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil. With attachToRoot true the
    // inflated tree is added to root; with false, root only supplies layout parameters for the new
    // root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReaderBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_reader and returns its binding. The cast to
    // ReaderBindingBase holds only if that layout's binding class extends this one.
    return ViewDataBinding.<ReaderBindingBase>inflateInternal(inflater, R.layout.activity_reader, root, attachToRoot, component);
  }

  @NonNull
  public static ReaderBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The new root therefore gets no layout
    // parameters from a container until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReaderBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ReaderBindingBase>inflateInternal(inflater, R.layout.activity_reader, null, false, component);
  }

  public static ReaderBindingBase bind(@NonNull View view) {
    // Binds an already inflated activity_reader view instead of inflating a new one, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaderBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from activity_reader, the layout id
    // passed along here.
    return (ReaderBindingBase) bind(component, view, R.layout.activity_reader);
  }
}
