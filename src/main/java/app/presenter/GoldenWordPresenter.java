/*
 * Loads the golden-word list for an article through ContentApi with RxJava and shows it on the
 * view. It also offers index lookups over a golden-word list: by content and article id, by item
 * id, or by the article currently loaded in MusicManager's service. One subscription field tracks
 * the load; a new request or onDetach unsubscribes the previous one. isGoldenWordEnabled reports
 * whether the music manager is playing.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.GoldenWordBean;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;

import app.api2.ContentApi;

import app.contract.GoldenWordContract;

import io.galvafen.library.rx.RxActions;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class GoldenWordPresenter extends BasePresenter<GoldenWordContract.GoldenWordView> implements GoldenWordContract.GoldenWordPresenter {
    public Subscription subscription;

    private void showGoldenWords(PageDTO dto) {
        if (getAliveActivity() == null) {
            return;
        }
        // The three paging arguments are always passed as 1, whatever paging the dto holds.
        view.showGoldenWords(dto.getData(),
                1, 1, 1);
    }

    /**
     * 完成时不做处理
     */
    public static void onLoadCompleted() {
    }

    private void handleError(Throwable throwable) {
        // Errors reach the view only when both the alive-activity check and getActivity2 show an
        // activity that is not destroyed.
        if (getAliveActivity() == null) {
            return;
        }
        Activity activity = getActivity2();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        view.showGoldenWordError((Exception) throwable);
    }

    @Override
    public int countGoldenWords(List<GoldenWordBean> list, String articleId, String audioId) {
        if (list == null){
            return -1;
        }
        // The loop bound comes from this copy, while the items are read from the original list.
        List cloneList = new ArrayList(list);
        int result = -1;
         for (int goldenWordId = 0; goldenWordId < cloneList.size(); ++goldenWordId) {
             GoldenWordBean item = (GoldenWordBean) list.get(goldenWordId);
             if (item != null) {
                  String contentId = item.getContentId();
                  String articleId1 = item.getArticleId();
                  // articleId is matched against each item's contentId and audioId against its
                  // articleId; the loop keeps going, so the last match wins. Example: matches at 1
                  // and 3 return 3, and no match returns -1.
                  if (TextUtils.equals(articleId, contentId) && TextUtils.equals(audioId, articleId1)) {
                       result = goldenWordId;
                  }
             }
         }

        cloneList.clear();
        return result;
    }

    @Override
    public int countGoldenWordsByKey(List<GoldenWordBean> list, String selectedGolden) {
        // A null or empty list or an empty key returns -1; otherwise the first item whose id
        // equals selectedGolden is returned.
        if (list != null && !list.isEmpty() && !TextUtils.isEmpty(selectedGolden)) {
            for (int i = 0; i < list.size(); ++i) {
                GoldenWordBean item = (GoldenWordBean) list.get(i);
                if (TextUtils.equals(selectedGolden, item.getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void requestGoldenWords(int articleId) {
        // Unsubscribes the previous load so an older reply cannot overwrite a newer one.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Loading runs on io; the view callbacks run on the main thread, and the subscribe error
        // action prints the throwable after handleError.
        subscription = ContentApi.getGoldenWords(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(dto -> showGoldenWords(dto))
                .doOnCompleted(GoldenWordPresenter::onLoadCompleted)
                .doOnError(throwable -> handleError(throwable))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    @Override
    public void onDetach() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
        super.onDetach();
    }

    @Override
    public int sumGoldenWords(List<GoldenWordBean> list) {
        // Returns the first item whose contentId and articleId match the playing bean; -1 when
        // there is no service or bean, artId is empty, either id is empty, or nothing matches.
        ArticleBean bean = null;
        MediabBrowserListener bws = MusicManager.getInstance().getService();
        String currentId = null;
        String audioId = null;
        if (bws != null) {
            bean = bws.getCurrentArticleBean();
        }
        if (bean != null && !TextUtils.isEmpty(bean.getArtId())) {
            currentId = bean.getContentId();
            audioId = bean.getArticleId();
            if (list != null && !list.isEmpty()
                    && !TextUtils.isEmpty(currentId)
                    && !TextUtils.isEmpty(audioId)) {
                for (int i = 0; i < list.size(); ++i) {
                    GoldenWordBean item = (GoldenWordBean) list.get(i);
                    if (item != null) {
                        String temp1 = item.getContentId();
                        String temp2 = item.getArticleId();
                        if (TextUtils.equals(currentId, temp1) && TextUtils.equals(audioId, temp2)) {
                            return i;
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * 当前是否正在播放
     */
    @Override
    public boolean isGoldenWordEnabled() {
        return MusicManager.getInstance().isPlaying();
    }
}
