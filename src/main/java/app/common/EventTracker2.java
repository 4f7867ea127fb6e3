/*
 * Records user-behaviour analytics events in two ways. Some methods call Umeng's
 * MobclickAgent.onEvent directly with a fixed event ID, and a few add a HashMap holding one
 * attribute. Other methods read IDs and names from domain entities into KeyValue pairs and pass
 * them to sendEvent. One shared instance, reached through getInstance, holds the application
 * Context used by every MobclickAgent call. Entity-based methods null-check only the top-level
 * argument before calling its getters, and helpers turn maps or objects into org.json JSONObject
 * values.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.elrelor.android.AppContext;
import com.elrelor.android.entity.AlbumDetailEntity;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.CoursesEntity;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.PayfeeEntity;
import com.elrelor.android.entity.ReaderDetailEntity;
import com.elrelor.android.entity.ZGEntity;
import com.elrelor.android.entity.params.NoteShareParams;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.model.boxstore.media.MediaDataEntity;
import com.umeng.analytics.MobclickAgent;

import io.galvafen.utils.util.Strings;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers get the instance through getInstance and call one on... method per user action. Apart
 * from toJsonObject, no method returns a value, and no field changes after construction.
 */
public class EventTracker2 {
    /**
     * Fixed label strings for share channels, player actions and content sections. COURSE_UPDATE
     * through SYSTEM_MESSAGE hold the same text that onPushEnter writes for push types 1 to 5.
     */
    public static final String SHARE_WECHAT = "微信";
    public static final String SHARE_QQ = "QQ";
    public static final String SHARE_SINA = "新浪";
    public static final String SHARE_WECHAT_MOMENTS = "微信朋友圈";
    public static final String SHARE_DOUBAN = "豆瓣";
    public static final String SHARE_COPY_LINK = "复制链接";
    public static final String SAVE_IMAGE = "保存图片";
    public static final String SHARE_POSTER = "分享海报";
    public static final String ACTION_BACK = "后退";
    public static final String ACTION_FORWARD = "前进";
    public static final String ACTION_PLAY = "播放";
    public static final String ACTION_PAUSE = "暂停";
    public static final String ACTION_NEXT_SECTION = "下一节";
    public static final String ACTION_PREV_SECTION = "上一节";
    public static final String COLUMN = "专栏";
    public static final String PROGRAM_INTRO = "节目简介";
    public static final String PROGRAM_CATALOG = "节目目录";
    public static final String COURSE_UPDATE = "课程更新";
    public static final String PURCHASE_UPDATE = "购买更新";
    public static final String COMMENT = "评论";
    public static final String LIKE = "赞";
    public static final String SYSTEM_MESSAGE = "系统消息";

    /**
     * Set once in the constructor from AppContext's application context, so it is not tied to any
     * single Activity; every MobclickAgent call in this class passes it.
     */
    public Context context;

    /**
     * Holder idiom: INSTANCE is built only when SingletonHolder is first initialized, which
     * happens on the first getInstance call, and JVM class initialization makes that happen once
     * even when first calls overlap.
     */
    public static class SingletonHolder {
        public static final EventTracker2 INSTANCE = new EventTracker2();
    }

    /**
     * Because the constructor reads AppContext, the first call must come only after
     * AppContext.getInstance() can supply a context.
     */
    public static EventTracker2 getInstance() {
        return EventTracker2.SingletonHolder.INSTANCE;
    }

    /**
     * Public, so extra instances can be made, and each captures the application context at
     * construction. AppContext.getInstance() is dereferenced directly, so a null result would
     * throw NullPointerException here.
     */
    public EventTracker2() {
        this.context = AppContext.getInstance().getApplicationContext();
    }

