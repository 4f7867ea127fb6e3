/*
 * Shows items that each report their own layout id, which getItemLayoutId returns as the row's
 * layout; both binding hooks do nothing, and clearDatas empties the list with one range-removal
 * notification.
 */
package io.galvafen.library.ui.adapter.v7;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import io.galvafen.library.ui.adapter.v7.holder.BaseViewHolder;
import io.galvafen.library.ui.adapter.v7.holder.LayoutId;

/**
 * More simple than {@link ViewModelAdapter}.
 */

public class SimpleAdapter<T extends LayoutId, B extends ViewDataBinding> extends ListAdapter<T, B> {

    public SimpleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int position) {
        return get(position).getItemLayoutId();
    }

    @Override
    public void onBindViewBinding(BaseViewHolder<B> holder, int position) {
    }

    @Override
    public void onBindViewBindingAtEnd(BaseViewHolder<B> holder, int position) {
    }
    /**
     * The old size is read before clearing because the notification needs it; an empty list sends
     * no notification.
     */
    public void clearDatas(){
        if(getData().size()>0){
            int size=getData().size();
            getData().clear();
            notifyItemRangeRemoved(0,size);
        }

    }
}
