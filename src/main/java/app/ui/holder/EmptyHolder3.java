/*
 * Wraps a given item view as a RecyclerView holder with no fields or binding logic.
 */
package app.ui.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class EmptyHolder3 extends RecyclerView.ViewHolder {
    public EmptyHolder3(@NonNull View view) {
        super(view);
    }
}
