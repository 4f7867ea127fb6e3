/*
 * Creates entries in shared storage through MediaStore and writes content into them. insertMedia
 * checks the "type/subtype" pair, fixes the display name's extension through fixFileName, and
 * inserts a row. On Android Q and later it uses RELATIVE_PATH; before that it uses an absolute
 * DATA path under a public directory, creating folders as needed. saveErrorLog, saveBitmap and
 * saveResource each call insertMedia and then stream a stack trace, compressed bitmap or raw
 * resource into the returned Uri; saveBitmap and saveResource delete the row if writing fails. The
 * shared typeMap drives both directory lookup and extension choice, and the remaining helpers
 * resolve Uris to paths or delegate directory lookups to Files.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelor.android.AppContext;

import io.galvafen.library.BaseApp;
import io.galvafen.utils.util.Files;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;

/**
 * 通过 MediaStore 向公共目录写入图片、音频、视频和文本文件
 */
public class MediaStoreHelper {

    /**
     * These lists are checked with String.contains, so a subtype passes if it is any substring of
     * the list: "image/jpeg" passes while "image/jpg" does not.
     */
    public static final String IMAGE_EXTENSIONS = "jpeg|gif|png|bmp";
    public static final String AUDIO_EXTENSIONS = "mp3|wma";
    /**
     * Entries are separated by "|" only; the spaces belong to the codec names.
     */
    public static final String VIDEO_EXTENSIONS = "h.263|h.264 avc|mpeg-4 sp|mpeg-4|wmv";
    public static final String TEXT_EXTENSIONS = "plain";

    public static final String DIR_MUSIC = "Music";//音乐
    public static final String DIR_PODCASTS = "Podcasts";//播客
    public static final String DIR_RINGTONES = "Ringtones";//铃声
    public static final String DIR_ALARMS = "Alarms";//闹钟
    public static final String DIR_NOTIFICATIONS = "Notifications";//通知
    public static final String DIR_PICTURES = "Pictures";//照片
    public static final String DIR_MOVIES = "Movies";//视频
    public static final String DIR_DOWNLOAD = "Download";//下载
    public static final String DIR_DCIM = "DCIM";
    public static final String DIR_DOCUMENTS = "Documents";//文档
    public static final String DIR_SCREENSHOTS = "Screenshots";//截图
    public static final String DIR_AUDIOBOOKS = "Audiobooks";//有声书

    public static final String EXT_JPG = "jpg";//图像
    public static final String EXT_JPEG = "jpeg";//图像
    public static final String EXT_GIF = "gif";//图像
    public static final String EXT_PNG = "png";//图像
    public static final String EXT_BMP = "bmp";//图像

    public static final String EXT_MP3 = "mp3";//音频
    public static final String EXT_WMA = "wma";//音频

    public static final String CODEC_H263 = "h.263";//h.263
    public static final String CODEC_H264_AVC = "h.264 avc";//h.264 avc
    public static final String CODEC_MPEG4_SP = "mpeg-4 sp";//mpeg-4 sp
    public static final String CODEC_MPEG4 = "mpeg-4";//mpeg-4
    public static final String CODEC_WMV = "wmv";//wmv

    public static final String TYPE_PLAIN = "plain";//plain

    /**
     * One table serves two lookups. Lowercase directory names map to their public-directory
     * spelling, used for legacy paths. Subtypes and codec names map to the extension that
     * fixFileName appends.
     */
    public static final Hashtable<String, String> typeMap = new Hashtable<String, String>();

