/*
 * Supplies the fragments for the home screen's bottom tabs from a list of HomeTabBean, capped at
 * four when filled through the constructor, setTabs or addTab. getItem picks the fragment kind
 * from the tab's position, bizId and type. getItemPosition answers POSITION_NONE, so each
 * notifyDataSetChanged after a tab change makes the pager rebuild its pages. Only the current page
 * is resumed, and the others stop at STARTED.
 */
package app.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.elrelor.android.entity.HomeTabBean;

import java.util.ArrayList;
import java.util.List;

import app.fragment.CommodityDetailFragment;
import app.fragment.HomeFragment;
import app.bramevio.VipGiftFragment;

/**
 * 主页bottom tab的pager 适配器
 */
public class HomeTabPagerAdapter extends FragmentStatePagerAdapter {

    public final List<HomeTabBean> tabs = new ArrayList<>();

    public static final int MAX_TABS = 4;

    public HomeTabPagerAdapter(@NonNull FragmentManager fm, @NonNull List<HomeTabBean> tabs) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        setTabs(tabs);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        HomeTabBean homeTabBean = tabs.get(position);
        // The first tab, or any tab with bizId 1001, is the home page; other tabs open commodity
        // detail when their type is "2" and a gift page with the tab's URL otherwise.
        boolean bean1 = position == 0 || homeTabBean.bizId == 1001L;
        if(bean1) {
            return HomeFragment.newInstance();
        } else {
            if(TextUtils.equals("2", homeTabBean.getType())) {
                return CommodityDetailFragment.newInstance(homeTabBean.getGoodsId(), 1);
            }
            String url = homeTabBean.getUrl();
            return VipGiftFragment.newInstance().setUrl(url);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Tabs have no titles, so every page returns an empty string.
        return "";
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public boolean addTab(@NonNull HomeTabBean homeTabBean) {
        // Refuses a fifth tab and returns false, leaving the list as it was.
        if(tabs.size() >= MAX_TABS) {
            return false;
        }
        tabs.add(homeTabBean);
        notifyDataSetChanged();
        return true;
    }

    public void setTab(int i, @NonNull HomeTabBean homeTabBean) {
        // Out-of-range indexes are ignored without error.
        if(i < 0 || i >= tabs.size()) {
            return;
        }
        tabs.set(i, homeTabBean);
        notifyDataSetChanged();
    }

    public void replaceTabs(@NonNull List<HomeTabBean> objectList) {
        // Unlike setTabs, this takes the whole list with no MAX_TABS cap.
        tabs.clear();
        tabs.addAll(objectList);
        notifyDataSetChanged();
    }

    public void setTabs(@NonNull List<HomeTabBean> objectList) {
        tabs.clear();
        // Keeps only the first four, so six tabs give tabs 0 to 3.
        if(objectList.size() > MAX_TABS) {
            tabs.addAll(objectList.subList(0, MAX_TABS));
        } else {
            tabs.addAll(objectList);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        if(position < 0 || position >= tabs.size()) {
            return;
        }
        tabs.remove(position);
        notifyDataSetChanged();
    }

    public int getTabCount() {
        return tabs.size();
    }
}
