/*
 * Turns the per-part byte sizes of one downloaded course into a list row. The sizes are summed and
 * stored on the course entity. A DownloadCourseViewModel wired to the owning
 * DownloadManageViewModel's loading flag, page state, play and selection actions is returned, or
 * null when the sum is 0.
 */
package app.coupon;

import com.elrelor.android.entity.db.DownloadCourseEntity;

import app.viewmodel.DownloadCourseViewModel;

import io.galvafen.library.viewmodel.BaseViewModel;

import java.util.List;

import rx.functions.Func1;

public class CourseItemMapper implements Func1<List<Long>, BaseViewModel> {

    public CourseItemMapper(DownloadManageViewModel viewModel, DownloadCourseEntity course) {
        this.viewModel = viewModel;
        this.course = course;
    }

    public final DownloadManageViewModel viewModel;
    public final DownloadCourseEntity course;

    @Override
    public BaseViewModel call(List<Long> sizeList) {
        // Example: parts of 512000 and 204800 bytes give 716800. An empty list gives 0, so null is
        // returned and the caller filters it out.
        Long size = 0L;
        for (Long partSize : sizeList) {
            size += partSize;
        }
        course.setSize(size);
        if (size > 0) {
            return new DownloadCourseViewModel().setCourse(course)
                .setClickAction(new OpenCourseAction(this))
                .setSelectAction(viewModel.createPlayAction())
                .setVisibleProperty(viewModel.loading)
                .setStateProperty(viewModel.pageState)
                .setSelectionListener(viewModel.createSelectionAction2());
        }
        return null;
    }
}
