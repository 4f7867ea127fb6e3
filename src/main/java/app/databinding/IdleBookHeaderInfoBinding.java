/*
 * Exposes the views of the item_idle_book_header_info layout, together with the
 * AudioHeaderViewModel that fills them. Static inflate overloads create the layout, and bind
 * overloads wrap an existing instance. Each passes the item_idle_book_header_info layout id to
 * ViewDataBinding. Once created, setHeaderData supplies the model and getHeaderData reads it back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;
import app.idle.AudioHeaderViewModel;

/**
 * The class is abstract because setHeaderData has no body here. Callers get instances only through
 * inflate or bind.
 */
public abstract class IdleBookHeaderInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final LinearLayout infoPanel;

  @NonNull
  public final SerifBoldTextView titleText;

  @NonNull
  public final SerifBoldTextView subtitleText;

  /**
   * divider and footer are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View footer;

  /**
   * The header model, or null before any is set. getHeaderData returns it as stored.
   */
  @Bindable
  public AudioHeaderViewModel mHeaderData;

  /**
   * Seven views are stored in final fields marked non-null. The field count goes to the base class
   * for tracking observed fields.
   */
  public IdleBookHeaderInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cover, ImageView badge, LinearLayout infoPanel, SerifBoldTextView titleText,
      SerifBoldTextView subtitleText, View divider, View footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.badge = badge;
    this.infoPanel = infoPanel;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.footer = footer;
  }

  /**
   * Accepts null. The implementing subclass determines how cover, badge and the text views react.
   */
  public abstract void setHeaderData(@Nullable AudioHeaderViewModel headerData);

  @Nullable
  public AudioHeaderViewModel getHeaderData() {
    return mHeaderData;
  }

  @NonNull
  public static IdleBookHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which may be null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdleBookHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the header view is added to root. When false, root supplies
    // layout parameters only.
    return ViewDataBinding.<IdleBookHeaderInfoBinding>inflateInternal(inflater, R.layout.item_idle_book_header_info, root, attachToRoot, component);
  }

  @NonNull
  public static IdleBookHeaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdleBookHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses null for root and false for attachToRoot, so the returned root view has no parent yet.
    return ViewDataBinding.<IdleBookHeaderInfoBinding>inflateInternal(inflater, R.layout.item_idle_book_header_info, null, false, component);
  }

  public static IdleBookHeaderInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdleBookHeaderInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view that tops an item_idle_book_header_info tree, since the cast relies on
    // that layout id.
    return (IdleBookHeaderInfoBinding)bind(component, view, R.layout.item_idle_book_header_info);
  }
}
