/*
 * Builds one ContentListFragment page per ClassifiBean for a ViewPager. getItem packs a new
 * fragment's arguments from the bean. instantiateItem then hands the bean itself to the fragment
 * the pager returns, including one restored from saved state, as long as the list is not empty.
 * Because getItemPosition always answers POSITION_NONE, each notifyDataSetChanged rebuilds every
 * page.
 */
package app.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrelor.android.newFramework.model.bean.ClassifiBean;

import java.util.ArrayList;
import java.util.List;

import app.fragment.ContentListFragment;

public class ClassifyPagerAdapter extends FragmentStatePagerAdapter {

    public List<ClassifiBean> classifies;

    public ClassifyPagerAdapter(@NonNull FragmentManager fm, List<ClassifiBean> classifies) {
        // Under BEHAVIOR_SET_USER_VISIBLE_HINT, pages are told they are shown through
        // setUserVisibleHint, and offscreen fragments keep a resumed lifecycle.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.classifies = classifies;
    }

    /**
     * The old list is emptied before the new one is stored, so a list passed in earlier is cleared
     * for its owner as well. getItemPosition returns POSITION_NONE, so pages that already exist
     * are rebuilt by this notify.
     */
    public void setClassifies(List<ClassifiBean> classifiList) {
        // Passing the same list again skips the clear, so the list is kept.
        if (this.classifies != null && this.classifies != classifiList) {
            this.classifies.clear();
        }
        this.classifies = classifiList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        ContentListFragment fragment = new ContentListFragment();
        ClassifiBean classBean = classifies.get(position);
        Bundle bundle = new Bundle();
        List<ClassifiBean> subClasses = classBean.getSubClasses();
        // Stays an empty string when the class has no subclasses, so the fragment receives empty
        // JSON instead of a null extra.
        String subClassJson = "";
        if( subClasses != null && !subClasses.isEmpty()){
            subClassJson = new Gson().toJson(subClasses, new TypeToken<ArrayList<ClassifiBean>>() {
            }.getType());
        }
        bundle.putString("oneClassId", classBean.getClassId());
        // Falls back to the class's own id when no default subclass id is set. For example, an
        // empty default with classId "7" stores "7" for subClassId.
        bundle.putString("subClassId", TextUtils.isEmpty(classBean.getDefaultClassId()) ? classBean.getClassId() : classBean.getDefaultClassId());
        bundle.putString("subClassJson", subClassJson);
        bundle.putString("className", classBean.getName());
        bundle.putString("sort", classBean.getSort());
        bundle.putInt("isPurchase", classBean.getIsPurchased());
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass may return a fragment restored from saved state instead of one from
        // getItem. The cast assumes every page is a ContentListFragment.
        ContentListFragment fragment = (ContentListFragment) super.instantiateItem(container, position);
        // With no beans there is nothing to pass on, so the fragment is returned without
        // setClassBean.
        if (this.classifies == null || this.classifies.isEmpty()) {
            return fragment;
        }

        ClassifiBean classBean = this.classifies.get(position);
        if(classBean != null){
            fragment.setClassBean(classBean);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return classifies == null ? 0 : classifies.size();
    }
}
