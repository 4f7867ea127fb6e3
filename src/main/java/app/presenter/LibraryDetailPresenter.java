/*
 * Turns a JSON list of exhibition tabs into flat list rows for the view, loads exhibition details,
 * and sends comment like and unlike requests, reporting each outcome to the LibHomeContract.View2
 * view. Each request is an RxJava chain that does its work on the io scheduler and switches to the
 * main thread. It then calls a show method that hands the result to view only while
 * getAliveActivity returns non-null. Each kind of request keeps its Subscription in a field;
 * starting a new one unsubscribes the earlier one of that kind, and onDetach cancels all four.
 * Content building relies on groupWorks to split the book list into pages of twelve.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.elrelor.android.entity.CommentEntity;
import com.elrelor.android.entity.ItemLibListEntity;
import com.elrelor.android.entity.LibArticleEntity;
import com.elrelor.android.entity.LibDetailsEntity;
import com.elrelor.android.entity.LibHomeTabEntity;
import com.elrelor.android.entity.LibModuleEntity;
import com.elrelor.android.entity.LibWorksEntity;
import com.elrelor.android.entity.WorkGroupEntity;
import com.elrelor.android.newFramework.base.BasePresenter;

import app.api2.LibraryRepository;
import app.api2.MemberRepository;
import app.common.EmptyUtils;
import app.common.ResourceUtils;
import app.contract.LibHomeContract;

import io.galvafen.library.rx.RxActions;
import io.galvafen.utils.R;
import io.galvafen.utils.util.gson.Gsons;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class LibraryDetailPresenter extends BasePresenter<LibHomeContract.View2>
        implements LibHomeContract.Presenter {
    /**
     * Each of these four fields holds the latest request of one kind. The matching method
     * unsubscribes the previous one before storing a new one, and onDetach unsubscribes and nulls
     * all four.
     */
    public Subscription contentSubscription;//内容订阅对象
    public Subscription detailSubscription;//展览详情订阅对象
    public Subscription praiseSubscription;//赞订阅对象
    public Subscription cancelPraiseSubscription;//取消点赞订阅对象
    public int page;

    /**
     * Builds list rows from the given string, which is parsed as JSON rather than fetched. Because
     * subscribeOn sits before flatMap, buildItems runs on the io scheduler, and observeOn moves
     * showItems and showLoadError onto the main thread.
     */
    @Override
    public void loadContent(String url) {
        // Cancelling an unfinished earlier build keeps an older result from reaching the view
        // after a newer one.
        if (contentSubscription != null && !contentSubscription.isUnsubscribed()) {
            contentSubscription.unsubscribe();
        }
        // An exception thrown inside buildItems ends the chain with an error, so showLoadError
        // runs. The second subscribe argument consumes that error, so RxJava does not raise it as
        // unhandled.
        contentSubscription = Observable.just(url)
                .subscribeOn(Schedulers.io())
                .flatMap(this::buildItems)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showItems)
                .doOnCompleted(LibraryDetailPresenter::onContentCompleted)
                .doOnError(this::showLoadError)
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    public static void onContentCompleted() {
    }

    /**
     * 装配展览页内容
     *
     * @param json 解析json所需字段
     */
    private Observable<List<ItemLibListEntity>> buildItems(String json) {
        // Each tab becomes zero or more rows, in tab order. For example, an introduction tab
        // followed by a comment tab with three modules yields eight rows: holder,
        // image-description, title, then comment, divider, comment, divider, comment.
        List<LibHomeTabEntity> tabEntities = Gsons.fromJson(json, new TypeToken<List<LibHomeTabEntity>>() {
        }.getType());
        List<ItemLibListEntity> items = new ArrayList<>();
        int tabSize = tabEntities.size();
        for (int i = 0; i < tabSize; i++) {
            LibHomeTabEntity entity = tabEntities.get(i);//当前项
            if (entity == null)
                continue;
            List<LibModuleEntity> moduleEntities = entity.getModuleData();//模块信息列表
            // A tab with no module data adds no rows at all, not even its title.
            if (moduleEntities == null || moduleEntities.isEmpty())
                continue;
            String type = entity.getType();
            if (TextUtils.equals("introduction", type)) {//entity是简介
                // The index i counts every tab, including null or empty ones skipped above. So a
                // dp_15 top spacer is added only when the tab at position 0 is introduction,
                // rights or chapter; if that first tab is skipped, no spacer appears.
                if (i == 0) {//是第一个tab时，在item前面添加一个高度
                    ItemLibListEntity temp = new ItemLibListEntity();
                    temp.setType(ItemLibListEntity.Type.TypeHolder);
                    temp.setTopPx(ResourceUtils.getDimensionPixelOffset(R.dimen.dp_15));
                    items.add(temp);
                }
                // Only the first module of an introduction tab is shown, as an image row with its
                // scale; any other modules are ignored.
                LibModuleEntity moduleEntity = moduleEntities.get(0);
                ItemLibListEntity itemIntro = new ItemLibListEntity();
                itemIntro.setType(ItemLibListEntity.Type.TypeImgDesc);
                itemIntro.setImgDescUrl(moduleEntity.getImage());
                itemIntro.setImageScale(moduleEntity.getImageScale());
                items.add(itemIntro);
                continue;
            }
            // A rights tab adds a title row taken from the tab and an image row taken from its
            // first module.
            if (TextUtils.equals("rights", type)) {//entity是版权说明
                if (i == 0) {//是第一个tab时，在item前面添加一个高度
                    ItemLibListEntity temp = new ItemLibListEntity();
                    temp.setType(ItemLibListEntity.Type.TypeHolder);
                    temp.setTopPx(ResourceUtils.getDimensionPixelOffset(R.dimen.dp_15));
                    items.add(temp);
                }
                ItemLibListEntity title = new ItemLibListEntity();
                title.setType(ItemLibListEntity.Type.TypeTitle);
                title.setTitle(entity.getTitle());
                items.add(title);
                LibModuleEntity moduleEntity = moduleEntities.get(0);
                ItemLibListEntity itemRights = new ItemLibListEntity();
                itemRights.setType(ItemLibListEntity.Type.TypeRights);
                itemRights.setImgRightsUrl(moduleEntity.getImage());
                itemRights.setImageScale(moduleEntity.getImageScale());
                items.add(itemRights);
                continue;
            }
            if (TextUtils.equals("chapter", type)) {//entity是展览章节
                if (i == 0) {//是第一个tab时，在item前面添加一个高度
                    ItemLibListEntity temp = new ItemLibListEntity();
                    temp.setType(ItemLibListEntity.Type.TypeHolder);
                    temp.setTopPx(ResourceUtils.getDimensionPixelOffset(R.dimen.dp_15));
                    items.add(temp);
                }
                ItemLibListEntity title = new ItemLibListEntity();
                title.setType(ItemLibListEntity.Type.TypeTitle);
                title.setTitle(entity.getTitle());
                items.add(title);
                LibModuleEntity moduleEntity = moduleEntities.get(0);
                // A chapter adds its title, then one article row for each non-null article of the
                // first module, in their original order.
                List<LibArticleEntity> articleEntities = moduleEntity.getArticleData();
                int count = articleEntities.size();
                for (int j = 0; j < count; j++) {
                    LibArticleEntity libArticleEntity = articleEntities.get(j);
                    if (libArticleEntity == null)
                        continue;
                    ItemLibListEntity itemChapter = new ItemLibListEntity();
                    itemChapter.setType(ItemLibListEntity.Type.TypeArticle);
                    itemChapter.setArticleEntity(libArticleEntity);
                    items.add(itemChapter);
                }
                continue;
            }
            // Chronology adds a single row, with no title row and no spacer. It copies title,
            // image, scale and url from the first module.
            if (TextUtils.equals("chronology", type)) {//entity是展览年表
                LibModuleEntity moduleEntity = moduleEntities.get(0);
                ItemLibListEntity itemPdf = new ItemLibListEntity();
                itemPdf.setType(ItemLibListEntity.Type.TypePdf);
                itemPdf.setTitle(moduleEntity.getTitle());
                itemPdf.setImgDescUrl(moduleEntity.getImage());
                itemPdf.setImageScale(moduleEntity.getImageScale());
                itemPdf.setWorksUrl(moduleEntity.getUrl());
                items.add(itemPdf);
                continue;
            }
            // Unlike the other types, every non-null module of a comment tab becomes a row, with
            // the tab title above them.
            if (TextUtils.equals("comment", type)) {//entity是评论区
                ItemLibListEntity title = new ItemLibListEntity();
                title.setType(ItemLibListEntity.Type.TypeTitle);
                title.setTitle(entity.getTitle());
                items.add(title);
                int count = moduleEntities.size();
                for (int j = 0; j < count; j++) {
                    LibModuleEntity libModuleEntity = moduleEntities.get(j);
                    if (libModuleEntity == null)
                        continue;
                    ItemLibListEntity itemComment = new ItemLibListEntity();
                    itemComment.setType(ItemLibListEntity.Type.TypeComment);
                    itemComment.setId(libModuleEntity.getId());
                    itemComment.setLibraryArticleId(libModuleEntity.getLibraryArticleId());
                    itemComment.setMediaType(libModuleEntity.getMediaType());
                    itemComment.setLikeCount(libModuleEntity.getLikeCount());
                    itemComment.setSupportsCount(libModuleEntity.getSupportsCount());
                    itemComment.setOuterText(libModuleEntity.getOuterText());
                    itemComment.setInnerText(libModuleEntity.getInnerText());
                    itemComment.setTime(libModuleEntity.getTime());
                    itemComment.setCreatedTime(libModuleEntity.getCreatedTime());
                    itemComment.setIsSupported(libModuleEntity.getIsSupported());
                    itemComment.setMarkStr(libModuleEntity.getMarkStr());
                    itemComment.setUser(libModuleEntity.getUser());
                    items.add(itemComment);
                    // Dividers go between comments. With count 3, dividers follow j = 0 and j = 1,
                    // giving comment, divider, comment, divider, comment.
                    if (j < count - 1) {//最后一个评论不需要分割线
                        ItemLibListEntity divider = new ItemLibListEntity();
                        divider.setType(ItemLibListEntity.Type.TypeDividerLine);
                        items.add(divider);
                    }
                }
                continue;
            }
            // Books produce one row that holds all works, paged by groupWorks. Only id, image,
            // title and date are copied from each non-null module.
            if (TextUtils.equals("books", type)) {//entity是作品列表
                ItemLibListEntity itemWorks = new ItemLibListEntity();
                itemWorks.setTitle(entity.getTitle());
                itemWorks.setType(ItemLibListEntity.Type.TypeWorks);
                int count = moduleEntities.size();
                List<LibWorksEntity> worksList = new ArrayList<>();
                for (int j = 0; j < count; j++) {
                    LibModuleEntity libModuleEntity = moduleEntities.get(j);
                    if (libModuleEntity == null) {
                        continue;
                    }
                    LibWorksEntity worksEntity = new LibWorksEntity();
                    worksEntity.setId(libModuleEntity.getId());
                    worksEntity.setImage(libModuleEntity.getImage());
                    worksEntity.setTitle(libModuleEntity.getTitle());
                    worksEntity.setDate(libModuleEntity.getDate());
                    worksList.add(worksEntity);
                }
                List<WorkGroupEntity> groupList = groupWorks(worksList);
                itemWorks.setWorkGroupEntities(groupList);
                items.add(itemWorks);
                continue;
            }
            // Notice is the last branch, so it needs no continue. A tab whose type matches none of
            // these branches adds nothing.
            if (TextUtils.equals("notice", type)) {//entity是须知
                ItemLibListEntity title = new ItemLibListEntity();
                title.setType(ItemLibListEntity.Type.TypeTitle);
                title.setTitle(entity.getTitle());
                // This title row overrides its padding with the dp_13 resource; the other title
                // rows keep their default.
                title.setModifyPadding(true);
                title.setPaddingRes(R.dimen.dp_13);
                items.add(title);
                LibModuleEntity moduleEntity = moduleEntities.get(0);
                ItemLibListEntity itemKnown = new ItemLibListEntity();
                itemKnown.setType(ItemLibListEntity.Type.TypeKnown);
                itemKnown.setText(moduleEntity.getText());
                items.add(itemKnown);
            }
        }
        // Building is synchronous, so the finished list is wrapped in a one-item Observable to fit
        // flatMap.
        return Observable.just(items);
    }

    /**
     * Drops the result when getAliveActivity returns null, so the view is not called once its
     * screen is gone.
     */
    private void showItems(List<ItemLibListEntity> itemEntities) {
        if (getAliveActivity() == null) {
            return;
        }
        view.renderItems(itemEntities);
    }

    /**
     * Used for content loading. It returns early if getAliveActivity is null, and also if
     * getActivity2 is null or destroyed, before calling showError.
     */
    private void showLoadError(Throwable throwable) {
        if (getAliveActivity() == null) {
            return;
        }
        Activity activity = getActivity2();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        view.showError();
    }

    /**
     * Fetches the comment by commentId through MemberRepository.getCommentByKey. It reports the
     * comment to the view together with the list position, so the view can update that row.
     */
    @Override
    public void praise(String commentId, int position) {
        if (praiseSubscription != null && !praiseSubscription.isUnsubscribed()) {
            praiseSubscription.unsubscribe();
        }
        // The filter drops a comment that EmptyUtils judges empty; in that case neither success
        // nor error reaches the view. Errors go to showPraiseError.
        praiseSubscription =
                MemberRepository.getCommentByKey(commentId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(LibraryDetailPresenter::isValidPraiseComment)
                        .doOnNext(git -> showPraiseSuccess(commentId, position, git))
                        .doOnCompleted(LibraryDetailPresenter::onPraiseCompleted)
                        .doOnError(this::showPraiseError)
                        .subscribe(Actions.empty(), RxActions.printThrowable("--reqPrise--"));
    }

    /**
     * The support count read from the returned comment is passed on its own, alongside the comment
     * itself and the caller's key and position.
     */
    private void showPraiseSuccess(String key, int position, CommentEntity commentEntity) {
        if (getAliveActivity() == null) {
            return;
        }
        view.onPraiseSuccess(key, position, commentEntity.getSupportsCount(), commentEntity);
    }

    /**
     * Returns Boolean so it can serve as the filter predicate; true means EmptyUtils did not judge
     * the comment empty.
     */
    public static Boolean isValidPraiseComment(CommentEntity commentEntity) {
        return !EmptyUtils.isEmptyObject(commentEntity);
    }

    public static void onPraiseCompleted() {
    }

    /**
     * Uses the same two-step lifecycle check as showLoadError, then passes the throwable to the
     * view.
     */
    private void showPraiseError(Throwable throwable) {
        if (getAliveActivity() == null) {
            return;
        }
        Activity activity = getActivity2();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        view.onPraiseError(throwable);
    }

    /**
     * Mirrors praise but calls MemberRepository.getComment and keeps its own subscription. A like
     * and an unlike request can therefore run together, and only a newer unlike cancels an older
     * one.
     */
    @Override
    public void cancelPraise(String commentId, int position) {
        if (cancelPraiseSubscription != null && !cancelPraiseSubscription.isUnsubscribed()) {
            cancelPraiseSubscription.unsubscribe();
        }
        cancelPraiseSubscription =
                MemberRepository.getComment(commentId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(LibraryDetailPresenter::isValidCancelComment)
                        .doOnNext(git -> showCancelPraiseSuccess(commentId, position, git))
                        .doOnCompleted(LibraryDetailPresenter::onCancelPraiseCompleted)
                        .doOnError(this::showCancelPraiseError)
                        .subscribe(Actions.empty(), RxActions.printThrowable("--reqCancelPrise--"));
    }

    public static void onCancelPraiseCompleted() {
    }

    /**
     * Same test as isValidPraiseComment, used for the unlike chain.
     */
    public static Boolean isValidCancelComment(CommentEntity commentEntity) {
        return !EmptyUtils.isEmptyObject(commentEntity);
    }

    /**
     * Uses the same two-step lifecycle check as the other error handlers before passing the
     * throwable to the view.
     */
    private void showCancelPraiseError(Throwable throwable) {
        if (getAliveActivity() == null) {
            return;
        }
        Activity activity = getActivity2();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        view.onCancelPraiseError(throwable);
    }

    /**
     * Success is reported only while the activity is alive; position lets the view update the row
     * the request came from.
     */
    private void showCancelPraiseSuccess(String key, int position, CommentEntity commentEntity) {
        if (getAliveActivity() == null) {
            return;
        }
        view.onCancelPraiseSuccess(key, position, commentEntity.getSupportsCount(), commentEntity);
    }

    /**
     * Fetches details through LibraryRepository on the io scheduler and delivers them on the main
     * thread. On failure it shows the same error view as content loading.
     */
    @Override
    public void loadDetails(String requestUrl) {
        if (detailSubscription != null && !detailSubscription.isUnsubscribed()) {
            detailSubscription.unsubscribe();
        }
        detailSubscription =
                LibraryRepository.fetchLibraryDetails(requestUrl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(this::showDetails)
                        .doOnCompleted(LibraryDetailPresenter::onDetailsCompleted)
                        .doOnError(this::showDetailsError)
                        .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * 加载展览详情内容成功
     */
    private void showDetails(LibDetailsEntity libDetailsEntity) {
        // Details reach the view only while getAliveActivity returns non-null.
        if (getAliveActivity() == null) {
            return;
        }
        view.onDetailsLoaded(libDetailsEntity);
    }

    public static void onDetailsCompleted() {
    }

    /**
     * 加载展览详情内容失败
     */
    private void showDetailsError(Throwable throwable) {
        // Uses the same lifecycle checks as showLoadError, ending in the same showError call on
        // the view.
        if (getAliveActivity() == null) {
            return;
        }
        Activity activity = getActivity2();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        view.showError();
    }

    /**
     * Cancels all four requests before super.onDetach, so no pending result is delivered after
     * detach.
     */
    @Override
    public void onDetach() {
        if (contentSubscription != null && !contentSubscription.isUnsubscribed()) {
            contentSubscription.unsubscribe();
        }
        if (detailSubscription != null && !detailSubscription.isUnsubscribed()) {
            detailSubscription.unsubscribe();
        }
        if (praiseSubscription != null && !praiseSubscription.isUnsubscribed()) {
            praiseSubscription.unsubscribe();
        }
        if (cancelPraiseSubscription != null && !cancelPraiseSubscription.isUnsubscribed()) {
            cancelPraiseSubscription.unsubscribe();
        }
        // Nulling the fields lets a later load start with no previous subscription to check.
        contentSubscription = null;
        detailSubscription = null;
        praiseSubscription = null;
        cancelPraiseSubscription = null;
        super.onDetach();
    }

    /**
     * 对作品进行分组，每组12个
     */
    public final List<WorkGroupEntity> groupWorks(List<LibWorksEntity> worksList) {
        // Always returns a list, never null; null or empty input gives an empty list.
        List<WorkGroupEntity> groupList = new ArrayList<>();
        if (worksList == null || worksList.isEmpty()) {
            return groupList;
        }
        int worksCount = worksList.size();
        // The page count is rounded up: 25 works gives ceil(25 / 12.0) = 3 pages.
        int count = (int) Math.ceil(worksCount * 1.0 / 12);
        int startIndex;
        int endIndex;
        for (int i = 0; i < count; i++) {
            startIndex = i * 12;
            // The last page is clipped to the list size. For 25 works the ranges are 0–12, 12–24
            // and 24–25, giving sizes 12, 12 and 1.
            endIndex = Math.min(startIndex + 12, worksCount);
            // subList returns a view backed by worksList, so each group gets its own ArrayList
            // copy.
            List<LibWorksEntity> worksEntities = new ArrayList<>(worksList.subList(startIndex, endIndex));//截取指定区间的数据
            WorkGroupEntity workGroupEntity = new WorkGroupEntity();
            // groupIndex is the zero-based page number and matches the order of groupList.
            workGroupEntity.setGroupIndex(i);
            workGroupEntity.setWorksEntities(worksEntities);
            groupList.add(workGroupEntity);
        }
        return groupList;
    }
}
