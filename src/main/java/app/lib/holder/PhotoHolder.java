/*
 * Holds a single photo view and loads a media item's image into it through GlideHelper, with no
 * animation and a flat colour placeholder while loading.
 */
package app.lib.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.MediaEntity;

import app.common.ResourceUtils;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.newFramework.util.GlideHelper;

public class PhotoHolder extends RecyclerView.ViewHolder {

    public ImageView photoView;
    public Context context;

    public PhotoHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        photoView = itemView.findViewById(R.id.photo_view);
    }

    public void bind(MediaEntity mediaEntity, int position) {
        // Unlike the library image rows, no sizing is done here, and the view keeps its layout
        // size. mediaEntity must be non-null, since its image is read directly.
        GlideHelper.displayDrawable(context, photoView, mediaEntity.getImage(), new RequestOptions().dontAnimate().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
    }
}
