/*
 * Binds one ranking card of up to three entries to a recycled item view and routes its taps. bind
 * resets the view, stores the card's type and ids in fields, fills rows from the first three data
 * entries and installs click lambdas that capture the bound item. Each tap handler debounces,
 * writes the card's ids into the AppContext singleton and logs a card click. It then uses the
 * stored type to either open an entry's link or start the matching full ranking screen. The
 * long-click methods let a caller attach one listener to the card's views, and getLabel exposes
 * the last bound card id.
 */
package app.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.card.LongClickProvider;
import app.common.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;
import app.router.WebViewHelper;
import app.util.ClickDebouncer;
import app.util.EventTracker;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.RankItemBean;
import com.elrelor.android.newFramework.ui.activity.ArticleRankActivity;
import com.elrelor.android.newFramework.ui.activity.ContentRankActivity;
import com.elrelor.android.newFramework.ui.activity.SpeakerRankActivity;
import com.elrelor.android.newFramework.util.GlideHelper;

import java.util.List;

public class RankViewHolder extends RecyclerView.ViewHolder implements LongClickProvider {
    public Context context;
    public ImageView headImage; // 头部背景图
    public View headBg; // 头部图片覆盖层

    public TextView nameText;//头部名字
    public RelativeLayout rankLayout1; // 第1排信息布局
    public TextView title1, subtitle1; // 第1排，标题和副标题
    public RelativeLayout rankLayout2; // 第2排信息布局
    public TextView title2, subtitle2; // 第2排，标题和副标题
    public RelativeLayout rankLayout3; // 第3排信息布局
    public TextView title3, subtitle3; // 第3排，标题和副标题

    public View viewAllView; // 点击查看全部

    public View rootView;
    public View rankListView;
    public View rankRootView;

    /**
     * Set by every bind and read by all click handlers, so a tap always uses the type of the card
     * bound last; when it is null, bind leaves the card blank and installs no new listeners.
     */
    public RankItemBean.Type itemType;

    /**
     * These hold the ids of the last bound item; getLabel returns cardId, which stays null until
     * the first bind.
     */
    public String modelCardId;//模块卡片id
    public String cardId;//卡片id


    /**
     * Looks up every child view once, so each later bind only changes content and the holder can
     * be reused for any ranking card.
     */
    public RankViewHolder(@NonNull View root) {
        super(root);
        context = root.getContext();
        headImage = root.findViewById(R.id.iv_head);
        headBg = root.findViewById(R.id.view_bg_head);
        nameText = root.findViewById(R.id.tv_name);
        rankLayout1 = root.findViewById(R.id.rl_hcs1);
        title1 = root.findViewById(R.id.tv_title1);
        subtitle1 = root.findViewById(R.id.tv_part1);
        rankLayout2 = root.findViewById(R.id.rl_hcs2);
        title2 = root.findViewById(R.id.tv_title2);
        subtitle2 = root.findViewById(R.id.tv_part2);
        rankLayout3 = root.findViewById(R.id.rl_hcs3);
        title3 = root.findViewById(R.id.tv_title3);
        subtitle3 = root.findViewById(R.id.tv_part3);
        viewAllView = root.findViewById(R.id.ll_view_all);
        rankListView = root.findViewById(R.id.cl_rank);
        rootView = root.findViewById(R.id.view_root);
        rankRootView = root.findViewById(R.id.ll_hcs);
    }

