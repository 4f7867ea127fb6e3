/*
 * Root of the share builders: an app name setter and share().
 */
package sharebuilder;

/**
 * 分享的基础结构：设置来源应用名，最后调用 share()
 */
public interface ShareBaseApi {
    void share();

    ShareBaseApi setAppName(String appName);
}
