/*
 * Declares a typed RecyclerView holder contract in which subclasses bind an item, switch edit mode
 * and react to recycle and release.
 */
package app.ui.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GenericViewHolder<T> extends RecyclerView.ViewHolder {
    public GenericViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);

    public abstract void onRecycle();

    public abstract void setEditMode(boolean isEdit);

    public abstract void onRelease();
}
