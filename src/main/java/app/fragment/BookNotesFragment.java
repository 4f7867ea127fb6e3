/*
 * Shows a paged list of book-club notes in a RecyclerView with pull-to-refresh and load-more,
 * fetching each page through the presenter's requestNoteDelete and drawing the result in
 * showBookClubNotes. pageIndex is the shared page cursor: refresh, retry and the delete or
 * missing-note events reset it to 1, load-more asks for pageIndex + 1, and the page callback
 * stores the page that actually came back. Per-note actions arrive as EVENT_BOOK_NOTE_OPT RxBus
 * events and become a share dialog or a presenter request; the presenter's result callbacks update
 * the row and rebroadcast a ShareBean or SupportBean tagged with eventCode. Matching events from
 * other senders update rows here, while events carrying this fragment's own code are skipped. The
 * five subscriptions are made in restoreState and released in onDestroy.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.BookClubNoteEntity;
import com.elrelor.android.entity.params.NoteShareParams;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.model.bean.ExistNoteBean;
import com.elrelor.android.newFramework.model.bean.RefreshNoteBean;
import com.elrelor.android.newFramework.model.bean.ShareBean;
import com.elrelor.android.newFramework.model.bean.ShareSupportReportBean;
import com.elrelor.android.newFramework.model.bean.SupportBean;
import com.elrelor.android.newFramework.ui.activity.BooksClubsActivity;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.view.dialog.CommonHintDialog;
import com.elrelor.android.view.dialog.ReadBookShareDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.ui.list.BaseRecyclerAdapter;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.presenter.SupportPresenter;

import app.contract.BookClubNoteContract2;

import app.adapter.BookClubNoteAdapter;

import app.common.EmptyUtils;

import app.util.ClickDebouncer;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Implements the note view callbacks that the SupportPresenter built in createPresenter calls back
 * into; the view fields below are read without null checks by those callbacks.
 */
@SuppressLint("NonConstantResourceId")
public class BookNotesFragment extends BaseMVPHostFragment<BookClubNoteContract2.BookClubNotePresenter> implements BookClubNoteContract2.BookClubNoteView {

    public MyStateLayout stateLayout;

    public SmartRefreshLayout refreshLayout;

    public RecyclerView recyclerView;

    /**
     * Page most recently shown, starting at 1; loadNextPage requests pageIndex + 1 and
     * showBookClubNotes overwrites it with the page returned.
     */
    public int pageIndex = 1;

    public BookClubNoteAdapter adapter;

    /**
     * Created lazily the first time the last page is reached, then reused so replaceFooter and
     * removeFooter always work on the same instance.
     */
    public FooterViewProvider footerProvider;

    /**
     * Created lazily on the first empty first page and reused, so replaceHeader never stacks a
     * second empty view.
     */
    public EmptyViewProvider emptyProvider;

    public Subscription noteOptSubscription; //读书圈、书坊笔记操作结果回调

    /**
     * Each of these handles is unsubscribed before being replaced in subscribeEvents and again in
     * onDestroy.
     */
    public Subscription deleteSubscription; //删除笔记事件

    public Subscription supportSubscription; //支持笔记事件

    public Subscription shareSubscription; //分享笔记事件

    public Subscription existSubscription; //笔记已删除事件

    /**
     * Set to this fragment's hashCode in restoreState and stamped on every ShareBean and
     * SupportBean sent from here; applyShareEvent and applySupportEvent drop events whose code
     * equals it, so this fragment never applies its own broadcast a second time. Until
     * restoreState runs it is 0.
     */
    public int eventCode;

