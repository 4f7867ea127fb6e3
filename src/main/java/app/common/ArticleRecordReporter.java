/*
 * Queues article listening records in a local store and uploads them in batches once a validated
 * internet connection is present. reportRecord filters and normalizes one record and saves it.
 * flushPendingRecords loads the current user's pending records and starts uploadBatch, which sends
 * one slice, deletes the records the server accepted, then moves on to the next slice. The
 * uploading flag lets only one upload chain run at a time, and every path that ends a chain clears
 * it. After init, a network callback starts a flush whenever connectivity becomes usable; before
 * init, isNetworkAvailable falls back to NetworkUtils.
 */
package app.common;

import app.util.NetworkUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.api2.ContentApi;
import app.db.ArticleRepository;
import app.user.UserSession;

import com.elrelor.android.entity.ArticleRecordsReportEntity;
import com.elrelor.android.entity.params.ArticalRecordParams;
import com.elrelor.android.entity.params.ArticleRecordsReportParams;
import com.elrelor.android.newFramework.model.bean.PendingArticleRecordBean;

import io.galvafen.library.rx.RxActions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 文章播放记录离线补报管理器。
 * <p>
 * 这个类的职责是：
 * 1. 把文章播放记录写入本地待上传队列
 * 2. 仅在网络可用时分批补报
 * 3. 回调里只处理成功/忽略的待上传记录，失败记录会继续保留，等待下次重试
 */
public class ArticleRecordReporter {

    /**
     * The record type stamped on every pending record; collectSuccessIds also uses it to skip
     * server results of any other type.
     */
    public static final String RECORD_TYPE_ARTICLE = "article";
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_IGNORED = "ignored";
    /**
     * Passed to retry, so a batch request is subscribed at most twice before the error reaches
     * onPostFailure.
     */
    public static final int RETRY_COUNT = 1;
    /**
     * Maximum number of records sent per request. For example, 120 pending records go out as
     * slices [0,50), [50,100) and [100,120).
     */
    public static final int BATCH_SIZE = 50;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    public static volatile ArticleRecordReporter instance;

    /**
     * True while an upload chain is in flight. It is set by the compareAndSet in
     * flushPendingRecords and cleared on an empty list, on the end of the list, on network loss
     * and on a failed request.
     */
    public final AtomicBoolean uploading = new AtomicBoolean(false);

    public ConnectivityManager connectivityManager;
    public ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Read only by the guard in init, where it marks that setup has already run. Upload decisions
     * use isNetworkAvailable instead.
     */
    public volatile boolean networkAvailable;

    public static ArticleRecordReporter getInstance() {
        if (instance == null) {
            synchronized (ArticleRecordReporter.class) {
                if (instance == null) {
                    instance = new ArticleRecordReporter();
                }
            }
        }
        return instance;
    }

    // 初始化网络监听并在启动阶段补报一次。
    public void init(Context context) {
        // A second call after a successful init returns here, so the callback is registered once
        // and the startup flush runs once.
        if (context == null || networkAvailable) {
            return;
        }
        // The application context is used so the manager does not hold on to a shorter-lived
        // context passed by the caller.
        connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        registerNetworkCallback();
        // Set after registration so that init is not repeated even if registerNetworkCallback
        // failed and cleared the callback.
        networkAvailable = true;
        // Runs an immediate flush for records left over from earlier sessions, without waiting for
        // a network event.
        flushPendingRecords();
    }

    // 保存一条播放记录到本地待补报队列。
    public void reportRecord(ArticalRecordParams artParams) {
        if (!isReportable(artParams)) {
            return;
        }
        String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // buildPendingRecord has already clamped the values, so the check below sees non-negative
        // times capped by duration.
        PendingArticleRecordBean pending = buildPendingRecord(userId, artParams);
        if (pending == null) {
            return;
        }
        // A record with no listening time at all is dropped. For example, listenTime "abc" parses
        // to 0, and with contentListenTime "0" nothing is stored.
        if (pending.getListenTime() <= 0 && pending.getContentListenTime() <= 0) {
            return;
        }
        // The record is only stored here; it is uploaded later by flushPendingRecords.
        ArticleRepository.getInstance().savePendingArticle(pending);
    }

