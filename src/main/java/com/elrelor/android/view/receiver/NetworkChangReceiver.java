/*
 * Logs Wi-Fi state changes and turns connectivity broadcasts into RxBus events on tag
 * EVENT_CONNECTION_AVAILABLE. It sends Boolean.TRUE when a connected, available network is Wi-Fi
 * or mobile, and Boolean.FALSE for any state other than connected-and-available.
 */
package com.elrelor.android.view.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.utils.util.log.Logger;

/**
 * <p>网络变化广播监听者</p>
 */
public class NetworkChangReceiver extends BroadcastReceiver{

    public static final String TAG = "NetWorkChangReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // Falls back to 0 when the extra is absent; the state is only logged.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            Logger.e(TAG, "wifiState:" + wifiState);
        }

        //监听网络连接，包括wifi和移动数据的打开和关闭,以及连接上可以使用的连接都会接到监听
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkInfo mNetworkInfo = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            // Broadcasts without network info send no event.
            if (mNetworkInfo != null) {
                if (NetworkInfo.State.CONNECTED == mNetworkInfo.getState() && mNetworkInfo.isAvailable()) {
                    //判断当前连接是wifi还是网络
                    if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI || mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        Logger.i(TAG, getNetworkName(mNetworkInfo.getType()) + "连上");
                        RxBus.getDefault().send(Boolean.TRUE, "EVENT_CONNECTION_AVAILABLE");
                    }
                } else {
                    // For types other than mobile or Wi-Fi the logged name is empty.
                    Logger.i(TAG, getNetworkName(mNetworkInfo.getType()) + "断开");
                    RxBus.getDefault().send(Boolean.FALSE, "EVENT_CONNECTION_AVAILABLE");
                }
            }
        }
    }

    /**
     * 获取网络连接名字。
     */
    public final String getNetworkName(int type) {
        // Returns the empty string for every type except mobile and Wi-Fi.
        String name = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            name = "3G网络数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            name = "WIFI网络";
        }
        return name;
    }

}
