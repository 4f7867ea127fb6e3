/*
 * Binds home category entries into list rows, each showing an icon, a name and an optional tip
 * badge, and opens the entry's link when a row is tapped. Whether the badge shows depends on two
 * things: a map persisted under "home_Class_Tab" that maps item id to the tips URL stored on the
 * last click, and a cap of TIP_LIMIT badges across the adapter's items. hasTip first checks
 * shouldShowTip, then isFirstTipItem, which rescans every item and calls shouldShowTip for each,
 * so each check reloads the saved map. A click saves the tip state before navigating, so later
 * binds read the updated map.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.ResourceUtils;
import app.router.WebViewHelper;
import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ClassifyBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.skinviews.SkinnableImageView;

import com.bumptech.glide.request.target.CustomTarget;

import io.galvafen.library.ui.activity.SkinActivity;

import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.request.transition.Transition;

public class ClassifyAdapter extends BaseRecyclerAdapter<ClassifyBean> {

    /**
     * Most badges that show at once, counted in list order by isFirstTipItem.
     */
    public static final int TIP_LIMIT = 2;

    @Override
    public ItemBinder<ClassifyBean> createItemBinder(int viewType) {
        return new ClassifyViewHolder();
    }

    @SuppressLint("NonConstantResourceId")
    public class ClassifyViewHolder extends AbstractItem<ClassifyBean> {

        public LinearLayout layout;
        public ImageView iconView;
        public TextView nameView;
        public ImageView tipIconView;
        /**
         * Pixel size of the dp_14 dimension, used in onResourceReady as the badge's fixed height
         * when its width is scaled.
         */
        public int tipIconWidth; // 气泡图标显示高度
        /**
         * The Glide target of the badge currently loading into this holder, kept so the next bind
         * can cancel it.
         */
        private CustomTarget<Drawable> tipTarget;

        @Override
        public void initView() {
            layout = (LinearLayout) getView().findViewById(R.id.classify_layout);
            iconView = (ImageView) getView().findViewById(R.id.classify_img);
            nameView = (TextView) getView().findViewById(R.id.classify_name);
            tipIconView = (ImageView) getView().findViewById(R.id.iv_flag);
            tipIconWidth = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_14);
        }

        /**
         * Returns true when the id has no saved entry, or when a non-empty tipsUrl differs from
         * the saved one; an empty tipsUrl with a saved entry gives false; a matching URL shows
         * only if tipClickHide is not "1". Example: saved "x" after a click with tipClickHide "1",
         * tipsUrl "x" gives false; saved "" after a click with "0", tipsUrl "x" gives true.
         */
        public final boolean shouldShowTip(String id, String tipClickHide, String tipsUrl) {
            if (TextUtils.isEmpty(id)) {
                return false;
            }

            // A missing map is treated as empty, so every non-empty id counts as never clicked.
            Map<String, String> map = AppPrefs.getInstance().loadMap("home_Class_Tab");
            if (map == null) {
                map = new HashMap<>();
            }

            boolean containsKey = map.containsKey(id);

            if (containsKey) {
                String saveTipsUrl = map.get(id);

                if (!TextUtils.isEmpty(tipsUrl) && !TextUtils.equals(tipsUrl, saveTipsUrl)) {
                    return true;
                }

                if (TextUtils.isEmpty(tipsUrl)) {
                    return false;
                } else if (!TextUtils.equals(tipsUrl, saveTipsUrl)) {
                    return true;
                } else {
                    // 气泡图标链接没有发生变化
                    return !TextUtils.equals("1", tipClickHide); // 本地图标点击是否隐藏为否，则显示图标
                }

            } else {
                return true; // 本地未缓存
            }
        }

        /**
         * 前2个显示红点的位置
         */
        public final boolean isFirstTipItem(ClassifyBean data) {
            // Counts, in list order, the items whose badge would show, and returns true only if
            // data's id is reached while the count is at most TIP_LIMIT. Items are matched by id,
            // so with duplicate ids the first match decides. Example: items A, B and C are all
            // eligible and data is C; the count is 1 at A and 2 at B, which hits the limit and
            // returns false before C is reached.
            if (data == null || TextUtils.isEmpty(data.getId())) {
                return false;
            }

            int tipCount = 0;
            // Each iteration reloads the prefs map through shouldShowTip, so one call costs one
            // map read per eligible item.
            for (ClassifyBean item : ClassifyAdapter.this.getItems()) {
                if (item == null
                        || TextUtils.isEmpty(item.getTipsUrl())
                        || !shouldShowTip(item.getId(), item.getTipClickHide(), item.getTipsUrl())) {
                    continue;
                }

                tipCount++;
                if (TextUtils.equals(item.getId(), data.getId())) {
                    // 当前项在前2个
                    return tipCount <= TIP_LIMIT;
                } else {
                    // 如果已经达到2个就不可能了
                    if (tipCount >= TIP_LIMIT) {
                        return false;
                    }
                }
            }
            return false;
        }


        @Override
        public void bind(final ClassifyBean data, int position) {

            // The skinnable view gets both day and night URLs so it can switch on its own; the
            // Glide call below loads the one for the current mode.
            if(iconView instanceof SkinnableImageView){
                ((SkinnableImageView)iconView).setSkinEnabled(true).setDayUrl(data.getIcon()).setNightUrl(data.getBlackIcon());
            }
            if (SkinActivity.isLocalNight) {
                GlideHelper.displayDrawable(getContext2(), this.iconView, data.getBlackIcon(), new RequestOptions().dontAnimate().centerCrop()
                        .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
            } else {
                GlideHelper.displayDrawable(getContext2(), this.iconView, data.getIcon(), new RequestOptions().dontAnimate().centerCrop()
                        .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
            }

            // 红点
            if (tipTarget != null) {
                // Cancelling the previous badge load keeps a recycled row from later receiving the
                // previous item's badge image.
                Glide.with(getContext2()).clear(tipTarget);
                tipTarget = null;
            }
            if (hasTip(data)) {
                Log.v("apotx", "执行getTipsUrl");
                tipTarget = Glide.with(getContext2()).load(data.getTipsUrl()).into(new CustomTarget<Drawable>() {
                    private Bitmap bitmap; // 图标

                    @SuppressLint("CheckResult")
                    @Override
                    public void onResourceReady(@NonNull final Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The drawable's intrinsic size is used, so any drawable type works.
                        int width = resource.getIntrinsicWidth();
                        int height = resource.getIntrinsicHeight();
                        // Keeps the badge's aspect ratio at a fixed height. Example: tipIconWidth
                        // 42 and a 60x30 drawable give 42 * 60 / 30 = 84 px wide.
                        int realWidth = (int) (ClassifyViewHolder.this.tipIconWidth * width * 1.0f / height); // 计算图标宽度，高度不变
                        ViewGroup.LayoutParams params = tipIconView.getLayoutParams();
                        params.width = realWidth;
                        tipIconView.setLayoutParams(params);
                        tipIconView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Swaps in Glide's placeholder, which may be null, so the view drops the
                        // drawable Glide is releasing.
                        tipIconView.setImageDrawable(placeholder);
                    }
                });

                //noinspection ConstantConditions
                tipIconView.setVisibility(View.VISIBLE);
            } else {
                tipIconView.setVisibility(View.GONE);
            }

            nameView.setText(data.getName());

            // 无障碍辅助信息
            layout.setContentDescription(data.getName() + "分类 按钮");
            layout.setFocusable(true);

            final String url = data.getLinkUrl();
            layout.setOnClickListener(v -> {
                // 检测是否连续点击过快
                if (ClickDebouncer.isFastClick()) {
                    return;
                }

                // Saved before anything else so the hasTip call below, and later binds, see the
                // new state.
                saveTipState(data.getId(), data.getTipClickHide(), data.getTipsUrl());

                AppContext.getInstance().setPlaylistTitle(data.getModelCardId());
                AppContext.getInstance().setCurrentUserId(data.getModelId());
                AppContext.getInstance().setPlayerId(data.getExtraId());
                AppContext.getInstance().addModelExtra(data.getModelId(), data.getExtraId());

                // position is the value captured at bind time, sent as a string.
                EventTracker.getInstance().trackHpEnterIconClick(position + "", data.getName());

                // Recomputed after saving. With tipClickHide "1" the saved URL now matches, so the
                // badge hides; with any other value the saved "" differs from a non-empty tipsUrl,
                // so it stays. The visibility update is skipped when the link is empty, because of
                // the early return.
                boolean showTip = hasTip(data);
                if (TextUtils.isEmpty(url)) return;
                WebViewHelper.openNativeUrl((Activity) nameView.getContext(), url);

                tipIconView.setVisibility(showTip ? View.VISIBLE : View.GONE);
            });
        }

        /**
         * Always writes an entry for the id, so the item no longer counts as never clicked. It
         * stores the tips URL only when tipClickHide is "1"; otherwise it stores "", which never
         * matches a non-empty tipsUrl and keeps the badge showing.
         */
        public final void saveTipState(String id, String tipClickHide, String tipsUrl) {
            Map<String, String> map = AppPrefs.getInstance().loadMap("home_Class_Tab");
            if (map == null) {
                map = new HashMap<>();
            }

            if (TextUtils.equals("1", tipClickHide)) {
                map.put(id, tipsUrl); // 点击消失的时候本地存储上一次链接
            } else {
                map.put(id, "");
            }
            AppPrefs.getInstance().saveMap("home_Class_Tab", map);
        }

        /**
         * A badge needs a non-empty tips URL, a passing shouldShowTip, and a place within the
         * first TIP_LIMIT eligible items.
         */
        public final boolean hasTip(ClassifyBean data) {
            if (data == null || TextUtils.isEmpty(data.getTipsUrl())) {
                return false;
            }

            if (!shouldShowTip(data.getId(), data.getTipClickHide(), data.getTipsUrl())) {
                return false; // 气泡图标点击消失过
            }

            return isFirstTipItem(data);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_home_sub_classify;
        }
    }
}
