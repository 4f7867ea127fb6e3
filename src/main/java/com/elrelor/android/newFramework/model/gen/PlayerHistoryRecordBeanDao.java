/*
 * Stores and loads PlayerHistoryRecordBean objects in the SQLite table PLAYER_HISTORY_RECORD_BEAN
 * by extending greenDAO's AbstractDao, keyed by the text column DB_FIX_ID rather than by SQLite's
 * row id. createTable and dropTable manage the schema, the two bindValues overloads copy an
 * entity's fields into a prepared statement's parameters, and readKey and the two readEntity
 * overloads rebuild a key or an entity from a cursor row. Every one of these depends on the same
 * fixed column order: the Property with ordinal n is schema column n, statement parameter n + 1
 * and cursor column offset + n. Adding, removing or moving a column therefore means changing
 * Properties, createTable, both bindValues overloads and both readEntity overloads together, or
 * values land in the wrong columns. The key methods at the end read dbFixId because the key lives
 * in the entity itself.
 */
package com.elrelor.android.newFramework.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;

import db2.ModelDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for PlayerHistoryRecordBean whose key type is String. AbstractDao calls the overridden
 * methods below to turn entities into statement parameters and cursor rows back into entities, so
 * each override must agree with the column layout declared in Properties and createTable.
 */
public class PlayerHistoryRecordBeanDao extends AbstractDao<PlayerHistoryRecordBean, String> {

    /**
     * Table name as used in the SQL strings of createTable and dropTable. Those strings repeat the
     * literal instead of referencing this constant, so renaming the table means changing all
     * three.
     */
    public static final String TABLENAME = "PLAYER_HISTORY_RECORD_BEAN";

