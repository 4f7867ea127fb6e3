/*
 * Binds a list of WorkGroupEntity groups to rows inflated from one layout, with each row handled
 * by a WorkGroupViewHolder. The adapter owns a final group list that setData and clear replace in
 * place, and each call redraws everything. A shared layoutType is passed to every row when it is
 * bound, so rows can change how they lay themselves out.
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
import com.elrelor.android.entity.WorkGroupEntity;

import app.lib.holder.WorkGroupViewHolder;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.ArrayList;
import java.util.List;

public class WorkGroupAdapter extends ViewsMatchAdapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Read on every bind; setLayoutType does not redraw, so a new value only shows on rows bound
     * after the change.
     */
    public int layoutType;
    public final List<WorkGroupEntity> groups = new ArrayList<>();

    public WorkGroupAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clear() {
        groups.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final WorkGroupEntity item = groups.get(position);
        ((WorkGroupViewHolder) holder).bindGroup(item, position, layoutType);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_lib_works_group, parent, false);
        return new WorkGroupViewHolder(root);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<WorkGroupEntity> data) {
        groups.clear();
        // A null argument leaves the list empty instead of failing.
        if (data != null) {
            groups.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list itself, so changes a caller makes to it are not reported to
     * RecyclerView.
     */
    public List<WorkGroupEntity> getData() {
        return groups;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }


    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }
}
