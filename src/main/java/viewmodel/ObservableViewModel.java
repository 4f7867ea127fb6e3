/*
 * Keeps a value in an RxProperty and loads it lazily: the constructor runs initialize, which runs
 * loadData, and observe and getValue call loadData again while the property is still null. release
 * unsubscribes the property.
 */
package viewmodel;

import io.galvafen.library.rx.RxProperty;

import rx.Observable;

/**
 * <p>
 * 自动加载数据
 * <p>
 */
public abstract class ObservableViewModel<T> {

    public RxProperty<T> property = new RxProperty<T>();

    /**
     * loadData runs here, before a subclass's own field initializers, so it must not rely on
     * subclass fields.
     */
    public ObservableViewModel() {
        initialize();
    }

    public void initialize() {
        loadData();
    }

    public abstract void loadData();

    public abstract void onRefresh();

    public Observable<T> observe() {
        // Each call with no value yet starts another loadData.
        if (null == property.get()) {
            loadData();
        }
        return property.asObservable();
    }

    public T getValue() {
        if (null == property.get()) {
            loadData();
        }
        return property.get();
    }

    public abstract void onClear();

    public void release() {
        if (null != property) {
            property.unsubscribe();
        }
    }
}
