/*
 * Binds one badge entry to a grid cell. The cell shows the badge artwork as a single poster view,
 * with one image as its background and one as its foreground. It also shows the title, a "new"
 * marker and a received or not-received label. Both image loads go through Glide custom targets
 * that are kept in fields, so each new bind can clear the previous loads on this recycled holder.
 * A tap is checked against the same placeholder and received rules used for display, and only a
 * received badge reaches the item click listener.
 */
package app.ui.holder;

import app.util.ClickDebouncer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.UserBadgesBean;
import com.elrelor.android.skinviews.SkinnableTextView;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import io.galvafen.utils.common.ToastHelper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.common.EmptyUtils;

import app.card.ItemClickListener;

/**
 * 徽章 View
 */
public class BadgeViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public View rootView;
    public ImageView posterView;
    public ImageView newTagView;
    public TextView nameView;
    public SkinnableTextView timeView;
    public ItemClickListener listener;
    /**
     * Kept between binds so the next bind can hand them to Glide.clear; that clear calls
     * onLoadCleared, which puts the placeholder back on the poster view.
     */
    private CustomTarget<Drawable> backgroundTarget;
    private CustomTarget<Drawable> imageTarget;

    public BadgeViewHolder(@NonNull View view) {
        super(view);
        context = view.getContext();
        rootView = view.findViewById(R.id.cl_root);
        posterView = view.findViewById(R.id.iv_poster);
        newTagView = view.findViewById(R.id.iv_new);
        nameView = view.findViewById(R.id.tv_name);
        timeView = view.findViewById(R.id.tv_time);
    }

    /**
     * A null bean returns before anything is touched, so the views keep whatever the previous item
     * on this recycled holder left in them. The listener passed here replaces any listener set
     * through setListener.
     */
    public void bind(UserBadgesBean badgesBean, int position, ItemClickListener listener) {
        if (badgesBean == null) return;
        this.listener = listener;
        // The background image becomes the poster's background, and the main image below becomes
        // its foreground on the same view. Earlier loads are cleared first, and both targets
        // show the placeholder in onLoadCleared.
        com.bumptech.glide.Glide.with(context).clear(backgroundTarget);
        com.bumptech.glide.Glide.with(context).clear(imageTarget);
        backgroundTarget = com.bumptech.glide.Glide.with(context).load(badgesBean.getBackgroundImage())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.translucent_bg)
                ).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // setBackground lets this image sit under the foreground drawable set by
                        // the second target, so both stay visible on one view.
                        posterView.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        posterView.setBackground(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }
                });
        imageTarget = com.bumptech.glide.Glide.with(context).load(badgesBean.getImage())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.translucent_bg)
                ).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        posterView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        posterView.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }
                });
        nameView.setText(badgesBean.getTitle());
        // 1: 新标签
        newTagView.setVisibility(TextUtils.equals("1", badgesBean.getIsNew()) && !TextUtils.isEmpty(badgesBean.getBadgeId()) ? View.VISIBLE : View.INVISIBLE);
        // 徽章获取情况
        String isReceive = badgesBean.getIsReceive();
        timeView.setSeparateNightColor(true);
        String badgeId = badgesBean.getBadgeId();

        // 占位烘托数据
        if (TextUtils.isEmpty(badgeId) || TextUtils.equals("0", badgeId)) {
            // An empty id or an id of "0" marks a filler cell. Such a cell shows no status at all,
            // and a tap on it only shows a hint toast.
            timeView.setVisibility(View.GONE);
        } else {
            // Only exactly "1" counts as received. Null, empty, "0" or any other value show the
            // grey not-received label.
            if (TextUtils.isEmpty(isReceive) || !TextUtils.equals("1", isReceive)) {
                timeView.setText("未获得");
                timeView.setTextColorByRes(R.color.color_txt_A1A8AD);
                timeView.setVisibility(View.VISIBLE);
            } else {
                timeView.setText("已获得");
                timeView.setTextColorByRes(R.color.color_txt_C6B178);
                timeView.setVisibility(View.VISIBLE);
            }
        }

        // 处理 View 事件
        rootView.setOnClickListener(view -> onBadgeClick(badgesBean, badgeId, isReceive, position, view));
    }

    /**
     * Checks run in a fixed order: debounce, missing bean, filler cell with a toast, not-received
     * badge with a toast. Only a received real badge reaches the listener. The rules match those
     * in bind, so the toast a user sees agrees with the label shown.
     */
    private void onBadgeClick(UserBadgesBean badgesBean, String badgeId, String isReceive, int position, View view) {
        if (ClickDebouncer.isFastClick()) return;
        // 数据丢失的情况
        if (EmptyUtils.isEmptyObject(badgesBean)) return;
        // 占位烘托数据
        if (TextUtils.isEmpty(badgesBean.getBadgeId()) || TextUtils.equals("0", badgeId)) {
            ToastHelper.showMessage(AppContext.getInstance(), "更多藏票等待发掘");
            return;
        }
        // 处理 View 点击事件
        if (TextUtils.isEmpty(isReceive) || !TextUtils.equals("1", isReceive)) {
            ToastHelper.showMessage(AppContext.getInstance(), "还未获得此藏票");
            return;
        }

        // The listener can still be null when bind was given null and setListener was never
        // called.
        if (listener == null) return;
        listener.onViewClicked(view, position, -1);
    }

    /**
     * Any listener set here is overwritten by the one passed to the next bind.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
