/*
 * Hosts an injected view model inside a common layout. The view model arrives through the
 * constructor or the setter, is bound to the layout's container when the view is built, and is
 * destroyed along with the fragment. The page URL is only held here so the layout can read it.
 */
package app.bramevio;

import android.os.Bundle;
import android.view.ViewGroup;

import com.elrelor.android.R;

import app.databinding.FragmentMainCommonBinding;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;

public class CommonMainFragment extends BaseBindingFragment<FragmentMainCommonBinding> {
    public BaseViewModel viewModel;
    public String pageUrl;

    public CommonMainFragment(BaseViewModel baseViewModel) {
        this.viewModel = baseViewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_main_common;
    }

    @Override
    public void initView(ViewGroup viewGroup, Bundle bundle) {
        // The layout variable is the fragment itself, not the view model; the view model is bound
        // to the container separately.
        this.binding.setViewModel(this);
        ViewModelHelper.bind(this.binding.container, this.viewModel);
    }

    public String getPageUrl() {
        return this.pageUrl;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseViewModel baseViewModel = this.viewModel;
        if (baseViewModel != null) {
            baseViewModel.onDestroy();
        }
        // Clearing the reference after destroying it leaves null, which the check above then
        // skips.
        this.viewModel = null;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setViewModel(BaseViewModel baseViewModel) {
        this.viewModel = baseViewModel;
    }

    public CommonMainFragment() {
    }
}
