/*
 * Loads one course's detail and shows its catalog as a flat, pull-to-refresh list inside a dialog.
 * Attaching the view and each pull-to-refresh both go through onRefresh to loadCourseDetail. That
 * method fetches the detail off the main thread, stores courseDetail and studyProgress, and
 * flattens catalogs into header and part items through buildCatalogItems, buildPartItems and
 * buildCatalogItem. It then puts a top spacer, and the progress item when there is one, ahead of
 * the list before updateItems. Tapping a part runs createOpenReaderAction, which starts the reader
 * for that course and article.
 */
package app.share2;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;
import com.elrelor.android.entity.CatalogEntity;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import app.api2.ContentApi;

import app.common.CourseHelper;

import app.user.UserSession;

import app.viewmodel.CatalogItemViewModel;

import app.book.viewmodel.PartItemViewModel2;

import app.book.viewmodel.SwipeDownViewModel;

import app.viewmodel2.EmptyViewModel;
import app.viewmodel2.LearningProcessViewModel;
import app.viewmodel2.SpaceLineViewModel;

import app.widget.BaseListViewModel;

import app.rx.AvailableFilters;
import app.rx.CollectorFactory;
import app.rx.LifecycleActions;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.DialogInterface;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action3;
import rx.functions.Action5;
import rx.functions.Actions;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import ui.binding2.RecyclerRefreshBinding;

/**
 * 课程目录对话框页面
 *
 */
public class CourseCatalogDialogViewModel extends BaseListViewModel<DialogInterface<RecyclerRefreshBinding>> {

    public ObservableInt scrollPosition = new ObservableInt(0);

    /**
     * Set on each load by buildStudyProgress. It is null unless the course is purchased and has
     * both a completed percent and a study time. When non-null it becomes the second list item,
     * below the top spacer.
     */
    public LearningProcessViewModel studyProgress;

    public String courseId;
    /**
     * Latest detail from loadCourseDetail. It is stored even when the catalog is empty, so
     * isCatalogAvailable can be true while the list shows nothing.
     */
    public CourseDetailEntity courseDetail;

    /**
     * The dialog relies on the swipe-refresh indicator rather than the progress view. courseId is
     * the key for every later load.
     */
    public CourseCatalogDialogViewModel(String courseId) {
        setProgressShown(false);
        setRefreshEnabled(true);
        this.courseId = courseId;

    }

    /**
     * Both backgrounds are set on every call, so switching modes back and forth stays consistent.
     * At night the root mask is transparent and the sheet is dark. By day the root gets the
     * translucent dark mask behind a white sheet.
     */
    @Override
    public void applyNightMode(boolean applyNightMode) {
        super.applyNightMode(applyNightMode);
        int drawable = applyNightMode ? R.drawable.shape_square_corners_top_222222_dp4 : R.drawable.shape_square_corners_top_white_dp4;
        int mask = applyNightMode ? R.color.transparent : R.color.color_bg_4D000000;
        getRootView().setBackgroundResource(mask);
        getSwipeRefreshLayout().setBackgroundResource(drawable);
    }

    @Override
    public int getNightBackground() {
        return R.drawable.shape_square_corners_top_222222_dp4;
    }

    @Override
    public int getDayBackground() {
        return R.drawable.shape_square_corners_top_white_dp4;
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.transparent;
    }

    /**
     * Empty state reuses the shared EmptyViewModel with a no-learning-progress message and a
     * transparent background, so the sheet drawable shows through.
     */
    @Override
    public void initEmpty(ViewGroup emptyContainer) {
        super.initEmpty(emptyContainer);
        ViewModelHelper.bind(emptyContainer, this,
                new EmptyViewModel(R.string.empty_data_no_learn_progress)
                        .setBackgroundColor(R.color.transparent));
    }

