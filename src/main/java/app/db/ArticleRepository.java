/*
 * Gathers the app's greenDAO reads, writes and deletes for articles, local and pending articles,
 * downloads, player history, listen times, catalogs and chat data behind one singleton. Every
 * method works on the single session taken from AppDbHelper at construction, so all callers share
 * that session's entity cache. Most lookups return the first matching row or null, and saves use
 * insertOrReplace, so a row with an existing key is overwritten. A few methods read the logged-in
 * user from UserSession instead of taking a user id. runBroadcastKeywordMigration keeps a stored
 * preference flag, so its id rewrite runs to completion at most once.
 */
package app.db;

import app.user.UserSession;
import app.util.AppPrefs;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.ArticleReadRecord;
import com.elrelor.android.newFramework.model.bean.CatalogBean;
import com.elrelor.android.newFramework.model.bean.ChatDataBean;
import com.elrelor.android.newFramework.model.bean.ChatLocalPicBean;
import com.elrelor.android.newFramework.model.bean.DownloadRecordBean;
import com.elrelor.android.newFramework.model.bean.DownloadTaskBean;
import com.elrelor.android.newFramework.model.bean.LibraryTabIndex;
import com.elrelor.android.newFramework.model.bean.LocalArticleBean;
import com.elrelor.android.newFramework.model.bean.PendingArticleRecordBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.newFramework.model.bean.RecordListenTimeBean;
import com.elrelor.android.newFramework.model.gen.ArticleBeanDao;
import com.elrelor.android.newFramework.model.gen.ArticleReadRecordDao;
import com.elrelor.android.newFramework.model.gen.CatalogBeanDao;
import com.elrelor.android.newFramework.model.gen.ChatLocalPicBeanDao;
import com.elrelor.android.newFramework.model.gen.DownloadRecordBeanDao;
import com.elrelor.android.newFramework.model.gen.DownloadTaskBeanDao;
import com.elrelor.android.newFramework.model.gen.LibraryTabIndexDao;
import com.elrelor.android.newFramework.model.gen.LocalArticleBeanDao;
import com.elrelor.android.newFramework.model.gen.PendingArticleRecordBeanDao;
import com.elrelor.android.newFramework.model.gen.PlayerHistoryRecordBeanDao;
import com.elrelor.android.newFramework.model.gen.RecordListenTimeBeanDao;

import db2.ModelDaoSession;

