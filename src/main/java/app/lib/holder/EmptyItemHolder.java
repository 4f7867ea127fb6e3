/*
 * Placeholder list row with no child views. Binding, recycling and detaching all do nothing, so
 * the row shows only the inflated item view.
 */
package app.lib.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.entity.ItemLibListEntity;

public class EmptyItemHolder extends RecyclerView.ViewHolder {
    public Context context;
    public View view;

    /**
     * Stores the item view and its context for callers to read. initViews runs last but has
     * nothing to look up.
     */
    public EmptyItemHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        this.view = itemView;
        initViews();
    }

    public void onRecycled() {

    }

    public final void initViews() {

    }

    public void bind(ItemLibListEntity entity, int position) {
    }

    public void onDetached() {

    }
}
