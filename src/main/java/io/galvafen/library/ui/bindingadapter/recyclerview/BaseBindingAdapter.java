package io.galvafen.library.ui.bindingadapter.recyclerview;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding adapters for RecyclerView, called by the generated bindings.
 */
public class BaseBindingAdapter {
    private static final Map<RecyclerView, RecyclerView.ItemDecoration> DECORATIONS = new WeakHashMap<>();

    /**
     * Sets what changed since the last binding (old values first, then new ones): the layout
     * manager with its span lookup, the item animator and the adapter. A null new value leaves
     * the list as it is.
     */
    public static void initRecyclerView(RecyclerView recyclerView,
                                        RecyclerView.Adapter oldAdapter, RecyclerView.LayoutManager oldLayoutManager,
                                        GridLayoutManager.SpanSizeLookup oldSpanSizeLookup, RecyclerView.ItemAnimator oldItemAnimator,
                                        RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager,
                                        GridLayoutManager.SpanSizeLookup spanSizeLookup, RecyclerView.ItemAnimator itemAnimator) {
        if (layoutManager != null && (layoutManager != oldLayoutManager || recyclerView.getLayoutManager() != layoutManager)) {
            recyclerView.setLayoutManager(layoutManager);
        }
        if (spanSizeLookup != null && spanSizeLookup != oldSpanSizeLookup
                && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(spanSizeLookup);
        }
        if (itemAnimator != null && itemAnimator != oldItemAnimator) {
            recyclerView.setItemAnimator(itemAnimator);
        }
        if (adapter != null && (adapter != oldAdapter || recyclerView.getAdapter() != adapter)) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Keeps one bound decoration: a new one replaces the one bound before.
     */
    public static void itemDecoration(RecyclerView recyclerView, RecyclerView.ItemDecoration decoration) {
        RecyclerView.ItemDecoration bound = DECORATIONS.get(recyclerView);
        if (bound == decoration) {
            return;
        }
        if (bound != null) {
            recyclerView.removeItemDecoration(bound);
        }
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
            DECORATIONS.put(recyclerView, decoration);
        } else {
            DECORATIONS.remove(recyclerView);
        }
    }

    /**
     * The over-scroll glow at the ends: always, or never.
     */
    public static void overScroll(RecyclerView recyclerView, boolean overScroll) {
        recyclerView.setOverScrollMode(overScroll ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
    }
}
