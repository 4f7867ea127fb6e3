/*
 * Provides a list item view model whose refresh and view-attach callbacks both do nothing.
 */
package app.book.viewmodel;

import android.view.View;

import app.list.RefreshCountViewModel;

public class BlankCardViewModel extends RefreshCountViewModel {

    @Override
    public void onRefreshRequested() {
    }

    @Override
    public void onViewAttached(View view) {

    }

}
