/*
 * Loads pages of available media entries for the current media data and turns each entry into a
 * PlayerControlViewModel row for a paged list. A change of media data and a load-more request both
 * run loadAvailableList. It fetches a page off the main thread and uses createPageFilter to record
 * the page and drop empty results. It then collects the entries in availableList and maps each one
 * to a row. createFooterAction moves the shared "more" row to the end of the new rows, adds a
 * spacer after the last page and hands the rows to onPageData. availableList is shared with every
 * row's click action.
 */
package app.idle;

import android.view.View;

import com.elrelor.android.R;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.AvailableEntity;
import com.elrelor.android.model.boxstore.media.MediaDataEntity;

import app.api2.AvailableApi;

import app.common.CourseHelper;
import app.list.MediaPageViewModel;
import app.media3.AvailableMediaHelper;
import app.viewmodel2.SpaceLineViewModel;
import app.viewmodel2.SquareSelectorViewModel;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.utils.util.Collections;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AvailableMediaListViewModel extends MediaPageViewModel {
    /**
     * Holds the entries of every page loaded so far. createPageFilter clears it when a first page
     * arrives, and the map step in loadAvailableList appends each page's data.
     */
    public List<AvailableEntity> availableList = new ArrayList<>();
    /**
     * Footer row created lazily by getMoreViewModel and reused across pages, so it can be found
     * and removed from the adapter before each new page is added.
     */
    public SpaceLineViewModel moreViewModel;

    @Override
    public void onMediaDataChanged(MediaDataEntity mediaData) {
        super.onMediaDataChanged(mediaData);
        // Reloads whenever the media data changes; canLoad stops the request if the new data is
        // null or its content type is not an available status.
        loadAvailableList();
    }

    public void loadAvailableList() {
        if (!canLoad()) return;
        // The request runs on the io scheduler and results arrive on the main thread. Null pages
        // and empty pages are dropped before the data is split into single entries and mapped to
        // rows. toList then regathers the rows so the footer action sees one whole page. Errors
        // are only printed.
        AvailableApi.getAvailablePage(getMediaData().getAvailableTypeId(), getChecked(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.<PageDTO<AvailableEntity>>filterNotNull())
                .filter(createPageFilter())
                .map(new Func1<PageDTO<AvailableEntity>, List<AvailableEntity>>() {
                    @Override
                    public List<AvailableEntity> call(PageDTO<AvailableEntity> pageDTO) {
                        // Appending after createPageFilter has run keeps the order right: a first
                        // page replaces the list, later pages extend it.
                        availableList.addAll(pageDTO.getData());
                        return pageDTO.getData();
                    }
                })
                .compose(RxCollections.<AvailableEntity>emitItems())
                .map(createItemMapper())
                .toList()
                .doOnNext(createFooterAction())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // Runs when the stream completes, after this page's rows have been handed
                        // over, so the empty state is checked against the updated list.
                        updateEmptyState();
                    }
                })
                .compose(RxVMLifecycle.<List<BaseViewModel>>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.<Throwable>printThrowable("AvailableMediaHelper--getAvailableList--"));
    }

    public BaseViewModel createSpacerViewModel() {
        // The same 40dp pixel offset is used for both the top and end margin of the spacer.
        int margin = getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40);
        return new SquareSelectorViewModel().setMarginTop(margin).setMarginEnd(margin);
    }

    public BaseViewModel getMoreViewModel() {
        // Built once, so the line height comes from pageNumber at the moment of the first call and
        // is not refreshed on later pages.
        if (moreViewModel == null) {
            moreViewModel = new SpaceLineViewModel()
                    .setLineHeight(pageNumber.get().intValue());
        }
        return moreViewModel;
    }

    /**
     * Guard shared by both loading paths: media data must exist and CourseHelper must report its
     * content type as available.
     */
    public boolean canLoad() {
        return getMediaData() != null
                && CourseHelper.isAvailableStatus(getMediaData().getContentType());
    }

    @Override
    public void onLoadMore() {
        // The parent's load-more handling runs before the fetch.
        super.onLoadMore();
        loadAvailableList();
    }

    @Override
    public void onPageNumberChanged(int pageNumber) {
        super.onPageNumberChanged(pageNumber);
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.color_bg_F3F4F6;
    }

    @Override
    public boolean shouldAttachScrollListener() {
        return false;
    }

    public Func1<PageDTO<AvailableEntity>, Boolean> createPageFilter() {
        return new Func1<PageDTO<AvailableEntity>, Boolean>() {
            @Override
            public Boolean call(PageDTO<AvailableEntity> pageDTO) {
                // The page is recorded before the empty check, so isLastPage in the footer action
                // sees even an empty page. For an empty first page the list is cleared, the
                // adapter reset and false returned, so no rows are mapped. For an empty later page
                // the list and adapter are left alone and the page is dropped.
                setPage(pageDTO);
                boolean notEmpty = Collections.isNotEmpty(pageDTO.getData());
                if (pageDTO.isFirstPage()) {
                    availableList.clear();
                }
                if (!notEmpty && pageDTO.isFirstPage()) {
                    resetAdapter();
                }
                return notEmpty;
            }
        };
    }

    public Action1<List<BaseViewModel>> createFooterAction() {
        return new Action1<List<BaseViewModel>>() {
            @Override
            public void call(List<BaseViewModel> viewModels) {
                // Removing the footer first keeps a single "more" row in the adapter and puts it
                // after the newly appended rows.
                if (getAdapter().contains(getMoreViewModel())) {
                    getAdapter().remove(getMoreViewModel());
                }
                // On the last page the appended rows end as items, then spacer, then the "more"
                // row.
                if (isLastPage(getPage())) {
                    viewModels.add(createSpacerViewModel());
                }
                viewModels.add(getMoreViewModel());
                onPageData(getPage(), viewModels);
            }
        };
    }

    public Action1<AvailableEntity> createItemClickAction() {
        return new Action1<AvailableEntity>() {
            @Override
            public void call(AvailableEntity entity) {
                // The clicked entity is handed over together with the whole accumulated list, not
                // just the current page.
                AvailableMediaHelper.addAvailableEntity(entity, availableList);
            }
        };
    }

    public Func1<AvailableEntity, BaseViewModel> createItemMapper() {
        return new Func1<AvailableEntity, BaseViewModel>() {
            @Override
            public BaseViewModel call(AvailableEntity availableEntity) {
                // Every row gets its own click action, but all of them share availableList.
                return PlayerControlViewModel.fromEntity(availableEntity)
                        .setPlayClickAction(createItemClickAction());
            }
        };
    }

    @Override
    public void onViewAttached(View view) {
    }
}
