/*
 * Keeps a debug trail of article-listening, mindfulness-practice and offline-batch report attempts
 * in a private SharedPreferences store, and can export it as a shareable JSON file. Each entry
 * point builds one JSONObject holding timings, a session id, a status, the request, the response
 * and any error, then passes it to appendRecord. appendRecord links the entry into a SHA-256 hash
 * chain, keeps only the newest MAX_RECORDS entries and saves the whole list with a one-line
 * summary. The session id, key and time live in the same preferences, so consecutive reports for
 * the same content share one id. Every recording entry point first checks isDebugEnabled, which
 * returns false as written, so those calls return before touching storage; export and clear do not
 * check it.
 */
package app.common;

import app.util.ToastUtil;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.elrelor.android.AppContext;
import com.elrelor.android.entity.params.ArticalRecordParams;
import com.elrelor.android.entity.params.ArticleRecordsReportParams;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.PendingArticleRecordBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;

import io.galvafen.utils.util.gson.Gsons;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Has only static members and no instance state; all persisted state is the preferences file
 * returned by getPreferences.
 */
public class ArticleRecordDebug {

    /**
     * 文章记录上报相关的调试日志工具类。
     *
     * <p>
     * 记录每条上报是成功、失败还是被跳过，以及请求参数、响应结果和异常信息；
     * 离线批量上报与 mindfulness 相关上报也会被记录。
     * </p>
     *
     * <p>
     * 这里记录的调试信息会进入单独的 SharedPreferences，并以哈希链串联；
     * 可以通过导出能力生成 JSON 文件，并调用系统分享进行发送。
     * </p>
     */
    public static final String STATUS_SUCCESS = "success";
    /**
     * Any status other than this exact string is recorded as STATUS_SUCCESS by the network report
     * methods, so a null or unrecognised status counts as a success.
     */
    public static final String STATUS_FAILED = "failed";
    /**
     * Set only by reportSkippedArticleRecord and stored in the record's status field, so
     * countByStatus can tally skipped entries apart from the other two.
     */
    public static final String STATUS_SKIPPED = "skipped";

    /**
     * Skip-reason codes that callers pass to reportSkippedArticleRecord; this class stores them as
     * given and puts "unknown" in place of an empty one.
     */
    public static final String REASON_NETWORK_DISCONNECTED = "network_disconnected";
    public static final String REASON_MISSING_ARTICLE = "missing_article";
    public static final String REASON_USER_NOT_LOGIN = "user_not_login";
    public static final String REASON_LIBRARY_NOT_LISTEN_ALL = "library_not_listen_all";
    public static final String REASON_FIRST_DEBOUNCE = "first_debounce";
    public static final String REASON_TWO_SECOND_DEBOUNCE = "two_second_debounce";
    public static final String REASON_INVALID_POSITION = "invalid_position";
    public static final String REASON_INVALID_PARAMS = "invalid_params";

    /**
     * Also used as the log tag for the summary line that appendRecord writes for every stored
     * entry.
     */
    public static final String TAG = "ArticleRecordDebug";
    /**
     * Used both as the export subdirectory under the app's external files dir and as the
     * SharedPreferences file name in getPreferences.
     */
    public static final String DEBUG_DIR_NAME = "article_record_debug";
    /**
     * Preference keys: the JSON array of entries, the current session id, the key that produced
     * it, the time it was last used, and the summary of the newest entry.
     */
    public static final String KEY_RECORDS = "records";
    public static final String KEY_SESSION_ID = "session_id";
    public static final String KEY_SESSION_KEY = "session_key";
    public static final String KEY_SESSION_TIME = "session_time";
    public static final String KEY_LAST_SUMMARY = "last_summary";
    /**
     * Upper bound on stored entries; trimRecords drops the oldest ones beyond this count after
     * each append.
     */
    public static final int MAX_RECORDS = 200;
    /**
     * Ten minutes, which is 600,000 ms: the largest gap between two reports with the same session
     * key that still reuses the session id.
     */
    public static final long SESSION_TIMEOUT_MS = 10 * 60 * 1000L;

