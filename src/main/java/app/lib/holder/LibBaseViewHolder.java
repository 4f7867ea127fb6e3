/*
 * Base row holder for the library list. It stores the row view and its context at construction and
 * leaves bind, onRecycle and onDetach as empty hooks for subclasses, while the final initViews
 * does nothing.
 */
package app.lib.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.entity.ItemLibListEntity;

/**
 * 库列表基类
 */
public class LibBaseViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public View rootView;

    public LibBaseViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView;
        initViews();
    }

    public final void initViews() {
    }

    public void bind(ItemLibListEntity itemEntity, int position) {

    }

    /**
     * 释放
     */
    public void onRecycle(){

    }

    /***
     * 释放
     */
    public void onDetach() {
    }
}
