/*
 * Holds typed references to the views of the item_diretory_audition_child layout, together with
 * the TrialArticleItemViewModel that the layout displays. An instance comes from one of the static
 * inflate overloads, which build a new view tree, or from bind, which wraps a tree that already
 * exists. Each of these paths ends in ViewDataBinding, using either the default binding component
 * or one the caller passes in. After creation, setItem supplies the model and getItem reads back
 * whatever mItem holds.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import app.book.viewmodel.TrialArticleItemViewModel;

/**
 * The class is abstract because setItem has no body here, so callers get instances from the static
 * factories rather than from new.
 */
public abstract class AuditionDirectoryChildBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final FrameLayout coverFrame;

  @NonNull
  public final ImageView iconStar;

  @NonNull
  public final ImageView iconLike;

  @NonNull
  public final ImageView iconShare;

  @NonNull
  public final ImageView iconDownload;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final LinearLayout actionRowSecondary;

  @NonNull
  public final ImageView iconPlay;

  @NonNull
  public final FrameLayout playFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView countText;

  @Bindable
  public TrialArticleItemViewModel mItem;

  /**
   * Each view argument is kept in a final field that the annotations mark non-null.
   * _localFieldCount goes to the base class, which uses it to size its tracking of observed local
   * fields.
   */
  public AuditionDirectoryChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout root, LinearLayout leftPanel, FrameLayout coverFrame,
      ImageView iconStar, ImageView iconLike, ImageView iconShare, ImageView iconDownload,
      LinearLayout actionRow, LinearLayout actionRowSecondary, ImageView iconPlay,
      FrameLayout playFrame, TextView titleText, TextView authorText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.leftPanel = leftPanel;
    this.coverFrame = coverFrame;
    this.iconStar = iconStar;
    this.iconLike = iconLike;
    this.iconShare = iconShare;
    this.iconDownload = iconDownload;
    this.actionRow = actionRow;
    this.actionRowSecondary = actionRowSecondary;
    this.iconPlay = iconPlay;
    this.playFrame = playFrame;
    this.titleText = titleText;
    this.authorText = authorText;
    this.countText = countText;
  }

  /**
   * Null is accepted and means no model. How the views react to a new value is left to the
   * implementing subclass.
   */
  public abstract void setItem(@Nullable TrialArticleItemViewModel item);

  @Nullable
  public TrialArticleItemViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static AuditionDirectoryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which stays null unless one was registered. This
    // lets callers avoid the deprecated overload that takes an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AuditionDirectoryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflater adds the new view to root. With false, root only
    // supplies layout parameters for the layout's top view.
    return ViewDataBinding.<AuditionDirectoryChildBinding>inflateInternal(inflater, R.layout.item_diretory_audition_child, root, attachToRoot, component);
  }

  @NonNull
  public static AuditionDirectoryChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload with no parent. The layout's top-level layout_ attributes
    // therefore have nothing to resolve against until the view is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AuditionDirectoryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes root to null and attachToRoot to false, so the caller must attach getRoot() to a
    // parent itself.
    return ViewDataBinding.<AuditionDirectoryChildBinding>inflateInternal(inflater, R.layout.item_diretory_audition_child, null, false, component);
  }

  public static AuditionDirectoryChildBinding bind(@NonNull View view) {
    // Wraps a view previously inflated from item_diretory_audition_child instead of inflating it
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuditionDirectoryChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when ViewDataBinding resolves this layout id to this binding class. The
    // view passed in should therefore be the top of that layout.
    return (AuditionDirectoryChildBinding)bind(component, view, R.layout.item_diretory_audition_child);
  }
}
