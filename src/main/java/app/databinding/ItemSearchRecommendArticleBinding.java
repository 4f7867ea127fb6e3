/*
 * Binds the item_search_recommend_article layout to a SearchRecommendArticleItem in mArticle,
 * exposing cover, avatar and media icon images plus title and author text. Every static factory
 * hands R.layout.item_search_recommend_article to the base class, using the default binding
 * component unless one is passed, so inflating fresh and binding an existing view both return this
 * type. The article is then supplied through setArticle.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import search.item.SearchRecommendArticleItem;

public abstract class ItemSearchRecommendArticleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView mediaIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView author;

  @Bindable
  public SearchRecommendArticleItem mArticle;

  /**
   * The third image argument is named image but is stored in mediaIcon, so callers must pass the
   * media icon view in that position; all three image arguments are ImageViews, and only their
   * position separates them.
   */
  public ItemSearchRecommendArticleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cover, ImageView avatar, ImageView image, TextView title,
      TextView author) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.avatar = avatar;
    this.mediaIcon = image;
    this.title = title;
    this.author = author;
  }

  /**
   * Abstract, so the concrete subclass defines how the article reaches the views; getArticle only
   * returns mArticle, null until it is assigned.
   */
  public abstract void setArticle(@Nullable SearchRecommendArticleItem article);

  @Nullable
  public SearchRecommendArticleItem getArticle() {
    return mArticle;
  }

  @NonNull
  public static ItemSearchRecommendArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchRecommendArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchRecommendArticleBinding>inflateInternal(inflater, R.layout.item_search_recommend_article, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchRecommendArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchRecommendArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the view comes back detached for the caller to add to
    // a container.
    return ViewDataBinding.<ItemSearchRecommendArticleBinding>inflateInternal(inflater, R.layout.item_search_recommend_article, null, false, component);
  }

  public static ItemSearchRecommendArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchRecommendArticleBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemSearchRecommendArticleBinding)bind(component, view, R.layout.item_search_recommend_article);
  }
}
