/*
 * Binds one card of a list. initView looks up the card's views once and sizes the cover from the
 * screen width. bind then fills the title, cover image and status badge from a BookClubListItem
 * and sets the click handlers. bind reads the view fields and the margins that initView assigns,
 * so initView must run first. Card, cover and title clicks all go through the same checks before
 * WebViewHelper.openNativeUrl opens the item's link.
 */
package app.ui.holder;

import app.common.ResourceUtils;
import app.ui.list.AbstractItem;
import app.router.WebViewHelper;
import app.util.ClickDebouncer;
import app.util.ScreenUtils2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BookClubListItem;
import com.elrelor.android.newFramework.util.GlideHelper;

public class BookClubItemHolder extends AbstractItem<BookClubListItem> {
    public int coverTopMargin;
    public int coverBottomMargin;
    public View rootView;
    public View bookClubItemRoot;
    public ImageView coverView;
    public TextView statusView;
    public TextView titleView;

    /**
     * Cover width in pixels: the screen width minus dp_10 on each side and minus the shadow_limit
     * dimension on each side, computed once per holder in initView.
     */
    public int coverWidth;


    @Override
    public void initView() {
        rootView = getView().findViewById(R.id.root);
        bookClubItemRoot = getView().findViewById(R.id.book_club_item_root);
        coverView = getView().findViewById(R.id.iv_book_club);
        statusView = getView().findViewById(R.id.tv_status);
        titleView = getView().findViewById(R.id.tv_title);
        coverBottomMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_4);
        coverTopMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_10);
        // With a 1080 px screen, dp_10 at 30 px and shadow_limit at 15 px, this is 1080 - 60 - 30
        // = 990 px, and the height below becomes (int)(990 * 0.44837758) = 443 px.
        coverWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance()) - ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_10) * 2 - ResourceUtils.getDimensionPixelSizeSafe(R.dimen.shadow_limit) * 2;
        //cover的高度按宽度的 0.44837758 计算
        ViewGroup.LayoutParams coverLayoutParams = coverView.getLayoutParams();
        // The size is applied only when the cover already has layout params; otherwise it keeps
        // the size from its layout.
        if (coverLayoutParams != null) {
            coverLayoutParams.width = coverWidth;
            coverLayoutParams.height = (int) (coverWidth * 0.44837758f);
            coverView.setLayoutParams(coverLayoutParams);
        }
    }

    @Override
    public void bind(BookClubListItem data, int position) {
        // A null item only clears the card, cover and title click listeners and returns. Nothing else is rebound.
        if (data == null) {
            rootView.setOnClickListener(null);
            coverView.setOnClickListener(null);
            titleView.setOnClickListener(null);
            return;
        }

        // Recycled holders keep their old margins, so both branches set top and bottom explicitly.
        // The first row gets coverTopMargin (dp_10) on top and every other row gets 0; all rows
        // get coverBottomMargin (dp_4) below. The cast assumes the root carries
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if (layoutParams != null) {
            if (position == 0) {
                if (layoutParams.topMargin != coverTopMargin) {
                    layoutParams.topMargin = coverTopMargin;
                }
                if (layoutParams.bottomMargin != coverBottomMargin) {
                    layoutParams.bottomMargin = coverBottomMargin;
                }
            } else {
                if (layoutParams.topMargin != 0) {
                    layoutParams.topMargin = 0;
                }
                if (layoutParams.bottomMargin != coverBottomMargin) {
                    layoutParams.bottomMargin = coverBottomMargin;
                }
            }

            rootView.setLayoutParams(layoutParams);
        }

        // The color drawable shows while the image loads, with no transition animation. The image
        // is center-cropped into the fixed cover size set in initView.
        GlideHelper.displayDrawable(getContext2(), coverView, data.getImage(),
                new RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));


        titleView.setText(data.getTitle());
        String status = data.getStatus();
        // The badge shows only when statusText is non-empty and status is exactly "1", "2" or "3".
        // Any other status, including null, hides the badge even when text is present.
        if (TextUtils.isEmpty(data.getStatusText()) || !(
                TextUtils.equals("1", status) ||
                        TextUtils.equals("2", status) ||
                        TextUtils.equals("3", status))
        ) {
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setText(data.getStatusText());
            // Statuses "1" and "2" share one text and background color pair; "3" uses the other
            // pair.
            if (TextUtils.equals("1", status) || TextUtils.equals("2", status)) {
                statusView.setTextColor(Color.parseColor("#FFFFFF"));
                statusView.setBackgroundColor(Color.parseColor("#CFBD8C"));
            } else {
                statusView.setTextColor(Color.parseColor("#505D66"));
                statusView.setBackgroundColor(Color.parseColor("#D3E1F0"));
            }
            statusView.setVisibility(View.VISIBLE);
        }

        // The URL is captured at each bind, so a recycled holder's listeners always open the link
        // of the item bound last.
        final String linkUrl = data.getLinkUrl();
        rootView.setOnClickListener(v -> {
            openLink(linkUrl, v);
        });

        coverView.setOnClickListener(v -> {
            openLinkFromCover(linkUrl, v);
        });
        titleView.setOnClickListener(v -> {
            openLinkFromTitle(linkUrl, v);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_book_clubs;
    }

    /**
     * Shared click path. It drops clicks that ClickDebouncer.isFastClick() rejects, empty links, a
     * context from getContext2() that is not an Activity, and a destroyed Activity. Only after all
     * of these does it hand the link to WebViewHelper.openNativeUrl.
     */
    private void openLink(String linkUrl, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }

        Context context = getContext2();
        if (!(context instanceof Activity)) {
            return;
        }

        Activity activity = (Activity) context;
        if (activity.isDestroyed()) {
            return;
        }

        WebViewHelper.openNativeUrl(activity, linkUrl);

    }

    /**
     * Same checks and call as openLink, reached from a click on the cover.
     */
    private void openLinkFromCover(String linkUrl, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }

        Context context = getContext2();
        if (!(context instanceof Activity)) {
            return;
        }

        Activity activity = (Activity) context;
        if (activity.isDestroyed()) {
            return;
        }

        WebViewHelper.openNativeUrl(activity, linkUrl);

    }

    /**
     * Same checks and call as openLink, reached from a click on the title.
     */
    private void openLinkFromTitle(String linkUrl, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }

        Context context = getContext2();
        if (!(context instanceof Activity)) {
            return;
        }

        Activity activity = (Activity) context;
        if (activity.isDestroyed()) {
            return;
        }

        WebViewHelper.openNativeUrl(activity, linkUrl);

    }
}
