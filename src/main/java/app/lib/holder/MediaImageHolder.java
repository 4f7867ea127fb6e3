/*
 * Shows one media image in a list and opens a full preview when it is tapped. bind loads the image
 * through Glide and stores the source, position and total that the click handler reads later.
 * onRecycled clears the source, so a tap on a recycled row does nothing until it is bound again.
 */
package app.lib.holder;

import app.card.UrlProvider;
import app.util.ClickDebouncer;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.entity.MediaEntity;
import com.elrelor.android.newFramework.ui.activity.LibraryDetailsActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.view.activity.PreviewMediaActivity;



public class MediaImageHolder extends RecyclerView.ViewHolder {

    public Context context;
    public ImageView image;

    public MediaImageHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        image = itemView.findViewById(R.id.img);
    }


    public UrlProvider source;
    public int position,total;
    /**
     * The click listener is replaced on every bind and reads the fields stored here at tap time,
     * not their values at bind time.
     */
    public void bind(MediaEntity item, int position,int total, UrlProvider source) {
        this.source = source;
        this.position = position;
        this.total = total;

        GlideHelper.displayDrawable(context, image,
                item.getImage(), new RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(app.common.ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

        image.setOnClickListener(this::openPreview);
    }

    /**
     * Previews open only from a LibraryDetailsActivity that is not finishing or destroyed, because
     * its result launcher carries the request. The call passes the source URL, this row's position
     * and the context's hash code, plus two fixed arguments.
     */
    private void openPreview(View view) {
        if (source == null) {
            return;
        }
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Context context = view.getContext();
        if (!(context instanceof LibraryDetailsActivity)) {
            return;
        }
        LibraryDetailsActivity activity = (LibraryDetailsActivity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        PreviewMediaActivity.startPreviewForResult(
                activity.getResultLauncher(),
                view,
                source.getUrl(),
                position,
                view.getContext().hashCode(),
                -1L,
                true);
    }


    public void onRecycled() {
        source = null;
    }
}
