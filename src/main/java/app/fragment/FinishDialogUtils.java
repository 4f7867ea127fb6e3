/*
 * Offers static shown and dismissed hooks that take a listener, plus a dismiss reason for the
 * second, ignore them and return at once.
 */
package app.fragment;

import androidx.annotation.NonNull;

import com.elrelor.android.newFramework.ui.fragment.FinishContentDialogFragment;

// No-op default callbacks for ContentPopListener.
public final class FinishDialogUtils {
    public static void onDialogShown(FinishContentDialogFragment.ContentPopListener listener) {

    }

    public static void onDialogDismissed(FinishContentDialogFragment.ContentPopListener listener, @NonNull FinishContentDialogFragment.DismissReason reason) {

    }
}
