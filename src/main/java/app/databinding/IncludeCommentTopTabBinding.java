/*
 * Wraps the two text views of R.layout.include_comment_top_tab and a TopTabViewModel3 that is set
 * through setData. The inflate and bind overloads produce instances, and the simpler overloads
 * fill in DataBindingUtil.getDefaultComponent().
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

import app.viewmodel2.TopTabViewModel3;

public abstract class IncludeCommentTopTabBinding extends ViewDataBinding {

    /**
     * Shares its view with topTitle, so a change made through either field shows on the same
     * TextView.
     */
    @NonNull
    public final TextView textView1;
    /** The view of textView1, under the name TitleTextBinding gives it. */
    @NonNull
    public final TextView topTitle;

    @NonNull
    public final TextView textView2;

    @Bindable
    public TopTabViewModel3 mData;

    @Nullable
    public TopTabViewModel3 getData() {
        return mData;
    }

    public abstract void setData(@Nullable TopTabViewModel3 item);

    /**
     * The textView1 argument is stored twice, under textView1 and under topTitle, while textView2
     * gets only its own field.
     */
    public IncludeCommentTopTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView textView1, TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView1 = textView1;
        this.topTitle = textView1;
        this.textView2 = textView2;
    }

    @NonNull
    public static IncludeCommentTopTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeCommentTopTabBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeCommentTopTabBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.include_comment_top_tab for the given parent, attaching the result to
        // it only when attachToRoot is true.
        return (IncludeCommentTopTabBinding)inflateInternal(inflater, R.layout.include_comment_top_tab, viewGroup, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static IncludeCommentTopTabBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (IncludeCommentTopTabBinding)inflateInternal(inflater, R.layout.include_comment_top_tab, null, false, component);
    }

    public static IncludeCommentTopTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeCommentTopTabBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeCommentTopTabBinding)bind(component, view, R.layout.include_comment_top_tab);
    }
}