    // 刷新待上传队列，把所有本地待补报的记录按批上传。
    public void flushPendingRecords() {
        String userId = getUserId();
        // With no user or no validated network, the flag is never taken, so a later trigger can
        // still start a chain.
        if (TextUtils.isEmpty(userId) || !isNetworkAvailable()) {
            return;
        }
        if (!uploading.compareAndSet(false, true)) {
            // 避免重复触发并发上传，防止同一批数据被多次补报。
            return;
        }
        // Loaded only once the flag is held, so two overlapping triggers cannot both read and send
        // the same rows.
        List<PendingArticleRecordBean> pendingList = ArticleRepository.getInstance().listPendingArticles(userId);
        if (pendingList == null || pendingList.isEmpty()) {
            uploading.set(false);
            return;
        }
        // Starts the chain at offset 0. Each later batch is started from onPostSuccess, so batches
        // run one after another and never overlap.
        uploadBatch(pendingList, 0);
    }

    // 按固定批大小递归上传，接口成功后再删除本地待处理记录。
    public final void uploadBatch(List<PendingArticleRecordBean> pendingList, int offset) {
        // This is the normal end of a chain, reached when end equals the list size. It releases
        // the flag so the next flush can start.
        if (pendingList == null || offset >= pendingList.size()) {
            uploading.set(false);
            return;
        }
        // Checked again before every batch, so losing the network partway through stops the chain
        // and leaves the remaining records stored.
        if (!isNetworkAvailable()) {
            uploading.set(false);
            return;
        }
        // For example, with size 120 and offset 100, end is 120 and this slice holds 20 records.
        int end = Math.min(offset + BATCH_SIZE, pendingList.size());
        // Copies the slice into its own list, which the callbacks use for matching and logging.
        List<PendingArticleRecordBean> batchList = new ArrayList<>(pendingList.subList(offset, end));
        List<ArticleRecordsReportParams> reportParamsList = new ArrayList<>();
        for (PendingArticleRecordBean bean : batchList) {
            // Clamps again before sending, so rows stored with out-of-range values still go out
            // within the limits.
            clampValues(bean);
            reportParamsList.add(new ArticleRecordsReportParams(bean));
        }
        long startTime = System.currentTimeMillis();
        // The success and error handlers carry offset, end and the full list, so the chain can
        // resume at end or report its position.
        ContentApi.reportArticleRecords(reportParamsList)
                // 重试一次即可，重试耗尽则让外层把本次批次当失败处理并在下次继续补报。
                .retry(RETRY_COUNT)
                .subscribe(response -> {
                    onPostSuccess(batchList, reportParamsList, startTime, offset, end, pendingList, response);
                }, throwable -> {
                    onPostFailure(batchList, reportParamsList, startTime, offset, end, pendingList, throwable);
                });
    }

    private void onPostSuccess(List<PendingArticleRecordBean> batchList,
                               List<ArticleRecordsReportParams> reportParamsList,
                               long startTime,
                               int offset,
                               int end,
                               List<PendingArticleRecordBean> pendingList,
                               ArticleRecordsReportEntity response) {
        // Removes only the accepted records from storage. The chain then moves to the next slice
        // even if some records in this batch were rejected; those stay stored for a later flush.
        List<String> successIds = collectSuccessIds(batchList, response);
        ArticleRecordDebug.reportOfflineBatch(batchList, reportParamsList, response, null, STATUS_SUCCESS, startTime,
                offset, end, pendingList.size(), successIds);
        uploadBatch(pendingList, end);
    }

    private void onPostFailure(List<PendingArticleRecordBean> batchList,
                               List<ArticleRecordsReportParams> reportParamsList,
                               long startTime,
                               int offset,
                               int end,
                               List<PendingArticleRecordBean> pendingList,
                               Throwable throwable) {
        // The flag is cleared before logging, so a failed batch ends the chain and the network
        // callback or a later call can start a new one.
        uploading.set(false);
        ArticleRecordDebug.reportOfflineBatch(batchList, reportParamsList, null, throwable, "failed", startTime,
                offset, end, pendingList.size(), null);
        RxActions.printThrowable(getClass().getSimpleName() + "__postArticleRecords_").call(throwable);
    }

