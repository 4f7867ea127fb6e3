/*
 * Exposes the frames, guideline, images, progress bar, layouts, divider and text views of the
 * item_note_extract_share_modela layout as final fields, together with the
 * NoteExtractShareViewModel2 that drives them. An instance is created either by inflating that
 * layout or by binding a view already inflated from it. Both paths pass the same layout id to the
 * data binding library. Callers then store a model through setModel and read it back through
 * getModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.elrelor.android.newFramework.widget.ShadowImageView;
import com.elrelor.android.newFramework.widget.typefacet.GothamMediumTextView;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.share2.NoteExtractShareViewModel2;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class ExtractShareModelBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  /**
   * A ConstraintLayout Guideline only serves as an anchor for constraining other views; it draws
   * nothing itself.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  /**
   * Typed as ShadowImageView rather than ImageView, so callers can reach that widget's own methods
   * without casting.
   */
  @NonNull
  public final ShadowImageView shadowImage;

  @NonNull
  public final ImageView imageFourth;

  /**
   * Comes from the materialprogressbar library, not from the platform ProgressBar.
   */
  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final GothamMediumTextView gothamText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SerifBoldTextView serifText;

  @NonNull
  public final View footerView;

  @Bindable
  public NoteExtractShareViewModel2 model;

  /**
   * Each view is stored as given. The caller must pass them in exactly this order, because many
   * parameters share a type, such as the four ImageViews and the two ConstraintLayouts, and a swap
   * would still compile but wire the wrong views.
   */
  public ExtractShareModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout leftFrame, FrameLayout rightFrame, Guideline guideline, ImageView imageFirst,
      ImageView imageSecond, ImageView imageThird, ShadowImageView shadowImage,
      ImageView imageFourth, MaterialProgressBar progressBar, ConstraintLayout contentLayout,
      ConstraintLayout rootLayout, View dividerView, TextView titleText,
      GothamMediumTextView gothamText, TextView subtitleText, SerifBoldTextView serifText,
      View footerView) {
    // Java requires the super call to come first; the final fields can only be assigned after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.guideline = guideline;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.shadowImage = shadowImage;
    this.imageFourth = imageFourth;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.gothamText = gothamText;
    this.subtitleText = subtitleText;
    this.serifText = serifText;
    this.footerView = footerView;
  }

  /**
   * Abstract: the concrete subclass decides how a new model, or null, updates the bound views.
   */
  public abstract void setModel(@Nullable NoteExtractShareViewModel2 model);

  @Nullable
  public NoteExtractShareViewModel2 getModel() {
    return model;
  }

  @NonNull
  public static ExtractShareModelBinding inflateView(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with a null parent and attachToRoot
    // false, so the root view gets no layout params from a parent.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExtractShareModelBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the library's default binding component and keeps the caller's root and attach choice.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExtractShareModelBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only supplies layout params, and the view is not
    // added to it.
    return ViewDataBinding.<ExtractShareModelBinding>inflateInternal(inflater, R.layout.item_note_extract_share_modela, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ExtractShareModelBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExtractShareModelBinding>inflateInternal(inflater, R.layout.item_note_extract_share_modela, null, false, component);
  }

  public static ExtractShareModelBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExtractShareModelBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from item_note_extract_share_modela, since bind
    // resolves the binding by that layout id.
    return (ExtractShareModelBinding)bind(component, view, R.layout.item_note_extract_share_modela);
  }
}