    /**
     * The built-in error view and retry are turned off. In their place a SwipeDownViewModel is
     * bound whose action dismisses the whole dialog.
     */
    @Override
    public void initNetError(ViewGroup errorContainer) {
        super.initNetError(errorContainer);
        setErrorViewEnabled(false);
        setErrorRetryEnabled(false);
        ViewModelHelper.bind(errorContainer, this, new SwipeDownViewModel(isRefreshEnabled(), new Action0() {
            @Override
            public void call() {
                getView().getDialog().dismiss();
            }
        }));
    }

    public final void loadCourseDetail() {
        // Order of the chain: drop a null detail, then record courseDetail and studyProgress
        // inside the filter, so they update even when there are no catalogs. Next build the items
        // and drop an empty result, so updateItems is skipped and the list is left as it was.
        // Example: two catalogs with 3 and 2 parts give 2 headers plus 5 parts, 7 items. Adding
        // the spacer and progress makes 9. Errors reach LifecycleActions and are printed. The
        // subscription is bound to this view model's lifecycle.
        ContentApi.getCourseDetail(courseId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(new Func1<CourseDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(CourseDetailEntity entity) {
                        courseDetail = entity;
                        studyProgress = buildStudyProgress(entity);
                        return Collections.isNotEmpty(entity.getCatalog());
                    }
                })
                .flatMap(new Func1<CourseDetailEntity, Observable<List<BaseViewModel>>>() {
                    @Override
                    public Observable<List<BaseViewModel>> call(CourseDetailEntity entity) {
                        return buildCatalogItems(entity.getCatalog());
                    }
                })
                .compose(RxCollections.filterNotEmpty())
                .doOnNext(new Action1<List<BaseViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> viewModels) {
                        // Both inserts go at index 0, so the final order is spacer, progress,
                        // catalog items. The spacer is 40dp when progress is shown and 50dp
                        // otherwise. This works only because buildCatalogItems emits a fresh
                        // mutable ArrayList.
                        boolean isLearningProcessAvailable = studyProgress != null;
                        if (isLearningProcessAvailable) {
                            viewModels.add(0, studyProgress);
                            viewModels.add(0, createSpaceItem(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40)));
                        } else {
                            viewModels.add(0, createSpaceItem(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_50)));
                        }

