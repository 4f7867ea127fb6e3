/*
 * Calls the Alipay SDK's blocking payV2 on a new thread, then posts the outcome to the main looper
 * and maps resultStatus to exactly one PayCallback method.
 */
package app.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import payment.PayCallback;

/**
 * 支付宝支付：在后台线程调起 PayTask，结果回到主线程。9000 成功，6001 用户取消，其余为失败
 */
public final class AlipayPayment {

    private AlipayPayment() {
    }

    public static void pay(final Activity activity, final PayCallback callback, final String orderInfo) {
        // Bad input fails at once on the calling thread, and no thread is started.
        if (activity == null || TextUtils.isEmpty(orderInfo)) {
            if (callback != null) callback.onPayFail();
            return;
        }
        // Bound to the main looper, so the callback runs on the UI thread whichever thread called
        // pay().
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until Alipay returns, which is why it runs off the main thread.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback does not stop the payment itself; only the result is
                        // dropped.
                        if (callback == null) return;
                        // A null map or a missing key gives a null status. TextUtils.equals
                        // accepts null, so that case falls through to onPayFail.
                        String status = result == null ? null : result.get("resultStatus");
                        if (TextUtils.equals(status, "9000")) {
                            callback.onPaySuccess();
                        } else if (TextUtils.equals(status, "6001")) {
                            callback.onPayCancel();
                        } else {
                            callback.onPayFail();
                        }
                    }
                });
            }
        }).start();
    }
}
