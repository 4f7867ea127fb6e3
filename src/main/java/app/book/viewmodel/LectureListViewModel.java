/*
 * Turns a list of lectures into one LearnCardViewModel per lecture inside a snapping recycler. The
 * constructor keeps the list and calls showEmptyState. That method builds the cards on a new
 * thread and then, on the main thread, sets them as items and binds them. Each card is given this
 * list's recycled view pool.
 */
package app.book.viewmodel;

import android.content.Context;

import app.viewmodel2.SnapRecyclerViewModel;

import com.elrelor.android.entity.CoursesEntity;
import com.elrelor.android.entity.LecturesEntity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.utils.util.Strings;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LectureListViewModel extends SnapRecyclerViewModel{
    public List<LecturesEntity> lectures;
    public LectureListViewModel(Context context, List<LecturesEntity> lectures){
        super(context);
        this.lectures = lectures;
        showEmptyState();
    }

    @Override
    public void showEmptyState() {
        // A null or empty lectures list emits nothing, so items are left untouched. Null entries
        // are skipped, so the card count can be lower than the lecture count.
        Observable.just(lectures)
                .subscribeOn(Schedulers.newThread())
                .compose(RxCollections.filterNotEmpty())
                .compose(RxCollections.emitItems())
                .compose(RxFilter.filterNotNull())
                .map(new Func1<LecturesEntity, LearnCardViewModel>() {
                    @Override
                    public LearnCardViewModel call(LecturesEntity lecturesEntity) {
                        return createCardViewModel(lecturesEntity);
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<List<LearnCardViewModel>>() {
                    @Override
                    public void call(List<LearnCardViewModel> learnCardViewModels) {
                        applyCards(LectureListViewModel.this, learnCardViewModels);
                        refreshCards(LectureListViewModel.this);
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(LectureListViewModel.this))
                .subscribe(
                        Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "onCreateCardViewModel")
                );

    }


    /**
     * Lectures of type "only_sections" supply their class catalogs as the course list; every other
     * type, null included, supplies its courses.
     */
    public final List<CoursesEntity> selectCourses(LecturesEntity entity){
        if (Strings.isEquals(entity.getType(),"only_sections")){
            return entity.getClassCatalogs();
        }else{
            return entity.getCoursesEntities();
        }
    }

    public LearnCardViewModel createCardViewModel(LecturesEntity lecturesEntity){
        // The LearnCardViewModel constructor runs loadCards right away, so each card's rows are
        // built on the new thread here, before any view attaches.
        return (LearnCardViewModel) new LearnCardViewModel(lecturesEntity.getId(),lecturesEntity.getName(), lecturesEntity.getType(),selectCourses(lecturesEntity)).setRecycledViewPool3(getRecycledViewPool());
    }

    /**
     * The raw cast lets a List of LearnCardViewModel be passed to setItems.
     */
    public static void applyCards(LectureListViewModel thiz, List cards) {
        thiz.setItems((List) cards);
    }

    public static void refreshCards(LectureListViewModel thiz) {
        thiz.bindItems();
    }

}
