/*
 * Trial-listening purchase sheet: shows a swipe-down handle and a ListenToBuyViewModel for the
 * given reader detail, then listens on the event bus for course purchase success. When a valid
 * order arrives it requests the course detail for the reader detail's content id and closes the
 * sheet. The catalog request shows and hides a loading indicator on the host context when that
 * context supports it, and both streams are bound to the dialog's view model through
 * RxVMLifecycle.
 */
package com.elrelor.android.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.CatalogEntity;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.ReaderDetailEntity;
import com.elrelor.android.view.dialog.base.BaseCommonDialog;

import app.api2.ContentApi;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.util.Collections;

import java.util.List;

import app.common.CourseHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.share2.ListenToBuyViewModel;

import app.book.viewmodel.SwipeDownViewModel;

public class AuditionListenerBuyDialog extends BaseCommonDialog {

    /**
     * Used by the buy row and by the purchase handler; while it is null, every bus event is
     * dropped at the filter.
     */
    public ReaderDetailEntity readerDetail;

    public AuditionListenerBuyDialog(@NonNull Context context, ReaderDetailEntity readerDetail) {
        super(context);
        this.readerDetail = readerDetail;
        setupItems();
    }

    /**
     * Adds the handle row first so it sits above the purchase row, refreshes the list, then
     * subscribes to purchase events. The constructor calls this once; each further call would add
     * rows and another subscription.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setupItems() {
        getAdapter().add(new SwipeDownViewModel(this::dismissDialog));
        getAdapter().add(new ListenToBuyViewModel(readerDetail));
        getAdapter().notifyDataSetChanged();
        subscribeBuySuccess();
    }

    /**
     * 请求目录数据
     */
    public void loadCourseCatalog(String courseCode) {
        // A one-slot array so the anonymous callbacks below can share the detail stored in
        // flatMap, since inner classes can only capture effectively final locals.
        CourseDetailEntity[] courseDetail = new CourseDetailEntity[1];
        // The request is subscribed on the io scheduler and its results are handled on the main
        // thread.
        ContentApi.getCourseDetailByCode(courseCode, null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Shows the loading indicator only when the dialog's context implements
                        // MaterLoaingInterface.
                        Context context = getContext();
                        if (context instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) context).showMaterLoading(context, R.string.loading);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(new Func1<CourseDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(CourseDetailEntity courseDetailEntity) {
                        // A detail with an empty catalog is dropped here. The stream then just
                        // completes, and that still hides the indicator.
                        return Collections.isNotEmpty(courseDetailEntity.getCatalog());
                    }
                })
                .flatMap(new Func1<CourseDetailEntity, Observable<List<CatalogEntity>>>() {
                    @Override
                    public Observable<List<CatalogEntity>> call(CourseDetailEntity courseDetailEntity) {
                        // Stores the detail for the later steps, then maps it to its catalog list
                        // with the detail attached.
                        courseDetail[0] = courseDetailEntity;
                        return Observable.just(CourseHelper.attachDetailToCatalogs(courseDetailEntity, courseDetailEntity.getCatalog()));
                    }
                })
                .filter(new Func1<List<CatalogEntity>, Boolean>() {
                    @Override
                    public Boolean call(List<CatalogEntity> catalogEntities) {
                        // Lets the list through only once the detail has been stored above.
                        return courseDetail[0] != null;
                    }
                })
                .doOnNext(new Action1<List<CatalogEntity>>() {
                    @Override
                    public void call(final List<CatalogEntity> catalogEntities) {
                        // Builds course parameters from the stored detail and attaches it to the
                        // emitted catalogs once more.
                        CourseHelper.buildCourseParams(courseDetail[0]);
                        CourseHelper.attachDetailToCatalogs(courseDetail[0], catalogEntities);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    // Errors and normal completion both hide the indicator, so it is removed
                    // whichever way the request ends.
                    @Override
                    public void call(Throwable throwable) {
                        Context context = getContext();
                        if (context instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) context).hideMaterLoading();
                        }
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        Context context = getContext();
                        if (context instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) context).hideMaterLoading();
                        }
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(getViewModel()))
                .subscribe(Actions.empty(), RxActions.printVariable("--courseItemStudyPlay--"));

    }

    /**
     * Receives purchase-success events that carry an OrderEntity. Null events, and every event
     * while readerDetail is null, are dropped; the rest are handled on the main thread.
     */
    public final void subscribeBuySuccess() {
        RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.filterNotNull())
                .filter(orderEntity -> hasReaderDetail(orderEntity))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(orderEntity -> handlePurchase(orderEntity))
                .compose(RxVMLifecycle.bindViewModel(getViewModel()))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
    }

    /**
     * Checks only that this dialog has a reader detail; the order is not inspected here.
     */
    private Boolean hasReaderDetail(OrderEntity orderEntity) {
        return readerDetail != null;
    }

    private void handlePurchase(OrderEntity purchasedOrder) {
        // An order that CourseHelper.isOrderValid rejects for these arguments is ignored, and the
        // sheet stays open.
        if (!CourseHelper.isOrderValid("0", "", purchasedOrder)) {
            return;
        }

        // 购买成功
        loadCourseCatalog(readerDetail.getContentId());
        dismiss();
    }

    /**
     * Target of the method reference given to the swipe-down row.
     */
    private void dismissDialog() {
        dismiss();
    }

    @Override
    public int getRecyclerBackgroundRes() {
        // White rounded background for the list in place of the base default.
        return R.drawable.shape_corner_ffffff_dp4;
    }
}
