package io.galvafen.library.viewmodel.view;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.galvafen.library.ui.adapter.v7.holder.BaseViewHolder;

/**
 * The view of a view model shown as a list item.
 */
public interface AdapterInterface<B extends ViewDataBinding> extends ViewInterface<B> {

    RecyclerView.Adapter getAdapter();

    BaseViewHolder<B> getViewHolder();
}
