/*
 * Shows a list for the author whose id arrives in the "data" extra, which createViewModel hands
 * straight to the presenter. The screen is immersive, loads eagerly and reports 0 from
 * getLayoutId.
 */
package com.elrelor.android.view.activity.book;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.PlayerVMActivity;

import app.viewmodel3.AuthorCoursesPresenter;

import ui.binding2.RecyclerRefreshBinding;

public class AuthorBookListActivity extends PlayerVMActivity<RecyclerRefreshBinding, AuthorCoursesPresenter> {


    /**
     * Only builds the Intent, and the caller must start it. No NEW_TASK flag is added, so the
     * caller should use an Activity context.
     */
    public static Intent createIntent(Context context, String authorId) {
        Intent intent = new Intent(context, AuthorBookListActivity.class);
        intent.putExtra("data", authorId);
        return intent;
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
    public AuthorCoursesPresenter createViewModel() {
        return new AuthorCoursesPresenter(getIntent().getStringExtra("data"));
    }

    @Override
    public void onViewAttached(AuthorCoursesPresenter viewModel) {

    }
}
