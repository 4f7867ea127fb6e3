/*
 * A TbsWebPage whose JavaScript bridge is always enabled; attachment works as in the superclass.
 */
package reader.web;

import android.view.View;

public class LoadingWebPage extends TbsWebPage {

    public LoadingWebPage(String pageUrl) {
        super(pageUrl);
    }

    @Override
    public boolean isBridgeEnabled() {
        return true;
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
    }
}
