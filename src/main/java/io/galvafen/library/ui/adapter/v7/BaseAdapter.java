package io.galvafen.library.ui.adapter.v7;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.galvafen.library.ui.adapter.v7.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items, each shown with a data-bound layout. The view type
 * of a row is its layout id. The list methods change the data only; callers notify the adapter.
 *
 * @param <T> Item Type
 * @param <B> Item ViewBinding
 */
public abstract class BaseAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<BaseViewHolder<B>> {
    private Context context;
    private LayoutInflater inflater;
    private final List<T> data = new ArrayList<>();

    public BaseAdapter(Context context) {
        setContext(context);
    }

    /**
     * The layout of the item at the position.
     */
    public abstract int getItemLayoutId(int position);

    /**
     * Binds the item at the position to the holder's binding.
     */
    public abstract void onBindViewBinding(BaseViewHolder<B> holder, int position);

    /**
     * Runs after the binding has been bound and its pending bindings executed.
     */
    public abstract void onBindViewBindingAtEnd(BaseViewHolder<B> holder, int position);

    @Override
    public int getItemViewType(int position) {
        return getItemLayoutId(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        B binding = DataBindingUtil.inflate(getInflater(parent), viewType, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<B> holder, int position) {
        onBindViewBinding(holder, position);
        holder.getBinding().executePendingBindings();
        onBindViewBindingAtEnd(holder, position);
    }

    @Override
    public int getItemCount() {
        return size();
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
        this.inflater = context == null ? null : LayoutInflater.from(context);
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    /**
     * The inflater of the list the rows go into, so that rows take the theme of the screen that
     * shows them, whatever context the adapter was made with.
     */
    public LayoutInflater getInflater(ViewGroup parent) {
        return parent != null ? LayoutInflater.from(parent.getContext()) : inflater;
    }

    public List<T> getData() {
        return data;
    }

    public T get(int position) {
        return data.get(position);
    }

    public int size() {
        return data.size();
    }

    public int getCount() {
        return data.size();
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    public boolean contains(T item) {
        return data.contains(item);
    }

    public int indexOf(T item) {
        return data.indexOf(item);
    }

    public boolean add(T item) {
        return data.add(item);
    }

    public void add(int position, T item) {
        data.add(position, item);
    }

    public boolean addAll(Collection<? extends T> items) {
        return items != null && data.addAll(items);
    }

    public boolean addAll(int position, Collection<? extends T> items) {
        return items != null && data.addAll(position, items);
    }

    public boolean remove(T item) {
        return data.remove(item);
    }

    public T remove(int position) {
        return data.remove(position);
    }

    public boolean removeAll(Collection<? extends T> items) {
        return items != null && data.removeAll(items);
    }

    public void set(int position, T item) {
        data.set(position, item);
    }

    public void clear() {
        data.clear();
    }
}
