/*
 * Previews a list of media entries: type "1" shows as a photo, "2" as a video, and anything else
 * falls back to the photo layout. Video holders get the shared MediaPagerViewModel when they bind.
 * They resume on attach, at playingId if one is set, pause on detach and release on recycle.
 * releasePlayer drops the adapter's reference, so holders bound afterwards receive null.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.MediaEntity;

import java.util.ArrayList;
import java.util.List;

import app.lib.holder.PhotoHolder;
import app.lib.holder.VideoViewHolder;
import app.viewmodel2.MediaPagerViewModel;

public class MediaPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public final List<MediaEntity> mediaList;
    public MediaPagerViewModel player;

    /**
     * These two values only need to differ, so getItemViewType and onCreateViewHolder can tell the
     * two layouts apart.
     */
    public final int imageViewType = 0x10;
    public final int videoViewType = 0x11;
    /**
     * -1 means no id is set, and setting it back to -1 returns attaching videos to a plain resume.
     */
    public long playingId = -1;

    public MediaPreviewAdapter(Context context, MediaPagerViewModel player) {
        this.context = context;
        this.player = player;
        mediaList = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        MediaEntity media = mediaList.get(position);
        String type = media.getType();
        // TextUtils.equals accepts a null type, and a null type ends at the image fallback.
        if(TextUtils.equals("1",type)){
            return imageViewType;
        }else if(TextUtils.equals("2",type)){
            return videoViewType;
        }
        return imageViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MediaEntity media = mediaList.get(position);
        if(holder instanceof PhotoHolder){
            ((PhotoHolder)holder).bind(media,position);
        }else if(holder instanceof VideoViewHolder){
            ((VideoViewHolder)holder).bindEntity(media,position,player);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == imageViewType){
            //图片
            return new PhotoHolder(LayoutInflater.from(context).inflate(R.layout.item_preview_media_img, parent, false));
        }else if(viewType == videoViewType){
            return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_preview_media_video, parent, false));
        }
        return new PhotoHolder(LayoutInflater.from(context).inflate(R.layout.item_preview_media_img, parent, false));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if(holder instanceof VideoViewHolder){
            // After setPlayingId(42), every video holder that attaches calls resumeAt(42), not
            // just one, until the id is set back to -1.
            if(playingId != -1){
                ((VideoViewHolder)holder).resumeAt(playingId);
            }else{
                ((VideoViewHolder)holder).resume();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if(holder instanceof VideoViewHolder){
            ((VideoViewHolder)holder).pause();
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if(holder instanceof VideoViewHolder){
            ((VideoViewHolder)holder).release();
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    public void addItem(MediaEntity entity) {
        mediaList.add(entity);
        // Notifies only the new index: after adding to a list of 2, the size is 3 and
        // notifyItemInserted(2) runs, so existing rows are not rebound.
        notifyItemInserted(mediaList.size() - 1);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearItems() {
        mediaList.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<MediaEntity> items) {
        // Replaces the whole list and rebinds every row.
        mediaList.clear();
        mediaList.addAll(items);
        notifyDataSetChanged();
    }

    public List<MediaEntity> getData() {
        return mediaList;
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    /**
     * Only drops this adapter's reference; holders bound after this get null from bindEntity.
     */
    public void releasePlayer() {
        this.player = null;
    }

    public long getPlayingId() {
        return playingId;
    }

    public void setPlayingId(long playingId) {
        this.playingId = playingId;
    }
}
