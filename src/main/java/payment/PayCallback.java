/*
 * Receives a payment's outcome: cancelled, failed or succeeded.
 */
package payment;

/**
 * 支付结果回调
 */
public interface PayCallback {
    void onPayCancel();

    void onPayFail();

    void onPaySuccess();
}