    /**
     * Properties of entity PlayerHistoryRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks dbFixId as the primary key property. Ordinal 0 pairs with the first
         * column in createTable, parameter 1 in bindValues and cursor column offset + 0 in readKey
         * and readEntity.
         */
        public final static Property DbFixId = new Property(0, String.class, "dbFixId", true, "DB_FIX_ID");
        /**
         * Each Property's first argument is its ordinal, and the ordinals must run 0..59 without
         * gaps in the same order as the table columns. For example, contentId at ordinal 1 is
         * bound at parameter 2 and read from cursor column offset + 1.
         */
        public final static Property ContentId = new Property(1, String.class, "contentId", false, "CONTENT_ID");
        public final static Property HostId = new Property(2, String.class, "hostId", false, "HOST_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(4, String.class, "author", false, "AUTHOR");
        public final static Property SmallBgImg = new Property(5, String.class, "smallBgImg", false, "SMALL_BG_IMG");
        public final static Property NormalBgImg = new Property(6, String.class, "normalBgImg", false, "NORMAL_BG_IMG");
        public final static Property CatalogType = new Property(7, String.class, "catalogType", false, "CATALOG_TYPE");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
        public final static Property MediaType = new Property(9, String.class, "mediaType", false, "MEDIA_TYPE");
        public final static Property MediaTypeEn = new Property(10, String.class, "mediaTypeEn", false, "MEDIA_TYPE_EN");
        public final static Property IsPurchased = new Property(11, String.class, "isPurchased", false, "IS_PURCHASED");
        public final static Property IsPromotion = new Property(12, String.class, "isPromotion", false, "IS_PROMOTION");
        public final static Property CompleteClassPrice = new Property(13, String.class, "completeClassPrice", false, "COMPLETE_CLASS_PRICE");
        public final static Property PromotionPrice = new Property(14, String.class, "promotionPrice", false, "PROMOTION_PRICE");
        public final static Property PromotionDesc = new Property(15, String.class, "promotionDesc", false, "PROMOTION_DESC");
        public final static Property IsVipOnly = new Property(16, String.class, "isVipOnly", false, "IS_VIP_ONLY");
        public final static Property BroadcastId = new Property(17, String.class, "broadcastId", false, "BROADCAST_ID");
        public final static Property ArtId = new Property(18, String.class, "artId", false, "ART_ID");
        public final static Property ListenArticleId = new Property(19, String.class, "listenArticleId", false, "LISTEN_ARTICLE_ID");
        public final static Property IsListen = new Property(20, String.class, "isListen", false, "IS_LISTEN");
        public final static Property IsVipFree = new Property(21, String.class, "isVipFree", false, "IS_VIP_FREE");
        public final static Property CatalogId = new Property(22, String.class, "catalogId", false, "CATALOG_ID");
        public final static Property Avatar = new Property(23, String.class, "avatar", false, "AVATAR");
        public final static Property ArticleId = new Property(24, String.class, "articleId", false, "ARTICLE_ID");
        public final static Property ArticleName = new Property(25, String.class, "articleName", false, "ARTICLE_NAME");
        /**
         * articleProgress, articleDuration and recordTime are declared with long.class, so their
         * columns are INTEGER NOT NULL and bindValues binds them without a null check. They sit at
         * ordinals 26 to 28, which become parameters 27 to 29.
         */
        public final static Property ArticleProgress = new Property(26, long.class, "articleProgress", false, "ARTICLE_PROGRESS");
        public final static Property ArticleDuration = new Property(27, long.class, "articleDuration", false, "ARTICLE_DURATION");
        public final static Property RecordTime = new Property(28, long.class, "recordTime", false, "RECORD_TIME");
        public final static Property TextDesc = new Property(29, String.class, "textDesc", false, "TEXT_DESC");
        public final static Property CommentCount = new Property(30, String.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property TrailDurationStr = new Property(31, String.class, "trailDurationStr", false, "TRAIL_DURATION_STR");
        public final static Property DurationStr = new Property(32, String.class, "durationStr", false, "DURATION_STR");
        /**
         * playType uses int.class. It is stored in an INTEGER NOT NULL column, widened to long
         * when bound, and read back with cursor.getInt.
         */
        public final static Property PlayType = new Property(33, int.class, "playType", false, "PLAY_TYPE");
        public final static Property IsFavorite = new Property(34, String.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property ReadId = new Property(35, String.class, "readId", false, "READ_ID");
        public final static Property WidgetCardImg = new Property(36, String.class, "widgetCardImg", false, "WIDGET_CARD_IMG");
        public final static Property Tag = new Property(37, String.class, "tag", false, "TAG");
        public final static Property ShareUrl = new Property(38, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property CardDesc = new Property(39, String.class, "cardDesc", false, "CARD_DESC");
        public final static Property LeadContentId = new Property(40, String.class, "leadContentId", false, "LEAD_CONTENT_ID");
        public final static Property PosterShareDesc = new Property(41, String.class, "posterShareDesc", false, "POSTER_SHARE_DESC");
        public final static Property VoiceEnhanceUrl = new Property(42, String.class, "voiceEnhanceUrl", false, "VOICE_ENHANCE_URL");
        public final static Property VoiceEnhancePlayToken = new Property(43, String.class, "voiceEnhancePlayToken", false, "VOICE_ENHANCE_PLAY_TOKEN");
        public final static Property WatchImage = new Property(44, String.class, "watchImage", false, "WATCH_IMAGE");
        public final static Property PosterShareColor = new Property(45, String.class, "posterShareColor", false, "POSTER_SHARE_COLOR");
        public final static Property PosterShareColorBlack = new Property(46, String.class, "posterShareColorBlack", false, "POSTER_SHARE_COLOR_BLACK");
        /**
         * dbCreatedAt is a primitive long like the progress fields, so it is always bound at
         * parameter 48 and read from offset + 47 without a null check.
         */
        public final static Property DbCreatedAt = new Property(47, long.class, "dbCreatedAt", false, "DB_CREATED_AT");
        public final static Property LibraryId = new Property(48, String.class, "libraryId", false, "LIBRARY_ID");
        public final static Property ChapterId = new Property(49, String.class, "chapterId", false, "CHAPTER_ID");
        public final static Property LibraryArticleId = new Property(50, String.class, "libraryArticleId", false, "LIBRARY_ARTICLE_ID");
        public final static Property IsFinish = new Property(51, String.class, "isFinish", false, "IS_FINISH");
        public final static Property ContentType = new Property(52, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property Image = new Property(53, String.class, "image", false, "IMAGE");
        public final static Property Price = new Property(54, String.class, "price", false, "PRICE");
        public final static Property PromotionText = new Property(55, String.class, "promotionText", false, "PROMOTION_TEXT");
        public final static Property TotalPrice = new Property(56, String.class, "totalPrice", false, "TOTAL_PRICE");
        public final static Property IsTrial = new Property(57, String.class, "isTrial", false, "IS_TRIAL");
        public final static Property IsLock = new Property(58, String.class, "isLock", false, "IS_LOCK");
        /**
         * isLocal is the only boolean property. It has no boolean SQL type, so it is stored as
         * INTEGER NOT NULL holding 1 or 0 and converted back in readEntity. Its ordinal 59 makes
         * it the 60th and last column.
         */
        public final static Property IsLocal = new Property(59, boolean.class, "isLocal", false, "IS_LOCAL");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session passed to AbstractDao.
     */
    public PlayerHistoryRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO from a DaoConfig and hands the ModelDaoSession to AbstractDao as well, tying
     * this DAO to that session.
     */
    public PlayerHistoryRecordBeanDao(DaoConfig config, ModelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Chooses the optional guard clause. With ifNotExists true the statement starts CREATE
        // TABLE IF NOT EXISTS "PLAYER_HISTORY_RECORD_BEAN", so SQLite leaves an existing table
        // untouched. With false the prefix is empty, and running it against an existing table
        // makes SQLite report an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column list follows the Property ordinals 0 to 59 exactly. Text properties become
        // nullable TEXT columns, and primitive properties become INTEGER NOT NULL. DB_FIX_ID is
        // TEXT PRIMARY KEY NOT NULL, so SQLite rejects an insert whose dbFixId is null, because
        // bindValues then leaves parameter 1 as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAYER_HISTORY_RECORD_BEAN\" (" +
                "\"DB_FIX_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: dbFixId
                "\"CONTENT_ID\" TEXT," + // 1: contentId
                "\"HOST_ID\" TEXT," + // 2: hostId
                "\"TITLE\" TEXT," + // 3: title
                "\"AUTHOR\" TEXT," + // 4: author
                "\"SMALL_BG_IMG\" TEXT," + // 5: smallBgImg
                "\"NORMAL_BG_IMG\" TEXT," + // 6: normalBgImg
                "\"CATALOG_TYPE\" TEXT," + // 7: catalogType
                "\"TYPE\" TEXT," + // 8: type
                "\"MEDIA_TYPE\" TEXT," + // 9: mediaType
                "\"MEDIA_TYPE_EN\" TEXT," + // 10: mediaTypeEn
                "\"IS_PURCHASED\" TEXT," + // 11: isPurchased
                "\"IS_PROMOTION\" TEXT," + // 12: isPromotion
                "\"COMPLETE_CLASS_PRICE\" TEXT," + // 13: completeClassPrice
                "\"PROMOTION_PRICE\" TEXT," + // 14: promotionPrice
                "\"PROMOTION_DESC\" TEXT," + // 15: promotionDesc
                "\"IS_VIP_ONLY\" TEXT," + // 16: isVipOnly
                "\"BROADCAST_ID\" TEXT," + // 17: broadcastId
                "\"ART_ID\" TEXT," + // 18: artId
                "\"LISTEN_ARTICLE_ID\" TEXT," + // 19: listenArticleId
                "\"IS_LISTEN\" TEXT," + // 20: isListen
                "\"IS_VIP_FREE\" TEXT," + // 21: isVipFree
                "\"CATALOG_ID\" TEXT," + // 22: catalogId
                "\"AVATAR\" TEXT," + // 23: avatar
                "\"ARTICLE_ID\" TEXT," + // 24: articleId
                "\"ARTICLE_NAME\" TEXT," + // 25: articleName
                "\"ARTICLE_PROGRESS\" INTEGER NOT NULL ," + // 26: articleProgress
                "\"ARTICLE_DURATION\" INTEGER NOT NULL ," + // 27: articleDuration
                "\"RECORD_TIME\" INTEGER NOT NULL ," + // 28: recordTime
                "\"TEXT_DESC\" TEXT," + // 29: textDesc
                "\"COMMENT_COUNT\" TEXT," + // 30: commentCount
                "\"TRAIL_DURATION_STR\" TEXT," + // 31: trailDurationStr
                "\"DURATION_STR\" TEXT," + // 32: durationStr
                "\"PLAY_TYPE\" INTEGER NOT NULL ," + // 33: playType
                "\"IS_FAVORITE\" TEXT," + // 34: isFavorite
                "\"READ_ID\" TEXT," + // 35: readId
                "\"WIDGET_CARD_IMG\" TEXT," + // 36: widgetCardImg
                "\"TAG\" TEXT," + // 37: tag
                "\"SHARE_URL\" TEXT," + // 38: shareUrl
                "\"CARD_DESC\" TEXT," + // 39: cardDesc
                "\"LEAD_CONTENT_ID\" TEXT," + // 40: leadContentId
                "\"POSTER_SHARE_DESC\" TEXT," + // 41: posterShareDesc
                "\"VOICE_ENHANCE_URL\" TEXT," + // 42: voiceEnhanceUrl
                "\"VOICE_ENHANCE_PLAY_TOKEN\" TEXT," + // 43: voiceEnhancePlayToken
                "\"WATCH_IMAGE\" TEXT," + // 44: watchImage
                "\"POSTER_SHARE_COLOR\" TEXT," + // 45: posterShareColor
                "\"POSTER_SHARE_COLOR_BLACK\" TEXT," + // 46: posterShareColorBlack
                "\"DB_CREATED_AT\" INTEGER NOT NULL ," + // 47: dbCreatedAt
                "\"LIBRARY_ID\" TEXT," + // 48: libraryId
                "\"CHAPTER_ID\" TEXT," + // 49: chapterId
                "\"LIBRARY_ARTICLE_ID\" TEXT," + // 50: libraryArticleId
                "\"IS_FINISH\" TEXT," + // 51: isFinish
                "\"CONTENT_TYPE\" TEXT," + // 52: contentType
                "\"IMAGE\" TEXT," + // 53: image
                "\"PRICE\" TEXT," + // 54: price
                "\"PROMOTION_TEXT\" TEXT," + // 55: promotionText
                "\"TOTAL_PRICE\" TEXT," + // 56: totalPrice
                "\"IS_TRIAL\" TEXT," + // 57: isTrial
                "\"IS_LOCK\" TEXT," + // 58: isLock
                "\"IS_LOCAL\" INTEGER NOT NULL );"); // 59: isLocal
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Builds either DROP TABLE IF EXISTS "PLAYER_HISTORY_RECORD_BEAN" or, with ifExists false,
        // DROP TABLE "PLAYER_HISTORY_RECORD_BEAN". Without the guard, SQLite fails when the table
        // is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAYER_HISTORY_RECORD_BEAN\"";
        // Runs the drop immediately, which discards every stored row. Callers that want the table
        // back must call createTable afterwards.
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement with one entity's values so AbstractDao can run its
     * insert or update SQL. Parameter numbers are 1-based and equal the Property ordinal plus one.
     * The SQLiteStatement overload below must bind the same values at the same positions.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, PlayerHistoryRecordBean entity) {
        // Statements are reused across entities, so old values are cleared first. A text field
        // that is null now is then simply left unbound, which SQLite treats as NULL. Without this
        // call, a previous entity's value would remain bound in that slot.
        stmt.clearBindings();
 
        // The key goes to parameter 1. If it is null the slot stays NULL, and the PRIMARY KEY NOT
        // NULL constraint on DB_FIX_ID makes the statement fail.
        String dbFixId = entity.getDbFixId();
        if (dbFixId != null) {
            stmt.bindString(1, dbFixId);
        }
 
        // Each text field follows the same pattern: read it through the getter, and bind it only
        // when non-null so that a missing value is stored as SQL NULL instead of an empty string.
        // The parameter number is the field's ordinal plus one, here contentId ordinal 1 goes to
        // parameter 2.
        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(2, contentId);
        }
 
        String hostId = entity.getHostId();
        if (hostId != null) {
            stmt.bindString(3, hostId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }
 
        String smallBgImg = entity.getSmallBgImg();
        if (smallBgImg != null) {
            stmt.bindString(6, smallBgImg);
        }
 
        String normalBgImg = entity.getNormalBgImg();
        if (normalBgImg != null) {
            stmt.bindString(7, normalBgImg);
        }
 
        String catalogType = entity.getCatalogType();
        if (catalogType != null) {
            stmt.bindString(8, catalogType);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
 
        String mediaType = entity.getMediaType();
        if (mediaType != null) {
            stmt.bindString(10, mediaType);
        }
 
        String mediaTypeEn = entity.getMediaTypeEn();
        if (mediaTypeEn != null) {
            stmt.bindString(11, mediaTypeEn);
        }
 
        // Flags such as isPurchased are held as strings and stored as TEXT exactly as given. The
        // DAO does no conversion to boolean, so whatever text the entity carries is what the
        // column receives.
        String isPurchased = entity.getIsPurchased();
        if (isPurchased != null) {
            stmt.bindString(12, isPurchased);
        }
 
        String isPromotion = entity.getIsPromotion();
        if (isPromotion != null) {
            stmt.bindString(13, isPromotion);
        }
 
        // Price and promotion values are strings too and are bound unchanged as TEXT at parameters
        // 14 to 16. Any numeric parsing is left to whoever reads the entity.
        String completeClassPrice = entity.getCompleteClassPrice();
        if (completeClassPrice != null) {
            stmt.bindString(14, completeClassPrice);
        }
 
        String promotionPrice = entity.getPromotionPrice();
        if (promotionPrice != null) {
            stmt.bindString(15, promotionPrice);
        }
 
        String promotionDesc = entity.getPromotionDesc();
        if (promotionDesc != null) {
            stmt.bindString(16, promotionDesc);
        }
 
        String isVipOnly = entity.getIsVipOnly();
        if (isVipOnly != null) {
            stmt.bindString(17, isVipOnly);
        }
 
        String broadcastId = entity.getBroadcastId();
        if (broadcastId != null) {
            stmt.bindString(18, broadcastId);
        }
 
        String artId = entity.getArtId();
        if (artId != null) {
            stmt.bindString(19, artId);
        }
 
        String listenArticleId = entity.getListenArticleId();
        if (listenArticleId != null) {
            stmt.bindString(20, listenArticleId);
        }
 
        String isListen = entity.getIsListen();
        if (isListen != null) {
            stmt.bindString(21, isListen);
        }
 
        String isVipFree = entity.getIsVipFree();
        if (isVipFree != null) {
            stmt.bindString(22, isVipFree);
        }
 
        String catalogId = entity.getCatalogId();
        if (catalogId != null) {
            stmt.bindString(23, catalogId);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(24, avatar);
        }
 
        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(25, articleId);
        }
 
        String articleName = entity.getArticleName();
        if (articleName != null) {
            stmt.bindString(26, articleName);
        }
        // The primitive long fields are always bound, since they cannot be null. Parameters 27, 28
        // and 29 match ordinals 26, 27 and 28 and fill the INTEGER NOT NULL columns
        // ARTICLE_PROGRESS, ARTICLE_DURATION and RECORD_TIME.
        stmt.bindLong(27, entity.getArticleProgress());
        stmt.bindLong(28, entity.getArticleDuration());
        stmt.bindLong(29, entity.getRecordTime());
 
        String textDesc = entity.getTextDesc();
        if (textDesc != null) {
            stmt.bindString(30, textDesc);
        }
 
        String commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindString(31, commentCount);
        }
 
        String trailDurationStr = entity.getTrailDurationStr();
        if (trailDurationStr != null) {
            stmt.bindString(32, trailDurationStr);
        }
 
        String durationStr = entity.getDurationStr();
        if (durationStr != null) {
            stmt.bindString(33, durationStr);
        }
        // playType is an int, and bindLong widens it to long without changing its value. Parameter
        // 34 corresponds to ordinal 33 and the PLAY_TYPE column.
        stmt.bindLong(34, entity.getPlayType());
 
        String isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindString(35, isFavorite);
        }
 
        String readId = entity.getReadId();
        if (readId != null) {
            stmt.bindString(36, readId);
        }
 
        String widgetCardImg = entity.getWidgetCardImg();
        if (widgetCardImg != null) {
            stmt.bindString(37, widgetCardImg);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(38, tag);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(39, shareUrl);
        }
 
        String cardDesc = entity.getCardDesc();
        if (cardDesc != null) {
            stmt.bindString(40, cardDesc);
        }
 
        String leadContentId = entity.getLeadContentId();
        if (leadContentId != null) {
            stmt.bindString(41, leadContentId);
        }
 
        String posterShareDesc = entity.getPosterShareDesc();
        if (posterShareDesc != null) {
            stmt.bindString(42, posterShareDesc);
        }
 
        String voiceEnhanceUrl = entity.getVoiceEnhanceUrl();
        if (voiceEnhanceUrl != null) {
            stmt.bindString(43, voiceEnhanceUrl);
        }
 
        String voiceEnhancePlayToken = entity.getVoiceEnhancePlayToken();
        if (voiceEnhancePlayToken != null) {
            stmt.bindString(44, voiceEnhancePlayToken);
        }
 
        String watchImage = entity.getWatchImage();
        if (watchImage != null) {
            stmt.bindString(45, watchImage);
        }
 
        String posterShareColor = entity.getPosterShareColor();
        if (posterShareColor != null) {
            stmt.bindString(46, posterShareColor);
        }
 
        String posterShareColorBlack = entity.getPosterShareColorBlack();
        if (posterShareColorBlack != null) {
            stmt.bindString(47, posterShareColorBlack);
        }
        // dbCreatedAt is a primitive long bound unconditionally at parameter 48, which matches
        // ordinal 47 and the DB_CREATED_AT column.
        stmt.bindLong(48, entity.getDbCreatedAt());
 
        String libraryId = entity.getLibraryId();
        if (libraryId != null) {
            stmt.bindString(49, libraryId);
        }
 
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(50, chapterId);
        }
 
        String libraryArticleId = entity.getLibraryArticleId();
        if (libraryArticleId != null) {
            stmt.bindString(51, libraryArticleId);
        }
 
        String isFinish = entity.getIsFinish();
        if (isFinish != null) {
            stmt.bindString(52, isFinish);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(53, contentType);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(54, image);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(55, price);
        }
 
        String promotionText = entity.getPromotionText();
        if (promotionText != null) {
            stmt.bindString(56, promotionText);
        }
 
        String totalPrice = entity.getTotalPrice();
        if (totalPrice != null) {
            stmt.bindString(57, totalPrice);
        }
 
        String isTrial = entity.getIsTrial();
        if (isTrial != null) {
            stmt.bindString(58, isTrial);
        }
 
        String isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindString(59, isLock);
        }
        // The boolean is encoded as 1L for true and 0L for false. Parameter 60 is the last one,
        // matching the 60 columns declared in createTable.
        stmt.bindLong(60, entity.getIsLocal() ? 1L: 0L);
    }

