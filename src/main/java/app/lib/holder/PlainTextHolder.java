/*
 * Shows an entity's text as-is in one TextView, with no HTML handling; the recycle and detach
 * hooks do nothing.
 */
package app.lib.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media.R;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.entity.ItemLibListEntity;

public class PlainTextHolder extends RecyclerView.ViewHolder {
    public Context context;
    public View view;

    public TextView text;

    public PlainTextHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        this.view = itemView;
        initViews();
    }

    public final void initViews() {
        text = view.findViewById(R.id.text);
    }

    public void bind(ItemLibListEntity entity, int position) {
        // A null entity returns early, so a recycled row keeps the text it showed before.
        if (entity == null) {
            return;
        }

        text.setText(entity.getText());
    }

    public void onRecycled() {

    }

    public void onDetached() {

    }
}
