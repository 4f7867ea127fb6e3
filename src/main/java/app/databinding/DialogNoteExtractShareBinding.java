/*
 * Gives typed access to the views of the dialog_note_extract_share layout and to the
 * NoteExtractShareViewModel it binds to. An instance is made by inflating that layout through the
 * static inflate methods, or by calling bind on a view already inflated from it. Every path
 * reaches ViewDataBinding's inflateInternal or bind with the default binding component unless one
 * is given. The constructor stores each view once in a final field, and nine views (three icons
 * and six text views) are also stored under a second name. The bound model is set through the
 * abstract setNoteExtract and read through getNoteExtract.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.share2.NoteExtractShareViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.shadowlayout.ShadowLayout;

public abstract class DialogNoteExtractShareBinding extends ViewDataBinding {
  @NonNull
  public final Group group1;

  @NonNull
  public final Group group2;

  @NonNull
  public final Group group3;

  @NonNull
  public final Group group4;

  @NonNull
  public final Group group5;

  @NonNull
  public final Group group6;

  @NonNull
  public final ImageView modelImage1;

  @NonNull
  public final ImageView modelImage2;

  @NonNull
  public final ImageView modelImage3;

  @NonNull
  public final ImageView image4;
  /** The view of image4, under the name SharePanelBinding gives it. */
  @NonNull
  public final ImageView modelIcon1;

  @NonNull
  public final ImageView image5;
  /** The view of image5, under the name SharePanelBinding gives it. */
  @NonNull
  public final ImageView modelIcon2;

  @NonNull
  public final ImageView image6;
  /** The view of image6, under the name SharePanelBinding gives it. */
  @NonNull
  public final ImageView modelIcon3;

  @NonNull
  public final ImageView image7;

  @NonNull
  public final ImageView image8;

  @NonNull
  public final ImageView image9;

  @NonNull
  public final ImageView image10;

  @NonNull
  public final ImageView image11;

  @NonNull
  public final ImageView image12;

  @NonNull
  public final ImageView image13;

  @NonNull
  public final ImageView image14;

  @NonNull
  public final ImageView image15;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final ShadowLayout shadowLayout1;

  @NonNull
  public final ShadowLayout shadowLayout2;

  @NonNull
  public final ShadowLayout shadowLayout3;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;
  /** The view of textView2, under the name SharePanelBinding gives it. */
  @NonNull
  public final TextView mboundView11;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;
  /** The view of textView5, under the name SharePanelBinding gives it. */
  @NonNull
  public final TextView mboundView13;

  @NonNull
  public final TextView textView6;
  /** The view of textView6, under the name SharePanelBinding gives it. */
  @NonNull
  public final TextView mboundView12;

  @NonNull
  public final TextView textView7;
  /** The view of textView7, under the name SharePanelBinding gives it. */
  @NonNull
  public final TextView mboundView10;

  @NonNull
  public final TextView textView8;
  /** The view of textView8, under the name SharePanelBinding gives it. */
  @NonNull
  public final TextView mboundView8;

  @NonNull
  public final TextView textView9;
  /** The view of textView9, under the name SharePanelBinding gives it. */
  @NonNull
  public final TextView mboundView9;

  @NonNull
  public final View dividerView;

  /**
   * Model that getNoteExtract returns; null until assigned.
   */
  @Bindable
  public NoteExtractShareViewModel mNoteExtract;

  /**
   * All thirty-nine views come in by position. image1, image2 and image3 are kept as modelImage1,
   * modelImage2 and modelImage3, and the rest keep their parameter names. Arguments of the same
   * type must stay in this order, or views go to the wrong fields silently.
   */
  public DialogNoteExtractShareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group group1, Group group2, Group group3, Group group4, Group group5,
      Group group6, ImageView image1, ImageView image2, ImageView image3, ImageView image4,
      ImageView image5, ImageView image6, ImageView image7, ImageView image8, ImageView image9,
      ImageView image10, ImageView image11, ImageView image12, ImageView image13, ImageView image14,
      ImageView image15, LinearLayout linearLayout1, LinearLayout linearLayout2,
      LinearLayout linearLayout3, FrameLayout frameContainer, ScrollView scrollContainer,
      ShadowLayout shadowLayout1, ShadowLayout shadowLayout2, ShadowLayout shadowLayout3,
      TextView textView1, TextView textView2, TextView textView3, TextView textView4,
      TextView textView5, TextView textView6, TextView textView7, TextView textView8,
      TextView textView9, View dividerView) {
    // The base constructor receives the binding component, the root view and the count of local
    // observable fields before any view field is filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.group1 = group1;
    this.group2 = group2;
    this.group3 = group3;
    this.group4 = group4;
    this.group5 = group5;
    this.group6 = group6;
    this.modelImage1 = image1;
    this.modelImage2 = image2;
    this.modelImage3 = image3;
    this.image4 = image4;
    // modelIcon1 gets the same ImageView as image4, and the next two pairs do the same for image5
    // and image6. Each pair names one view, so changes made through one name show through the
    // other.
    this.modelIcon1 = image4;
    this.image5 = image5;
    this.modelIcon2 = image5;
    this.image6 = image6;
    this.modelIcon3 = image6;
    this.image7 = image7;
    this.image8 = image8;
    this.image9 = image9;
    this.image10 = image10;
    this.image11 = image11;
    this.image12 = image12;
    this.image13 = image13;
    this.image14 = image14;
    this.image15 = image15;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.frameContainer = frameContainer;
    this.scrollContainer = scrollContainer;
    this.shadowLayout1 = shadowLayout1;
    this.shadowLayout2 = shadowLayout2;
    this.shadowLayout3 = shadowLayout3;
    this.textView1 = textView1;
    this.textView2 = textView2;
    // From here on, textView2, textView5, textView6, textView7, textView8 and textView9 are each
    // also stored under an mboundView name. The number in that name does not follow the textView
    // number; for example, textView5 is mboundView13.
    this.mboundView11 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.mboundView13 = textView5;
    this.textView6 = textView6;
    this.mboundView12 = textView6;
    this.textView7 = textView7;
    this.mboundView10 = textView7;
    this.textView8 = textView8;
    this.mboundView8 = textView8;
    this.textView9 = textView9;
    this.mboundView9 = textView9;
    this.dividerView = dividerView;
  }

  /**
   * Abstract, so the object inflate or bind returns must be a subclass that implements it.
   */
  public abstract void setNoteExtract(@Nullable NoteExtractShareViewModel noteExtract);

  @Nullable
  public NoteExtractShareViewModel getNoteExtract() {
    return mNoteExtract;
  }

  @NonNull
  public static DialogNoteExtractShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the two-argument path with the default component: no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNoteExtractShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument form, which attaches to root only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNoteExtractShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds R.layout.dialog_note_extract_share through inflateInternal with the given parent,
    // attach flag and component.
    return ViewDataBinding.<DialogNoteExtractShareBinding>inflateInternal(inflater, R.layout.dialog_note_extract_share, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogNoteExtractShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the same layout with a null parent and attachToRoot false, so the caller must add
    // the root view itself.
    return ViewDataBinding.<DialogNoteExtractShareBinding>inflateInternal(inflater, R.layout.dialog_note_extract_share, null, false, component);
  }

  public static DialogNoteExtractShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNoteExtractShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is only valid when view was inflated from dialog_note_extract_share, the layout id
    // handed to bind.
    return (DialogNoteExtractShareBinding)bind(component, view, R.layout.dialog_note_extract_share);
  }
}
