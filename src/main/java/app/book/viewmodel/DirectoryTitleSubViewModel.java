/*
 * Media page view model that keeps the parent's page-number handling and then calls
 * onDirectoryChanged, which does nothing, on each change.
 */
package app.book.viewmodel;

import android.view.View;

import app.list.MediaPageViewModel;

public class DirectoryTitleSubViewModel extends MediaPageViewModel {
    @Override
    public void onViewAttached(View view) {
        // empty
    }

    @Override
    public void onPageNumberChanged(int page) {
        super.onPageNumberChanged(page);
        onDirectoryChanged();
    }

    public final void onDirectoryChanged() {
    }
}
