/*
 * Drives a recently-listened screen. It loads three kinds of paged records, deletes records and
 * fetches play detail through MemberRepository, then hands each result to the attached View2. Each
 * request runs on the io scheduler, reports on the main thread, and keeps its Subscription in a
 * field. onDetach cancels those requests and clears callbacks pending on the main-thread handler.
 * Result callbacks check for an alive activity before touching the view. Content and play-list
 * rows are tagged with a data type, article rows are interleaved with date title rows, and play
 * detail gets listenable-article counts before display.
 */
package app.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;

import app.api2.MemberRepository;
import app.contract.FentaLioContract;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.params.DelRecordParams;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.PlayDetailBean;
import com.elrelor.android.newFramework.model.bean.RecentlyBean;
import com.elrelor.android.newFramework.model.bean.FentaLioBean;

import io.galvafen.library.rx.RxActions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 最近收听的 Presenter
 */
public class RecentListenPresenterImpl extends BasePresenter<FentaLioContract.View2> implements FentaLioContract.Presenter {

    /**
     * These handles are kept so onDetach can cancel the requests, including the play-detail
     * request in deleteRecord.
     */
    public Subscription deleteSubscription;
    public Subscription playDetailSubscription;
    public Subscription articleSubscription;
    public Subscription playListSubscription;
    public Subscription contentSubscription;

    /**
     * Bound to the main looper, so a posted onTypeError runs on the UI thread; onDetach empties
     * and nulls it, after which type errors are no longer posted.
     */
    public Handler handler = new Handler(Looper.getMainLooper());


    /**
     * 加载一页记录（1：内容 2：播放列表 3：文章）
     */
    @Override
    public void loadRecentPage(int type, int page, String start_date) {

        // Type 1 loads content, 2 the play list and 3 the dated recent list that uses start_date;
        // any other value starts no request and leaves the view unchanged.
        if (1 == type) {

            loadContent(page);

        } else if (2 == type) {

            loadPlayList(page);

        } else if (3 == type) {

            loadRecent(page, start_date);
        }
    }

    /**
     * 加载播放详情
     *
     * @param id
     */
    @Override
    public void deleteRecord(String id) {

        // Calls MemberRepository.getPlayDetail for the id; on success onPlayDetailLoaded runs
        // fillArticleState before showing the detail. The error lambda captures the id, so the
        // view learns which record failed.
        playDetailSubscription = MemberRepository.getPlayDetail(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onPlayDetailLoaded).doOnCompleted(RecentListenPresenterImpl::onPlayDetailComplete)
                .doOnError(e -> onPlayDetailError(id, e))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }


