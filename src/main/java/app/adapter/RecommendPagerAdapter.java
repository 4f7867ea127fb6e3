/*
 * Pages one WelfareFragment per NewRegisterRecommodEntity, each given its entity under "data" in
 * its arguments. setEntities stores the list by reference, getCount reads it, and getItemPosition
 * answers POSITION_NONE so notifyDataSetChanged rebuilds every page. Fragments get
 * setUserVisibleHint calls as the current page changes.
 */
package app.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.elrelor.android.entity.NewRegisterRecommodEntity;

import java.util.ArrayList;
import java.util.List;

import app.fragment.WelfareFragment;

/**
 * 推荐Adapter
 */
public class RecommendPagerAdapter extends FragmentStatePagerAdapter {


    public List<NewRegisterRecommodEntity> entities;

    public RecommendPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // A null or empty list gives no pages.
        if(entities == null || entities.isEmpty()) {
            return 0;
        }
        return entities.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        WelfareFragment fragment = new WelfareFragment();
        NewRegisterRecommodEntity goods = entities.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", goods);

        // "className" carries the fragment's class name next to the data.
        bundle.putString("className", WelfareFragment.class.getName());

        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The cast holds because getItem creates only WelfareFragment instances.
        return (WelfareFragment) super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public void setEntities(List<NewRegisterRecommodEntity> entities) {
        if(this.entities == null) {
            this.entities = new ArrayList<>();
        }
        // A different list first empties the one held before, which is the list an earlier caller
        // passed; the new list is then kept as is, not copied, and null leaves no pages.
        if(this.entities != entities) {
            this.entities.clear();
        }
        this.entities = entities;
        notifyDataSetChanged();
    }

}
