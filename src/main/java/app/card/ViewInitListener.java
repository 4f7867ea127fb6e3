/*
 * Supplies a layout resource id and receives a view for setup.
 */
package app.card;

import android.view.View;

public interface ViewInitListener {
    int getLayoutRes();

    void onInitView(View view);
}