    /**
     * Android SQLiteStatement counterpart of the DatabaseStatement overload above, with the same
     * null-skipping rule and the same parameter numbers. Any change to one overload has to be
     * copied to the other, or inserts made through the two statement types would store different
     * data.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, PlayerHistoryRecordBean entity) {
        // Clears bindings left from the previous use of the statement, for the same reason as in
        // the other overload: unbound slots must mean NULL for this entity rather than stale
        // values.
        stmt.clearBindings();
 
        String dbFixId = entity.getDbFixId();
        if (dbFixId != null) {
            stmt.bindString(1, dbFixId);
        }
 
        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(2, contentId);
        }
 
        String hostId = entity.getHostId();
        if (hostId != null) {
            stmt.bindString(3, hostId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }
 
        String smallBgImg = entity.getSmallBgImg();
        if (smallBgImg != null) {
            stmt.bindString(6, smallBgImg);
        }
 
        String normalBgImg = entity.getNormalBgImg();
        if (normalBgImg != null) {
            stmt.bindString(7, normalBgImg);
        }
 
        String catalogType = entity.getCatalogType();
        if (catalogType != null) {
            stmt.bindString(8, catalogType);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
 
        String mediaType = entity.getMediaType();
        if (mediaType != null) {
            stmt.bindString(10, mediaType);
        }
 
        String mediaTypeEn = entity.getMediaTypeEn();
        if (mediaTypeEn != null) {
            stmt.bindString(11, mediaTypeEn);
        }
 
        String isPurchased = entity.getIsPurchased();
        if (isPurchased != null) {
            stmt.bindString(12, isPurchased);
        }
 
        String isPromotion = entity.getIsPromotion();
        if (isPromotion != null) {
            stmt.bindString(13, isPromotion);
        }
 
        String completeClassPrice = entity.getCompleteClassPrice();
        if (completeClassPrice != null) {
            stmt.bindString(14, completeClassPrice);
        }
 
        String promotionPrice = entity.getPromotionPrice();
        if (promotionPrice != null) {
            stmt.bindString(15, promotionPrice);
        }
 
        String promotionDesc = entity.getPromotionDesc();
        if (promotionDesc != null) {
            stmt.bindString(16, promotionDesc);
        }
 
        String isVipOnly = entity.getIsVipOnly();
        if (isVipOnly != null) {
            stmt.bindString(17, isVipOnly);
        }
 
        String broadcastId = entity.getBroadcastId();
        if (broadcastId != null) {
            stmt.bindString(18, broadcastId);
        }
 
        String artId = entity.getArtId();
        if (artId != null) {
            stmt.bindString(19, artId);
        }
 
        String listenArticleId = entity.getListenArticleId();
        if (listenArticleId != null) {
            stmt.bindString(20, listenArticleId);
        }
 
        String isListen = entity.getIsListen();
        if (isListen != null) {
            stmt.bindString(21, isListen);
        }
 
        String isVipFree = entity.getIsVipFree();
        if (isVipFree != null) {
            stmt.bindString(22, isVipFree);
        }
 
        String catalogId = entity.getCatalogId();
        if (catalogId != null) {
            stmt.bindString(23, catalogId);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(24, avatar);
        }
 
        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(25, articleId);
        }
 
        String articleName = entity.getArticleName();
        if (articleName != null) {
            stmt.bindString(26, articleName);
        }
        // Same unconditional long bindings at parameters 27 to 29 as in the DatabaseStatement
        // overload.
        stmt.bindLong(27, entity.getArticleProgress());
        stmt.bindLong(28, entity.getArticleDuration());
        stmt.bindLong(29, entity.getRecordTime());
 
        String textDesc = entity.getTextDesc();
        if (textDesc != null) {
            stmt.bindString(30, textDesc);
        }
 
        String commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindString(31, commentCount);
        }
 
        String trailDurationStr = entity.getTrailDurationStr();
        if (trailDurationStr != null) {
            stmt.bindString(32, trailDurationStr);
        }
 
        String durationStr = entity.getDurationStr();
        if (durationStr != null) {
            stmt.bindString(33, durationStr);
        }
        // playType at parameter 34, widened from int, as in the other overload.
        stmt.bindLong(34, entity.getPlayType());
 
        String isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindString(35, isFavorite);
        }
 
        String readId = entity.getReadId();
        if (readId != null) {
            stmt.bindString(36, readId);
        }
 
        String widgetCardImg = entity.getWidgetCardImg();
        if (widgetCardImg != null) {
            stmt.bindString(37, widgetCardImg);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(38, tag);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(39, shareUrl);
        }
 
        String cardDesc = entity.getCardDesc();
        if (cardDesc != null) {
            stmt.bindString(40, cardDesc);
        }
 
        String leadContentId = entity.getLeadContentId();
        if (leadContentId != null) {
            stmt.bindString(41, leadContentId);
        }
 
        String posterShareDesc = entity.getPosterShareDesc();
        if (posterShareDesc != null) {
            stmt.bindString(42, posterShareDesc);
        }
 
        String voiceEnhanceUrl = entity.getVoiceEnhanceUrl();
        if (voiceEnhanceUrl != null) {
            stmt.bindString(43, voiceEnhanceUrl);
        }
 
        String voiceEnhancePlayToken = entity.getVoiceEnhancePlayToken();
        if (voiceEnhancePlayToken != null) {
            stmt.bindString(44, voiceEnhancePlayToken);
        }
 
        String watchImage = entity.getWatchImage();
        if (watchImage != null) {
            stmt.bindString(45, watchImage);
        }
 
        String posterShareColor = entity.getPosterShareColor();
        if (posterShareColor != null) {
            stmt.bindString(46, posterShareColor);
        }
 
        String posterShareColorBlack = entity.getPosterShareColorBlack();
        if (posterShareColorBlack != null) {
            stmt.bindString(47, posterShareColorBlack);
        }
        // dbCreatedAt at parameter 48, kept in step with the other overload.
        stmt.bindLong(48, entity.getDbCreatedAt());
 
        String libraryId = entity.getLibraryId();
        if (libraryId != null) {
            stmt.bindString(49, libraryId);
        }
 
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(50, chapterId);
        }
 
        String libraryArticleId = entity.getLibraryArticleId();
        if (libraryArticleId != null) {
            stmt.bindString(51, libraryArticleId);
        }
 
        String isFinish = entity.getIsFinish();
        if (isFinish != null) {
            stmt.bindString(52, isFinish);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(53, contentType);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(54, image);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(55, price);
        }
 
        String promotionText = entity.getPromotionText();
        if (promotionText != null) {
            stmt.bindString(56, promotionText);
        }
 
        String totalPrice = entity.getTotalPrice();
        if (totalPrice != null) {
            stmt.bindString(57, totalPrice);
        }
 
        String isTrial = entity.getIsTrial();
        if (isTrial != null) {
            stmt.bindString(58, isTrial);
        }
 
        String isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindString(59, isLock);
        }
        // Boolean stored as 1 or 0 at the final parameter 60, the same encoding that readEntity
        // reverses.
        stmt.bindLong(60, entity.getIsLocal() ? 1L: 0L);
    }

    /**
     * Reads just the key of the row starting at cursor column offset, without building an entity.
     * The offset lets the entity's columns begin later in a wider row. For example, with offset 60
     * the key is read from column 60.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL key column yields null instead of a string, matching the nullable String key
        // type.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new entity from one cursor row whose first entity column is at offset. Each field n
     * is read from column offset + n, so with offset 0 isLocal comes from column 59, and with
     * offset 60 from column 119.
     */
    @Override
    public PlayerHistoryRecordBean readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally to the bean's constructor, so their order must match
        // its parameter list exactly. Text columns become null when SQL NULL, while primitive
        // columns are read directly with getLong, getInt or getShort and need no null check
        // because their columns are NOT NULL.
        PlayerHistoryRecordBean entity = new PlayerHistoryRecordBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // dbFixId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // contentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // hostId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // author
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // smallBgImg
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // normalBgImg
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // catalogType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mediaType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // mediaTypeEn
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // isPurchased
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // isPromotion
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // completeClassPrice
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // promotionPrice
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // promotionDesc
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // isVipOnly
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // broadcastId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // artId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // listenArticleId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // isListen
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // isVipFree
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // catalogId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // avatar
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // articleId
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // articleName
            cursor.getLong(offset + 26), // articleProgress
            cursor.getLong(offset + 27), // articleDuration
            cursor.getLong(offset + 28), // recordTime
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // textDesc
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // commentCount
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // trailDurationStr
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // durationStr
            cursor.getInt(offset + 33), // playType
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // isFavorite
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // readId
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // widgetCardImg
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // tag
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // shareUrl
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // cardDesc
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // leadContentId
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // posterShareDesc
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // voiceEnhanceUrl
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // voiceEnhancePlayToken
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // watchImage
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // posterShareColor
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // posterShareColorBlack
            cursor.getLong(offset + 47), // dbCreatedAt
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // libraryId
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // chapterId
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // libraryArticleId
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // isFinish
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // contentType
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // image
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // price
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // promotionText
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // totalPrice
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // isTrial
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // isLock
            cursor.getShort(offset + 59) != 0 // isLocal
        );
        // Returns a fresh object on each call. The cursor is only read here, and its position is
        // unchanged.
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from a cursor row, using the same column mapping as
     * the constructor-based overload. Every field is overwritten, including the key, so any
     * unsaved changes in the object are replaced by the row's values.
     */
    @Override
    public void readEntity(Cursor cursor, PlayerHistoryRecordBean entity, int offset) {
        // Key column offset + 0; a NULL value sets dbFixId to null.
        entity.setDbFixId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHostId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSmallBgImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNormalBgImg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCatalogType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMediaType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMediaTypeEn(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsPurchased(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsPromotion(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCompleteClassPrice(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPromotionPrice(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPromotionDesc(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsVipOnly(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBroadcastId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setArtId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setListenArticleId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIsListen(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIsVipFree(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCatalogId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAvatar(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setArticleId(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setArticleName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // Primitive long columns at offsets 26 to 28 are copied directly. Their NOT NULL
        // constraint means the null check used for text fields is not needed.
        entity.setArticleProgress(cursor.getLong(offset + 26));
        entity.setArticleDuration(cursor.getLong(offset + 27));
        entity.setRecordTime(cursor.getLong(offset + 28));
        entity.setTextDesc(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCommentCount(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setTrailDurationStr(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setDurationStr(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // playType is read with getInt from offset + 33, mirroring the widening done when it was
        // bound.
        entity.setPlayType(cursor.getInt(offset + 33));
        entity.setIsFavorite(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setReadId(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setWidgetCardImg(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setTag(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setShareUrl(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setCardDesc(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setLeadContentId(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setPosterShareDesc(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setVoiceEnhanceUrl(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setVoiceEnhancePlayToken(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setWatchImage(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setPosterShareColor(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setPosterShareColorBlack(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        // dbCreatedAt is read from offset + 47 as a long.
        entity.setDbCreatedAt(cursor.getLong(offset + 47));
        entity.setLibraryId(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setChapterId(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setLibraryArticleId(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setIsFinish(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setContentType(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setImage(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setPrice(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setPromotionText(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setTotalPrice(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setIsTrial(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setIsLock(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        // Turns the stored integer back into a boolean: 1 gives true and 0 gives false, matching
        // the 1L/0L written by bindValues.
        entity.setIsLocal(cursor.getShort(offset + 59) != 0);
     }
    
    /**
     * Called by AbstractDao after an insert to learn the entity's key. The key here is the
     * entity's own string, not the SQLite row id.
     */
    @Override
    public final String updateKeyAfterInsert(PlayerHistoryRecordBean entity, long rowId) {
        // rowId is ignored. The key the caller set before inserting is returned unchanged, and
        // nothing is written back into the entity.
        return entity.getDbFixId();
    }
    
    /**
     * Extracts the key AbstractDao uses to identify the entity. A null entity yields null instead
     * of an exception.
     */
    @Override
    public String getKey(PlayerHistoryRecordBean entity) {
        // The key is dbFixId, the property marked as primary key at ordinal 0.
        if(entity != null) {
            return entity.getDbFixId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already carries a key. The answer depends only on dbFixId being
     * non-null, not on whether a matching row exists in the table.
     */
    @Override
    public boolean hasKey(PlayerHistoryRecordBean entity) {
        // An entity whose dbFixId is an empty string still counts as having a key, because only
        // null is tested here.
        return entity.getDbFixId() != null;
    }

    /**
     * Tells AbstractDao that entities of this type may be updated through this DAO. The update
     * path reuses bindValues with the key taken from getKey.
     */
    @Override
    public final boolean isEntityUpdateable() {
        // A constant answer, independent of the entity or the table's contents.
        return true;
    }
    
}
