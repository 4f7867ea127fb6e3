// Stand-in for material-dialogs 0.9.x (its served builds use android.support, which fails under
// androidx): the button a dialog callback was fired for.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
