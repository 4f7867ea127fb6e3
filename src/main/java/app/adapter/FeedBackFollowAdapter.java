/*
 * Shows a feedback thread as a list of mixed rows: current entry, divider, history reply, an empty
 * notice and a blank fallback. getItemViewType turns each item's enum type into an int code,
 * onCreateViewHolder inflates the layout and holder for that code, and onBindViewHolder picks the
 * bind call by holder class. The adapter owns the item list; setItems replaces its contents and
 * refreshes the whole view, and every other method reads that same list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.FeedBackFollowItem;

import app.common.EmptyUtils;
import feedback.FeedbackFollowDetailHolder;
import feedback.FeedbackFollowReplyHolder;
import feedback.FeedbackFollowSimpleHolder;
import app.ui.holder.BaseItemHolder2;
import app.ui.holder.PlaceholderViewHolder;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeedBackFollowAdapter extends ViewsMatchAdapter<RecyclerView.ViewHolder> {

    /**
     * The list is created here and only changed in place; getItems hands out this live list, so
     * outside changes are not seen by the view until a notify call.
     */
    public final List<FeedBackFollowItem> items;
    public Context context;

    /**
     * These codes link getItemViewType to onCreateViewHolder. Any item type not listed, including
     * null, becomes TYPE_DEFAULT and gets the blank placeholder row.
     */
    public final static int TYPE_CURRENT = 1;
    public final static int TYPE_DIVIDE = 2;
    public final static int TYPE_HISTORY = 3;
    public final static int TYPE_DEFAULT = 4;
    public final static int TYPE_EMPTY = 5;

    public FeedBackFollowAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }
    @Override
    public int getItemViewType(int position) {
        FeedBackFollowItem.ItemType itemType = items.get(position).getItemType();
        if (itemType == FeedBackFollowItem.ItemType.TypeCurrent)
            return TYPE_CURRENT;
        else if (itemType == FeedBackFollowItem.ItemType.TypeDivide)
            return TYPE_DIVIDE;
        else if (itemType == FeedBackFollowItem.ItemType.TypeHistory)
            return TYPE_HISTORY;
        else if (itemType == FeedBackFollowItem.ItemType.TypeEmpty)
            return TYPE_EMPTY;
        else
            return TYPE_DEFAULT;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With no items there is nothing to bind, so the call returns before items.get can go out
        // of range.
        if (EmptyUtils.isEmptyCollection(items))
            return;
        FeedBackFollowItem item = items.get(position);

        // The detail, simple and reply holders also receive the total row count. The empty-state
        // holder gets its root view instead. A holder that matches none of these branches is left
        // as inflated.
        if (holder instanceof  FeedbackFollowDetailHolder) {
            FeedBackFollowItem followItem = items.get(position);
            ((FeedbackFollowDetailHolder) holder).bind(followItem, position, getItemCount());
        }
        else if (holder instanceof  FeedbackFollowReplyHolder) {
            FeedBackFollowItem followItem = items.get(position);
            ((FeedbackFollowReplyHolder) holder).bind(followItem, position, getItemCount());
        }
        else if (holder instanceof  FeedbackFollowSimpleHolder) {
            FeedBackFollowItem followItem = items.get(position);
            ((FeedbackFollowSimpleHolder) holder).bind(followItem, position, getItemCount());
        }
        else if (holder instanceof BaseItemHolder2) {
            FeedBackFollowItem followItem = items.get(position);
            ((BaseItemHolder2) holder).bind(holder.itemView, followItem, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_CURRENT) {
            // Current entries use the detail holder and the divider row uses the simple holder;
            // history entries below use the reply holder.
            View view = LayoutInflater.from(context).inflate(R.layout.item_feed_back_follow_type_one, parent, false);
            return new FeedbackFollowDetailHolder(view);
        }
        else if (viewType == TYPE_DIVIDE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_feed_back_divider, parent, false);
            return new FeedbackFollowSimpleHolder(view);
        }
        else if (viewType == TYPE_HISTORY) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_feed_back_follow_type_two, parent, false);
            return new FeedbackFollowReplyHolder(view);
        }
        else if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_center_empty, parent, false);
            // The empty-state row is an anonymous holder that writes a fixed "no feedback yet"
            // message into empty_tv each time it binds; it ignores the item.
            return new BaseItemHolder2<FeedBackFollowItem>(view) {
                @Override
                public void bind(View v, FeedBackFollowItem feedBackFollowItem, int position) {
                    TextView textView = v.findViewById(R.id.empty_tv);
                    textView.setText("暂无反馈内容");
                }
            };
        }
        else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_none, parent, false);
            return new PlaceholderViewHolder(view);
        }

    }

    /**
     * 重置列表数据
     */
    public void setItems(List<FeedBackFollowItem> followItems) {
        // Clears, then copies the new list. If followItems is null, addAll throws after the clear;
        // the exception is caught and printed, the list stays empty, and no notify call follows.
        try {
            items.clear();
            items.addAll(followItems);
            notifyDataSetChanged();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing; the item list is not touched.
     */
    public void clear() {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<FeedBackFollowItem> getItems() {
        return items;
    }

}
