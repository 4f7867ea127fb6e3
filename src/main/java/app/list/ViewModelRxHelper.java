/*
 * Provides RxJava 2 helpers that tie streams to a BaseViewModel. bindLifecycle returns a
 * transformer that, on each subscription, hands that subscription's Disposable to the view model's
 * lifecycle helper. flatMapIfAttached returns a transformer that checks, for each item, whether
 * the view model is attached and forwards the item only if it is. A null view model is not caught
 * when a transformer is created; it surfaces later, when a subscription or item reaches the check.
 */
package app.list;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.Objects;

/**
 * Description：ViewModel 使用Rx 帮助类<br>
 * 1.添加Disposable到ViewModel的生命周期管理 <br>
 * 2.在ViewModel attach时才发射事件 <br>
 */
public class ViewModelRxHelper {

    public static void checkViewModel(BaseViewModel viewModel) {
        checkNotNull(viewModel);
    }

    public static void checkNotNull(BaseViewModel viewModel) {
        // Throws NullPointerException with the message "viewModel is null".
        Objects.requireNonNull(viewModel, "viewModel is null");
    }

    /**
     * 添加{@link Disposable}到ViewModel的生命周期管理中
     * <br/>
     *
     * @param downstream ViewModel
     * @param disposable Disposable
     */
    public static void addDisposable2(BaseViewModel downstream, Disposable disposable) throws Exception {
        // A null view model throws here; inside doOnSubscribe, RxJava passes that exception on as
        // an error signal.
        downstream.getLifecycleHelper().addDisposable(disposable);
    }



    /**
     * 监听生命周期并绑定在ViewModel生命周期管理中
     *
     * @param <T>
     * @return Observable()
     */
    public static <T> ObservableTransformer<T, T> bindLifecycle(BaseViewModel viewModel) {
        return upstream -> bindDisposable(viewModel, upstream);
    }

    /**
     * 添加Disposable 并绑定在生命周期监听
     *
     * @param downstream Observable
     * @param <T>        泛型
     * @return Observable
     */
    public static <T> ObservableSource<T> bindDisposable(BaseViewModel viewModel, Observable<T> downstream) {
        // doOnSubscribe runs once for each subscriber, so every subscription registers its own
        // Disposable.
        return downstream.doOnSubscribe(disposable -> addDisposable2(viewModel, disposable));
    }


    /**
     * 在ViewModel已attach的时候发射事件，否则忽略
     *
     * @param viewModel
     * @param <T>       T
     * @return ObservableTransformer
     */
    public static <T> ObservableTransformer<T, T> flatMapIfAttached(BaseViewModel viewModel) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Attachment is checked when each item arrives, not at subscription time, so one
                // stream can forward some items and drop others as the view model attaches and
                // detaches.
                Function<T, ObservableSource<T>> flatMapFunction = param -> emitIfAttached(viewModel, param);
                return upstream.flatMap(flatMapFunction);
            }

            private ObservableSource emitIfAttached(BaseViewModel viewModel, T param) throws Exception {
                // A null view model throws inside the flatMap function, and RxJava sends that to
                // onError.
                checkViewModel(viewModel);
                if (viewModel.isAttach()) {
                    return Observable.just(param);
                } else {
                    // Items arriving while detached are dropped, not buffered, and the stream
                    // stays open.
                    return Observable.empty();
                }
            }
        };
    }

}
