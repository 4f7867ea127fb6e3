/*
 * Shows a paged list of book club notes in a RecyclerView, with a sort bar for all, own and
 * others' notes, an empty-state view and a confirm dialog for deleting a note. Page one is fetched
 * through fetchNotes from three sources: each non-null value of the book club property, a bus
 * event naming a note shown in the list, and a delete event from another instance for the same
 * club. Tab changes and refresh requests reach the same fetch through reloadNotes. A first-page
 * result replaces the adapter contents, while the scroll listener asks loadNotePage for later
 * pages and appends them ahead of two trailing spacer rows. The fields noteType, pageNumber,
 * currentPage, lastPage, hasMore and requesting are shared by all these paths and decide which
 * page is asked for next and whether paging may start.
 */
package app.viewmodel4;

import app.api2.ContentApi;
import app.book.viewmodel.BookClubNoteItemViewModel;
import app.list.RefreshCountViewModel;
import app.util.ClickDebouncer;
import app.viewmodel2.EmptyViewModel3;
import app.viewmodel2.SpaceLineViewModel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.BookClubDetailEntity;
import com.elrelor.android.entity.BookClubNoteEntity;
import com.elrelor.android.exception.VerifyException;
import com.elrelor.android.newFramework.model.bean.ExistNoteBean;
import com.elrelor.android.newFramework.model.bean.RefreshNoteBean;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;

import app.rx.LifecycleActions;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.adapter.v7.ViewModelAdapter;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;

import java.util.ConcurrentModificationException;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import paging.PageInfo;

/**
 * Also serves as the sort bar's listener, so tab taps arrive in onTabOneSelected and its two
 * siblings.
 */
