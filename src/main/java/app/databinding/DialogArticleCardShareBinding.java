/*
 * Binds the dialog_article_card_share layout, which has a frame layout and a linear layout, to an
 * ArticleShareViewModel2. A caller either inflates that layout through inflate or adopts an
 * existing tree through bind. The component-free overloads add DataBindingUtil's default component
 * and forward to the deprecated ones. The constructor fixes both views in final fields, and the
 * model lives in mShareItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.share2.ArticleShareViewModel2;

import com.elrelor.android.R;

public abstract class DialogArticleCardShareBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Null until a share model is stored here, and getShareItem only returns this field.
   */
  @Bindable
  public ArticleShareViewModel2 mShareItem;

  /**
   * Both views are matched by position, and the component, root and local field count pass
   * straight to ViewDataBinding.
   */
  public DialogArticleCardShareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout, LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
  }

  /**
   * Abstract, so the concrete binding decides how the share model reaches the card views. The
   * parameter accepts null.
   */
  public abstract void setShareItem(@Nullable ArticleShareViewModel2 shareItem);

  @Nullable
  public ArticleShareViewModel2 getShareItem() {
    return mShareItem;
  }

  @NonNull
  public static DialogArticleCardShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogArticleCardShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A given root with attachToRoot false supplies only layout parameters. With true, the card is
    // also added to root.
    return ViewDataBinding.<DialogArticleCardShareBinding>inflateInternal(inflater, R.layout.dialog_article_card_share, root, attachToRoot, component);
  }

  @NonNull
  public static DialogArticleCardShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogArticleCardShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the card's root layout parameters apply only after it is
    // placed in a container.
    return ViewDataBinding.<DialogArticleCardShareBinding>inflateInternal(inflater, R.layout.dialog_article_card_share, null, false, component);
  }

  public static DialogArticleCardShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogArticleCardShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was built from dialog_article_card_share.
    return (DialogArticleCardShareBinding)bind(component, view, R.layout.dialog_article_card_share);
  }
}
