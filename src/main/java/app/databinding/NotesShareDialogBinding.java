/*
 * Binds the dialog_notes_share_new layout to a NoteShareDialog2 and exposes nineteen of its views
 * as fields, among them layouts, a scroll view, serif text views, dividers and images. Instances
 * come from the static inflate overloads or from bind, and the dialog object is passed through
 * setNoteShare and read through getNoteShare. Field types do not always match their names, so code
 * that touches a view should go by its declared type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

import app.share2.NoteShareDialog2;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class NotesShareDialogBinding extends ViewDataBinding {
  /**
   * Declared as ImageView, so it takes drawables or bitmaps, not text.
   */
  @NonNull
  public final ImageView dateText;

  /**
   * A CircleImageView from the hdodenhof library, which is still an ImageView subclass.
   */
  @NonNull
  public final CircleImageView avatarImage;

  /**
   * One of five LinearLayout fields; contentFrame, qrLayout, saveLayout, shareContainer and
   * wechatLayout are all containers by type.
   */
  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final LinearLayout qrLayout;

  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final LinearLayout wechatLayout;

  /**
   * Declared as MaterialProgressBar, so progress calls apply to it, not image calls.
   */
  @NonNull
  public final MaterialProgressBar shareImage;

  @NonNull
  public final FrameLayout topLayout;

  /**
   * A ScrollView, which accepts only one direct child.
   */
  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final SerifRegularTextView footerText;

  @NonNull
  public final SerifBoldTextView nameText;

  /**
   * A plain TextView, unlike the serif text views around it.
   */
  @NonNull
  public final TextView contentText;

  @NonNull
  public final SerifRegularTextView pageText;

  @NonNull
  public final SerifRegularTextView locationText;

  @NonNull
  public final SerifRegularTextView captionText;

  @NonNull
  public final SerifBoldTextView titleText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Holds the NoteShareDialog2 instance and is null until assigned; because it is public, code can
   * read it without the getter.
   */
  @Bindable
  public NoteShareDialog2 mNoteShare;

  /**
   * Nineteen view arguments follow the three superclass values and are matched to fields by
   * position. Reordering parameters of the same type, such as the five LinearLayouts or the two
   * dividers, would still compile but silently swap the fields.
   */
  public NotesShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dateText, CircleImageView avatarImage, LinearLayout contentFrame,
      LinearLayout qrLayout, LinearLayout saveLayout, LinearLayout shareContainer,
      LinearLayout wechatLayout, MaterialProgressBar shareImage, FrameLayout topLayout,
      ScrollView contentScroll, SerifRegularTextView footerText, SerifBoldTextView nameText,
      TextView contentText, SerifRegularTextView pageText, SerifRegularTextView locationText,
      SerifRegularTextView captionText, SerifBoldTextView titleText, View topDivider,
      View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.avatarImage = avatarImage;
    this.contentFrame = contentFrame;
    this.qrLayout = qrLayout;
    this.saveLayout = saveLayout;
    this.shareContainer = shareContainer;
    this.wechatLayout = wechatLayout;
    this.shareImage = shareImage;
    this.topLayout = topLayout;
    this.contentScroll = contentScroll;
    this.footerText = footerText;
    this.nameText = nameText;
    this.contentText = contentText;
    this.pageText = pageText;
    this.locationText = locationText;
    this.captionText = captionText;
    this.titleText = titleText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  /**
   * Implemented in the concrete subclass; null is accepted.
   */
  public abstract void setNoteShare(@Nullable NoteShareDialog2 noteShare);

  @Nullable
  public NoteShareDialog2 getNoteShare() {
    return mNoteShare;
  }

  @NonNull
  public static NotesShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotesShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotesShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Where the layout id dialog_notes_share_new meets inflateInternal on the parented path.
    return androidx.databinding.ViewDataBinding.<NotesShareDialogBinding>inflateInternal(inflater, R.layout.dialog_notes_share_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NotesShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<NotesShareDialogBinding>inflateInternal(inflater, R.layout.dialog_notes_share_new, null, false, component);
  }

  public static NotesShareDialogBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotesShareDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for dialog_notes_share_new to this type.
    return (NotesShareDialogBinding)bind(component, view, R.layout.dialog_notes_share_new);
  }
}
