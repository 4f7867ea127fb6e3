/*
 * Shows a full-screen activity whose ViewPager pages through three HomeGuideFragment pages. The
 * pager adapter reads the activity's shared fragments list, so initWidget must run after initViews
 * has set viewPager.
 */
package com.elrelor.android.newFramework.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.fragment.HomeGuideFragment;

public class HomeGuideDialog extends BaseActivity {

    public List<Fragment> fragments = new ArrayList<>();

    public ViewPager viewPager;


    public static void start(Context context) {
        Intent dialog = new Intent(context, HomeGuideDialog.class);
        // This flag lets start launch the activity from a context that is not itself an activity.
        dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(dialog);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initViews() {
        super.initViews();
        viewPager = (ViewPager) findViewById(R.id.home_guide_vp);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        fragments.add(HomeGuideFragment.newInstance("1"));
        fragments.add(HomeGuideFragment.newInstance("2"));
        fragments.add(HomeGuideFragment.newInstance("3"));
        // The adapter is attached only after the three fragments are added, because getCount
        // returns the list size: three pages here.
        viewPager.setAdapter(new GuidePagerAdapter(getSupportFragmentManager()));
    }

    /**
     * Returns the live list rather than a copy, so changes to it reach the pager.
     */
    public static List getFragments(HomeGuideDialog dialog) {
        return dialog.fragments;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_home_guide;
    }

    @Override
    public void initClick() {
        super.initClick();
    }

    /**
     * Inner class so it can read the enclosing activity's fragments, with page position equal to
     * list index.
     */
    public class GuidePagerAdapter extends FragmentPagerAdapter {
        public GuidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }


}
