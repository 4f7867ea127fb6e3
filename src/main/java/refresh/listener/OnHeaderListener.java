/*
 * Header counterpart of OnFooterListener, handing over the RefreshLayout on header start.
 */
package refresh.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnHeaderListener {
    void onHeaderStart(@NonNull RefreshLayout refreshEvent);
}
