/*
 * Keeps alreadyGetList in step with the course detail held in courseDetail. subscribeAlreadyGet
 * drops any earlier subscription, then listens to the property; for each non-null detail whose
 * already-get list is also non-null, it replaces the list's contents in place on the main thread.
 * onRefreshRequested just re-runs that subscription, and the static getter hands out the same live
 * list object.
 */
package app.book.viewmodel;

import android.view.View;

import app.list.RefreshCountViewModel;

import com.elrelor.android.entity.AlreadyGetEntity;
import com.elrelor.android.entity.CourseDetailEntity;

import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.Subscription;

public class AlreadyGetViewModel extends RefreshCountViewModel {

    public RxProperty<CourseDetailEntity> courseDetail = new RxProperty<>();
    public List<AlreadyGetEntity> alreadyGetList = new ArrayList<>();
    public ArrayList<BaseViewModel> viewModels = new ArrayList<>();
    /**
     * Kept so a second subscribeAlreadyGet call can cancel the first; otherwise each refresh would
     * add another listener that clears and refills the same list.
     */
    private Subscription alreadyGetSubscription;

    @Override
    public void onViewAttached(View view) {

    }

    public final void subscribeAlreadyGet() {
        if (alreadyGetSubscription != null) {
            alreadyGetSubscription.unsubscribe();
        }
        alreadyGetSubscription = courseDetail.asObservable()
                .subscribeOn(Schedulers.io())  //指定中间操作在io线程进行
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(new Func1<CourseDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(CourseDetailEntity o) {
                        return o.getAlreadyGet() != null;
                    }
                })
                .map(new Func1<CourseDetailEntity, List<AlreadyGetEntity>>() {
                    @Override
                    public List<AlreadyGetEntity> call(CourseDetailEntity o) {
                        return o.getAlreadyGet();
                    }
                })
                .subscribe(new Action1<List<AlreadyGetEntity>>() {
                    @Override
                    public void call(List<AlreadyGetEntity> alreadyGetEntities) {
                        // Clearing and then calling addAll keeps the same list instance, so a
                        // caller holding it from getAlreadyGetList sees the new entries; an empty
                        // incoming list leaves it empty.
                        alreadyGetList.clear();
                        alreadyGetList.addAll(alreadyGetEntities);
                    }
                });
    }

    @Override
    public void onRefreshRequested() {
        subscribeAlreadyGet();
    }

    public static List getAlreadyGetList(AlreadyGetViewModel viewModel) {
        return viewModel.alreadyGetList;
    }

}
