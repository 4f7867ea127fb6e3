/*
 * Renders one home-page playlist card from the first broadcast entry of a HomePageBean. bind fills
 * the title and description and fits their line counts after a short delay, formats episode and
 * listener counts, and loads up to three stacked covers with Glide. It also sets the buy-state
 * strip and grows or shrinks a row of article titles to match the show list. The article, parts
 * and play-set click handlers share one sequence: debounce, write the card's ids into AppContext,
 * send a tracking event, then navigate. The long-click methods let the host list attach one
 * listener to the card's main areas.
 */
package app.home;

import app.card.LongClickProvider;
import app.common.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;
import app.router.WebViewHelper;
import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.ScreenUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ArticleDataBean;
import com.elrelor.android.newFramework.model.bean.BroadcastDataBean;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.ui.activity.PlayTableListActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.util.StringUtils;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class HomeBroadcastViewHolder extends RecyclerView.ViewHolder implements LongClickProvider {
    public final Context context;
    public View rootView;
    public View rootLayout;
    public LinearLayout titleLayout;
    public TextView homeTitleView;
    public LinearLayout checkAllButton;
    public View playSetLayout;
    public ImageView cover1Image;
    public ImageView cover2Image;
    public ImageView cover3Image;
    public TextView titleText;
    public TextView descText;
    public LinearLayout partsLayout;
    public TextView listenCountText;
    public TextView numText;
    public TextView outNumText;
    public LinearLayout buyStateLayout;
    public ImageView buyStateIcon;
    public TextView buyStateLeftText;
    public View buyStateDivider;
    public TextView buyStateRightText;
    public View coverView2;
    public View coverView3;
    public ImageView podCastIcon;
    
    public View line1, line2, line3, line4;
    /**
     * Articles from the last bind; the child rows of partsLayout are resized to this list's size
     * and bound by index.
     */
    public List<ArticleDataBean> showList;

    /**
     * Both ids are overwritten on every bind; cardId stays null until the first bind and is what
     * getLabel returns.
     */
    public String modelCardId;
    public String cardId;

    public HomeBroadcastViewHolder(@NonNull View itemView) {
        super(itemView);

        rootView = itemView.findViewById(R.id.root_view);
        rootLayout = itemView.findViewById(R.id.root);
        titleLayout = itemView.findViewById(R.id.ll_title_main);
        homeTitleView = itemView.findViewById(R.id.tv_home_title);
        checkAllButton = itemView.findViewById(R.id.home_check_all_btn);
        playSetLayout = itemView.findViewById(R.id.play_set_layout);
        cover3Image = itemView.findViewById(R.id.cover3);
        cover2Image = itemView.findViewById(R.id.cover2);
        cover1Image = itemView.findViewById(R.id.cover1);
        titleText = itemView.findViewById(androidx.media.R.id.title);
        descText = itemView.findViewById(R.id.tv_desc);
        partsLayout = itemView.findViewById(R.id.ll_parts);
        numText = itemView.findViewById(R.id.tv_num);
        outNumText = itemView.findViewById(R.id.tv_out_num);
        listenCountText = itemView.findViewById(R.id.tv_listen_count);
        buyStateLayout = itemView.findViewById(R.id.ll_buy_state);
        buyStateIcon = itemView.findViewById(R.id.iv_buy_state_icon);
        buyStateLeftText = itemView.findViewById(R.id.tv_buy_state_left);
        buyStateDivider = itemView.findViewById(R.id.v_buy_state_divider);
        buyStateRightText = itemView.findViewById(R.id.tv_buy_state_right);
        coverView2 = itemView.findViewById(R.id.cover_view2);
        coverView3 = itemView.findViewById(R.id.cover_view3);
        podCastIcon = itemView.findViewById(R.id.pod_cast_icon1);

        line1 = itemView.findViewById(androidx.media.R.id.line1);
        line2 = itemView.findViewById(R.id.line2);
        line3 = itemView.findViewById(androidx.media.R.id.line3);
        line4 = itemView.findViewById(R.id.line4);

        context = itemView.getContext();

        // 设置卡片左右间距为10dp
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        // Start and end margins are set once here, not per bind; the cast requires root_view's
        // layout params to be RecyclerView.LayoutParams.
        int margin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_10);
        params.setMarginStart(margin);
        params.setMarginEnd(margin);
        rootView.setLayoutParams(params);
    }

    /**
     * Counts of 10000 or more are shown in units of 10000 with the 万 suffix. 123456 gives 12.3456,
     * printed with one decimal as 12.3万; 10000 gives 1.0万, which the replace trims to 1万; 1000000
     * reaches 100 and drops the decimal, giving 100万. Smaller counts print as they are, and
     * negatives print as 0.
     */
    public final String formatListenCount(long count) {
        if (count >= 10000) {
            double value = count / 10000.0;
            String template = value >= 100 ? "%.0f万" : "%.1f万";
            String s = String.format(Locale.CHINA, template, value);
            return s.replace(".0万", "万");
        }
        return String.valueOf(Math.max(0L, count));
    }

    /**
     * 绑定购买状态条的显示文案
     */
    public final void bindBuyState(BroadcastDataBean item) {
        // Vip status takes precedence over purchase: a vip user gets the gift icon even when the
        // item is bought, a buyer who is not vip gets the listen icon, and everyone else gets the
        // lock icon.
        boolean isVip = item.getUserIsVip() == 1;
        boolean isBuy = item.getIsBuy() == 1;
        item.getIsCanBuy();

        if (isVip) {
            buyStateIcon.setImageResource(R.drawable.ic_gift_776e97bc);
            buyStateLeftText.setText("会员分享");
        } else if (isBuy) {
            buyStateIcon.setImageResource(R.drawable.ic_listen_8098ad);
            buyStateLeftText.setText("立即收听");
        } else {
            buyStateIcon.setImageResource(R.drawable.ic_lock_8098ad);
            buyStateLeftText.setText("主题播单");
        }

        String buyText = item.getBuyText();
        buyStateRightText.setText(buyText.trim());

        // The whole strip, including the icon and left label just chosen, is hidden when the
        // trimmed buy text is empty, so the left label never shows on its own.
        int visible = TextUtils.isEmpty(buyText.trim()) ? View.GONE : View.VISIBLE;
        buyStateIcon.setVisibility(visible);
        buyStateLeftText.setVisibility(visible);
        buyStateDivider.setVisibility(visible);
        buyStateRightText.setVisibility(visible);
        buyStateLayout.setVisibility(visible);
    }

    /**
     * 绑定数据
     */
    @SuppressLint("SetTextI18n")
    public void bind(HomePageBean pageData, int possion) {
        String title = pageData.getModelName();
        String fontSize = pageData.getFontSize();
        modelCardId = pageData.getModelCardId();
        cardId = pageData.getCardId();
        List<BroadcastDataBean> broadcastDataBeans = pageData.getBroadcastBeans();

        // Only the first broadcast entry is displayed, so the list must contain at least one
        // element.
        BroadcastDataBean item = broadcastDataBeans.get(0);

        String broadcastTitle = item.getBroadcastTitle();
        String desc = item.getDesc();
        List<String> contentImages = item.getContentImages();

        boolean hasTitle = !TextUtils.isEmpty(broadcastTitle);
        if (hasTitle) {
            line1.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);

            // Width left for the title is the screen width minus twice dp_10 minus a fixed
            // dpToPxInt(147) on the right. If dp_10 is 30px on a 1080px screen at density 3, that
            // gives 1080 - 60 - 441 = 579px.
            int padding = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_10) * 2;
            int rightMargin = ScreenUtils2.dpToPxInt(10 + 88 + 35 + 14);
            int maxTextWidth = ScreenUtils2.getScreenWidth(AppContext.getAppContext()) - padding - rightMargin;
            titleText.setTextSize(14f);
            descText.setTextSize(13f);
            titleText.setText(broadcastTitle);
            descText.setText(desc);

            // The line count is measured 100ms later, after the new text is set. The equality
            // check skips the adjustment if the holder has meanwhile been rebound to another title
            // or to none, so a stale measurement cannot override the newer card's line limits.
            titleText.postDelayed(() -> {
                if (TextUtils.equals(titleText.getText(), broadcastTitle)) {
                    adjustTitleLines(broadcastTitle, maxTextWidth);
                }
            }, 100);

            titleText.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            line4.setVisibility(View.GONE);

            numText.setVisibility(View.VISIBLE);
            outNumText.setVisibility(View.GONE);
        } else {
            line2.setVisibility(View.GONE);

            // Without a broadcast title the description takes the title's place, with up to three
            // lines at 14sp, and the episode count moves from numText to outNumText.
            descText.setMaxLines(3);
            descText.setTextSize(14f);
            titleText.setText("");
            descText.setText(desc);

            titleText.setVisibility(View.GONE);
            line1.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
            line4.setVisibility(View.VISIBLE);

            numText.setVisibility(View.GONE);
            outNumText.setVisibility(View.VISIBLE);
        }

        // Both count views get the same text on every bind, so each branch above only toggles
        // which of the two is visible.
        String totalSet = item.getTotalSet();
        numText.setText("共" + totalSet + "集");
        outNumText.setText("共" + totalSet + "集");
        listenCountText.setText("累计" + formatListenCount(item.getListenCount()) + "人收听");

        // In the "big" font layout the section header is always hidden and the check-all listener
        // is not touched; otherwise the header shows only when the module name is non-empty.
        if (!TextUtils.equals("big", fontSize)) {
            if (TextUtils.isEmpty(title)) {
                titleLayout.setVisibility(View.GONE);
            } else {
                homeTitleView.setText(title);
                titleLayout.setVisibility(View.VISIBLE);
            }

            checkAllButton.setOnClickListener(view -> {
                onCheckAllClick(view);
            });
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        // Records whether covers were loaded, because the podcast icon below may show only
        // together with covers.
        boolean showCover = false;
        if (contentImages != null) {
            int count = contentImages.size();
            if (count > 0) {
                String cover1, cover2, cover3;
                showCover = true;

                // All three cover slots are filled from what is available: one image fills all
                // three, two images give first, second, second, and from three on only the first
                // three are used.
                if (count == 1) {
                    cover1 = contentImages.get(0);
                    cover2 = contentImages.get(0);
                    cover3 = contentImages.get(0);
                } else if (count == 2) {
                    cover1 = contentImages.get(0);
                    cover2 = contentImages.get(1);
                    cover3 = contentImages.get(1);
                } else {
                    cover1 = contentImages.get(0);
                    cover2 = contentImages.get(1);
                    cover3 = contentImages.get(2);
                }

                // Each cover loads without Glide's transition animation and shows a placeholder
                // drawable from ResourceUtils until the image arrives.
                RequestOptions options1 = new RequestOptions().dontAnimate().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED));
                GlideHelper.displayDrawable(cover1Image.getContext(), cover1Image, cover1, options1);

                RequestOptions options2 = new RequestOptions().dontAnimate().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED));
                GlideHelper.displayDrawable(cover2Image.getContext(), cover2Image, cover2, options2);

                RequestOptions options3 = new RequestOptions().dontAnimate().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED));
                GlideHelper.displayDrawable(cover3Image.getContext(), cover3Image, cover3, options3);

                cover1Image.setVisibility(View.VISIBLE);
                cover2Image.setVisibility(View.VISIBLE);
                cover3Image.setVisibility(View.VISIBLE);

                coverView2.setVisibility(View.VISIBLE);
                coverView3.setVisibility(View.VISIBLE);
            } else {
                cover1Image.setVisibility(View.GONE);
                cover2Image.setVisibility(View.GONE);
                coverView2.setVisibility(View.GONE);
                cover3Image.setVisibility(View.GONE);
                coverView3.setVisibility(View.GONE);
                podCastIcon.setVisibility(View.GONE);
            }
        } else {
            cover1Image.setVisibility(View.GONE);
            cover2Image.setVisibility(View.GONE);
            coverView2.setVisibility(View.GONE);
            cover3Image.setVisibility(View.GONE);
            coverView3.setVisibility(View.GONE);
            podCastIcon.setVisibility(View.GONE);
        }

        showList = item.getShowList();
        // 绑定购买状态
        bindBuyState(item);

        if (showList != null && showList.size() > 0) {
            partsLayout.setVisibility(View.VISIBLE);
            int count1 = partsLayout.getChildCount();
            int count2 = showList.size();

            // The scan stops at the first article whose content id AppContext reports as podcast
            // content; the icon shows only when such an article exists and covers were loaded.
            boolean findPodCastContent = false;
            for (ArticleDataBean article : showList) {
                if (AppContext.getInstance().isPodcastContent(article.getContentId())) {
                    findPodCastContent = true;
                    break;
                }
            }
            podCastIcon.setVisibility(findPodCastContent && showCover ? View.VISIBLE : View.GONE);

            // Row views are reused across binds: surplus rows are removed from the end and missing
            // ones are inflated, so the child count ends equal to the showList size. For example,
            // 5 rows and 3 articles removes the rows at index 4 and then 3, while 1 row and 3
            // articles inflates 2.
            if (count1 > count2) {
                while (count1 > count2) {
                    int count = count1 - 1;
                    if (count >= 0) {
                        partsLayout.removeViewAt(count);
                        count1 = partsLayout.getChildCount();
                    }
                }
            } else {
                int count = count2 - count1;
                for (int i = 0; i < count; i++) {
                    View view = View.inflate(context, R.layout.item_home_broadast_article, null);
                    partsLayout.addView(view);
                }
            }

            // Each row is bound to the article at the same index; its click listener captures that
            // article and the current beans, replacing any listener from an earlier bind.
            count1 = partsLayout.getChildCount();
            for (int index = 0; index < count1; index++) {
                View itemView = partsLayout.getChildAt(index);
                TextView titleTextView = itemView.findViewById(R.id.tv_title);

                ArticleDataBean articleDataBean = showList.get(index);

                titleTextView.setText(articleDataBean.getTitle());
                titleTextView.setOnClickListener(v -> {
                    onArticleClick(item, pageData, articleDataBean, v);
                });
            }
        } else {
            // INVISIBLE rather than GONE keeps the area's space in the layout while every article
            // row is removed.
            partsLayout.setVisibility(View.INVISIBLE);
            podCastIcon.setVisibility(View.GONE);
            if (partsLayout.getChildCount() > 0) {
                partsLayout.removeAllViews();
            }
        }

        // These listeners are reassigned on every bind so their lambdas capture the current
        // broadcast entry and page bean, not those of a recycled card.
        partsLayout.setOnClickListener(view -> {
            onPartsClick(item, pageData, view);
        });
        playSetLayout.setOnClickListener(view -> {
            onPlaySetClick(item, pageData, view);
        });
        rootLayout.setOnClickListener(v -> {
            onCardClick(v);
        });
    }

    /**
     * 根据标题行数调整MaxLines
     */
    private void adjustTitleLines(String title, int maxWidth) {
        // Title and description share three lines: a one-line title leaves two lines for the
        // description, and any other count, including 0, caps the title at two and the description
        // at one.
        int count = StringUtils.getLineCount2(title, maxWidth, titleText);
        if (count == 1) {
            titleText.setMaxLines(1);
            descText.setMaxLines(2);
        } else {
            titleText.setMaxLines(2); // 标题 2行
            descText.setMaxLines(1);
        }
    }

    /**
     * 全部 列表item点击
     */
    private void onCheckAllClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        PlayTableListActivity.start(context); // 播出单
    }

    /**
     * 播单内列表item点击
     */
    private void onArticleClick(BroadcastDataBean broadcastDataBean, HomePageBean item, ArticleDataBean views, View view) {
        // Taps that ClickDebouncer reports as too fast are dropped before any state is written.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        broadcastDataBean.getLinkUrl();
        // The card's model card id, model id and extra id go into AppContext before navigation;
        // the same four calls precede navigation in the parts and play-set handlers.
        AppContext.getInstance().setPlaylistTitle(item.getModelCardId());
        AppContext.getInstance().setCurrentUserId(item.getModelId());
        AppContext.getInstance().setPlayerId(item.getExtraId());
        AppContext.getInstance().addModelExtra(item.getModelId(), item.getExtraId());

        // 添加首页卡片点击埋点
        if (item.isFixModel()) {
            try {
                EventTracker.getInstance().trackHpPlaylist(broadcastDataBean.getBroadcastId());
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            try {
                EventTracker.getInstance().trackHpCardClick(item.getModelId(), "");
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // The reader opens only when the article has an id, starting playback of that article
        // within its content; the cast requires the view's context to be an Activity.
        if (!TextUtils.isEmpty(views.getArticleId())) {
            ReaderActivity.startReaderPlayNow((Activity) playSetLayout.getContext(), views.getContentId(), views.getArticleId(), null, false);
        }
    }

    /**
     * 播单列表点击
     */
    private void onPartsClick(BroadcastDataBean broadcastDataBean, HomePageBean item, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // The ids and tracking event are recorded even when the link is empty; only the navigation
        // below depends on it.
        String linkUrl = broadcastDataBean.getLinkUrl();
        AppContext.getInstance().setPlaylistTitle(item.getModelCardId());
        AppContext.getInstance().setCurrentUserId(item.getModelId());
        AppContext.getInstance().setPlayerId(item.getExtraId());
        AppContext.getInstance().addModelExtra(item.getModelId(), item.getExtraId());

        // 添加首页卡片点击埋点
        if (item.isFixModel()) {
            EventTracker.getInstance().trackHpPlaylist(broadcastDataBean.getBroadcastId());
        } else {
            EventTracker.getInstance().trackHpCardClick(item.getModelId(), "");
        }

        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewHelper.openNativeUrl((Activity) partsLayout.getContext(), linkUrl);
        }
    }

    /**
     * 播单点击
     */
    private void onPlaySetClick(BroadcastDataBean broadcastDataBean, HomePageBean item, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        String linkUrl = broadcastDataBean.getLinkUrl();
        AppContext.getInstance().setPlaylistTitle(item.getModelCardId());
        AppContext.getInstance().setCurrentUserId(item.getModelId());
        AppContext.getInstance().setPlayerId(item.getExtraId());
        AppContext.getInstance().addModelExtra(item.getModelId(), item.getExtraId());

        // 添加首页卡片点击埋点
        if (item.isFixModel()) {
            try {
                EventTracker.getInstance().trackHpPlaylist(broadcastDataBean.getBroadcastId());
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            try {
                EventTracker.getInstance().trackHpCardClick(item.getModelId(), "");
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Opens the broadcast link from playSetLayout's context, which must be an Activity for the
        // cast to hold.
        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewHelper.openNativeUrl((Activity) playSetLayout.getContext(), linkUrl);
        }
    }

    /**
     * 整个item 点击
     */
    private void onCardClick(View v) {
        // A tap anywhere on the card is forwarded to the play-set area, so it runs the same
        // debounce, tracking and link navigation.
        playSetLayout.performClick();
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        // A null listener both clears the handler and marks the view as not long-clickable; each
        // of the four views is checked for null before use.
        if (rootView != null) {
            rootView.setLongClickable(onLongClickListener != null);
            rootView.setOnLongClickListener(onLongClickListener);
        }

        if (titleLayout != null) {
            titleLayout.setLongClickable(onLongClickListener != null);
            titleLayout.setOnLongClickListener(onLongClickListener);
        }

        if (playSetLayout != null) {
            playSetLayout.setLongClickable(onLongClickListener != null);
            playSetLayout.setOnLongClickListener(onLongClickListener);
        }

        if (partsLayout != null) {
            partsLayout.setLongClickable(onLongClickListener != null);
            partsLayout.setOnLongClickListener(onLongClickListener);
        }
    }

    public final void setLongClickRecursive(View view, View.OnLongClickListener onLongClickListener) {
        // Applies the listener to every descendant of view, depth first, but not to view itself;
        // input that is not a ViewGroup is ignored, and null children are skipped.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt != null) {
                    childAt.setLongClickable(onLongClickListener != null);
                    childAt.setOnLongClickListener(onLongClickListener);
                    if (childAt instanceof ViewGroup) {
                        setLongClickRecursive(childAt, onLongClickListener);
                    }
                }
            }
        }
    }

    @Override
    public String getLabel() {
        // Identifies the card by the cardId captured in the last bind, or null before any bind.
        return cardId;
    }
}
