/*
 * Supplies a View.
 */
package app.card;

import android.view.View;

public interface ViewProvider {
    View getView();
}
