/*
 * No-op adapter for OnRefreshEventListener. Every callback has an empty body, including those
 * inherited through OnRefreshListener and OnStateChangeListener. A subclass therefore overrides
 * only the events it handles, and the rest are dropped silently.
 */
package refresh.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class SimpleRefreshListener implements OnRefreshEventListener {

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshEvent, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderReleased(RefreshHeader header, boolean success) {

    }

    @Override
    public void onFooterReleased(RefreshFooter footer, boolean success) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

    }

    /**
     * Finish callbacks report only sizes, while the released callbacks carry a success flag; both
     * are ignored by default.
     */
    @Override
    public void onHeaderFinish(RefreshHeader header, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterFinish(RefreshFooter footer, int footerHeight, int maxDragHeight) {

    }

    /**
     * These two bodies satisfy OnHeaderListener and OnFooterListener; without them the class could
     * not be concrete and would fail to compile.
     */
    @Override
    public void onHeaderStart(@NonNull RefreshLayout refreshEvent) {

    }

    @Override
    public void onFooterStart(@NonNull RefreshLayout refreshEvent) {

    }
}
