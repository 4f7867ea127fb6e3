/*
 * Shows a home-page quote card: bind takes the first GoldenWordBean from a HomePageBean's golden
 * list, fills the quote, author and source texts, and colors the card by the "GOLD_NEW_STYLE"
 * preference. Six views, from the image up to the root, get click handlers that all do the same
 * steps: skip rapid repeats, copy the card's ids into the AppContext singleton, report a quote
 * event, and open the quote's link if it has one. The goldenWord field is shared between bind,
 * applyColors and the handlers, so clicks act on the quote of the latest bind. Long-click
 * listeners can be set on the root and container, or on every descendant of a view.
 */
package app.home;

import app.card.LongClickProvider;
import app.router.WebViewHelper;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.GoldenWordBean;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.skinviews.SkinnalbeGoldLinearLayout;
import com.elrelor.android.skinviews.SkinnalbeGoldSerifBoldTextView;
import com.elrelor.android.skinviews.SkinnalbeGoldTextView;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class GoldenWordViewHolder extends RecyclerView.ViewHolder implements LongClickProvider {

    /**
     * Passed as the second color to the container's setColors in the old style.
     */
    public final static int darkColor = Color.parseColor("#313537");
    /**
     * Passed as the second color to the three text views in the old style when the bean has a
     * valid desc color.
     */
    public final static int lightColor = Color.parseColor("#EAECED");

    public View rootView;
    public SkinnalbeGoldLinearLayout containerView;
    public ImageView imageView;
    public SkinnalbeGoldSerifBoldTextView goldView;
    public SkinnalbeGoldSerifBoldTextView authorView;
    public SkinnalbeGoldTextView sourceView;
    public Context context;
    /**
     * The quote currently shown; null after clearQuote, or when the list's first entry is null.
     */
    public GoldenWordBean goldenWord;
    public String modelCardId;

    /**
     * Set on each bind and returned by getLabel.
     */
    public String cardId;

    /**
     * Looks up the child views once so that bind and applyColors do no view lookups.
     */
    public GoldenWordViewHolder(View view) {
        super(view);
        context = view.getContext();
        rootView = view.findViewById(R.id.root_view);
        containerView = view.findViewById(R.id.view);
        imageView = view.findViewById(R.id.img);
        goldView = view.findViewById(R.id.tv_gold);
        authorView = view.findViewById(R.id.tv_gold_author);
        sourceView = view.findViewById(R.id.tv_gold_from);
    }

    /**
     * Ignored when ClickDebouncer reports a fast click. Otherwise it copies the card's ids into
     * AppContext before reporting the quote event, so both reflect this card. A failure while
     * tracking is only printed, so the link still opens. The context must be an Activity for the
     * cast to succeed.
     */
    private void onImageClick(HomePageBean homePageBean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        AppContext.getInstance().setPlaylistTitle(homePageBean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(homePageBean.getModelId());
        AppContext.getInstance().setPlayerId(homePageBean.getExtraId());
        AppContext.getInstance().addModelExtra(homePageBean.getModelId(), homePageBean.getExtraId());

        try {
            EventTracker.getInstance().trackHpQuote(goldenWord.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(goldenWord.getLinkUrl())) {
            WebViewHelper.openNativeUrl((Activity)context, goldenWord.getLinkUrl());
        }
    }

    /**
     * Does the same steps as onImageClick; each of the six views has its own handler.
     */
    private void onGoldClick(HomePageBean homePageBean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        AppContext.getInstance().setPlaylistTitle(homePageBean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(homePageBean.getModelId());
        AppContext.getInstance().setPlayerId(homePageBean.getExtraId());
        AppContext.getInstance().addModelExtra(homePageBean.getModelId(), homePageBean.getExtraId());

        try {
            EventTracker.getInstance().trackHpQuote(goldenWord.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(goldenWord.getLinkUrl())) {
            WebViewHelper.openNativeUrl((Activity)context, goldenWord.getLinkUrl());
        }
    }

    /**
     * Does the same steps as onImageClick for taps on the author text.
     */
    private void onAuthorClick(HomePageBean homePageBean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        AppContext.getInstance().setPlaylistTitle(homePageBean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(homePageBean.getModelId());
        AppContext.getInstance().setPlayerId(homePageBean.getExtraId());
        AppContext.getInstance().addModelExtra(homePageBean.getModelId(), homePageBean.getExtraId());

        try {
            EventTracker.getInstance().trackHpQuote(goldenWord.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(goldenWord.getLinkUrl())) {
            WebViewHelper.openNativeUrl((Activity)context, goldenWord.getLinkUrl());
        }
    }

    /**
     * Does the same steps as onImageClick for taps on the source text.
     */
    private void onSourceClick(HomePageBean homePageBean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        AppContext.getInstance().setPlaylistTitle(homePageBean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(homePageBean.getModelId());
        AppContext.getInstance().setPlayerId(homePageBean.getExtraId());
        AppContext.getInstance().addModelExtra(homePageBean.getModelId(), homePageBean.getExtraId());

        try {
            EventTracker.getInstance().trackHpQuote(goldenWord.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(goldenWord.getLinkUrl())) {
            WebViewHelper.openNativeUrl((Activity)context, goldenWord.getLinkUrl());
        }
    }

    /**
     * Does the same steps as onImageClick for taps on the card container.
     */
    private void onContainerClick(HomePageBean homePageBean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        AppContext.getInstance().setPlaylistTitle(homePageBean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(homePageBean.getModelId());
        AppContext.getInstance().setPlayerId(homePageBean.getExtraId());
        AppContext.getInstance().addModelExtra(homePageBean.getModelId(), homePageBean.getExtraId());

        try {
            EventTracker.getInstance().trackHpQuote(goldenWord.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(goldenWord.getLinkUrl())) {
            WebViewHelper.openNativeUrl((Activity)context, goldenWord.getLinkUrl());
        }
    }

    /**
     * Does the same steps as onImageClick for taps anywhere else on the row.
     */
    private void onRootClick(HomePageBean homePageBean, View view){
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        AppContext.getInstance().setPlaylistTitle(homePageBean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(homePageBean.getModelId());
        AppContext.getInstance().setPlayerId(homePageBean.getExtraId());
        AppContext.getInstance().addModelExtra(homePageBean.getModelId(), homePageBean.getExtraId());

        try {
            EventTracker.getInstance().trackHpQuote(goldenWord.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(goldenWord.getLinkUrl())) {
            WebViewHelper.openNativeUrl((Activity)context, goldenWord.getLinkUrl());
        }
    }

    /**
     * Empties the texts and removes the six click listeners, so a recycled holder does not keep
     * the earlier card's quote or actions.
     */
    private void clearQuote() {
        goldenWord = null;
        goldView.setText("");
        authorView.setText("");
        sourceView.setText("");
        imageView.setOnClickListener(null);
        goldView.setOnClickListener(null);
        authorView.setOnClickListener(null);
        sourceView.setOnClickListener(null);
        containerView.setOnClickListener(null);
        rootView.setOnClickListener(null);
    }

    @SuppressLint("SetTextI18n")
    public void bind(HomePageBean task, int position) {

        // newStyle is true only when the stored string is exactly "1"; a missing value counts as
        // false.
        boolean newStyle = TextUtils.equals("1", AppPrefs.getInstance().getString("GOLD_NEW_STYLE"));

        modelCardId = task.getModelCardId();
        cardId = task.getCardId();

        // A null or empty list clears the card. Only the first quote in the list is ever shown.
        List<GoldenWordBean> goldList = task.getGoldenList();
        if (goldList == null || goldList.isEmpty()) {
            clearQuote();
            return;
        }
        // A null first entry returns before styling and wiring, so texts and listeners stay as
        // they were.
        goldenWord = goldList.get(0);
        if (goldenWord == null) {
            return;
        }
        this.applyColors(newStyle);

        // Each lambda holds this call's task, so clicks use the card's own ids even after the bean
        // changes elsewhere.
        imageView.setOnClickListener(view -> onImageClick(task, view));
        goldView.setOnClickListener(view -> onGoldClick(task, view));
        authorView.setOnClickListener(view -> onAuthorClick(task, view));
        sourceView.setOnClickListener(view -> onSourceClick(task, view));
        containerView.setOnClickListener(view -> onContainerClick(task, view));
        rootView.setOnClickListener(view -> onRootClick(task, view));
    }

    /**
     * Does nothing without a quote. Otherwise it sets the container and text colors and then the
     * three texts.
     */
    public final void applyColors(boolean newStyle){

        if (goldenWord == null) {
            return;
        }

        String cardColor = goldenWord.getCardColor();

        if (!newStyle) {
            // Only a non-empty value that contains '#' is parsed, for example "#FFAA00".
            // Color.parseColor still throws IllegalArgumentException for a malformed value such as
            // "#12".
            if (!TextUtils.isEmpty(cardColor) && cardColor.contains("#")) {
                int mainColor = Color.parseColor(cardColor);
                containerView.setColors(mainColor, darkColor);
            } else {
                // Fallback container color for the old style when the bean gives no usable card
                // color.
                int mainColor = Color.parseColor("#A1A8AD");
                containerView.setColors(mainColor, darkColor);
            }
        } else {
            containerView.setColors(Color.parseColor("#D8E3E5"), Color.parseColor("#D8E3E5"));
        }


        String descColor = goldenWord.getDescColor();
        if (!newStyle) {
            // Without a valid desc color the text views keep the colors and alpha from a previous
            // bind.
            if (!TextUtils.isEmpty(descColor) && descColor.contains("#")) {
                int sourceColor = Color.parseColor(descColor);
                goldView.setColors(sourceColor, lightColor);
                authorView.setColors(sourceColor, lightColor);
                sourceView.setColors(sourceColor, lightColor);
                // The source text is faded to 40% opacity in the old style and reset to full
                // opacity in the new style.
                sourceView.setAlpha(0.4f);
            }
        } else {
            int sourceColor = Color.parseColor("#498587");
            int alphaColor = Color.parseColor("#A1A8AD");
            goldView.setColors(sourceColor, sourceColor);
            authorView.setColors(sourceColor, sourceColor);
            sourceView.setColors(alphaColor, alphaColor);
            sourceView.setAlpha(1f);
        }

        goldView.setText(goldenWord.getDesc());
        // String concatenation turns a null author into the text "null" after the dash prefix.
        authorView.setText("—— " + goldenWord.getAuthor());
        // The new style shows the article title and the old style the content title.
        sourceView.setText(newStyle ? goldenWord.getArticleTitle() : goldenWord.getContentTitle());

    }

    /**
     * Walks the descendants of view depth first and gives each one the listener; the view itself
     * is left untouched. A null listener also makes each descendant not long-clickable, which
     * undoes an earlier call.
     */
    public final void setLongClickRecursive(View view, View.OnLongClickListener onLongClickListener) {
        if (view instanceof ViewGroup) {
            ViewGroup containerView = (ViewGroup) view;
            int count = containerView.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = containerView.getChildAt(i);
                if (null != v) {
                    v.setLongClickable(null != onLongClickListener);
                    v.setOnLongClickListener(onLongClickListener);
                    // Goes down only into child ViewGroups; leaf views end the recursion.
                    if (v instanceof ViewGroup) {
                        setLongClickRecursive(v,onLongClickListener);
                    }
                }
            }
        }
    }

    /**
     * Unlike setLongClickRecursive, this only affects the root and the container, and skips either
     * one when it is missing.
     */
    @Override
    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        if (null != rootView) {
            rootView.setLongClickable(null != onLongClickListener);
            rootView.setOnLongClickListener(onLongClickListener);
        }
        if (null != containerView) {
            containerView.setLongClickable(null != onLongClickListener);
            containerView.setOnLongClickListener(onLongClickListener);
        }
    }

    /**
     * Has no body, so calling it leaves the quote and listeners in place.
     */
    public void clear() {

    }


    /**
     * Returns the card id from the latest bind, or null before any bind.
     */
    @Override
    public String getLabel() {

        return cardId;
    }
}
