/*
 * Holds the single TextView of R.layout.include_top_banner_notice together with a NoticeViewModel.
 * inflate builds the layout and bind wraps one that is already built, with the shorter overloads
 * supplying DataBindingUtil.getDefaultComponent(). The model is handed over through setData and
 * read back through getData.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.viewmodel2.NoticeViewModel;

public abstract class IncludeTopBannerNoticeBinding extends ViewDataBinding {

    /**
     * The only view this class keeps, set once in the constructor.
     */
    @NonNull
    public final TextView textView;

    @Bindable
    public NoticeViewModel mData;

    @Nullable
    public NoticeViewModel getData() {
        return mData;
    }

    public abstract void setData(@Nullable NoticeViewModel item);

    /**
     * The one view argument goes straight into textView after the superclass has taken the
     * component, root and local field count.
     */
    public IncludeTopBannerNoticeBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    @NonNull
    public static IncludeTopBannerNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeTopBannerNoticeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeTopBannerNoticeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (IncludeTopBannerNoticeBinding)inflateInternal(inflater, R.layout.include_top_banner_notice, viewGroup, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static IncludeTopBannerNoticeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and attachToRoot false, so the caller must place the returned root itself.
        return (IncludeTopBannerNoticeBinding)inflateInternal(inflater, R.layout.include_top_banner_notice, null, false, component);
    }

    public static IncludeTopBannerNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeTopBannerNoticeBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes R.layout.include_top_banner_notice to the superclass bind and casts the result to
        // this type.
        return (IncludeTopBannerNoticeBinding)bind(component, view, R.layout.include_top_banner_notice);
    }
}
