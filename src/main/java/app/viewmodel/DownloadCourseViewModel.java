/*
 * Item view model for one downloaded course row. Fields keep their defaults until onViewAttached
 * copies them from the course set by setCourse, and the same attach binds avatarModel into the
 * progress layout. In selection mode, animateVisibility scales and fades the select checkbox and
 * mirrors the state in selected. Row clicks run clickAction, while createClickListener2 hands the
 * course id to selectAction.
 */
package app.viewmodel;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.CheckBox;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.db.DownloadCourseEntity;

import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Files;

import app.viewmodel2.CoursesCoverViewModel;

import rx.functions.Action0;
import rx.functions.Action1;

import app.databinding.ClassBookDownloadItemBinding;

import app.list.AnimatedStateViewModel;

public class DownloadCourseViewModel extends AnimatedStateViewModel<ViewInterface<ClassBookDownloadItemBinding>> {
    public ObservableBoolean checked3 = new ObservableBoolean(false);
    public ObservableField<String> school = new ObservableField<>("小讲堂");
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> author = new ObservableField<>("");
    public ObservableField<String> courseTimeTotal = new ObservableField<>("0小时0分");
    public ObservableField<String> studyTime = new ObservableField<>("0课时");
    public ObservableField<String> size = new ObservableField<>("0MB");
    public ObservableBoolean selected = new ObservableBoolean(false);
    /**
     * Sub-model created with type 2 and bound to progressLayout on attach; its title receives the
     * course's small background image.
     */
    public CoursesCoverViewModel avatarModel = new CoursesCoverViewModel().setType(2);
    public Action0 clickAction;
    public Action1<String> selectAction;
    public DownloadCourseEntity course;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_class_book_download;
    }

    @Override
    public void animateVisibility(boolean visible, long duration) {
        // Before attach there is no binding through which to reach the checkbox, so the call does
        // nothing, and selected is not updated either.
        if (!isAttach()) {
            return;
        }
        selected.set(visible);
        ViewPropertyAnimator animator = getCheckBox().animate();
        // One target serves scale and alpha: showing goes to 1, hiding to 0; the checkbox is never
        // set GONE here.
        float alphaTo = visible ? 1 : 0;
        animator.scaleX(alphaTo)
                .scaleY(alphaTo)
                .alpha(alphaTo)
                .setDuration(duration)
                .start();

    }

    @Override
    public void onItemClicked(View view) {
        if (clickAction != null) {
            clickAction.call();
        }
    }

    public String getDefaultText() {
        return "";
    }

    @Override
    public void onViewAttached(View view) {
        ViewModelHelper.bind(getView().getBinding().progressLayout, this, avatarModel);
        // With no course set, the default texts stay in place.
        if (course != null) {
            title.set(course.getTitle());
            author.set(course.getAuthor());

            // Study time goes through the R.string.study_time format, and the size is formatted
            // from the raw value by Files.formatSize.
            studyTime.set(getStringFormatArgs(R.string.study_time, course.getStudyTime()));
            courseTimeTotal.set(course.getCourseTimeTotal());
            avatarModel.setTitle(course.getSmallBackgroundImg());
            size.set(Files.formatSize(course.getSize()));
        }
    }

    public CheckBox getCheckBox() {
        return getView().getBinding().selectCheckBox;
    }

    /**
     * Requires setCourse first; with a null course this throws NullPointerException, and getSize
     * follows the same rule.
     */
    public String getCourseId() {
        return course.getCourseId();
    }

    public Long getSize() {
        return course.getSize();
    }

    @Override
    public View.OnClickListener createCheckClickListener() {
        return super.createCheckClickListener();
    }

    public View.OnClickListener createClickListener2() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectAction != null) {
                    // Passes only the course id, read at click time, so a course replaced later is
                    // the one reported.
                    selectAction.call(course.getCourseId());
                }
            }
        };
    }

    public DownloadCourseViewModel setClickAction(Action0 clickAction) {
        this.clickAction = clickAction;
        return this;
    }

    public DownloadCourseViewModel setSelectAction(Action1<String> selectAction) {
        this.selectAction = selectAction;
        return this;
    }

    public DownloadCourseViewModel setCourse(DownloadCourseEntity course) {
        this.course = course;
        return this;
    }
}
