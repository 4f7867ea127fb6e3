/*
 * Wraps a list row and keeps a reference to its root_view child, which is looked up once when the
 * holder is created.
 */
package app.ui.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;

public class RootHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public RootHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView.findViewById(R.id.root_view);
    }
}
