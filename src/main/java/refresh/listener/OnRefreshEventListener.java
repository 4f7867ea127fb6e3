/*
 * Adds state changes and paired header and footer callbacks for moving, release, animator start
 * and finish to the two start callbacks; SimpleRefreshListener implements all of them.
 */
package refresh.listener;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public interface OnRefreshEventListener extends OnRefreshListener, OnStateChangeListener {

    /**
     * Header and footer moving events carry the same values in the same order, differing only in
     * the header or footer argument.
     */
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);

    void onHeaderReleased(RefreshHeader header, boolean success);

    void onFooterReleased(RefreshFooter footer, boolean success);

    void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight);

    void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight);

    void onHeaderFinish(RefreshHeader header, int headerHeight, int maxDragHeight);

    void onFooterFinish(RefreshFooter footer, int footerHeight, int maxDragHeight);
}
