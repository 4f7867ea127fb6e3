/*
 * Static network checks. Three checks read the active NetworkInfo from ConnectivityManager, the
 * carrier name comes from TelephonyManager, and a reachability probe opens a TCP connection to the
 * host of AppConfig.baseUrl. Every check returns false or an empty string instead of throwing when
 * a context, service or network is missing.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import io.galvafen.library.BaseApp;

import java.net.InetSocketAddress;
import java.net.Socket;

import app.config.AppConfig;

/**
 * 网络状态
 */
public class NetworkUtils {

    private static final int PING_TIMEOUT = 3000;

    /**
     * Returns null when there is no context, no connectivity service or no active network. Every
     * caller treats null as not connected.
     */
    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork(BaseApp.me());
        return info != null && info.isConnected();
    }

    /**
     * Reports whether the active network is available, which can be true while the connection is
     * not yet established.
     */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork(BaseApp.me());
        return info != null && info.isAvailable();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // True only for a connected network of type Wi-Fi. Mobile data or a Wi-Fi network that is
        // not yet connected gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 运营商名称，取不到时为空串
     */
    public static String getCarrierName() {
        Context context = BaseApp.me();
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing TelephonyManager or a null operator name both give an empty string.
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /**
     * 连接接口所在主机，能连上即认为网络可用；阻塞调用，不要在主线程执行
     */
    public static boolean pingCdn() {
        // A base URL without a host cannot be probed, so the method returns false.
        Uri uri = Uri.parse(AppConfig.baseUrl);
        String host = uri.getHost();
        if (host == null) {
            return false;
        }
        // An explicit port wins. Otherwise an https URL uses 443 and any other scheme uses 80, so
        // an https base URL without a port is probed on 443.
        int port = uri.getPort() > 0 ? uri.getPort() : ("https".equals(uri.getScheme()) ? 443 : 80);
        // try-with-resources closes the socket on both paths. Any exception, such as an unresolved
        // host, a refused connection or no answer within 3000 ms, returns false.
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), PING_TIMEOUT);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
