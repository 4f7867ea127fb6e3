package io.galvafen.library.ui.adapter.v7;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

/**
 * A load-more list adapter whose rows are laid out by their items.
 */
public abstract class ListAdapter<T, B extends ViewDataBinding> extends LoadMoreAdapter<T, B> {

    public ListAdapter(Context context) {
        super(context);
    }
}
