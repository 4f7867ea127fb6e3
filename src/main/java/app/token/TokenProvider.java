package app.token;

/**
 * 接口请求所用的登录 token
 */
public interface TokenProvider {
    /**
     * 当前是否有可用的 token
     */
    boolean available();

    String get();

    /**
     * 刷新并返回新的 token
     */
    String refresh();
}
