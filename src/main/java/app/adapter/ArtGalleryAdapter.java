/*
 * Adapter for a pager of gallery cards. The base class holds the list passed in, and each page's
 * holder is built from the art card layout and filled from its bean.
 */
package app.adapter;

import android.view.ViewGroup;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ArtGalleryBean;

import app.base.PagerAdapterBase;
import app.logging.ViewInflater;
import app.ui.holder.ArtGalleryViewHolder;

import java.util.List;

/**
 * 画廊.
 */
public class ArtGalleryAdapter extends PagerAdapterBase<ArtGalleryBean, ArtGalleryViewHolder> {

    public ArtGalleryAdapter(List<ArtGalleryBean> list) {
        super(list);
    }

    @Override
    public void bindHolder(ArtGalleryViewHolder holder, ArtGalleryBean data, int position, int viewType) {
        // A null holder is skipped, so nothing is bound for that page.
        if (holder != null) {
            holder.bind(data);
        }
    }

    @Override
    public ArtGalleryViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ArtGalleryViewHolder(ViewInflater.inflate(parent, R.layout.item_art_card));
    }
}
