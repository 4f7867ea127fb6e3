/*
 * Loads one page of an art gallery in the background and hands it to the view on the main thread.
 * Only one load is kept in the single subscription field, which both loadArtPage and onDetach
 * cancel. The remaining methods work on a list the caller already holds. They find an item's
 * position by content id and article id, find the item the music service is currently playing, and
 * build a seeded random ordering of indices. None of these list helpers touch the subscription or
 * the network.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.ArtGalleryBean;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;

import app.api2.ContentApi;

import app.contract.ArtGalleryContract;

import io.galvafen.library.rx.RxActions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class ArtGalleryPresenter extends BasePresenter<ArtGalleryContract.ArtGalleryViewContract> implements ArtGalleryContract.ArtGalleryPresenterContract {
    private Subscription subscription;

    @Override
    public void loadArtPage(int slug, int pageCount, int pageNum, boolean refresh) {
        // Cancel any earlier load first, so that a slower response for an older page cannot reach
        // the view after the newer request was made.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Results and errors are handled in the doOn hooks on the main thread. The subscribe
        // handlers only swallow the item and print the error, so an error does not surface as an
        // unhandled Rx error.
        subscription =
                ContentApi.getArtGalleryPage(slug,pageCount,pageNum)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(pageDto -> handlePage(refresh, pageDto))
                        .doOnCompleted(ArtGalleryPresenter::onLoadComplete)
                        .doOnError(this::handleError)
                        .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    private void handlePage(boolean refresh, PageDTO dto) {
        // A page that arrives after the activity is gone is dropped, and refresh is forwarded
        // unchanged.
        if (getAliveActivity() == null) return;
        view.showArtPage(dto.getData(), 1, 1, 1, refresh);
    }

    private static void onLoadComplete() {
    }

    private void handleError(Throwable throwable) {
        if (getAliveActivity() == null) return;
        Activity activity = getActivity2();
        // Both the alive-activity check and the destroyed check must pass before the view is
        // touched.
        if (activity == null || activity.isDestroyed()) return;
        view.showLoadError((Exception) throwable);
    }

    @Override
    public void onDetach() {
        // Unsubscribing and nulling the field before super.onDetach means no later page or error
        // callback from this load reaches the view.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
        super.onDetach();
    }

    @Override
    public int indexOfArt(List<ArtGalleryBean> artList, String contentId, String articleId) {
        //遍历寻找对应元素，取最后一个匹配的下标
        int index = -1;
        if (artList != null) {
            // The loop bound comes from this copy's size taken at entry, and the copy is cleared
            // once the scan ends.
            ArrayList<ArtGalleryBean> artGalleryBeans = new ArrayList<>(artList);
            for (int i = 0; i < artGalleryBeans.size(); i++) {
                ArtGalleryBean artGalleryBean = artList.get(i);
                if (artGalleryBean != null) {
                    String cId = artGalleryBean.getContentId();
                    String aId = artGalleryBean.getArticleId();
                    // TextUtils.equals treats two nulls as equal, so a null contentId matches
                    // beans whose content id is null. With [A(c1,a1), B(c1,a1)] and ids (c1,a1),
                    // index becomes 0 and then 1, so 1 is returned.
                    if (TextUtils.equals(contentId, cId) && TextUtils.equals(articleId, aId)) {
                        index = i;
                    }
                }
            }
            artGalleryBeans.clear();
        }
        return index;
    }


    @Override
    public boolean isPlaying() {
        // Delegates to the MusicManager singleton and keeps no state of its own.
        return MusicManager.getInstance().isPlaying();
    }

    @Override
    public Vector<Integer> shuffledIndices(int size) {
        //返回 0 到 size-1 的随机排列，比如有 4 项时为【0，1，2，3】的随机排列
        if (size == 0) {
            // A size of 0 yields null rather than an empty Vector, so callers must null-check. A
            // negative size throws NegativeArraySizeException at the array allocation below.
            return null;
        }
        //创建 Integer[] 数组 0,1,2,3...
        Integer[] nums = new Integer[size];
        for (int i = 0; i < nums.length; i++) {
            nums[i] = i;
        }
        //打乱数组
        Random random = new Random(size);
        Vector<Integer> list = new Vector<>(Arrays.asList(nums));
        Collections.shuffle(list, random);
        return list;
    }

    @Override
    public int findCurrentIndex(List<ArtGalleryBean> mArtGalleryBeanList) {
        //寻找当前播放的下标 index
        int currenntPlayArticleIndex = -1;
        // Returns -1 in several cases: no service, no current article, an art id that is empty or
        // lacks the substring "art", an empty list, or an empty content or article id. Unlike
        // indexOfArt, it stops at the first match.
        MediabBrowserListener listner = MusicManager.getInstance().getService();
        if (listner != null) {
            ArticleBean currentArticleBean = listner.getCurrentArticleBean();
            if (currentArticleBean != null && !TextUtils.isEmpty(currentArticleBean.getArtId()) && currentArticleBean.getArtId().contains("art")) {
                String previousContentId = currentArticleBean.getContentId();
                String previousArticleId = currentArticleBean.getArticleId();
                if (mArtGalleryBeanList != null && !mArtGalleryBeanList.isEmpty() && !TextUtils.isEmpty(previousContentId) && !TextUtils.isEmpty(previousArticleId)) {
                    for (int i = 0; i < mArtGalleryBeanList.size(); i++) {
                        ArtGalleryBean artGalleryBean = mArtGalleryBeanList.get(i);
                        if (artGalleryBean != null) {
                            String oCId = artGalleryBean.getContentId();
                            String oAId = artGalleryBean.getArticleId();
                            if (TextUtils.equals(previousContentId, oCId) && TextUtils.equals(previousArticleId, oAId)) {
                                currenntPlayArticleIndex = i;
                                break;
                            }
                        }
                    }
                }
            }
        }

        return currenntPlayArticleIndex;
    }

}
