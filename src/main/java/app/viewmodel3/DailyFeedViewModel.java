package app.viewmodel3;

import app.banner.TodayHeaderViewModel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.FeedEntity;

import app.api2.ContentApi;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.date.Date;
import io.galvafen.utils.util.date.DateUtils;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel2.EmptyViewModel;
import app.viewmodel2.SpaceLineViewModel;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.widget.BaseListViewModel;

import app.viewmodel4.FeedViewModel;

import ui.binding2.RecyclerRefreshBinding;

/**
 * Paged feed for one day, where date is a "yyyyMMdd" string, shown under a TodayHeaderViewModel.
 */
public class DailyFeedViewModel extends BaseListViewModel<ActivityInterface<RecyclerRefreshBinding>> {
    public PageDTO<FeedEntity> feedPage;
    public ViewGroup container;
    public String date;
    public BaseViewModel footer;
    public TodayHeaderViewModel feedAdapter;

    @Override
    public void onLoadFinished() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface)
            ((MaterLoaingInterface) context).hideMaterLoading();

        super.onLoadFinished();
    }

    public Subscription subscription;

    public final void loadFeeds(String date) {
        // Cancels an unfinished request so that only the latest load appends items.
        if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
        subscription = ContentApi.getFeedPage(getCurrentPage(), date, getErrorAction())

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<PageDTO<FeedEntity>, Boolean>() {
                    @Override
                    public Boolean call(PageDTO<FeedEntity> dto) {

                        // Kept for the doOnNext step, which needs isLastPage and the page for
                        // appending.
                        feedPage = dto;
                        // An empty first page shows the empty view and emits nothing. An empty
                        // later page still passes and appends an empty list.
                        if (Collections.isEmpty(dto.getData()) && dto.isFirstPage()) {
                            showEmptyView();
                            return false;
                        }
                        return true;
                    }
                })
                .flatMap(new Func1<PageDTO<FeedEntity>, Observable<FeedEntity>>() {
                    @Override
                    public Observable<FeedEntity> call(PageDTO<FeedEntity> pageDTO) {
                        return Observable.from(pageDTO.getData());
                    }
                })
                .filter(new Func1<FeedEntity, Boolean>() {
                    @Override
                    public Boolean call(FeedEntity feedEntity) {
                        return feedEntity != null;
                    }
                })


                .map(new Func1<FeedEntity, FeedViewModel>() {
                    @Override
                    public FeedViewModel call(FeedEntity feed) {
                        return new FeedViewModel(feed);
                    }
                })
                .toList()
                .doOnNext(new Action1<List<FeedViewModel>>() {
                    @Override
                    public void call(List<FeedViewModel> list) {
                        List<BaseViewModel> objects = new ArrayList<>();
                        objects.addAll(list);
                        // bottom spacing after the last page
                        if (feedPage.isLastPage() && objects.size() > 0) {
                            // Created once and reused across loads.
                            if (footer == null)
                                footer = new SpaceLineViewModel().setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_50));
                            objects.add(footer);
                        }
                        addPageData(feedPage, objects);

                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // Called on both completion and error, so the loading indicator is always
                        // dismissed.
                        onLoadFinished();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onLoadFinished();
                    }
                })
                .compose(RxVMLifecycle.<List<FeedViewModel>>bindViewModel(this))
                .subscribe(
                        Actions.empty(),
                        RxActions.printThrowable()
                );
    }


    @Override
    public void initEmpty(ViewGroup container) {
        super.initEmpty(container);
        ViewModelHelper.bind(container, this, new EmptyViewModel(com.elrelor.android.R.string.hint_empty_daily_list));
    }

    @Override
    public void onBindView(ViewGroup container) {
        super.onBindView(container);
        setProgressShown(false);
        // Kept so onRefresh can clear and rebuild the header.
        this.container = container;
        feedAdapter = new TodayHeaderViewModel();
        feedAdapter.setDate(date);
        ViewModelHelper.bind(container, this, feedAdapter);

    }

    @Override
    public void onBindError(ViewGroup container) {
        super.onBindError(container);
        ViewModelHelper.bind(container, this, new EmptyViewModel(com.elrelor.android.R.string.net_work_error_reload))
                .setRetryAction(new Action0() {
                    @Override
                    public void call() {
                        reload();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The header is destroyed only if it is still attached; the pending request is then
        // cancelled and the reference cleared.
        if (feedAdapter != null && feedAdapter.isAttach()) {
            feedAdapter.onDestroy();
        }
        feedAdapter = null;
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadFeeds(date);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadFeeds(date);
        // The old header is removed and a new one bound with the current date, so the header is
        // rebuilt on every refresh.
        container.removeAllViews();
        feedAdapter = new TodayHeaderViewModel();
        feedAdapter.setDate(date);
        ViewModelHelper.bind(container, this, feedAdapter);
    }

    @Override
    public void onViewAttached(View view) {
        // With no date set beforehand, today's date is used, formatted as "yyyyMMdd".
        if (TextUtils.isEmpty(date)) {
            date = DateUtils.format("yyyyMMdd", new Date());
        }
        loadFeeds(date);

        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastScrollState;
            public boolean changed;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("scroll", newState + "");
                if (lastScrollState == newState) {
                    changed = false;
                }
                changed = true;
                lastScrollState = newState;

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        resetScrollState();
    }

    public void resetScrollState() {

    }

    /**
     * Returns this so it can be chained. Set it before the view attaches, otherwise onViewAttached
     * falls back to today.
     */
    public DailyFeedViewModel setDate(String date) {
        this.date = date;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