    public static BookNotesFragment newInstance() {
        return new BookNotesFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_read_book_notes;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        stateLayout = rootView.findViewById(R.id.state_layout);
        refreshLayout = rootView.findViewById(R.id.refresh);
        recyclerView = rootView.findViewById(R.id.list_rv);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Stops before any list setup when there is no live host activity.
        if (activity == null) return;
        if (isPageGone()) return;
        //设置刷新 区域
        MaterialHeader header = new MaterialHeader(activity);
        header.setColorSchemeColors(getResources().getColor(io.galvafen.library.R.color.colorPrimary));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        // Load-more starts off; showBookClubNotes turns it on only while the returned page is
        // below totalPages.
        refreshLayout.setEnableLoadMore(false); //默认不加载
        // Subclasses can turn pull-to-refresh off through isRefreshEnabled, though showNoteError
        // still re-enables it after a connection failure.
        refreshLayout.setEnableRefresh(isRefreshEnabled());

        adapter = new BookClubNoteAdapter();
        adapter.setItemClickDisabled(true);

        //列表布局
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        //加载笔记
        stateLayout.showLoading();
        // The first page is requested here; the answer comes back through showBookClubNotes or
        // showNoteError.
        presenter.requestNoteDelete(pageIndex);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showBookClubNotes(List<BookClubNoteEntity> reads, int page, int totalPages) {
        pageIndex = page;
        // Page 1 replaces the whole list, pages above 1 append, and page 0 or below touches no
        // items but still updates pageIndex and the refresh state.
        if (page == 1) { //首页 第 1 页
            // An empty first page removes the end footer, clears the items, shows the empty
            // placeholder as a header and turns load-more off.
            if (reads == null || reads.size() == 0) {
                //显示占位图
                if (footerProvider != null) {
                    adapter.removeFooter(footerProvider);
                }
                adapter.clear();
                if (emptyProvider == null) {
                    emptyProvider = new EmptyViewProvider();
                }
                //添加 emptyView
                adapter.replaceHeader(emptyProvider);
                refreshLayout.setEnableLoadMore(false);
            } else {
                //移除 emptyView
                if (emptyProvider != null) {
                    adapter.removeHeader(emptyProvider);
                }
                // Items are cleared before replaceItems so no rows from an earlier first page
                // remain.
                adapter.clear();
                adapter.replaceItems(reads);
                // Example: page 1 of totalPages 3 keeps load-more on with no footer; page 1 of 1
                // shows the end footer and turns load-more off.
                if (page < totalPages) {
                    if (footerProvider != null) {
                        adapter.removeFooter(footerProvider);
                    }
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    if (footerProvider == null) {
                        footerProvider = new FooterViewProvider();
                    }
                    refreshLayout.setEnableLoadMore(false);
                    adapter.replaceFooter(footerProvider);
                }
            }
        } else if (page > 1) {
            // Rows are appended straight into the adapter's list and the whole list is redrawn;
            // reads must be non-null here because addAll throws NullPointerException on null.
            adapter.getItems().addAll(reads);
            adapter.notifyDataSetChanged();
            if (page < totalPages) {
                refreshLayout.setEnableLoadMore(true);
            } else {
                if (footerProvider == null) {
                    footerProvider = new FooterViewProvider();
                }
                refreshLayout.setEnableLoadMore(false);
                adapter.replaceFooter(footerProvider);
            }
        }
        //更新当前页
        pageIndex = (page == 0) ? 1 : page;
        // Both refresh and load-more indicators are finished whichever gesture started the
        // request.
        stateLayout.showContent();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showNoteError(Throwable e) {
        String errorMag = "";
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            errorMag = e.getMessage();
        }
        //服务器连不上
        if ((e instanceof ConnectException) || (e instanceof UnknownHostException) || (e != null && !TextUtils.isEmpty(errorMag) && errorMag.contains("No address associated with hostname"))) {
            if (!isPageGone()) {
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        stateLayout.showError();
    }

    @Override
    public void showError() {
        stateLayout.showError();
    }

    @Override
    public void complete() {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Assigned before the subscriptions are made, so every outgoing bean and every incoming
        // comparison uses this fragment's identity hash.
        eventCode = hashCode();
        //订阅笔记操作结果回调事件
        subscribeNoteOptEvent();
        //订阅删除、支持和分享笔记事件
        subscribeEvents();
    }

    @Override
    public BookClubNoteContract2.BookClubNotePresenter createPresenter() {
        return new SupportPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void showNoteLikeResult(int noteId, int position, ShareSupportReportBean bean) {
        BaseRecyclerAdapter adatper = adapter;
        if (adatper == null) return;
        List items = adatper.getItems();
        if (items == null || items.isEmpty() || position < 0 || position >= items.size()) return;
        BookClubNoteEntity sharedNote = (BookClubNoteEntity) items.get(position);
        if (sharedNote == null) return;
        String noteIdStr = sharedNote.getNoteId();
        // A note with an empty id or id "0" ends the method before any update, dialog or
        // broadcast.
        if (TextUtils.isEmpty(noteIdStr) || TextUtils.equals("0", noteIdStr)) {
            return;
        }
        int shareCount = 0;
        String shareCountStr = bean.getShareCount();
        // The id comparison keeps a stale position from writing another note's count; on mismatch
        // the row is left alone but the dialog still shows.
        if (TextUtils.equals(noteIdStr, "" + noteId)) {
            if (!TextUtils.isEmpty(shareCountStr))
                shareCount = Integer.parseInt(shareCountStr);
            //更新数据源，页面刷新
            sharedNote.setShareCount("" + shareCount);
            // The non-null payload lets the adapter rebind the row partially instead of redrawing
            // it fully.
            adapter.notifyItemChanged(position, "abc");
        }
        //弹出分享成功弹窗
        try {
            // The dialog needs a live activity window, so a finishing or destroyed page skips it
            // and also returns before the broadcast below.
            FragmentActivity activity = getActivity();
            if (activity == null) return;
            if (isPageGone()) return;
            new CommonHintDialog(activity)
                    .setShowClose(false)
                    .setShowCancel(true)
                    .setHintRes(R.string.hint_commit_share_sec)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String bookclubId = sharedNote.getBookclubId();
        if (!TextUtils.isEmpty(noteIdStr) && !TextUtils.equals("0", noteIdStr)) {
            int bookClubId = 0;
            // A book club id that fails to parse stays 0 and the exception is only printed.
            if (!TextUtils.isEmpty(bookclubId))
                try {
                    bookClubId = Integer.parseInt(bookclubId);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            // Only a matched note is broadcast, with action 1 and this fragment's eventCode so the
            // local share subscription ignores it.
            if (TextUtils.equals(noteIdStr, "" + noteId)) {
                //更新数据源，页面刷新
                sharedNote.setShareCount("" + shareCount);
                //发送RxBus发送分享事件 回调页面刷新数据
                RxBus.getDefault().send(new ShareBean()
                                .setBookClubId(bookClubId)
                                .setNoteId(noteId)
                                .setCode(eventCode)
                                .setAction(1)
                                .setShareCount(shareCount),
                        EventConstants.EVENT_SHARE_BOOKCLUB_NOTE);
            }
        }
    }

    /**
     * Pull-to-refresh reloads the first page; a subclass may turn it off.
     */
    public boolean isRefreshEnabled() {
        return true;
    }

    /**
     * 页面所在的 Activity 不存在、正在结束或已销毁
     */
    public final boolean isPageGone() {
        // Used as a guard before dialogs and reloads, since these run after asynchronous work when
        // the host may already be gone.
        Activity activity = getActivity();
        if (activity == null) return true;
        return activity.isFinishing() || activity.isDestroyed();
    }

    @Override
    public void showNoteReportResult(int noteId, int position, ShareSupportReportBean bean) {
        BaseRecyclerAdapter adatper = adapter;
        if (adatper == null) return;
        List items = adatper.getItems();
        if (items == null || items.isEmpty() || position < 0 || position >= items.size()) return;
        BookClubNoteEntity supportedNote = (BookClubNoteEntity) items.get(position);
        if (supportedNote == null) return;
        String noteIdStr = supportedNote.getNoteId();
        String bookclubId = supportedNote.getBookclubId();
        if (TextUtils.isEmpty(noteIdStr) || TextUtils.equals("0", noteIdStr)) {
            return;
        }
        // Book club id and support count both fall back to 0 when empty or unparsable.
        int bookClubId = 0;
        if (!TextUtils.isEmpty(bookclubId))
            try {
                bookClubId = Integer.parseInt(bookclubId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        if (TextUtils.equals(noteIdStr, "" + noteId)) {
            int supportCount = 0;
            String supportCountStr = bean.getSupportCount();
            if (!TextUtils.isEmpty(supportCountStr))
                try {
                    supportCount = Integer.parseInt(supportCountStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            boolean isSupport = false;
            // isSupport becomes true only when the returned count is non-empty, not "0", and
            // differs from the stored string; for a stored "5", a result "6" gives "1", while "5"
            // or "0" gives "0".
            if (!TextUtils.isEmpty(bean.getSupportCount()) && !TextUtils.equals("0", bean.getSupportCount())) {
                if (!TextUtils.equals(supportedNote.getSupportCount(), bean.getSupportCount())) {
                    isSupport = true;
                }
            }
            //更新数据源，页面刷新
            supportedNote.setIsSupport(isSupport ? "1" : "0");
            supportedNote.setSupportCount("" + supportCount);
            adapter.notifyItemChanged(position, "abc");
            // Sent whenever the ids match, even when isSupport came out false; the flag sent is
            // always true and the action always 1.
            RxBus.getDefault().send(new SupportBean().setBookClubId(bookClubId).setNoteId(noteId).setCode(eventCode).setAction(1).setSupport(true).setSupportCount(supportCount),
                    EventConstants.EVENT_SUPPORT_BOOKCLUB_NOTE);
        }
        //弹出支持成功弹窗
        try {
            FragmentActivity activity = getActivity();
            if (activity == null) return;
            if (isPageGone()) return;
            new CommonHintDialog(activity)
                    .setShowClose(false)
                    .setShowCancel(true)
                    .setHintRes(R.string.hint_commit_supports_sec)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showNoteShareResult(int noteId, int position, ShareSupportReportBean bean) {
        BaseRecyclerAdapter adatper = adapter;
        if (adatper == null) return;
        List items = adatper.getItems();
        if (items == null || items.isEmpty() || position < 0 || position >= items.size()) return;
        BookClubNoteEntity supportedNote = (BookClubNoteEntity) items.get(position);
        if (supportedNote == null) return;
        String noteIdStr = supportedNote.getNoteId();
        String bookclubId = supportedNote.getBookclubId();
        if (TextUtils.isEmpty(noteIdStr) || TextUtils.equals("0", noteIdStr)) {
            return;
        }
        int bookClubId = 0;
        if (!TextUtils.isEmpty(bookclubId))
            try {
                bookClubId = Integer.parseInt(bookclubId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        // As above, a mismatched id leaves the row unchanged and sends nothing.
        if (TextUtils.equals(noteIdStr, "" + noteId)) {
            int supportCount = 0;
            String supportCountStr = bean.getSupportCount();
            if (!TextUtils.isEmpty(supportCountStr))
                try {
                    supportCount = Integer.parseInt(supportCountStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            //更新数据源，页面刷新
            supportedNote.setSupportCount("" + supportCount);
            supportedNote.setIsSupport("0");
            adapter.notifyItemChanged(position, "abc");
            RxBus.getDefault().send(new SupportBean().setBookClubId(bookClubId).setNoteId(noteId).setCode(eventCode).setAction(0).setSupport(false).setSupportCount(supportCount),
                    EventConstants.EVENT_SUPPORT_BOOKCLUB_NOTE);
        }
    }

    /**
     * Builds NoteShareParams from the note and opens the share dialog, whose completion callback
     * goes to reportShareResult.
     */
    public final void showShareDialog(BookClubNoteEntity data, int position, int noteId) {
        if (isPageGone()) return;
        String createdAt = data.getCreatedAt();
        long current = !TextUtils.isEmpty(createdAt) ? Long.parseLong(createdAt) : 0L;

        NoteShareParams params = new NoteShareParams();
        params.setNoteId("" + noteId);
        params.setPositon(position);
        params.setRemarkSentence(data.getContent());
        params.setShareUrl(data.getShareUrl());
        params.setBookName(data.getBookclubTitle());
        params.setAvatarUrl(data.getAvatarUrl());
        params.setNickName(data.getNickName());
        params.setCurrentTimeMillis(current * 1000L);
        params.setImgs(data.getImages());

        FragmentActivity activity = getActivity();
        if (activity == null) return;
        if (isPageGone()) return;
        new ReadBookShareDialog(activity, params, (noteIdNew, positionNew) -> reportShareResult(noteIdNew, positionNew)).show();
    }

    /**
     * Each of the four subscriptions is unsubscribed before it is recreated, so repeated calls
     * leave exactly one live subscription per event; all handlers run on the main thread.
     */
    public final void subscribeEvents() {
        if (deleteSubscription != null && !deleteSubscription.isUnsubscribed())
            deleteSubscription.unsubscribe();
        deleteSubscription = RxBus.getDefault().receiveEvent(RefreshNoteBean.class, EventConstants.EVENT_DELETE_NOTE_DETAIL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(bean -> isRefreshEventValid(bean))
                .doOnNext(data -> onNoteDeleted(data))
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventDeleteNoteDetail--"));


        if (supportSubscription != null && !supportSubscription.isUnsubscribed())
            supportSubscription.unsubscribe();
        supportSubscription = RxBus.getDefault().receiveEvent(SupportBean.class, EventConstants.EVENT_SUPPORT_BOOKCLUB_NOTE)
                .subscribeOn(Schedulers.io())
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(bean -> isSupportEventValid(bean))
                .doOnNext(data -> applySupportEvent(data))
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventSupportBookclubNote--"));


        if (shareSubscription != null && !shareSubscription.isUnsubscribed())
            shareSubscription.unsubscribe();
        shareSubscription = RxBus.getDefault().receiveEvent(ShareBean.class, EventConstants.EVENT_SHARE_BOOKCLUB_NOTE)
                .subscribeOn(Schedulers.io())
                .delay(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(bean -> isShareEventValid(bean))
                .doOnNext(data -> applyShareEvent(data))
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventShareBookclubNote--"));


        if (existSubscription != null && !existSubscription.isUnsubscribed())
            existSubscription.unsubscribe();
        existSubscription = RxBus.getDefault().receiveEvent(ExistNoteBean.class, EventConstants.EVENT_BOOKCLUB_NOTE_UNEXIST)
                .subscribeOn(Schedulers.io())
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(bean -> isExistEventValid(bean))
                .doOnNext(data -> onNoteMissing(data))
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventBookclubNoteUnexist--"));
    }

    /**
     * Unlike the subscriptions above there is no filter here; handleNoteOption deals with a null
     * entity itself.
     */
    public final void subscribeNoteOptEvent() {
        if (noteOptSubscription != null && !noteOptSubscription.isUnsubscribed())
            noteOptSubscription.unsubscribe();
        noteOptSubscription = RxBus.getDefault()
                .receiveEvent(BookClubNoteEntity.class, EventConstants.EVENT_BOOK_NOTE_OPT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(data -> handleNoteOption(data))
                .subscribe(Actions.empty(), RxActions.printThrowable("--event_book_note_opt--"));
    }

    /**
     * Routes a note action: type 1 opens the share dialog, type 2 with isSupport "1" calls
     * requestNoteLike, and type 2 with any other isSupport calls requestNoteReport; for example
     * type 2 with isSupport "0" becomes requestNoteReport.
     */
    private void handleNoteOption(BookClubNoteEntity sharedNote) {
        if (sharedNote == null) return;
        String noteIdStr = sharedNote.getNoteId();
        int noteId = 0;
        if (!TextUtils.isEmpty(noteIdStr)) {
            noteId = Integer.parseInt(noteIdStr);
        }
        // An empty id parses to 0 and, like any non-positive id, is ignored along with types other
        // than 1 and 2 and negative positions.
        if (noteId <= 0) {
            return;
        }
        int type = sharedNote.getType();
        if (type != 1 && type != 2) {
            return;
        }
        int positionNote = sharedNote.getPosition();
        if (positionNote < 0) return;

        String isSupport = sharedNote.getIsSupport();
        if (type == 1) {
            //分享事件
            showShareDialog(sharedNote, positionNote, noteId);
        } else if (TextUtils.equals("1", isSupport)) {
            presenter.requestNoteLike(noteId, positionNote);
        } else {
            //支持按钮点击事件
            presenter.requestNoteReport(noteId, positionNote);
        }
    }

    /**
     * All five subscriptions are released and nulled before super.onDestroy, so no RxBus event
     * reaches a handler after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (noteOptSubscription != null && !noteOptSubscription.isUnsubscribed()) {
            noteOptSubscription.unsubscribe();
        }
        noteOptSubscription = null;

        if (deleteSubscription != null && !deleteSubscription.isUnsubscribed())
            deleteSubscription.unsubscribe();
        deleteSubscription = null;


        if (supportSubscription != null && !supportSubscription.isUnsubscribed())
            supportSubscription.unsubscribe();
        supportSubscription = null;


        if (existSubscription != null && !existSubscription.isUnsubscribed())
            existSubscription.unsubscribe();
        existSubscription = null;


        if (shareSubscription != null && !shareSubscription.isUnsubscribed())
            shareSubscription.unsubscribe();
        shareSubscription = null;

        super.onDestroy();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> reloadFirstPage(refreshLayout));
        //上拉加载
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadNextPage(refreshLayout);
        });
        //重新加载默认第一页
        stateLayout.setOnReloadingListener(() -> {
            reloadOnRetry();
        });
    }

    /**
     * Drops null or non-positive note ids and null or negative positions before asking the
     * presenter for requestNoteShare.
     */
    private void reportShareResult(Integer noteId, Integer position) {
        if (noteId == null || noteId <= 0 || position == null || position < 0) return;
        presenter.requestNoteShare(noteId, position);
    }

    private void applyShareEvent(ShareBean data) {
        // Events stamped with this fragment's eventCode were already applied by the result
        // callback that sent them.
        if (data.getCode() == eventCode) return;
        BaseRecyclerAdapter adatper = adapter;
        if (adatper == null) return;
        List items = adatper.getItems();
        int noteId = data.getNoteId();
        int shareCount = data.getShareCount();
        if (noteId == 0) return;
        if (items == null || items.isEmpty()) return;
        // Updates only the first row whose id string equals the decimal form of noteId; 42 matches
        // "42" but not "042".
        for (int i = 0; i < items.size(); i++) {
            BookClubNoteEntity shareNote = (BookClubNoteEntity) items.get(i);
            if (shareNote == null) continue;
            if (TextUtils.equals(shareNote.getNoteId(), "" + noteId)) {
                shareNote.setShareCount("" + shareCount);
                adapter.notifyItemChanged(i, "123");
                break;
            }
        }
    }

    /**
     * Mirrors applyShareEvent for support: writes the count and sets isSupport to "1" for action 1
     * and "0" for any other action.
     */
    private void applySupportEvent(SupportBean data) {
        if (data.getCode() == eventCode) return;
        BaseRecyclerAdapter adatper = adapter;
        if (adatper == null) return;
        List items = adatper.getItems();
        int noteId = data.getNoteId();
        int action = data.getAction();
        int supportCount = data.getSupportCount();
        if (noteId == 0) return;
        if (items == null || items.isEmpty()) return;
        for (int i = 0; i < items.size(); i++) {
            BookClubNoteEntity supportNote = (BookClubNoteEntity) items.get(i);
            if (supportNote == null) continue;
            if (TextUtils.equals(supportNote.getNoteId(), "" + noteId)) {
                //更新数据源，页面刷新
                supportNote.setSupportCount("" + supportCount);
                if (action == 1) {
                    supportNote.setIsSupport("1");
                } else {
                    supportNote.setIsSupport("0");
                }
                adapter.notifyItemChanged(i, "123");
                break;
            }
        }
    }

    /**
     * 笔记已删除事件(加载第1页笔记)
     */
    private void onNoteDeleted(RefreshNoteBean refreshNotebean) {
        // Any delete event reloads the first page, whichever note it names; unlike onNoteMissing
        // there is no live-page check.
        pageIndex = 1;
        presenter.requestNoteDelete(pageIndex);
    }

    private void onNoteMissing(ExistNoteBean existNoteBean) {
        if (isPageGone()) return;
        // Resets to page 1 so showBookClubNotes replaces the list instead of appending.
        pageIndex = 1;
        presenter.requestNoteDelete(pageIndex);
    }

    /**
     * 重新加载(默认第一页) Retry
     */
    private void reloadOnRetry() {
        // Backs the state layout's reload action, returning quietly when the views or host
        // activity are gone.
        if (stateLayout == null) return;
        if (isPageGone()) return;
        pageIndex = 1;
        presenter.requestNoteDelete(pageIndex);
    }


    /**
     * 上拉加载 下一页
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        //请求加载更多数据
        presenter.requestNoteDelete(pageIndex + 1);
    }

    /**
     * 下拉刷新 第一页
     */
    private void reloadFirstPage(RefreshLayout refreshLayout) {
        // Resetting first makes the page-1 branch of showBookClubNotes rebuild the list, footer
        // and empty view.
        pageIndex = 1;
        presenter.requestNoteDelete(pageIndex);
    }

    /**
     * These boxed-Boolean checks back the filter steps in subscribeEvents and pass only beans that
     * EmptyUtils does not consider empty.
     */
    public static Boolean isRefreshEventValid(RefreshNoteBean refreshNoteBean) {
        return !EmptyUtils.isEmptyObject(refreshNoteBean);
    }

    public static Boolean isSupportEventValid(SupportBean supportBean) {
        return !EmptyUtils.isEmptyObject(supportBean);
    }

    public static Boolean isShareEventValid(ShareBean shareBean) {
        return !EmptyUtils.isEmptyObject(shareBean);
    }

    public static Boolean isExistEventValid(ExistNoteBean existNoteBean) {
        return !EmptyUtils.isEmptyObject(existNoteBean);
    }

    @Override
    public void initObservers() {
        super.initObservers();

    }

    /**
     * Supplies the end-of-list footer row; bind does nothing and create returns null when there is
     * no host activity.
     */
    public class FooterViewProvider implements BaseRecyclerAdapter.FixedView {

        @Override
        public void bind(View view) {

        }

        @Override
        public View create(ViewGroup parent) {
            FragmentActivity activity = getActivity();
            if (activity == null) return null;
            return LayoutInflater.from(activity).inflate(R.layout.item_home_footer, parent, false);
        }
    }

    /********************************************* 没有数据时显示默认占位图 ********************************************************************/

    /**
     * 没有数据显示默认占位图 视图缓存，防止重复调用
     */
    public class EmptyViewProvider implements BaseRecyclerAdapter.FixedView {

        /**
         * Wires the placeholder's tv_look button to open the book clubs screen; a layout without
         * that view gets no click handler.
         */
        @Override
        public void bind(View view) {
            TextView textviewLook = view.findViewById(R.id.tv_look);
            if (textviewLook == null) return;
            textviewLook.setOnClickListener(v -> openBooksClubs(view, v));
        }

        @Override
        public View create(ViewGroup parent) {
            FragmentActivity activity = getActivity();
            if (activity == null) return null;
            return LayoutInflater.from(activity).inflate(R.layout.item_read_book_notes_empty, parent, false);
        }

        private void openBooksClubs(View view, View v) {
            // Rapid repeated taps are dropped, and the screen opens only from a context that is an
            // activity still alive.
            if (ClickDebouncer.isFastClick()) return;
            Context context = view.getContext();
            if (!(context instanceof Activity)) return;
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) return;
            BooksClubsActivity.start(activity);
        }
    }
}