    /**
     * Values for the report_channel field, which tell normal article reports apart from the two
     * mindfulness report kinds.
     */
    public static final String CHANNEL_NORMAL = "normal";
    public static final String CHANNEL_MINDFULNESS_ARTICLE = "mindfulness_article_record";
    public static final String CHANNEL_MINDFULNESS_PRACTICE = "mindfulness_practice_data";

    //region debug 记录入口
    /**
     * 记录一次文章上报结果。
     *
     * <p>会把请求参数、响应结果、异常信息与上报状态一起写入本地调试日志。</p>
     */
    public static void reportArticleRecord(ArticalRecordParams params,
                                           Object responseData,
                                           Throwable throwable,
                                           String status,
                                           String reportTrigger,
                                           long requestStartTime,
                                           float playbackSpeed,
                                           boolean isLocal) {
        // A null params object is ignored, since both the session key and the request JSON are
        // read from it.
        if (!isDebugEnabled() || params == null) {
            return;
        }
        try {
            SharedPreferences sp = getPreferences();
            long now = System.currentTimeMillis();
            // Builds the session key before the id, because getOrCreateSessionId compares it with
            // the stored key to decide whether to reuse the id.
            String sessionKey = buildArticleSessionKey(params);
            String sessionId = getOrCreateSessionId(sp, sessionKey, now);
            // Only the exact STATUS_FAILED value counts as failure; for example, passing "skipped"
            // here would store status "success".
            boolean success = !TextUtils.equals(STATUS_FAILED, status);

            JSONObject item = new JSONObject();
            item.put("client_report_time", formatTime(now));
            item.put("client_report_time_ms", now);
            // Timing fields are written only when a start time was given; zero or a negative value
            // means no request was timed.
            if (requestStartTime > 0) {
                item.put("request_start_time", formatTime(requestStartTime));
                item.put("request_start_time_ms", requestStartTime);
                // Clamped at zero so a wall clock that moved backwards between start and finish
                // never yields a negative latency.
                item.put("latency_ms", Math.max(0L, now - requestStartTime));
            }
            item.put("session_id", sessionId);
            item.put("session_key", sessionKey);
            item.put("report_channel", isMindfulness(params) ? CHANNEL_MINDFULNESS_ARTICLE : CHANNEL_NORMAL);
            item.put("status", success ? STATUS_SUCCESS : STATUS_FAILED);
            item.put("report_trigger", TextUtils.isEmpty(reportTrigger) ? "unknown" : reportTrigger);
            item.put("playback_speed", playbackSpeed);
            item.put("is_local", isLocal);
            // Copies the params map into a JSON object; a null map becomes an empty object, so the
            // request field is always present.
            item.put("request", params.getMap() == null ? new JSONObject() : new JSONObject(params.getMap()));
            // Response and error become JSONObject.NULL when absent, so each entry keeps the same
            // set of keys.
            item.put("response_data", responseData == null ? JSONObject.NULL : toJsonValue(responseData));
            item.put("error", throwable == null ? JSONObject.NULL : throwableToJson(throwable));

            appendRecord(sp, item);
        } catch (Exception exception) {
            Log.e(TAG, "record failed", exception);
        }
    }

    public static void reportSkippedArticleRecord(ArticleBean articleBean,
                                                  PlayerHistoryRecordBean recordBean,
                                                  String skipReason,
                                                  String reportTrigger,
                                                  long requestStartTime,
                                                  float playbackSpeed,
                                                  boolean isLocal,
                                                  long currentPosition) {
        // Unlike reportArticleRecord, null beans are accepted here; the key and request helpers
        // replace missing fields with empty strings or placeholders.
        if (!isDebugEnabled()) {
            return;
        }
        try {
            SharedPreferences sp = getPreferences();
            long now = System.currentTimeMillis();
            String sessionKey = buildSkippedSessionKey(articleBean, recordBean);
            String sessionId = getOrCreateSessionId(sp, sessionKey, now);

            JSONObject item = new JSONObject();
            item.put("client_report_time", formatTime(now));
            item.put("client_report_time_ms", now);
            if (requestStartTime > 0) {
                item.put("request_start_time", formatTime(requestStartTime));
                item.put("request_start_time_ms", requestStartTime);
                item.put("latency_ms", Math.max(0L, now - requestStartTime));
            }
            item.put("session_id", sessionId);
            item.put("session_key", sessionKey);
            // The channel is fixed to "client_skipped" because no request was sent; for the same
            // reason response and error are stored as null below.
            item.put("report_channel", "client_skipped");
            item.put("status", STATUS_SKIPPED);
            item.put("skip_reason", TextUtils.isEmpty(skipReason) ? "unknown" : skipReason);
            item.put("report_trigger", TextUtils.isEmpty(reportTrigger) ? "unknown" : reportTrigger);
            item.put("playback_speed", playbackSpeed);
            item.put("is_local", isLocal);
            item.put("request", buildSkippedRequestJson(articleBean, recordBean, currentPosition));
            item.put("response_data", JSONObject.NULL);
            item.put("error", JSONObject.NULL);

            appendRecord(sp, item);
        } catch (Exception exception) {
            Log.e(TAG, "record skipped failed", exception);
        }
    }
    
