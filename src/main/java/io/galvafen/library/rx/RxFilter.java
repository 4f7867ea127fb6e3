/*
 * Provides a compose() transformer that removes null items from any stream.
 */
package io.galvafen.library.rx;

import rx.Observable;
import rx.functions.Func1;

/**
 * Filters for compose().
 */
public class RxFilter {

    /**
     * Drops null items; everything else passes unchanged.
     */
    public static <T> Observable.Transformer<T, T> filterNotNull() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> upstream) {
                return upstream.filter(new Func1<T, Boolean>() {
                    @Override
                    public Boolean call(T t) {
                        // A stream of a, null, b comes out as a, b.
                        return t != null;
                    }
                });
            }
        };
    }
}
