// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the states of a refresh layout.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish,
    PullUpToLoad, ReleaseToLoad, Loading, LoadFinish;

    public boolean isOpening() {
        return this == Refreshing || this == Loading;
    }
}
