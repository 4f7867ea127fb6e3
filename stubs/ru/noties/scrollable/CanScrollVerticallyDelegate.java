// Stand-in for ScrollableLayout's content check (ru.noties:scrollable, not served): whether the inner content
// can still scroll in a direction.
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {

    boolean canScrollVertically(int direction);
}
