/*
 * Creates one DiscoverListFragment per tab title and passes it a "sort" argument chosen from the
 * title. setTitles replaces the titles and notifies the pager, and getCount follows the titles
 * list.
 */
package app.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.fragment.DiscoverListFragment;

public class SortTabPagerAdapter extends FragmentStatePagerAdapter {

    public final List<String> titles = new ArrayList<>();


    public SortTabPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public void setTitles(List<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        Fragment fragment = new DiscoverListFragment();
        // Titles map to sorts as "热门" to "2", "上新" to "1" and "免费" to "3"; any other title leaves
        // sort as the empty string.
        String sort = "";
        switch (titles.get(position)){
            case "热门":
                sort = "2";
                break;
            case "上新":
                sort = "1";
                break;
            case "免费":
                sort = "3";
                break;
        }
        // Each call builds a new fragment with fresh arguments.
        Bundle bundle = new Bundle();
        bundle.putString("sort", sort);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return titles == null? 0:titles.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The cast holds because getItem only creates DiscoverListFragment, and restored pages
        // were created by it too.
        DiscoverListFragment fragment = (DiscoverListFragment) super.instantiateItem(container, position);
        return fragment;
    }

}
