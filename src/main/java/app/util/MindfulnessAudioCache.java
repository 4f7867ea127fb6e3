/*
 * Finds a playable path for four meditation sounds. It prefers a non-empty file under
 * filesDir/mindfulness_audio, then copies the bundled raw resource into that file, and falls back
 * to an android.resource URI only if the copy fails. cacheAllAudioAsync downloads server URLs into
 * the same file names on a single worker thread and records each URL in AppPrefs only after its
 * download succeeds. getCachedUrlIfFresh reads that record to tell whether a file matches a given
 * remote URL. FILE_LOCK makes the reader's check-and-copy and the downloader's final rename wait
 * for each other.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.RawRes;

import com.elrelor.android.R;
import com.elrelor.android.entity.MindfulnessIndexEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 冥想页面音频本地缓存：
 * 1. 本地无缓存时使用资源文件兜底；
 * 2. 若接口返回 URL 变化或本地缓存缺失，则下载到内部存储并替换；
 * 3. 提供缓存后绝对路径供播放，避免每次播放都依赖网络。
 */
public class MindfulnessAudioCache {

    /**
     * Subdirectory of context.getFilesDir(), created on demand by getAudioDir.
     */
    public static final String AUDIO_DIR = "mindfulness_audio";
    public static final String SILENT_AUDIO_FILE = "silent_audio.mp3";
    public static final String START_BOWL_AUDIO_FILE = "start_bowl_audio.mp3";
    public static final String END_BOWL_AUDIO_FILE = "end_bowl_audio.mp3";
    public static final String INTERVAL_BOWL_AUDIO_FILE = "interval_bowl_audio.mp3";

    /**
     * Each key stores the URL last downloaded successfully for its file, and cacheAllAudio pairs
     * each key with one file name.
     */
    public static final String KEY_SILENT_URL = "mindfulness_audio_silent_url";
    public static final String KEY_START_URL = "mindfulness_audio_start_url";
    public static final String KEY_END_URL = "mindfulness_audio_end_url";
    public static final String KEY_INTERVAL_URL = "mindfulness_audio_interval_url";

    /**
     * One worker thread, so downloads run one at a time in submission order, and repeated
     * cacheAllAudioAsync calls queue instead of overlapping.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Guards every write that lands on a cached file name, so the main thread and the worker never
     * write one file at the same time.
     */
    private static final Object FILE_LOCK = new Object();

    /**
     * 获取“背景音-冥想中”的可播放音频 URI（优先本地）
     */
    public static String getSilentAudioPath(Context context) {
        // Returns an absolute file path in most cases; callers must accept either a path or an
        // android.resource URI.
        return getLocalOrRawAudioUri(context, SILENT_AUDIO_FILE, R.raw.mindfulness_two_hours_no_sound);
    }

    /**
     * Unlike getSilentAudioPath, this never falls back to the raw resource: it returns "" unless
     * the stored URL equals remoteUrl and the file is non-empty.
     */
    public static String getCachedSilentAudioPath(Context context, String remoteUrl) {
        return getCachedUrlIfFresh(context, KEY_SILENT_URL, remoteUrl, SILENT_AUDIO_FILE);
    }

    /**
     * 获取“结束冥想-结束铃声”的可播放音频 URI（优先本地）
     */
    public static String getEndBowlAudioPath(Context context) {
        return getLocalOrRawAudioUri(context, END_BOWL_AUDIO_FILE, R.raw.mindfulness_end_bowl_audio);
    }

    /**
     * 获取“时间进度-区间钟”的可播放音频 URI（优先本地）
     */
    public static String getIntervalBowlAudioPath(Context context) {
        return getLocalOrRawAudioUri(context, INTERVAL_BOWL_AUDIO_FILE, R.raw.mindfulness_interval_bowl_audio);
    }

    /**
     * 获取“开始冥想-开始铃声”的可播放音频 URI（优先本地）
     */
    public static String getStartBowlAudioPath(Context context) {
        return getLocalOrRawAudioUri(context, START_BOWL_AUDIO_FILE, R.raw.mindfulness_start_bowl_audio);
    }

    /**
     * 异步拉取接口音频并覆盖本地缓存，避免阻塞 UI。
     */
    public static void cacheAllAudioAsync(Context context, MindfulnessIndexEntity.AudioData audioData) {
        if (context == null || audioData == null) {
            return;
        }
        // The task may run later, so the lambda captures the application context rather than the
        // caller's context.
        final Context appContext = context.getApplicationContext();
        executor.execute(() -> cacheAllAudio(appContext, audioData));
    }

    /**
     * Runs on the calling thread. Each file is handled independently, so one failed download does
     * not stop the others.
     */
    public static void cacheAllAudio(Context context, MindfulnessIndexEntity.AudioData audioData) {
        cacheAudio(context, KEY_SILENT_URL, audioData.getSilentAudioSrc(), SILENT_AUDIO_FILE);
        cacheAudio(context, KEY_START_URL, audioData.getStartBowlAudioSrc(), START_BOWL_AUDIO_FILE);
        cacheAudio(context, KEY_END_URL, audioData.getEndBowlAudioSrc(), END_BOWL_AUDIO_FILE);
        cacheAudio(context, KEY_INTERVAL_URL, audioData.getIntervalBowlAudioSrc(), INTERVAL_BOWL_AUDIO_FILE);
    }

