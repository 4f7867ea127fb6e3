/*
 * Renders a home card from the first entry of a HomePageBean's topic photo list: the cover image,
 * title and subtitle, with the author line hidden. bind() records the card id, fills the views,
 * and attaches the same click behaviour to the cover, title, subtitle and article area. After
 * debouncing, each handler writes the bean's ids into the AppContext singleton, adds the model
 * card id to its card-id collection, logs a card click, and opens the entry's link when one is
 * set. As a LongClickProvider, the holder lets a caller put a long-click listener on the title
 * area, and it reports the bound card id as its label.
 */
package app.home;

import app.card.LongClickProvider;
import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.router.WebViewHelper;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.model.bean.HomeTopicPhotoBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class HomeTopicPhotoViewHolder extends RecyclerView.ViewHolder implements LongClickProvider {
    public View root;
    public Context context;

    public ConstraintLayout articleLayout;
    public ImageView cover;
    public TextView title;
    public TextView subtitle;
    public TextView author;
    public View titleLayout;

    /**
     * Set on every bind, including binds with an empty list, and returned by getLabel().
     */
    public String cardId;


    public HomeTopicPhotoViewHolder(View itemView) {
        super(itemView);

        context = itemView.getContext();

        root = itemView.findViewById(R.id.root_view);
        articleLayout = itemView.findViewById(R.id.cl_article);
        cover = itemView.findViewById(R.id.iv_cover);
        title = itemView.findViewById(R.id.tv_title);
        subtitle = itemView.findViewById(R.id.tv_sec_title);
        author = itemView.findViewById(R.id.tv_author);
        titleLayout = itemView.findViewById(R.id.ll_title);
    }

    /**
     * Only index 0 of the topic photo list is shown, and later entries are ignored. Because
     * holders are recycled, the empty branch must undo everything a previous bind set.
     */
    public void bind(HomePageBean model, int position) {

        this.cardId = model.getCardId();
        List<HomeTopicPhotoBean> topicPhotoList = model.getmTopicPhotoList();

        // A null or empty list clears the previous cover, text and click listeners.
        if(topicPhotoList == null || topicPhotoList.isEmpty()) {
            // Glide's clear cancels any pending load into cover, so an image from an earlier bind
            // cannot appear after the reset.
            com.bumptech.glide.Glide.with(context).clear(cover);
            title.setText(null);
            subtitle.setText(null);
            cover.setOnClickListener(null);
            title.setOnClickListener(null);
            subtitle.setOnClickListener(null);
            articleLayout.setOnClickListener(null);
            return;
        }

        HomeTopicPhotoBean topicPhoto = topicPhotoList.get(0);

        // The grey placeholder colour shows until the image loads. dontAnimate stops a transition
        // from playing when a recycled row is bound again.
        GlideHelper.displayDrawable(context, cover, topicPhoto.getImage(),new com.bumptech.glide.request.RequestOptions().dontAnimate().centerCrop().placeholder(R.color.color_bg_EDEDED));
        title.setText(topicPhoto.getTitle());
        subtitle.setText(topicPhoto.getSubtitle());
        // The author line is always hidden for this card, even though the layout contains it.
        author.setVisibility(View.GONE);

        // Each lambda captures this bind's model and topicPhoto. The listeners are therefore
        // replaced on every bind, so a tap always acts on the data currently shown.
        cover.setOnClickListener(v -> onCoverClick(model,topicPhoto,v));
        title.setOnClickListener(v -> onTitleClick(model,topicPhoto,v));
        subtitle.setOnClickListener(v -> onSubtitleClick(model,topicPhoto,v));
        articleLayout.setOnClickListener(v -> onArticleClick(model,topicPhoto,v));
    }

    /**
     * All four click handlers run the same steps, so a change to one must be copied to the others,
     * or taps on different parts of the card will behave differently.
     */
    private void onCoverClick(HomePageBean homePageBean, HomeTopicPhotoBean topicPhotoBean, View view){
        if (ClickDebouncer.isFastClick()) return;

        // Writes the model id, model card id and extra id into the AppContext singleton before any
        // navigation, so this state is set even when the entry has no link.
        AppContext.getInstance().setCurrentUserId(homePageBean.getModelId());
        AppContext.getInstance().setPlaylistTitle(homePageBean.getModelCardId());
        AppContext.getInstance().setPlayerId(homePageBean.getExtraId());

        // Adds to the shared card-id collection on every accepted tap. Repeated taps on the same
        // card add the id again unless that collection drops duplicates.
        AppContext.getInstance().getCardIds().add(homePageBean.getModelCardId());
        EventTracker.getInstance().trackHpCardClick(homePageBean.getModelId(), homePageBean.getCardId());

        // Navigation needs a non-empty link. The cast requires the holder's context to be an
        // Activity; otherwise a ClassCastException is thrown.
        if(!TextUtils.isEmpty(topicPhotoBean.getLinkUrl())){
            WebViewHelper.openNativeUrl((Activity) context, topicPhotoBean.getLinkUrl());
        }
    }

    /**
     * Same steps as onCoverClick, for taps on the title.
     */
    private void onTitleClick(HomePageBean homePageBean, HomeTopicPhotoBean topicPhotoBean, View view){
        if (ClickDebouncer.isFastClick()) return;

        AppContext.getInstance().setCurrentUserId(homePageBean.getModelId());
        AppContext.getInstance().setPlaylistTitle(homePageBean.getModelCardId());
        AppContext.getInstance().setPlayerId(homePageBean.getExtraId());

        AppContext.getInstance().getCardIds().add(homePageBean.getModelCardId());
        EventTracker.getInstance().trackHpCardClick(homePageBean.getModelId(), homePageBean.getCardId());

        if(!TextUtils.isEmpty(topicPhotoBean.getLinkUrl())){
            WebViewHelper.openNativeUrl((Activity) context, topicPhotoBean.getLinkUrl());
        }
    }

    /**
     * Same steps as onCoverClick, for taps on the subtitle.
     */
    private void onSubtitleClick(HomePageBean homePageBean, HomeTopicPhotoBean topicPhotoBean, View view){
        if (ClickDebouncer.isFastClick()) return;

        AppContext.getInstance().setCurrentUserId(homePageBean.getModelId());
        AppContext.getInstance().setPlaylistTitle(homePageBean.getModelCardId());
        AppContext.getInstance().setPlayerId(homePageBean.getExtraId());

        AppContext.getInstance().getCardIds().add(homePageBean.getModelCardId());
        EventTracker.getInstance().trackHpCardClick(homePageBean.getModelId(), homePageBean.getCardId());

        if(!TextUtils.isEmpty(topicPhotoBean.getLinkUrl())){
            WebViewHelper.openNativeUrl((Activity) context, topicPhotoBean.getLinkUrl());
        }
    }

    /**
     * Same steps as onCoverClick, for taps on the article area.
     */
    private void onArticleClick(HomePageBean homePageBean, HomeTopicPhotoBean topicPhotoBean, View view){
        if (ClickDebouncer.isFastClick()) return;

        AppContext.getInstance().setCurrentUserId(homePageBean.getModelId());
        AppContext.getInstance().setPlaylistTitle(homePageBean.getModelCardId());
        AppContext.getInstance().setPlayerId(homePageBean.getExtraId());

        AppContext.getInstance().getCardIds().add(homePageBean.getModelCardId());
        EventTracker.getInstance().trackHpCardClick(homePageBean.getModelId(), homePageBean.getCardId());

        if(!TextUtils.isEmpty(topicPhotoBean.getLinkUrl())){
            WebViewHelper.openNativeUrl((Activity) context, topicPhotoBean.getLinkUrl());
        }
    }

    /**
     * Makes the title area long-clickable only when a listener is given, so passing null turns
     * long-click off. The null check covers layouts that lack ll_title, where findViewById returns
     * null.
     */
    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        if (titleLayout != null) {
            titleLayout.setLongClickable(listener != null);
            titleLayout.setOnLongClickListener(listener);
        }
    }

    /**
     * Returns the card id from the latest bind, or null before the first bind.
     */
    @Override
    public String getLabel() {
        return cardId;
    }
}
