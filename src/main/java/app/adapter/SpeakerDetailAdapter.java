/*
 * Lays out a speaker page as one list that mixes a title header, books, articles, albums, thematic
 * recommendations and a footer. getItemViewType turns each bean's item type into a TYPE_ code,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder dispatches by
 * holder class with the part of the bean that holder needs. Every row also gets a click handler
 * that forwards to the single OnItemClickListener2 after a debounce. Article holders are
 * unsubscribed when recycled.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.SpeakerDetailBean;

import app.home.WatchAllViewHolder;
import app.ui.holder.AlbumHolder;
import app.ui.holder.BookItemViewHolder;
import app.ui.holder.BookViewHolder;
import app.ui.holder.SpeakerRecomHolder;
import app.ui.holder.SpeakerTitleHolder;
import app.util.ClickDebouncer;
import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.ArrayList;
import java.util.List;

public class SpeakerDetailAdapter extends ViewsMatchAdapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * item的类型：主播详情头部、图书、专辑、主题
     */
    public final int TYPE_TITLE = 1;
    public final int TYPE_SINGLE = 2;
    public final int TYPE_ALBUM = 3;
    public final int TYPE_THEMATIC = 4;
    public final int TYPE_FOOTER = 5;
    public final int TYPE_ARTICLE = 6;

    /**
     * The adapter's own list. setItems replaces its contents, and getItems hands out this same
     * list, so edits made through it reach the screen only after a notify call.
     */
    public final List<SpeakerDetailBean> items;

    public SpeakerDetailAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public List<SpeakerDetailBean> getItems() {
        return items;
    }

    public SpeakerDetailBean getItem(int position) {
        // Throws IndexOutOfBoundsException for any position outside 0 to size-1.
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        SpeakerDetailBean bean = items.get(position);
        if (bean.getItemType() == SpeakerDetailBean.Type.TypeTitle) {
            return TYPE_TITLE;
        } else if (bean.getItemType() == SpeakerDetailBean.Type.TypeSingle) {
            return TYPE_SINGLE;
        } else if (bean.getItemType() == SpeakerDetailBean.Type.TypeArticle){
            return TYPE_ARTICLE;
        }else if (bean.getItemType() == SpeakerDetailBean.Type.TypeAlbum) {
            return TYPE_ALBUM;
        } else if (bean.getItemType() == SpeakerDetailBean.Type.TypeThematic) {
            return TYPE_THEMATIC;
        } else {
            // Any unmatched item type, null included, ends here, so unknown beans show as the
            // footer.
            return TYPE_FOOTER;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SpeakerDetailBean bean = items.get(position);
        // Each holder gets only the piece it draws: book holders the book bean, albums the album
        // bean, and title and thematic holders the whole bean. A holder that matches no branch is
        // left unbound.
        if (holder instanceof SpeakerTitleHolder) {
            ((SpeakerTitleHolder) holder).bind(bean, position);
        } else if (holder instanceof BookViewHolder) {
            ((BookViewHolder) holder).bind(bean.getmBookBean(), position);
        }else if (holder instanceof BookItemViewHolder){
            ((BookItemViewHolder) holder).bindBook(bean.getmBookBean());
        }else if (holder instanceof AlbumHolder) {
            ((AlbumHolder) holder).bind(bean.getmAlbumBean(), position);
        } else if (holder instanceof SpeakerRecomHolder) {
            ((SpeakerRecomHolder) holder).bind(bean, position);
        }

        // Set anew on each bind and captures that bind's position, so the callback reports the
        // position the row had when it was last bound.
        holder.itemView.setOnClickListener((v) -> onItemClicked(position, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the row takes the parent's layout
        // params while RecyclerView does the attaching.
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_speaker_detail_title,parent, false);
            return new SpeakerTitleHolder(view);
        } else if (viewType == TYPE_SINGLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_speaker_book_list,parent, false);
            return new BookViewHolder(view);
        }else if (viewType == TYPE_ARTICLE){
            View view = LayoutInflater.from(context).inflate(R.layout.item_speaker_related_article,parent,false);
            return new BookItemViewHolder(view);
        } else if (viewType == TYPE_ALBUM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_speaker_album_list,parent, false);
            return new AlbumHolder(view);
        } else if (viewType == TYPE_THEMATIC) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_speaker_detail_thematic,parent, false);
            return new SpeakerRecomHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_footer,parent, false);
            return new WatchAllViewHolder(view, false);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Runs as a row leaves for reuse, so the article holder's unsubscribe happens before it is
        // bound to another bean.
        if (holder instanceof BookItemViewHolder){
            ((BookItemViewHolder) holder).unsubscribe();
        }
    }

    public void setItems(List<SpeakerDetailBean> datas) {
        items.clear();
        items.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when rows shift.
        return position;
    }

    public OnItemClickListener2 onItemClickListener;

    private void onItemClicked(int position, View view) {
        // With no listener set, clicks do nothing and the debouncer is not consulted. Otherwise
        // fast repeats are dropped.
        if (onItemClickListener != null) {
            if (ClickDebouncer.isFastClick()){
                return;
            }
            onItemClickListener.onItemClick(view, position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener2 {

        /**
         * Callback for onItemClick
         */
        void onItemClick(View view, int position);
    }
}
