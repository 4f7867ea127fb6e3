package util;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.elrelor.android.AppContext;

import java.io.File;
import java.io.OutputStream;

import app.util.MediaStoreHelper;

/**
 * Directories for files the app writes, and saving a bitmap to the shared media store.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The directory under external storage, or under the app's files dir when no external storage
     * is mounted. It is created if missing.
     */
    public static String getStoragePath(String dirName) {
        File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? AppContext.getAppContext().getExternalFilesDir(null) : null;
        if (root == null) {
            root = AppContext.getAppContext().getFilesDir();
        }
        File dir = new File(root, dirName);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static File getAppFilesDir(String dirName) {
        File dir = new File(AppContext.getAppContext().getFilesDir(), dirName);
        dir.mkdirs();
        return dir;
    }

    /**
     * The app's external files dir of that name, falling back to the internal one.
     */
    public static File getExternalDir(String dirName) {
        File dir = AppContext.getAppContext().getExternalFilesDir(dirName);
        if (dir == null) {
            return getAppFilesDir(dirName);
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * Inserts an entry under relativePath (for example "Pictures/App") and writes the bitmap into
     * it, as PNG for "image/png" and JPEG otherwise. Returns null when the entry cannot be made or
     * written.
     */
    public static Uri saveToMediaStore(Bitmap bitmap, String relativePath, String mimeType, String fileName) {
        if (bitmap == null || mimeType == null || !mimeType.contains("/")) {
            return null;
        }
        Uri uri = MediaStoreHelper.insertMedia(relativePath, mimeType.split("/"), fileName);
        if (uri == null) {
            return null;
        }
        Bitmap.CompressFormat format = "image/png".equals(mimeType)
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = AppContext.getAppContext().getContentResolver().openOutputStream(uri)) {
            if (out == null || !bitmap.compress(format, 100, out)) {
                AppContext.getAppContext().getContentResolver().delete(uri, null, null);
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppContext.getAppContext().getContentResolver().delete(uri, null, null);
            return null;
        }
        return uri;
    }

    public static String getPath(Uri uri) {
        return MediaStoreHelper.getFilePath(uri);
    }
}
