/*
 * Holds a layout resource id given at construction and reports it as the item layout, so a fixed
 * layout can stand in as a view model; view attach does nothing.
 */
package app.widget;

import android.view.View;

import androidx.annotation.LayoutRes;

import io.galvafen.library.viewmodel.BaseViewModel;

public class LayoutViewModel extends BaseViewModel {
    @LayoutRes
    public int layoutRes;

    public LayoutViewModel(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public int getItemLayoutId() {
        return layoutRes;
    }

    @Override
    public void onViewAttached(View view) {
        // do nothing
    }
}