    /**
     * 根据 sessionKey 复用或创建 sessionId，用于把同一轮播放上报串起来。
     */
    public static String getOrCreateSessionId(SharedPreferences sp, String sessionKey, long now) {
        // An empty stored key or id, as on the first call, never matches, so a new id is created.
        String lastSessionKey = sp.getString(KEY_SESSION_KEY, "");
        long lastSessionTime = sp.getLong(KEY_SESSION_TIME, 0L);
        String sessionId = sp.getString(KEY_SESSION_ID, "");

        // Reuse needs all three: the same key, a stored id that is not empty, and at most
        // SESSION_TIMEOUT_MS since the last use. A report for key c1:a9 nine minutes after the
        // previous one reuses the id; one eleven minutes later gets a new id.
        boolean reuse = TextUtils.equals(lastSessionKey, sessionKey)
                && !TextUtils.isEmpty(sessionId)
                && now - lastSessionTime <= SESSION_TIMEOUT_MS;

        if (!reuse) {
            // A new id is the local timestamp plus the key with colons turned into underscores:
            // key c1:a9 gives yyyyMMdd_HHmmss_c1_a9.
            sessionId = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date(now))
                    + "_"
                    + sessionKey.replace(":", "_");
        }

        // Writes back on every call, reused or not, so the ten-minute window restarts from each
        // report and a steady stream of reports keeps one id indefinitely.
        sp.edit()
                .putString(KEY_SESSION_ID, sessionId)
                .putString(KEY_SESSION_KEY, sessionKey)
                .putLong(KEY_SESSION_TIME, now)
                .apply();

