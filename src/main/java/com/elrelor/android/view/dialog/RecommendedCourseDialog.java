/*
 * Bottom-sheet dialog whose view model is a RecommendCourseViewModel built from the course list
 * given to the constructor.
 */
package com.elrelor.android.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elrelor.android.entity.CoursesEntity;
import com.elrelor.android.view.dialog.base.BaseBottomSheetDialog;

import java.util.List;

import app.share2.RecommendCourseViewModel;

import ui.binding2.RecyclerPageBinding;

public class RecommendedCourseDialog extends BaseBottomSheetDialog<RecyclerPageBinding, RecommendCourseViewModel> {
    /**
     * Course list read by createViewModel to build the view model.
     */
    public List<CoursesEntity> courses;

    public RecommendedCourseDialog(@NonNull Context context, List<CoursesEntity> courses) {
        super(context);
        this.courses = courses;
    }

    @Override
    public RecommendCourseViewModel createViewModel() {
        return new RecommendCourseViewModel(courses);
    }

    @Override
    public void onViewAttached(RecommendCourseViewModel viewModel) {
    }
}
