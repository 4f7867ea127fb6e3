/*
 * Shows three album list fragments in a ViewPager under a tab bar built with MagicIndicator. The
 * tab titles, the fragments and the navigator's count are matched only by index. Tab i is labelled
 * titles[i] and shows the fragment created with the string "i". The pager adapter serves fragments
 * from the shared items list. Tapping a tab and swiping a page are kept in step by
 * ViewPagerHelper.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.SystemUiUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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



import app.fragment.AlbumListFragment;

public class HomeAlbumListActivity extends BaseActivity {

    public RelativeLayout systemBar;
    public ImageView backButton;
    public MagicIndicator navBar;
    public ViewPager viewPager;

    /**
     * Index order must match items: titles[0] labels the fragment created with "0", and so on.
     * getTitleView indexes this array directly.
     */
    public String[] titles = {"全部", "限时", "长期"};
    /**
     * Filled once in initWidget; the pager adapter hands out these same instances rather than
     * building new fragments.
     */
    public List<AlbumListFragment> items = new ArrayList<>();
    public AlbumPagerAdapter pagerAdapter;

    @Override
    public void initViews() {
        super.initViews();
        systemBar = findViewById(R.id.home_al_system_bar);
        backButton = findViewById(R.id.home_al_back);
        navBar = findViewById(R.id.home_al_nav_bar);
        viewPager = findViewById(R.id.home_al_vp);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SystemUiUtils.makeStatusBarTransparent(this);
        // Needs systemBar from initViews, so it relies on initViews having run first.
        systemBar.getLayoutParams().height = getStatusBarHeight();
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

    @Override
    public void initWidget() {
        super.initWidget();
        items.add(AlbumListFragment.newInstance("0"));
        items.add(AlbumListFragment.newInstance("1"));
        items.add(AlbumListFragment.newInstance("2"));
        pagerAdapter = new AlbumPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count (3) keeps every page alive, so switching tabs does not
        // rebuild the other fragments.
        viewPager.setOffscreenPageLimit(items.size());
        // 设置标题栏
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at 3 and not read from titles or items, so all three must be changed
                // together or getTitleView can index past the array.
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                VenueAllNavBarText venueAllNavBarText = new VenueAllNavBarText(HomeAlbumListActivity.this);
                venueAllNavBarText.setText(titles[index]);
                venueAllNavBarText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // false switches pages without the smooth scroll animation.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return venueAllNavBarText;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A 2dp underline converted to pixels for the current screen density.
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(app.common.ResourceUtils.getColor(R.color.color_bg_28354A));
                return indicator;
            }
        });
        navBar.setNavigator(commonNavigator);
        // Binding forwards page scroll and selection to the indicator, so swipes move the
        // underline; taps go through setCurrentItem above.
        ViewPagerHelper.bind(navBar, viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_album_list;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, HomeAlbumListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Non-static inner class so it can read the activity's items list.
     */
    public class AlbumPagerAdapter extends FragmentPagerAdapter {

        public AlbumPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Guards against a null list, though items is created where it is declared.
            return items == null ? 0 : items.size();
        }

        @Override
        public Fragment getItem(int position) {
            return items.get(position);
        }
    }
}
