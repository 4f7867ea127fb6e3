/*
 * Renders a module as two horizontal lists: hot books and, from the first sub-module only, a book
 * club list with a title row and a check-all button. The hot book adapter is built once in the
 * constructor, and bind only swaps its items. The book club adapter and layout manager are rebuilt
 * on every bind that has data. When the sub-module has a non-empty more URL, bind shows the button
 * and adds a footer tile. Both the button and the footer open that URL through WebViewHelper,
 * after a debounce check and a check that the context is a live Activity.
 */
package app.ui.holder2;

import app.adapter.BookClubAdapter;
import app.common.ResourceUtils;
import app.router.WebViewHelper;
import app.ui.list.BaseRecyclerAdapter;
import app.util.ClickDebouncer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BookClubListItem;
import com.elrelor.android.newFramework.model.bean.BookListBean;
import com.elrelor.android.newFramework.model.bean.ModuleSubVipEquity;
import com.elrelor.android.newFramework.model.bean.BramevioBean;

import java.util.List;

public class BookClubViewHolder extends RecyclerView.ViewHolder {

    /**
     * Taken from the item view. It drives the layout managers and footer inflation, and openMore
     * only navigates when it is an Activity.
     */
    public Context context;
    public RecyclerView hotBookView;
    public BookListAdapter hotBookAdapter;

    public View titleLayout;
    public TextView titleText;
    public View checkAllButton;
    public RecyclerView bookClubView;