    /**
     * Static counterpart of sendEvent that copies each KeyValue into a fresh JSONObject in
     * argument order. If two pairs share a key, the later value overwrites the earlier one.
     */
    public static void sendEventWithContext(Context context, String eventName, KeyValue... keyValuesMap) {
        try {
            JSONObject properties = new JSONObject();

            // An empty varargs call leaves the object empty. A JSONException from put, such as for
            // a null key, ends the loop at that pair and is only printed, so the pairs after it
            // are not added.
            for (KeyValue keyValue : keyValuesMap) {
                properties.put(keyValue.getKey(), keyValue.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void showToast(Context context, String content) {
    }

    /**
     * Passes a fixed label to showToast with the stored application context. The registration and
     * login methods below report through this path rather than through MobclickAgent.
     */
    public void showMessage(String content) {
        showToast(this.context, content);
    }

    public void onRegisterLoginVisit() {
        this.showMessage("注册登录访问");
    }

    public void onQuickLogin() {
        this.showMessage("快捷免密登录");
    }

    public void onPhoneRegisterFinish() {
        this.showMessage("完成手机注册");
    }

    public void onSendVerifyCode() {
        this.showMessage("发送验证码");
    }

    /**
     * Attribute-free Umeng events: the string literal event ID is the only data passed along with
     * the stored context.
     */
    public void onRecommendProject() {
        MobclickAgent.onEvent(this.context, "ActionRecommendProject");
    }

    public void onCorrelatedCurriculumProject() {
        MobclickAgent.onEvent(this.context, "ActionCorrelatedCurriculumProject");
    }

    public void onDownload() {
        MobclickAgent.onEvent(this.context, "ActionDownload");
    }

    public void onDocumentAddNote() {
        MobclickAgent.onEvent(this.context, "ActionDocumentAddNote");
    }

    public void onDocumentComments() {
        MobclickAgent.onEvent(this.context, "ActionDocumentComments");
    }

    public void onUnlockAll() {
        MobclickAgent.onEvent(this.context, "ActionUnlockAll");
    }

    public void onQuote() {
        MobclickAgent.onEvent(this.context, "ActionQuote");
    }

    public void onRegisterBindPhoneFinish() {
        MobclickAgent.onEvent(this.context, "ActionRegisterBindphoneFinish");
    }

    /**
     * Start and end of Today FM are recorded under two separate IDs, and nothing here links a
     * start to its end.
     */
    public void onTodayFmPlayStart() {
        MobclickAgent.onEvent(this.context, "TodayFmPlayStart");
    }

    public void onTodayFmPlayEnd() {
        MobclickAgent.onEvent(this.context, "TodayFmPlayEND");
    }

    public void onPlayerHide() {
        MobclickAgent.onEvent(this.context, "PlayerHide");
    }

    public void noop() {
    }

    /**
     * Instance version of the KeyValue-to-JSONObject loop, used by every entity-based method
     * below. Pairs are put in the order given, so a repeated key keeps its last value. A
     * JSONException ends the loop at the failing pair and is printed, not thrown.
     */
    public void sendEvent(String eventName, KeyValue... keyValuesMap) {
        try {
            JSONObject properties = new JSONObject();

            for (KeyValue keyValue : keyValuesMap) {
                properties.put(keyValue.getKey(), keyValue.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike the varargs loop, each put has its own try, so a failing key is printed and skipped
     * while later entries are still added. With Android's JSONObject, a null String value leaves
     * that key absent, and iteration follows the map's keySet order.
     */
    public final void buildJsonFromMap(Map<String, String> map) {
        JSONObject properties = new JSONObject();

        for (String key : map.keySet()) {
            try {
                properties.put(key, map.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Serializes obj with a new Gson instance and parses the text back as a JSONObject, so only
     * values that Gson writes as a JSON object succeed. Example: toJsonObject(null) gets the text
     * null from Gson, the JSONObject constructor rejects it, the exception is printed and the
     * method returns null. A plain String argument fails the same way.
     */
    public final JSONObject toJsonObject(Object obj) {
        JSONObject jsonObject = null;
        String json = (new Gson()).toJson(obj);

        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Visits to the column, intro and catalog screens. The Umeng IDs differ from the method names:
     * onInColumnDirectory reports ProgramColumn and onInProgramIntro reports ProgramIntroduction.
     */
    public void onInColumnDirectory() {
        MobclickAgent.onEvent(this.context, "ProgramColumn");
    }

    public void onInProgramIntro() {
        MobclickAgent.onEvent(this.context, "ProgramIntroduction");
    }

    public void onInClassCatalog() {
        MobclickAgent.onEvent(this.context, "InClassCatalog");
    }

    public void onBuyNum(int num) {
        MobclickAgent.onEvent(this.context, "BuyNum");
    }

    /**
     * Paid-user events carry no attributes, only the event ID.
     */
    public void onAddPaidUser() {
        MobclickAgent.onEvent(this.context, "AddPaidUser");
    }

    public void onActivePaidUser() {
        MobclickAgent.onEvent(this.context, "ActivePaidUser");
    }

    public void onInAudition() {
        MobclickAgent.onEvent(this.context, "InAudition");
    }

    /**
     * The multiplier becomes text through String.valueOf, e.g. 1.5f gives 1.5 and 2.0f gives 2.0,
     * and is sent as the only attribute of PlayerSpeed.
     */
    public void onPlayerSpeed(float speed) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("播放器播放倍数", String.valueOf(speed));
        MobclickAgent.onEvent(this.context, "PlayerSpeed", map);
    }

    /**
     * The value is the minute count with a fixed unit suffix appended, e.g. 30 becomes 30分钟. Every
     * duration uses the same event ID, so the duration appears only in the attribute.
     */
    public void onPlayerTimedOff(int minutes) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("定时关闭", minutes + "分钟");
        MobclickAgent.onEvent(this.context, "PlayerTimedOff", map);
    }

    /**
     * The duration string is forwarded unchanged as the only attribute of TimePlay, in whatever
     * format the caller passes.
     */
    public void onPlayDuration(String duration) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("播放时长", duration);
        MobclickAgent.onEvent(this.context, "TimePlay", map);
    }

    /**
     * A null buyType becomes an empty string before it enters the map, so the attribute is always
     * present. The raw type is also written to logcat at debug level under the tag cola.
     */
    public void onBuy(String buyType) {
        HashMap<String, String> map = new HashMap<String, String>();
        Log.d("cola", "type=" + buyType);
        map.put("购买类型", buyType == null ? "" : buyType);
        MobclickAgent.onEvent(this.context, "ActionBuy", map);
    }

    /**
     * Same null-to-empty rule as onBuy under the BuyExit ID, without the log line.
     */
    public void onBuyExit(String buyType) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("购买类型", buyType == null ? "" : buyType);
        MobclickAgent.onEvent(this.context, "BuyExit", map);
    }

    /**
     * No null guard: a null channel is stored as a null map value and passed to MobclickAgent
     * unchanged. The SHARE_ constants above are channel labels a caller can pass.
     */
    public void onShareChannel(String channel) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("分享渠道", channel);
        MobclickAgent.onEvent(this.context, "ActionShareChannel", map);
    }

    /**
     * Companion of onShareChannel with its own attribute key and event ID, for channels the caller
     * reports as successful.
     */
    public void onShareChannelSuccess(String channel) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("分享成功的渠道", channel);
        MobclickAgent.onEvent(this.context, "ActionShareChannelSuccess", map);
    }

    /**
     * Maps the numeric push type to a label. Unmapped values such as 0 or 6 keep the default
     * UnknownType text, so the attribute is never null.
     */
    public void onPushEnter(int type) {
        String typeString = "UnknownType";
        switch (type) {
            // Labels for 1 to 5 match the text of COURSE_UPDATE, PURCHASE_UPDATE, COMMENT, LIKE
            // and SYSTEM_MESSAGE; e.g. type 4 yields the LIKE text.
            case 1:
                typeString = "课程更新";
                break;
            case 2:
                typeString = "购买更新";
                break;
            case 3:
                typeString = "评论";
                break;
            case 4:
                typeString = "赞";
                break;
            case 5:
                typeString = "系统消息";
                break;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("点击push进入类型", typeString);
        MobclickAgent.onEvent(this.context, "PushEnter", map);
    }

    /**
     * Entity-based methods below share one shape. Most return silently on a null argument and
     * otherwise pass a label with a fixed KeyValue list to sendEvent. Getter results are not
     * null-checked.
     */
    public void onPaidSubscribe(PayfeeEntity payMessageEntity) {
        if (payMessageEntity != null) {
            this.sendEvent("付费订阅",
                    new KeyValue[]{
                            new KeyValue("内容ID", payMessageEntity.getContentId()),
                            new KeyValue("内容名称", payMessageEntity.getOrderSubject())
                    });
        }

    }

    /**
     * Same as onPaidSubscribe, plus the caller's payment type placed between the ID and name
     * pairs.
     */
    public void onSubscribe(PayfeeEntity payMessageEntity, String type) {
        if (payMessageEntity != null) {
            this.sendEvent("订阅",
                    new KeyValue[]{
                            new KeyValue("内容ID", payMessageEntity.getContentId()),
                            new KeyValue("付费类型", type),
                            new KeyValue("内容名称", payMessageEntity.getOrderSubject())
                    });
        }

    }

    /**
     * Uses the order's content ID, with the order subject as the content name.
     */
    public void onOrderPayPageVisit(PayfeeEntity payMessageEntity) {
        if (payMessageEntity != null) {
            this.sendEvent("访问订单支付页",
                    new KeyValue[]{
                            new KeyValue("内容ID", payMessageEntity.getContentId()),
                            new KeyValue("内容名称", payMessageEntity.getOrderSubject())
                    });
        }

    }

    /**
     * Trial listen of one section; unlike most media events it also sends the English media type
     * from getMediaTypeEn.
     */
    public void onAudition(PartEntity partEntity) {
        if (partEntity != null) {
            this.sendEvent("内容试听",
                    new KeyValue[]{
                            new KeyValue("内容ID", partEntity.getContentId()),
                            new KeyValue("小节名称", partEntity.getTitle()),
                            new KeyValue("媒介", partEntity.getMediaTypeEn()),
                            new KeyValue("小节ID", partEntity.getPartId()),
                            new KeyValue("内容名称", partEntity.getContentTitle())
                    });
        }

    }

    /**
     * Section and content names come from MediaDataEntity's getPartName and getCoursesName, the
     * same getters every MediaDataEntity event below uses.
     */
    public void onAuditionEndPopup(MediaDataEntity mediaDataEntity) {
        if (mediaDataEntity != null) {
            this.sendEvent("试听结束弹窗展现",
                    new KeyValue[]{
                            new KeyValue("内容ID", mediaDataEntity.getContentId()),
                            new KeyValue("小节ID", mediaDataEntity.getPartId()),
                            new KeyValue("小节名称", mediaDataEntity.getPartName()),
                            new KeyValue("内容名称", mediaDataEntity.getCoursesName())
                    });
        }

    }

    /**
     * No entity and no null check: the keyword is sent as given, including null or an empty
     * string.
     */
    public void onSearch(String s) {
        this.sendEvent("搜索",
                new KeyValue[]{
                        new KeyValue("搜索关键词", s)
                });
    }

    /**
     * onContentSelect, onContentSort and onCancelCollect all send the course's content ID and
     * title; only the event label differs.
     */
    public void onContentSelect(CourseDetailEntity courseEntity) {
        if (courseEntity != null) {
            this.sendEvent("内容选集",
                    new KeyValue[]{
                            new KeyValue("内容ID", courseEntity.getContentId()),
                            new KeyValue("内容名称", courseEntity.getTitle())
                    });
        }

    }

    public void onContentSort(CourseDetailEntity courseEntity) {
        if (courseEntity != null) {
            this.sendEvent("内容排序",
                    new KeyValue[]{
                            new KeyValue("内容ID", courseEntity.getContentId()),
                            new KeyValue("内容名称", courseEntity.getTitle())
                    });
        }

    }

    /**
     * Takes plain strings instead of an entity, so there is no null guard and both values pass
     * through unchanged.
     */
    public void onContentCollect(String contentId, String contentName) {
        this.sendEvent("内容收藏",
                new KeyValue[]{
                        new KeyValue("内容ID", contentId),
                        new KeyValue("内容名称", contentName)
                });
    }

    public void onCancelCollect(CourseDetailEntity courseEntity) {
        if (courseEntity != null) {
            this.sendEvent("取消内容收藏",
                    new KeyValue[]{
                            new KeyValue("内容ID", courseEntity.getContentId()),
                            new KeyValue("内容名称", courseEntity.getTitle())
                    });
        }

    }

    /**
     * Purchase flag: getIsPurchased equal to the string 0 becomes the first label and any other
     * value becomes the second. Example: 0 gives 是 and 1 gives 否.
     */
    public void onPlayCount(MediaDataEntity mediaDataEntity) {
        if (mediaDataEntity != null) {
            this.sendEvent("播放量",
                    new KeyValue[]{
                            new KeyValue("内容ID", mediaDataEntity.getContentId()),
                            new KeyValue("是否已购买", Strings.isEquals("0", mediaDataEntity.getIsPurchased()) ? "是" : "否"),
                            new KeyValue("小节ID", mediaDataEntity.getPartId()),
                            new KeyValue("小节名称", mediaDataEntity.getPartName()),
                            new KeyValue("内容名称", mediaDataEntity.getCoursesName())
                    });
        }

    }

    /**
     * Section ID and name come from the first element of getPartEntities(), so that collection
     * must exist and hold at least one entry, or the call throws. The entity null check does not
     * cover it, and the section ID comes from getArticleId.
     */
    public void onArticleVisit(ReaderDetailEntity courseEntity) {
        if (courseEntity != null) {
            this.sendEvent("访问文稿",
                    new KeyValue[]{
                            new KeyValue("内容ID", courseEntity.getContentId()),
                            new KeyValue("小节ID", courseEntity.getPartEntities().get(0).getArticleId()),
                            new KeyValue("小节名称", courseEntity.getPartEntities().get(0).getTitle()),
                            new KeyValue("是否已购买", Strings.isEquals("0", courseEntity.getIsPurchased()) ? "是" : "否"),
                            new KeyValue("内容名称", courseEntity.getTitle())
                    });
        }
    }

    /**
     * Same first-part rule as onArticleVisit; adds the media type but no purchase flag.
     */
    public void onArticleCommentClick(ReaderDetailEntity courseEntity) {
        if (courseEntity != null) {
            this.sendEvent("文稿中评论点击",
                    new KeyValue[]{
                            new KeyValue("内容ID", courseEntity.getContentId()),
                            new KeyValue("小节ID", courseEntity.getPartEntities().get(0).getArticleId()),
                            new KeyValue("媒介", courseEntity.getMediaTypeEn()),
                            new KeyValue("小节名称", courseEntity.getPartEntities().get(0).getTitle()),
                            new KeyValue("内容名称", courseEntity.getTitle())
                    });
        }

    }

    /**
     * Same first-part lookup; sends only IDs and names.
     */
    public void onArticleCatalogClick(ReaderDetailEntity courseEntity) {
        if (courseEntity != null) {
            this.sendEvent("文稿中目录点击",
                    new KeyValue[]{
                            new KeyValue("内容ID", courseEntity.getContentId()),
                            new KeyValue("小节ID", courseEntity.getPartEntities().get(0).getArticleId()),
                            new KeyValue("小节名称", courseEntity.getPartEntities().get(0).getTitle()),
                            new KeyValue("内容名称", courseEntity.getTitle())
                    });
        }

    }

    /**
     * Same four pairs as onArticleCatalogClick, under the play-click label.
     */
    public void onArticlePlayClick(ReaderDetailEntity readerDetailEntity) {
        if (readerDetailEntity != null) {
            this.sendEvent("文稿中播放点击",
                    new KeyValue[]{
                            new KeyValue("内容ID", readerDetailEntity.getContentId()),
                            new KeyValue("小节ID", readerDetailEntity.getPartEntities().get(0).getArticleId()),
                            new KeyValue("小节名称", readerDetailEntity.getPartEntities().get(0).getTitle()),
                            new KeyValue("内容名称", readerDetailEntity.getTitle())
                    });
        }

    }

    /**
     * Two events per call: first the attribute-free Umeng ActionDocument, then the font-size event
     * with the caller's size value. Both are skipped for a null entity, and the first-part rule
     * still applies.
     */
    public void onFontSizeSet(String fontSize, ReaderDetailEntity readerDetailEntity) {
        if (readerDetailEntity != null) {
            MobclickAgent.onEvent(this.context, "ActionDocument");
            this.sendEvent("字号设置",
                    new KeyValue[]{
                            new KeyValue("内容ID", readerDetailEntity.getContentId()),
                            new KeyValue("小节ID", readerDetailEntity.getPartEntities().get(0).getArticleId()),
                            new KeyValue("小节名称", readerDetailEntity.getPartEntities().get(0).getTitle()),
                            new KeyValue("字号值", fontSize),
                            new KeyValue("内容名称", readerDetailEntity.getTitle())
                    });
        }

    }

    /**
     * Album events use the album's own getId and getName rather than content or section fields.
     */
    public void onAlbumVisit(AlbumDetailEntity albumDetailEntity) {
        if (albumDetailEntity != null) {
            this.sendEvent("访问合辑",
                    new KeyValue[]{
                            new KeyValue("合辑ID", albumDetailEntity.getId()),
                            new KeyValue("合辑名称", albumDetailEntity.getName())
                    });
        }

    }

    /**
     * Sends two type values, the entity's payment type and the caller's detailType. The purchase
     * flag follows the same 0 rule as onPlayCount.
     */
    public void onCourseDetailVisit(CourseDetailEntity courseDetailEntity, String detailType) {
        if (courseDetailEntity != null) {
            this.sendEvent("访问内容详情",
                    new KeyValue[]{
                            new KeyValue("内容ID", courseDetailEntity.getContentId()),
                            new KeyValue("付费类型", courseDetailEntity.getType()),
                            new KeyValue("类型", detailType),
                            new KeyValue("媒介", courseDetailEntity.getMediaTypeEn()),
                            new KeyValue("是否已购买", Strings.isEquals("0", courseDetailEntity.getIsPurchased()) ? "是" : "否"),
                            new KeyValue("内容名称", courseDetailEntity.getTitle())
                    });
        }

    }

    /**
     * The event label is not fixed: it comes from entity.getComefrom(). The pairs also include the
     * section details, the online date from getDailyTime and the share URL.
     */
    public void onShare(String place, ShareParams entity) {
        if (entity != null) {
            this.sendEvent(entity.getComefrom(),
                    new KeyValue[]{
                            new KeyValue("内容ID", entity.getContentId()),
                            new KeyValue("位置", place),
                            new KeyValue("方式", place),
                            new KeyValue("媒介", entity.getMediaTypeEn()),
                            new KeyValue("小节ID", entity.getPartId()),
                            new KeyValue("小节名称", entity.getPartTitle()),
                            new KeyValue("内容名称", entity.getTitle()),
                            new KeyValue("上线日期", entity.getDailyTime()),
                            new KeyValue("页面链接", entity.getShareUrl())
                    });
        }

    }

    /**
     * Sends only the slot position and content ID from ZGEntity.
     */
    public void onCarouselClick(ZGEntity zgEntity) {
        if (zgEntity != null) {
            this.sendEvent("点击轮播图",
                    new KeyValue[]{
                            new KeyValue("位置", zgEntity.getPosition()),
                            new KeyValue("内容ID", zgEntity.getContentId())
                    });
        }

    }

    /**
     * Translates a control keyword into an event label and a play type; unknown keywords leave the
     * label empty and send nothing. A null type throws NullPointerException, because switching on
     * a null String does.
     */
    public void onPlayerControl(String type, MediaDataEntity mediaDataEntity) {
        String title;
        String playTyle;
        switch (type) {
            case "control_previous_section":
                title = "音频上一首切换";
                playTyle = "";
                break;
            case "control_next_section":
                title = "音频下一首切换";
                playTyle = "";
                break;
            case "control_fast_forward":
                title = "音频快进15秒";
                playTyle = "";
                break;
            case "control_fast_reverse":
                title = "音频后退15秒";
                playTyle = "";
                break;
            // Play first records a play count through onPlayCount, which does its own null check.
            // Play and pause share one label and differ only in the play type, whose text matches
            // ACTION_PLAY or ACTION_PAUSE.
            case "control_play":
                this.onPlayCount(mediaDataEntity);
                title = "音频播放按钮";
                playTyle = "播放";
                break;
            case "control_pause":
                title = "音频播放按钮";
                playTyle = "暂停";
                break;
            default:
                title = "";
                playTyle = "";
        }

        // Both checks are needed: the label check drops unknown keywords, and the entity check
        // drops calls without media even for known keywords.
        if (!TextUtils.isEmpty(title)) {
            if (mediaDataEntity != null) {
                this.sendEvent(title,
                        new KeyValue[]{
                                new KeyValue("内容ID", mediaDataEntity.getContentId()),
                                new KeyValue("小节ID", mediaDataEntity.getPartId()),
                                new KeyValue("类型", playTyle),
                                new KeyValue("小节名称", mediaDataEntity.getPartName()),
                                new KeyValue("内容名称", mediaDataEntity.getCoursesName())
                        });
            }

        }
    }

    /**
     * The content name comes from PartEntity's getContentTitle.
     */
    public void onSinglePlay(PartEntity partEntity) {
        if (partEntity != null) {
            this.sendEvent("单内容播放",
                    new KeyValue[]{
                            new KeyValue("内容ID", partEntity.getContentId()),
                            new KeyValue("小节名称", partEntity.getTitle()),
                            new KeyValue("小节ID", partEntity.getPartId()),
                            new KeyValue("内容名称", partEntity.getContentTitle())
                    });
        }

    }

    /**
     * Playlist event with the current media's content and section IDs and names.
     */
    public void onPlayList(MediaDataEntity mediaDataEntity) {
        if (mediaDataEntity != null) {
            this.sendEvent("音频播放列表",
                    new KeyValue[]{
                            new KeyValue("内容ID", mediaDataEntity.getContentId()),
                            new KeyValue("小节ID", mediaDataEntity.getPartId()),
                            new KeyValue("小节名称", mediaDataEntity.getPartName()),
                            new KeyValue("内容名称", mediaDataEntity.getCoursesName())
                    });
        }

    }

    /**
     * onAudioCommentClick and onAudioCommentTap send the same label and the same four pairs, so
     * both produce identical events.
     */
    public void onAudioCommentClick(MediaDataEntity mediaDataEntity) {
        if (mediaDataEntity != null) {
            this.sendEvent("音频播放点击评论",
                    new KeyValue[]{
                            new KeyValue("内容ID", mediaDataEntity.getContentId()),
                            new KeyValue("小节ID", mediaDataEntity.getPartId()),
                            new KeyValue("小节名称", mediaDataEntity.getPartName()),
                            new KeyValue("内容名称", mediaDataEntity.getCoursesName())
                    });
        }

    }

    /**
     * time is sent as given, between the section ID and section name.
     */
    public void onAudioTimerSet(MediaDataEntity mediaDataEntity, String time) {
        if (mediaDataEntity != null) {
            this.sendEvent("音频定时",
                    new KeyValue[]{
                            new KeyValue("内容ID", mediaDataEntity.getContentId()),
                            new KeyValue("小节ID", mediaDataEntity.getPartId()),
                            new KeyValue("定时", time),
                            new KeyValue("小节名称", mediaDataEntity.getPartName()),
                            new KeyValue("内容名称", mediaDataEntity.getCoursesName())
                    });
        }

    }

    /**
     * The section name comes from getPart().getTitle(), which is called without a check, so a
     * course entity without a part throws. The section ID comes from getArticleId on the course
     * itself, not from the part.
     */
    public void onIntroPlay(CoursesEntity coursesEntity) {
        if (coursesEntity != null) {
            this.sendEvent("引言播放小节",
                    new KeyValue[]{
                            new KeyValue("内容ID", coursesEntity.getContentId()),
                            new KeyValue("小节名称", coursesEntity.getPart().getTitle()),
                            new KeyValue("小节ID", coursesEntity.getArticleId()),
                            new KeyValue("内容名称", coursesEntity.getTitle())
                    });
        }

    }

    /**
     * Speed arrives as a string here, unlike the float in onPlayerSpeed, and is forwarded
     * unchanged.
     */
    public void onAudioSpeedSet(MediaDataEntity mediaDataEntity, String speed) {
        if (mediaDataEntity != null) {
            this.sendEvent("音频倍速设置",
                    new KeyValue[]{
                            new KeyValue("内容ID", mediaDataEntity.getContentId()),
                            new KeyValue("小节ID", mediaDataEntity.getPartId()),
                            new KeyValue("倍速", speed),
                            new KeyValue("小节名称", mediaDataEntity.getPartName()),
                            new KeyValue("内容名称", mediaDataEntity.getCoursesName())
                    });
        }

    }

    /**
     * Note-card shares use NoteShareParams, whose getBookName supplies the content name.
     */
    public void onShareCard(NoteShareParams entity) {
        if (entity != null) {
            this.sendEvent("分享卡片",
                    new KeyValue[]{
                            new KeyValue("内容ID", entity.getContentId()),
                            new KeyValue("小节ID", entity.getPartId()),
                            new KeyValue("小节名称", entity.getPartTitle()),
                            new KeyValue("内容名称", entity.getBookName())
                    });
        }

    }

    /**
     * Completion event with the standard four media pairs.
     */
    public void onAudioComplete(MediaDataEntity mediaDataEntity) {
        if (mediaDataEntity != null) {
            this.sendEvent("完播音频Android",
                    new KeyValue[]{
                            new KeyValue("内容ID", mediaDataEntity.getContentId()),
                            new KeyValue("小节ID", mediaDataEntity.getPartId()),
                            new KeyValue("小节名称", mediaDataEntity.getPartName()),
                            new KeyValue("内容名称", mediaDataEntity.getCoursesName())
                    });
        }

    }

    /**
     * The exit time string is sent under a key with the same text as the event label.
     */
    public void onAudioExit(MediaDataEntity mediaDataEntity, String time) {
        if (mediaDataEntity != null) {
            this.sendEvent("音频退出时间",
                    new KeyValue[]{
                            new KeyValue("内容ID", mediaDataEntity.getContentId()),
                            new KeyValue("小节ID", mediaDataEntity.getPartId()),
                            new KeyValue("音频退出时间", time),
                            new KeyValue("小节名称", mediaDataEntity.getPartName()),
                            new KeyValue("内容名称", mediaDataEntity.getCoursesName())
                    });
        }

    }

    /**
     * Article tap from the audio player, with the standard four media pairs.
     */
    public void onAudioArticleClick(MediaDataEntity mediaDataEntity) {
        if (mediaDataEntity != null) {
            this.sendEvent("音频播放点击文稿",
                    new KeyValue[]{
                            new KeyValue("内容ID", mediaDataEntity.getContentId()),
                            new KeyValue("小节ID", mediaDataEntity.getPartId()),
                            new KeyValue("小节名称", mediaDataEntity.getPartName()),
                            new KeyValue("内容名称", mediaDataEntity.getCoursesName())
                    });
        }

    }

    public void onAudioCommentTap(MediaDataEntity mediaDataEntity) {
        if (mediaDataEntity != null) {
            this.sendEvent("音频播放点击评论",
                    new KeyValue[]{
                            new KeyValue("内容ID", mediaDataEntity.getContentId()),
                            new KeyValue("小节ID", mediaDataEntity.getPartId()),
                            new KeyValue("小节名称", mediaDataEntity.getPartName()),
                            new KeyValue("内容名称", mediaDataEntity.getCoursesName())
                    });
        }

    }

    /**
     * Same getPart() and getArticleId rules as onIntroPlay, under the intro article-click label.
     */
    public void onIntroArticleClick(CoursesEntity coursesEntity) {
        if ( coursesEntity!=null) {
            this.sendEvent("引言点击文章",
                    new KeyValue[]{
                            new KeyValue("内容ID", coursesEntity.getContentId()),
                            new KeyValue("小节名称", coursesEntity.getPart().getTitle()),
                            new KeyValue("小节ID", coursesEntity.getArticleId()),
                            new KeyValue("内容名称", coursesEntity.getTitle())
                    });
        }

    }

}
