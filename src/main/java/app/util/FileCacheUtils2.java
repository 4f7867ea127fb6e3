/*
 * Builds cache paths under the app's internal files directory and provides file helpers: recursive
 * delete, recursive folder size, human-readable sizes, free space on the data partition, and
 * existence checks. The directory fields are computed when the class is first loaded, so
 * AppContext must already return a context at that point. Book audio uses one layout,
 * bookCacheDir/bookId/unionResId/uuid.mp3, and getBookDir, getBookFilePath and isMp3Cached all
 * build paths that way.
 */
package app.util;

import android.os.Environment;
import android.os.StatFs;

import com.elrelor.android.AppContext;

import java.io.File;
import java.math.BigDecimal;

public class FileCacheUtils2 {

    /**
     * Non-final static: reassigning it changes every path built from it afterwards.
     */
    public static String bookCacheDir = getAppFilesDir()+ File.separator + "book_cache" + File.separator;// 设置下载路径

    public static String imageCacheDir = getAppFilesDir()+ File.separator + "BramevioImage" + File.separator;
    public static String videoThumbDir = getAppFilesDir()+ File.separator + "video_thumbnail" +File.separator;
    public static String imageDownloadDir = getAppFilesDir()+ File.separator + "image_down_load" +File.separator;
    public static final String MP3_SUFFIX = ".mp3";

    /**
     * 递归删除文件夹下所有文件，如果是文件夹，迭代.
     *
     * @param sPath 要删除的文件或文件夹的路径
     */
    public static synchronized void deleteFile(String sPath) {
        File file = new File(sPath);
        if (!file.exists()) {  //判断是否待删除目录是否存在
            return;
        }

        // Children are deleted before the directory itself, because File.delete does not remove a
        // directory that still has contents.
        if (file.isDirectory()) {  // 判断是否为目录
            // 删除文件夹下的所有文件(包括子目录)
            File[] files = file.listFiles();
            for (File file2 : files) {  //遍历该目录下的文件对象
                // 删除子文件
                deleteFile(file2.getPath());
            }
        }

        // 删除文件
        file.delete();
    }

    /**
     * Takes a size in bytes and divides it by 1024 until the value drops below 1024, keeping two
     * decimals rounded half-up. For example, 1536 gives 1.5, which is below 1024, so the result is
     * "1.50KB". Anything under 1024 bytes returns "0K".
     */
    public static String formatFileSize(double fileSize) {
        double megaByte = fileSize / 1024;
        if (megaByte < 1) {
            return "0K";
        }
        double t1 = megaByte / 1024;
        if (t1 < 1) {
            String bigDecimal = new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            return bigDecimal + "KB";
        }
        double t2 = t1 / 1024;
        if (t2 < 1) {
            String bigDecimal = new BigDecimal(Double.toString(t1)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            return bigDecimal + "MB";
        }

        double t3 = t2 / 1024;
        if (t3 < 1) {
            String bigDecimal = new BigDecimal(Double.toString(t2)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            return bigDecimal + "GB";
        } else {
            BigDecimal bigDecimal = new BigDecimal(t3).setScale(2, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.toPlainString() + "TB";
        }
    }

    /**
     * 获取app的files目录
     */
    public static String getAppFilesDir() {
        return AppContext.getAppContext().getFilesDir().getAbsolutePath();
    }

    /**
     * 取得文件夹大小
     */
    public static long getFolderSize(File file) {
        // Recursively sums the lengths of regular files. If any listing or length call throws, the
        // exception is logged and the sum gathered so far is returned. For example, passing a
        // plain file gives 0.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 获取手机内部可用空间
     */
    public static long getAvailableStorage() {
        // Free bytes are available blocks times block size, measured on the data partition rather
        // than on external storage.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        return statFs.getAvailableBlocksLong()* blockSize;
    }

    /**
     * 判断文件是否存在
     *
     * @param filePath 文件路径
     */
    public static synchronized boolean isFileExists(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断 mp3 是否已缓存
     */
    public static synchronized boolean isMp3Cached(String bookId,String unionResId,String uuid) {
        // Checks the same path that getBookFilePath returns for the same three ids.
        File file = new File(bookCacheDir+ bookId + File.separator+unionResId+File.separator+uuid+MP3_SUFFIX);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取book路径
     */
    public static String getBookDir(String bookId,String unionResId){
        return bookCacheDir + bookId + File.separator+unionResId+File.separator;
    }

    /**
     * 获取book音频路径
     */
    public static String getBookFilePath(String bookId,String unionResId,String uuid){
        return bookCacheDir + bookId + File.separator+unionResId+File.separator+uuid+MP3_SUFFIX;
    }

    /**
     * 获得下载的图像路径
     */
    public static String getDownloadImagePath(String imageUrl) {
        // The argument is appended unchanged, so it must already be usable as a file name.
        return imageDownloadDir + imageUrl;
    }

    /**
     * 获得视频缩略图缓存路径
     */
    public static String getVideoThumbPath(String videoThumbPath) {
        // ".jpg" is always appended, so callers pass the name without an extension.
        return videoThumbDir + videoThumbPath+ ".jpg";
    }

    /**
     * 获得系统图像文件缓存路径
     */
    public static String getImageCachePath(String path) {
        // ".png" is always appended to the given relative path.
        return imageCacheDir + path + ".png";
    }

    /**
     * 判断外部存储是否挂载
     */
    public static boolean isExternalStorageMounted() {
        // Compares against MEDIA_MOUNTED only; a read-only mount counts as not mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        } else {
            return false;
        }
    }

}
