/*
 * Holds a search tab's title and color resource. getColor resolves colorRes through the inherited
 * getColors on each call, so a later change to the public colorRes affects later calls. onResume
 * and the theme hook only defer to the base class, and attaching a view does nothing.
 */
package app.viewmodel2;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import app.databinding.IncludeSearchTopTabBinding;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

public class SearchTopTabViewModel extends BaseViewModel<ViewInterface<IncludeSearchTopTabBinding>> {
    public ObservableField<String> title = new ObservableField<>();
    /**
     * Public and mutable; getColor reads it on each call rather than caching the color.
     */
    public int colorRes = R.color.color_28354A_A3BDD4;

    public SearchTopTabViewModel(String title) {
        this.title.set(title);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public ObservableField<String> getTitle() {
        return title;
    }

    public int getColor() {
        return getColors(colorRes);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_search_top_tab;
    }

    @Override
    public void setDayNightModeThings(boolean isNightTheme) {
        super.setDayNightModeThings(isNightTheme);
    }

    @Override
    public void onViewAttached(View view) {
    }

}
