/*
 * Backs one course-or-note card. fromCourse copies display fields off a CoursesEntity through
 * chained setters. When the view attaches, bindContent builds a CoursesCoverViewModel for the
 * included header, using the background image for course types or up to three content images
 * otherwise. The book area opens either a keyword list by tag id or the course's book page, while
 * the course click listeners hand the entity to callbacks supplied by the owner. Setters only
 * store values, so changes made after attachment reach the header only if bindContent runs again.
 */
package app.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.CoursesEntity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.book.KeyWordClassBookListActivity;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel2.CoursesCoverViewModel;

import app.common.CourseHelper;

import rx.functions.Action1;

import app.databinding.CourseAndNoteBinding;

public class CourseNoteViewModel extends BaseViewModel<ViewInterface<CourseAndNoteBinding>> {

    public ObservableField<String> progress = new ObservableField<>("90");

    public ObservableField<String> noteCount = new ObservableField<>("60");

    public ObservableField<String> title = new ObservableField<>();

    public ObservableField<String> author = new ObservableField<>();

    public ObservableField<String> courseTimeTotal = new ObservableField<>();

    public ObservableField<String> studyTime = new ObservableField<>();

    public ObservableField<String> price = new ObservableField<>("");

    public ObservableField<String> contentType = new ObservableField<>("小讲堂");

    public ObservableField<String> backgroundImage = new ObservableField<>();

    public List<String> contentImages = new ArrayList<>();

    /**
     * Defaults to "course". CourseHelper checks it at bind time to pick the header style and at
     * click time to pick the book-area destination.
     */
    public String type = "course";

    /**
     * fromCourse fills contentId with the course id when the entity's content id is empty. tagId
     * is only read when a tag-type row's book area is tapped.
     */
    public String contentId, tagId;

    public CoursesEntity course;

    public Action1<CoursesEntity> onCourseClick;


    public Action1<CoursesEntity> onCourseLongClick;


    public static CourseNoteViewModel fromCourse(CoursesEntity course) {
        // Example: content id "" with id "c1" stores contentId "c1", and a complete-class price of
        // 99 becomes "¥99".
        return new CourseNoteViewModel(course)
                .setAuthor(course.getAuthor())
                .setTitle(course.getTitle())
                .setCompletedPercent(course.getCompletedPercent())
                .setNoteCount(course.getNoteCount())
                .setContentImages(course.getContentImgs())
                .setContentId(Strings.isEmpty(course.getContentId()) ? course.getId() : course.getContentId())
                .setTagId(course.getTagId())
                .setPrice("¥" + course.getCompleteClassPrice())
                .setContentType(course.getContentTypeTrans())
                .setStudyTime(course.getStudyTimeTrans())
                .setBackgroundImage(course.getSmallBackgroundImg())
                .setType(course.getType())
                .setCourseTimeTotal(course.getCourseTimeTotal());
    }

    public CourseNoteViewModel(CoursesEntity course) {
        this.course = course;

    }

    @Override
    public void onViewAttached(View view) {
        bindContent();
    }

    public void bindContent() {
        CoursesCoverViewModel viewModel = new CoursesCoverViewModel();
        // Course types give the cover model type 2 with the background image passed through
        // setTitle. Everything else uses type 3, spread over the first three content images.
        if (CourseHelper.isCourseType(type)) {
            viewModel.setType(2)
                    .setTitle(backgroundImage.get());
        } else {
            // A null image list is treated as empty, and slots with no image get "". For example,
            // two images fill subtitle and badge and leave footer empty.
            List<String> images = contentImages != null ? contentImages : new ArrayList<>();
            viewModel.setType(3);
            viewModel.setSubtitle(images.size() > 0 ? images.get(0) : "");
            viewModel.setBadge(images.size() > 1 ? images.get(1) : "");
            viewModel.setFooter(images.size() > 2 ? images.get(2) : "");
        }
        // Binds the cover model into the included header with this row as parent. This needs a
        // non-null view, which holds when called from onViewAttached.
        ViewModelHelper.bind(getView().getBinding().includedHeader, this, viewModel);

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_and_note;
    }


    public CourseNoteViewModel setTagId(String tagId) {
        this.tagId = tagId;
        return this;
    }

    public String getType() {
        return type;
    }

    public CourseNoteViewModel setType(String type) {
        this.type = type;
        return this;
    }

    public CoursesEntity getCourse() {
        return course;
    }

    public CourseNoteViewModel setCourse(CoursesEntity course) {
        this.course = course;
        return this;
    }

    public Action1<CoursesEntity> getOnCourseClick() {
        return onCourseClick;
    }

    public CourseNoteViewModel setOnCourseClick(Action1<CoursesEntity> onCourseClick) {
        this.onCourseClick = onCourseClick;
        return this;
    }

    public View.OnClickListener createBookClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag-type rows open the keyword list for tagId. Every other type opens the book
                // page for the course id, with the source label "课程与笔记", so course must be
                // non-null on that path.
                if (CourseHelper.isTagType(getType())) {
                    KeyWordClassBookListActivity.launchWithData(getContext(), tagId);
                } else {
                    ClassBookActivity.startWithSource(getContext(), getCourse().getId(), "课程与笔记");
                }
            }
        };
    }

    public View.OnClickListener createCourseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnCourseClick() != null) {
                    getOnCourseClick().call(getCourse());
                }
            }
        };
    }

    public Action1<CoursesEntity> getOnCourseLongClick() {
        return onCourseLongClick;
    }

    public CourseNoteViewModel setOnCourseLongClick(Action1<CoursesEntity> onCourseLongClick) {
        this.onCourseLongClick = onCourseLongClick;
        return this;
    }

    /**
     * Returns an OnClickListener that passes the course to onCourseLongClick; nothing happens
     * while that callback is null.
     */
    public View.OnClickListener createCourseLongClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnCourseLongClick() != null) {
                    getOnCourseLongClick().call(getCourse());
                }
            }
        };
    }

    public CourseNoteViewModel setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public CourseNoteViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }

    public CourseNoteViewModel setAuthor(String author) {
        this.author.set(author);
        return this;
    }

    /**
     * Stores the completed percent into progress exactly as given, without parsing or range
     * checks.
     */
    public CourseNoteViewModel setCompletedPercent(String completedPercent) {

        this.progress.set(completedPercent);
        return this;
    }

    public CourseNoteViewModel setNoteCount(String noteCount) {
        this.noteCount.set(noteCount);
        return this;
    }

    public CourseNoteViewModel setPrice(String price) {

        this.price.set(price);
        return this;
    }

    public CourseNoteViewModel setContentType(String contentType) {
        this.contentType.set(contentType);
        return this;
    }

    public CourseNoteViewModel setStudyTime(String studyTime) {
        this.studyTime.set(studyTime);
        return this;
    }

    /**
     * Stores the given list reference itself. null is allowed, and bindContent reads it as empty.
     */
    public CourseNoteViewModel setContentImages(List<String> contentImages) {
        this.contentImages = contentImages;
        return this;
    }

    public CourseNoteViewModel setBackgroundImage(String backgroundImage) {
        this.backgroundImage.set(backgroundImage);
        return this;
    }

    public CourseNoteViewModel setCourseTimeTotal(String courseTimeTotal) {
        this.courseTimeTotal.set(courseTimeTotal);
        return this;
    }
}
