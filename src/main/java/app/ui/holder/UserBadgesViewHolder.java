/*
 * Shows one badge tile. Three Glide loads fill the poster's background, the poster's image and a
 * stamp overlay, and a ConstraintSet moves the stamp to one of four corners of the poster. Each
 * bind first clears the targets from the previous bind, so a reused holder does not receive late
 * results meant for an earlier item. currentStyle remembers the corner last applied, so
 * constraints are rebuilt only when the corner changes. A click on the root is debounced and then
 * passed to the listener with the bound position.
 */
package app.ui.holder;

import app.util.ClickDebouncer;
import app.util.ScreenUtils2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import app.card.ItemClickListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.UserBadgesBean;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

/**
 * 用户勋章
 */
public class UserBadgesViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public ConstraintLayout rootLayout;   // 根容器，用于 ConstraintSet 动态调位
    public ImageView posterView;         // iv_poster
    public ImageView stampView;          // iv_stamp
    public ItemClickListener listener;
    /**
     * These three targets are kept on the holder so the next bind can clear their loads. They are
     * null until the first bind assigns them.
     */
    private CustomTarget<Drawable> backgroundTarget;
    private CustomTarget<Drawable> imageTarget;
    private CustomTarget<Drawable> markTarget;

    // 当前印章位置样式：1=左上, 2=右上, 3=左下, 4=右下，默认右下
    public int currentStyle = 4;

    /**
     * currentStyle starts at 4, so on a first bind applyStampLayout runs only when the data asks
     * for another corner. For style 4 the stamp keeps the position set in the layout XML.
     */
    public UserBadgesViewHolder(@NonNull View view) {
        super(view);
        this.context = view.getContext();
        rootLayout = view.findViewById(R.id.cl_root);
        posterView = view.findViewById(R.id.iv_poster);
        stampView = view.findViewById(R.id.iv_stamp);
    }

    public void bind(UserBadgesBean data, int position, ItemClickListener listener) {
        // A null bean returns before anything changes, so the views keep the previous item's
        // images and click handler.
        if (data == null){return;}
        // The listener passed here replaces any listener set earlier through setListener.
        this.listener = listener;

        // Clearing the previous bind's targets cancels their pending requests, so an image for an
        // older item cannot land on this holder after it is reused.
        com.bumptech.glide.Glide.with(context).clear(backgroundTarget);
        com.bumptech.glide.Glide.with(context).clear(imageTarget);
        com.bumptech.glide.Glide.with(context).clear(markTarget);

        // 背景底图（铺满）
        backgroundTarget = com.bumptech.glide.Glide.with(context)
                .load(data.getBackgroundImage())
                .apply(new RequestOptions().centerCrop().placeholder(R.color.translucent_bg))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(
                        new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // This drawable becomes the ImageView's background, behind the
                                // main image set by the second load. All three loads share
                                // centerCrop and the translucent placeholder.
                                posterView.setBackground(resource);
                            }

                            // Nothing is reset on clear, so the view keeps the last drawable it
                            // was given until a later load replaces it. The same holds for all
                            // three targets.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // This defers to CustomTarget's own handling and does not touch
                                // the view.
                                super.onLoadFailed(errorDrawable);
                            }
                        }
                );

        // 主图
        imageTarget = com.bumptech.glide.Glide.with(context)
                .load(data.getImage())
                .apply(new RequestOptions().centerCrop().placeholder(R.color.translucent_bg))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(
                        new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // The main image is set as the poster's content and is drawn over
                                // the background from the first load.
                                posterView.setImageDrawable(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                            }
                        }
                );

        // 印章图
        markTarget = com.bumptech.glide.Glide.with(context)
                .load(data.getMarkImage())
                .apply(new RequestOptions().centerCrop().placeholder(R.color.translucent_bg))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(
                        new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // The stamp image fills iv_stamp. Where the stamp sits over the
                                // poster is decided by applyStampLayout.
                                stampView.setImageDrawable(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                            }
                        }
                );

        // markLocation: "1"=左上, "2"=右上, "3"=左下, "4"=右下
        // newStyle: 1=左上, 2=右上, 3=左下, 4=右下
        int newStyle;
        // Each location string maps to the matching corner style. Null, empty or any value other
        // than "1" to "3" falls to 4, bottom-right. For example, "3" gives 3 (bottom-left) and "9"
        // gives 4.
        String markLocation = data.getMarkLocation();
        if (!TextUtils.isEmpty(markLocation)) {
            switch (markLocation) {
                case "1":
                    newStyle = 1; // 接口"1"=左上
                    break;
                case "2":
                    newStyle = 2; // 接口"2"=右上
                    break;
                case "3":
                    newStyle = 3; // 接口"3"=左下
                    break;
                case "4":
                default:
                    newStyle = 4; // 接口"4"=右下，默认
                    break;
            }
        } else {
            newStyle = 4; // 默认右下
        }

        // 只在样式有变化时才重新布局
        if (newStyle != currentStyle) {
            currentStyle = newStyle;
            applyStampLayout(currentStyle);
        }
        // A new lambda is set on each bind so that a click carries this bind's position. The
        // listener field is read at click time, not captured here.
        rootLayout.setOnClickListener(v ->{
            onBadgeClick(position, v);
        } );
    }

    /**
     * Drops clicks that ClickDebouncer reports as too fast and ignores clicks when no listener is
     * set. Otherwise it reports the clicked view and position, with a fixed -1 as the third
     * argument.
     */
    private void onBadgeClick(int position, View v) {
        // 防止重复点击
        if (ClickDebouncer.isFastClick()){return;}
        if (listener == null) {
            return;
        }
        listener.onViewClicked(v, position, -1);
    }

    /**
     * 用 ConstraintSet 动态调整印章位置
     * 先清除旧约束，再按目标样式重新约束
     */
    public final void applyStampLayout(int style) {
        // Cloning the root's current constraints keeps every other child where it is. Only the
        // stamp's anchors are rewritten, and all seven of its sides are cleared first so no anchor
        // from the previous corner remains.
        ConstraintSet set = new ConstraintSet();
        set.clone(rootLayout);

        // 清除 iv_stamp 的所有约束
        set.clear(R.id.iv_stamp, ConstraintSet.LEFT);
        set.clear(R.id.iv_stamp, ConstraintSet.RIGHT);
        set.clear(R.id.iv_stamp, ConstraintSet.TOP);
        set.clear(R.id.iv_stamp, ConstraintSet.BOTTOM);
        set.clear(R.id.iv_stamp, ConstraintSet.BASELINE);
        set.clear(R.id.iv_stamp, ConstraintSet.START);
        set.clear(R.id.iv_stamp, ConstraintSet.END);

        // The stamp sits 5dp from the side and 6dp from the top or bottom of the poster. Both
        // values are converted to pixels on every call.
        int margin = ScreenUtils2.dpToPxInt(5);
        int topBottomMargin = ScreenUtils2.dpToPxInt(6);

        // Each case writes its margins both into lp and into the connections, and lp is set back
        // on the stamp after applyTo.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) stampView.getLayoutParams();

        // Corners are tied to the poster's edges, not the root's. Any style outside 1 to 3 falls
        // to bottom-right, matching the default in bind.
        switch (style) {
            case 1:
                // 左上：START=左，TOP=顶
                lp.setMarginStart(margin);
                lp.topMargin = topBottomMargin;
                set.connect(stampView.getId(), ConstraintSet.START, posterView.getId(), ConstraintSet.START, margin);
                set.connect(stampView.getId(), ConstraintSet.TOP, posterView.getId(), ConstraintSet.TOP, topBottomMargin);
                break;
            case 2:
                // 右上：END=右，TOP=顶
                lp.setMarginEnd(margin);
                lp.topMargin = topBottomMargin;
                set.connect(stampView.getId(), ConstraintSet.END, posterView.getId(), ConstraintSet.END, margin);
                set.connect(stampView.getId(), ConstraintSet.TOP, posterView.getId(), ConstraintSet.TOP, topBottomMargin);
                break;
            case 3:
                // 左下：START=左，BOTTOM=底
                lp.setMarginStart(margin);
                lp.bottomMargin = topBottomMargin;
                set.connect(stampView.getId(), ConstraintSet.START, posterView.getId(), ConstraintSet.START, margin);
                set.connect(stampView.getId(), ConstraintSet.BOTTOM, posterView.getId(), ConstraintSet.BOTTOM, topBottomMargin);
                break;
            case 4:
            default:
                // 右下：END=右，BOTTOM=底
                lp.setMarginEnd(margin);
                lp.bottomMargin = topBottomMargin;
                set.connect(stampView.getId(), ConstraintSet.END, posterView.getId(), ConstraintSet.END, margin);
                set.connect(stampView.getId(), ConstraintSet.BOTTOM, posterView.getId(), ConstraintSet.BOTTOM, topBottomMargin);
                break;
        }

        // applyTo writes the new constraints to the root's children. The setLayoutParams call
        // after it requests a new layout for the stamp with lp.
        set.applyTo(rootLayout);
        stampView.setLayoutParams(lp);
    }

    /**
     * A listener set here lasts only until the next bind, which overwrites it with the listener
     * that bind receives.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
