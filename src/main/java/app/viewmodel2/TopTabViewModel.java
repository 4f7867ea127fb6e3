/*
 * Top tab view model that shows a title whose text color comes from a color state list resource.
 * The state list is applied to the title view when the view attaches and again whenever day or
 * night mode changes, so the tab's states and theme get matching colors.
 */
package app.viewmodel2;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.IncludeCommonTopTabBinding;

public class TopTabViewModel extends BaseViewModel<ViewInterface<IncludeCommonTopTabBinding>> {
    public ObservableField<String> title = new ObservableField<>();
    public int textColorRes = R.color.selector_333333_b3b3b3;

    public TopTabViewModel(String title) {
        this.title.set(title);
    }

    @Override
    public void setDayNightModeThings(boolean dayNight) {
        super.setDayNightModeThings(dayNight);
        getView().getBinding().titleText.setTextColor(getResources().getColorStateList(textColorRes));
    }

    public ObservableField<String> getTitle() {
        return title;
    }

    /**
     * Returns a single resolved color through the inherited getColors, unlike the state list
     * applied to the view.
     */
    public int getTextColor() {
        return getColors(textColorRes);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_common_top_tab;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewAttached(View root) {
        getView().getBinding().titleText.setTextColor(getResources().getColorStateList(textColorRes));
    }
}
