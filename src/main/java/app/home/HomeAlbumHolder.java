/*
 * Displays one album card in a home list, built as an AbstractItem. initView looks up the views
 * once and sets the item's bottom margin, and bind fills the covers, title, recommendation reason
 * and discount tag from each AlbumBean. Tapping the card calls the static openAlbumLink. It routes
 * bramevio-scheme links by host to the book, reader or album screen, sends other links to
 * WebViewHelper, then records the click. All cover loads use the same no-animation, center-crop
 * options with a colour placeholder.
 */
package app.home;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ResourceUtils;
import app.router.WebViewHelper;
import app.ui.list.AbstractItem;
import app.util.EventTracker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elrelor.android.newFramework.model.bean.AlbumBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.view.activity.book.AlbumDetailActivity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import io.galvafen.library.helper.AppManager;
import io.galvafen.utils.R;

public class HomeAlbumHolder extends AbstractItem<AlbumBean> {

    public TextView albumTitle;
    public TextView albumDesc;

    public ImageView cover1;
    public ImageView cover2;
    public ImageView cover3;
    public ImageView podcastIcon;
    public LinearLayout discountLayout;
    public TextView discountText;
    public LinearLayout albumLayout;
    public View rootView;
    /**
     * Resolved once per instance from a dimension resource; initView applies it as the item's
     * bottom margin.
     */
    public int bottomMargin = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_20);


    @Override
    public void initView() {
        albumLayout = (LinearLayout) getView().findViewById(com.elrelor.android.R.id.home_album_layout);
        cover3 = (ImageView) getView().findViewById(com.elrelor.android.R.id.home_album_cover3);
        cover2 = (ImageView) getView().findViewById(com.elrelor.android.R.id.home_album_cover2);
        cover1 = (ImageView) getView().findViewById(com.elrelor.android.R.id.home_album_cover1);
        podcastIcon = (ImageView) getView().findViewById(com.elrelor.android.R.id.pod_cast_icon1);
        albumTitle = (TextView) getView().findViewById(com.elrelor.android.R.id.home_album_title);
        albumDesc = (TextView) getView().findViewById(com.elrelor.android.R.id.home_album_desc);
        discountLayout = (LinearLayout) getView().findViewById(com.elrelor.android.R.id.home_album_discount);
        discountText = (TextView) getView().findViewById(com.elrelor.android.R.id.home_album_discount_tv);
        rootView = getView().findViewById(com.elrelor.android.R.id.root);
        // The bottom margin goes on the item view's own layout params, which must be
        // RecyclerView.LayoutParams for the cast. Without an item view or params the margin stays
        // as inflated.
        View view = getView();
        if (view != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (marginLayoutParams != null) {
                marginLayoutParams.bottomMargin = bottomMargin;
                view.setLayoutParams(marginLayoutParams);
            }
        }
    }

    @Override
    public void bind(final AlbumBean item, int position) {
        // Only position 0 gets a top margin. Other positions reset it to 0, so a recycled
        // first-row view does not keep the extra space.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if (position == 0) {
            lp.topMargin = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_20);
        } else {
            lp.topMargin = 0;
        }
        rootView.setLayoutParams(lp);
        GlideHelper.displayDrawable(getContext2(), cover1, item.getCoverImg1(), new RequestOptions().dontAnimate().centerCrop().placeholder(com.elrelor.android.R.color.color_bg_EDEDED));
        if (TextUtils.equals("1", item.getIsPodcast())) {
            podcastIcon.setVisibility(View.VISIBLE);
        } else {
            podcastIcon.setVisibility(View.GONE);
        }

        // The second and third covers are optional. When one is absent its view is cleared through
        // Glide, so a recycled row stops showing, or still loading, the previous album's image.
        if (item.getCoverImg2() != null) {
            GlideHelper.displayDrawable(getContext2(), cover2, item.getCoverImg2(), new RequestOptions().dontAnimate().centerCrop().placeholder(com.elrelor.android.R.color.color_bg_EDEDED));
        } else {
            Glide.with(cover2).clear(cover2);
        }
        if (item.getCoverImg3() != null) {
            GlideHelper.displayDrawable(getContext2(), cover3, item.getCoverImg3(), new RequestOptions().dontAnimate().centerCrop().placeholder(com.elrelor.android.R.color.color_bg_EDEDED));
        } else {
            Glide.with(cover3).clear(cover3);
        }
        // An empty tag hides the discount badge; any other text is shown in it.
        if (!item.getTag().equals("")) {
            discountLayout.setVisibility(View.VISIBLE);
            discountText.setText(item.getTag());
        } else {
            discountLayout.setVisibility(View.GONE);
        }
        albumTitle.setText(item.getName());
        albumDesc.setText(item.getRecomReason());
        albumLayout.setOnClickListener(view -> openAlbumLink(item, view));
    }

    /**
     * Static, using no holder state. A null or empty link returns before tracking, so no click is
     * recorded. Example: scheme bramevio, host album and query album_id=12 open
     * AlbumDetailActivity with "12"; an http link goes to WebViewHelper.
     */
    public static void openAlbumLink(AlbumBean item, View it) {
        String linkUrl = item.getLinkUrl();
        if (linkUrl == null || linkUrl.equals("")) {
            return;
        }

        Uri uri = Uri.parse(linkUrl);
        // In-app deep links are routed by host; anything else opens as a web link
        if (uri != null && uri.getScheme() != null && uri.getScheme().equals("bramevio")) {
            String host = uri.getHost();
            switch (host) {
                case "content": {
                    String contentId = uri.getQueryParameter("content_id");
                    ClassBookActivity.startWithSource(AppManager.currentActivity(), contentId, "网页");
                    break;
                }
                case "article": {
                    String articleId = uri.getQueryParameter("article_id");
                    ReaderActivity.startReaderPlayNow(AppManager.currentActivity(), null, articleId, null, true);
                    break;
                }
                case "album": {
                    String album_id = uri.getQueryParameter("album_id");
                    AlbumDetailActivity.launch(AppManager.currentActivity(), album_id);
                    break;
                }

                // An unknown host falls back to the web helper with the whole link. With no live
                // current activity the method returns early and skips the tracking call.
                default: {
                    Activity activity = AppManager.currentActivity();
                    if (activity == null || activity.isDestroyed()) return;
                    WebViewHelper.openNativeUrl(activity, linkUrl);
                    break;
                }
            }
        } else {
            if (!TextUtils.isEmpty(item.getLinkUrl())) {
                Activity activity = AppManager.currentActivity();
                if (activity == null || activity.isDestroyed()) return;
                WebViewHelper.openNativeUrl(activity, item.getLinkUrl());
            }
        }
        // Reached after routing unless an early return in a web branch skipped it.
        EventTracker.getInstance().trackHpAlbumClick(item.getId());
    }

    @Override
    public int getLayoutId() {
        return com.elrelor.android.R.layout.item_home_album_list;
    }
}
