/*
 * Shows the parts of a video collection as a list inside the side-strip dialog from MyVideoDialog.
 * setData inflates the content, attaches PartAdapter and posts a task that scrolls to the part
 * whose article id matches the given one. Each row shows poster, title, catalog title, duration
 * and an icon for audio parts. The row for the current article is highlighted, and a catalog
 * header appears wherever the catalog title differs from the row above. Tapping a row dismisses
 * the dialog and then reports the row's position to OnPartSelectListener.
 */
package com.elrelor.android.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.PartEntity;

import app.common.CourseHelper;

import io.galvafen.library.core.image.PhotoLoader;
import io.galvafen.utils.util.Strings;

import java.util.List;

public class SwitchVideoCollectionDialog extends MyVideoDialog{
    /**
     * Kept so setData can inflate the content layout and build the layout manager.
     */
    public Context context;
    public RecyclerView recyclerView = null;
    public PartAdapter adapter = null;
    public OnPartSelectListener listener;
    public List<PartEntity> videos;
    /**
     * Written both while binding rows and by the scroll task, so it holds whichever matching
     * position was written last.
     */
    public int currentIndex;
    public LinearLayoutManager layoutManager;
    /**
     * Only "1" shows the catalog header on the first row; any other value, null included, hides
     * it.
     */
    public String headerFlag;

    /**
     * Holds the views of one item_video_collection row; titleLayout is the catalog header that is
     * shown or hidden for each position.
     */
    public class PartViewHolder extends RecyclerView.ViewHolder{
        public View rootView;
        public TextView catalogView;//目录名
        public ImageView posterView;//视频封面
        public ImageView currentIcon;//当前页标识
        public ImageView currentBgView;//当前页背景色
        public TextView titleView;//视频标题
        public TextView durationView;//视频时长
        public View titleLayout;
        public ImageView headIcon;
        public PartViewHolder(@NonNull  View itemView) {
            super(itemView);
            this.durationView = itemView.findViewById(R.id.video_duration);
            this.posterView = itemView.findViewById(R.id.video_poster);
            this.titleView = itemView.findViewById(R.id.video_title);
            this.currentIcon = itemView.findViewById(R.id.is_current);
            this.currentBgView = itemView.findViewById(R.id.is_current_bg);
            this.catalogView = itemView.findViewById(R.id.title_text);
            this.titleLayout = itemView.findViewById(R.id.title_layout);
            this.headIcon = itemView.findViewById(R.id.iv_headicon);
            this.rootView = itemView;
        }
    }
    /**
     * Renders the list given to setData; articleId decides which row is marked as current.
     */
    public class PartAdapter extends RecyclerView.Adapter<PartViewHolder>{
        public List<PartEntity> items;
        public OnPartSelectListener listener;
        public String articleId;

        public PartAdapter(List<PartEntity> items, OnPartSelectListener listener, String articleId) {
            this.items = items;
            this.listener = listener;
            this.articleId = articleId;
        }

        @NonNull
        @Override
        public PartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the dialog's context and passes the parent without attaching, so
            // RecyclerView adds the row itself.
            return new PartViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_video_collection, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PartViewHolder holder, int position) {
            PartEntity item = this.items.get(position);
            if (CourseHelper.isAudioType(item.getMediaTypeEn())) {
                holder.headIcon.setVisibility(View.VISIBLE);
            } else {
                holder.headIcon.setVisibility(View.GONE);
            }
            holder.titleView.setText(item.getTitle());
            holder.catalogView.setText(item.getCatalogTitle());
            PhotoLoader.displayImage(getContext(), holder.posterView, item.getVideoPoster(), null);
            holder.durationView.setText(item.getMediaDurationStr());

            // The current row gets gold title text plus its marker icon and background; every
            // other row is reset to white with both hidden, since holders are reused.
            if (Strings.isEquals(articleId, item.getArticleId())) {
                holder.titleView.setTextColor(Color.parseColor("#F0DD71"));
                holder.currentIcon.setVisibility(View.VISIBLE);
                holder.currentBgView.setVisibility(View.VISIBLE);
                currentIndex = position;
            } else {
                holder.titleView.setTextColor(Color.parseColor("#FFFFFF"));
                holder.currentIcon.setVisibility(View.GONE);
                holder.currentBgView.setVisibility(View.GONE);
            }

            // With catalog titles ["A","A","B"] and headerFlag "1", headers show on rows 0 and 2;
            // with any other flag only row 2 shows one.
            if (position == 0) {
                if ("1".equals(headerFlag)) {
                    holder.titleLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.titleLayout.setVisibility(View.GONE);
                }
            } else {
                holder.titleLayout.setVisibility(Strings.isEquals(
                        item.getCatalogTitle(),
                        this.items.get(position - 1).getCatalogTitle()) ? View.GONE : View.VISIBLE);
            }

            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs, using the position
                    // captured when this row was bound.
                    dismiss();
                    PartAdapter.this.listener.onPartSelected(position);
                }
            });

        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }


    public SwitchVideoCollectionDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Replaces the content view with a fresh list and adapter on each call and does not show the
     * dialog; returning this lets callers chain show().
     */
    public SwitchVideoCollectionDialog setData(
            List<PartEntity> videos,
            OnPartSelectListener listener,
            String articleId,
            String headerFlag) {
        this.listener = listener;
        this.videos = videos;
        this.headerFlag = headerFlag;
        View view = LayoutInflater.from(context).inflate(R.layout.switch_video_dialog, null);
        recyclerView = view.findViewById(R.id.recycler_quality);
        setContentView(view);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PartAdapter(videos,listener,articleId);
        recyclerView.setAdapter(adapter);

        // Posted with zero delay, so the scroll runs on a later turn of the message queue after
        // setData returns. If several parts match, the last match sets currentIndex and the final
        // scroll; for ids [a,b,c] and articleId b it scrolls to 1.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i<videos.size();i++) {
                    PartEntity item = videos.get(i);
                    if (Strings.isEquals(articleId, item.getArticleId())) {
                        currentIndex = i;
                        recyclerView.getLayoutManager().scrollToPosition(currentIndex);
                    }
                }
            }
        },0);
        return this;
    }

    /**
     * Receives an index into the list passed to setData.
     */
    public interface OnPartSelectListener {
        void onPartSelected(int position);
    }



}
