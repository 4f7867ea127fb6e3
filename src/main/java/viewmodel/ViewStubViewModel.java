package viewmodel;

import android.view.View;

import androidx.annotation.LayoutRes;

import io.galvafen.library.R;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import ui.binding2.ViewStubBinding;

/**
 * Holds a layout in a ViewStub and inflates it once the view is attached. The stub's own binding
 * then receives this view model as its viewModel variable.
 */
public class ViewStubViewModel extends BaseViewModel<ViewInterface<ViewStubBinding>> {
    @LayoutRes
    public int stubLayoutRes;

    public ViewStubViewModel(@LayoutRes int stubLayoutRes) {
        this.stubLayoutRes = stubLayoutRes;
    }

    @Override
    public void onViewAttached(View view) {
        ViewStubBinding binding = getView().getBinding();
        if (!binding.viewStub.isInflated()) {
            binding.viewStub.getViewStub().setLayoutResource(stubLayoutRes);
            binding.viewStub.getViewStub().inflate();
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_stub_view_model;
    }
}
