/*
 * Pages one TodaySignFragment per daily record and gives each fragment its record as Gson JSON
 * together with its position. instantiateItem writes the JSON and position into every fragment it
 * returns, both freshly created and restored. getItemPosition returning POSITION_NONE makes the
 * pager rebuild all pages when it is notified of a change.
 */
package app.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.gson.Gson;
import com.elrelor.android.newFramework.model.bean.DailyRecordEntity;

import java.util.ArrayList;
import java.util.List;

import app.fragment.TodaySignFragment;

public class DailyRecordPagerAdapter extends FragmentStatePagerAdapter {

    public final List<DailyRecordEntity> records = new ArrayList<>();
    public Gson gson;

    public DailyRecordPagerAdapter(@NonNull FragmentManager fm, List<DailyRecordEntity> data) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the setUserVisibleHint callbacks on the fragments.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        records.addAll(data);
        gson = new Gson();
    }

    /**
     * Replaces the records without notifying, so the caller must call notifyDataSetChanged for the
     * pages to rebuild.
     */
    public void setRecords(List<DailyRecordEntity> data) {
        records.clear();
        records.addAll(data);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        DailyRecordEntity entity = records.get(position);
        return TodaySignFragment.newInstance(position, gson.toJson(entity));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Super may return a restored fragment or a new one from getItem; the record is serialized
        // again so either one gets the current data.
        TodaySignFragment fragment = (TodaySignFragment) super.instantiateItem(container, position);
        DailyRecordEntity entity = records.get(position);
        String content = gson.toJson(entity);
        fragment.setRecordJson(content).setPosition(position);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    /**
     * Returning POSITION_NONE for every object makes notifyDataSetChanged destroy and recreate
     * every page instead of keeping existing ones.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
