/*
 * Runs three independent comment requests with RxJava and reports each result to the view: share
 * details, a comment looked up by key, and a comment looked up by id. Each request owns one
 * Subscription field, and starting it again unsubscribes the previous one, so only the latest call
 * of that kind can update the view. Work is subscribed on the io scheduler and observed on the
 * main thread, where the success and error callbacks check that the activity is still alive.
 * onDetach cancels and clears all three.
 */
package app.presenter;

import android.app.Activity;

import com.elrelor.android.entity.CommentDetailShareBean;
import com.elrelor.android.entity.CommentEntity;
import com.elrelor.android.newFramework.base.BasePresenter;

import app.api2.CommentRequests;
import app.api2.MemberRepository;
import app.common.EmptyUtils;
import app.contract.CommentDetailContract;

import io.galvafen.library.rx.RxActions;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 评论详情点赞，取消与分享的p
 */

public class CommentPraisePresenter extends BasePresenter<CommentDetailContract.CommentDetailView> implements CommentDetailContract.CommentDetailPresenter {


    /**
     * Each field is null until its first request and again after onDetach.
     */
    public Subscription shareSubscription;
    public Subscription praiseSubscription;
    public Subscription cancelPraiseSubscription;

    @Override
    public void requestCommentDelete(int commentId) {
        if (null != shareSubscription && !shareSubscription.isUnsubscribed()) {
            shareSubscription.unsubscribe();
        }
        // Fetches share details for commentId and passes them to view.showCommentShare; the
        // terminal subscribe gets a no-op onNext and a tagged error handler, so an error already
        // seen by doOnError does not end in OnErrorNotImplementedException.
        shareSubscription = CommentRequests.getCommentShareDetail(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showShareDetails)
                .doOnCompleted(CommentPraisePresenter::onShareCompleted)
                .doOnError(this::showShareError)
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--getCommentShare--"));

    }

    @Override
    public void requestCommentShare(int commentId) {
        if (null != praiseSubscription && !praiseSubscription.isUnsubscribed()) {
            praiseSubscription.unsubscribe();
        }
        // Looks the comment up with the id turned into a String; items failing isPraiseEntityValid
        // are dropped, so an empty result completes with no view call, while a valid one reaches
        // showCommentDetail with true.
        praiseSubscription = MemberRepository.getCommentByKey(String.valueOf(commentId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(CommentPraisePresenter::isPraiseEntityValid)
                .doOnNext(this::onPraiseSuccess)
                .doOnCompleted(CommentPraisePresenter::onPraiseCompleted)
                .doOnError(this::onPraiseError)
                .subscribe(Actions.empty(), RxActions.printThrowable("--reqPrise--"));

    }

    /**
     * 取消点赞
     */
    @Override
    public void requestCommentDetail(int commentId) {
        if (null != cancelPraiseSubscription && !cancelPraiseSubscription.isUnsubscribed()) {
            cancelPraiseSubscription.unsubscribe();
        }
        // Same pipeline as above but through MemberRepository.getComment, with false as the flag
        // passed to showCommentDetail.
        cancelPraiseSubscription = MemberRepository.getComment(String.valueOf(commentId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(CommentPraisePresenter::isCancelPraiseEntityValid)
                .doOnNext(this::onCancelPraiseSuccess)
                .doOnCompleted(CommentPraisePresenter::onCancelPraiseCompleted)
                .doOnError(this::showCancelPraiseError)
                .subscribe(Actions.empty(), RxActions.printThrowable("--reqCancelPrise--"));
    }


    public static void onCancelPraiseCompleted() {
    }

    /**
     * Returns a boxed Boolean to fit filter's Func1; true means EmptyUtils.isEmptyObject judged
     * the entity non-empty.
     */
    public static Boolean isCancelPraiseEntityValid(CommentEntity s) {
        return !EmptyUtils.isEmptyObject(s);
    }

    private void onCancelPraiseSuccess(CommentEntity commentEntity) {
        if (null != getAliveActivity()) {
            view.showCommentDetail(commentEntity, false);
        }
    }

    public static void onShareCompleted() {

    }

    private void showShareDetails(CommentDetailShareBean shareBean) {
        if (null != getAliveActivity()) {
            view.showCommentShare(shareBean);
        }
    }

    public static Boolean isPraiseEntityValid(CommentEntity s) {
        return !EmptyUtils.isEmptyObject(s);
    }

    public static void onPraiseCompleted() {

    }

    private void onPraiseSuccess(CommentEntity commentEntity) {
        if (null != getAliveActivity()) {
            view.showCommentDetail(commentEntity, true);
        }
    }

    @Override
    public void onDetach() {
        // The parent's onDetach runs first, then each live subscription is cancelled and its field
        // cleared, so later request calls start fresh.
        super.onDetach();
        if (null != shareSubscription && !shareSubscription.isUnsubscribed()) {
            shareSubscription.unsubscribe();
        }
        shareSubscription = null;
        if (null != praiseSubscription && !praiseSubscription.isUnsubscribed()) {
            praiseSubscription.unsubscribe();
        }
        praiseSubscription = null;
        if (null != cancelPraiseSubscription && !cancelPraiseSubscription.isUnsubscribed()) {
            cancelPraiseSubscription.unsubscribe();
        }
        cancelPraiseSubscription = null;
    }

    /**
     * Error callbacks require getAliveActivity and getActivity2 to be non-null and the activity
     * not destroyed before touching the view; otherwise the view is not told of the error.
     */
    private void onPraiseError(Throwable error) {
        if (null != getAliveActivity()) {
            Activity activity = getActivity2();
            if (null != activity && !activity.isDestroyed()) {
                view.showDeleteError(error);
            }

        }
    }

    private void showShareError(Throwable error) {
        if (null != getAliveActivity()) {
            Activity activity = getActivity2();
            if (null != activity && !activity.isDestroyed()) {
                view.showCommentDetailError(error);
            }
        }
    }

    private void showCancelPraiseError(Throwable error) {
        if (null != getAliveActivity()) {
            Activity activity = getActivity2();
            if (null != activity && !activity.isDestroyed()) {
                view.showShareError(error);
            }

        }
    }
}
