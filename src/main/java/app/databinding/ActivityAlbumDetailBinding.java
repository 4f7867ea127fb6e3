/*
 * Connects the activity_album_detail layout to an AlbumDetailViewModel. The static inflate
 * overloads build a fresh view tree through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a tree that already exists. Both paths fall back to DataBindingUtil's default
 * component when none is given. After creation, the three final fields give direct access to the
 * frame, the app bar and the nested binding of the included recycler layout, while the model goes
 * in through setData and comes back out through getData.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.elrelor.android.R;

import app.viewmodel3.AlbumDetailViewModel;
import io.galvafen.library.databinding.IncludeRecyclerBinding;

public abstract class ActivityAlbumDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final IncludeRecyclerBinding recyclerInclude;

  /**
   * Read back by getData; since setData is abstract, storing a new model here and refreshing the
   * views is left to the concrete subclass.
   */
  @Bindable
  public AlbumDetailViewModel mData;

  public ActivityAlbumDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, AppBarLayout appBar, IncludeRecyclerBinding recyclerInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.appBar = appBar;
    this.recyclerInclude = recyclerInclude;
  }

  public abstract void setData(@Nullable AlbumDetailViewModel data);

  @Nullable
  public AlbumDetailViewModel getData() {
    return mData;
  }

  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAlbumDetailBinding>inflateInternal(inflater, R.layout.activity_album_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAlbumDetailBinding>inflateInternal(inflater, R.layout.activity_album_detail, null, false, component);
  }

  public static ActivityAlbumDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlbumDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was built from activity_album_detail.
    return (ActivityAlbumDetailBinding)bind(component, view, R.layout.activity_album_detail);
  }
}
