/*
 * Shows the books for one tag as a paged list of chapter headers, catalogs and parts, where
 * catalogs can be selected for purchase. loadClassBook fetches the page for classId and pageNumber
 * and flattens each course into header, catalog and part models. It puts a banner above the first
 * page and a spacer after the last, and records each catalog in catalogMap. Selection changes and
 * newly loaded pages recompute the price of the checked, enabled catalogs, and payCatalogs sends
 * the ids of those catalogs to the pay controller. A successful payment or a buy-success bus event
 * leads to onRefresh, which reloads from page one.
 */
package app.viewmodel3;

import app.util.EventTracker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.CatalogEntity;
import com.elrelor.android.entity.CourseInfoEntity;
import com.elrelor.android.entity.ExtendEntity;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.PayEntity;
import com.elrelor.android.entity.params.PayfeeParams;

import app.viewmodel.CatalogItemViewModel;
import app.viewmodel.ChapterHeaderViewModel;

import app.user.UserSession;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Numbers;
import io.galvafen.utils.util.Tasks;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.viewmodel2.SquareSelectorViewModel;
import app.viewmodel2.EmptyViewModel;
import app.viewmodel2.AntistopHeaderViewModel;
import app.viewmodel2.StatusBarViewModel2;
import app.viewmodel2.BottomChooseViewModel;

import app.ui.PayResultHandler;

import app.common.CourseHelper;

import app.common.EventTracker2;

import app.router2.PayController;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.widget.ActionItemViewModel;
import app.widget.SectionViewModel;

import ui.binding2.RecyclerRefreshBinding;

import app.book.viewmodel.CatalogPartViewModel;

import app.list.SelectableListViewModel;

import app.api2.SearchRequests;

public class ClassBookPresenter extends SelectableListViewModel<ActivityInterface<RecyclerRefreshBinding>> {
    public String classId;
    /**
     * Taken from the first response only. It is later used for the banner and for the tag id in
     * payment requests.
     */
    public ExtendEntity tag;
    public PageDTO<CourseInfoEntity> page;
    public int pageNumber;
    /**
     * Shared by every catalog model as its visible property. It also feeds each purchased flag, so
     * changing it updates all catalogs at once.
     */
    public RxProperty<Boolean> checked = new RxProperty<>(false);
    public ObservableBoolean emptyState = new ObservableBoolean(false);
    public BottomChooseViewModel listAdapter;
    public AntistopHeaderViewModel bannerModel;
    /**
     * Keyed by catalog id, so a repeated id overwrites the earlier entry. It is emptied whenever a
     * first page arrives.
     */
    public HashMap<String, CatalogEntity> catalogMap = new HashMap<>();
    /**
     * Written by payCatalogs and read by the payment listener after success, so it holds the count
     * from the most recent payment attempt.
     */
    public int selectedCount;

    public void putCatalog(CourseInfoEntity courseInfoEntity, CatalogEntity catalog) {
        // The course info is copied into the catalog before the catalog is indexed, so entries in
        // the map carry their course's data.
        CourseHelper.copyInfoToCatalog(courseInfoEntity, catalog);
        catalogMap.put(catalog.getCatalogId(), catalog);
    }

    @Override
    public void onViewAttached(View view) {
        // The class id is read from the launching intent's "data" extra on each attach, before the
        // first load needs it.
        classId = getView().getActivity().getIntent().getStringExtra("data");
        loadClassBook();
        observeBuySuccess();
    }

