/*
 * Binds the item_read_book_note layout to a BookClubNoteItemViewModel held in mNote. It exposes
 * typed references to the layout's views: an avatar, cover, like and more images, a shadow image,
 * frame, container, footer and actions layouts, a nested list, a heading, and text views for name,
 * date, content, count, tag and summary, plus a divider. The eighteen view references are passed
 * once to the constructor and are final; mNote is the class's only mutable state. Every static
 * factory ends in the base class with R.layout.item_read_book_note, using the default binding
 * component unless one is passed.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.ShadowImageView;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.book.viewmodel.BookClubNoteItemViewModel;

public abstract class ItemReadBookNoteBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView like;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ShadowImageView shadow;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout actions;

  /**
   * This class sets no adapter on this RecyclerView, and a RecyclerView without an adapter shows
   * no items.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SerifBoldTextView heading;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView summary;

  @NonNull
  public final View divider;

  @Bindable
  public BookClubNoteItemViewModel mNote;

  /**
   * Several arguments share a type, so swapping two TextView or LinearLayout arguments still
   * compiles but wires fields to the wrong views; argument order is the only thing that keeps each
   * field on its view.
   */
  public ItemReadBookNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, ImageView cover, ImageView like, ImageView more,
      ShadowImageView shadow, FrameLayout frame, LinearLayout container, LinearLayout footer,
      LinearLayout actions, RecyclerView list, SerifBoldTextView heading, TextView name,
      TextView date, TextView content, TextView count, TextView tag, TextView summary,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.cover = cover;
    this.like = like;
    this.more = more;
    this.shadow = shadow;
    this.frame = frame;
    this.container = container;
    this.footer = footer;
    this.actions = actions;
    this.list = list;
    this.heading = heading;
    this.name = name;
    this.date = date;
    this.content = content;
    this.count = count;
    this.tag = tag;
    this.summary = summary;
    this.divider = divider;
  }

  /**
   * Abstract, so the concrete subclass decides how the note reaches the views; getNote returns
   * mNote as it stands, null until something assigns it.
   */
  public abstract void setNote(@Nullable BookClubNoteItemViewModel note);

  @Nullable
  public BookClubNoteItemViewModel getNote() {
    return mNote;
  }

  @NonNull
  public static ItemReadBookNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the overload without a component; both inflate the same layout, and
   * this one only lets the caller choose the component.
   */
  @Deprecated
  @NonNull
  public static ItemReadBookNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReadBookNoteBinding>inflateInternal(inflater, R.layout.item_read_book_note, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReadBookNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReadBookNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReadBookNoteBinding>inflateInternal(inflater, R.layout.item_read_book_note, null, false, component);
  }

  public static ItemReadBookNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReadBookNoteBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemReadBookNoteBinding)bind(component, view, R.layout.item_read_book_note);
  }
}
