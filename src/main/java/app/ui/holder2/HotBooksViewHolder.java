/*
 * Binds one module that holds two horizontal lists: hot books with a "more" footer, and an
 * optional book-club list taken from the first sub-module. Each bind builds new layout managers
 * and adapters and hands them the lists. MoreFooter is a fixed footer view; its create must run
 * before bind, and it opens its URL on tap. When the club section is absent, the section is hidden
 * and any previous BookClubAdapter's list is cleared. The "check all" button and both footers open
 * URLs through debounced, activity-checked helpers.
 */
package app.ui.holder2;

import app.util.ClickDebouncer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BookClubListItem;
import com.elrelor.android.newFramework.model.bean.ModuleHotBooksBean;
import com.elrelor.android.newFramework.model.bean.ModuleSubVipEquity;
import com.elrelor.android.newFramework.model.bean.BramevioBean;

import app.ui.list.BaseRecyclerAdapter;

import app.adapter.BookClubAdapter;
import app.adapter.HotBookAdapter;

import app.common.ResourceUtils;

import java.util.List;

public class HotBooksViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView hotBookList;
    public TextView explainText;
    public View bookClubTitle;
    public TextView titleText;
    /**
     * 查看全部
     */
    public View checkAllButton;
    public RecyclerView bookClubList;
    public Context context;

    public HotBooksViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        hotBookList = itemView.findViewById(R.id.rv_non_sell_book);
        explainText = itemView.findViewById(R.id.tv_explain);
        bookClubTitle = itemView.findViewById(R.id.fl_book_club_title);
        titleText = itemView.findViewById(R.id.title_tv);
        checkAllButton = itemView.findViewById(R.id.check_all_btn);
        bookClubList = itemView.findViewById(R.id.rv_non_book_club);

    }


    public Context getContext() {
        return context;
    }


    @SuppressLint("SetTextI18n")
    public void bind(BramevioBean bean, int position) {

        List<ModuleHotBooksBean> hotBooks = bean.getHotBooks();
        // The early return skips every other update, so a recycled holder keeps whatever the
        // previous bind showed.
        if (hotBooks == null || hotBooks.isEmpty()) {
            return;
        }

        if (!TextUtils.isEmpty(bean.getDesc2())) {
            explainText.setText(bean.getDesc2());
            explainText.setVisibility(View.VISIBLE);
        } else {
            explainText.setText("");
            explainText.setVisibility(View.GONE);
        }

        // A fresh manager and adapter are made on every bind. Item clicks are disabled, leaving
        // only the footer as a tap target in this list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        final HotBookAdapter hotBookAdapter = new HotBookAdapter();
        hotBookAdapter.setItemClickDisabled(true);
        hotBookList.setLayoutManager(linearLayoutManager);
        hotBookList.setAdapter(hotBookAdapter);
        // Items are set first, then the footer, then one full refresh shows both.
        hotBookAdapter.resetItems(hotBooks);
        hotBookAdapter.setFooter(createHotMoreFooter(bean.getMore()));
        hotBookAdapter.notifyDataSetChanged();

        List<ModuleSubVipEquity> sub = bean.getSubModules();
        // Only the first sub-module is used. An empty list or a null first entry hides the club
        // section through the else branch at the end.
        if (sub != null && !sub.isEmpty() && sub.get(0) != null) {
            ModuleSubVipEquity equity = sub.get(0);
            List<BookClubListItem> bookclub = equity.getBookclubListData();
            if (bookclub != null && !bookclub.isEmpty()) {
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
                linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                final BookClubAdapter bookClubListAdapter = new BookClubAdapter();
                bookClubListAdapter.setItemClickDisabled(true);
                bookClubList.setLayoutManager(linearLayoutManager2);
                bookClubList.setAdapter(bookClubListAdapter);
                bookClubListAdapter.resetItems(bookclub);
                // The button and footer appear only for a non-empty more URL. The button's
                // listener is still set either way, and openMore ignores empty URLs.
                if (!TextUtils.isEmpty(equity.getMore())) {
                    checkAllButton.setVisibility(View.VISIBLE);
                    bookClubListAdapter.setFooter(createMoreFooter(equity.getMore()));
                } else {
                    checkAllButton.setVisibility(View.GONE);
                }
                bookClubListAdapter.notifyDataSetChanged();
                titleText.setText(equity.getName());
                String more = equity.getMore();
                checkAllButton.setOnClickListener(view -> openMore(more, view));
                bookClubTitle.setVisibility(View.VISIBLE);
                bookClubList.setVisibility(View.VISIBLE);
            } else {
                bookClubTitle.setVisibility(View.GONE);
                bookClubList.setVisibility(View.GONE);
                /*清空适配器*/
                RecyclerView.Adapter adapter = bookClubList.getAdapter();
                // Clears the previous bind's adapter list in place so the hidden list keeps no
                // stale rows. This applies only when the adapter is a BookClubAdapter.
                if (adapter instanceof BookClubAdapter) {
                    List<BookClubListItem> items = ((BookClubAdapter) adapter).getItems();
                    if (items != null) {
                        items.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            // Same hide-and-clear path as an empty club list, used when there is no usable
            // sub-module.
            bookClubTitle.setVisibility(View.GONE);
            bookClubList.setVisibility(View.GONE);
            /*清空适配器*/
            RecyclerView.Adapter adapter = bookClubList.getAdapter();
            if (adapter instanceof BookClubAdapter) {
                List<BookClubListItem> items = ((BookClubAdapter) adapter).getItems();
                if (items != null) {
                    items.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Built by the two factory methods below. The adapter is expected to call create before bind,
     * because bind reads footerView and footerLayout, which only create assigns.
     */
    public class MoreFooter implements BaseRecyclerAdapter.FixedView {

        public View footerView;

        public RelativeLayout footerLayout;
        public TextView footerText;
        public String title;
        public String url;

        public int width, height;

        /**
         * The end margin is resolved from dp_10 when the footer object is constructed and is
         * applied to the footer's RecyclerView layout params in bind.
         */
        public final int endMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_10);

        @Override
        public void bind(View view) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) footerLayout.getLayoutParams();
            RecyclerView.LayoutParams rvLP = (RecyclerView.LayoutParams) footerView.getLayoutParams();
            rvLP.setMarginEnd(endMargin);
            // A zero size falls back to 100 by 168, assigned straight to the layout params and
            // therefore in pixels. The factories normally pass the dp_100 and dp_172 dimensions.
            if (width == 0) width = 100;
            if (height == 0) height = 168;
            params.width = width;
            params.height = height;
            footerLayout.setLayoutParams(params);
            footerText.setText(title);
            footerLayout.setOnClickListener(this::openLink);
        }

        /**
         * Does nothing for a fast repeat tap, a non-Activity or destroyed Activity context, or an
         * empty URL.
         */
        private void openLink(View view) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            final Context context = view.getContext();
            if (!(context instanceof Activity)) return;
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) return;
            if (!TextUtils.isEmpty(url)) {
                WebViewHelper.openNativeUrl(activity, url);
            }
        }

        @Override
        public View create(ViewGroup viewGroup) {
            // Inflates with the holder's context and does not attach the view; the RecyclerView
            // attaches the returned view itself.
            footerView = LayoutInflater.from(HotBooksViewHolder.this.getContext()).inflate(R.layout.item_vip_non_footer, viewGroup, false);
            footerLayout = footerView.findViewById(R.id.footer_layout);
            footerText = footerView.findViewById(R.id.footer_tv);
            return footerView;
        }

        /**
         * The setters return this so the factories can chain title, URL and size.
         */
        public MoreFooter setTitle(String title) {
            this.title = title;
            return this;
        }

        public MoreFooter setUrl(String url) {
            this.url = url;
            return this;
        }

        public MoreFooter setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }
    }

    /**
     * 热门图书查看更多Footer
     *
     * @param url url
     * @return more
     */
    public final MoreFooter createHotMoreFooter(String url) {
        return new MoreFooter()
                .setTitle("查看更多\n热门图书")
                .setUrl(url)
                .setSize(ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_100), ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_172));
    }


    /**
     * 书友会列表查看更多Footer
     *
     * @param url url
     * @return more
     */
    public final MoreFooter createMoreFooter(String url) {
        // Differs from the hot-books footer only in its title text.
        return new MoreFooter().setTitle("查看更多\n>>>")
                .setUrl(url)
                .setSize(ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_100),ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_172));
    }

    /**
     * Uses the holder's captured context rather than the tapped view's, and checks debounce, an
     * empty URL and Activity state before opening.
     */
    private void openMore(String url, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final Context context = getContext();
        if (!(context instanceof Activity)) return;
        Activity activity = (Activity) context;
        if (activity.isDestroyed()) return;
        WebViewHelper.openNativeUrl(activity, url);
    }
}