    public final void loadClassBook() {
        SearchRequests.getSearchCommon(classId, pageNumber)
                .compose(RxVMLifecycle.bindViewModel(this))
                .flatMap(resultEntity -> {
                    // Later responses never replace the tag, so the cached banner and the payment
                    // tag id stay consistent with each other.
                    if (tag == null) {
                        tag = resultEntity.getTagData();
                    }
                    page = resultEntity.getCourseData();
                    // Clearing on the first page means a refresh does not keep catalogs from
                    // earlier loads, while later pages add to the map.
                    if (page.isFirstPage()) {
                        catalogMap.clear();
                    }
                    return Observable.from(resultEntity.getCourseData().getData());
                })
                .map(courseInfo -> {
                    // One chapter header, then each catalog followed by its parts
                    List<BaseViewModel> models = new ArrayList<>();
                    // For example, a course with 2 catalogs of 3 parts each yields 1 + 2 + 6 = 9
                    // models, in display order.
                    models.add(ChapterHeaderViewModel.fromCourse(courseInfo));
                    for (CatalogEntity catalog : courseInfo.getCatalog()) {
                        putCatalog(courseInfo, catalog);
                        models.add(createCatalogModel(courseInfo, catalog));
                        for (PartEntity part : catalog.getPart()) {
                            models.add(createPartModel(courseInfo, catalog, part));
                        }
                    }
                    return models;
                })
                .toList()
                .map(lists -> {
                    List<BaseViewModel> models = new ArrayList<>();
                    for (List<BaseViewModel> list : lists) {
                        models.addAll(list);
                    }
                    return models;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(() -> {
                    hideLoadingView();
                    getSwipeRefreshLayout().setRefreshing(false);
                    getAdapter().onFinishLoadMore();
                })
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe(models -> {
                    // The banner goes on top only when the first page has items. getBannerModel
                    // needs the tag, which the response has already set by this point.
                    if (page.isFirstPage() && Collections.isNotEmpty(models)) {
                        models.add(0, getBannerModel());
                    }
                    if (page.isFirstPage()) {
                        // On the first page, loading is set to whether any models were produced.
                        loading.set(Collections.isNotEmpty(models));
                    }
                    // A spacer with 40dp end and top margins closes the list once the last page
                    // has loaded.
                    if (isLastPage(page)) {
                        models.add(new SquareSelectorViewModel().setMarginEnd(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40)).setMarginTop(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40)));
                    }
                    addPageData(page, models);

                    // In select mode, the price and the select-all state are recomputed because
                    // new catalog models have just been added.
                    if (checked.get()) {
                        updateTotalPrice();
                        updateSelectAllState();
                    }
                }, RxActions.printThrowable(ClassBookPresenter.class.getName() + "_getClassBook"));

    }

