/*
 * Shows a column's courses as a paged list, with a column header on the first page and, for
 * unpurchased columns, a buy button in the footer. loadColumnCourses fetches the current page, by
 * name or directly depending on fromCache, and stores the column and page in fields. It maps each
 * course to a clickable row and passes the rows to addPageData; onRefresh and onLoadMore both go
 * through it. The buy button starts payment after a login check. A buy-success event on RxBus for
 * a valid order of this column then calls onRefresh, so the list and footer are rebuilt.
 */
package app.viewmodel3;

import app.util.EventTracker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.dto.ColumnDTO;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.CoursesEntity;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.PayEntity;
import com.elrelor.android.entity.SpecialColumnEntity;
import com.elrelor.android.entity.params.PayfeeParams;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import app.api2.ContentApi;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel2.SquareSelectorViewModel;
import app.viewmodel2.StatusBarViewModel2;
import app.viewmodel2.TextItemViewModel;

import app.ui.PayResultHandler;

import app.common.CourseHelper;
import app.common.EventTracker2;

import app.router2.PayController;

import app.user.UserSession;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.widget.ActionItemViewModel;
import app.widget.BaseListViewModel;
import app.widget.SectionViewModel;

import ui.binding2.RecyclerRefreshBinding;

import app.viewmodel4.ColumnHeaderViewModel;

import app.book.viewmodel.CourseItemViewModel;

/**
 * 专栏详情
 */
public class SpecialColumnViewModel extends BaseListViewModel<ActivityInterface<RecyclerRefreshBinding>> {
    public String columnId;
    /**
     * Page DTO from the latest non-null response; it is read after the rows are built to decide on
     * the header and for addPageData.
     */
    public PageDTO page;
    /**
     * Column info from the latest response. When it is null, the header is skipped and
     * bindColumnInfo leaves the footer untouched.
     */
    public SpecialColumnEntity specialColumn;
    /**
     * Makes loadColumnCourses call getColumnByName instead of getColumn.
     */
    public boolean fromCache;

    public SpecialColumnViewModel(String columnId, boolean fromCache) {
        this.columnId = columnId;
        this.fromCache = fromCache;
    }

    /**
     * An order counts only if CourseHelper accepts it with these arguments, names this column, and
     * has type "4", the same goods type the buy action sends to payFee.
     */
    private Boolean isColumnOrder(OrderEntity entity) {
        boolean flag = CourseHelper.isOrderValid("0", "", entity);
        if (!flag) {
            return false;
        }

        return Strings.isEquals(entity.getSpecialColumnId(), columnId) &&
                Strings.isEquals(entity.getType(), "4");
    }

    public void bindColumnInfo(SpecialColumnEntity entity) {
        if (entity == null) {
            return;
        }

        // A purchased column gets an empty footer and keeps its load-more setting. An unpurchased
        // one has load-more turned off and, on page 1 only, gets a footer holding a single buy
        // button.
        if (CourseHelper.isPurchasedFlag(entity.getIsPurchased())) {
            getFooterContainer().removeAllViews();
            return;
        }
        setLoadMoreEnabled(false);
        if (getCurrentPage() == 1) {
            // Clearing the layout animation stops the newly added button from being animated in.
            getFooterContainer().setLayoutAnimation(null);
            getFooterContainer().removeAllViews();
            ViewModelHelper.bind(getFooterContainer(), this, createBuyButton(entity.getPrice()));
        }
    }

