/*
 * Manages the app's audio disk cache, an "Audio" folder under the internal cache directory. It
 * reports the folder's total size and deletes its files. getDiskCacheDirectory is the single
 * source of that path, and both getDiskCacheSize and deleteAllCache resolve it through it. There
 * is one instance, created lazily through Holder.
 */
package com.elrelor.android.service.musicservice.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.google.android.exoplayer2.util.Util;
import com.elrelor.android.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MediaPlayerManager {

    private static final String DISK_CACHE_DIR_NAME = "Audio";

    /**
     * 获取缓存目录
     */
    @SuppressLint("SdCardPath")
    public File getDiskCacheDirectory(Context context) {
        // 获得缓存路径，一般是 "/data/data/<application package>/cache/"
        File cacheDir = context.getCacheDir();
        // Falls back to the conventional internal cache path built from the package name when the
        // system gives no cache directory.
        if (cacheDir == null) {
            // in case we cannot get the internal cache directory
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            cacheDir = new File(cacheDirPath);
        }
        // 在"/data/data/<application package>/cache/"下面在创建一个"Audio"的文件夹
        return new File(cacheDir, DISK_CACHE_DIR_NAME);
    }


    /**
     * Sums every file under the Audio folder recursively. If the path is not a directory, such as
     * when it does not exist yet, getFileSize returns 0 for it. Any exception also yields 0.
     */
    public long getDiskCacheSize(Context context) {
        long totalSize;
        File diskCache = getDiskCacheDirectory(context);
        try {
            if (diskCache.isDirectory()) {
                totalSize = getFileSizes(diskCache);
            } else {
                totalSize = getFileSize(diskCache);
            }
        } catch (Exception e) {
            e.printStackTrace();
            totalSize = 0;
        }
        return totalSize;
    }

    /**
     * 删除所有音频缓存
     */
    public void deleteAllCache(Context context) {
        File diskCache = getDiskCacheDirectory(context);
        if (!diskCache.exists()) {
            return;
        }
        // Only plain files directly inside the folder are removed. deleteAudioCache skips
        // subdirectories and their contents, and the folder itself is kept.
        File[] files = diskCache.listFiles();
        if (files != null && files.length > 0) {
            for (File f : files) {
                deleteAudioCache(f);
            }
        }
    }

    private void deleteAudioCache(File file) {
        if (file != null && file.isFile() && file.exists()) {
            boolean fileStatus = file.delete();
            Log.e(MediaPlayerManager.class.getSimpleName(), "删除音频缓存：" + file.getPath() + "\t删除状态："
                    + fileStatus);
        }
    }

    /**
     * 获取指定文件夹内所有文件大小的和
     *
     * @param file file
     * @return size
     */
    private long getFileSizes(File file) {
        long size = 0;
        // A null file or an unlistable directory counts as size 0.
        if (file == null || file.listFiles() == null) {
            return size;
        }
        File[] fileList = file.listFiles();
        if (null != fileList && fileList.length > 0) {
            for (File aFileList : fileList) {
                if (aFileList.isDirectory()) {
                    size = size + getFileSizes(aFileList);
                } else {
                    try {
                        // A failure on one file is logged and skipped, so the total just leaves
                        // that file out.
                        size = size + getFileSize(aFileList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return size;
    }

    /**
     * 获取单个文件的大小
     *
     * @param file file
     * @return size
     */
    private long getFileSize(File file) {
        long size = 0;
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                // The size is taken from available() on a freshly opened stream. An open or read
                // error leaves it at 0.
                size = fis.available();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return size;
    }


    /**
     * Holds the single instance. It is built when Holder is first touched, which happens in
     * getInstance.
     */
    public static class Holder {
        private static volatile MediaPlayerManager INSTANCES = new MediaPlayerManager();

        private Holder() {
        }
    }

    public static MediaPlayerManager getInstance() {
        return Holder.INSTANCES;
    }

    private String mUserAgent = MediaPlayerManager.class.getSimpleName();


    /**
     * Reads AppContext during construction, so the first getInstance call needs the application
     * context to be ready.
     */
    private MediaPlayerManager() {
        mUserAgent = Util.getUserAgent(AppContext.getInstance(), AppContext.getInstance()
                .getPackageName());

    }


    private String getExternalStorageState() {
        try {
            return Environment.getExternalStorageState();
        } catch (NullPointerException e) {
            return "";
        }
    }

    private File getExternalCacheDir(Context context) {
        File cacheDir = context.getExternalFilesDir("Cache");
        if (cacheDir != null) {
            if (cacheDir.exists()) {
                if (!cacheDir.mkdirs()) {
                    return null;
                }
            }
        }
        return cacheDir;
    }
}
