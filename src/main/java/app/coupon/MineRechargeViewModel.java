/*
 * Builds the member recharge screen on a collapsing layout: a rules entry in the header that opens
 * a rules dialog, a RechargeViewModel in the tab group, and a status bar plus toolbar in the
 * footer. As the app bar collapses, the footer background fades from transparent to white and the
 * status bar color moves between two colors loaded when the view attaches.
 */
package app.coupon;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.elrelor.android.R;
import com.elrelor.android.view.dialog.RechargeRulesDialog;

import app.common.AppUtils;
import app.databinding.CoordinatorCollapsingBinding;
import app.viewmodel.AccountHeaderViewModel;
import app.viewmodel2.StatusBarViewModel2;
import app.viewmodel2.RefreshCollapsingViewModel;
import app.viewmodel4.ToolbarViewModel;

import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.util.Systems;

import rx.functions.Action0;

/**
 * 会员中心
 */

public class MineRechargeViewModel extends RefreshCollapsingViewModel<ActivityInterface<CoordinatorCollapsingBinding>> {
    /**
     * 规则说明
     */
    public AccountHeaderViewModel rulesEntry;
    //状态栏在顶部时的颜色
    public int statusStartColor;
    //状态栏滚动后的颜色
    public int statusEndColor;


    @Override
    public void onBindHeaderGroup(ViewGroup container) {
        super.onBindHeaderGroup(container);
        // The click action is set before binding, so the entry opens the rules dialog from its
        // first display.
        rulesEntry = new AccountHeaderViewModel();
        rulesEntry.setClickAction(createRulesAction());
        ViewModelHelper.bind(container, this, rulesEntry);
    }

    @Override
    public void onBindTabGroup(ViewGroup container) {
        super.onBindTabGroup(container);
        // The recharge grid is created here with no arguments, and its own lifecycle loads its
        // state.
        ViewModelHelper.bind(container, this, new RechargeViewModel());
    }

    @Override
    public void onBindFooterGroup(ViewGroup container) {
        super.onBindFooterGroup(container);
        // The status bar and toolbar sit in the footer group, whose background onOffsetChanged
        // repaints while scrolling.
        ViewModelHelper.bind(container, this, new StatusBarViewModel2().setBgColorRes(R.color.color_bg_FFFFFF));
        ViewModelHelper.bind(container, this, new ToolbarViewModel((AppCompatActivity) getView().getActivity())
                .setNavigationIconRes(R.drawable.ic_left_arrow_black));
    }

    /**
     * CollapsingToolbarLayout滚动到不同程度时状态栏颜色渐变
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        super.onOffsetChanged(appBarLayout, verticalOffset);
        // verticalOffset is 0 when fully expanded and falls toward minus the scroll range as the
        // bar collapses; e.g. -150 with a range of 300 gives 0.5.
        float areaAlpha = Math.abs(verticalOffset / (float) appBarLayout.getTotalScrollRange());
        // At 0.5 the footer is painted halfway between transparent and white; at 1 it is fully
        // white.
        getFooterGroup().setBackgroundColor(
                AppUtils.evaluateArgb(areaAlpha, Color.TRANSPARENT, Color.WHITE));
        // The status colors are 0 until initStatusColors runs in onViewAttached.
        Systems.setStatusColor(getView().getActivity(), AppUtils.evaluateArgb(areaAlpha, statusStartColor, statusEndColor));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The refresh indicator is stopped at once, because this screen starts no reload of its
        // own.
        getRefreshLayout().setRefreshing(false);
    }

    public final void initStatusColors() {
        statusStartColor = getColors(R.color.color_bg_4D000000);
        statusEndColor = getColors(R.color.afafaf);
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        // The colors are loaded after the base attach and before any scroll offset is likely to
        // arrive.
        initStatusColors();
    }


    /**
     * 弹出充值规则说明
     *
     * @return Action0
     */
    public Action0 createRulesAction() {
        // 充值规则
        return new Action0() {
            @Override
            public void call() {
                // A new dialog is created on every click.
                new RechargeRulesDialog(getContext()).show();
            }
        };
    }
}
