package io.galvafen.library.ui.adapter.v7;

/**
 * Told when the list wants its next page.
 */
public interface LoadMoreListener {

    void onLoadMore();
}
