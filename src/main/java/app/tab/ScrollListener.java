/*
 * Scroll listener for a RecyclerView that keeps the TabStripHelper it is built with; both
 * callbacks pass the scroll-state change or scroll delta on to the base implementation.
 */
package app.tab;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollListener extends RecyclerView.OnScrollListener {
    public final TabStripHelper tabStripHelper;

    public ScrollListener(TabStripHelper tabStripHelper) {
        this.tabStripHelper = tabStripHelper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
