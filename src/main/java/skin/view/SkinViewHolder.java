/*
 * RecyclerView holder that keeps its row view in a public itemView field of its own, hiding the
 * inherited field.
 */
package skin.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SkinViewHolder extends RecyclerView.ViewHolder {
    public View itemView;

    public SkinViewHolder(@NonNull View itemView) {
        super(itemView);
        this.itemView = itemView;
    }
}
