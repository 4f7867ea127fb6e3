/*
 * Holds logging settings: device id, storage directory, total and per-file size limits in
 * megabytes, retention time in seconds, console and file output switches, minimum level, and an
 * on/off switch. The nested Builder starts from its own defaults and resolves a default storage
 * directory from the Context. It then takes chained setters, and build() passes itself to the
 * constructor, which copies every value. Because of that copy, the initial values declared on
 * LogConfig2's own fields are always overwritten. Level values come from the LogLevels constants.
 */
package logconfig;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Describe: 日志配置
 *
 */
public class LogConfig2 {
    /**
     * 设备id
     */
    public String deviceId = "";
    /**
     * 日志存储位置
     */
    public String logPath;

    /**
     * 最大日志容量
     */
    public int maxLogSizeM = 100;
    /**
     * 单个日志文件容量
     */
    public int singleLogSizeM = 2;

    /**
     * 单个日志文件保留时间：单位为秒
     */
    public int logExpireTimeS = 24 * 60 * 60 * 7;
    /**
     * 是否打印到控制台
     */
    public boolean enableConsole = false;
    /**
     * 输出到日志本地文件
     */
    public boolean enableLogFile = true;

    /**
     * 日志等级
     */
    public int logLevel = LogLevels.DEBUG;

    /**
     * 是否开启日志
     */
    public boolean enable = false;

    /**
     * Copies each field from the builder, replacing this class's own initial values; for example
     * enableConsole ends up true by default because the Builder starts it at true. Calling this
     * directly instead of build() skips the empty-path fallback there.
     */
    public LogConfig2(Builder builder) {
        this.deviceId = builder.deviceId;
        this.logPath = builder.logPath;
        this.maxLogSizeM = builder.maxLogSizeM;
        this.singleLogSizeM = builder.singleLogSizeM;
        this.logExpireTimeS = builder.logExpireTimeS;
        this.enableConsole = builder.enableConsole;
        this.enableLogFile = builder.enableLogFile;
        this.logLevel = builder.logLevel;
        this.enable = builder.enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public int getLogExpireTimeS() {
        return logExpireTimeS;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public int getSingleLogSizeM() {
        return singleLogSizeM;
    }

    public int getMaxLogSizeM() {
        return maxLogSizeM;
    }

    public String getLogPath() {
        return logPath;
    }

    public boolean isEnableConsole() {
        return enableConsole;
    }

    public boolean isEnableLogFile() {
        return enableLogFile;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Starts from 100 MB in total, 2 MB per file, 604800 seconds of retention (24*60*60*7, seven
     * days), console and file output on, level DEBUG, and logging off until setEnable(true); every
     * setter returns this so calls can chain.
     */
    public static class Builder {
        public final Context context;

        public final String tag = "Log";
        /**
         * 设备id
         */
        public String deviceId = "";
        /**
         * 日志存储位置
         */
        public String logPath;
        /**
         * 是否开启日志
         */
        public boolean enable = false;

        /**
         * 最大日志容量
         */
        public int maxLogSizeM = 100;

        /**
         * 单个日志文件容量
         */
        public int singleLogSizeM = 2;

        /**
         * 单个日志文件保留时间：单位为秒
         */
        public int logExpireTimeS = 24 * 60 * 60 * 7;
        /**
         * 是否打印到控制台
         */
        public boolean enableConsole = true;
        /**
         * 输出到日志本地文件
         */
        public boolean enableLogFile = true;

        /**
         * 日志等级
         */
        public int logLevel = LogLevels.DEBUG;


        /**
         * Needs a non-null Context because getFilesDir() is called at once; the default path is
         * the app files directory joined with the separator and "Log", e.g. filesDir/Log.
         */
        public Builder(Context context) {
            this.context = context;
            this.logPath = context.getFilesDir().getAbsolutePath() + File.separator + tag;
        }

        public Builder setEnable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * A null or empty value is accepted here; build() then swaps it for the cache-directory
         * path rather than restoring the files-directory default.
         */
        public Builder setLogPath(String logPath) {
            this.logPath = logPath;
            return this;
        }

        public Builder setMaxLogSizeM(int maxLogSizeM) {
            this.maxLogSizeM = maxLogSizeM;
            return this;
        }

        public Builder setSingleLogSizeM(int singleLogSizeM) {
            this.singleLogSizeM = singleLogSizeM;
            return this;
        }

        public Builder setLogExpireTimeS(int logExpireTimeS) {
            this.logExpireTimeS = logExpireTimeS;
            return this;
        }

        public Builder setEnableConsole(boolean enableConsole) {
            this.enableConsole = enableConsole;
            return this;
        }

        public Builder setEnableLogFile(boolean enableLogFile) {
            this.enableLogFile = enableLogFile;
            return this;
        }

        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }


        /**
         * TextUtils.isEmpty is true for null or "", so only a cleared path falls back to a "Log"
         * folder under getCacheDir(); any non-empty path is kept as given, without checking that
         * it exists.
         */
        public LogConfig2 build() {
            if (TextUtils.isEmpty(logPath)) {
                this.logPath = new File(context.getCacheDir(), tag).getAbsolutePath();
            }
            return new LogConfig2(this);
        }
    }

    /**
     * Values rise with severity from VERBOSE 1 to ASSERT 6; logLevel holds one of these, DEBUG (2)
     * unless changed.
     */
    public interface LogLevels {
        int VERBOSE = 1;
        int DEBUG = 2;
        int INFO = 3;
        int WARN = 4;
        int ERROR = 5;
        int ASSERT = 6;
    }
}
