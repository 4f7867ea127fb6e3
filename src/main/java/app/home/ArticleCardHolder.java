/*
 * Binds a home-page card made of a title and a vertical list of article rows. bind reads the card
 * bean, sets the bottom margin and title visibility from the font size, then matches the
 * container's rows to the article list. It removes rows left over from an earlier bind, stopping
 * any running playing animation first, or inflates the rows that are lacking, then fills every
 * row. Each row click goes to onArticleClick, which records the card's ids in the shared
 * AppContext singleton and logs the click, then opens the article's link or the reader. getLabel
 * returns the card id saved by the last bind.
 */
package app.home;

import app.card.LongClickProvider;
import app.common.ResourceUtils;
import app.router.WebViewHelper;
import app.user.UserSession;
import app.util.ClickDebouncer;
import app.util.EventTracker;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.model.bean.SingleArticleBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import java.util.List;

/**
 * 首页文章列表卡片holder
 */
@SuppressLint("NonConstantResourceId")
public class ArticleCardHolder extends RecyclerView.ViewHolder implements LongClickProvider {

    public LinearLayout articleContainer;
    public TextView titleView;
    public Context context;
    /**
     * Set again on every bind from the card bean, so a recycled holder always reflects the card it
     * currently shows.
     */
    public String modelCardId;
    public String cardId;
    public View rootView;
    /**
     * Pixel bottom margin used for cards whose font size is not "big", resolved once when the
     * holder is created.
     */
    public int spacing;

