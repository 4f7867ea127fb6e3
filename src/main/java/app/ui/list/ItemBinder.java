/*
 * Contract for one list row. The holder calls initView, attach and setHolder on the binder, and
 * the adapter then calls bind with an item and its data index. It also declares a data source view
 * and a holder owner.
 */
package app.ui.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"})
public interface ItemBinder<T> {

    @SuppressWarnings("RedundantModifiersJava")
    interface DataSource<E> {

        int getItemType(int position);

        int getHeaderCount();

        int getSize();

        List<E> getItems();
    }

    interface ViewHolderOwner {

        RecyclerView.ViewHolder getViewHolder();
    }

    void onClick();

    void bind(T item, int position);

    View createView(final ViewGroup parent);

    void attach();

    void detach();

    void setHolder(ViewHolderOwner holder);

    void initView();
}
