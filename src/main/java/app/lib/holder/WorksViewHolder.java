/*
 * Binds a LibWorksEntity to a RecyclerView row, showing its title and date and loading its cover
 * image through GlideHelper. The three views are looked up once in the constructor and reused by
 * every bind.
 */
package app.lib.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.LibWorksEntity;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.common.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;

public class WorksViewHolder extends RecyclerView.ViewHolder {

    public final Context context;
    public final ImageView coverView;
    public final TextView titleView;
    public final TextView dateView;

    public WorksViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();

        coverView = itemView.findViewById(R.id.iv_cover);
        titleView = itemView.findViewById(R.id.tvTitle);
        dateView = itemView.findViewById(R.id.tv_time);
    }

    public void bind(LibWorksEntity entity, int pos){
        // A null entity returns early, so the row keeps whatever it showed from its previous
        // binding.
        if (entity == null) {
            return;
        }
        titleView.setText(entity.getTitle());
        dateView.setText(entity.getDate());
        // The cover loads without animation and center-cropped, with a drawable built from a
        // background color resource shown as the placeholder until the image arrives.
        GlideHelper.displayDrawable(context, coverView, entity.getImage(), new RequestOptions()
        .dontAnimate()
        .centerCrop()
        .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
    }

}
