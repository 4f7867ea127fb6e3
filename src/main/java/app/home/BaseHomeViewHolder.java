/*
 * Base view holder for home list rows: it keeps the item view's Context and offers an onBind hook
 * that does nothing by default.
 */
package app.home;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseHomeViewHolder extends RecyclerView.ViewHolder {

    public Context context;

    public BaseHomeViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    public void onBind() {
    }

}
