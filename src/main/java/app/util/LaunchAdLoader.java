/*
 * Loads the launch-screen ad described by a bean saved as JSON in AppPrefs under
 * "home_advertisement_media" and keeps a local copy of its media. loadLaunchAd passes that bean
 * through checkLocalFile and then downloadMedia on an RxJava chain. It writes the updated bean
 * back to the same key and posts the local path on RxBus. Videos are fetched with OkHttp into the
 * cache directory, and images go through Glide's download-only cache. A later launch reads the
 * same key through getCachedAdFile or getCachedAdMedia. The static loading flag stops a second
 * chain from starting while one is running.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.elrelor.android.AppContext;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.LaunchScreenMedia;
import com.elrelor.android.entity.LocalDownMediaBean;
import com.elrelor.android.entity.LocalDownMediaResult;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.utils.util.gson.Gsons;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutionException;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.common.EmptyUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 启动广告加载工具
 */
public class LaunchAdLoader {
    // 当前是否正在加载数据
    public static boolean loading;

    // 加载启动广告的入口方法
    public static void loadLaunchAd(int containerHash) {
        // 如果正在加载数据，就直接返回
        if (loading) {
            // A call made while loading returns at once and leaves the running load alone.
            return;
        }
        // This key is shared state: checkLocalFile and the final doOnNext write it, and
        // getCachedAdFile and getCachedAdMedia read it.
        String localMediaRaw = AppPrefs.getInstance().getString("home_advertisement_media");
        Log.v("launchlookdown","localJson="+localMediaRaw);

        if (TextUtils.isEmpty(localMediaRaw)) {
            loading = false;
            return;
        }

        // 转换为对象
        LocalDownMediaBean localMedia = Gsons.fromJson(localMediaRaw, LocalDownMediaBean.class);
        // A bean without a media URL has nothing to fetch, so no chain is built and loading stays
        // false.
        if (localMedia == null || TextUtils.isEmpty(localMedia.getMediaUrl())) {
            loading = false;
            return;
        }

        // 设置加载状态为 true
        loading = true;
        //  构建加载链
        Log.v("launchlookdown","Start1");
        // The observeOn before checkLocalFile runs it on the main thread, and the later observeOn
        // moves downloadMedia and its blocking network calls to the io scheduler. The chain emits
        // at most one result because it starts from a single just().
        Observable.just(localMedia)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(it -> !EmptyUtils.isEmptyObject(it))
                .flatMap(localDownMediaBean -> checkLocalFile(localDownMediaBean))
                .observeOn(Schedulers.io())
                .filter(bean -> !EmptyUtils.isEmptyObject(bean))
                .flatMap(LaunchAdLoader::downloadMedia)
                .doOnError(Throwable::printStackTrace)


                // 捕获整个响应链中的异常（包括下载 、分发 错误），保证应用主流程不中断
                .onErrorResumeNext(e -> {
                    Log.e("launchlookdown", "链路异常已捕获", e);
                    // An error becomes an empty stream, so doOnNext is skipped and nothing is
                    // saved or sent. The completion handlers below still reset loading.
                    return Observable.empty();
                })

                .filter(it -> !EmptyUtils.isEmptyObject(it))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(finalResult -> {
                    // The bean now carries the downLoad flag, local path and file size that
                    // downloadMedia set.
                    LocalDownMediaBean finalMap = finalResult.getLocalBean();
                    Log.v("launchlookdown", "final_map=" + finalMap.toString());

                    try {
                        // When serialisation gives an empty result, "" is stored, so the next
                        // loadLaunchAd returns early at the isEmpty check.
                        String finalJson = !TextUtils.isEmpty(Gsons.toJson(finalMap)) ? Gsons.toJson(finalMap) : "";
                        AppPrefs.getInstance().saveString("home_advertisement_media", finalJson);

                        // The event is sent whether or not the download succeeded; after a failure
                        // the path is "". containerHash is passed through unchanged from the
                        // caller.
                        RxBus.getDefault().send(new LaunchScreenMedia()
                                .setContainerHash(containerHash)
                                .setVideoMedia(finalMap.getLocalFilePath()), EventConstants.EVENT_LAUNCH_SCREEN_VIDEO);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("launchlookdown", "最终 SharedPreferences 写入失败", e);
                    }
                })
                .doOnCompleted(() -> loading = false)
                .doOnError(throwable -> loading = false)
                .doOnTerminate(() -> loading = false)
                .doOnUnsubscribe(() -> loading = false)
                .subscribe(Actions.empty(), RxActions.printThrowable());


    }


