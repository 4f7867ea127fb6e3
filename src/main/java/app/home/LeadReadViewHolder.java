/*
 * Renders the home "lead read" card from the first LeadReadBean: a title in a server-given color,
 * a subtitle, light and dark background colors passed to the gold layout, the referrer's avatar
 * and name, and the edit date. When the list is null or empty, bindData clears the text, shows the
 * default avatar and removes the click listeners. The avatar, the gold layout and the root share
 * one click flow: debounce, track the read id, write the page's model ids into AppContext, then
 * open the link. Long presses are wired only to rootView and goldLayout.
 */
package app.home;

import app.common.EmptyUtils;

import app.router.WebViewHelper;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.card.LongClickProvider;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.model.bean.LeadReadBean;
import com.elrelor.android.newFramework.model.bean.ReferrerBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.skinviews.SkinnalbeGoldLinearLayout;

import java.util.List;

/**
 * 首页卡片 Lead Read（引领阅读）。
 */
@SuppressLint("NonConstantResourceId")
public class LeadReadViewHolder extends RecyclerView.ViewHolder implements LongClickProvider {
    /**
     * Fallbacks for the two background colors: LIGHT_COLOR replaces an unparsable bgColor and
     * DARK_COLOR replaces an unparsable blackBgColor.
     */
    public static final int DARK_COLOR = Color.parseColor("#313537");
    public static final int LIGHT_COLOR = Color.parseColor("#EAECED");

    // --- Data Fields ---
    public String modelCardId;
    /**
     * Returned by getLabel. It is set even when the bean list is empty, so the label still names
     * the bound card.
     */
    public String cardId;

    // --- UI Components ---
    public View rootView;
    public SkinnalbeGoldLinearLayout goldLayout;
    public ImageView avatarView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView authorView;
    public TextView editTimeView;
    /**
     * Fallback title color, used when the bean's title color cannot be parsed.
     */
    public final int defaultTextColor;
    public Context context;


    public LeadReadViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();

        // Initialize all view components
        rootView = itemView.findViewById(R.id.root_view);
        goldLayout = itemView.findViewById(R.id.view);
        avatarView = itemView.findViewById(R.id.img);
        titleView = itemView.findViewById(R.id.tv_title);
        subtitleView = itemView.findViewById(R.id.tv_subtitle);
        authorView = itemView.findViewById(R.id.tv_author);
        editTimeView = itemView.findViewById(R.id.tv_edit_time);

