/*
 * Declares three setup hooks for a view: data, views and listeners.
 */
package base;

/**
 * 自定义控件的初始化步骤
 */
public interface ViewInitializer {
    void initData();

    void initView();

    void initListener();
}