    /**
     * 缓存单文件：
     * - 若 URL 与上次成功缓存一致且文件存在，跳过下载；
     * - 下载成功才更新 prefs，保证失败时不会误判“已缓存”。
     */
    public static void cacheAudio(Context context, String key, String audioUrl, String fileName) {
        // A null or empty URL leaves both the existing file and its prefs value untouched.
        if (TextUtils.isEmpty(audioUrl)) {
            return;
        }

        String cachedUrl = AppPrefs.getInstance().getString(key);
        File target = new File(getAudioDir(context), fileName);
        // A zero-length file counts as missing.
        boolean hasFile = target.exists() && target.length() > 0;

        // Example: after getStartBowlAudioPath has copied the raw resource, the file exists but
        // KEY_START_URL is still unset, so the URLs differ and the download runs.
        if (hasFile && TextUtils.equals(cachedUrl, audioUrl)) {
            return;
        }

        // On failure the old file and the old prefs value both stay, so the previous audio keeps
        // playing.
        boolean success = downloadToFile(audioUrl, target);
        if (success) {
            AppPrefs.getInstance().saveString(key, audioUrl);
        }
    }

    /**
     * Each call checks the directory again, so a directory removed at runtime is recreated on the
     * next use.
     */
    public static File getAudioDir(Context context) {
        File dir = new File(context.getFilesDir(), AUDIO_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getLocalOrRawAudioUri(Context context, String fileName, @RawRes int rawId) {
        File targetFile = new File(getAudioDir(context), fileName);
        // Holding the lock across the check and the copy keeps a finished download from being
        // renamed onto the file while the raw copy is writing it.
        synchronized (FILE_LOCK) {
            if (targetFile.exists() && targetFile.length() > 0) {
                return targetFile.getAbsolutePath();
            }

            // Copying into the cache directory means the next call takes the fast existence check,
            // and cacheAudio later overwrites this file when a server URL arrives.
            if (copyRawResource(context, rawId, targetFile)) {
                return targetFile.getAbsolutePath();
            }
        }

        // Last resort when the copy fails: a resource URI built from the package name and raw id.
        return "android.resource://" + context.getPackageName() + "/" + rawId;
    }

    public static String getCachedUrlIfFresh(Context context, String key, String remoteUrl, String fileName) {
        // An empty string means there is no usable cached file.
        if (context == null || TextUtils.isEmpty(remoteUrl)) {
            return "";
        }
        String cachedUrl = AppPrefs.getInstance().getString(key);
        File targetFile = new File(getAudioDir(context), fileName);
        if (targetFile.exists() && targetFile.length() > 0 && TextUtils.equals(cachedUrl, remoteUrl)) {
            return targetFile.getAbsolutePath();
        }
        return "";
    }

    /**
     * Overwrites the target rather than appending. It returns true only if the target ends up
     * non-empty, and any exception returns false after both streams are closed.
     */
    public static boolean copyRawResource(Context context, @RawRes int rawId, File targetFile) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            File parentDir = targetFile.getParentFile();
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }

            inputStream = context.getResources().openRawResource(rawId);
            outputStream = new FileOutputStream(targetFile, false);

            // Copies in 8 KiB chunks until read returns -1.
            byte[] buffer = new byte[8 * 1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.flush();
            return targetFile.exists() && targetFile.length() > 0;
        } catch (Exception ignored) {
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Downloads with GET into a temp file in the target's own directory, then renames that file
     * onto the target, so the target only ever receives a complete download. A response code other
     * than 200, an empty body, a failed rename or any exception returns false.
     */
    public static boolean downloadToFile(String url, File targetFile) {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        File tempFile = null;
        try {
            URL downloadUrl = new URL(url);
            connection = (HttpURLConnection) downloadUrl.openConnection();
            // Both timeouts are in milliseconds, so connecting and each read may each wait up to
            // 15 seconds.
            connection.setConnectTimeout(15_000);
            connection.setReadTimeout(15_000);
            connection.setRequestMethod("GET");
            connection.connect();

            // Any code other than 200, including other 2xx codes, counts as a failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }

            inputStream = connection.getInputStream();
            tempFile = File.createTempFile(targetFile.getName(), ".tmp", targetFile.getParentFile());
            outputStream = new FileOutputStream(tempFile, false);

            byte[] buffer = new byte[8 * 1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.flush();
            // Closed before the length check and rename so the bytes are written and the handle is
            // released; the second close in finally has no further effect on the file.
            outputStream.close();
            if (tempFile.length() <= 0) {
                return false;
            }
            // The swap waits for any check or raw copy running in getLocalOrRawAudioUri.
            synchronized (FILE_LOCK) {
                // renameTo reports failure by returning false rather than throwing, and the temp
                // file is then deleted in finally.
                if (!tempFile.renameTo(targetFile)) {
                    return false;
                }
            }
            return targetFile.exists() && targetFile.length() > 0;
        } catch (Exception ignored) {
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            // After a successful rename the temp file no longer exists, so this only removes
            // leftovers from paths that failed.
            if (tempFile != null && tempFile.exists()) {
                tempFile.delete();
            }
        }
    }
}
