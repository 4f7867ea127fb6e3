/*
 * Course row view model that sets checked3 when its view attaches and binds a
 * ScheduleControlViewModel to the book info layout together with itself.
 */
package downloadpart;

import android.view.View;

import app.viewmodel.DownloadCourseViewModel;
import app.viewmodel.ScheduleControlViewModel;

import io.galvafen.library.viewmodel.ViewModelHelper;

public class CoursePartViewModel extends DownloadCourseViewModel {

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        checked3.set(true);

        ViewModelHelper.bind(getView().getBinding().bookInfoLayout, this, new ScheduleControlViewModel());
    }
}
