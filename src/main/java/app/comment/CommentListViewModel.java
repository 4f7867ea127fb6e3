/*
 * Drives a paged comment screen. The header holds a status bar, a toolbar and a hot/new sort
 * selector; the footer holds a comment input, and there are empty and network-error views.
 * Comments are fetched through CommentRequests on the io scheduler, each CommentEntity becomes a
 * CommentViewModel wired to this class's detail, reply, delete, report and share callbacks, and
 * results are appended on the main thread. Posting, replying, deleting and reporting follow the
 * same io-then-main pattern, each stream bound to this view model's lifecycle. State shared across
 * calls is page, sortOrder, the commentText and hint observables held jointly with commentInput,
 * and the review-id list read from prefs in the constructor. initFooter creates commentInput,
 * which replyToComment, sendComment and resetInputHint use directly; onViewAttached starts the
 * first load and subscribes to login and delete bus events.
 */
package app.comment;

import app.api2.CommentRequests;
import app.book.viewmodel.CommentViewModel;
import app.common.KeyboardHelper;
import app.event.ActionParams;
import app.rx.AvailableFilters;
import app.rx.LifecycleActions;
import app.share3.FineCommentShareView;
import app.util.AppPrefs;
import app.util.EventTracker;
import app.util.NotificationHelper;
import app.viewmodel2.CommentEditViewModel;
import app.viewmodel2.EmptyViewModel;
import app.viewmodel2.EmptyViewModel2;
import app.viewmodel2.SpaceLineViewModel;
import app.viewmodel2.StatusBarViewModel2;
import app.viewmodel4.CommentSortViewModel;
import app.widget.ActionItemViewModel;
import app.widget.BaseListViewModel;
import app.widget.SectionViewModel;
import ui.binding2.RecyclerRefreshBinding;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.CommentDetailShareBean;
import com.elrelor.android.entity.CommentEntity;
import com.elrelor.android.entity.params.CommentParams;
import com.elrelor.android.exception.VerifyException;
import com.elrelor.android.newFramework.ui.dialog.CommonBottomShareDialog;
import com.elrelor.android.view.activity.reader.CommentDetailActivity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action3;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class CommentListViewModel extends BaseListViewModel<ActivityInterface<RecyclerRefreshBinding>> {
    /**
     * Last PageDTO received; takePageData stores it before hideLastDivider and appendComments read
     * isLastPage, and onLoadedComments passes it on to addPageData.
     */
    public PageDTO page;
    /**
     * Starts false and is reset to false by initEmpty; appendComments sets it true once a
     * non-empty page arrives, and the header's sort selector takes it through setVisible.
     */
    public RxProperty<Boolean> isLoading = new RxProperty<>(false);

    /**
     * Text of the input box, shared with commentInput; sendComment reads it as the comment body,
     * and replyToComment and resetInputHint clear it.
     */
    public ObservableField<String> commentText = new ObservableField<>();

    /**
     * 影响评论发布列表
     */
    public int catalogType = 2;
    /**
     * Stamped onto every entity shown, matched against reviewContentIds for hints and toasts, and
     * sent as the title of the count event.
     */
    public String contentId;
    public String itemId;
    public String feedId;
    public CommentEditViewModel commentInput;
    /**
     * Either "hot" or "new"; the sort listener switches it and reloads from a reset page, and
     * every list request passes it as the sort.
     */
    public String sortOrder = "hot";

    /**
     * True only when the "switch_comment_review" pref equals "1"; onPostSuccess then always shows
     * the selected-only toast, and isReviewAllowed returns true.
     */
    public boolean reviewSwitch;
    /**
     * Filled once by the constructor from a JSON string array in prefs; isInReviewList scans it
     * for contentId.
     */
    public final List<String> reviewContentIds = new ArrayList<>();
    public String lastQuery;
    /**
     * Picks the backend path: "0" uses the feed or page loaders in requestComments, any other
     * value including null uses the search request; in sendComment only "1" selects
     * library-article parameters.
     */
    public String sourceType;

    public ObservableField<String> hint = new ObservableField<>("发表你的看法");

    public CommentListViewModel(int catalogType, String itemId, String contentId) {
        this.catalogType = catalogType;
        this.contentId = contentId;
        this.itemId = itemId;
        // feedId equals itemId until setFeedId replaces it.
        this.feedId = itemId;

        // Read before parsing; if JSON.parseArray throws, the stack trace is printed and the list
        // stays empty, so every content is treated as outside the review list.
        String jsonListStr = AppPrefs.getInstance().getString("review_content_ids");

        this.reviewContentIds.clear();

        // TextUtils.equals tolerates null, so a missing pref leaves the switch off.
        this.reviewSwitch = TextUtils.equals("1", AppPrefs.getInstance().getString("switch_comment_review"));

        try {
            List<String> list = JSON.parseArray(jsonListStr, String.class);
            // A null or empty parse result adds nothing.
            if (list != null && list.size() > 0) {
                reviewContentIds.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.color_bg_FFFFFF;
    }

    /**
     * 设置 source type
     *
     * @param sourceType
     */
    public CommentListViewModel setSourceType(String sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public CommentListViewModel setFeedId(String feedId) {
        this.feedId = feedId;
        return this;
    }

    @Override
    public void initEmpty(ViewGroup viewGroup) {
        super.initEmpty(viewGroup);
        // Setting false here hides the sort selector while the empty view is shown.
        isLoading.set(false);
        ViewModelHelper.bind(viewGroup, this, new EmptyViewModel2(R.drawable.empty_no_comment_slllustration, R.string.empty_empty, R.string.empty_empty));
    }

    @Override
    public void initFooter(ViewGroup viewGroup) {
        super.initFooter(viewGroup);
        String hintStr;

        // Content ids in the review list get the fine-comment hint, others the unlimited hint;
        // resetInputHint makes the same choice after each post or delete.
        if (isInReviewList(reviewContentIds, contentId)) {
            hintStr = AppContext.getInstance().getResources().getString(R.string.text_fine_comment_hint);
        } else {
            hintStr = AppContext.getInstance().getResources().getString(R.string.text_no_limit_comment_hint);
        }

        hint.set(hintStr);

        // sendFromInput is the first send callback; replyToComment later swaps in sendReply and
        // resetInputHint swaps in sendFromHint, and both non-reply paths post with empty parent
        // and reply ids.
        commentInput = new CommentEditViewModel()
                .setInputObservable(commentText)
                .setHintObservable(hint)
                .setSendCallback((String comment) -> this.sendFromInput(comment))
                .setArticleId(itemId);
        commentInput.setSourceType(catalogType);
        // The input's own show/hide events toggle the whole footer container.
        commentInput.setListener(new CommentEditViewModel.CommentListener() {

            @Override
            public void onHide() {
                getFooterContainer().setVisibility(View.GONE);
            }

            @Override
            public void onShow() {
                getFooterContainer().setVisibility(View.VISIBLE);
            }
        });
        commentInput.setHint(sourceType);
        ViewModelHelper.bind(viewGroup, this, commentInput);
    }


    @Override
    public void initHeader(ViewGroup viewGroup) {
        super.initHeader(viewGroup);
        // Pull-to-refresh and load-more are off; the list loads from onViewAttached, sort changes,
        // login events and the network-error retry.
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
        ViewModelHelper.bind(viewGroup, this, new StatusBarViewModel2());
        ViewModelHelper.bind(viewGroup, this, buildToolbar());
        ViewModelHelper.bind(viewGroup, this, new CommentSortViewModel()
                .setVisible(isLoading)
                .setSortListener(new CommentSortViewModel.OnSortActionListener() {
                    @Override
                    public void onDefault() {
                        EventTracker.getInstance().trackSimpleEvent("VenComNew");
                        // Tapping the sort that is already active is tracked but ignored, so no
                        // duplicate reload; switching resets paging and loads the first page in
                        // the new order.
                        if (sortOrder.equals("new")) {
                            return;
                        }
                        sortOrder = "new";
                        resetPage();
                        loadComments();
                    }

                    @Override
                    public void onHot() {
                        EventTracker.getInstance().trackSimpleEvent("VenComPop");
                        if (sortOrder.equals("hot")) {
                            return;
                        }
                        sortOrder = "hot";
                        resetPage();
                        loadComments();
                    }
                }));
    }

    /**
     * build toolbar viewModel.
     *
     * @return SectionViewModel
     */
    public final SectionViewModel buildToolbar() {
        // Back button from the host activity, a title sized from the font_15 dimension,
        // transparent background and an expanded section.
        return new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity())
                        .setIconRes(R.drawable.ic_left_arrow_black)
                        .setUseParent(true))
                .addBodyItem(new ActionItemViewModel.TruncatedTextViewModel("评论")
                        .setSize(new RxProperty<>((int) getResources().getDimension(io.galvafen.utils.R.dimen.font_15)).asObservable())
                        .setColorRes(R.color.color_txt_333333)
                        .setUseParent(true))
                .setIconRes(R.color.transparent)
                .setCollapsed(false)
                .build();
    }

    @Override
    public void initNetError(ViewGroup viewGroup) {
        super.initNetError(viewGroup);
        // Retry goes through onRefresh, which calls loadComments again for the current page.
        ViewModelHelper.bind(viewGroup, this, new EmptyViewModel(R.string.net_work_error_reload))
                .setRetryAction(this::onRefresh);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadComments();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadComments();
    }

    /**
     * 获取评论列表
     */
    public final void loadComments() {
        // Request runs on io and results arrive on main; null and empty pages are dropped, each
        // entity of the page is emitted, nulls skipped and mapped to view models, then gathered
        // into one list. An empty list stops the chain; otherwise the last divider is hidden on
        // the final page, the list is copied into a BaseViewModel list with a trailing spacer on
        // the final page, and handed to addPageData. Example: last page with 3 comments gives 3
        // rows, the third without divider, plus one spacer, 4 items in all.
        requestComments()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(AvailableFilters.notEmptyPage(this))
                .compose(RxCollections.emitItems(this::takePageData))
                .compose(RxFilter.filterNotNull())
                .map((entity) -> toCommentViewModel(entity))
                .toList()
                .compose(RxCollections.filterNotEmpty())
                .doOnNext(CommentListViewModel.this::hideLastDivider)
                .collect(ArrayList<BaseViewModel>::new, CommentListViewModel.this::appendComments)
                .doOnNext(CommentListViewModel.this::onLoadedComments)
                .doOnCompleted(LifecycleActions.completeAction(CommentListViewModel.this))
                .doOnError(LifecycleActions.errorAction(CommentListViewModel.this))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--getComment--"));
    }

    public final Observable<PageDTO<CommentEntity>> requestComments() {
        // sourceType "0" with catalogType 3, 4, 5 or 7 filters by feedId and catalogType; "0" with
        // any other type, such as 2, pages by itemId. Any other sourceType searches with page,
        // library_article_id=itemId, sort and model_type "8".
        if (TextUtils.equals("0", sourceType)) {
            if (catalogType == 3
                    || catalogType == 5
                    || catalogType == 4
                    || catalogType == 7) {
                return CommentRequests.loadCommentsByFilter(getCurrentPage(), feedId, catalogType, sortOrder, getErrorAction());
            } else {
                return CommentRequests.loadCommentsByPage(getCurrentPage(), itemId, sortOrder, getErrorAction());
            }
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("page", getCurrentPage() + "");
            map.put("library_article_id", itemId);
            map.put("sort", sortOrder);
            map.put("model_type", "8");
            return CommentRequests.searchComments(map, getErrorAction());
        }
    }

    private CommentViewModel toCommentViewModel(CommentEntity entity) {
        // contentId is set on the entity before binding so each row carries the screen's content
        // id.
        entity.setContentId(contentId);
        return CommentViewModel.fromEntity(entity, sourceType)
                .setCallbacks(detailAction, replyAction, deleteAction, reportAction, shareAction);
    }

    private Collection<CommentEntity> takePageData(PageDTO<CommentEntity> pageDTO) {
        // Side effect the later stages rely on: page must hold this response before
        // hideLastDivider runs.
        this.page = pageDTO;
        return page.getData();
    }

    private void hideLastDivider(List<CommentViewModel> models) {
        // Only reached with a non-empty list because filterNotEmpty runs first, so size() - 1 is a
        // valid index.
        if ((page.isLastPage())) {
            models.get(models.size() - 1).setShown(false);
        }
    }

    private void appendComments(List<BaseViewModel> models, List<CommentViewModel> items) {
        // The first non-empty page makes the sort selector visible.
        isLoading.set(true);
        models.addAll(items);
        // The dp_60 spacer is only appended after the final page, giving the list bottom room.
        if (page.isLastPage() && models.size() > 0) {
            SpaceLineViewModel viewModel = new SpaceLineViewModel().setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_60));
            models.add(viewModel);
        }
    }

    private void onLoadedComments(List<BaseViewModel> viewModels) {
        addPageData(page, viewModels);
    }

    /**
     * 评论列表评论
     */
    public Action3<String, String, String> replyAction = this::replyToComment;

    /**
     * Handed to each CommentViewModel; a delete tap sends the delete request for that id.
     */
    public Action1<String> deleteAction = (String commentId) -> {
        deleteComment(commentId);
    };

    /**
     * Handed to each CommentViewModel; a report tap submits a report for that comment id.
     */
    public Action1<String> reportAction = this::reportComment;

    //分享精评
    public Action1<String> shareAction = this::shareComment;

    /**
     * 回复评论
     *
     * @param parentId        评论楼主id
     * @param replyToUserId   回复用户id
     * @param replyToUserName 回复用户昵称
     */
    private void replyToComment(String parentId, String replyToUserId, String replyToUserName) {
        // Enters reply mode: clears the text, shows the replied user's name as hint, focuses the
        // input and opens the keyboard. The send callback then captures parentId and
        // replyToUserId, and stays that way until resetInputHint runs after a successful post, a
        // delete or a delete event.
        commentText.set("");
        hint.set("回复：" + replyToUserName);
        commentInput.setSuppressed(true);
        commentInput.focusAndShowKeyboard();
        commentInput
                .setInputObservable(commentText)
                .setHintObservable(hint)
                .setSendCallback((String comment) -> this.sendReply(parentId, replyToUserId, comment));
    }


    /**
     * Used as the delete-event filter, so null or empty comment ids are dropped before any
     * removal.
     */
    public static Boolean isNonEmpty(String string) {
        return !TextUtils.isEmpty(string);
    }

    /**
     * 监听评论删除事件
     */
    public final void subscribeDeleteEvent() {
        // Listens for String comment ids on the delete event; each removal then runs the shared
        // cleanup, and errors only dismiss the loading view.
        RxBus.getDefault()
                .receiveEvent(String.class, EventConstants.EVENT_COMMENT_DELETE)
                .filter(CommentListViewModel::isNonEmpty)
                .map(CommentListViewModel.this::removeCommentByEvent)
                .doOnNext(CommentListViewModel.this::resetAfterRemove)
                .doOnError(CommentListViewModel.this::onDeleteEventError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--deleteCommentEvent--"));
    }

    private CommentViewModel removeCommentByEvent(String itemId) {
        // With more than 3 adapter items the first CommentViewModel whose id matches is removed;
        // with 3 or fewer the adapter is cleared outright. Example: an adapter of size 3 is
        // emptied even if the id matches nothing.
        if (getAdapter().size() > 3) {
            for (int i = 0; i < getAdapter().size(); i++) {
                BaseViewModel item = getAdapter().get(i);
                if (item instanceof CommentViewModel) {
                    CommentViewModel commentItem = (CommentViewModel) item;
                    if (Strings.isEquals(commentItem.getCommentId(), itemId)) {
                        // Data is removed before notifyItemRemoved with the same index so adapter
                        // and list stay in step; the loop stops after the first match.
                        getAdapter().getData().remove(i);
                        getAdapter().notifyItemRemoved(i);
                        break;
                    }
                }
            }

        } else {
            getAdapter().clearDatas();
        }
        return null;

    }

    /**
     * Cleanup after an event removal: default hint and send callback restored, count broadcast,
     * clear control shown, keyboard hidden, focus cleared and loading dismissed.
     */
    private void resetAfterRemove(CommentViewModel item) {
        resetInputHint();
        notifyCommentCount();
        if (commentInput != null)
            commentInput.setClearVisibility(View.VISIBLE);
        Systems.hideKeyboard(getRootView());
        getRootView().clearFocus();
        onLoadCompleted();
    }

    private void onDeleteEventError(Throwable throwable) {
        onLoadCompleted();
    }

    /**
     * 回复评论点击发送回调
     *
     * @param parentId        评论楼主id
     * @param replyToUserId   回复用户id
     * @param commentFromEdit 编辑框内输入的评论信息
     */
    private void sendReply(String parentId, String replyToUserId, String commentFromEdit) {
        // The body is not taken from the argument; sendComment reads commentText, and parentId and
        // replyToUserId pass straight through.
        sendComment(parentId, replyToUserId);
    }

    /**
     * 发表评论点击发送回调
     *
     * @param commentFromEdit 编辑框内输入的评论信息
     */
    private void sendFromInput(String commentFromEdit) {
        // A new top-level comment carries empty parent and reply ids.
        sendComment("", "");
    }

    private void sendFromHint(String comment) {
        sendComment("", "");
    }


    public final void sendComment(String parentId, String replyToUserId) {
        // replyToUserId is stored through setCommentId alongside the parent id.
        CommentParams params = new CommentParams()
                .setContentId(contentId)
                .setFeedId(feedId)
                .setComment(commentText.get())
                .setParentId(parentId)
                .setCommentId(replyToUserId);

        // sourceType "1" posts against itemId as library article with model type "8"; otherwise
        // itemId is the class catalog id and the model type is catalogType as text, e.g. 3 becomes
        // "3".
        if (TextUtils.equals("1", sourceType)) {
            params.setLibraryArticleId(itemId)
                    .setModelType("8");
        } else {
            params.setClassCatalogId(this.itemId)
                    .setModelType(String.valueOf(catalogType));
        }

        //评论包含音频的时候需要传入音频时间点
        String audioTime = this.commentInput.getCheckedText();
        // An audio time point is attached only when the input has a non-empty checked value.
        if (!TextUtils.isEmpty(audioTime)) {
            params.setAudioTime(audioTime);
        }
        commentInput.setArticleTitle("");
        // The response waits 200 ms, nulls are dropped, the result is merged into the list on
        // main, completion runs onPostSuccess and errors run onPostError.
        CommentRequests.updateComment(params)
                .delay(200, TimeUnit.MILLISECONDS)
                .compose(RxFilter.filterNotNull())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(CommentListViewModel.this::upsertComment)
                .doOnCompleted(CommentListViewModel.this::onPostSuccess)
                .doOnError(CommentListViewModel.this::onPostError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("-postComment:"));
    }

    private CommentViewModel upsertComment(CommentEntity item) {
        // A returned comment with isShow "2" leaves the list untouched, though the success toast
        // still shows.
        if (!TextUtils.equals("2", item.getIsShow())) {
            item.setContentId(contentId);
            // An empty adapter triggers a full loadComments instead of an insert.
            if (!getAdapter().isEmpty()) {
                boolean isFind = false;
                for (int i = 0; i < getAdapter().size(); i++) {
                    BaseViewModel viewModel = getAdapter().get(i);
                    if (viewModel instanceof CommentViewModel) {
                        CommentViewModel vm = (CommentViewModel) viewModel;
                        // A returned id that is already listed rebinds that row in place and
                        // refreshes only that position.
                        if (Strings.isEquals(vm.getCommentId(), item.getId())) {
                            CommentViewModel.bindComment(vm, item, sourceType);
                            getAdapter().notifyItemChanged(i);
                            isFind = true;
                            break;
                        }
                    }
                }
                if (!isFind) {
                    CommentViewModel vm = createCommentViewModel(item);
                    // A new comment goes in at index 1 and the list scrolls to position 0.
                    getAdapter().add(1, vm);
                    getAdapter().notifyItemRangeInserted(1, 1);
                    getRecyclerView().scrollToPosition(0);
                }
            } else {
                loadComments();
            }
        }
        return null;
    }

    /**
     * Unlike toCommentViewModel this does not set contentId; upsertComment sets it before calling
     * here.
     */
    public final CommentViewModel createCommentViewModel(CommentEntity entity) {
        return CommentViewModel.fromEntity(entity, sourceType).setCallbacks(detailAction, replyAction, deleteAction, reportAction, shareAction);
    }

    private void onPostSuccess() {
        resetInputHint();
        notifyCommentCount();
        if (commentInput != null)
            commentInput.setClearVisibility(View.VISIBLE);
        Systems.hideKeyboard(getRootView());
        getRootView().clearFocus();
        // The notification tip is shown only when NotificationHelper says so for this context.
        if (NotificationHelper.shouldShowNotificationTip(getContext())) {
            NotificationHelper.showNotificationTip(getContext(), "打开通知后可及时接收评论被精选、点赞、回复等消息");
        }
        String tag = "";
        // With the review switch on or contentId in the review list, the toast says the post is
        // visible once selected; otherwise a plain success toast.
        if (reviewSwitch || isInReviewList(reviewContentIds, contentId)) {
            tag = "发布成功，被精选后可见";
        } else {
            tag = "发布成功";
        }

        ToastHelper.showMessage(getContext(), tag);
    }

    private void onPostError(Throwable throwable) {
        // VerifyException code 2002 and HTTP 402 return at once, skipping all cleanup, so text,
        // keyboard and focus stay as they are.
        if (throwable instanceof VerifyException) {
            VerifyException exception = (VerifyException) throwable;
            if (2002 == exception.getCode()) {
                return;
            }
        } else if (throwable instanceof HttpException) {
            if (((HttpException) throwable).code() == 402) {
                return;
            }
        }
        // Other errors broadcast the count, show the clear control and hide the keyboard, but
        // leave hint and send callback unchanged, so reply mode persists.
        notifyCommentCount();
        if (commentInput != null)
            commentInput.setClearVisibility(View.VISIBLE);
        Systems.hideKeyboard(getRootView());
        getRootView().clearFocus();
    }

    /**
     * 删除评论
     */
    public final void deleteComment(String commentId) {
        // The delete request carries only the comment id; the loading view shown on subscribe is
        // dismissed by resetAfterDelete on completion or onDeleteError on failure.
        CommentRequests.postComment(new CommentParams().setCommentId(commentId))
                .delay(200, TimeUnit.MILLISECONDS)
                .compose(RxFilter.filterNotNull())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(CommentListViewModel.this::showDeleteLoading)
                .observeOn(AndroidSchedulers.mainThread())
                .map((o) -> removeCommentItem(commentId, o))
                .doOnCompleted(CommentListViewModel.this::resetAfterDelete)
                .doOnError(CommentListViewModel.this::onDeleteError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--deleteComment--"));
    }

    /**
     * 删除评论弹出loading
     */
    private void showDeleteLoading() {
        // Loading is only shown when the context implements MaterLoaingInterface; otherwise
        // nothing is displayed.
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), R.string.loading);
        }
    }


    private CommentViewModel removeCommentItem(String itemId, Object o) {
        // Always searches the whole adapter, unlike the event path; an unmatched id leaves the
        // list unchanged.
        for (int i = 0; i < getAdapter().size(); i++) {
            BaseViewModel item = getAdapter().get(i);
            if (item instanceof CommentViewModel) {
                CommentViewModel commentItem = (CommentViewModel) item;
                if (Strings.isEquals(commentItem.getCommentId(), itemId)) {
                    getAdapter().getData().remove(i);
                    getAdapter().notifyItemRemoved(i);
                    break;
                }
            }
        }
        return null;
    }

    private void resetAfterDelete() {
        resetInputHint();
        notifyCommentCount();
        if (commentInput != null)
            commentInput.setClearVisibility(View.VISIBLE);
        Systems.hideKeyboard(getRootView());
        getRootView().clearFocus();
        onLoadCompleted();
    }

    private void onDeleteError(Throwable throwable) {
        onLoadCompleted();
    }

    public final void notifyCommentCount() {
        // Broadcasts catalogType, contentId as title and itemId as content on the catalog-count
        // event after posts and deletes.
        ActionParams params = new ActionParams(catalogType);
        params.setTitle(contentId);
        params.setContent(itemId);
        RxBus.getDefault().send(params, EventConstants.EVENT_CLASS_CATALOG_COUNT);
    }

    /**
     * Leaves reply mode: restores the default hint, clears the text and routes sends to
     * sendFromHint with empty ids.
     */
    public final void resetInputHint() {
        String tag = "";
        if (isInReviewList(reviewContentIds, contentId)) {
            tag = AppContext.getInstance().getResources().getString(R.string.text_fine_comment_hint);
        } else {
            tag = AppContext.getInstance().getResources().getString(R.string.text_no_limit_comment_hint);
        }
        commentText.set("");
        hint.set(tag);
        commentInput
                .setSendCallback((String comment) -> this.sendFromHint(comment));
    }

    private void showReportLoading() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), R.string.loading);
        }
    }

    /**
     * Reports by comment id; success shows a toast, and both outcomes dismiss the loading view.
     */
    public final void reportComment(String itemId) {
        CommentRequests.submitCommentReply(new CommentParams().setCommentId(itemId))
                .delay(200, TimeUnit.MILLISECONDS)
                .compose(RxFilter.filterNotNull())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(CommentListViewModel.this::showReportLoading)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(CommentListViewModel.this::onReportSuccess)
                .doOnError(CommentListViewModel.this::onReportError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--reportComment--"));
    }

    private void onReportSuccess() {
        ToastHelper.showMessage(getContext(), R.string.hint_commit_report);
        onLoadCompleted();
    }

    private void onReportError(Throwable throwable) {
        onLoadCompleted();
    }


    /**
     * 查看跟帖回复详情回调
     * 跳转评论详情
     */
    public Action2<String, Integer> detailAction = new Action2<String, Integer>() {
        // modelType 5 opens the detail screen with feedId as well; every other type uses the plain
        // start with contentId, the comment id and this screen's itemId.
        @Override
        public void call(String itemId, Integer modelType) {
            if (modelType != 5)
                CommentDetailActivity.start(getContext(), contentId, itemId, CommentListViewModel.this.itemId, modelType, sourceType);
            else
                CommentDetailActivity.startWithFeed(getContext(), contentId, itemId, CommentListViewModel.this.itemId, modelType, feedId, sourceType);
        }
    };

    /**
     * On each login-success event the list restarts from its first page in the current sort order.
     */
    public final void subscribeLoginEvent() {
        RxBus.getDefault()
                .receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(event -> onLoginSuccess(event))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subLoginSuccessEvent--"));
    }

    private void onLoginSuccess(Object event) {
        resetPage();
        loadComments();
    }

    public CommonBottomShareDialog shareDialog;

    /**
     * 精选评论分享
     *
     * @param commentId 精选评论分享Id
     */
    public final void shareComment(String commentId) {
        // Empty ids return early; an id that fails to parse is printed and stays 0, so it returns
        // too, as do ids at or below zero. Example: "abc" and "-3" stop here, "42" requests share
        // detail 42.
        if (TextUtils.isEmpty(commentId))
            return;
        int commentIdInt = 0;
        try {
            commentIdInt = Integer.parseInt(commentId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (commentIdInt <= 0)
            return;
        CommentRequests
                .getCommentShareDetail(commentIdInt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showShareDialog)
                .doOnCompleted(CommentListViewModel::onShareSuccess)
                .doOnError(CommentListViewModel::onShareError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--getCommentShare--"));
    }

    /**
     * Completion and error of the share request need no action; the dialog is shown from onNext.
     */
    public static void onShareSuccess() {
    }

    public static void onShareError(Throwable throwable) {
    }

    /**
     * A null bean, a context that is not a FragmentActivity, or a finishing or destroyed activity
     * shows nothing. With no dialog or a hidden one a new dialog is built; a showing dialog is
     * dismissed, given the new text and view, and shown again, so only one share dialog exists.
     */
    public final void showShareDialog(CommentDetailShareBean shareBean) {
        if (shareBean == null)
            return;
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            if (activity.isFinishing()
                    || activity.isDestroyed())
                return;
            if (shareDialog == null || !shareDialog.isShowing()) {
                shareDialog = new CommonBottomShareDialog(
                        activity,
                        new FineCommentShareView(activity, shareBean, shareBean.getShareUrl()));
                shareDialog
                        .setShareText(shareBean.getShareUrl());
            } else {
                shareDialog.dismiss();
                shareDialog
                        .setShareText(shareBean.getShareUrl())
                        .setContent(new FineCommentShareView(activity, shareBean, shareBean.getShareUrl()));
            }
            shareDialog.show();
        }
    }


    @Override
    public void onViewAttached(View view) {
        // Order on attach: login subscription, first page load, delete subscription, keyboard
        // listener, then the footer tap handler.
        subscribeLoginEvent();
        loadComments();
        subscribeDeleteEvent();
        // The bottom bar hides while the keyboard is up and returns when it closes. Exceptions
        // from getFooterContainer are printed and ignored.
        KeyboardHelper.addKeyboardListener(getView().getActivity(), new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                try {
                    getFooterContainer().setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                try {
                    getFooterContainer().setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Tapping the footer opens the keyboard on the input's edit text.
        getFooterContainer().setOnClickListener(v -> showInputKeyboard(v));
    }

    private void showInputKeyboard(View v) {
        Activity activity = getView().getActivity();
        EditText editText = commentInput.getEditText();
        // Needs both a host activity and an edit text; failures while opening the keyboard are
        // printed and ignored.
        if (activity != null && editText != null) {
            try {
                KeyboardHelper.showKeyboard(getView().getActivity(), commentInput.getEditText());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final boolean isReviewAllowed(List<String> reviewList, String contentId) {
        // The review switch wins outright; catalog types 4 and 5 are never allowed; other types
        // need contentId in the list. Example: type 4 with a listed contentId returns false.
        if (reviewSwitch == true) {
            return true;
        }
        if (catalogType == 4 || catalogType == 5) {
            return false;
        } else {
            for (String id : reviewList) {
                if (TextUtils.equals(id, contentId)) {
                    return true;
                }
            }
            return false;
        }
    }

    public final boolean isInReviewList(List<String> reviewList, String contentId) {
        // Linear scan with TextUtils.equals, so a null contentId matches only a null entry.
        for (String id : reviewList) {
            if (TextUtils.equals(id, contentId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onLoadCompleted() {
        // Dismisses any loading view shown by delete or report before the base completion
        // handling.
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
        super.onLoadCompleted();
    }

}
