/*
 * Shows a paged list of single contents and albums for one class, filtered by an optional
 * second-level class tab, a sort order and a not-bought toggle. Arguments read in restoreState, or
 * a ClassifiBean handed to setClassBean and applied when the page becomes visible, set the filter
 * fields. initData2 then builds the list, the refresh layout and, when second-level classes exist,
 * a tab strip. Filter changes, pulls and reloads set page to 1, or advance it on load more, and
 * call presenter.loadBookList with subClassId, sort and isPurchased; showBookList writes a
 * returned page into the adapter. While this fragment's class equals
 * AllContentDetailActivity.currentClassId, postClassSelection broadcasts the filter on RxBus and
 * onClassSelected applies selections arriving on another event.
 */
package app.fragment;

import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.IndicatorAnimator;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;

import app.common.CourseHelper;
import app.common.ResourceUtils;

import app.ui.list.BaseRecyclerAdapter;

import app.adapter.BookHomeAdapter;

import app.contract.BookListContract;

import app.presenter.BookListPresenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.model.bean.ClassSelectedBean;
import com.elrelor.android.newFramework.model.bean.ClassifiBean;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.ui.activity.AllContentDetailActivity;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.skinviews.SkinnableImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.utils.util.Strings;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * MVP view for one first-level class. All handlers run on the main thread, either as view
 * listeners or because every bus subscription observes on AndroidSchedulers.mainThread(), so they
 * can touch the views and the shared filter fields directly.
 */
@SuppressLint("NonConstantResourceId")
public class ContentListFragment extends BaseMVPHostFragment<BookListContract.Presenter> implements BookListContract.View2{

    private RadioGroup contentTypeGroup;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BookHomeAdapter adapter;
    /**
     * 1 keeps the contents not bought (the filter's un_purchased_rb sends 1 too); other incoming
     * values above 1 are clamped to 0.
     */
    private int isPurchased;
    /**
     * page is the last page requested or shown, starting at 1; totalPages comes from showBookList
     * and bounds onLoadMore.
     */
    private int page = 1, totalPages = 1;
    private String sort = "1";  //最新1  最热2  免费3

    /**
     * 一级班级 id
     */
    private String oneClassId;
    /**
     * 二级班级 id
     */
    private String subClassId;
    /**
     * 二级班级列表
     */
    private List<ClassifiBean> classifiList;

    private MagicIndicator indicator;
    /**
     * Created lazily in setupNavigator, so it stays null while no tab strip was built;
     * updateSelection checks for that.
     */
    private IndicatorAnimator indicatorHelper;
    private View selectLayout;
    private SkinnableImageView selectImage;
    /**
     * Bus subscriptions made in onViewCreated and released in onDestroy.
     */
    private Subscription refreshHomeSub, loginSub;
    private Subscription orderBuySub, vipBuySub;
    private String className;
    private MyStateLayout stateLayout;
    /**
     * Kept so the same footer and empty view instances can be removed or replaced later by
     * identity.
     */
    private FooterFactory footerFactory;
    private EmptyFooterFactory emptyFactory;
    private Subscription classSelectSub;
    /**
     * Pending class handed in by setClassBean; setUserVisibleHint applies it on the next visible
     * call and then clears it.
     */
    private ClassifiBean classifiBean;
    /**
     * Set true when filter state is applied and false once a result reaches showBookList.
     */
    private boolean hasLoaded;

    /**
     * Toggles the not-bought filter (1 on, 0 off) and restarts from page 1. Rapid repeat taps
     * are dropped.
     */
    private void onSelectClick(View view) {
        // A tap inside the debounce window is ignored entirely, so the icon and the request stay
        // in sync.
        if (ClickDebouncer.isFastClick())
            return;

        if (isPurchased == 1) {
            selectImage.setImageResource(R.drawable.ic_select_dot_rb_un);
            if (TextUtils.equals("-1",oneClassId)){
                Log.v("isshowcheck","xs2");
            }
            isPurchased = 0;
        }else{
            isPurchased = 1;
            selectImage.setImageResource(R.drawable.ic_select_dot_rb);
        }
        // Broadcasts the new filter before reloading, but only for the fragment of the current
        // first-level class.
        if (TextUtils.equals(AllContentDetailActivity.currentClassId, oneClassId))
            postClassSelection();
        page = 1;
        presenter.loadBookList(subClassId, sort, isPurchased, 1);
    }

