/*
 * Shows a category content screen: a scrolling tab strip of top-level categories above a ViewPager
 * of category pages, plus a filter dialog for sort order and sub-category. initData reads and
 * normalises the launch extras, and initWidget creates the pager adapter and asks the presenter to
 * load categories. The presenter's callback showSelectedIndex stores the list and builds the tab
 * strip through setupNavigator, which picks the tab whose class id equals levelOneId. Tab taps,
 * page swipes, filter-dialog results and RxBus selection events all update the shared classList,
 * currentIndex, selectedIndex and the static currentClassId, so the title, tabs and pager stay in
 * step. Filter results are written into the ClassifiBean entries and sent on RxBus so the shown
 * page can refresh.
 */
package com.elrelor.android.newFramework.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.adapter.ClassifyPagerAdapter;
import app.contract.ArtGalleryPresenterContract;
import app.span.CloseDialogFragment;
import app.presenter.ClassifyPresenter;

import com.gyf.immersionbar.ImmersionBar;
import app.ui.ClassFilterDialog;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.ClassSelectedBean;
import com.elrelor.android.newFramework.model.bean.ClassifiBean;
import com.elrelor.android.newFramework.widget.MyStateLayout;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

// 类目内容详情页
@SuppressLint("NonConstantResourceId")
public class AllContentDetailActivity extends BaseMVPActivity<ArtGalleryPresenterContract.Presenter> implements ArtGalleryPresenterContract.View{

    /**
     * View fields are bound in initViews and are null until then; the click, widget and callback
     * methods dereference them.
     */
    public RelativeLayout systemBar;
    public ImageView backButton;
    public TextView titleView;
    public ImageView shareButton;
    public MagicIndicator navIndicator;
    public ViewPager contentPager;
    public MyStateLayout stateLayout;
    public ImageView screenButton;
    public View smallMasker;

    /**
     * Created in initWidget around classList, and refilled through setClassifies each time the
     * navigator is rebuilt.
     */
    public ClassifyPagerAdapter pagerAdapter;

    /**
     * Class id from the launch intent, with "0" mapped to "-1"; it is sent to the presenter on the
     * first load and on retry.
     */
    public String classId;
    /**
     * Holds "1" or "2" after initData; setupNavigator parses it to an int for the matched
     * category.
     */
    public String sort;
    /**
     * Position of the selected tab, or -1 when no entry matched.
     */
    public int selectedIndex = -1;
    public String levelOneId, levelTwoId;
    /**
     * Page the pager currently shows; compared with a target page to choose an instant or an
     * animated switch.
     */
    public int currentIndex;

    /**
     * Starts as the same empty list given to the adapter; showSelectedIndex replaces the reference
     * and setupNavigator passes the new list to the adapter.
     */
    public List<ClassifiBean> classList = new ArrayList<>();
    /**
     * Static, so one value is shared by every instance of this screen; it is rewritten on launch,
     * tab tap, page swipe and filter apply.
     */
    public static String currentClassId = "";

    public String linkUrl = "bramevio://class-list?class_id=0&sort=new";

    /**
     * At most one filter dialog is kept; showScreenDialog dismisses a showing one before creating
     * the next.
     */
    public CloseDialogFragment screenDialog;
    /**
     * Filter state for the dialog, seeded by setupNavigator when a tab matches levelOneId or
     * replaced by an RxBus selection event.
     */
    public ClassSelectedBean selectedBean;

    public Subscription eventSubscription;
    /**
     * Debounce flag for the filter button, set on tap and cleared 200 ms later.
     */
    public boolean screenBusy;


    @Override
    public int getLayoutId() {
        return R.layout.activity_all_content;
    }


    @Override
    public void complete() {

    }



    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Retry handler for the state layout; it skips the request when views are not bound yet or the
     * activity is already destroyed.
     */
    private void reloadData() {
        if (stateLayout == null) {
            return;
        }
        if (isDestroyed()) {
            return;
        }
        mPresenter.loadClassifies(classId);
    }

    //展开分类弹框
    private void onScreenClick(View v) {
        // Returning while busy drops repeated taps; the finally block always schedules the reset,
        // even after an early return or an exception.
        if (screenBusy) {
            return;
        }
        screenBusy = true;
        try {
            if (classList == null) {
                return;
            }
            if (selectedBean == null) {
                return;
            }
            // The dialog needs a level-one id, which selectedBean only has after a tab matched
            // levelOneId or a selection event arrived.
            if (TextUtils.isEmpty(selectedBean.getOneClassId())) {
                return;
            }
            showScreenDialog(classList, selectedBean, selectedBean.getSort(), selectedBean.getIsPurchased());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            screenButton.postDelayed(this::resetScreenBusy, 200);
        }
    }