    public final TextItemViewModel createBuyButton(String price) {
        // The label is the menu_buy_column string formatted with the price; a click runs
        // createBuyAction.
        return new TextItemViewModel.Builder<>()
                .setWidth(-1)
                .setMarginStart(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_14))
                .setEllipsizedText(getStringFormatArgs(R.string.menu_buy_column, price))
                .setTextColor(R.color.color_txt_333333)
                .setTextSize(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.font_13))
                .setBackgroundColor(R.drawable.ripple_square_f0dd71)
                .setMarginTop(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_14))
                .setClickAction(createBuyAction())
                .build();
    }

    public final Action2 createBuyAction() {
        return new Action2() {
            @Override
            public void call(Object o, Object o2) {
                // Stops when showLoginIfNeeded returns true, before anything is tracked or paid.
                if (UserSession.getInstance().showLoginIfNeeded()) {
                    return;
                }
                // Tracks the buy event, then requests payment with goods type "4" and this
                // column's id, with a handler from createPayDialog for the result.
                EventTracker2.getInstance().onBuy("专栏");

                //购买
                PayController.getInstance(getContext()).payFee(
                        new PayfeeParams()
                                .setGoodsType("4")
                                .setAlbumId(columnId),
                        createPayDialog(getContext(), "2", columnId));
            }
        };
    }

    /**
     * Returns a PayResultHandler whose detailed success callback also reports the finished payment
     * with the user's record id and the order's number, subject and price. The record id is cast
     * to String, so it must hold one. The two other overrides only call super.
     */
    public final PayResultHandler createPayDialog(Context context, String pageId, String goodsId) {

        return new PayResultHandler(context) {
            @Override
            public void onPaySuccess(String payType, PayEntity payEntity) {
                super.onPaySuccess(payType, payEntity);
                EventTracker.getInstance().trackFinishPayment((String) UserSession.getInstance().getUserRecordId().get(),
                        payEntity.getOrderNumber(), payEntity.getOrderSubject(), payEntity.getNeedPayPrice());
            }

            @Override
            public void onPaySuccess() {
                super.onPaySuccess();

            }

            @Override
            public void onPayFail() {
                super.onPayFail();

            }
        };

    }


    /**
     * Row built from the course; a click opens the book page with the course id and a fixed source
     * label.
     */
    public CourseItemViewModel createCourseItem(CoursesEntity entity) {
        return CourseItemViewModel.fromCourse(entity)
                .setClickAction(new Action2<CoursesEntity, View>() {
                    @Override
                    public void call(CoursesEntity courseEntity, View view) {
                        ClassBookActivity.startWithSource(getContext(), courseEntity.getId(), "专栏书籍列表");
                    }
                });
    }

    /**
     * Requests the page given by getCurrentPage() on the io scheduler and builds rows on the main
     * thread. Null DTOs, null pages and null courses are dropped along the way.
     */
    public final void loadColumnCourses() {
        (fromCache ? ContentApi.getColumnByName(columnId, getCurrentPage(), getErrorAction()) :
                ContentApi.getColumn(columnId, getCurrentPage(), getErrorAction()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.<ColumnDTO>filterNotNull())
                .map(new Func1<ColumnDTO, PageDTO<CoursesEntity>>() {
                    @Override
                    public PageDTO<CoursesEntity> call(ColumnDTO columnDTO) {
                        // Stores the column info as a side effect before the DTO is narrowed to
                        // its page.
                        specialColumn = columnDTO.getSpecialColumn();
                        return columnDTO.getPageDTO();
                    }
                })
                .compose(RxFilter.<PageDTO<CoursesEntity>>filterNotNull())
                .filter(new Func1<PageDTO<CoursesEntity>, Boolean>() {
                    @Override
                    public Boolean call(PageDTO<CoursesEntity> dto) {
                        // Stores the page even when it is empty, and on page 1 an empty page shows
                        // the empty view. A false return only drops the rows: toList below still
                        // emits an empty list on completion, so the doOnNext step still runs and
                        // may add the header.
                        page = dto;
                        boolean isNotEmpty = Collections.isNotEmpty(dto.getData());
                        if (getCurrentPage() == 1 && !isNotEmpty) {
                            showEmptyView();
                        }
                        return isNotEmpty;
                    }
                })
                .map(new Func1<PageDTO<CoursesEntity>, List<CoursesEntity>>() {
                    @Override
                    public List<CoursesEntity> call(PageDTO<CoursesEntity> data) {
                        return data.getData();
                    }
                })
                .compose(RxCollections.<CoursesEntity>emitItems())
                .compose(RxFilter.<CoursesEntity>filterNotNull())
                .map(new Func1<CoursesEntity, CourseItemViewModel>() {
                    @Override
                    public CourseItemViewModel call(CoursesEntity entity) {
                        return createCourseItem(entity);
                    }
                })
                .toList()
                .map(new Func1<List<CourseItemViewModel>, List<BaseViewModel>>() {
                    @Override
                    public List<BaseViewModel> call(List<CourseItemViewModel> t) {
                        // Copies the rows into a List<BaseViewModel>, because a
                        // List<CourseItemViewModel> cannot be passed where that type is expected.
                        List<BaseViewModel> list = new ArrayList<>();
                        list.addAll(t);
                        return list;
                    }
                })
                .doOnNext(new Action1<List<BaseViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> t) {
                        // page is null only before any page has arrived. When the current response
                        // was null, it still holds the previous load's page.
                        if (page == null) {
                            return;
                        }
                        // The header is prepended only when the stored page is the first one and
                        // column info exists. bindColumnInfo updates the footer before the rows go
                        // to addPageData.
                        if (page.isFirstPage() && specialColumn != null) {
                            t.add(0, new ColumnHeaderViewModel(specialColumn));
                        }
                        bindColumnInfo(specialColumn);
                        addPageData(page, t);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // Runs on completion, including after an empty page, but not after an
                        // error.
                        onLoadFinished();
                    }
                })
                .compose(RxVMLifecycle.<List<BaseViewModel>>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--getColumnCourses--"));
    }

    public final SectionViewModel createEmptyConfig() {
        // Empty-state section with a back action header for the activity; onBindView binds it.
        return new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity()))
                .setIconRes(R.color.white)
                .setCollapsed(false)
                .build();
    }

    public BaseViewModel createFooter() {
        return new SquareSelectorViewModel()
                .setMarginEnd(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_24))
                .setMarginTop(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40));
    }

    @Override
    public void onViewAttached(View view) {
        // Starts listening for purchases before the first page load.
        subscribeBuySuccess();
        loadColumnCourses();
    }

    @Override
    public void onBindView(ViewGroup rootView) {
        super.onBindView(rootView);
        // Pull-to-refresh is turned off; onRefresh is still called after a matching purchase.
        setRefreshEnabled(false);
        ViewModelHelper.bind(rootView, this, new StatusBarViewModel2());
        ViewModelHelper.bind(rootView, this, createEmptyConfig());
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Reloads with getCurrentPage() after super has run, so any page change super makes is
        // used.
        loadColumnCourses();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Same order as onLoadMore; this is also the path taken after a purchase.
        loadColumnCourses();
    }


    /**
     * Listens for course-buy success events, keeps only non-null orders for this column, and
     * reloads the list for each one.
     */
    public final void subscribeBuySuccess() {
        RxBus.getDefault()
                .receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.<OrderEntity>filterNotNull())
                //过滤错误数据
                .filter(entity -> {
                    return isColumnOrder(entity);
                })
                .doOnSubscribe(() -> {
                    // doOnSubscribe runs once, when this chain is subscribed, not on each event,
                    // so the refresh indicator is turned on at subscription time.
                    showRefreshing();
                })
                .doOnNext(entity -> {
                    // Sits before observeOn, so refreshAfterBuy runs on the thread the event is
                    // delivered on, not on the main thread.
                    refreshAfterBuy(entity);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
    }

    private void showRefreshing() {
        getSwipeRefreshLayout().setRefreshing(true);
    }

    private void refreshAfterBuy(OrderEntity entity) {
        // The order itself is not read; the whole list is reloaded through onRefresh.
        onRefresh();
    }
}
