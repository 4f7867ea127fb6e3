/*
 * Keeps its items in a list it owns and routes RecyclerView's create and bind calls to two
 * abstract hooks. The bind hook is handed the item looked up by position.
 */
package com.elrelor.android.newFramework.widget.calendarview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items of type T; subclasses create the holders and bind one item to each.
 */
public abstract class CalendarAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List<T> items = new ArrayList<>();

    public CalendarAdapter(Context context) {
        this.context = context;
    }

    public final void addItem(T item) {
        items.add(item);
        // Only the new last row is announced, so rows that are already bound are not rebound.
        notifyItemInserted(items.size() - 1);
    }

    @Nullable
    public final T getItem(int position) {
        // Out-of-range positions return null instead of throwing, so the bind hook must accept a
        // null item.
        return position < 0 || position >= items.size() ? null : items.get(position);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateDefaultViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    public abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @Nullable T item, int position);
}
