/*
 * Shows cards for the group whose id comes in the "data" extra. createViewModel stores that id so
 * getLinkUrl can build the group deep link from it. Unlike its siblings, this screen is not
 * immersive.
 */
package com.elrelor.android.view.activity.book;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.PlayerVMActivity;

import ui.binding2.RecyclerPageBinding;

import app.book.viewmodel.LectureCardsViewModel;

public class MoreGroupsActivity extends PlayerVMActivity<RecyclerPageBinding, LectureCardsViewModel> {

    public String groupId;
    public static void launch(Context context, String groupId) {
        Intent intent = new Intent(context, MoreGroupsActivity.class);
        intent.putExtra("data", groupId);
        context.startActivity(intent);
    }
    @Override
    public LectureCardsViewModel createViewModel() {
        // Must run before getLinkUrl; until it does, groupId is null.
        groupId = getIntent().getStringExtra("data");
        return new LectureCardsViewModel(groupId);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onViewAttached(LectureCardsViewModel viewModel) {

    }

    @Override
    public String getLinkUrl() {
        // For example, group id 42 gives a link ending in group_id=42.
        return "bramevio://group?group_id="+groupId;
    }

}
