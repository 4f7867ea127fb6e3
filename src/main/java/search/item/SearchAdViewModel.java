/*
 * Shows a labelled ad row whose click opens linkUrl with WebViewHelper in the current foreground
 * activity; label and link are set through chainable setters.
 */
package search.item;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableField;

import app.databinding.SearchAdBinding;
import app.router.WebViewHelper;
import app.search.HighlightViewModel;

import com.elrelor.android.R;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.viewmodel.view.ViewInterface;

public class SearchAdViewModel extends HighlightViewModel<ViewInterface<SearchAdBinding>> {
    public ObservableField<String> label = new ObservableField<>("");
    public ObservableField<String> linkUrl = new ObservableField<>("");

    private void openAd(View v) {
        String mlinkUrl = linkUrl.get();
        // A null or empty link makes the click do nothing.
        if (mlinkUrl == null || mlinkUrl.isEmpty()) return;

        Activity activity = AppManager.currentActivity();
        // Nothing opens when no activity is current or it has already been destroyed.
        if (activity != null && !activity.isDestroyed()) {
            WebViewHelper.openNativeUrl(activity, mlinkUrl);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_ad;
    }

    public View.OnClickListener getClickListener() {
        return this::openAd;
    }

    /**
     * Both setters return this, so a row can be built in one chained expression.
     */
    public SearchAdViewModel setLabel(String label) {
        this.label.set(label);
        return this;
    }

    public SearchAdViewModel setLinkUrl(String linkUrl) {
        this.linkUrl.set(linkUrl);
        return this;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