    public BookClubViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        hotBookView = itemView.findViewById(R.id.rv_list);
        titleLayout = itemView.findViewById(R.id.fl_book_club_title);
        titleText = itemView.findViewById(R.id.title_tv);
        checkAllButton = itemView.findViewById(R.id.check_all_btn);
        bookClubView = itemView.findViewById(R.id.rv_book_club);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Created once per holder, so each bind reuses this adapter and replaces only its items.
        hotBookAdapter = new BookListAdapter();
        hotBookAdapter.setItemClickDisabled(true);
        hotBookView.setLayoutManager(linearLayoutManager);
        hotBookView.setAdapter(hotBookAdapter);
    }

    public void bind(BramevioBean bean, int position) {
        List<BookListBean> hotBookData = bean.getHotBookData();
        // A null or empty list only hides the view. The adapter is not cleared here, so it keeps
        // the items from the previous bind while hidden.
        if (hotBookData == null || hotBookData.isEmpty()) {
            hotBookView.setVisibility(View.GONE);
        }else {
            hotBookView.setVisibility(View.VISIBLE);
            hotBookAdapter.replaceItems(hotBookData);
        }

        List<ModuleSubVipEquity> subModules = bean.getSubModules();
        // A list whose first element is null counts as no data. Only index 0 is ever read, and
        // later sub-modules are ignored.
        if (subModules == null || subModules.isEmpty() || subModules.get(0) == null) {
            titleLayout.setVisibility(View.GONE);
            bookClubView.setVisibility(View.GONE);
            // Empties the list returned by getItems and notifies, so a recycled holder stops
            // showing an earlier module's clubs. When no adapter has been set yet, or it is
            // another type, nothing is cleared.
            RecyclerView.Adapter hotBookView_adapter = bookClubView.getAdapter();
            if (hotBookView_adapter instanceof BookClubAdapter) {
                List items = ((BookClubAdapter) hotBookView_adapter).getItems();
                if (items != null) {
                    items.clear();
                    hotBookView_adapter.notifyDataSetChanged();
                }
            }
        }else {
            ModuleSubVipEquity module = subModules.get(0);
            List<BookClubListItem> bookclubListData = module.getBookclubListData();
            if (bookclubListData == null || bookclubListData.isEmpty()) {
                titleLayout.setVisibility(View.GONE);
                bookClubView.setVisibility(View.GONE);
                // Same cleanup as the no-sub-module branch, applied when the module exists but has
                // no club items.
                RecyclerView.Adapter hotBookView_adapter = bookClubView.getAdapter();
                if (hotBookView_adapter instanceof BookClubAdapter) {
                    List items = ((BookClubAdapter) hotBookView_adapter).getItems();
                    if (items != null) {
                        items.clear();
                        hotBookView_adapter.notifyDataSetChanged();
                    }
                }
            }else {
                // A fresh adapter each bind means no footer or items from an earlier bind carry
                // over into this module.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                BookClubAdapter adapter = new BookClubAdapter();
                adapter.setItemClickDisabled(true);
                bookClubView.setLayoutManager(linearLayoutManager);
                bookClubView.setAdapter(adapter);
                adapter.resetItems(bookclubListData);

                // The button and the footer share one condition. An empty or null more URL hides
                // the button and adds no footer.
                if (!TextUtils.isEmpty(module.getMore())) {
                    checkAllButton.setVisibility(View.VISIBLE);
                    adapter.setFooter(buildMoreFooter(module.getMore()));
                }else {
                    checkAllButton.setVisibility(View.GONE);
                }
                // Called after setFooter so the footer row is included in the refresh.
                adapter.notifyDataSetChanged();

                titleText.setText(module.getName());
                // Read once and captured by the listener, so a tap uses the URL of the module
                // bound at that time.
                String url = module.getMore();
                checkAllButton.setOnClickListener(v -> openMore(url, v));
                titleLayout.setVisibility(View.VISIBLE);
                bookClubView.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * The guards run in order and each returns silently: a fast repeat click, an empty URL, a
     * context that is not an Activity, or a destroyed Activity.
     */
    private void openMore(String moreUrl, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(moreUrl)) {
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        if (((Activity) context).isDestroyed()) {
            return;
        }
        WebViewHelper.openNativeUrl((Activity) context, moreUrl);
    }

    /**
     * The size comes from the dp_100 and dp_172 dimension resources, resolved to pixels. The URL
     * is stored on the footer for its own click handler.
     */
    public final MoreFooterHolder buildMoreFooter(String url) {
        return new MoreFooterHolder()
                .setText("查看更多\n>>>")
                .setUrl(url)
                .setSize(ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_100),
                        ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_172));
    }

    /**
     * A fixed view appended by the adapter. create must run before bind, because create is where
     * layout, textView and itemView are assigned.
     */
    public class MoreFooterHolder implements BaseRecyclerAdapter.FixedView {
        public RelativeLayout layout;
        public TextView textView;
        public String url;
        public String text;
        public int width;
        public int height;

        public View itemView;
        public final int marginEnd = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_10);
        public MoreFooterHolder() {
        }

        private void openUrl(View view) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            Context context = view.getContext();
            if (!(context instanceof Activity)) {
                return;
            }
            if (((Activity) context).isDestroyed()) {
                return;
            }
            if (!TextUtils.isEmpty(url)) {
                WebViewHelper.openNativeUrl((Activity) context, url);
            }
        }

        @Override
        public void bind(View view) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
            ((RecyclerView.LayoutParams)itemView.getLayoutParams()).setMarginEnd(marginEnd);
            // Zero means setSize was never called or was given zero. The fallbacks 100 and 168 are
            // raw pixels, because layout params take pixels.
            if (this.width == 0) {
                this.width = 100;
            }
            if (this.height == 0) {
                this.height = 168;
            }
            layoutParams.width = this.width;
            layoutParams.height = this.height;
            layout.setLayoutParams(layoutParams);
            textView.setText(text);
            // Each bind installs a listener that reads url when tapped, so a later setUrl takes
            // effect without rebinding.
            layout.setOnClickListener(v -> openUrl(v));
        }

        @Override
        public View create(ViewGroup parent) {
            // Inflates with the outer holder's context, reached through the static accessor.
            // attachToRoot is false, so the parent only supplies layout params.
            itemView = LayoutInflater.from(getContext(BookClubViewHolder.this))
                    .inflate(R.layout.item_vip_non_footer, parent, false);
            layout = itemView.findViewById(R.id.footer_layout);
            textView = itemView.findViewById(R.id.footer_tv);
            return itemView;
        }

        public MoreFooterHolder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public MoreFooterHolder setUrl(String url) {
            this.url = url;
            return this;
        }

        public MoreFooterHolder setText(String text) {
            this.text = text;
            return this;
        }
    }

    public static Context getContext(BookClubViewHolder request) {
        return request.context;
    }
}
