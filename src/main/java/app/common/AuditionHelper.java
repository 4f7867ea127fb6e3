/*
 * Decides whether a media item may be previewed and, if so, asks the server for its section's
 * purchase state and shows a buy dialog when it is not bought. startAudition is the entry point:
 * canAudition runs the local checks, then checkPurchase makes the request on the io scheduler and
 * reacts on the main thread. A lazily created shared instance is kept, and the response callback
 * uses it to reach onAuditionStop before the dialog opens.
 */
package app.common;

import android.content.Context;

import com.elrelor.android.R;
import com.elrelor.android.entity.ReaderDetailEntity;
import com.elrelor.android.model.boxstore.media.MediaDataEntity;
import com.elrelor.android.view.dialog.AuditionListenerBuyDialog;

import app.analytics.LoadingActions;
import app.api2.CommentRequests;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.utils.util.Strings;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class AuditionHelper {
    /**
     * Starts null and is set by the first getInstance call.
     */
    public static AuditionHelper instance;

    public static AuditionHelper getInstance() {
        if (instance == null) {
            synchronized (AuditionHelper.class) {
                if (instance == null) {
                    instance = new AuditionHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false for null, for a content type of "available", for a purchased flag of "1", for
     * an empty catalog id, or for type "free". Only an item that passes all of these checks
     * returns true. For example, type "free" with catalog id "c1" and not purchased gives false.
     */
    public static boolean canAudition(MediaDataEntity md) {
        if (md == null) return false;
        if (CourseHelper.isAvailableStatus(md.getContentType())) {
            return false;
        }
        if (CourseHelper.isPurchasedFlag(md.getIsPurchased())) {// 已购买，则无试听
            return false;
        }
        if (Strings.isEmpty(md.getCatalogId())) {// 无目录ID
            return false;
        }
        if (Strings.isEquals(md.getType(), "free")) {// 免费课
            return false;
        }
        return true;
    }

    // 查询小节购买状态，未购买则弹出购买框
    public void checkPurchase(String catalogId, String partId) {

        // The loading indicator is shown on subscribe and hidden on terminate, so it is dismissed
        // after both success and error. Null responses are dropped by the filter, so the callback
        // never receives null. Errors are printed with the tag below and are not passed on.
        CommentRequests.getReaderDetail(partId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(LoadingActions.showLoading(AppManager.currentActivity(), ResourceUtils.getString(R.string.loading)))
                .compose(RxFilter.filterNotNull())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<ReaderDetailEntity>() {
                    @Override
                    public void call(ReaderDetailEntity entity) {
                        // Any value other than the exact string "1", including null, counts as not
                        // purchased.
                        if (!"1".equals(entity.getIsPurchased())) {
                            // 未购买，弹框
                            getInstance().onAuditionStop(AppManager.currentActivity());
                            new AuditionListenerBuyDialog(AppManager.currentActivity(), entity).show(true);
                        }

                    }
                })
                .doOnTerminate(LoadingActions.hideLoading())
                .subscribe(Actions.empty(), RxActions.printThrowable("AuditionHelper--getReaderSectionDetail--"));
    }

    public void onAuditionStop(Context context) {

    }

    public void startAudition(MediaDataEntity md) {
        if (!canAudition(md)) {
            return;
        }

        // This point is reached only after canAudition passed, so md is non-null and has a catalog
        // id.
        checkPurchase(md.getCatalogId(), md.getPartId());
    }

}
