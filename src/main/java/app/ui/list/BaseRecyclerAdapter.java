/*
 * Adapter whose positions run through headers, then data items, then footers, each kept in its own
 * list. It maps positions between the adapter and the items list. Headers and footers are
 * FixedView objects that create and bind their own views. Data rows get an ItemBinder from the
 * subclass, wrapped in an ItemViewHolder. Most mutators call notifyDataSetChanged; setFooter,
 * clear and resetItems only change the lists.
 */
package app.ui.list;

import app.util.ClickDebouncer;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused", "CanBeFinal"})
public abstract class BaseRecyclerAdapter<T> extends ViewsMatchAdapter<RecyclerView.ViewHolder> {

    // Row kinds returned by getItemViewType; onCreateViewHolder hands any type other than header
    // or footer to createItemBinder.
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_ITEM = 3;

    public abstract ItemBinder<T> createItemBinder(int type);

    public final List<T> items = new ArrayList<>();
    public final ArrayList<FixedView> headers = new ArrayList<>(2);
    public final ArrayList<FixedView> footers = new ArrayList<>(2);

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // For example, one header, three items and one footer give a count of 5.
        return headers.size() + getDataCount() + footers.size();
    }

    // Takes an index into items, not an adapter position; convert an adapter position with
    // toDataPosition first.
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // With one header and three items, position 0 is a header, positions 1 to 3 are items and
        // position 4 is a footer.
        if (position < headers.size()) {
            return TYPE_HEADER;
        } else if (position < headers.size() + getDataCount()) {
            return TYPE_ITEM;
        } else {
            return TYPE_FOOTER;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < headers.size()) {
            // bindItem runs for header and item rows but never for footers.
            bindItem(holder, position);
            headers.get(position).bind(holder.itemView);
        }
        else if (position < headers.size() + getDataCount()) {
            bindItem(holder, position);

            // Item rows are created as ItemViewHolder by onCreateViewHolder, so the cast holds for
            // item positions. attach reconnects the binder before it receives the item and its
            // data index.
            ItemViewHolder<T> holder2 = ((ItemViewHolder<T>) holder);
            holder2.attach();
            holder2.binder.bind(getItem(toDataPosition(position)), toDataPosition(position));

            // The listener is set only while clicks are enabled. It reads clickListener at tap
            // time, so a listener set later still applies, and ClickDebouncer.isFastClick can drop
            // the tap.
            if (!itemClickDisabled) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListener != null) {
                            if (ClickDebouncer.isFastClick()) {
                                return;
                            }
                            // The data index is computed at tap time from the bound position minus
                            // the current header count.
                            clickListener.onItemClick(view, toDataPosition(position));
                        }
                    }
                });
            }

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return longClickListener != null && longClickListener.onItemLongClick(v, toDataPosition(position));
                }
            });
        }
        else {
            // Example: with one header and three items, position 4 gives footer index 0.
            int footerPosition = position - headers.size() - getDataCount();
            footers.get(footerPosition).bind(holder.itemView);
        }
    }

    public void bindItem(RecyclerView.ViewHolder holder, int position) {
    }

    public int getDataItemCount() {
        return getDataCount();
    }

    public int toDataPosition(int position) {
        return position - headers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            // Every header row is created from the first header and then bound through its own
            // FixedView in onBindViewHolder; footers work the same way.
            view = headers.get(0).create(parent);
            return new RecyclerView.ViewHolder(view) {
            };
        } else if (viewType == TYPE_FOOTER) {
            view = footers.get(0).create(parent);
            return new RecyclerView.ViewHolder(view) {
            };
        } else {
            ItemBinder<T> binder = createItemBinder(viewType);
            view = binder.createView(parent);
            return new ItemViewHolder<>(view, binder);
        }
    }

    public int getFooterCount() {
        return footers.size();
    }

    public int getHeaderCount2() {
        return headers.size();
    }

    public int getDataCount() {
        return items != null ? items.size() : 0;
    }

    // Copies the elements of the given list, so later changes to the caller's list do not reach
    // the adapter.
    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void clearItemsAndFooters() {
        footers.clear();
        items.clear();
        notifyDataSetChanged();
    }

    public void clearAll() {
        headers.clear();
        footers.clear();
        items.clear();
        notifyDataSetChanged();
    }

    public void removeFooter(FixedView view) {
        footers.remove(view);
        notifyDataSetChanged();
    }

    public void removeHeader(FixedView view) {
        headers.remove(view);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    // Removes every element equal, by equals, to one in the given list.
    public void removeItems(List<T> pregnancies) {
        items.removeAll(pregnancies);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
    }

    // Unlike replaceFooter, this does not notify, so the view shows the old footer until the next
    // notify call.
    public void setFooter(FixedView view) {
        footers.clear();
        footers.add(view);
    }

    public void replaceFooter(FixedView view) {
        footers.clear();
        footers.add(view);
        notifyDataSetChanged();
    }

    public void replaceHeader(FixedView view) {
        headers.clear();
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addItem(int idx, T item) {
        items.add(idx, item);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void appendItems(@NonNull List<T> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void insertItems(int index, List<T> newItems) {
        items.addAll(index, newItems);
        notifyDataSetChanged();
    }

    public void insertItemsRange(int index, List<T> newItems) {
        items.addAll(index, newItems);
        notifyItemRangeChanged(index, newItems.size());
    }

    public void replaceItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    // Replaces the contents like replaceItems, but without notifying the view.
    public void resetItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public interface AdapterItemClickListener {

        void onItemClick(View v, int position);
    }

    public AdapterItemClickListener clickListener;
    public ItemListeners.ItemLongClickListener longClickListener;

    // When true, onBindViewHolder sets no click listener, so rows already bound keep theirs until
    // they are rebound.
    public boolean itemClickDisabled;

    public void setItemClickDisabled(boolean itemClickDisabled) {
        this.itemClickDisabled = itemClickDisabled;
    }

    public void setItemClickListener(AdapterItemClickListener listener) {
        clickListener = listener;
    }

    public void setLongClickListener(ItemListeners.ItemLongClickListener listener) {
        longClickListener = listener;
    }

    public interface FixedView {

        void bind(View view);

        View create(ViewGroup parent);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Clears the binder's holder reference when a row is recycled; header and footer holders
        // are skipped.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).unbind();
        }
    }
}
