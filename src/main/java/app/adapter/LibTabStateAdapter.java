/*
 * Feeds a ViewPager2 with one fragment per tab, choosing the home, all-article or chapter fragment
 * from the tab's type and passing the tab as JSON. setTabs replaces the list and bumps a
 * generation counter that is folded into every item id, so containsItem rejects ids from the
 * previous list and the pager creates fresh fragments. Each created fragment is also kept in a
 * position-keyed cache, which setTabs and clearTabs empty.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.elrelor.android.entity.LibTabEntity;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;

import app.library.fragment.LibChapterFragment;
import app.library.fragment.LibHomeFragment;
import app.library.fragment.LibTotalFragment;

import io.galvafen.utils.util.gson.Gsons;

import java.util.ArrayList;
import java.util.List;

public class LibTabStateAdapter extends FragmentStateAdapter {

    public final List<LibTabEntity> tabs = new ArrayList<>();
    private int generation;
    public LibTabStateAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * Filled only in createFragment, so getCachedFragment returns null for positions not created
     * yet or after the cache is cleared.
     */
    public final SparseArray<Fragment> fragmentCache = new SparseArray<>();

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // 基于位置和类型创建新的 Fragment 实例
        LibTabEntity libTabEntity = tabs.get(position);
        BaseMVPHostFragment fragment;
        if (TextUtils.equals("home",libTabEntity.getType())){
            String moduleHomepage = libTabEntity.getHomeDataString();
            fragment = LibHomeFragment.newInstance(position, Gsons.toJson(libTabEntity),moduleHomepage);
        }else if (TextUtils.equals("all_article",libTabEntity.getType())){
            fragment = LibTotalFragment.newInstance(position, Gsons.toJson(libTabEntity));
        }else {
            fragment = LibChapterFragment.newInstance(position, Gsons.toJson(libTabEntity));
        }
        // 将新创建的 Fragment 实例存入缓存
        fragmentCache.put(position, fragment);
        return fragment;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearTabs() {
        fragmentCache.clear();
        tabs.clear();
        notifyDataSetChanged();
    }

    /**
     * Uses the same order as the branches in createFragment; a null or unknown type maps to 2,
     * like the chapter fragment.
     */
    public final int tabTypeOf(LibTabEntity tab) {
        String type = tab.getType();
        if ("home".equals(type)) {
            return 0;
        } else if ("all_article".equals(type)) {
            return 1;
        } else {
            return 2;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setTabs(List<LibTabEntity> tabs) {
        this.tabs.clear();
        this.tabs.addAll(tabs);
        generation++;
        fragmentCache.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    public long getItemId(int position) {
        // The upper 32 bits hold the generation and the lower 32 bits the position: generation 2
        // at position 3 gives 8589934595.
        return ((long) generation << 32) | position;
    }

    @Override
    public boolean containsItem(long itemId) {
        int position = (int) itemId;
        // The int cast keeps the lower 32 bits as the position. An id counts only if its
        // generation is current and its position is in range, so ids from before the last setTabs,
        // and every id once the list is empty, are reported absent.
        return (int) (itemId >>> 32) == generation && position >= 0 && position < tabs.size();
    }

    @Override
    public int getItemViewType(int position) {
        LibTabEntity tab = tabs.get(position);
        return tabTypeOf(tab);
    }

    // 提供一个方法用于获取缓存的 Fragment 实例
    public Fragment getCachedFragment(int position) {
        return fragmentCache.get(position);
    }

}
