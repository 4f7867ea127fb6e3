package pageindicator;

import android.view.View;

import androidx.annotation.NonNull;

import app.shadow.ShadowStyle;
import pager.PageChangeListener;

/**
 * Host of a page indicator: supplies the indicator's config and view and is
 * notified when the page changes.
 */
public interface PageIndicatorHost extends PageChangeListener {

    /**
     * Called when the page has changed.
     *
     * @param position       The position of the page.
     * @param positionOffset The offset of the page.
     */
    void onPageChanged(int position, int positionOffset);

    /**
     * @return The config of the indicator.
     */
    ShadowStyle getIndicatorConfig();

    /**
     * @return The view of the indicator.
     */
    @NonNull View getIndicatorView();
}
