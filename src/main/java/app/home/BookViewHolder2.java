/*
 * Binds a home-page card model to a book card: bind takes the first content item, fills the cover,
 * texts and media icon, passes the sale label to applyLabel for the price area, and makes the book
 * area clickable through openContent. The item picked by bind is kept in currentContent, which
 * applyLabel and openContent both read, so applyLabel relies on bind having set it first.
 * Long-press handling is attached to three container views through setOnLongClickListener, and
 * getLabel reports the card id stored by the last bind.
 */
package app.home;

import app.card.LongClickProvider;
import app.common.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;
import app.router.WebViewHelper;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.model.bean.SingleContentBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import java.util.List;

/**
 * 首页图书推荐卡片，展示内容列表中的第一本书
 */
@SuppressLint("NonConstantResourceId")
public class BookViewHolder2 extends RecyclerView.ViewHolder implements LongClickProvider {
    public View bookLayout;
    public View rootView;
    public TextView titleView;
    public ImageView coverView;
    public TextView authorView;
    public TextView bookTitleView;
    public TextView subtitleView;
    public TextView priceView;
    public TextView originPriceView;
    public TextView promotionView;
    public ImageView videoIcon;
    public TextView hasBoughtView;
    public TextView trialView;
    public Context context;
    /**
     * Set by bind only when the model has at least one content item, and stays null before that.
     */
    public SingleContentBean currentContent;
    public View slContentView;
    public View llContentView;
    public ImageView podcastIcon;
    public String modelCardId;
    public String cardId;
    /**
     * Worked out once in the constructor from the dp_5 dimension, so each bind reuses the same
     * pixel value.
     */
    public int bottomMarginPx;


