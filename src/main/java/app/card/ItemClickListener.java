/*
 * Click callback carrying the view, its view type and its position.
 */
package app.card;

import android.view.View;

public interface ItemClickListener {
    void onViewClicked(View view, int viewType, int position);
}
