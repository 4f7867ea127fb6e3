/*
 * Pages library tabs in a view pager. Each tab gets a fragment built from its type, and created
 * fragments are kept in a position-keyed cache for getCachedFragment. setTabs replaces the tab
 * list, increments a generation counter and clears the cache. getItemPosition reports every page
 * as gone, so each refresh rebuilds all pages, and the generation in getItemId gives the rebuilt
 * pages new ids.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elrelor.android.entity.LibTabEntity;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;

import app.library.fragment.LibChapterFragment;
import app.library.fragment.LibHomeFragment;
import app.library.fragment.LibTotalFragment;

import io.galvafen.utils.util.gson.Gsons;

import java.util.ArrayList;
import java.util.List;

public class LibTabPagerAdapter extends FragmentPagerAdapter {
    public final SparseArray<Fragment> fragments = new SparseArray<>();
    public final List<LibTabEntity> tabs = new ArrayList();
    private int generation;

    public LibTabPagerAdapter(@NonNull FragmentManager fragmentManager) {
        // Behavior 1 resumes only the page currently shown; the other pages stay at a lower
        // lifecycle state.
        super(fragmentManager, 1);
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public void clearAll() {
        this.fragments.clear();
        this.tabs.clear();
        notifyDataSetChanged();
    }

    public final Fragment createFragment(int i) {
        LibTabEntity libTabEntity = this.tabs.get(i);
        BaseMVPHostFragment baseMVPHostFragmentNewInstance;
        // The tab type picks the fragment: home also receives the home data string, all_article
        // gets the total list, and any other type gets a chapter fragment. Each fragment receives
        // its position and the tab serialized to JSON.
        if ("home".equals(libTabEntity.getType())) {
            baseMVPHostFragmentNewInstance = LibHomeFragment.newInstance(i, Gsons.toJson(libTabEntity), libTabEntity.getHomeDataString());
        } else if ("all_article".equals(libTabEntity.getType())) {
            baseMVPHostFragmentNewInstance = LibTotalFragment.newInstance(i, Gsons.toJson(libTabEntity));
        } else {
            baseMVPHostFragmentNewInstance = LibChapterFragment.newInstance(i, Gsons.toJson(libTabEntity));
        }
        this.fragments.put(i, baseMVPHostFragmentNewInstance);
        return baseMVPHostFragmentNewInstance;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public void setTabs(List<LibTabEntity> list) {
        this.tabs.clear();
        this.tabs.addAll(list);
        this.generation++;
        this.fragments.clear();
        notifyDataSetChanged();
    }

    public Fragment getCachedFragment(int i) {
        // Returns null for a position that has not been created since the cache was last cleared.
        return this.fragments.get(i);
    }

    @Override
    public int getCount() {
        return this.tabs.size();
    }

    @Override
    public Fragment getItem(int i) {
        return createFragment(i);
    }

    /**
     * For generation 1 and position 3 the id is 4294967299, with the generation in the high 32
     * bits and the position in the low 32.
     */
    @Override
    public long getItemId(int i) {
        // Each tab list gets its own ids, so pages from an earlier list are not reattached.
        return ((long) this.generation << 32) | i;
    }

    @Override
    public int getItemPosition(@NonNull Object obj) {
        // -2 is POSITION_NONE, so after any notifyDataSetChanged the pager drops every page and
        // calls getItem again.
        return -2;
    }
}
