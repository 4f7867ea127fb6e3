/*
 * Runs the favourites screen: three lazily created list tabs in a pager, a header with a back
 * button and title, and an edit mode shared by all tabs. Each tab receives a callback from
 * createEditSetter that writes the editing property. subscribeEditState, started on attach,
 * forwards each later value to setEditMode on the main thread, which swaps the toolbar state and
 * sets loading on the tabs. The getters create each tab once and cache it, so getTabs,
 * getCurrentTab and the pager all see the same instances.
 */
package app.coupon;

import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.util.Collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.viewmodel2.StatusBarViewModel2;
import app.viewmodel2.ViewPagerViewModel;

import app.list.DeletableListViewModel;
import app.list.SelectableListViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.widget.ActionItemViewModel;
import app.widget.BaseTabViewModel;
import app.widget.SectionViewModel;

import ui.binding2.ScreenBinding;

/**
 * Description：FavoritePageModel  shows all favorites in three tabs with an edit mode
 */
public class FavoritePageModel extends BaseTabViewModel<ActivityInterface<ScreenBinding>> {
    //handle edit state
    public RxProperty<Boolean> editing = new RxProperty<>(false);

    //page adapter
    public ViewPagerViewModel pagerAdapter;
    /**
     * Backs the pager. initContent adds all three tabs, and refreshTab ignores any index past
     * the size this list actually has.
     */
    public List<SelectableListViewModel> tabs = new ArrayList<>();

    //three tabs
    public CollectedContentViewModel firstTab;
    public CollectedChapterViewModel secondTab;
    public CollectedAvailableViewModel thirdTab;

    //two menu items
    public ActionItemViewModel toolbar;
    /**
     * Assigned while the header is built; setEditMode hides and shows its root view, so edit mode
     * must not be toggled before the header exists.
     */
    public ActionItemViewModel headerToolbar;

    @Override
    public void initContent(ViewGroup container) {
        super.initContent(container);
        tabs.addAll(getTabs());
        // The tabs are filled before the pager is built from them, so refreshTab and getCurrentTab
        // can find them. The pager is kept for getCurrentTab.
        ViewModelHelper.bind(container, pagerAdapter = new ViewPagerViewModel(tabs));
    }

    @Override
    public void initHeader(ViewGroup container) {
        super.initHeader(container);
        ViewModelHelper.bind(container, this, new StatusBarViewModel2());
        ViewModelHelper.bind(container, this, buildToolbar());
    }

    @Override
    public void initFooter(ViewGroup container) {
        super.initFooter(container);
    }

    /**
     * Switches the toolbar and the tabs between edit mode and normal mode.
     *
     * @param flag true to enter edit mode
     */
    public final void setEditMode(boolean flag) {
        // Edit changes that arrive while detached are dropped, which keeps the view access below
        // from running without a view.
        if (!isAttach()) {
            return;
        }
        if (flag) {
            headerToolbar.getRootView().setVisibility(View.INVISIBLE);
            toolbar.setTruncatedText(getStrings(R.string.menu_cancel));
            // Entering edit mode touches only the page currently shown, but leaving it resets all
            // three, so a tab switched away from while editing is still cleared.
            getCurrentTab().setLoading(flag);


        } else {
            headerToolbar.getRootView().setVisibility(View.VISIBLE);
            toolbar.setTruncatedText(getStrings(R.string.menu_edit));
            getFirstTab().setLoading(false);
            getSecondTab().setLoading(false);
            getThirdTab().setLoading(false);
        }

    }

    public final CollectedContentViewModel getFirstTab() {
        if (firstTab == null) {
            // Only the first tab is flagged to start loading when it is created; the other two
            // getters do not set this flag.
            firstTab = (CollectedContentViewModel) new CollectedContentViewModel(createEditSetter()).setStartLoading(true);
        }
        return firstTab;
    }

    /**
     * Unlike the other tab getters, this one is not final, so a subclass may supply a different
     * second tab.
     */
    public CollectedChapterViewModel getSecondTab() {
        if (secondTab == null) {
            secondTab = new CollectedChapterViewModel(createEditSetter());
        }
        return secondTab;
    }

    public final CollectedAvailableViewModel getThirdTab() {
        if (thirdTab == null) {
            thirdTab = new CollectedAvailableViewModel(createEditSetter());
        }
        return thirdTab;
    }


    public final List<SelectableListViewModel> getTabs() {
        // Calls each getter, which creates any tab not yet built. The returned list is fixed-size.
        return Arrays.asList(getFirstTab(), getSecondTab(), getThirdTab());
    }

    public final DeletableListViewModel getCurrentTab() {
        // Maps the pager's current index to a tab, and any index beyond 1 falls to the third tab.
        // It needs pagerAdapter, so it only works after initContent.
        int currentItem = pagerAdapter.getViewPager().getCurrentItem();
        if (currentItem == 0) {
            return getFirstTab();
        } else if (currentItem == 1) {
            return getSecondTab();
        } else {
            return getThirdTab();
        }
    }

    public final SectionViewModel buildToolbar() {
        return new SectionViewModel.SectionBuilder()
                .addHeaderItem(headerToolbar = new ActionItemViewModel.BackActionViewModel(getView().getActivity()))
                .addBodyItem(new ActionItemViewModel.TruncatedTextViewModel("我的收藏").setColor(getResources()
                        .getColor(R.color.black)))
                .setIconRes(R.color.white)
                .setCollapsed(false)
                .build();
    }


    /**
     * Applies changes of the edit state on the main thread, skipping the initial value,
     * for as long as this view model is alive.
     */
    @SuppressWarnings("unchecked")
    public final void subscribeEditState() {
        // setEditMode touches views, so values are moved to the main thread. Errors are printed,
        // and doOnNext is the only work done on each value.
        editing.asObservable()
                .skip(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean flag) {
                        setEditMode(flag);
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * Starts loading the tab at the given index, if there is one.
     */
    public final void refreshTab(int index) {
        // An empty list (before initContent) or an index at or beyond the size returns without
        // effect; for example, index 3 with three tabs does nothing.
        if (Collections.isEmpty(tabs) || index >= tabs.size()) {
            return;
        }
        SelectableListViewModel tab = tabs.get(index);
        tab.setStartLoading(true);
    }

    @Override
    public void onViewAttached(View view) {
        // The subscription starts before initPage, so edit changes made while the page loads are
        // already observed.
        subscribeEditState();
        initPage();
    }

    /**
     * Sets the edit state.
     *
     * @return Action1 that updates the edit state
     */
    public Action1<Boolean> createEditSetter() {
        // Each tab gets its own setter instance, but all of them write the same editing property,
        // so any tab can switch the whole screen into or out of edit mode.
        return new Action1<Boolean>() {
            @Override
            public void call(Boolean flag) {
                editing.set(flag);
            }
        };
    }

}
