/*
 * Gives compose() transformers for list streams: one drops lists with no items, the other two
 * flatten each collection into single items. Both flatteners use concatMap, so items keep their
 * order across collections, and they treat a null collection as empty instead of failing.
 */
package io.galvafen.library.rx;

import io.galvafen.utils.util.Collections;

import java.util.Collection;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Transformers for streams of collections.
 */
public class RxCollections {

    /**
     * Drops null and empty lists.
     */
    public static <T> Observable.Transformer<List<T>, List<T>> filterNotEmpty() {
        return new Observable.Transformer<List<T>, List<T>>() {
            @Override
            public Observable<List<T>> call(Observable<List<T>> upstream) {
                return upstream.filter(new Func1<List<T>, Boolean>() {
                    @Override
                    public Boolean call(List<T> list) {
                        // The check is left to Collections.isNotEmpty, so what counts as empty
                        // follows that helper.
                        return Collections.isNotEmpty(list);
                    }
                });
            }
        };
    }

    /**
     * Emits the items of each collection one by one, in iteration order.
     */
    public static <T> Observable.Transformer<Collection<T>, T> emitItems() {
        return new Observable.Transformer<Collection<T>, T>() {
            @Override
            public Observable<T> call(Observable<Collection<T>> upstream) {
                // concatMap subscribes to one collection's items at a time, so [[1,2], null, [3]]
                // emits 1, 2, 3 in that order.
                return upstream.concatMap(new Func1<Collection<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(Collection<T> collection) {
                        // A null collection becomes an empty observable, so it emits nothing and
                        // does not end the stream with an error.
                        return collection == null ? Observable.<T>empty() : Observable.from(collection);
                    }
                });
            }
        };
    }

    /**
     * Takes a collection out of each item with the given function and emits its items one by one.
     */
    public static <S, T> Observable.Transformer<S, T> emitItems(final Func1<? super S, ? extends Collection<T>> func) {
        return new Observable.Transformer<S, T>() {
            @Override
            public Observable<T> call(Observable<S> upstream) {
                return upstream.concatMap(new Func1<S, Observable<T>>() {
                    @Override
                    public Observable<T> call(S s) {
                        // The function runs once per upstream item, such as taking the list out of
                        // a response; if it returns null, that item adds nothing.
                        Collection<T> collection = func.call(s);
                        return collection == null ? Observable.<T>empty() : Observable.from(collection);
                    }
                });
            }
        };
    }
}
