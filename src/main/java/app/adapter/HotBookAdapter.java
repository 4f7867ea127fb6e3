/*
 * Shows hot-selling books in a RecyclerView, one HotBookViewHolder binder per row. initView looks
 * up the row's views and converts the dp margins to pixels once. bind then loads the cover, title
 * and price and sets the row's margins from its position. A tap on the row's root view opens the
 * book's URL through WebViewHelper after several guards pass.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.bean.Constants;
import com.elrelor.android.newFramework.model.bean.ModuleHotBooksBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.common.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;
import app.router.WebViewHelper;
import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.util.ClickDebouncer;
import app.util.ScreenUtils2;

public class HotBookAdapter extends BaseRecyclerAdapter<ModuleHotBooksBean> {

    /**
     * 初始化binder
     */
    @Override
    public ItemBinder<ModuleHotBooksBean> createItemBinder(int position) {
        return new HotBookViewHolder();
    }

    /**
     * Item View Holder
     */
    public class HotBookViewHolder extends AbstractItem<ModuleHotBooksBean> {
        public View rootView;
        public ImageView coverImage;                // 封面
        public TextView nameText;                // 书名

        public TextView authorText;                // 作者
        public TextView statusText;                // 价格

        /**
         * Pixel margins from initView: 7dp end margin for the last data row when a footer follows,
         * 17dp start margin for later rows, 20dp start margin for the first row.
         */
        public int endMargin;
        public int middleMargin;
        public int startMargin;

        @Override
        public int getLayoutId() {
            return R.layout.item_bramevio_non_listen_sell_book;
        }

        @Override
        public void initView() {
            rootView = getView().findViewById(R.id.root_view);
            coverImage = getView().findViewById(R.id.iv_cover);                        // 封面
            nameText = getView().findViewById(R.id.tv_name);                            // 书名
            authorText = getView().findViewById(R.id.tv_author);
            statusText = getView().findViewById(R.id.tv_status);

            endMargin = ScreenUtils2.dpToPxInt(7);
            middleMargin = ScreenUtils2.dpToPxInt(17);
            startMargin = ScreenUtils2.dpToPxInt(20);
        }

        /**
         * 点击事件：打开链接
         */
        private void openBookUrl(ModuleHotBooksBean item, View view) {
            // Nothing opens when the root view is missing, the tap comes too soon after the
            // previous one, the context is not an Activity, that Activity is destroyed, or the URL
            // is empty.
            if (rootView == null) {
                return;
            }
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            Context context = rootView.getContext();
            if (!(context instanceof Activity)) {
                return;
            }
            Activity mActivity = (Activity) context;
            if (mActivity.isDestroyed()) {
                return;
            }
            String url = item.getUrl();
            if (!TextUtils.isEmpty(url)) {
                WebViewHelper.openNativeUrl((Activity) getContext2(), url);
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(ModuleHotBooksBean item, int position) {

            GlideHelper.displayDrawable(getContext2(), coverImage, item.getImg(), new RequestOptions().dontAnimate()
                    .centerInside()
                    .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
            //根据当前位置设置margin
            View currentItemView = getView();
            if (currentItemView != null) {

                // Margins are set again on every bind because a recycled row keeps the margins of
                // the position it showed before; the cast needs RecyclerView.LayoutParams.
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) currentItemView.getLayoutParams();
                if (layoutParams != null) {
                    // Positions past the last data row, such as a footer, keep their margins.
                    // Example with 4 books and a footer: position 0 gets start 20dp, positions 1
                    // to 3 get 17dp, and position 3 gets end 7dp (0 without a footer).
                    if (position <= getDataItemCount() - 1) {
                        if (position == 0) {
                            layoutParams.setMarginStart(startMargin);
                        } else {
                            layoutParams.setMarginStart(middleMargin);
                        }
                        if (position == getDataItemCount() - 1) {
                            if (getFooterCount() > 0) {
                                layoutParams.setMarginEnd(endMargin);
                            } else {
                                layoutParams.setMarginEnd(0);
                            }
                        } else {
                            layoutParams.setMarginEnd(0);
                        }
                    }
                    currentItemView.setLayoutParams(layoutParams);
                }
            }

            // 书名
            nameText.setText(item.getTitle());
            // The price string is shown as the bean gives it, after the currency sign constant,
            // with no formatting.
            statusText.setText(Constants.RMBSIGN + item.getPriceStr());
            if (rootView != null) {
                // Replaced on each bind so the listener captures the item this recycled row now
                // shows.
                rootView.setOnClickListener(v -> {
                    this.openBookUrl(item, v);
                });
            }
        }
    }
}
