/*
 * Supplies three fragment pages to a pager, creating each one fresh from its position.
 * BEHAVIOR_SET_USER_VISIBLE_HINT makes pages receive setUserVisibleHint calls when their
 * visibility changes.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.fragment.RecentListenFragment2;
import app.fragment.RecentlyFragment;
import app.fragment.FentaLioFragment;

public class TabPagerAdapter3 extends FragmentStatePagerAdapter {


    public TabPagerAdapter3(@NonNull FragmentManager fm) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // getCount returns 3, so the pager asks only for positions 0 to 2 and does not reach the
        // null return below.
        if (position == 0) {
           return new RecentListenFragment2();
        }

        if (position == 1) {
           return new RecentlyFragment();
        }

        if (position == 2) {
            return new FentaLioFragment();
        }


        return null;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
