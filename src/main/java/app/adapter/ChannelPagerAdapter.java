/*
 * Pager adapter that builds one CommonMainFragment page per title, each driven by its own
 * ImageListPresenter set to that title. The page count follows the titles list. setTitles swaps
 * the list and triggers a refresh, after which the base class creates fragments on demand through
 * getItem and instantiateItem.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.viewmodel3.ImageListPresenter;
import app.bramevio.CommonMainFragment;

import java.util.List;

public class ChannelPagerAdapter extends FragmentStatePagerAdapter {

    public List<String> titles;

    public ChannelPagerAdapter(@NonNull FragmentManager fm,List<String> titles) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.titles=titles;
    }

    public void setTitles(List<String> titles) {
        // The old list is emptied only when a different list comes in; clearing when the same list
        // is passed back would wipe the new titles too.
        if (this.titles != titles) {
            this.titles.clear();
        }
        this.titles = titles;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        CommonMainFragment commonMainFragment=new CommonMainFragment();

        ImageListPresenter imageListPresenter= new ImageListPresenter();
        imageListPresenter.setTitle(titles.get(position));
        commonMainFragment.setViewModel(imageListPresenter);
        return commonMainFragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        CommonMainFragment fragment = (CommonMainFragment) super.instantiateItem(container, position);
        return fragment;
    }
}