    // 只删除成功或忽略的记录，失败记录保留到下次补报。
    public final List<String> collectSuccessIds(List<PendingArticleRecordBean> pendingList,
                                                ArticleRecordsReportEntity response) {
        List<String> successIds = new ArrayList<>();
        // An empty or missing result list deletes nothing, so every record in the batch stays
        // pending.
        if (response == null || response.getResults() == null || response.getResults().isEmpty()) {
            return successIds;
        }
        // Indexes the batch by getRecordKey so each server result can be matched to its local row
        // through the recordId it returns.
        Map<String, PendingArticleRecordBean> pendingMap = new HashMap<>();
        for (PendingArticleRecordBean bean : pendingList) {
            if (bean == null) {
                continue;
            }
            String recordKey = getRecordKey(bean);
            if (!TextUtils.isEmpty(recordKey)) {
                pendingMap.put(recordKey, bean);
            }
        }
        for (ArticleRecordsReportEntity.Result result : response.getResults()) {
            if (result == null) {
                continue;
            }
            // Results of any type other than article are skipped, even when their id matches a
            // local record.
            if (!TextUtils.equals(RECORD_TYPE_ARTICLE, result.getRecordType())) {
                continue;
            }
            String status = result.getStatus();
            if (TextUtils.isEmpty(status)) {
                continue;
            }
            // Lower-casing with a fixed locale makes the match case-insensitive, so "SUCCESS" or
            // "Ignored" still count as done.
            status = status.toLowerCase(Locale.US);
            if (!TextUtils.equals(STATUS_SUCCESS, status) && !TextUtils.equals(STATUS_IGNORED, status)) {
                continue;
            }
            // A result whose id is not in this batch is ignored. The id added is the local primary
            // id, which deletePendingArticles receives.
            PendingArticleRecordBean bean = pendingMap.get(result.getRecordId());
            if (bean != null) {
                successIds.add(bean.getId());
            }
        }
        // Called with whatever was collected, which may be an empty list when no result matched.
        ArticleRepository.getInstance().deletePendingArticles(successIds);
        return successIds;
    }

    // 把 ArticalRecordParams 转成本地待补报对象，并补齐用户、时长等基础信息。
    public final PendingArticleRecordBean buildPendingRecord(String userId, ArticalRecordParams artParams) {
        // A missing or non-numeric string becomes 0 rather than failing the whole record.
        int listenTime = parseIntOrDefault(artParams.getListenTime(), 0);
        int contentListenTime = parseIntOrDefault(artParams.getContentListenTime(), 0);
        int listenPercent = parseIntOrDefault(artParams.getListenPercent(), 0);
        int duration = parseIntOrDefault(artParams.getDuration(), 0);
        long now = System.currentTimeMillis();
        // The same UUID is used as both the local id and the recordId, so server results keyed by
        // recordId map back to this row.
        String recordId = generateRecordId();
        PendingArticleRecordBean bean = new PendingArticleRecordBean();
        bean.setId(recordId);
        bean.setRecordId(recordId);
        bean.setUserId(userId);
        bean.setRecordType(RECORD_TYPE_ARTICLE);
        bean.setContentId(artParams.getContentId());
        bean.setArticleId(artParams.getArticleId());
        bean.setListenTime(listenTime);
        bean.setListenPercent(listenPercent);
        bean.setContentListenTime(contentListenTime);
        bean.setDuration(duration);
        bean.setCreateTime(now);
        bean.setUpdateTime(now);
        // Clamping here means stored rows already meet the limits that reportRecord checks next.
        clampValues(bean);
        return bean;
    }

