/*
 * Drives a paged list of the user's subscriptions on a recycler screen. Attaching the view builds
 * the footer spacer, starts listening for token errors and loads the first page; refresh clears
 * the items and reloads, and load more fetches again with the current page number. Each page is
 * turned into SubscriptionItemViewModels and handed to addPageData, with the page field carrying
 * the latest PageDTO from the first filter into later steps. The header holds a back arrow and a
 * title with pull-to-refresh turned off, and the empty view is rebuilt after each load finishes or
 * fails.
 */
package presale;

import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.SubscriptionsEntity;

import app.api2.ContentApi;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.util.Collections;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel2.SpaceLineViewModel;
import app.viewmodel2.StatusBarViewModel2;
import app.viewmodel2.EmptyViewModel2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.widget.BaseListViewModel;
import app.widget.ActionItemViewModel;
import app.widget.SectionViewModel;

import ui.binding2.RecyclerRefreshBinding;

import app.book.viewmodel.SubscriptionItemViewModel;

public class SubscribeListViewModel extends BaseListViewModel<ActivityInterface<RecyclerRefreshBinding>> {

    /**
     * Latest page received, written in the first filter and read in doOnNext to decide whether the
     * footer is appended.
     */
    private PageDTO         page;
    /**
     * Spacer created in onViewAttached before the first load, so it exists whenever doOnNext may
     * append it.
     */
    private BaseViewModel   footerViewModel;
    private String          pageTitle;
    /**
     * Container remembered from the last initEmpty call, reused to rebuild the empty view when a
     * load ends.
     */
    private ViewGroup       emptyContainer;

    public SubscribeListViewModel() {
        // The token error subscription is registered when a view is attached. From then on, any
        // token error event finishes the hosting activity.
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadSubscriptions();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Old items are cleared before reloading so the fresh pages are not added onto the stale
        // list.
        clearItems();
        loadSubscriptions();
    }

    @Override
    public void onViewAttached(View view) {
        footerViewModel = new SpaceLineViewModel().setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40));
        // The token listener is started before the first load and is bound to this view model's
        // lifecycle.
        subscribeTokenErrorEvent();
        loadSubscriptions();
    }

    /**
     * Requests the current page, turns non-null entities into item view models, collects them into
     * one list and adds them as a page; completion and error both end the load the same way.
     */
    public final void loadSubscriptions() {
        ContentApi.getSubscriptionPage(getCurrentPage(), 1, null)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .filter(new Func1<PageDTO<SubscriptionsEntity>, Boolean>() {
                      @Override
                      public Boolean call(PageDTO<SubscriptionsEntity> dto) {
                          page = dto;
                          // An empty first page clears the list and drops the emission; toList
                          // still emits an empty list on completion, so addPageData runs with no
                          // items for that page.
                          if (Collections.isEmpty(dto.getData()) && dto.isFirstPage()) {
                              clearItems();
                              return false;
                          }
                          return true;
                      }
                  })
                  .flatMap(new Func1<PageDTO<SubscriptionsEntity>, Observable<SubscriptionsEntity>>() {
                      @Override
                      public Observable<SubscriptionsEntity> call(PageDTO<SubscriptionsEntity> dto) {
                          return Observable.from(dto.getData());
                      }
                  })
                  .filter(new Func1<SubscriptionsEntity, Boolean>() {
                      @Override
                      public Boolean call(SubscriptionsEntity entity) {
                          // Null entries in the page data are skipped rather than wrapped in item
                          // view models.
                          return entity != null;
                      }
                  })
                  .map(new Func1<SubscriptionsEntity, SubscriptionItemViewModel>() {
                      @Override
                      public SubscriptionItemViewModel call(SubscriptionsEntity entity) {
                          return new SubscriptionItemViewModel(entity);
                      }
                  })
                  .toList()
                  .doOnNext(new Action1<List<SubscriptionItemViewModel>>() {
                      @Override
                      public void call(List<SubscriptionItemViewModel> list) {
                          List<BaseViewModel> itemList = new ArrayList<>();
                          itemList.addAll(list);
                          // keep the footer spacing as the last item once the last page is reached
                          if (page.isLastPage() && itemList.size() > 0 && getAdapter() != null) {
                              // The footer is removed first so it is not duplicated; for example a
                              // last page with 3 subscriptions yields 4 items, the footer last,
                              // and an empty last page gets no footer.
                              getAdapter().remove(footerViewModel);
                              itemList.add(footerViewModel);
                          }
                          addPageData(page, itemList);
                      }
                  })
                  .doOnCompleted(new Action0() {
                      @Override
                      public void call() {
                          // Rebuilding the empty view here keeps it in step with the items just
                          // loaded.
                          initEmpty(emptyContainer);
                          onLoadCompleted();
                      }
                  })
                  .doOnError(new Action1<Throwable>() {
                      @Override
                      public void call(Throwable throwable) {
                          // Errors end the load just like completion, so the list does not stay in
                          // a loading state.
                          initEmpty(emptyContainer);
                          onLoadCompleted();
                      }
                  })
                  .compose(RxVMLifecycle.bindViewModel(this))
                  .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    @Override
    public void initEmpty(ViewGroup emptyContainer) {
        this.emptyContainer = emptyContainer;
        super.initEmpty(emptyContainer);
        // Old views are removed first because this runs after every load, which would otherwise
        // stack several empty views.
        emptyContainer.removeAllViews();
        ViewModelHelper.bind(emptyContainer, this, new EmptyViewModel2(R.drawable.empty_book_illustration,R.string.empty_subcribe_presale,R.string.empty_subcribe_commit_opinion));
    }

    /** 监听退出登录事件  */
    public final void subscribeTokenErrorEvent(){
        RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_TOKEN_ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                       // Runs on the main thread, finishing the hosting activity as soon as a
                       // token error event arrives on the bus.
                       getView().getActivity().finish();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subTokenErrorEvent--"));
    }

    @Override
    public void initHeader(ViewGroup emptyHeaderContainer) {
        super.initHeader(emptyHeaderContainer);
        // Pull-to-refresh is switched off, so onRefresh is not triggered by a swipe on this
        // screen.
        setRefreshEnabled(false);

        // Title bar with a back arrow in the header slot and the pre-sale title as truncated body
        // text, on a transparent icon background.
        SectionViewModel sectionViewModel = new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity())
                        .setIconRes(R.drawable.ic_left_arrow_black)
                        .setUseParent(true))
                .addBodyItem(new ActionItemViewModel.TruncatedTextViewModel(getStrings(R.string.title_subscribe_pre_sale))
                        .setColorRes(R.color.color_txt_333333)
                        .setUseParent(true)
                )
                .setIconRes(R.color.transparent)
                .setCollapsed(false)
                .build();

        StatusBarViewModel2 statusBarH = new StatusBarViewModel2().setEndColorRes(R.color.afafaf);

        // The status bar and then the title section are bound into the same header container in
        // this order.
        ViewModelHelper.bind(emptyHeaderContainer,this,statusBarH);
        ViewModelHelper.bind(emptyHeaderContainer, this, sectionViewModel);
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.color_bg_FFFFFF;
    }


}
