package refresh.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import refreshapi.ElfReader;
import refreshapi.RefreshEvent;
import refreshapi.RequestOptions;

/**
 * Every callback is empty, including the inherited start and state callbacks. A subclass overrides
 * only the events it needs, and any event it does not override is ignored.
 */
public class SimpleRefreshListener implements OnRefreshEventListener {

    @Override
    public void onStateChanged(@NonNull RefreshEvent refreshEvent, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void onHeaderMoving(RequestOptions header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterMoving(ElfReader footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderReleased(RequestOptions header, boolean success) {

    }

    @Override
    public void onFooterReleased(ElfReader footer, boolean success) {

    }

    @Override
    public void onHeaderStartAnimator(RequestOptions header, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterStartAnimator(ElfReader footer, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderFinish(RequestOptions header, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterFinish(ElfReader footer, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderStart(@NonNull RefreshEvent refreshEvent) {

    }

    @Override
    public void onFooterStart(@NonNull RefreshEvent refreshEvent) {

    }
}
