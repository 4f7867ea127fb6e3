/*
 * Shows three ThematicListFragment pages in a ViewPager under a MagicIndicator tab strip. Tab
 * titles come from tabTitles, and the fragments are built with the arguments "0", "1" and "2" in
 * that same order. ViewPagerHelper links the indicator to the pager, so swiping moves the
 * indicator, and tapping a title jumps to its page. Views are found in initViews before initData
 * and initWidget use them.
 */
package com.elrelor.android.newFramework.ui.activity;


import app.fragment.ThematicListFragment;
import app.util.SystemUiUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.widget.navBar.VenueAllNavBarText;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class ThematicListActivity extends BaseActivity {
//    view 引用
    public RelativeLayout systemBarLayout;
    public TextView titleView;
    public ImageView backButton;
    public net.lucode.hackware.magicindicator.MagicIndicator navIndicator;
    public ViewPager viewPager;
//    params
    public String[] tabTitles = new String[]{"全部","限时","长期"};
    /**
     * The position of each fragment in this list must match its title's position in tabTitles,
     * because the adapter serves these same instances by index.
     */
    public List<ThematicListFragment> albumList = new ArrayList<>();
    public AlbumPagerAdapter pagerAdapter;

    public static void startThematicList(Context context){
        Intent intent = new Intent(context,ThematicListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_album_list;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        SystemUiUtils.makeStatusBarTransparent(this);
        systemBarLayout.getLayoutParams().height = getStatusBarHeight();
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBarLayout = findViewById(R.id.home_al_system_bar);
        titleView = findViewById(R.id.home_al_title);
        backButton = findViewById(R.id.home_al_back);
        navIndicator = findViewById(R.id.home_al_nav_bar);
        viewPager = findViewById(R.id.home_al_vp);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        titleView.setText("全部专题");

        // The argument passed to each fragment matches its index, and the order in which they are
        // added decides which tab it sits under.
        albumList.add(ThematicListFragment.newInstance("0"));
        albumList.add(ThematicListFragment.newInstance("1"));
        albumList.add(ThematicListFragment.newInstance("2"));

        pagerAdapter = new AlbumPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps all three fragments alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(albumList.size()); //设置缓存页面数



        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The fixed 3 must match both the length of tabTitles and the size of albumList,
                // or getTitleView would index past the array.
                return 3;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The 2 dp indicator line is converted to pixels for the current screen density.
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setMode(1);
                indicator.setColors(app.common.ResourceUtils.getColor(R.color.color_bg_28354A));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                VenueAllNavBarText commonPagerTitleView = new VenueAllNavBarText(ThematicListActivity.this);
                commonPagerTitleView.setText(tabTitles[position]);
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false jumps straight to the tapped page without a scroll
                        // animation.
                        viewPager.setCurrentItem(position,false);
                    }
                });
                return commonPagerTitleView;
            }
        });
        navIndicator.setNavigator(commonNavigator);
        // Binding after setNavigator lets pager scroll and selection events drive the indicator's
        // position.
        ViewPagerHelper.bind(navIndicator, viewPager);
    }

    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Serves fragments straight from albumList, so the pager's pages are exactly the instances
     * created in initWidget.
     */
    public class AlbumPagerAdapter extends FragmentPagerAdapter{

        public AlbumPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reports zero pages if the list is null instead of throwing.
            return albumList == null ? 0 : albumList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return albumList.get(position);
        }
    }

}
