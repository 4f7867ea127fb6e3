package io.galvafen.library.viewmodel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * Carries one view model's life: the lifecycle calls reach the view model and then its bound
 * children; destroy also disposes what was added with {@link #addDisposable} and ends the
 * subscriptions bound with RxVMLifecycle.
 */
public class LifecycleHelper {
    public static final int ATTACH = 0;
    public static final int RESUME = 1;
    public static final int PAUSE = 2;
    public static final int STOP = 3;
    public static final int DESTROY = 4;

    private final BaseViewModel viewModel;
    private final List<BaseViewModel> children = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final BehaviorSubject<Integer> events = BehaviorSubject.create();

    public LifecycleHelper(BaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void addChild(BaseViewModel child) {
        if (child != null && child != viewModel && !children.contains(child)) {
            children.add(child);
        }
    }

    public void removeChild(BaseViewModel child) {
        children.remove(child);
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public boolean isDestroyed() {
        Integer event = events.getValue();
        return event != null && event == DESTROY;
    }

    /**
     * Emits once when the view model is destroyed, at once if it already is.
     */
    public Observable<Integer> onDestroyed() {
        return events.filter(new Func1<Integer, Boolean>() {
            @Override
            public Boolean call(Integer event) {
                return event == DESTROY;
            }
        }).take(1);
    }

    /**
     * Starts a new life when the view model is bound again, also after a destroy.
     */
    public void onAttach() {
        events.onNext(ATTACH);
    }

    public void onResume() {
        events.onNext(RESUME);
        viewModel.onResume();
        for (BaseViewModel child : new ArrayList<>(children)) {
            child.getLifecycleHelper().onResume();
        }
    }

    public void onPause() {
        events.onNext(PAUSE);
        viewModel.onPause();
        for (BaseViewModel child : new ArrayList<>(children)) {
            child.getLifecycleHelper().onPause();
        }
    }

    public void onStop() {
        events.onNext(STOP);
        viewModel.onStop();
        for (BaseViewModel child : new ArrayList<>(children)) {
            child.getLifecycleHelper().onStop();
        }
    }

    /**
     * Passes the night flag to the view model and then to its children.
     */
    public void onDayNightChanged(boolean isNight) {
        viewModel.setDayNightModeThings(isNight);
        for (BaseViewModel child : new ArrayList<>(children)) {
            child.getLifecycleHelper().onDayNightChanged(isNight);
        }
    }

    /**
     * Destroys the children first, then the view model; a second call does nothing.
     */
    public void onDestroy() {
        if (isDestroyed()) {
            return;
        }
        for (BaseViewModel child : new ArrayList<>(children)) {
            child.getLifecycleHelper().onDestroy();
        }
        children.clear();
        viewModel.onDestroy();
        disposables.clear();
        events.onNext(DESTROY);
    }
}
