/*
 * Single callback that receives the RefreshLayout when a footer start is reported.
 */
package refresh.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnFooterListener {
    void onFooterStart(@NonNull RefreshLayout refreshEvent);
}
