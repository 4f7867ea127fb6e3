/*
 * Runs a comment detail screen: it loads one root comment, lists its child replies below it, and
 * lets the user reply to, delete, report or share comments. loadDetail fetches the root comment
 * first and stores it in comment, articleId and contentId. It then pulls the first page of
 * children, and only when that stream completes does addDetailHeader put the root item at adapter
 * position 0. The page field is shared state: extractPageData writes it, and hideLastDivider,
 * appendPage and attachChildren read it later in the same stream. Replying swaps the input bar's
 * send callback, and resetInput restores the default one, which posts against rootCommentId.
 * postComment dereferences comment, so loadDetail must have succeeded before anything is sent.
 */
package app.comment;

import app.util.AppPrefs;
import app.util.NotificationHelper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.CommentDetailShareBean;
import com.elrelor.android.entity.CommentEntity;
import com.elrelor.android.entity.params.CommentParams;
import com.elrelor.android.exception.VerifyException;
import com.elrelor.android.newFramework.ui.dialog.CommonBottomShareDialog;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import app.api2.CommentRequests;

import app.rx.AvailableFilters;
import app.rx.LifecycleActions;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.viewmodel2.CommentEditViewModel;
import app.viewmodel2.EmptyViewModel;
import app.viewmodel2.SpaceLineViewModel;
import app.viewmodel2.StatusBarViewModel2;

import app.common.KeyboardHelper;

import retrofit2.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action3;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.widget.ActionItemViewModel;
import app.widget.BaseListViewModel;
import app.widget.SectionViewModel;

import ui.binding2.RecyclerRefreshBinding;

import app.book.viewmodel.CommentItemViewModel;
import app.book.viewmodel.CommentItemViewModel2;

import app.share3.FineCommentShareView;

/**
 * 评论详情ViewModel
 */

public class CommentDetailViewModel extends BaseListViewModel<ActivityInterface<RecyclerRefreshBinding>> {
    /**
     * Last page received for the child list; it is null until the first page passes through
     * extractPageData.
     */
    public PageDTO page;
    public String sourceType;
    public String contentId;
    public String rootCommentId;//根评论id
    public String articleId;
    public int listType;
    public String feedId;
    public String showStatus;
    /**
     * Root comment set by loadDetail; postComment and addDetailHeader dereference it without a
     * null check.
     */
    public CommentEntity comment;
    /**
     * Bound to the input bar; postComment reads the text to send from here, not from the content
     * handed to send callbacks.
     */
    public ObservableField<String> inputText = new ObservableField<>();
    public ObservableField<String> inputHint = new ObservableField<>("回复评论");
    public CommentEditViewModel inputBar;
    /**
     * Content ids read from preferences in the constructor; the list is final and is only filled
     * in place.
     */
    public final List<String> reviewContentIds = new ArrayList<>();
    public boolean reviewEnabled;//是否开启评论审核

    /**
     * Kept so that a second share while the dialog is showing reuses the same dialog.
     */
    public CommonBottomShareDialog shareDialog;

