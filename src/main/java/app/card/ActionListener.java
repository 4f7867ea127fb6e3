/*
 * Callbacks for a primary action with no arguments, and for an action click or a secondary action
 * on a given view.
 */
package app.card;

import android.view.View;

public interface ActionListener {
    void onPrimaryAction();
    void onActionClick(View view);
    void onSecondaryAction(View view);
}