    // 无论是入库前还是补报前，都先把时长和百分比收敛到合理范围。
    public final void clampValues(PendingArticleRecordBean bean) {
        if (bean == null) {
            return;
        }
        // Negative values are raised to 0 before any cap is applied.
        int duration = Math.max(0, bean.getDuration());
        int listenTime = Math.max(0, bean.getListenTime());
        int contentListenTime = Math.max(0, bean.getContentListenTime());
        // The caps apply only when duration is known. For example, duration 60, listenTime 90 and
        // contentListenTime 200 become 60 and 120; with duration 0 both times keep their
        // non-negative values.
        if (duration > 0) {
            listenTime = Math.min(listenTime, duration);
            // contentListenTime 最多按 2 倍时长上报。
            contentListenTime = Math.min(contentListenTime, (int) Math.ceil(duration * 2.0));
        }
        bean.setListenTime(listenTime);
        bean.setContentListenTime(contentListenTime);
        bean.setDuration(duration);
        // For example, 130 becomes 100 and -5 becomes 0.
        bean.setListenPercent(clampPercent(bean.getListenPercent()));
    }

    public final int clampPercent(int value) {
        // Limits the value to the range 0 to 100.
        return Math.max(0, Math.min(value, 100));
    }

    // 只上报纯文章记录，带 broadcastId / artId / readId / libraryArticleId 的记录不上报。
    public final boolean isReportable(ArticalRecordParams artParams) {
        if (artParams == null || TextUtils.isEmpty(artParams.getContentId())
                || TextUtils.isEmpty(artParams.getArticleId())) {
            return false;
        }
        // A record is reportable only when contentId and articleId are present and all four of the
        // other ids are empty.
        return TextUtils.isEmpty(artParams.getBroadcastId())
                && TextUtils.isEmpty(artParams.getArtId())
                && TextUtils.isEmpty(artParams.getReadId())
                && TextUtils.isEmpty(artParams.getLibraryArticleId());
    }

    public final int parseIntOrDefault(String value, int defaultValue) {
        // Empty or null input never reaches parseInt, and a parse failure such as "12.5" also
        // returns the default.
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public final String getUserId() {
        // Empty means no signed-in record id, which makes reportRecord and flushPendingRecords
        // return without doing anything.
        return UserSession.getInstance().getUserRecordId().get();
    }

    public final boolean isNetworkAvailable() {
        // Before init sets the manager, this falls back to the utility check. That check does not
        // require the validated capability.
        if (connectivityManager == null) {
            return NetworkUtils.isNetworkConnected();
        }
        Network network = connectivityManager.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        // The default network counts only if it both offers internet and has been validated by the
        // system.
        return isValidatedInternet(capabilities);
    }

    public final boolean isValidatedInternet(NetworkCapabilities capabilities) {
        if (capabilities == null) {
            return false;
        }
        if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return false;
        }
        // Requires both capabilities. A connected network that has not passed validation yet
        // returns false.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    public final void registerNetworkCallback() {
        // Skips registration before init has set the manager, and never registers a second
        // callback.
        if (connectivityManager == null || networkCallback != null) {
            return;
        }
        // Both hooks call flushPendingRecords; overlapping triggers are absorbed by the uploading
        // compareAndSet.
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                super.onAvailable(network);
                flushPendingRecords();
            }

            @Override
            public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities capabilities) {
                super.onCapabilitiesChanged(network, capabilities);
                // Capability updates arrive often, so a flush is attempted only when the network
                // reports validated internet.
                if (isValidatedInternet(capabilities)) {
                    flushPendingRecords();
                }
            }
        };
        try {
            // From API 24, the callback tracks the system default network. Older versions listen
            // for any network that has internet capability.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            } else {
                NetworkRequest request = new NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build();
                connectivityManager.registerNetworkCallback(request, networkCallback);
            }
        } catch (Exception e) {
            // Clearing the field lets a later registerNetworkCallback call pass the null check and
            // try again.
            networkCallback = null;
            e.printStackTrace();
        }
    }

    public final String getRecordKey(PendingArticleRecordBean bean) {
        if (bean == null) {
            return "";
        }
        // Uses recordId when present and the local id otherwise; a null bean yields "", which
        // collectSuccessIds leaves out of its map.
        return TextUtils.isEmpty(bean.getRecordId()) ? bean.getId() : bean.getRecordId();
    }

    public final String generateRecordId() {
        return UUID.randomUUID().toString();
    }
}