        // Resolved once per holder and used as the fallback for the parsed title color below.
        defaultTextColor = app.common.ResourceUtils.getColor(R.color.color_txt_333333);
    }

    @SuppressLint("SetTextI18n")
    public void bindData(final HomePageBean obj, int position) {
        // 保存 modelCardId / cardId
        this.modelCardId = obj.getModelCardId();
        this.cardId = obj.getCardId();

        List<LeadReadBean> mLeadReadBeans = obj.getLeadReadBeans();
        // This early return keeps a recycled holder from showing the previous card's text or
        // opening its link. The ids were already stored above, so getLabel still works for an
        // empty card.
        if (mLeadReadBeans == null || mLeadReadBeans.isEmpty()) {
            titleView.setText(null);
            subtitleView.setText(null);
            authorView.setText(null);
            editTimeView.setText(null);
            avatarView.setImageResource(R.drawable.ic_default_avatar);
            avatarView.setOnClickListener(null);
            goldLayout.setOnClickListener(null);
            rootView.setOnClickListener(null);
            return;
        }

        // Only the first lead-read entry is shown, and its referrer may be null.
        final LeadReadBean beans = mLeadReadBeans.get(0);
        String mTitleColor = beans.getTitleColor();
        String mBgColor = beans.getBgColor();
        String mBlackBgColor = beans.getBlackBgColor();
        final ReferrerBean referrerBean = beans.getReferrer();

        // 颜色解析失败时使用默认颜色
        int newTitleColor = defaultTextColor;
        int newBgColor = LIGHT_COLOR;
        int newBlackBgColor = DARK_COLOR;
        // Each color is parsed in its own try, so one bad value falls back alone. For example,
        // titleColor "#FF0000" parses, bgColor "abc" throws and leaves LIGHT_COLOR, and
        // blackBgColor can still parse. Null values also throw and are caught here.
        try {
            newTitleColor = Color.parseColor(mTitleColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            newBgColor = Color.parseColor(mBgColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            newBlackBgColor = Color.parseColor(mBlackBgColor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 设置标题
        this.titleView.setText(beans.getTitle());
        // Applied after the parse attempt, so the color is either the parsed value or
        // defaultTextColor.
        this.titleView.setTextColor(newTitleColor);
        subtitleView.setText(beans.getSubtitle());

        // 设置背景颜色
        goldLayout.setColors(newBgColor, newBlackBgColor);

        // 加载头像
        if (referrerBean == null || TextUtils.isEmpty(referrerBean.getAvatarUrl())) {
            // With no referrer, the default avatar shows and the author is cleared. With a
            // referrer but an empty avatar URL, the default avatar shows next to the referrer's
            // name.
            avatarView.setImageResource(R.drawable.ic_default_avatar);
            authorView.setText(referrerBean != null ? referrerBean.getName() : null);
        } else {
            // circleCrop runs after centerCrop, so the avatar is shown as a circle. Here the
            // placeholder is passed as a color resource id rather than as a drawable.
            GlideHelper.displayDrawable(avatarView.getContext(), avatarView, referrerBean.getAvatarUrl(),
                    new RequestOptions().dontAnimate().centerCrop().circleCrop()
                            .placeholder(R.color.color_bg_EDEDED));
            authorView.setText(referrerBean.getName());
        }

        // 设置编辑时间
        editTimeView.setText(beans.getEditDate());

        // All three listeners capture this bind's bean and page object, and the next bind replaces
        // them.
        avatarView.setOnClickListener(v -> onAvatarClick(beans, obj, v));
        goldLayout.setOnClickListener(v -> onGoldLayoutClick(beans, obj, v));
        rootView.setOnClickListener(v -> onRootClick(beans, obj, v));
    }

    // ===== 点击事件 =====

    private void onAvatarClick(LeadReadBean beans, HomePageBean obj, View v) {
        // Tracking sits in its own try, so a tracking failure does not stop the AppContext writes
        // or the navigation. The AppContext writes happen before the EmptyUtils check, so they run
        // even when that check ends the click without opening a link.
        if (ClickDebouncer.isFastClick()) return;
        try {
            EventTracker.getInstance().trackHpLeadRead(beans.getReadId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppContext.getInstance().setPlaylistTitle(obj.getModelCardId());
        AppContext.getInstance().setCurrentUserId(obj.getModelId());
        AppContext.getInstance().setPlayerId(obj.getExtraId());
        AppContext.getInstance().addModelExtra(obj.getModelId(), obj.getExtraId());

        if (EmptyUtils.isEmptyObject(beans)) {
            return;
        }
        String linkUrl = beans.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewHelper.openNativeUrl((Activity) context, linkUrl);
        }
    }

    /**
     * Same body as onAvatarClick. All three handlers must be changed together to keep every tap
     * area consistent.
     */
    private void onGoldLayoutClick(LeadReadBean beans, HomePageBean obj, View v) {
        if (ClickDebouncer.isFastClick()) return;
        try {
            EventTracker.getInstance().trackHpLeadRead(beans.getReadId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppContext.getInstance().setPlaylistTitle(obj.getModelCardId());
        AppContext.getInstance().setCurrentUserId(obj.getModelId());
        AppContext.getInstance().setPlayerId(obj.getExtraId());
        AppContext.getInstance().addModelExtra(obj.getModelId(), obj.getExtraId());

        if (EmptyUtils.isEmptyObject(beans)) {
            return;
        }
        String linkUrl = beans.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewHelper.openNativeUrl((Activity) context, linkUrl);
        }
    }

    /**
     * Handles taps on the card root with the same steps as onAvatarClick.
     */
    private void onRootClick(LeadReadBean beans, HomePageBean obj, View v) {
        if (ClickDebouncer.isFastClick()) return;
        try {
            EventTracker.getInstance().trackHpLeadRead(beans.getReadId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppContext.getInstance().setPlaylistTitle(obj.getModelCardId());
        AppContext.getInstance().setCurrentUserId(obj.getModelId());
        AppContext.getInstance().setPlayerId(obj.getExtraId());
        AppContext.getInstance().addModelExtra(obj.getModelId(), obj.getExtraId());

        if (EmptyUtils.isEmptyObject(beans)) {
            return;
        }
        String linkUrl = beans.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            WebViewHelper.openNativeUrl((Activity) context, linkUrl);
        }
    }

    // --- LongClickProvider Implementation ---

    public final void setLongClickListenerRecursive(View view, View.OnLongClickListener listener) {
        // Depth-first over the descendants only, never the passed view itself. A null listener
        // clears each descendant and makes it non-long-clickable. setOnLongClickListener below
        // does not use this helper.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child != null) {
                    // 1. 按是否有监听器设置该子 View 的长按能力
                    child.setLongClickable(listener != null);
                    // 2. 将相同的长按监听器设置给该子 View
                    child.setOnLongClickListener(listener);
                    // 3. 如果子 View 还是 ViewGroup，递归调用，确保整套 UI 全覆盖
                    if (child instanceof ViewGroup) {
                        setLongClickListenerRecursive(child, listener);
                    }
                }
            }
        }
    }

    /**
     * Sets the listener on rootView and goldLayout themselves, not on their children. Either view
     * is skipped when null, and a null listener makes both non-long-clickable.
     */
    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        // 针对根容器的触发
        if (rootView != null) {
            rootView.setLongClickable(listener != null);
            rootView.setOnLongClickListener(listener);
        }
        // 针对内容容器的触发
        if (goldLayout != null) {
            goldLayout.setLongClickable(listener != null);
            goldLayout.setOnLongClickListener(listener);
        }

    }

    /**
     * Returns the cardId stored by the latest bindData, or null before any bind.
     */
    @Override
    public String getLabel() {
        return this.cardId;
    }
}