    /**
     * 删除最近记录
     *
     * @param cate 记录分类（1：内容 2：播放列表 3：文章）
     * @param type 类型
     * @param ids  要删除的 id
     */
    @Override
    public void searchRecentRecords(int cate, int type, String ids) {


        String sourceType = "";

        // Maps the local category to the server category: 3 gives "1", 1 gives "2" and 2 gives
        // "3"; any other value leaves the string empty.
        switch (cate) {


            case 3:

                sourceType = "1";
                break;


            case 1:

                sourceType = "2";
                break;


            case 2:

                sourceType = "3";
                break;
        }


        // An unknown category sends no request: pending handler callbacks are removed first so at
        // most one type error is queued, then the error is posted to the main thread.
        if (TextUtils.isEmpty(sourceType)) {

            if (null != handler) {
                handler.removeCallbacksAndMessages(null);
                handler.post(this::onTypeError);
            }

            return;
        }

        DelRecordParams params = new DelRecordParams();

        params.setCate(sourceType);
        params.setType(type + "");
        params.setIds(ids);

        // The flag goes to the repository with the params and is read again in onDeleteSuccess to
        // choose between the empty state and a "fail" error.
        ObservableBoolean ob = new ObservableBoolean(false);

        deleteSubscription = MemberRepository.deleteRecord(params, ob).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> onDeleteSuccess(ob, o)).doOnCompleted(RecentListenPresenterImpl::onDeleteComplete)
                .doOnError(this::onDeleteError)
                .subscribe(Actions.empty(), RxActions.printThrowable());

    }

    /**
     * 统计可听数量，记录第一个可听的文章；
     * 当前文章在不可听的文章中时，改为第一个可听的文章（没有则为 "0"）
     */
    public final void fillArticleState(PlayDetailBean.DataBean mPlayDetail) {

        // A null detail or an empty article list leaves the bean untouched, so its counts keep
        // whatever values they already had.
        if (null == mPlayDetail) {
            return;
        }
        if (null == mPlayDetail.getArticles() || mPlayDetail.getArticles().isEmpty()) {
            return;
        }

        String currentId = mPlayDetail.getListenArticleId();

        List<PlayDetailBean.DataBean.ArticlesBean> mList = mPlayDetail.getArticles();

        int canPlay = 0;

        int listenNodePosition = -1;

        int currentNodePosition = -1;

        String firstCanListenArticle = "0";

        // One pass counts listenable articles (isListen "1"), remembers the first of them, and
        // records where the current id sits among the non-listenable ones; a current id that is
        // listenable is never recorded and so stays as it is.
        for (int i = 0, size = mList.size(); i < size; i++) {

            PlayDetailBean.DataBean.ArticlesBean entity = mList.get(i);

            //匹配可听
            if (TextUtils.equals("1", entity.getIsListen())) {

                if (TextUtils.equals("0", firstCanListenArticle)) {
                    firstCanListenArticle = entity.getArticleId();
                    listenNodePosition = i;
                }

                canPlay++;

            } else {

                if (currentNodePosition == -1 &&
                        TextUtils.equals(currentId, entity.getArticleId())) {

                    //匹配当前值
                    currentNodePosition = i;
                }
            }
        }

        // Example: with article A not listenable, B and C listenable, and current id A, the loop
        // gives currentNodePosition 0, listenNodePosition 1 and canPlay 2. The bean then gets
        // count 2, first B and current B. Had no article been listenable, current would become
        // "0".
        if (currentNodePosition >= 0) {
            if (listenNodePosition >= 0) {
                currentId = mPlayDetail.getArticles().get(listenNodePosition).getArticleId();
            } else {
                currentId = "0";
            }
        }

        mPlayDetail.setVisibleListenNum(canPlay);
        mPlayDetail.setFirstCanListenId(firstCanListenArticle);
        mPlayDetail.setCurrentPartId(currentId);

    }

    /**
     * Play-list pages are shown through showRecentRefresh; content pages use showMoreRecent and
     * recent pages use showRecentPageWithTitle.
     */
    public final void loadPlayList(int page) {
        playListSubscription = MemberRepository.getListenedPage(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onPlayListLoaded).doOnCompleted(RecentListenPresenterImpl::onPlayListComplete)
                .doOnError(this::onPlayListError)
                .subscribe(Actions.empty(), RxActions.printThrowable());

    }

    public final void loadContent(int page) {
        contentSubscription = MemberRepository.getFentaLioPage(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(pageDTO -> onContentLoaded(page, pageDTO)).doOnCompleted(RecentListenPresenterImpl::onContentComplete)
                .doOnError(this::onContentError)
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }


    /**
     * The caller's date string is carried into onRecentLoaded, so title rows can continue from the
     * last date of the previous page.
     */
    public final void loadRecent(int page, String current) {
        articleSubscription = MemberRepository.getFentaLioNextPage(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(pageDTO -> onRecentLoaded(current, pageDTO)).doOnCompleted(RecentListenPresenterImpl::onRecentComplete)
                .doOnError(this::onRecentError)
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    @Override
    public void onDetach() {

        // Each request is cancelled and its handle cleared so no callback reaches the view after
        // detach. The handler is emptied and nulled, which also stops searchRecentRecords from
        // posting. The base detach runs last.
        if (null != deleteSubscription && !deleteSubscription.isUnsubscribed()) {
            deleteSubscription.unsubscribe();
        }
        deleteSubscription = null;

        if (null != articleSubscription && !articleSubscription.isUnsubscribed()) {
            articleSubscription.unsubscribe();
        }
        articleSubscription = null;

        if (null != playListSubscription && !playListSubscription.isUnsubscribed()) {
            playListSubscription.unsubscribe();
        }
        playListSubscription = null;

        if (null != contentSubscription && !contentSubscription.isUnsubscribed()) {
            contentSubscription.unsubscribe();
        }
        contentSubscription = null;

        if (null != playDetailSubscription && !playDetailSubscription.isUnsubscribed()) {
            playDetailSubscription.unsubscribe();
        }
        playDetailSubscription = null;

        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;

        super.onDetach();
    }


    private void onDeleteSuccess(ObservableBoolean ob, Object o) {

        if (null == getAliveActivity()) {
            return;
        }
        Activity activity = getActivity2();
        if (null == activity || activity.isDestroyed()) {
            return;
        }

        // True shows the empty state; false reports a "fail" error even though the request itself
        // emitted normally.
        if (ob.get()) {
            view.showRecentEmpty();
        } else {
            view.showDeleteError(new Throwable("fail"));
        }

    }

    /**
     * Empty completion hooks like this one serve only as doOnCompleted method references.
     */
    public static void onDeleteComplete() {

    }

    private void onDeleteError(Throwable throwable) {

        if (null == getAliveActivity()) {
            return;
        }
        Activity activity = getActivity2();
        if (null == activity || activity.isDestroyed()) {
            return;
        }

        view.showDeleteError(throwable);
    }

    /**
     * Posted by searchRecentRecords for an unknown category; it reports "type_error" through the
     * same view method as a failed delete.
     */
    private void onTypeError() {
        view.showDeleteError(new Throwable("type_error"));
    }

    private void onPlayListLoaded(PageDTO pageDTO) {

        if (null == getAliveActivity()) {
            return;
        }

        // A null page becomes a "no_data" load error; otherwise every row is tagged as a play-list
        // item, then the page is shown even when it is empty.
        if (null != pageDTO) {

            List data = pageDTO.getData();

            if (null != data && !data.isEmpty()) {

                for (Object v : data) {

                    // Every entry must be a FentaLioBean for this cast to succeed.
                    FentaLioBean entity = (FentaLioBean) v;

                    entity.setDataType(RecentlyBean.Type.TypePlayList);
                }
            }

            view.showRecentRefresh(pageDTO.getData(),
                    pageDTO.getLastPage(), pageDTO.getCurrentPage());

        } else {
            view.showLoadError(new Throwable("no_data"));
        }
    }

    public static void onPlayListComplete() {

    }

    private void onPlayListError(Throwable throwable) {

        // The trace is printed before the activity checks, so it appears even when the screen is
        // already gone.
        throwable.printStackTrace();

        if (null == getAliveActivity()) {
            return;
        }

        Activity activity = getActivity2();
        if (null == activity || activity.isDestroyed()) {
            return;
        }

        // An HTTP 401 shows the cleared state; any other HTTP status returns without telling the
        // view, and only non-HTTP failures reach showLoadError.
        if (throwable instanceof HttpException) {

            HttpException httpException = (HttpException) throwable;

            if (httpException.code() == 401 && null != view) {
                view.showRecentCleared();
            }

            return;
        }

        view.showLoadError(throwable);
    }

    private void onContentLoaded(int page, PageDTO pageDTO) {
        if (null == getAliveActivity()) {
            return;
        }
        if (null != pageDTO) {

            List<FentaLioBean> data = pageDTO.getData();

            // An empty first page is shown as an empty list with last page 0; an empty later page
            // falls through and is passed on as it came.
            if (page == 1 && (null == data || data.isEmpty())) {
                view.showMoreRecent(new ArrayList(), 0, page);
                return;
            }

            if (null != data && !data.isEmpty()) {

                for (FentaLioBean v : data) {

                    v.setDataType(RecentlyBean.Type.TypeContent);
                }
            }

            view.showMoreRecent(pageDTO.getData(), pageDTO.getLastPage(), pageDTO.getCurrentPage());

        } else {
            view.showLoadError(new Throwable("no_data"));
        }
    }

    public static void onContentComplete() {

    }

    private void onContentError(Throwable throwable) {

        throwable.printStackTrace();

        if (null == getAliveActivity()) {
            return;
        }

        Activity activity = getActivity2();
        if (null == activity || activity.isDestroyed()) {
            return;
        }

        // Same routing as the play-list error: 401 clears, other HTTP codes stay silent, the rest
        // is a load error.
        if (throwable instanceof HttpException) {

            HttpException httpException = (HttpException) throwable;

            if (httpException.code() == 401 && null != view) {
                view.showRecentCleared();
            }

            return;
        }

        view.showLoadError(throwable);
    }

    private void onRecentLoaded(String current, PageDTO pageDTO) {

        if (null == getAliveActivity()) {
            return;
        }
        if (null != pageDTO) {

            // currentDate holds the isToday value of the last row placed, starting from the
            // caller's date, and a title row is inserted whenever it changes. Example: start "2"
            // with rows "1", "1", "2" gives [title "今天", row, row, title "更早", row] and returns
            // "2".
            String currentDate = current;

            List<FentaLioBean> tempArray = new ArrayList<>();

            List<FentaLioBean> data = pageDTO.getData();

            if (null != data && !data.isEmpty()) {


                for (FentaLioBean bean : data) {

                    String localDate = bean.getIsToday();

                    // No title is added when either value is empty, so an empty start date skips
                    // the first title, and a row with an empty isToday makes the next row skip one
                    // too.
                    if (!TextUtils.isEmpty(currentDate)
                            && !TextUtils.isEmpty(localDate)
                            && !TextUtils.equals(currentDate, localDate)) {


                        FentaLioBean entity = new FentaLioBean();

                        entity.setDataType(RecentlyBean.Type.TypeTitle);

                        //今天为1
                        if (TextUtils.equals("1", bean.getIsToday())) {
                            entity.setIsToday(localDate);
                            entity.setDateTitle("今天");
                        } else {
                            entity.setIsToday(localDate);
                            entity.setDateTitle("更早");
                        }

                        tempArray.add(entity);
                    }

                    bean.setDataType(RecentlyBean.Type.TypeArticle);

                    tempArray.add(bean);

                    currentDate = localDate;
                }
            }

            // The final date goes back to the view so the next page can continue the grouping
            // without repeating a title.
            view.showRecentPageWithTitle(tempArray, pageDTO.getLastPage(),
                    pageDTO.getCurrentPage(), currentDate);

        } else {
            view.showLoadError(new Throwable("no_data"));
        }
    }

    public static void onRecentComplete() {

    }

    private void onRecentError(Throwable throwable) {

        throwable.printStackTrace();

        if (null == getAliveActivity()) {
            return;
        }

        Activity activity = getActivity2();
        if (null == activity || activity.isDestroyed()) {
            return;
        }

        // Errors are routed the same way as in the other two list handlers.
        if (throwable instanceof HttpException) {

            HttpException httpException = (HttpException) throwable;

            if (httpException.code() == 401 && null != view) {
                view.showRecentCleared();
            }

            return;
        }

        view.showLoadError(throwable);
    }

    private void onPlayDetailLoaded(PlayDetailBean.DataBean dataBean) {

        if (null == getAliveActivity()) {
            return;
        }

        final Activity activity = getActivity2();

        if (activity == null || activity.isDestroyed()) {

            return;
        }

        //计算可听数量与当前播放位置
        fillArticleState(dataBean);

        // The bean is annotated in place, so the view receives the adjusted count, first
        // listenable id and current id.
        view.showPlayDetail(dataBean);

    }

    private void onPlayDetailError(String id, Throwable throwable) {

        if (null == getAliveActivity()) {
            return;
        }

        final Activity activity = getActivity2();

        if (activity == null || activity.isDestroyed()) {

            return;
        }

        view.showRecentLoadError(throwable, id);
    }

    public static void onPlayDetailComplete() {

    }
}
