/*
 * Binds the item_article_words_share_modeld layout to a NoteShareViewModel2 and exposes that
 * layout's views as final fields. Callers get an instance from one of the static inflate
 * overloads, which build the view tree, or from bind, which wraps a view that already exists;
 * every overload ends in ViewDataBinding with the same layout id. The model goes in through
 * setWordsShare, whose body is in a concrete subclass, and comes back out through getWordsShare.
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
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

import app.share2.NoteShareViewModel2;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Abstract, so the static factories below return a concrete subclass instance typed as this class.
 */
public abstract class ArticleWordsShareBinding2 extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final SerifRegularTextView contentText;

  @NonNull
  public final SerifRegularTextView nameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final SerifRegularTextView footerText;

  @NonNull
  public final ImageView watermarkImage;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Public field that starts as null, so getWordsShare returns null until something assigns it.
   */
  @Bindable
  public NoteShareViewModel2 mWordsShare;

  /**
   * Receives each view already resolved from the layout and stores it in its field; the first
   * three arguments go to ViewDataBinding unchanged. Arguments are matched by position, so
   * swapping two parameters of the same type, such as the ImageViews, would still compile but
   * exchange the fields.
   */
  public ArticleWordsShareBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ImageView avatarImage, ImageView coverImage, ImageView qrImage,
      ImageView logoImage, MaterialProgressBar loadingProgress, ConstraintLayout rootLayout,
      TextView sourceText, SerifRegularTextView contentText, SerifRegularTextView nameText,
      TextView titleText, TextView dateText, TextView authorText, SerifRegularTextView footerText,
      ImageView watermarkImage, View topDivider, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.qrImage = qrImage;
    this.logoImage = logoImage;
    this.loadingProgress = loadingProgress;
    this.rootLayout = rootLayout;
    this.sourceText = sourceText;
    this.contentText = contentText;
    this.nameText = nameText;
    this.titleText = titleText;
    this.dateText = dateText;
    this.authorText = authorText;
    this.footerText = footerText;
    this.watermarkImage = watermarkImage;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  /**
   * The concrete subclass implements this; null is allowed by the annotation, so callers may clear
   * the model.
   */
  public abstract void setWordsShare(@Nullable NoteShareViewModel2 wordsShare);

  @Nullable
  public NoteShareViewModel2 getWordsShare() {
    return mWordsShare;
  }

  /**
   * Shortest path: it delegates to the two-argument overload with DataBindingUtil's default
   * component, which inflates with no parent and without attaching.
   */
  @NonNull
  public static ArticleWordsShareBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this when a parent exists: root supplies layout parameters, attachToRoot decides whether
   * the new view is added to it, and the default component is filled in.
   */
  @NonNull
  public static ArticleWordsShareBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArticleWordsShareBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All parented inflation of this layout ends here, with the resource id choosing the layout.
    return androidx.databinding.ViewDataBinding.<ArticleWordsShareBinding2>inflateInternal(inflater, R.layout.item_article_words_share_modeld, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ArticleWordsShareBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the resulting root view has no parent and the caller must add it
    // to a container.
    return androidx.databinding.ViewDataBinding.<ArticleWordsShareBinding2>inflateInternal(inflater, R.layout.item_article_words_share_modeld, null, false, component);
  }

  /**
   * For a view already inflated from item_article_words_share_modeld; uses the default component.
   */
  public static ArticleWordsShareBinding2 bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArticleWordsShareBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is an ArticleWordsShareBinding2.
    return (ArticleWordsShareBinding2)bind(component, view, R.layout.item_article_words_share_modeld);
  }
}
