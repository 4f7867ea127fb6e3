/*
 * Presents media entries as an endlessly scrolling carousel. With two or more entries the item
 * count is Integer.MAX_VALUE, and each adapter position maps to an entry by modulo. Entries of
 * type "2" get a video holder and all others an image holder. Attach, detach and recycle callbacks
 * drive video playback: attaching either seeks to a pending position once or resumes, detaching
 * pauses, and recycling unbinds. The session id is exposed to callers through UrlProvider's
 * getUrl.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.card.UrlProvider;
import app.lib.holder.LibraryVideoViewHolder;
import app.lib.holder.MediaImageHolder;

import com.elrelor.android.R;
import com.elrelor.android.entity.MediaEntity;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.ArrayList;
import java.util.List;

public class MediaAdapter extends ViewsMatchAdapter<RecyclerView.ViewHolder> implements UrlProvider {
    /**
     * View type codes compared in onCreateViewHolder; any type other than video falls back to the
     * image layout.
     */
    public final int VIEW_TYPE_IMAGE = 16;
    public final int VIEW_TYPE_VIDEO = 17;
    public Context context;
    public boolean autoPlay = true;
    public final List<MediaEntity> data = new ArrayList<>();

    public MediaAdapter(Context context) {
        this.context = context;
    }

    public String sessionId;

    @SuppressLint("NotifyDataSetChanged")
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * -1 means no pending seek; otherwise it is used by the next video holder that attaches.
     */
    public long pendingPosition = -1;

    @Override
    public int getItemViewType(int position) {
        // An empty list maps every position to -1, which is reported as the image type.
        int realPos = toRealPosition(position);
        if (realPos == -1) {
            return VIEW_TYPE_IMAGE;
        }
        // Example: type "2" gives VIEW_TYPE_VIDEO; "1", null or any other value gives
        // VIEW_TYPE_IMAGE.
        String type = data.get(realPos).getType();
        if (TextUtils.equals("1", type)) {
            return VIEW_TYPE_IMAGE;
        } else if (TextUtils.equals("2", type)) {
            return VIEW_TYPE_VIDEO;
        } else {
            return VIEW_TYPE_IMAGE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        int realPos = toRealPosition(position);
        if (realPos == -1) {
            return;
        }
        MediaEntity entity = data.get(realPos);

        // Holders get both the entry index and the raw adapter position, plus this adapter.
        if (holder instanceof MediaImageHolder) {
            ((MediaImageHolder) holder).bind(entity, realPos, position, this);

        } else if (holder instanceof LibraryVideoViewHolder) {
            ((LibraryVideoViewHolder) holder).bind(entity, realPos, position, this);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_IMAGE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_lib_media_img, parent, false);
            return new MediaImageHolder(view);

        } else if (viewType == VIEW_TYPE_VIDEO) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_lib_media_video, parent, false);
            return new LibraryVideoViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_lib_media_img, parent, false);
            return new MediaImageHolder(view);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof LibraryVideoViewHolder) {
            // The pending position goes to whichever video holder attaches first and is then
            // reset, so later attaches just resume.
            if (pendingPosition > -1) {
                ((LibraryVideoViewHolder) holder).setPosition(pendingPosition);
                pendingPosition = -1;
            } else {
                ((LibraryVideoViewHolder) holder).resume();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof LibraryVideoViewHolder) {
            ((LibraryVideoViewHolder) holder).pause();
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof LibraryVideoViewHolder) {
            ((LibraryVideoViewHolder) holder).unbindView();
        } else if (holder instanceof MediaImageHolder) {
            ((MediaImageHolder) holder).onRecycled();
        }
    }

    public int toRealPosition(int pos) {
        int dataSize = data.size();
        if (dataSize == 0) {
            return -1;
        }

        if (pos == -1) {
            return -1;
        }

        // Example: with 3 entries, adapter position 7 maps to entry 1.
        return pos % dataSize;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<MediaEntity> list) {
        // The caller's list is copied into this adapter's own list; null clears it.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<MediaEntity> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        int dataSize = data.size();
        if (dataSize == 0) {
            return 0;
        } else if (dataSize == 1) {
            return 1;
        } else {
            // A single entry is shown once without looping; two or more loop by returning the
            // largest int.
            return Integer.MAX_VALUE;
        }
    }

    public void setPendingPosition(long pendingPosition) {
        this.pendingPosition = pendingPosition;
    }

    @Override
    public String getUrl() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
