/*
 * Sorts each AppBarLayout offset into EXPANDED at zero, COLLAPSED once its magnitude reaches
 * getTotalScrollRange(), and IDLE otherwise, then reports the result to subclasses.
 */
package com.elrelor.android.callback;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    public State state=State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        State previous = state;
        if (i == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        // Only transitions reach onStateChanged, while onAppBarOffset gets every callback. State
        // starts as IDLE, so a first mid-scroll offset triggers no transition.
        if (state != previous) {
            onStateChanged(appBarLayout, state, i);
        }
        onAppBarOffset(appBarLayout, state, i);
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset);

    public abstract void onAppBarOffset(AppBarLayout appBarLayout, State state, int verticalOffset);
}
