package io.galvafen.utils.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * File and app-folder helpers. The folder getters make the folder when it is missing.
 */
public class Files {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static boolean checkFileExists(String path) {
        return !Strings.isEmpty(path) && new File(path).exists();
    }

    /**
     * Copies the file's bytes over the target, making the target's folder when missing.
     */
    public static void copy(File from, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * A byte count in the largest unit that keeps it at 1 or more, with up to two decimals:
     * 0 is "0B", 1536 is "1.5KB", 2097152 is "2MB".
     */
    public static String formatSize(long size) {
        if (size <= 0) {
            return "0B";
        }
        int unit = 0;
        double value = size;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("#.##").format(value) + UNITS[unit];
    }

    /**
     * The last path segment of the url, without its query or fragment.
     */
    public static String getUrlFileName(String url) {
        if (Strings.isEmpty(url)) {
            return url;
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The dir folder under the app's cache folder.
     */
    public static File getCacheDir(Context context, String dir) {
        return mkdirs(new File(context.getCacheDir(), dir));
    }

    /**
     * The dir folder under the app's external cache folder, or under its inner cache folder when
     * no external storage is mounted.
     */
    public static File getExternalCacheDir(Context context, String dir) {
        File root = context.getExternalCacheDir();
        return mkdirs(new File(root != null ? root : context.getCacheDir(), dir));
    }

    public static File getExternalFilesDir(Context context) {
        File root = context.getExternalFilesDir(null);
        return mkdirs(root != null ? root : context.getFilesDir());
    }

    /**
     * The type folder under the app's external files folder, or under its inner files folder
     * when no external storage is mounted.
     */
    public static File getExternalFilesDir(Context context, String type) {
        File root = context.getExternalFilesDir(type);
        return mkdirs(root != null ? root : new File(context.getFilesDir(), type));
    }

    /**
     * The type folder under the app's inner files folder.
     */
    public static File getInnerStorageDirectory(Context context, String type) {
        return mkdirs(new File(context.getFilesDir(), type));
    }

    public static Uri getUri(File file) {
        return Uri.fromFile(file);
    }

    private static File mkdirs(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
