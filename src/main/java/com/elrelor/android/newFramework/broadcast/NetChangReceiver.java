/*
 * Receiver for Wi-Fi state broadcasts. Only the disabled state has an effect: it notifies the
 * listener unless the stored one-shot flag download_no_wifi_only_one is set. In either case it
 * clears that flag. The disabling state only logs, and other states are ignored. getNetworkName is
 * a separate helper mapping connection types to labels.
 */
package com.elrelor.android.newFramework.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.util.Log;

import io.galvafen.library.Config;
import io.galvafen.utils.util.log.Logger;

/**
 * 描述:网络状态变化的广播接受者 原理 创建一个 wifi state changel 的广播接收者, 注册过滤的广播 =
 * WifiManager.WIFI_STATE_CHANGED_ACTION 这样才能接受到 (准确的说是感受到哪个网态发生变化,嗯!再结合自己的业务场景开发)
 * 网态的改变
 */
public class NetChangReceiver extends BroadcastReceiver {
    public static final String TAG = "NetChangReceiver";
    public WifiStateListener listener;

    @Override
    public void onReceive(final Context context, Intent intent) {
        // ---开启 WiFi 状态改变的广播---
        // 这里是 WiFi 状态发生的改变
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // A missing extra yields 0, which is the value of WIFI_STATE_DISABLING, so such a
            // broadcast lands in that case.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            Logger.e(TAG, "wifiState:" + wifiState);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLED:
                    // 这里代表的是 已经关闭该网络连接状态
                    if (listener != null && !Config.getBoolean("download_no_wifi_only_one", false)) {
                        listener.onWifiStateDisabled();
                    }
                    if (Config.getBoolean("download_no_wifi_only_one", false)) {
                        Config.putBoolean("download_no_wifi_only_one", false);
                    }
                    break;
                case WifiManager.WIFI_STATE_DISABLING:
                    // 这里代表的是 正在关闭该网络连接状态
                    Log.v("aptx", "WifiManager.WIFI_STATE_DISABLING");
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    // 这里代表的是打开网络连接状态
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    // 这里代表的是正在打开网络连接状态
                    break;
                case WifiManager.WIFI_STATE_UNKNOWN:
                    // 这里代表的是未知的网络连接状态
                    break;
                default:
            }
        }
    }

    /**
     * Returns a fixed label for the mobile and Wi-Fi connection types, and an empty string for any
     * other type.
     */
    public final String getNetworkName(int networkType) {
        if (networkType == ConnectivityManager.TYPE_MOBILE) {
            return "3G网络数据";
        } else if (networkType == ConnectivityManager.TYPE_WIFI) {
            return "WIFI网络";
        }
        return "";
    }

    public void setListener(WifiStateListener listener) {
        this.listener = listener;
    }

    public interface WifiStateListener {
        void onWifiStateDisabled();//关闭wifi连接
    }
}
