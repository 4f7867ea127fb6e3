/*
 * Pages a ViewPager through one BroadcastJoinFragment per title, passing the title as the page
 * type and the shared broadcast id as arguments. getItemPosition always answers POSITION_NONE, so
 * every setTitles makes the pager drop and rebuild its pages. instantiateItem then pushes the
 * current type into each fragment it returns.
 */
package app.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.fragment.BroadcastJoinFragment;

public class LibTabPagerAdapter2 extends FragmentStatePagerAdapter {
    public String[] titles;
    public String broadcastId;

    public LibTabPagerAdapter2(@NonNull FragmentManager fm, String[] titles, String broadcastId) {
        // With this behavior, fragments get setUserVisibleHint calls instead of having their
        // lifecycle capped while off screen.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.titles = titles;
        this.broadcastId = broadcastId;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
        // Page count follows the new array. Existing pages are recreated, so their types are
        // refreshed in instantiateItem.
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        BroadcastJoinFragment broadcastFragment = new BroadcastJoinFragment();
        String type = titles[position];
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("broadcastId", broadcastId);
        broadcastFragment.setArguments(bundle);
        return broadcastFragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass can return a fragment restored from saved state without calling getItem,
        // so its arguments may hold an older type; setType overrides it unless the titles are null
        // or empty or this title is empty.
        BroadcastJoinFragment broadcastFragment = (BroadcastJoinFragment) super.instantiateItem(container, position);
        if (titles == null || titles.length == 0) {
            return broadcastFragment;
        }
        String type = titles[position];
        if (TextUtils.isEmpty(type)) {
            return broadcastFragment;
        }
        broadcastFragment.setType(type);
        return broadcastFragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // A null title array gives zero pages.
        return titles == null ? 0 : titles.length;
    }
}
