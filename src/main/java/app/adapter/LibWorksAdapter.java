/*
 * Binds a list of LibWorksEntity items to rows inflated from one layout, with each row handled by
 * a WorksViewHolder. The adapter owns a final list whose contents setData and clear replace in
 * place, and each call redraws everything with notifyDataSetChanged.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.LibWorksEntity;

import app.lib.holder.WorksViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LibWorksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Final list owned by the adapter; its contents change but the reference never does.
     */
    public final List<LibWorksEntity> items = new ArrayList<>();

    public LibWorksAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns WorksViewHolder.
        final LibWorksEntity item = items.get(position);
        ((WorksViewHolder) holder).bind(item, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot set to false, as RecyclerView adds the view to
        // its parent itself.
        View root = LayoutInflater.from(context).inflate(R.layout.item_lib_works, parent, false);
        return new WorksViewHolder(root);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<LibWorksEntity> data) {
        // The old items are dropped first, so the list holds only the new data and never a mix of
        // old and new.
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
