package io.galvafen.library.ui.adapter.v7.holder;

/**
 * An item that names the layout it is shown with.
 */
public interface LayoutId {

    int getItemLayoutId();
}
