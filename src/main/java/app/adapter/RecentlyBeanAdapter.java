package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.newFramework.model.bean.RecentlyBean;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.List;

/**
 * Base for RecyclerView adapters whose rows are RecentlyBean subtypes, requiring each subclass to
 * expose its item list and the item at a position.
 */
public abstract class RecentlyBeanAdapter<T extends RecentlyBean>
    extends ViewsMatchAdapter<RecyclerView.ViewHolder> {

    public abstract List<T> getItems();

    public abstract T getItemAt(int pos);
}
