/*
 * Fills an empty contentType with "0" in every stored article and in the latest play-history
 * record. Each job is guarded by its own preference flag, so it does its work only until that flag
 * is saved.
 */
package app.common;

import app.util.AppPrefs;

import android.text.TextUtils;

import app.db.ArticleRepository;

import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;

import java.util.List;

/**
 * 数据迁移工具类
 */
public class DataMigration {

    public static void migrateArticleContentType() {
        if (AppPrefs.getInstance().getBoolean("SQL_FOR_LIB_TRANSFER_ARTICLE_BEAN", false)) {
            return;
        }
        List<ArticleBean> articleBeans = ArticleRepository.getInstance().listAllArticles();
        // An empty table still sets the flag, so later calls skip the query.
        if (articleBeans.isEmpty()) {
            AppPrefs.getInstance().saveBoolean("SQL_FOR_LIB_TRANSFER_ARTICLE_BEAN", true);
            return;
        }
        for (ArticleBean bean : articleBeans) {
            if (TextUtils.isEmpty(bean.getContentType())) {
                bean.setContentType("0");
            }
        }
        // The whole list is saved, including beans whose type was already set.
        ArticleRepository.getInstance().saveArticles(articleBeans);
        // The flag is saved last, so if saving throws it stays false and the migration runs again
        // on the next call.
        AppPrefs.getInstance().saveBoolean("SQL_FOR_LIB_TRANSFER_ARTICLE_BEAN", true);
    }


    /**
     * 刷新最近播放的contentType信息
     */
    public static void migratePlayHistoryContentType() {
        if (AppPrefs.getInstance().getBoolean("SQL_FOR_LIB_TRANSFER_PLAY_HISTORY", false)) {
            return;
        }
        // Only the most recent history record is touched.
        PlayerHistoryRecordBean bean = ArticleRepository.getInstance().findLatestPlayerHistory();
        if (bean == null) {
            AppPrefs.getInstance().saveBoolean("SQL_FOR_LIB_TRANSFER_PLAY_HISTORY", true);
            return;
        }
        if (TextUtils.isEmpty(bean.getContentType())) {
            bean.setContentType("0");
        }
        ArticleRepository.getInstance().savePlayerHistory(bean);
        AppPrefs.getInstance().saveBoolean("SQL_FOR_LIB_TRANSFER_PLAY_HISTORY", true);
    }
}
