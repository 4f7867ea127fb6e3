/*
 * Puts a library list item's text into the row's single TextView, which is looked up once when the
 * holder is built. A null item is skipped. recycle and release have no work to do.
 */
package app.lib.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media.R;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.entity.ItemLibListEntity;

public class TextLineHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public Context context;
    public TextView textView;

    public TextLineHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView;
        initViews();
    }

    public final void initViews() {
        textView = rootView.findViewById(R.id.text);
    }

    public void bind(ItemLibListEntity data, int position) {
        // With a null item the TextView is not cleared, so a recycled row still shows its earlier
        // text.
        if (data == null) {
            return;
        }

        textView.setText(data.getText());
    }

    public void recycle() {

    }

    public void release() {

    }
}