public class BookclubNoteListViewModel
        extends RefreshCountViewModel implements BookNoteSortViewModel.NoteSortListener {

    /**
     * Stays null until the list has scrolled once.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Club id as text; re-read from the property before each fetch and compared with bus payloads
     * in shouldRefreshNote and onRefreshNote.
     */
    private String bookclubId;
    private RxProperty<BookClubDetailEntity> bookclubProperty = new RxProperty<>();
    private boolean loading;
    /**
     * Filter sent to the server as an int: 1 for all, 2 for own, 3 for others, matching the tab
     * handlers; text that is not a number falls back to 1 when parsed.
     */
    private String noteType = "2";
    /**
     * Next page to request; parsePageInfo and checkPageResult set it to the current page plus one,
     * capped at the response total, and each reset returns it to "1".
     */
    private String pageNumber = "1";
    /**
     * Page bounds from the latest response; the scroll listener pages only while currentPage is
     * below lastPage.
     */
    private int lastPage = 0;
    private int currentPage = 1;
    /**
     * Read inversely by the scroll listener: paging can start only while this is false, which is
     * the state after a load finishes or fails; resets set it true, so no further page is
     * requested before page one arrives.
     */
    private boolean hasMore = true;
    private BookNoteSortViewModel sortViewModel;
    private SpaceLineViewModel footerSpacer;
    private SpaceLineViewModel bottomSpacer;
    private EmptyViewModel3 emptyViewModel;
    /**
     * Handed to each note item, so a delete tap on that item opens the confirm dialog for its note
     * id.
     */
    private Action1<String> deleteNoteAction = this::showDeleteDialog;
    /**
     * One dialog reused for every delete; its content view is replaced each time it is shown.
     */
    private ReusableDialog deleteDialog;
    /**
     * Tag put on the delete events this instance sends, so shouldRefreshNote drops its own
     * broadcast and only other instances reload.
     */
    private int requestCode;
    /**
     * Guard that lets loadNotePage run only one next-page request at a time.
     */
    private boolean requesting = false;
    /**
     * Tab type applied once, before the next first-page fetch from the property or bus flows, then
     * cleared to empty.
     */
    private String pendingType;
    private Subscription refreshSubscription;
    private Subscription reloadSubscription;

    public BookclubNoteListViewModel(RxProperty<BookClubDetailEntity> property) {
        this.bookclubProperty = property;
        this.requestCode = hashCode();
    }

    /**
     * Detaches the inherited scrollListener, if there is one, and drops the reference; the
     * anonymous listener from addScrollListener2 is not held in that field and stays attached.
     */
    @Override
    public void getAnimatedView() {
        if (getRecyclerView() == null) {
            return;
        }
        if (scrollListener != null) {
            getRecyclerView().removeOnScrollListener(scrollListener);
            scrollListener = null;
        }

    }

    /**
     * Replaces the layout manager set by the base with a vertical LinearLayoutManager that lays
     * out top to bottom.
     */
    @Override
    public void setupRecyclerPage() {
        super.setupRecyclerPage();

        LinearLayoutManager mSupportLayoutManager = new LinearLayoutManager(getContext());
        mSupportLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSupportLayoutManager.setReverseLayout(false);
        getRecyclerView().setLayoutManager(mSupportLayoutManager);

    }

    /**
     * Each attached item view model gets its own onDestroy before the base teardown runs; the
     * refresh-event subscription is then ended explicitly.
     */
    @Override
    public void onDestroy() {
        if (getAdapter() != null) {
            for (int i = 0, size = getAdapter().size(); i < size; i++) {
                BaseViewModel model = getAdapter().get(i);
                if (model != null && model.isAttach()) {
                    model.onDestroy();
                }
            }
        }

        if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }
        refreshSubscription = null;
        super.onDestroy();
    }

    /**
     * The sort and empty view models are created before the listeners and subscriptions are set
     * up, since the event handlers update both of them.
     */
    @Override
    public void onViewAttached(View view) {
        sortViewModel = new BookNoteSortViewModel();
        ViewModelHelper.bind(getTopView(), this, sortViewModel);
        emptyViewModel = new EmptyViewModel3()
                .setBgColorRes(R.color.color_bg_book_club_empty_line)
                .setMessage("在此记录你的阅读感悟");
        ViewModelHelper.bind(getEmptyView(), this, emptyViewModel);
        // Hidden until handleFirstPage finds an empty first page.
        getEmptyView().setVisibility(View.GONE);
        sortViewModel.setListener(this);

        //===自定义刷新监听===//
        addScrollListener2();
        subscribeRefreshEvent();


        bindEvents();
    }

    /**
     * Each of the three flows resets the adapter and paging, then fetches page one. Every inner
     * fetch ends in onErrorResumeNext(empty), so a failed request is reported through its error
     * handler without terminating the outer bus or property stream, which would otherwise stop
     * reacting to later events.
     */
    private void bindEvents() {
        // subscribeOn io followed by observeOn main thread makes the filter and doOnNext steps,
        // which touch views and the adapter, run on the main thread.
        RxBus.getDefault()
                .receiveEvent(ExistNoteBean.class, EventConstants.EVENT_BOOKCLUB_NOTE_UNEXIST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::isNoteInList)
                .doOnNext(this::onExistNoteBookclub)
                .doOnNext(this::resetAfterExistNote)
                .flatMap(new Func1<ExistNoteBean, Observable<List<BaseViewModel>>>() {
                    // Applies any pending tab type, then parses the club id read from the
                    // property; an id that is not a number leaves 0, which is still passed to the
                    // API.
                    @Override
                    public Observable<List<BaseViewModel>> call(ExistNoteBean existNoteBean) {
                        if (!TextUtils.isEmpty(pendingType)) {
                            noteType = pendingType;
                            pendingType = "";
                            if (sortViewModel != null) {
                                sortViewModel.selectTabOne();
                            }
                        }
                        loading = true;
                        // The id is re-read from the property here, so the value
                        // onExistNoteBookclub took from the event is replaced.
                        bookclubId = bookclubProperty.get().getBookclubId();
                        int id = 0;
                        try {
                            id = Integer.valueOf(bookclubId);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        return fetchNotes(id)
                                .doOnError(BookclubNoteListViewModel.this::onExistNoteError)
                                .onErrorResumeNext(Observable.<List<BaseViewModel>>empty());
                    }
                })
                .doOnCompleted(LifecycleActions.completeAction(this))
                .doOnError(this::onExistNoteError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("--eventBookclubNoteUnexist--"));

        //笔记被删除
        RxBus.getDefault()
                .receiveEvent(RefreshNoteBean.class, EventConstants.EVENT_DELETE_NOTE_DETAIL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::shouldRefreshNote)
                .doOnNext(this::onRefreshBookclub)
                .doOnNext(this::resetAfterRefresh)
                .flatMap(new Func1<RefreshNoteBean, Observable<List<BaseViewModel>>>() {
                    // Same steps as the note event above, with onDeleteNoteError as the error
                    // handler.
                    @Override
                    public Observable<List<BaseViewModel>> call(RefreshNoteBean refreshNoteBean) {
                        if (!TextUtils.isEmpty(pendingType)) {
                            noteType = pendingType;
                            pendingType = "";
                            if (sortViewModel != null) {
                                sortViewModel.selectTabOne();
                            }
                        }
                        loading = true;
                        bookclubId = bookclubProperty.get().getBookclubId();
                        int id = 0;
                        try {
                            id = Integer.valueOf(bookclubId);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        return fetchNotes(id)
                                .doOnError(BookclubNoteListViewModel.this::onDeleteNoteError)
                                .onErrorResumeNext(Observable.<List<BaseViewModel>>empty());
                    }
                })
                .doOnCompleted(LifecycleActions.completeAction(this))
                .doOnError(this::onDeleteNoteError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("--eventDeleteNoteDetail--"));

        //正常流程
        bookclubProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::onBookclubLoaded)
                .doOnNext(this::resetAfterBookclub)
                .filter(this::hasBookclubId)
                .flatMap(entity -> loadBookclubNotes(entity)
                        .doOnError(this::onBookclubError)
                        .onErrorResumeNext(Observable.<List<BaseViewModel>>empty()))
                .doOnCompleted(LifecycleActions.completeAction(this))
                .doOnError(this::onBookclubError)
                .doOnError(LifecycleActions.errorAction(this))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--subClassEntityProperty--"));

    }

    /**
     * 列表中是否已有该笔记
     */
    private Boolean isNoteInList(ExistNoteBean existNoteBean) {
        // Null beans and a note id of 0 never match.
        if (existNoteBean == null) {
            return false;
        }
        int noteId = existNoteBean.getNoteId();
        if (noteId == 0) {
            return false;
        }
        // Only adapters holding more than three items are searched; one note plus the footer and
        // bottom spacers makes exactly three, so that list returns false and is not reloaded.
        if (getAdapter().size() > 3) {
            for (int i = 0; i < getAdapter().size(); i++) {
                BaseViewModel baseViewModel = getAdapter().get(i);
                if (baseViewModel instanceof BookClubNoteItemViewModel) {
                    String itemNoteId = ((BookClubNoteItemViewModel) baseViewModel).getNoteId();
                    // Item ids are strings, so the int id is compared as its decimal text, e.g. 42
                    // against "42".
                    if (Strings.isEquals(itemNoteId, "" + noteId)) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return false;
        }

    }

    /**
     * Shows the loading layout and empties the adapter before page one is requested; bookclubId is
     * taken from the event here.
     */
    private void onExistNoteBookclub(ExistNoteBean existNoteBean) {
        bookclubId = "" + existNoteBean.getBookClubId();
        getLoadingLayout().setVisibility(View.VISIBLE);
        resetAdapter();
    }

    /**
     * Reopens paging from page 1 for the fetch that follows.
     */
    private void resetAfterExistNote(ExistNoteBean existNoteBean) {
        hasMore = true;
        pageNumber = "1";
    }

    /**
     * Clears all load flags so the scroll listener may page again and refreshes the empty state.
     * The empty message is replaced with the error text only when that text contains the login
     * word 登录.
     */
    private void onExistNoteError(Throwable e) {
        requesting = false;
        hasMore = false;
        loading = false;
        updateEmptyState();
        //处理未登录的错误
        if (e != null
                && !TextUtils.isEmpty(e.getMessage())
                && e.getMessage().contains("登录")) {
            if (emptyViewModel != null) {
                emptyViewModel.setMessage(e.getMessage());
            }
        }
    }

    /**
     * 删除笔记
     */
    private Boolean shouldRefreshNote(RefreshNoteBean refreshNoteBean) {
        // Drops null beans and this instance's own broadcast (a matching requestCode). Otherwise
        // it reloads only for a positive club id equal to the one shown, e.g. club 7 against
        // bookclubId "7".
        if (refreshNoteBean == null) {
            return false;
        }
        if (requestCode == refreshNoteBean.getCode()) {
            return false;
        }
        return refreshNoteBean.getBookClubId() > 0 &&
                TextUtils.equals("" + refreshNoteBean.getBookClubId(), bookclubId);
    }

    /**
     * Same role as onExistNoteBookclub, for the delete event.
     */
    private void onRefreshBookclub(RefreshNoteBean refreshNoteBean) {
        bookclubId = "" + refreshNoteBean.getBookClubId();
        getLoadingLayout().setVisibility(View.VISIBLE);
        resetAdapter();
    }

    /**
     * Same paging reset as in the other flows.
     */
    private void resetAfterRefresh(RefreshNoteBean refreshNoteBean) {
        hasMore = true;
        pageNumber = "1";
    }


    /**
     * 从列表中移除已删除的笔记，并通知其他列表
     */
    private void removeNoteFromAdapter(String noteId, Object a) {
        // The adapter is scanned whenever it holds items. An empty adapter is just cleared.
        if (getAdapter().size() > 0) {
            // Only the first item with the matching id is removed; the break ends the scan right
            // after, so the index shift caused by remove never skips an item.
            for (int i = 0; i < getAdapter().size(); i++) {
                BaseViewModel baseViewModel = getAdapter().get(i);
                if (baseViewModel instanceof BookClubNoteItemViewModel) {
                    String itemNoteId = ((BookClubNoteItemViewModel) baseViewModel).getNoteId();
                    if (Strings.isEquals(itemNoteId, noteId)) {
                        // Removes the item from the backing list and reports a single-item
                        // removal, so the RecyclerView can animate it without a full rebind.
                        getAdapter().getData().remove(i);
                        getAdapter().notifyItemRemoved(i);

                        // Both ids are parsed with 0 on failure; the broadcast is sent only when
                        // both are positive.
                        int bookid = 0;
                        if (!TextUtils.isEmpty(bookclubId)) {
                            try {
                                bookid = Integer.valueOf(bookclubId);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        int activeNoteId = 0;
                        if (!TextUtils.isEmpty(noteId)) {
                            try {
                                activeNoteId = Integer.valueOf(noteId);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        if (bookid > 0 && activeNoteId > 0) {
                            // Carries requestCode, so shouldRefreshNote in this instance ignores
                            // it while other lists showing the same club reload.
                            RxBus.getDefault()
                                    .send(new RefreshNoteBean()
                                                    .setCode(requestCode)
                                                    .setBookClubId(bookid)
                                                    .setNoteId(activeNoteId),
                                            EventConstants.EVENT_DELETE_NOTE_DETAIL
                                    );
                        }
                        break;
                    }
                }
            }


        } else {
            getAdapter().clearDatas();
        }
    }

    /**
     * Runs for every non-null property value, before hasBookclubId decides whether to fetch.
     */
    private void resetAfterBookclub(BookClubDetailEntity bookClubDetailEntity) {
        hasMore = true;
        pageNumber = "1";
    }

    /**
     * Same handling as onExistNoteError, for the property flow.
     */
    private void onBookclubError(Throwable e) {
        requesting = false;
        hasMore = false;
        loading = false;
        updateEmptyState();
        //处理未登录的错误
        if (e != null
                && !TextUtils.isEmpty(e.getMessage())
                && e.getMessage().contains("登录")) {
            if (emptyViewModel != null) {
                emptyViewModel.setMessage(e.getMessage());
            }
        }
    }

    /**
     * Tests the field onBookclubLoaded has just set, not the entity passed in.
     */
    private Boolean hasBookclubId(BookClubDetailEntity bookClubDetailEntity) {
        return !TextUtils.isEmpty(bookclubId);
    }

    /**
     * Resets the list even when the new entity has no id; in that case hasBookclubId then stops
     * the fetch.
     */
    private void onBookclubLoaded(BookClubDetailEntity bookClubDetailEntity) {
        bookclubId = bookClubDetailEntity.getBookclubId();
        getLoadingLayout().setVisibility(View.VISIBLE);
        resetAdapter();
    }

    /**
     * Same steps as the inner fetch of the bus flows: apply pendingType, mark loading, parse the
     * property's club id with 0 on failure, then call fetchNotes.
     */
    private Observable<List<BaseViewModel>> loadBookclubNotes(BookClubDetailEntity bookClubDetailEntity) {
        if (!TextUtils.isEmpty(pendingType)) {
            noteType = pendingType;
            pendingType = "";
            if (sortViewModel != null) {
                sortViewModel.selectTabOne();
            }
        }
        loading = true;
        bookclubId = bookclubProperty.get().getBookclubId();
        int id = 0;
        try {
            id = Integer.valueOf(bookclubId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return fetchNotes(id);
    }

    /**
     * Requests one page for the current noteType and pageNumber and, through handleFirstPage and
     * appendPage, replaces the whole list with it; a type or page that is not a number falls back
     * to 1. Nothing is emitted for an empty page, because handleFirstPage returns false.
     */
    private Observable<List<BaseViewModel>> fetchNotes(int id) {
        int typeInt = 1;
        try {
            typeInt = Integer.valueOf(noteType);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        int pageInt = 1;
        try {
            pageInt = Integer.valueOf(pageNumber);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return
            ContentApi.getBookClubNotePageFiltered(id, typeInt, pageInt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(this::handleFirstPage)
                .map(this::parsePageInfo)
                .flatMap(this::loadNotesFromEntities)
                .doOnNext(this::appendPage);


    }

    /**
     * Predicate for loadNotesFromEntities that drops null entries from a page.
     */
    public static Boolean isNotNullEntity(BookClubNoteEntity entity) {
        return entity != null;
    }

    /**
     * 全部
     */
    @Override
    public void onTabOneSelected() {
        // Each tab handler reloads page one with the type text that fetchNotes parses, here "1".
        reloadNotes("1");
    }

    /**
     * 自己的
     */
    @Override
    public void onTabTwoSelected() {
        reloadNotes("2");
    }

    /**
     * 他人的
     */
    @Override
    public void onTabThreeSelected() {
        reloadNotes("3");
    }


    /**
     * Static so the dialog view's listeners can call it; the debounce ignores a tap that follows
     * the previous one too quickly.
     */
    public static void onCloseClick(ReusableDialog dialog, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        dialog.dismissDialog();
    }

    /**
     * Same debounced dismissal, for a tap on the dialog's root view.
     */
    public static void onRootClick(ReusableDialog dialog, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        dialog.dismissDialog();
    }

    /**
     * Ignores fast repeat taps and an empty id; the dialog closes right after the delete request
     * starts, not when it finishes.
     */
    private void onDeleteClick(String noteId, ReusableDialog dialog, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(noteId)) {
            return;
        }
        deleteNote(noteId);
        dialog.dismissDialog();
    }

    /**
     * Returns the property's current club detail.
     */
    public BookClubDetailEntity getBookclubDetail() {
        return bookclubProperty.get();
    }

    /**
     * Error handler for tab reloads. Unlike the other handlers, it shows the message only for a
     * VerifyException and does not look at the message text.
     */
    private void onNoteLoadError(Throwable e) {
        requesting = false;
        hasMore = false;
        loading = false;
        updateEmptyState();
        if (e != null
                && e instanceof VerifyException) {
            if (emptyViewModel != null) {
                emptyViewModel.setMessage(e.getMessage());
            }

        }
    }

    /**
     * Reloads page one with the tab type already in effect.
     */
    @Override
    public void onRefreshRequested() {
        reloadNotes(noteType);
    }

    /**
     * Only calls getRecyclerView and ignores the result; next-page loading comes from
     * addScrollListener2.
     */
    @Override
    public void addScrollListenerIfNeeded() {
        getRecyclerView();
    }

    /**
     * Does nothing; it is the hook for the delete request's doOnSubscribe.
     */
    private static void onDeleteStart() {}

    /**
     * A failed delete leaves the list unchanged and only refreshes the empty state.
     */
    private void onDeleteError(Throwable e) {
        updateEmptyState();
    }

    /**
     * Listens for a club id string; the subscription is kept so onDestroy can end it.
     */
    private void subscribeRefreshEvent() {
        refreshSubscription = RxBus.getDefault().receiveEvent(String.class, EventConstants.EVENT_REFRESH_NOTE)
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::onRefreshNote)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--questionRefresh--"));
    }

    /**
     * A matching club switches the list to others' notes (type "3") and selects the third tab;
     * other ids are ignored.
     */
    private void onRefreshNote(String bookid) {
        if (TextUtils.equals(bookid, bookclubId)) {
            reloadNotes("3");
            sortViewModel.selectTabThree();
        }

    }

    /**
     * Filter on the first-page response: records page bounds, destroys and clears every current
     * item and toggles the empty view. Returning false for an empty page ends the chain, so
     * parsePageInfo and appendPage are skipped and the list stays cleared.
     */
    private Boolean handleFirstPage(PageDTO page) {

        Boolean bResult = Collections.isNotEmpty(page.getData());
        // hasMore briefly mirrors whether data arrived; for a non-empty page, parsePageInfo then
        // sets it false.
        hasMore = bResult;
        if (!bResult) {
            if (emptyViewModel != null) {
                emptyViewModel.setMessage("在此记录你的阅读感悟");
            }
        }
        if (!bResult) {
            getEmptyView().setVisibility(View.VISIBLE);
        } else {
            getEmptyView().setVisibility(View.GONE);
        }
        if (!bResult) {
            requesting = false;
            hasMore = false;
            loading = false;

        }

        lastPage = page.getLastPage();
        currentPage = page.getCurrentPage();


        //销毁其他的子VM
        int adapterSize = getAdapter().size();
        for (int i = 0; i < adapterSize; i++) {
            BaseViewModel model = getAdapter().get(i);
            if (model != null && model.isAttach()) {
                model.onDestroy();
            }
        }

        getAdapter().clear();
        getAdapter().notifyDataSetChanged();
        return bResult;
    }

    /**
     * Stores the next page number, capped at the response total: current page 1 with total 5 gives
     * "2", and current page 5 with total 5 gives "5". Setting hasMore false marks the load as
     * done, so the scroll listener may page.
     */
    private List<BookClubNoteEntity> parsePageInfo(PageDTO page) {

        int cuttentPageNum = page.getCurrentPage();
        int total = page.getTotal();
        int next = cuttentPageNum + 1;
        pageNumber = next >= total ? ("" + total) : ("" + next);


        hasMore = false;

        return page.getData();
    }

    /**
     * Filters out null entities, converts the rest to item view models and gathers them into one
     * list emission for appendPage or replaceWithPage.
     */
    private Observable<List<BaseViewModel>> loadNotesFromEntities(List<BookClubNoteEntity> entities) {
        return Observable.from(entities)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(BookclubNoteListViewModel::isNotNullEntity)
                .map(this::toNoteViewModel)
                .toList()
                .doOnNext(BookclubNoteListViewModel::onNotesLoaded);
    }

    /**
     * Each item gets the delete callback and the noteType in effect at conversion time.
     */
    private BaseViewModel toNoteViewModel(BookClubNoteEntity entity) throws ConcurrentModificationException {
        return BookClubNoteItemViewModel.fromEntity(entity)
                .setNoteIdCallback(deleteNoteAction)
                .setSupportType(noteType);
    }

    /**
     * Does nothing; it is the step after conversion.
     */
    private static void onNotesLoaded(List<BaseViewModel> viewModels) {}

    /**
     * 加载下一页笔记
     */
    private void loadNotePage(String type, String page) {
        if (requesting) {//防止多次请求
            return;
        }
        requesting = true;
        bookclubId = bookclubProperty.get().getBookclubId();
        if (TextUtils.isEmpty(bookclubId)) {
            return;
        }
        // Each id is parsed with a fallback when its text is not a number: 0 for the club, 1 for
        // type and page.
        int bid = 0;
        try {
            bid = Integer.valueOf(bookclubId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        int typeInt = 1;
        try {
            typeInt = Integer.valueOf(type);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        int pageInt = 1;
        try {
            pageInt = Integer.valueOf(page);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Unlike fetchNotes, this appends: checkPageResult leaves the current items in place, and
        // replaceWithPage adds the new ones before the spacers.
        ContentApi.getBookClubNotePageFiltered(bid, typeInt, pageInt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(this::checkPageResult)
                .map(PageInfo::getData)
                .filter(Collections::isNotEmpty)
                .flatMap(this::loadNotesFromEntities)
                .doOnNext(this::replaceWithPage)
                .doOnCompleted(LifecycleActions.completeAction(this))
                .doOnError(this::onLoadError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName()));


    }

    /**
     * Keeps the order notes, footer spacer, bottom spacer: both spacers are removed, the page's
     * items are added after the existing ones, then the spacers are added again. The footer height
     * is fixed at the dp_90 dimension, while the bottom spacer's height is set again on every
     * call.
     */
    private void replaceWithPage(List<BaseViewModel> viewModels) {
        if (footerSpacer == null) {
            footerSpacer = new SpaceLineViewModel();
            footerSpacer.setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_90));

        }
        if (bottomSpacer == null) {
            bottomSpacer = new SpaceLineViewModel();

        }
        // The bottom spacer takes the page's latest header height, which refreshCounter hands on.
        bottomSpacer.setLineHeight(refreshCounter.get());

        ViewModelAdapter<ViewDataBinding> adapter = getAdapter();
        if (adapter != null) {
            adapter.remove(bottomSpacer);
            adapter.remove(footerSpacer);

            adapter.addAll(viewModels);

            adapter.add(footerSpacer);
            adapter.add(bottomSpacer);
            adapter.notifyDataSetChanged();
        }

        // Clearing the flags lets the scroll listener request the next page.
        requesting = false;
        hasMore = false;
        loading = false;
    }

    /**
     * Builds the same order of notes then spacers that replaceWithPage keeps, creating each spacer
     * on first use.
     */
    private void appendPage(List<BaseViewModel> viewModels) {
        // The adapter was cleared in handleFirstPage; what a load that overlapped this one added
        // since goes too, so this fills the list with the first page followed by the two spacers.
        getAdapter().clear();
        getAdapter().addAll(viewModels);
        if (footerSpacer == null) {
            footerSpacer = new SpaceLineViewModel();
            footerSpacer.setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_90));
        }
        getAdapter().add(footerSpacer);

        if (bottomSpacer == null) {
            bottomSpacer = new SpaceLineViewModel();
        }
        bottomSpacer.setLineHeight(refreshCounter.get());
        getAdapter().add(bottomSpacer);

        getAdapter().notifyDataSetChanged();
    }

    /**
     * Filter for next-page responses: computes pageNumber as parsePageInfo does and records the
     * page bounds. For a non-empty page, requesting stays true until replaceWithPage clears it; an
     * empty page clears all flags and ends the chain, leaving the current items as they are.
     */
    private Boolean checkPageResult(PageDTO pageInfo) {

        int cuttentPageNum = pageInfo.getCurrentPage();
        int total = pageInfo.getTotal();
        int next = cuttentPageNum + 1;
        pageNumber = next >= total ? ("" + total) : ("" + next);

        Boolean bResult = Collections.isNotEmpty(pageInfo.getData());
        requesting = bResult;
        if (!bResult) {
            if (emptyViewModel != null) {
                emptyViewModel.setMessage("在此记录你的阅读感悟");
            }
        }
        if (!bResult) {
            requesting = false;
            hasMore = false;
            loading = false;

        }
        lastPage = pageInfo.getLastPage();
        currentPage = pageInfo.getCurrentPage();
        return bResult;
    }

    /**
     * Resets the flags after a failed next-page request so paging can be tried again on a later
     * scroll.
     */
    private void onLoadError(Throwable throwable) {
        requesting = false;
        hasMore = false;
        loading = false;
        updateEmptyState();
    }

    /**
     * Resets paging for the given type and fetches page one. It returns without a request when the
     * club id is empty, is "0" or does not parse to a non-zero number.
     */
    private void reloadNotes(String type) {
        this.noteType = type;
        this.pageNumber = "1";
        hasMore = true;
        lastPage = 0;
        currentPage = 1;
        bookclubId = bookclubProperty.get().getBookclubId();
        if (TextUtils.isEmpty(bookclubId)
                || TextUtils.equals("0", bookclubId)) {
            return;
        }
        int bid = 0;
        try {
            bid = Integer.valueOf(bookclubId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (bid == 0) {
            return;
        }
        // Cancels an earlier reload still in flight, so after a quick tab switch the older type's
        // page cannot replace the newer one.
        if (reloadSubscription != null && !reloadSubscription.isUnsubscribed()) {
            reloadSubscription.unsubscribe();
        }
        reloadSubscription = fetchNotes(bid)
                .doOnCompleted(LifecycleActions.completeAction(this))
                .doOnError(this::onNoteLoadError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName()));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Treats the context as an Activity and returns if it is null or destroyed. The single dialog
     * is dismissed if already open, with any exception printed and ignored, then given a new
     * content view bound to this note id.
     */
    private void showDeleteDialog(String noteId) {
        Activity activity = (Activity) getContext();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (deleteDialog == null) {
            deleteDialog = new ReusableDialog(activity, 0, false);
        }
        try {
            if (deleteDialog.isDialogShowing()) {
                deleteDialog.dismissDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        deleteDialog.setContentView(createDeleteView(activity, deleteDialog, noteId));
        deleteDialog.setCancelableOnTouchOutside(true);
        deleteDialog.showDialog();
    }

    /**
     * The close icon and root view only dismiss; the action button deletes the note and then
     * dismisses.
     */
    private View createDeleteView(Activity activity, ReusableDialog dialog, String noteId) {
        View dialogTipView = LayoutInflater.from(activity).inflate(R.layout.dialog_single_btn_tip, null);
        TextView title = dialogTipView.findViewById(R.id.tv_title);
        TextView actionBtn = dialogTipView.findViewById(R.id.tv_btn);
        View closeView = dialogTipView.findViewById(R.id.iv_close);
        View view_root = dialogTipView.findViewById(R.id.view_root);


        title.setText("确认删除当前笔记？操作将无法撤回");
        actionBtn.setText("确认删除");

        closeView.setOnClickListener(view -> onCloseClick(dialog, view));
        view_root.setOnClickListener(view -> onRootClick(dialog, view));
        actionBtn.setOnClickListener(view -> onDeleteClick(noteId, dialog, view));


        return dialogTipView;
    }

    /**
     * Rejects empty, non-numeric and non-positive ids. The loading indicator appears only when the
     * context implements MaterLoaingInterface.
     */
    private void deleteNote(String noteId) {
        if (TextUtils.isEmpty(noteId)) {
            return;
        }
        int noteIdInt = 0;
        try {
            noteIdInt = Integer.valueOf(noteId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (noteIdInt <= 0) {
            return;
        }
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            MaterLoaingInterface iface = (MaterLoaingInterface) context;
            iface.showMaterLoading(getContext(), R.string.loading);
        }

        // Each successful emission removes the note from this list and broadcasts the removal;
        // doOnTerminate hides the loading indicator on both success and error.
        ContentApi.markRead(noteIdInt)
                .doOnSubscribe(BookclubNoteListViewModel::onDeleteStart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(a -> removeNoteFromAdapter(noteId, a))//删除成功后从列表中移除
                .doOnTerminate(this::hideLoading)
                .doOnError(this::onDeleteError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--deleteNote--"));
    }

    /**
     * Counterpart of the show call in deleteNote, with the same interface check.
     */
    private void hideLoading() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            MaterLoaingInterface iface = (MaterLoaingInterface) context;
            iface.hideMaterLoading();
        }
    }

    /**
     * Chainable setter; the type takes effect on the next first-page fetch from the property or
     * bus flows, not on reloadNotes.
     */
    public BookclubNoteListViewModel withPendingType(String type) {
        this.pendingType = type;
        return this;
    }

    /**
     * Error handler for the reload after a delete event, with the same rules as onExistNoteError.
     */
    private void onDeleteNoteError(Throwable e) {
        requesting = false;
        hasMore = false;
        loading = false;
        updateEmptyState();
        //处理未登录的错误
        if (e != null
                && !TextUtils.isEmpty(e.getMessage())
                && e.getMessage().contains("登录")) {
            if (emptyViewModel != null) {
                emptyViewModel.setMessage(e.getMessage());
            }
        }
    }

    /**
     * Next-page paging: when scrolling stops near the end, while pages remain and no load is
     * marked in progress, the listener advances currentPage and calls loadNotePage.
     */
    public void addScrollListener2() {
        getRecyclerView().addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    // Updated by onScrolled and starts at 0.
                    int lastVisiblePosition;
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            int totalItemCount = layoutManager.getItemCount();
                            // Worked example: 10 notes plus 2 spacers give 12 items; with position
                            // 10 visible, 10 + 2 >= 12 passes, and on page 1 of 3 with hasMore
                            // false, page 2 is requested.
                            if (lastVisiblePosition + 2 >= totalItemCount //最后一个
                                    && currentPage < lastPage//并未是最后一页
                                    && !hasMore//当前列表已经拉取
                                    ) {
                                // pageNumber follows the advanced currentPage, replacing the value
                                // parsePageInfo or checkPageResult stored.
                                currentPage = currentPage + 1;
                                pageNumber = String.valueOf(currentPage);
                                loadNotePage(noteType, pageNumber);
                            }
                        }
                    }


                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);


                        // onScrolled caches both the layout manager and the last visible position
                        // that onScrollStateChanged reads. The cast relies on the
                        // LinearLayoutManager set in setupRecyclerPage.
                        layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
                        if (layoutManager == null) {
                            return;
                        }
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    }
                });


    }

    /**
     * Left empty; paging is driven by the listener from addScrollListener2.
     */
    @Override
    public void onLoadMore() {}


}
