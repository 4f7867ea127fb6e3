/*
 * Shows a book list for the collection tag id passed in the "data" extra. createViewModel reads
 * the id back and gives it to TagBookListViewModel; the screen is immersive and loads eagerly.
 */
package com.elrelor.android.view.activity.book;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.PlayerVMActivity;

import app.viewmodel3.TagBookListViewModel;

import ui.binding2.RecyclerRefreshBinding;

public class TagBookActivity extends PlayerVMActivity<RecyclerRefreshBinding, TagBookListViewModel> {

    /**
     * No NEW_TASK flag is added, so callers should pass an Activity context.
     */
    public static void launch(Context activity, String collectionTagId) {
        Intent intent = new Intent(activity, TagBookActivity.class);
        intent.putExtra("data", collectionTagId);
        activity.startActivity(intent);
    }

    @Override
    public TagBookListViewModel createViewModel() {
        String collectionTagId = getIntent().getStringExtra("data");
        return new TagBookListViewModel(collectionTagId);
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
    public void onViewAttached(TagBookListViewModel viewModel) {

    }
}
