/*
 * Feeds a ViewPager of question pages: each page is a FeedQuestionFragment built from the list
 * stored under that page's position in pages.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.elrelor.android.newFramework.model.bean.QustionItemBean;

import app.fragment.FeedQuestionFragment;

import java.util.Hashtable;
import java.util.List;

public class QuestionPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Keys are page positions. getCount uses the number of entries, so keys must run from 0 to
     * size minus 1, or getItem passes a null list.
     */
    public Hashtable<Integer, List<QustionItemBean>> pages = new Hashtable<>();

    public QuestionPagerAdapter(@NonNull FragmentManager fm) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the setUserVisibleHint callbacks on the page
        // fragments.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    /**
     * Copies the entries into this adapter's own table. Hashtable throws NullPointerException for
     * a null argument or for a null list value.
     */
    public void setPages(Hashtable<Integer, List<QustionItemBean>> createPageData) {
        pages.clear();
        pages.putAll(createPageData);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        List<QustionItemBean> qustionItemBeans = pages.get(position);
        return new FeedQuestionFragment().setQuestions(qustionItemBeans);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        if (pages != null && !pages.isEmpty()) {
            return pages.size();
        }
        return 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes every notifyDataSetChanged drop the existing page fragments and
        // recreate them through getItem, so new page data is shown.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
