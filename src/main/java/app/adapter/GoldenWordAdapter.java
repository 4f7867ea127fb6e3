/*
 * Pager adapter that shows GoldenWordBean cards, using one spring-card layout for every view type.
 * Each bind pushes the current springMode flag into the holder as its edit mode before binding the
 * data. The attach and detach callbacks forward to the holder's onRelease and onRecycle hooks.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.GoldenWordBean;

import app.logging.ViewInflater;
import app.ui.holder.GenericViewHolder;
import app.ui.holder.GoldenWordHolder;

import app.base.PagerAdapterBase;

import java.util.List;

public class GoldenWordAdapter extends PagerAdapterBase<GoldenWordBean, GenericViewHolder<GoldenWordBean>> {
    /**
     * Read only at bind time, so a change affects cards bound afterwards, not ones already bound.
     */
    public boolean springMode;

    public GoldenWordAdapter(List<GoldenWordBean> datas) {
        super(datas);
    }

    public boolean isSpringMode() {
        return springMode;
    }

    @Override
    public GenericViewHolder<GoldenWordBean> createHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_golden_card_spring);
        return new GoldenWordHolder(view);
    }

    @Override
    public void bindHolder(GenericViewHolder<GoldenWordBean> viewHolder, GoldenWordBean data, int position, int viewType) {
        if (viewHolder != null) {
            viewHolder.setEditMode(springMode);
            viewHolder.bind(data);
        }
    }

    /**
     * Attaching a card calls the holder's onRelease and detaching it calls onRecycle, so each hook
     * runs once per move on or off the window.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull GenericViewHolder<GoldenWordBean> holder) {
        super.onViewAttachedToWindow(holder);
        if (holder != null) {
            holder.onRelease();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull GenericViewHolder<GoldenWordBean> holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder != null) {
            holder.onRecycle();
        }
    }

    public void setSpringMode(boolean locked) {
        this.springMode = locked;
    }
}
