/*
 * Builds the three-tab category bar in a home list row, using MagicIndicator's CommonNavigator
 * with a fixed-width line indicator and custom title views. A tap on a title writes the chosen id,
 * name and index into static fields that every instance shares. It then moves the indicator
 * through a FragmentContainerHelper and passes the id to the CategoryListener. The constructor
 * runs setupNavigator, which creates navigatorBinder, so the binder exists before any tap or
 * refresh() call. Because selectedIndex is static, refresh() can restore the last tapped tab on a
 * holder that was created or bound later.
 */
package app.home;

import app.adapter.HomeAdapter;
import app.common.ResourceUtils;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.FounderBlack504LIndicatorTextView;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Tab分类
 */
public class CategoryTabViewHolder extends RecyclerView.ViewHolder {

    /**
     * Static, so one value is shared by all holders. It starts at "1", which matches tab 0, and it
     * is the value the listener receives.
     */
    public static String categoryId = "1";
    /**
     * Stays null until a tab is tapped, because nothing here sets it for the initial tab 0.
     */
    public static String categoryName;
    /**
     * Index of the last tapped tab, kept static so refresh() on any holder can reapply it.
     */
    public static int selectedIndex = 0;
    public final Context context;
    public final View rootView;
    public MagicIndicator indicator;
    /**
     * Assigned at the end of setupNavigator. It drives the selected state of the indicator and
     * titles without a ViewPager.
     */
    public FragmentContainerHelper navigatorBinder;
    /**
     * Optional; when it is null, taps update the state but skip the callback.
     */
    public HomeAdapter.CategoryListener listener;

    public CategoryTabViewHolder(@NonNull View itemView, HomeAdapter.CategoryListener listener) {
        super(itemView);
        context = itemView.getContext();
        this.listener = listener;
        rootView = itemView.findViewById(R.id.rootView);
        // The bar must be looked up before setupNavigator, because that method attaches the
        // navigator to it.
        indicator = itemView.findViewById(R.id.nav_bar);
        setupNavigator(indicator);
    }

    public final void setupNavigator(MagicIndicator navigationBar) {
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at three, matching the three titles and the switch cases 0 to 2. Changing
                // one of these means changing all three.
                return 3;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context) {

                    // Sets the same color again on every selection, so the line color never varies
                    // between tabs.
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        setColors(CategoryTabViewHolder.this.context.getResources().getColor(R.color.color_bg_28354A));
                    }
                };
                // MODE_EXACTLY draws the line at exactly lineWidth (40dp) whatever the title
                // width, with a height of 3dp.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setColors(CategoryTabViewHolder.this.context.getResources().getColor(R.color.color_bg_28354A));
                indicator.setLineWidth(UIUtil.dip2px(context, 40.0));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                // The navigator only asks for i in 0..getCount()-1, so this three-element array is
                // indexed within range.
                String[] tabTitleArr = new String[]{"上新", "热门", "免费"};
                FounderBlack504LIndicatorTextView indicatorTextView = new FounderBlack504LIndicatorTextView(context) {
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        super.onEnter(index, totalCount, enterPercent, leftToRight);
                        setTextColor(CategoryTabViewHolder.this.context.getResources().getColor(R.color.color_txt_333333));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        super.onLeave(index, totalCount, leavePercent, leftToRight);
                        setTextColor(CategoryTabViewHolder.this.context.getResources().getColor(R.color.color_txt_A1A8AD));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // Unlike onEnter and onLeave, this method and onSelected do not call
                        // super; they only set the text color.
                        setTextColor(CategoryTabViewHolder.this.context.getResources().getColor(R.color.color_txt_A1A8AD));
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        setTextColor(CategoryTabViewHolder.this.context.getResources().getColor(R.color.color_txt_333333));
                    }
                };
                indicatorTextView.setText(tabTitleArr[i]);
                indicatorTextView.setTextSize(20);
                // The normal and selected colors match the colors that the overrides above apply.
                indicatorTextView.setNormalColor(ResourceUtils.getColor(R.color.color_txt_A1A8AD));
                indicatorTextView.setSelectedColor(ResourceUtils.getColor(R.color.color_txt_333333));
                // The lambda captures i, so each title view reports its own tab index.
                indicatorTextView.setOnClickListener(v -> {
                    // Maps the tab index to a category: 0 gives "1", 1 gives "2", 2 gives "3". The
                    // id is always the index plus one, as a string.
                    switch (i) {

                        case 0:
                            categoryId = "1";
                            categoryName = "上新";
                            break;

                        case 1:
                            categoryId = "2";
                            categoryName = "热门";
                            break;

                        case 2:
                            categoryId = "3";
                            categoryName = "免费";
                            break;
                    }
                    // Moves the indicator and title states to tab i before the saved index and the
                    // listener are updated.
                    navigatorBinder.handlePageSelected(i);
                    selectedIndex = i;
                    if (listener != null) {
                        // Passes the static id that was just written for this tab.
                        listener.onCategoryChanged(categoryId);
                    }
                });

                return indicatorTextView;
            }
        });

        navigationBar.setNavigator(navigator);
        // Created after setNavigator, so the helper drives the navigator that is now attached.
        navigatorBinder = new FragmentContainerHelper(navigationBar);
        // The initial selection is always tab 0, whatever selectedIndex holds. A caller must use
        // refresh() to show a different saved tab.
        navigatorBinder.handlePageSelected(0);
    }

    /**
     * Reapplies the shared index. For example, after tab 2 is tapped in one holder, a newly
     * created holder shows tab 0 until refresh() moves it to tab 2.
     */
    public void refresh(){
        navigatorBinder.handlePageSelected(selectedIndex);
    }

}
