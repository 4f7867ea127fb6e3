/*
 * Holds a tab's title and color resource and applies that resource to the title view as a color
 * state list. It does this both when the view attaches and when the day/night theme changes, so
 * the title color follows the current theme and the selector's view states.
 */
package app.viewmodel2;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import app.databinding.IncludeCommonWrapTopTabBinding;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

public class TopTabViewModel2 extends BaseViewModel<ViewInterface<IncludeCommonWrapTopTabBinding>> {
    public ObservableField<String> title = new ObservableField<>();
    /**
     * Loaded as a color state list, so the selector's states apply to titleView; getColor resolves
     * it to a single color instead.
     */
    public int colorRes = R.color.selector_333333_b3b3b3;

    public TopTabViewModel2(String title) {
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
        return R.layout.include_common_wrap_top_tab;
    }


    @Override
    public void setDayNightModeThings(boolean isNightTheme) {
        super.setDayNightModeThings(isNightTheme);
        // Reloaded after the base theme handling so the title takes the selector's colors for the
        // new theme.
        getView().getBinding().titleView.setTextColor(getResources().getColorStateList(colorRes));
    }

    @Override
    public void onViewAttached(View view) {
        // The same list is applied on attach so the title is colored before any theme change
        // happens.
        getView().getBinding().titleView.setTextColor(getResources().getColorStateList(colorRes));
    }

}
