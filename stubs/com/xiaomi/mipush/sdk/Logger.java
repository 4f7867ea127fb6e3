// Stand-in for MiPush's log settings (push SDK, not served): holds the host's logger for the stand-in client.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public final class Logger {

    private static LoggerInterface logger;

    private Logger() {
    }

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
    }

    public static void log(String content) {
        if (logger != null) {
            logger.log(content);
        }
    }
}
