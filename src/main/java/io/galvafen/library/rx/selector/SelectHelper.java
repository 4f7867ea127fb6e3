package io.galvafen.library.rx.selector;

import androidx.databinding.ObservableBoolean;

/**
 * The selected state of one selectable item. A change of state runs {@link #onSelected()} or
 * {@link #onUnselected()}; {@link #onDetach()} runs when its manager lets it go.
 */
public abstract class SelectHelper<T> {
    private final T item;
    private final ObservableBoolean selected;

    public SelectHelper(T item, boolean selected) {
        this.item = item;
        this.selected = new ObservableBoolean(selected);
    }

    public T getItem() {
        return item;
    }

    public ObservableBoolean getSelected() {
        return selected;
    }

    public boolean isSelected() {
        return selected.get();
    }

    /**
     * Sets the state; the callbacks run only when it changes.
     */
    public void setSelected(boolean select) {
        if (selected.get() == select) {
            return;
        }
        selected.set(select);
        if (select) {
            onSelected();
        } else {
            onUnselected();
        }
    }

    public abstract void onSelected();

    public abstract void onUnselected();

    public abstract void onDetach();
}
