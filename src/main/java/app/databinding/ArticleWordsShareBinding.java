/*
 * Ties the views of the item_article_words_share_modelc layout to a nullable
 * ArticleWordsShareViewModel through the AndroidX ViewDataBinding base class. The constructor
 * stores one final reference per view, the viewModel field holds the bound model, and a concrete
 * subclass supplies setViewModel. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout resource, so a
 * change to that resource id has to be made at all three call sites. Overloads without a component
 * argument fill it from DataBindingUtil.getDefaultComponent() and pass it on unchanged.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.share2.ArticleWordsShareViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Abstract, so instances come only from the static factories or from a subclass; each public final
 * view field is assigned exactly once, in the constructor, and never changes afterwards.
 */
public abstract class ArticleWordsShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView cornerImage;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final SerifRegularTextView footerText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final SerifRegularTextView wordsTextPrimary;

  @NonNull
  public final SerifRegularTextView wordsTextSecondary;

  /**
   * Public and not final, so it can be read directly; getViewModel returns it as is, which is null
   * until something assigns it.
   */
  @Bindable
  public ArticleWordsShareViewModel viewModel;

  /**
   * Parameters arrive in a different order from the field declarations, so callers must follow
   * this list and not the fields; with seven ImageView and several TextView parameters, swapping
   * two of the same type still compiles but wires the wrong view to a field.
   */
  public ArticleWordsShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ImageView avatarImage, ImageView qrImage, ImageView shareIcon,
      ImageView logoImage, ImageView backgroundImage, ImageView cornerImage,
      MaterialProgressBar progressBar, ConstraintLayout rootLayout, TextView titleText,
      SerifRegularTextView wordsTextPrimary, SerifRegularTextView wordsTextSecondary,
      TextView dateText, TextView authorText, TextView countText,
      SerifRegularTextView footerText, View topDivider, ImageView badgeImage,
      View bottomDivider) {
    // _localFieldCount goes straight to ViewDataBinding together with the component and root; Java
    // requires this call before any field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.avatarImage = avatarImage;
    this.qrImage = qrImage;
    this.shareIcon = shareIcon;
    this.logoImage = logoImage;
    this.backgroundImage = backgroundImage;
    this.cornerImage = cornerImage;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.wordsTextPrimary = wordsTextPrimary;
    this.wordsTextSecondary = wordsTextSecondary;
    this.dateText = dateText;
    this.authorText = authorText;
    this.countText = countText;
    this.footerText = footerText;
    this.topDivider = topDivider;
    this.badgeImage = badgeImage;
    this.bottomDivider = bottomDivider;
  }

  /**
   * Abstract, so the concrete subclass decides how a model, or null as the annotation allows, is
   * stored in viewModel and applied to the views.
   */
  public abstract void setViewModel(@Nullable ArticleWordsShareViewModel viewModel);

  @Nullable
  public ArticleWordsShareViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ArticleWordsShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches inflateInternal through the two-argument overload with a null parent and
    // attachToRoot false, so the returned binding's root view is detached and the caller must add
    // it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArticleWordsShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Following LayoutInflater rules, a non-null root supplies layout params for the inflated
    // view, and attachToRoot true also adds the view to that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArticleWordsShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArticleWordsShareBinding>inflateInternal(inflater, R.layout.item_article_words_share_modelc, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ArticleWordsShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ArticleWordsShareBinding>inflateInternal(inflater, R.layout.item_article_words_share_modelc, null, false, component);
  }

  public static ArticleWordsShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleWordsShareBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type; the cast throws ClassCastException if the
    // binding it yields for this view is of another class.
    return (ArticleWordsShareBinding)bind(component, view, R.layout.item_article_words_share_modelc);
  }
}
