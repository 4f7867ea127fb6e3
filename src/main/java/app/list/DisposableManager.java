/*
 * Holds RxJava 2 disposables in one CompositeDisposable for a DisposableCallback. add and remove
 * silently ignore null and non-Disposable arguments, and removeTotal disposes everything held.
 */
package app.list;

import io.galvafen.library.viewmodel.DisposableCallback;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DisposableManager implements DisposableCallback {
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public <T> void add(T disposable) {
        if (disposables == null) {
            return;
        }

        if (disposable == null) {
            return;
        }

        if (!(disposable instanceof Disposable)) {
            return;
        }

        disposables.add((Disposable) disposable);
    }


    @Override
    public <T> void remove(T disposable) {
        if (disposables == null || disposables.size() == 0) {
            return;
        }
        if (disposable == null) {
            return;
        }

        if (!(disposable instanceof Disposable)) {
            return;
        }

        Disposable temp = (Disposable) disposable;
        // CompositeDisposable.remove also disposes the item, not just detaches it.
        disposables.remove(temp);
    }

    @Override
    public void removeTotal() {
        if (disposables == null || disposables.size() == 0) {
            return;
        }
        // After dispose the composite stays disposed, so any later add disposes the new item at
        // once.
        disposables.dispose();
        disposables.clear();
    }
}
