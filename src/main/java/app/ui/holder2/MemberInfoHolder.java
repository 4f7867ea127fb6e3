/*
 * Binds the VIP center header from a BramevioBean: avatar, nickname, VIP flag, backgrounds,
 * validity text, equity intro link and buy tip. bindData takes the logged-in path only when
 * isLogin is "1" and both user data and VIP data are present; otherwise it fills fixed defaults.
 * Every click handler is debounced. The handlers either open a link through WebViewHelper, casting
 * context to Activity, or pass memberList to equityClickListener. memberList is state shared
 * between bindData, which sets it, and the member click handlers, which read it.
 */
package app.ui.holder2;

import app.router.WebViewHelper;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.ScreenUtils2;
import app.common.ResourceUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.MemberEquityBean;
import com.elrelor.android.newFramework.model.bean.MemberStateBean;
import com.elrelor.android.newFramework.model.bean.UserDataBean;
import com.elrelor.android.newFramework.model.bean.VipDataBean;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.skinviews.SkinnableRoundRectangleView;
import com.elrelor.android.newFramework.widget.ShadowImageView;

import java.util.List;

import rx.functions.Action1;

/**
 * 新的VIP中心 ,会员信息holder
 *
 */
public class MemberInfoHolder extends RecyclerView.ViewHolder {

    public Context context;
    public View rootView;
    public ImageView backgroundView;
    public SkinnableRoundRectangleView avatarView;
    public View userLayout;
    public View nameStateLayout;
    public TextView nameView;
    public ShadowImageView memberFlagView;
    public TextView memberStateView;
    public View memberStateLayout;
    public ImageView memberIconView;

    public TextView stateTipView;
    public View nameStateContainer;
    public TextView notOpenVipView;

    public TextView tipNormalView;
    public Group normalGroup;
    public TextView tipVipView;
    public TextView equityTipView;
    public Group vipGroup;

    /**
     * Set through setOnMemberClickListener; may stay null, in which case member clicks do nothing.
     */
    public Action1<List<MemberStateBean>> equityClickListener;
    /**
     * Expiry list from the last logged-in bind; set to null on the logged-out path.
     */
    public List<MemberStateBean> memberList;

    public MemberInfoHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView.findViewById(R.id.root_view);
        backgroundView = (ImageView) itemView.findViewById(R.id.iv_bg);
        avatarView = (SkinnableRoundRectangleView) itemView.findViewById(R.id.iv_head);
        userLayout = itemView.findViewById(R.id.ll_user);
        nameStateLayout = itemView.findViewById(R.id.cl_name_state);
        nameView = (TextView) itemView.findViewById(R.id.tv_user_name);
        memberFlagView = (ShadowImageView) itemView.findViewById(R.id.iv_member_flag);
        memberStateView = (TextView) itemView.findViewById(R.id.tv_member_state);
        memberStateLayout = itemView.findViewById(R.id.ll_member_state);
        memberIconView = (ImageView) itemView.findViewById(R.id.iv_member);
        stateTipView = (TextView) itemView.findViewById(R.id.tv_state_tip);
        nameStateContainer = itemView.findViewById(R.id.ll_name_state);
        notOpenVipView = (TextView) itemView.findViewById(R.id.tv_not_open_vip);
        tipNormalView = (TextView) itemView.findViewById(R.id.tv_tip_normal);
        normalGroup = (Group) itemView.findViewById(R.id.gp_normal);
        tipVipView = (TextView) itemView.findViewById(R.id.tv_tip_vip);
        equityTipView = (TextView) itemView.findViewById(R.id.tv_equity_tip);
        vipGroup = (Group) itemView.findViewById(R.id.gp_vip);