    static {
        typeMap.put(DIR_MUSIC.toLowerCase(), DIR_MUSIC);
        typeMap.put(DIR_PODCASTS.toLowerCase(), DIR_PODCASTS);
        typeMap.put(DIR_RINGTONES.toLowerCase(), DIR_RINGTONES);
        typeMap.put(DIR_ALARMS.toLowerCase(), DIR_ALARMS);
        typeMap.put(DIR_NOTIFICATIONS.toLowerCase(), DIR_NOTIFICATIONS);
        typeMap.put(DIR_PICTURES.toLowerCase(), DIR_PICTURES);
        typeMap.put(DIR_MOVIES.toLowerCase(), DIR_MOVIES);
        typeMap.put(DIR_DOWNLOAD.toLowerCase(), DIR_DOWNLOAD);
        typeMap.put(DIR_DCIM.toLowerCase(), DIR_DCIM);
        typeMap.put(DIR_DOCUMENTS.toLowerCase(), DIR_DOCUMENTS);
        typeMap.put(DIR_SCREENSHOTS.toLowerCase(), DIR_SCREENSHOTS);
        typeMap.put(DIR_AUDIOBOOKS.toLowerCase(), DIR_AUDIOBOOKS);

        // 图片  jpeg|gif|png|bmp
        typeMap.put(EXT_JPG, ".jpg");
        // Both jpg and jpeg map to ".jpg".
        typeMap.put(EXT_JPEG, ".jpg");
        typeMap.put(EXT_GIF, ".gif");
        typeMap.put(EXT_PNG, ".png");
        typeMap.put(EXT_BMP, ".bmp");

        // 音频
        typeMap.put(EXT_MP3, ".mp3");
        typeMap.put(EXT_WMA, ".wma");
        // h.263|h.264 avc|mpeg-4 sp|mpeg-4|wmv
        // 视频
        typeMap.put(CODEC_H263, ".mp4");
        typeMap.put(CODEC_H264_AVC, ".mp4");
        // mpeg-4 sp is the only video entry mapped to ".3gp"; the other codecs give ".mp4".
        typeMap.put(CODEC_MPEG4_SP, ".3gp");
        typeMap.put(CODEC_MPEG4, ".mp4");
        typeMap.put(CODEC_WMV, ".mp4");

        // 文本
        typeMap.put(TYPE_PLAIN, ".txt");

    }