    public ArticleCardHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView.findViewById(R.id.root_view);
        articleContainer = itemView.findViewById(R.id.ll_article);
        titleView = itemView.findViewById(R.id.tv_title);
        spacing = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_5);
    }

    public void bind(HomePageBean homePageBean, int position) {
        final String title = homePageBean.getModelName();
        String fontSize = homePageBean.getFontSize();
        modelCardId = homePageBean.getModelCardId();
        cardId = homePageBean.getCardId();

        // A "big" card gets no bottom margin and any other card gets spacing; the params are set
        // back on the view so the new margin is applied.
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if (params != null) {
            if (TextUtils.equals("big", fontSize)) {
                params.bottomMargin = 0;
            } else {
                params.bottomMargin = spacing;
            }
            rootView.setLayoutParams(params);
        }

        // The title is shown only when the font size is not "big" and the title is non-empty; it
        // is set to GONE in every other case so a recycled holder never keeps an older card's
        // title.
        if (!TextUtils.equals("big", fontSize)) {
            // size是big时 不展示title
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            }
        } else {
            titleView.setVisibility(View.GONE);
        }

        final List<SingleArticleBean> list = homePageBean.getmArticleList();

        // A null or empty list clears every row and returns early; the margin and title set above
        // still apply.
        if (list == null || list.isEmpty()) {
            if (articleContainer.getChildCount() > 0) {
                articleContainer.removeAllViews();
            }
            return;
        }

        // 移除多余View
        int count = articleContainer.getChildCount();
        int listSize = list.size();
        // Rows are reused by position. With 5 rows and 3 articles, the last two are removed from
        // the end; with 2 rows and 3 articles, one row is inflated. Because rows are reused, every
        // row is rebound below.
        if (count > listSize) {
            while (count > listSize) {
                int removeIndex = count - 1;
                if (removeIndex >= 0) {
                    View view = articleContainer.getChildAt(removeIndex);
                    ImageView ivHomeFinePlaying = view.findViewById(R.id.iv_home_fine_playing);
                    if (ivHomeFinePlaying != null) {
                        // The playing indicator's animation is stopped before its row is removed.
                        AnimationDrawable ad = (AnimationDrawable) ivHomeFinePlaying.getDrawable();
                        if (ad != null && ad.isRunning()) {
                            ad.stop();
                        }
                    }
                    articleContainer.removeViewAt(removeIndex);
                }
                // The count is read again after each removal, so the loop ends once the child
                // count equals the list size.
                count = articleContainer.getChildCount();
            }

        } else {
            int add = listSize - count;
            for (int j = 0; j < add; j++) {
                // Inflated without a parent, so the layout params from the XML root are not
                // applied; addView gives the row the container's default params.
                View childView = View.inflate(context, R.layout.item_home_multi_arts_sub, null);
                articleContainer.addView(childView);
            }
        }

        count = articleContainer.getChildCount();
        // After the matching above, count equals the list size, so list.get(i) stays in range.
        for (int i = 0; i < count; i++) {
            View childView = articleContainer.getChildAt(i);
            View llRoot = childView.findViewById(R.id.ll_article_root);
            ImageView iv = (ImageView) childView.findViewById(R.id.iv_cover);
            TextView tvTitle = (TextView) childView.findViewById(R.id.tv_title);
            TextView tvSecTitle = (TextView) childView.findViewById(R.id.tv_sec_title);
            TextView tvAuthor = (TextView) childView.findViewById(R.id.tv_author);
            View ivVideo = childView.findViewById(com.luck.picture.lib.R.id.iv_video);

            final SingleArticleBean bean = list.get(i);
            // The cover is center-cropped with no fade, and a grey colour shows while it loads.
            GlideHelper.displayDrawable(context, iv, bean.getImage(), new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.color_bg_EDEDED));
            tvTitle.setText(bean.getTitle());
            // The author is placed after a middle-dot separator so it reads as a suffix to the
            // subtitle.
            String authorStr = " · " + bean.getAuthor();
            tvSecTitle.setText(bean.getSubtitle());
            tvAuthor.setText(authorStr);
            String mediaType = bean.getMediaType();
            // The video badge is shown only for "video"; "audio" and any other media type hide it.
            if (TextUtils.equals("audio", mediaType)) {
                ivVideo.setVisibility(View.GONE);
            } else if (TextUtils.equals("video", mediaType)) {
                ivVideo.setVisibility(View.VISIBLE);
            } else {
                ivVideo.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind, so it captures the current card and article
            // beans rather than ones from an earlier bind.
            llRoot.setOnClickListener(v -> onArticleClick(homePageBean, bean, v));
        }
    }

    private void onArticleClick(HomePageBean homePageBean, SingleArticleBean singleArticleBean, View view) {
        // Rapid repeated taps are ignored before any state is touched.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // The card's ids are stored in AppContext and the click is logged before the login check,
        // so both happen even when a login prompt stops the navigation.
        AppContext.getInstance().setPlaylistTitle(homePageBean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(homePageBean.getModelId());
        AppContext.getInstance().setPlayerId(homePageBean.getExtraId());
        AppContext.getInstance().addModelExtra(homePageBean.getModelId(), homePageBean.getExtraId());
        EventTracker.getInstance().trackHpCardClick(homePageBean.getModelId(), homePageBean.getCardId());
        String linkUrl = singleArticleBean.getLinkUrl();
        Uri uri = TextUtils.isEmpty(linkUrl) ? null : Uri.parse(linkUrl);
        String host = uri == null ? null : uri.getHost();
        // Only links whose host is "article" need login. When showLoginIfNeeded returns true, the
        // method returns and nothing opens.
        if (TextUtils.equals("article", host)) {
            if (UserSession.getInstance().showLoginIfNeeded()) {
                return;
            }
        }
        // A non-empty link is routed through WebViewHelper, which needs the holder's context to be
        // an Activity. With no link, the reader opens from the catalog and article ids.
        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewHelper.openNativeUrl((Activity) context, singleArticleBean.getLinkUrl());
        } else {
            ReaderActivity.startReaderPlayNow(context, singleArticleBean.getCatalogId(), singleArticleBean.getArticleId(), null, false);
        }
    }

    @Override
    public String getLabel() {
        // Null until bind has run at least once.
        return cardId;
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        // A null listener also turns off long-clickable, so clearing the listener fully disables
        // long press on the root and container. The rows inside are not covered here.
        if (rootView != null) {
            rootView.setLongClickable(listener != null);
            rootView.setOnLongClickListener(listener);
        }

        if (articleContainer != null) {
            articleContainer.setLongClickable(listener != null);
            articleContainer.setOnLongClickListener(listener);
        }
    }

    /**
     * Walks the hierarchy depth-first and sets the listener on every descendant of view but not on
     * view itself. A null listener clears it and turns off long-clickable throughout.
     */
    public final void setLongClickRecursive(View view, View.OnLongClickListener listener) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0, count = group.getChildCount(); i < count; i++) {
                final View child = group.getChildAt(i);
                if (child != null) {
                    child.setLongClickable(listener != null);
                    child.setOnLongClickListener(listener);
                    if (child instanceof ViewGroup) {
                        setLongClickRecursive(child, listener);
                    }
                }
            }
        }
    }
}
