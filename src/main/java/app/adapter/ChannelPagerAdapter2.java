/*
 * Two-page pager in which each page is a new InvoicesFragment: page 0 uses type 1 and page 1 uses
 * type 2. FragmentStatePagerAdapter saves and restores page state as pages are destroyed and
 * recreated. BEHAVIOR_SET_USER_VISIBLE_HINT keeps the setUserVisibleHint callbacks for page
 * visibility.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.fragment.InvoicesFragment;

public class ChannelPagerAdapter2 extends FragmentStatePagerAdapter {
    public ChannelPagerAdapter2(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        // Position 0 maps to type 1; any other position, here only 1, maps to type 2.
        return new InvoicesFragment().setType(position == 0 ? 1 : 2);
    }

    @Override
    public int getCount() {
        // Must stay in step with the position-to-type mapping in getItem.
        return 2;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }



}
