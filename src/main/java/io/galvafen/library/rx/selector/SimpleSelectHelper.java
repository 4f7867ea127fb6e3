/*
 * Wraps an item with a selection flag and runs optional caller-supplied callbacks when it is
 * selected or unselected. Either callback may be null and is then skipped. Once onDetach has run,
 * both callbacks are gone and later selection changes trigger nothing.
 */
package io.galvafen.library.rx.selector;

import androidx.annotation.Nullable;

import rx.functions.Action0;

/**
 * 简单的{@link SelectHelper}实现，适用于不需要对选中/取消选中有具体逻辑的情况
 */
public class SimpleSelectHelper<T> extends SelectHelper<T> {
    private Action0 onSelectedAction;
    private Action0 onUnselectedAction;

    public SimpleSelectHelper(T item, boolean selected) {
        super(item, selected);
    }

    public SimpleSelectHelper(T item, boolean selected, @Nullable Action0 onSelectedAction, @Nullable Action0 onUnselectedAction) {
        super(item, selected);
        this.onSelectedAction = onSelectedAction;
        this.onUnselectedAction = onUnselectedAction;
    }

    @Override
    public void onDetach() {
        // Dropping both references means a helper that is detached and later reselected calls
        // neither action.
        onSelectedAction = null;
        onUnselectedAction = null;
    }

    @Override
    public void onSelected() {
        if (onSelectedAction != null) onSelectedAction.call();
    }

    @Override
    public void onUnselected() {
        if (onUnselectedAction != null) onUnselectedAction.call();
    }
}
