/*
 * Pages a caller-supplied list of fragments. The list is held as given, not copied, so
 * clearFragments and setFragments also change the caller's list. Page titles are always empty.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

    public final List<Fragment> fragments;

    public FragmentListPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT moves only the current page's fragment to RESUMED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }


    public void clearFragments() {
        fragments.clear();
        notifyDataSetChanged();
    }

    /**
     * fragmentTitles is unused. The given fragments are copied before the held list is cleared,
     * so passing the list held here keeps its pages.
     */
    public void setFragments(List<Fragment> fragments, List<String> fragmentTitles) {
        List<Fragment> newFragments = new ArrayList<>(fragments);
        this.fragments.clear();
        this.fragments.addAll(newFragments);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