    /**
     * Each view is looked up once here and held for the holder's lifetime. An id absent from the
     * inflated layout leaves its field null, which is why the three long-press containers are
     * null-checked before use.
     */
    public BookViewHolder2(View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView.findViewById(R.id.root_view);
        titleView = itemView.findViewById(R.id.tv_title);
        bookLayout = itemView.findViewById(R.id.book_layout);
        coverView = itemView.findViewById(R.id.book_cover);
        authorView = itemView.findViewById(R.id.book_author);
        bookTitleView = itemView.findViewById(R.id.book_title);
        subtitleView = itemView.findViewById(R.id.book_subtitle);
        originPriceView = itemView.findViewById(R.id.complete_price);
        videoIcon = itemView.findViewById(R.id.book_video_icon);
        podcastIcon = itemView.findViewById(R.id.pod_cast_icon);
        hasBoughtView = itemView.findViewById(R.id.book_hasbuy);
        priceView = itemView.findViewById(R.id.book_price);
        promotionView = itemView.findViewById(R.id.book_promotionDesc);
        trialView = itemView.findViewById(R.id.book_laoyout);
        slContentView = itemView.findViewById(R.id.sl_content);
        llContentView = itemView.findViewById(R.id.ll_content);
        bottomMarginPx = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_5);
    }

    private void openContent(HomePageBean model, View view) {
        // Repeated taps inside the ClickDebouncer window are dropped before any state is changed or
        // tracked.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // The model's ids are stored in the shared AppContext before tracking and navigation, so
        // the next screen can read them.
        AppContext.getInstance().setPlaylistTitle(model.getModelCardId());
        AppContext.getInstance().setCurrentUserId(model.getModelId());
        AppContext.getInstance().setPlayerId(model.getExtraId());
        AppContext.getInstance().addModelExtra(model.getModelId(), model.getExtraId());
        // Fixed models are tracked by the content id of the shown book. All other models are
        // tracked by model id and card id.
        if (model.isFixModel()) {
            EventTracker.getInstance().trackHpNew(currentContent.getContentId(), "");
        } else {
            EventTracker.getInstance().trackHpCardClick(model.getModelId(), model.getCardId());
        }
        // A non-empty link URL goes through WebViewHelper. Without a link, the book detail screen
        // opens by content id. The Activity cast requires the item view's context to be an
        // Activity.
        if (!TextUtils.isEmpty(currentContent.getLinkUrl())) {
            WebViewHelper.openNativeUrl((Activity) context, currentContent.getLinkUrl());
        } else {
            ClassBookActivity.startWithSource(context, currentContent.getContentId(), "");
        }
    }

    private void openLink(String url, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // Any exception from opening the link is caught and printed, so a bad link does not
        // propagate out of the click handler.
        try {
            WebViewHelper.openNativeUrl((Activity) context, url);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * The font size of the last bind controls the margin and the title, and modelCardId and cardId
     * are overwritten on each bind, so getLabel reflects the most recent model.
     */
    public void bind(HomePageBean model, int position) {
        String name = model.getModelName();
        String fontSize = model.getFontSize();
        modelCardId = model.getModelCardId();
        cardId = model.getCardId();

        // 为根rootView动态设置底部边距
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if (params != null) {
            // Example: fontSize "big" gives a margin of 0 and a hidden title. Any other value,
            // including null, gives bottomMarginPx and shows the title only when the name is
            // non-empty.
            if (TextUtils.equals("big", fontSize)) {
                params.bottomMargin = 0;
            } else {
                params.bottomMargin = bottomMarginPx; // 单位：px
            }
            // The params are set back on the view so the changed margin is applied.
            rootView.setLayoutParams(params);
        }

        if (!TextUtils.equals("big", fontSize)) {
            if (TextUtils.isEmpty(name)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(name);
                titleView.setVisibility(View.VISIBLE);
            }
        } else {
            titleView.setVisibility(View.GONE);
        }
        List<SingleContentBean> contents = model.getmContentList();
        // Only the first item of a non-empty list is shown. A null or empty list skips all content
        // and click setup below.
        if (contents != null && !contents.isEmpty()) {
            currentContent = contents.get(0);
            // setFlags replaces the whole flag set, so anti-aliasing is set again next to the
            // strike-through.
            originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            GlideHelper.displayDrawable(context, coverView, currentContent.getImage(),
                    new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.color_bg_EDEDED));
            authorView.setText(currentContent.getAuthor());
            bookTitleView.setText(currentContent.getTitle());
            subtitleView.setText(currentContent.getSubtitle());
            // These raw texts are not what finally shows. For every label, applyLabel either
            // rewrites each price view's text or hides it.
            priceView.setText(currentContent.getSalePrice());
            originPriceView.setText(currentContent.getOriginPirce());
            String mediaType = currentContent.getMediaType();
            // The podcast check wins over mediaType. Only mediaType "video" shows the video icon,
            // and "audio", null or any other value hides it.
            if (AppContext.getInstance().isPodcastContent(currentContent.getContentId())) {
                videoIcon.setVisibility(View.GONE);
                podcastIcon.setVisibility(View.VISIBLE);
            } else {//非播客，判断是视频还是音频
                if (TextUtils.equals("audio", mediaType)) {
                    videoIcon.setVisibility(View.GONE);
                } else if (TextUtils.equals("video", mediaType)) {
                    videoIcon.setVisibility(View.VISIBLE);
                } else {
                    videoIcon.setVisibility(View.GONE);
                }
                podcastIcon.setVisibility(View.GONE);
            }
            // 售价与原价不同且原价不为空时，同时展示售价和划线原价
            boolean showPrice = !TextUtils.equals(currentContent.getSalePrice(), currentContent.getOriginPirce()) && !TextUtils.isEmpty(currentContent.getOriginPirce());


            applyLabel(currentContent.getLabel(),showPrice);


            bookLayout.setOnClickListener(view -> openContent(model, view));
        }
    }


    /**
     * Every branch sets the visibility of all five price-area views, so a recycled holder shows
     * nothing left over from an earlier label. A null label throws NullPointerException from the
     * string switch, so callers must pass a non-null label.
     */
    @SuppressLint("SetTextI18n")
    public final void  applyLabel(String label , boolean showPrice) {

        //售卖标签状态变化
        trialView.setOnClickListener(null);
        switch (label) {
            case "free":
                priceView.setText(ResourceUtils.getString(R.string.free_content));
                priceView.setVisibility(View.VISIBLE);
                hasBoughtView.setVisibility(View.GONE);
                trialView.setVisibility(View.GONE);
                originPriceView.setVisibility(View.GONE);
                promotionView.setVisibility(View.GONE);
                break;
            case "purchased": // 已经购买的
                hasBoughtView.setText(ResourceUtils.getString(R.string.text_bought));
                priceView.setVisibility(View.GONE);
                trialView.setVisibility(View.GONE);
                originPriceView.setVisibility(View.GONE);
                promotionView.setVisibility(View.GONE);
                hasBoughtView.setVisibility(View.VISIBLE);
                break;
            case "limit_free":
                hasBoughtView.setText(ResourceUtils.getString(R.string.text_limit_free_trail));
                // The currency sign is put in front of the raw original price, which comes without
                // one.
                originPriceView.setText("\u00A5" + currentContent.getOriginPirce());
                priceView.setVisibility(View.GONE);
                trialView.setVisibility(View.GONE);
                promotionView.setVisibility(View.GONE);
                hasBoughtView.setVisibility(View.VISIBLE);
                originPriceView.setVisibility(View.VISIBLE);
                break;
            case "trial_free":
                hasBoughtView.setText(ResourceUtils.getString(R.string.text_vip_free_tip));
                originPriceView.setText("\u00A5" + currentContent.getOriginPirce());
                priceView.setVisibility(View.GONE);
                trialView.setVisibility(View.GONE);
                promotionView.setVisibility(View.GONE);
                hasBoughtView.setVisibility(View.VISIBLE);
                originPriceView.setVisibility(View.VISIBLE);
                break;

            case "discount":
                priceView.setText("\u00A5" + currentContent.getSalePrice());
                originPriceView.setText("\u00A5" + currentContent.getOriginPirce());
                hasBoughtView.setVisibility(View.GONE);
                trialView.setVisibility(View.GONE);
                priceView.setVisibility(View.VISIBLE);
                originPriceView.setVisibility(View.VISIBLE);
                // An empty label text hides the promotion view and also clears its text.
                if (!TextUtils.isEmpty(currentContent.getLabelTxt())) {
                    promotionView.setVisibility(View.VISIBLE);
                    promotionView.setText(currentContent.getLabelTxt());
                } else {
                    promotionView.setVisibility(View.GONE);
                    promotionView.setText("");
                }

                break;
            case "vip_free_y":
                hasBoughtView.setText(ResourceUtils.getString(R.string.text_vip_free_tip));
                originPriceView.setText("\u00A5" + currentContent.getOriginPirce());
                priceView.setVisibility(View.GONE);
                trialView.setVisibility(View.GONE);
                promotionView.setVisibility(View.GONE);
                hasBoughtView.setVisibility(View.VISIBLE);
                originPriceView.setVisibility(View.VISIBLE);
                break;
            case "vip_free_n":
                //判断售价是否等于原价  来决定 原价是否需要展示
                if (TextUtils.equals(currentContent.getSalePrice(), currentContent.getOriginPirce())) {
                    originPriceView.setText("");
                    priceView.setText("\u00A5" + currentContent.getOriginPirce());
                    priceView.setVisibility(View.VISIBLE);
                    originPriceView.setVisibility(View.GONE);
                } else {
                    priceView.setText("\u00A5" + currentContent.getSalePrice());
                    originPriceView.setText("\u00A5" + currentContent.getOriginPirce());
                    priceView.setVisibility(View.VISIBLE);
                    originPriceView.setVisibility(View.VISIBLE);
                }

                trialView.setText(ResourceUtils.getString(R.string.text_vip_free_tip));
                 // The VIP link is read from preferences at bind time and captured by the
                 // listener, so a later change to that preference takes effect only after the next
                 // bind.
                 String vipLink = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
                 trialView.setOnClickListener(view -> openLink(vipLink,view));
                hasBoughtView.setVisibility(View.GONE);
                promotionView.setVisibility(View.GONE);
                trialView.setVisibility(View.VISIBLE);
                break;

            case "vip_only":
                priceView.setText(ResourceUtils.getString(R.string.txt_vip_bramevio_union));
                hasBoughtView.setVisibility(View.GONE);
                trialView.setVisibility(View.GONE);
                originPriceView.setVisibility(View.GONE);
                promotionView.setVisibility(View.GONE);
                priceView.setVisibility(View.VISIBLE);
                break;

            case "normal":
            // Labels with no matching case fall through here and are laid out like "normal", using
            // the showPrice result passed in from bind.
            default:
                if (showPrice) {
                    priceView.setText("\u00A5" + currentContent.getSalePrice());
                    originPriceView.setText("\u00A5" + currentContent.getOriginPirce());
                } else {
                    // With showPrice false, the original price is shown as the only price and the
                    // struck-through view is hidden below.
                    priceView.setText("\u00A5" + currentContent.getOriginPirce());
                }

                hasBoughtView.setVisibility(View.GONE);
                trialView.setVisibility(View.GONE);
                originPriceView.setVisibility(showPrice ? View.VISIBLE : View.GONE);
                promotionView.setVisibility(View.GONE);
                priceView.setVisibility(View.VISIBLE);
                break;
        }
    }

    // 递归方法设置长按监听和可点击属性
    public final void setLongClickListenerRecursive(View view, View.OnLongClickListener listener) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int j = 0; j < viewGroup.getChildCount(); j++) {
                View childView = viewGroup.getChildAt(j);
                if (null != childView) {
                    // 确保每级控件都可长按
                    childView.setLongClickable(listener != null);
                    childView.setOnLongClickListener(listener);
                    // 递归处理下级ViewGroup
                    if (childView instanceof ViewGroup) {
                        setLongClickListenerRecursive(childView, listener);
                    }
                }
            }
        }
    }

    /**
     * Only the three named containers get the listener, without recursing into their children.
     * Passing null removes it and turns off long presses on each of them.
     */
    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        // 为slContentView设置监听
        if (null != slContentView) {
            slContentView.setLongClickable(listener != null);
            slContentView.setOnLongClickListener(listener);
        }
        // 为llContentView设置监听
        if (null != llContentView) {
            llContentView.setLongClickable(listener != null);
            llContentView.setOnLongClickListener(listener);
        }
        // 为bookLayout设置监听
        if (null != bookLayout) {
            bookLayout.setLongClickable(listener != null);
            bookLayout.setOnLongClickListener(listener);
        }
    }

    @Override
    public String getLabel() {
        return cardId;
    }
}
