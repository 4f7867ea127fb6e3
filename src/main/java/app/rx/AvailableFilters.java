package app.rx;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.utils.util.Collections;

import paging.PageInfo;

import rx.functions.Func1;

/**
 * Rx filters that pass only what a list can show.
 */
public class AvailableFilters {

    public static <T> Func1<T, Boolean> notNull() {
        return new Func1<T, Boolean>() {
            @Override
            public Boolean call(T t) {
                return t != null;
            }
        };
    }

    /**
     * Passes a page that holds items while the view model is still attached.
     */
    public static <P extends PageInfo<?>> Func1<P, Boolean> notEmptyPage(final BaseViewModel viewModel) {
        return new Func1<P, Boolean>() {
            @Override
            public Boolean call(P page) {
                return viewModel.isAttach() && page != null && Collections.isNotEmpty(page.getData());
            }
        };
    }
}
