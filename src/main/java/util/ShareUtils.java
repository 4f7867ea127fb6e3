/*
 * Helpers for a share request: a request string, a thumbnail scaled and JPEG-encoded into bytes,
 * and a blocking image download that yields null on failure.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 分享请求与分享缩略图的工具方法
 */
public final class ShareUtils {
    private static final int TIMEOUT = 10000;

    private ShareUtils() {
    }

    /**
     * 一次请求的唯一标识：类型加当前时间
     */
    public static String buildTransaction(String type) {
        // Appends the current millisecond count to the type, so "img" gives "img" followed by that
        // count; a null type gives the count alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 等比缩放，使长边为 maxSide
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxSide) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The longer side sets the scale: 800x400 with maxSide 200 gives 0.25 and 200x100, and
        // 100x50 is scaled up to 200x100. Each side is rounded and kept at least 1 px, so 1000x2
        // becomes 200x1, not 200x0.
        float scale = (float) maxSide / Math.max(width, height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
    }

    /**
     * JPEG 编码；needRecycle 时编码后回收 bitmap
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /**
     * 阻塞下载网络图片，失败返回 null；不要在主线程调用
     */
    public static Bitmap loadBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // try-with-resources closes the stream and finally disconnects, on success and on
            // IOException alike.
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
