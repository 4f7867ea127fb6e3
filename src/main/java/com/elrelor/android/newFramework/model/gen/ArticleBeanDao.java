/*
 * Maps ArticleBean objects to and from the SQLite table ARTICLE_BEAN through greenDAO's
 * AbstractDao, whose insert, update, load and refresh paths call the methods here. The table has
 * 82 columns keyed by the text column ARTICLE_ID. Five places follow one shared column order: the
 * Properties ordinals, createTable, bindValues, and both readEntity methods. A bind position
 * equals the ordinal plus one, and a cursor offset equals the ordinal. Nine primitive fields are
 * stored as NOT NULL integers, while each String is bound only when non-null.
 */
package com.elrelor.android.newFramework.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elrelor.android.newFramework.model.bean.ArticleBean;

import db2.ModelDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ARTICLE_BEAN".
*/
public class ArticleBeanDao extends AbstractDao<ArticleBean, String> {

    /**
     * Kept equal to the quoted table name in createTable and dropTable. Changing one without the
     * others would point them at different tables.
     */
    public static final String TABLENAME = "ARTICLE_BEAN";

    /**
     * Properties of entity ArticleBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the ordinal, which is also the cursor offset read in
         * readEntity and one less than the bind position in bindValues. articleId at ordinal 0 is
         * the only property whose primary-key flag, the fourth argument, is true. It maps to
         * ARTICLE_ID and bind position 1.
         */
        public final static Property articleId = new Property(0, String.class, "articleId", true, "ARTICLE_ID");
        /**
         * contentId and the other String properties map to nullable TEXT columns. The fifth
         * argument is the column name used in the SQL and in query conditions built from these
         * properties.
         */
        public final static Property contentId = new Property(1, String.class, "contentId", false, "CONTENT_ID");
        public final static Property catalogId = new Property(2, String.class, "catalogId", false, "CATALOG_ID");
        public final static Property hostId = new Property(3, String.class, "hostId", false, "HOST_ID");
        public final static Property title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property sortNumber = new Property(5, String.class, "sortNumber", false, "SORT_NUMBER");
        public final static Property status = new Property(6, String.class, "status", false, "STATUS");
        public final static Property shareDesc = new Property(7, String.class, "shareDesc", false, "SHARE_DESC");
        public final static Property isTrial = new Property(8, String.class, "isTrial", false, "IS_TRIAL");
        public final static Property duration = new Property(9, String.class, "duration", false, "DURATION");
        public final static Property durationStr = new Property(10, String.class, "durationStr", false, "DURATION_STR");
        public final static Property mediaType = new Property(11, String.class, "mediaType", false, "MEDIA_TYPE");
        public final static Property mediaSize = new Property(12, String.class, "mediaSize", false, "MEDIA_SIZE");
        public final static Property videoPoster = new Property(13, String.class, "videoPoster", false, "VIDEO_POSTER");
        public final static Property mediaKeyFullUrl = new Property(14, String.class, "mediaKeyFullUrl", false, "MEDIA_KEY_FULL_URL");
        public final static Property shareUrl = new Property(15, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property mediaTypeEn = new Property(16, String.class, "mediaTypeEn", false, "MEDIA_TYPE_EN");
        public final static Property type = new Property(17, String.class, "type", false, "TYPE");
        public final static Property contentUrl = new Property(18, String.class, "contentUrl", false, "CONTENT_URL");
        public final static Property commentCount = new Property(19, String.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property isListened = new Property(20, String.class, "isListened", false, "IS_LISTENED");
        public final static Property isFinished = new Property(21, String.class, "isFinished", false, "IS_FINISHED");
        /**
         * listenPercent is an int and listenTime is a long. As primitives they can never be null,
         * so their columns are declared NOT NULL and are bound without a null check.
         */
        public final static Property listenPercent = new Property(22, int.class, "listenPercent", false, "LISTEN_PERCENT");
        public final static Property listenTime = new Property(23, long.class, "listenTime", false, "LISTEN_TIME");
        public final static Property userId = new Property(24, String.class, "userId", false, "USER_ID");
        public final static Property isPurchased = new Property(25, String.class, "isPurchased", false, "IS_PURCHASED");
        public final static Property isVipFree = new Property(26, String.class, "isVipFree", false, "IS_VIP_FREE");
        public final static Property backgroundImg = new Property(27, String.class, "backgroundImg", false, "BACKGROUND_IMG");
        public final static Property author = new Property(28, String.class, "author", false, "AUTHOR");
        public final static Property isVipOnly = new Property(29, String.class, "isVipOnly", false, "IS_VIP_ONLY");
        public final static Property isListen = new Property(30, String.class, "isListen", false, "IS_LISTEN");
        public final static Property broadcastId = new Property(31, String.class, "broadcastId", false, "BROADCAST_ID");
        public final static Property trailDurationStr = new Property(32, String.class, "trailDurationStr", false, "TRAIL_DURATION_STR");
        public final static Property avatar = new Property(33, String.class, "avatar", false, "AVATAR");
        /**
         * Boolean properties are stored as INTEGER 0 or 1. isBroadcastList and isArtList sit at
         * ordinals 34 and 35, so they bind at positions 35 and 36.
         */
        public final static Property isBroadcastList = new Property(34, boolean.class, "isBroadcastList", false, "IS_BROADCAST_LIST");
        public final static Property isArtList = new Property(35, boolean.class, "isArtList", false, "IS_ART_LIST");
        public final static Property sampleMediaFullUrl = new Property(36, String.class, "sampleMediaFullUrl", false, "SAMPLE_MEDIA_FULL_URL");
        public final static Property textDesc = new Property(37, String.class, "textDesc", false, "TEXT_DESC");
        public final static Property artId = new Property(38, String.class, "artId", false, "ART_ID");
        public final static Property contentTitle = new Property(39, String.class, "contentTitle", false, "CONTENT_TITLE");
        public final static Property authorName = new Property(40, String.class, "authorName", false, "AUTHOR_NAME");
        public final static Property shareFreeCount = new Property(41, String.class, "shareFreeCount", false, "SHARE_FREE_COUNT");
        public final static Property isLocal = new Property(42, boolean.class, "isLocal", false, "IS_LOCAL");
        public final static Property backAuthor = new Property(43, String.class, "backAuthor", false, "BACK_AUTHOR");
        public final static Property backAvatar = new Property(44, String.class, "backAvatar", false, "BACK_AVATAR");
        public final static Property backTxtDesc = new Property(45, String.class, "backTxtDesc", false, "BACK_TXT_DESC");
        public final static Property cardDesc = new Property(46, String.class, "cardDesc", false, "CARD_DESC");
        /**
         * Each property name pairs with the getter and setter used below, for example
         * optionalMediaKeyFullUrl with getOptionalMediaKeyFullUrl and setOptionalMediaKeyFullUrl.
         */
        public final static Property optionalMediaKeyFullUrl = new Property(47, String.class, "optionalMediaKeyFullUrl", false, "OPTIONAL_MEDIA_KEY_FULL_URL");
        public final static Property path = new Property(48, String.class, "path", false, "PATH");
        public final static Property vid = new Property(49, String.class, "vid", false, "VID");
        public final static Property playToken = new Property(50, String.class, "playToken", false, "PLAY_TOKEN");
        public final static Property contentImage = new Property(51, String.class, "contentImage", false, "CONTENT_IMAGE");
        public final static Property contentAuthor = new Property(52, String.class, "contentAuthor", false, "CONTENT_AUTHOR");
        public final static Property authorAvatar = new Property(53, String.class, "authorAvatar", false, "AUTHOR_AVATAR");
        public final static Property articleTitle = new Property(54, String.class, "articleTitle", false, "ARTICLE_TITLE");
        public final static Property playWay = new Property(55, String.class, "playWay", false, "PLAY_WAY");
        public final static Property playUrl = new Property(56, String.class, "playUrl", false, "PLAY_URL");
        public final static Property optionalPlayUrl = new Property(57, String.class, "optionalPlayUrl", false, "OPTIONAL_PLAY_URL");
        /**
         * playType is an int column. The two booleans after it, isPermissionForCast and
         * isPlayTotal at ordinals 59 and 60, are stored as 0 or 1 and bind at 60 and 61.
         */
        public final static Property playType = new Property(58, int.class, "playType", false, "PLAY_TYPE");
        public final static Property isPermissionForCast = new Property(59, boolean.class, "isPermissionForCast", false, "IS_PERMISSION_FOR_CAST");
        public final static Property isPlayTotal = new Property(60, boolean.class, "isPlayTotal", false, "IS_PLAY_TOTAL");
        public final static Property isFavorite = new Property(61, String.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property readId = new Property(62, String.class, "readId", false, "READ_ID");
        public final static Property contentImageSmall = new Property(63, String.class, "contentImageSmall", false, "CONTENT_IMAGE_SMALL");
        public final static Property tag = new Property(64, String.class, "tag", false, "TAG");
        public final static Property leadContentId = new Property(65, String.class, "leadContentId", false, "LEAD_CONTENT_ID");
        public final static Property posterShareDesc = new Property(66, String.class, "posterShareDesc", false, "POSTER_SHARE_DESC");
        public final static Property voiceEnhanceUrl = new Property(67, String.class, "voiceEnhanceUrl", false, "VOICE_ENHANCE_URL");
        public final static Property voiceEnhancePlayToken = new Property(68, String.class, "voiceEnhancePlayToken", false, "VOICE_ENHANCE_PLAY_TOKEN");
        public final static Property watchImage = new Property(69, String.class, "watchImage", false, "WATCH_IMAGE");
        public final static Property posterShareColor = new Property(70, String.class, "posterShareColor", false, "POSTER_SHARE_COLOR");
        public final static Property posterShareColorBlack = new Property(71, String.class, "posterShareColorBlack", false, "POSTER_SHARE_COLOR_BLACK");
        public final static Property contentType = new Property(72, String.class, "contentType", false, "CONTENT_TYPE");
        /**
         * isLock, like isListened and isFinish, is a String rather than a boolean. It is stored as
         * TEXT and may be NULL.
         */
        public final static Property isLock = new Property(73, String.class, "isLock", false, "IS_LOCK");
        public final static Property libraryId = new Property(74, String.class, "libraryId", false, "LIBRARY_ID");
        public final static Property chapterId = new Property(75, String.class, "chapterId", false, "CHAPTER_ID");
        public final static Property libraryArticleId = new Property(76, String.class, "libraryArticleId", false, "LIBRARY_ARTICLE_ID");
        public final static Property isFinish = new Property(77, String.class, "isFinish", false, "IS_FINISH");
        public final static Property previewUrl = new Property(78, String.class, "previewUrl", false, "PREVIEW_URL");
        /**
         * hasAiReading is an int, not a boolean, so any integer value survives a round trip
         * unchanged rather than being folded to 0 or 1.
         */
        public final static Property hasAiReading = new Property(79, int.class, "hasAiReading", false, "HAS_AI_READING");
        public final static Property defaultAiVoiceCode = new Property(80, String.class, "defaultAiVoiceCode", false, "DEFAULT_AI_VOICE_CODE");
        /**
         * voiceCode is the last property at ordinal 81. That gives 82 columns in all and makes 82
         * the highest bind position.
         */
        public final static Property voiceCode = new Property(81, String.class, "voiceCode", false, "VOICE_CODE");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session attached.
     */
    public ArticleBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with a ModelDaoSession as well as its config. Both are handed to the base
     * class unchanged.
     */
    public ArticleBeanDao(DaoConfig config, ModelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing. With false, an existing table makes execSQL
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order. Each primitive field gets INTEGER NOT NULL and each
        // String gets a nullable TEXT, except ARTICLE_ID, which is TEXT PRIMARY KEY NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ARTICLE_BEAN\" (" +
                "\"ARTICLE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: articleId
                "\"CONTENT_ID\" TEXT," + // 1: contentId
                "\"CATALOG_ID\" TEXT," + // 2: catalogId
                "\"HOST_ID\" TEXT," + // 3: hostId
                "\"TITLE\" TEXT," + // 4: title
                "\"SORT_NUMBER\" TEXT," + // 5: sortNumber
                "\"STATUS\" TEXT," + // 6: status
                "\"SHARE_DESC\" TEXT," + // 7: shareDesc
                "\"IS_TRIAL\" TEXT," + // 8: isTrial
                "\"DURATION\" TEXT," + // 9: duration
                "\"DURATION_STR\" TEXT," + // 10: durationStr
                "\"MEDIA_TYPE\" TEXT," + // 11: mediaType
                "\"MEDIA_SIZE\" TEXT," + // 12: mediaSize
                "\"VIDEO_POSTER\" TEXT," + // 13: videoPoster
                "\"MEDIA_KEY_FULL_URL\" TEXT," + // 14: mediaKeyFullUrl
                "\"SHARE_URL\" TEXT," + // 15: shareUrl
                "\"MEDIA_TYPE_EN\" TEXT," + // 16: mediaTypeEn
                "\"TYPE\" TEXT," + // 17: type
                "\"CONTENT_URL\" TEXT," + // 18: contentUrl
                "\"COMMENT_COUNT\" TEXT," + // 19: commentCount
                "\"IS_LISTENED\" TEXT," + // 20: isListened
                "\"IS_FINISHED\" TEXT," + // 21: isFinished
                "\"LISTEN_PERCENT\" INTEGER NOT NULL ," + // 22: listenPercent
                "\"LISTEN_TIME\" INTEGER NOT NULL ," + // 23: listenTime
                "\"USER_ID\" TEXT," + // 24: userId
                "\"IS_PURCHASED\" TEXT," + // 25: isPurchased
                "\"IS_VIP_FREE\" TEXT," + // 26: isVipFree
                "\"BACKGROUND_IMG\" TEXT," + // 27: backgroundImg
                "\"AUTHOR\" TEXT," + // 28: author
                "\"IS_VIP_ONLY\" TEXT," + // 29: isVipOnly
                "\"IS_LISTEN\" TEXT," + // 30: isListen
                "\"BROADCAST_ID\" TEXT," + // 31: broadcastId
                "\"TRAIL_DURATION_STR\" TEXT," + // 32: trailDurationStr
                "\"AVATAR\" TEXT," + // 33: avatar
                "\"IS_BROADCAST_LIST\" INTEGER NOT NULL ," + // 34: isBroadcastList
                "\"IS_ART_LIST\" INTEGER NOT NULL ," + // 35: isArtList
                "\"SAMPLE_MEDIA_FULL_URL\" TEXT," + // 36: sampleMediaFullUrl
                "\"TEXT_DESC\" TEXT," + // 37: textDesc
                "\"ART_ID\" TEXT," + // 38: artId
                "\"CONTENT_TITLE\" TEXT," + // 39: contentTitle
                "\"AUTHOR_NAME\" TEXT," + // 40: authorName
                "\"SHARE_FREE_COUNT\" TEXT," + // 41: shareFreeCount
                "\"IS_LOCAL\" INTEGER NOT NULL ," + // 42: isLocal
                "\"BACK_AUTHOR\" TEXT," + // 43: backAuthor
                "\"BACK_AVATAR\" TEXT," + // 44: backAvatar
                "\"BACK_TXT_DESC\" TEXT," + // 45: backTxtDesc
                "\"CARD_DESC\" TEXT," + // 46: cardDesc
                "\"OPTIONAL_MEDIA_KEY_FULL_URL\" TEXT," + // 47: optionalMediaKeyFullUrl
                "\"PATH\" TEXT," + // 48: path
                "\"VID\" TEXT," + // 49: vid
                "\"PLAY_TOKEN\" TEXT," + // 50: playToken
                "\"CONTENT_IMAGE\" TEXT," + // 51: contentImage
                "\"CONTENT_AUTHOR\" TEXT," + // 52: contentAuthor
                "\"AUTHOR_AVATAR\" TEXT," + // 53: authorAvatar
                "\"ARTICLE_TITLE\" TEXT," + // 54: articleTitle
                "\"PLAY_WAY\" TEXT," + // 55: playWay
                "\"PLAY_URL\" TEXT," + // 56: playUrl
                "\"OPTIONAL_PLAY_URL\" TEXT," + // 57: optionalPlayUrl
                "\"PLAY_TYPE\" INTEGER NOT NULL ," + // 58: playType
                "\"IS_PERMISSION_FOR_CAST\" INTEGER NOT NULL ," + // 59: isPermissionForCast
                "\"IS_PLAY_TOTAL\" INTEGER NOT NULL ," + // 60: isPlayTotal
                "\"IS_FAVORITE\" TEXT," + // 61: isFavorite
                "\"READ_ID\" TEXT," + // 62: readId
                "\"CONTENT_IMAGE_SMALL\" TEXT," + // 63: contentImageSmall
                "\"TAG\" TEXT," + // 64: tag
                "\"LEAD_CONTENT_ID\" TEXT," + // 65: leadContentId
                "\"POSTER_SHARE_DESC\" TEXT," + // 66: posterShareDesc
                "\"VOICE_ENHANCE_URL\" TEXT," + // 67: voiceEnhanceUrl
                "\"VOICE_ENHANCE_PLAY_TOKEN\" TEXT," + // 68: voiceEnhancePlayToken
                "\"WATCH_IMAGE\" TEXT," + // 69: watchImage
                "\"POSTER_SHARE_COLOR\" TEXT," + // 70: posterShareColor
                "\"POSTER_SHARE_COLOR_BLACK\" TEXT," + // 71: posterShareColorBlack
                "\"CONTENT_TYPE\" TEXT," + // 72: contentType
                "\"IS_LOCK\" TEXT," + // 73: isLock
                "\"LIBRARY_ID\" TEXT," + // 74: libraryId
                "\"CHAPTER_ID\" TEXT," + // 75: chapterId
                "\"LIBRARY_ARTICLE_ID\" TEXT," + // 76: libraryArticleId
                "\"IS_FINISH\" TEXT," + // 77: isFinish
                "\"PREVIEW_URL\" TEXT," + // 78: previewUrl
                "\"HAS_AI_READING\" INTEGER NOT NULL ," + // 79: hasAiReading
                "\"DEFAULT_AI_VOICE_CODE\" TEXT," + // 80: defaultAiVoiceCode
                "\"VOICE_CODE\" TEXT);"); // 81: voiceCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the SQL reads DROP TABLE IF EXISTS "ARTICLE_BEAN", which does nothing
        // when the table is absent. With false, an absent table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARTICLE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement's parameters from the entity at positions 1 to 82, each equal to the
     * Property ordinal plus one. Moving a column means renumbering here, in createTable and in
     * both readEntity methods.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ArticleBean entity) {
        // Bindings are cleared first so that a skipped null String leaves its parameter NULL.
        // Without this, a reused statement could keep the previous entity's value in that
        // position.
        stmt.clearBindings();
 
        String articleId = entity.getArticleId();
        if (articleId != null) {
            // ARTICLE_ID is bound only when non-null. A null key leaves the parameter NULL, which
            // the NOT NULL primary key refuses on insert.
            stmt.bindString(1, articleId);
        }
 
        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(2, contentId);
        }
 
        String catalogId = entity.getCatalogId();
        if (catalogId != null) {
            // Each String follows the same pattern: read the getter once, then bind only if
            // non-null. For example, a null catalogId leaves position 3 NULL in the stored row.
            stmt.bindString(3, catalogId);
        }
 
        String hostId = entity.getHostId();
        if (hostId != null) {
            stmt.bindString(4, hostId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String sortNumber = entity.getSortNumber();
        if (sortNumber != null) {
            // sortNumber is stored as TEXT, so ORDER BY SORT_NUMBER compares strings, and '10'
            // sorts before '9'.
            stmt.bindString(6, sortNumber);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
 
        String shareDesc = entity.getShareDesc();
        if (shareDesc != null) {
            stmt.bindString(8, shareDesc);
        }
 
        String isTrial = entity.getIsTrial();
        if (isTrial != null) {
            // isTrial is a String column, so whatever text the entity holds is stored as is. No
            // boolean conversion happens for the String-typed flags.
            stmt.bindString(9, isTrial);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(10, duration);
        }
 
        String durationStr = entity.getDurationStr();
        if (durationStr != null) {
            stmt.bindString(11, durationStr);
        }
 
        String mediaType = entity.getMediaType();
        if (mediaType != null) {
            // mediaType at position 12 and mediaTypeEn at position 17 are separate columns, bound
            // independently of each other.
            stmt.bindString(12, mediaType);
        }
 
        String mediaSize = entity.getMediaSize();
        if (mediaSize != null) {
            stmt.bindString(13, mediaSize);
        }
 
        String videoPoster = entity.getVideoPoster();
        if (videoPoster != null) {
            stmt.bindString(14, videoPoster);
        }
 
        String mediaKeyFullUrl = entity.getMediaKeyFullUrl();
        if (mediaKeyFullUrl != null) {
            stmt.bindString(15, mediaKeyFullUrl);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(16, shareUrl);
        }
 
        String mediaTypeEn = entity.getMediaTypeEn();
        if (mediaTypeEn != null) {
            stmt.bindString(17, mediaTypeEn);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(18, type);
        }
 
        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(19, contentUrl);
        }
 
        String commentCount = entity.getCommentCount();
        if (commentCount != null) {
            // commentCount is also text, so SQL comparisons on COMMENT_COUNT are string
            // comparisons rather than numeric ones.
            stmt.bindString(20, commentCount);
        }
 
        String isListened = entity.getIsListened();
        if (isListened != null) {
            stmt.bindString(21, isListened);
        }
 
        String isFinished = entity.getIsFinished();
        if (isFinished != null) {
            stmt.bindString(22, isFinished);
        }
        // The two primitives are bound without a null check. listenPercent goes to position 23
        // (ordinal 22) and listenTime to position 24 (ordinal 23), with the int widened to long by
        // bindLong.
        stmt.bindLong(23, entity.getListenPercent());
        stmt.bindLong(24, entity.getListenTime());
 
        String userId = entity.getUserId();
        if (userId != null) {
            // Binding resumes at position 25 for userId, ordinal 24, keeping the plus-one rule
            // after the primitives.
            stmt.bindString(25, userId);
        }
 
        String isPurchased = entity.getIsPurchased();
        if (isPurchased != null) {
            stmt.bindString(26, isPurchased);
        }
 
        String isVipFree = entity.getIsVipFree();
        if (isVipFree != null) {
            stmt.bindString(27, isVipFree);
        }
 
        String backgroundImg = entity.getBackgroundImg();
        if (backgroundImg != null) {
            stmt.bindString(28, backgroundImg);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(29, author);
        }
 
        String isVipOnly = entity.getIsVipOnly();
        if (isVipOnly != null) {
            stmt.bindString(30, isVipOnly);
        }
 
        String isListen = entity.getIsListen();
        if (isListen != null) {
            stmt.bindString(31, isListen);
        }
 
        String broadcastId = entity.getBroadcastId();
        if (broadcastId != null) {
            stmt.bindString(32, broadcastId);
        }
 
        String trailDurationStr = entity.getTrailDurationStr();
        if (trailDurationStr != null) {
            stmt.bindString(33, trailDurationStr);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(34, avatar);
        }
        // Booleans become 1L or 0L, so isBroadcastList true binds 1 at position 35. readEntity
        // turns any non-zero value back into true.
        stmt.bindLong(35, entity.isBroadcastList() ? 1L: 0L);
        stmt.bindLong(36, entity.isArtList() ? 1L: 0L);
 
        String sampleMediaFullUrl = entity.getSampleMediaFullUrl();
        if (sampleMediaFullUrl != null) {
            stmt.bindString(37, sampleMediaFullUrl);
        }
 
        String textDesc = entity.getTextDesc();
        if (textDesc != null) {
            stmt.bindString(38, textDesc);
        }
 
        String artId = entity.getArtId();
        if (artId != null) {
            stmt.bindString(39, artId);
        }
 
        String contentTitle = entity.getContentTitle();
        if (contentTitle != null) {
            stmt.bindString(40, contentTitle);
        }
 
        String authorName = entity.getAuthorName();
        if (authorName != null) {
            stmt.bindString(41, authorName);
        }
 
        String shareFreeCount = entity.getShareFreeCount();
        if (shareFreeCount != null) {
            stmt.bindString(42, shareFreeCount);
        }
        // isLocal, ordinal 42, binds at position 43 as 1 or 0 in the middle of the String run.
        stmt.bindLong(43, entity.isLocal() ? 1L: 0L);
 
        String backAuthor = entity.getBackAuthor();
        if (backAuthor != null) {
            stmt.bindString(44, backAuthor);
        }
 
        String backAvatar = entity.getBackAvatar();
        if (backAvatar != null) {
            stmt.bindString(45, backAvatar);
        }
 
        String backTxtDesc = entity.getBackTxtDesc();
        if (backTxtDesc != null) {
            stmt.bindString(46, backTxtDesc);
        }
 
        String cardDesc = entity.getCardDesc();
        if (cardDesc != null) {
            stmt.bindString(47, cardDesc);
        }
 
        String optionalMediaKeyFullUrl = entity.getOptionalMediaKeyFullUrl();
        if (optionalMediaKeyFullUrl != null) {
            stmt.bindString(48, optionalMediaKeyFullUrl);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(49, path);
        }
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(50, vid);
        }
 
        String playToken = entity.getPlayToken();
        if (playToken != null) {
            stmt.bindString(51, playToken);
        }
 
        String contentImage = entity.getContentImage();
        if (contentImage != null) {
            stmt.bindString(52, contentImage);
        }
 
        String contentAuthor = entity.getContentAuthor();
        if (contentAuthor != null) {
            stmt.bindString(53, contentAuthor);
        }
 
        String authorAvatar = entity.getAuthorAvatar();
        if (authorAvatar != null) {
            stmt.bindString(54, authorAvatar);
        }
 
        String articleTitle = entity.getArticleTitle();
        if (articleTitle != null) {
            stmt.bindString(55, articleTitle);
        }
 
        String playWay = entity.getPlayWay();
        if (playWay != null) {
            stmt.bindString(56, playWay);
        }
 
        String playUrl = entity.getPlayUrl();
        if (playUrl != null) {
            stmt.bindString(57, playUrl);
        }
 
        String optionalPlayUrl = entity.getOptionalPlayUrl();
        if (optionalPlayUrl != null) {
            stmt.bindString(58, optionalPlayUrl);
        }
        // playType goes in as its plain int at position 59. The booleans at 60 and 61 use the same
        // 1 or 0 encoding as the others.
        stmt.bindLong(59, entity.getPlayType());
        stmt.bindLong(60, entity.isPermissionForCast() ? 1L: 0L);
        stmt.bindLong(61, entity.isPlayTotal() ? 1L: 0L);
 
        String isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindString(62, isFavorite);
        }
 
        String readId = entity.getReadId();
        if (readId != null) {
            stmt.bindString(63, readId);
        }
 
        String contentImageSmall = entity.getContentImageSmall();
        if (contentImageSmall != null) {
            stmt.bindString(64, contentImageSmall);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(65, tag);
        }
 
        String leadContentId = entity.getLeadContentId();
        if (leadContentId != null) {
            stmt.bindString(66, leadContentId);
        }
 
        String posterShareDesc = entity.getPosterShareDesc();
        if (posterShareDesc != null) {
            stmt.bindString(67, posterShareDesc);
        }
 
        String voiceEnhanceUrl = entity.getVoiceEnhanceUrl();
        if (voiceEnhanceUrl != null) {
            stmt.bindString(68, voiceEnhanceUrl);
        }
 
        String voiceEnhancePlayToken = entity.getVoiceEnhancePlayToken();
        if (voiceEnhancePlayToken != null) {
            // voiceEnhancePlayToken at position 69 is bound independently of voiceEnhanceUrl at
            // 68, so either may be stored without the other.
            stmt.bindString(69, voiceEnhancePlayToken);
        }
 
        String watchImage = entity.getWatchImage();
        if (watchImage != null) {
            stmt.bindString(70, watchImage);
        }
 
        String posterShareColor = entity.getPosterShareColor();
        if (posterShareColor != null) {
            stmt.bindString(71, posterShareColor);
        }
 
        String posterShareColorBlack = entity.getPosterShareColorBlack();
        if (posterShareColorBlack != null) {
            stmt.bindString(72, posterShareColorBlack);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(73, contentType);
        }
 
        String isLock = entity.getIsLock();
        if (isLock != null) {
            stmt.bindString(74, isLock);
        }
 
        String libraryId = entity.getLibraryId();
        if (libraryId != null) {
            stmt.bindString(75, libraryId);
        }
 
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(76, chapterId);
        }
 
        String libraryArticleId = entity.getLibraryArticleId();
        if (libraryArticleId != null) {
            // libraryArticleId at position 77 is an ordinary column. Only articleId at position 1
            // is the key.
            stmt.bindString(77, libraryArticleId);
        }
 
        String isFinish = entity.getIsFinish();
        if (isFinish != null) {
            stmt.bindString(78, isFinish);
        }
 
        String previewUrl = entity.getPreviewUrl();
        if (previewUrl != null) {
            stmt.bindString(79, previewUrl);
        }
        // hasAiReading is bound as its int value at position 80, not folded to 1 or 0.
        stmt.bindLong(80, entity.getHasAiReading());
 
        String defaultAiVoiceCode = entity.getDefaultAiVoiceCode();
        if (defaultAiVoiceCode != null) {
            stmt.bindString(81, defaultAiVoiceCode);
        }
 
        String voiceCode = entity.getVoiceCode();
        if (voiceCode != null) {
            // voiceCode fills the last position, 82, matching ordinal 81.
            stmt.bindString(82, voiceCode);
        }
    }

