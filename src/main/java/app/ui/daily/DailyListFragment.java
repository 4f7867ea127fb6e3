/*
 * Builds a two-column list of past dailies from pages fetched through MemberRepository. Each page
 * runs through one Rx chain: store the page, expand it into entities, turn them into month titles
 * or daily items, then pass the page to addPageData, with a spacer footer on the last page.
 * lastFlatMonth and lastMapMonth carry the current month across pages so a title appears only
 * where the month changes, and onRefresh clears them. A separate RxBus subscription closes the
 * screen when a daily date is chosen.
 */
package app.ui.daily;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.PreDailyListEntity;

import app.viewmodel.PreDailyTitleViewModel;
import app.viewmodel.PreDailyViewModel;

import app.api2.MemberRepository;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.RecyclerViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel2.SquareSelectorViewModel;
import app.viewmodel2.EmptyViewModel;
import app.viewmodel2.SpaceLineViewModel;
import app.viewmodel2.StatusBarViewModel2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.widget.BaseListViewModel;
import app.widget.ActionItemViewModel;
import app.widget.SectionViewModel;

import ui.binding2.RecyclerRefreshBinding;

/**
 * 往期列表
 */
public class DailyListFragment extends BaseListViewModel<ActivityInterface<RecyclerRefreshBinding>> {

    /**
     * The filter step writes this and the save step reads isLastPage from it, so it always holds
     * the page being added.
     */
    private PageDTO<PreDailyListEntity> page;
    private BaseViewModel footer;
    /**
     * Month keys are the first six characters of an entity's date; an empty key means the next
     * entity sets it without counting as a new month.
     */
    private String lastMapMonth = "";
    private String lastFlatMonth = "";
    private int index = 0;

    @Override
    public void onLoadCompleted() {
        super.onLoadCompleted();
    }

    @Override
    public void initHeader(ViewGroup viewGroup) {
        super.initHeader(viewGroup);
        // Pull-to-refresh is off; the status bar and the back/title banner sit above the list.
        setRefreshEnabled(false);
        ViewModelHelper.bind(viewGroup, this, new StatusBarViewModel2());
        ViewModelHelper.bind(viewGroup, this, createHistoryBanner());

    }

    @Override
    public void initEmpty(ViewGroup viewGroup) {
        super.initEmpty(viewGroup);
        ViewModelHelper.bind(viewGroup, this, new EmptyViewModel(R.string.hint_empty_daily_list));
    }

