/*
 * Sends one batch body and reports whether it was sent and whether the sender has stopped.
 */
package app.monitor.report.channel;

/**
 * 把一批日志发往上报服务
 */
public interface LogSender {
    boolean isStopped();

    /**
     * @return 是否发送成功
     */
    boolean send(String body);
}
