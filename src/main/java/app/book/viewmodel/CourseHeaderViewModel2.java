/*
 * Copies each non-null course detail from a shared RxProperty into observable text fields for a
 * course page header, and hands those same field objects to a nested CourseHeaderViewModel bound
 * into headerContainer. When the view attaches, it subscribes to the property. Each value is
 * delivered on the main thread and written into the fields by bindCourseDetail. The nested view
 * model holds the same field objects, so it picks up every later update without being rebound. The
 * subscription is tied to this view model's lifecycle through RxVMLifecycle.
 */
package app.book.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.CourseDetailEntity;

import app.databinding.ClassBookHeaderBinding;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 课程详情头部viewModel
 */
public class CourseHeaderViewModel2 extends BaseViewModel<ViewInterface<ClassBookHeaderBinding>> {
    /**
     * 课程详情数据
     */
    public RxProperty<CourseDetailEntity> courseProperty = new RxProperty<>();

    /**
     * Starts as an empty string, while every other text field starts as null.
     */
    public ObservableField<String> backgroundImg = new ObservableField<>("");

    /**
     * 课程的状态
     */
    public ObservableField<String> statusDesc = new ObservableField<>();
    /**
     * 副标题
     */
    public ObservableField<String> subtitle = new ObservableField<>();

    /**
     * 集之类的提示
     */
    public ObservableField<String> totalSetText = new ObservableField<>();
    /**
     * 更新时间
     */
    public ObservableField<String> updateTime = new ObservableField<>();

    /**
     * 作者
     */
    public ObservableField<String> author = new ObservableField<>();

    /**
     * 作者头像
     */
    public ObservableField<String> avatar = new ObservableField<>();

    /**
     * 作者Id
     */
    public ObservableField<String> authorId = new ObservableField<>();
    /**
     * 课程标题
     */
    public ObservableField<String> title = new ObservableField<>();

    /**
     * 集之类的提示
     */
    public ObservableField<String> totalSetLabel = new ObservableField<>();



    /**
     * Replaces the RxProperty created by the field initializer, so the caller, this view model and
     * the nested header view model all read one shared property.
     */
    public CourseHeaderViewModel2(RxProperty<CourseDetailEntity> courseProperty) {
        this.courseProperty = courseProperty;
    }


    /**
     * 订阅课程对象
     */
    public final void subscribeCourseProperty() {
        // Work is subscribed on the io scheduler but observed on the main thread, so the fields
        // are set on the UI thread. Null values are filtered out and never reach bindCourseDetail.
        // Errors are printed with a tag rather than rethrown. Each call adds another subscription.
        courseProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::bindCourseDetail)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subClassEntityProperty--"));
    }

    /**
     * 绑定界面数据
     */
    private void bindCourseDetail(CourseDetailEntity detailEntity) {
        // Getter results are stored as they come, with no null or empty checks.
        title.set(detailEntity.getTitle());
        author.set(detailEntity.getAuthor());
        authorId.set(detailEntity.getAuthorId());
        //背景
        backgroundImg.set(detailEntity.getBackgroundImg());
        //已完结时不显示更新时间
        updateTime.set(Strings.isEquals(detailEntity.getStatus(), "已完结") ? "" : detailEntity.getUpdateTime());
        //副标题
        subtitle.set(detailEntity.getSubtitle());
        //作者头像
        avatar.set(detailEntity.getAvatar());
        //状态描述
        statusDesc.set(detailEntity.getStatusDesc());

        // Always set, even when the course is not finished. For example, a totalSet of 12 gives
        // "12集".
        totalSetText.set(detailEntity.getTotalSet() + "集");
        // Only a status exactly equal to "已完结" gives a value here, for example "共12集". Any other
        // status gives "". The same check blanks updateTime above, so a finished course shows its
        // total count instead of an update time.
        totalSetLabel.set(Strings.isEquals(detailEntity.getStatus(), "已完结") ? "共" + detailEntity.getTotalSet() + "集" : "");
    }

    @Override
    public void onViewAttached(View v) {
        // The inner view model receives these ObservableField objects themselves, so later set()
        // calls from bindCourseDetail reach it. Their slots do not follow the names: updateTime is
        // the side text, title is the right text, and authorId is the price text.
        subscribeCourseProperty();
        // The inner view model is bound into headerContainer with this as its parent, and it gets
        // the same courseProperty. The fields must be set on it before bind is called.
        CourseHeaderViewModel headerViewModel = ViewModelHelper.bind(getView().getBinding().headerContainer,
                this, new CourseHeaderViewModel(courseProperty)
                        .setStatusText(statusDesc)
                        .setExtraText(totalSetLabel)
                        .setSideText(updateTime)
                        .setFooterText(subtitle)
                        .setTipText(author)
                        .setRightText(title));
        // The price text is set on the instance returned by bind, after binding, rather than
        // inside the builder chain.
        headerViewModel.setPriceText(authorId);
    }

    public ObservableField<String> getBackgroundImg() {
        return backgroundImg;
    }

    /**
     * Swaps out the field object itself. Anything that already holds the old ObservableField does
     * not see values set through the new one.
     */
    public CourseHeaderViewModel2 setBackgroundImg(ObservableField<String> backgroundImg) {
        this.backgroundImg = backgroundImg;
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_class_book_header;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public int getPlaceHolderRes() {
        // The placeholder is a colour resource rather than an image.
        return R.color.color_FF457AA4;
    }
}
