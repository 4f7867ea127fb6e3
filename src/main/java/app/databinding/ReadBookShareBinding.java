/*
 * Binds the read-book share dialog layout, giving typed fields for more than fifty of its views
 * and holding a ReadBookShareDialog2 as its bound item. Those views range from image and text
 * views to ConstraintLayout groups, radio controls, a progress bar and a scroll view. Every view
 * is passed to the constructor in a fixed order and stored in a final field. Creation always goes
 * through ViewDataBinding with dialog_read_book_share as the layout id, and the shorter overloads
 * add the default component or a null root. The item is set through the abstract setItem and read
 * with getItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.share2.ReadBookShareDialog2;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.NineGridImgLayout;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class ReadBookShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final FrameLayout frameLayout1;

  /**
   * Guideline is a ConstraintLayout helper that positions other views but draws nothing itself.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Each Group is a ConstraintLayout helper that applies its visibility and elevation to every
   * view it references, so toggling one of group1 to group6 shows or hides a whole set of views at
   * once.
   */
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
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final NineGridImgLayout nineGridImageLayout;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  /**
   * The two radio buttons and the radio group come as separate fields, and this class does not
   * link them to each other.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * A ScrollView may hold only one direct child, so content added to it must go inside that child.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * view1 to view4 are typed only as View, so callers must cast them before using any subclass
   * methods.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final SerifBoldTextView boldTextView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final SerifRegularTextView regularTextView1;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final SerifRegularTextView regularTextView2;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final SerifBoldTextView boldTextView2;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * The bound item is typed as a dialog class; getItem returns whatever reference is stored here,
   * which is null until one is set.
   */
  @Bindable
  public ReadBookShareDialog2 mItem;

  /**
   * All of the views arrive strictly by position and are stored in the same order. Many share a
   * type: eleven ImageViews, twelve TextViews, six Groups, four LinearLayouts and four plain
   * Views. Swapping two arguments of the same type still compiles but wires each field to the
   * wrong view, so any change to this parameter list must keep the caller's argument order in
   * step.
   */
  public ReadBookShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView1, FrameLayout frameLayout1, Guideline guideline, Group group1,
      Group group2, Group group3, Group group4, Group group5, Group group6, ImageView imageView2,
      ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6,
      ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView imageView10,
      LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3,
      LinearLayout linearLayout4, MaterialProgressBar progressBar, ImageView imageView11,
      NineGridImgLayout nineGridImageLayout, RadioButton radioButton1, RadioButton radioButton2,
      RadioGroup radioGroup, ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2,
      ScrollView scrollView, View view1, FrameLayout frameLayout2, TextView textView1,
      SerifBoldTextView boldTextView1, TextView textView2, TextView textView3, TextView textView4,
      TextView textView5, TextView textView6, SerifRegularTextView regularTextView1,
      TextView textView7, SerifRegularTextView regularTextView2, TextView textView8,
      TextView textView9, TextView textView10, SerifBoldTextView boldTextView2, TextView textView11,
      TextView textView12, View view2, View view3, View view4) {
    // Only the first three arguments go to ViewDataBinding; this class keeps all the rest.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView1 = imageView1;
    this.frameLayout1 = frameLayout1;
    this.guideline = guideline;
    this.group1 = group1;
    this.group2 = group2;
    this.group3 = group3;
    this.group4 = group4;
    this.group5 = group5;
    this.group6 = group6;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imageView10 = imageView10;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.progressBar = progressBar;
    this.imageView11 = imageView11;
    this.nineGridImageLayout = nineGridImageLayout;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioGroup = radioGroup;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.scrollView = scrollView;
    this.view1 = view1;
    this.frameLayout2 = frameLayout2;
    this.textView1 = textView1;
    this.boldTextView1 = boldTextView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.regularTextView1 = regularTextView1;
    this.textView7 = textView7;
    this.regularTextView2 = regularTextView2;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.boldTextView2 = boldTextView2;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  public abstract void setItem(@Nullable ReadBookShareDialog2 Item);

  @Nullable
  public ReadBookShareDialog2 getItem() {
    return mItem;
  }

  @NonNull
  public static ReadBookShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component and inflates with no parent, so the dialog root
    // stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReadBookShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReadBookShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation of dialog_read_book_share happens here for calls that supply a parent; the
    // component may be null.
    return ViewDataBinding.<ReadBookShareBinding>inflateInternal(inflater, R.layout.dialog_read_book_share, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReadBookShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReadBookShareBinding>inflateInternal(inflater, R.layout.dialog_read_book_share, null, false, component);
  }

  public static ReadBookShareBinding bind(@NonNull View view) {
    // Forwards with the default component, so both bind paths meet in the two-argument form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReadBookShareBinding bind(@NonNull View view, @Nullable Object component) {
    // This call leaves the type argument to inference, unlike the inflate paths, and the cast to
    // ReadBookShareBinding assumes the view came from dialog_read_book_share.
    return (ReadBookShareBinding) ViewDataBinding.bind(component, view, R.layout.dialog_read_book_share);
  }
}
