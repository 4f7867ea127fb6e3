package io.galvafen.library.rx.selector;

import io.galvafen.library.rx.RxProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Selects among its items, keeping between min and max of them selected. When the max is reached,
 * selecting one more unselects the earliest selected if auto select is on, else is refused.
 * Unselecting below the min is refused. {@link #getSelectedItems()} holds the selected items in
 * the order they were selected.
 */
public class MultiSelectManager<V extends SelectableView<?>> {
    private final List<V> items = new ArrayList<>();
    private final RxProperty<List<V>> selectedItems = new RxProperty<List<V>>(new ArrayList<V>());
    private int minSelected = 0;
    private int maxSelected = Integer.MAX_VALUE;
    private boolean autoSelect;

    public void setMinSelected(int minSelected) {
        this.minSelected = minSelected;
    }

    public void setMaxSelected(int maxSelected) {
        this.maxSelected = maxSelected;
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    public RxProperty<List<V>> getSelectedItems() {
        return selectedItems;
    }

    public List<V> getItems() {
        return items;
    }

    /**
     * Adds the item; one that comes selected counts as selected (within the max). While fewer
     * than the min are selected, it is selected.
     */
    public void add(V item) {
        items.add(item);
        List<V> selected = new ArrayList<>(selectedItems.get());
        if (item.getSelectHelper().isSelected() || selected.size() < minSelected) {
            if (!select(item)) {
                item.getSelectHelper().setSelected(false);
            }
        }
    }

    public void addAll(List<V> list) {
        for (V item : list) {
            add(item);
        }
    }

    /**
     * Selects the item; false when the max forbids it.
     */
    public boolean select(V item) {
        List<V> selected = new ArrayList<>(selectedItems.get());
        if (selected.contains(item)) {
            item.getSelectHelper().setSelected(true);
            return true;
        }
        if (selected.size() >= maxSelected) {
            if (!autoSelect || selected.isEmpty()) {
                return false;
            }
            V first = selected.remove(0);
            first.getSelectHelper().setSelected(false);
        }
        selected.add(item);
        item.getSelectHelper().setSelected(true);
        selectedItems.set(selected);
        return true;
    }

    /**
     * Unselects the item; false when that would leave fewer than the min selected.
     */
    public boolean unselect(V item) {
        List<V> selected = new ArrayList<>(selectedItems.get());
        if (!selected.contains(item)) {
            return true;
        }
        if (selected.size() <= minSelected) {
            return false;
        }
        selected.remove(item);
        item.getSelectHelper().setSelected(false);
        selectedItems.set(selected);
        return true;
    }

    /**
     * Selects an unselected item and unselects a selected one, as the rules allow.
     */
    public boolean toggle(V item) {
        return selectedItems.get().contains(item) ? unselect(item) : select(item);
    }

    /**
     * Lets every item go and ends the selected items' stream.
     */
    public void destroy() {
        for (V item : items) {
            item.getSelectHelper().onDetach();
        }
        items.clear();
        selectedItems.unsubscribe();
    }
}
