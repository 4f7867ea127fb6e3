/*
 * Pages a tabbed listen screen, each page a fresh ListenItemsFragment whose "index" argument tells
 * it which tab it is. The page count defaults to 2 and can be changed.
 */
package app.adapter;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.fragment.ListenItemsFragment;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
  public int pageCount = 2;
  public TabPagerAdapter(@NonNull FragmentManager fm) {
    super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
  }

  @Override
  public @NonNull Fragment getItem(int position) {
    Bundle bundle = new Bundle();
    // Position 0 gets index 0 and every other position gets 1, so with pageCount 3 both page 1 and
    // page 2 receive index 1.
    if(position==0){
      Fragment fragment = ListenItemsFragment.newInstance();
      bundle.putInt("index", position);
      fragment.setArguments(bundle);
      return fragment;
    }else {
      Fragment fragment = ListenItemsFragment.newInstance();
      bundle.putInt("index", 1);
      fragment.setArguments(bundle);
      return fragment;
    }
  }

  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    Fragment fragment =(Fragment) super.instantiateItem(container, position);
    Log.v("fffragment","a0");
    return super.instantiateItem(container, position);
  }

  /**
   * ViewPager expects notifyDataSetChanged after the count changes, so callers must call it
   * themselves.
   */
  public void setPageCount(int pageC){
    this.pageCount=pageC;
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    super.destroyItem(container, position, object);
  }

  @Override public int getCount() {
    return pageCount;
  }
}
