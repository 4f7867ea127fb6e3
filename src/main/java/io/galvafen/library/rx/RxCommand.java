package io.galvafen.library.rx;

import androidx.databinding.ObservableBoolean;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * An action a view runs (its exec, such as a click listener) with an enabled flag that follows the
 * canExecute stream until {@link #unsubscribe()}.
 */
public class RxCommand<T> implements Subscription {
    private final ObservableBoolean enabled = new ObservableBoolean(true);
    private final T exec;
    private final Subscription subscription;

    public RxCommand(Observable<Boolean> canExecute, T exec) {
        this.exec = exec;
        this.subscription = canExecute.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean canExecute) {
                enabled.set(canExecute != null && canExecute);
            }
        }, RxActions.printThrowable("RxCommand"));
    }

    public ObservableBoolean getEnabled() {
        return enabled;
    }

    public T getExec() {
        return exec;
    }

    @Override
    public void unsubscribe() {
        subscription.unsubscribe();
    }

    @Override
    public boolean isUnsubscribed() {
        return subscription.isUnsubscribed();
    }
}
