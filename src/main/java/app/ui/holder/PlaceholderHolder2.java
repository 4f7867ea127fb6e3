/*
 * Holds a plain row view with no data or fields; reset does nothing.
 */
package app.ui.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PlaceholderHolder2 extends RecyclerView.ViewHolder {

    public PlaceholderHolder2(@NonNull View itemView) {
        super(itemView);
    }

    public void reset() {
    }
}