    public CommentDetailViewModel(String contentId, String rootCommentId, String articleId, int listType) {
        super();
        this.contentId = contentId;
        this.rootCommentId = rootCommentId;
        this.articleId = articleId;
        this.listType = listType;
        String string = AppPrefs.getInstance().getString("review_content_ids");
        reviewContentIds.clear();
        // TextUtils.equals accepts null, so an absent preference simply leaves review off; only
        // the exact value "1" turns it on.
        reviewEnabled = TextUtils.equals("1", AppPrefs.getInstance().getString("switch_comment_review"));
        try {
            // Malformed JSON throws and is caught below, leaving the list empty; for example
            // '["12","30"]' adds two ids.
            List<String> ids = JSON.parseArray(string, String.class);
            if (ids != null && ids.size() > 0) {
                this.reviewContentIds.addAll(ids);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initEmpty(ViewGroup container) {
        super.initEmpty(container);
        // The retry on the error view goes through onRefresh, which reloads the detail and resets
        // the input.
        ViewModelHelper.bind(container, this, new EmptyViewModel(R.string.net_work_error_reload))
                .setRetryAction(this::onRefresh);
    }

    @Override
    public void initFooter(ViewGroup container) {
        super.initFooter(container);
        /**评论输入框*/
        inputBar = new CommentEditViewModel()
                .setInputObservable(inputText)
                .setHintObservable(inputHint)
                .setSendCallback(content -> onInputSubmit(content))
                .setHint(sourceType);
        // Kept in inputBar because prepareReply, resetInput and the post handlers reconfigure it
        // later; resetInput has no null check, so this must run before any reset.
        ViewModelHelper.bind(container, this, inputBar);
    }

    @Override
    public void initHeader(ViewGroup container) {
        super.initHeader(container);
        // Pull-to-refresh and load-more are switched off, so the list holds what loadDetail
        // fetched plus local inserts and removals.
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
        /**状态栏*/
        StatusBarViewModel2 statusBarViewModel = new StatusBarViewModel2()
                .setBgColorRes(R.color.color_bg_FFFFFF);
        ViewModelHelper.bind(container, this, statusBarViewModel);
        /**标题行*/
        SectionViewModel toolbarSection = createToolbarConfig();
        ViewModelHelper.bind(container, this, toolbarSection);
    }

    private void onInputSubmit(String content) {
        // Posts with rootCommentId as both parent and comment id; the text itself is read from
        // inputText inside postComment.
        postComment(rootCommentId, rootCommentId);
    }

    /**
     * 顶部导航栏配置
     */
    public final SectionViewModel createToolbarConfig() {
        return new SectionViewModel.SectionBuilder()
                .addHeaderItem(
                        new ActionItemViewModel.BackActionViewModel(getView().getActivity())
                                .setIconRes(R.drawable.ic_left_arrow_black)
                                .setUseParent(true)
                )
                .setIconRes(R.color.transparent)
                .setCollapsed(false)
                .build();
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.color_bg_F3F4F6;
    }

    public int getContentBackgroundColorRes() {
        return R.color.color_bg_FFFFFF;
    }

    @Override
    public void onViewAttached(View view) {
        /**拉取详情*/
        loadDetail();

        // Whenever the keyboard hides, the bar returns to root-reply mode, dropping any reply
        // target set by prepareReply.
        KeyboardHelper.addKeyboardListener(getView().getActivity(), new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int height) {
                resetInputFromListener(CommentDetailViewModel.this);
            }

            @Override
            public void onKeyboardShown(int height) {
            }
        });
    }

    /**
     * 加载评论详情
     */
    public final void loadDetail() {
        // The detail is fetched on the io scheduler; after switching to the main thread, flatMap
        // stores the root and continues into the child-list stream.
        CommentRequests.getCommentDetail(rootCommentId, getErrorAction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(comment -> {
                    // Stored for addDetailHeader, postComment and openReader, which all read these
                    // fields after this point.
                    this.comment = comment;
                    articleId = comment.getArticleId();
                    contentId = comment.getContentId();
                    // 拉取子评论
                    return buildChildListObservable();
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .doOnError(ex -> {
                    // 错误时停止刷新UI并关闭当前界面
                    onLoadCompleted();
                    // An error in either the detail or the child-list request hides the loading
                    // dialog and closes the screen.
                    getView().getActivity().finish();
                })
                .doOnCompleted(() -> {
                    // Runs whenever the combined stream completes without error, so the header is
                    // added even when there are no child replies.
                    addDetailHeader();
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("--getCommentDetail--"));
    }

    /**
     * 加载评论列表
     */
    public final void loadChildComments() {
        // Reuses the shared child pipeline for the current page; unlike loadDetail, errors here go
        // to the shared lifecycle actions instead of closing the screen.
        buildChildListObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxVMLifecycle.bindViewModel(this))
                .doOnError(LifecycleActions.errorAction(this))
                .doOnCompleted(LifecycleActions.completeAction(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--getCommentChildList--"));
    }

    /**
     * 构建子评论列表
     */
    public final Observable<List<BaseViewModel>> buildChildListObservable() {
        // Requests the page at getCurrentPage(), drops a null response, passes the page through
        // notEmptyPage, flattens it to entities, drops null entities, wraps each one as an item
        // and collects them into a list. It then hides the last item's divider on the last page,
        // appends the items plus a spacer, and hands the result to addPageData. For example, a
        // last page of 3 comments gives 3 items with the third hidden, plus one 60dp spacer, which
        // makes 4 entries.
        return CommentRequests.loadCommentsOfBook(getCurrentPage(), rootCommentId, getErrorAction())
                .compose(RxFilter.filterNotNull())
                .filter(AvailableFilters.notEmptyPage(this))
                .compose(RxCollections.emitItems(commentPage -> extractPageData(commentPage)))
                .compose(RxFilter.filterNotNull())
                .map(comment -> toCommentViewModel(comment))
                .toList()
                .compose(RxCollections.filterNotEmpty())
                .doOnNext(items -> hideLastDivider(items))
                .<List<BaseViewModel>>collect(ArrayList::new, (acc, items) -> appendPage(acc, items))
                .doOnNext(items -> attachChildren(items));
    }

    /**
     * 提取分页数据
     */
    private Collection<CommentEntity> extractPageData(PageDTO<CommentEntity> commentPage) {
        // Storing the page here lets the later stages of the same stream check isLastPage for this
        // page.
        this.page = commentPage;
        return commentPage.getData();
    }

    /**
     * 评论实体转为评论ViewModel
     */
    private CommentItemViewModel toCommentViewModel(CommentEntity comment) {
        return CommentItemViewModel.create(comment, sourceType)
                .setCallbacks(this.replyAction, this.removeAction, this.reportAction, this.shareAction);
    }

    /**
     * 是否显示最后分割线
     */
    private void hideLastDivider(List items) {
        // Needs a non-empty list; the cast holds because every element comes from
        // toCommentViewModel.
        if (page.isLastPage()) {
            ((CommentItemViewModel) items.get(items.size() - 1)).setVisible(false);
        }
    }

    /**
     * 将分页数据追加至列表
     */
    private void appendPage(List<BaseViewModel> items, List newPage) {
        // The spacer is added only on the last page and only when the list is not empty after the
        // append.
        items.addAll(newPage);
        // 最后一页时添加底部空白行
        if (page.isLastPage() && items.size() > 0) {
            items.add(new SpaceLineViewModel().setLineHeight(
                    getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_60))
            );
        }
    }

    /**
     * 显示头部信息
     */
    public CommentItemViewModel2 headerItem;

    /**
     * 评论分享
     */
    public Action1<String> shareAction = commentShareId -> {
        // Given to every child item and to the header, so any of them can start a share by id.
        loadShareInfo(commentShareId);
    };

    /**
     * 加载评论分享信息
     */
    public final void loadShareInfo(String commentShareId) {
        // Both empty and null ids return early.
        if (TextUtils.isEmpty(commentShareId)) {
            return;
        }
        // The id must parse to a positive int. For example, "abc" throws, the error is caught and
        // the value stays 0, so the method returns just as it does for "0" or "-3".
        int commentShareIdInt = 0;
        try {
            commentShareIdInt = Integer.parseInt(commentShareId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (commentShareIdInt <= 0) {
            return;
        }
        CommentRequests.getCommentShareDetail(commentShareIdInt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(shareBean -> showShareDialog(shareBean))
                .doOnCompleted(() -> onShareDone())
                .doOnError(ex -> onShareError(ex))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(
                        getClass().getSimpleName() + "--getCommentShare--"
                ));
    }

    /**
     * 显示分享弹窗
     */
    public final void showShareDialog(CommentDetailShareBean commentDetailShareBean) {
        if (commentDetailShareBean == null) {
            return;
        }
        // The dialog needs a live FragmentActivity; with any other context, or a finishing or
        // destroyed activity, nothing is shown.
        Context context = getContext();
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // When a dialog is already showing, it is dismissed, given the new text and content, and
        // shown again; otherwise a new one is created. Either way, shareDialog ends up holding the
        // dialog that is displayed.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
            shareDialog
                    .setShareText(commentDetailShareBean.getShareUrl())
                    .setContent(new FineCommentShareView(activity, commentDetailShareBean, commentDetailShareBean.getShareUrl()));
        } else {
            shareDialog = new CommonBottomShareDialog(activity, new FineCommentShareView(activity, commentDetailShareBean, commentDetailShareBean.getShareUrl()));
            shareDialog.setShareText(commentDetailShareBean.getShareUrl());
        }
        shareDialog.show();
    }

    public static void onShareDone() {

    }

    public static void onShareError(Throwable ex) {

    }

    /**
     * 回复
     */
    public Action3<String, String, String> replyAction = (parentId, replyId, replyName) -> {
        // Attached to both the child items and the header, so a reply can target any of them.
        prepareReply(parentId, replyId, replyName);
    };

    /**准备回复*/
    private void prepareReply(String parentId, String replyId, String replyName) {
        // The new send callback captures parentId and replyId and stays in place until resetInput
        // replaces it, for example when the keyboard hides.
        inputText.set("");
        inputHint.set("回复：" + replyName);
        inputBar.focusAndShowKeyboard();
        inputBar
                .setInputObservable(inputText)
                .setHintObservable(inputHint)
                .setSendCallback(content -> submitReply(parentId, replyId, content));
    }

    /**
     * 删除
     */
    public Action1<String> deleteAction = commentId -> {
        deleteComment(commentId);
    };

    /**
     * Child items get removeAction and the header gets deleteAction: the header path clears the
     * whole list and closes the screen, while the child path removes one row.
     */
    public Action1<String> removeAction = commentId -> {
        removeComment(commentId);
    };

    /**
     * 举报
     */
    public Action1<String> reportAction = commentId -> {
        reportComment(commentId);
    };

    /**删除评论*/
    public final void deleteComment(String commentId) {
        // Sends the request, waits 200 ms, drops a null result and shows loading on subscribe. On
        // the main thread it empties the adapter, and on completion it closes the screen.
        CommentRequests.postComment(new CommentParams().setCommentId(commentId))
                .delay(200L, TimeUnit.MILLISECONDS)
                .compose(RxFilter.filterNotNull())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showDeleteLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .map(Result -> clearAdapterOnDelete(Result))
                .doOnCompleted(() -> closeAfterDelete(commentId))
                .doOnError(ex -> onDeleteError(ex))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--deleteComment--"));
    }

    public final void removeComment(String commentId) {
        // Same request and timing as deleteComment, but on success it removes only the matching
        // row, or reloads the screen when few rows are left.
        CommentRequests.postComment(new CommentParams().setCommentId(commentId))
                .delay(200L, TimeUnit.MILLISECONDS)
                .compose(RxFilter.filterNotNull())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showLoadingDialog())
                .observeOn(AndroidSchedulers.mainThread())
                .map(Result -> removeItemFromList(commentId, Result))
                .doOnCompleted(() -> refreshAfterDelete())
                .doOnError(ex -> onRemoveError(ex))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--deleteComment--"));
    }

    private void showLoadingDialog() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), R.string.loading);
        }
    }

    private CommentItemViewModel removeItemFromList(String commentId, Object Result) {
        // With more than 3 adapter entries, the matching row is removed in place; otherwise the
        // whole screen reloads. For example, a header, one reply and the spacer make 3 entries and
        // trigger onRefresh.
        if(getAdapter().size() > 3){
            for(int i = 0; i < getAdapter().size(); i++){
                BaseViewModel item = getAdapter().get(i);
                if(item instanceof CommentItemViewModel && Strings.isEquals(((CommentItemViewModel)item).getEntityId(), commentId)){
                    // The item is removed from the backing data and the adapter is notified at the
                    // same index; break stops after the first match, so a duplicated id removes
                    // only one row.
                    getAdapter().getData().remove(i);
                    getAdapter().notifyItemRemoved(i);
                    break;
                }
            }
        }else{
            onRefresh();
        }

        // The mapped value is discarded by the empty onNext in subscribe.
        return null;
    }

    /**
     * After a child row is removed: the input resets, the root's count drops by one (never below
     * 0), the keyboard hides and the loading dialog is dismissed.
     */
    private void refreshAfterDelete() {
        resetInput();
        decrementChildrenCount();
        if(inputBar != null){
            inputBar.setClearVisibility(View.VISIBLE);
        }
        Systems.hideKeyboard(getRootView());
        getRootView().clearFocus();

        onLoadCompleted();
    }

    private void onRemoveError(Throwable ex) {
        onLoadCompleted();
    }

    /**删除完成关闭当前页*/
    private void closeAfterDelete(String commentId) {
        // Resets the input and raises the root's children count before the delete event is sent
        // and the screen closes.
        resetInput();
        incrementChildrenCount();
        if(inputBar != null){
            inputBar.setClearVisibility(View.VISIBLE);
        }
        Systems.hideKeyboard(getRootView());
        getRootView().clearFocus();

        // The event is sent before finish() so other screens receive the deleted id. onLoadCompleted
        // still hides the loading dialog afterwards.
        RxBus.getDefault().send(commentId, EventConstants.EVENT_COMMENT_DELETE);
        getView().getActivity().finish();

        onLoadCompleted();
    }

    public final void incrementChildrenCount() {
        if(this.comment == null){
            return;
        }
        int count = 0;
        // A null or "0" count starts from 0; any other text goes to Integer.parseInt, which throws
        // on non-numeric text. For example, "5" becomes "6".
        if(this.comment.getChildrenCount() != null && !"0".equals(this.comment.getChildrenCount())){
            count = Integer.parseInt(this.comment.getChildrenCount());
        }
        this.comment.setChildrenCount(String.valueOf(++count));
    }

    private void decrementChildrenCount() {
        if(this.comment == null){
            return;
        }
        int count = 0;
        // Same parsing as incrementChildrenCount; Math.max keeps the result at 0 or above, so "1"
        // and "0" both become "0".
        if(this.comment.getChildrenCount() != null && !"0".equals(this.comment.getChildrenCount())){
            count = Integer.parseInt(this.comment.getChildrenCount());
        }
        this.comment.setChildrenCount(String.valueOf(Math.max(0, count - 1)));
    }

    private CommentItemViewModel2 clearAdapterOnDelete(Object Result) {
        // Clears every adapter entry, the header included.
        getAdapter().clearDatas();
        return null;
    }

    private void showDeleteLoading() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), R.string.loading);
        }
    }

    private void onDeleteError(Throwable ex) {
        onLoadCompleted();
    }

    private void attachChildren(List<BaseViewModel> items) {
        // Passes the page stored by extractPageData, so it relies on that stage having run earlier
        // in the same stream.
        addPageData(page, items);
    }


    public static void onPostSubscribe() {
    }

    private void onReportError(Throwable ex) {
        onLoadCompleted();
    }

    /**
     * 提交评论
     */
    public final void postComment(String parentId, String commentId) {
        // The request takes the content id and article id from the root comment, not from the
        // fields of the same names.
        String comment = inputText.get();
        CommentParams params = new CommentParams()
                .setContentId(this.comment.getContentId())
                .setComment(comment)
                .setParentId(parentId)
                .setCommentId(commentId)
                .setIsDetail("1")
                .setClassCatalogId(this.comment.getArticleId());
        // sourceType "1" sends the feed id with model type "8"; otherwise only listType 5 sends
        // the feed id, with model type "5"; any other listType sends neither.
        if(TextUtils.equals("1", sourceType)){
            params.setFeedId(feedId).setModelType("8");
        }else{
            if(listType == 5){
                params.setFeedId(feedId).setModelType(String.valueOf(listType));
            }
        }
        // Cleared before each post and refilled from the response in isVisibleComment.
        showStatus = "";
        // The response is dropped when it is null or its isShow is "2"; a visible one becomes an
        // item inserted under the header. onPostSuccess still runs on completion when the response
        // was filtered out.
        CommentRequests.updateComment(params)
                .delay(200L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> onPostSubscribe())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(entity -> isVisibleComment(entity))
                .map(entity -> toCommentItem(entity))
                .map(item -> wrapInList(item))
                .doOnNext(list -> insertNewComments(list))
                .doOnCompleted(() -> onPostSuccess())
                .doOnError(ex -> onPostError(ex))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--postComment--"));
    }

    private Boolean isVisibleComment(CommentEntity comment) {
        if(comment != null){
            // The status is recorded even for a comment that is then filtered out.
            showStatus = comment.getIsShow();
        }
        return comment != null && !TextUtils.equals("2", comment.getIsShow());
    }

    private CommentItemViewModel toCommentItem(CommentEntity comment) {
        return CommentItemViewModel.create(comment, sourceType)
                .setCallbacks(this.replyAction, this.removeAction, this.reportAction, this.shareAction);
    }

    private List<BaseViewModel> wrapInList(CommentItemViewModel item) {
        List<BaseViewModel> list = new ArrayList<>();
        list.add(item);
        // With at most one entry in the adapter (only the header, or nothing), the new item gets
        // the same hidden flag that hideLastDivider sets on a last item.
        if(getAdapter().size() <= 1){
            item.setVisible(false);
        }
        return list;
    }

    private void insertNewComments(List<BaseViewModel> list) {
        // Inserting at index 1 keeps the new comment below the header at index 0; the range notify
        // and the scroll use the same index.
        incrementChildrenCount();
        getAdapter().addAll(1, list);
        getAdapter().notifyItemRangeInserted(1, list.size());
        getRecyclerView().scrollToPosition(1);
    }

    private void onPostSuccess() {
        inputText.set("");
        if(inputBar != null){
            inputBar.setClearVisibility(View.VISIBLE);
        }
        Systems.hideKeyboard(getRootView());
        if(NotificationHelper.shouldShowNotificationTip(getContext())){
            NotificationHelper.showNotificationTip(getContext(), "打开通知后可及时接收评论被精选、点赞、回复等消息");
        }
        String hint = "发布成功";
        // The hint changes when the global review switch is on, or when this contentId is listed
        // in review_content_ids, e.g. ids ["12"] with contentId "12".
        if(reviewEnabled || containsReviewId(reviewContentIds, contentId)){
            hint = "发布成功，被精选后可见";
        }
        ToastHelper.showMessage(getContext(), hint);
    }

    private void onPostError(Throwable ex) {
        // For VerifyException code 2002 and HTTP 402 it returns early, leaving the typed text and
        // the keyboard as they are; every other error clears the input and hides the keyboard.
        if(ex instanceof VerifyException && 2002 == ((VerifyException) ex).getCode()){
            return;
        }
        if(ex instanceof HttpException && ((HttpException) ex).code() == 402){
            return;
        }
        inputText.set("");
        if(inputBar != null){
            inputBar.setClearVisibility(View.VISIBLE);
        }
        Systems.hideKeyboard(getRootView());
    }

    private void submitReply(String parentId, String replyId, String content) {
        postComment(parentId, replyId);
    }

    private void showReportLoading() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), R.string.loading);
        }
    }

    public final void reportComment(String commentAcBookId) {
        // Same shape as the delete calls: request, 200 ms delay, null filter and loading on
        // subscribe. Success shows a toast and hides the loading dialog.
        CommentRequests.submitCommentReply(new CommentParams().setCommentId(commentAcBookId))
                .delay(200L, TimeUnit.MILLISECONDS)
                .compose(RxFilter.filterNotNull())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showReportLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> onReportSuccess())
                .doOnError(ex -> onReportError(ex))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--reportComment--"));
    }

    private void onReportSuccess() {
        ToastHelper.showMessage(getContext(), R.string.hint_commit_report);
        onLoadCompleted();
    }

    @Override
    public void initContainer(ViewGroup container) {
        super.initContainer(container);
    }

    @Override
    public void onLoadCompleted() {
        // Every delete, remove, report and post handler ends here, and this is where the loading
        // dialog is hidden when the context supports it.
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
        super.onLoadCompleted();
    }

    private void addDetailHeader() {
        // The contains check keeps a reload from adding a second header. onLoadCompleted runs either
        // way.
        if (!getAdapter().contains(headerItem)) {
            // contentId was copied from this comment in loadDetail, so this normally writes the
            // same value back.
            if (!TextUtils.isEmpty(contentId)) {
                comment.setContentId(contentId);
            }
            // The header's action is hidden; its text callback opens the reader, and its delete
            // goes through deleteAction, which closes the screen.
            headerItem = CommentItemViewModel2.fromEntity(comment, sourceType)
                    .setCommentId(rootCommentId)
                    .setShowAction(false)
                    .setBackgroundRes(R.color.color_bg_FFFFFF)
                    .setCallbacks(
                            text -> {
                                openReader(text);
                            },
                            replyAction,
                            deleteAction,
                            reportAction,
                            shareAction
                    );
            // 将头部item添加至adapter的首位
            getAdapter().add(0, headerItem);
            // Placing the header at position 0 is what makes insertNewComments use index 1.
            getAdapter().notifyItemInserted(0);
        }
        onLoadCompleted();
    }

    private void openReader(String text) {
        // The reader opens unless the model type is "3" or "4"; a null model type also opens it.
        if (!"3".equals(comment.getModelType()) && !"4".equals(comment.getModelType())) {
            ReaderActivity.startReaderPlayNow(getView().getActivity(), "", articleId, null, true);
        }
    }

    public final void resetInput() {
        inputText.set("");
        inputHint.set("回复评论");
        // Puts back the default send callback, which posts against the root comment, replacing any
        // reply callback from prepareReply.
        inputBar.setSendCallback(text -> onDefaultSubmit(text));
    }

    private void onDefaultSubmit(String text) {
        String commentId = rootCommentId;
        postComment(rootCommentId, commentId);
    }

    public static void resetInputFromListener(CommentDetailViewModel viewModel) {
        // A static bridge called from the keyboard listener created in onViewAttached.
        viewModel.resetInput();
    }

    public CommentDetailViewModel setSourceType(String sourceType) {
        // sourceType is read when initFooter builds the bar and each time an item is created, so
        // it must be set before the view is initialised to reach the hint.
        this.sourceType = sourceType;
        return this;
    }

    public CommentDetailViewModel setFeedId(String feedId) {
        this.feedId = feedId;
        return this;
    }

    @Override
    public void onRefresh() {
        // A refresh repeats the full detail load, which closes the screen on error, and restores
        // the default input mode.
        super.onRefresh();
        loadDetail();
        resetInput();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadChildComments();
    }

    public final boolean containsReviewId(List<String> reviewContentIds, String contentId) {
        // A linear scan by equality; an empty list gives false, and a null contentId matches only
        // a null entry.
        for(String item : reviewContentIds){
            if(TextUtils.equals(item, contentId)){
                return true;
            }
        }
        return false;
    }

    public final boolean shouldShowReview(List<String> reviewContentIds, String contentId) {
        // The global switch wins; then listType 4 or 5 returns false; otherwise it checks the id
        // list. For example, review off, listType 5, ids ["12"] and contentId "12" give false.
        if(reviewEnabled){
            return true;
        }
        if(this.listType == 4 || this.listType == 5){
            return false;
        }
        boolean contains = false;
        for(String item : reviewContentIds){
            if(TextUtils.equals(item, contentId)){
                contains = true;break;
            }
        }
        return contains;
    }
}