    /**
     * Blocking; it must run off the main thread. It returns the written file, or null when the
     * length does not match the size the server reported. It throws IOException when the directory
     * cannot be created or the GET is not successful. It also stores the target path and the
     * remote size on localBean.
     */
    public static File downloadVideo(String videoUrl, LocalDownMediaBean localBean) throws IOException {
        // 1. 校验并创建存储目录（缓存目录，/data/data 下）
        File targetDir = new File(AppContext.getInstance().getCacheDir(), "home_advertise_media");
        if (!targetDir.exists()) {
            boolean mkdirResult = targetDir.mkdirs();
            if (!mkdirResult) {
                throw new IOException("Failed to create media directory: " + targetDir.getAbsolutePath());
            }
        }

        // 2. 先删除旧文件
        String oldFilePath = localBean.getLocalFilePath();
        File videoFile = null;
        // When the bean already names a path, the old file is deleted and that same path is reused
        // as the target. A new name is made only when the bean has no path.
        if (!TextUtils.isEmpty(oldFilePath)) {
            videoFile = new File(oldFilePath);
            if (videoFile.exists()) {
                boolean deleteResult = videoFile.delete();
                Log.v("launchlookdown", "Old file deleted: " + deleteResult + ", path=" + oldFilePath);
            }
        }

        // 3. 生成新文件名
        String fileName;
        if (videoFile == null || TextUtils.isEmpty(oldFilePath)) {
            // Example: a URL whose hashCode() is -42 is saved as
            // home_advertise_media/video_-42.mp4. The same URL always maps to the same name.
            fileName = "video_" + videoUrl.hashCode() + ".mp4";
            videoFile = new File(targetDir, fileName);
            localBean.setLocalFilePath(videoFile.getAbsolutePath());
        }

        // 4. 获取远程文件大小
        long fileSize = getRemoteFileSize(videoUrl);
        // An unknown size of -1 is stored as 0. That skips the length check below, and
        // downloadMedia then accepts any non-empty file.
        localBean.setFileSize(fileSize > 0 ? fileSize : 0);
        Log.v("launchlookdown", "Remote file size = " + fileSize + " bytes");

        // 5. OkHttp 下载
        Request request = new Request.Builder().url(videoUrl).build();
        OkHttpClient client = new OkHttpClient();
        // The HEAD request and this GET are separate calls, so the size being checked comes from
        // the first response.
        Response response = client.newCall(request).execute();

        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }

