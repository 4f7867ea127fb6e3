/*
 * Recycler adapter for lyric entries of three kinds: text rows, image rows and plain placeholder
 * rows. Text rows are bound with a highlight string and cover and translation flags.
 * getItemViewType maps each entry's item type to a code, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder passes the entry to text and image holders. The adapter
 * owns its list: appendLyrics adds to the end with a range insert, replaceLyrics swaps both
 * entries and display settings, and clearLyrics empties it. Text holders are released when they
 * are recycled.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.LyricContentBean;

import app.card.ChildCheckListener;
import app.common.EmptyUtils;
import app.ui.holder.BaseItemHolder;
import app.ui.holder.LyricContentViewHolder;
import app.ui.holder.LyricHighlightHolder;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.ArrayList;
import java.util.List;

public class LyricAdapter extends ViewsMatchAdapter<RecyclerView.ViewHolder> {
    public Context context;
    public final int typeText = 16;
    public final int typeImage = 17;
    public final int typePlaceholder = 18;
    public View.OnClickListener clickListener;
    public ChildCheckListener listener;
    public final List<LyricContentBean> lyrics = new ArrayList<>();
    /**
     * highlightText, showCover and showTranslation are set only by replaceLyrics and apply to
     * every text row, including rows added later through appendLyrics.
     */
    public String highlightText;
    public boolean showCover;
    public boolean showTranslation;

    public LyricAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item type other than text or image, including null, maps to the placeholder code.
        LyricContentBean.ItemType itemType = this.lyrics.get(position).getItemType();
        if (itemType == LyricContentBean.ItemType.TypeText)
            return typeText;

        if (itemType == LyricContentBean.ItemType.TypeImage)
            return typeImage;

        return typePlaceholder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (EmptyUtils.isEmptyCollection(lyrics))
            return;

        // Placeholder rows (BaseItemHolder) match neither branch below and get no binding.
        if (holder instanceof LyricHighlightHolder) {
            LyricContentBean item = lyrics.get(position);
            ((LyricHighlightHolder) holder).bind(item, highlightText, position, showCover, showTranslation);
        } else if (holder instanceof LyricContentViewHolder) {
            LyricContentBean item = lyrics.get(position);
            ((LyricContentViewHolder) holder).bind(item, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == typeText) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_lyric_text, parent, false);
            return new LyricHighlightHolder(view);
        } else if (viewType == typeImage) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_lyric_image, parent, false);
            return new LyricContentViewHolder(view);
        } else {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_lyric_place_holder, parent, false);
            return new BaseItemHolder(view);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only text rows have release called when their holder is recycled; image and placeholder
        // holders get no cleanup here.
        if (holder instanceof LyricHighlightHolder) {
            ((LyricHighlightHolder) holder).release();
        }
    }

    /**
     * Adds entries after the current ones and notifies only the new range. With 10 rows and 5 new
     * ones, it reports an insert of 5 starting at index 10. Null or empty input changes nothing.
     */
    public void appendLyrics(List<LyricContentBean> newLyrics) {
        if (newLyrics == null) return;
        if (newLyrics.isEmpty()) return;

        int startIndex = lyrics.size();
        this.lyrics.addAll(newLyrics);
        notifyItemRangeInserted(startIndex, newLyrics.size());
    }

    /**
     * Null or empty input returns early and leaves the old entries and display settings in place,
     * so only clearLyrics can empty the list. Otherwise the entries and settings are replaced
     * together before a full redraw.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void replaceLyrics(List<LyricContentBean> newLyrics,
                              String highlightText,
                              boolean showCover,
                              boolean showTranslation) {
        if (newLyrics == null) return;
        if (newLyrics.isEmpty()) return;

        lyrics.clear();
        lyrics.addAll(newLyrics);
        this.highlightText = highlightText;
        this.showCover = showCover;
        this.showTranslation = showTranslation;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearLyrics() {
        this.lyrics.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<LyricContentBean> getData() {
        return lyrics;
    }

    @Override
    public int getItemCount() {
        return this.lyrics.isEmpty() ? 0 : this.lyrics.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setListener(ChildCheckListener listener) {
        this.listener = listener;
    }
}
