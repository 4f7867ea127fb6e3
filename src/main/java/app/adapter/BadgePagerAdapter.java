/*
 * Supplies a ViewPager2 with one BadgesFragment page per AllBadgesBean in the items list. Each
 * page receives its bean serialized to JSON under the "dataJson" argument key. The page count
 * follows the list size.
 */
package app.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.elrelor.android.newFramework.model.bean.AllBadgesBean;

import io.galvafen.utils.util.gson.Gsons;

import java.util.ArrayList;
import java.util.List;

import app.fragment.BadgesFragment;

public class BadgePagerAdapter extends FragmentStateAdapter {
    public List<AllBadgesBean> items;

    public BadgePagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        // The field has no initializer, so it is always null here and the list is always created
        // at this point; getItemCount relies on it being non-null.
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = null;
        try {
            // A new fragment is built for each requested position, and the bean at that index is
            // turned into JSON so the fragment can be restored from its arguments.
            fragment = BadgesFragment.class.newInstance();
            String dataJson = Gsons.toJson(items.get(position));
            Bundle bundle = new Bundle();
            bundle.putString("dataJson", dataJson);
            fragment.setArguments(bundle);
            return fragment;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null input is ignored; otherwise the contents are copied into the adapter's own list. No
     * notify call is made here.
     */
    public void setItems(List<AllBadgesBean> items) {
        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.clear();
            this.items.addAll(items);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull FragmentViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }
}
