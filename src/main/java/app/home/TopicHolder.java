/*
 * Shows one topic card on the home page. The first photo entry of a HomePageBean supplies the
 * cover, title and subtitle. The card's font size and model name decide whether a section header
 * with an all link, or a tag, is visible. The cover, title, subtitle and article area each get a
 * debounced click handler. Each handler records the card's ids in the AppContext singleton, sends
 * a card click event and opens the photo's link. As a LongClickProvider it exposes the card id
 * from the last bind as its label and attaches long-click listeners to three inner layouts.
 */
package app.home;

import app.util.ClickDebouncer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.card.LongClickProvider;
import app.router.WebViewHelper;
import app.util.EventTracker;

import com.bumptech.glide.request.RequestOptions;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.model.bean.HomeTopicPhotoBean;
import com.elrelor.android.newFramework.ui.activity.ThematicListActivity;
import com.elrelor.android.newFramework.util.GlideHelper;

import java.util.List;

public class TopicHolder extends RecyclerView.ViewHolder implements LongClickProvider {

    public Context context;

    public View rootView;
    public ConstraintLayout articleLayout;
    public ImageView coverImage;
    public TextView titleText;
    public TextView subtitleText;
    public TextView authorText;
    public TextView tagText;
    public View headLayout;
    public TextView headTitle;
    public View allLayout;
    public View contentLayout;
    public View scrollLayout;
    public View coverLayout;
    public View titleLayout;
    /**
     * modelCardId and cardId are copied from the last bound item; getLabel returns cardId, which
     * is null until the first bind.
     */
    public String modelCardId;
    public String cardId;

    public TopicHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView.findViewById(R.id.root_view);
        articleLayout = itemView.findViewById(R.id.cl_article);
        coverImage = itemView.findViewById(R.id.iv_cover);
        titleText = itemView.findViewById(R.id.tv_title);
        subtitleText = itemView.findViewById(R.id.tv_sec_title);
        authorText = itemView.findViewById(R.id.tv_author);
        tagText = itemView.findViewById(R.id.tv_tag);
        headLayout = itemView.findViewById(R.id.ll_head_title);
        headTitle = itemView.findViewById(R.id.tv_head_title);
        allLayout = itemView.findViewById(R.id.ll_all);
        