        InputStream inputStream = response.body().byteStream();
        try {
            try (OutputStream outputStream = new FileOutputStream(videoFile)) {
                // The body is copied in 8192-byte chunks until read returns -1. The output stream
                // is closed by try-with-resources and the input stream by the finally block, even
                // when the copy throws.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }

        // 6. 校验文件大小
        if (fileSize > 0 && videoFile.length() != fileSize) {
            // Example: an expected size of 5,000,000 with a file of 4,800,000 bytes deletes the
            // file and returns null, and downloadMedia then resets the bean.
            Log.e("launchlookdown", "Download failed: file size mismatch. Expected = " + fileSize + ", Actual = " + videoFile.length());
            videoFile.delete();
            return null;
        }

        // 7. 返回有效文件
        return videoFile;
    }

    /**
     * Returns -1 for a non-2xx reply, a missing Content-Length, a value Long.parseLong rejects, or
     * any network exception. Otherwise it returns the header value.
     */
    public static long getRemoteFileSize(String url) {
        try {
            Request request = new Request.Builder().url(url).head().build();
            OkHttpClient client = new OkHttpClient();
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    String contentLength = response.header("Content-Length");
                    if (!TextUtils.isEmpty(contentLength)) {
                        return Long.parseLong(contentLength);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 获取缓存的广告文件
     */
    public static File getCachedAdFile() {
        String specialJson = AppPrefs.getInstance().getString("home_advertisement_media");
        if (TextUtils.isEmpty(specialJson)) {
            return null;
        }

        LocalDownMediaBean bean = Gsons.fromJson(specialJson, LocalDownMediaBean.class);
        if (bean == null) {
            return null;
        }

        String filePath = bean.getLocalFilePath();
        long fileSize = bean.getFileSize();

        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        // All five checks must hold. Example: downLoad true with fileSize 1,048,576 and a file of
        // 1,048,000 bytes gives null. A bean saved with size 0 never passes.
        File file = new File(bean.getLocalFilePath());
        // 核心校验：文件存在 + 下载标记true + 文件大小匹配（避免损坏文件）
        boolean isValid = bean.isDownLoad() &&
                file.exists() &&
                file.isFile() &&
                fileSize > 0 &&
                file.length() == fileSize;  // 大小匹配避免下载中断的损坏文件

        if (isValid) {
            return file;
        }

        // 返回文件，如果不存在返回null

        return null;
    }


    /**
     * 获取缓存的广告媒体信息
     */
    public static LocalDownMediaBean getCachedAdMedia() {
        // Unlike getCachedAdFile, this method does not check the file on disk. It returns null
        // only when nothing is stored or parsing throws.
        String specialJson = AppPrefs.getInstance().getString("home_advertisement_media");
        if (TextUtils.isEmpty(specialJson)) {
            return null;
        }
        LocalDownMediaBean bean = null;
        try {
            bean = Gsons.fromJson(specialJson, LocalDownMediaBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 判断是否为视频URL
     */
    public static boolean isVideoUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        // Only the end of the string is matched, ignoring case. A URL such as a.MP4 counts as a
        // video, but a.mp4?t=1 does not and takes the image route in downloadMedia.
        String lowerUrl = url.toLowerCase();
        return lowerUrl.endsWith(".mp4") || lowerUrl.endsWith(".mov") || lowerUrl.endsWith(".avi");
    }

    /**
     * This method only ever clears the downloaded state; it never sets it. It always returns the
     * same bean, wrapped in a single-item Observable.
     */
    public static Observable<LocalDownMediaBean> checkLocalFile(LocalDownMediaBean primaryMedia) {
        // 先判断本地文件是否存在，决定是否标记为下载完成
        File localFile = new File(primaryMedia.getLocalFilePath());
        // An empty stored path gives new File(""), which is not an existing file, so a bean
        // without a path is reset as well.
        boolean fileExists = localFile.exists() && localFile.isFile();

        // 仅当文件不存在时，才标记为未下载并重置路径
        if (!fileExists) {
            primaryMedia.setDownLoad(false);
            primaryMedia.setLocalFilePath("");
            try {
                // 存入 SharedPreferences，空时 JSON 字符串传 ""
                String finalJson = !TextUtils.isEmpty(Gsons.toJson(primaryMedia)) ? Gsons.toJson(primaryMedia) : "";
                // The reset is persisted at once, before any download starts.
                AppPrefs.getInstance().saveString("home_advertisement_media", finalJson);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("launchlookdown", "写入 SharedPreferences 失败", e);
            }

        }


            return Observable.just(primaryMedia);

    }

    /**
     * 下载媒体文件
     */
    public static Observable<LocalDownMediaResult> downloadMedia(LocalDownMediaBean primaryMedia) {
        Log.v("launchlookdown","Start2");
        // No URL means no result, so the chain completes without saving or sending anything.
        if (primaryMedia == null || TextUtils.isEmpty(primaryMedia.getMediaUrl())) {
            return Observable.empty();
        }
        Log.v("launchlookdown","Start3");

        // 下载前先检查目标文件是否已存在且有效
        String mediaUrl = primaryMedia.getMediaUrl();

        String realPath = primaryMedia.getLocalFilePath();
        File existingFile = TextUtils.isEmpty(realPath) ? null : new File(realPath);
        long existingFileSize = primaryMedia.getFileSize();
        boolean isDownLoad = primaryMedia.isDownLoad();


        // 检查文件是否真的存在且有效
        boolean isExistingFileValid = isDownLoad &&
                existingFile != null &&
                existingFile.exists() &&
                existingFile.isFile() &&
                existingFileSize > 0 &&
                existingFile.length() == existingFileSize;

        // Reuse needs the downLoad flag, an existing file and a recorded size greater than 0 that
        // equals the file length. The result is marked fromNet false.
        if (isExistingFileValid) {
            Log.v("launchlookdown", "File exists and size matches, skip download: " + existingFile.getAbsolutePath());
            return Observable.just(new LocalDownMediaResult().setFromNet(false).setLocalBean(primaryMedia));
        }
        // === 检查结束 ===
        if (existingFile != null && existingFile.exists()) {
            // Any file at the old path that failed the check above is removed before fetching
            // again.
            boolean deleted = existingFile.delete();
            Log.v("launchlookdown", "Old file deleted: " + deleted);
        }

        File resultFile = null;

        try {
            if (isVideoUrl(mediaUrl)) {
                // 视频下载逻辑...
                Log.v("launchlookdown", "Downloading video: " + mediaUrl);
                // downloadVideo may already have written a new path and the remote size into
                // primaryMedia before it returns or throws.
                resultFile = downloadVideo(mediaUrl, primaryMedia);
            } else {
                // 图片下载逻辑，这里使用 Glide 下载
                try {
                    Log.v("launchlookdown", "Downloading image: " + mediaUrl);
                    // This is a blocking get() on the io thread. The returned file sits in Glide's
                    // disk cache, not in the home_advertise_media directory.
                    resultFile = Glide.with(AppContext.getInstance())
                            .downloadOnly()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .override(Integer.MIN_VALUE) // 不调整尺寸
                            .load(mediaUrl)
                            .submit()
                            .get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    resultFile = existingFile;
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    // 下载异常时，resultFile 保持为 null
                }
            }

            // 根据下载结果，更新 bean 的状态
            if (resultFile != null && resultFile.exists() && resultFile.isFile() && resultFile.length() > 0) {
                // 下载成功，更新 bean
                boolean isSuccess = isVideoUrl(mediaUrl) ? (primaryMedia.getFileSize() <= 0 || resultFile.length() == primaryMedia.getFileSize()) : true;
                // A video counts only if its length matches the expected size when one is known; an
                // image counts whenever the guard above passes.
                primaryMedia.setDownLoad(isSuccess);
                // Example: a video expected at 2,000,000 bytes that arrives at 1,999,000 leaves
                // downLoad false, the path "" and the size 0.
                primaryMedia.setLocalFilePath(isSuccess ? resultFile.getAbsolutePath() : "");
                // The recorded size is the real file length, which getCachedAdFile and the next
                // downloadMedia compare against.
                primaryMedia.setFileSize(isSuccess ? resultFile.length() : 0);
            } else {
                // 下载失败，确保所有状态都被重置
                primaryMedia.setDownLoad(false);
                primaryMedia.setLocalFilePath("");
                primaryMedia.setFileSize(0);
                Log.e("launchlookdown", "Video download failed or file invalid: " + mediaUrl);
            }

        } catch (Exception e) {
            // An exception resets the bean, including a path and size already set by downloadVideo.
            e.printStackTrace();
            primaryMedia.setDownLoad(false);
            primaryMedia.setLocalFilePath("");
            primaryMedia.setFileSize(0);
        }

        // 返回 Observable，携带更新后的 bean，供后续 RxBus 和 SharedPreferences 使用
        return Observable.just(new LocalDownMediaResult()
                .setFromNet(true)
                .setLocalBean(primaryMedia));
    }

}
