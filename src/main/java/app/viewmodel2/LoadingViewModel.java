/*
 * Shows an indeterminate progress indicator. On attach it tints the MaterialProgressBar's
 * indeterminate, secondary and main progress with the same colour list. The constructor stores a
 * theme value.
 */
package app.viewmodel2;

import android.view.View;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.databinding.IncludeLoadingVmodelBinding;

public class LoadingViewModel extends BaseViewModel<ViewInterface<IncludeLoadingVmodelBinding>> {
    public int theme;

    public LoadingViewModel(int theme) {
        this.theme = theme;

    }

    /**
     * Needs a bound view, because getProgressBar reads the bar from the binding; it runs from
     * onViewAttached.
     */
    public final void applyProgressTint() {
        getProgressBar().setIndeterminateTintList(getResources().getColorStateList( R.color.color_txt_F0DD71));
        getProgressBar().setSecondaryProgressTintList(getResources().getColorStateList( R.color.color_txt_F0DD71));
        getProgressBar().setProgressTintList(getResources().getColorStateList( R.color.color_txt_F0DD71));


    }

    public MaterialProgressBar getProgressBar() {
        return getView().getBinding().progressBar;
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.include_loading_vmodel;
    }

    @Override
    public void onViewAttached(View view) {
        applyProgressTint();
    }
}