    private void onSortChanged(RadioGroup view, int checkId) {
        // Each branch returns when the tapped button already matches sort, so a check() that
        // restates the current sort loads nothing; an id matching no branch keeps sort and still
        // reloads.
        if (checkId == R.id.content_new_rb) {
            if (sort.equals("1"))
                return;
            sort = "1";
        } else if (checkId == R.id.content_hot_rb) {
            if (sort.equals("2"))
                return;
            sort = "2";
        } else if (checkId == R.id.content_free_rb) {
            if (sort.equals("3"))
                return;
            sort = "3";
        }
        EventTracker.getInstance().trackNewConListSort(sort,className);
        if (TextUtils.equals(AllContentDetailActivity.currentClassId, oneClassId))
            postClassSelection();
        page = 1;
        presenter.loadBookList(subClassId, sort, isPurchased, 1);
    }

    private void onItemClick(View v, int i) {
        // A null item, for example from a position outside the data range, is ignored.
        BookBean babean = adapter.getItem(i);
        if (babean == null) return;
        // Only single contents are tracked, and presell contents show a toast instead of opening;
        // albums open directly, and any other content type does nothing.
        if(babean.getContentType() == HomePageBean.Type.TypeSingleContent){
            EventTracker.getInstance().trackNewConListCon(babean.getContentId(),className);

            if (Strings.isEquals("1",babean.getIsPresell())){
                ToastUtil.showToastReusing("内容即将上线");
                return;
            }
            String linkUrl = babean.getLinkUrl();
            if (TextUtils.isEmpty(linkUrl)) return;
            // Navigation is skipped when the fragment is detached or its activity is finishing or
            // destroyed, so no page is opened from a dying host.
            Activity activity = getActivity();
            if (activity == null) return;
            if (activity.isFinishing() || activity.isDestroyed()) return;
            WebViewHelper.openNativeUrl(activity, linkUrl);
        }else if(babean.getContentType() == HomePageBean.Type.TypeSingleAlbum){
            String linkUrl = babean.getLinkUrl();
            if (TextUtils.isEmpty(linkUrl)) return;
            Activity activity = getActivity();
            if (activity == null) return;
            if (activity.isFinishing() || activity.isDestroyed()) return;
            WebViewHelper.openNativeUrl(activity, linkUrl);
        }
    }

