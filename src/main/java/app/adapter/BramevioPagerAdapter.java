/*
 * Builds one page fragment for each BramevioBean in the list, choosing the fragment class from the
 * bean's type string. Every fragment gets the whole bean as JSON under the argument key "data", so
 * pages rebuild their own model from that argument. The state pager keeps fragment state across
 * page changes, and setItems swaps the list and triggers a refresh.
 */
package app.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.elrelor.android.newFramework.model.bean.BramevioBean;

import io.galvafen.utils.util.gson.Gsons;

import java.util.List;

import app.fragment.AnnualMeetingFragment;
import app.fragment.BooksChargeFragment;
import app.fragment.FreeListenFragment;
import app.fragment.OfflineFragment;
import app.fragment.SalonFragment;
import app.fragment.VipGiftFragment;
import app.ui.list.BaseFragment;

public class BramevioPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference, not copied, so the caller's list and this adapter share the same
     * contents.
     */
    public List<BramevioBean> items;

    public BramevioPagerAdapter(@NonNull FragmentManager fm, List<BramevioBean> list) {
        // Pages are told of visibility through setUserVisibleHint rather than through lifecycle
        // limits.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.items = list;
    }

    /**
     * The old list is emptied in place before the reference is swapped, unless the list
     * already held is passed in again.
     */
    public void setItems(List<BramevioBean> list) {
        if (this.items != list) {
            // Clearing here also empties the list the caller first passed in, since the adapter
            // shares that reference.
            this.items.clear();
        }
        this.items = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        BramevioBean bean = items.get(position);
        String type = bean.getType();
        Fragment fragment = null;
        // For a type not matched by any case, no fragment is made and null is returned.
        switch (type) {
            case "book_coupon":
                fragment = BooksChargeFragment.newInstance();
                break;
            case "salon":
                fragment = SalonFragment.newInstance();
                break;
            case "year":
                fragment = AnnualMeetingFragment.newInstance();
                break;
            case "coffee":
                fragment = OfflineFragment.newInstance();
                break;
            case "gift":
                fragment = VipGiftFragment.newInstance();
                break;
            case "listen":
                fragment = FreeListenFragment.newInstance();
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putString("data", Gsons.toJson(bean));
        if (fragment != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The cast means every page fragment must extend BaseFragment, or this throws
        // ClassCastException.
        return (BaseFragment) super.instantiateItem(container, position);
    }
}
