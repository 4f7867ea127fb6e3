package io.galvafen.library.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

/**
 * A RecyclerView adapter whose items follow a skin change: the rows are bound again, so they
 * load the current skin's resources.
 */
public abstract class ViewsMatchAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements ViewsMatch {

    @Override
    public void skinnableView() {
        notifyDataSetChanged();
    }
}
