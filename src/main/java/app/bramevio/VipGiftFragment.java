/*
 * Shows a gift web page in a view-model fragment. setUrl must run before the framework calls
 * createViewModel, which builds the web view model from that URL and from a share link read from
 * app preferences. The lifecycle and visibility callbacks only record flags, and configuration
 * changes are passed on to the held view model.
 */
package app.bramevio;

import androidx.annotation.NonNull;

import app.browser.WebViewModel2;
import app.databinding.CommonFragmentBinding;
import app.util.AppPrefs;

import io.galvafen.library.viewmodel.ViewModelFragment;

public class VipGiftFragment extends ViewModelFragment<CommonFragmentBinding, WebViewModel2> {
    public WebViewModel2 viewModel;

    public VipGiftFragment setUrl(String url) {
        this.url = url;
        return this;
    }

    public static VipGiftFragment newInstance() {
        return new VipGiftFragment();
    }

    public void dispatchConfigChanged() {
        WebViewModel2 webViewModel2 = this.viewModel;
        if (webViewModel2 != null) {
            webViewModel2.onConfigurationChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onViewAttached(@NonNull WebViewModel2 webViewModel2) {
    }

    @Override
    @NonNull
    public WebViewModel2 createViewModel() {
        // The link is read from preferences each time a view model is created, so a changed link
        // only reaches newly created view models.
        String string = AppPrefs.getInstance().getString("VIP_GIFT_LINK");
        long currentTimeMillis = System.currentTimeMillis();
        // The current time in milliseconds serves as the book id, so each creation gets a fresh
        // value; resume handling is switched off for this page.
        WebViewModel2 webViewModel2 = new WebViewModel2("", this.url).setMaskEnabled(true).setBookId(currentTimeMillis).setShareUrl(string).setResumeEnabled(false);
        this.viewModel = webViewModel2;
        return webViewModel2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebViewModel2 viewModel = getViewModel();
        // Steps the web view back one page when it has history; the null checks cover a view model
        // or web view that was never created.
        if (viewModel != null && viewModel.getWebView() != null && viewModel.getWebView().canGoBack()) {
            viewModel.getWebView().goBack();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
    }

    public boolean userVisible;
    public boolean resumed = false;
    public String url;
}