        // The same layout-params cast rule applies: root_view must be laid out directly by the
        // outer RecyclerView.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        layoutParams.bottomMargin = ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_5);
        rootView.setLayoutParams(layoutParams);
    }


    /**
     * The AppContext writes come before the null check, so they happen even when vipData is null.
     * An empty link opens nothing and skips tracking.
     */
    private void onVipTipClick(VipDataBean vipData, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        //设置点击游经
        AppContext.getInstance().setCurrentUserId("-201");
        AppContext.getInstance().setPlayerId("");
        AppContext.getInstance().addModelExtra("-201", "");

        if (vipData == null) {
            return;
        }
        String link = vipData.getLinkUrl();
        if (!TextUtils.isEmpty(link)) {
            EventTracker.getInstance().trackPerDreClick();
            try {
                WebViewHelper.openNativeUrl((Activity) context, link);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when there is no equity intro or its link is empty.
     */
    private void onEquityIntroClick(VipDataBean vipData, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (vipData != null && vipData.getEquityIntro() != null) {
            String link = vipData.getEquityIntro().getLinkUrl();
            if (TextUtils.isEmpty(link)) {
                return;
            }
            try {
                WebViewHelper.openNativeUrl((Activity) context, link);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts from the "vip_link" pref. A vipType of "lixiangjia" switches to the "VIP_BUY_LXJ365"
     * pref. Tracking and navigation run only when the chosen link is non-empty.
     */
    private void onVipBuyClick(VipDataBean vipData, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        String vipLink = AppPrefs.getInstance().getString("vip_link");
        if (vipData != null) {
            if (TextUtils.equals("lixiangjia", vipData.getVipType())) {
                vipLink = AppPrefs.getInstance().getString("VIP_BUY_LXJ365");
            } else if (TextUtils.equals("lixiangjia", vipData.getVipType())) {
                vipLink = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
            }
        }
        if (!TextUtils.isEmpty(vipLink)) {
            EventTracker.getInstance().trackPerDreClick();
            try {
                WebViewHelper.openNativeUrl(((Activity) context), vipLink);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards the list only when it holds two or more entries and a listener is set; with zero or
     * one entry the tap is ignored.
     */
    private void onMemberStateClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (memberList != null && memberList.size() > 1) {
            if (equityClickListener != null) {
                equityClickListener.call(memberList);
            }
        }
    }

    /**
     * Same behaviour as onMemberStateClick, for taps on the member icon.
     */
    private void onMemberListClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (memberList != null && memberList.size() > 1) {
            if (equityClickListener != null) {
                equityClickListener.call(memberList);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindData(BramevioBean data, int position) {
        // normalGroup is hidden on every bind, whichever path follows.
        normalGroup.setVisibility(View.GONE);
        // Caps the state text at the screen width minus a fixed dimension. For example, a 1080 px
        // screen with the dimension resolving to 400 px gives a 680 px cap.
        memberStateView.setMaxWidth(ScreenUtils2.getScreenWidth(AppContext.getInstance()) - ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_142));
        UserDataBean userData = data.getUserData();
        VipDataBean vipData = data.getVipData();
        // All three conditions are needed; missing user or VIP data falls back to the logged-out
        // look even when isLogin is "1".
        if (TextUtils.equals("1", data.getIsLogin()) && userData != null && vipData != null) {
            memberList = vipData.getExpireList();
            if (!TextUtils.isEmpty(userData.getAvatarUrl())) {
                GlideHelper.displayDrawable(context, avatarView, userData.getAvatarUrl(),
                    new RequestOptions()
                        .dontAnimate()
                        .circleCrop()
                        .placeholder(R.drawable.ic_default_avatar),
                    new GlideHelper.DrawableViewTarget<>(avatarView));
            } else {
                // With no avatar URL the default drawable is set directly, which also replaces an
                // image left by an earlier bind.
                avatarView.setImageResource(R.drawable.ic_default_avatar);
            }

            String vipValide = vipData.getVipValide();
            if (!TextUtils.isEmpty(vipValide)) {

                // With several expiry entries, taps on the icon or the text open the list
                // callback. With one or none, the text opens the buy link and the icon is hidden.
                if (memberList != null && memberList.size() > 1) {
                    memberStateView.setText(vipValide);
                    memberIconView.setVisibility(View.VISIBLE);
                    memberIconView.setOnClickListener(v -> onMemberListClick(v));
                    memberStateView.setOnClickListener(v -> onMemberStateClick(v));
                } else {
                    memberIconView.setVisibility(View.GONE);
                    memberStateView.setOnClickListener(v -> onVipBuyClick(vipData, v));
                    memberStateView.setText(vipValide);
                }
                memberStateLayout.setVisibility(View.VISIBLE);

            } else {
                // An empty validity string hides the whole state row.
                memberStateView.setText("");
                memberStateLayout.setVisibility(View.GONE);
            }

            nameView.setText(userData.getNickName());

            memberFlagView.setVisibility(View.VISIBLE);
            // Only vipType "lixiangjia" picks the full flag and background set; any other value,
            // null included, picks the trial set.
            if (TextUtils.equals("lixiangjia", vipData.getVipType())) {
                memberFlagView.setImageResource(R.drawable.ic_vip_flag_total);
                memberFlagView.setNotShadow(true);
                nameStateLayout.setBackgroundResource(R.drawable.cab_vip_new_bg_vip_center);
                backgroundView.setImageResource(R.drawable.cab_vip_new_bg_vip_big);
            } else {
                memberFlagView.setImageResource(R.drawable.ic_vip_flag_not_total);
                memberFlagView.setNotShadow(true);
                nameStateLayout.setBackgroundResource(R.drawable.cab_vip_new_bg_trail_center);
                backgroundView.setImageResource(R.drawable.cab_vip_new_bg_trail_big);

            }
            notOpenVipView.setVisibility(View.GONE);
            nameStateContainer.setVisibility(View.VISIBLE);

            //权益介绍
            MemberEquityBean equityBean = vipData.getEquityIntro();
            if (equityBean != null && !TextUtils.isEmpty(equityBean.getTitle())) {
                // Appends " >" to the intro title so it reads as a link.
                equityTipView.setText(equityBean.getTitle() + " >");
                equityTipView.setVisibility(View.VISIBLE);
            } else {
                equityTipView.setVisibility(View.GONE);
            }

            String buyText = vipData.getBuyText();
            if (!TextUtils.isEmpty(buyText)) {
                stateTipView.setText(buyText);
            } else {
                // Falls back to a string resource when the server sends no buy text.
                stateTipView.setText(R.string.member_renew_tip_right_now);
            }

        } else {
            // Logged-out defaults: fixed equity label, default avatar and buy text, and
            // notOpenVipView shown in place of the name container.
            memberStateView.setText("");
            memberList = null;
            equityTipView.setText("我的会员权益 >");
            equityTipView.setVisibility(View.VISIBLE);

            avatarView.setImageResource(R.drawable.ic_default_avatar);

            if (vipData != null) {
                String buyText = vipData.getBuyText();
                if (!TextUtils.isEmpty(buyText)) {
                    stateTipView.setText(buyText);
                } else {
                    stateTipView.setText("立即开通");
                }
            } else {
                stateTipView.setText("立即开通");
            }
            notOpenVipView.setVisibility(View.VISIBLE);
            nameStateContainer.setVisibility(View.GONE);
            // The logged-out path always uses the full VIP backgrounds, not the trial set.
            nameStateLayout.setBackgroundResource(R.drawable.cab_vip_new_bg_vip_center);
            backgroundView.setImageResource(R.drawable.cab_vip_new_bg_vip_big);
        }

        // Both listeners are set on both paths, possibly with a null vipData; each handler checks
        // for null before opening anything.
        equityTipView.setOnClickListener(v -> onEquityIntroClick(vipData, v));
        stateTipView.setOnClickListener(v -> onVipTipClick(vipData, v));

    }

    public void setOnMemberClickListener(Action1<List<MemberStateBean>> equityClickListener) {
        this.equityClickListener = equityClickListener;
    }

}
