/*
 * Shows the member's courses of a given type one page at a time and opens a course from the list.
 * loadMyCourses runs on attach, refresh and load-more: it fetches the current page on an io
 * thread, keeps the page in pageDto, turns each course into a CourseNoteViewModel and hands the
 * whole list to addPageData. A plain click opens the notes list. A long click goes through
 * itemClickAction, which either shows a toast or calls openCourse to fetch the course detail
 * behind a loading dialog. The empty and network-error states bind an EmptyViewModel.
 */
package app.viewmodel4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.CatalogEntity;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.CoursesEntity;
import com.elrelor.android.view.activity.reader.ReaderBookNotesListActivity;

import app.viewmodel.CourseNoteViewModel;
import app.viewmodel2.EmptyViewModel;
import app.widget.BaseListViewModel;
import app.api2.ContentApi;
import app.api2.MemberRepository;
import app.common.CourseHelper;

import app.rx.AvailableFilters;
import app.rx.LifecycleActions;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;

import java.util.Collection;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import ui.binding2.RecyclerRefreshBinding;

public class CourseListViewModel extends BaseListViewModel<ViewInterface<RecyclerRefreshBinding>> {
    /**
     * Sent with each page request and also picks the empty-state text.
     */
    public String courseType;
    public PageDTO pageDto;

    public CourseListViewModel(String courseType) {
        this.courseType = courseType;
    }

