/*
 * Presents one in-progress course as a list item: the constructor copies progress, title, author,
 * durations, price and cover from the course entity into bindable fields. Two click listeners act
 * on the same course. One opens its book page. The other fetches the course detail by id, shows a
 * loading indicator while the request runs, and prepares the catalog entries through CourseHelper.
 * The indicator is shown and hidden only when the context implements MaterLoaingInterface.
 */
package app.banner;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.CatalogEntity;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.CoursesEntity;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.databinding.ItemLearningChildBinding;

import app.api2.ContentApi;

import app.common.CourseHelper;

import app.list.ThemeViewModel;

public class LearningCourseViewModel extends ThemeViewModel<ViewInterface<ItemLearningChildBinding>> {

    /**
     * The source of every bound value; the constructor dereferences it, so it must be non-null at
     * construction, while the click listeners still check it for null.
     */
    public CoursesEntity course;

    /**
     * These initial values are replaced in the constructor, except coverUrl, which keeps its
     * initial value when bindCover finds no tag image.
     */
    public ObservableField<String> percent = new ObservableField<>("90");

    public ObservableField<String> summary = new ObservableField<>("回味：杨照带你读经典");

    public ObservableField<String> author = new ObservableField<>("杨照");

    public ObservableField<String> duration = new ObservableField<>("1小时28分");

    public ObservableField<String> lessonCount = new ObservableField<>("34课时");

    public ObservableField<String> price = new ObservableField<>("");

    public ObservableField<String> category = new ObservableField<>("小讲堂");

    public ObservableField<String> coverUrl = new ObservableField<>("http://d.5857.com/tc_170411/001.jpg");

    public LearningCourseViewModel(CoursesEntity course) {
        this.course = course;
        percent.set(course.getCompletedPercent());
        summary.set(course.getTitle());
        author.set(course.getAuthor());
        duration.set(course.getCourseTimeTotal());
        lessonCount.set(course.getResidueTimeTrans());
        // The price gets a yen sign prefix: a price of 99 is shown as ¥99.
        price.set("¥" + course.getCompleteClassPrice());
        bindCover(course);
    }

    public void loadCourseDetail(final String courseCode) {
        // A one-element array lets the anonymous stages below share the detail entity: flatMap
        // stores it and doOnNext reads it back.
        final CourseDetailEntity[] currentEntity = new CourseDetailEntity[1];
        ContentApi.getCourseDetailByCode(courseCode, null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Context context = getContext();
                        if (context instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) context).showMaterLoading(context, R.string.loading);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.<CourseDetailEntity>filterNotNull())
                .filter(new Func1<CourseDetailEntity, Boolean>() {//如果该课程没有课时
                    @Override
                    public Boolean call(CourseDetailEntity detailEntity) {
                        return Collections.isNotEmpty(detailEntity.getCatalog());
                    }
                })
                .flatMap(new Func1<CourseDetailEntity, Observable<List<CatalogEntity>>>() {
                    @Override
                    public Observable<List<CatalogEntity>> call(CourseDetailEntity detailEntity) {
                        currentEntity[0] = detailEntity;
                        // Passes the catalog list on as the next item while the full detail stays
                        // in currentEntity.
                        return Observable.just(detailEntity.getCatalog());
                    }
                })
                .filter(new Func1<List<CatalogEntity>, Boolean>() {
                    @Override
                    public Boolean call(List<CatalogEntity> catalogEntities) {
                        return currentEntity[0] != null;
                    }
                })
                .doOnNext(new Action1<List<CatalogEntity>>() {
                    @Override
                    public void call(List<CatalogEntity> catalogEntities) {
                        // Builds the course parameters from the detail, then attaches that detail
                        // to each catalog entry; both calls run on the main thread after
                        // observeOn.
                        CourseHelper.buildCourseParams(currentEntity[0]);
                        CourseHelper.attachDetailToCatalogs(currentEntity[0], catalogEntities);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    // Loading is hidden on error as well as on completion, so the indicator does
                    // not stay up after a failed request.
                    @Override
                    public void call(Throwable throwable) {
                        Context context = getContext();
                        if (context instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface)context).hideMaterLoading();
                        }
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        Context context = getContext();
                        if (context instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface)context).hideMaterLoading();
                        }
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printVariable("--courseItemStudyPlay--"));

    }

    /**
     * Courses whose type is not tag use the small background image, and tag courses use the first
     * content image. Example: a tag course with images [a, b] gets a, while an empty list leaves
     * coverUrl unchanged.
     */
    public void bindCover(CoursesEntity entity) {
        if (!Strings.isEquals(entity.getType(), "tag")) {
            coverUrl.set(entity.getSmallBackgroundImg());
            return;
        }
        List<String> coverUrls = entity.getContentImgs();
        if (Collections.isEmpty(coverUrls)) return;
        coverUrl.set(coverUrls.get(0));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_learning_child;
    }

    @Override
    public void onViewAttached(View view) {
    }


    public View.OnClickListener createBookClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (course == null) return;
                // Opens the book page with the course id and a fixed source label.
                ClassBookActivity.startWithSource(getContext(), course.getId(), "正在学习");
            }
        };
    }

    public View.OnClickListener createPlayClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (course == null) return;
                // The course id is used as the course code for the detail request.
                loadCourseDetail(course.getId());
            }
        };
    }
}
