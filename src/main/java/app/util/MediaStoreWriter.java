/*
 * Creates entries in the shared MediaStore "external" files collection under a standard public
 * folder and fills them from local files, mostly for crash logs under "Documents/crash".
 * insertFile checks the first segment of a relative folder path against the known Environment
 * folder names without regard to case. It then sets RELATIVE_PATH on Android Q and later, or an
 * absolute DATA path on older versions, and returns the new content Uri or null. createCrashUri
 * goes through createTimestampedCrashUri and insertCrashDocument down to insertFile, and
 * copyFileToCrashUri copies a file into the Uri it returns. saveCrashLog writes a stack trace into
 * a file in the app cache, but only when that file already exists.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.elrelor.android.AppContext;

import io.galvafen.utils.util.Files;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

/**
 * 访问媒体库的类
 */
public class MediaStoreWriter {


    /**
     * Standard Environment folder names; each one is registered in dirByLowerName, and only these
     * are accepted as the first segment in insertFile.
     */
    public static final String MUSIC_DIR = Environment.DIRECTORY_MUSIC;

    public static final String PODCASTS_DIR = Environment.DIRECTORY_PODCASTS;

    public static final String RINGTONES_DIR = Environment.DIRECTORY_RINGTONES;

    public static final String ALARMS_DIR = Environment.DIRECTORY_ALARMS;

    public static final String NOTIFICATIONS_DIR = Environment.DIRECTORY_NOTIFICATIONS;

    public static final String PICTURES_DIR = Environment.DIRECTORY_PICTURES;

    public static final String MOVIES_DIR = Environment.DIRECTORY_MOVIES;

    public static final String DOWNLOADS_DIR = Environment.DIRECTORY_DOWNLOADS;

    public static final String DCIM_DIR = Environment.DIRECTORY_DCIM;

    public static final String DOCUMENTS_DIR = Environment.DIRECTORY_DOCUMENTS;

