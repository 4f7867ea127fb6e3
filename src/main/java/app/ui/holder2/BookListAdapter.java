/*
 * Fills a list of BookListBean items, each row showing a cover, title, author-or-subtitle line and
 * price, and opening the item's URL on tap. createItemBinder hands out the same holder type for
 * every view type. Each holder converts its two margin sizes to pixels once in initView. bind then
 * uses the adapter's data count to give the first and last rows wider outer margins. Because
 * holders are reused, bind resets every margin, text, visibility and click listener it touches on
 * each call.
 */
package app.ui.holder2;

import app.util.ScreenUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.bean.Constants;
import com.elrelor.android.newFramework.model.bean.BookListBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

import app.common.ResourceUtils;

public class BookListAdapter extends BaseRecyclerAdapter<BookListBean> {

    @Override
    public ItemBinder<BookListBean> createItemBinder(int viewType) {
        // viewType is ignored, so one layout, item_bramevio_sell_book, serves every position.
        return new BookListItemHolder();
    }

    public class BookListItemHolder extends AbstractItem<BookListBean> {
        public View rootView;
        public ImageView coverImage;
        public TextView nameText;
        public TextView authorText;
        public TextView priceText;
        /**
         * These are filled in initView as 17dp and 20dp in pixels. bind reads them, so initView
         * must run before the first bind.
         */
        public int startMargin;
        public int endMargin;

        /**
         * Does nothing when the holder has no view, when its context is not an Activity, when that
         * Activity is destroyed, or when the item URL is empty.
         */
        private void openBook(BookListBean item, View view) {
            if (getView() == null) return;
            final Context context = getView().getContext();
            if (!(context instanceof Activity)) return;
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) return;
            String url = item.getUrl();
            if (!TextUtils.isEmpty(url)) {
                WebViewHelper.openNativeUrl((Activity) getContext2(), url);
            }
        }

        @Override
        public void initView() {
            rootView = getView().findViewById(R.id.root_view);
            coverImage = getView().findViewById(R.id.iv_cover);
            nameText = getView().findViewById(R.id.tv_name);
            authorText = getView().findViewById(R.id.tv_author);
            priceText = getView().findViewById(R.id.tv_price);
            startMargin = ScreenUtils2.dpToPxInt(17);
            endMargin = ScreenUtils2.dpToPxInt(20);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(BookListBean item, int position) {
            GlideHelper.displayDrawable(
                    getContext2(),
                    coverImage,
                    item.getImage(),
                    new RequestOptions().dontAnimate().centerInside().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

            final View root = getView();
            if (root != null) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) root.getLayoutParams();
                if (lp != null) {
                    // With 5 data items, position 0 gets start 20dp and end 0, positions 1 to 3
                    // get start 17dp and end 0, and position 4 gets start 17dp and end 20dp. With
                    // a single item, both sides are 20dp. A position past the last data item keeps
                    // whatever margins it already had.
                    if (position <= BookListAdapter.this.getDataItemCount() - 1) {
                        if (position == 0) {
                            lp.setMarginStart(endMargin);
                        } else {
                            lp.setMarginStart(startMargin);
                        }
                        if (position == BookListAdapter.this.getDataItemCount() - 1) {
                            lp.setMarginEnd(endMargin);
                        } else {
                            // Resetting to 0 matters because a recycled holder that was last in an
                            // earlier bind would otherwise keep its 20dp end margin.
                            lp.setMarginEnd(0);
                        }
                    }
                    root.setLayoutParams(lp);
                }
            }

            nameText.setText(item.getTitle());

            // Authors take priority and the subtitle is the fallback. The line is hidden only when
            // both are empty.
            if (TextUtils.isEmpty(item.getAuthors()) && TextUtils.isEmpty(item.getSubTitle())) {
                authorText.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(item.getAuthors())) {
                    authorText.setText(item.getAuthors());
                    authorText.setVisibility(View.VISIBLE);
                } else {
                    if (!TextUtils.isEmpty(item.getSubTitle())) {
                        authorText.setText(item.getSubTitle());
                        authorText.setVisibility(View.VISIBLE);
                    } else {
                        authorText.setVisibility(View.GONE);
                    }
                }
            }

            priceText.setText(Constants.RMBSIGN + item.getPriceStr());

            if (getView() != null) {
                // The listener is set again on every bind so a tap opens the item bound now, not
                // one from an earlier bind.
                getView().setOnClickListener(v -> openBook(item, v));
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_bramevio_sell_book;
        }
    }
}
