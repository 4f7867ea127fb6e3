/*
 * Keeps the app's daily-card and music home-screen widgets up to date. On the daily side,
 * sendDailyCardBroadcast stores the latest record as JSON in AppPrefs and broadcasts an update;
 * refreshDailyWidgets reads that JSON back and fills one of three layouts. markWidgetExists and
 * clearWidgetExists keep a JSON DailyWidgetState under WIDGET_DAILY_UPDATE_STATE, which
 * refreshDailyData reads to allow a server fetch at most once per interval, and which
 * needsDailyWidgetUpdate also reads. On the music side, refreshMusicWidgets picks the last played
 * record and packs it into a play intent; updateMusicWidgets hands that intent to the middle or
 * small renderer, which binds click PendingIntents, pushes RemoteViews and starts a Glide cover
 * load.
 */
package app.util;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.huawei.android.hms.agent.push.PushDetailActivity;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.DailyWidgetState;
import com.elrelor.android.newFramework.appwidget.DailyLargeSingleWidget;
import com.elrelor.android.newFramework.appwidget.DailyLargeWidget;
import com.elrelor.android.newFramework.appwidget.DailyMiddleWidget;
import com.elrelor.android.newFramework.appwidget.MusicMiddleWidget;
import com.elrelor.android.newFramework.appwidget.MusicSmallWidget;
import com.elrelor.android.newFramework.model.bean.DailyRecordEntity;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.newFramework.util.NetUtils;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.bean.PlaybackStateBean;

import app.user.UserSession;

import io.galvafen.utils.util.gson.Gsons;

import app.db.ArticleRepository;

import app.card.IntentParams;
import app.card.IntentFactory;

import app.ui.WidgetCoverTarget;
import app.ui.PlayerBridge;
import app.ui.DailyRecordCallback;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 日签卡片与音乐卡片的桌面小组件刷新
 */
public class WidgetUpdater {
    public final static String dailyOpenAction = "com.elrelor.android.appwidget_daily_card_view_open_action";
    public final static String musicOpenAction = "com.elrelor.android.appwidget_music_card_view_open_action";
    /**
     * Action stamped onto the play intent by bindPlayIntent; refreshMusicWidgets also builds its
     * intent with it.
     */
    public final static String musicPlayAction = "com.elrelor.android.appwidget_music_card_view_play_action";
    /**
     * Minimum gap between daily fetches in refreshDailyData: 3 * 60 * 60 * 1000 = 10,800,000 ms,
     * which is three hours.
     */
    public static final long updateIntervalMs = 3 * 60 * 60 * 1000L;
    public static final boolean enabled = true;
    /**
     * Both broadcast senders pass their intent through this factory and send whatever intent it
     * returns.
     */
    public static final IntentFactory noOpCallback = new PlayerBridge();