    public final BaseViewModel createFooterModel() {
        return new SquareSelectorViewModel()
                .setMarginEnd(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_24))
                .setMarginTop(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40));
    }

    public final SectionViewModel createHistoryBanner() {
        // getView() must be set here because the back action is built from its activity;
        // initHeader calls this.
        return new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity()))
                .addBodyItem(new ActionItemViewModel.TruncatedTextViewModel("往期")
                        .setColor(getResources().getColor(R.color.black))
                )
                .setIconRes(R.color.white)
                .setCollapsed(false)
                .build();
    }

    @Override
    public RecyclerViewModel<BaseViewModel, ViewDataBinding> initRecycler() {
        RecyclerViewModel model = new RecyclerViewModel(getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        model.layoutManager(layoutManager);
        // Only item_pre_daily cells take one of the two columns; month titles, the footer and any
        // other view type span the full row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = getAdapter().getItemViewType(position);
                return viewType != R.layout.item_pre_daily ? 2 : 1;
            }
        });
        return model;
    }


    @Override
    public void onViewAttached(View view) {
        // Starts the first page load and the date-choice listener once the view is attached.
        this.loadDailyList();
        this.observeDailyDateChange();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        this.loadDailyList();
        // The keys are cleared after the load starts but still before its callbacks run, since
        // those are posted to the main thread and wait until this method returns.
        this.lastMapMonth = "";
        this.lastFlatMonth = "";
    }

    @Override
    public void onLoadMore() {
        this.loadDailyList();
    }


    public void loadDailyList() {
        MemberRepository.getPreDailyPage(getCurrentPage(), getErrorAction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                // set page
                .filter(new Func1<PageDTO<PreDailyListEntity>, Boolean>() {
                    @Override
                    public Boolean call(PageDTO<PreDailyListEntity> dtoPage) {
                        DailyListFragment.this.page = dtoPage;

                        // An empty first page means there are no dailies: the empty view is shown,
                        // the chain stops, and only the completion callback runs.
                        if (Collections.isEmpty(dtoPage.getData()) && dtoPage.isFirstPage()) {
                            showEmptyView();
                            index = 0;
                            return false;
                        }
                        return true;
                    }
                })
                // flatMap page data
                .flatMap(new Func1<PageDTO<PreDailyListEntity>, Observable<PreDailyListEntity>>() {
                    @Override
                    public Observable<PreDailyListEntity> call(PageDTO<PreDailyListEntity> dtoPage) {
                        List<PreDailyListEntity> list = new ArrayList<>();
                        if (Strings.isEmpty(lastFlatMonth)) {
                            // After a start or refresh the key comes from the first entity, so the
                            // opening month of the list gets no title.
                            lastFlatMonth = dtoPage.getData().get(0).getDate().substring(0, 6);
                        }
                        for (PreDailyListEntity entity : dtoPage.getData()) {
                            // An entity that starts a new month is added twice. Example: A and B
                            // in month P, then C in month Q, emit A, B, C, C; the map step then
                            // gives item, item, title for C, item for C.
                            if (!Strings.isEquals(lastFlatMonth, entity.getDate().substring(0, 6))) {
                                lastFlatMonth = entity.getDate().substring(0, 6);
                                list.add(entity);
                            }
                            list.add(entity);
                        }
                        return Observable.from(list);
                    }
                })
                .compose(RxFilter.<PreDailyListEntity>filterNotNull())

                .map(new Func1<PreDailyListEntity, BaseViewModel>() {
                    @Override
                    public BaseViewModel call(PreDailyListEntity entity) {
                        if (Strings.isEmpty(lastMapMonth)) {
                            lastMapMonth = entity.getDate().substring(0, 6);
                        }
                        // This key changes on the same entities as lastFlatMonth, so only the
                        // first copy of a duplicated entity becomes a title.
                        if (!Strings.isEquals(lastMapMonth, entity.getDate().substring(0, 6))) {
                            lastMapMonth = entity.getDate().substring(0, 6);

                            return new PreDailyTitleViewModel(entity);
                        } else {
                            return new PreDailyViewModel(entity);
                        }
                    }
                })
                .compose(RxFilter.<BaseViewModel>filterNotNull())

                // Collect
                .collect(new Func0<List<BaseViewModel>>() {
                    @Override
                    public List<BaseViewModel> call() {
                        // A whole page is gathered into one list so addPageData runs once per
                        // page; an empty list is dropped by filterNotEmpty, so that page adds
                        // nothing.
                        return new ArrayList<>();
                    }
                }, new Action2<List<BaseViewModel>, BaseViewModel>() {
                    @Override
                    public void call(List<BaseViewModel> list, BaseViewModel viewModel) {
                        list.add(viewModel);
                    }
                })
                .compose(RxCollections.<BaseViewModel>filterNotEmpty())

                //  Save data
                .doOnNext(new Action1<List<BaseViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> items) {
                        List<BaseViewModel> newList = new ArrayList<>();
                        newList.addAll(items);
                        // On the last page a 60dp spacer is appended; the footer object is built
                        // once and reused on later last pages, for example after a refresh.
                        if (page.isLastPage() && newList.size() > 0) {
                            if (footer == null) {
                                footer = new SpaceLineViewModel().setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_60));
                            }
                            newList.add(footer);
                        }
                        addPageData(page, newList);
                    }
                })

                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // Runs whenever the chain completes, including when the filter stopped an
                        // empty first page.
                        onLoadCompleted();
                    }
                })
                .compose(RxVMLifecycle.<List<BaseViewModel>>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("----"));
    }

    public void observeDailyDateChange() {
        RxBus.getDefault().receiveEvent(PreDailyListEntity.class, EventConstants.EVENT_CHOOSE_DAILY_DATE)
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.<PreDailyListEntity>filterNotNull())
                .doOnNext(new Action1<PreDailyListEntity>() {
                    @Override
                    public void call(PreDailyListEntity model) {
                        // The chosen entity is not read here; any such event just closes the
                        // hosting activity.
                        DailyListFragment.this.getView().getActivity().finish();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxVMLifecycle.<PreDailyListEntity>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--rxChangeDaily--"));
    }
}
