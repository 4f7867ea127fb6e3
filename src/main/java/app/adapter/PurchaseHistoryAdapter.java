/*
 * Lists purchase records for choosing orders to invoice, with a tip row, single-order and
 * multi-order data rows, and an empty-state row. Each PurchaseHistoryBean's item type maps to a
 * view type code, and onCreateViewHolder builds a holder per code, the tip and empty rows as
 * anonymous holders with fixed text. onBindViewHolder binds by holder class and passes
 * itemCallback to the data rows. appendItems reports only the inserted range while replaceItems
 * redraws everything, and both ignore null or empty input. Recycled data holders are unbound or
 * have their subscription cleared.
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
import com.elrelor.android.newFramework.model.bean.PurchaseHistoryBean;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.ArrayList;
import java.util.List;

import app.card.ChildCheckListener;
import app.common.EmptyUtils;
import app.ui.holder.BaseItemHolder2;
import app.ui.holder.PlaceholderViewHolder;
import app.ui.holder.PurchaseHistoryHolder;
import app.ui.holder.TipViewHolder;
import app.ui.holder2.PurchaseHistoryViewHolder;
import app.util.ClickDebouncer;

/**
 * @desc 购买历史adapter
 */
public class PurchaseHistoryAdapter extends ViewsMatchAdapter<RecyclerView.ViewHolder> {
    /**
     * View type codes; getItemViewType returns 20 for any other item type, which
     * onCreateViewHolder turns into an item_none placeholder row.
     */
    final public int TYPE_TIP = 16;
    final public int TYPE_DATA = 17;
    final public int TYPE_DATA_MULTI = 18;
    final public int TYPE_EMPTY = 19;
    /**
     * Handed to data rows at every bind, so a new listener reaches each row when it is next bound.
     */
    public ChildCheckListener itemCallback;
    public Context context;
    public final List<PurchaseHistoryBean> items = new ArrayList<>();

    /**
     * Read at click time by the empty row, so it may be set before or after that row is shown.
     */
    public View.OnClickListener emptyClickListener;

    public PurchaseHistoryAdapter(Activity context) {
        super();
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        PurchaseHistoryBean.ItemType itemType = items.get(position).getItemType();
        if (itemType == PurchaseHistoryBean.ItemType.TypeTip) {
            return TYPE_TIP;
        } else if (itemType == PurchaseHistoryBean.ItemType.TypeData) {
            return TYPE_DATA;
        } else if (itemType == PurchaseHistoryBean.ItemType.TypeDataMulti) {
            return TYPE_DATA_MULTI;
        } else if(itemType == PurchaseHistoryBean.ItemType.TypeEmpty) {
            return TYPE_EMPTY;
        }
        return 20;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(EmptyUtils.isEmptyCollection(items))
            return;
        // The tip row does not use the bean; it gets its own item view, position and count.
        if (holder instanceof TipViewHolder) {
            PurchaseHistoryBean item = items.get(position);
            ((TipViewHolder) holder).bindItem(holder.itemView, position, getItemCount());
        } else if (holder instanceof PurchaseHistoryHolder) {
            PurchaseHistoryBean item = items.get(position);
            ((PurchaseHistoryHolder) holder).bind(item, position, getItemCount(), itemCallback);
        } else if (holder instanceof PurchaseHistoryViewHolder) {
            final PurchaseHistoryBean item = items.get(position);
            ((PurchaseHistoryViewHolder) holder).bind(item, position, getItemCount(), itemCallback);
        } else if (holder instanceof BaseItemHolder2) {
            final PurchaseHistoryBean item = items.get(position);
            ((BaseItemHolder2) holder).bind(holder.itemView, item, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TIP) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_only_tip, parent, false);
            // Overrides bindItem to write a fixed tip into tv_tip; a null view leaves the row
            // unchanged.
            return new TipViewHolder(view) {
                @Override
                public void bindItem(View view, int position, int itemCount) {
                    if (view == null) {
                        return;
                    }
                    final TextView textView = view.findViewById(R.id.tv_tip);
                    final View root = view.findViewById(R.id.root);
                    textView.setText("请选择需要开具发票的订单（可多选）；如未在下方列表中找到相应订单，请查看「开票说明」");
                }
            };
        } else if (viewType == TYPE_DATA) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_invoicing_data, parent, false);
            return new PurchaseHistoryHolder(view);
        } else if (viewType == TYPE_DATA_MULTI) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_invoicing_data_multi, parent, false);
            return new PurchaseHistoryViewHolder(view);
        } else if(viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_center_empty, parent, false);
            // On every bind the empty row sets its fixed text and makes its root clickable.
            return new BaseItemHolder2<PurchaseHistoryBean>(view) {
                @Override
                public void bind(View rootView, PurchaseHistoryBean item, int position) {
                    TextView emptyTextView = rootView.findViewById(R.id.empty_tv);
                    View root = rootView.findViewById(R.id.root);
                    emptyTextView.setText("无可开票订单");
                    root.setOnClickListener(v -> {
                        handleClick(v);
                    });
                }

                private void handleClick(View v) {
                    // Clicks that ClickDebouncer reports as too quick are dropped.
                    if (ClickDebouncer.isFastClick()) {
                        return;
                    }
                    // The listener is looked up through the outer adapter at click time, and a
                    // null listener makes the click do nothing.
                    if (PurchaseHistoryAdapter.getEmptyClickListener(PurchaseHistoryAdapter.this) != null) {
                        PurchaseHistoryAdapter.getEmptyClickListener(PurchaseHistoryAdapter.this).onClick(v);
                    }
                }
            };
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_none, parent, false);
            return new PlaceholderViewHolder(view);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // The inner else is reached only for PurchaseHistoryViewHolder, since the outer test
        // admits just these two types.
        if (holder instanceof PurchaseHistoryHolder || holder instanceof PurchaseHistoryViewHolder) {
            if (holder instanceof PurchaseHistoryHolder) {
                ((PurchaseHistoryHolder) holder).unbind();
            } else {
                ((PurchaseHistoryViewHolder) holder).clearSubscription();
            }
        }
    }

    public void appendItems(List<PurchaseHistoryBean> items) {
        if (items == null) {
            return;
        }
        // An empty page changes nothing and sends no notification.
        if(items.isEmpty()) {
            return;
        }
        // The range starts at the old size. With 10 rows and 5 new ones it covers positions 10 to
        // 14 and is reported as inserted.
        int startIndex = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(startIndex, items.size());
    }

    public void replaceItems(List<PurchaseHistoryBean> items) {
        if (items == null) {
            return;
        }
        // A null or empty list leaves the current rows in place, so this method cannot empty the
        // adapter.
        if(items.isEmpty()) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public static View.OnClickListener getEmptyClickListener(PurchaseHistoryAdapter adapter) {
        return adapter.emptyClickListener;
    }

    public void setEmptyClickListener(View.OnClickListener emptyClickListener) {
        this.emptyClickListener = emptyClickListener;
    }

    @Override
    public int getItemCount() {
        return items == null || items.isEmpty() ? 0 : items.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    public List<PurchaseHistoryBean> getItems() {
        return items;
    }

    public void setItemCallback(ChildCheckListener itemCallback) {
        this.itemCallback = itemCallback;
    }
}
