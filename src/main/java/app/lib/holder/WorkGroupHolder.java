/*
 * Shows a titled, horizontally paged set of work groups inside a list row, one page per group,
 * with a dot indicator under the pager. bind reads the groups and takes the page height from the
 * fullest group. It then builds a fresh WorkGroupAdapter and hooks pageListener so pager movement
 * drives the indicator. Only after that does it hand over the data. groupCount is shared state and
 * must be set before setupIndicator runs. release clears the adapter and removes the callback.
 */
package app.lib.holder;

import app.util.ScreenUtils2;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.common.ResourceUtils;

import com.elrelor.android.R;
import com.elrelor.android.entity.ItemLibListEntity;
import com.elrelor.android.entity.LibWorksEntity;
import com.elrelor.android.entity.WorkGroupEntity;
import com.elrelor.android.newFramework.widget.LineDotNavigator;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.adapter.WorkGroupAdapter;

public class WorkGroupHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public Context context;
    public ViewPager2 pager;
    public TextView titleView;

    public MagicIndicator indicator;
    public int groupCount;
    public WorkGroupAdapter pagerAdapter;
    public List<WorkGroupEntity> workGroups;

    public WorkGroupHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView;
        initViews();
    }

    public final void initViews() {
        pager = (ViewPager2) rootView.findViewById(R.id.vp_works);

        indicator = (MagicIndicator) rootView.findViewById(R.id.work_indicator);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
    }

    public void bind(ItemLibListEntity data, int position) {
        // data and its group list must be non-null, since size() is called without a check.
        workGroups = data.getWorkGroupEntities();
        groupCount = workGroups.size();
        titleView.setText(data.getTitle());
        // A page holds at most 3 lines of 4 works, each line one dp_160 cell high with 10dp
        // margins. The single result is given to the adapter through setLayoutType.
        int height = computeHeight(workGroups, 3, 4, ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_160), ScreenUtils2.dpToPxInt(10));
        pagerAdapter = new WorkGroupAdapter(pager.getContext());
        pagerAdapter.setLayoutType(height);
        // The callback is registered on every bind; release is where it is unregistered.
        pager.registerOnPageChangeCallback(pageListener);
        pager.setAdapter(pagerAdapter);
        // This must run after groupCount is assigned, because the dot count and the indicator's
        // visibility both come from it.
        setupIndicator(rootView);
        // Data goes in last, after the adapter is attached to the pager.
        pagerAdapter.setData(workGroups);
    }

    public void recycle() {

    }

    public void release() {
        // pagerAdapter stays null until the first bind, so release is also callable on a holder
        // that was never bound.
        if (pagerAdapter != null) {
            pagerAdapter.clear();
        }
        if (pager != null) {
            pager.unregisterOnPageChangeCallback(pageListener);
        }
    }

    public final void setupIndicator(View rootView) {
        LineDotNavigator navigatorImage = new LineDotNavigator(rootView.getContext());
        navigatorImage.setCount(groupCount);
        Log.v("aptx", "initHeaderMagicIndicator");
        navigatorImage.setNormalColor(Color.LTGRAY);
        navigatorImage.setSelectedColor(Color.DKGRAY);
        indicator.setNavigator(navigatorImage);
        // With zero or one group the indicator is hidden.
        indicator.setVisibility(groupCount > 1 ? View.VISIBLE : View.GONE);
    }

    // Height of the tallest page: at most `column` lines of `row` items each, with a margin around every line
    public static int computeHeight(List<WorkGroupEntity> groups, int column, int row, int cellHeight, int margin) {
        if (groups == null || groups.isEmpty()) {
            // No groups, or a null list, give a height of 0.
            return 0;
        }

        int height = 0;

        for (WorkGroupEntity group : groups) {
            List<LibWorksEntity> works = group.getWorksEntities();
            // A group with a null works list counts as having no works.
            int num = works == null ? 0 : works.size();

            int pageHeight, lines;

            // Example with 4 per line and 3 lines at most: 7 works give ceil(7/4) = 2 lines, 15
            // works are capped at 3, and 0 works give 0.
            if (num >= column * row) {
                lines = column;
            } else {
                lines = (int) Math.ceil(1f * num / row);
            }

            // There is one more margin than lines: 2 lines with a 160px cell and 10px margin give
            // 2*160 + 3*10 = 350. An empty group still yields one margin.
            pageHeight = lines * cellHeight + (lines + 1) * margin;

            // The largest page wins, so every group is measured against the fullest one.
            if (pageHeight > height) {
                height = pageHeight;
            }
        }

        return height;

    }

    /**
     * Forwards each pager event to the indicator, so the dots track scrolling and selection. As a
     * field initializer, it is built before the constructor body runs, so it already exists when
     * bind registers it.
     */
    public final ViewPager2.OnPageChangeCallback pageListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            WorkGroupHolder.this.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            WorkGroupHolder.this.indicator.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            WorkGroupHolder.this.indicator.onPageScrollStateChanged(state);
        }
    };
}
