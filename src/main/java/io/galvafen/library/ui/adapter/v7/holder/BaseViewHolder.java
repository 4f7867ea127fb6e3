/*
 * Wraps one data binding so RecyclerView recycles its root view while adapters reach the bound
 * fields through getBinding.
 */
package io.galvafen.library.ui.adapter.v7.holder;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder around one item binding.
 */
public class BaseViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private final B binding;

    public BaseViewHolder(B binding) {
        // RecyclerView tracks the binding's root as this row's item view.
        super(binding.getRoot());
        this.binding = binding;
    }

    public B getBinding() {
        return binding;
    }
}
