/*
 * Base row holder for library list items that keeps the item view and its context. Every hook
 * (initViews, bind, recycle, release) is empty, so a row using it shows its inflated layout
 * unchanged.
 */
package app.lib.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.entity.ItemLibListEntity;

public class LibBaseHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public Context context;

    public LibBaseHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView;
        initViews();
    }

    public final void initViews() {

    }


    public void bind(ItemLibListEntity data, int position) {

    }

    public void recycle() {

    }

    public void release() {

    }
}
