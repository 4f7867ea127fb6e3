/*
 * Gives a ViewPager a fixed pair of InvoiceListFragment pages, the first with invoice type 1 and
 * the second with type 2, and fragments get setUserVisibleHint calls as the current page changes.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.fragment.InvoiceListFragment;

/**
 * 两个列表页的适配器
 */
public class TwoPagePagerAdapter extends FragmentStatePagerAdapter {

    public TwoPagePagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 maps to type 2, and getCount limits positions to 0 and 1.
        int invoiceType = position == 0 ? 1 : 2;
        return new InvoiceListFragment().setInvoiceType(invoiceType);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
