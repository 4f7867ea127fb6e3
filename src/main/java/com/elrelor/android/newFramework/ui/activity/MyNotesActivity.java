/*
 * Shows the user's notes as two swipeable tabs, listening notes first and reading notes second,
 * with a MagicIndicator tab bar bound to a ViewPager. launch passes the starting tab in the "page"
 * extra. initViews looks up the views, initData pads the status-bar spacer and reads that extra,
 * and initWidget builds the two fragments, clamps the tab and wires the navigator. initData needs
 * systemBar from initViews, and initWidget needs page from initData, so those hooks must run in
 * that order. After that, the page field follows the selected tab through the indicator callback.
 */
package com.elrelor.android.newFramework.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.util.SystemUiUtils;

import app.ui.list.FragmentListPagerAdapter;
import app.fragment.BookNotesFragment;
import app.fragment.ListenContentNotesFragment;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.widget.CustomSimplePagerTitleView;









import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * description : 我的笔记
 */
@SuppressLint("NonConstantResourceId")
public class MyNotesActivity extends BaseActivity {


    public MagicIndicator navBar;

    public ViewPager vp;

    public ImageView imgBack;

    public View systemBar;

    /**
     * Starting tab index read from the intent; afterwards it is overwritten with each position the
     * indicator reports as selected.
     */
    public int page = 0;

    /**
     * Tab labels; their length sets the navigator's tab count, and label i must match fragments
     * entry i (0 listening, 1 reading).
     */
    public final String[] titles = {"收听笔记", "读书笔记"};
    public final List<Fragment> fragments = new ArrayList<>();

    /**
     * Opens the screen on the given tab; FLAG_ACTIVITY_NEW_TASK lets a caller start it from a
     * non-Activity context.
     */
    public static void launch(Context mContext, int page) {
        Intent intent = new Intent(mContext, MyNotesActivity.class);
        intent.putExtra("page", page);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void initClick() {
        super.initClick();
        imgBack.setOnClickListener(v -> finish());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SystemUiUtils.makeStatusBarTransparent(this);
        // Sizes the spacer to the status bar height so content starts below the now transparent
        // status bar; systemBar must already be found by initViews or this throws.
        systemBar.getLayoutParams().height = getStatusBarHeight();
        // A missing extra defaults to 0, the listening-notes tab.
        page = getIntent().getIntExtra("page", 0);
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = findViewById(R.id.system_bar);
        imgBack = findViewById(R.id.back);
        navBar = findViewById(R.id.nav_bar);
        vp = findViewById(R.id.vp);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        fragments.add(ListenContentNotesFragment.newInstance());
        fragments.add(BookNotesFragment.newInstance());
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        adapter.setList(fragments);

        // Values above 1 fall back to the first tab because only two fragments exist: page 2
        // becomes 0, while page 1 stays 1.
        page = page > 1 ? 0 : page;
        vp.setAdapter(adapter);
        // The current item is set only after setAdapter, since the pager has no pages before that.
        vp.setCurrentItem(page);
        // A limit of 3 exceeds the two pages, so both fragments stay created while the user
        // switches tabs.
        vp.setOffscreenPageLimit(3);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the bar width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context) {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        setColors(getColorByRes(R.color.color_bg_28354A));
                        // Keeps the page field in step with the tab the user is on.
                        page = position;
                    }
                };
                indicator.setLineHeight(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 2));
                indicator.setMode(2);
                indicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 100));
                indicator.setColors(getColorByRes(R.color.color_bg_28354A));
                indicator.setXOffset(20);
                return indicator;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                CustomSimplePagerTitleView simpleColorTransitionPagerTitleView = new CustomSimplePagerTitleView(context) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        setTextColor(getColorByRes(R.color.color_txt_A1A8AD));
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        setTextColor(getColorByRes(R.color.color_txt_28354A));
                    }

                };
                // index is the tab position, so titles and fragments share the same ordering.
                simpleColorTransitionPagerTitleView.setText(titles[index]);
                simpleColorTransitionPagerTitleView.setTextSize(16);
                simpleColorTransitionPagerTitleView.setNormalColor(app.common.ResourceUtils.getColor(R.color.color_txt_A1A8AD));
                simpleColorTransitionPagerTitleView.setSelectedColor(app.common.ResourceUtils.getColor(R.color.color_txt_28354A));
                // Tapping a title only moves the pager; the binding below then updates the
                // indicator and title colours.
                simpleColorTransitionPagerTitleView.setOnClickListener(v -> selectPage(index, v));
                return simpleColorTransitionPagerTitleView;
            }

            private void selectPage(int index, View v) {
                vp.setCurrentItem(index);
            }
        });
        navBar.setNavigator(commonNavigator);
        // Forwards pager scroll and selection events to the tab bar, so swiping also moves the
        // indicator and recolours the titles.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(navBar, vp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_notes;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void processLogic() {
        super.processLogic();
    }

}
