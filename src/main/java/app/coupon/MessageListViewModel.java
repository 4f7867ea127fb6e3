/*
 * Shows one paged list of messages of a single type, as one page of the message-center pager. Each
 * load requests the page given by getCurrentPage, keeps the returned PageDTO in pageDto, turns its
 * entities into item view models and hands the batch to addPageData. On the last page the final
 * item is hidden and a selector row is appended. Attaching starts the first load and two bus
 * subscriptions: a read-success event reloads the list, and a token-error event finishes the host
 * activity. onDestroy cancels both subscriptions.
 */
package app.coupon;

import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.MessageEntity;

import app.api2.MemberRepository;
import app.viewmodel.MessageItemViewModel;
import app.viewmodel2.EmptyViewModel;
import app.viewmodel2.SquareSelectorViewModel;
import app.widget.BaseListViewModel;
import ui.binding2.RecyclerRefreshBinding;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.R;
import io.galvafen.utils.util.Collections;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 消息列表页面
 */

public class MessageListViewModel extends BaseListViewModel<ActivityInterface<RecyclerRefreshBinding>> {

    /**
     * The subscription is kept so onDestroy can cancel it explicitly.
     */
    public Subscription tokenSubscription;
    /**
     * 消息类型
     */
    public int messageType;
    /**
     * Written by handlePage for each response and read by appendLoadMore later in the same chain,
     * so it always describes the batch being appended.
     */
    public PageDTO pageDto;
    public Subscription readSubscription;

    /**
     * The type selects which messages getMessagePage returns and is passed to every item view
     * model; the message center creates types 1 and 2.
     */
    public MessageListViewModel(int messageType) {
        this.messageType = messageType;

    }

    @Override
    public void initEmpty(ViewGroup container) {
        super.initEmpty(container);
        ViewModelHelper.bind(container, this, new EmptyViewModel(com.elrelor.android.R.string.hint_empty_messages));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A pull-to-refresh and a read-success broadcast both end here and issue a new request.
        loadMessages();
    }

    /**
     * 加载消息
     */
    public void loadMessages() {
        // Steps in order: handlePage may stop the page, its data is flattened into entities, null
        // entities and null items are dropped, the items are collected into one list, the list
        // goes through filterNotEmpty, and appendLoadMore adds it. onLoadCompleted runs when the
        // stream completes.
        MemberRepository.getMessagePage(messageType, getCurrentPage(), getErrorAction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(pageDto -> handlePage(pageDto))
                .flatMap(pageDto -> (Observable<MessageEntity>) toObservable(pageDto))
                .compose(RxFilter.filterNotNull())
                .map(entity -> toItem(entity))
                .compose(RxFilter.filterNotNull())
                .collect(ArrayList::new, List::add)
                .compose(RxCollections.filterNotEmpty())
                .doOnNext(list -> appendLoadMore(list))
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        onLoadCompleted();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))

                .subscribe(Actions.empty(), RxActions.printThrowable("--getNews--"));
    }

    @SuppressWarnings("unchecked")
    private Boolean handlePage(PageDTO pageDto) {
        this.pageDto = pageDto;
        // e.g. page 1 with no data clears the old rows and stops here; page 3 with no data
        // continues but contributes nothing.
        if (Collections.isEmpty(pageDto.getData()) && pageDto.isFirstPage()) {
            clearItems();
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public static Observable toObservable(PageDTO pageDTO) {
        return Observable.from(pageDTO.getData());
    }

    @SuppressWarnings("unchecked")
    private MessageItemViewModel toItem(MessageEntity messageItemEntity) {
        // Each entity is wrapped with this list's messageType.
        return new MessageItemViewModel(messageItemEntity, 3, messageType);
    }

    @SuppressWarnings("unchecked")
    private void appendLoadMore(List list) {
        // Only on the last page with a non-empty batch: the batch holds only MessageItemViewModel
        // at this point, so its final entry can be cast and hidden before the selector row is
        // added behind it; e.g. 4 messages become 5 entries.
        if (pageDto.isLastPage() && Collections.isNotEmpty(list)) {
            ((MessageItemViewModel) list.get(list.size() - 1)).setVisible(false);
            list.add(createLoadMoreItem());
        }
        // Runs for every batch that reaches this step, with the pageDto of that same response.
        addPageData(pageDto, list);
    }

    /**
     * Built fresh on each call, so every last-page batch gets its own selector row.
     */
    public final BaseViewModel createLoadMoreItem() {
        return new SquareSelectorViewModel()
                .setMarginEnd(getDimensionPixelOffsets(R.dimen.dp_24))
                .setMarginTop(getDimensionPixelOffsets(R.dimen.dp_40));
    }

    @Override
    public void onLoadMore() {
        loadMessages();
    }

    @Override
    public void onViewAttached(View view) {
        // The first load starts before either bus subscription is registered.
        loadMessages();
        observeTokenError();
        observeMessageRead();
    }

    public final void observeMessageRead() {
        // The integer payload, the remaining unread count, is ignored; any read-success event
        // triggers a full refresh through onRefresh.
        readSubscription = RxBus.getDefault()
                .receiveEvent(Integer.class, EventConstants.EVENT_READ_MESSAGE_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        onRefresh();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("observeMessageRead"));
    }

    @Override
    public void initHeader(ViewGroup container) {
        super.initHeader(container);
    }

    @Override
    public void onLoadCompleted() {
        super.onLoadCompleted();
    }

    public final void observeTokenError() {
        tokenSubscription = RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_TOKEN_ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Any token-error event closes the activity hosting this list.
                        getView().getActivity().finish();
                    }

                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subTokenErrorEvent--"));
    }

    @Override
    public void onDestroy() {
        // Both subscriptions are cancelled and cleared before the base class is destroyed; the
        // null checks cover a view that was never attached.
        if (readSubscription != null && !readSubscription.isUnsubscribed()) {
            readSubscription.unsubscribe();
        }
        readSubscription = null;
        if (tokenSubscription != null && !tokenSubscription.isUnsubscribed()) {
            tokenSubscription.unsubscribe();
        }
        tokenSubscription = null;

        super.onDestroy();
    }
}
