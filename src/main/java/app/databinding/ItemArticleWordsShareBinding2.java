/*
 * Gives the layout item_article_words_share_modelb a typed holder for its nineteen named views and
 * one bindable NoteShareViewModel. The views are a Guideline, five ImageViews, a
 * MaterialProgressBar, a ConstraintLayout container, four TextViews, three SerifRegularTextViews
 * and four plain views. An inflate overload builds the tree from the layout, and a bind overload
 * wraps one that was already built. Overloads without a component argument forward to the ones
 * that take the default binding component. The constructor stores each view, and setItem, which a
 * subclass implements, supplies the model that getItem returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;
import app.share2.NoteShareViewModel;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class ItemArticleWordsShareBinding2 extends ViewDataBinding {
  
  /**
   * A ConstraintLayout Guideline, used as an anchor for constraints; it draws nothing itself.
   */
  @androidx.annotation.NonNull
  public final Guideline guideline;
  
  @androidx.annotation.NonNull
  public final ImageView imageView1;
  
  @androidx.annotation.NonNull
  public final ImageView imageView2;
  
  @androidx.annotation.NonNull
  public final ImageView imageView3;
  
  @androidx.annotation.NonNull
  public final ImageView imageView4;
  
  @androidx.annotation.NonNull
  public final ImageView imageView5;
  
  @androidx.annotation.NonNull
  public final MaterialProgressBar progressBar;
  
  @androidx.annotation.NonNull
  public final ConstraintLayout container;
  
  @androidx.annotation.NonNull
  public final TextView textView1;
  
  @androidx.annotation.NonNull
  public final SerifRegularTextView serifTextView1;
  
  @androidx.annotation.NonNull
  public final SerifRegularTextView serifTextView2;
  
  @androidx.annotation.NonNull
  public final TextView textView2;
  
  @androidx.annotation.NonNull
  public final TextView textView3;
  
  @androidx.annotation.NonNull
  public final TextView textView4;
  
  @androidx.annotation.NonNull
  public final SerifRegularTextView serifTextView3;
  
  @androidx.annotation.NonNull
  public final View view1;
  
  @androidx.annotation.NonNull
  public final View view2;
  
  @androidx.annotation.NonNull
  public final View view3;
  
  @androidx.annotation.NonNull
  public final View view4;
  
  /**
   * Null until a model is stored through setItem or by writing the public field.
   */
  @Bindable
  public NoteShareViewModel mItem;

  /**
   * The arguments arrive in the order the fields are declared, and each is stored in the final
   * field of the same name. Reordering the parameters without matching every caller would swap
   * views of the same type without any compile error, for example two TextViews or two ImageViews.
   */
  public ItemArticleWordsShareBinding2(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline, ImageView imageView1, ImageView imageView2,
      ImageView imageView3, ImageView imageView4, ImageView imageView5,
      MaterialProgressBar progressBar, ConstraintLayout container, TextView textView1,
      SerifRegularTextView serifTextView1, SerifRegularTextView serifTextView2, TextView textView2,
      TextView textView3, TextView textView4, SerifRegularTextView serifTextView3, View view1,
      View view2, View view3, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.progressBar = progressBar;
    this.container = container;
    this.textView1 = textView1;
    this.serifTextView1 = serifTextView1;
    this.serifTextView2 = serifTextView2;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.serifTextView3 = serifTextView3;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  public abstract void setItem(@androidx.annotation.Nullable NoteShareViewModel Item);

  @androidx.annotation.Nullable
  public NoteShareViewModel getItem() {
    return mItem;
  }

  @androidx.annotation.NonNull
  public static ItemArticleWordsShareBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root. With false, root only supplies layout
    // parameters, and a null root supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ItemArticleWordsShareBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static ItemArticleWordsShareBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // The layout id here, item_article_words_share_modelb, is the same one the other inflate and
    // bind overloads name; both must change together if the layout changes.
    return ViewDataBinding.<ItemArticleWordsShareBinding2>inflateInternal(inflater, R.layout.item_article_words_share_modelb, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static ItemArticleWordsShareBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // A null parent and false leave the tree detached.
    return ViewDataBinding.<ItemArticleWordsShareBinding2>inflateInternal(inflater, R.layout.item_article_words_share_modelb, null, false, component);
  }

  public static ItemArticleWordsShareBinding2 bind(@androidx.annotation.NonNull View view) {
    // view must be the root of an item_article_words_share_modelb tree, since the overload below
    // casts the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleWordsShareBinding2 bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // A view from a different layout yields a binding of a different type, and this cast then
    // fails at run time.
    return (ItemArticleWordsShareBinding2)bind(component, view, R.layout.item_article_words_share_modelb);
  }
}
