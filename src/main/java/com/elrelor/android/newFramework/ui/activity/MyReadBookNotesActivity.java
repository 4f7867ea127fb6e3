/*
 * Shows the user's book notes as a paged list with pull-to-refresh and load-more. It asks the
 * presenter for a page through requestNoteDelete and draws the reply in showBookClubNotes, or an
 * error state in showNoteError. Share and like taps arrive as RxBus opt events, which open a share
 * dialog or call the presenter. The presenter's replies come back through the three show…Result
 * callbacks, which patch the matching row and rebroadcast a ShareBean or SupportBean stamped with
 * this page's sourceCode. Share and support events from elsewhere update matching rows, while
 * delete and not-exist events reload page one.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.ClickDebouncer;
import app.util.EventTracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.BookClubNoteEntity;
import com.elrelor.android.entity.params.NoteShareParams;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.ExistNoteBean;
import com.elrelor.android.newFramework.model.bean.RefreshNoteBean;
import com.elrelor.android.newFramework.model.bean.ShareBean;
import com.elrelor.android.newFramework.model.bean.ShareSupportReportBean;
import com.elrelor.android.newFramework.model.bean.SupportBean;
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

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Implements the view callbacks that the presenter reports to. The inherited mPresenter receives
 * every page, like, report and share request made by this page.
 */
public class MyReadBookNotesActivity extends BaseMVPActivity<BookClubNoteContract2.BookClubNotePresenter> implements BookClubNoteContract2.BookClubNoteView {

    /**
     * View handles assigned in initViews; systemBar is a status-bar placeholder whose height is
     * set in initData.
     */
    public View systemBar;
    public ImageView backButton;
    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView listView;

    /**
     * RxBus subscriptions owned by this page. The event ones are unsubscribed before being
     * replaced in registerEventSubscriptions, and all five are released and nulled in onDestroy.
     */
    public Subscription optSubscription, deleteSubscription, supportSubscription, shareSubscription, unexistSubscription;
    public BookClubNoteAdapter adapter;
    /**
     * Created lazily and then reused, so the same instance can later be passed to removeFooter or
     * removeHeader.
     */
    public FooterViewFactory footerFactory;
    public EmptyViewFactory emptyFactory;
    public long startTime;
    /**
     * Identity stamped on outgoing ShareBean and SupportBean events and compared in onShareEvent
     * and onSupportEvent, so this page skips its own broadcasts.
     */
    public int sourceCode;
    /**
     * 1-based page last requested or shown; every full reload resets it to 1.
     */
    public int pageIndex = 1;

