package immersion;

/**
 * Fragment懒加载接口
 */
public interface ImmersionOwner {

    /**
     * Fragment对用户可见且启用沉浸式时回调
     */
    void loadData();

    /**
     *
     * 启用Owner Fragment所在Activity的沉浸式，仅在用户可见时，该属性才有效
     *
     * @return 返回启用沉浸式的bool值
     */
    boolean isImmersionEnabled();

    /**
     * 该方法在Fragment对用户可见时回调
     */
    void onUserVisible();

    /**
     * 该方法在Fragment对用户不可见或暂停时回调
     */
    void onUserInvisible();

    /**
     * 该方法在Fragment可见时被回调，并且只被回调一次
     */
    void onLazyInit();

    /**
     * 该方法在loadData()回调之后被回调，并且只被回调一次
     */
    void onFirstVisible();
}
