package sdk;

/**
 * The result of a share or sign-in handed to another app (WeChat, QQ, Weibo, Alipay).
 */
public interface ShareCallback {

    /**
     * The request has been handed to the other app.
     */
    void onStart();

    void onSuccess();

    /**
     * The other app refused the request.
     */
    void onFailure();

    void onCancel();

    /**
     * The other app answered with an error.
     */
    void onError();

    /**
     * The share screen is closing, whatever the result.
     */
    void onFinish();
}
