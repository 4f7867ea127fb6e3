/*
 * Binds one home-page module that stacks several book cards in a LinearLayout, reusing the child
 * views between binds by trimming or inflating them to match the content list. For each card it
 * loads the cover with Glide, fills in the text, and picks either a video or a podcast icon. The
 * card's label then decides which price, bought, promotion and VIP views are shown. A tap stores
 * the module ids in AppContext, tracks the click, and opens either the card's link or the book
 * detail page. When long press is enabled, it posts an unlike event on RxBus built from two
 * positions and cardId. As a LongClickProvider, the holder exposes cardId as its label and applies
 * long-press listeners to its containers.
 */
package app.home;

import app.card.LongClickProvider;
import app.router.WebViewHelper;
import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.AppPrefs;
import app.user.UserSession;
import app.common.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.model.bean.SingleContentBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import io.galvafen.library.rx.bus.RxBus;

import java.util.List;

/**
 * Item View Holder
 * 加入“长按取消喜欢”功能（cardLabel = cardId）
 */
public class MultiContentViewHolder extends RecyclerView.ViewHolder implements LongClickProvider {

    /**
     * Used for inflating, for Glide and for launches. openUrl and onContentClick cast it to
     * Activity.
     */
    public Context context;

    public View rootView;
    public LinearLayout contentLayout;
    public TextView titleView;
    /**
     * The 5dp spacing in pixels, used as the bottom margin for every module except "big" ones.
     */
    public int cardSpacing;

    /** 页面位置（用于长按事件） */
    public int position;

    /** 是否启用长按 */
    public boolean longClickEnabled = false;
    /** 卡片唯一标识（长按取消喜欢时使用） */
    public String cardId;
    /** 卡片模型标识 */
    public String modelCardId;