    /**
     * Makes a tap on viewId open PushDetailActivity, with direct, date and isLogin read from the
     * extras. Every open intent names the same component and has no action, so only requestCode
     * tells their PendingIntents apart. Each caller passes a fixed code, such as 10003 for the
     * music middle body, so that binding one view does not overwrite another view's extras.
     */
    public static void bindOpenActivity(Context context, int requestCode, RemoteViews remoteViews, int viewId, String direct, String date, boolean isLogin) {
        Intent intent = new Intent(context, PushDetailActivity.class);
        intent.putExtra("fromApp", true);
        intent.putExtra("direct", direct);
        intent.putExtra("date", date);
        intent.putExtra("isLogin", isLogin);
        // A PendingIntent fired from a widget starts the activity outside any existing activity
        // task, so NEW_TASK is needed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent that has the same code, so the new
        // extras take effect; FLAG_IMMUTABLE keeps the launcher from filling in the intent.
        remoteViews.setOnClickPendingIntent(viewId, PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * Changes the caller's intent in place: it sets the play action and limits the broadcast to
     * this app's package. Callers pick different request codes for the playing and paused states,
     * so the two PendingIntents stay separate.
     */
    public static void bindPlayIntent(Context context, RemoteViews remoteViews, Intent intent, int requestCode, int viewId) {
        intent.setAction(musicPlayAction);
        intent.setPackage(context.getPackageName());
        remoteViews.setOnClickPendingIntent(viewId, PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * 刷新每日一签卡片数据
     *
     * @param tag
     */
    public static void refreshDailyData(String tag) {
        try {
            if (TextUtils.isEmpty(tag)) {
                return;
            }
            String widgetDailyUpdate = AppPrefs.getInstance().getString("WIDGET_DAILY_UPDATE_STATE");
            if (TextUtils.isEmpty(widgetDailyUpdate)) {
                return;
            }
            DailyWidgetState dailyWidgetState = null;
            try {
                dailyWidgetState = Gsons.fromJson(widgetDailyUpdate, DailyWidgetState.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (dailyWidgetState == null) {
                return;
            }
            // If no daily widget of any size is recorded, there is nothing to refresh, so no
            // request is sent.
            if (!dailyWidgetState.isLargeExist() && !dailyWidgetState.isSingleLargeExist() && !dailyWidgetState.isMiddleExist()) {
                return;
            }
            // elapsedRealtime starts again from zero at boot, so a stored time from before a
            // reboot can be larger than the current one; the currentTime < lastUpdateTime test
            // catches that case.
            long currentTime = SystemClock.elapsedRealtime();
            long lastUpdateTime = dailyWidgetState.getLastUpdateTime();
            // For example, with last = 1,000,000 and current = 5,000,000, the gap of 4,000,000 is
            // under 10,800,000, so no fetch happens unless the time is zero, the clock went back,
            // or noCleanFlag is 0.
            if (lastUpdateTime == 0 || currentTime < lastUpdateTime || (Math.abs(currentTime - lastUpdateTime)) > updateIntervalMs || dailyWidgetState.getNoCleanFlag() == 0) {
                // The new time and flag are saved before the request is sent, so calls within the
                // next three hours are skipped even if this request fails.
                dailyWidgetState.setNoCleanFlag(1);
                dailyWidgetState.setLastUpdateTime(currentTime);
                AppPrefs.getInstance().saveString("WIDGET_DAILY_UPDATE_STATE", Gsons.toJson(dailyWidgetState));
                DailyRecordCallback dailyRecordCallback = new DailyRecordCallback();
                // The date goes into the query in yyyyMMdd form; DailyRecordCallback receives the
                // response.
                String currentDate = DateTimeUtils.formatToday("yyyyMMdd");
                NetUtils.getInstance().getRequest("today/show?date=" + currentDate, dailyRecordCallback); // 请求服务器
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新音乐卡片
     */
    public static void refreshMusicWidgets(int updateType, int cardStyle, Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (appWidgetManager == null || context == null) {
            return;
        }
        /* 获取登录状态和componentName */
        boolean isLogin = UserSession.isLoggedIn();
        ComponentName componentName = null;
        int layoutResId = 0;
        if (cardStyle == 0) {
            componentName = new ComponentName(context, MusicMiddleWidget.class);
            layoutResId = R.layout.layout_widget_music_middle;
        } else {
            componentName = new ComponentName(context, MusicSmallWidget.class);
            layoutResId = R.layout.layout_widget_music_small;
        }
        if (!isLogin) {
            // A logged-out call passes empty fields and a null intent. This is fine because both
            // renderers draw the placeholder before they check the intent.
            updateMusicWidgets(context, updateType, cardStyle, componentName, 0, "", "", "", "", null, appWidgetManager, appWidgetIds, layoutResId, isLogin);
            return;
        }
        int playState = 0;
        String content = "";
        String author = "";
        String title = "";
        String articleName = "";
        String normalBgImg = "";
        String smallBgImg = "";
        String widgetCardImg = "";
        String contentId = "";
        String articleId = "";
        long listenTime = 0;
        long durationLong = 0;
        String readId = "";
        String artId = "";

        PlayerHistoryRecordBean playerHistoryRecordBean = MusicManager.getInstance().getCardLastRecord();
        if (playerHistoryRecordBean == null) {
            /* 当 cardLastRecord 为空时，改用备用记录 */
            playerHistoryRecordBean = ArticleRepository.getInstance().findLatestPlayerHistory();
        }
        if (playerHistoryRecordBean == null) {
            return;
        }
        PlaybackStateBean playbackState = MusicManager.getInstance().getPlaybackState();
        // With no playback state, playState is 0, which the renderers draw as not playing.
        playState = playbackState != null ? playbackState.getState() : 0;
        content = playerHistoryRecordBean.getTextDesc();
        author = playerHistoryRecordBean.getAuthor();
        title = playerHistoryRecordBean.getTitle();
        articleName = playerHistoryRecordBean.getArticleName();
        normalBgImg = playerHistoryRecordBean.getWatchImage();
        smallBgImg = playerHistoryRecordBean.getSmallBgImg();
        widgetCardImg = playerHistoryRecordBean.getWidgetCardImg();
        listenTime = playerHistoryRecordBean.getArticleProgress();
        durationLong = playerHistoryRecordBean.getArticleDuration();
        contentId = playerHistoryRecordBean.getContentId();
        articleId = playerHistoryRecordBean.getArticleId();
        readId = playerHistoryRecordBean.getReadId();
        artId = playerHistoryRecordBean.getArtId();

        // Carries the whole record, its progress and the current state, so the play button's
        // broadcast can work from these extras alone.
        Intent intent = new Intent(musicPlayAction);
        intent.putExtra("contentId", contentId);
        intent.putExtra("articleId", articleId);
        intent.putExtra("smallBgImg", smallBgImg);
        intent.putExtra("widgetCardImg", widgetCardImg);
        intent.putExtra("normalBgImg", normalBgImg);
        intent.putExtra("content", content);
        intent.putExtra("author", author);
        intent.putExtra("contentName", title);
        intent.putExtra("articleName", articleName);
        intent.putExtra("broadcastId", playerHistoryRecordBean.getBroadcastId());
        intent.putExtra("artId", artId);
        intent.putExtra("listenTime", listenTime);
        intent.putExtra("durationLong", durationLong);
        intent.putExtra("readId", readId);
        intent.putExtra("state", playState);

        // The articleName value fills the parameter called content, and ends up in tv_content. The
        // middle card uses widgetCardImg as its cover; the small card uses normalBgImg, which
        // comes from getWatchImage.
        updateMusicWidgets(context, updateType, cardStyle, componentName, playState, author, title, articleName, cardStyle == 0 ? widgetCardImg : normalBgImg, intent, appWidgetManager, appWidgetIds, layoutResId, isLogin);
    }

    /**
     * When updateType is 0, one RemoteViews is built with widgetId 0, so the renderer pushes by
     * component or leaves the push to the cover target. Any other updateType needs appWidgetIds:
     * each id gets its own RemoteViews and its own cover target. A null id array updates nothing.
     */
    public static void updateMusicWidgets(Context context, int updateType, int cardStyle, ComponentName componentName, int playState, String author, String title, String content, String cover, Intent intent, AppWidgetManager appWidgetManager, int[] appWidgetIds, int layoutResId, boolean isLogin) {
        if (updateType == 0) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutResId);
            updateMusicWidget(context, cardStyle, remoteViews, componentName, playState, author, title, content, cover, intent, 0, appWidgetManager, isLogin);
        } else if (appWidgetIds != null) {
            for (int appWidgetId : appWidgetIds) {
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutResId);
                updateMusicWidget(context, cardStyle, remoteViews, componentName, playState, author, title, content, cover, intent, appWidgetId, appWidgetManager, isLogin);
            }
        }
    }

    /**
     * cardStyle 0 goes to the middle renderer and every other value goes to the small one,
     * matching the layout choice in refreshMusicWidgets.
     */
    public static void updateMusicWidget(Context context, int cardStyle, RemoteViews remoteViews, ComponentName componentName, int playState, String author, String title, String content, String cover, Intent intent, int widgetId, AppWidgetManager appWidgetManager, boolean isLogin) {
        if (cardStyle == 0) { // 中卡片
            updateMusicMiddleWidget(context, remoteViews, componentName, playState, author, title, content, cover, intent, widgetId, appWidgetManager, isLogin);
        } else { // 小卡片
            updateMusicSmallWidget(context, remoteViews, componentName, playState, author, title, content, cover, intent, widgetId, appWidgetManager, isLogin);
        }
    }

    /**
     * Draws the middle music card. Without login it shows the holder view, which opens login with
     * code 10009, and pushes to the given widget or to every instance of componentName. With login
     * it shows title text, the play button and the body click. It pushes right away only for a
     * real widgetId. The cover arrives later through WidgetCoverTarget, which gets the same
     * RemoteViews, componentName and id.
     */
    public static void updateMusicMiddleWidget(Context context, RemoteViews remoteViews, ComponentName componentName, int playState, String author, String title, String content, String cover, Intent intent, int widgetId, AppWidgetManager appWidgetManager, boolean isLogin) {
        if (!isLogin) {
            remoteViews.setViewVisibility(R.id.holder_ll_middle_root, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.ll_middle_root, View.GONE);
            bindOpenActivity(context, 10009, remoteViews, R.id.holder_ll_middle_root, "login", "", isLogin);
            if (widgetId != 0) {
                appWidgetManager.updateAppWidget(widgetId, remoteViews);
            } else {
                appWidgetManager.updateAppWidget(componentName, remoteViews);
            }
            return;
        }
        // Without a record intent there is nothing to bind to the play button, so the views are
        // left unchanged.
        if (intent == null) {
            return;
        }
        // 3 为播放中
        boolean playing = playState == 3;
        //play pause button
        remoteViews.setImageViewResource(R.id.iv_play_btn, playing ? R.drawable.ic_player_pause : R.drawable.ic_player_play);

        remoteViews.setTextViewText(R.id.tv_content, content);
        // Joins the two parts with a middle dot; for example, author "A" and title "B" show as "A
        // · B".
        remoteViews.setTextViewText(R.id.tv_from, author + " · " + title);
        // Code 10001 is used while playing and 10002 while paused, so the two states keep separate
        // PendingIntents.
        bindPlayIntent(context, remoteViews, intent, playing ? 10001 : 10002, R.id.iv_play_btn);
        remoteViews.setViewVisibility(R.id.ll_middle_root, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.holder_ll_middle_root, View.GONE);
        bindOpenActivity(context, 10003, remoteViews, R.id.ll_middle_root, "music", "", isLogin);
        // With widgetId 0 the views are not pushed here; only the cover target below receives
        // them.
        if (widgetId != 0) {
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }
        // The cover is decoded at 108 by 144 dp in pixels with 16 dp rounded corners before
        // WidgetCoverTarget places it in iv_cover.
        int targetW = ScreenUtils2.dpToPxInt(108);
        int targetH = ScreenUtils2.dpToPxInt(144);
        Glide.with(context)
                .asBitmap()
                .apply(new RequestOptions().override(targetW, targetH).transform(new RoundedCorners(ScreenUtils2.dpToPxInt(16))))
                .load(cover).into(new WidgetCoverTarget(context, R.id.iv_cover, remoteViews, componentName, widgetId, appWidgetManager, R.layout.layout_widget_music_middle));

    }

    /**
     * Works like the middle renderer, but on the small layout. It uses codes 10010 for login,
     * 10004 or 10005 for play and 10006 for the body. It shows only tv_content, with no author
     * line.
     */
    public static void updateMusicSmallWidget(Context context, RemoteViews remoteViews, ComponentName componentName, int playState, String author, String title, String content, String cover, Intent intent, int widgetId, AppWidgetManager appWidgetManager, boolean isLogin) {
        if (!isLogin) {
            remoteViews.setViewVisibility(R.id.holder_ll_small_root, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.ll_small_root, View.GONE);
            bindOpenActivity(context, 10010, remoteViews, R.id.holder_ll_small_root, "login", "", isLogin);
            if (widgetId != 0) {
                appWidgetManager.updateAppWidget(widgetId, remoteViews);
            } else {
                appWidgetManager.updateAppWidget(componentName, remoteViews);
            }
            return;
        }
        if (intent == null) {
            return;
        }
        // 3 为播放中
        boolean playing = playState == 3;
        //play pause button
        remoteViews.setImageViewResource(R.id.iv_play_btn, playing ? R.drawable.ic_player_pause : R.drawable.ic_player_play);
        remoteViews.setTextViewText(R.id.tv_content, content);
        bindPlayIntent(context, remoteViews, intent, playing ? 10004 : 10005, R.id.iv_play_btn);
        remoteViews.setViewVisibility(R.id.ll_small_root, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.holder_ll_small_root, View.GONE);
        bindOpenActivity(context, 10006, remoteViews, R.id.ll_small_root, "music", "", isLogin);

        // As in the middle card, a zero id leaves the push to the cover target.
        if (widgetId != 0) {
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }
        // The square cover is 90 dp on each side, with 10 dp corners.
        int target = ScreenUtils2.dpToPxInt(90);
        Glide.with(context)
                .asBitmap()
                .apply(new RequestOptions().override(target, target).transform(new RoundedCorners(ScreenUtils2.dpToPxInt(10))))
                .load(cover).into(new WidgetCoverTarget(context, R.id.iv_cover, remoteViews, componentName, widgetId, appWidgetManager, R.layout.layout_widget_music_small));
    }

    /**
     * 刷新每日一签卡片
     */
    public static void refreshDailyWidgets(int updateType, int cardStyle, Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (appWidgetManager == null || context == null) {
            return;
        }
        String tag = "";
        String tv_today_date_week = "";
        String tv_article_content = "";
        String tv_widget_content_author_and_tag = "";
        String card_date = "";
        String cardData = AppPrefs.getInstance().getString("CURRENT_CARD_DAILY_DATA");
        if (!TextUtils.isEmpty(cardData)) {
            DailyRecordEntity dailyRecordEntity = null;
            try {
                dailyRecordEntity = Gsons.fromJson(cardData, DailyRecordEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (dailyRecordEntity != null) {
                // For example, a title of "X" shows as "#X"; the date line joins getDateTxt and
                // getDateWeekCn with a space.
                tag = "#" + dailyRecordEntity.getTitle();
                tv_today_date_week = dailyRecordEntity.getDateTxt() + " " + dailyRecordEntity.getDateWeekCn();
                tv_article_content = dailyRecordEntity.getIntroduction();
                tv_widget_content_author_and_tag = dailyRecordEntity.getAuthor() + " · " + dailyRecordEntity.getContentTitle();
                card_date = dailyRecordEntity.getDate();
            }
        }

        int layoutResId = 0;
        // cardStyle 2 picks the middle layout, 0 the large one, and any other value the single
        // large one. updateDailyWidget routes 0 and 1 to the large updater and every other value
        // to the middle one.
        if (cardStyle == 2) {
            layoutResId = R.layout.layout_widget_daily_middle;
        } else if (cardStyle == 0) {
            layoutResId = R.layout.layout_widget_daily_large;
        } else {
            layoutResId = R.layout.layout_widget_daily_large_single;
        }
        /* 更新appwidget */
        if (updateType == 0) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutResId);
            updateDailyWidget(context, cardStyle, remoteViews, tag, tv_today_date_week, tv_article_content, tv_widget_content_author_and_tag, 0, appWidgetManager, card_date);
        } else if (appWidgetIds != null) {
            for (int appWidgetId : appWidgetIds) {
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutResId);
                updateDailyWidget(context, cardStyle, remoteViews, tag, tv_today_date_week, tv_article_content, tv_widget_content_author_and_tag, appWidgetId, appWidgetManager, card_date);
            }
        }
    }

    /**
     * Every call broadcasts a widget update tagged isCardWidget "2" and "daily". Only a
     * DailyRecordEntity is saved first, under CURRENT_CARD_DAILY_DATA. The save comes before the
     * broadcast so that refreshDailyWidgets can read the new record when the update is handled.
     * Any other card type is broadcast without saving anything.
     */
    public static void sendDailyCardBroadcast(IntentParams iCard) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra("isCardWidget", "2");
        intent.putExtra("cardWidgetType", "daily");
        if (!(iCard instanceof DailyRecordEntity)) {
            AppContext.getApp().sendBroadcast(noOpCallback.buildIntent(intent, iCard));
            return;
        }
        DailyRecordEntity dailyRecordEntity = (DailyRecordEntity) iCard;
        String cardData = Gsons.toJson(dailyRecordEntity);
        AppPrefs.getInstance().saveString("CURRENT_CARD_DAILY_DATA", cardData);
        AppContext.getApp().sendBroadcast(noOpCallback.buildIntent(intent, iCard));
    }

    /**
     * Sends a widget update tagged "1" and "music" with the card and contentId; nothing is stored
     * in AppPrefs on this path.
     */
    public static void sendMusicCardBroadcast(IntentParams iCard, int contentId) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra("isCardWidget", "1");
        intent.putExtra("cardWidgetType", "music");
        AppContext.getApp().sendBroadcast(noOpCallback.buildIntentWithFlag(intent, iCard, contentId));
    }

    public static void updateDailyWidget(Context context, int cardStyle, RemoteViews remoteViews, String tag, String tv_today_date_week, String tv_article_content, String tv_widget_content_author_and_tag, int widgetId, AppWidgetManager appWidgetManager, String cardDate) {
        if (cardStyle != 0 && cardStyle != 1) {
            updateDailyMiddleWidget(context, remoteViews, tag, tv_today_date_week, tv_article_content, tv_widget_content_author_and_tag, widgetId, appWidgetManager, cardDate);
        } else {
            updateDailyLargeWidget(context, cardStyle, remoteViews, tag, tv_today_date_week, tv_article_content, tv_widget_content_author_and_tag, widgetId, appWidgetManager, cardDate);
        }
    }

    /**
     * Serves both large styles, which share the ll_middle_root and holder_ll_middle_root ids. An
     * empty date shows the holder, which opens the main screen with code 10011 or 10021. Otherwise
     * the four text fields are filled and a tap opens the daily view for that date, with code
     * 10007 or 10022. A zero widgetId pushes to DailyLargeWidget when cardStyle is 0, and to
     * DailyLargeSingleWidget otherwise.
     */
    public static void updateDailyLargeWidget(Context context, int cardStyle, RemoteViews remoteViews, String tag, String tv_today_date_week, String tv_article_content, String tv_widget_content_author_and_tag, int widgetId, AppWidgetManager appWidgetManager, String date) {
        if (TextUtils.isEmpty(date)) {
            remoteViews.setViewVisibility(R.id.holder_ll_middle_root, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.ll_middle_root, View.GONE);
            bindOpenActivity(context, cardStyle == 0 ? 10011 : 10021, remoteViews, R.id.holder_ll_middle_root, "main", "", true);
            if (widgetId != 0) {
                appWidgetManager.updateAppWidget(widgetId, remoteViews);
            } else {
                appWidgetManager.updateAppWidget(new ComponentName(context, cardStyle == 0 ? DailyLargeWidget.class : DailyLargeSingleWidget.class), remoteViews);
            }
            return;
        }
        remoteViews.setTextViewText(R.id.tv_title, tag);
        remoteViews.setTextViewText(R.id.tv_time, tv_today_date_week);
        remoteViews.setTextViewText(R.id.tv_content, tv_article_content);
        remoteViews.setTextViewText(R.id.tv_from, tv_widget_content_author_and_tag);
        remoteViews.setViewVisibility(R.id.ll_middle_root, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.holder_ll_middle_root, View.GONE);
        // isLogin is always passed as true on the daily paths, whatever the session state.
        bindOpenActivity(context, cardStyle == 0 ? 10007 : 10022, remoteViews, R.id.ll_middle_root, "daily", date, true);
        if (widgetId != 0) {
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        } else {
            appWidgetManager.updateAppWidget(new ComponentName(context, cardStyle == 0 ? DailyLargeWidget.class : DailyLargeSingleWidget.class), remoteViews);
        }
    }

    /**
     * Mirrors the large updater with codes 10012 and 10008, and without the tv_from line. A zero
     * widgetId pushes to every DailyMiddleWidget instance.
     */
    public static void updateDailyMiddleWidget(Context context, RemoteViews remoteViews, String tag, String tv_today_date_week, String tv_article_content, String tv_widget_content_author_and_tag, int widgetId, AppWidgetManager appWidgetManager, String date) {
        if (TextUtils.isEmpty(date)) {
            remoteViews.setViewVisibility(R.id.holder_ll_middle_root, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.ll_middle_root, View.GONE);
            bindOpenActivity(context, 10012, remoteViews, R.id.holder_ll_middle_root, "main", "", true);
            if (widgetId != 0) {
                appWidgetManager.updateAppWidget(widgetId, remoteViews);
            } else {
                appWidgetManager.updateAppWidget(new ComponentName(context, DailyMiddleWidget.class), remoteViews);
            }
            return;
        }
        remoteViews.setTextViewText(R.id.tv_title, tag);
        remoteViews.setTextViewText(R.id.tv_time, tv_today_date_week);
        remoteViews.setTextViewText(R.id.tv_content, tv_article_content);
        remoteViews.setViewVisibility(R.id.ll_middle_root, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.holder_ll_middle_root, View.GONE);
        bindOpenActivity(context, 10008, remoteViews, R.id.ll_middle_root, "daily", date, true);
        if (widgetId != 0) {
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        } else {
            appWidgetManager.updateAppWidget(new ComponentName(context, DailyMiddleWidget.class), remoteViews);
        }
    }

    /**
     * 记录已添加的日签卡片
     */
    public static void markWidgetExists(String tag, String className) {
        try {
            if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(className)) {
                return;
            }
            String widgetDailyUpdateState = AppPrefs.getInstance().getString("WIDGET_DAILY_UPDATE_STATE");
            DailyWidgetState dailyWidgetState = null;
            if (TextUtils.isEmpty(widgetDailyUpdateState)) {
                dailyWidgetState = new DailyWidgetState();
            } else {
                try {
                    dailyWidgetState = Gsons.fromJson(widgetDailyUpdateState, DailyWidgetState.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    dailyWidgetState = new DailyWidgetState();
                }
            }
            switch (className) {
                case "DailyLargeWidget":
                    dailyWidgetState.setLargeExist(true);
                    break;
                case "DailyLargeSingleWidget":
                    dailyWidgetState.setSingleLargeExist(true);
                    break;
                case "DailyMiddleWidget":
                    dailyWidgetState.setMiddleExist(true);
                    break;
            }
            // Setting noCleanFlag to 1 here means that, in refreshDailyData, only the time checks
            // can trigger a fetch while a widget exists.
            if (dailyWidgetState.isLargeExist() || dailyWidgetState.isSingleLargeExist() || dailyWidgetState.isMiddleExist()) {
                dailyWidgetState.setNoCleanFlag(1);
            }
            AppPrefs.getInstance().saveString("WIDGET_DAILY_UPDATE_STATE", Gsons.toJson(dailyWidgetState));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否存在需要刷新的日签卡片
     *
     * @param tag
     */
    public static boolean needsDailyWidgetUpdate(String tag) {
        try {
            if (TextUtils.isEmpty(tag)) {
                return false;
            }
            String widgetDailyUpdateState = AppPrefs.getInstance().getString("WIDGET_DAILY_UPDATE_STATE");
            if (TextUtils.isEmpty(widgetDailyUpdateState)) {
                return false;
            }
            DailyWidgetState dailyWidgetState = null;
            try {
                dailyWidgetState = Gsons.fromJson(widgetDailyUpdateState, DailyWidgetState.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (dailyWidgetState == null) {
                return false;
            }
            if (!dailyWidgetState.isLargeExist() && !dailyWidgetState.isSingleLargeExist() && !dailyWidgetState.isMiddleExist() && dailyWidgetState.getNoCleanFlag() != 0) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 清除状态
     *
     * @param tag
     * @param className
     */
    public static void clearWidgetExists(String tag, String className) {
        try {
            if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(className)) {
                return;
            }
            String widgetDailyUpdateState = AppPrefs.getInstance().getString("WIDGET_DAILY_UPDATE_STATE");
            if (TextUtils.isEmpty(widgetDailyUpdateState)) {
                return;
            }
            DailyWidgetState dailyWidgetState = null;
            try {
                dailyWidgetState = Gsons.fromJson(widgetDailyUpdateState, DailyWidgetState.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (dailyWidgetState == null) {
                return;
            }
            switch (className) {
                case "DailyLargeWidget":
                    dailyWidgetState.setLargeExist(false);
                    break;
                case "DailyLargeSingleWidget":
                    dailyWidgetState.setSingleLargeExist(false);
                    break;
                case "DailyMiddleWidget":
                    dailyWidgetState.setMiddleExist(false);
                    break;
            }
            if (!dailyWidgetState.isMiddleExist() && !dailyWidgetState.isLargeExist() && !dailyWidgetState.isSingleLargeExist()) {
                dailyWidgetState.setNoCleanFlag(0);
            }
            if (!dailyWidgetState.isLargeExist() && !dailyWidgetState.isSingleLargeExist() && !dailyWidgetState.isMiddleExist()) {
                AppPrefs.getInstance().remove("WIDGET_DAILY_UPDATE_STATE");
            } else {
                AppPrefs.getInstance().saveString("WIDGET_DAILY_UPDATE_STATE", Gsons.toJson(dailyWidgetState));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
