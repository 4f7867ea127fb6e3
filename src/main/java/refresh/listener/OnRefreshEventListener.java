package refresh.listener;

import refreshapi.ElfReader;
import refreshapi.RequestOptions;

/**
 * Adds drag, release, animation and finish callbacks for header and footer to the start and state
 * callbacks.
 */
public interface OnRefreshEventListener extends OnRefreshListener, OnStateChangeListener {

    void onHeaderMoving(RequestOptions header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    void onFooterMoving(ElfReader footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);

    void onHeaderReleased(RequestOptions header, boolean success);

    void onFooterReleased(ElfReader footer, boolean success);

    void onHeaderStartAnimator(RequestOptions header, int headerHeight, int maxDragHeight);

    void onFooterStartAnimator(ElfReader footer, int footerHeight, int maxDragHeight);

    void onHeaderFinish(RequestOptions header, int headerHeight, int maxDragHeight);

    void onFooterFinish(ElfReader footer, int footerHeight, int maxDragHeight);
}
