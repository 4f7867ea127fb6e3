/*
 * Downloads a URL's content to a local file through Glide, blocking until done and returning null
 * on any exception after printing its stack trace.
 */
package app.util;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

public class FileDownloader {
    /**
     * 通过 Glide 下载 url 对应的原始尺寸文件并返回，失败时返回 null。
     * */
    public static File downloadFile(Context context, String url) {
        try {
            // Integer.MIN_VALUE is Glide's original-size marker; get() blocks, so call this off
            // the main thread.
            return Glide.with(context)
                    .load(url)
                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通过 Glide 下载 url 对应的文件并返回，失败时返回 null。
     * */
    public static File downloadFileOnly(Context context ,String url) {
        try {
            // Same result path as downloadFile, but requests the download through the downloadOnly
            // builder without a size.
            return Glide.with(context)
                    .downloadOnly()
                    .load(url)
                    .submit()
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
