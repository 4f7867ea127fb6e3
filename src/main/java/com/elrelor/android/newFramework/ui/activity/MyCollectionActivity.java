/*
 * Shows a screen with two swipeable pages, each a CollectionListFragment created for one entry of
 * TYPES, with tabs linked to the pages. launchPage starts it with a requested tab index, and
 * initWidget reads that index back and opens the page. TITLES and TYPES are parallel arrays
 * indexed by page position.
 */
package com.elrelor.android.newFramework.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import app.fragment.CollectionListFragment;

/**
 * 我的收藏: 两个标签页, 收藏的内容 (target_type content) 和收藏的播单 (target_type broadcast),
 * 每页是一个 CollectionListFragment.
 */
public class MyCollectionActivity extends BaseActivity {

    public static final String EXTRA_TAB = "tab";
    /**
     * Must have at least as many entries as TYPES, because getPageTitle indexes it with positions
     * counted from TYPES.length.
     */
    public static final String[] TITLES = {"内容", "播单"};
    public static final String[] TYPES = {"content", "broadcast"};

    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * tab 0 opens the content page, 1 the broadcast page; any other value opens the first page.
     */
    public static void launchPage(Context context, int tab) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MyCollectionActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        // A context that is not an Activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK when starting an activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initViews() {
        super.initViews();
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Sizes the system_bar view to the status bar height, so the content below it starts under
        // the status bar.
        findViewById(R.id.system_bar).getLayoutParams().height = getStatusBarHeight();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the page
        // beside it stays at STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when no fragment exists yet for the
                // position. The position selects the type string, for example 1 gives "broadcast".
                return CollectionListFragment.newInstance(TYPES[position]);
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Must come after setAdapter: the tabs are built from the adapter's page count and titles.
        tabLayout.setupWithViewPager(viewPager);
        int tab = getIntent().getIntExtra(EXTRA_TAB, 0);
        // Out-of-range values fall back to the first page, for example tab 5 or -1 gives 0. false
        // switches pages without a scroll animation.
        viewPager.setCurrentItem(tab >= 0 && tab < TYPES.length ? tab : 0, false);
    }

    @Override
    public void initClick() {
        super.initClick();
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
    }
}
