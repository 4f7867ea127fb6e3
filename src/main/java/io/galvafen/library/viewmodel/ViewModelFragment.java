/*
 * Each onCreateView makes a new view model with createViewModel, inflates its layout, binds it
 * with no parent, and runs onViewAttached and then initView before the root goes back to the
 * fragment. Before the first onCreateView, getViewModel and getBinding give null and the lifecycle
 * callbacks do nothing. After onDestroy the field still holds the destroyed view model.
 */
package io.galvafen.library.viewmodel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * A fragment whose view is one view model's layout. The fragment's resume, pause, stop and
 * destroy reach the view model and its children.
 */
public abstract class ViewModelFragment<T extends ViewDataBinding, B extends BaseViewModel> extends Fragment
        implements BaseViewModel.OnViewAttachListener<B> {
    private B viewModel;

    public abstract B createViewModel();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run more than once for one fragment, so the previous view model is
        // destroyed before the field is replaced.
        if (viewModel != null) {
            viewModel.getLifecycleHelper().onDestroy();
        }
        viewModel = createViewModel();
        // attachToParent is false because the fragment adds the returned root to the container
        // itself; the container only supplies layout params.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewModel.getItemLayoutId(), container, false);
        ViewModelHelper.bind(binding, viewModel);
        // Both hooks run after binding, so subclasses see the view model attached and its pending
        // bindings executed.
        onViewAttached(viewModel);
        initView();
        return binding.getRoot();
    }

    public void initView() {
    }

    @Override
    public void onViewAttached(B viewModel) {
    }

    public B getViewModel() {
        return viewModel;
    }

    public T getBinding() {
        return viewModel == null ? null : (T) viewModel.getView().getBinding();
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
}
