/*
 * Receives open, close and move events for a SwipeMenuLayout, and each method is given the layout
 * the event concerns.
 */
package app.ui.swipemenu;

import com.elrelor.android.newFramework.widget.swipemenu.SwipeMenuLayout;

public interface SwipeMenuListener {

    /**
     *展开时的回调
     */
    void onMenuOpened(SwipeMenuLayout swipeMenuLayout);

    /**
     *关闭时的回调
     */
    void onMenuClosed(SwipeMenuLayout swipeMenuLayout);


    /**
     *滑动时的回调
     */
    void onMenuMoved(SwipeMenuLayout swipeMenuLayout);
}
