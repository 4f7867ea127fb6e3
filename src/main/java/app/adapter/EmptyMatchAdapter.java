/*
 * Adapter with no rows. getItemCount returns 0, so RecyclerView has nothing to create or bind,
 * which is why onCreateViewHolder returns null and onBindViewHolder does nothing.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

public class EmptyMatchAdapter extends ViewsMatchAdapter<RecyclerView.ViewHolder> {


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public int getItemCount() {
        // Fixed at 0 regardless of any data.
        return 0;
    }
}
