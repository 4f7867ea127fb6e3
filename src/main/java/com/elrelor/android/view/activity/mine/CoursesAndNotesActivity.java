/*
 * Opens the courses and notes screen with no extras. createViewModel builds a MyCoursesViewModel
 * with no arguments, and onViewAttached styles the status bar through
 * setStatuBarByMultiMethods(true).
 */
package com.elrelor.android.view.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.PlayerVMActivity;

import app.coupon.MyCoursesViewModel;

import ui.binding2.ScreenBinding;

/**
 * 课程笔记页面
 */
public class CoursesAndNotesActivity extends PlayerVMActivity<ScreenBinding, MyCoursesViewModel> {

    /**
     * This adds no flags and no extras, so every launch opens the page in the same initial state.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, CoursesAndNotesActivity.class));
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public MyCoursesViewModel createViewModel() {
        return new MyCoursesViewModel();
    }

    @Override
    public void onViewAttached(MyCoursesViewModel viewModel) {
        setStatuBarByMultiMethods(true);
    }
}
