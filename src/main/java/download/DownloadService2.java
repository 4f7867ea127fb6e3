package download;

import android.app.Notification;
import android.content.Context;

import com.liulishuo.filedownloader.model.FileDownloadHeader;

/**
 * 下载服务
 */
public interface DownloadService2 {
    /**
     * 服务是否在运行
     *
     * @return true：正在运行，false：不在运行
     */
    boolean isServiceRunning();

    /**
     * 链接服务
     *
     * @param context  上下文
     * @param runnable 链接成功后运行
     */
    void bindService(Context context, Runnable runnable);

    /**
     * 启动服务
     *
     * @param context 上下文
     */
    void startService(Context context);

    /**
     * 关闭服务
     *
     * @param context 上下文
     */
    void stopService(Context context);

    /**
     * 获取下载状态
     *
     * @param downloadId 下载任务Id
     * @return 下载状态
     */
    byte getStatus(int downloadId);

    /**
     * 是否空闲
     *
     * @return true：空闲，false：不空闲
     */
    boolean isIdle(int downloadId);

    /**
     * 清除所有下载任务
     */
    void clearTasks();

    /**
     * 是否链接成功
     */
    boolean isConnected();

    /**
     * 获取文件已下载的大小(byte)
     *
     * @param downloadId 下载任务Id
     * @return 已下载的Byte
     */
    long getSofar(int downloadId);

    /**
     * 前台运行
     *
     * @param notificationId 通知Id
     * @param notification   通知
     */
    void startForeground(int notificationId, Notification notification);

    /**
     * 停止在前台运行
     */
    void stopForeground();

    /**
     * 开始下载任务
     * @param url                    下载地址
     * @param path                   保存地址
     * @param forceReDownload        是否重新下载
     * @param callbackProgressTimes  回调进度次数
     * @param callbackMinIntervalMillis callbackMinIntervalMillis
     * @param autoRetryTimes         自动重试次数
     * @param pathAsDirectory        是否为目录
     * @param header                 请求头信息
     * @param isWifiRequired         wifi 是否必需
     * @return 是否添加成功
     */
    boolean startTask(String url,
                      String path,
                      boolean forceReDownload,
                      int callbackProgressTimes,
                      int callbackMinIntervalMillis,
                      int autoRetryTimes,
                      boolean pathAsDirectory,
                      FileDownloadHeader header,
                      boolean isWifiRequired);

    /**
     * 是否正在下载
     *
     * @param downloadId 下载任务Id
     * @return true：运行在下载中
     */
    boolean isRunningTask(int downloadId);

    /**
     * 暂停下载任务
     *
     * @param downloadId 暂停下载任务
     * @return 是否暂停成功
     */
    boolean pauseTask(int downloadId);

    /**
     * 设置是否在前台运行
     *
     * @param isForeground true：前台运行，false：不在前台运行
     */
    void setForeground(boolean isForeground);

    /**
     * 是否为前台运行
     *
     * @return true：前台运行，false：不在前台运行
     */
    boolean isForeground();

    /**
     * 获取文件总大小(byte)
     *
     * @param downloadId 下载任务Id
     * @return 文件 Byte 大小
     */
    long getTotal(int downloadId);

    /**
     * 检查目标文件正在被下载，或者这个文件是否已经被下载过了。
     *
     * @param savePath 本地保存地址
     * @param url      下载地址
     * @return true：文件存在，false：文件不存在
     */
    boolean checkFile(String savePath, String url);

}