    public static void start(Context context) {
        // Only launches from a live Activity; any other Context or a destroyed Activity is
        // silently ignored, so no new-task flag is ever needed.
        if (!(context instanceof Activity) || ((Activity) context).isDestroyed()) {
            return;
        }
        Intent intent = new Intent(context, MyReadBookNotesActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BookClubNoteContract2.BookClubNotePresenter bindPresenter() {
        return new SupportPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_read_book_notes;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        startTime = System.currentTimeMillis();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Sizes the placeholder to the status bar so content sits below the immersive bar; relies
        // on initViews having already assigned systemBar.
        systemBar.getLayoutParams().height = getStatusBarHeight();
        String mAnaType = getIntent().getStringExtra("listType");
        EventTracker.getInstance().trackHotListExposure(mAnaType);
        //用于忽略本页面自己发出的事件
        sourceCode = this.hashCode();
        // sourceCode must be set before subscribing, because the handlers compare against it and
        // the result callbacks stamp it on outgoing events.
        registerNoteOptSubscription();
        registerEventSubscriptions();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(this);
        refreshLayout.setRefreshFooter(footer);
        // Load-more stays off until showBookClubNotes sees a page below the total.
        refreshLayout.setEnableLoadMore(false);
        // Offsets the refresh header by the status bar height, matching the placeholder at the top
        // of the layout.
        refreshLayout.setHeaderInsetStartPx(this.getStatusBarHeight());
        adapter = new BookClubNoteAdapter();
        adapter.setItemClickDisabled(true);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        // The loading state stays up until showBookClubNotes or an error callback replaces it; the
        // first request is always for page 1.
        stateLayout.showLoading();

        mPresenter.requestNoteDelete(pageIndex);
    }

    @Override
    public void processLogic() {
        super.processLogic();
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = findViewById(R.id.system_bar);
        backButton = (ImageView) findViewById(R.id.back_btn);
        stateLayout = (MyStateLayout) findViewById(R.id.state_layout);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        listView = (RecyclerView) findViewById(R.id.list_rv);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(view -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            finish();
        });
        refreshLayout.setOnRefreshListener(this::onPullDownRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        stateLayout.setOnReloadingListener(this::onReload);
    }

    @Override
    public void onDestroy() {
        // Releases every subscription before super, so no delayed event handler runs against a
        // destroyed page; nulling the fields makes later null checks treat them as gone.
        if (optSubscription != null && !optSubscription.isUnsubscribed()) {
            optSubscription.unsubscribe();
        }
        optSubscription = null;
        if (deleteSubscription != null && !deleteSubscription.isUnsubscribed()) {
            deleteSubscription.unsubscribe();
        }
        deleteSubscription = null;
        if (supportSubscription != null && !supportSubscription.isUnsubscribed()) {
            supportSubscription.unsubscribe();
        }
        supportSubscription = null;
        if (unexistSubscription != null && !unexistSubscription.isUnsubscribed()) {
            unexistSubscription.unsubscribe();
        }
        unexistSubscription = null;
        if (shareSubscription != null && !shareSubscription.isUnsubscribed()) {
            shareSubscription.unsubscribe();
        }
        shareSubscription = null;
        super.onDestroy();
    }

    @Override
    public String getLinkUrl() {
        return "";
    }

    @Override
    public void showBookClubNotes(List<BookClubNoteEntity> data, int page, int total) {
        pageIndex = page;
        if (page == 1) {
            if (data == null || data.size() == 0) {
                // The footer and the empty header must never show together, so the one from the
                // previous state is removed before the list is cleared.
                if (footerFactory != null) {
                    adapter.removeFooter(footerFactory);
                }
                adapter.clear();
                if (emptyFactory == null) {
                    emptyFactory = new EmptyViewFactory();
                }
                adapter.replaceHeader(emptyFactory);
                refreshLayout.setEnableLoadMore(false);
            } else {
                if (emptyFactory != null) {
                    adapter.removeHeader(emptyFactory);
                }
                adapter.clear();
                adapter.replaceItems(data);
                if (page < total) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    if (footerFactory == null) {
                        footerFactory = new FooterViewFactory();
                    }
                    refreshLayout.setEnableLoadMore(false);
                    adapter.replaceFooter(footerFactory);
                }
            }
        } else if (page > 1) {
            // Appends straight into the adapter's own list, then rebinds all rows.
            adapter.getItems().addAll(data);
            adapter.notifyDataSetChanged();
            if (page < total) {
                refreshLayout.setEnableLoadMore(true);
            } else {
                if (footerFactory == null) {
                    footerFactory = new FooterViewFactory();
                }
                refreshLayout.setEnableLoadMore(false);
                adapter.replaceFooter(footerFactory);
            }
        }
        // Page 0 is stored as 1, so the next load-more asks for page 2; every other value is kept
        // as given.
        pageIndex = page == 0 ? 1 : page;
        stateLayout.showContent();
        // Ends both indicators whichever gesture started the request.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showError() {
        stateLayout.showError();
    }

    /**
     * 下拉刷新操作
     */
    private void onPullDownRefresh(RefreshLayout refresh) {
        // Resetting to page 1 makes showBookClubNotes treat the reply as a replacement rather than
        // an append.
        pageIndex = 1;
        mPresenter.requestNoteDelete(pageIndex);
    }

    /**
     * 上拉加载更多
     */
    private void onLoadMore(RefreshLayout refresh) {
        // Advances the page before requesting; the reply is appended because it returns with a
        // page above 1.
        pageIndex++;
        mPresenter.requestNoteDelete(pageIndex);
    }

    @Override
    public void showNoteError(Throwable throwable) {
        // Network-type failures also re-enable both gestures, unless the page is destroyed, so the
        // user can retry by pulling. These are a refused connection, an unknown host, or a message
        // saying the hostname has no address.
        if (throwable instanceof ConnectException || throwable instanceof UnknownHostException || (throwable != null && !TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().contains("No address associated with hostname"))) {
            //网络问题
            if (!isDestroyed()) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }
        }
        // Every error, network or not, ends both indicators and switches to the error state, whose
        // reload listener calls onReload.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        stateLayout.showError();
    }

