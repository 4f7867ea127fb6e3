/*
 * Binds the item_share_notea layout to a NoteShareViewModel4 held in mShare, exposing an icon, a
 * GothamMediumTextView heading, and subtitle and time text views. The static factories resolve to
 * the base class with R.layout.item_share_notea, filling in the default binding component when the
 * caller omits it. After creation, setShare supplies the model and getShare returns the stored
 * one.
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
import com.elrelor.android.newFramework.widget.typefacet.GothamMediumTextView;

import app.share2.NoteShareViewModel4;

public abstract class ItemShareNoteaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  /**
   * heading is typed as GothamMediumTextView, so code that reads it gets that subclass directly
   * without a cast; the other text fields are plain TextViews.
   */
  @NonNull
  public final GothamMediumTextView heading;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView time;

  @Bindable
  public NoteShareViewModel4 mShare;

  public ItemShareNoteaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, GothamMediumTextView heading, TextView subtitle, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.heading = heading;
    this.subtitle = subtitle;
    this.time = time;
  }

  /**
   * Abstract; getShare returns mShare as it stands, null until something assigns it, since this
   * class never writes the field.
   */
  public abstract void setShare(@Nullable NoteShareViewModel4 share);

  @Nullable
  public NoteShareViewModel4 getShare() {
    return mShare;
  }

  @NonNull
  public static ItemShareNoteaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShareNoteaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShareNoteaBinding>inflateInternal(inflater, R.layout.item_share_notea, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShareNoteaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShareNoteaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemShareNoteaBinding>inflateInternal(inflater, R.layout.item_share_notea, null, false, component);
  }

  /**
   * Uses the default binding component; the view must be the root of an item_share_notea inflation
   * for the cast in the two-argument overload to hold.
   */
  public static ItemShareNoteaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShareNoteaBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemShareNoteaBinding)bind(component, view, R.layout.item_share_notea);
  }
}
