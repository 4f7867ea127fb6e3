/*
 * Shows the user's orders in five tabs (all, awaiting payment, awaiting shipment, awaiting
 * receipt, completed), each an OrderListFragment built with a type string from "0" to "4", under a
 * MagicIndicator bar bound to a ViewPager. launch puts the starting tab in the "index" extra.
 * initViews finds the views, initData sizes the status-bar spacer and reads index, and initWidget
 * builds the pages and navigator and finally selects that tab. initData relies on systemBar from
 * initViews, and initWidget relies on index from initData. getLinkUrl reports a link whose type is
 * that starting index.
 */
package com.elrelor.android.newFramework.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.util.SystemUiUtils;
import app.ui.list.FragmentListPagerAdapter;
import app.fragment.OrderListFragment;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseActivity;









import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {

    public MagicIndicator navBar;

    public ViewPager vp;

    public FragmentListPagerAdapter adapter;

    public ImageView imgBack;

    public RelativeLayout systemBar;

    /**
     * Starting tab from the intent; nothing here changes it when the user swipes, so getLinkUrl
     * keeps reporting the tab the screen opened on.
     */
    public int index = 0;

    /**
     * Default link for the all-orders tab; setUrl replaces it.
     */
    public String url = "demoapp://my-order?type=0";

    /**
     * type becomes the starting tab index, 0 to 4 in titles order; NEW_TASK allows starting from a
     * non-Activity context.
     */
    public static void launch(Context mContext, int type) {
        Intent intent = new Intent(mContext, MyOrderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("index", type);
        mContext.startActivity(intent);
    }

    /**
     * Labels in tab order; position i pairs with the fragment built from type string i.
     */
    public String[] titles = {"全部", "待付款", "待发货", "待收货", "已完成"};
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initClick() {
        super.initClick();
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SystemUiUtils.makeStatusBarTransparent(this);
        // Sizes the spacer to the status bar height beneath the transparent status bar; this needs
        // systemBar from initViews, or it throws.
        systemBar.getLayoutParams().height = getStatusBarHeight();
        index = getIntent().getIntExtra("index", 0);
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = findViewById(R.id.order_system_bar);
        imgBack = findViewById(R.id.order_back);
        navBar = findViewById(R.id.order_nav_bar);
        vp = findViewById(R.id.order_vp);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // Each fragment gets its tab position as a string, so tab 2 lists orders of type "2".
        fragments.add(OrderListFragment.newInstance("0"));
        fragments.add(OrderListFragment.newInstance("1"));
        fragments.add(OrderListFragment.newInstance("2"));
        fragments.add(OrderListFragment.newInstance("3"));
        fragments.add(OrderListFragment.newInstance("4"));

        adapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        adapter.setList(fragments);

        vp.setAdapter(adapter);
        // A limit of 5 covers the four other pages from any tab, so all five list fragments stay
        // created while switching.
        vp.setOffscreenPageLimit(5);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Hard-coded to match titles.length and the five fragments; changing the tab set
                // means updating all three.
                return 5;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context) {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        setColors(getColorByRes(R.color.color_bg_28354A));
                    }
                };

                indicator.setLineHeight(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 2));
                indicator.setColors(getColorByRes(R.color.color_bg_28354A));
                indicator.setXOffset(30);
                return indicator;


            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context) {
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        super.onEnter(index, totalCount, enterPercent, leftToRight);
                        setTextColor(getColorByRes(R.color.color_txt_333333));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        super.onLeave(index, totalCount, enterPercent, leftToRight);
                        setTextColor(getColorByRes(R.color.color_txt_A1A8AD));
                    }

                    // super is not called here or in onSelected, so selecting and deselecting only
                    // set the text colour.
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        setTextColor(getColorByRes(R.color.color_txt_A1A8AD));
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        setTextColor(getColorByRes(R.color.color_txt_333333));
                    }
                };
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(16);
                // Horizontal padding in pixels widens each title's touch and layout area.
                simplePagerTitleView.setPadding(40, 0, 40, 0);
                simplePagerTitleView.setNormalColor(getColorByRes(R.color.color_txt_A1A8AD));
                simplePagerTitleView.setSelectedColor(getColorByRes(R.color.color_txt_333333));
                simplePagerTitleView.setOnClickListener(v -> selectPage(index, v));
                return simplePagerTitleView;
            }

            private void selectPage(int index, View v) {
                vp.setCurrentItem(index);
            }
        });
        navBar.setNavigator(commonNavigator);
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(navBar, vp);


        // The start tab is selected after bind, so the tab bar receives the selection along with
        // the pager.
        vp.setCurrentItem(index);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getLinkUrl() {
        return "demoapp://my-order?type=" + index;
    }
}
