/*
 * Gives typed access to the views of the dialog_article_share_image layout and to the
 * ArticleShareImageDialog2 object that layout binds to. An instance comes from one of the static
 * inflate methods, which build the layout from its resource id, or from bind, which wraps a view
 * already inflated from it. Each path ends in ViewDataBinding's inflateInternal or bind, using the
 * default binding component unless one is passed. View fields are final and set once by the
 * constructor, and two views are reachable under two names each. The bound object is written
 * through the abstract setShareData and read back through getShareData.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.share2.ArticleShareImageDialog2;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.CircleTriangleView;
import com.elrelor.android.newFramework.widget.JustifiedTextView;
import com.elrelor.android.newFramework.widget.typefacet.GothamMediumTextView;
import com.elrelor.android.skinviews.SkinnableSRTextView;
import com.elrelor.android.skinviews.SkinnableTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class DialogArticleShareImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivIconEnd;

  @NonNull
  public final ImageView shareImage3;

  @NonNull
  public final ImageView ivIconStart;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout cardContent;

  @NonNull
  public final LinearLayout contentLayout2;
  /** The view of contentLayout2, under the name ArticleShareImageDialog2 gives it. */
  @NonNull
  public final LinearLayout shareBar;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final CircleTriangleView triangleView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final JustifiedTextView justifiedText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final GothamMediumTextView mediumText;

  @NonNull
  public final SkinnableTextView skinText;

  @NonNull
  public final SkinnableTextView skinText2;
  /** The view of skinText2, under the name ArticleShareImageDialog2 gives it. */
  @NonNull
  public final SkinnableTextView tvFooter;

  @NonNull
  public final SkinnableSRTextView skinSrText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final View cardSpacer;

  @NonNull
  public final View spacerView2;

  @NonNull
  public final View spacerView3;

  @NonNull
  public final View spacerView4;

  @NonNull
  public final View spacerView5;

  /**
   * Holds the object getShareData returns; it stays null until something assigns it.
   */
  @Bindable
  public ArticleShareImageDialog2 mShareData;

  /**
   * Arguments are positional, and several land under other names: shareImage1 goes to
   * ivBackground, shareImage2 to ivIconEnd, shareImage4 to ivIconStart, shareImage5 to ivQrCode,
   * contentLayout1 to cardContent and spacerView1 to cardSpacer. Swapping two arguments of the
   * same type therefore puts views in the wrong fields without any error.
   */
  public DialogArticleShareImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView shareImage1, ImageView shareImage2, ImageView shareImage3, ImageView shareImage4,
      ImageView shareImage5, LinearLayout contentLayout1, LinearLayout contentLayout2,
      MaterialProgressBar progressBar, CircleTriangleView triangleView,
      ConstraintLayout rootLayout, ScrollView scrollContainer, JustifiedTextView justifiedText,
      TextView titleText, GothamMediumTextView mediumText, SkinnableTextView skinText,
      SkinnableTextView skinText2, SkinnableSRTextView skinSrText, View dividerView,
      TextView captionText, View spacerView1, View spacerView2, View spacerView3, View spacerView4,
      View spacerView5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackground = shareImage1;
    this.ivIconEnd = shareImage2;
    this.shareImage3 = shareImage3;
    this.ivIconStart = shareImage4;
    this.ivQrCode = shareImage5;
    this.cardContent = contentLayout1;
    this.contentLayout2 = contentLayout2;
    // shareBar gets the very LinearLayout stored in contentLayout2, so a change made through
    // either field shows on the other.
    this.shareBar = contentLayout2;
    this.progressBar = progressBar;
    this.triangleView = triangleView;
    this.rootLayout = rootLayout;
    this.scrollContainer = scrollContainer;
    this.justifiedText = justifiedText;
    this.titleText = titleText;
    this.mediumText = mediumText;
    this.skinText = skinText;
    this.skinText2 = skinText2;
    // Likewise tvFooter and skinText2 refer to one SkinnableTextView.
    this.tvFooter = skinText2;
    this.skinSrText = skinSrText;
    this.dividerView = dividerView;
    this.captionText = captionText;
    this.cardSpacer = spacerView1;
    this.spacerView2 = spacerView2;
    this.spacerView3 = spacerView3;
    this.spacerView4 = spacerView4;
    this.spacerView5 = spacerView5;
  }

  /**
   * Abstract, so the object returned by inflate or bind must be a subclass that implements it.
   */
  public abstract void setShareData(@Nullable ArticleShareImageDialog2 shareData);

  @Nullable
  public ArticleShareImageDialog2 getShareData() {
    return mShareData;
  }

  @NonNull
  public static DialogArticleShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument inflate with the default component, so the layout is built
    // with no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogArticleShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogArticleShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogArticleShareImageBinding>inflateInternal(inflater, R.layout.dialog_article_share_image, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogArticleShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogArticleShareImageBinding>inflateInternal(inflater, R.layout.dialog_article_share_image, null, false, component);
  }

  public static DialogArticleShareImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogArticleShareImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from dialog_article_share_image, the layout id passed to
    // bind along with the component.
    return (DialogArticleShareImageBinding)bind(component, view, R.layout.dialog_article_share_image);
  }
}
