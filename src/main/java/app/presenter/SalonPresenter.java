/*
 * Fetches the salon data from MemberRepository on the io scheduler and, on the main thread,
 * flattens it into one list of typed rows for the view. saveBramevio starts the load, the
 * description row takes its text from the bean passed in, and onDetach cancels the stored
 * subscription. A null result is reported to the view as a no_data error.
 */
package app.presenter;

import android.app.Activity;

import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.ContentDataBean;
import com.elrelor.android.newFramework.model.bean.SalonBean;
import com.elrelor.android.newFramework.model.bean.SalonInfoBean;
import com.elrelor.android.newFramework.model.bean.BramevioBean;

import app.api2.MemberRepository;

import app.contract.BramevioContract;

import io.galvafen.library.rx.RxActions;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class SalonPresenter extends BasePresenter<BramevioContract.View2> implements BramevioContract.Presenter {
    
    private Subscription subscription;
    
    /**
     * bramevioBean supplies only the description text and must be non-null whenever salonBean is
     * non-null.
     */
    private void showSalonData(BramevioBean bramevioBean, SalonBean salonBean) {
        // While getAliveActivity returns null, nothing is shown, not even an error.
        if (getAliveActivity() != null) {
            if (salonBean != null) {
                // Rows go in a fixed order: the description row, then one salon row per
                // SalonInfoBean, then, only if there are contents, a title row and one row per
                // content. Two salons and three contents give 1 + 2 + 1 + 3 = 7 rows, and two
                // salons with no contents give 3.
                List<BramevioBean> bramevioBeans = new ArrayList<BramevioBean>();
                // A new bean is built so the caller's bean is left unchanged; only its description
                // is copied.
                BramevioBean bramevioBean2 = new BramevioBean();
                bramevioBean2.setDesc(bramevioBean.getDesc());
                bramevioBean2.setItemType(BramevioBean.ItemType.TypeDesc);
                bramevioBeans.add(bramevioBean2);
                List<SalonInfoBean> salons = salonBean.getSalon();
                if (salons != null && !salons.isEmpty()) {
                    for (int i = 0, count = salons.size(); i < count; i++) {
                        SalonInfoBean item = salons.get(i);
                        BramevioBean item2 = new BramevioBean();
                        item2.setSalonBean(item);
                        item2.setItemType(BramevioBean.ItemType.TypeSalonDesc);
                        bramevioBeans.add(item2);
                    }
                }
                List<ContentDataBean> contents = salonBean.getContent();
                if (contents != null && !contents.isEmpty()) {
                    BramevioBean bramevioBean3 = new BramevioBean();
                    bramevioBean3.setIntroTitle("过往沙龙回顾");
                    bramevioBean3.setItemType(BramevioBean.ItemType.TypeOldTitle);
                    bramevioBeans.add(bramevioBean3);
                    if (!contents.isEmpty()) {
                        for (int i = 0, size = contents.size(); i < size; i++) {
                            ContentDataBean contentData = contents.get(i);
                            // The content beans from the response are changed in place: the small
                            // background image is replaced by the full one before the row is
                            // built.
                            contentData.setSmallBackgroundImg(contentData.getBackgroundImg());
                            contentData.setIsVipOnly("1");//设置为付费
                            BramevioBean item = new BramevioBean();
                            item.setContentDataBean(contentData);
                            item.setItemType(BramevioBean.ItemType.TypeSalon);
                            bramevioBeans.add(item);
                        }
                    }
                }
                view.showBramevioList(bramevioBeans);
            } else {
                // This Throwable is handed straight to the view and does not pass through the Rx
                // error path, so it is not printed.
                view.showBramevioError(new Throwable("no_data"));
            }
        }
    }
    
    private static void onLoadCompleted() {
    }
    
    private void showLoadError(Throwable error) {
        if (getAliveActivity() != null) {
            Activity activity = getActivity2();
            if (activity != null) {
                if (!activity.isDestroyed()) {
                    view.showBramevioError(error);
                }
            }
        }
    }
    
    /**
     * Does nothing here. The list is loaded through saveBramevio.
     */
    @Override
    public void loadBramevioList(int page) {
        
    }
    
    @Override
    public void saveBramevio(final BramevioBean bramevioBean, boolean isRefresh, int requestType) {
        // The result is delivered on the main thread. The bramevioBean passed in feeds the
        // description row.
        subscription = MemberRepository.getSalon().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(salonBean -> showSalonData(bramevioBean, salonBean)).doOnCompleted(() -> onLoadCompleted())
                .doOnError(error -> showLoadError(error)).subscribe(Actions.empty(), RxActions.printThrowable());
    }
    
    @Override
    public void onDetach() {
        // Cancels the last load and clears the field so no later result calls showSalonData.
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        subscription = null;
        super.onDetach();
    }
}