    /**
     * Looks up the container views and resolves the spacing once, so each bind reuses them.
     */
    public MultiContentViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView.findViewById(R.id.root_view);
        contentLayout = itemView.findViewById(R.id.ll_content);
        titleView = itemView.findViewById(R.id.tv_title);
        cardSpacing = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_5);
    }

    /**
     * Applies the margin and title from the module settings, then resizes the child list and binds
     * each card. Long press and click listeners are set per card on each bind.
     */
    @SuppressLint("SetTextI18n")
    public void bind(HomePageBean bean, int position) {
        final String modelName = bean.getModelName();
        final String fontSize = bean.getFontSize();
        // Stored for later use, but in this class only cardId is read back, by the long-press
        // handler and getLabel.
        this.modelCardId = bean.getModelCardId();
        this.cardId = bean.getCardId();
        ViewGroup.MarginLayoutParams lp =
                (RecyclerView.LayoutParams) rootView.getLayoutParams();
        // Margin changes are skipped when the root view has no layout params.
        if (lp != null) {
            // A "big" module drops the bottom margin and always hides the title. Other modules get
            // the 5dp spacing and show the title only when modelName is non-empty.
            if (TextUtils.equals("big", fontSize)) {
                lp.bottomMargin = 0;
            } else {
                lp.bottomMargin = cardSpacing;
            }
            rootView.setLayoutParams(lp);
        }

        if (!TextUtils.equals("big", fontSize)) {
            if (TextUtils.isEmpty(modelName)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(modelName);
                titleView.setVisibility(View.VISIBLE);
            }
        }else{
            titleView.setVisibility(View.GONE);
        }

        List<SingleContentBean> contentList = bean.getmContentList();
        if(contentList != null && !contentList.isEmpty()){
            //复用布局
            int count = contentLayout.getChildCount();
            int listSize = contentList.size();
            if (count > listSize) {
                while (count > listSize) {
                    //从末尾移除多余的布局
                    int temp = count - 1;
                    if (temp >= 0) {
                        contentLayout.removeViewAt(temp);
                        count = contentLayout.getChildCount();
                    }
                }
            }else{
                for (int i = 0; i <listSize - count ; i++) {
                    // Inflated without a parent, so addView gives the child default LinearLayout
                    // params.
                    View childView = View.inflate(context, R.layout.item_home_multi_content_sub, null);
                    contentLayout.addView(childView);
                }
            }

            // Now equal to listSize, so contentList.get(i) below stays within range.
            int childCount = contentLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final SingleContentBean singleContentBean = contentList.get(i);
                View childAt = contentLayout.getChildAt(i);
                View layout = childAt.findViewById(R.id.book_layout);
                ImageView bookCover = childAt.findViewById(R.id.book_cover);
                TextView bookAuthor = childAt.findViewById(R.id.book_author);
                TextView bookTitle = childAt.findViewById(R.id.book_title);
                TextView bookSubTitle = childAt.findViewById(R.id.book_subtitle);
                TextView bookSalePrice = childAt.findViewById(R.id.book_price);
                TextView bookOriPrice = childAt.findViewById(R.id.complete_price);
                ImageView bookVideoIcon = childAt.findViewById(R.id.book_video_icon);
                ImageView bookPodcastIcon = childAt.findViewById(R.id.pod_cast_icon);
                //已购买标识
                TextView mBookHasBuy = childAt.findViewById(R.id.book_hasbuy);
                //标签
                TextView mBookPromotion = childAt.findViewById(R.id.book_promotionDesc);
                //购买逻辑关联的label
                TextView mBookLayout = childAt.findViewById(R.id.book_laoyout);

                //设置价格划线
                bookOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                // Shows a placeholder color while loading. dontAnimate skips Glide's transition,
                // so a reused view swaps its image without a fade.
                GlideHelper.displayDrawable(context, bookCover, singleContentBean.getImage(),
                        new RequestOptions().dontAnimate().centerCrop().placeholder(
                                R.color.color_bg_EDEDED
                        ));
                bookAuthor.setText(singleContentBean.getAuthor());
                bookTitle.setText(singleContentBean.getTitle());
                bookSubTitle.setText(singleContentBean.getSubtitle());
                // These plain price texts have no "¥" prefix. Most label cases below overwrite
                // them or hide the view.
                bookSalePrice.setText(singleContentBean.getSalePrice());
                bookOriPrice.setText(singleContentBean.getOriginPirce());
                //设置video icon
                String type = singleContentBean.getMediaType();
                // A podcast check on the content id comes first. Podcast items show only the
                // podcast icon; other items show the video icon only when mediaType is "video".
                if (!AppContext.getInstance().isPodcastContent(singleContentBean.getContentId())) {
                    if (TextUtils.equals("audio", type)) {
                        bookVideoIcon.setVisibility(View.GONE);
                    } else if (TextUtils.equals("video", type)) {
                        bookVideoIcon.setVisibility(View.VISIBLE);
                    } else {
                        bookVideoIcon.setVisibility(View.GONE);
                    }
                    bookPodcastIcon.setVisibility(View.GONE);
                } else {
                    bookVideoIcon.setVisibility(View.GONE);
                    bookPodcastIcon.setVisibility(View.VISIBLE);
                }
                //根据售价和原价是否有折扣
                boolean hasDiscount = !TextUtils.equals(singleContentBean.getSalePrice(),
                        singleContentBean.getOriginPirce())
                        && !TextUtils.isEmpty(singleContentBean.getOriginPirce());

                //独立处理Label
                String label = singleContentBean.getLabel();
                // Cleared before the switch because only "vip_free_n" sets a listener. Otherwise a
                // reused card could keep a click target from an earlier item.
                mBookLayout.setOnClickListener(null);
                // Every case sets the visibility of all five price-related views. This matters
                // because child views are reused; any view left untouched would keep its state
                // from a previous card.
                switch (label) {
                    // Shows the trial text and the struck-through original price, and hides the
                    // sale price.
                    case "limit_free":
                        //限免试读
                        mBookHasBuy.setText(ResourceUtils.getString(R.string.text_limit_free_trail));
                        bookOriPrice.setText("¥" + singleContentBean.getOriginPirce());
                        bookSalePrice.setVisibility(View.GONE);
                        mBookLayout.setVisibility(View.GONE);
                        mBookPromotion.setVisibility(View.GONE);
                        mBookHasBuy.setVisibility(View.VISIBLE);
                        bookOriPrice.setVisibility(View.VISIBLE);
                        break;
                    // Only the bought text stays visible; both prices are hidden.
                    case "purchased":
                        //已购
                        mBookHasBuy.setText(ResourceUtils.getString(R.string.text_bought));
                        bookSalePrice.setVisibility(View.GONE);
                        mBookLayout.setVisibility(View.GONE);
                        bookOriPrice.setVisibility(View.GONE);
                        mBookPromotion.setVisibility(View.GONE);
                        mBookHasBuy.setVisibility(View.VISIBLE);
                        break;
                    // Shows both prices. The promotion view stays visible even without label text,
                    // and it is set to "" so that old text is cleared.
                    case "discount":
                        //折扣
                        bookSalePrice.setText("¥" + singleContentBean.getSalePrice());
                        bookOriPrice.setText("¥" + singleContentBean.getOriginPirce());
                        mBookHasBuy.setVisibility(View.GONE);
                        mBookLayout.setVisibility(View.GONE);
                        bookSalePrice.setVisibility(View.VISIBLE);
                        bookOriPrice.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(singleContentBean.getLabelTxt())) {
                            mBookPromotion.setVisibility(View.VISIBLE);
                            mBookPromotion.setText(singleContentBean.getLabelTxt());
                        } else {
                            mBookPromotion.setVisibility(View.VISIBLE);
                            mBookPromotion.setText("");
                        }
                        break;
                    // Shows only the sale view, holding the free-content string.
                    case "free":
                        //免费
                        bookSalePrice.setText(ResourceUtils.getString(R.string.free_content));
                        bookSalePrice.setVisibility(View.VISIBLE);
                        mBookHasBuy.setVisibility(View.GONE);
                        mBookLayout.setVisibility(View.GONE);
                        bookOriPrice.setVisibility(View.GONE);
                        mBookPromotion.setVisibility(View.GONE);
                        break;
                    // For example, a sale price of "9.9" with an original of "19.9" shows "¥9.9"
                    // and a struck-through "¥19.9". When the prices are equal or the original is
                    // empty, only "¥" plus the original price is shown.
                    case "normal":
                        //正常价格
                        if (hasDiscount) {
                            bookSalePrice.setText("¥" + singleContentBean.getSalePrice());
                            bookOriPrice.setText("¥" + singleContentBean.getOriginPirce());
                        } else {
                            bookSalePrice.setText("¥" + singleContentBean.getOriginPirce());
                        }
                        mBookHasBuy.setVisibility(View.GONE);
                        mBookLayout.setVisibility(View.GONE);
                        bookOriPrice.setVisibility(hasDiscount ? View.VISIBLE : View.GONE);
                        mBookPromotion.setVisibility(View.GONE);
                        bookSalePrice.setVisibility(View.VISIBLE);
                        break;
                    // Shows only the VIP string in the sale price view.
                    case "vip_only":
                        //VIP文章
                        bookSalePrice.setText(ResourceUtils.getString(R.string.txt_vip_bramevio_union));
                        mBookHasBuy.setVisibility(View.GONE);
                        mBookLayout.setVisibility(View.GONE);
                        bookOriPrice.setVisibility(View.GONE);
                        mBookPromotion.setVisibility(View.GONE);
                        bookSalePrice.setVisibility(View.VISIBLE);
                        break;
                    // Same layout as limit_free, but with the VIP free tip as the bought text.
                    case "trial_free":
                        //VIP 非VIP免费试读的
                        mBookHasBuy.setText(ResourceUtils.getString(R.string.text_vip_free_tip));
                        bookOriPrice.setText("¥" + singleContentBean.getOriginPirce());
                        bookSalePrice.setVisibility(View.GONE);
                        mBookLayout.setVisibility(View.GONE);
                        mBookPromotion.setVisibility(View.GONE);
                        mBookHasBuy.setVisibility(View.VISIBLE);
                        bookOriPrice.setVisibility(View.VISIBLE);
                        break;
                    // Equal prices show one price and clear the struck view; different prices show
                    // both. The VIP tip view stays visible and opens a URL when tapped.
                    case "vip_free_n":
                        //VIP以内免费
                        if(TextUtils.equals(singleContentBean.getSalePrice(),
                                singleContentBean.getOriginPirce())) {
                            bookOriPrice.setText("");
                            bookSalePrice.setText("¥" + singleContentBean.getOriginPirce());
                            bookSalePrice.setVisibility(View.VISIBLE);
                            bookOriPrice.setVisibility(View.GONE);
                        }else{
                            bookSalePrice.setText("¥" + singleContentBean.getSalePrice());
                            bookOriPrice.setText("¥" + singleContentBean.getOriginPirce());
                            bookSalePrice.setVisibility(View.VISIBLE);
                            bookOriPrice.setVisibility(View.VISIBLE);
                        }
                        mBookLayout.setText(ResourceUtils.getString(R.string.text_vip_free_tip));
                        // Read once at bind time and captured by the lambda, so a later change to
                        // the preference is seen only after the next bind.
                        String vipTrialUrl = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
                        mBookLayout.setOnClickListener(v -> {
                            openUrl(vipTrialUrl, v);
                        });
                        mBookHasBuy.setVisibility(View.GONE);
                        mBookPromotion.setVisibility(View.GONE);
                        mBookLayout.setVisibility(View.VISIBLE);
                        break;
                    // Same layout as trial_free.
                    case "vip_free_y":
                        //VIP已免费
                        mBookHasBuy.setText(ResourceUtils.getString(R.string.text_vip_free_tip));
                        bookOriPrice.setText("¥" + singleContentBean.getOriginPirce());
                        bookSalePrice.setVisibility(View.GONE);
                        mBookLayout.setVisibility(View.GONE);
                        mBookPromotion.setVisibility(View.GONE);
                        mBookHasBuy.setVisibility(View.VISIBLE);
                        bookOriPrice.setVisibility(View.VISIBLE);
                        break;
                    // Any other label is handled exactly like "normal".
                    default:
                        //默认
                        if (hasDiscount) {
                            bookSalePrice.setText("¥" + singleContentBean.getSalePrice());
                            bookOriPrice.setText("¥" + singleContentBean.getOriginPirce());
                        } else {
                            bookSalePrice.setText("¥" + singleContentBean.getOriginPirce());
                        }
                        mBookHasBuy.setVisibility(View.GONE);
                        mBookLayout.setVisibility(View.GONE);
                        bookOriPrice.setVisibility(hasDiscount ? View.VISIBLE : View.GONE);
                        mBookPromotion.setVisibility(View.GONE);
                        bookSalePrice.setVisibility(View.VISIBLE);
                        break;
                }
                // Uses longClickEnabled as it stands at bind time, so setLongClickEnabled only
                // affects cards bound after the call.
                layout.setLongClickable(longClickEnabled);
                if (longClickEnabled) {
                    // Passes bind's position argument; onLongClickUnlike also appends the page
                    // position field.
                    layout.setOnLongClickListener(v -> onLongClickUnlike(position, v));
                } else {
                    layout.setOnLongClickListener(null);
                }
                // The lambda captures this card and its module, so each child opens its own
                // content.
                layout.setOnClickListener(view -> onContentClick(bean, singleContentBean, view));
            }
        }else{
            // A null or empty list removes all cards, so the module shows no leftover children.
            if(contentLayout.getChildCount() > 0) {
                contentLayout.removeAllViews();
            }
        }
    }

    /**
     * 打开链接
     */
    private void openUrl(String url, View view) {
        // Ignores rapid repeat taps. Any exception from the cast or from opening the URL is
        // printed and swallowed.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        try {
            WebViewHelper.openNativeUrl((Activity) context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 长按取消喜欢
     */
    private boolean onLongClickUnlike(int position, View view) {
        // Consumes the long press (returns true) only when the user is logged in and cardId is
        // neither empty nor "0". For example, position 3, page position 1 and cardId "88" send the
        // string "3/1/88" under the tag "event_home_upload_unlike".
        boolean b = UserSession.isLoggedIn();
        if (b) {
            if (TextUtils.isEmpty(cardId) || "0".equals(cardId)) {
                //NO CardId
            } else {
                //Send Event
                RxBus.getDefault().send(
                    position + "/" + this.position + "/" + cardId,
                    "event_home_upload_unlike");
                return true;
            }
        }
        return false;
    }

    /**
     * Debounced. The AppContext values are written before navigation, so the opened screen can
     * read them.
     */
    private void onContentClick(HomePageBean bean, SingleContentBean singleContentBean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        AppContext.getInstance().setPlaylistTitle(bean.getModelCardId());
        AppContext.getInstance().setCurrentUserId(bean.getModelId());
        AppContext.getInstance().setPlayerId(bean.getExtraId());
        AppContext.getInstance().addModelExtra(bean.getModelId(), bean.getExtraId());

        //埋点
        EventTracker.getInstance().trackHpCardClick(bean.getModelId(),bean.getCardId());
        // A non-empty link URL takes priority; otherwise the book detail page opens with an empty
        // source.
        if (!TextUtils.isEmpty(singleContentBean.getLinkUrl())) {
            WebViewHelper.openNativeUrl((Activity) context, singleContentBean.getLinkUrl());
        } else {
            //跳转到书籍详情
            ClassBookActivity.startWithSource(context, singleContentBean.getContentId(),
                    "");
        }
    }

    /**
     * 递归设置长按
     */
    public final void setLongClickRecursive(View root, @Nullable View.OnLongClickListener listener) {
        // Applies the listener to every descendant but not to the root itself. Passing null also
        // turns off long-clickability on each descendant.
        if (root instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) root;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = viewGroup.getChildAt(i);
                if (child == null) continue;

                // 让所有地方都可响应长按
                child.setLongClickable(listener != null);
                child.setOnLongClickListener(listener);

                if (child instanceof ViewGroup) {
                    // 继续递归
                    setLongClickRecursive(child, listener);
                }
            }
        }
    }

    @Override
    public void setOnLongClickListener(@Nullable View.OnLongClickListener l) {
        // 为根容器和内容容器都设置/清除长按
        if (rootView != null) {
            // A null listener also marks both containers as not long-clickable.
            rootView.setLongClickable(l != null);
            rootView.setOnLongClickListener(l);
        }
        if (contentLayout != null) {
            contentLayout.setLongClickable(l != null);
            contentLayout.setOnLongClickListener(l);
        }
    }

    @Override
    @Nullable
    public String getLabel() {
        // The label is cardId, the same value that goes into the unlike event.
        return cardId;
    }

    public boolean isLongClickEnabled() {
        return longClickEnabled;
    }

    /**
     * Takes effect at the next bind, because the per-card listeners are set there.
     */
    public void setLongClickEnabled(boolean enabled) {
        this.longClickEnabled = enabled;
    }


    public int getPagePosition() {
        return position;
    }

    /**
     * Stores the page position that becomes the middle part of the unlike event string.
     */
    public void setPagePosition(int position) {
        this.position = position;
    }
}
