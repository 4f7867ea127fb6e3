package refresh.listener;

import androidx.annotation.NonNull;

import refreshapi.RefreshEvent;

/**
 * Called when a header refresh starts. The event is never null.
 */
public interface OnHeaderListener {
    void onHeaderStart(@NonNull RefreshEvent refreshEvent);
}