    /**
     * Decides whether smallMasker shows, based on how much of the last tab is visible in the
     * horizontal tab strip.
     */
    private void onTitleScrolled(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View container = v.findViewById(R.id.title_container);
        HorizontalScrollView scrollView = (HorizontalScrollView) v;
        try {
            if (container instanceof LinearLayout) {
                LinearLayout layout = (LinearLayout) container;
                int count = layout.getChildCount();
                if (count > 0) {
                    View lastChild = layout.getChildAt(count - 1);
                    // Only the final tab carries the "last" tag, set in getTitleView.
                    Object tag = lastChild.getTag();
                    if (tag instanceof String && TextUtils.equals("last", (String) tag) && smallMasker != null) {
                        Rect hitRect = new Rect();
                        scrollView.getHitRect(hitRect);
                        // getLocalVisibleRect overwrites hitRect with the last tab's visible area
                        // in that tab's own coordinates, so the values from getHitRect are not
                        // used.
                        boolean visibility = lastChild.getLocalVisibleRect(hitRect);
                        if (visibility) {
                            Rect visibleRect = hitRect;
                            int rightVisible = visibleRect.right;
                            int width = v.getWidth();
                            // Example: strip width 1000 px, visible right edge 600 gives 600 >=
                            // 500 and hides the masker; right edge 300 shows it.
                            if (rightVisible >= width / 2) {
                                smallMasker.setVisibility(View.INVISIBLE);
                            } else {
                                smallMasker.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // The last tab is fully scrolled out of view, so the masker is shown.
                            smallMasker.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //列表请求回来， 返回列表数据
    @Override
    public void showSelectedIndex(int index, List<ClassifiBean> classifies) {
        // A null or empty result returns before showContent, so the state layout keeps its current
        // state.
        if (classifies == null || classifies.isEmpty()) {
            return;
        }
        classList = classifies;
        if (classifies.size() > 0) {
            selectedIndex = index;
            setupNavigator();   //渲染导航栏
            ClassifiBean select = classList.get(index);
            // index must be within classifies, otherwise get throws.
            titleView.setText(select.getName());
        } else {
            selectedIndex = -1;
        }
        stateLayout.showContent();
    }

    @Override
    public void showError() {
        stateLayout.showError();
    }

    //初始化导航栏
    public final void setupNavigator() {
        if (classList == null) {
            return;
        }
        // The adapter gets the new list before the navigator asks for the tab count, so pages and
        // tabs have the same size.
        pagerAdapter.setClassifies(classList);
        // The index passed to showSelectedIndex is discarded here. A tab is selected only when
        // an entry's class id equals levelOneId.
        selectedIndex = -1;
        if (classList != null && !classList.isEmpty()) {
            int size = classList.size();
            for (int i = 0; i < size; i++) {
                ClassifiBean classifiBean = classList.get(i);
                if (classifiBean != null) {
                    if (TextUtils.equals(levelOneId, classifiBean.getClassId())) {
                        int sortInt;
                        try {
                            // A sort that cannot be parsed, including null, falls back to 1, the
                            // value initData also uses for "new".
                            sortInt = Integer.valueOf(sort);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            sortInt = 1;
                        }
                        // initData replaces an empty or "0" levelTwoId with levelOneId, so this
                        // usually copies some id into the entry.
                        if(!TextUtils.isEmpty(levelTwoId)){
                            classifiBean.setDefaultClassId(levelTwoId);
                        }
                        classifiBean.setSort(sortInt + "");
                        // Seeding selectedBean here is what lets the filter button open the dialog
                        // before any selection event arrives.
                        if (selectedBean == null) {
                            selectedBean = new ClassSelectedBean();
                        }
                        selectedBean.setOneClassId(levelOneId);
                        selectedBean.setSubClassId(levelTwoId);
                        selectedBean.setSort(sortInt);
                        selectedIndex = i;
                        // Only the first entry whose class id matches is used.
                        break;
                    }
                }
            }
        }
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            // Maps the tapped tab back to a page through the presenter's findClassIndex on the
            // class id, and ignores the tap when no index is found.
            private void onTabClicked(int index, View clickView) {
                if (classList == null || classList.isEmpty()) {
                    return;
                }
                currentClassId = classList.get(index).getClassId();
                selectedIndex = mPresenter.findClassIndex(currentClassId, classList);
                if (selectedIndex < 0) {
                    return;
                }
                // Example: on page 0, tapping tab 3 gives a difference of 3 and jumps at once;
                // tapping tab 1 gives 1 and animates.
                if (Math.abs(currentIndex - selectedIndex) > 1) {   //判断当前item与点击item的差值，超过1则瞬间划过
                    contentPager.setCurrentItem(selectedIndex, false);
                } else {    //正常动画切换
                    contentPager.setCurrentItem(selectedIndex);
                }
                titleView.setText(classList.get(index).getName());
                currentIndex = selectedIndex;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context) {
                    @Override
                    public void onPageSelected(int position) {
                        // The line colour is set again on each page selection, after the
                        // superclass handles it.
                        super.onPageSelected(position);
                        setColors(getColorByRes(R.color.color_bg_28354A));
                    }
                };
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setMode(1);
                indicator.setColors(getColorByRes(R.color.color_bg_28354A));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Unselected tabs use the lighter text colour and the selected tab the darker one.
                SimplePagerTitleView titleView = new SimplePagerTitleView(context) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        setTextColor(getColorByRes(R.color.color_txt_A1A8AD));
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        setTextColor(getColorByRes(R.color.color_txt_28354A));
                    }
                };
                // The placeholder stays for an index past the end or an entry with no name.
                String text = "未知分类";
                if (classList != null) {
                    int lastIndex = classList.size() - 1;
                    if (index <= lastIndex) {
                        ClassifiBean bean = classList.get(index);
                        if (bean != null && !TextUtils.isEmpty(bean.getName())) {
                            text = bean.getName();
                        }
                    }
                    // Tags the final tab for onTitleScrolled; with a null classList no tag is set.
                    if (index < lastIndex) {
                        titleView.setTag("");
                    } else {
                        titleView.setTag("last");
                    }
                }
                titleView.setText(text);
                titleView.setTextSize(16);
                titleView.setNormalColor(app.common.ResourceUtils.getColor(R.color.color_txt_A1A8AD));
                titleView.setSelectedColor(app.common.ResourceUtils.getColor(R.color.color_txt_28354A));
                // The lambda captures this tab's index, so each tab reports its own position.
                titleView.setOnClickListener(v -> {
                    onTabClicked(index, v);
                });
                return titleView;
            }

            @Override
            public int getCount() {
                return classList == null || classList.isEmpty() ? 0 : classList.size();
            }
        });

        //导航栏
        navIndicator.setNavigator(navigator);
        // Looks up the scroll view inside the navigator by id; over-scroll glow is turned off and
        // scroll changes drive the masker.
        View scrollView = navigator.findViewById(R.id.scroll_view);
        if (scrollView instanceof HorizontalScrollView) {
            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) scrollView;
            horizontalScrollView.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
            horizontalScrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                onTitleScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY);
            });
        }
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider is drawn only between tabs and is 16 dp wide; it reports 0 once the activity
        // is destroyed.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                if (isDestroyed()) {
                    return 0;
                }
                return UIUtil.dip2px(AllContentDetailActivity.this, 16.0);
            }
        });
        // Binding makes pager swipes move the indicator and selected tab.
        ViewPagerHelper.bind(navIndicator, contentPager);

        // 设置选中分页
        if (selectedIndex > -1) {
            currentIndex = selectedIndex;
            contentPager.setCurrentItem(selectedIndex);
        }
    }

    /**
     * Opens a new filter dialog for the given list and selection; the result is routed to
     * applySelection.
     */
    public final void showScreenDialog(List<ClassifiBean> classifies, ClassSelectedBean selectedClass, int curSort, int sortData) {
        if (isDestroyed()) {
            return;
        }
        if (screenDialog != null && screenDialog.isDialogShowing()) {
            screenDialog.dismiss();
        }
        screenDialog = new CloseDialogFragment();
        // A failure while setting up the fragment is printed, and the dialog is still built and
        // shown.
        try {
            screenDialog.setActivity(this);
            screenDialog.setContainerId(R.layout.layout_dialog_classify_screen);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        ClassFilterDialog classFilterDialog = new ClassFilterDialog(this, screenDialog, classifies, selectedClass, curSort, sortData);
        classFilterDialog.setFilterListener(selectedData -> {
            applySelection(selectedData);
        });
        screenDialog.setPresenter(classFilterDialog);
        if (!screenDialog.isDialogShowing()) {
            screenDialog.show(getSupportFragmentManager().beginTransaction(), "df");
        }
    }

    // 分类弹框应用修改
    private void applySelection(ClassSelectedBean selectedBean) {
        if (selectedBean == null) {
            return;
        }
        if (TextUtils.isEmpty(selectedBean.getOneClassId())) {
            return;
        }
        String id = selectedBean.getOneClassId();
        String subId = selectedBean.getSubClassId();
        int index = -1;
        ClassifiBean select = null;
        if (classList != null && !classList.isEmpty()) {
            int size = classList.size();
            for (int i = 0; i < size; i++) {
                ClassifiBean classifiBean = classList.get(i);
                // select takes every visited entry, so after a non-empty loop it is non-null;
                // index alone shows whether a match was found.
                select = classifiBean;
                if (classifiBean != null) {
                    // An entry with a parent id other than empty or "0" is treated as a child and
                    // matched on its parent; this branch does not break, so the last matching
                    // child sets index.
                    if (!TextUtils.isEmpty(classifiBean.getParentId()) && !TextUtils.equals("0", classifiBean.getParentId())) {
                        if (TextUtils.equals(id, classifiBean.getParentId())) {
                            index = i;
                            select.setDefaultClassId(selectedBean.getSubClassId());
                            select.setIsPurchased(selectedBean.getIsPurchased());
                            select.setSort("" + selectedBean.getSort());
                        }
                    } else {
                        // A top-level entry matched on its own class id takes the sort and
                        // purchase flag, and the loop stops there.
                        if (TextUtils.equals(id, classifiBean.getClassId())) {
                            index = i;
                            List<ClassifiBean> subs = classifiBean.getSubClasses();
                            classifiBean.setSort("" + selectedBean.getSort());
                            classifiBean.setIsPurchased(selectedBean.getIsPurchased());
                            if (subs != null && !subs.isEmpty()) {
                                int sizeSub = subs.size();
                                for (int j = 0; j < sizeSub; j++) {
                                    ClassifiBean subItem = subs.get(j);
                                    if (subItem != null) {
                                        // The default sub-category changes only when subId is one
                                        // of this entry's sub-classes.
                                        if (TextUtils.equals(subId, subItem.getClassId()) && !TextUtils.isEmpty(subId)) {
                                            classifiBean.setDefaultClassId(subId);
                                        }
                                    }
                                }
                            } else {
                                // A category with no sub-classes has its default sub-category
                                // cleared.
                                classifiBean.setDefaultClassId("");
                            }
                            break;
                        }
                    }
                }
            }
        }
        if (index > -1 && select != null) {
            currentClassId = selectedBean.getOneClassId();
            if (currentIndex != index) {
                int dv = Math.abs(currentIndex - index);
                // Example: currentIndex 2 and index 5 jumps without animation and sends no refresh
                // event; index 3 animates and sends one.
                if (dv > 1) {
                    contentPager.setCurrentItem(index, false);
                } else {
                    contentPager.setCurrentItem(index, true);
                    RxBus.getDefault().send(selectedBean, EventConstants.EVENT_REFRESH_CURRENT_CLASS_SUB_FRAGMENT);
                }
            } else {
                // On the same page only the refresh event is sent, so the shown fragment reloads
                // with the new filter.
                try {
                    RxBus.getDefault().send(selectedBean, EventConstants.EVENT_REFRESH_CURRENT_CLASS_SUB_FRAGMENT);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Both indices follow the applied page so the next tab tap computes its distance from
            // here.
            selectedIndex = index;
            currentIndex = index;
        }
    }

    /**
     * Sets the status bar colour through ImmersionBar; any exception is printed and the screen
     * carries on.
     */
    public final void applyStatusBarStyle() {
        try {
            if (SkinActivity.isLocalNight) {
                ImmersionBar.with(this)
                        .statusBarColor(R.color.color_FFFFFF_1E2023)
                        .statusBarAlpha(1f).init();
            } else {
                ImmersionBar.with(this)
                        .statusBarColor(R.color.color_FFFFFF_1E2023)
                        .statusBarAlpha(1f).init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(v -> finish());
        stateLayout.setOnReloadingListener(this::reloadData);
        screenButton.setOnClickListener(this::onScreenClick);
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (classList == null || classList.isEmpty()) {
                    return;
                }
                currentIndex = position;
                // Assumes classList and the adapter hold the same entries, so every page position
                // is a valid list index.
                currentClassId = classList.get(position).getClassId();
                try {
                    titleView.setText(classList.get(position).getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        applyStatusBarStyle(); //状态栏
        // The spacer view takes the status bar height so content sits below the bar.
        systemBar.getLayoutParams().height = getStatusBarHeight();
        classId = getIntent().getStringExtra("classId");
        if (TextUtils.equals("0", classId)) {
            classId = "-1";    //当分类id为0时，改为-1
        }
        sort = getIntent().getStringExtra("sort");
        if (TextUtils.equals("new", sort)) {
            sort = "1";
        } else if (TextUtils.equals("hot", sort)) {
            sort = "2";
        } else {
            sort = "1";
        }
        levelOneId = getIntent().getStringExtra("levelId1");
        levelTwoId = getIntent().getStringExtra("levelId2");
        if (TextUtils.isEmpty(levelTwoId)) {
            levelTwoId = levelOneId;
        } else if (TextUtils.equals("0", levelTwoId)) {
            levelTwoId = levelOneId;
        }
        currentClassId = levelOneId;
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = (RelativeLayout) findViewById(R.id.content_system_bar);
        backButton = (ImageView) findViewById(R.id.content_back_btn);
        titleView = (TextView) findViewById(R.id.content_top_title);
        shareButton = (ImageView) findViewById(R.id.content_share_btn);
        navIndicator = (MagicIndicator) findViewById(R.id.content_nav_bar);
        contentPager = (ViewPager) findViewById(R.id.vp_content);
        stateLayout = (MyStateLayout) findViewById(R.id.rank_state_layout);
        screenButton = (ImageView) findViewById(R.id.iv_screen);
        smallMasker = (View) findViewById(R.id.small_masker);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        pagerAdapter = new ClassifyPagerAdapter(getSupportFragmentManager(), this.classList);
        // Keeps up to three pages on each side of the current one alive.
        contentPager.setOffscreenPageLimit(3);  //离屏最多容纳的页面数量
        contentPager.setAdapter(pagerAdapter);
        contentPager.setCurrentItem(selectedIndex, false);
        mPresenter.loadClassifies(classId);
    }

    @Override
    public void onDestroy() {
        if (screenDialog != null && screenDialog.isDialogShowing()) {
            screenDialog.dismiss();
        }
        screenDialog = null;
        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
        }
        eventSubscription = null;
        super.onDestroy();
    }

    @Override
    public void processLogic() {
        super.processLogic();
        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
        }
        eventSubscription = RxBus.getDefault().receiveEvent(ClassSelectedBean.class, EventConstants.EVENT_CLASS_SELECT_ITEM)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(classSelectedBean -> {
                    onClassSelected(classSelectedBean);
                }).subscribe(Actions.empty(), RxActions.printThrowable("--subBuyVipSuccess--"));
    }

    //列表内部选中事件
    private void onClassSelected(ClassSelectedBean classSelectedBean) {
        selectedBean = classSelectedBean;
        if (selectedBean == null) {
            return;
        }
        if (classList == null || classList.isEmpty()) {
            return;
        }
        String id = selectedBean.getOneClassId();
        int size = classList.size();
        for (int i = 0; i < size; i++) {
            ClassifiBean item = classList.get(i);
            // Copies the sub-category, sort and purchase flag into the matching entry without
            // changing page.
            if (!TextUtils.isEmpty(id) && TextUtils.equals(id, item.getClassId())) {
                String curSubId = selectedBean.getSubClassId();
                if (!TextUtils.isEmpty(curSubId)) {
                    item.setDefaultClassId(curSubId);
                }
                item.setSort("" + selectedBean.getSort());
                item.setIsPurchased(selectedBean.getIsPurchased());
                break;
            }
        }
    }

    @Override
    public void setDayNightMode(int mode) {
        super.setDayNightMode(mode);
        applyStatusBarStyle();
    }

    @Override
    public ArtGalleryPresenterContract.Presenter bindPresenter() {
        return new ClassifyPresenter();
    }


    @Override
    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }


    /**
     * No activity starts when levelId1 is empty; a null sort is sent as "" and initData turns that
     * into "1". FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
     */
    public static void start(Context context, String classId, String sort, String levelId1, String levelId2) {
        if (TextUtils.isEmpty(sort)) {
            sort = "";
        }
        if (TextUtils.isEmpty(levelId1)) {
            return;
        }
        Intent intent = new Intent(context, AllContentDetailActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("sort", sort);
        intent.putExtra("levelId1", levelId1);
        intent.putExtra("levelId2", levelId2);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void resetScreenBusy() {
        this.screenBusy = false;
    }

    /**
     * Starts with an empty sort, which initData turns into the "new" order "1".
     */
    public static void startWithLevels(Context context, String classId, String levelId1, String levelId2) {
        start(context, classId, "", levelId1, levelId2);
    }

}
