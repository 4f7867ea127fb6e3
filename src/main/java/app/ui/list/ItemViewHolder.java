/*
 * Pairs a row view with its ItemBinder. Construction runs initView and then attach. The adapter
 * calls attach again on each bind and unbind on recycle, so the binder's holder is this while
 * bound and null afterwards.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("ALL")
public class ItemViewHolder<T> extends RecyclerView.ViewHolder implements ItemBinder.ViewHolderOwner {

    public ItemBinder<T> binder;

    public ItemViewHolder(View itemView, ItemBinder<T> binder) {
        super(itemView);
        this.binder = binder;
        binder.initView();
        attach();
    }

    public void unbind() {
        if (binder != null) {
            binder.setHolder(null);
        }
    }

    public void attach() {
        if (binder != null) {
            binder.attach();
            binder.setHolder(this);
        }
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder() {
        return this;
    }
}
