/*
 * Gives direct field access to thirteen child views of the item_search_lib_article layout (four
 * images, three linear layouts and six text views) and to the SearchLibArticleItem bound to them.
 * A subclass implements setArticle and fills these views from the item. This class only stores the
 * view references passed to its constructor. It also provides the static inflate and bind entry
 * points, which all use the item_search_lib_article layout id and fall back to the default binding
 * component when none is supplied.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import search.item.SearchLibArticleItem;

import com.elrelor.android.R;

public abstract class SearchLibArticleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final LinearLayout authorLayout;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final LinearLayout viewLayout;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView viewText;

  /**
   * Null until setArticle runs on the concrete binding; getArticle returns this field as it is.
   */
  @Bindable
  public SearchLibArticleItem mArticle;

  /**
   * The view arguments arrive already resolved from the inflated hierarchy, and each is stored
   * once in a final field, so these references stay fixed for the life of the binding.
   */
  public SearchLibArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, ImageView commentImage, ImageView coverImage, ImageView likeImage,
      LinearLayout authorLayout, LinearLayout statsLayout, LinearLayout viewLayout,
      TextView authorText, TextView commentText, TextView dateText, TextView likeText,
      TextView titleText, TextView viewText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.commentImage = commentImage;
    this.coverImage = coverImage;
    this.likeImage = likeImage;
    this.authorLayout = authorLayout;
    this.statsLayout = statsLayout;
    this.viewLayout = viewLayout;
    this.authorText = authorText;
    this.commentText = commentText;
    this.dateText = dateText;
    this.likeText = likeText;
    this.titleText = titleText;
    this.viewText = viewText;
  }

  public abstract void setArticle(@Nullable SearchLibArticleItem article);

  @Nullable
  public SearchLibArticleItem getArticle() {
    return mArticle;
  }

  @NonNull
  public static SearchLibArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is detached and has no layout params from
    // a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchLibArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root may be null, in which case there is no parent to attach to and the view comes back
    // detached whatever attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchLibArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchLibArticleBinding>inflateInternal(inflater, R.layout.item_search_lib_article, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SearchLibArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object
      component) {
    // Behaves like the four-argument overload called with a null parent and attachToRoot false.
    return ViewDataBinding.<SearchLibArticleBinding>inflateInternal(inflater, R.layout.item_search_lib_article, null, false, component);
  }

  @Deprecated
  public static SearchLibArticleBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchLibArticleBinding)bind(component, view, R.layout.item_search_lib_article);
  }

  /**
   * Expects a view inflated from item_search_lib_article, because the binding is resolved against
   * that layout id.
   */
  public static SearchLibArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
