/*
 * Pager adapter backed by a plain list of fragments; getCount and getItem read that list by page
 * index.
 */
package app.ui.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments = new ArrayList<>();

    @SuppressWarnings("deprecation")
    public FragmentListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Copies the list but does not call notifyDataSetChanged, so an attached pager learns the new
     * count only after a notify.
     */
    public void setList(List<Fragment> list) {
        fragments.clear();
        fragments.addAll(list);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }

}
