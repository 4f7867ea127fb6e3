/*
 * Base holder for rows with a tip text. The constructor looks up tv_tip once, and subclasses fill
 * it in bindItem, which receives a view, its position and the list size.
 */
package app.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;

public abstract class TipViewHolder extends RecyclerView.ViewHolder {
    public TextView tipView;

    public TipViewHolder(View itemView) {
        super(itemView);
        tipView = itemView.findViewById(R.id.tv_tip);
    }

    public abstract void bindItem(View holder, int position, int size);
}
