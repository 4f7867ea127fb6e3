/*
 * Presents one course card in a list adapter. fromCourseEntity copies the course entity's author,
 * title, type, cover image, id, total time, study time, price and purchase flag into observable
 * fields, which the bound layout reads. Every setter returns this, so the whole copy is one chain.
 * A click opens the course screen for the stored id. On attach, the progress value is set from the
 * content width reported by AppUtils.
 */
package app.viewmodel2;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;
import com.elrelor.android.entity.CoursesEntity;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import io.galvafen.library.viewmodel.view.AdapterInterface;

import app.common.AppUtils;
import app.common.CourseHelper;

import app.databinding.IncludeClassBookChildBinding;

import app.list.ThemeViewModel;

/**
 * Description：分野下的课程
 */
public class ClassBookChildViewModel extends ThemeViewModel<AdapterInterface<IncludeClassBookChildBinding>> {
    /**
     * These fields start with sample text that shows until a setter overwrites it;
     * fromCourseEntity replaces all of them.
     */
    public ObservableField<String> typeLabel = new ObservableField<>("");
    public ObservableField<String> duration = new ObservableField<>("1小时28分");
    public ObservableField<String> source = new ObservableField<>("小讲堂");
    public ObservableField<String> lessonCount = new ObservableField<>("34课时");
    public ObservableField<String> teacher = new ObservableField<>("王小明");

    public ObservableField<String> comment = new ObservableField<>("回响：王小明带你读经典");
    public ObservableField<String> coverImage = new ObservableField<>();


    public ObservableBoolean purchased = new ObservableBoolean();

    public ObservableInt progress = new ObservableInt();


    public String courseId;

    public static ClassBookChildViewModel fromCourseEntity(CoursesEntity courseEntity) {

        // The type label is the complete class price prefixed with a currency sign, so a price of
        // 99 becomes "¥99". The purchased state comes from CourseHelper.isPurchasedFlag applied to
        // the entity's raw value.
        return (new ClassBookChildViewModel())
                .setTeacher(courseEntity.getAuthor())
                .setComment(courseEntity.getTitle())
                .setSource(courseEntity.getContentTypeTrans())
                .setCoverImage(courseEntity.getSmallBackgroundImg())
                .setCourseId(courseEntity.getId())
                .setDuration(courseEntity.getCourseTimeTotal())
                .setLessonCount(courseEntity.getStudyTimeTrans())
                .setTypeLabel("\u00a5"+courseEntity.getCompleteClassPrice())
                .setPaid(CourseHelper.isPurchasedFlag(courseEntity.getIsPurchased()))
                ;
    }


    public View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // courseId is passed through unchanged, and it stays null if neither setCourseId
                // nor fromCourseEntity ran. The source label is fixed.
                ClassBookActivity.startWithSource(getContext(), courseId,"课程");
            }
        };
    }


    public ClassBookChildViewModel setTeacher(String teacher) {
        this.teacher.set(teacher);
        return this;
    }

    public ClassBookChildViewModel setTypeLabel(String typeLabel) {
        this.typeLabel.set(typeLabel);
        return this;
    }


    public ClassBookChildViewModel setSource(String source) {
        this.source.set(source);
        return this;
    }


    public ClassBookChildViewModel setCourseId(String courseId) {
        this.courseId = courseId;
        return this;
    }

    public ClassBookChildViewModel setDuration(String duration) {
        this.duration.set(duration);
        return this;
    }

    public ClassBookChildViewModel setPurchased(boolean purchased) {
        this.purchased.set(purchased);
        return this;
    }

    public ClassBookChildViewModel setProgress(int progress) {
        this.progress.set(progress);
        return this;
    }

    /**
     * Writes the same purchased field as setPurchased; fromCourseEntity uses this one.
     */
    public ClassBookChildViewModel setPaid(boolean paid) {

        this.purchased.set(paid);
        return this;
    }

    public ClassBookChildViewModel setCoverImage(String coverImage) {
        this.coverImage.set(coverImage);
        return this;
    }

    public ClassBookChildViewModel setLessonCount(String lessonCount) {
        this.lessonCount.set(lessonCount);
        return this;
    }

    public ClassBookChildViewModel setComment(String comment) {
        this.comment.set(comment);
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_class_book_child;
    }

    @Override
    public void onViewAttached(View view) {
        // Runs each time a view is attached, so progress is overwritten with the current content
        // width.
        setProgress(AppUtils.getContentWidth(getContext()));
    }


}