    public final BaseViewModel createPartModel(CourseInfoEntity chapterInfo, CatalogEntity catalog, PartEntity part) {
        // The part is clickable only when it matches, and it carries its catalog's purchased flag,
        // catalog id and course id.
        return CatalogPartViewModel.createFromPart(part, "tag").setCourseInfo(chapterInfo).setPart4(part).setCatalog(catalog)
                .setDefaultBackgroundRes(R.drawable.shape_yellow_oval_f0dd71)
                .setStartPadding(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40))
                .setPurchased(catalog.getIsPurchased())
                .setCatalogId(catalog.getCatalogId())
                .setCourseId(catalog.getCourseId())
                .setClickable(part.isMatch());
    }

    public final BaseViewModel createCatalogModel(CourseInfoEntity courseEntity, CatalogEntity catalog) {
        return new CatalogItemViewModel()
                .setCatalogNumber(courseEntity.getKeywordPrice())
                .setCatalogId(Numbers.toLong(catalog.getCatalogId()))
                .setTitle(catalog.getCatalogTitle())
                .setCheckedProperty(createPurchasableFlag(catalog))
                .setBadge(catalog.getCatalogNumber())
                .setPosition(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_46))
                .setVisibleProperty(checked)
                .setEnabled(!catalog.isPurchased())
                .setBindingTag(catalog.getCatalogId())
                .setSelectionListener((enabled, item) -> {
                    // Each check or uncheck refreshes the delete control and the running total.
                    updateDeleteVisibility();
                    updateTotalPrice();
                })
                .setStateProperty(pageState);
    }

    // True only while in select mode and the catalog is already purchased
    public RxProperty<Boolean> createPurchasableFlag(CatalogEntity catalog) {
        // Derived from the checked stream, so the value follows each change of checked without
        // being set by hand.
        return new RxProperty<>(checked.asObservable().map(isChecked -> isChecked && catalog.isPurchased()));
    }

    @Override
    public void onEditModeChanged(boolean editModel) {
        // Switching edit mode recomputes the total from the current selection.
        updateTotalPrice();
    }

    @Override
    public void onLoadingStateChanged(boolean checkAll) {
    }

    @Override
    public void onDeleteClick() {
    }

    public final SectionViewModel createStateConfig() {
        return new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity()))
                .setIconRes(R.color.white)
                .setCollapsed(false)
                .build();
    }

    public final AntistopHeaderViewModel getBannerModel() {
        // Built once and then reused. The tag's name and images are read only on that first call.
        if (bannerModel == null) {
            bannerModel = new AntistopHeaderViewModel(tag.getName(), tag.getContentImgs())
                    .setThirdCount(-1)
                    .setSecondCount(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_16))
                    .setFirstCount(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_16));
        }
        return bannerModel;
    }

    public final void updateTotalPrice() {
        // Iterates over a copy of the adapter data on the io thread, so changes to the adapter on
        // the main thread don't disturb the pass.
        Observable.from(new ArrayList<>(getAdapter().getData()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(viewModel -> viewModel instanceof CatalogItemViewModel
                        && ((CatalogItemViewModel) viewModel).checked.get()
                        && ((CatalogItemViewModel) viewModel).enabled.get())
                .map(viewModel -> (CatalogItemViewModel) viewModel)
                .toList()
                .compose(RxVMLifecycle.bindViewModel(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(models -> {
                    BigDecimal totalMoney = BigDecimal.valueOf(0);
                    for (CatalogItemViewModel catalogItem : models) {
                        // Each checked, enabled catalog adds its price, parsed as a double. For
                        // example, "1.5" and "2" give a total of 3.5.
                        totalMoney = totalMoney.add(BigDecimal.valueOf(Numbers.toDouble(catalogItem.getCatalogNumber())));
                    }
                }, RxActions.printVariable(""));
    }

    @Override
    public BottomChooseViewModel createLoadingBinder() {
        return listAdapter;
    }

    public final void payCatalogs() {
        getSelectedCatalogs()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(models -> {
                    // An empty selection sends nothing to the pay controller.
                    if (models.isEmpty()) {
                        return;
                    }
                    List<String> idList = new ArrayList<>();
                    // Recorded before the payment starts so the success callback can report how
                    // many catalogs were bought.
                    selectedCount = models.size();
                    for (CatalogItemViewModel vm : models) {
                        idList.add(String.valueOf(vm.getCatalogId()));
                    }
                    // Goods type "2" is sent both in the request and to the listener, together
                    // with the stored tag's id and the selected catalog ids as strings.
                    PayController.getInstance(getContext())
                            .payFee(
                                    new PayfeeParams()
                                            .setGoodsType("2")
                                            .setTagId(tag.getId())
                                            .setClassCatalogIds(idList),
                                    createPayListener(getContext(), "2", tag.getId())
                            );
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printVariable(""));
    }

    public final PayResultHandler createPayListener(Context context, final String goods_type, final String tag_id) {
        return new PayResultHandler(context) {
            @Override
            public void onPaySuccess(String payType, PayEntity body) {
                super.onPaySuccess(payType, body);
                // Reports the finished payment with the current user's record id and the order
                // number, subject and price from the response.
                EventTracker.getInstance().trackFinishPayment(UserSession.getInstance().getUserRecordId().get(),
                        body.getOrderNumber(), body.getOrderSubject(), body.getNeedPayPrice());
            }

            @Override
            public void onPaySuccess() {
                super.onPaySuccess();
                EventTracker2.getInstance().onBuyNum(selectedCount);
                // Records the bought count, then refreshes after 500 ms so the list is rebuilt
                // with the new purchase states.
                Tasks.handler().postDelayed(() -> ClassBookPresenter.this.onRefresh(), 500);
            }

            @Override
            public void onPayFail() {
                super.onPayFail();
            }
        };
    }

    public final Observable<List<CatalogItemViewModel>> getSelectedCatalogs() {
        // Reads the adapter list directly rather than a copy, and keeps only catalog items that
        // are both checked and enabled.
        return Observable.from(getAdapter().getData())
                .subscribeOn(Schedulers.io())
                .filter(viewModel -> viewModel instanceof CatalogItemViewModel
                        && ((CatalogItemViewModel) viewModel).checked.get()
                        && ((CatalogItemViewModel) viewModel).enabled.get())
                .map(viewModel -> (CatalogItemViewModel) viewModel)
                .toList();
    }

    @Override
    public void onBindView(ViewGroup view) {
        super.onBindView(view);
        setHeaderDividerVisible(false);
        ViewModelHelper.bind(view, this, new StatusBarViewModel2());
        ViewModelHelper.bind(view, this, createStateConfig());
    }

    @Override
    public void initEmpty(ViewGroup view) {
        super.initEmpty(view);
        ViewModelHelper.bind(view, this, new EmptyViewModel(R.string.keyword_book_empty));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh always restarts from page 1, which also makes the next response clear
        // catalogMap and rebuild the banner position.
        pageNumber = 1;
        loadClassBook();
    }

    @Override
    public void onLoadMore() {
        // Takes the next page number from the paging state before loading.
        pageNumber = getCurrentPage();
        loadClassBook();
    }

    public final void observeBuySuccess() {
        // Each buy-success order event triggers a refresh 100 ms later on the main thread, for as
        // long as this view model is bound.
        RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_TAG_BUY_SUCCESS)
                .compose(RxVMLifecycle.bindViewModel(this))
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderEntity -> {
                    onRefresh();
                }, RxActions.printThrowable());
    }
}
