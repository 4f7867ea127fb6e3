/*
 * Shows a grid of selected media thumbnails, followed by an add tile while the selection is below
 * maxSelectNum. The add tile sits at index mediaList.size(), so getItemCount, getItemViewType and
 * isAddItem all depend on that one list. Binding either sets up the add tile or loads a thumbnail
 * with a delete button. The delete button removes the item, notifies the removal and the shift of
 * later rows, then reports the new list to onChangeListener. setList swaps in the caller's list
 * without notifying.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;

import app.card.MediaSelectCallback;
import app.card.ViewHolderCallback;
import app.common.ResourceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHolder> {
    public static final String TAG = "PictureSelector";
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PICTURE = 2;
    public final LayoutInflater inflater;
    public List<LocalMedia> mediaList = new ArrayList<>();
    public int maxSelectNum = 9;
    public MediaSelectCallback onChangeListener;
    public final OnAddClickListener addListener;
    public OnItemClickListener itemClickListener;
    public ViewHolderCallback onLongClickListener;

    public PictureAdapter(Context context, OnAddClickListener mAddListener) {
        inflater = LayoutInflater.from(context);
        this.addListener = mAddListener;
    }

    private void removeItem(PictureViewHolder holder, View view) {
        // Uses the adapter position so the deletion hits the current index even if rows moved
        // since binding. NO_POSITION, and the add tile's index, which has no media entry, both
        // return early.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || mediaList.size() <= position) {
            return;
        }
        mediaList.remove(position);
        // Rebinds the rows from the removed index onward, since all their positions dropped by
        // one. Removing index 1 of 4 leaves 3 items and rebinds positions 1 to 3, which also
        // covers the add tile now at index 3.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mediaList.size());
        if (onChangeListener != null) {
            onChangeListener.onMediaSelected(mediaList);
        }
    }

    private void dispatchItemClick(PictureViewHolder holder, View view) {
        int position = holder.getLayoutPosition();
        itemClickListener.onItemClick(view, position);
    }

    private boolean dispatchItemLongClick(PictureViewHolder holder, View view) {
        int position = holder.getLayoutPosition();
        onLongClickListener.onViewHolderBound(holder, position, view);
        return true;
    }

    /**
     * 删除某张图片
     */
    public void removeItemAt(int position) {
        if (mediaList != null && position < mediaList.size()){
            mediaList.remove(position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the add tile until the count reaches maxSelectNum. With the default
        // of 9, 3 items give 4 rows, and 9 items give 9 rows with no add tile.
        if (mediaList.size() < maxSelectNum) {
            return mediaList.size() + 1;
        } else {
            return mediaList.size();
        }
    }

    /**
     * Same removal and notifications as the delete button, but it does not tell onChangeListener.
     * Any exception is caught and printed.
     */
    public void removeItemAndNotify(int position) {
        try {
            if (position == RecyclerView.NO_POSITION || mediaList.size() <= position) {
                return;
            }
            mediaList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mediaList.size());
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PictureViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // Holders are recycled between the two types, so each branch resets the padding,
        // background and delete-button visibility that the other branch sets.
        if (itemViewType == TYPE_ADD) {
            holder.imageView.setImageResource(R.drawable.ic_pic_item_add);
            int p = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_40);
            holder.imageView.setPadding(p, p, p, p);
            holder.imageView.setBackgroundResource(R.drawable.shape_dash_bfc2c4);
            holder.imageView.setOnClickListener(v -> addListener.onAddClick());
            // INVISIBLE rather than GONE keeps the delete view's space in the layout.
            holder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            holder.imageView.setPadding(0, 0, 0, 0);
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(0);
            holder.imageView.setBackgroundResource(0);
            holder.deleteView.setOnClickListener(v -> removeItem(holder, v));
            final LocalMedia media = mediaList.get(position);
            media.getChooseModel();
            final String path;
            // Picks the file to show: the cropped path if cropped but not compressed, the
            // compressed path whenever compressed, and the original path otherwise. For example,
            // cut true and compressed true takes the second branch.
            if (media.isCut() && !media.isCompressed()) {
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }
            // These logs only report the media's paths and the compressed size in kilobytes. They
            // do not affect what is shown.
            Log.i(TAG, "原图地址::" + media.getPath());
            if (media.isCut()) {
                Log.i(TAG, "裁剪地址::" + media.getCutPath());
            }
            if (media.isCompressed()) {
                Log.i(TAG, "压缩地址::" + media.getCompressPath());
                Log.i(TAG, "压缩后文件大小::" + new File(media.getCompressPath()).length() / 1024 + "k");
            }
            if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                Log.i(TAG, "Android Q特有地址::" + media.getAndroidQToPath());
            }
            if (media.isOriginal()) {
                Log.i(TAG, "是否开启原图功能::" + true);
                Log.i(TAG, "开启原图功能后地址::" + media.getOriginalPath());
            }
            // A content-URI string is parsed into a Uri only when the original path is used. Crop
            // and compress results load as plain paths.
            boolean isContent = PictureMimeType.isContent(path) &&
                    !media.isCut() && !media.isCompressed();
            com.bumptech.glide.Glide.with(holder.itemView.getContext())
                    .load(isContent ? Uri.parse(path) : path)
                    .centerCrop()
                    .placeholder(R.color.color_bg_EDEDED)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(holder.imageView);
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(v -> dispatchItemClick(holder, v));
            }
            if (onLongClickListener != null) {
                // Returning true consumes the long press, so no click fires after it.
                holder.itemView.setOnLongClickListener(v -> dispatchItemLongClick(holder, v));
            }
        }
    }

    @NonNull
    @Override
    public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_note_filter_image, parent, false);
        return new PictureViewHolder(itemView);
    }

    public void setOnChangeListener(MediaSelectCallback onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public void setOnLongClickListener(ViewHolderCallback onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Changing the limit does not notify, so the add tile appears or disappears only on the next
     * refresh.
     */
    public void setMaxSelectNum(int selectNum) {
        this.maxSelectNum = selectNum;
    }


    public static class PictureViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView deleteView;

        public PictureViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.fiv);
            deleteView = itemView.findViewById(R.id.iv_del);
        }
    }

    /**
     * Returns the live list. A new empty list is returned only when mediaList is null, which
     * setList allows.
     */
    public List<LocalMedia> getData() {
        if (mediaList == null) {
            return new ArrayList<>();
        }
        return mediaList;
    }

    @Override
    public int getItemViewType(int position) {
        return isAddItem(position) ? TYPE_ADD : TYPE_PICTURE;
    }

    /**
     * 设置数据源
     *
     */
    public void setList(List<LocalMedia> list) {
        // Keeps the caller's list itself, so later changes by either side are shared, and no
        // notify is sent.
        this.mediaList = list;
    }

    /**
     * True exactly at the index just past the last media item, where the add tile sits.
     */
    public final boolean isAddItem(int position) {
        return position == mediaList.size();
    }

    public interface OnAddClickListener {
        void onAddClick();
    }
}
