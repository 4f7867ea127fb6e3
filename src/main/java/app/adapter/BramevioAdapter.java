/*
 * Shows a list of BramevioBean entries on top of BaseRecyclerAdapter using two card layouts. The
 * first two data rows after any headers are horizontal cards and all later data rows are vertical
 * cards. getItemViewType picks the type from the absolute position, createItemBinder turns that
 * type into a holder, and each holder's bind fills the icon, the texts and the click listeners.
 * Icons follow SkinActivity.isLocalNight, using the black icon at night and the regular icon
 * otherwise. A click on any bound view passes a debounce check, sets a fixed current user id on
 * AppContext, and opens the bean's jump URL through WebViewHelper when the URL is non-empty and
 * the row sits in a live Activity.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.skinviews.SkinnableImageView;

import app.common.ResourceUtils;
import app.router.WebViewHelper;
import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.util.ClickDebouncer;

import com.bumptech.glide.request.RequestOptions;

import io.galvafen.library.ui.activity.SkinActivity;

/**
 * 权益模块适配器
 */
public class BramevioAdapter extends BaseRecyclerAdapter<BramevioBean> {
    /**
     * View type for the first two data rows. createItemBinder tests for the same value, 3, to
     * build the horizontal holder.
     */
    public final int TYPE_HORIZONTAL = 3;
    /**
     * View type for every later data row. createItemBinder builds the vertical holder for any type
     * other than 3.
     */
    public final int TYPE_VERTICAL = 4;

