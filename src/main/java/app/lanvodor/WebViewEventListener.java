/*
 * Forwards height callbacks from a ReaderWebPage. Scroll offsets go to WebLayoutUtils.reportScroll
 * along with this listener, and layout adjustments go to the static
 * LanvoDorWebViewModel.invokeHideAndResize together with the held view model.
 */
package app.lanvodor;

import android.view.View;
import android.webkit.WebView;

import reader.web.ReaderWebPage;
import reader.web.WebLayoutUtils;

/**
 * 文件描述：WebView事件监听器
 */

public final class WebViewEventListener implements ReaderWebPage.HeightListener{

    public final LanvoDorWebViewModel viewModel;

    public WebViewEventListener(LanvoDorWebViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onHeightOffset(float offset) {
        WebLayoutUtils.reportScroll(this, offset);
    }

    @Override
    public final void onLayoutAdjust(boolean isWebViewHeight, WebView updatedWebView, View pageRoot, float oldTop, float newTop, View bottomIndicator) {
        LanvoDorWebViewModel.invokeHideAndResize(viewModel, isWebViewHeight, updatedWebView, pageRoot, oldTop, newTop, bottomIndicator);
    }
}
