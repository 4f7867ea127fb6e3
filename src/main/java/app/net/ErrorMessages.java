/*
 * Message texts for a network error, a login on another device, and an unsupported app version.
 */
package app.net;

public class ErrorMessages {
    public static final String networkErrorMessage = "网络错误";
    public static final String loggedInElsewhereMessage = "该账号已在其他设备登陆，请重新登陆";
    public static final String versionNotSupportedMessage = "当前版本不支持，请更新客户端版本";
}
