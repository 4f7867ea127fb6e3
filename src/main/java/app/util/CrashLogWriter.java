/*
 * Writes throwable stack traces to text files, either to a shared "Documents/crash" entry created
 * through MediaStore or to an existing file in the app cache directory. saveToMediaStore maps a
 * path's first segment onto a standard public directory through directoryNames, which the static
 * block fills once. It then inserts an empty MediaStore row, and writeCrashToUri streams the trace
 * into the Uri that comes back. writeCrashToDocuments chains these two steps, while
 * writeCrashToCache writes straight to a file. The class also implements
 * Thread.UncaughtExceptionHandler.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.elrelor.android.AppContext;

import app.user.UserSession;

import io.galvafen.utils.util.Files;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

public class CrashLogWriter implements Thread.UncaughtExceptionHandler {

    /**
     * Names of the standard shared-storage directories; saveToMediaStore accepts a path only when
     * its first segment matches one of these, ignoring case.
     */
    public final static String musicDir = Environment.DIRECTORY_MUSIC;
    public final static String podcastsDir = Environment.DIRECTORY_PODCASTS;
    public final static String ringtonesDir = Environment.DIRECTORY_RINGTONES;
    public final static String alarmsDir = Environment.DIRECTORY_ALARMS;
    public final static String notificationsDir = Environment.DIRECTORY_NOTIFICATIONS;
    public final static String picturesDir = Environment.DIRECTORY_PICTURES;
    public final static String moviesDir = Environment.DIRECTORY_MOVIES;
    public final static String downloadsDir = Environment.DIRECTORY_DOWNLOADS;
    public final static String dcimDir = Environment.DIRECTORY_DCIM;
    public final static String documentsDir = Environment.DIRECTORY_DOCUMENTS;
    /**
     * Set in the static block because the Environment constants are read only on SDK levels above
     * Q; lower levels use literal names.
     */
    public final static String screenshotsDir;
    public final static String audiobooksDir;
    /**
     * Maps a lowercase name to the proper-cased one, e.g. "documents" to
     * Environment.DIRECTORY_DOCUMENTS, so the path's first segment can be looked up
     * case-insensitively.
     */
    public final static Hashtable<String, String> directoryNames;

    static {
        screenshotsDir = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ?
                Environment.DIRECTORY_SCREENSHOTS : "Screenshots";
        audiobooksDir = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ?
                Environment.DIRECTORY_AUDIOBOOKS : "Audiobooks";
        directoryNames = new Hashtable<>();
        directoryNames.put(musicDir.toLowerCase(), musicDir);
        directoryNames.put(podcastsDir.toLowerCase(), podcastsDir);
        directoryNames.put(ringtonesDir.toLowerCase(), ringtonesDir);
        directoryNames.put(alarmsDir.toLowerCase(), alarmsDir);
        directoryNames.put(notificationsDir.toLowerCase(), notificationsDir);
        directoryNames.put(picturesDir.toLowerCase(), picturesDir);
        directoryNames.put(moviesDir.toLowerCase(), moviesDir);
        directoryNames.put(downloadsDir.toLowerCase(), downloadsDir);
        directoryNames.put(dcimDir.toLowerCase(), dcimDir);
        directoryNames.put(documentsDir.toLowerCase(), documentsDir);
        directoryNames.put(screenshotsDir.toLowerCase(), screenshotsDir);
        directoryNames.put(audiobooksDir.toLowerCase(), audiobooksDir);
    }

    /**
     * Creates an empty MediaStore entry and returns its Uri for the caller to write into. Returns
     * null when the path is empty, when its first segment is not a known directory, or when the
     * insert throws.
     */
    public Uri saveToMediaStore(String path, String mimeType, String fileName) {
        Uri out = null;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.Files.FileColumns.TITLE, fileName);
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            // "/" splits into an empty array and returns null below; a leading slash gives an
            // empty first segment that is not in directoryNames, so "/Documents" also returns
            // null.
            String[] pathNodes = path.split("/");
            String rootDir = "";
            if (pathNodes.length > 0) {
                rootDir = pathNodes[0].toLowerCase();
            } else {
                return null;
            }
            String fileDir = "";
            if (directoryNames.containsKey(rootDir)) {
                fileDir = directoryNames.get(rootDir);
            } else {
                return null;
            }
            // Collects the remaining segments with leading slashes, e.g. "Documents/crash" gives
            // "/crash".
            StringBuilder sb = new StringBuilder();
            if (pathNodes.length >= 2) {
                for (int i = 1; i < pathNodes.length; i++) {
                    sb.append("/").append(pathNodes[i]);
                }
            }
            String mf = "";
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                File file = AppContext.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
                if (file != null) {
                    mf = file.getAbsolutePath();
                }
            } else {
                // Below Q the DATA column needs an absolute path, built from the public directory
                // chosen by the first segment.
                File file = Environment.getExternalStoragePublicDirectory(fileDir);
                mf = file.getAbsolutePath();
            }
            // From Q on, MediaStore places the file by RELATIVE_PATH, so the given path, such as
            // "Documents/crash", is passed unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(MediaStore.Files.FileColumns.RELATIVE_PATH, path);
            } else {
                // Example below Q: path "Documents/crash" and name "a.txt" give DATA = public
                // Documents directory + "/crash/a.txt".
                sb.append(File.separator).append(fileName);
                contentValues.put(MediaStore.Files.FileColumns.DATA, mf + sb.toString());
            }
            contentValues.put(MediaStore.Files.FileColumns.MIME_TYPE, mimeType);
            ContentResolver resolver = AppContext.getInstance().getContentResolver();
            // Inserts into the external files collection; the row exists before any bytes are
            // written.
            out = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }

    /**
     * Walks the cause chain, writing each throwable's toString and its frames prefixed by a tab
     * and "at ". Each following cause gets "Caused by: " in front, and frames shared with the
     * enclosing trace are not shortened.
     */
    public final String stackTraceToString(Throwable throwable) {
        StringBuilder sb = new StringBuilder();
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            sb.append(t.toString());
            sb.append("\n");
            for (StackTraceElement element : t.getStackTrace()) {
                sb.append("\tat ").append(element.toString());
                sb.append("\n");
            }
            if (t.getCause() != null) {
                sb.append("Caused by: ");
            }
        }
        return sb.toString();
    }

    /**
     * The name joins the local date-time to the second with epoch milliseconds, so two crashes in
     * the same second still get distinct names.
     */
    public final void writeCrashToDocuments(Throwable throwable) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
        long timestamp = System.currentTimeMillis();
        String fileName = "crash-" + format.format(new Date()) + "-" + timestamp + ".txt";
        String path = "Documents/crash";
        // A null Uri from a failed insert makes writeCrashToUri do nothing, so no file is written
        // in that case.
        Uri uri = saveToMediaStore(path, "text/plain", fileName);
        writeCrashToUri(uri, throwable);
    }

    public final void writeCrashToCache(Throwable throwable) {
        // Throwables with a null or empty message are ignored entirely.
        if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
            String filePath = Files.getCacheDir(AppContext.getAppContext(), "crash_save")
                    .getAbsolutePath() + File.separator + "crash_record_music.txt.png";
            File file = new File(filePath);
            // Writes only into an already existing regular file; FileOutputStream truncates it, so
            // each call replaces the previous record.
            if (file.isFile() && file.exists()) {
                try {
                    OutputStream out = new FileOutputStream(file);
                    StringBuilder builder = new StringBuilder();
                    Writer writer = new StringWriter();
                    PrintWriter printWriter = new PrintWriter(writer);
                    throwable.printStackTrace(printWriter);
                    // After the full trace, this loop appends each cause's own trace in turn, from
                    // the direct cause outward.
                    Throwable cause = throwable.getCause();
                    while (cause != null) {
                        cause.printStackTrace(printWriter);
                        cause = cause.getCause();
                    }
                    printWriter.close();
                    String result = writer.toString();
                    builder.append(result);
                    // getBytes uses the platform default charset.
                    out.write(builder.toString().getBytes());
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Does nothing for a null Uri and returns early if the resolver gives no stream; any
     * exception, including one from a null throwable, is caught and printed.
     */
    public void writeCrashToUri(Uri uri, Throwable throwable) {
        if (uri != null) {
            try {
                OutputStream out = AppContext.getInstance().getContentResolver().openOutputStream(uri);
                StringBuilder builder = new StringBuilder();
                Writer writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                throwable.printStackTrace(printWriter);
                Throwable cause = throwable.getCause();
                while (cause != null) {
                    cause.printStackTrace(printWriter);
                    cause = cause.getCause();
                }
                printWriter.close();
                String result = writer.toString();
                builder.append(result);
                if (out == null) {
                    return;
                }
                out.write(builder.toString().getBytes());
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Its only action is calling UserSession.isLoggedIn() and discarding the result; none of the
     * writer methods above are called from here.
     */
    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        UserSession.isLoggedIn();
    }
}