    /**
     * Wraps a raw SQLiteStatement so that both statement types share the one binding routine
     * above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ArticleBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column. ARTICLE_ID, ordinal 0, is read
        // there, and SQL NULL yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Column k of the table is read at offset + k. With a query that selects only this table,
     * offset is 0 and the cursor columns line up with the ordinals directly.
     */
    @Override
    public ArticleBean readEntity(Cursor cursor, int offset) {
        // The all-field constructor takes its 82 arguments in ordinal order. String columns read
        // as null when SQL NULL, int and long columns are read directly because the schema marks
        // them NOT NULL, and booleans are read with getShort compared to zero, so a stored 1 gives
        // true.
        ArticleBean entity = new ArticleBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // articleId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // contentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // catalogId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // hostId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sortNumber
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // shareDesc
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // isTrial
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // duration
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // durationStr
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // mediaType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // mediaSize
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // videoPoster
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // mediaKeyFullUrl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // shareUrl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // mediaTypeEn
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // type
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // contentUrl
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // commentCount
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // isListened
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // isFinished
            cursor.getInt(offset + 22), // listenPercent
            cursor.getLong(offset + 23), // listenTime
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // userId
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // isPurchased
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // isVipFree
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // backgroundImg
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // author
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // isVipOnly
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // isListen
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // broadcastId
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // trailDurationStr
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // avatar
            cursor.getShort(offset + 34) != 0, // isBroadcastList
            cursor.getShort(offset + 35) != 0, // isArtList
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // sampleMediaFullUrl
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // textDesc
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // artId
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // contentTitle
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // authorName
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // shareFreeCount
            cursor.getShort(offset + 42) != 0, // isLocal
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // backAuthor
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // backAvatar
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // backTxtDesc
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // cardDesc
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // optionalMediaKeyFullUrl
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // path
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // vid
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // playToken
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // contentImage
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // contentAuthor
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // authorAvatar
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // articleTitle
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // playWay
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // playUrl
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // optionalPlayUrl
            cursor.getInt(offset + 58), // playType
            cursor.getShort(offset + 59) != 0, // isPermissionForCast
            cursor.getShort(offset + 60) != 0, // isPlayTotal
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // isFavorite
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // readId
            cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // contentImageSmall
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // tag
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // leadContentId
            cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66), // posterShareDesc
            cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67), // voiceEnhanceUrl
            cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68), // voiceEnhancePlayToken
            cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69), // watchImage
            cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70), // posterShareColor
            cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71), // posterShareColorBlack
            cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72), // contentType
            cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73), // isLock
            cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74), // libraryId
            cursor.isNull(offset + 75) ? null : cursor.getString(offset + 75), // chapterId
            cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76), // libraryArticleId
            cursor.isNull(offset + 77) ? null : cursor.getString(offset + 77), // isFinish
            cursor.isNull(offset + 78) ? null : cursor.getString(offset + 78), // previewUrl
            cursor.getInt(offset + 79), // hasAiReading
            cursor.isNull(offset + 80) ? null : cursor.getString(offset + 80), // defaultAiVoiceCode
            cursor.isNull(offset + 81) ? null : cursor.getString(offset + 81) // voiceCode
        );
        // The returned entity holds only copied values and immutable strings, so it stays valid
        // after the cursor moves or closes.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row at offset, in the same column
     * order as the constructor path. Each setter is called with the column's value or null, so no
     * field keeps its old value.
     */
    @Override
    public void readEntity(Cursor cursor, ArticleBean entity, int offset) {
        entity.setArticleId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCatalogId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHostId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSortNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShareDesc(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsTrial(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDuration(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDurationStr(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMediaType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMediaSize(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVideoPoster(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMediaKeyFullUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setShareUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMediaTypeEn(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setContentUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCommentCount(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIsListened(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIsFinished(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // The primitive setters read their columns without a null check, relying on the NOT NULL
        // schema for listenPercent and listenTime.
        entity.setListenPercent(cursor.getInt(offset + 22));
        entity.setListenTime(cursor.getLong(offset + 23));
        entity.setUserId(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setIsPurchased(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setIsVipFree(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setBackgroundImg(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setAuthor(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setIsVipOnly(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setIsListen(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setBroadcastId(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setTrailDurationStr(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setAvatar(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // The boolean setters receive true for any non-zero stored value, for example a stored 1
        // in IS_BROADCAST_LIST at offset + 34.
        entity.setIsBroadcastList(cursor.getShort(offset + 34) != 0);
        entity.setIsArtList(cursor.getShort(offset + 35) != 0);
        entity.setSampleMediaFullUrl(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setTextDesc(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setArtId(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setContentTitle(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setAuthorName(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setShareFreeCount(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setIsLocal(cursor.getShort(offset + 42) != 0);
        entity.setBackAuthor(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setBackAvatar(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setBackTxtDesc(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setCardDesc(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setOptionalMediaKeyFullUrl(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setPath(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setVid(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setPlayToken(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setContentImage(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setContentAuthor(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setAuthorAvatar(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setArticleTitle(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setPlayWay(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setPlayUrl(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setOptionalPlayUrl(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        // playType is restored with getInt, and the two booleans after it with getShort != 0, at
        // offsets 58 to 60.
        entity.setPlayType(cursor.getInt(offset + 58));
        entity.setIsPermissionForCast(cursor.getShort(offset + 59) != 0);
        entity.setIsPlayTotal(cursor.getShort(offset + 60) != 0);
        entity.setIsFavorite(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setReadId(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setContentImageSmall(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setTag(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setLeadContentId(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        entity.setPosterShareDesc(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
        entity.setVoiceEnhanceUrl(cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67));
        entity.setVoiceEnhancePlayToken(cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68));
        entity.setWatchImage(cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69));
        entity.setPosterShareColor(cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70));
        entity.setPosterShareColorBlack(cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71));
        entity.setContentType(cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72));
        entity.setIsLock(cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73));
        entity.setLibraryId(cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74));
        entity.setChapterId(cursor.isNull(offset + 75) ? null : cursor.getString(offset + 75));
        entity.setLibraryArticleId(cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76));
        entity.setIsFinish(cursor.isNull(offset + 77) ? null : cursor.getString(offset + 77));
        entity.setPreviewUrl(cursor.isNull(offset + 78) ? null : cursor.getString(offset + 78));
        // hasAiReading is restored as the full int, matching how bindValues stored it at position
        // 80.
        entity.setHasAiReading(cursor.getInt(offset + 79));
        entity.setDefaultAiVoiceCode(cursor.isNull(offset + 80) ? null : cursor.getString(offset + 80));
        // voiceCode at offset + 81 is the last column, so the cursor must carry all 82 columns
        // starting at offset.
        entity.setVoiceCode(cursor.isNull(offset + 81) ? null : cursor.getString(offset + 81));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ArticleBean entity, long rowId) {
        // The key is the String articleId set by the caller. The SQLite rowId from the insert is
        // ignored, and the entity's own key is returned unchanged.
        return entity.getArticleId();
    }
    
    @Override
    public String getKey(ArticleBean entity) {
        // A null entity yields a null key instead of an exception. Otherwise the key is articleId,
        // which may itself be null.
        if(entity != null) {
            return entity.getArticleId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ArticleBean entity) {
        // Unlike getKey, this dereferences the entity directly, so the entity must be non-null. An
        // entity counts as keyed as soon as articleId is non-null, even if no row exists for it
        // yet.
        return entity.getArticleId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true unconditionally, marking ArticleBean entities as updatable for the base
        // class's update and refresh paths.
        return true;
    }
    
}