    /**
     * Binds one ranking card. The previous card's text, image and listeners are cleared first;
     * nothing more is bound when itemType is null or data is null or empty.
     */
    @SuppressLint("SetTextI18n")
    public void bind(RankItemBean item,int pos) {
        modelCardId = item.getModelCardId();
        cardId = item.getCardId();
        this.itemType = item.getItemType();
        // A recycled holder still shows the previous card, so text, rows, header image and the
        // three card-level listeners are cleared before the null checks; an empty card therefore
        // renders blank rather than stale.
        nameText.setText("");
        rankLayout1.setVisibility(View.INVISIBLE);
        rankLayout2.setVisibility(View.INVISIBLE);
        rankLayout3.setVisibility(View.INVISIBLE);
        headImage.setImageDrawable(null);
        viewAllView.setOnClickListener(null);
        headBg.setOnClickListener(null);
        rankListView.setOnClickListener(null);
        if (itemType != null) { // 排行棒信息不为空
            List<RankItemBean.DataBean> data = item.getData();
            if (data != null && data.size() > 0) {
                // pos is compared with the last index of this card's own data list; with three
                // entries, pos 0 gets a 10dp start margin, pos 1 no margin and pos 2 or more a
                // 10dp end margin. With a single entry, pos 0 already meets this first test and
                // gets the end margin.
                if (pos >= data.size() - 1) { // 最后一个,
                    // Each branch sets both margins, so a margin left by the position previously
                    // bound to this holder is always overwritten.
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
                    params.setMarginEnd(ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_10));
                    params.setMarginStart(0);
                    rootView.setLayoutParams(params);
                } else if (pos == 0) {// 第一个item
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
                    params.setMarginStart(ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_10));
                    params.setMarginEnd(0);
                    rootView.setLayoutParams(params);
                } else { // 中间item
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
                    params.setMarginStart(0);
                    params.setMarginEnd(0);
                    rootView.setLayoutParams(params);
                }
                nameText.setText(item.getModelName());

                int dataSize = data.size();
                if (dataSize == 0) {
                    rankLayout1.setVisibility(View.INVISIBLE);
                    rankLayout2.setVisibility(View.INVISIBLE);
                    rankLayout3.setVisibility(View.INVISIBLE);
                } else {
                    rankLayout1.setVisibility(View.VISIBLE);
                    RankItemBean.DataBean bean1 = data.get(0);
                    title1.setText(bean1.getTitle());
                    subtitle1.setText(bean1.getSubtitle());
                    // The lambda captures this bind's item and first entry; a later bind with at
                    // least one entry replaces it.
                    rankLayout1.setOnClickListener(v -> onItem1Click(item, bean1, v));
                }

                // With two entries, rows one and two are filled and row three stays INVISIBLE,
                // which keeps its space, so cards with fewer than three entries keep the height of
                // full ones.
                if (dataSize <= 1) {
                    rankLayout2.setVisibility(View.INVISIBLE);
                    rankLayout3.setVisibility(View.INVISIBLE);
                } else {

                    rankLayout2.setVisibility(View.VISIBLE);
                    RankItemBean.DataBean bean2 = data.get(1);
                    title2.setText(bean2.getTitle());
                    subtitle2.setText(bean2.getSubtitle());
                    rankLayout2.setOnClickListener(v -> onItem2Click(item, bean2, v));
                }

                // Entries past index 2 are not shown; with five entries only the first three rows
                // are filled.
                if (dataSize <= 2) {
                    rankLayout3.setVisibility(View.INVISIBLE);
                } else {
                    rankLayout3.setVisibility(View.VISIBLE);
                    RankItemBean.DataBean bean3 = data.get(2);
                    title3.setText(bean3.getTitle());
                    subtitle3.setText(bean3.getSubtitle());
                    rankLayout3.setOnClickListener(v -> onItem3Click(item, bean3, v));
                }

                // The placeholder colour fills the header while the image loads, and centerCrop
                // scales the image to cover the whole view.
                GlideHelper.displayDrawable(context, headImage, item.getBgImg(), new RequestOptions()
                        .dontAnimate().centerCrop()
                        .placeholder(R.color.color_bg_EDEDED));

                // These three card-level listeners are installed only once the data is known to be
                // non-empty, matching the clears at the top of bind.
                viewAllView.setOnClickListener(v -> onViewAllClick(item, v));
                headBg.setOnClickListener(v -> onHeadBgClick(item, v));
                rankListView.setOnClickListener(v -> onRootClick(item, v));
            }
        }
    }


    /**
     * Handles a tap on the first row. The shared AppContext fields and the card-click event are
     * written before the context check, so they are recorded even when the activity is already
     * destroyed; a tap inside the debounce window does nothing at all.
     */
    private void onItem1Click(RankItemBean item, RankItemBean.DataBean bean, View view) {
        if (ClickDebouncer.isFastClick()) return;
        AppContext.getInstance().setCurrentUserId(item.getModelId());
        AppContext.getInstance().setPlaylistTitle(item.getModelCardId());
        AppContext.getInstance().setPlayerId("");
        AppContext.getInstance().getClickedCardIds().add(item.getModelCardId());
        EventTracker.getInstance().trackHpCardClick(item.getModelId(), item.getCardId());
        try {
            // The context comes from the item view and is cast to Activity; any exception here,
            // including a failed cast, is caught below and only printed, so the tap then does
            // nothing further.
            if (null != context && !((Activity) context).isDestroyed()) {
                String linkUrl = bean.getLinkUrl();
                // Each of the three known types logs a list-content click with its own label; any
                // other type logs nothing more but still opens the link.
                if (RankItemBean.Type.TypeContent == itemType) {
                    EventTracker.getInstance().trackHpListConClick(bean.getId(), "content");
                    AppContext.getInstance().addModelExtra(item.getModelId(), "");
                } else if (RankItemBean.Type.TypeArticle == itemType) {
                    EventTracker.getInstance().trackHpListConClick(bean.getId(), "article");
                    AppContext.getInstance().addModelExtra(item.getModelId(), "");
                } else if (RankItemBean.Type.TypeAuthor == itemType) {
                    try {
                        if (null != context && !((Activity) context).isDestroyed()) {
                            EventTracker.getInstance().trackHpListConClick(bean.getId(), "author");
                            AppContext.getInstance().addModelExtra(item.getModelId(), "");
                        } else {
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // A null or empty link ends the tap after tracking, without navigation.
                if (!TextUtils.isEmpty(linkUrl)) {
                    WebViewHelper.openNativeUrl((Activity) context, linkUrl);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same flow as the first-row handler, applied to the second row's entry.
     */
    private void onItem2Click(RankItemBean item, RankItemBean.DataBean bean, View view) {
        if (ClickDebouncer.isFastClick()) return;
        AppContext.getInstance().setCurrentUserId(item.getModelId());
        AppContext.getInstance().setPlaylistTitle(item.getModelCardId());
        AppContext.getInstance().setPlayerId("");
        AppContext.getInstance().getClickedCardIds().add(item.getModelCardId());
        EventTracker.getInstance().trackHpCardClick(item.getModelId(), item.getCardId());
        try {
            if (null != context && !((Activity) context).isDestroyed()) {
                String linkUrl = bean.getLinkUrl();
                if (RankItemBean.Type.TypeContent == itemType) {
                    EventTracker.getInstance().trackHpListConClick(bean.getId(), "content");
                    AppContext.getInstance().addModelExtra(item.getModelId(), "");
                } else if (RankItemBean.Type.TypeArticle == itemType) {
                    EventTracker.getInstance().trackHpListConClick(bean.getId(), "article");
                    AppContext.getInstance().addModelExtra(item.getModelId(), "");
                } else if (RankItemBean.Type.TypeAuthor == itemType) {
                    try {
                        EventTracker.getInstance().trackHpListConClick(bean.getId(), "author");
                        AppContext.getInstance().addModelExtra(item.getModelId(), "");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(linkUrl)) {
                    WebViewHelper.openNativeUrl((Activity) context, linkUrl);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same flow as the first-row handler, applied to the third row's entry.
     */
    private void onItem3Click(RankItemBean item, RankItemBean.DataBean bean, View view) {
        if (ClickDebouncer.isFastClick()) return;
        AppContext.getInstance().setCurrentUserId(item.getModelId());
        AppContext.getInstance().setPlaylistTitle(item.getModelCardId());
        AppContext.getInstance().setPlayerId("");
        AppContext.getInstance().getClickedCardIds().add(item.getModelCardId());
        EventTracker.getInstance().trackHpCardClick(item.getModelId(), item.getCardId());
        try {
            if (null != context && !((Activity) context).isDestroyed()) {
                String linkUrl = bean.getLinkUrl();
                if (RankItemBean.Type.TypeContent == itemType) {
                    EventTracker.getInstance().trackHpListConClick(bean.getId(), "content");
                    AppContext.getInstance().addModelExtra(item.getModelId(), "");
                } else if (RankItemBean.Type.TypeArticle == itemType) {
                    EventTracker.getInstance().trackHpListConClick(bean.getId(), "article");
                    AppContext.getInstance().addModelExtra(item.getModelId(), "");
                } else if (RankItemBean.Type.TypeAuthor == itemType) {
                    try {
                        EventTracker.getInstance().trackHpListConClick(bean.getId(), "author");
                        AppContext.getInstance().addModelExtra(item.getModelId(), "");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(linkUrl)) {
                    WebViewHelper.openNativeUrl((Activity) context, linkUrl);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles the view-all tap: after the shared state and card-click event it starts the full
     * ranking screen for the stored type, passing the card's model name, and logs a list-all click
     * with the type label.
     */
    private void onViewAllClick(RankItemBean item, View view) {
        if (ClickDebouncer.isFastClick()) return;
        AppContext.getInstance().setCurrentUserId(item.getModelId());
        AppContext.getInstance().setPlaylistTitle(item.getModelCardId());
        AppContext.getInstance().setPlayerId("");
        AppContext.getInstance().getClickedCardIds().add(item.getModelCardId());
        EventTracker.getInstance().trackHpCardClick(item.getModelId(), item.getCardId());
        try {
            if (null != context && !((Activity) context).isDestroyed()) {
                // Only the three known types navigate; for any other type the tap records the
                // shared state and card click but opens nothing.
                if (RankItemBean.Type.TypeContent == itemType) {
                    ContentRankActivity.start(context, "content", item.getModelName());
                    EventTracker.getInstance().trackHpListAllClick("content");
                    AppContext.getInstance().addModelExtra(item.getModelId(), "");
                } else if (RankItemBean.Type.TypeArticle == itemType) {
                    ArticleRankActivity.startRankActivity(context, "article", item.getModelName());
                    EventTracker.getInstance().trackHpListAllClick("article");
                    AppContext.getInstance().addModelExtra(item.getModelId(), "");
                } else if (RankItemBean.Type.TypeAuthor == itemType) {
                    try {
                        SpeakerRankActivity.start(context, item.getModelName());
                        EventTracker.getInstance().trackHpListAllClick("author");
                        AppContext.getInstance().addModelExtra(item.getModelId(), "");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } // 查看全部列表
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Tap on the header background; it behaves exactly as the view-all tap.
     */
    private void onHeadBgClick(RankItemBean item, View view) {
        if (ClickDebouncer.isFastClick()) return;
        AppContext.getInstance().setCurrentUserId(item.getModelId());
        AppContext.getInstance().setPlaylistTitle(item.getModelCardId());
        AppContext.getInstance().setPlayerId("");
        AppContext.getInstance().getClickedCardIds().add(item.getModelCardId());
        EventTracker.getInstance().trackHpCardClick(item.getModelId(), item.getCardId());
        try {
            if (null != context && !((Activity) context).isDestroyed()) {
                if (RankItemBean.Type.TypeContent == itemType) {
                    ContentRankActivity.start(context, "content", item.getModelName());
                    EventTracker.getInstance().trackHpListAllClick("content");
                    AppContext.getInstance().addModelExtra(item.getModelId(), "");
                } else if (RankItemBean.Type.TypeArticle == itemType) {
                    ArticleRankActivity.startRankActivity(context, "article", item.getModelName());
                    EventTracker.getInstance().trackHpListAllClick("article");
                    AppContext.getInstance().addModelExtra(item.getModelId(), "");
                } else if (RankItemBean.Type.TypeAuthor == itemType) {
                    try {
                        SpeakerRankActivity.start(context, item.getModelName());
                        EventTracker.getInstance().trackHpListAllClick("author");
                        AppContext.getInstance().addModelExtra(item.getModelId(), "");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } // 查看全部列表
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Tap on the rank list area; it also behaves exactly as the view-all tap.
     */
    private void onRootClick(RankItemBean item, View view) {
        if (ClickDebouncer.isFastClick()) return;
        AppContext.getInstance().setCurrentUserId(item.getModelId());
        AppContext.getInstance().setPlaylistTitle(item.getModelCardId());
        AppContext.getInstance().setPlayerId("");
        AppContext.getInstance().getClickedCardIds().add(item.getModelCardId());
        EventTracker.getInstance().trackHpCardClick(item.getModelId(), item.getCardId());
        try {
            if (null != context && !((Activity) context).isDestroyed()) {
                if (RankItemBean.Type.TypeContent == itemType) {
                    ContentRankActivity.start(context, "content", item.getModelName());
                    EventTracker.getInstance().trackHpListAllClick("content");
                    AppContext.getInstance().addModelExtra(item.getModelId(), "");
                } else if (RankItemBean.Type.TypeArticle == itemType) {
                    ArticleRankActivity.startRankActivity(context, "article", item.getModelName());
                    EventTracker.getInstance().trackHpListAllClick("article");
                    AppContext.getInstance().addModelExtra(item.getModelId(), "");
                } else if (RankItemBean.Type.TypeAuthor == itemType) {
                    try {
                        SpeakerRankActivity.start(context, item.getModelName());
                        EventTracker.getInstance().trackHpListAllClick("author");
                        AppContext.getInstance().addModelExtra(item.getModelId(), "");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } // 查看全部列表
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Walks the view tree depth-first and gives every descendant of root the listener, but not
     * root itself; a null listener also marks each descendant as not long-clickable. A root that
     * is not a ViewGroup is left untouched.
     */
    public final void setLongClickListenerRecursive(View root, View.OnLongClickListener listener) {
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            int cnts = group.getChildCount();
            for (int i = 0; i < cnts; i++) {
                View child = group.getChildAt(i);
                if (child != null) {
                    child.setLongClickable(null != listener);
                    child.setOnLongClickListener(listener);
                    if (child instanceof ViewGroup) {
                        setLongClickListenerRecursive(child, listener);
                    }
                }
            }
        }
    }

    /**
     * Applies one listener to six card views found in the constructor, null-checking each since
     * findViewById returns null for an id the layout lacks; passing null clears the listener and
     * turns long-clicks off on all six.
     */
    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        if (null != rootView) {
            rootView.setLongClickable(l != null);
            rootView.setOnLongClickListener(l);
        }
        if (null != rankListView) {
            rankListView.setLongClickable(l != null);
            rankListView.setOnLongClickListener(l);
        }
        if (null != headImage) {
            headImage.setLongClickable(l != null);
            headImage.setOnLongClickListener(l);
        }
        if (null != rankLayout1) {
            rankLayout1.setLongClickable(l != null);
            rankLayout1.setOnLongClickListener(l);
        }
        if (null != rankLayout2) {
            rankLayout2.setLongClickable(l != null);
            rankLayout2.setOnLongClickListener(l);
        }
        if (null != rankLayout3) {
            rankLayout3.setLongClickable(l != null);
            rankLayout3.setOnLongClickListener(l);
        }
    }

    /**
     * Returns the card id from the last bind, or null before any bind.
     */
    @Override
    public String getLabel() {
        return cardId;
    }
}
