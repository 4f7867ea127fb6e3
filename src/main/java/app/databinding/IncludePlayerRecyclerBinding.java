/*
 * Exposes the views of R.layout.include_player_recycler and a PlayerRecyclerViewModel supplied
 * through setData. The constructor takes eighteen views and spreads them over twenty-five public
 * fields, so several views can be reached under two or three names, and a change through one name
 * shows under all of them. Instances come from the inflate overloads, which build that layout, or
 * from bind, which wraps an existing view. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.zhy.android.percent.support.PercentFrameLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.list.PlayerRecyclerViewModel;

public abstract class IncludePlayerRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout1;

    @NonNull
    public final PercentFrameLayout percentFrameLayout;

    @NonNull
    public final FrameLayout frameLayout2;

    @NonNull
    public final FrameLayout frameLayout3;

    /**
     * Assigned from the same argument as contentFrame, and both are final, so the two fields
     * always refer to one view.
     */
    @NonNull
    public final FrameLayout frameLayout4;
    /** The view of frameLayout4, under the name PageStateBinding gives it. */
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final LinearLayout linearLayout1;

    /**
     * Filled from the linearLayout2 argument; this class has no field named linearLayout2, so that
     * view is reached only under this name.
     */
    @NonNull
    public final LinearLayout topLayout;

    /**
     * lastPlayLayout and titleBar are both assigned the relativeLayout1 argument.
     */
    @NonNull
    public final RelativeLayout lastPlayLayout;
    /** The view of lastPlayLayout, under the name PageStateBinding gives it. */
    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final LinearLayout linearLayout4;
    /** The view of linearLayout4, under the name PageStateBinding gives it. */
    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final LinearLayout linearLayout5;

    @NonNull
    public final LinearLayout linearLayout6;

    @NonNull
    public final MaterialProgressBar progressBar;

    /**
     * Filled from textView1, the fourteenth view argument.
     */
    @NonNull
    public final TextView tvSearchBg;

    /**
     * noticeLayout, noticeView and btnSearch are all assigned the relativeLayout2 argument, so
     * these three names refer to one RelativeLayout.
     */
    @NonNull
    public final RelativeLayout noticeLayout;
    /** The view of noticeLayout, under the name CourseQuestionListFragment gives it. */
    @NonNull
    public final RelativeLayout noticeView;
    /** The view of noticeLayout, under the name PageStateBinding gives it. */
    @NonNull
    public final RelativeLayout btnSearch;

    /**
     * Filled from frameLayout5, the only FrameLayout argument without a field of the same name.
     */
    @NonNull
    public final FrameLayout playerBarLayout;

    /**
     * Same view as tvTitle, both taken from the textView2 argument.
     */
    @NonNull
    public final TextView tvLastListenedTitle;
    /** The view of tvLastListenedTitle, under the name PageStateBinding gives it. */
    @NonNull
    public final TextView tvTitle;

    /**
     * Same view as tvSearch, both taken from the textView3 argument.
     */
    @NonNull
    public final TextView tvTrialHint;
    /** The view of tvTrialHint, under the name PageStateBinding gives it. */
    @NonNull
    public final TextView tvSearch;

    @Bindable
    public PlayerRecyclerViewModel mData;

    @Nullable
    public PlayerRecyclerViewModel getData() {
        return mData;
    }

    public abstract void setData(@Nullable PlayerRecyclerViewModel item);

    /**
     * Arguments are assigned by position, so their order must match what each field expects. For
     * example, swapping textView2 and textView3 would put tvTitle and tvLastListenedTitle on the
     * view now reached as tvSearch.
     */
    public IncludePlayerRecyclerBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout frameLayout1, PercentFrameLayout percentFrameLayout,
        FrameLayout frameLayout2, FrameLayout frameLayout3, FrameLayout frameLayout4,
        LinearLayout linearLayout1, LinearLayout linearLayout2, RelativeLayout relativeLayout1,
        LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5,
        LinearLayout linearLayout6, MaterialProgressBar progressBar, TextView textView1,
        RelativeLayout relativeLayout2, FrameLayout frameLayout5, TextView textView2,
        TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout1 = frameLayout1;
        this.percentFrameLayout = percentFrameLayout;
        this.frameLayout2 = frameLayout2;
        this.frameLayout3 = frameLayout3;
        this.frameLayout4 = frameLayout4;
        this.contentFrame = frameLayout4;
        this.linearLayout1 = linearLayout1;
        this.topLayout = linearLayout2;
        this.lastPlayLayout = relativeLayout1;
        this.titleBar = relativeLayout1;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.titleLayout = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.progressBar = progressBar;
        this.tvSearchBg = textView1;
        this.noticeLayout = relativeLayout2;
        this.noticeView = relativeLayout2;
        this.btnSearch = relativeLayout2;
        this.playerBarLayout = frameLayout5;
        this.tvLastListenedTitle = textView2;
        this.tvTitle = textView2;
        this.tvTrialHint = textView3;
        this.tvSearch = textView3;
    }

    @NonNull
    public static IncludePlayerRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludePlayerRecyclerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludePlayerRecyclerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout for the given parent, attaching it only when attachToRoot is true,
        // and casts the result to this type.
        return (IncludePlayerRecyclerBinding)inflateInternal(inflater, R.layout.include_player_recycler, viewGroup, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static IncludePlayerRecyclerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root is left detached.
        return (IncludePlayerRecyclerBinding)inflateInternal(inflater, R.layout.include_player_recycler, null, false, component);
    }

    public static IncludePlayerRecyclerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludePlayerRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the same layout constant as the inflate overloads, so bind and inflate describe one
        // layout.
        return (IncludePlayerRecyclerBinding)bind(component, view, R.layout.include_player_recycler);
    }
}
