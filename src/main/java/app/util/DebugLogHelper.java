/*
 * A process-wide singleton that runs a logcat child process writing this process's log lines to a
 * new timestamp-named file in a logs folder. The folder sits under the external files directory
 * when one is available and under the internal files directory otherwise. start and stop are
 * synchronized and both check the process field, so at most one logcat runs at a time.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Writes this process's logcat to a file under the app's files directory from start() until stop().
 */
public class DebugLogHelper {
    private static volatile DebugLogHelper instance;

    private final File logDir;
    private Process process;

    private DebugLogHelper(Context context) {
        File base = context.getExternalFilesDir(null);
        logDir = new File(base != null ? base : context.getFilesDir(), "logs");
    }

    /**
     * Double-checked locking on the volatile field creates one instance. It keeps the application
     * context, so no activity is retained.
     */
    public static DebugLogHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DebugLogHelper.class) {
                if (instance == null) {
                    instance = new DebugLogHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public synchronized void start() {
        if (process != null) {
            return;
        }
        // If the folder is missing and cannot be created, start silently does nothing.
        if (!logDir.exists() && !logDir.mkdirs()) {
            return;
        }
        File file = new File(logDir, "log_" + System.currentTimeMillis() + ".txt");
        try {
            // --pid limits output to this app's process, and -v time adds timestamps. Each start
            // writes to a new file named with the current millis.
            process = new ProcessBuilder("logcat", "-v", "time", "-f", file.getAbsolutePath(),
                    "--pid=" + android.os.Process.myPid()).redirectErrorStream(true).start();
        } catch (IOException e) {
            Log.e("DebugLogHelper", "logcat", e);
            process = null;
        }
    }

    public synchronized void stop() {
        if (process != null) {
            // Destroying the child process ends logging. The file written so far stays on disk.
            process.destroy();
            process = null;
        }
    }
}
