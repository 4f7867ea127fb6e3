package io.galvafen.library.ui.activity;

/**
 * The steps an activity runs in onCreate, in this order.
 */
public interface InitResources {

    void beforeInitView();

    void initView();

    void initListener();

    void initData();
}
