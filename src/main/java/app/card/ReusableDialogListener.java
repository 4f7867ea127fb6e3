/*
 * Dialog callbacks for ReusableDialog. On show it passes the dialog, its view and a Hashtable of
 * dialogs keyed by string. On dismiss it passes the dialog and its view.
 */
package app.card;

import android.view.View;

import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;

import java.util.Hashtable;

public interface ReusableDialogListener {
    void onDialogShown(ReusableDialog dialogFragment, View dialogView, Hashtable<String, ReusableDialog> dialogTable);
    void onDialogDismissed(ReusableDialog dialogFragment, View dialogView);
}
