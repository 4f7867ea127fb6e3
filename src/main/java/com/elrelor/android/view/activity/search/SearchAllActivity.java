/*
 * Hosts the paged search screen: start opens it with no extras, and the view model is created
 * without arguments.
 */
package com.elrelor.android.view.activity.search;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import app.search.SearchPagerViewModel;
import ui.binding2.RecyclerPageBinding;

public class SearchAllActivity extends BaseCommonVMActivity<RecyclerPageBinding, SearchPagerViewModel> {
    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchAllActivity.class));
    }
    @Override
    public SearchPagerViewModel createViewModel() {
        // Built with no input, so nothing from the launching intent reaches it.
        return new SearchPagerViewModel();
    }

    /**
     * Nothing extra is done when the view attaches.
     */
    @Override
    public void onViewAttached(SearchPagerViewModel viewModel) {

    }
}