        return sessionId;
    }

    public static void appendRecord(SharedPreferences sp, JSONObject item) throws JSONException {
        // Loads the full stored array; a missing or unparsable value starts a fresh, empty chain.
        JSONArray array = loadRecords(sp);
        // Must run before the item is added to the array, so that lastRecordHash finds the
        // previous entry's hash rather than the item itself.
        addHashFields(array, item);
        array.put(item);

        // Trims after appending, so the newest item is always kept. Once trimming starts, the
        // oldest kept entry's prev_hash points to an entry that is no longer stored.
        JSONArray trimmed = trimRecords(array);
        // Rewrites the whole array as one string on every append and saves the newest summary with
        // it; apply writes to disk in the background.
        sp.edit()
                .putString(KEY_RECORDS, trimmed.toString())
                .putString(KEY_LAST_SUMMARY, buildSummary(item))
                .apply();
        Log.e(TAG, buildSummary(item));
    }
    //endregion

    //region 导出与工具
    public static void exportRecords(Activity activity) {
        // A null activity does nothing, since it is needed for the export directory, the file URI
        // and starting the share chooser.
        if (activity == null) {
            return;
        }
        try {
            SharedPreferences sp = getPreferences();
            JSONArray records = loadRecords(sp);
            // An empty store shows a toast and writes no file.
            if (records.length() == 0) {
                ToastUtil.showToastReusing("暂无上报调试记录");
                return;
            }

            JSONObject export = new JSONObject();
            export.put("export_time", formatTime(System.currentTimeMillis()));
            export.put("count", records.length());
            // Counts are taken from the stored status field; with this class's entry points, each
            // entry has exactly one of the three values.
            export.put("success_count", countByStatus(records, STATUS_SUCCESS));
            export.put("failed_count", countByStatus(records, STATUS_FAILED));
            export.put("skipped_count", countByStatus(records, STATUS_SKIPPED));
            export.put("hash_algorithm", "SHA-256");
            export.put("hash_chain_enabled", true);
            export.put("records", records);

            // Files go under the app-specific external files directory, which a FileProvider can
            // expose for sharing.
            File dir = new File(activity.getExternalFilesDir(null), DEBUG_DIR_NAME);
            // Creates the directory only if it is missing; a failure to create it ends the export
            // with a toast.
            if (!dir.exists() && !dir.mkdirs()) {
                ToastUtil.showToastReusing("创建调试记录目录失败");
                return;
            }

            // The file name carries a second-resolution timestamp, so two exports in the same
            // second write to the same file.
            File file = new File(dir, "article_record_debug_"
                    + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date())
                    + ".json");
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                // Written as UTF-8 JSON indented by two spaces; the stream closes through
                // try-with-resources even if the write fails.
                outputStream.write(export.toString(2).getBytes(StandardCharsets.UTF_8));
            }

            // Any exception before this point, including one thrown by FileProvider inside the
            // share call, is caught below and shown as a failure toast.
            shareExportedFile(activity, file);
        } catch (Exception exception) {
            Log.e(TAG, "export failed", exception);
            ToastUtil.showToastReusing("导出上报调试记录失败");
        }
    }

    public static void clearRecords() {
        try {
            // Removes only the record array; the session keys and the last summary stay, so the
            // next report can still reuse the current session id.
            getPreferences().edit().remove(KEY_RECORDS).apply();
            Log.e(TAG, "article record debug logs cleared");
            ToastUtil.showToastReusing("已清空上报调试记录");
        } catch (Exception exception) {
            Log.e(TAG, "clear failed", exception);
            ToastUtil.showToastReusing("清空上报调试记录失败");
        }
    }

    /**
     * Never returns null; a missing, empty or unparsable value gives an empty array.
     */
    public static JSONArray loadRecords(SharedPreferences sp) {
        String text = sp.getString(KEY_RECORDS, "");
        if (TextUtils.isEmpty(text)) {
            return new JSONArray();
        }
        try {
            return new JSONArray(text);
        } catch (JSONException ignored) {
            return new JSONArray();
        }
    }

    /**
     * Keeps the last MAX_RECORDS elements in order. With 201 entries the loop starts at index 1
     * and copies 200, dropping only the oldest. An array at or under the cap is returned as the
     * same object.
     */
    public static JSONArray trimRecords(JSONArray array) throws JSONException {
        if (array.length() <= MAX_RECORDS) {
            return array;
        }
        JSONArray result = new JSONArray();
        for (int i = array.length() - MAX_RECORDS; i < array.length(); i++) {
            result.put(array.get(i));
        }
        return result;
    }

    /**
     * hash_version and prev_hash are put before hashing, so the hash covers them; record_hash
     * itself is left out by objectToCanonical. The first entry in an empty store gets an empty
     * prev_hash.
     */
    public static void addHashFields(JSONArray records, JSONObject item) throws JSONException {
        item.put("hash_version", 1);
        item.put("prev_hash", lastRecordHash(records));
        item.put("record_hash", sha256Hex(toCanonicalJson(item)));
    }

    public static String lastRecordHash(JSONArray records) {
        // Walks back from the newest element and skips anything that is not an object or has no
        // hash, so one damaged entry does not break the link to the last valid hash.
        for (int i = records.length() - 1; i >= 0; i--) {
            Object object = records.optJSONObject(i);
            if (object instanceof JSONObject) {
                String hash = ((JSONObject) object).optString("record_hash", "");
                if (!TextUtils.isEmpty(hash)) {
                    return hash;
                }
            }
        }
        return "";
    }

    /**
     * Returns 64 lowercase hex characters, two per byte of the 32-byte digest; any failure is
     * logged and gives an empty string.
     */
    public static String sha256Hex(String content) {
        try {
            byte[] bytes = MessageDigest.getInstance("SHA-256")
                    .digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // The 0xff mask turns the signed byte into 0 to 255 before formatting, so a byte
                // of -1 becomes "ff" rather than a sign-extended value.
                builder.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception exception) {
            Log.e(TAG, "sha256 failed", exception);
            return "";
        }
    }

    /**
     * Produces a fixed text form for hashing: object keys sorted, no whitespace, and Java null
     * treated the same as JSONObject.NULL, so equal content always hashes the same whatever the
     * insertion order.
     */
    public static String toCanonicalJson(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return "null";
        }
        if (value instanceof JSONObject) {
            return objectToCanonical((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return arrayToCanonical((JSONArray) value);
        }
        if (value instanceof Number) {
            try {
                // JSONObject.numberToString rejects NaN and infinite values with a JSONException;
                // those fall back to plain String.valueOf.
                return JSONObject.numberToString((Number) value);
            } catch (JSONException exception) {
                return String.valueOf(value);
            }
        }
        if (value instanceof Boolean) {
            return String.valueOf(value);
        }
        // Any other value, usually a String, is written as a quoted, escaped JSON string.
        return JSONObject.quote(String.valueOf(value));
    }

    public static String objectToCanonical(JSONObject object) {
        List<String> keys = new ArrayList<>();
        JSONArray names = object.names();
        if (names != null) {
            for (int i = 0; i < names.length(); i++) {
                String key = names.optString(i);
                // record_hash is left out at every nesting level, so the stored hash can be
                // checked by recomputing it over the entry as saved. Empty key names are also left
                // out.
                if (!TextUtils.isEmpty(key) && !TextUtils.equals("record_hash", key)) {
                    keys.add(key);
                }
            }
        }
        // Sorting the keys makes the output independent of the JSONObject's internal key order.
        Collections.sort(keys);

        StringBuilder builder = new StringBuilder();
        builder.append("{");
        for (int i = 0; i < keys.size(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            String key = keys.get(i);
            builder.append(JSONObject.quote(key));
            builder.append(":");
            builder.append(toCanonicalJson(object.opt(key)));
        }
        builder.append("}");
        return builder.toString();
    }

    public static String arrayToCanonical(JSONArray array) {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (int i = 0; i < array.length(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            // Array order is kept as is, since element position is part of the content.
            builder.append(toCanonicalJson(array.opt(i)));
        }
        builder.append("]");
        return builder.toString();
    }

    public static int countByStatus(JSONArray array, String status) {
        // A null array or an empty status gives zero; elements that are not objects are skipped in
        // the loop.
        if (array == null || TextUtils.isEmpty(status)) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null && TextUtils.equals(status, item.optString("status"))) {
                count++;
            }
        }
        return count;
    }

    public static void shareExportedFile(Activity activity, File file) {
        // The authority must match a FileProvider declared in the app manifest whose paths cover
        // the export directory; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(
                activity,
                "com.elrelor.android.fileprovider",
                file
        );
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/json");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Gives the chosen receiving app temporary read access to the content URI; without it the
        // receiver cannot open the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "导出上报调试记录"));
        // This toast is shown once the chooser has been started, not after the file has actually
        // been sent.
        ToastUtil.showToastReusing("已生成上报调试记录文件");
    }

    public static String buildArticleSessionKey(ArticalRecordParams params) {
        // Mindfulness reports use a separate key prefix and fall back to "free" when no article id
        // is present.
        if (isMindfulness(params)) {
            String articleId = firstNonEmpty(params.getArticleId(), "free");
            return "mindfulness_article:" + firstNonEmpty(params.getContentId(), "no_content") + ":" + articleId;
        }
        // Takes the first id that is not empty, in this priority order. For example, an empty
        // article id with library id L7 and no content id gives the key no_content:L7.
        String articleId = firstNonEmpty(
                params.getArticleId(),
                params.getLibraryArticleId(),
                params.getBroadcastId(),
                params.getArtId(),
                params.getReadId()
        );
        return firstNonEmpty(params.getContentId(), "no_content") + ":" + firstNonEmpty(articleId, "no_article");
    }

    public static String buildSkippedSessionKey(ArticleBean articleBean, PlayerHistoryRecordBean recordBean) {
        // Ids on the article bean come before those on the history record, and either bean may be
        // null.
        String articleId = firstNonEmpty(
                articleBean == null ? "" : articleBean.getArticleId(),
                articleBean == null ? "" : articleBean.getLibraryArticleId(),
                recordBean == null ? "" : recordBean.getArticleId(),
                recordBean == null ? "" : recordBean.getLibraryArticleId()
        );
        // "no_content" is the last candidate, so the content part of the key is never empty.
        String contentId = firstNonEmpty(
                articleBean == null ? "" : articleBean.getContentId(),
                recordBean == null ? "" : recordBean.getContentId(),
                "no_content"
        );
        return contentId + ":" + firstNonEmpty(articleId, "no_article");
    }

    public static JSONObject buildSkippedRequestJson(ArticleBean articleBean,
                                                     PlayerHistoryRecordBean recordBean,
                                                     long currentPosition) throws JSONException {
        JSONObject request = new JSONObject();
        // Each id prefers the article bean and falls back to the history record; if both are
        // missing the field is an empty string.
        request.put("content_id", firstNonEmpty(articleBean == null ? "" : articleBean.getContentId(),
                recordBean == null ? "" : recordBean.getContentId()));
        request.put("article_id", firstNonEmpty(articleBean == null ? "" : articleBean.getArticleId(),
                recordBean == null ? "" : recordBean.getArticleId()));
        request.put("library_article_id", firstNonEmpty(articleBean == null ? "" : articleBean.getLibraryArticleId(),
                recordBean == null ? "" : recordBean.getLibraryArticleId()));
        request.put("catalog_id", firstNonEmpty(articleBean == null ? "" : articleBean.getCatalogId(),
                recordBean == null ? "" : recordBean.getCatalogId()));
        request.put("read_id", firstNonEmpty(articleBean == null ? "" : articleBean.getReadId(),
                recordBean == null ? "" : recordBean.getReadId()));
        // Content type and duration are read only from the article bean, with an empty string when
        // it is null.
        request.put("content_type", articleBean == null ? "" : articleBean.getContentType());
        request.put("duration", articleBean == null ? "" : articleBean.getDuration());
        request.put("current_position_ms", currentPosition);
        // Converts the position to whole seconds with integer division, so 12,345 ms gives 12;
        // zero or a negative position gives 0.
        request.put("listen_time", currentPosition > 0 ? currentPosition / 1000L : 0L);
        return request;
    }

    public static String buildSummary(JSONObject item) {
        JSONObject request = item.optJSONObject("request");
        // A response that is missing, JSON null, an array or a plain string is read as an empty
        // object, so the server fields show as empty.
        JSONObject response = item.optJSONObject("response_data");
        if (response == null) {
            response = new JSONObject();
        }
        JSONObject error = item.optJSONObject("error");
        // Missing keys show as empty text; the article id falls back to library_article_id.
        // Skipped entries have no response, so their server fields are always empty.
        return "session=" + item.optString(KEY_SESSION_ID)
                + ", channel=" + item.optString("report_channel")
                + ", status=" + item.optString("status")
                + ", skip_reason=" + item.optString("skip_reason")
                + ", trigger=" + item.optString("report_trigger")
                + ", speed=" + item.optString("playback_speed")
                + ", is_local=" + item.optString("is_local")
                + ", is_mindfulness=" + optStringOr(request, "is_mindfulness", "")
                + ", mindfulness_type=" + optStringOr(request, "type", "")
                + ", article_id=" + optStringOr(request, "article_id", optStringOr(request, "library_article_id", ""))
                + ", listen_time=" + optStringOr(request, "listen_time", "")
                + ", listen_percent=" + optStringOr(request, "listen_percent", "")
                + ", content_listen_time=" + optStringOr(request, "content_listen_time", "")
                + ", duration=" + optStringOr(request, "duration", "")
                + ", server_reason=" + response.optString("listen_debug_reason", "")
                + ", server_time=" + response.optString("server_time", "")
                + ", error=" + (error == null ? "" : error.optString("message", ""));
    }

    public static SharedPreferences getPreferences() {
        // Uses the application context, so this works without an Activity; the file is private to
        // the app.
        return AppContext.getAppContext().getSharedPreferences(DEBUG_DIR_NAME, Activity.MODE_PRIVATE);
    }

    /**
     * 调试记录开关，当前固定关闭。
     */
    public static boolean isDebugEnabled() {
        // Returns false as written, so every recording entry point returns at once.
        return false;
    }
    //endregion

    //region mindfulness 练习数据调试记录
    /**
     * 记录 mindfulness 练习数据上报的调试数据。
     */
    public static void reportPracticeData(Map<String, String> params,
                                          Object responseData,
                                          Throwable throwable,
                                          String status,
                                          String reportTrigger,
                                          long requestStartTime) {
        // A null map is ignored, since it is the request payload and the source of the session
        // key.
        if (!isDebugEnabled() || params == null) {
            return;
        }
        try {
            SharedPreferences sp = getPreferences();
            long now = System.currentTimeMillis();
            String sessionKey = buildPracticeSessionKey(params);
            String sessionId = getOrCreateSessionId(sp, sessionKey, now);
            boolean success = !TextUtils.equals(STATUS_FAILED, status);

            JSONObject item = new JSONObject();
            item.put("client_report_time", formatTime(now));
            item.put("client_report_time_ms", now);
            if (requestStartTime > 0) {
                item.put("request_start_time", formatTime(requestStartTime));
                item.put("request_start_time_ms", requestStartTime);
                item.put("latency_ms", Math.max(0L, now - requestStartTime));
            }
            item.put("session_id", sessionId);
            item.put("session_key", sessionKey);
            item.put("report_channel", CHANNEL_MINDFULNESS_PRACTICE);
            item.put("status", success ? STATUS_SUCCESS : STATUS_FAILED);
            item.put("report_trigger", TextUtils.isEmpty(reportTrigger) ? "unknown" : reportTrigger);
            // Speed and the local flag are fixed values here, so practice entries share the same
            // fields as article entries.
            item.put("playback_speed", 1.0);
            item.put("is_local", false);
            // The string map is copied into a JSON object as is.
            item.put("request", new JSONObject(params));
            item.put("response_data", responseData == null ? JSONObject.NULL : toJsonValue(responseData));
            item.put("error", throwable == null ? JSONObject.NULL : throwableToJson(throwable));

            appendRecord(sp, item);
        } catch (Exception exception) {
            Log.e(TAG, "record mindfulness practice data failed", exception);
        }
    }
    //endregion

    //region 离线批量上报调试记录
    public static void reportOfflineBatch(List<PendingArticleRecordBean> records,
                                          List<ArticleRecordsReportParams> params,
                                          Object responseData,
                                          Throwable throwable,
                                          String status,
                                          long requestStartTime,
                                          int batchStart,
                                          int batchEnd,
                                          int total,
                                          List<String> deletedIds) {
        // Offline batches bypass getOrCreateSessionId, so they neither read nor change the stored
        // article session.
        if (!isDebugEnabled()) {
            return;
        }
        try {
            SharedPreferences sp = getPreferences();
            long now = System.currentTimeMillis();
            boolean success = !TextUtils.equals(STATUS_FAILED, status);

            JSONObject item = new JSONObject();
            item.put("client_report_time", formatTime(now));
            item.put("client_report_time_ms", now);
            if (requestStartTime > 0) {
                item.put("request_start_time", formatTime(requestStartTime));
                item.put("request_start_time_ms", requestStartTime);
                item.put("latency_ms", Math.max(0L, now - requestStartTime));
            }
            // Each batch gets its own id from the current second, so two batches logged in the
            // same second share an id.
            item.put("session_id", "offline_batch_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date(now)));
            item.put("session_key", "offline_batch");
            item.put("report_channel", "offline_batch");
            item.put("status", success ? STATUS_SUCCESS : STATUS_FAILED);
            item.put("batch_start_index", batchStart);
            item.put("batch_end_index", batchEnd);
            // Batch size is the number of request params sent, not the number of pending records
            // passed in.
            item.put("batch_size", params == null ? 0 : params.size());
            item.put("total_pending_count", total);
            // Lists the ids of the pending records and of those deleted after the batch; empty ids
            // are dropped from both lists.
            item.put("pending_record_ids", pendingRecordIds(records));
            item.put("deleted_pending_ids", toJsonArray(deletedIds));
            item.put("request", params == null ? new JSONArray() : toJsonValue(params));
            item.put("response_data", responseData == null ? JSONObject.NULL : toJsonValue(responseData));
            item.put("error", throwable == null ? JSONObject.NULL : throwableToJson(throwable));

            appendRecord(sp, item);
        } catch (Exception exception) {
            Log.e(TAG, "record offline batch failed", exception);
        }
    }
    //endregion

    //region 响应解析
    /**
     * 把任意对象经 Gson 转成 JSONObject / JSONArray，无法解析时返回原始字符串。
     */
    public static Object toJsonValue(Object value) {
        // Turns the Gsons.toJson text into org.json values so responses nest as real JSON inside
        // the entry instead of as escaped strings.
        if (value == null) {
            return JSONObject.NULL;
        }
        String json = Gsons.toJson(value);
        // An empty serialization falls back to the object's toString.
        if (TextUtils.isEmpty(json)) {
            return String.valueOf(value);
        }
        try {
            // Only text starting with a brace or bracket is parsed. Other JSON text, such as a
            // quoted string or a number, and text that fails to parse are returned as the raw
            // string.
            if (json.startsWith("{")) {
                return new JSONObject(json);
            }
            if (json.startsWith("[")) {
                return new JSONArray(json);
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    public static JSONObject throwableToJson(Throwable throwable) throws JSONException {
        JSONObject json = new JSONObject();
        // On Android's org.json, put with a null value removes the key, so an exception without a
        // message has no message field.
        json.put("type", throwable.getClass().getName());
        json.put("message", throwable.getMessage());
        // Only the direct cause is recorded, not the whole chain.
        Throwable cause = throwable.getCause();
        if (cause != null) {
            json.put("cause_type", cause.getClass().getName());
            json.put("cause_message", cause.getMessage());
        }
        // For Retrofit HTTP errors, adds the status code, status message and error body text.
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            json.put("http_code", httpException.code());
            json.put("http_message", httpException.message());
            try {
                // Reading the error body consumes its stream, since an OkHttp response body can be
                // read only once; a read failure is stored under http_error_body_error instead of
                // ending the whole record.
                if (httpException.response() != null && httpException.response().errorBody() != null) {
                    json.put("http_error_body", httpException.response().errorBody().string());
                }
            } catch (Exception exception) {
                json.put("http_error_body_error", exception.getMessage());
            }
        }
        return json;
    }
    //endregion

    //region 统一工具方法
    public static String buildPracticeSessionKey(Map<String, String> params) {
        // A null map gets a fixed key, so every practice report without params shares one session.
        if (params == null) {
            return CHANNEL_MINDFULNESS_PRACTICE + ":none";
        }
        // The key combines the practice type and article id, with placeholders when either is
        // missing, for example mindfulness_practice_data:unknown_type:no_article.
        return CHANNEL_MINDFULNESS_PRACTICE + ":"
                + firstNonEmpty(params.get("type"), "unknown_type") + ":"
                + firstNonEmpty(params.get("article_id"), "no_article");
    }

    public static JSONArray pendingRecordIds(List<PendingArticleRecordBean> records) {
        JSONArray array = new JSONArray();
        if (records == null) {
            return array;
        }
        for (PendingArticleRecordBean record : records) {
            if (record == null) {
                continue;
            }
            // Prefers getRecordId and falls back to getId when it is empty; records with neither
            // are skipped.
            String id = TextUtils.isEmpty(record.getRecordId()) ? record.getId() : record.getRecordId();
            if (!TextUtils.isEmpty(id)) {
                array.put(id);
            }
        }
        return array;
    }

    public static JSONArray toJsonArray(List<String> values) {
        JSONArray array = new JSONArray();
        if (values == null) {
            return array;
        }
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                array.put(value);
            }
        }
        return array;
    }

    public static boolean isMindfulness(ArticalRecordParams params) {
        // Only the exact string "1" counts as mindfulness; null params give false.
        return params != null && TextUtils.equals("1", params.getIsMindfulness());
    }

    public static String optStringOr(JSONObject root, String key, String fallback) {
        // A null object gives the fallback, and so does a missing key, through optString's
        // default.
        return root == null ? fallback : root.optString(key, fallback);
    }

    /**
     * Returns the first argument that is neither null nor empty, or an empty string if none is, so
     * callers can chain it with a placeholder as the last argument.
     */
    public static String firstNonEmpty(String... values) {
        if (values == null) {
            return "";
        }
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    public static String formatTime(long time) {
        // Formats in the device's default time zone. A new formatter is made on each call because
        // SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }
    //endregion
}
