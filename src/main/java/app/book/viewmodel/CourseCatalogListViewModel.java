/*
 * Builds a catalog list page from locally stored course media. Each page-number change calls
 * loadCatalogs, which loads the media off the main thread. Each catalog that has parts becomes an
 * optional header row plus one PlayerTitleViewModel per part. A spacer is then appended and the
 * flat list is handed to handlePageResult. Refresh is disabled, so page-number changes are what
 * start a load here.
 */
package app.book.viewmodel;

import android.view.View;

import app.database.CourseMediaManager;
import app.list.MediaPageViewModel;
import app.viewmodel.player.CatalogMediaViewModel;
import app.viewmodel.player.PlayerTitleViewModel;
import app.viewmodel2.SpaceLineViewModel;

import com.elrelor.android.R;
import com.elrelor.android.model.boxstore.course.CatalogMediaEntity;
import com.elrelor.android.model.boxstore.course.CourseMediaEntity;
import com.elrelor.android.model.boxstore.course.PartMediaEntity;

import app.rx.AvailableFilters;
import app.rx.LifecycleActions;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CourseCatalogListViewModel extends MediaPageViewModel {
    @Override
    public int getBackgroundColorRes() {
        return R.color.color_bg_F3F4F6;
    }

    @Override
    public void onViewAttached(View view) {
    }

    @Override
    public void onPageNumberChanged(int value) {
        // The page value is not passed on; every change reloads the whole catalog, and the spacer
        // height reads pageNumber directly.
        loadCatalogs();
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    /**
     * The catalog id becomes the title, the catalog number the badge and the catalog name the
     * description.
     */
    public BaseViewModel buildCatalogViewModel(CatalogMediaEntity catalog) {
        return new CatalogMediaViewModel(catalog)
                .setTitle(catalog.getCatalogId())
                .setBadge(catalog.getCatalogNumber())
                .setDescription(catalog.getCatalogName());
    }

    /**
     * Observable.defer postpones loadCourseMedia() until subscription, so it runs on the io
     * scheduler. A null media entity or a null catalog list ends the chain
     * silently. An empty result also emits nothing, so the current rows stay in place.
     */
    public final void loadCatalogs() {
        rx.Observable.defer(new Func0<rx.Observable<CourseMediaEntity>>() {
                    @Override
                    public rx.Observable<CourseMediaEntity> call() {
                        return rx.Observable.just(CourseMediaManager.getInstance().loadCourseMedia());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .map(new Func1<CourseMediaEntity, List<CatalogMediaEntity>>() {
                    @Override
                    public List<CatalogMediaEntity> call(CourseMediaEntity entity) {
                        return entity.catalogs;
                    }
                }).compose(RxFilter.filterNotNull())
                .flatMap(new Func1<List<CatalogMediaEntity>, rx.Observable<List<BaseViewModel>>>() {
                    @Override
                    public rx.Observable<List<BaseViewModel>> call(List<CatalogMediaEntity> entities) {
                        return buildCatalogViewModels(entities);
                    }
                })
                .compose(RxCollections.filterNotEmpty())
                .doOnNext(new Action1<List<BaseViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> models) {
                        // Clearing first means a reload replaces the rows instead of adding them
                        // to the previous page's rows.
                        getAdapter().clear();
                        // The spacer is appended last so it sits below the final part row.
                        // pageNumber is read through an untyped RxProperty, so it must hold an
                        // Integer; a null value throws when unboxed.
                        models.add(new SpaceLineViewModel()
                                .setLineHeight(((Integer) readPosition(CourseCatalogListViewModel.this).get()).intValue()));
                        handlePageResult(false, models);
                    }
                })
                .doOnCompleted(LifecycleActions.completeAction(this))
                .doOnError(LifecycleActions.errorAction(this))
                .compose(RxVMLifecycle.bindViewModel(this))
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--subClassEntityProperty--"));
    }

    /**
     * Expects parts to be non-empty, which buildCatalogViewModels checks before calling this.
     * Example: catalog id "3" with two non-null parts gives [header, part1, part2]; id "0" or an
     * empty id gives [part1, part2].
     */
    public rx.Observable<List<BaseViewModel>> buildPartViewModels(final CatalogMediaEntity catalog) {
        return rx.Observable.from(catalog.parts)
                .compose(RxFilter.filterNotNull())
                .map(new Func1<PartMediaEntity, PlayerTitleViewModel>() {
                    @Override
                    public PlayerTitleViewModel call(PartMediaEntity part) {
                        return PlayerTitleViewModel.create(part)
                                .setMediaData(CourseMediaManager.getInstance().toMediaData(part));
                    }
                })
                .toList()
                .collect(new Func0<List<BaseViewModel>>() {
                    @Override
                    public List<BaseViewModel> call() {
                        return new ArrayList<>();
                    }
                }, new Action2<List<BaseViewModel>, List<PlayerTitleViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> models, List<PlayerTitleViewModel> items) {
                        if (Strings.isNotEmpty(catalog.getCatalogId()) && !"0".equals(catalog.getCatalogId())) {
                            models.add(buildCatalogViewModel(catalog));
                        }
                        models.addAll(items);
                    }
                });
    }

    /**
     * Null catalogs and catalogs with null or empty parts are dropped. Example: [A with 2 parts,
     * null, B with 0 parts] gives only A's rows. If every catalog is dropped, the empty list is
     * stopped by filterNotEmpty in loadCatalogs.
     */
    public rx.Observable<List<BaseViewModel>> buildCatalogViewModels(List<CatalogMediaEntity> catalogs) {
        return rx.Observable
                .from(catalogs)
                .filter(AvailableFilters.<CatalogMediaEntity>notNull())
                .filter(new Func1<CatalogMediaEntity, Boolean>() {
                    @Override
                    public Boolean call(CatalogMediaEntity catalog) {
                        return Collections.isNotEmpty(catalog.parts);
                    }
                })
                .flatMap(new Func1<CatalogMediaEntity, rx.Observable<List<BaseViewModel>>>() {
                    @Override
                    public rx.Observable<List<BaseViewModel>> call(CatalogMediaEntity catalog) {
                        return buildPartViewModels(catalog);
                    }
                }).collect(new Func0<List<BaseViewModel>>() {
                    @Override
                    public List<BaseViewModel> call() {
                        return new ArrayList<>();
                    }
                }, new Action2<List<BaseViewModel>, List<BaseViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> models, List<BaseViewModel> items) {
                        models.addAll(items);
                    }
                });
    }

    /**
     * Returns the raw RxProperty, so callers must cast the value they read; loadCatalogs casts it
     * to Integer.
     */
    public static RxProperty readPosition(CourseCatalogListViewModel thiz) {
        return thiz.pageNumber;
    }
}
