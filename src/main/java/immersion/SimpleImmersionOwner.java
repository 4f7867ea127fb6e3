/*
 * Callbacks a SimpleImmersionDelegate calls; loadData runs only while isImmersionEnabled returns
 * true.
 */
package immersion;

/**
 * Fragment懒加载接口
 */
public interface SimpleImmersionOwner {

    /**
     * Fragment对用户可见且启用沉浸式时回调
     */
    void loadData();

    boolean isImmersionEnabled();
}
