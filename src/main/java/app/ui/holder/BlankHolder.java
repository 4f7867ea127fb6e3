/*
 * Holds a list row that binds no data and only wraps the inflated item view for RecyclerView.
 */
package app.ui.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BlankHolder extends RecyclerView.ViewHolder {

    public BlankHolder(@NonNull View itemView) {
        super(itemView);
    }
}
