/*
 * Recycler adapter for LimitContentBean entries, in which book entries get a content row and every
 * other entry becomes a footer. getItemViewType maps each entry to one of two type codes, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills only content rows. The
 * adapter owns its list, which setItems replaces as a whole before redrawing everything.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.LimitContentBean;

import app.home.LimitContentViewHolder;
import app.ui.holder.EmptyHolder;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.ArrayList;
import java.util.List;

public class FreeLimitAdapter extends ViewsMatchAdapter<RecyclerView.ViewHolder> {
    public Context context;
    public final int typeBook = 16;
    public final int typeFooter = 144;
    public final List<LimitContentBean> items = new ArrayList<>();

    public FreeLimitAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        LimitContentBean contentBean = items.get(position);
        // Any item type other than TypeBook, including a null type, falls through to the footer
        // code.
        if (LimitContentBean.ItemType.TypeBook == contentBean.getItemType())
            return typeBook;

        return typeFooter;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final LimitContentBean model = items.get(position);
        if (model == null)
            return;

        if (holder instanceof LimitContentViewHolder) {
            ((LimitContentViewHolder) holder).bind(model, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only typeBook gets a content row; any other code inflates the footer, whose EmptyHolder
        // is never bound in onBindViewHolder.
        if (viewType == typeBook) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_free_limit_content, parent, false);
            return new LimitContentViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_free_limit_footer, parent, false);
            return new EmptyHolder(view);
        }
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show. The argument must not be null, because the list is cleared before addAll runs.
     */
    public void setItems(List<LimitContentBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return !items.isEmpty() ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so an entry's id changes whenever entries before it are
        // added or removed.
        return position;
    }

    /**
     * Returns the live list; editing it directly needs a matching notify call to keep the view in
     * step.
     */
    public List<LimitContentBean> getItems() {
        return items;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public LimitContentBean getItem(int position) {
        return items.get(position);
    }
}
