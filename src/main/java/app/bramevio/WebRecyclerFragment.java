/*
 * Binds an injected web view model to the root view of a shared web layout once the view is built,
 * with the fragment itself as the layout's variable.
 */
package app.bramevio;

import android.os.Bundle;
import android.view.ViewGroup;

import com.elrelor.android.R;

import app.browser.WebViewModel;
import app.databinding.WebRvBinding;

import io.galvafen.library.viewmodel.ViewModelHelper;

public class WebRecyclerFragment extends BaseBindingFragment<WebRvBinding> {
    public WebViewModel viewModel;

    public WebRecyclerFragment(WebViewModel webViewModel) {
        this.viewModel = webViewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_rv_web;
    }

    @Override
    public void initView(ViewGroup viewGroup, Bundle bundle) {
        this.binding.setWebItem(this);
        ViewModelHelper.bind(this.binding.rootWeb, this.viewModel);
    }

    public WebRecyclerFragment() {
    }
}
