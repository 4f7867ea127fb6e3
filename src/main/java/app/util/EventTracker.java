/*
 * Sends user-interaction analytics events from the app to the Umeng MobclickAgent SDK. A lazily
 * created singleton holds the application Context. Each track method either builds a string-keyed
 * ArrayMap of attributes (many skip empty values) and passes it with a fixed event ID to
 * sendEvent, or calls sendSimpleEvent for events with no attributes. sendEvent is the only place
 * that calls the SDK: it drops every event until AppContext reports the user clause accepted, and
 * also when the context or event ID is missing. Three player methods first ask UserSession and
 * send nothing when the user is logged out or the lookup throws.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.elrelor.android.AppContext;
import com.elrelor.android.entity.AlbumDetailEntity;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.ReaderDetailEntity;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.newFramework.util.NetUtils;
import com.umeng.analytics.MobclickAgent;

import app.user.UserSession;

import java.util.Map;

/**
 * One shared tracker: callers get it through getInstance and call a track method when the UI
 * action happens. Each method sends at once and keeps no queue or history, so an event that
 * sendEvent rejects is lost rather than retried.
 */
public class EventTracker {

    /**
     * Assigned only inside getInstance's synchronized block, after a second null check. Being
     * volatile, a thread that reads it in the unlocked first check sees either null or a fully
     * constructed tracker.
     */
    public static volatile EventTracker instance;

    /**
     * Captured once, when the singleton is constructed, and passed to sendEvent by every track
     * method. If AppContext.getAppContext() returned null at that moment, sendEvent would reject
     * every later event because of its null-context check.
     */
    public Context context = AppContext.getAppContext();