    /**
     * 插入媒体文件
     */
    public static Uri insertMedia(String filePath, String[] mime, @NonNull String fileName) {
        // Returns the new row's Uri, or null when the input is rejected or the insert throws.
        // fileName may contain at most one slash, and mime must already be split, e.g. {"image",
        // "png"}.
        if (TextUtils.isEmpty(fileName))
            return null;
        // indexOf and lastIndexOf differ only when two or more slashes are present.
        if (fileName.indexOf("/") != fileName.lastIndexOf("/")) { // 有2个及以上斜杠
            return null;
        }

        String displayName;
        Uri contentUri;
        String v = "";
        // Each known top-level type checks its subtype list and picks the matching collection. Any
        // other type keeps the name unchanged and goes to the generic files collection.
        switch (mime[0]) {
            case "image":
                v = MediaStore.Images.ImageColumns.RELATIVE_PATH;
                if (!IMAGE_EXTENSIONS.contains(mime[1])) return null;
                displayName = fixFileName(fileName, mime[1]);
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                break;
            case "audio":
                v = MediaStore.Images.ImageColumns.RELATIVE_PATH;
                if (!AUDIO_EXTENSIONS.contains(mime[1])) return null;
                displayName = fixFileName(fileName, mime[1]);
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                break;
            case "video":
                v = MediaStore.Images.ImageColumns.RELATIVE_PATH;
                // Video also requires a typeMap entry, so that fixFileName gets an extension.
                if (!VIDEO_EXTENSIONS.contains(mime[1]) || !typeMap.containsKey(mime[1])) return null;
                displayName = fixFileName(fileName, mime[1]);
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                break;
            case "text":
                v = MediaStore.Images.ImageColumns.RELATIVE_PATH;
                if (!TEXT_EXTENSIONS.contains(mime[1])) return null;
                displayName = fixFileName(fileName, mime[1]);
                // Plain text has no dedicated media collection, so it goes into the files table.
                contentUri = MediaStore.Files.getContentUri("external");
                break;
            default:
                displayName = fileName;
                contentUri = MediaStore.Files.getContentUri("external");
                break;
        }

        ContentValues values;
        try {
            values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
            // On Q and later the relative path alone places the file, so a filePath such as
            // "Pictures/app" is stored as-is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(v, filePath);
            } else {
                if (TextUtils.isEmpty(filePath))
                    return null;

                // Legacy path: the first segment selects the public directory through typeMap and
                // must be one of the known names, matched case-insensitively.
                String[] sz = filePath.split("/");
                if (sz.length <= 0) {
                    return null;
                }

                String o = sz[0].toLowerCase();
                if (!typeMap.containsKey(o)) {
                    return null;
                }
                String oo = typeMap.get(o);
                int len = sz.length;
                StringBuilder s = new StringBuilder();
                // Each further segment is created in turn: for "Pictures/a/b", first <Pictures>/a
                // and then <Pictures>/a/b.
                if (len >= 2) {
                    File dir = Environment.getExternalStoragePublicDirectory(oo);
                    for (int i = 1; i < len; i++) {
                        s.append("/").append(sz[i]);
                        File file = new File(dir.getPath(), s.toString());
                        if (!file.exists())
                            file.mkdirs();
                    }
                }
                // Example: "Pictures/app" with display name "x.png" gives the DATA path <Pictures
                // dir>/app/x.png.
                s.append(File.separator).append(displayName);
                final long date = System.currentTimeMillis();

                values.put(MediaStore.MediaColumns.DATA, Environment.getExternalStoragePublicDirectory(oo).getAbsolutePath() + s.toString());
                values.put(MediaStore.MediaColumns.TITLE, displayName);
                // MediaStore date columns are in seconds, hence the division.
                values.put(MediaStore.MediaColumns.DATE_ADDED, date / 1000);
                values.put(MediaStore.MediaColumns.DATE_MODIFIED, date / 1000);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    File file = new File(Environment.getExternalStoragePublicDirectory(oo).getAbsolutePath(), sz[1]);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                }
            }
            // The type is rebuilt from the two parts, e.g. "image/png".
            values.put(MediaStore.MediaColumns.MIME_TYPE, mime[0] + "/" + mime[1]);
            return AppContext.getInstance().getContentResolver().insert(contentUri, values);
        } catch (Exception e) {
            // Failures are logged and fall through to null rather than being thrown.
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Makes fileName end in the extension mapped from type. A name that already contains that
     * extension anywhere is kept as it is. A bare name has its last suffix replaced: "x.jpeg" with
     * type jpeg becomes "x.jpg", and "photo" with png becomes "photo.png". A name containing a
     * slash or starting with a dot is replaced by the current millis plus "_pic" and the
     * extension.
     */
    public static String fixFileName(@NonNull String fileName, String type) {
        String ext = typeMap.get(type);
        if (fileName.contains(ext)) {
            return fileName;
        } else {
            String[] sz = fileName.split("/");
            String result = fileName;
            if (sz.length <= 1 && !fileName.startsWith(".")) {
                int dot = fileName.lastIndexOf(".");
                String fn = dot >= 0 ? fileName.substring(0, dot) : fileName;
                // An empty stem also falls back to the generated name.
                if (TextUtils.isEmpty(fn))
                    result = System.currentTimeMillis() + "_pic" + ext;
                else
                    result = fn + ext;

            } else {
                result = System.currentTimeMillis() + "_pic" + ext;
            }
            return result;
        }
    }

    /**
     * 获取Uri对应的文件Path
     */
    public static String getFilePath(Uri uri) {
        // Scheme-less and file Uris are read directly, and content Uris are queried for the DATA
        // column of the first row. Any other scheme, a missing column or an empty result gives
        // null.
        if (uri == null) {
            return null;
        }
        String filePath = null;
        String uriScheme = uri.getScheme();
        if (uriScheme == null) {
            filePath = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(uriScheme)) {
            filePath = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(uriScheme)) {
            Cursor cursor = AppContext.getInstance().getContentResolver().query(
                    uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA},
                    null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (columnIndex > -1) {
                        filePath = cursor.getString(columnIndex);
                    }
                }
                // Closed whenever the query returned a cursor.
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * 查询第一张图片
     */
    public static void queryFirstImage() {
        Uri mImageUri = Uri.parse(
                "content://media/external/images/media/***");
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        ContentResolver contentResolver = AppContext.getInstance()
                .getContentResolver();
        if (contentResolver == null)
            return;

        Cursor cursor = contentResolver.query(mImageUri,
                filePathColumn, null,
                null, null);
        if (cursor == null)
            return;

        int columnIndex = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        if (cursor.moveToFirst()) {
            String imagePath = cursor.getString(columnIndex);
            Uri.fromFile(new File(imagePath));
        }
        cursor.close();
    }

    /**
     * 将异常堆栈写入新插入的媒体文件
     */
    public static Uri saveErrorLog(Throwable throwable, String filePath, @NonNull String mimeType, String fileName) {
        // Returns the Uri once the row exists, even if writing the trace then fails, because
        // writeStackTrace only logs its errors.
        if (throwable == null) {
            return null;
        }

        // Not lowercased here, unlike saveBitmap, so the type must already match the lowercase
        // case labels, e.g. "text/plain".
        String[] mime = mimeType.split("/");
        if (mime.length <= 1)
            return null;
        Uri uri = insertMedia(filePath, mime, fileName);
        if (uri == null)
            return null;
        writeStackTrace(uri, throwable);
        return uri;
    }

    /**
     * Writes the full trace and then each cause's own trace in turn, so causes appear again after
     * the "Caused by" sections that printStackTrace already includes. The bytes use the platform
     * default charset.
     */
    public static void writeStackTrace(Uri uri, Throwable throwable) {
        if (uri == null)
            return;
        try {
            OutputStream os = AppContext.getInstance().getContentResolver().openOutputStream(uri);
            if (os == null)
                return;

            StringBuilder erroInfo = new StringBuilder();
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            throwable.printStackTrace(printWriter);
            Throwable cause = throwable.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            printWriter.close();
            String result = writer.toString();
            erroInfo.append(result);

            try {
                os.write(erroInfo.toString().getBytes());
                os.flush();
            } finally {
                // Closed even when the write throws; the outer catch then only logs the error.
                os.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success the bitmap has been recycled and must not be used by the caller afterwards.
     * Returns null for a null or recycled bitmap, an empty or unsplittable type, a rejected
     * insert, or a failed write.
     */
    public static Uri saveBitmap(@Nullable Bitmap bitmap, String filePath, String mimeType, String fileName) {

        if (null == bitmap || bitmap.isRecycled()) {
            return null;
        }

        if (TextUtils.isEmpty(mimeType))
            return null;

        String[] mime = mimeType.toLowerCase().split("/");
        if (mime.length <= 1)
            return null;

        Uri uri = insertMedia(filePath, mime, fileName);
        if (null == uri)
            return null;
        writeBitmap(uri, mime, bitmap);
        // writeBitmap recycles the bitmap only after its bytes have been written.
        if (!bitmap.isRecycled()) {
            AppContext.getInstance().getContentResolver().delete(uri, null, null);
            return null;
        }
        return uri;
    }

    /**
     * Compresses the bitmap into uri, then recycles it only if the write did not throw.
     */
    public static void writeBitmap(Uri uri, @NonNull String[] mime, @Nullable Bitmap bitmap) {
        if (uri == null)
            return;
        // Re-puts the same image entries as the static block, with unchanged values.
        typeMap.put(EXT_JPG, ".jpg");
        typeMap.put(EXT_JPEG, ".jpg");
        typeMap.put(EXT_GIF, ".gif");
        typeMap.put(EXT_PNG, ".png");
        typeMap.put(EXT_BMP, ".bmp");


        // jpeg selects JPEG and gif leaves no format; every other subtype, png and bmp included,
        // is written as PNG.
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        switch (mime[1]) {
            case EXT_JPEG:
                format = Bitmap.CompressFormat.JPEG;
                break;
            case EXT_GIF:
                format = null;
                break;
            default:
                break;
        }

        int width = 0, height = 0;
        try {
            OutputStream os = AppContext.getInstance().getContentResolver().openOutputStream(uri);
            if (os == null)
                return;

            try {
                // Quality 100 is the JPEG maximum; PNG ignores it.
                bitmap.compress(format, 100, os);
                os.flush();
            } finally {
                os.close();
            }
            // The size is read before recycling, which must come last because a recycled bitmap
            // can no longer be queried.
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            if (!bitmap.isRecycled())
                bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Before Q, the file size and the dimensions are written back to the row from the file on
        // disk; on Q and later they are left to the system.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            File file = new File(getFilePath(uri));
            values.put(MediaStore.Images.ImageColumns.SIZE, file.length());
            values.put(MediaStore.Images.ImageColumns.WIDTH, width);
            values.put(MediaStore.Images.ImageColumns.HEIGHT, height);
            AppContext.getInstance().getContentResolver().update(uri, values, null, null);
        }
    }

    /**
     * Resource ids are positive, so zero or negative ids are rejected before any row is made. The
     * row is deleted when copying fails, so no empty file remains.
     */
    public static Uri saveResource(int resourceId, String filePath, String mimeType, String fileName) {
        if (resourceId <= 0) {
            return null;
        }

        String[] mime = mimeType.split("/");
        if (mime.length <= 1)
            return null;
        Uri uri = insertMedia(filePath, mime, fileName);
        if (uri == null)
            return null;
        if (!copyRawResource(uri, resourceId)) {
            AppContext.getInstance().getContentResolver().delete(uri, null, null);
            return null;
        }
        return uri;
    }

    /**
     * Same copy, without reporting success or failure.
     */
    public static void writeRawResource(Uri uri, int resourceId) {
        copyRawResource(uri, resourceId);
    }

    /**
     * Copies in 8 KB chunks until read returns 0 or -1, and closes both streams in finally blocks.
     * It returns true only when the copy ran without an exception.
     */
    private static boolean copyRawResource(Uri uri, int resourceId) {
        if (uri == null) {
            return false;
        }
        try {
            OutputStream os = AppContext.getInstance().getContentResolver().openOutputStream(uri);
            if (os == null)
                return false;

            try {
                InputStream is = AppContext.getInstance().getResources().openRawResource(resourceId);
                try {
                    byte[] bytes = new byte[1024 * 8];
                    int ret;
                    while ((ret = is.read(bytes)) > 0) {
                        os.write(bytes, 0, ret);
                    }
                    os.flush();
                } finally {
                    is.close();
                }
            } finally {
                os.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 应用的外部缓存目录
     */
    public static File getExternalCacheDir(String dir) {
        // Thin delegation to Files, using the application from BaseApp.me(); the helpers below
        // follow the same pattern.
        return Files.getExternalCacheDir(BaseApp.me(), dir);
    }

    /**
     * 应用外部文件目录的根目录
     */
    public static File getExternalFilesRoot() {
        return Files.getExternalFilesDir(BaseApp.me());
    }

    /**
     * 应用外部文件目录下的 type 子目录
     */
    public static File getExternalFilesDir(String type) {
        return Files.getExternalFilesDir(BaseApp.me(), type);
    }

    /**
     * 应用内部存储目录下的 type 子目录
     */
    public static File getInnerStorageDir(String type) {
        return Files.getInnerStorageDirectory(BaseApp.me(), type);
    }

    /**
     * Same call as getInnerStorageDir.
     */
    public static File getInnerStorageDirectory(String type) {
        return Files.getInnerStorageDirectory(BaseApp.me(), type);
    }
}
