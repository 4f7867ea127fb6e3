/*
 * Queries the system ConnectivityManager for the active network and answers whether it is
 * connected and whether it is Wi-Fi.
 */
package com.elrelor.android.service.musicservice.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 描    述：网络工具类
 */
public class NetUtils {
    public static final String TAG = "NetUtils";

    /**
     * 获取网络相关的详细情况
     *
     * @return 当前活动网络的信息，可能为 null
     */
    public static NetworkInfo getNetWorkInfo(Context context) {
        //ConnectivityManager是Android手机中的系统服务之一，它是用来管理WiFi、GPRS等网络连接类型的类，其运行状态也可以通过NetworkInfo这个类对象描述出来
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //activeInfo 中有详细的网络信息
        return cm.getActiveNetworkInfo();
    }

    /**
     * 判断当前有没有连接网络
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getNetWorkInfo(context);
        // Requires an active network that is also connected. A null info counts as offline.
        if (info != null && info.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Checks only the network type. An active Wi-Fi network counts even when isConnected would be
     * false.
     */
    public static boolean isWIFI(Context context) {
        NetworkInfo info = getNetWorkInfo(context);
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }
}
