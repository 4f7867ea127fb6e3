/*
 * Full-screen list of the goods a coupon applies to, for one category id. initHeader binds a white
 * status bar and a toolbar with a back button and a title. onViewAttached starts the single
 * request and disables load-more, and the response becomes one row per entity plus a trailing
 * spacer. Refresh repeats the same request, while load-more only reports that it has finished.
 */
package app.viewmodel;

import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;
import com.elrelor.android.entity.CouponGoodsEntity;

import app.api2.ContentApi;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.util.Collections;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel2.SpaceLineViewModel;
import app.viewmodel2.StatusBarViewModel2;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.widget.ActionItemViewModel;
import app.widget.BaseListViewModel;
import app.widget.SectionViewModel;

import ui.binding2.RecyclerRefreshBinding;

public class CouponGoodsViewModel extends BaseListViewModel<ActivityInterface<RecyclerRefreshBinding>> {

    /**
     * Passed unchanged to every request and fixed for the life of the screen.
     */
    private final String categoryId;
    /**
     * Spacer appended after the last goods row; it is created in onViewAttached.
     */
    private BaseViewModel footerViewModel;

    public CouponGoodsViewModel(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void initHeader(ViewGroup layout) {
        super.initHeader(layout);
        ViewModelHelper.bind(layout, this, new StatusBarViewModel2().setBgColorRes(R.color.color_bg_FFFFFF));
        ViewModelHelper.bind(layout, createToolbar());
    }

    /**
     * The header item is a back action tied to the hosting activity, and the body item holds the
     * title text. The section is built expanded with a white background resource. getView() must
     * already return the activity interface when initHeader runs.
     */
    private SectionViewModel createToolbar() {
        return new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity())
                        .setIconRes(R.drawable.ic_left_arrow_black)
                        .setUseParent(true))
                .addBodyItem(new ActionItemViewModel.TruncatedTextViewModel("适用商品")
                        .setColorRes(R.color.color_txt_333333)
                        .setUseParent(true))
                .setIconRes(R.color.color_bg_FFFFFF)
                .setCollapsed(false)
                .build();
    }

    @Override
    public void onViewAttached(View view) {
        loadCoupons();
        // Load-more is turned off because the request takes no page argument and returns the whole
        // list at once.
        setLoadMoreEnabled(false);
        footerViewModel = new SpaceLineViewModel().setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_30));
    }

    /**
     * Errors go to the error action passed to the request, and doOnError also ends the loading
     * state. The subscription is bound to this view model's lifecycle.
     */
    private void loadCoupons() {
        ContentApi.getCouponGoods(categoryId, getErrorAction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<List<CouponGoodsEntity>>() {
                    @Override
                    public void call(List<CouponGoodsEntity> entities) {
                        // An empty or null result shows the empty view. onLoadCompleted must be
                        // called here because the return skips the later call.
                        if (Collections.isEmpty(entities)) {
                            showEmptyView();
                            onLoadCompleted();
                            return;
                        }

                        // For three entities the list holds three CouponGoodsViewModel2 rows
                        // followed by the spacer, four items in all.
                        List<BaseViewModel> data = new ArrayList<>();
                        for (CouponGoodsEntity e : entities) {
                            data.add(new CouponGoodsViewModel2(e));
                        }
                        data.add(footerViewModel);
                        updateData(false, data);
                        onLoadCompleted();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onLoadCompleted();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * There is nothing more to fetch, so load-more reports finished at once.
     */
    @Override public void onLoadMore() {
        onLoadFinished();
    }

    /**
     * The base refresh handling runs before the request is repeated with the same category id.
     */
    @Override public void onRefresh() {
        super.onRefresh();
        loadCoupons();
    }
}
