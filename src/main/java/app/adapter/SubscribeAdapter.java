/*
 * Shows subscription lists made of advance-sale, album, single, update, history-tip, empty-state
 * and bottom placeholder rows. When the list is a SwipeRecyclerView, it also turns each row's
 * swipe menu on or off. Each SubscribeBean's type maps to a view-type code, onCreateViewHolder
 * inflates the layout and holder for that code, and onBindViewHolder picks the bind call by holder
 * class, adding the tab-type values set by the host. The adapter owns the item list; append,
 * replaceItems, addItems and clearItems change it, and each then notifies the view.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.SubscribeBean;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.subscribe.EmptyStateViewHolder;
import app.subscribe.SubscribeAlbumViewHolder;
import app.subscribe.SubscribeSingleViewHolder;
import app.subscribe.SubscribeViewHolder;
import app.subscribe.SubscribeViewHolder2;
import app.subscribe.TitleViewHolder;
import app.ui.holder.PlaceholderHolder2;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubscribeAdapter extends ViewsMatchAdapter<RecyclerView.ViewHolder> {

    /**
     * Held so that binding can switch the swipe menu per position; the switch is skipped when this
     * is not a SwipeRecyclerView.
     */
    public RecyclerView recyclerView;
    public final List<SubscribeBean> items;
    public Context context;

    /**
     * Codes linking getItemViewType to onCreateViewHolder; any bean type not listed, including
     * null, becomes TYPE_DEFAULT and gets the bottom placeholder row.
     */
    public final int TYPE_ADVANCE_SALE = 1;
    public final int TYPE_ALBUM = 2;
    public final int TYPE_SINGLE = 3;
    public final int TYPE_UPDATE = 4;
    public final int TYPE_HIS_TIP = 5;
    public final int TYPE_EMPTY = 6;
    public final int TYPE_DEFAULT = 7;

    /**
     * Read only during binding: currentTabType goes to single rows and emptyTabType to the
     * empty-state row. Setting them does not rebind rows already shown.
     */
    public int currentTabType;
    public int emptyTabType;

    public SubscribeAdapter(Context context, RecyclerView recyclerView) {
        this.items = new ArrayList<>();
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        SubscribeBean subscribeBean = items.get(position);
        if (subscribeBean.getItemType() == SubscribeBean.Type.TypeAdvanceSale) {
            return TYPE_ADVANCE_SALE;
        }else if (subscribeBean.getItemType() == SubscribeBean.Type.TypeAlbum) {
            return TYPE_ALBUM;
        }
        else if (subscribeBean.getItemType() == SubscribeBean.Type.TypeSingle) {
            return TYPE_SINGLE;
        }else if (subscribeBean.getItemType() == SubscribeBean.Type.TypeUpdate) {
            return TYPE_UPDATE;
        }else if (subscribeBean.getItemType() == SubscribeBean.Type.TypeHisTip) {
            return TYPE_HIS_TIP;
        }else if(subscribeBean.getItemType() == SubscribeBean.Type.TypeEmpty){
            return TYPE_EMPTY;
        }else{
            return TYPE_DEFAULT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubscribeBean subscribeBean = items.get(position);
        // The swipe menu is set on every bind because positions are reused. It is off for
        // advance-sale, album, empty-state and placeholder rows, and on for single, update and tip
        // rows.
        if (holder instanceof  SubscribeSingleViewHolder) {
            if (recyclerView instanceof SwipeRecyclerView) {
                ((SwipeRecyclerView)recyclerView).setSwipeItemMenuEnabled(position, false);
            }
            ((SubscribeSingleViewHolder) holder).bind(subscribeBean, position);
        }else if (holder instanceof  SubscribeAlbumViewHolder) {
            if (recyclerView instanceof SwipeRecyclerView) {
                ((SwipeRecyclerView)recyclerView).setSwipeItemMenuEnabled(position, false);
            }
            ((SubscribeAlbumViewHolder) holder).bind(subscribeBean, position);
        }
        else if (holder instanceof  SubscribeViewHolder2) {
            if (recyclerView instanceof SwipeRecyclerView) {
                ((SwipeRecyclerView)recyclerView).setSwipeItemMenuEnabled(position, true);
            }
            ((SubscribeViewHolder2) holder).bindData(subscribeBean, position, currentTabType);
        }
        else if (holder instanceof  SubscribeViewHolder) {
            if (recyclerView instanceof SwipeRecyclerView) {
                ((SwipeRecyclerView)recyclerView).setSwipeItemMenuEnabled(position, true);
            }
            ((SubscribeViewHolder) holder).bind(subscribeBean, position);
        }else if (holder instanceof  TitleViewHolder) {
            if (recyclerView instanceof SwipeRecyclerView) {
                ((SwipeRecyclerView)recyclerView).setSwipeItemMenuEnabled(position, true);
            }
            ((TitleViewHolder) holder).bindTitle(subscribeBean.getUpdateText(), position);
        }else if(holder instanceof EmptyStateViewHolder){
            if (recyclerView instanceof SwipeRecyclerView) {
                ((SwipeRecyclerView)recyclerView).setSwipeItemMenuEnabled(position, false);
            }
            ((EmptyStateViewHolder) holder).bindState(subscribeBean.getEmptyType(),emptyTabType,subscribeBean.getSubTabType(),position);
        }else if(holder instanceof PlaceholderHolder2){
            if (recyclerView instanceof SwipeRecyclerView) {
                ((SwipeRecyclerView)recyclerView).setSwipeItemMenuEnabled(position, false);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Holder names do not follow the codes: advance-sale rows use SubscribeSingleViewHolder,
        // while single rows use SubscribeViewHolder2.
        if (viewType == TYPE_ADVANCE_SALE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_sub_advance_sale, parent, false);
            return new SubscribeSingleViewHolder(view);
        }else if(viewType == TYPE_ALBUM){
            View view = LayoutInflater.from(context).inflate(R.layout.item_sub_album, parent, false);
            return new SubscribeAlbumViewHolder(view);
        }
        else if(viewType == TYPE_SINGLE){
            View view = LayoutInflater.from(context).inflate(R.layout.item_sub_single, parent, false);
            return new SubscribeViewHolder2(view);
        }
        else if (viewType == TYPE_UPDATE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_sub_update, parent, false);
            return new SubscribeViewHolder(view);
        }
        else if (viewType == TYPE_HIS_TIP) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_time_lenth_tip, parent, false);
            return new TitleViewHolder(view);
        }
        else if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_sub_empty, parent, false);
            return new EmptyStateViewHolder(view);
        }else {
           View view = LayoutInflater.from(context).inflate(R.layout.item_general_bottom, parent, false);
           return new PlaceholderHolder2(view);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only single-row holders are released when recycled.
        if (holder instanceof SubscribeViewHolder2) {
            ((SubscribeViewHolder2)holder).unbindData();
        }
    }

    /**
     * Reports only the newly added range: 10 existing items plus 5 new ones notify an insert of 5
     * at position 10.
     */
    public synchronized void append(List<SubscribeBean> ebooks) {
        int position = items.size();
        items.addAll(ebooks);
        notifyItemRangeInserted(position, ebooks.size());
    }

    /**
     * The parameter shadows the field. If the caller passes this adapter's own list from
     * getItems(), the clear empties it first and nothing is added back.
     */
    public synchronized void replaceItems(List<SubscribeBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends like append, but refreshes the whole list instead of reporting just the inserted
     * range.
     */
    public synchronized void addItems(List<SubscribeBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The id is simply the position, so it follows the slot, not the bean shown there.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<SubscribeBean> getItems() {
        return items;
    }

    public int getCurrentTabType() {
        return currentTabType;
    }

    public void setCurrentTabType(int currentTabType) {
        this.currentTabType = currentTabType;
    }

    public void setEmptyTabType(int emptyTabType) {
        this.emptyTabType = emptyTabType;
    }
}
