/*
 * Connects the item_article_words_share_modela layout to an ArticleShareViewModel. It exposes
 * eighteen of its views as final fields fixed at construction, from the edge and corner images and
 * progress bar to the serif text fields and dividers. Instances come from the static factories:
 * inflate builds a new tree and bind adopts an existing one. The shorter overloads pass
 * DataBindingUtil's default component to the deprecated ones that take it explicitly. The model is
 * supplied through the abstract setData and read back through getData.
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

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

import app.share2.ArticleShareViewModel;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class ItemArticleWordsShareBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Guideline is not drawn; it only serves as an anchor that other views in the
   * layout can be constrained to.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final ImageView imageBottom;

  @NonNull
  public final ImageView imageCorner;

  @NonNull
  public final MaterialProgressBar progress;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView textName;

  @NonNull
  public final SerifRegularTextView textDesc;

  @NonNull
  public final SerifRegularTextView textDesc2;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textAuthor;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final SerifRegularTextView textWords;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  /**
   * Public and mutable, so assigning it directly changes what getData returns without going
   * through setData.
   */
  @Bindable
  public ArticleShareViewModel mData;

  /**
   * Views are matched to fields purely by position. Several neighbours share a type, such as the
   * five ImageViews or the three divider Views, so a reordered argument list would still compile
   * but wire the wrong view into a field.
   */
  public ItemArticleWordsShareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline, ImageView imageLeft, ImageView imageRight,
      ImageView imageTop, ImageView imageBottom, ImageView imageCorner,
      MaterialProgressBar progress, ConstraintLayout containerLayout, TextView textName,
      SerifRegularTextView textDesc, SerifRegularTextView textDesc2, TextView textCount,
      TextView textAuthor, TextView textTime, SerifRegularTextView textWords, View dividerOne,
      View dividerTwo, View dividerThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.imageTop = imageTop;
    this.imageBottom = imageBottom;
    this.imageCorner = imageCorner;
    this.progress = progress;
    this.containerLayout = containerLayout;
    this.textName = textName;
    this.textDesc = textDesc;
    this.textDesc2 = textDesc2;
    this.textCount = textCount;
    this.textAuthor = textAuthor;
    this.textTime = textTime;
    this.textWords = textWords;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
  }

  public abstract void setData(@Nullable ArticleShareViewModel data);

  @Nullable
  public ArticleShareViewModel getData() {
    return mData;
  }

  @NonNull
  public static ItemArticleWordsShareBinding inflate(@NonNull LayoutInflater inflater) {
    // DataBindingUtil.getDefaultComponent() is typed as a component object, so this resolves to
    // the (inflater, component) overload and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemArticleWordsShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArticleWordsShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemArticleWordsShareBinding>inflateInternal(inflater, R.layout.item_article_words_share_modela, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemArticleWordsShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attachToRoot false leaves the inflated root detached, so the caller
    // must add getRoot() to a parent itself.
    return ViewDataBinding.<ItemArticleWordsShareBinding>inflateInternal(inflater, R.layout.item_article_words_share_modela, null, false, component);
  }

  public static ItemArticleWordsShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleWordsShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemArticleWordsShareBinding)bind(component, view, R.layout.item_article_words_share_modela);
  }
}
