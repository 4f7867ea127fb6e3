/*
 * Brings the current user's download records up to date with server details for their content ids.
 * syncDownloadRecords reads the records, joins their ids into a comma-separated request, and sends
 * it on the io scheduler; applyFileInfos runs on the main thread with the server list. It rewrites
 * each matching record and, for a logged-in user, each matching grouped local article, using one
 * rule to decide whether the item may be listened to. It then posts an update event. The static
 * syncing flag stops a second sync from starting while one is in flight, unless the caller forces
 * it.
 */
package app.util;

import android.text.TextUtils;

import com.elrelor.android.entity.LocalFileInfo;
import com.elrelor.android.newFramework.model.bean.DownloadRecordBean;
import com.elrelor.android.newFramework.model.bean.LocalArticleBean;

import app.api2.ContentApi;
import app.db.ArticleRepository;
import app.user.UserSession;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;

import java.util.LinkedHashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class DownloadSyncer {

    /**
     * Set to true just before the request is sent and cleared by applyFileInfos, onSyncCompleted
     * or onSyncError; while it is true, a call that is not forced returns without doing anything.
     */
    public static boolean syncing = false;

    /**
     * Non-forced entry point, so it does nothing while a sync is already in flight.
     */
    public static void startSync() {
        syncDownloadRecords(false);
    }

    public static void syncDownloadRecords(boolean force) {
        if (syncing && !force) {
            return;
        }
        // Returns without touching syncing when there is no user id or the user has no download
        // records, so these early exits never leave the flag stuck at true.
        ArticleRepository repository = ArticleRepository.getInstance();
        String userId = UserSession.getInstance().getUserRecordId().get();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        final List<DownloadRecordBean> records = repository.copyDownloadRecords(userId);
        if (records == null || records.size() == 0) {
            return;
        }
        // Joins ids with commas and no trailing comma, e.g. records with ids 7, 9 and 12 produce
        // "7,9,12".
        StringBuffer path = new StringBuffer();
        for (int i = 0, size = records.size(); i < size; i++) {
            path.append(records.get(i).getContentId());
            if (i < size - 1) {
                path.append(",");
            }
        }
        syncing = true;
        // The result is delivered on the main thread, so applyFileInfos and the repository writes
        // inside it run there. Completion or error clears syncing, and the terminal subscriber
        // only prints a throwable.
        ContentApi.getLocalFiles(path.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(fileInfos -> applyFileInfos(records, userId, repository, fileInfos))
                .doOnCompleted(DownloadSyncer::onSyncCompleted)
                .doOnError(DownloadSyncer::onSyncError)
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    public static void applyFileInfos(List<DownloadRecordBean> records,
                                       String userId,
                                       ArticleRepository repository,
                                       List<LocalFileInfo> fileInfos) {
        // An empty or null server list returns before the update event and before syncing is
        // cleared here; onSyncCompleted then clears the flag when the stream ends.
        if (fileInfos == null || fileInfos.isEmpty()) {
            return;
        }
        // Keyed by content id, so records that share an id collapse into one entry and the last
        // one wins.
        LinkedHashMap<String, DownloadRecordBean> map = new LinkedHashMap<>();
        for (DownloadRecordBean i : records) {
            map.put(i.getContentId(), i);
        }
        // Because of that collapsing, map.size() can be below records.size(): records with ids a,
        // a and b give 2, and if the server returns three entries, only the first two positions
        // are examined.
        int count = Math.min(map.size(), fileInfos.size());
        // Server entries are read by position up to count. count is capped at fileInfos.size(),
        // so get(i) stays in range.
        for (int i = 0; i < count; i++) {
            LocalFileInfo info = fileInfos.get(i);
            if (info == null) {
                continue;
            }
            // Server entries are matched to records by content id rather than by position; an
            // entry whose id has no record is skipped.
            DownloadRecordBean record = map.get(info.getContentId());
            if (record == null) {
                continue;
            }
            record.setContentId(info.getContentId());
            record.setContentName(info.getTitle());
            record.setContentAuthor(info.getAuthor());
            record.setContentCover(info.getBackgroundImg());
            record.setIsLimitedFree(info.getIsLimitedFree());
            record.setWatchImage(info.getWatchImage());
            record.setUserId(userId);
            String type = info.getType();
            String purchased = info.getIsPurchased();
            String vipFree = info.getIsVipFree();
            String limitedFree = info.getIsLimitedFree();
            // The item may be listened to if it is free, purchased or limited-free. Otherwise the
            // next line allows it only when isVipFree is "1" and vipType is non-empty. E.g. a
            // non-free type with purchased "0", limitedFree "0", vipFree "1" and any non-empty
            // vipType gives vipLimit false, so isListen becomes "1".
            boolean vipLimit = !TextUtils.equals("free", type) && !TextUtils.equals("1", purchased) && !TextUtils.equals("1", limitedFree);
            String vipType = info.getVipType();
            vipLimit = vipLimit ? !(TextUtils.equals("1", vipFree) && !TextUtils.isEmpty(vipType)) : vipLimit;
            if (vipLimit) {
                record.setIsListen("0");
            } else {
                record.setIsListen("1");
            }
            String contentId = info.getContentId();
            record.setType(type);
            record.setIsPurchased(purchased);
            record.setIsVipFree(vipFree);
            repository.saveDownloadRecord(record);
        }
        map.clear();

        // Built from the whole server list, not only the first count entries, so local articles
        // can match entries that the record loop skipped.
        LinkedHashMap<String, LocalFileInfo> map2 = new LinkedHashMap<>();
        for (LocalFileInfo i : fileInfos) {
            map2.put(i.getContentId(), i);
        }
        // Grouped local articles are updated only for a logged-in user, with the same listen rule
        // as above; articles whose id the server did not return keep their stored values.
        if (UserSession.isLoggedIn()) {
            List<LocalArticleBean> articles = repository.listLocalArticlesByGroup(userId);
            if (!(articles == null || articles.isEmpty())) {
                for (LocalArticleBean i : articles) {
                    if (i == null) {
                        continue;
                    }
                    String contentId = i.getContentId();
                    if (map2.containsKey(contentId)) {
                        LocalFileInfo info = map2.get(contentId);
                        if (info == null) {
                            continue;
                        }
                        String type = info.getType();
                        String purchased = info.getIsPurchased();
                        String vipFree = info.getIsVipFree();
                        String limitedFree = info.getIsLimitedFree();
                        boolean vipLimit = !TextUtils.equals("free", type) && !TextUtils.equals("1", purchased) && !TextUtils.equals("1", limitedFree);
                        String vipType = info.getVipType();
                        vipLimit = vipLimit ? !(TextUtils.equals("1", vipFree) && !TextUtils.isEmpty(vipType)) : vipLimit;
                        if (vipLimit) {
                            i.setIsListen("0");
                        } else {
                            i.setIsListen("1");
                        }
                        i.setType(type);
                        i.setIsPurchased(purchased);
                        i.setIsVipFree(vipFree);
                        repository.saveLocalArticle(i);
                    }
                }
            }
        }
        map2.clear();

        // Posts the event only after both the records and the articles have been saved, so
        // listeners read updated data; it then clears syncing so that the next startSync can run.
        RxBus.getDefault().send(new Object(), "event_update_download_state");
        syncing = false;
    }


    /**
     * Runs after the request stream finishes, clearing the flag even when applyFileInfos returned
     * early.
     */
    public static void onSyncCompleted() {
        syncing = false;
    }

    /**
     * Clears the flag on a failed request so that later non-forced syncs are not blocked; the
     * error itself is printed by the subscriber.
     */
    public static void onSyncError(Throwable e) {
        syncing = false;
    }
}
