/*
 * Holds the views of one topic row: the header image, the status image, the title, the author, the
 * status text and the detail button. The constructor finds each view once. bind does nothing with
 * the item or the position, so the rows show their layout defaults.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.TopicBean;

/**
 * 专题列表 ViewHolder
 * {@link com.elrelor.android.newFramework.model.bean.TopicBean}
 */
public class TopicViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public ImageView headImageView;
    public ImageView comingStatusView;
    public TextView titleView;
    public TextView authorView;
    public TextView statusView;
    public TextView detailButton;

    public TopicViewHolder(@NonNull View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.headImageView = itemView.findViewById(R.id.topic_head_img);
        this.authorView = itemView.findViewById(R.id.topic_author);
        this.comingStatusView = itemView.findViewById(R.id.topic_coming_status);
        this.titleView = itemView.findViewById(R.id.topic_title);
        this.statusView = itemView.findViewById(R.id.topic_status_tv);
        this.detailButton = itemView.findViewById(R.id.topic_detail_btn);
    }

    /**
     * The item and position are not read, so every view keeps the content its layout or earlier
     * code gave it.
     */
    public void bind(TopicBean item, int position) {

    }
}
