/*
 * Turns a list of course entities into child view models and installs them as this recycler's
 * items. showEmptyState runs one Rx chain: the list is unpacked, null entries are dropped, each
 * course becomes a ClassBookChildViewModel, and the collected list replaces the items and is
 * bound.
 */
package app.viewmodel2;

import android.content.Context;

import com.elrelor.android.entity.CoursesEntity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;

public class CoursesListViewModel extends SnapRecyclerViewModel {
    public List<CoursesEntity> courses;

    public CoursesListViewModel(Context context, List<CoursesEntity> courses) {
        super(context);
        this.courses = courses;
    }

    @Override
    public void showEmptyState() {
        // RxJava's toList emits when the stream completes even if nothing arrived, so when no
        // course passes the filters the items are set to an empty list; errors are only printed.
        Observable.just(courses)
                .compose(RxCollections.filterNotEmpty())
                .compose(RxCollections.emitItems())
                .compose(RxFilter.filterNotNull())
                .map(new Func1<CoursesEntity, ClassBookChildViewModel>() {
                    @Override
                    public ClassBookChildViewModel call(CoursesEntity coursesEntity) {
                        return ClassBookChildViewModel.fromCourseEntity(coursesEntity);
                    }
                })
                .toList()
                .doOnNext(new Action1<List<ClassBookChildViewModel>>() {
                    @Override
                    public void call(List<ClassBookChildViewModel> classBookChildViewModels) {
                        // The raw cast drops the element type so the list can be passed to
                        // setItems.
                        setItems((List) classBookChildViewModels);
                        bindItems();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--onCreateViewModels--"));
    }
}