    @Override
    public int getItemViewType(int position) {
        // Header positions and positions after the data are typed by BaseRecyclerAdapter.
        if (position < this.getHeaderCount2()) {
            return super.getItemViewType(position);
        }

        // Example with one header and five data rows: positions 1 and 2 return TYPE_HORIZONTAL,
        // positions 3 to 5 return TYPE_VERTICAL, and position 6 falls through to the base class.
        if (position < this.getHeaderCount2() + this.getDataCount()) {
            // Positions are absolute, headers included. The first two data rows, right after the
            // headers, are horizontal.
            if (position == getHeaderCount2()
                || position == 1 + getHeaderCount2()) {//这两个位置使用水平布局
                return TYPE_HORIZONTAL;
            } else {
                return TYPE_VERTICAL;
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public ItemBinder<BramevioBean> createItemBinder(int viewType) {
        // Only 3 gets the horizontal holder. 4, and any other value, gets the vertical holder.
        if (viewType == 3) {
            return new PermissionHorHolder();
        } else {
            return new PermissionVerHolder();
        }
    }

    /**
     * Horizontal card with a title, a subtitle and an optional tip label. The row, icon, title and
     * subtitle are each clickable, and all four open the same URL.
     */
    public class PermissionHorHolder extends AbstractItem<BramevioBean> {
        /**
         * Looks up views by id in the layout from getLayoutId. bind and the click handlers use all
         * five fields without null checks, so that layout must define every one of these ids.
         */
        @Override
        public void initView() {
            rootView = getView().findViewById(R.id.root_view);
            iconView = getView().findViewById(R.id.iv_permission);
            titleView = getView().findViewById(R.id.tv_permission_title);
            subtitleView = getView().findViewById(R.id.tv_permission_sub);
            actionView = getView().findViewById(R.id.tv_permission_act);
        }

        /**
         * Order matters here. The debounce check comes first, so a rapid second tap neither sets
         * the user id nor opens a page. The user id is set even when the URL turns out to be
         * empty, and an empty URL then does nothing more.
         */
        private void openRootJumpUrl(String jumpUrl, View view) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            AppContext.getInstance().setCurrentUserId("-202");
            if (TextUtils.isEmpty(jumpUrl)) {
            } else {
                // The context comes from rootView, not from the clicked view. A context that is
                // not itself an Activity, such as a wrapper around one, ends the click silently.
                Context context = rootView.getContext();
                if (!(context instanceof Activity)) {
                    return;
                }
                Activity activity = (Activity) context;
                // Nothing is opened from an Activity that has already been destroyed.
                if (activity.isDestroyed()) {
                    return;
                }
                WebViewHelper.openNativeUrl(activity, jumpUrl);
            }
        }

        /**
         * Same steps as openRootJumpUrl, except that an exception thrown while opening the URL is
         * printed and swallowed instead of leaving the click handler.
         */
        private void openIconJumpUrl(String jumpUrl, View view) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            AppContext.getInstance().setCurrentUserId("-202");
            if (TextUtils.isEmpty(jumpUrl)) {
            } else {
                Context context = rootView.getContext();
                if (!(context instanceof Activity)) {
                    return;
                }
                if (((Activity) context).isDestroyed()) {
                    return;
                }
                try {
                    WebViewHelper.openNativeUrl((Activity) context, jumpUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Title click, with the same steps as openIconJumpUrl.
         */
        private void openTitleJumpUrl(String jumpUrl, View view) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            AppContext.getInstance().setCurrentUserId("-202");
            if (TextUtils.isEmpty(jumpUrl)) {
            } else {
                Context context = rootView.getContext();
                if (!(context instanceof Activity)) {
                    return;
                }
                if (((Activity) context).isDestroyed()) {
                    return;
                }
                try {
                    WebViewHelper.openNativeUrl((Activity) context, jumpUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Subtitle click, with the same steps as openIconJumpUrl.
         */
        private void openSubtitleJumpUrl(String jumpUrl, View view) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            AppContext.getInstance().setCurrentUserId("-202");
            if (TextUtils.isEmpty(jumpUrl)) {
            } else {
                Context context = rootView.getContext();
                if (!(context instanceof Activity)) {
                    return;
                }
                if (((Activity) context).isDestroyed()) {
                    return;
                }
                try {
                    WebViewHelper.openNativeUrl((Activity) context, jumpUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Set by initView and read by bind and the click handlers. rootView also supplies the
         * Context used to open URLs.
         */
        public View rootView;
        public ImageView iconView;
        public TextView titleView;
        public TextView subtitleView;
        public TextView actionView;

        /**
         * Layout inflated for this holder. It must contain root_view, iv_permission and the three
         * text ids that initView looks up.
         */
        @Override
        public int getLayoutId() {
            return R.layout.item_bramevio_permission_hor;
        }

        /**
         * Runs again each time a recycled view gets a new bean, so every property and listener is
         * set on every call to overwrite what the previous bean left behind.
         */
        @Override
        public void bind(BramevioBean rightsBean, int position) {
            // A skinnable icon is given both URLs. The URL it is marked as having loaded is picked
            // by the same night flag that chooses the image loaded below, so the two stay in
            // agreement.
            if (iconView instanceof SkinnableImageView) {
                ((SkinnableImageView) iconView).setSkinEnabled(true)
                    .setDayUrl(rightsBean.getIcon())
                    .setNightUrl(rightsBean.getBlackIcon())
                    .setLoadedUrl(SkinActivity.isLocalNight ?
                        rightsBean.getBlackIcon()
                        : rightsBean.getIcon()
                    );
            }
            // Night mode loads the black icon and day mode loads the regular icon. Both load
            // without animation, center-cropped, with the color_bg_EDEDED drawable shown until the
            // image arrives.
            if (SkinActivity.isLocalNight) {
                GlideHelper.displayDrawable(getContext2(), this.iconView,
                    rightsBean.getBlackIcon(), new RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
            } else {
                GlideHelper.displayDrawable(getContext2(), this.iconView,
                    rightsBean.getIcon(), new RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
            }
            titleView.setText(rightsBean.getName());
            subtitleView.setText(rightsBean.getDesc());
            String tip = rightsBean.getTip();
            if (TextUtils.isEmpty(tip)) {
                //tip为空时，隐藏标签
                actionView.setVisibility(View.GONE);
            } else {
                // The label is made visible again because a recycled row may still have it hidden
                // from an earlier bean with no tip.
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(tip);
            }

            // The URL is captured on each bind, so a recycled row's listeners are replaced and
            // never open the previous bean's URL. A clickable child consumes its own tap, so
            // tapping the icon, title or subtitle runs that view's handler instead of the row
            // handler.
            String jumpUrl = rightsBean.getJumpUrl();
            rootView.setOnClickListener(v -> openRootJumpUrl(jumpUrl, v));
            iconView.setOnClickListener(v -> openIconJumpUrl(jumpUrl, v));
            titleView.setOnClickListener(v -> openTitleJumpUrl(jumpUrl, v));
            subtitleView.setOnClickListener(v -> openSubtitleJumpUrl(jumpUrl, v));
        }
    }

    /**
     * Vertical card showing only an icon and a title. The row, icon and title are each clickable
     * and all open the bean's URL.
     */
    public class PermissionVerHolder extends AbstractItem<BramevioBean> {
        public View rootView;
        public ImageView iconView;
        public TextView titleView;

        /**
         * Row click: debounce check, set the fixed user id, then open a non-empty URL from a live
         * Activity, printing and swallowing any exception from the open call.
         */
        private void openJumpUrl(String jumpUrl, View view) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            AppContext.getInstance().setCurrentUserId("-202");
            if (TextUtils.isEmpty(jumpUrl)) {
            } else {
                Context context = rootView.getContext();
                if (!(context instanceof Activity)) {
                    return;
                }
                if (((Activity) context).isDestroyed()) {
                    return;
                }
                try {
                    WebViewHelper.openNativeUrl((Activity) context, jumpUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Icon click, with the same steps as openJumpUrl.
         */
        private void openIconJumpUrl(String jumpUrl, View view) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            AppContext.getInstance().setCurrentUserId("-202");
            if (TextUtils.isEmpty(jumpUrl)) {
            } else {
                Context context = rootView.getContext();
                if (!(context instanceof Activity)) {
                    return;
                }
                if (((Activity) context).isDestroyed()) {
                    return;
                }
                try {
                    WebViewHelper.openNativeUrl((Activity) context, jumpUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Title click, with the same steps as openJumpUrl.
         */
        private void openTitleJumpUrl(String jumpUrl, View view) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            AppContext.getInstance().setCurrentUserId("-202");
            if (TextUtils.isEmpty(jumpUrl)) {
            } else {
                Context context = rootView.getContext();
                if (!(context instanceof Activity)) {
                    return;
                }
                if (((Activity) context).isDestroyed()) {
                    return;
                }
                try {
                    WebViewHelper.openNativeUrl((Activity) context, jumpUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Looks up only the three views the vertical layout uses. bind reads them without null
         * checks.
         */
        @Override
        public void initView() {
            rootView = getView().findViewById(R.id.root_view);
            iconView = getView().findViewById(R.id.iv_permission);
            titleView = getView().findViewById(R.id.tv_permission_title);
        }

        /**
         * Icon handling is the same as in the horizontal holder. The row shows only the name, and
         * all three listeners capture this bind's URL.
         */
        @Override
        public void bind(BramevioBean rightsBean, int position) {
            if (iconView instanceof SkinnableImageView) {
                ((SkinnableImageView) iconView).setSkinEnabled(true)
                    .setDayUrl(rightsBean.getIcon())
                    .setNightUrl(rightsBean.getBlackIcon())
                    .setLoadedUrl(SkinActivity.isLocalNight ?
                        rightsBean.getBlackIcon()
                        : rightsBean.getIcon()
                    );
            }
            if (SkinActivity.isLocalNight) {
                GlideHelper.displayDrawable(getContext2(), this.iconView,
                    rightsBean.getBlackIcon(), new RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
            } else {
                GlideHelper.displayDrawable(getContext2(), this.iconView,
                    rightsBean.getIcon(), new RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
            }
            titleView.setText(rightsBean.getName());

            String jumpUrl = rightsBean.getJumpUrl();
            rootView.setOnClickListener(v -> openJumpUrl(jumpUrl, v));
            iconView.setOnClickListener(v -> openIconJumpUrl(jumpUrl, v));
            titleView.setOnClickListener(v -> openTitleJumpUrl(jumpUrl, v));
        }

        /**
         * The vertical layout must define root_view, iv_permission and tv_permission_title.
         */
        @Override
        public int getLayoutId() {
            return R.layout.item_bramevio_permission_ver;
        }
    }
}
