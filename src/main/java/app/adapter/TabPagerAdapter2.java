/*
 * Supplies a pager with two tabs: position 0 is a SubscribeFragment2 and position 1 is a
 * RecentListenFragment, each created fresh through newInstance when the pager asks for it.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.fragment.RecentListenFragment;
import app.fragment.SubscribeFragment2;

public class TabPagerAdapter2 extends FragmentStatePagerAdapter {

    public TabPagerAdapter2(@NonNull FragmentManager fm) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the setUserVisibleHint callbacks on both tab
        // fragments.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gets the recent-listening fragment. getCount limits positions
        // to 0 and 1.
        if (position == 0) {
            return SubscribeFragment2.newInstance();
        } else {
            return RecentListenFragment.newInstance();
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
