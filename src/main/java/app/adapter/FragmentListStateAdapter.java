/*
 * Serves fragments for ViewPager2 by position from a caller-held list, which is not copied, so
 * changes to that list change the pages.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class FragmentListStateAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments;

    public FragmentListStateAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /**
     * Clears without notifying, so the caller must notify the adapter itself.
     */
    public void clearFragments(){
        fragments.clear();
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