    private void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshEvent) {
        page = 1;
        presenter.loadBookList(subClassId, sort, isPurchased, 1);
    }

    private void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshEvent) {
        // Example: page 2 of 5 requests page 3, with page incremented before the call; at page 5
        // of 5 the layout's spinner is stopped and load more is switched off.
        if (page < totalPages) {
            presenter.loadBookList(subClassId, sort, isPurchased, ++page);
        } else {
            refreshEvent.finishRefresh();
            refreshLayout.setEnableLoadMore(false);
        }
    }

    private void onReload() {
        // Reload is ignored before the views exist or once the activity is gone.
        if (stateLayout == null) return;
        if (getActivity() == null || getActivity().isDestroyed()) return;
        page = 1;
        presenter.loadBookList(subClassId, sort,isPurchased, 1);
    }

    private void onRefreshHomeEvent(Object obj) {
        page = 1;
        // Load more stays off until showBookList reports that more pages remain.
        refreshLayout.setEnableLoadMore(false);
        presenter.loadBookList(subClassId, sort, isPurchased, page);
    }

    private void onLoginSuccessEvent(Object obj) {
        page = 1;
        refreshLayout.setEnableLoadMore(false);
        presenter.loadBookList(subClassId, sort, isPurchased, page);
    }

    /**
     * 课程购买成功后更新列表中对应条目的购买状态
     */
    private void onCourseBought(OrderEntity entity) {
        // Order events that arrive while the activity is gone or before the list is set up are
        // dropped.
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) return;
        if (recyclerView == null || adapter == null)
            return;
        if (entity == null)
            return;
        // Orders that CourseHelper.isOrderValid rejects leave the list untouched.
        if (!CourseHelper.isOrderValid("0", "", entity))
            return;
        // With nothing loaded there is no row to patch, so the whole list is fetched again from
        // page 1.
        if (adapter.getDataItemCount() == 0) {
            page = 1;
            presenter.loadBookList(subClassId, sort, isPurchased,1);
            return;
        }
        if ((recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            // Subscribe actions are skipped here; only purchases mark rows as bought.
            boolean isSubscribe = TextUtils.equals("1", entity.getIsSubscribeAction());
            if (isSubscribe)
                return;
            String itemId = entity.getContentId();
            String columnId = entity.getSpecialColumnId();
            int dataCount = adapter.getDataItemCount();
            List<BookBean> items = adapter.getItems();
            if (items == null || items.isEmpty())
                return;
            int changeIndex = -1;
            // Single contents match on content id and albums on the order's column id; every match
            // is marked bought, but only the last matching index is refreshed, using the
            // "isSubscribeAction" payload so the adapter can do a partial bind.
            for (int i = 0; i < dataCount; i++) {
                BookBean item = items.get(i);
                if (item == null)
                    continue;
                if (item.getContentType() == HomePageBean.Type.TypeSingleContent) {
                    if (!TextUtils.equals(itemId, item.getContentId()))
                        continue;
                    item.setIsPurchased("1");
                    changeIndex = i;
                } else if (item.getContentType() == HomePageBean.Type.TypeSingleAlbum) {
                    if (!TextUtils.equals(columnId, item.getId()))
                        continue;
                    item.setIsPurchased("1");
                    changeIndex = i;
                }
            }
            if (changeIndex > -1)
                adapter.notifyItemChanged(changeIndex, "isSubscribeAction");
        }
    }

    /**
     * 一级选择事件
     */
    private void onClassSelected(ClassSelectedBean bean) {
        // Applies an incoming selection only when this fragment has a class, the event names that
        // same class, and that class is the current one in AllContentDetailActivity.
        if (TextUtils.isEmpty(oneClassId))
            return;
        if (bean == null)
            return;
        if (!TextUtils.equals(oneClassId, bean.getOneClassId()))
            return;
        if (!TextUtils.equals(oneClassId, AllContentDetailActivity.currentClassId))
            return;

        updateSelection(bean.getOneClassId(),
                bean.getSubClassId(),
                bean.getSort(),
                bean.getIsPurchased());
    }

    /**
     * 开通会员成功后刷新列表
     */
    private void onVipBought(OrderEntity entity) {
        // Any VIP purchase reloads from page 1 with the current filters; the order itself is not
        // inspected.
        page = 1;
        presenter.loadBookList(subClassId, sort, isPurchased, 1);
    }

    @Override
    public void initViews(View view) {
        // Only looks up views here; the adapter is created later in initData2.
        super.initViews(view);
        contentTypeGroup = view.findViewById(R.id.content_detail_rg);
        refreshLayout = view.findViewById(R.id.content_detail_refresh);
        recyclerView = view.findViewById(R.id.content_detail_rv);
        indicator = view.findViewById(R.id.nav_bar);
        selectLayout = view.findViewById(R.id.ll_select);
        selectImage = view.findViewById(R.id.iv_select);
        stateLayout = view.findViewById(R.id.content_state_layout);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        Activity activity = getActivity();
        // Without a live activity or arguments nothing is built, so the adapter and layouts stay
        // unset.
        if (activity == null || activity.isDestroyed())
            return;
        if (getArguments() == null)
            return;

        contentTypeGroup.check(R.id.content_new_rb);
        // sort can arrive null from the arguments; an empty value falls back to "1". Any value
        // other than "2" checks the newest button.
        if (TextUtils.isEmpty(sort)) {
            sort = "1";
        }
        if (TextUtils.equals("1", sort)) {
            contentTypeGroup.check(R.id.content_new_rb);
        } else if (TextUtils.equals("2", sort)) {
            contentTypeGroup.check(R.id.content_hot_rb);
        } else {
            contentTypeGroup.check(R.id.content_new_rb);
        }
        MaterialHeader materialHeader = new MaterialHeader(activity);
        materialHeader.setColorSchemeColors(getResources().getColor(io.galvafen.library.R.color.colorPrimary));
        refreshLayout.setRefreshHeader(materialHeader);
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));

        adapter = new BookHomeAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The filter icon mirrors isPurchased as read from arguments or setClassBean.
        hasLoaded = true;
        if (isPurchased == 1){
            selectImage.setImageResource(R.drawable.ic_select_dot_rb);
        }else{
            selectImage.setImageResource(R.drawable.ic_select_dot_rb_un);
            if (TextUtils.equals("-1",oneClassId)){
                Log.v("isshowcheck","xs1");
            }
        }
        // The loading state stays until showBookList or showError replaces it.
        stateLayout.showLoading();

        //没有二级班级列表时以一级班级 id 作为查询 id
        if (classifiList == null || classifiList.isEmpty())
            subClassId = oneClassId;

        // With tabs, the first load comes from the selected tab's onSelected in setupNavigator;
        // without tabs it starts here with the first-level id.
        if (classifiList != null && !classifiList.isEmpty()) {
            indicator.setVisibility(View.VISIBLE);
            setupNavigator();
        } else {
            if (TextUtils.equals(AllContentDetailActivity.currentClassId, oneClassId))
                postClassSelection();
            indicator.setVisibility(View.GONE);
            presenter.loadBookList(subClassId, sort, isPurchased,page);
        }
    }

    private void setupNavigator() {
        // Builds the second-level tab strip and preselects the tab whose class id equals
        // subClassId.
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed())
            return;
        if (indicatorHelper == null)
            indicatorHelper = new IndicatorAnimator(indicator);
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count is read live, so it follows classifiList if that list is replaced.
                if (classifiList == null || classifiList.isEmpty()) {
                    return 0;
                } else {
                    return classifiList.size();
                }
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        setTextColor(getColorValue(R.color.color_txt_A1A8AD));
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        setTextColor(getColorValue(R.color.color_txt_C6B178));
                        if (classifiList == null || classifiList.isEmpty())
                            return;
                        ClassifiBean classifiBean = classifiList.get(index);
                        if (classifiBean != null) {
                            subClassId = classifiBean.getClassId();
                        }
                        page = 1;
                        presenter.loadBookList(subClassId, sort, isPurchased,page);
                    }
                };
                // Assumes classifiList is non-empty here, which holds because getCount returns 0
                // otherwise.
                simplePagerTitleView.setText(classifiList.get(index).getName());
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(ResourceUtils.getColor(R.color.color_txt_A1A8AD));
                simplePagerTitleView.setSelectedColor(ResourceUtils.getColor(R.color.color_txt_C6B178));
                simplePagerTitleView.setOnClickListener(v -> onTitleClick(index, v));
                return simplePagerTitleView;
            }

            // A click only records the class id and moves the indicator; the request itself is
            // made by onSelected. Tabs with an empty id or "0" are not selectable.
            private void onTitleClick(int index, View v) {
                if (classifiList == null || classifiList.isEmpty())
                    return;
                ClassifiBean classifiBean = classifiList.get(index);
                if (classifiBean == null)
                    return;
                String classId = classifiBean.getClassId();
                if (TextUtils.isEmpty(classId) || TextUtils.equals("0",classId)) {
                    return;
                }
                subClassId = classId;
                if (TextUtils.equals(AllContentDetailActivity.currentClassId, oneClassId))
                    postClassSelection();
                indicatorHelper.smoothSelectPosition(index);
            }

            @Override
           public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        indicator.setNavigator(commonNavigator);

        // Turns off the over-scroll glow of the navigator's horizontal scroll view when that view
        // is present.
        View scrollView = commonNavigator.findViewById(R.id.scroll_view);
        if (scrollView instanceof HorizontalScrollView) {
            ((HorizontalScrollView) scrollView).setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
        }

        //定位当前选中的二级班级
        int selectIndex = -1;
        // When subClassId matches no tab, for example when it is null, selectIndex stays -1, no
        // tab is selected here and no broadcast is sent.
        if (classifiList != null && !classifiList.isEmpty()) {
            for (int i = 0, size = classifiList.size(); i < size; i++) {
                ClassifiBean bean = classifiList.get(i);
                if (bean == null)
                    continue;
                if (!TextUtils.equals(subClassId, bean.getClassId()))
                    continue;
                subClassId = bean.getClassId();
                selectIndex = i;
                break;
            }
        }
        if (selectIndex > -1) {
            if (TextUtils.equals(AllContentDetailActivity.currentClassId, oneClassId))
                postClassSelection();
            indicatorHelper.smoothSelectPosition(selectIndex);
        }
    }

    @Override
    public void showBookList(List<BookBean> contentBeans, int type, int page, int totalPage) {
        // type 0 is treated as an empty result: rows and footer go away, the empty view is shown
        // as a header, and load more is off.
        hasLoaded = false;
        this.page = page;
        this.totalPages = totalPage;

        if (type == 0) {
            adapter.clearItems();
            if (footerFactory != null)
                adapter.removeFooter(footerFactory);
            if (emptyFactory == null)
                emptyFactory = new EmptyFooterFactory();
            adapter.replaceHeader(emptyFactory);
            refreshLayout.setEnableLoadMore(false);
        } else {
            if (emptyFactory != null)
                adapter.removeHeader(emptyFactory);
            // Page 1 replaces the list and later pages append. Example: page 3 of 3 adds the end
            // footer and disables load more; page 2 of 3 removes it and enables load more.
            if (this.page == 1)
                adapter.clearItems();
            adapter.appendItems(contentBeans);
            adapter.notifyDataSetChanged();
            if (page >= totalPage) {
                if (footerFactory == null)
                    footerFactory = new FooterFactory();
                adapter.replaceFooter(footerFactory);
                refreshLayout.setEnableLoadMore(false);
            } else {
                if (footerFactory != null)
                    adapter.removeFooter(footerFactory);
                refreshLayout.setEnableLoadMore(true);
            }
        }
        // Every result, empty or not, clears the loading state and stops both refresh and
        // load-more spinners.
        stateLayout.showContent();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A first page scrolls back to the top so a new filter starts from the first row.
        if (this.page == 1)
            recyclerView.scrollToPosition(0);
    }

    @Override
    public void complete() {

    }


    @Override
    public void showError() {
        stateLayout.showError();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_content_list;
    }

    @Override
    public BookListContract.Presenter createPresenter() {
        return new BookListPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            FragmentActivity activity = getActivity();
            if (activity instanceof AllContentDetailActivity) {
                String url = "bramevio://class-list?class_id=" + subClassId + "&sort=" + sort;
                ((AllContentDetailActivity) activity).setLinkUrl(url);
            }
            if (!TextUtils.isEmpty(className)) {
                EventTracker.getInstance().trackNewConListExh(className);
            }
            // A pending bean is kept while selectLayout is still null, so it is applied on a later
            // visible call once the views exist; otherwise it is consumed once and cleared, even
            // when its class id is empty.
            if (classifiBean != null) {
                if (selectLayout == null) {
                    return;
                }
                if (!TextUtils.isEmpty(classifiBean.getClassId())) {
                    isPurchased = classifiBean.getIsPurchased();
                    // Example: isPurchased 2 becomes 0, so only 1 turns the not-bought filter on.
                    if (isPurchased > 1) {
                        isPurchased = 0;
                    }
                    hasLoaded = true;
                    if (isPurchased == 1) {
                        selectImage.setImageResource(R.drawable.ic_select_dot_rb);
                    } else {
                        selectImage.setImageResource(R.drawable.ic_select_dot_rb_un);
                        if (TextUtils.equals("-1", oneClassId)) {
                            Log.v("isshowcheck", "xs3");
                        }
                    }
                    // A missing or non-numeric sort leaves s at 0, which updateSelection raises to
                    // 1 (newest).
                    int s = 0;
                    if (!TextUtils.isEmpty(classifiBean.getSort())) {
                        try {
                            s = Integer.valueOf(classifiBean.getSort());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    oneClassId = classifiBean.getClassId();
                    subClassId = classifiBean.getDefaultClassId();
                    // This broadcast runs before updateSelection, so it carries the new class ids
                    // but the old sort.
                    postClassSelection();
                    updateSelection(oneClassId, subClassId, s, isPurchased);
                }
                classifiBean = null;
            }
            if (TextUtils.equals(AllContentDetailActivity.currentClassId, oneClassId))
                postClassSelection();
        }
    }

    /**
     * 广播当前选中的班级与筛选条件
     */
    public void postClassSelection() {
        // Only the fragment for the current first-level class broadcasts; the sub id is sent empty
        // when there are no second-level classes.
        if (TextUtils.isEmpty(oneClassId))
            return;
        if (!TextUtils.equals(oneClassId, AllContentDetailActivity.currentClassId))
            return;
        ClassSelectedBean bean = new ClassSelectedBean();

        if (classifiList == null || classifiList.isEmpty()) {
            bean.setOneClassId(oneClassId);
            bean.setSubClassId("");
        } else {
            bean.setOneClassId(oneClassId);
            bean.setSubClassId(subClassId);
        }
        // A sort that does not parse as an integer, including null, is sent as 1.
        int s = 1;
        try {
            s = Integer.valueOf(sort);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        bean.setSort(s);
        bean.setIsPurchased(isPurchased);

        RxBus.getDefault().send(bean, EventConstants.EVENT_CLASS_SELECT_ITEM);
    }

    /**
     * Applies a full filter state. An empty sub id falls back to the first-level id, and a sort of
     * 0 or less becomes 1.
     */
    private void updateSelection(String oCId, String sId, int sortP, int isPurchased) {
        oneClassId = oCId;
        subClassId = sId;
        if (TextUtils.isEmpty(subClassId)) {
            subClassId = oneClassId;
        }
        if (sortP <= 0) {
            sortP = 1;
        }
        sort = "" + sortP;
        // sort is assigned before check(), so when the sort-change listener fires for "1" or "2"
        // it sees the same value and returns without a second request.
        if (TextUtils.equals("1", sort)) {
            contentTypeGroup.check(R.id.content_new_rb);
        } else if (TextUtils.equals("2", sort)) {
            contentTypeGroup.check(R.id.content_hot_rb);
        } else {
            contentTypeGroup.check(R.id.content_new_rb);
        }
        this.isPurchased = isPurchased;
        if (this.isPurchased > 1)
            this.isPurchased = 0;
        hasLoaded = true;
        if (this.isPurchased == 1){
            this.selectImage.setImageResource(R.drawable.ic_select_dot_rb);
        }else{
            this.selectImage.setImageResource(R.drawable.ic_select_dot_rb_un);
            if (TextUtils.equals("-1",oneClassId)){
                Log.v("isshowcheck","xs4");
            }
        }

        // With tabs, selection is delegated to the indicator, and the load follows from the tab's
        // onSelected; nothing happens if the indicator does not exist yet or sId matches no tab.
        if (classifiList != null && !classifiList.isEmpty()) {
            for (int i = 0, size = classifiList.size(); i < size; i++) {
                ClassifiBean bean = classifiList.get(i);
                if (bean == null)
                    continue;
                if (TextUtils.isEmpty(sId))
                    continue;
                if (TextUtils.equals(sId, bean.getClassId())) {
                    if (indicatorHelper != null) {
                        if (TextUtils.equals(AllContentDetailActivity.currentClassId, oneClassId))
                            postClassSelection();
                        indicatorHelper.smoothSelectPosition(i);
                    }
                    break;
                }
            }
        } else {
            if (TextUtils.equals(AllContentDetailActivity.currentClassId, oneClassId))
                postClassSelection();
            page = 1;
            presenter.loadBookList(subClassId, sort, this.isPurchased, 1);
        }
    }


    @Override
    public void onDestroy() {
        // Each bus subscription is released so later events cannot reach this fragment's views
        // after it is destroyed.
        if (orderBuySub != null && !orderBuySub.isUnsubscribed()) {
            orderBuySub.unsubscribe();
        }
        if (refreshHomeSub != null && !refreshHomeSub.isUnsubscribed()) {
            refreshHomeSub.unsubscribe();
        }
        if (loginSub != null && !loginSub.isUnsubscribed()) {
            loginSub.unsubscribe();
        }
        if (vipBuySub != null && !vipBuySub.isUnsubscribed()) {
            vipBuySub.unsubscribe();
        }
        if (classSelectSub != null && !classSelectSub.isUnsubscribed()) {
            classSelectSub.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subscribeCourseBuy();

        subscribeVipBuy();

        subscribeClassSelect();

        // Refresh-home and login-success events both reload page 1 with the current filters.
        refreshHomeSub = RxBus.getDefault()
                .receiveEvent(Object.class,
                        "event_refresh_home")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onRefreshHomeEvent)
                .subscribe(Actions.empty(), RxActions.printThrowable("EVENT_REFRESH_HOME"));

        loginSub = RxBus.getDefault()
                .receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onLoginSuccessEvent)
                .subscribe(Actions.empty(), RxActions.printThrowable(""));
    }

    /**
     * Stores a class to apply on the next visible call and copies its purchase flag and sort now;
     * a null sort becomes the text "null", which later parses to the fallback value.
     */
    public void setClassBean(ClassifiBean classifiBean) {
        this.classifiBean = classifiBean;
        if (this.classifiBean != null) {
            isPurchased = classifiBean.getIsPurchased();
            sort = classifiBean.getSort() + "";
        }
    }

    private void subscribeCourseBuy() {
        // Null order events are filtered out before onCourseBought.
        orderBuySub = RxBus.getDefault()
                .receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::onCourseBought)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
    }

    private void subscribeClassSelect() {
        // Drops any earlier subscription so repeated view creation does not deliver the same
        // selection twice.
        if (classSelectSub != null && !classSelectSub.isUnsubscribed())
            classSelectSub.unsubscribe();
        classSelectSub = RxBus.getDefault()
                .receiveEvent(ClassSelectedBean.class,
                        EventConstants.EVENT_REFRESH_CURRENT_CLASS_SUB_FRAGMENT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onClassSelected)
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventRefreshCurrentClassSubFragment--"));
    }

    private void subscribeVipBuy() {
        vipBuySub = RxBus.getDefault()
                .receiveEvent(OrderEntity.class, EventConstants.EVENT_VIP_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onVipBought)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subBuyVipSuccess--"));
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The adapter is dereferenced here, so listener setup relies on initData2 having created
        // it.
        selectLayout.setOnClickListener(this::onSelectClick);
        contentTypeGroup.setOnCheckedChangeListener(this::onSortChanged);
        adapter.setItemClickListener(this::onItemClick);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        stateLayout.setOnReloadingListener(this::onReload);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Arguments provide the class ids, the second-level list as JSON, the display name, sort
        // and purchase flag; a missing "isPurchase" key reads as 0.
        if (getArguments() == null)
            return;
        oneClassId = getArguments().getString("oneClassId");
        subClassId = getArguments().getString("subClassId");
        String subJson = getArguments().getString("subClassJson");
        if (!TextUtils.isEmpty(subJson)) {
            // Malformed JSON is logged and classifiList stays as it was, so the page behaves as if
            // there were no second-level classes.
            try {
                classifiList = new Gson().fromJson(subJson, new TypeToken<ArrayList<ClassifiBean>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        className = getArguments().getString("className");
        sort = getArguments().getString("sort");
        isPurchased = getArguments().getInt("isPurchase");
        // Exposure is logged only for the currently selected first-level class.
        if (TextUtils.equals(oneClassId, AllContentDetailActivity.currentClassId))
            EventTracker.getInstance().trackNewConListExh(className);
    }

    /**
     * End-of-list row, added by showBookList when the last page arrives; bind has nothing to fill.
     */
    private class FooterFactory implements BaseRecyclerAdapter.FixedView {

        @Override
        public View create(ViewGroup parent) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_home_footer, parent, false);
        }

        @Override
        public void bind(View view) {

        }
    }

    /**
     * Empty-state view that showBookList installs as a header, not a footer, when the result type
     * is 0.
     */
    private class EmptyFooterFactory implements BaseRecyclerAdapter.FixedView {
        @Override
        public View create(ViewGroup parent) {
            return LayoutInflater.from(getContext()).inflate(R.layout.class_item_empty, parent, false);
        }

        @Override
        public void bind(View view) {

        }
    }
}
