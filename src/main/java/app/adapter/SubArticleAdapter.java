/*
 * Shows subscribed articles in a RecyclerView as title, article, empty and placeholder rows, with
 * the kind taken from each SubArticleBean's data type. getItemViewType maps the kind to a view
 * type, onCreateViewHolder inflates the layout and holder for it, and onBindViewHolder binds by
 * holder class. Article holders are also told whether the row above them is a title. Their
 * progress is released when they leave the window and again when they are recycled.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.SubArticleBean;

import app.subscribe.SubscribeArticleEmptyViewHolder;
import app.ui.holder.PlaceholderHolder2;
import app.ui.holder.SubArticleHolder;
import app.ui.holder.SubArticleViewHolder;
import app.ui.list.OnItemStateListener;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubArticleAdapter extends ViewsMatchAdapter<RecyclerView.ViewHolder> {
    public Context context;

    public final List<SubArticleBean> items = new ArrayList<>();
    public final int TYPE_TITLE = 2;
    public final int TYPE_ARTICLE = 5;
    public final int TYPE_DEFAULT = 6;
    public final int TYPE_EMPTY = 7;
    /**
     * Passed to each article holder at creation time. setListener must therefore run before
     * holders are created, because later calls do not reach holders that already exist.
     */
    public OnItemStateListener listener;

    public SubArticleAdapter(Context mContext) {
        this.context = mContext;
    }

    /**
     * Maps types: title gives 2, article gives 5, empty gives 7. Any other type, including null,
     * gives the placeholder type 6.
     */
    @Override
    public int getItemViewType(int position) {
        SubArticleBean dataBean = items.get(position);
        if (dataBean.getDataType() == SubArticleBean.Type.TypeTitle) {
            return TYPE_TITLE;
        } else if (dataBean.getDataType() == SubArticleBean.Type.TypeArticle) {
            return TYPE_ARTICLE;
        } else if (dataBean.getDataType() == SubArticleBean.Type.TypeEmpty) {
            return TYPE_EMPTY;
        } else {
            return TYPE_DEFAULT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubArticleBean dataBean = items.get(position);
        // PlaceholderHolder2 matches none of these branches, so placeholder rows are never given a
        // bean.
        if (holder instanceof SubArticleHolder) {
            ((SubArticleHolder) holder).bind(dataBean, position);
        } else if (holder instanceof SubArticleViewHolder) {
            // prePosType is 1 only when the row directly above is a title, otherwise 0. For items
            // [title, article], the article at position 1 gets 1, and a row at position 0 gets 0.
            int prePosType = 0;
            if (position > 0) {
                SubArticleBean prePosBean = items.get(position - 1);
                if (prePosBean != null) {
                    SubArticleBean.Type itemType = prePosBean.getDataType();
                    if (SubArticleBean.Type.TypeTitle == itemType) {
                        prePosType = 1;
                    }
                }
            }
            ((SubArticleViewHolder) holder).bind(dataBean, position, prePosType);
        } else if (holder instanceof SubscribeArticleEmptyViewHolder) {
            ((SubscribeArticleEmptyViewHolder) holder).bind(dataBean, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_sub_title, parent, false);
            return new SubArticleHolder(rootView);
        } else if (viewType == TYPE_ARTICLE) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_sub_article, parent, false);
            return new SubArticleViewHolder(rootView, listener);
        } else if (viewType == TYPE_EMPTY) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_sub_art_empty, parent, false);
            return new SubscribeArticleEmptyViewHolder(rootView);
        } else {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_general_bottom, parent, false);
            return new PlaceholderHolder2(rootView);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Progress is released both here and in onViewRecycled, so one holder may see both calls.
        if (holder instanceof SubArticleViewHolder) {
            ((SubArticleViewHolder) holder).releaseProgress();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }


    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof SubArticleViewHolder) {
            ((SubArticleViewHolder) holder).releaseProgress();
        }
    }

    /**
     * beans must not be null, because ArrayList.addAll throws NullPointerException on null.
     */
    public void setItems(List<SubArticleBean> beans) {
        items.clear();
        items.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Appends the beans and refreshes the whole list, not just the inserted range. beans must not
     * be null.
     */
    public void addItems(List<SubArticleBean> beans) {
        items.addAll(beans);
        notifyDataSetChanged();
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Throws IndexOutOfBoundsException for any index outside 0 to getItemCount minus 1.
     */
    public SubArticleBean getItem(int posLastFirst) {
        return items.get(posLastFirst);
    }

    /**
     * Ids are positions, so they identify slots, not articles.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnItemClickListener2 {
        void onItemClick(View v, int position);
    }

    public void setListener(OnItemStateListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live backing list, not a copy. Changes made through it are not reported to the
     * RecyclerView.
     */
    public List<SubArticleBean> getItems() {
        return items;
    }
}
