package io.galvafen.library.viewmodel;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import io.galvafen.library.ui.activity.BaseActivity;
import io.galvafen.library.viewmodel.view.ActivityInterface;

/**
 * An activity whose content is one view model's layout. The view model is created by
 * {@link #createViewModel()} and bound before initView; the activity's resume, pause, stop and
 * destroy reach it and its children.
 */
public abstract class ViewModelActivity<T extends ViewDataBinding, B extends BaseViewModel> extends BaseActivity
        implements ActivityInterface<T>, BaseViewModel.OnViewAttachListener<B> {
    private B viewModel;

    public abstract B createViewModel();

    @Override
    public void initSkinData(Bundle savedInstanceState) {
    }

    @Override
    public void beforeInitView() {
        viewModel = createViewModel();
        ViewModelHelper.bind(this, viewModel);
        onViewAttached(viewModel);
    }

    @Override
    public void onViewAttached(B viewModel) {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    public B getViewModel() {
        return viewModel;
    }

    @Override
    public T getBinding() {
        return viewModel == null ? null : (T) viewModel.getView().getBinding();
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public android.content.Context getContext() {
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) {
            viewModel.getLifecycleHelper().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewModel != null) {
            viewModel.getLifecycleHelper().onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (viewModel != null) {
            viewModel.getLifecycleHelper().onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (viewModel != null) {
            viewModel.getLifecycleHelper().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void setDayNightMode(int mode) {
        super.setDayNightMode(mode);
        setDayNightFlag();
    }

    /**
     * Hands the current night flag to the view model and its children.
     */
    public void setDayNightFlag() {
        if (viewModel != null) {
            viewModel.getLifecycleHelper().onDayNightChanged(BaseViewModel.isBooleanNight);
        }
    }
}
