/*
 * Inflating through any inflate overload, or wrapping an existing view through bind, yields this
 * binding, with its eleven view references filled in and an optional LanvoDorHeaderViewModel item.
 * The two- and three-argument inflate forms and the one-argument bind form add DataBindingUtil's
 * default component. They then delegate to the deprecated overloads, which pass the
 * item_lead_reader_course_header layout id to ViewDataBinding. View fields are final and assigned
 * in the constructor in parameter order, while the item is set through the abstract setItem of a
 * concrete subclass and read back through getItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.lanvodor.LanvoDorHeaderViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.PlayStateView;
import com.elrelor.android.newFramework.widget.SpectralGraphView;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

/**
 * Binding for item_lead_reader_course_header, showing a LanvoDorHeaderViewModel. Besides plain
 * text views it holds the custom PlayStateView, SpectralGraphView and SerifBoldTextView widgets
 * and a ProgressBar. The layout must declare each with exactly these types, or construction fails.
 */
public abstract class LanvoDorCourseHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout coverContainer;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final PlayStateView playStateView;

  @NonNull
  public final SpectralGraphView spectralGraph;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final SerifBoldTextView headerTitle;

  @Bindable
  public LanvoDorHeaderViewModel mItem;

  public LanvoDorCourseHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, FrameLayout coverContainer,
      ImageView coverImage, PlayStateView playStateView, SpectralGraphView spectralGraph,
      ProgressBar progressBar, TextView titleText, TextView subtitleText, TextView timeText,
      TextView countText, SerifBoldTextView headerTitle) {
    // The base class receives the component, root and local field count before the eleven views
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.coverContainer = coverContainer;
    this.coverImage = coverImage;
    this.playStateView = playStateView;
    this.spectralGraph = spectralGraph;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.countText = countText;
    this.headerTitle = headerTitle;
  }

  /**
   * The concrete subclass implements this; callers may pass null, as the annotation allows.
   */
  public abstract void setItem(@Nullable LanvoDorHeaderViewModel item);

  @Nullable
  public LanvoDorHeaderViewModel getItem() {
    // No computation is done: this returns mItem exactly as it was last written.
    return mItem;
  }

  @NonNull
  public static LanvoDorCourseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument deprecated form with the default component, so the result is not
    // attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LanvoDorCourseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged. If attachToRoot is true and root is non-null, the
    // header is added to root during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LanvoDorCourseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The only place besides the next method that names the layout. Both must keep
    // item_lead_reader_course_header, or the binding will be built against a different layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_lead_reader_course_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LanvoDorCourseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The header is inflated with a null parent and attachToRoot false, so the caller adds its
    // root to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_lead_reader_course_header, null, false, component);
  }

  public static LanvoDorCourseHeaderBinding bind(@NonNull View view) {
    // Reuses an existing view tree with the default component instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LanvoDorCourseHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the given view against item_lead_reader_course_header with the supplied component,
    // which may be null.
    return (LanvoDorCourseHeaderBinding)bind(component, view, R.layout.item_lead_reader_course_header);
  }
}
