/*
 * Drives a gift-exchange dialog. The text in its input field is sent to
 * MemberRepository.exchangeGift, and the albums returned are shown in a DialogGiftResult before
 * the optional callback runs. A bus listener registered in the constructor writes each string
 * received under EVENT_GIFT into the input field. A tap on the field's right-hand drawable checks
 * the camera permission and opens QRCodeActivity, showing an explanation dialog first when the
 * permission is missing. The input field is reached through getView().getBinding(), so the click,
 * touch and gift paths rely on an attached view.
 */
package app.share2;

import app.util.PermissionRequester;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.FragmentActivity;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.AlbumEntity;
import com.elrelor.android.entity.ExchangeEntity;
import com.elrelor.android.entity.params.ExchangeParams;
import com.elrelor.android.newFramework.ui.dialog.ExplainPermissionDialog;
import com.elrelor.android.view.activity.QRCodeActivity;
import com.elrelor.android.view.dialog.DialogGiftResult;

import app.api2.MemberRepository;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.dialog.BottomRecyclerDialog;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import java.util.ArrayList;
import java.util.List;

import app.common.PermissionHelper2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.DialogExchangeBinding;

public class ExchangeDialogViewModel extends BaseViewModel<ViewInterface<DialogExchangeBinding>> {

    /**
     * Holds the albums of the latest successful exchange and is handed to each DialogGiftResult as
     * it is created.
     */
    public List<AlbumEntity> albumList = new ArrayList<>();
    public ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * Run after the result dialog is shown; set through setCallback and may stay null.
     */
    public Action0 callback;

    public ExchangeDialogViewModel() {
        // Registering here means gift strings are received from construction onward, before any
        // view is attached; the subscription is still bound to this view model's lifecycle.
        subscribeGiftEvent();
    }

    /**
     * Starts an exchange and discards the emitted entity. Errors are only printed, so a failed
     * request shows no dialog and skips the callback.
     */
    public final void exchangeGift(ExchangeParams params) {
        requestExchange(params)
                .compose(RxVMLifecycle.bindViewModel(this))
                // 处理结果
                .subscribe(Actions.empty(), RxActions.printThrowable("--getGiftResult--"));
    }

    /**
     * Returns the request with the result handling attached; nothing is sent until the returned
     * Observable is subscribed, which exchangeGift does.
     */
    public final Observable<ExchangeEntity> requestExchange(ExchangeParams params) {
        return MemberRepository.exchangeGift(params)
                // 请求数据
                // 线程调度器处理
                .subscribeOn(Schedulers.io())
                // 指定subscribe()回调所发生的线程,在主线程(UI线程)响应
                .observeOn(AndroidSchedulers.mainThread())
                // 过滤为空
                .compose(RxFilter.filterNotNull())
                // 观察onNext事件
                .doOnNext(new Action1<ExchangeEntity>() {
                    @Override
                    public void call(ExchangeEntity exchangeEntity) {
                        // The list is cleared first, so it holds only the albums from this exchange.
                        albumList.clear();
                        albumList.addAll(exchangeEntity.getContentData());
                        BottomRecyclerDialog dialog = new DialogGiftResult(getContext(), albumList);
                        // More than two albums passes true to show: three albums give show(true),
                        // two give show(false).
                        if (albumList.size() > 2) {
                            dialog.show(true);
                        } else {
                            dialog.show(false);
                        }

                        if (null != callback) {
                            callback.call();
                        }
                    }
                });
    }

    /**
     * Writes each non-null string posted under EVENT_GIFT into the input field.
     */
    public final void subscribeGiftEvent() {
        RxBus.getDefault()
                // 接收事件
                .receiveEvent(String.class, EventConstants.EVENT_GIFT)
                // 处理事件
                // 线程调度器处理
                .subscribeOn(Schedulers.io())
                // 过滤为空
                .compose(RxFilter.filterNotNull())
                // 观察onNext事件
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        getInputView().setText(s);
                    }
                })
                // 将事件和生命周期绑定
                .compose(RxVMLifecycle.<String>bindViewModel(this))
                // 处理结果
                .subscribe(Actions.empty(), RxActions.printThrowable("--subGift--"));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.dialog_exchange;
    }

    @Override
    public void onViewAttached(View v) {

    }

    public Action0 getCallback() {
        return callback;
    }

    public ExchangeDialogViewModel setCallback(Action0 callback) {
        this.callback = callback;
        return this;
    }

    public ExchangeDialogViewModel setLoading(ObservableBoolean loading) {
        this.loading = loading;
        return this;
    }

    /**
     * Reads the field from the current binding, so it needs an attached view.
     */
    public final EditText getInputView() {
        return getView().getBinding().inputEdit;
    }

    /**
     * Submits the current text of the input field as the exchange code; no scanning happens in
     * this listener.
     */
    public View.OnClickListener createScanClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exchangeGift(new ExchangeParams(getInputView().getText().toString()));
            }
        };
    }

    public View.OnTouchListener createTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Drawable drawable = getInputView().getCompoundDrawables()[2]; //获取右边图片
                // Index 2 is the right-hand drawable in Android's left, top, right, bottom order;
                // without one there is nothing to hit and the touch is passed on.
                if (drawable == null){
                    return false;
                }

                // Only the finger-up action counts as a tap, so down and move events fall through.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }


                //当点击位置X坐标大于编辑框宽度减去内边距减去图片宽度时
                if (event.getX() > getInputView().getWidth()
                        - getInputView().getPaddingRight()
                        - drawable.getIntrinsicWidth()){
                    // Reached for a tap to the right of width minus right padding minus drawable
                    // width; with 600, 20 and 48 that is any X above 532. The permission work
                    // needs a FragmentActivity that is neither finishing nor destroyed, and any
                    // other context does nothing.
                    Context context = getContext();
                    if (context instanceof FragmentActivity) {
                        Activity activity = (FragmentActivity)context;
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return false;

                        } else if (!PermissionRequester.hasPermission(activity, Manifest.permission.CAMERA)) {
                            // Without the camera permission an explanation dialog is shown first,
                            // and the lambda passed to it calls requestCameraPermission, whose
                            // PermissionHelper2 result opens QRCodeActivity.
                            new ExplainPermissionDialog(activity, Manifest.permission.CAMERA,"相机","扫码，拍照",() -> requestCameraPermission()).show();

                        }else{
                            // With the permission already held, PermissionHelper2 is still called,
                            // and its result starts QRCodeActivity.
                            PermissionHelper2.requestPermissionList(getContext(),data->{
                                onCameraRequested(data);
                            });
                        }
                    }


                }
            // Every path returns false, so the touch is never consumed and the field keeps its
            // normal touch handling.
            return false;
            }

            private void  onCameraGranted(List<?> data){
                QRCodeActivity.start(getContext());

            }


            private void requestCameraPermission(){
                PermissionHelper2.requestPermissionList(getContext(),data->{
                    onCameraGranted(data);
                });
            }

            private void  onCameraRequested(List<?> data){
                QRCodeActivity.start(getContext());

            }


        };


    }
}
