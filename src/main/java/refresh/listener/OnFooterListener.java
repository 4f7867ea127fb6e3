package refresh.listener;

import androidx.annotation.NonNull;

import refreshapi.RefreshEvent;

/**
 * Footer counterpart of OnHeaderListener. The event is never null.
 */
public interface OnFooterListener {
    void onFooterStart(@NonNull RefreshEvent refreshEvent);
}