        contentLayout = itemView.findViewById(R.id.ll_content);
        scrollLayout = itemView.findViewById(R.id.sl_article);
        coverLayout = itemView.findViewById(R.id.ll_cover);
        titleLayout = itemView.findViewById(R.id.ll_title);
    }

    /**
     * The all link opens the thematic list; taps inside the debounce window are ignored.
     */
    private void openThematicList(View it) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        ThematicListActivity.startThematicList(context);
    }

    /**
     * The cover, title, subtitle and layout handlers do the same work, so all four views behave
     * alike. The AppContext values are stored and the model card id appended before the event is
     * sent and the link opened. The id is appended on every accepted click, even when the link is
     * empty and nothing opens. The context is cast to Activity for opening.
     */
    private void onCoverClick(HomePageBean item, HomeTopicPhotoBean mTopicPhotoBean, View it) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        AppContext.getInstance().setCurrentUserId(item.getModelId());
        AppContext.getInstance().setPlaylistTitle(item.getModelCardId());
        AppContext.getInstance().setPlayerId(item.getExtraId());
        AppContext.getInstance().getModelCardIds().add(item.getModelCardId());
        EventTracker.getInstance().trackHpCardClick(item.getModelId(), item.getCardId());
        if (!TextUtils.isEmpty(mTopicPhotoBean.getLinkUrl())) {
            WebViewHelper.openNativeUrl((Activity) context, mTopicPhotoBean.getLinkUrl());
        }
    }

    /**
     * Same steps as onCoverClick, attached to the title text.
     */
    private void onTitleClick(HomePageBean item, HomeTopicPhotoBean mTopicPhotoBean, View it) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        AppContext.getInstance().setCurrentUserId(item.getModelId());
        AppContext.getInstance().setPlaylistTitle(item.getModelCardId());
        AppContext.getInstance().setPlayerId(item.getExtraId());
        AppContext.getInstance().getModelCardIds().add(item.getModelCardId());
        EventTracker.getInstance().trackHpCardClick(item.getModelId(), item.getCardId());
        if (!TextUtils.isEmpty(mTopicPhotoBean.getLinkUrl())) {
            WebViewHelper.openNativeUrl((Activity) context, mTopicPhotoBean.getLinkUrl());
        }
    }

    /**
     * Same steps as onCoverClick, attached to the subtitle text.
     */
    private void onSubtitleClick(HomePageBean item, HomeTopicPhotoBean mTopicPhotoBean, View it) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        AppContext.getInstance().setCurrentUserId(item.getModelId());
        AppContext.getInstance().setPlaylistTitle(item.getModelCardId());
        AppContext.getInstance().setPlayerId(item.getExtraId());
        AppContext.getInstance().getModelCardIds().add(item.getModelCardId());
        EventTracker.getInstance().trackHpCardClick(item.getModelId(), item.getCardId());
        if (!TextUtils.isEmpty(mTopicPhotoBean.getLinkUrl())) {
            WebViewHelper.openNativeUrl((Activity) context, mTopicPhotoBean.getLinkUrl());
        }
    }

    /**
     * Same steps as onCoverClick, attached to the whole article area.
     */
    private void onLayoutClick(HomePageBean item, HomeTopicPhotoBean mTopicPhotoBean, View it) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        AppContext.getInstance().setCurrentUserId(item.getModelId());
        AppContext.getInstance().setPlaylistTitle(item.getModelCardId());
        AppContext.getInstance().setPlayerId(item.getExtraId());
        AppContext.getInstance().getModelCardIds().add(item.getModelCardId());
        EventTracker.getInstance().trackHpCardClick(item.getModelId(), item.getCardId());
        if (!TextUtils.isEmpty(mTopicPhotoBean.getLinkUrl())) {
            WebViewHelper.openNativeUrl((Activity) context, mTopicPhotoBean.getLinkUrl());
        }
    }

    /**
     * Only the first entry of the photo list is shown. A null or empty list skips all view and
     * listener updates, so the holder keeps whatever the previous bind set, while the two id
     * fields are already updated.
     */
    public void bind(final HomePageBean item, int pos) {

        String modelName = item.getModelName();
        String fontsize = item.getFontSize();
        modelCardId = item.getModelCardId();
        cardId = item.getCardId();

        List<HomeTopicPhotoBean> mTopicPhotoList = item.getmTopicPhotoList();
        if (mTopicPhotoList != null && !mTopicPhotoList.isEmpty()) {
            HomeTopicPhotoBean mTopicPhotoBean = mTopicPhotoList.get(0);

            GlideHelper.displayDrawable(context, coverImage, mTopicPhotoBean.getImage(), new RequestOptions().dontAnimate()
                    .centerCrop()
                    .placeholder(R.color.color_bg_EDEDED));

            titleText.setText(mTopicPhotoBean.getTitle());
            subtitleText.setText(mTopicPhotoBean.getSubtitle());
            authorText.setVisibility(View.GONE);

            // Header rule: font size "small" with a model name shows the header and wires the all
            // link. Anything else hides the header and clears the listener, so a recycled row
            // cannot open the list.
            if (TextUtils.equals("small", fontsize) && !TextUtils.isEmpty(modelName)) {
                headTitle.setText(modelName);
                headLayout.setVisibility(View.VISIBLE);
                allLayout.setOnClickListener(it -> openThematicList(it));
            } else {
                headTitle.setText("");
                headLayout.setVisibility(View.GONE);
                allLayout.setOnClickListener(null);
            }

            // For small cards the tag is the inverse of the header: small with a name hides it,
            // and small without a name shows it. Any other font size shows it.
            if (TextUtils.equals("small", fontsize)) {
                if (TextUtils.isEmpty(modelName)) {
                    tagText.setVisibility(View.VISIBLE);
                } else {
                    tagText.setVisibility(View.GONE);
                }
            } else {
                tagText.setVisibility(View.VISIBLE);
            }

            // The listeners capture this item and photo entry and are replaced on every bind that
            // has a photo.
            coverImage.setOnClickListener(it -> onCoverClick(item, mTopicPhotoBean, it));
            titleText.setOnClickListener(it -> onTitleClick(item, mTopicPhotoBean, it));
            subtitleText.setOnClickListener(it -> onSubtitleClick(item, mTopicPhotoBean, it));
            articleLayout.setOnClickListener(it -> onLayoutClick(item, mTopicPhotoBean, it));
        }
    }

    /**
     * Walks every descendant depth-first, making each one long-clickable only when the listener is
     * non-null and giving it the listener; passing null clears them all. The view passed in is not
     * itself changed, and a non-ViewGroup does nothing.
     */
    public final void setLongClickListenerRecursive(View view, View.OnLongClickListener listener) {
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int childCount = vg.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = vg.getChildAt(i);
                if (child != null) {
                    child.setLongClickable(listener != null);
                    child.setOnLongClickListener(listener);
                    
                    if (child instanceof ViewGroup) {
                        setLongClickListenerRecursive(child, listener);
                    }
                }
            }
        }
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        if (contentLayout != null) {
            contentLayout.setLongClickable(listener != null);
            contentLayout.setOnLongClickListener(listener);
        }
        
        if (coverLayout != null) {
            coverLayout.setLongClickable(listener != null);
            coverLayout.setOnLongClickListener(listener);
        }
        
        if (titleLayout != null) {
            titleLayout.setLongClickable(listener != null);
            titleLayout.setOnLongClickListener(listener);
        }
    }
    
    @Override
    public String getLabel() {
        return cardId;
    }
}
