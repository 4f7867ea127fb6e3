/*
 * Holds the settings of a RecyclerView list as bindable properties and hands them to a data-bound
 * layout. The static factories choose a linear or grid layout manager, and one of them can also
 * swap the layout. Each fluent setter stores its value, calls notifyChange so a bound layout picks
 * it up again, and returns this for chaining. The adapter is created lazily and getRecyclerView
 * searches the bound view tree, so both depend on whether the layout has been attached yet.
 */
package io.galvafen.library.viewmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LayoutAnimationController;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.galvafen.library.R;
import io.galvafen.library.helper.LinearLayoutManagerWrapContent;
import io.galvafen.library.ui.adapter.v7.ViewModelAdapter;
import io.galvafen.library.viewmodel.view.ViewInterface;

/**
 * A list of item view models shown in a RecyclerView. Its layout (include_recycler unless another
 * is given) binds the adapter, layout manager, span lookup, decoration, over-scroll and padding
 * set here; a change after binding rebinds them.
 *
 * @param <T> the item view models
 * @param <B> the binding of the list's layout
 */
public class RecyclerViewModel<T extends BaseViewModel, B extends ViewDataBinding> extends BaseViewModel<ViewInterface<B>> {
    /**
     * Kept from construction so that getContext, and with it the adapter, has the caller's context
     * before any layout is bound.
     */
    private final Context context;
    /**
     * Changed only by the three-argument linerLayout; the other factories keep include_recycler.
     */
    private int layoutId = R.layout.include_recycler;
    private ViewModelAdapter<ViewDataBinding> adapter;
    private RecyclerView.LayoutManager layoutManager;
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;
    private RecyclerView.ItemDecoration itemDecoration;
    private boolean overScroll;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    public RecyclerViewModel(Context context) {
        this.context = context;
    }

    /**
     * A list laid out in one row or column (orientation as in RecyclerView).
     */
    public static <T extends BaseViewModel, B extends ViewDataBinding> RecyclerViewModel<T, B> linerLayout(Context context, int orientation) {
        RecyclerViewModel<T, B> viewModel = new RecyclerViewModel<>(context);
        return viewModel.layoutManager(new LinearLayoutManagerWrapContent(context, orientation, false));
    }

    public static <T extends BaseViewModel, B extends ViewDataBinding> RecyclerViewModel<T, B> linerLayout(Context context, int layoutId, int orientation) {
        RecyclerViewModel<T, B> viewModel = linerLayout(context, orientation);
        // Only the layout changes here; the list still gets the linear manager made by the
        // two-argument factory.
        viewModel.layoutId = layoutId;
        return viewModel;
    }

    public static <T extends BaseViewModel, B extends ViewDataBinding> RecyclerViewModel<T, B> gridLayout(Context context, int spanCount, int orientation) {
        RecyclerViewModel<T, B> viewModel = new RecyclerViewModel<>(context);
        // The last argument leaves the order unreversed; for example, spanCount 3 with
        // RecyclerView.VERTICAL gives three columns per row.
        return viewModel.layoutManager(new GridLayoutManager(context, spanCount, orientation, false));
    }

    /**
     * Items fade in: the first layout through a layout animation with the interpolator, later
     * additions through the item animator; both take duration milliseconds.
     */
    public static void initRecyclerFadeInAnimator(RecyclerView recyclerView, Interpolator interpolator, long duration) {
        // A null view is ignored, so callers can pass getRecyclerView() before binding, when it
        // returns null.
        if (recyclerView == null) {
            return;
        }
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(duration);
        fadeIn.setInterpolator(interpolator);
        // A delay of 0 makes all children of the first layout fade together instead of one after
        // another.
        recyclerView.setLayoutAnimation(new LayoutAnimationController(fadeIn, 0f));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Only additions use duration; removals, moves and changes keep DefaultItemAnimator's own
        // timings.
        animator.setAddDuration(duration);
        recyclerView.setItemAnimator(animator);
    }

    public static Interpolator getInterpolator() {
        return new DecelerateInterpolator();
    }

    @Override
    public int getItemLayoutId() {
        return layoutId;
    }

    @Override
    public void onViewAttached(View view) {
    }

    /**
     * The bound view's context once attached, else the one given at construction, else the
     * application's.
     */
    @Override
    public Context getContext() {
        // Example: before attach with a dialog's context, that context is returned; with a null
        // constructor context, it falls back to the application's through the base class.
        Context viewContext = getView() == null ? null : getView().getContext();
        return viewContext != null ? viewContext : context != null ? context : super.getContext();
    }

    /**
     * The list's adapter, made on first use with this view model as its items' parent.
     */
    @Bindable
    public ViewModelAdapter<ViewDataBinding> getAdapter() {
        // The context is read on the first call only, so an adapter made before binding keeps the
        // construction-time context.
        if (adapter == null) {
            adapter = new ViewModelAdapter<>(getContext(), this);
        }
        return adapter;
    }

    /**
     * The first RecyclerView in the bound layout, its root included; null before the layout is
     * bound.
     */
    public RecyclerView getRecyclerView() {
        return findRecyclerView(getRootView());
    }

    @Bindable
    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    @SuppressWarnings("unchecked")
    public <V extends RecyclerViewModel<T, B>> V layoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // notifyChange marks every bindable property changed, so the layout re-reads all of them,
        // not only the manager; before binding there are no listeners and the value is just
        // stored.
        notifyChange();
        // The cast is unchecked: a caller that assigns the result to a subclass this object is not
        // gets a ClassCastException at that assignment.
        return (V) this;
    }

    @Bindable
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    @SuppressWarnings("unchecked")
    public <V extends RecyclerViewModel<T, B>> V spanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
        notifyChange();
        return (V) this;
    }

    @Bindable
    public RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
    }

    @SuppressWarnings("unchecked")
    public <V extends RecyclerViewModel<T, B>> V itemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
        notifyChange();
        return (V) this;
    }

    @Bindable
    public boolean isOverScroll() {
        return overScroll;
    }

    @SuppressWarnings("unchecked")
    public <V extends RecyclerViewModel<T, B>> V overScroll(boolean overScroll) {
        this.overScroll = overScroll;
        notifyChange();
        return (V) this;
    }

    @Bindable
    public int getPaddingLeft() {
        return paddingLeft;
    }

    @SuppressWarnings("unchecked")
    public <V extends RecyclerViewModel<T, B>> V paddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
        notifyChange();
        return (V) this;
    }

    @Bindable
    public int getPaddingTop() {
        return paddingTop;
    }

    @SuppressWarnings("unchecked")
    public <V extends RecyclerViewModel<T, B>> V paddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        notifyChange();
        return (V) this;
    }

    @Bindable
    public int getPaddingRight() {
        return paddingRight;
    }

    @SuppressWarnings("unchecked")
    public <V extends RecyclerViewModel<T, B>> V paddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
        notifyChange();
        return (V) this;
    }

    @Bindable
    public int getPaddingBottom() {
        return paddingBottom;
    }

    @SuppressWarnings("unchecked")
    public <V extends RecyclerViewModel<T, B>> V paddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
        notifyChange();
        return (V) this;
    }

    /**
     * Searches depth-first, parents before children, and returns the first match; a null view is
     * neither a RecyclerView nor a ViewGroup, so it yields null.
     */
    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The loop stops at the first child subtree that holds a RecyclerView, so a later
                // sibling's list is never returned.
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
