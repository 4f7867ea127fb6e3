/*
 * Holds one session's twelve DAOs, each with its own DaoConfig copy and identity scope of the
 * chosen type. The constructor clones every config from the master's map and starts its identity
 * scope. It builds each DAO from that copy, then registers each DAO against its entity class. The
 * registration lets AbstractDaoSession's generic entity methods find the right DAO. The public
 * fields and the getters expose the same instances. clearAllIdentityScopes empties every DAO's
 * entity cache at once.
 */
package db2;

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
import com.elrelor.android.newFramework.model.gen.ChatDataBeanDao;
import com.elrelor.android.newFramework.model.gen.ChatLocalPicBeanDao;
import com.elrelor.android.newFramework.model.gen.DownloadRecordBeanDao;
import com.elrelor.android.newFramework.model.gen.DownloadTaskBeanDao;
import com.elrelor.android.newFramework.model.gen.LibraryTabIndexDao;
import com.elrelor.android.newFramework.model.gen.LocalArticleBeanDao;
import com.elrelor.android.newFramework.model.gen.PendingArticleRecordBeanDao;
import com.elrelor.android.newFramework.model.gen.PlayerHistoryRecordBeanDao;
import com.elrelor.android.newFramework.model.gen.RecordListenTimeBeanDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class ModelDaoSession extends AbstractDaoSession {

    /**
     * These are clones, so the identity scope they carry belongs to this session alone and is not
     * shared with other sessions from the same master.
     */
    public final DaoConfig articleBeanConfig;
    public final DaoConfig articleReadRecordConfig;
    public final DaoConfig catalogBeanConfig;
    public final DaoConfig chatDataBeanConfig;
    public final DaoConfig chatLocalPicBeanConfig;
    public final DaoConfig downloadRecordBeanConfig;
    public final DaoConfig downloadTaskBeanConfig;
    public final DaoConfig libraryTabIndexConfig;
    public final DaoConfig localArticleBeanConfig;
    public final DaoConfig pendingArticleRecordBeanConfig;
    public final DaoConfig playerHistoryRecordBeanConfig;
    public final DaoConfig recordListenTimeBeanConfig;

    /**
     * Each DAO is bound to its config field above and to this session; the getters below return
     * these same objects.
     */
    public final ArticleBeanDao articleBeanDao;
    public final ArticleReadRecordDao articleReadRecordDao;
    public final CatalogBeanDao catalogBeanDao;
    public final ChatDataBeanDao chatDataBeanDao;
    public final ChatLocalPicBeanDao chatLocalPicBeanDao;
    public final DownloadRecordBeanDao downloadRecordBeanDao;
    public final DownloadTaskBeanDao downloadTaskBeanDao;
    public final LibraryTabIndexDao libraryTabIndexDao;
    public final LocalArticleBeanDao localArticleBeanDao;
    public final PendingArticleRecordBeanDao pendingArticleRecordBeanDao;
    public final PlayerHistoryRecordBeanDao playerHistoryRecordBeanDao;
    public final RecordListenTimeBeanDao recordListenTimeBeanDao;

    /**
     * The map must hold an entry for every one of the twelve DAO classes, since a missing key
     * makes get return null and clone throw. ModelDaoMaster's constructor registers all twelve.
     */
    public ModelDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope puts the cache on the copy and leaves the master's
        // config untouched for later sessions. So an ArticleBean loaded in two sessions gives two
        // distinct objects.
        articleBeanConfig = daoConfigMap.get(ArticleBeanDao.class).clone();
        articleBeanConfig.initIdentityScope(type);

        articleReadRecordConfig = daoConfigMap.get(ArticleReadRecordDao.class).clone();
        articleReadRecordConfig.initIdentityScope(type);

        catalogBeanConfig = daoConfigMap.get(CatalogBeanDao.class).clone();
        catalogBeanConfig.initIdentityScope(type);

        chatDataBeanConfig = daoConfigMap.get(ChatDataBeanDao.class).clone();
        chatDataBeanConfig.initIdentityScope(type);

        chatLocalPicBeanConfig = daoConfigMap.get(ChatLocalPicBeanDao.class).clone();
        chatLocalPicBeanConfig.initIdentityScope(type);

        downloadRecordBeanConfig = daoConfigMap.get(DownloadRecordBeanDao.class).clone();
        downloadRecordBeanConfig.initIdentityScope(type);

        downloadTaskBeanConfig = daoConfigMap.get(DownloadTaskBeanDao.class).clone();
        downloadTaskBeanConfig.initIdentityScope(type);

        libraryTabIndexConfig = daoConfigMap.get(LibraryTabIndexDao.class).clone();
        libraryTabIndexConfig.initIdentityScope(type);

        localArticleBeanConfig = daoConfigMap.get(LocalArticleBeanDao.class).clone();
        localArticleBeanConfig.initIdentityScope(type);

        pendingArticleRecordBeanConfig = daoConfigMap.get(PendingArticleRecordBeanDao.class).clone();
        pendingArticleRecordBeanConfig.initIdentityScope(type);

        playerHistoryRecordBeanConfig = daoConfigMap.get(PlayerHistoryRecordBeanDao.class).clone();
        playerHistoryRecordBeanConfig.initIdentityScope(type);

        recordListenTimeBeanConfig = daoConfigMap.get(RecordListenTimeBeanDao.class).clone();
        recordListenTimeBeanConfig.initIdentityScope(type);

        // The DAOs are created only after every config has its identity scope, since each DAO
        // takes its config at construction.
        articleBeanDao = new ArticleBeanDao(articleBeanConfig, this);
        articleReadRecordDao = new ArticleReadRecordDao(articleReadRecordConfig, this);
        catalogBeanDao = new CatalogBeanDao(catalogBeanConfig, this);
        chatDataBeanDao = new ChatDataBeanDao(chatDataBeanConfig, this);
        chatLocalPicBeanDao = new ChatLocalPicBeanDao(chatLocalPicBeanConfig, this);
        downloadRecordBeanDao = new DownloadRecordBeanDao(downloadRecordBeanConfig, this);
        downloadTaskBeanDao = new DownloadTaskBeanDao(downloadTaskBeanConfig, this);
        libraryTabIndexDao = new LibraryTabIndexDao(libraryTabIndexConfig, this);
        localArticleBeanDao = new LocalArticleBeanDao(localArticleBeanConfig, this);
        pendingArticleRecordBeanDao = new PendingArticleRecordBeanDao(pendingArticleRecordBeanConfig, this);
        playerHistoryRecordBeanDao = new PlayerHistoryRecordBeanDao(playerHistoryRecordBeanConfig, this);
        recordListenTimeBeanDao = new RecordListenTimeBeanDao(recordListenTimeBeanConfig, this);

        // registerDao maps an entity class to its DAO; the session's generic methods such as
        // insert(entity) look up the DAO by the entity's class, so a bean class not listed here
        // cannot go through them.
        registerDao(ArticleBean.class, articleBeanDao);
        registerDao(ArticleReadRecord.class, articleReadRecordDao);
        registerDao(CatalogBean.class, catalogBeanDao);
        registerDao(ChatDataBean.class, chatDataBeanDao);
        registerDao(ChatLocalPicBean.class, chatLocalPicBeanDao);
        registerDao(DownloadRecordBean.class, downloadRecordBeanDao);
        registerDao(DownloadTaskBean.class, downloadTaskBeanDao);
        registerDao(LibraryTabIndex.class, libraryTabIndexDao);
        registerDao(LocalArticleBean.class, localArticleBeanDao);
        registerDao(PendingArticleRecordBean.class, pendingArticleRecordBeanDao);
        registerDao(PlayerHistoryRecordBean.class, playerHistoryRecordBeanDao);
        registerDao(RecordListenTimeBean.class, recordListenTimeBeanDao);
    }
    
    /**
     * Empties the entity cache of all twelve configs. Later loads read rows from the database
     * again instead of returning objects held from earlier queries.
     */
    public void clearAllIdentityScopes() {
        articleBeanConfig.clearIdentityScope();
        articleReadRecordConfig.clearIdentityScope();
        catalogBeanConfig.clearIdentityScope();
        chatDataBeanConfig.clearIdentityScope();
        chatLocalPicBeanConfig.clearIdentityScope();
        downloadRecordBeanConfig.clearIdentityScope();
        downloadTaskBeanConfig.clearIdentityScope();
        libraryTabIndexConfig.clearIdentityScope();
        localArticleBeanConfig.clearIdentityScope();
        pendingArticleRecordBeanConfig.clearIdentityScope();
        playerHistoryRecordBeanConfig.clearIdentityScope();
        recordListenTimeBeanConfig.clearIdentityScope();
    }

    /**
     * The getters return the existing DAO instances and create nothing new.
     */
    public ArticleBeanDao getArticleBeanDao() {
        return articleBeanDao;
    }

    public ArticleReadRecordDao getArticleReadRecordDao() {
        return articleReadRecordDao;
    }

    public CatalogBeanDao getCatalogBeanDao() {
        return catalogBeanDao;
    }

    public ChatDataBeanDao getChatDataBeanDao() {
        return chatDataBeanDao;
    }

    public ChatLocalPicBeanDao getChatLocalPicBeanDao() {
        return chatLocalPicBeanDao;
    }

    public DownloadRecordBeanDao getDownloadRecordBeanDao() {
        return downloadRecordBeanDao;
    }

    public DownloadTaskBeanDao getDownloadTaskBeanDao() {
        return downloadTaskBeanDao;
    }

    public LibraryTabIndexDao getLibraryTabIndexDao() {
        return libraryTabIndexDao;
    }

    public LocalArticleBeanDao getLocalArticleBeanDao() {
        return localArticleBeanDao;
    }

    public PendingArticleRecordBeanDao getPendingArticleRecordBeanDao() {
        return pendingArticleRecordBeanDao;
    }

    public PlayerHistoryRecordBeanDao getPlayerHistoryRecordBeanDao() {
        return playerHistoryRecordBeanDao;
    }

    public RecordListenTimeBeanDao getRecordListenTimeBeanDao() {
        return recordListenTimeBeanDao;
    }

}