import io.galvafen.utils.util.gson.Gsons;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class ArticleRepository {
    /**
     * Volatile so double-checked locking in getInstance never hands out a partly built repository.
     */
    public volatile static ArticleRepository instance;
    public ModelDaoSession daoSession;

    public static ArticleRepository getInstance() {
        if (instance == null) {
            synchronized (ArticleRepository.class) {
                if (instance == null) {
                    instance = new ArticleRepository();
                }
            }
        }
        return instance;
    }

    public ArticleRepository() {
        // Constructing the repository also builds AppDbHelper if needed, which opens the database.
        this.daoSession = AppDbHelper.getInstance().getDaoSession();
    }

    public List<DownloadTaskBean> findDownloadTasks(String userId) {
        return daoSession.getDownloadTaskBeanDao().queryBuilder()
                .where(DownloadTaskBeanDao.Properties.UserId.eq(userId))
                .list();
    }

    public List<ChatDataBean> listChatData() {
        return daoSession.getChatDataBeanDao().queryBuilder().list();
    }

    /**
     * Sorting by RecordTime descending with limit 1 yields the newest record, or null when the
     * table is empty.
     */
    public PlayerHistoryRecordBean findLatestPlayerHistory() {
        List<PlayerHistoryRecordBean> list = daoSession.getPlayerHistoryRecordBeanDao().queryBuilder()
                .orderDesc(PlayerHistoryRecordBeanDao.Properties.RecordTime)
                .limit(1)
                .list();
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * If several rows share a libraryId, only the first in query order is returned.
     */
    public LibraryTabIndex findLibraryTabIndex(String libraryId) {
        List<LibraryTabIndex> list = daoSession.getLibraryTabIndexDao().queryBuilder()
                .where(LibraryTabIndexDao.Properties.LibraryId.eq(libraryId))
                .list();
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * An empty accountId returns a new empty list without querying. Otherwise the contentType
     * column is matched against ownerUserId and the chapterId column against accountId, and both
     * must match.
     */
    public List<ArticleBean> listArticlesForOwner(String accountId, String ownerUserId) {
        if (TextUtils.isEmpty(accountId)) {
            return new ArrayList<>();
        }
        return daoSession.getArticleBeanDao().queryBuilder()
                .where(ArticleBeanDao.Properties.contentType.eq(ownerUserId), ArticleBeanDao.Properties.chapterId.eq(accountId))
                .list();
    }

    /**
     * Either id being empty returns null before any query. limit(1) keeps unique() from throwing
     * when duplicate rows match.
     */
    public LocalArticleBean findLocalArticle(String contentId, String articleId, String userId) {
        if (TextUtils.isEmpty(contentId)) {
            return null;
        }
        if (TextUtils.isEmpty(articleId)) {
            return null;
        }
        return daoSession.getLocalArticleBeanDao().queryBuilder()
                .where(
                        LocalArticleBeanDao.Properties.contentId.eq(contentId),
                        LocalArticleBeanDao.Properties.articleId.eq(articleId),
                        LocalArticleBeanDao.Properties.userId.eq(userId)
                )
                .limit(1)
                .unique();
    }

    /**
     * Rows come back ordered by sortNum ascending, so callers get the stored display order.
     */
    public List<LocalArticleBean> listLocalArticles(String contentId, String userId) {
        return daoSession.getLocalArticleBeanDao().queryBuilder()
                .where(LocalArticleBeanDao.Properties.contentId.eq(contentId), LocalArticleBeanDao.Properties.userId.eq(userId))
                .orderAsc(LocalArticleBeanDao.Properties.sortNum)
                .list();
    }

    /**
     * Unlike listLocalArticles, this returns every local article of the user across all
     * contentIds, still ordered by sortNum.
     */
    public List<LocalArticleBean> listLocalArticlesByGroup(String userId) {
        return daoSession.getLocalArticleBeanDao().queryBuilder()
                .where(LocalArticleBeanDao.Properties.userId.eq(userId))
                .orderAsc(LocalArticleBeanDao.Properties.sortNum)
                .list();
    }

    public ArticleBean findArticle(String articleId) {
        if (TextUtils.isEmpty(articleId)) {
            return null;
        }
        List<ArticleBean> list = daoSession.getArticleBeanDao().queryBuilder()
                .where(ArticleBeanDao.Properties.articleId.eq(articleId))
                .limit(1)
                .list();
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * The type picks the column matched against the given id: 1 uses broadcastId, 2 uses artId,
     * and any other value, such as 0 or 3, uses contentId.
     */
    public List<ArticleBean> listArticlesByType(String broadcastId, int type) {
        if (TextUtils.isEmpty(broadcastId)) {
            return new ArrayList<>();
        }
        if (type == 1) {
            return daoSession.getArticleBeanDao().queryBuilder()
                    .where(ArticleBeanDao.Properties.broadcastId.eq(broadcastId))
                    .list();
        }
        if (type == 2) {
            return daoSession.getArticleBeanDao().queryBuilder()
                    .where(ArticleBeanDao.Properties.artId.eq(broadcastId))
                    .list();
        }
        return daoSession.getArticleBeanDao().queryBuilder()
                .where(ArticleBeanDao.Properties.contentId.eq(broadcastId))
                .list();
    }

    public List<ArticleBean> listAllArticles() {
        return daoSession.getArticleBeanDao().loadAll();
    }

    public List<ArticleBean> listArticlesForAccount(String accountId, String userId) {
        if (TextUtils.isEmpty(accountId)) {
            return new ArrayList<>();
        }
        return daoSession.getArticleBeanDao().queryBuilder()
                .where(ArticleBeanDao.Properties.contentType.eq(userId), ArticleBeanDao.Properties.chapterId.eq(accountId))
                .list();
    }

    /**
     * Looks the record up by its primary key and returns null when no row has that key.
     */
    public PendingArticleRecordBean findPendingArticle(String recordId) {
        if (TextUtils.isEmpty(recordId)) {
            return null;
        }
        return daoSession.getPendingArticleRecordBeanDao().load(recordId);
    }

    /**
     * The oldest createTime comes first. An empty userId returns an empty list without querying.
     */
    public List<PendingArticleRecordBean> listPendingArticles(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return new ArrayList<>();
        }
        return daoSession.getPendingArticleRecordBeanDao().queryBuilder()
                .where(PendingArticleRecordBeanDao.Properties.userId.eq(userId))
                .orderAsc(PendingArticleRecordBeanDao.Properties.createTime)
                .list();
    }

    /**
     * The user is taken from the current session, not from a parameter. It returns null when no
     * one is logged in or the session's user id is empty, and readRecordId is matched against the
     * articleId column.
     */
    public ArticleReadRecord findReadRecord(String readRecordId) {
        if (TextUtils.isEmpty(readRecordId)) {
            return null;
        }
        if (!UserSession.isLoggedIn()) {
            return null;
        }
        String currentUserId = UserSession.getInstance().getUserRecordId().get();
        if (TextUtils.isEmpty(currentUserId)) {
            return null;
        }
        List<ArticleReadRecord> list = daoSession.getArticleReadRecordDao().queryBuilder()
                .where(
                        ArticleReadRecordDao.Properties.userId.eq(currentUserId),
                        ArticleReadRecordDao.Properties.articleId.eq(readRecordId)
                )
                .limit(1)
                .list();
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * The userIdProperty column is matched against the id argument and idProperty against userId,
     * and the first match wins.
     */
    public ChatLocalPicBean findChatLocalPic(String id, String userId) {
        List<ChatLocalPicBean> list = daoSession.getChatLocalPicBeanDao().queryBuilder()
                .where(
                        ChatLocalPicBeanDao.Properties.userIdProperty.eq(id),
                        ChatLocalPicBeanDao.Properties.idProperty.eq(userId)
                ).list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * The articleId column is matched against recordId and the userId column against price. The
     * first match or null is returned.
     */
    public RecordListenTimeBean findListenTime(String recordId, String price) {
        List<RecordListenTimeBean> list = daoSession.getRecordListenTimeBeanDao().queryBuilder()
                .where(
                        RecordListenTimeBeanDao.Properties.articleId.eq(recordId),
                        RecordListenTimeBeanDao.Properties.userId.eq(price)
                ).list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public List<RecordListenTimeBean> listListenTimes(String userId) {
        return daoSession.getRecordListenTimeBeanDao().queryBuilder()
                .where(RecordListenTimeBeanDao.Properties.userId.eq(userId))
                .list();
    }

    /**
     * insertOrReplace overwrites any existing row with the same primary key, so it serves for both
     * create and update.
     */
    public void saveArticle(ArticleBean articleBean) {
        daoSession.getArticleBeanDao().insertOrReplace(articleBean);
    }

    /**
     * All rows are written in one transaction. A null or empty list returns without touching the
     * database.
     */
    public void saveArticles(List<ArticleBean> articles) {
        if (articles == null || articles.isEmpty()) {
            return;
        }
        daoSession.getArticleBeanDao().insertOrReplaceInTx(articles);
    }

    public void saveDownloadRecord(DownloadRecordBean downloadRecordBean) {
        daoSession.getDownloadRecordBeanDao().insertOrReplace(downloadRecordBean);
    }

    /**
     * Writes the whole list in one transaction.
     */
    public void saveDownloadRecords(List<DownloadRecordBean> records) {
        daoSession.getDownloadRecordBeanDao().insertOrReplaceInTx(records);
    }

    public void saveDownloadTask(DownloadTaskBean downloadTaskBean) {
        daoSession.getDownloadTaskBeanDao().insertOrReplace(downloadTaskBean);
    }

    public void saveLibraryTabIndex(LibraryTabIndex libraryTabIndex) {
        daoSession.getLibraryTabIndexDao().insertOrReplace(libraryTabIndex);
    }

    /**
     * The id is the key, so a record without one is skipped silently.
     */
    public void savePendingArticle(PendingArticleRecordBean pendingArticleRecordBean) {
        if (pendingArticleRecordBean == null || TextUtils.isEmpty(pendingArticleRecordBean.getId())) {
            return;
        }
        daoSession.getPendingArticleRecordBeanDao().insertOrReplace(pendingArticleRecordBean);
    }

    public void saveReadRecord(ArticleReadRecord articleReadRecord) {
        daoSession.getArticleReadRecordDao().insertOrReplace(articleReadRecord);
    }

    public void saveListenTime(RecordListenTimeBean recordListenTimeBean) {
        daoSession.getRecordListenTimeBeanDao().insertOrReplace(recordListenTimeBean);
    }

    public void saveChatLocalPic(ChatLocalPicBean chatLocalPicBean) {
        daoSession.getChatLocalPicBeanDao().insertOrReplace(chatLocalPicBean);
    }

    public void saveLocalArticle(LocalArticleBean localArticleBean) {
        daoSession.getLocalArticleBeanDao().insertOrReplace(localArticleBean);
    }

    /**
     * Each article is saved as its own statement, with null entries skipped. A failure midway
     * leaves the earlier rows saved, unlike the single transaction in saveArticles.
     */
    public void saveArticlesOneByOne(List<ArticleBean> articles) {
        if (articles == null || articles.isEmpty()) {
            return;
        }
        for (ArticleBean article : articles) {
            if (article == null) {
                continue;
            }
            saveArticle(article);
        }
    }

    public void saveChatData(ChatDataBean chatDataBean) {
        daoSession.getChatDataBeanDao().insertOrReplace(chatDataBean);
    }

    public void savePlayerHistory(PlayerHistoryRecordBean playerHistoryRecordBean) {
        daoSession.getPlayerHistoryRecordBeanDao().insertOrReplace(playerHistoryRecordBean);
    }

    public void deleteDownloadTask(DownloadTaskBean downloadTaskBean) {
        daoSession.getDownloadTaskBeanDao().delete(downloadTaskBean);
    }

    /**
     * Deletes by userId and by the articleId column, which is matched against the contentId
     * argument.
     */
    public void deleteLocalArticles(String contentId, String userId) {
        // The rows are deleted in SQL, but entity objects already loaded stay in the session's
        // identity cache.
        daoSession.getLocalArticleBeanDao().queryBuilder()
                .where(LocalArticleBeanDao.Properties.userId.eq(userId), LocalArticleBeanDao.Properties.articleId.eq(contentId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public void deleteListenTimes(String userId, String contentId) {
        daoSession.getRecordListenTimeBeanDao().queryBuilder()
                .where(RecordListenTimeBeanDao.Properties.userId.eq(userId), RecordListenTimeBeanDao.Properties.articleId.eq(contentId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * Removes every row of the article table for all users.
     */
    public void clearArticles() {
        daoSession.getArticleBeanDao().deleteAll();
    }

    public void clearLibraryTabIndexes() {
        daoSession.getLibraryTabIndexDao().deleteAll();
    }

    public void clearPlayerHistory() {
        daoSession.getPlayerHistoryRecordBeanDao().deleteAll();
    }

    public void clearDownloadTasks() {
        daoSession.getDownloadTaskBeanDao().deleteAll();
    }

    /**
     * The date string uses the device's default time zone, so "today" follows the local clock.
     */
    public void deleteExpiredListenTimes() {
        long currentTimeMillis = System.currentTimeMillis();
        String todayStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(currentTimeMillis));

        // A row is removed when its lastDate is any day other than today or it is already
        // uploaded. Only rows from today that are still pending upload remain.
        daoSession.getRecordListenTimeBeanDao().queryBuilder()
                .whereOr(
                        RecordListenTimeBeanDao.Properties.lastDate.notEq(todayStr),
                        RecordListenTimeBeanDao.Properties.isUpLoaded.eq(true)
                )
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public void deleteOldListenTimes(String userId, String articleId) {
        long currentTimeMillis = System.currentTimeMillis();
        // 1000 * 60 * 60 * 24 = 86,400,000 ms. This fits in an int, and the subtraction is done in
        // long because currentTimeMillis is long.
        long oneDayAgoMillis = currentTimeMillis - (1000 * 60 * 60 * 24);

        // Removes this user's rows whose lastRecordTime is at or before exactly one day ago.
        daoSession.getRecordListenTimeBeanDao().queryBuilder()
                .where(
                        RecordListenTimeBeanDao.Properties.userId.eq(userId),
                        RecordListenTimeBeanDao.Properties.lastRecordTime.le(oneDayAgoMillis)
                )
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public void deletePendingArticle(String recordId) {
        if (TextUtils.isEmpty(recordId)) {
            return;
        }
        daoSession.getPendingArticleRecordBeanDao().deleteByKey(recordId);
    }

    /**
     * All keys are deleted in one transaction. A null or empty list returns at once.
     */
    public void deletePendingArticles(List<String> recordIds) {
        if (recordIds == null || recordIds.isEmpty()) {
            return;
        }
        daoSession.getPendingArticleRecordBeanDao().deleteByKeyInTx(recordIds);
    }

    /**
     * Tags the newest history record with a fix id and keeps it. Once the newest record carries a
     * fix id, later calls return at the check below and change nothing.
     */
    public void fixPlayerHistoryDbFixId() {
        PlayerHistoryRecordBeanDao playerHistoryRecordBeanDao = daoSession.getPlayerHistoryRecordBeanDao();
        // The full load only serves to detect an empty table.
        List<PlayerHistoryRecordBean> list = playerHistoryRecordBeanDao.loadAll();
        if (list == null || list.isEmpty()) {
            return;
        }

        PlayerHistoryRecordBean unique = playerHistoryRecordBeanDao.queryBuilder()
                .orderDesc(PlayerHistoryRecordBeanDao.Properties.RecordTime)
                .limit(1)
                .unique();
        if (unique == null) {
            return;
        }

        if (!TextUtils.isEmpty(unique.getDbFixId())) {
            return;
        }

        unique.setDbFixId("dbFixId_play_1");
        playerHistoryRecordBeanDao.insertOrReplace(unique);

        // Only the newest record keeps its row; every record without a fix id is dropped
        playerHistoryRecordBeanDao.queryBuilder()
                .where(PlayerHistoryRecordBeanDao.Properties.DbFixId.isNull())
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * The flag is written only after both migrations return. If either throws, the flag stays
     * false and both run again on the next call.
     */
    public void runBroadcastKeywordMigration() {
        if (AppPrefs.getInstance().getBoolean("update_broadcast_keywords", false)) {
            return;
        }
        migrateArticleBroadcastIds();
        migratePlayerHistoryBroadcastIds();
        AppPrefs.getInstance().saveBoolean("update_broadcast_keywords", true);
    }

    public void migrateArticleBroadcastIds() {
        AbstractDao<ArticleBean, ?> dao = daoSession.getArticleBeanDao();
        // In SQL LIKE the underscore matches any single character, so this may also return ids
        // that lack the literal prefix. The startsWith check below filters those out.
        List<ArticleBean> list = dao.queryBuilder()
                .where(ArticleBeanDao.Properties.broadcastId.like("broadcast_%"))
                .list();
        if (list.isEmpty()) {
            return;
        }

        for (ArticleBean item : list) {
            String id = item.getBroadcastId();
            if (id.startsWith("broadcast_")) {
                // "broadcast_" is 10 characters long, so "broadcast_42" becomes "42".
                item.setBroadcastId(id.substring(10));
            }
        }
        // Every fetched row is written back in one transaction, including rows the loop left
        // unchanged.
        dao.updateInTx(list);
    }

    public void migratePlayerHistoryBroadcastIds() {
        AbstractDao<PlayerHistoryRecordBean, ?> dao = daoSession.getPlayerHistoryRecordBeanDao();
        // The same prefix strip as migrateArticleBroadcastIds, applied to player history rows.
        List<PlayerHistoryRecordBean> list = dao.queryBuilder()
                .where(PlayerHistoryRecordBeanDao.Properties.BroadcastId.like("broadcast_%"))
                .list();
        if (list.isEmpty()) {
            return;
        }

        for (PlayerHistoryRecordBean item : list) {
            String id = item.getBroadcastId();
            if (id.startsWith("broadcast_")) {
                item.setBroadcastId(id.substring(10));
            }
        }
        dao.updateInTx(list);
    }

    public CatalogBean findCatalog(String catalogId) {

        List<CatalogBean> list = daoSession.getCatalogBeanDao()
                .queryBuilder().where(CatalogBeanDao.Properties.catalogId.eq(catalogId)).list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    public void saveCatalog(CatalogBean catalogBean) {
        daoSession.getCatalogBeanDao().insertOrReplace(catalogBean);
    }

    /**
     * When several records share contentId and userId, only the first in query order is returned.
     */
    public DownloadRecordBean findDownloadRecord(String contentId, String userId) {
        List<DownloadRecordBean> downloadList = daoSession.getDownloadRecordBeanDao().queryBuilder()
                .where(DownloadRecordBeanDao.Properties.ContentId.eq(contentId), DownloadRecordBeanDao.Properties.UserId.eq(userId)).list();

        if (downloadList != null && !downloadList.isEmpty()) {
            return downloadList.get(0);
        } else {
            return null;
        }
    }

    /**
     * The JSON round trip through Gson builds new objects, so a caller changing them does not
     * alter the entities held in the session's cache.
     */
    public List<DownloadRecordBean> copyDownloadRecords(String userId) {
        List<DownloadRecordBean> list = daoSession.getDownloadRecordBeanDao().queryBuilder()
                .where(DownloadRecordBeanDao.Properties.UserId.eq(userId)).list();
        return Gsons.fromJson(Gsons.toJson(list), new TypeToken<List<DownloadRecordBean>>(){}.getType());
    }

    /**
     * Returns null, not an empty list, when nothing matches, so callers must check for null.
     */
    public List<DownloadRecordBean> listDownloadRecords(String contentId, String userId) {
        List<DownloadRecordBean> list = daoSession.getDownloadRecordBeanDao()
                .queryBuilder().where(DownloadRecordBeanDao.Properties.ContentId.eq(contentId),
                        DownloadRecordBeanDao.Properties.UserId.eq(userId)).list();
        if (list != null && list.size() > 0) {
            return list;
        } else {
            return null;
        }
    }

    /**
     * The two deletes run as separate statements, so if the second fails, the local article rows
     * are already gone.
     */
    public void deleteLocalArticleAndDownloads(String userId, String contentId) {
        daoSession.getLocalArticleBeanDao().queryBuilder()
                .where(LocalArticleBeanDao.Properties.userId.eq(userId), LocalArticleBeanDao.Properties.contentId.eq(contentId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        daoSession.getDownloadRecordBeanDao().queryBuilder()
                .where(DownloadRecordBeanDao.Properties.UserId.eq(userId), DownloadRecordBeanDao.Properties.ContentId.eq(contentId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * The user is read from the current session. Ids are returned in query order, one per matching
     * local article.
     */
    public List<String> listLocalArticleIds(String broadcastId) {
        String ownerUserId = UserSession.getInstance().getUserRecordId().get();
        List<LocalArticleBean> list = daoSession.getLocalArticleBeanDao().queryBuilder()
                .where(LocalArticleBeanDao.Properties.contentId.eq(broadcastId), LocalArticleBeanDao.Properties.userId.eq(ownerUserId))
                .list();
        if (list == null) {
            return new ArrayList<>();
        }
        List<String> articleIds = new ArrayList<>();
        for (LocalArticleBean bean : list) {
            articleIds.add(bean.getArticleId());
        }
        return articleIds;
    }
}
