/*
 * Drives a paged list of available entries for one type id. loadEntities fetches a page through
 * AvailableApi, resets the shared state when a first page arrives, appends the page's entries to
 * entities and turns them into rows. A date header is inserted the first time each online date
 * appears. Each entry becomes an item row plus a 40dp spacer, and on the last page a trailing
 * spacer is swapped for a selector row. Refreshes are requested through setRefreshing and observed
 * once the view model is attached. The empty view's retry calls onRefresh directly. Because
 * dateTitles and entities persist across pages, header placement depends on pages arriving in
 * order after a first-page reset.
 */
package app.idle2;

import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.AvailableEntity;
import com.elrelor.android.entity.params.AvailableParams;
import com.elrelor.android.view.activity.book.IdleBookActivity;

import app.api2.AvailableApi;
import app.banner.IdleItemViewModel;
import app.idle.DateInfoViewModel;
import app.viewmodel2.EmptyViewModel;
import app.viewmodel2.SpaceLineViewModel;
import app.viewmodel2.SquareSelectorViewModel;
import app.widget.BaseListViewModel;
import app.rx.AvailableFilters;
import ui.binding2.RecyclerRefreshBinding;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class AbstractAvailableViewModel extends BaseListViewModel<ViewInterface<RecyclerRefreshBinding>> {
    /**
     * Used as the typeId of the leading page that AvailableClassifyViewModel puts before the
     * per-type pages.
     */
    public static final String EMPTY_KEY = "";
    /**
     * Sent with every page request made by loadEntities.
     */
    public String typeId;
    /**
     * The page last received by loadEntities, recorded even when its data is empty. Subclasses
     * read it after loadEntities emits to decide on spacers and the last-page row.
     */
    public PageDTO<AvailableEntity> currentPage;
    /**
     * Maps an online date to its translated title. An entry means a header for that date has
     * already been emitted. The map is cleared whenever a first page arrives.
     */
    public HashMap<String, String> dateTitles = new HashMap<>();
    /**
     * Every entry loaded since the last first page, in arrival order. The whole list is handed to
     * the detail screen on item click.
     */
    public List<AvailableEntity> entities = new ArrayList<>();
    /**
     * Written by setRefreshing and observed in subscribeRefresh.
     */
    public RxProperty<Boolean> refreshProperty = new RxProperty<>(false);
    /**
     * The last refresh value acted on; subscribeRefresh ignores property values equal to it.
     */
    public boolean refreshing = false;

    public AbstractAvailableViewModel(String typeId) {

        this.typeId = typeId;
    }

    /**
     * Only acts when isLastPage reports currentPage as the last page; earlier pages leave the list
     * unchanged. The list must be non-empty because its last element is read. Example: on the last
     * page, [header, item, 40dp spacer] becomes [header, item, selector].
     */
    public void addLoadMoreItem(List<BaseViewModel> viewModels) {
        if (!isLastPage(currentPage)) {
            return;
        }
        if (viewModels.get(viewModels.size() - 1) instanceof SpaceLineViewModel) {
            viewModels.remove(viewModels.size() - 1);
        }
        // The same 40dp offset serves as both the top and the end margin of the selector.
        int viewHeight = getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40);
        viewModels.add(new SquareSelectorViewModel()
                .setMarginTop(viewHeight)
                .setMarginEnd(viewHeight));
    }

    /**
     * Emits one list of rows for each non-empty page and nothing for a null or empty page. The
     * filter step has side effects and runs before the rows are built, so the first-page reset
     * happens before isNewOnlineDate consults dateTitles.
     */
    public Observable<List<BaseViewModel>> loadEntities() {
        return AvailableApi.getAvailablePage(typeId, getCurrentPage(), getErrorAction())
                .compose(RxFilter.filterNotNull())
                .filter(new Func1<PageDTO<AvailableEntity>, Boolean>() {
                    @Override
                    public Boolean call(PageDTO<AvailableEntity> page) {
                        boolean notEmpty = Collections.isNotEmpty(page.getData());
                        // A first page starts over, so entries and already-seen dates from a
                        // previous load do not carry into the new one.
                        if (page.isFirstPage()) {
                            entities.clear();
                            dateTitles.clear();
                        }
                        // Only an empty first page shows the empty view; an empty later page just
                        // ends the chain without rows.
                        if (!notEmpty) {
                            if (page.isFirstPage()) {
                                AbstractAvailableViewModel.this.showEmptyView();
                            }
                        }
                        // Recorded before returning, so currentPage is updated even when this page
                        // is filtered out.
                        currentPage = page;
                        return notEmpty;
                    }
                })
                .flatMap(new Func1<PageDTO<AvailableEntity>, Observable<List<AvailableEntity>>>() {
                    @Override
                    public Observable<List<AvailableEntity>> call(PageDTO<AvailableEntity> dto) {
                        return Observable.just(dto.getData());
                    }
                })
                .compose(RxCollections.filterNotEmpty())
                .flatMap(new Func1<List<AvailableEntity>, Observable<List<BaseViewModel>>>() {
                    @Override
                    public Observable<List<BaseViewModel>> call(List<AvailableEntity> list) {
                        // Appended before the rows are built, so the click action's entity list
                        // already includes this page.
                        entities.addAll(list);
                        return buildItems(list);
                    }
                });
    }

    /**
     * Each entity yields exactly two rows: the item and a 40dp spacer after it. The item counts as
     * collected when getUserCollection is non-null.
     */
    public List<BaseViewModel> toViewModels(AvailableEntity entity) {
        return Arrays.asList(
                new IdleItemViewModel()
                        .setTitle(entity.getTitle())
                        .setChannel(entity.getContentTypeTrans())
                        .setAuthor(entity.getAuthor())
                        .setCoverUrl(entity.getBackgroundImg())
                        .setCollected(entity.getUserCollection() != null)
                        .setImageUrl(entity.getSmallBackgroundImg())
                        .setSchedule(entity.getUpdateTime())
                        .setListenerCount(entity.getReadingCount())
                        .setCollectionCount(entity.getCollectionCount())
                        .setEntity(entity)
                        .setClickAction(getItemClickAction())
                        .setBookId(entity.getContentId()),
                new SpaceLineViewModel().setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40))
        );
    }

    /**
     * The header shows the translated online date as its header text and the weekday as its
     * footer.
     */
    public BaseViewModel buildDateHeader(AvailableEntity entity) {
        return new DateInfoViewModel()
                .setHeaderText(entity.getOnlineDateTrans())
                .setFooterText(entity.getOnlineDateWeek());
    }

    /**
     * Entities are processed in order, so a header lands before the first entity of each date.
     * Example with dates A, A, B and none seen yet: [header A, item, spacer, item, spacer, header
     * B, item, spacer]. A date already recorded from an earlier page gets no new header.
     */
    public Observable<List<BaseViewModel>> buildItems(List<AvailableEntity> entities) {
        return Observable.from(entities)
                .filter(AvailableFilters.notNull())
                .map(new Func1<AvailableEntity, List<BaseViewModel>>() {
                    @Override
                    public List<BaseViewModel> call(AvailableEntity entity) {
                        List<BaseViewModel> viewModels = new ArrayList<>();
                        if (isNewOnlineDate(entity)) {
                            viewModels.add(buildDateHeader(entity));
                        }
                        viewModels.addAll(toViewModels(entity));
                        return viewModels;
                    }
                })
                .compose(RxCollections.filterNotEmpty())
                .collect(new Func0<List<BaseViewModel>>() {
                    @Override
                    public List<BaseViewModel> call() {
                        return new ArrayList<>();
                    }
                }, new Action2<List<BaseViewModel>, List<BaseViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> viewModels, List<BaseViewModel> viewModelList) {
                        viewModels.addAll(viewModelList);
                    }
                });
    }

    /**
     * Returns true the first time an online date is seen, so a date header is inserted before it.
     */
    public boolean isNewOnlineDate(AvailableEntity entity) {
        // A date whose stored title fails Strings.isNotEmpty is treated as unseen, so another
        // header may be emitted for it.
        String temp = dateTitles.get(entity.getOnlineDate());
        if (Strings.isNotEmpty(temp)) {
            return false;
        }
        dateTitles.put(entity.getOnlineDate(), entity.getOnlineDateTrans());
        return true;
    }

    /**
     * Refreshes the list whenever the refresh flag changes its value.
     */
    public void subscribeRefresh() {
        // Bound to the view model lifecycle, so the subscription ends with it. Errors are only
        // printed.
        refreshProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean dateChanged) {
                        // Passes only values that differ from the last one acted on, so both true
                        // and false trigger onRefresh when they change. Setting true twice in a
                        // row refreshes once.
                        return dateChanged != refreshing;
                    }
                })
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean refreshing) {
                        // The field is updated before onRefresh, so a repeat of the same value is
                        // filtered out. The lambda parameter shadows the field, hence the
                        // qualified name.
                        AbstractAvailableViewModel.this.refreshing = refreshing;
                        AbstractAvailableViewModel.this.onRefresh();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("---subStartLoading---"));
    }

    @Override
    public void initEmpty(ViewGroup emptyView) {
        super.initEmpty(emptyView);
        // Retry calls onRefresh directly and does not go through the refresh flag.
        ViewModelHelper.bind(emptyView, this,
                new EmptyViewModel(R.string.hint_empty_data)
                        .setRetryAction(new Action0() {
                            @Override
                            public void call() {
                                AbstractAvailableViewModel.this.onRefresh();
                            }
                        })
        );
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The refresh subscription starts only once the view model is attached.
        subscribeRefresh();
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.white;
    }

    public Action2<AvailableEntity, View> getItemClickAction() {
        return new Action2<AvailableEntity, View>() {
            @Override
            public void call(AvailableEntity entity, View view) {
                // Passes the clicked content id together with every entity loaded since the last
                // first page, across all pages.
                AvailableParams params = AvailableParams.toAvailableParams(
                        entity.getContentId(), false, AbstractAvailableViewModel.this.entities);
                IdleBookActivity.launch(getContext(), params, view);
            }
        };
    }

    public AbstractAvailableViewModel setRefreshing(boolean refreshing) {
        // Only changes the property; onRefresh then runs through subscribeRefresh if the value
        // differs from refreshing. Returns this for chaining.
        refreshProperty.set(refreshing);
        return this;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }
}
