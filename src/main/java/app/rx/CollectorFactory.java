/*
 * Provides factories for RxJava 1 operators over streams of lists: a fresh-list factory, a filter
 * for non-empty lists, a transformer that joins all emitted lists into one, and a transformer that
 * copies a list into a List<BaseViewModel>.
 */
package app.rx;

import io.galvafen.library.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Collectors and filters for Rx streams of lists.
 */
public class CollectorFactory {

    /**
     * A fresh list for each subscription, as collect's state factory.
     */
    public static <T> Func0<List<T>> newList() {
        return new Func0<List<T>>() {
            @Override
            public List<T> call() {
                // A new list on each call keeps separate subscriptions of one collect from
                // accumulating into the same list.
                return new ArrayList<>();
            }
        };
    }

    public static <T> Func1<List<T>, Boolean> notEmptyList() {
        return new Func1<List<T>, Boolean>() {
            @Override
            public Boolean call(List<T> list) {
                // Null counts as empty and is filtered out.
                return list != null && !list.isEmpty();
            }
        };
    }

    /**
     * Joins every emitted list, in order, into one list.
     */
    public static <T> Observable.Transformer<List<T>, List<T>> collectLists() {
        return new Observable.Transformer<List<T>, List<T>>() {
            @Override
            public Observable<List<T>> call(Observable<List<T>> lists) {
                // collect emits once, after the upstream completes. Lists [a,b] and [c] give
                // [a,b,c]; an upstream with no lists emits an empty list.
                return lists.collect(CollectorFactory.<T>newList(), new Action2<List<T>, List<T>>() {
                    @Override
                    public void call(List<T> all, List<T> list) {
                        // Null lists are skipped instead of failing addAll.
                        if (list != null) {
                            all.addAll(list);
                        }
                    }
                });
            }
        };
    }

    public static Observable.Transformer<List<? extends BaseViewModel>, List<BaseViewModel>> toBaseViewModels() {
        return new Observable.Transformer<List<? extends BaseViewModel>, List<BaseViewModel>>() {
            @Override
            public Observable<List<BaseViewModel>> call(Observable<List<? extends BaseViewModel>> lists) {
                return lists.map(new Func1<List<? extends BaseViewModel>, List<BaseViewModel>>() {
                    @Override
                    public List<BaseViewModel> call(List<? extends BaseViewModel> list) {
                        // The copy widens List<? extends BaseViewModel> to List<BaseViewModel>,
                        // which a cast cannot do. A null list makes this constructor throw.
                        return new ArrayList<BaseViewModel>(list);
                    }
                });
            }
        };
    }
}
