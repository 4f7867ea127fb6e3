/*
 * ViewPager adapter that gives each ArtGalleryBean a page showing an ArtGalleryFragment. The bean
 * reaches the fragment twice: as the "data" argument when the fragment is first created, and
 * through setData every time the page is instantiated. Because getItemPosition always returns
 * POSITION_NONE, each notifyDataSetChanged makes the pager drop and rebuild its pages, so
 * fragments always receive the current beans. Each bean's position field is set to its list index
 * whenever it is handed out.
 */
package app.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.fragment.ArtGalleryFragment;

import com.elrelor.android.newFramework.model.bean.ArtGalleryBean;

import java.util.ArrayList;
import java.util.List;

public class ArtGalleryPagerAdapter extends FragmentStatePagerAdapter {

    public final List<ArtGalleryBean> items = new ArrayList<>();

    public ArtGalleryPagerAdapter(FragmentManager fm) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the behavior where fragments receive
        // setUserVisibleHint calls as pages change.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public void addItems(List<ArtGalleryBean> items) {
        // A null or empty argument is ignored and triggers no notification.
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setItems(List<ArtGalleryBean> items) {
        // An empty argument leaves the current pages unchanged, so this cannot be used to empty
        // the pager; clearItems does that.
        if (items != null && !items.isEmpty()) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }


    @NonNull
    @Override
    public Fragment getItem(int position) {
        // 只创建 Fragment 的实例，不通知 Fragment 改变
        Fragment fragment = ArtGalleryFragment.newInstance();
        ArtGalleryBean content = items.get(position);
        // The index is stored in the bean before it is parceled, so the new fragment can read its
        // own page index from its arguments.
        content.setPosition(position);
        Bundle args = new Bundle();
        args.putParcelable("data", content);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // instantiateItem 会调用 getItem 在对应 Fragment 不存在的情况下进行创建，存在则直接返回
        // getItem 只会在对应 Fragment 实例不存在的时候才会被调用
        // 故在 instantiateItem 取得的 Fragment 可知，返回的 Fragment 要么是新建的，要么是已存在的
        ArtGalleryFragment fragment = (ArtGalleryFragment) super.instantiateItem(container, position);

        // The returned fragment may be an existing one holding older arguments, so the current
        // bean is pushed in again on every call.
        final ArtGalleryBean content = items.get(position);
        content.setPosition(position);
        fragment.setData(content);

        return fragment;
    }

    /**
     * Does not notify; the pager keeps showing its old pages until notifyDataSetChanged is called.
     */
    public void clearItems() {
        items.clear();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone trades fragment reuse for freshness: each data change
        // rebuilds all visible pages.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public List<ArtGalleryBean> getData() {
        return items;
    }

}
