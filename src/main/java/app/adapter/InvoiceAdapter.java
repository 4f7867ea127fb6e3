/*
 * Lists issued invoices, using each InvoiceInfo's item type to choose an invoice row, an
 * empty-state row with fixed text or a blank placeholder. setItems replaces the list and refreshes
 * everything, while appendItems adds rows with range notifications; both ignore null or empty
 * input. InvoiceHolder receives the total item count together with its position when bound.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.InvoiceInfo;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.ArrayList;
import java.util.List;

import app.common.EmptyUtils;
import app.ui.holder.BaseItemHolder2;
import app.ui.holder.InvoiceHolder;
import app.ui.holder.PlaceholderViewHolder;

public class InvoiceAdapter extends ViewsMatchAdapter<RecyclerView.ViewHolder> {
    public final List<InvoiceInfo> items;
    public final int TYPE_DATA = 17;
    public final int TYPE_EMPTY = 18;
    public Context context;

    public InvoiceAdapter(Activity context) {
        items = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Types other than data and empty map to 19, which onCreateViewHolder treats as the
        // fallback and fills with the blank item_none layout.
        InvoiceInfo.ItemType itemType = items.get(position).getItemType();
        if (itemType == InvoiceInfo.ItemType.TypeData) {
            return TYPE_DATA;
        } else if (itemType == InvoiceInfo.ItemType.TypeEmpty) {
            return TYPE_EMPTY;
        }
        return 19;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Guard for an empty list; with getItemCount at 0 the RecyclerView requests no binds
        // anyway.
        if (EmptyUtils.isEmptyCollection(items)) {
            return;
        }
        if (holder instanceof InvoiceHolder) {
            InvoiceInfo bean = items.get(position);
            InvoiceHolder invoiceHolder = (InvoiceHolder) holder;
            invoiceHolder.bind(bean, position, getItemCount());
        } else if (holder instanceof BaseItemHolder2) {
            InvoiceInfo bean = items.get(position);
            BaseItemHolder2 tmpHolder = (BaseItemHolder2) holder;
            tmpHolder.bind(holder.itemView, bean, position);
        }

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_DATA) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_invoice_data, viewGroup, false);
            holder = new InvoiceHolder(view);
        } else if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_center_empty, viewGroup, false);
            // The anonymous empty-state holder ignores the item and position and always shows the
            // same message.
            holder = new BaseItemHolder2<InvoiceInfo>(view) {
                @Override
                public void bind(View itemView, InvoiceInfo item, int position) {
                    TextView emptyTv = itemView.findViewById(R.id.empty_tv);
                    emptyTv.setText("暂无开具的发票");
                }
            };
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_none, viewGroup, false);
            holder = new PlaceholderViewHolder(view);
        }
        return holder;
    }

    /**
     * Null or empty input is ignored. The new rows are reported as inserted after the old end.
     * When the list was non-empty, the old last row is also reported as changed with payload
     * "insertAll", so it rebinds without the last row's bottom margin.
     * Example: 5 existing plus 3 appended changes row 4 and inserts start 5, count 3.
     */
    public void appendItems(List<InvoiceInfo> items) {
        if (items == null) {
            return;
        }
        if (items.isEmpty()) {
            return;
        }

        // positionStart is the old size. When it is 0 there is no previous last row to update, so
        // only the insertion is reported.
        int positionStart = this.items.size();
        this.items.addAll(items);
        if (positionStart <= 0) {
            notifyItemRangeInserted(positionStart, items.size());
        } else {
            notifyItemChanged(positionStart - 1, "insertAll");
            notifyItemRangeInserted(positionStart, items.size());
        }
    }

    /**
     * Null or empty input leaves the existing rows untouched, so this method cannot clear the
     * list. Non-empty input replaces all rows and refreshes everything.
     */
    public void setItems(List<InvoiceInfo> items) {
        if (items == null) {
            return;
        }
        if (items.isEmpty()) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero when the list is empty, otherwise its size.
        return (EmptyUtils.isEmptyCollection(items) || items.isEmpty() ? 0 : items.size());
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);


    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Returns the live backing list; edits made through it are not reported to the RecyclerView.
     */
    public List<InvoiceInfo> getInvoices() {
        return items;
    }
}
