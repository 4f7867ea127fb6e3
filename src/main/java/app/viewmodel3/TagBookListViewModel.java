/*
 * Shows a paged list of courses for one tag: each response becomes an optional keyword header, on
 * the first page only, followed by one CourseItemViewModel per course, and the rows go to the base
 * list. onViewAttached starts the first load, and onRefresh and onLoadMore reload through the same
 * method, with the page index from getCurrentPage. onBindView places a status bar row and a white
 * header section with a back action into the container. The page field is written while course
 * rows are built and read when the list is added, which links those two steps.
 */
package app.viewmodel3;

import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.dto.ContentsDTO;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.CoursesEntity;
import com.elrelor.android.entity.ExtendEntity;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import app.api2.ContentApi;

import app.rx.LifecycleActions;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;

import java.util.Collection;
import java.util.List;

import app.viewmodel2.AntistopHeaderViewModel;
import app.viewmodel2.StatusBarViewModel2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.widget.ActionItemViewModel;
import app.widget.BaseListViewModel;
import app.widget.SectionViewModel;

import ui.binding2.RecyclerRefreshBinding;

import app.book.viewmodel.CourseItemViewModel;

public class TagBookListViewModel extends BaseListViewModel<ActivityInterface<RecyclerRefreshBinding>> {

    /**
     * Value sent with the "tag" key in every course request.
     */
    public String tag;
    /**
     * Set by buildCourseItems, even to null, and passed to addPageData; a response filtered out
     * before that leaves the previous load's value in place.
     */
    public PageDTO page;

    public TagBookListViewModel(String tag) {

        this.tag = tag;
    }

    @Override
    public void onViewAttached(View view) {

        loadTagBooks();
    }

    @Override
    public void onBindView(ViewGroup container) {
        super.onBindView(container);
        setProgressShown(false);
        // Bound in this order: the status bar row first, then the header section.
        ViewModelHelper.bind(container, this, new StatusBarViewModel2());
        SectionViewModel sectionView = createStateView();
        ViewModelHelper.bind(container, this, sectionView);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadTagBooks();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadTagBooks();
    }

    /**
     * create the white header section with a back action
     */
    public final SectionViewModel createStateView() {
        // The header item is a back action bound to the view's activity, with white as its icon
        // resource and shown expanded.
        return new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity()))
                .setIconRes(com.elrelor.android.R.color.white)
                .setCollapsed(false)
                .build();
    }

    /**
     * load Tag' books
     */
    @SuppressWarnings("unchecked")
    public final void loadTagBooks() {
        ContentApi
                .getCourses(this.getCurrentPage(),"tag",tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.<ContentsDTO<CoursesEntity>>filterNotNull())
                .filter(new Func1<ContentsDTO<CoursesEntity>, Boolean>() {
                    @Override
                    public Boolean call(ContentsDTO<CoursesEntity> contentsDTO) {
                        // A response is dropped only when both contents and the extend entity are
                        // null; toList then emits an empty list, and addPageData gets the page
                        // from the prior load.
                        if (contentsDTO.getContents() == null&&contentsDTO.getExtendEntity()==null)
                            return false;
                        else return true;
                    }
                })
                .concatMap(new Func1<ContentsDTO<CoursesEntity>, Observable<BaseViewModel>>() {
                    @Override
                    public Observable<BaseViewModel> call(ContentsDTO<CoursesEntity> content) {
                        // concat puts the header ahead of the course rows, and concatMap keeps
                        // responses in order. Building the arguments here calls buildCourseItems
                        // at once, so page is set before doOnNext reads it.
                        return Observable.concat(buildExtendHeader(content), buildCourseItems(content.getContents()));
                    }
                })
                .toList()
                .doOnNext(new Action1<List<BaseViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> list) {
                        addPageData(page, list);
                    }
                })
                .doOnCompleted(LifecycleActions.completeAction(this))
                .doOnError(LifecycleActions.errorAction(this))
                .compose(RxVMLifecycle.<List<BaseViewModel>>bindViewModel(this))
                .subscribe(
                        Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--getTagBooks--")
                );
    }

    /**
     * build the keyword header, shown on the first page only
     */
    public final Observable<BaseViewModel> buildExtendHeader(ContentsDTO<CoursesEntity> contentsDTO) {

        // The header needs all three: non-null contents, the first page and a non-null extend
        // entity.
        if (contentsDTO.getContents() != null && contentsDTO.getContents().isFirstPage() && contentsDTO.getExtendEntity() != null) {
            return Observable.just(contentsDTO.getExtendEntity())
                    .compose(RxFilter.filterNotNull())
                    .map(new Func1<ExtendEntity, AntistopHeaderViewModel>() {
                        @Override
                        public AntistopHeaderViewModel call(ExtendEntity guessYouLike) {
                            // Built from the extend entity's name and images, with both counts set
                            // to the 16dp pixel offset.
                            return new AntistopHeaderViewModel(guessYouLike.getName(),guessYouLike.getContentImgs())
                                    .setSecondCount(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_16))
                                    .setFirstCount(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_16));
                        }
                    })
                    .map(new Func1<AntistopHeaderViewModel, BaseViewModel>() {
                        @Override
                        public BaseViewModel call(AntistopHeaderViewModel tagsViewModel) {
                            return tagsViewModel;
                        }
                    });
        }
        // In every other case a single null item is emitted, and it flows through concat into the
        // list given to addPageData.
        return Observable.just(null);
    }


    public final Observable<BaseViewModel> buildCourseItems(PageDTO<CoursesEntity> coursesEntityPageDTO) {
        // Recorded before the null filter, so a null page is stored too.
        this.page = coursesEntityPageDTO;

        // A null page emits no items; null courses inside the data are filtered out before
        // mapping.
        return Observable.just(coursesEntityPageDTO)
                .compose(RxFilter.<PageDTO<CoursesEntity>>filterNotNull())
                .compose(RxCollections.emitItems(new Func1<PageDTO<CoursesEntity>, Collection<CoursesEntity>>() {
                    @Override
                    public Collection<CoursesEntity> call(PageDTO<CoursesEntity> coursesEntityPageDTO) {
                        return coursesEntityPageDTO.getData();
                    }
                }))
                .compose(RxFilter.<CoursesEntity>filterNotNull())
                .map(new Func1<CoursesEntity, CourseItemViewModel>() {
                    @Override
                    public CourseItemViewModel call(CoursesEntity coursesEntity) {
                        return CourseItemViewModel.fromCourse(coursesEntity).setClickAction(new Action2<CoursesEntity, View>() {
                            @Override
                            public void call(CoursesEntity entity, View view) {
                                // A click opens ClassBookActivity for the clicked course's id,
                                // with a fixed source label.
                                ClassBookActivity.startWithSource(getContext(), entity.getId(),"关键词课程列表");

                            }
                        });
                    }
                })
                .map(new Func1<CourseItemViewModel, BaseViewModel>() {
                    @Override
                    public BaseViewModel call(CourseItemViewModel courseItemViewModel) {
                        return courseItemViewModel;
                    }
                });
    }
}