    public void openCourse(String courseId) {
        // A one-element holder lets the anonymous steps below share the fetched detail; captured
        // locals must be effectively final, but the array slot can be written.
        CourseDetailEntity[] courseRef = new CourseDetailEntity[1];
        // doOnSubscribe sits below subscribeOn, so the loading dialog is shown on the thread that
        // subscribes, before the request moves to io. Steps after observeOn run on the main
        // thread.
        ContentApi.getCourseDetailByCode(courseId, null).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
             @Override
             public void call() {
                 Context context = getContext();
                 if (context instanceof MaterLoaingInterface) {
                     ((MaterLoaingInterface) context).showMaterLoading(context, R.string.loading);
                 }
             }
        }).observeOn(AndroidSchedulers.mainThread()).compose(RxFilter.filterNotNull()).filter(new Func1<CourseDetailEntity, Boolean>() {
            @Override
            public Boolean call(CourseDetailEntity courseDetailEntity) {
                // A detail with no catalog entries is dropped; the stream then completes without a
                // value, and doOnCompleted still hides the loading dialog.
                return Collections.isNotEmpty(courseDetailEntity.getCatalog());
            }
        }).flatMap(new Func1<CourseDetailEntity, Observable<List<CatalogEntity>>>() {
            @Override
            public Observable<List<CatalogEntity>> call(CourseDetailEntity courseDetailEntity) {
                courseRef[0] = courseDetailEntity;
                return Observable.just(CourseHelper.attachDetailToCatalogs(courseDetailEntity, courseDetailEntity.getCatalog()));
            }
        }).filter(new Func1<List<CatalogEntity>, Boolean>() {
            @Override
            public Boolean call(List<CatalogEntity> catalogItems) {
                return courseRef[0] != null;
            }
        }).doOnNext(new Action1<List<CatalogEntity>>() {
            @Override
            public void call(List<CatalogEntity> catalogItems) {
                // Prepares course parameters from the stored detail and attaches it to the emitted
                // catalog items.
                CourseHelper.buildCourseParams(courseRef[0]);
                CourseHelper.attachDetailToCatalogs(courseRef[0], catalogItems);
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Error and completion each hide the dialog, so it closes whether the request
                // fails or finishes.
                Context context = getContext();
                if (context instanceof MaterLoaingInterface) {
                    ((MaterLoaingInterface) context).hideMaterLoading();
                }
            }
        }).doOnCompleted(new Action0() {
            @Override
            public void call() {
                Context context = getContext();
                if (context instanceof MaterLoaingInterface) {
                    ((MaterLoaingInterface) context).hideMaterLoading();
                }
            }
        }).compose(RxVMLifecycle.bindViewModel(this)).subscribe(Actions.empty(), RxActions.printVariable("--courseItemStudyPlay--"));
    }


    public void loadMyCourses() {
        // Each page request uses getCurrentPage and courseType, and null results are filtered out
        // both before and after each course is mapped.
        MemberRepository.getCoursesPage(getCurrentPage(), courseType, getErrorAction()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxFilter.filterNotNull()).filter(AvailableFilters.notEmptyPage(this)).compose(RxCollections.emitItems(new Func1<PageDTO<CoursesEntity>, Collection<CoursesEntity>>() {
            @Override
            public Collection<CoursesEntity> call(PageDTO<CoursesEntity> courseDtoPageDTO) {
                // toList below keeps only the view models, so the page is saved here for
                // addPageData to read once the list is built.
                pageDto = courseDtoPageDTO;
                return courseDtoPageDTO.getData();
            }
        })).compose(RxFilter.filterNotNull()).map(new Func1<CoursesEntity, BaseViewModel>() {
            @Override
            public BaseViewModel call(CoursesEntity courseDto) {
                // A long click goes to itemClickAction and a plain click goes to notesAction.
                return CourseNoteViewModel.fromCourse(courseDto).setOnCourseLongClick(createItemClickAction(CourseListViewModel.this)).setOnCourseClick(createNotesAction(CourseListViewModel.this));
            }
        }).compose(RxFilter.filterNotNull()).toList().doOnNext(new Action1<List<BaseViewModel>>() {
            @Override
            public void call(List<BaseViewModel> viewModels) {
                addPageData(pageDto, viewModels);
            }
        }).doOnCompleted(LifecycleActions.completeAction(this)).doOnError(LifecycleActions.errorAction(this)).compose(RxVMLifecycle.bindViewModel(this)).subscribe(Actions.empty(), RxActions.printThrowable("--getMyCourses--"));
    }

    /**
     * These static factories return the instance actions of the given view model.
     */
    public static Action1 createNotesAction(CourseListViewModel viewModel) {
        return viewModel.notesAction();
    }

    public static Action1 createItemClickAction(CourseListViewModel viewModel) {
        return viewModel.itemClickAction();
    }

    public final Action1<CoursesEntity> notesAction() {
        return new Action1<CoursesEntity>() {
            @Override
            public void call(CoursesEntity courseDto) {
                ReaderBookNotesListActivity.startNotesList(getContext(), courseDto.getId());
            }
        };
    }

    public final Action1<CoursesEntity> itemClickAction() {
        return new Action1<CoursesEntity>() {
            @Override
            public void call(CoursesEntity courseDto) {
                // Courses of type "tag" only show a toast; every other type opens the course.
                if (Strings.isEquals(courseDto.getType(), "tag")) {
                    ToastHelper.showMessage(getContext(), "关键词类型正在处理中");
                } else {
                    openCourse(courseDto.getId());
                }
            }
        };
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Runs after super.onLoadMore, and the request reads getCurrentPage at that point.
        loadMyCourses();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMyCourses();
    }

    @Override
    public void onViewAttached(View view) {
        loadMyCourses();
    }

    @Override
    public void initEmpty(ViewGroup viewGroup) {
        super.initEmpty(viewGroup);
        // courseType "learning" picks one empty message; any other value picks the other.
        ViewModelHelper.bind(viewGroup, this, new EmptyViewModel(Strings.isEquals(courseType, "learning") ? R.string.empty_un_learning : R.string.empty_un_learn_finish));
    }

    @Override
    public void initNetError(ViewGroup viewGroup) {
        super.initNetError(viewGroup);
        // Retry reruns onRefresh, the same path as a pull to refresh.
        ViewModelHelper.bind(viewGroup, this, new EmptyViewModel(R.string.net_work_error_reload).setRetryAction(new Action0() {
            @Override
            public void call() {
                onRefresh();
            }
        }));
    }
}