    @Override
    public void complete() {

    }

    /**
     * 重新加载数据
     */
    private void onReload() {
        // Ignores reload taps once the page is destroyed; otherwise it restarts from page 1.
        if (stateLayout != null && !isDestroyed()) {
            pageIndex = 1;
            mPresenter.requestNoteDelete(pageIndex);
        }
    }

    /**
     * 分享对话框回调
     */
    private void onShareDialogResult(Integer channel, Integer code) {
        // Forwards only a positive channel with a non-negative code; for example, channel 0 or
        // code -1 from the dialog is dropped.
        if (channel != null && channel > 0 && code != null && code >= 0) {
            mPresenter.requestNoteShare(channel, code);
        }
    }

    @Override
    public void showNoteLikeResult(int noteId, int position, ShareSupportReportBean response) {
        if (adapter == null) {
            return;
        }
        List<BookClubNoteEntity> data = adapter.getItems();
        if (data == null || data.isEmpty() || position < 0 || position >= data.size()) {
            return;
        }
        BookClubNoteEntity entity = data.get(position);
        if (entity == null) {
            return;
        }
        String posNoteId = entity.getNoteId();
        if (TextUtils.isEmpty(posNoteId) || TextUtils.equals("0", posNoteId)) {
            return;
        }
        String supportNum = response.getShareCount();
        int support_num = 0;
        String bookclubId = entity.getBookclubId();
        if (TextUtils.equals(posNoteId, "" + noteId)) {
            // An empty share count in the response is treated as 0.
            support_num = !TextUtils.isEmpty(supportNum) ? Integer.valueOf(supportNum) : 0;
            entity.setShareCount("" + support_num);
            // Passes a non-null payload through to the adapter's payload-aware bind for this row.
            adapter.notifyItemChanged(position, "abc");
        }
        try {
            // The hint dialog appears whether or not the row matched; any failure while building
            // it is only logged.
            CommonHintDialog dialog = new CommonHintDialog(this);
            dialog.setShowClose(false).setShowCancel(true).setHintRes(R.string.hint_commit_share_sec).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(posNoteId) || TextUtils.equals("0", posNoteId)) {
            return;
        }
        // Club id falls back to 0 when it is absent or not numeric.
        int clubId = 0;
        if (!TextUtils.isEmpty(bookclubId)) {
            try {
                clubId = Integer.valueOf(bookclubId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.equals(posNoteId, "" + noteId)) {
            entity.setShareCount("" + support_num);
            // Broadcasts the new count with this page's sourceCode; onShareEvent here drops it,
            // and other listeners apply it.
            RxBus.getDefault().send(new ShareBean().setBookClubId(clubId).setNoteId(noteId)
                    .setCode(sourceCode).setAction(1).setShareCount(support_num), EventConstants.EVENT_SHARE_BOOKCLUB_NOTE);
        }
    }

    @Override
    public void showNoteReportResult(int noteId, int position, ShareSupportReportBean response) {
        if (adapter == null) {
            return;
        }
        List<BookClubNoteEntity> data = adapter.getItems();
        if (data == null || data.isEmpty()) {
            return;
        }
        BookClubNoteEntity entity = data.get(position);
        if (entity == null) {
            return;
        }
        String posNoteId = entity.getNoteId();
        String bookclubId = entity.getBookclubId();
        if (TextUtils.isEmpty(posNoteId) || TextUtils.equals("0", posNoteId)) {
            return;
        }
        int clubId = 0;
        if (!TextUtils.isEmpty(bookclubId)) {
            try {
                clubId = Integer.valueOf(bookclubId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.equals(posNoteId, "" + noteId)) {
            int support_num = 0;
            String supportNum = response.getSupportCount();
            if (!TextUtils.isEmpty(supportNum)) {
                try {
                    // A non-numeric count is logged and left as 0.
                    support_num = Integer.valueOf(supportNum);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Marked liked only when the response count is non-empty, not "0" and different from
            // the row's old count. Old "4" and new "5" gives "1"; old "5" and new "5" gives "0".
            boolean isLike = !TextUtils.isEmpty(response.getSupportCount()) && !TextUtils.equals("0", response.getSupportCount()) && !TextUtils.equals(entity.getSupportCount(), response.getSupportCount());
            entity.setIsSupport(isLike ? "1" : "0");
            entity.setSupportCount("" + support_num);
            adapter.notifyItemChanged(position, "abc");
            // Action 1 with support true lets other pages mark the same note liked in
            // onSupportEvent.
            RxBus.getDefault().send(new SupportBean().setBookClubId(clubId).setNoteId(noteId)
                    .setCode(sourceCode).setAction(1).setSupport(true).setSupportCount(support_num), EventConstants.EVENT_SUPPORT_BOOKCLUB_NOTE);
        }
        try {
            CommonHintDialog dialog = new CommonHintDialog(this);
            dialog.setShowClose(false).setShowCancel(true).setHintRes(R.string.hint_commit_supports_sec).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showNoteShareResult(int noteId, int position, ShareSupportReportBean response) {
        if (adapter == null) {
            return;
        }
        List<BookClubNoteEntity> data = adapter.getItems();
        if (data == null || data.isEmpty()) {
            return;
        }
        BookClubNoteEntity entity = data.get(position);
        if (entity == null) {
            return;
        }
        String posNoteId = entity.getNoteId();
        String bookclubId = entity.getBookclubId();
        if (TextUtils.isEmpty(posNoteId) || TextUtils.equals("0", posNoteId)) {
            return;
        }
        int clubId = 0;
        if (!TextUtils.isEmpty(bookclubId)) {
            try {
                clubId = Integer.valueOf(bookclubId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.equals(posNoteId, "" + noteId)) {
            int support_num = 0;
            String supportNum = response.getSupportCount();
            if (!TextUtils.isEmpty(supportNum)) {
                try {
                    support_num = Integer.valueOf(supportNum);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            entity.setSupportCount("" + support_num);
            entity.setIsSupport("0");
            adapter.notifyItemChanged(position, "abc");
            RxBus.getDefault().send(new SupportBean().setBookClubId(clubId).setNoteId(noteId)
                    .setCode(sourceCode).setAction(0).setSupport(false).setSupportCount(support_num), EventConstants.EVENT_SUPPORT_BOOKCLUB_NOTE);
        }
    }

    /**
     * Fixed end-of-list view added when the last page is shown; bind is empty because the layout
     * carries no per-row data.
     */
    public class FooterViewFactory implements BaseRecyclerAdapter.FixedView {

        @Override
        public View create(ViewGroup parent) {
            return LayoutInflater.from(MyReadBookNotesActivity.this).inflate(R.layout.item_home_footer, parent, false);
        }

        @Override
        public void bind(View view) {

        }
    }

    /**
     * Fixed placeholder added as a header when page 1 has no notes, and removed once notes arrive.
     */
    public class EmptyViewFactory implements BaseRecyclerAdapter.FixedView {

        @Override
        public View create(ViewGroup parent) {
            return LayoutInflater.from(MyReadBookNotesActivity.this).inflate(R.layout.item_center_empty, parent, false);
        }

        @Override
        public void bind(View view) {

        }
    }

    /**
     * 非空校验--页面不存在
     */
    public static Boolean isValidExistNote(ExistNoteBean bean) {
        // Used as a filter predicate in the RxBus pipelines, so null events never reach
        // onNoteUnexist; the three validators below do the same for their own bean types.
        return bean != null;
    }

    /**
     * 非空校验--删除笔记
     */
    public static Boolean isValidRefreshNote(RefreshNoteBean bean) {
        return bean != null;
    }

    /**
     * 笔记点赞对象非空验证
     */
    public static Boolean isValidSupport(SupportBean bean) {
        return bean != null;
    }

    /**
     * 笔记分享对象非空验证
     */
    public static Boolean isValidShare(ShareBean bean) {
        return bean != null;
    }

    /**
     * 订阅笔记操作(点赞，分享)
     */
    public final void registerNoteOptSubscription() {
        // Listens for share and like taps. Delivery moves to the main thread so onNoteOptEvent can
        // touch views, and errors are only printed. This is called once, from initData.
        optSubscription = RxBus.getDefault().receiveEvent(BookClubNoteEntity.class, EventConstants.EVENT_BOOK_NOTE_OPT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onNoteOptEvent)
                .subscribe(Actions.empty(), RxActions.printThrowable("--event_book_note_opt--"));
    }

    /**
     * 订阅笔记相关事件
     */
    public final void registerEventSubscriptions() {
        // Releasing each subscription before replacing it keeps a repeated call from stacking
        // duplicate listeners.
        if (deleteSubscription != null && !deleteSubscription.isUnsubscribed()) {
            deleteSubscription.unsubscribe();
        }
        //删除笔记
        deleteSubscription = RxBus.getDefault().receiveEvent(RefreshNoteBean.class, EventConstants.EVENT_DELETE_NOTE_DETAIL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(MyReadBookNotesActivity::isValidRefreshNote)
                .doOnNext(this::onNoteDeleted)
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventDeleteNoteDetail--"));
        //笔记点赞
        if (supportSubscription != null && !supportSubscription.isUnsubscribed()) {
            supportSubscription.unsubscribe();
        }
        // Support events wait 1000 ms; observeOn after the delay brings them back to the main
        // thread before onSupportEvent runs.
        supportSubscription = RxBus.getDefault().receiveEvent(SupportBean.class, EventConstants.EVENT_SUPPORT_BOOKCLUB_NOTE)
                .subscribeOn(Schedulers.io())
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(MyReadBookNotesActivity::isValidSupport)
                .doOnNext(this::onSupportEvent)
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventSupportBookclubNote--"));
        //笔记分享
        if (shareSubscription != null && !shareSubscription.isUnsubscribed()) {
            shareSubscription.unsubscribe();
        }
        // Share events wait 800 ms, then reach onShareEvent on the main thread.
        shareSubscription = RxBus.getDefault().receiveEvent(ShareBean.class, EventConstants.EVENT_SHARE_BOOKCLUB_NOTE)
                .subscribeOn(Schedulers.io())
                .delay(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(MyReadBookNotesActivity::isValidShare)
                .doOnNext(this::onShareEvent)
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventShareBookclubNote--"));
        //页面不存在
        if (unexistSubscription != null && !unexistSubscription.isUnsubscribed()) {
            unexistSubscription.unsubscribe();
        }
        // Not-exist events wait 1000 ms before onNoteUnexist reloads the list.
        unexistSubscription = RxBus.getDefault().receiveEvent(ExistNoteBean.class, EventConstants.EVENT_BOOKCLUB_NOTE_UNEXIST)
                .subscribeOn(Schedulers.io())
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(MyReadBookNotesActivity::isValidExistNote)
                .doOnNext(this::onNoteUnexist)
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventBookclubNoteUnexist--"));
    }

    /**
     * 笔记已被删除或页面不存在
     */
    private void onNoteUnexist(ExistNoteBean event) {
        // The delayed event can arrive after finish, so the reload is skipped once the page is
        // going away.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        pageIndex = 1;
        mPresenter.requestNoteDelete(pageIndex);
    }

    /**
     * 删除笔记--更新界面
     */
    private void onNoteDeleted(RefreshNoteBean event) {
        // Reloads from page 1 through the presenter rather than removing the row locally.
        pageIndex = 1;
        mPresenter.requestNoteDelete(pageIndex);
    }

    /**
     * 笔记点赞,笔记分享
     */
    private void onNoteOptEvent(BookClubNoteEntity entity) {
        // Routes a tap event: type 1 opens the share dialog and type 2 goes to the like requests.
        // The note id must parse to a positive int and the position must be non-negative;
        // otherwise the event is ignored.
        if (entity == null) {
            return;
        }
        String noteId = entity.getNoteId();
        int posNoteId = 0;
        if (!TextUtils.isEmpty(noteId)) {
            posNoteId = Integer.valueOf(noteId);
        }
        if (posNoteId <= 0) {
            return;
        }
        int type = entity.getType();
        if (type != 1 && type != 2) {
            return;
        }
        int position = entity.getPosition();
        if (position < 0) {
            return;
        }
        String isLike = entity.getIsSupport();
        if (type == 1) {
            //分享笔记 1--分享
            showShareDialog(entity, position, posNoteId);
        } else {
            // A row already marked "1" goes to requestNoteLike, and anything else goes to
            // requestNoteReport. Their replies arrive in showNoteLikeResult and
            // showNoteReportResult.
            if (TextUtils.equals("1", isLike)) {
                //用户已经点赞
                mPresenter.requestNoteLike(posNoteId, position);
            } else {
                //未点赞
                mPresenter.requestNoteReport(posNoteId, position);
            }
        }
    }

    /**
     * Builds share parameters from the tapped note and opens the share dialog, whose result goes
     * to onShareDialogResult. createdAt is multiplied by 1000 before being set as milliseconds, so
     * "60" becomes 60000, and an empty value gives 0.
     */
    public final void showShareDialog(BookClubNoteEntity entity, int position, int noteId) {
        if (isDestroyed()) {
            return;
        }
        //显示分享弹窗
        String date = entity.getCreatedAt();
        long mDate = 0;
        if (!TextUtils.isEmpty(date)) {
            mDate = Long.valueOf(date);
        }
        NoteShareParams noteParams = new NoteShareParams();
        noteParams.setNoteId(noteId + "");
        noteParams.setPositon(position);
        noteParams.setRemarkSentence(entity.getContent());
        noteParams.setShareUrl(entity.getShareUrl());
        noteParams.setBookName(entity.getBookclubTitle());
        noteParams.setAvatarUrl(entity.getAvatarUrl());
        noteParams.setNickName(entity.getNickName());
        noteParams.setCurrentTimeMillis(mDate * 1000);
        noteParams.setImgs(entity.getImages());
        ReadBookShareDialog dialog = new ReadBookShareDialog(this, noteParams, this::onShareDialogResult);
        dialog.show();
    }

    /**
     * 处理笔记分享事件
     */
    private void onShareEvent(ShareBean event) {
        // Drops events this page sent itself, because the result callback has already applied the
        // count to the row.
        if (event.getCode() == sourceCode) {
            return;
        }
        if (adapter == null) {
            return;
        }
        List<BookClubNoteEntity> data = adapter.getItems();
        int noteId = event.getNoteId();
        int shareCount = event.getShareCount();
        if (noteId == 0) {
            return;
        }
        if (data == null || data.isEmpty()) {
            return;
        }
        // Updates only the first row carrying that id, then stops.
        for (int i = 0; i < data.size(); i++) {
            BookClubNoteEntity entity = data.get(i);
            if (entity == null) {
                continue;
            }
            //笔记id
            String id = entity.getNoteId();
            if (TextUtils.equals(id, "" + noteId)) {
                entity.setShareCount("" + shareCount);
                adapter.notifyItemChanged(i, "123");
                return;
            }
        }
    }

    /**
     * 处理笔记点赞事件
     */
    private void onSupportEvent(SupportBean event) {
        // Drops this page's own broadcasts, for the same reason as in onShareEvent.
        if (event.getCode() == sourceCode) {
            return;
        }
        if (adapter == null) {
            return;
        }
        List<BookClubNoteEntity> data = adapter.getItems();
        int noteId = event.getNoteId();
        int action = event.getAction();
        int supportCount = event.getSupportCount();
        if (noteId == 0) {
            return;
        }
        if (data == null || data.isEmpty()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            BookClubNoteEntity entity = data.get(i);
            if (entity == null) {
                continue;
            }
            //笔记id
            String id = entity.getNoteId();
            if (TextUtils.equals(id, "" + noteId)) {
                entity.setSupportCount("" + supportCount);
                // Action 1 marks the row liked; any other action, such as the 0 sent by
                // showNoteShareResult, clears it.
                if (action == 1) {
                    entity.setIsSupport("1");
                } else {
                    entity.setIsSupport("0");
                }
                adapter.notifyItemChanged(i, "123");
                return;
            }
        }
    }
}
