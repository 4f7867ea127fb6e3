/*
 * Callback reporting a row's selected and pressed state at a position.
 */
package app.ui.list;

import android.view.View;

/**
 * state机制
 */
public
interface OnItemStateListener {

    void onItemStateChanged(View v, int position, boolean isSelected, boolean isPressed);
}
