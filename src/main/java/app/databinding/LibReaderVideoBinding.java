/*
 * Exposes the views of item_lib_reader_video as final fields and holds the
 * LibraryArticlePlayerViewModel they display. The constructor takes every view in one long
 * positional argument list and stores each in its field. The inflate overloads build a new view
 * tree from the layout, while the bind overloads wrap a tree that already exists. Both paths end
 * in ViewDataBinding helpers that receive the same layout id. The shortcut overloads supply
 * DataBindingUtil.getDefaultComponent() before forwarding.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.reader.LibraryArticlePlayerViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

public abstract class LibReaderVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView pauseButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SerifRegularTextView subtitleText;

  @NonNull
  public final SerifRegularTextView titleText;

  /**
   * This is the binding object of an included layout rather than a View, so the included views are
   * reached through that binding's own fields.
   */
  @NonNull
  public final IncludeVideoBinding toolbar;

  /**
   * Writing this field directly bypasses setVideo. getVideo only reads it back, so it returns null
   * until a video model is assigned.
   */
  @Bindable
  public LibraryArticlePlayerViewModel video;

  /**
   * Arguments are matched by position, not by name. Seven of them are ImageViews and two are
   * SerifRegularTextViews. Swapping two arguments of the same type still compiles but silently
   * stores the wrong view, for example the pause icon in playButton. The order here also differs
   * from the order of the assignments below, so check each parameter against its own assignment.
   */
  public LibReaderVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, ConstraintLayout rootLayout, IncludeVideoBinding toolbar,
      ImageView coverImage, ImageView fullscreenButton, ImageView nextButton,
      ImageView pauseButton, ImageView playButton, View divider,
      SerifRegularTextView subtitleText, SerifRegularTextView titleText, TextView durationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.coverImage = coverImage;
    this.durationText = durationText;
    this.divider = divider;
    this.fullscreenButton = fullscreenButton;
    this.nextButton = nextButton;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LibReaderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params for the inflated root. When attachToRoot is true,
    // LayoutInflater also adds the inflated tree as a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LibReaderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LibReaderVideoBinding>inflateInternal(inflater, R.layout.item_lib_reader_video, root, attachToRoot, component);
  }

  @NonNull
  public static LibReaderVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LibReaderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater has no layout params to apply to the root's layout_
    // attributes. The caller must add the returned root view to a parent itself.
    return ViewDataBinding.<LibReaderVideoBinding>inflateInternal(inflater, R.layout.item_lib_reader_video, null, false, component);
  }

  public static LibReaderVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibReaderVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws if the view was not inflated from item_lib_reader_video, since ViewDataBinding
    // resolves the binding from the layout id passed here.
    return (LibReaderVideoBinding)bind(component, view, R.layout.item_lib_reader_video);
  }

  @Nullable
  public LibraryArticlePlayerViewModel getVideo() {
    return video;
  }

  public abstract void setVideo(@Nullable LibraryArticlePlayerViewModel video);
}
