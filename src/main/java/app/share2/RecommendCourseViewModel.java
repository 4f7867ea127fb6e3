/*
 * Shows a fixed list of recommended courses, passed to the constructor, in a card-sized dialog.
 * When the view attaches, the root is resized with margins and given a white rounded background.
 * loadRelatedCourses then wraps each non-null course in a CourseItemViewModel and replaces the
 * adapter's contents. The header holds a close button that dismisses the dialog and a styled
 * title. Tapping a course records a tracking event and opens ClassBookActivity for that course
 * with a fixed source label.
 */
package app.share2;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elrelor.android.entity.CoursesEntity;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import app.reader.HotTagTitleViewModel;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.DialogInterface;
import io.galvafen.utils.util.log.Logger;

import java.util.List;

import app.viewmodel2.CloseButtonViewModel;

import app.common.EventTracker2;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.functions.Func1;

import app.widget.BaseLoginPageViewModel;

import ui.binding2.RecyclerPageBinding;

import app.book.viewmodel.CourseItemViewModel;

public class RecommendCourseViewModel extends BaseLoginPageViewModel<DialogInterface<RecyclerPageBinding>> {
    /**
     * Must be non-null by the time the view attaches, since loadRelatedCourses calls toString on
     * it before any filtering.
     */
    public List<CoursesEntity> courses;

    public RecommendCourseViewModel(List<CoursesEntity> courses) {
        this.courses = courses;
    }

    @Override
    public int getItemLayoutId() {
        return super.getItemLayoutId();
    }

    public final CourseItemViewModel createCourseItem(final CoursesEntity course) {
        // The click uses the entity passed to the callback rather than the captured course. The
        // tracking event fires before the activity starts.
        return CourseItemViewModel.fromCourse(course).setClickAction(new Action2<CoursesEntity, View>() {
            @Override
            public void call(CoursesEntity courseEntity, View view) {
                EventTracker2.getInstance().onCorrelatedCurriculumProject();
                ClassBookActivity.startWithSource(getContext(), courseEntity.getId(), " 推荐课程弹窗");
            }
        });
    }

    @Override
    public void onViewAttached(View view) {
        // Fills the parent less 16dp at each side, 53dp at the top and 61dp at the bottom,
        // centred, then loads the courses.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int dp16 = getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_16);
        int dp53 = getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_53);
        int dp61 = getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_61);
        params.setMargins(dp16, dp53, dp16, dp61);
        params.gravity = Gravity.CENTER;
        getRootView().setLayoutParams(params);
        getRootView().setBackgroundResource(com.elrelor.android.R.drawable.shape_corner_ffffff_dp4);
        loadRelatedCourses();
    }

    @Override
    public void initHeader(ViewGroup container) {
        super.initHeader(container);
        // Refresh is disabled because the list comes from memory; the close button dismisses the
        // dialog.
        setRefreshEnabled(false);
        ViewModelHelper.bind(container, this, new CloseButtonViewModel(new Action0() {
            @Override
            public void call() {
                getView().getDialog().dismiss();
            }
        }));
        ViewModelHelper.bind(container, this, new HotTagTitleViewModel()
                .setTitleTextColor(getColors(com.elrelor.android.R.color.color_txt_333333))
                .setTitleTextSize(io.galvafen.utils.R.dimen.font_20)
                .setTitle(getStrings(com.elrelor.android.R.string.menu_recommended_course)));
    }

    public final void loadRelatedCourses() {
        Logger.d("relateCourse:" + courses.toString());
        // No scheduler is set, so this chain runs on the calling thread; the adapter is cleared
        // before items are added so a second call replaces the list rather than appending to it.
        Observable.just(courses)
                .compose(RxCollections.filterNotEmpty())
                .compose(RxCollections.emitItems())
                .compose(RxFilter.filterNotNull())
                .map(new Func1<com.elrelor.android.entity.CoursesEntity, CourseItemViewModel>() {
                    @Override
                    public CourseItemViewModel call(CoursesEntity item) {
                        return toCourseItem(RecommendCourseViewModel.this, item);
                    }
                })
                .toList()
                .doOnNext(new Action1<List<CourseItemViewModel>>() {
                    @Override
                    public void call(List<CourseItemViewModel> courseViewModels) {
                        getAdapter().clear();
                        getAdapter().addAll(courseViewModels);
                        getAdapter().notifyDataSetChanged();
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // Loading is marked finished on completion, which also happens when no
                        // course items are emitted.
                        finishLoading();
                    }
                })
                .compose(RxVMLifecycle.<List<CourseItemViewModel>>bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printVariable(this.getClass().getSimpleName() + "--addViewModel--"));
    }

    /**
     * Static bridge used by the mapping step so that the anonymous Func1 can reach
     * createCourseItem.
     */
    public static CourseItemViewModel toCourseItem(RecommendCourseViewModel viewModel, CoursesEntity item) {
        return viewModel.createCourseItem(item);
    }
}
