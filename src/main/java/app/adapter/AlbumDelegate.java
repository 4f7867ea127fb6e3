/*
 * Binds album rows on the home list. Each row shows up to three cover images, the album name, a
 * recommendation reason and an optional tag badge, and tapping the row routes the album's link.
 * BaseRecyclerAdapter gets a binder from createItemBinder. The binder's initView looks up the
 * row's views and its bind fills them for each album. Links with the custom scheme open in-app
 * screens chosen by host, other links open in the web view, and a tracking event is sent after
 * routing.
 */
package app.adapter;

import app.util.EventTracker;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.AlbumBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.view.activity.book.AlbumDetailActivity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import app.common.ResourceUtils;
import app.router.WebViewHelper;
import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.galvafen.library.helper.AppManager;

public class AlbumDelegate extends BaseRecyclerAdapter<AlbumBean> {
    @Override
    public ItemBinder<AlbumBean> createItemBinder(int i) {
        // Every position gets the same holder type, whatever index is passed in.
        return new HomeAlbumHolder();
    }

    /**
     * The view fields are set in initView and read in bind, so initView must have run before bind.
     */
    public class HomeAlbumHolder extends AbstractItem<AlbumBean> {
        public LinearLayout layout;
        public ImageView cover1;
        public ImageView cover2;
        public ImageView cover3;
        public TextView title;
        public TextView desc;
        public LinearLayout discountLayout;
        public TextView discountText;

        @Override
        public void initView() {
            this.layout = (LinearLayout) getView().findViewById(R.id.home_album_layout);
            this.cover3 = (ImageView) getView().findViewById(R.id.home_album_cover3);
            this.cover2 = (ImageView) getView().findViewById(R.id.home_album_cover2);
            this.cover1 = (ImageView) getView().findViewById(R.id.home_album_cover1);
            this.title = (TextView) getView().findViewById(R.id.home_album_title);
            this.desc = (TextView) getView().findViewById(R.id.home_album_desc);
            this.discountLayout = (LinearLayout) getView().findViewById(R.id.home_album_discount);
            this.discountText = (TextView) getView().findViewById(R.id.home_album_discount_tv);
        }

        @Override
        public void bind(final AlbumBean albumBean, int i) {
            // The first cover is always requested. Each cover loads without a fade animation,
            // shows a flat background color as a placeholder, and is center-cropped.
            GlideHelper.displayDrawable(getContext2(), this.cover1, albumBean.getCoverImg1(), new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
            if (albumBean.getCoverImg2() != null) {
                GlideHelper.displayDrawable(getContext2(), this.cover2, albumBean.getCoverImg2(), new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
            } else {
                // A null second cover cancels any pending load and blanks the image, so a recycled
                // row does not keep the previous album's picture.
                Glide.with(this.cover2).clear(this.cover2);
                this.cover2.setImageDrawable(null);
            }
            if (albumBean.getCoverImg3() != null) {
                GlideHelper.displayDrawable(getContext2(), this.cover3, albumBean.getCoverImg3(), new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
            } else {
                // The third cover is cleared the same way as the second.
                Glide.with(this.cover3).clear(this.cover3);
                this.cover3.setImageDrawable(null);
            }
            this.title.setText(albumBean.getName());
            this.desc.setText(albumBean.getRecomReason());
            // The badge is set both ways: shown with the tag when it is non-empty, hidden
            // otherwise, so a reused row is always reset.
            if (!albumBean.getTag().equals("")) {
                this.discountLayout.setVisibility(View.VISIBLE);
                this.discountText.setText(albumBean.getTag());
            } else {
                this.discountLayout.setVisibility(View.GONE);
            }
            // The listener captures the album bound here and is replaced on every bind.
            this.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String linkUrl = albumBean.getLinkUrl();
                    // A missing or empty link does nothing, and no tracking event is sent.
                    if (linkUrl == null || linkUrl.equals("")) {
                        return;
                    }
                    Uri parse = Uri.parse(linkUrl);
                    // bramevio:// links open in-app screens; anything else goes to the web view
                    if (parse != null && parse.getScheme() != null && parse.getScheme().equals("bramevio")) {
                        // The host chooses the screen and the matching query parameter supplies
                        // its id; for example, host album with album_id=42 opens the album detail
                        // screen for 42.
                        switch (parse.getHost()) {
                            case "article":
                                ReaderActivity.startReaderPlayNow(AppManager.currentActivity(), null, parse.getQueryParameter("article_id"), null, true);
                                break;
                            case "album":
                                AlbumDetailActivity.launch(AppManager.currentActivity(), parse.getQueryParameter("album_id"));
                                break;
                            case "content":
                                // The content screen also receives a fixed source label alongside
                                // the content id.
                                ClassBookActivity.startWithSource(AppManager.currentActivity(), parse.getQueryParameter("content_id"), "网页");
                                break;
                            default: {
                                // Unknown hosts pass the whole link to the web view, but only
                                // while a live current activity exists; otherwise the method
                                // returns before tracking.
                                Activity activity2 = AppManager.currentActivity();
                                if (activity2 == null) {
                                    return;
                                }
                                if (activity2.isDestroyed()) {
                                    return;
                                }
                                WebViewHelper.openNativeUrl(activity2, linkUrl);
                                break;
                            }
                        }
                    } else if (!TextUtils.isEmpty(albumBean.getLinkUrl())) {
                        // Links with any other scheme, or no scheme, open in the web view under
                        // the same live-activity check.
                        Activity activity = AppManager.currentActivity();
                        if (activity == null) {
                            return;
                        }
                        if (activity.isDestroyed()) {
                            return;
                        }
                        WebViewHelper.openNativeUrl(activity, albumBean.getLinkUrl());
                    }
                    // Reached after any routing that did not return early, including the three
                    // in-app screens.
                    EventTracker.getInstance().trackHpAlbum(albumBean.getId());
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_home_sub_album;
        }
    }
}
