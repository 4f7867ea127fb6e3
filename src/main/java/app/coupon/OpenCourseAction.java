/*
 * Click action for a course row that opens the mapper's course through its
 * DownloadManageViewModel.
 */
package app.coupon;

import rx.functions.Action0;

public class OpenCourseAction implements Action0 {

    public final CourseItemMapper mapper;

    public OpenCourseAction(CourseItemMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public void call() {
        mapper.viewModel.openCourse(mapper.course);
    }
}
