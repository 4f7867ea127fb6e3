/*
 * Holds a list row used only for vertical spacing. applyPadding sets the row view's top and bottom
 * padding from the entity's pixel values and sets left and right padding to zero.
 */
package app.lib.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.entity.ItemLibListEntity;

public class ItemPaddingViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public View contentView;

    public ItemPaddingViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        this.contentView = itemView;
        init();
    }

    public final void init() {

    }


    public void applyPadding(ItemLibListEntity entity, int position) {
        // Any left or right padding set in the layout is overwritten with 0.
        contentView.setPadding(0, entity.getTopPx(), 0, entity.getBottomPx());
    }

    public void reset() {
    }

    public void onRecycle() {
    }
}