    /**
     * Above Q the Environment constant is used; on Q and below the literal "Screenshots" stands
     * in.
     */
    public static final String screenshotsDir;
    static {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt > Build.VERSION_CODES.Q) {
            screenshotsDir = Environment.DIRECTORY_SCREENSHOTS;
        } else {
            screenshotsDir = "Screenshots";
        }
    }

    /**
     * Same version rule as screenshotsDir, with the literal "Audiobooks".
     */
    public static final String audiobooksDir;
    static {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt > Build.VERSION_CODES.Q) {
            audiobooksDir = Environment.DIRECTORY_AUDIOBOOKS;
        } else {
            audiobooksDir = "Audiobooks";
        }
    }

    /**
     * Maps a lowercase name to its canonical spelling, so "documents/crash" and "Documents/crash"
     * both resolve to "Documents". It is filled once in static initialization and only read
     * afterwards.
     */
    public static final Hashtable<String, String> dirByLowerName = new Hashtable<>();

    static {
        dirByLowerName.put(MUSIC_DIR.toLowerCase(), MUSIC_DIR);
        dirByLowerName.put(PODCASTS_DIR.toLowerCase(), PODCASTS_DIR);
        dirByLowerName.put(RINGTONES_DIR.toLowerCase(), RINGTONES_DIR);
        dirByLowerName.put(ALARMS_DIR.toLowerCase(), ALARMS_DIR);
        dirByLowerName.put(NOTIFICATIONS_DIR.toLowerCase(), NOTIFICATIONS_DIR);
        dirByLowerName.put(PICTURES_DIR.toLowerCase(), PICTURES_DIR);
        dirByLowerName.put(MOVIES_DIR.toLowerCase(), MOVIES_DIR);
        dirByLowerName.put(DOWNLOADS_DIR.toLowerCase(), DOWNLOADS_DIR);
        dirByLowerName.put(DCIM_DIR.toLowerCase(), DCIM_DIR);
        dirByLowerName.put(DOCUMENTS_DIR.toLowerCase(), DOCUMENTS_DIR);
        dirByLowerName.put(screenshotsDir.toLowerCase(), screenshotsDir);
        dirByLowerName.put(audiobooksDir.toLowerCase(), audiobooksDir);
    }

    /**
     * Returns null for an empty dir, an unknown first segment, or any exception, including a
     * failed insert. DISPLAY_NAME and TITLE both get displayName.
     */
    public Uri insertFile(String dir, String fileMime, String displayName) {
        try {
            ContentResolver resolver = AppContext.getInstance().getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Files.FileColumns.DISPLAY_NAME, displayName);
            contentValues.put(MediaStore.MediaColumns.TITLE, displayName);
            String directory = null;
            if (TextUtils.isEmpty(dir)) {
                return null;
            }
            // "Documents/crash" splits into ["Documents", "crash"]; "/Documents" gives an empty
            // first segment, which is not in the map, so null is returned.
            String[] s = dir.split("/");
            // Reached for a dir like "/", because split drops trailing empty strings and returns
            // an empty array.
            if (s.length <= 0) {
                return null;
            }
            String lowerCase = s[0].toLowerCase();
            if (dirByLowerName.containsKey(lowerCase)) {
                directory = dirByLowerName.get(lowerCase);
            } else {
                return null;
            }

            //如果有二级目录
            StringBuilder sdkPathBuilder = new StringBuilder();
            // Rebuilds the sub-folders after the first segment; for "Documents/crash" this yields
            // "/crash".
            if (s.length >= 2) {
                for (int i = 1; i < s.length; i++) {
                    sdkPathBuilder.append("/").append(s[i]);
                }
            }
            String basePath = "";
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt > Build.VERSION_CODES.P) {
                File appExternalDir = AppContext.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
                if (appExternalDir != null) {
                    basePath = appExternalDir.getAbsolutePath();
                }
            } else {
                // Uses the canonical folder name from the map, not the caller's spelling of the
                // first segment.
                basePath = Environment.getExternalStoragePublicDirectory(directory).getAbsolutePath();
            }
            // For "Documents/crash" and "a.txt" the suffix becomes "/crash/a.txt", appended below
            // to the public Documents path.
            sdkPathBuilder.append(File.separator).append(displayName);
            if (sdkInt >= Build.VERSION_CODES.Q) {
                // RELATIVE_PATH receives the caller's dir unchanged, including its original case.
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
            } else {
                contentValues.put(MediaStore.MediaColumns.DATA, basePath + sdkPathBuilder.toString());
            }
            contentValues.put(MediaStore.Files.FileColumns.MIME_TYPE, fileMime);

            return resolver.insert(MediaStore.Files.getContentUri("external"), contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Produces "crash-<yyyy-MM-dd-HH-mm-ss>-<millis>" + ext + ".txt". The formatted date and the
     * millis come from two separate clock reads, so they can differ by a moment.
     */
    @SuppressLint("SimpleDateFormat")
    public Uri createTimestampedCrashUri(String ext) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
        long currentTimeMillis = System.currentTimeMillis();
        String date = sdf.format(new Date());
        String s = "s";
        if (TextUtils.isEmpty(s)) {
            ext = "";
        }

        return insertCrashDocument("crash-" + date + "-" + currentTimeMillis + ext + ".txt");
    }

    /**
     * A null or empty dir puts the file directly in "Documents"; otherwise it goes in
     * "Documents/<dir>".
     */
    public Uri insertDocument(String dir, String displayName) {
        String dirStr = "";
        if (!TextUtils.isEmpty(dir)) {
            dirStr = "/" + dir;
        }
        return insertFile("Documents" + dirStr, "text/plain",
                displayName);
    }

    /**
     * Each call creates a new MediaStore entry with a new timestamped name.
     */
    public void copyFileToCrashUri(File srcFile) {
        copyFileToUri(createCrashUri(), srcFile);
    }

    /**
     * Returns at once when the throwable is null or has no message, even if it has a stack trace.
     */
    public void saveCrashLog(Throwable e) {
        if (e == null || TextUtils.isEmpty(e.getMessage())) {
            return;
        }
        String mPathImpl = Files.getCacheDir(AppContext.getAppContext(), "crash_save").getAbsolutePath() + File.separator + "crash_record_music.txt.png";
        File crashFile = new File(mPathImpl);
        boolean exists = crashFile.exists();
        // Never creates the file; if it does not exist already, nothing is written.
        if (crashFile.isFile() && exists) {
            try {
                // Opened without append, so each call replaces what the previous crash wrote.
                FileOutputStream fop = new FileOutputStream(crashFile);
                StringBuilder sb = new StringBuilder();
                StringWriter w = new StringWriter();
                PrintWriter p = new PrintWriter(w);
                e.printStackTrace(p);
                Throwable cause = e.getCause();
                while (cause != null) {
                    cause.printStackTrace(p);
                    cause = cause.getCause();
                }
                String result = w.toString();
                p.close();
                sb.append(result);
                // Encoded with the platform default charset.
                byte[] bytes = sb.toString().getBytes();
                try {
                    fop.write(bytes);
                    fop.flush();
                } finally {
                    fop.close();
                }
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
        }
    }

    /**
     * With a null Uri or a null output stream nothing happens. A missing source file leaves the
     * new entry empty. Copying is text line by line, so line endings become println's separator,
     * and both sides use the default charset.
     */
    public void copyFileToUri(Uri destUri, File srcFile) {
        if (destUri == null) {
            return;
        }
        PrintWriter out = null;
        OutputStream os = null;
        BufferedReader br = null;
        try {
            ContentResolver resolver = AppContext.getInstance().getContentResolver();
            os = resolver.openOutputStream(destUri);
            if (os == null) {
                return;
            }

            if (srcFile != null && srcFile.exists() && srcFile.isFile()) {
                br = new BufferedReader(new InputStreamReader(new FileInputStream(srcFile)));
                out = new PrintWriter(new OutputStreamWriter(os));  //与字节流转换的桥梁OutputStreamWriter转换流
                String temp = null;
                while ((temp = br.readLine()) != null) {
                    out.println(temp);
                    out.flush();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the PrintWriter also closes the wrapped stream, so os is closed directly
            // only when the writer was never created.
            if (null != out) {
                out.close();
            } else if (null != os) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
            if (null != br) {
                try {
                    br.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Same name as createTimestampedCrashUri with no extra suffix, for example
     * "crash-<date>-<millis>.txt".
     */
    public Uri createCrashUri() {
        return createTimestampedCrashUri("");
    }

    /**
     * The "Documents" prefix passes the dirByLowerName check, and "crash" becomes the sub-folder.
     */
    public Uri insertCrashDocument(String displayName) {
        return insertFile("Documents/crash", "text/plain",
                displayName);
    }


}
