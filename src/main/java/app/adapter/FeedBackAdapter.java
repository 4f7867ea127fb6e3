/*
 * Builds a feedback-ticket list for a RecyclerView from FeedBackTicketBean entries, each tagged
 * with a row kind that decides its layout and holder. setItems is the entry point: it rebuilds
 * items, writes a kind onto each bean and notifies the view. getItemViewType maps the kind to a
 * view type, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * dispatches on the holder's class. The head and normal holders receive the adapter itself as a
 * ListenerProvider, which exposes the callback stored by setListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.FeedBackTicketBean;

import app.card.FeedbackItemCallback;
import app.card.ListenerProvider;
import app.ui.holder.FeedBackTicketViewHolder;
import feedback.FeedbackSceneHolder;
import feedback.FeedbackTicketHolder;
import feedback.FeedbackTicketViewHolder;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeedBackAdapter extends ViewsMatchAdapter<RecyclerView.ViewHolder> implements ListenerProvider{
    public Context context;

    /**
     * Backing list for every lookup. Only setItems and clearItems change it, and a list built by
     * setItems contains no null entries.
     */
    public final List<FeedBackTicketBean> items = new ArrayList<>();
    public final int TYPE_TIP = 1;
    public final int TYPE_HEAD = 2;
    public final int TYPE_NORMAL = 3;
    public final int TYPE_EMPTY = 4;
    public FeedbackItemCallback listener;

    public FeedBackAdapter(Context mContext) {
        this.context = mContext;
    }

    /**
     * Maps kinds to view types: tip gives 1, head gives 2, normal gives 3. Any other kind,
     * including TypeEmpty or a null kind, gives 4.
     */
    @Override
    public int getItemViewType(int position) {
        FeedBackTicketBean dataBean = items.get(position);
        if (dataBean.getItemType() == FeedBackTicketBean.Type.TypeTip) {
            return TYPE_TIP;
        } else if (dataBean.getItemType() == FeedBackTicketBean.Type.TypeHead) {
            return TYPE_HEAD;
        } else if (dataBean.getItemType() == FeedBackTicketBean.Type.TypeNormal) {
            return TYPE_NORMAL;
        } else {
            return TYPE_EMPTY;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not by view type. Any holder that is none of the first
        // three classes is cast to FeedBackTicketViewHolder, which onCreateViewHolder returns for
        // both the empty type and unknown types.
        FeedBackTicketBean dataBean = items.get(position);
        if (holder instanceof FeedbackSceneHolder) {
            ((FeedbackSceneHolder) holder).bind(dataBean, position);
        } else if (holder instanceof FeedbackTicketHolder) {
            ((FeedbackTicketHolder) holder).bind(dataBean, position);
        } else if (holder instanceof FeedbackTicketViewHolder) {
            ((FeedbackTicketViewHolder) holder).bind(dataBean, position);
        } else {
            ((FeedBackTicketViewHolder) holder).bind(dataBean, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TIP) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_feed_back_tip, parent, false);
            return new FeedbackSceneHolder(rootView);
        } else if (viewType == TYPE_HEAD) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_feed_back_head, parent, false);
            // Head and normal holders get this adapter so they can read the callback through
            // getListener.
            return new FeedbackTicketHolder(rootView, this);
        } else if (viewType == TYPE_NORMAL) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_feed_back_normal, parent, false);
            return new FeedbackTicketViewHolder(rootView, this);
        } else if (viewType == TYPE_EMPTY) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_center_empty, parent, false);
            return new FeedBackTicketViewHolder(rootView);
        } else {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_center_empty, parent, false);
            return new FeedBackTicketViewHolder(rootView);
        }
    }

    /**
     * Rebuilds the list while holding this adapter's monitor. Example: [null, A, B] becomes [tip,
     * A as head, B as normal]. A null argument becomes a single empty row. A non-null empty list
     * leaves no rows at all.
     */
    public void setItems(List<FeedBackTicketBean> beans) {
        synchronized (this) {
            items.clear();
            boolean isDataGood = beans != null && !beans.isEmpty();
            if (isDataGood) {//第一个工单，提示
                // A newly created tip bean always leads a non-empty list, ahead of the caller's
                // beans.
                FeedBackTicketBean bean = new FeedBackTicketBean();
                bean.setItemType(FeedBackTicketBean.Type.TypeTip);
                items.add(bean);
                // Only marks whether the head was assigned. Null entries are skipped when typing
                // and are not added.
                int headPos = -1;
                for (int i = 0; i < beans.size(); i++) {
                    FeedBackTicketBean overBean = beans.get(i);
                    if (overBean != null) {
                        if (headPos == -1) {
                            // Kinds are written onto the caller's own bean objects, so the
                            // passed-in list sees the change too.
                            overBean.setItemType(FeedBackTicketBean.Type.TypeHead);
                            headPos = i;
                        } else {
                            overBean.setItemType(FeedBackTicketBean.Type.TypeNormal);
                        }
                    }
                }
            } else {
                // Only null input gets the placeholder row. An empty list skips both branches and
                // adds nothing.
                if (beans == null) {
                    beans = new ArrayList<>();
                    FeedBackTicketBean emptyBean = new FeedBackTicketBean();
                    emptyBean.setItemType(FeedBackTicketBean.Type.TypeEmpty);
                    beans.add(emptyBean);
                }
            }
            // Null entries are dropped here, so row positions can be smaller than the input
            // indices.
            for (FeedBackTicketBean itemBean : beans) {
                if (itemBean != null) {
                    items.add(itemBean);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Ids are positions, so an id names a slot in the list, not a particular ticket.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public FeedbackItemCallback getListener() {
        return listener;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Empties the list without any notify call, unlike setItems.
     */
    public void clearItems() {
        items.clear();
    }

    /**
     * Stores the callback that getListener hands to the head and normal holders.
     */
    public void setListener(FeedbackItemCallback listener) {
        this.listener = listener;
    }
}