    /**
     * Double-checked lazy creation. The unlocked first check skips locking once the tracker
     * exists. The second check inside the lock stops two threads that both saw null from each
     * building their own tracker.
     */
    public static EventTracker getInstance() {

        if (instance == null) {
            // The monitor is the NetUtils class object, so creation here waits on any other code
            // that synchronizes on that same class.
            synchronized (NetUtils.class) {
                if (instance == null) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    /***************************************************
     * 以下开始埋点
     **************************************************/

    public void trackHpScanClick() {

        // Event with no attributes: sendSimpleEvent passes a null map, and sendEvent routes that
        // to the MobclickAgent overload without attributes.
        sendSimpleEvent(context, "HpScanClick");
    }


    // 点击banner
    public void trackClickBanner(String bannerID, String jumpID) {
        // Both values are put with no emptiness check, unlike the methods that filter with
        // TextUtils.isEmpty. A null or empty bannerID or jumpID is therefore still sent under its
        // key.
        Map<String, String> map = new ArrayMap<>();
        map.put("BannerID", bannerID);
        map.put("JumpID", jumpID);
        sendEvent(context, "ClickBanner", map);
    }

    // OptUpdate-点击强制更新按钮
    public void trackForceUpdateClick(String currentVersion) {
        Map<String, String> map = new ArrayMap<>();
        map.put("CurrentVersion", currentVersion);
        // The Forceupdateclick ID here differs from the Forcedupdate ID that trackForcedUpdate
        // sends, although both carry the same CurrentVersion key.
        sendEvent(context, "Forceupdateclick", map);
    }


    // HpRecommend
    // 首页右上-点击触发
    public void trackHpRecommend(String conId, String docId) {
        Map<String, String> map = new ArrayMap<>();
        // Each ID is added only when it is non-empty. A call with two empty IDs still sends
        // HpRecommend, but with an empty map rather than a null one, so sendEvent takes its
        // attribute branch.
        if (!TextUtils.isEmpty(conId)) {
            map.put("ConID", conId);
        }
        if (!TextUtils.isEmpty(docId)) {
            map.put("DocID", docId);
        }
        sendEvent(context, "HpRecommend", map);

        // logTrace has an empty body, so this string is built and then discarded; the event sent
        // above is the only record of the call.
        logTrace(false, "HpRecommend,ConID:" + conId + ",DocID:" + docId);
    }

    // BindmobileDisplay
    // 绑定手机页面-曝光
    public void trackBindMobileDisplay(String source) {
        Map<String, String> map = new ArrayMap<>();
        // source is put even when empty, as in the other login and registration display events in
        // this class.
        map.put("Source", source);
        sendEvent(context, "BindmobileDisplay", map);
    }

    // HotListConClick -热门榜单-点击专辑
    public void trackHotListConClick(String conID) {
        Map<String, String> map = new ArrayMap<>();
        map.put("ConID", conID);
        // ListType is a fixed literal here. trackHotListDocClick sends the same key with the value
        // article, so the two events can be told apart by attribute as well as by ID.
        map.put("ListType", "content");
        sendEvent(context, "HotListConClick", map);
    }

    // HotListDocClick-热门榜单-点击文章
    public void trackHotListDocClick(String docID) {
        Map<String, String> map = new ArrayMap<>();
        map.put("DocID", docID);
        // conID and docID are stored under separate keys in the two hot-list click events, so a
        // report that joins them has to read both ConID and DocID.
        map.put("ListType", "article");
        sendEvent(context, "HotListDocClick", map);
    }

    // RegLoginDisplay
    // 登录页-曝光
    public void trackRegLoginDisplay(String source) {
        Map<String, String> map = new ArrayMap<>();
        map.put("Source", source);
        sendEvent(context, "RegLoginDisplay", map);
    }

    // HotListExh
    // 打开首页页面触发
    public void trackHotListExposure(String listType) {
        Map<String, String> map = new ArrayMap<>();
        // An empty listType leaves the map empty. sendEvent still reports HotListExh because the
        // map itself is not null.
        if (!TextUtils.isEmpty(listType)) {
            map.put("ListType", listType);
        }
        sendEvent(context, "HotListExh", map);
    }

    // HpAlbum是首页专辑模块，记录专辑曝光
    public void trackHpAlbum(String albumID) {
        Map<String, String> map = new ArrayMap<>();
        // The AlbumID key is present only for a non-empty ID. For example, trackHpAlbum("") sends
        // HpAlbum with no attributes in its map.
        if (!TextUtils.isEmpty(albumID)) {
            map.put("AlbumID", albumID);
        }
        sendEvent(context, "HpAlbum", map);
    }

    // HpBanner
    public void trackHpBanner(String bannerID) {
        Map<String, String> map = new ArrayMap<>();
        // bannerID is put without filtering, unlike the album exposure above.
        map.put("BannerID", bannerID);
        sendEvent(context, "HpBanner", map);
    }

    // HpNew
    // 首页听新曝光
    public void trackHpNew(String conID, String docID) {
        Map<String, String> map = new ArrayMap<>();
        // Both IDs are put unconditionally. Compare trackHpNewDoc, which sends each ID only when
        // it is non-empty.
        map.put("ConID", conID);
        map.put("DocID", docID);
        sendEvent(context, "HpNew", map);
    }

    // ConID：专辑ID
    // ClickSubbuy
    // 点击购买专辑
    public void trackClickSubBuy(String conID, String docID, String status) {
        Map<String, String> map = new ArrayMap<>();
        map.put("ConID", conID);
        // The docID parameter is stored under AlbumID and status under Position, so callers must
        // pass the album ID as the second argument and the position as the third.
        map.put("AlbumID", docID);
        map.put("Position", status);
        sendEvent(context, "ClickSubbuy", map);
    }

    // HpCardClick-点击首页卡片事件
    public void trackHpCardClick(String modelID, String cardID) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(modelID)) {
            // The key model_id is lower snake case, unlike CardID next to it. trackHpCardShow uses
            // the same two keys, so click and show events share one attribute layout.
            map.put("model_id", modelID);
        }
        if (!TextUtils.isEmpty(cardID)) {
            map.put("CardID", cardID);
        }
        sendEvent(context, "HpCardClick", map);

        TextUtils.isEmpty(cardID);

    }


    // NewConListCon
    // 点击听新专辑标题进入专辑列表页面，再点击列表专辑事件
    public void trackNewConListCon(String conId, String classType) {
        Map<String, String> map = new ArrayMap<>();
        // ConID is always put, while ClassType is optional. An empty classType therefore gives an
        // event with one attribute.
        map.put("ConID", conId);
        if (!TextUtils.isEmpty(classType)) {
            map.put("ClassType", classType);
        }
        sendEvent(context, "NewConListCon", map);
    }

    // Rewind15 15s
    // 播放器界面左右滑动，15秒后再次滑动，记录
    public void trackRewind15(String conId, String docId) {
        // Returns before building the map, so no Rewind15 event is recorded at all without a
        // content ID. trackFastForward15 follows the same rule.
        if (TextUtils.isEmpty(conId)) {
            return;
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("ConID", conId);
        // DocID可为空
        if (!TextUtils.isEmpty(docId)) {
            map.put("DocID", docId);
        }
        sendEvent(context, "Rewind15", map);
    }

    // HpCardShow-首页卡片显示事件
    public void trackHpCardShow(String modelID, String cardID) {
        // Filtered the same way as trackHpCardClick: each key is present only when its ID is
        // non-empty.
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(modelID)) {
            map.put("model_id", modelID);
        }
        if (!TextUtils.isEmpty(cardID)) {
            map.put("CardID", cardID);
        }
        sendEvent(context, "HpCardShow", map);
    }

    // NewConListExh
    // 打开听新专辑标题进入专辑列表页面进行曝光
    public void trackNewConListExh(String classType) {
        Map<String, String> map = new ArrayMap<>();
        // classType is put even when empty here, unlike trackNewConListCon and
        // trackNewConListSort, where ClassType is optional.
        map.put("ClassType", classType);
        sendEvent(context, "NewConListExh", map);
    }

    // HpRlVenueButton
    // 用户取消或者打开三场馆按钮触发
    public void trackHpRlVenueButton(String type) {
        Map<String, String> map = new ArrayMap<>();
        // type is passed through as given; this method does not check or map the open and cancel
        // values itself.
        map.put("Type", type);
        sendEvent(context, "HpRlVenueButton", map);
    }

    // PlugDisplay
    // 用户打开部分界面触发
    public void trackPlugDisplay(String moduleName) {
        // PlugDisplay is also sent by trackPlugDisplayJump and trackPlugIdDisplay, with PlugID and
        // JumpID instead of ModuleName, so this one event ID arrives with three different
        // attribute layouts.
        Map<String, String> map = new ArrayMap<>();
        map.put("ModuleName", moduleName);
        sendEvent(context, "PlugDisplay", map);
    }

    // HpComment-表示首页点击评论组件每日留言或点击显示最精彩的留言
    public void trackHpComment(String commentID) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(commentID)) {
            // The key commentID starts with a lowercase letter. Keys go to the SDK exactly as
            // written, so the case must match what the reports expect.
            map.put("commentID", commentID);
        }
        sendEvent(context, "HpComment", map);
    }

    // NewConListSort
    // 点击听新专辑标题进入专辑列表页面，再点击切换排序事件
    public void trackNewConListSort(String sortType, String classType) {
        Map<String, String> map = new ArrayMap<>();
        // SortType is always put, and ClassType only when non-empty.
        map.put("SortType", sortType);
        if (!TextUtils.isEmpty(classType)) {
            map.put("ClassType", classType);
        }
        sendEvent(context, "NewConListSort", map);
    }

    // VenueIntCon
    // 场馆内置模块专辑点击事件
    public void trackVenueIntCon(String conID, String venID) {
        Map<String, String> map = new ArrayMap<>();
        // venID is stored under VenId, with a lowercase d, while the venue events further down use
        // VenID.
        map.put("ConID", conID);
        map.put("VenId", venID);
        sendEvent(context, "VenueIntCon", map);
    }

    // 埋点
    // ComRecomClick
    // 点击常听推荐返回点击的专辑ID
    public void trackComRecomClick(String modelIDName, String conID, String position) {
        Map<String, String> map = new ArrayMap<>();
        // The modelIDName argument is stored under ModuleName, and all three values are put
        // without an emptiness check.
        map.put("ModuleName", modelIDName);
        map.put("ConID", conID);
        map.put("Position", position);
        sendEvent(context, "ComRecomClick", map);
    }

    // HpConClick是首页专辑模块根据入口查看排序区专辑点击，如果选择历史，就返回专辑ID，类别就返回历史 navType：历史，作者，猜你喜欢，全部
    public void trackHpConClick(String conID, String navType) {
        // navType is reported under SortType, the same key trackHpConSortClick uses for its sort
        // choice. Each key is added only when non-empty.
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(conID)) {
            map.put("ConID", conID);
        }
        if (!TextUtils.isEmpty(navType)) {
            map.put("SortType", navType);
        }
        sendEvent(context, "HpConClick", map);
    }

    // HpAlbumMore是首页专辑模块即将更新更多点击，点击就ok
    public void trackHpAlbumMore() {
        Map<String, String> map = new ArrayMap<>();
        // HpAlbumMore is sent here with a null map and by trackHpAlbumMoreClick with an optional
        // AlbumID, so both calls share one event ID.
        sendSimpleEvent(context, "HpAlbumMore");
    }

    // Search
    //搜索功能-点击搜索按钮
    public void trackSearch(String keywords) {
        Map<String, String> map = new ArrayMap<>();
        // Keywords holds the search text exactly as passed. Nothing here trims it or limits its
        // length before it reaches sendEvent.
        map.put("Keywords", keywords);
        sendEvent(context, "Search", map);
    }

    // CommentAccess
    // 听众论坛留言按钮
    public void trackCommentAccess(String conID, String docID) {
        Map<String, String> map = new ArrayMap<>();
        map.put("ConID", conID);
        map.put("DocID", docID);
        sendEvent(context, "CommentAaccess", map);
    }

    // HpConSortClick
    // 首页-点击排序按钮
    public void trackHpConSortClick(String type) {
        Map<String, String> map = new ArrayMap<>();
        // The sort type string is sent unchanged under SortType.
        map.put("SortType", type);
        sendEvent(context, "HpConSortClick", map);
    }

    // HpAlbumMore
    // 首页-点击专辑的浮层事件
    public void trackHpAlbumMoreClick(String albumID) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(albumID)) {
            map.put("AlbumID", albumID);
        }
        sendEvent(context, "HpAlbumMore", map);
    }

    // 推广勋章
    // ShareBadge
    // 分享勋章按钮
    public void trackShareBadge(String badgeId) {
        Map<String, String> map = new ArrayMap<>();
        // BadgeID is dropped when empty, so a share with no badge still counts as a ShareBadge
        // event.
        if (!TextUtils.isEmpty(badgeId)) {
            map.put("BadgeID", badgeId);
        }
        sendEvent(context, "ShareBadge", map);
    }

    // ConAudition记录试读事件
    public void trackConAudition(String conID) {
        Map<String, String> map = new ArrayMap<>();
        // conID is put without filtering. The same single-ConID pattern is used by
        // trackConRangeSelect and trackDialogShow below.
        map.put("ConID", conID);
        sendEvent(context, "ConAudition", map);
    }

    public void trackConRangeSelect(String conID) {
        Map<String, String> map = new ArrayMap<>();
        map.put("ConID", conID);
        sendEvent(context, "ConRangeSelect", map);
    }

    public void trackDialogShow(String conID) {
        Map<String, String> map = new ArrayMap<>();
        map.put("ConID", conID);
        sendEvent(context, "DialogShow", map);
    }

    /**
     * progress arrives already formatted as text and is put under PlayProgress unchanged, unlike
     * trackPlayTime, which formats a double itself.
     */
    public void trackListenProgress(String conID, String docID, String progress) {
        Map<String, String> map = new ArrayMap<>();
        map.put("ConID", conID);
        map.put("DocID", docID);
        map.put("PlayProgress", progress);
        sendEvent(context, "ListenProgress", map);
    }

    // HpEnterIconClick描述是首页顶部icon入口点击
    public void trackHpEnterIconClick(String index, String name) {

        Map<String, String> map = new ArrayMap<>();
        // index is reported as Position and name as Name, each only when non-empty.
        if (!TextUtils.isEmpty(index)) {
            map.put("Position", index);
        }
        if (!TextUtils.isEmpty(name)) {
            map.put("Name", name);
        }
        sendEvent(context, "HpEnterIconClick", map);
    }

    // ShareCard
    //分享卡片按钮
    public void trackShareCard(String conID, String docID, String type) {
        Map<String, String> map = new ArrayMap<>();
        map.put("ConID", conID);
        map.put("DocID", docID);
        // The type argument is stored under ShareText, next to the two IDs.
        map.put("ShareText", type);
        sendEvent(context, "ShareCard", map);
    }

    // ConCollection
    // 点击“加入合集”时触发
    public void trackConCollection(String conID) {
        Map<String, String> map = new ArrayMap<>();
        map.put("ConID", conID);
        sendEvent(context, "ConCollection", map);
    }

    // HpLeadRead
    // 首页领读
    public void trackHpLeadRead(String readID) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(readID)) {
            // The key readID starts lowercase and is left out when empty.
            map.put("readID", readID);
        }
        sendEvent(context, "HpLeadRead", map);
    }

    // ShareCon
    // 分享按钮
    public void trackShareCon(String conID, String type) {
        Map<String, String> map = new ArrayMap<>();
        map.put("ConID", conID);
        // The type argument is reported under Method.
        map.put("Method", type);
        sendEvent(context, "ShareCon", map);
    }

    // ConDetailFloClick
    //专辑详情页-点专辑浮层分享浮层
    public void trackConDetailFloClick(String conID) {
        Map<String, String> map = new ArrayMap<>();
        map.put("ConID", conID);
        sendEvent(context, "ConDetailFloClick", map);
    }

    // HpListAllClick是首页热门排行click，有标题，然后进入列表，返回列表类别，专辑，文章，作者
    public void trackHpListAllClick(String id) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(id)) {
            // The id parameter is the list category, stored under ListType, not an item
            // identifier.
            map.put("ListType", id);
        }
        sendEvent(context, "HpListAllClick", map);
    }

    // ShareReference
    // 点击参考文献以及对应的分享按钮
    public void trackShareReference(String type) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(type)) {
            // type is stored under Template and is dropped when empty.
            map.put("Template", type);
        }
        sendEvent(context, "ShareReference", map);
    }

    // ConDownload
    // 下载专辑按钮
    public void trackConDownload(String conID) {
        Map<String, String> map = new ArrayMap<>();
        map.put("ConID", conID);
        sendEvent(context, "ConDownload", map);
    }

    // HpListConClick是首页热门排行专辑点击
    public void trackHpListConClick(String id, String type) {
        Map<String, String> map = new ArrayMap<>();
        // ListType is put before the emptiness check, so it is present even when type is null or
        // empty; in that case no ID key is added.
        map.put("ListType", type);
        if (!TextUtils.isEmpty(type)) {
            // At most one of ConID, DocID or AuthorID gets the id, chosen by type. For example,
            // type article with id 42 sends ListType=article and DocID=42. A type that matches
            // none of the three literals sends only ListType.
            if (TextUtils.equals("content", type)) {  // 图书的，使用专辑ID
                map.put("ConID", id);
                // Only the content branch emits a trace line, and logTrace discards it.
                logTrace(false, "HpListConClick ConID = " + id + ", ListType = " + type);
            }
            if (TextUtils.equals("article", type)) {
                map.put("DocID", id);
            }
            if (TextUtils.equals("author", type)) {
                map.put("AuthorID", id);
            }
        }
        sendEvent(context, "HpListConClick", map);
    }

    // SharingDocument
    // 点击正文右上分享按钮
    public void trackSharingDocument(String conID, String docID, String type) {
        Map<String, String> map = new ArrayMap<>();
        map.put("ConID", conID);
        map.put("DocID", docID);
        // type is stored under Position, as in trackSharingPlayer.
        map.put("Position", type);
        sendEvent(context, "SharingDocument", map);
    }

    // ConJumpClick
    // 记录摘要中所提及的跳跃链接的专辑的点击
    public void trackConJumpClick(String conID, String docID) {
        Map<String, String> map = new ArrayMap<>();
        map.put("ConID", conID);
        // The docID parameter is reported as JumpID, not DocID.
        map.put("JumpID", docID);
        sendEvent(context, "ConJumpclick", map);
    }

    // HpNewDocClick就是首页听新首篇click事件
    public void trackHpNewDocClick(String conId, String docId) {
        Map<String, String> map = new ArrayMap<>();

        // Both IDs are optional, the same filtering used by trackHpNewDoc and trackHpNewPlayClick.
        if (!TextUtils.isEmpty(conId)) {
            map.put("ConID", conId);
        }
        if (!TextUtils.isEmpty(docId)) {
            map.put("DocID", docId);
        }
        sendEvent(context, "HpNewDocClick", map);
    }

    // SharingPlayer
    // 点击播放器分享按钮
    public void trackSharingPlayer(String conID, String docID, String type) {
        Map<String, String> map = new ArrayMap<>();
        // All three values are put unconditionally, and type goes under Position.
        map.put("ConID", conID);
        map.put("DocID", docID);
        map.put("Position", type);
        sendEvent(context, "SharingPlayer", map);
    }

    // ConOFPClick
    // 点专辑OFP（专辑详情页-专辑列表OFP）
    public void trackConOfpClick(String conID) {
        Map<String, String> map = new ArrayMap<>();
        // A single ConID, put without filtering.
        map.put("ConID", conID);
        sendEvent(context, "ConOFPClick", map);
    }

    // HpNewDoc就是首页最新文章曝光
    public void trackHpNewDoc(String conId, String docId) {
        Map<String, String> map = new ArrayMap<>();

        if (!TextUtils.isEmpty(conId)) {
            map.put("ConID", conId);
        }
        if (!TextUtils.isEmpty(docId)) {
            map.put("DocID", docId);
        }
        sendEvent(context, "HpNewDoc", map);
    }

    // 一般事件
    public void trackNamedEvent(String eventName, String name, String value) {
        // The caller supplies both the key and the value, so this one method can send any event
        // with one attribute. The event is sent first, and then the same data is formatted for
        // logMessage.
        Map<String, String> map = new ArrayMap<>();
        map.put(name, value);
        sendEvent(context, eventName, map);
        // For trackNamedEvent("Search", "Keywords", "tea") the log text is Search-Keywords:tea.
        // logMessage has an empty body, so the text goes nowhere.
        logMessage(eventName + "-" + name + ":" + value);
    }

    // ConSelection
    // 点击专辑时触发
    public void trackConSelection(String id) {
        Map<String, String> map = new ArrayMap<>();
        // id is put under ConID without filtering.
        map.put("ConID", id);
        sendEvent(context, "ConSelection", map);
    }

    // HpNewDocMore就是点击查看更多之后触发的行为事件
    public void trackHpNewDocMore() {
        // HpNewDocMore is sent with a null map here. trackHpNewDocMoreClick sends the same ID with
        // an optional ConID and DocID.
        sendSimpleEvent(context, "HpNewDocMore");
        logTrace(false, "HpNewDocMore");
    }

    // 一般事件
    public void trackNamedEventPair(String eventName, String name1, String value1, String name2, String value2) {
        Map<String, String> map = new ArrayMap<>();
        // If name1 equals name2, the second put replaces the first, so only value2 is reported for
        // that key.
        map.put(name1, value1);
        map.put(name2, value2);
        sendEvent(context, eventName, map);
        // trackHpSingleClick("7", "9") produces the log text HpSingle-ConID:7/DocID:9, which
        // logMessage then discards.
        logMessage(eventName + "-" + name1 + ":" + value1 + "/" + name2 + ":" + value2);
    }

    // HpSingle
    // 首页单篇点击
    public void trackHpSingleClick(String conID, String docID) {
        // Delegates to trackNamedEventPair, which puts both values without filtering and also
        // builds the paired log line.
        trackNamedEventPair("HpSingle", "ConID", conID, "DocID", docID);
    }

    // HpSinglePlay
    // 首页单篇播放按钮点击
    public void trackHpSinglePlayClick(String conID, String docID) {
        trackNamedEventPair("HpSinglePlay", "ConID", conID, "DocID", docID);
    }

    // SingleCon
    // 记录专辑在不同界面的点击量
    public void trackSingleCon(String page, String conID) {
        Map<String, String> map = new ArrayMap<>();
        // page goes under ModuleName and conID under JumpID.
        map.put("ModuleName", page);
        map.put("JumpID", conID);
        sendEvent(context, "SingleCon", map);
    }

    // ConSorting
    // 点击专辑内的排序按钮或者专辑内的排序方式
    public void trackConSorting(String conID) {
        Map<String, String> map = new ArrayMap<>();
        // A single ConID is sent, with no sort mode attribute.
        map.put("ConID", conID);
        sendEvent(context, "ConSorting", map);
    }

    // HpNewDocMore就是点击查看更多之后触发的行为事件
    public void trackHpNewDocMoreClick(String conId, String docId) {
        Map<String, String> map = new ArrayMap<>();

        if (!TextUtils.isEmpty(conId)) {
            map.put("ConID", conId);
        }
        if (!TextUtils.isEmpty(docId)) {
            map.put("DocID", docId);
        }

        sendEvent(context, "HpNewDocMore", map);
    }

    // OptUpdate-点击非强制更新按钮
    public void trackOptUpdateClick(String currentVersion) {
        Map<String, String> map = new ArrayMap<>();
        map.put("CurrentVersion", currentVersion);
        // OptUpdateclick is also sent by trackOptUpdateButtonClick with the same CurrentVersion
        // key, so the two methods cannot be told apart in the collected data.
        sendEvent(context, "OptUpdateclick", map);
    }

    // SinglePlay
    //专辑列表播放按钮点击事件
    public void trackSinglePlay(String docID, String conID) {
        Map<String, String> map = new ArrayMap<>();
        // The parameters come as docID then conID, the reverse of most two-ID methods here. The
        // keys are fixed, so swapping the arguments would swap the reported values.
        map.put("DocID", docID);
        map.put("ConID", conID);
        sendEvent(context, "SinglePlay", map);
    }

    // ConVideoplay
    // 点击专辑详情页面播放视频触发
    public void trackConVideoPlay(String conID) {
        Map<String, String> map = new ArrayMap<>();
        map.put("ConID", conID);
        sendEvent(context, "ConVideoplay", map);
    }

    // OptUpdate-显示非强制更新对话框
    public void trackOptUpdateDisplay(String currentVersion) {
        Map<String, String> map = new ArrayMap<>();
        // The display, click and no-remind events of the optional update dialog each carry only
        // CurrentVersion.
        map.put("CurrentVersion", currentVersion);
        sendEvent(context, "OptUpdateDisplay", map);
    }

    // HpNewPlayClick
    // 首页-最新音频最新播放事件
    public void trackHpNewPlayClick(String conID, String docID) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(conID)) {
            map.put("ConID", conID);
        }
        if (!TextUtils.isEmpty(docID)) {
            map.put("DocID", docID);
        }
        // Sent even with an empty map when both IDs are empty.
        sendEvent(context, "HpNewPlayClick", map);
    }

    // OptUpdate-点击非强制更新对话框之不再提醒
    public void trackOptUpdateNoRemind(String currentVersion) {
        Map<String, String> map = new ArrayMap<>();
        map.put("CurrentVersion", currentVersion);
        sendEvent(context, "OptUpdateNoRemind", map);
    }

    // SkipOpenad
    // 点击跳过广告触发
    public void trackSkipOpenAd(String loadingAdID) {
        Map<String, String> map = new ArrayMap<>();
        map.put("LoadingAdID", loadingAdID);
        // loadingAdID uses the same LoadingAdID key as trackClickOpenAd and trackDisplayOpenAd, so
        // skips, clicks and displays can be matched per ad.
        sendEvent(context, "SkipOpenad", map);
    }

    // ContentGuideDetailClick
    // 查看专辑指引详情
    public void trackContentGuideDetailClick(String contentId) {
        Map<String, String> map = new ArrayMap<>();
        // contentId is reported under ConID; the ContentGuide methods all use this one key.
        map.put("ConID", contentId);
        sendEvent(context, "ContentGuideDetailClick", map);
    }

    // HpNewRecommend-点击首页推荐专辑的标题
    public void trackHpNewRecommendConId(String conId) {
        Map<String, String> map = new ArrayMap<>();
        map.put("ConID", conId);
        // HpNewRecommend is also sent by trackHpNewRecommendItem. A title click carries only
        // ConID, while an item click may carry DocID as well.
        sendEvent(context, "HpNewRecommend", map);
    }

    // OptUpdate-点击更新按钮
    public void trackOptUpdateButtonClick(String currentVersion) {
        Map<String, String> map = new ArrayMap<>();
        map.put("CurrentVersion", currentVersion);
        sendEvent(context, "OptUpdateclick", map);
    }

    // SpRecentContentClick是有声点击事件，字段有内容ID
    public void trackSpRecentContentClick(String contentID) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(contentID)) {
            // The key is ContentID rather than ConID, as in the other Sp events.
            map.put("ContentID", contentID);
        }
        sendEvent(context, "SpRecentContentClick", map);
    }

    // ContentGuidePlayClick
    // 播放专辑指引音频
    public void trackContentGuidePlayClick(String contentId) {
        Map<String, String> map = new ArrayMap<>();
        // Same key layout as trackContentGuideDetailClick, differing only in event ID.
        map.put("ConID", contentId);
        sendEvent(context, "ContentGuidePlayClick", map);
    }

    // HpNewRecommend-点击首页推荐专辑的某一篇文章
    public void trackHpNewRecommendItem(String conId, String docId) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(conId)) {
            map.put("ConID", conId);
        }
        if (!TextUtils.isEmpty(docId)) {
            map.put("DocID", docId);
        }
        sendEvent(context, "HpNewRecommend", map);
    }

    // PasswordLogin
    // mob点击用户密码登录（记录登录界面）
    public void trackPasswordLogin(String source) {
        Map<String, String> map = new ArrayMap<>();
        // source is put even when empty.
        map.put("Source", source);
        sendEvent(context, "PasswordLogin", map);
    }

    // SpSubscribeClick是有声跳转到专辑界面，字段有内容ID及类型
    public void trackSpSubscribeClick(String contentID, String type) {

        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(contentID)) {
            // ContentID and Type are each optional.
            map.put("ContentID", contentID);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("Type", type);
        }
        sendEvent(context, "SpSubscribeClick", map);
    }

    // ContentGuideShow
    // 显示专辑指引的浮层
    public void trackContentGuideShow(String contentId) {
        Map<String, String> map = new ArrayMap<>();
        // The ConID here is put without filtering, as in every ContentGuide method that takes an
        // ID.
        map.put("ConID", contentId);
        sendEvent(context, "ContentGuideShow", map);
    }

    // HpNewRecommendPlay-点击首页推荐专辑下某篇文章播放按钮
    public void trackHpNewRecommendPlay(String conId, String docId) {
        Map<String, String> map = new ArrayMap<>();

        if (!TextUtils.isEmpty(conId)) {
            map.put("ConID", conId);
        }
        if (!TextUtils.isEmpty(docId)) {
            map.put("DocID", docId);
        }
        // Each ID is added only when it is non-empty.
        sendEvent(context, "HpNewRecommendPlay", map);
    }

    // PasswordloginDisplay
    // 打开账号密码登录界面
    public void trackPasswordLoginDisplay(String source) {
        Map<String, String> map = new ArrayMap<>();
        // Same Source-only layout as trackPasswordLogin, differing in event ID and letter case.
        map.put("Source", source);
        sendEvent(context, "PasswordloginDisplay", map);
    }

    // SpSubscribePlay是有声点击播放事件
    public void trackSpSubscribePlay(String contentID, String type) {

        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(contentID)) {
            map.put("ContentID", contentID);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("Type", type);
        }
        // Same optional ContentID and Type as trackSpSubscribeClick.
        sendEvent(context, "SpSubscribePlay", map);
    }

    // ContentGuideSwipe
    // 滑动浮层
    public void trackContentGuideSwipe(String contentId) {
        Map<String, String> map = new ArrayMap<>();
        map.put("ConID", contentId);
        sendEvent(context, "ContentGuideSwipe", map);
    }

    // HpPlaylist-首页-点击播放列表模块下的某一组
    public void trackHpPlaylist(String playlistId) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(playlistId)) {
            // PlaylistID is left out when empty, the filtering shared by the playlist events.
            map.put("PlaylistID", playlistId);
        }
        sendEvent(context, "HpPlaylist", map);
    }

    // PayDisplay描述是付款页面曝光，类别这里选择的是支付界面的选项，支付类别
    public void trackPayDisplay(String conId, String albumId, String type) {
        Map<String, String> map = new ArrayMap<>();
        // type is reported as OrderType, and all three values are put unconditionally.
        map.put("ConID", conId);
        map.put("AlbumID", albumId);
        map.put("OrderType", type);
        sendEvent(context, "PayDisplay", map);
    }

    // 订阅点击的广告
    // SubAdClick
    // 点击订阅后的广告位按钮
    public void trackSubAdClick(String adID) {
        Map<String, String> map = new ArrayMap<>();
        // adID is put without filtering.
        map.put("AdID", adID);
        sendEvent(context, "SubAdClick", map);
    }

    // ContinuePlay-继续播放
    public void trackContinuePlay(String playlistContId) {
        Map<String, String> map = new ArrayMap<>();
        // The playlistContId argument is sent under ConID.
        map.put("ConID", playlistContId);
        sendEvent(context, "ContinuePlay", map);
    }

    // HpPlaylistMore-首页-点击播放列表查看更多按钮
    public void trackHpPlaylistMoreButton() {
        // HpPlaylistMore is sent with a null map here. trackHpPlaylistMore sends the same ID with
        // an optional PlaylistID.
        sendSimpleEvent(context, "HpPlaylistMore");
    }

    // PayPup
    // 付费落地页面跳转按钮的点击统计
    public void trackPayPup(String payPup) {
        Map<String, String> map = new ArrayMap<>();
        // The payPup argument is stored under ConID.
        map.put("ConID", payPup);
        sendEvent(context, "PayPup", map);
    }

    // SubAlbumDisplay
    // 购买专辑成功后，专辑描述中有专辑列表，在列表中对应的专辑进行曝光
    public void trackSubAlbumDisplay(String albumID) {
        Map<String, String> map = new ArrayMap<>();
        // albumID is put unconditionally under AlbumID.
        map.put("AlbumID", albumID);
        sendEvent(context, "SubAlbumDisplay", map);
    }

    // DataSettingSkip
    // 数据流量跳过
    public void trackDataSettingSkip(String type) {
        Map<String, String> map = new ArrayMap<>();
        // The type argument goes under Source.
        map.put("Source", type);
        sendEvent(context, "DataSettingSkip", map);
    }

    // HpPlaylistMore-首页-点击播放列表模块下组标题
    public void trackHpPlaylistMore(String playlistId) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(playlistId)) {
            map.put("PlaylistID", playlistId);
        }
        sendEvent(context, "HpPlaylistMore", map);
    }

    // PayRecharge
    // 点击充值
    public void trackPayRecharge(String payId) {
        Map<String, String> map = new ArrayMap<>();
        // payId is reported under ConID.
        map.put("ConID", payId);
        sendEvent(context, "PayRecharge", map);
    }

    // SubCon是专辑列表，类别是每次点击进入专辑界面中的专辑id
    public void trackSubCon(String subConId) {
        Map<String, String> map = new ArrayMap<>();
        // subConId is sent as ConID.
        map.put("ConID", subConId);
        sendEvent(context, "SubCon", map);
    }

    // DaysignDisplay
    // 每日拾光-拾光界面曝光
    public void trackDaysignDisplay(String date) {
        Map<String, String> map = new ArrayMap<>();
        // date is text formatted by the caller; no date parsing or validation happens here.
        map.put("Date", date);
        sendEvent(context, "DaysignDisplay", map);
    }

    // HpQuote
    // 首页-显示时拾光-首页模块-跳转至拾光界面
    public void trackHpQuote(String quoteId) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(quoteId)) {
            // QuoteID is optional, matching trackHpQuoteMore.
            map.put("QuoteID", quoteId);
        }
        sendEvent(context, "HpQuote", map);
    }

    // SubPlay
    // 从专辑进入到文章，再操作播放文章
    public void trackSubPlay(String conId, String docId) {
        Map<String, String> map = new ArrayMap<>();
        // Both IDs are put unconditionally.
        map.put("ConID", conId);
        map.put("DocID", docId);
        sendEvent(context, "SubPlay", map);
    }

    // DaysignManuscript
    // 点击原著链接
    public void trackDaysignManuscript(String date, String conId, String docId) {
        Map<String, String> map = new ArrayMap<>();
        // The Date, ConID and DocID keys are shared with trackDaysignPlay, so manuscript clicks
        // and plays can be compared per day.
        map.put("Date", date);
        map.put("ConID", conId);
        map.put("DocID", docId);
        sendEvent(context, "DaysignManuscript", map);
    }

    // DaysignPlay
    public void trackDaysignPlay(String date, String conId, String docId) {
        Map<String, String> map = new ArrayMap<>();
        map.put("Date", date);
        map.put("ConID", conId);
        map.put("DocID", docId);
        sendEvent(context, "DaysignPlay", map);
    }

    // DaysignShare
    public void trackDaysignShare(String date, String mode) {
        Map<String, String> map = new ArrayMap<>();
        // mode is passed through under Mode.
        map.put("Date", date);
        map.put("Mode", mode);
        sendEvent(context, "DaysignShare", map);
    }

    // PictureViewer
    //在看图中点击专辑或文章，返回字段ID
    public void trackPictureViewer(String conId, String docId) {
        Map<String, String> map = new ArrayMap<>();
        // Both IDs are put even when empty.
        map.put("ConID", conId);
        map.put("DocID", docId);
        sendEvent(context, "PictureViewer", map);
    }

    // TrialBuyTip
    // 试听结束后的购买提示，返回专辑、内容ID与所在页面
    public void trackTrialBuyTip(String conId, String albumId, String page) {
        Map<String, String> map = new ArrayMap<>();
        // page is reported under Page, next to the two IDs.
        map.put("ConID", conId);
        map.put("AlbumID", albumId);
        map.put("Page", page);
        sendEvent(context, "TrialBuyTip", map);
    }

    // SubSelect
    // 订阅专辑 选择方式
    public void trackSubSelect(String subType) {
        Map<String, String> map = new ArrayMap<>();
        // subType is reported as Option.
        map.put("Option", subType);
        sendEvent(context, "SubSelect", map);
    }

    /**
     * Wrapper for events with no attributes. The null map it passes is what selects the
     * one-argument MobclickAgent.onEvent call in sendEvent.
     */
    public final void sendSimpleEvent(Context context, String eventId) {
        sendEvent(context, eventId, null);
    }


    // 所有埋点事件都在这里发送
    public final void sendEvent(Context context, String eventID, Map<String, String> pairs) {

        // 协议未授权
        if (!AppContext.getInstance().isClauseAccepted()) {
            // Checked before anything else, so no event reaches the SDK until AppContext reports
            // the clause accepted. Events raised earlier are dropped, not stored for later.
            return;
        }

        // 如果参数不满足，则不埋点
        if (context == null || TextUtils.isEmpty(eventID)) {
            // context here is the parameter, though every caller in this class passes the field. A
            // null or empty eventID, which trackSimpleEvent can forward from its caller, is
            // ignored without any error.
            return;
        }

        // 如果是简单事件，直接埋点
        if (pairs == null) {
            // A null map selects the overload that takes only the ID. An empty but non-null map,
            // which the filtering methods produce when every value is empty, takes the other
            // branch.
            MobclickAgent.onEvent(context, eventID);

        } else {
            // The map is handed over exactly as built. Keys and values are not checked here, so
            // whatever the unfiltered methods put is passed on unchanged.
            MobclickAgent.onEvent(context, eventID, pairs);
        }

    }


    /**
     * Empty body: the flag and the message are both ignored, so the calls to it from the track
     * methods have no effect.
     */
    public final void logTrace(boolean saveToLogFile, String traceMessage) {
    }
    /**
     * Empty body, so the text that trackNamedEvent, trackNamedEventPair and trackAccessContent
     * build for it is discarded.
     */
    public void logMessage(String message) {
    }
    /**
     * Empty body, like the other logging helpers.
     */
    public void logNote(String message) {
    }
    /**
     * Empty body, like the other logging helpers.
     */
    public void logWarning(String message) {
    }

    // AccessContent
    // 点击专辑
    public void trackAccessContent(CourseDetailEntity contentEntity, String tagName) {

        Map<String, String> map = new ArrayMap<>();
        // Four attributes are read directly from contentEntity, so it must not be null. The
        // getters' results are put without filtering.
        map.put("UpdateType", contentEntity.getStatus());
        map.put("ConID", contentEntity.getContentId());
        map.put("SubStatus", contentEntity.getIsPurchased());
        map.put("PayType", contentEntity.getType());

        // Source is the only optional attribute of AccessContent.
        if (!TextUtils.isEmpty(tagName)) {
            map.put("Source", tagName);
        }

        sendEvent(context, "AccessContent", map);
        // The limit-free flag is only passed to logMessage and is never added to the event map, so
        // it is not reported.
        logMessage("AccessContent:limFree" + contentEntity.getIsLimitFree());
    }

    // DisSearch
	// 点击发现模块搜索图标
    public void trackDisSearch(String type) {

        Map<String, String> map = new ArrayMap<>();
        // type is stored under Content.
        map.put("Content", type);
        sendEvent(context, "DisSearch", map);
    }

    // DisConClick
    public void trackDisConClick(String conID) {
        Map<String, String> map = new ArrayMap<>();
        // conID is put unconditionally.
        map.put("ConID", conID);
        sendEvent(context, "DisConClick", map);
    }

    // DisConSortClick
    public void trackDisConSortClick(String sortType) {
        Map<String, String> map = new ArrayMap<>();
        // The sortType string is sent unchanged.
        map.put("SortType", sortType);
        sendEvent(context, "DisConSortClick", map);
    }

    // NewUserGiftClick
    // 点击新用户礼金
    public void trackNewUserGiftClick() {
        // Event with no attributes; trackNewUserGiftShow and trackNewUserGiftClose send the
        // related show and close IDs.
        sendSimpleEvent(context, "NewUserGiftClick");
    }

    // HpRlVenueSwitch
    //点击某个场馆的卡片
    public void trackHpRlVenueSwitch(String title) {
        Map<String, String> map = new ArrayMap<>();
        // title is reported as VenID.
        map.put("VenID", title);
        sendEvent(context, "HpRlVenueSwitch", map);
    }

    // VipCardClick
    // 点击会员卡片，参数是对应的会员等级
    public void trackVipCardClick(String clickName) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(clickName)) {
            // The key name is lowercase and is omitted when empty.
            map.put("name", clickName);
        }
        sendEvent(context, "VipCardClick", map);
    }

    // EditAvatar
    //编辑头像点击
    public void trackEditAvatar() {
        sendSimpleEvent(context, "EditAvatar");
    }

    public void trackStoragePermissionShow() {
        // Sent with a null map; no permission result is attached.
        sendSimpleEvent(context, "StoragePermissionShow");
    }

    // MobileLogin-手机号登录并点击获取验证码
    public void trackMobileLogin(String type) {
        Map<String, String> map = new ArrayMap<>();
        // type goes under Source, as in trackWechatLogin.
        map.put("Source", type);
        sendEvent(context, "MobileLogin", map);
    }

    // WechatLogin-点击微信登录
    public void trackWechatLogin(String type) {
        Map<String, String> map = new ArrayMap<>();
        map.put("Source", type);
        sendEvent(context, "WechatLogin", map);
    }

    // RegistrationGuideDisplay-指引注册曝光
    public void trackRegistrationGuideDisplay() {
        // The three RegistrationGuide events carry no attributes, so only their counts can be
        // compared.
        sendSimpleEvent(context, "RegistrationGuideDisplay");
    }

    // RegistrationGuideClick-点击指引注册按钮
    public void trackRegistrationGuideClick() {
        sendSimpleEvent(context, "RegistrationGuideClick");
    }

    // RegistrationGuideAdd-指引注册后将账号绑定到手机号时触发
    public void trackRegistrationGuideAdd() {
        sendSimpleEvent(context, "RegistrationGuideAdd");
    }


    // PlayAudio
    public void trackPlayAudio(PlayerHistoryRecordBean audioProgress) {
        Map<String, String> map = new ArrayMap<>();
        // audioProgress must not be null, because its getters are called at once.
        // trackFinishAudio, by contrast, returns early on a null record.
        map.put("ConID", audioProgress.getContentId()); // 专辑ID
        map.put("DocID", audioProgress.getArticleId()); // 文档ID
        map.put("SubStatus", audioProgress.getIsPurchased()); // 订阅状态
        sendEvent(context, "PlayAudio", map);
    }

    // ClickOpenAd
    public void trackClickOpenAd(String adName, String destName) {
        Map<String, String> map = new ArrayMap<>();
        // adName is stored under LoadingAdID and destName under JumpID.
        map.put("LoadingAdID", adName);
        map.put("JumpID", destName);
        sendEvent(context, "ClickOpenad", map);
    }

    // DisplayOpenAd
    public void trackDisplayOpenAd(String adName) {
        Map<String, String> map = new ArrayMap<>();
        // Only the ad name is sent, under the same LoadingAdID key as the click and skip events.
        map.put("LoadingAdID", adName);
        sendEvent(context, "DisplayOpenad", map);
    }

    // SkipBootVideo
    public void trackSkipBootVideo() {
        // The boot video skip, show and volume events all use null maps.
        sendSimpleEvent(context, "SkipBootvideo");
    }

    // ShowBootVideo
    public void trackShowBootVideo() {
        sendSimpleEvent(context, "ShowBootVideo");
    }

    // BootVideoVolume
    public void trackBootVideoVolume() {
        sendSimpleEvent(context, "BootVideoVolume");
    }

    // HpNewMore-首页最新模块全部点击事件
    public void trackHpNewMore() {
        sendSimpleEvent(context, "HpNewMore");
    }

    // NotificationClick-通知栏点击
    public void trackNotificationClick() {
        sendSimpleEvent(context, "NotificationClick");
    }

    // Cleanupcache-清理缓存点击事件
    public void trackCleanupCache() {
        sendSimpleEvent(context, "Cleanupcache");
    }

    // AlbumAccess
    //专辑进入
    public void trackAlbumAccess(AlbumDetailEntity album) {
        Map<String, String> param = new ArrayMap<>();

        // album must not be null. Its ID, purchase flag and charge flag fill AlbumID, SubStatus
        // and PayType without filtering.
        param.put("AlbumID", album.getId());
        param.put("SubStatus", album.getIsPurchased());
        param.put("PayType", album.getIsCharge());
        sendEvent(context, "AlbumAccess", param);
    }

    // HotStart-热启动
    public void trackHotStart() {
        // Hot and cold start are separate attribute-free IDs; nothing here decides which kind of
        // start occurred.
        sendSimpleEvent(context, "HotStart");
    }

    // ColdStart-冷启动
    public void trackColdStart() {
        sendSimpleEvent(context, "ColdStart");
    }

    // DocDetailFloClick-文章详情页-点正文界面浮层分享浮层
    public void trackDocDetailFloClick(String docDetailFloClick) {

        // Returns without sending when the ID is empty, so DocDetailFloClick never carries an
        // empty DocID.
        if (TextUtils.isEmpty(docDetailFloClick)) {
            return;
        }

        Map<String, String> map = new ArrayMap<>();
        map.put("DocID", docDetailFloClick);

        sendEvent(context, "DocDetailFloClick", map);
    }

    // ContentGuideClose-关闭专辑指引
    public void trackContentGuideClose() {
        sendSimpleEvent(context, "ContentGuideClose");
    }

    /**
     * HpQuoteMore is also sent by trackHpQuoteMoreClick with a null map. This variant adds QuoteID
     * when it is non-empty.
     */
    public void trackHpQuoteMore(String quoteId) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(quoteId)) {
            map.put("QuoteID", quoteId);
        }
        sendEvent(context, "HpQuoteMore", map);
    }


    // 视频全屏
    public void trackVideoFull(String conId, String docId) {
        Map<String, String> map = new ArrayMap<>();
        // Both IDs are put unconditionally.
        map.put("ConID", conId);
        map.put("DocID", docId);
        sendEvent(context, "VideoFull", map);
    }

    // Activefloatinglayerclick-点击活动浮层
    public void trackActiveFloatingClick(String activityId) {
        Map<String, String> map = new ArrayMap<>();
        // activityId is put without filtering, as in trackActivityPopupClick.
        map.put("ActivityID", activityId);
        sendEvent(context, "Activefloatinglayerclick", map);
    }

    // Activitypopupclick
	// 点击活动弹窗
    public void trackActivityPopupClick(String activityId) {
        Map<String, String> map = new ArrayMap<>();
        map.put("ActivityID", activityId);
        sendEvent(context, "Activitypopupclick", map);
    }

    // NewUserGiftShow
    // 显示新手礼金
    public void trackNewUserGiftShow() {
        sendSimpleEvent(context, "NewUserGiftShow");
    }

    // NewUserGiftClose
    // 关闭新手礼金
    public void trackNewUserGiftClose() {
        sendSimpleEvent(context, "NewUserGiftClose");
    }

    // VenueArtEnter
    // 进入场馆按钮点击
    public void trackVenueArtEnter() {
        sendSimpleEvent(context, "VenueArtEnter");
    }

    // VenueArtPlay
	// 场馆页面的播放按钮
    public void trackVenueArtPlay() {
        sendSimpleEvent(context, "VenueArtPlay");
    }

    // VenueArtSwitch
	// 场馆中将页面由展示图切换为其他页面
    public void trackVenueArtSwitch() {
        sendSimpleEvent(context, "VenueArtSwitch");
    }

    // HpVenueIcon-首页-点击场馆图标
    public void trackHpVenueIcon(String venueId) {
        Map<String, String> map = new ArrayMap<>();
        // venueId is reported as VenID.
        map.put("VenID", venueId);
        sendEvent(context, "HpVenueIcon", map);
    }

    // HpTopicClick-首页-点击话题
    public void trackHpTopicClick(String topicId) {
        Map<String, String> map = new ArrayMap<>();
        // TopicID is put even when empty, as in trackHpTopic.
        map.put("TopicID", topicId);
        sendEvent(context, "HpTopicClick", map);
    }

    // HpTopic
    public void trackHpTopic(String topicId) {
        Map<String, String> map = new ArrayMap<>();
        map.put("TopicID", topicId);
        sendEvent(context, "HpTopic", map);
    }

    public void trackActiveFloatingDisplay() {
        // The floating-layer and popup display and close events carry no activity ID, unlike their
        // click counterparts.
        sendSimpleEvent(context, "Activefloatinglayerdisplay");
    }

    public void trackActiveFloatingClosed() {
        sendSimpleEvent(context, "Activefloatinglayerclosed");
    }

    public void trackActivityPopup() {
        sendSimpleEvent(context, "Activitypopup");
    }

    public void trackActivityPopupClosed() {
        sendSimpleEvent(context, "Activitypopupclosed");
    }

    // 文章阅读进度
    public void trackPlayTime(ArticleBean baseArticle, double playProgress, String playTime) {

        // The article and its content ID must both be non-null, or nothing is sent. An empty but
        // non-null content ID passes this check and is then left out by the next one.
        if ((baseArticle != null) && (baseArticle.getContentId() != null)) {

            Map<String, String> map = new ArrayMap<>();

            if (!TextUtils.isEmpty(baseArticle.getContentId())) {
                map.put("ConID", baseArticle.getContentId());             // 专辑id
            }
            if (!TextUtils.isEmpty(baseArticle.getArticleId())) {
                map.put("DocID", baseArticle.getArticleId());           // 文章id
            }

            // Zero is kept and negative values are left out. The double is turned into text by
            // string concatenation, so 0.5 becomes "0.5" and 1 becomes "1.0".
            if (playProgress >= 0) {
                map.put("PlayProgress", "" + playProgress); // 阅读进度
            }
            if (!TextUtils.isEmpty(playTime)) {
                // playTime is text from the caller, added only when non-empty.
                map.put("PlayTime", playTime);
            }
            sendEvent(context, "PlayTime", map);
        }
    }

    // 注册类统计
    // AddReg
    // 注册
    public void trackAddReg(String type) {
        Map<String, String> map = new ArrayMap<>();
        // type is put under Source without filtering.
        map.put("Source", type);
        sendEvent(context, "AddReg", map);
    }

    // AddMobileUser
    // 用户登录
    public void trackAddMobileUser(String type) {
        Map<String, String> map = new ArrayMap<>();
        map.put("Source", type);        // 参数为Source
        sendEvent(context, "AddMobileUser", map);
    }

    // AddWechatUser
    // 微信登录
    public void trackAddWechatUser(String type) {

        Map<String, String> map = new ArrayMap<>();
        map.put("Source", type);        // 参数为Source
        sendEvent(context, "AddWechatUser", map);
    }

    // DocComment
    //文章详情页-点评论按钮
    public void trackDocComment(ReaderDetailEntity reader) {
        Map<String, String> map = new ArrayMap<>();
        map.put("ConID", reader.getContentId());
        // DocID comes from the first entry of getPartEntities(), so reader must not be null and
        // needs at least one part entity.
        map.put("DocID", reader.getPartEntities().get(0).getArticleId());
        sendEvent(context, "DocComment", map);
    }

    // DocPlayClick
    //文章详情页-点播放按钮
    public void trackDocPlayClick(ReaderDetailEntity reader) {
        Map<String, String> map = new ArrayMap<>();
        map.put("ConID", reader.getContentId());
        // Uses the same first-part lookup as trackDocComment.
        map.put("DocID", reader.getPartEntities().get(0).getArticleId());
        sendEvent(context, "DocPlayclick", map);
    }

    // AccessDocument
    // 直接进入文章
    public void trackAccessDocument(ReaderDetailEntity reader) {

        // reader needs at least one part entity, as in trackDocComment. All four values are put
        // without filtering.
        Map<String, String> map = new ArrayMap<>();
        map.put("ConID", reader.getContentId());       // 专辑
        map.put("DocID", reader.getPartEntities().get(0).getArticleId());      // 文章id
        map.put("SubStatus", reader.getIsPurchased());     // 订阅状态
        map.put("PayType", reader.getType());      // 付费模式
        sendEvent(context, "AccessDocument", map);
    }

    // MpMemberGift
    // VIP界面，会员福利槽点击事件
    public void trackMpMemberGift() {
        // Sent with a null map.
        sendSimpleEvent(context, "MpMemberGift");
    }

    // MpAllPlaylist
    // VIP界面，全部点击事件
    public void trackMpAllPlaylist() {
        sendSimpleEvent(context, "MpAllPlaylist");
    }

    // MpPlaylistClick
    //vip页面点击某个播放列表事件
    public void trackMpPlaylistClick(String playListID) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(playListID)) {
            map.put("PlaylistID", playListID);
        }
        // PlaylistID is optional, so an empty ID still counts a click.
        sendEvent(context, "MpPlaylistClick", map);
    }

    // MpPlaylistPlay
    //vip页面播放某个播放列表事件
    public void trackMpPlaylistPlay(String docID) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(docID)) {
            // The docID argument is reported as PlaylistID.
            map.put("PlaylistID", docID);
        }
        sendEvent(context, "MpPlaylistPlay", map);
    }

    // MpHotContentClick
    //会员页面模块点击，VIP的排行专辑号
    public void trackMpHotContentClick(String conid) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(conid)) {
            // conid goes under ContentID.
            map.put("ContentID", conid);
        }
        sendEvent(context, "MpHotContentClick", map);
    }

    // MpAllHotBook-VIP界面-精选书籍-点击全部
    public void trackMpAllHotBook() {
        // The VIP page block events here all carry no attributes.
        sendSimpleEvent(context, "MpAllHotBook");
    }

    // BuyProgramFromUnitBlock-VIP界面-精选书籍-购买
    public void trackBuyProgramFromUnitBlock() {
        sendSimpleEvent(context, "BuyProgramFromUnitBlock");
    }

    public void trackMpBookExchange() {
        sendSimpleEvent(context, "MpBookExchange");
    }

    public void trackJoinMemberFromUnitBlock() {
        sendSimpleEvent(context, "JoinMemberFromUnitBlock");
    }

    // PlayError
    //统计播放错误
    public void trackPlayError(String conId, String docId, String error) {

        Map<String, String> map = new ArrayMap<>();
        boolean isLogined;

        // An exception from the login check ends the call after printing its stack trace, so the
        // player caller does not receive it.
        try {
            isLogined = UserSession.isLoggedIn();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Logged-out users produce no PlayError event at all.
        if (!isLogined) {
            return;
        }

        String m;

        try {
            // Also wrapped: an exception while reading the record ID drops the event rather than
            // sending it without userId. If get() gives back a null or empty ID, the event is
            // still sent, only without userId.
            m = UserSession.getInstance().getUserRecordId().get();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (!TextUtils.isEmpty(m)) {
            map.put("userId", m);
        }
        // conId goes under type, docId under milliTime and error under errorType, each only when
        // non-empty.
        if (!TextUtils.isEmpty(conId)) {
            map.put("type", conId);
        }
        if (!TextUtils.isEmpty(docId)) {
            map.put("milliTime", docId);
        }
        if (!TextUtils.isEmpty(error)) {
            map.put("errorType", error);
        }
        sendEvent(context, "PlayError", map);
    }

    // PlayNetDisConnect
    // 播放网络中断
    public void trackPlayNetDisconnect(String type, String duration) {
        Map<String, String> map = new ArrayMap<>();
        boolean isLogined;

        // Same guard order as trackPlayError: an exception or a logged-out user ends the call
        // before anything is sent.
        try {
            isLogined = UserSession.isLoggedIn();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (!isLogined) {
            return;
        }

        String m;
        try {
            m = UserSession.getInstance().getUserRecordId().get();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (!TextUtils.isEmpty(m)) {
            map.put("userId", m);
        }
        // type and duration fill the type and milliTime keys, the same keys that trackPlayError
        // uses.
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        if (!TextUtils.isEmpty(duration)) {
            map.put("milliTime", duration);
        }
        sendEvent(context, "PlayNetDisConnect", map);
    }

    // PlayerPause
    public void trackPlayerPause() {
        Map<String, String> map = new ArrayMap<>();
        boolean isLogined;

        try {
            // Same login and record-ID guards. userId is the only attribute, so a logged-in user
            // with an empty ID sends PlayerPause with an empty map.
            isLogined = UserSession.isLoggedIn();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (!isLogined) {
            return;
        }

        String userId;
        try {
            userId = UserSession.getInstance().getUserRecordId().get();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }
        sendEvent(context, "PlayerPause", map);
    }

    // MediaPlayerErrorPause
    public void trackMediaPlayerErrorPause(int errorType) {
        Map<String, String> map = new ArrayMap<>();
        String userId = UserSession.getInstance().getUserRecordId().get();
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }
        // Build.MODEL gives the device model name. errorType is turned into text by concatenation,
        // so 3 becomes "3".
        map.put("deviceType", Build.MODEL);
        map.put("errorType", "" + errorType);
        sendEvent(context, "MediaPlayerErrorPause", map);
    }

    // DreamersTab-梦想者企划Tab第一次显示
    public void trackDreamersTab() {
        // The DreamersTab and VipTab events carry no attributes; the first-display condition has
        // to be enforced by the caller.
        sendSimpleEvent(context, "DreamersTab");
    }

    // VipTab-会员卡Tab第一次显示时触发
    public void trackVipTab() {
        sendSimpleEvent(context, "VipTab");
    }

    // PurchaseRecordClick-购买记录点击
    public void trackPurchaseRecordClick() {
        sendSimpleEvent(context, "PurchaseRecordClick");
    }

    // HpScanExcInput
    public void trackHpScanExcInput() {
        sendSimpleEvent(context, "HpScanExcInput");
    }

    // trackSimpleEvent-简单事件
    public void trackSimpleEvent(String eventId) {
        // Takes any event ID from the caller. An empty one is dropped inside sendEvent.
        sendSimpleEvent(context, eventId);
    }

    // MyRecentClick-点我的->最近->点击
    public void trackMyRecentClick() {
        // The "My" page events here carry no attributes.
        sendSimpleEvent(context, "MyRecentClick");
    }

    // MyFavorite-点我的->收藏
    public void trackMyFavorite() {
        sendSimpleEvent(context, "MyFavorite");
    }

    // MyDataClick-点我的->个人资料
    public void trackMyDataClick() {
        sendSimpleEvent(context, "MyDataClick");
    }


    // PerDreClick-点我的->梦想者计划
    public void trackPerDreClick() {
        sendSimpleEvent(context, "PerDreClick");
    }

    // MyDownloadClick-点我的->下载
    public void trackMyDownload() {
        sendSimpleEvent(context, "MyDownload");
    }


    // Followgift
    public void trackFollowGift() {
        sendSimpleEvent(context, "Followgift");
    }

    // FontSize-调整字体大小
    public void trackFontSize(String size) {
        Map<String, String> map = new ArrayMap<>();
        // size is sent as text under FontSize.
        map.put("FontSize", size);
        sendEvent(context, "FontSize", map);
    }

    //  HpAllContent-首页-全部板块点击统计
    public void trackHpAllContent() {
        sendSimpleEvent(context, "HpAllContent");
    }

    // HpQuoteMoreClick-首页-显示时拾光-点击更多
    public void trackHpQuoteMoreClick() {
        // Sends the attribute-free form of HpQuoteMore; trackHpQuoteMore is the variant that
        // carries QuoteID.
        sendSimpleEvent(context, "HpQuoteMore");
    }

    // QuoteShare-拾光分享统计
    public void trackQuoteShare(String shareQuoteID, String type) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(shareQuoteID)) {
            // The quote ID is stored under the plain key ID, and type under the lowercase key
            // source.
            map.put("ID", shareQuoteID);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("source", type);
        }
        sendEvent(context, "QuoteShare", map);
    }

    // QuotePlay
    public void trackQuotePlay(String quoteID) {
        Map<String, String> map = new ArrayMap<>();
        // Same ID key as trackQuoteShare, left out when empty.
        if (!TextUtils.isEmpty(quoteID)) {
            map.put("ID", quoteID);
        }
        sendEvent(context, "QuotePlay", map);
    }

    // QuoteSwipe
    public void trackQuoteSwipe() {
        sendSimpleEvent(context, "QuoteSwipe");
    }

    // __login
    public void trackLogin(String userId) {
        Map<String, String> map = new ArrayMap<>();
        // The key userid is all lowercase, unlike the userId key in the player error events.
        map.put("userid", userId);
        sendEvent(context, "__login", map);
    }

    // __register
    public void trackRegister(String userId) {
        Map<String, String> map = new ArrayMap<>();
        // Same single userid attribute as trackLogin.
        map.put("userid", userId);
        sendEvent(context, "__register", map);
    }

    // __finish_payment
    public void trackFinishPayment(String userId, String orderId, String item, String amount) {
        Map<String, String> map = new ArrayMap<>();
        // All four values are put without filtering. amount is passed as text, so any number
        // formatting is up to the caller.
        map.put("userid", userId);
        map.put("orderid", orderId);
        map.put("item", item);
        map.put("amount", amount);
        sendEvent(context, "__finish_payment", map);
    }

    // AbbreviationClick
    public void trackAbbreviationClick(String position, String jumpID) {
        Map<String, String> map = new ArrayMap<>();
        map.put("Position", position);
        map.put("JumpID", jumpID);
        sendEvent(context, "AbbreviationClick", map);
    }

    // HpRecommendPlay
    public void trackHpRecommendPlay(String conId, String docId) {
        Map<String, String> map = new ArrayMap<>();
        // Each ID is added only when non-empty.
        if (!TextUtils.isEmpty(conId)) {
            map.put("ConID", conId);
        }
        if (!TextUtils.isEmpty(docId)) {
            map.put("DocID", docId);
        }
        sendEvent(context, "HpRecommendPlay", map);
    }

    // ideaAudioPlay
    public void trackIdeaAudioPlay(String ideaContentID) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(ideaContentID)) {
            // The key ideaContentID is shared by the idea audio, more and share events.
            map.put("ideaContentID", ideaContentID);
        }
        sendEvent(context, "ideaAudioPlay", map);
    }

    // ideaDocClick
    public void trackIdeaDocClick(String date) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(date)) {
            // date is stored under a lowercase key and left out when empty.
            map.put("date", date);
        }
        sendEvent(context, "ideaDocClick", map);
    }

    // ideaMoreClick
    public void trackIdeaMoreClick(String ideaContentID) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(ideaContentID)) {
            map.put("ideaContentID", ideaContentID);
        }
        sendEvent(context, "ideaMoreClick", map);
    }

    // ideaShare
    public void trackIdeaShare(String ideaContentID) {
        Map<String, String> map = new ArrayMap<>();
        // Unlike the other idea events, ideaContentID is put here even when empty.
        map.put("ideaContentID", ideaContentID);
        sendEvent(context, "ideaShare", map);
    }

    // PlayVideo
    public void trackPlayVideo(String conID, String docID, String subStatus) {
        Map<String, String> map = new ArrayMap<>();
        // subStatus is taken from the caller, whereas trackPlayAudio reads it from the record.
        map.put("ConID", conID);
        map.put("DocID", docID);
        map.put("SubStatus", subStatus);
        sendEvent(context, "PlayVideo", map);
    }

    // PlaylistClick
    public void trackPlaylistClick(String playlistId) {
        Map<String, String> map = new ArrayMap<>();
        // The playlist events from here on leave out PlaylistID when it is empty.
        if (!TextUtils.isEmpty(playlistId)) {
            map.put("PlaylistID", playlistId);
        }
        sendEvent(context, "PlaylistClick", map);
    }

    // PlaylistDetailArticleClick
    public void trackPlaylistDetailArticleClick(String contentID, String articleID) {
        Map<String, String> map = new ArrayMap<>();
        // ContentID and ArticleID are used here instead of ConID and DocID, and each is optional.
        if (!TextUtils.isEmpty(contentID)) {
            map.put("ContentID", contentID);
        }
        if (!TextUtils.isEmpty(articleID)) {
            map.put("ArticleID", articleID);
        }
        sendEvent(context, "PlaylistDetailArticleClick", map);
    }

    // PlaylsttDetailArticlePlay
    public void trackPlaylistDetailArticlePlay(String contentID, String articleID) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(contentID)) {
            map.put("ContentID", contentID);
        }
        if (!TextUtils.isEmpty(articleID)) {
            map.put("ArticleID", articleID);
        }
        sendEvent(context, "PlaylsttDetailArticlePlay", map);
    }

    // PlaylistDetailFold
    public void trackPlaylistDetailFold(String playlistId) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(playlistId)) {
            // Fold and unfold events share the optional PlaylistID layout.
            map.put("PlaylistID", playlistId);
        }
        sendEvent(context, "PlaylistDetailFold", map);
    }

    // PlaylistDetailPlayAll
    public void trackPlaylistDetailPlayAll(String playlistId) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(playlistId)) {
            map.put("PlaylistID", playlistId);
        }
        sendEvent(context, "PlaylistDetailPlayAll", map);
    }

    // PlaylistDetailShare
    public void trackPlaylistDetailShare(String playlistId) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(playlistId)) {
            map.put("PlaylistID", playlistId);
        }
        sendEvent(context, "PlaylistDetailShare", map);
    }

    // PlaylistDetailUnfold
    public void trackPlaylistDetailUnfold(String playlistId) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(playlistId)) {
            map.put("PlaylistID", playlistId);
        }
        sendEvent(context, "PlaylistDetailUnfold", map);
    }

    // PlaylistPlay
    public void trackPlaylistPlay(String playlistId) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(playlistId)) {
            map.put("PlaylistID", playlistId);
        }
        sendEvent(context, "PlaylistPlay", map);
    }

    // PlaylistUnfoldButtonShow
    public void trackPlaylistUnfoldButtonShow(String playlistId) {
        Map<String, String> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(playlistId)) {
            map.put("PlaylistID", playlistId);
        }
        sendEvent(context, "PlaylistUnfoldButtonShow", map);
    }

    // DocJumpClick
    public void trackDocJumpClick(String jumpID) {
        Map<String, String> map = new ArrayMap<>();
        // ConID and DocID are fixed here and not taken from arguments; only JumpID changes with
        // the call.
        map.put("ConID", "");
        map.put("DocID", "");
        map.put("JumpID", jumpID);
        sendEvent(context, "DocJumpClick", map);
    }

    // DocOFPClick
    public void trackDocOfpClick(String conID, String docID) {
        Map<String, String> map = new ArrayMap<>();
        // Both IDs are put unconditionally, as in trackDocTable, trackIntroClickDoc and
        // trackIntroPlay.
        map.put("ConID", conID);
        map.put("DocID", docID);
        sendEvent(context, "DocOFPClick", map);
    }

    // DocTable
    public void trackDocTable(String conID, String docID) {
        Map<String, String> map = new ArrayMap<>();
        map.put("ConID", conID);
        map.put("DocID", docID);
        sendEvent(context, "DocTable", map);
    }

    // IntroClickDoc
    public void trackIntroClickDoc(String conID, String docID) {
        Map<String, String> map = new ArrayMap<>();
        map.put("ConID", conID);
        map.put("DocID", docID);
        sendEvent(context, "IntroClickDoc", map);
    }

    // IntroPlay
    public void trackIntroPlay(String conID, String docID) {
        Map<String, String> map = new ArrayMap<>();
        map.put("ConID", conID);
        map.put("DocID", docID);
        sendEvent(context, "IntroPlay", map);
    }

    // InviteFellowship
    public void trackInviteFellowship(String method) {
        Map<String, String> map = new ArrayMap<>();
        // Method is optional.
        if (!TextUtils.isEmpty(method)) {
            map.put("Method", method);
        }
        sendEvent(context, "InviteFellowship", map);
    }

    // AddSub
    public void trackAddSub(String conID, String albumID, String contentType) {
        Map<String, String> map = new ArrayMap<>();
        map.put("ConID", conID);
        map.put("AlbumID", albumID);
        // The key Content Type contains a space and is sent exactly as written.
        map.put("Content Type", contentType);
        sendEvent(context, "AddSub", map);
    }

    // DownCon
    public void trackDownCon(String conID) {
        Map<String, String> map = new ArrayMap<>();
        // conID is put without filtering.
        map.put("ConID", conID);
        sendEvent(context, "DownCon", map);
    }

    // WelfareItemClick
    public void trackWelfareItemClick(String itemID) {
        Map<String, String> map = new ArrayMap<>();
        // ItemID is left out when empty.
        if (!TextUtils.isEmpty(itemID)) {
            map.put("ItemID", itemID);
        }
        sendEvent(context, "WelfareItemClick", map);
    }

    // HpAlbumClick
    public void trackHpAlbumClick(String albumID) {
        Map<String, String> map = new ArrayMap<>();
        // albumID is put unconditionally.
        map.put("AlbumID", albumID);
        sendEvent(context, "HpAlbumClick", map);
    }

    // EndAudition
    public void trackEndAudition(String conID) {
        Map<String, String> map = new ArrayMap<>();
        // The map is created before the check, but an empty conID returns before anything is sent.
        if (TextUtils.isEmpty(conID)) {
            return;
        }
        map.put("ConID", conID);
        sendEvent(context, "EndAudition", map);
    }

    // PlugDisplay-插件ID及跳转ID
    public void trackPlugDisplayJump(String plugID, String jumpID) {
        Map<String, String> map = new ArrayMap<>();
        // jumpID and plugID are both put even when empty.
        map.put("PlugID", plugID);
        map.put("JumpID", jumpID);
        sendEvent(context, "PlugDisplay", map);
    }

    // PlugDisplay-插件ID
    public void trackPlugIdDisplay(String plugID) {
        Map<String, String> map = new ArrayMap<>();
        // Sent with PlugID only, under the shared PlugDisplay event ID.
        map.put("PlugID", plugID);
        sendEvent(context, "PlugDisplay", map);
    }

    // AlbumRecomClick
    public void trackAlbumRecomClick(String moduleName, String albumID) {
        Map<String, String> map = new ArrayMap<>();
        // moduleName is stored under ModuleName and albumID under AlbumID.
        map.put("ModuleName", moduleName);
        map.put("AlbumID", albumID);
        sendEvent(context, "AlbumRecomClick", map);
    }

    // Fastforward15
    public void trackFastForward15(String conId, String docId) {
        // Mirrors trackRewind15: no content ID means no event, while a missing DocID only drops
        // that key.
        if (TextUtils.isEmpty(conId)) {
            return;
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("ConID", conId);
        // DocID可为空
        if (!TextUtils.isEmpty(docId)) {
            map.put("DocID", docId);
        }
        sendEvent(context, "Fastforward15", map);
    }

    // BookName
    public void trackBookName(String bookName) {
        Map<String, String> map = new ArrayMap<>();
        // BookName is optional, so an empty name still counts the event.
        if (!TextUtils.isEmpty(bookName)) {
            map.put("BookName", bookName);
        }
        sendEvent(context, "BookName", map);
    }

    // AudioPlayComment
    public void trackAudioPlayComment(ArticleBean article) {
        // Needs a non-null article with a non-null content ID. DocID is put without checking, so
        // whatever getArticleId returns is passed on.
        if (article != null && article.getContentId() != null) {
            Map<String, String> map = new ArrayMap<>();
            map.put("ConID", article.getContentId());
            map.put("DocID", article.getArticleId());
            sendEvent(context, "AudioPlayComment", map);
        }
    }

    // FavoriteCon
    public void trackFavoriteCon(String conID) {
        Map<String, String> map = new ArrayMap<>();
        // conID is put unconditionally.
        map.put("ConID", conID);
        sendEvent(context, "FavoriteCon", map);
    }

    // AudioPlayDoc
    public void trackAudioPlayDoc(PlayerHistoryRecordBean record, ArticleBean article) {
        Map<String, String> map = new ArrayMap<>();
        // With a null article the map stays empty and AudioPlayDoc is still sent. With an article,
        // ConID, the purchase value and DocID all come from it.
        if (article != null) {
            map.put("ConID", article.getContentId());
            map.put("Payment Type ", article.getIsPurchased());
        }
        if (article != null) {
            map.put("DocID", article.getArticleId());
        }
        sendEvent(context, "AudioPlayDoc", map);
    }

    // FinishAudio
    public void trackFinishAudio(PlayerHistoryRecordBean record, String playProgress) {
        // A null record ends the call. playProgress is text put under PlayProgress as given.
        if (record == null) {
            return;
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("ConID", record.getContentId());
        map.put("DocID", record.getArticleId());
        map.put("PlayProgress", playProgress);
        sendEvent(context, "FinishAudio", map);
    }

    // AudioPlaylist
    public void trackAudioPlaylist(ArticleBean article) {
        if (article != null && article.getContentId() != null) {
            Map<String, String> map = new ArrayMap<>();
            // Same guard and key layout as trackAudioPlayComment, with a different event ID.
            map.put("ConID", article.getContentId());
            map.put("DocID", article.getArticleId());
            sendEvent(context, "AudioPlaylist", map);
        }
    }

    // FinishVideo
    public void trackFinishVideo(String conID, String docID, String playProgress) {
        Map<String, String> map = new ArrayMap<>();
        // All three values are put without filtering; playProgress is text from the caller.
        map.put("ConID", conID);
        map.put("DocID", docID);
        map.put("PlayProgress", playProgress);
        sendEvent(context, "FinishVideo", map);
    }

    // AudioSpeed
    public void trackAudioSpeed(ArticleBean article, String speed) {
        // Only article is checked; speed is put even when empty.
        if (article == null) {
            return;
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("ConID", article.getContentId());
        map.put("DocID", article.getArticleId());
        map.put("Speed", speed);
        sendEvent(context, "AudioSpeed", map);
    }

    // AudioTiming
    public void trackAudioTiming(String conID, String docID, String time, String numId) {
        Map<String, String> map = new ArrayMap<>();
        // All four values are put unconditionally, and numId goes under NumId.
        map.put("ConID", conID);
        map.put("DocID", docID);
        map.put("Time", time);
        map.put("NumId", numId);
        sendEvent(context, "AudioTiming", map);
    }

    // Forcedupdate
    public void trackForcedUpdate(String currentVersion) {
        Map<String, String> map = new ArrayMap<>();
        map.put("CurrentVersion", currentVersion);
        // Forcedupdate differs from the Forceupdateclick ID used by trackForceUpdateClick,
        // although both carry CurrentVersion.
        sendEvent(context, "Forcedupdate", map);
    }

    // RecentlPlayAudio
    public void trackRecentPlayAudio(String docID) {
        Map<String, String> map = new ArrayMap<>();
        // Both RecentlPlay events use the DocID key, so only the event ID tells audio from
        // document.
        map.put("DocID", docID);
        sendEvent(context, "RecentlPlayAudio", map);
    }

    // RecentlPlayDoc
    public void trackRecentPlayDoc(String docID) {
        Map<String, String> map = new ArrayMap<>();
        map.put("DocID", docID);
        sendEvent(context, "RecentlPlayDoc", map);
    }

    // RegLoginClosed
    public void trackRegLoginClosed() {
        // Sent with a null map.
        sendSimpleEvent(context, "RegLoginClosed");
    }

}
