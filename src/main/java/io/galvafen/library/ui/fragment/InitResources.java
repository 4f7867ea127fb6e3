package io.galvafen.library.ui.fragment;

/**
 * The layout a fragment inflates and the steps it runs once the view exists, in this order.
 */
public interface InitResources {

    int getLayoutResourceId();

    void initView();

    void initListener();

    void initData();
}
