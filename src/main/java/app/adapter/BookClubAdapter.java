/*
 * Shows each book-club entry with a cover image, a title and an optional status label, and opens
 * the entry's link when the row is tapped. createItemBinder hands every item type the same inner
 * holder. That holder looks up its child views and computes two pixel margins once in initView.
 * Then, on each bind, it sets edge margins by position, colours or hides the status label, and
 * attaches a click listener. The listener goes through openLink's guards before handing the URL to
 * WebViewHelper.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BookClubListItem;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.skinviews.SkinnableSpectralRegularTextView;

import app.common.ResourceUtils;
import app.ui.holder.BookClubItemHolder;
import app.router.WebViewHelper;
import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.util.ClickDebouncer;
import app.util.ScreenUtils2;

public class BookClubAdapter extends BaseRecyclerAdapter<BookClubListItem> {

    public BookClubAdapter() {

    }

    @Override
    public ItemBinder<BookClubListItem> createItemBinder(int itemType) {
        // The nested class shadows the imported class of the same name, so this builds the inner
        // holder below for every item type.
        return new BookClubItemHolder();
    }

    public class BookClubItemHolder extends AbstractItem<BookClubListItem> {
        public ImageView coverView;
        public TextView titleView;
        public SkinnableSpectralRegularTextView statusView;
        public View rootView;
        public int marginStart;
        public int marginEnd;


        @Override
        public int getLayoutId() {
            return R.layout.item_bramevio_sub_read_book;
        }

        @Override
        public void initView() {
            rootView = getView().findViewById(R.id.root_view);
            coverView = getView().findViewById(R.id.iv_cover);
            titleView = getView().findViewById(R.id.tv_name);
            statusView = getView().findViewById(R.id.tv_status);
            // Computed once per holder: 17dp becomes the normal start gap and 20dp the outer-edge
            // gap, both converted to pixels.
            marginStart = ScreenUtils2.dpToPxInt(17);
            marginEnd = ScreenUtils2.dpToPxInt(20);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(BookClubListItem item, int position) {
            GlideHelper.displayDrawable(getContext2(), coverView, item.getImage(),
                    new com.bumptech.glide.request.RequestOptions().dontAnimate().centerInside()
                            .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
            View view = getView();
            if(view != null) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                if(params != null) {
                    // Positions past the data range, such as extra rows the base adapter adds,
                    // keep whatever margins they had; only data rows are adjusted.
                    if(position <= BookClubAdapter.this.getDataItemCount() - 1) {
                        // The first row takes the 20dp edge value as its start, so both outer
                        // edges match. With 5 items, position 0 gets start 20dp and end 0,
                        // positions 1 to 3 get 17dp and 0, and position 4 gets 17dp and 20dp. A
                        // single item gets 20dp on both sides.
                        if(position == 0) {
                            params.setMarginStart(marginEnd);
                        } else {
                            params.setMarginStart(marginStart);
                        }
                        // Both margins are set explicitly in every case because views are reused;
                        // otherwise a view that once held the last row would keep its 20dp end
                        // gap.
                        if(position == BookClubAdapter.this.getDataItemCount() - 1) {
                            params.setMarginEnd(marginEnd);
                        } else {
                            params.setMarginEnd(0);
                        }
                    }
                    view.setLayoutParams(params);
                }
            }
            titleView.setText(item.getTitle());
            statusView.setText(item.getStatusText());
            String status = item.getStatus();
            String statusText = item.getStatusText();
            // Only status codes "1", "2" and "3" with non-empty text show the label. Codes "1" and
            // "2" share one colour and "3" gets another. Any other code, including null, clears
            // and hides the label.
            if((TextUtils.equals("1", status) ||
                    TextUtils.equals("2", status) ||
                    TextUtils.equals("3", status)) &&
                    !TextUtils.isEmpty(statusText)) {
                statusView.setText(statusText);
                if(TextUtils.equals("1", status) || TextUtils.equals("2", status)) {
                    statusView.setTextColorByRes(R.color.color_txt_C6B178);
                } else {
                    statusView.setTextColorByRes(R.color.color_txt_80A2C1);
                }
                statusView.setVisibility(View.VISIBLE);
            }else {
                statusView.setText("");
                statusView.setVisibility(View.GONE);
            }


            if(rootView != null) {
                // The listener is attached again on every bind so the lambda captures the item
                // currently shown, not one from an earlier bind.
                rootView.setOnClickListener((v -> {
                    openLink(item, v);
                }));
            }
        }


        /**
         * Returns silently when the root view is missing, on a rapid repeat tap, when the view's
         * context is not a live Activity, or when the item has no link.
         */
        private void openLink(BookClubListItem item, View v) {
            if(rootView == null) {
                return;
            }
            if(ClickDebouncer.isFastClick()) {
                return;
            }
            Context context = rootView.getContext();
            if(!(context instanceof Activity)) {
                return;
            }
            if(((Activity) context).isDestroyed()) {
                return;
            }
            String linkUrl = item.getLinkUrl();
            if(TextUtils.isEmpty(linkUrl)) {
                return;
            }
            WebViewHelper.openNativeUrl((Activity) getContext2(), linkUrl);
        }
    }
}