                        updateItems(false, viewModels);
                    }
                })
                .doOnCompleted(LifecycleActions.completeAction(this))
                .doOnError(LifecycleActions.errorAction(this))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subClassEntityProperty--"));
    }

    /**
     * @return true if catalog is available
     */
    public boolean isCatalogAvailable() {
        // When showLoginIfNeeded returns true the result is false whatever was loaded. Otherwise
        // the result depends only on whether a detail has been loaded.
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return false;
        } else {
            return courseDetail != null;
        }
    }

    /**
     * Emits exactly one list: the catalog header first, then that catalog's non-null parts in
     * source order. Each PartEntity is changed in place to carry the catalog's purchase flag,
     * which the part item then uses. toList gathers the parts before collect, so the header is
     * added only once.
     */
    public final Observable<List<BaseViewModel>> buildPartItems(final CatalogEntity catalog) {
        return Observable.from(catalog.getPart())
                .compose(RxFilter.<PartEntity>filterNotNull())
                .map(new Func1<PartEntity, PartItemViewModel2>() {
                    @Override
                    public PartItemViewModel2 call(PartEntity part) {
                        part.setIsPurchased(catalog.getIsPurchased());
                        return (PartItemViewModel2) PartItemViewModel2.createFromPart(part)
                                .setClickAction(createOpenReaderAction())
                                .setRefreshEnabled(isRefreshEnabled());
                    }
                })
                .toList()
                .collect(CollectorFactory.newList(), new Action2<List<BaseViewModel>, List<PartItemViewModel2>>() {
                    @Override
                    public void call(List<BaseViewModel> list, List<PartItemViewModel2> partItemViewModels) {
                        list.add(buildCatalogItem(catalog));
                        list.addAll(partItemViewModels);
                    }
                });
    }

    /**
     * Header item for one catalog. Its generic title is the catalog id, and its number and title
     * come from the entity.
     */
    public final BaseViewModel buildCatalogItem(CatalogEntity catalog) {
        return new CatalogItemViewModel()
                .setCatalog(catalog)
                .<CatalogItemViewModel>setTitle(catalog.getCatalogId())
                .setCatalogNumber(catalog.getCatalogNumber())
                .setCatalogTitle(catalog.getCatalogTitle())
                ;
    }

    /**
     * Drops null catalogs and those with an empty part list, expands each remaining catalog into
     * header plus parts, and concatenates everything into a single ArrayList. The inner
     * observables emit synchronously, so catalog order is kept. If no catalog qualifies, one empty
     * list is emitted, and loadCourseDetail then filters it out.
     */
    public final Observable<List<BaseViewModel>> buildCatalogItems(List<CatalogEntity> catalogs) {
        return Observable.from(catalogs)
                .filter(AvailableFilters.notNull())
                .filter(new Func1<CatalogEntity, Boolean>() {
                    @Override
                    public Boolean call(CatalogEntity catalog) {
                        return Collections.isNotEmpty(catalog.getPart());
                    }
                })
                .flatMap(new Func1<CatalogEntity, Observable<List<BaseViewModel>>>() {
                    @Override
                    public Observable<List<BaseViewModel>> call(CatalogEntity catalog) {
                        return buildPartItems(catalog);
                    }
                })
                .collect(new Func0<List<BaseViewModel>>() {
                             @Override
                             public List<BaseViewModel> call() {
                                 return new ArrayList<>();
                             }
                         },
                        new Action2<List<BaseViewModel>, List<BaseViewModel>>() {
                            @Override
                            public void call(List<BaseViewModel> list, List<BaseViewModel> items) {
                                list.addAll(items);
                            }
                        });
    }

    /**
     * Returns null for an unpurchased course. It also returns null when the percent is null or the
     * study time is empty. intValue() drops any fractional part of the percent.
     */
    public final LearningProcessViewModel buildStudyProgress(CourseDetailEntity courseDetail) {
        boolean isPurchased = CourseHelper.isPurchasedFlag(courseDetail.getIsPurchased());
        if (!isPurchased) {
            return null;
        }
        if (courseDetail.getCompletedPercent() != null && Strings.isNotEmpty(courseDetail.getCompletedStudyTime())) {
            int progress = courseDetail.getCompletedPercent() != null ? courseDetail.getCompletedPercent().intValue() : 0;
            return new LearningProcessViewModel(progress, courseDetail.getCompletedStudyTime());
        }
        return null;
    }

    /**
     * The refresh circle starts one diameter above the top, out of sight, and settles 50dp down,
     * which matches the 50dp spacer item. The first load starts right after.
     */
    @Override
    public void onViewAttached(View view) {
        getSwipeRefreshLayout().setProgressViewOffset(false, -getSwipeRefreshLayout().getProgressCircleDiameter(), getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_50));
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Load-more is disabled because one request returns the whole catalog.
        super.onRefresh();
        getAdapter().disableLoadMore();
        loadCourseDetail();
    }

    /**
     * Height is in pixels, already converted from a dimension resource by the caller.
     */
    public BaseViewModel createSpaceItem(int height) {
        return new SpaceLineViewModel()
                .setLineHeight(height);
    }

    public Action3<String, String, Boolean> createEmptyAction() {
        return new Action3<String, String, Boolean>() {
            @Override
            public void call(String courseId, String articleId, Boolean hasCollected) {
                // 空逻辑
            }
        };
    }

    /**
     * Only courseId and articleId are used; hasCollected, part and source are ignored. The reader
     * is started first, and then AppManager is asked to finish ReaderActivity by class.
     */
    public final Action5<String, String, ObservableBoolean, PartEntity, String> createOpenReaderAction() {
        return new Action5<String, String, ObservableBoolean, PartEntity, String>() {
            @Override
            public void call(String courseId, String articleId, ObservableBoolean hasCollected, PartEntity part, String source) {
                ReaderActivity.startReaderPlayNow(getContext(), courseId, articleId, null, false);
                AppManager.finishActivity(ReaderActivity.class);
            }
        };
    }
}
