/*
 * Routes a tapped push notification, or an in-app jump carrying the "fromApp" flag, to the right
 * screen and then closes itself. If MainActivity already exists, onResume dispatches at once.
 * Otherwise it asks the presenter to refresh first and dispatches from complete() or showError().
 * For a push, executePushResult picks an extras parser from the channel meta-data and the device
 * manufacturer. parsePushData then turns the resulting string map into a PushEntity, and
 * handlePushMessage switches on its action to open a page, falling back to MainActivity tab 0. On
 * the way it reports the message as read and lowers the cached unread count.
 */
package com.huawei.android.hms.agent.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.router.WebViewHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.Base64;
import com.google.gson.Gson;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.PushEntity;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.ui.activity.CommodityDetailActivity;
import com.elrelor.android.newFramework.ui.activity.FeedBackChatListActivity;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.ui.activity.PhysicalOrderDetailActivity;
import com.elrelor.android.view.activity.book.AlbumDetailActivity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.book.KeyWordClassBookListActivity;
import com.elrelor.android.view.activity.mine.MyCouponActivity;
import com.elrelor.android.view.activity.mine.MyGiftActivity;
import com.elrelor.android.view.activity.mine.NewsActivity;
import com.elrelor.android.view.activity.reader.CommentDetailActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import app.api2.MemberRepository;

import app.user.UserSession;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;
import io.galvafen.utils.util.log.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.presenter.SimplePresenterImpl;

import app.contract.SimpleContract;

import cache.GsonParser;

import app.common.EmptyUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class PushADetailActivity1 extends BaseMVPActivity<SimpleContract.SimplePresenter> implements SimpleContract.SimpleView {

    /**
     * Holds the MainActivity instance that AppManager had in initData, or null; it is only used to
     * derive isHasMainAct.
     */
    private Activity activity;
    /**
     * 标记：主页面是否存在
     */
    private boolean isHasMainAct;

    private boolean isNotFirst;
    /**
     * Subscription of the read-report request, kept so onDestroy can cancel it.
     */
    private Subscription postReadMessage;
    private static final String TAG = "PushLog";

    /**
     * Builds the payload map from every non-empty extra key, read as a String. Bundle.getString
     * yields null for extras that hold a non-String value, so such keys map to null. The message
     * id and the two numbered keys are read only for the debug log.
     */
    private HashMap<String, String> getDAta(Intent intent) {
        //取出消息id
        long messageId = intent.getLongExtra("vivo_push_messageId", 0L);
        // Logging only; nothing read in this block reaches the returned map.
        if (!EmptyUtils.isEmptyObject(intent)) {
            String key1 = intent.getStringExtra("key1");
            int key2 = intent.getIntExtra("key2", -1);
            Log.d("PushLog", " messageId= " + messageId + " key1= " + key1 + " kye2= " + key2);
        }

        //取出message中的键值对
        Bundle bundle = intent.getExtras();
        HashMap<String, String> datas = new HashMap<>();
        if (bundle != null) {
            Iterator<String> iterator = bundle.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (!TextUtils.isEmpty(key)) {
                    datas.put(key, bundle.getString(key));
                }
            }
        }
        return datas;
    }

    /**
     * Presenter callback for a finished refresh, used when MainActivity did not exist at onResume.
     * It dispatches the same way onResume does, then closes this screen.
     */
    @Override
    public void complete() {
        boolean isDirectApp = getIntent().getBooleanExtra("fromApp",false);
        if (!isDirectApp) {
            executePushResult();

        } else {
            executeDirectApp();
        }
        finish();
    }

    /**
     * Handles the "fromApp" case: the "direct" and "date" extras pass straight to MainActivity,
     * unchanged and unparsed.
     */
    public void executeDirectApp(){
        Intent intent  = getIntent();
        String type = intent.getStringExtra("direct");
        String data = intent.getStringExtra("date");
        // Skips the launch when this screen is already closing, since complete() and onResume both
        // call finish() right after this.
        if (!isFinishing() && !isDestroyed()) {
            MainActivity.startWithDirectDate(this, type, data);
        }
    }

    /**
     * Picks how to read the push extras. The ZHUGE_CHANNEL meta-data, defaulting to "xiaomi",
     * chooses the parser directly for two channel values. For the two store channels,
     * Build.MANUFACTURER chooses it instead, and any other channel goes to jumpAction.
     */
    public void executePushResult() {
        Map<String, String> resultMap = null;
        String channel = Systems.getAppMetaDataBoolean(getApplicationContext(), "ZHUGE_CHANNEL", "xiaomi");
        if (TextUtils.equals("oppo", channel.toLowerCase())) {
            resultMap = parseIntent(this.getIntent());
        } else if (TextUtils.equals("vivo", channel.toLowerCase())) {
            resultMap = getDAta(this.getIntent());
        } else if (TextUtils.equals("elrelor", channel.toLowerCase()) || TextUtils.equals("yingyongbao", channel.toLowerCase())) {
            // Store builds can run on any device, so the manufacturer decides. A manufacturer that
            // matches none of the three leaves resultMap null, which opens tab 0.
            String manufacturer = android.os.Build.MANUFACTURER;
            if (TextUtils.equals("oppo", manufacturer.toLowerCase())) {
                resultMap = parseIntent(this.getIntent());
            } else if (TextUtils.equals("vivo", manufacturer.toLowerCase())) {
                resultMap = getDAta(this.getIntent());
            } else if (TextUtils.equals("huawei", manufacturer.toLowerCase())) {
                resultMap = jumpAction();
            }
        } else {
            resultMap = jumpAction();
        }

        //resultMap == null 则跳转到正常页面
        if(resultMap != null){
            parsePushData(resultMap);
        }else{
            MainActivity.startAtTab(this, 0);
        }
    }

    /**
     * Rebuilds the payload from the intent's URI form. The query part between "?" and "#" is split
     * into key=value pairs. Then the "data" value is Base64-decoded as a JSON array of objects,
     * and all their keys are merged into one map.
     */
    private Map<String, String> jumpAction() {
        Intent intent = getIntent();
        // Adds FLAG_ACTIVITY_NEW_TASK to the intent before it is serialised, so toUri also writes
        // that flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String uri = intent.toUri(1);
        // With toUri(1) the extras follow the "#" marker, so this cut keeps only the query string;
        // for example "x?a=1&data=QQ#Intent;end" leaves "a=1&data=QQ".
        uri = uri.substring(uri.indexOf("?")+1, uri.indexOf("#"));
        Logger.e(TAG, "params: "+uri);
        String[] result = uri.split("&");

        Map<String, String> params = new HashMap<>();
        for (String item : result) {
            // Only entry[0] and entry[1] are kept, so a pair without "=" is dropped. A value is
            // also cut at its next "=", so "data=QQ==" stores just "QQ".
            String[] entry = item.split("=");
            try {
                if (entry.length >= 2) {
                    params.put(entry[0], entry[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String resultStr = params.get("data");
        // A missing "data" key becomes the empty string, which decodes to no bytes and yields an
        // empty map.
        resultStr = TextUtils.isEmpty(resultStr) ? "" : resultStr;
        String decodeStr = new String(Base64.decodeFast(resultStr));
        Logger.e(TAG, "message: "+decodeStr);
        Map<String, String> payLoadData = new HashMap<>();
        JSONArray jsonArray = JSON.parseArray(decodeStr);
        // The null check covers a decoded string that parses to no array. When objects repeat a
        // key, the later object's value wins.
        for (int i = 0; jsonArray != null && i < jsonArray.size(); i ++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            for (String key : jsonObject.keySet()) {
                payLoadData.put(key, jsonObject.getString(key));
            }
        }
        Logger.d(TAG, String.valueOf(payLoadData));
        return payLoadData;
    }

    /**
     * Copies every extra, empty keys included, as a String. Unlike getDAta it goes through
     * getStringExtra, which also yields null for non-String extras.
     */
    private HashMap<String, String> parseIntent(Intent intent) {
        Log.v("parseIntent", "intent = " + intent.toString());
        HashMap<String, String> resultMap = new HashMap<>();
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                resultMap.put(key,intent.getStringExtra(key));
            }
        }

        return resultMap;
    }

    /**
     * Converts the string map to PushEntity by serialising it to JSON and reading that back. Map
     * keys must therefore match PushEntity's field names. Any conversion or handling exception,
     * and any empty map, falls back to MainActivity tab 0.
     */
    private void parsePushData(Map<String, String> data) {
        if (data != null && !data.isEmpty()) {
            GsonParser parser = new GsonParser();
            try {
                String str = parser.toJson(data);
                PushEntity pushEntity = parser.fromJson(str, PushEntity.class);
                handlePushMessage(pushEntity);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(TAG, "currentActivity: " + AppManager.currentActivity());
                MainActivity.startAtTab(this, 0);
            }
        } else {
            MainActivity.startAtTab(this, 0);
        }
    }

    /**
     * Dispatches one push: reports it as read, then opens the page for its action. These
     * AppContext values are set before the null check, so they change even when the entity is
     * null.
     */
    private void handlePushMessage(PushEntity entity) {
        AppContext.getInstance().setNetworkConnected(true);
        AppContext.getInstance().setCurrentUserId("-107");
        AppContext.getInstance().setPlayerId("");
        AppContext.getInstance().addModelExtra("-107", "");

        if (null == entity) {
            MainActivity.startAtTab(this, 0);
            return;
        }

        // Starts MainActivity first when it is not in AppManager's stack, so it is launched before
        // any target page opened below.
        if (!AppManager.isContainsActivity(MainActivity.class)) {
            int target = 0;
            MainActivity.startAtTab(this, target);
        }

        String action = entity.getAction();
        //消息上报
        if (Strings.isNotEmpty(entity.getId()) && !TextUtils.equals("feedback", action)) {
            postReadMessage = MemberRepository.getReadCount(entity.getId(), 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(item -> {
                        // Runs on the main thread after a successful report. A non-numeric unread
                        // count makes parseInt throw, which reaches the printThrowable handler. A
                        // count of 0 is left alone, so the count cannot go below zero; for example
                        // "3" becomes "2" and 2 is posted on the bus.
                        UserEntity temp = UserSession.getInstance().getUserEntity().get();
                        int newCount = Integer.parseInt(temp.getUnreadMessages());
                        if (newCount > 0) {
                            newCount -= 1;
                            temp.setUnreadMessages("" + newCount);
                            UserSession.getInstance().setUserEntity(temp);
                            RxBus.getDefault().send(newCount, EventConstants.EVENT_READ_MESSAGE_SUCCESS);
                        }
                    }).subscribe(Actions.empty(), RxActions.printThrowable("postReadMessage"));
        }

        //这里逻辑：是启动的情况,跳转到首页，否则走正常流程
        if (AppManager.activitySize() <= 1 && AppManager.currentActivity() == this) {
            int launchTab = 0;
            MainActivity.startWithPushExtra(this, launchTab, new Gson().toJson(entity, PushEntity.class));
            return;
        }

        switch (action) {
            // The push's tab is 1-based while NewsActivity takes an index: tab 3 opens index 2,
            // and tab 0 or a missing tab gives -1, clamped to 0.
            case "jump-message":
                //跳转消息中心(默认跳转)
                int messageTab = entity.getTab();
                messageTab -= 1;
                NewsActivity.launchWithIndex(this, messageTab >= 0 ? messageTab : 0);
                break;
            case "support":
            case "comment_recommend":
            case "reply":
                //跳转评论详情页面(默认跳转)
                if (!TextUtils.isEmpty(entity.getComment_id())) {
                    CommentDetailActivity.startDefault(this, "", entity.getComment_id(), "");
                } else {
                    MainActivity.startAtTab(this, 0);
                }
                break;
            case "album":
                //跳转专辑详情
                if (!TextUtils.isEmpty(entity.getAlbumId())) {
                    AlbumDetailActivity.launch(this, entity.getAlbumId());
                } else {
                    MainActivity.startAtTab(this, 0);
                }
                break;
            case "goods":
                //实物商品
                if (!TextUtils.isEmpty(entity.getGoodsId())) {
                    CommodityDetailActivity.start(this, entity.getGoodsId());
                } else {
                    MainActivity.startAtTab(this, 0);
                }
                break;
            case "buy":
                Gson gson = new Gson();
                //购买
                if (AppManager.activitySize() <= 1 && AppManager.currentActivity() == this) {
                    if (!TextUtils.isEmpty(entity.getUrl())) {
                        MainActivity.startWithPushExtra(this, 0, gson.toJson(entity, PushEntity.class));
                    }
                } else {
                    if (!TextUtils.isEmpty(entity.getUrl())) {
                        try {
                            WebViewHelper.openNativeUrl(this, entity.getUrl());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        MainActivity.startAtTab(this, 0);
                    }
                }
                break;
            case "subscription":
                MainActivity.startAtTab(this, 2);
                break;
            case "order":
                //订单
                if (!TextUtils.isEmpty(entity.getOrderSn())) {
                    PhysicalOrderDetailActivity.launch(this, entity.getOrderSn());
                } else {
                    MainActivity.startAtTab(this, 0);
                }
                break;
            case "update-course":
                //更新课程
                if (!TextUtils.isEmpty(entity.getContent_id())) {
                    ClassBookActivity.startWithSortFlag(this, entity.getContent_id(), "华为推送点击", true);
                } else {
                    MainActivity.startAtTab(this, 0);
                }
                break;
            case "jump-article":
                //文章
                if (!TextUtils.isEmpty(entity.getArticle_id())) {
                    ReaderActivity.startReaderPlayNow(this, entity.getContent_id(), entity.getArticle_id(), null, true);
                } else {
                    MainActivity.startAtTab(this, 0);
                }
                break;
            case "update-tag":
                //关键词跳转
                if (!TextUtils.isEmpty(entity.getTag_id())) {
                    KeyWordClassBookListActivity.launchWithData(this, entity.getTag_id());
                } else {
                    MainActivity.startAtTab(this, 0);
                }
                break;
            // No id is checked here; content_id and question_id are passed on as they are, even
            // when null or empty.
            case "question_support":
                //回答问题点赞跳转
                entity.getQuestionId();
                String content_id = entity.getContent_id();
                String question_id = entity.getQuestionId();
                ClassBookActivity.startWithQuestion(this,content_id,question_id,"4","3","华为推送");
                break;
            case "gift-give":
                //礼品卡赠送
                MyGiftActivity.launch(this);
                break;
            case "feedback":
                //意见反馈
                FeedBackChatListActivity.startDefault(this);
                break;
            case "my-coupon":
                //查看我的优惠券
                MyCouponActivity.launch(this);
                break;
            case "jump-content":
                //跳转课程
                if (!TextUtils.isEmpty(entity.getContent_id())) {
                    ClassBookActivity.startWithSource(this, entity.getContent_id(), "华为推送");
                } else {
                    MainActivity.startAtTab(this, 0);
                }
                break;
            // Same target as "link", but any exception from openNativeUrl is not caught here; it
            // goes up to parsePushData's handler, which then opens tab 0.
            case "jump-url":
                //打开URL地址
                if (!TextUtils.isEmpty(entity.getUrl())) {
                    WebViewHelper.openNativeUrl(this, entity.getUrl());
                } else {
                    MainActivity.startAtTab(this, 0);
                }
                break;
            case "link":
                //打开URL地址
                if (!TextUtils.isEmpty(entity.getUrl())) {
                    try {
                        WebViewHelper.openNativeUrl(this, entity.getUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    MainActivity.startAtTab(this, 0);
                }
                break;
            case "lixiangjia":
                MainActivity.startAtTab(this, 1);
                break;
            default:
                MainActivity.startAtTab(this, 0);
                break;
        }
    }

    @Override
    public SimpleContract.SimplePresenter bindPresenter() {
        return new SimplePresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pusha_detail1;
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    public void initClick() {
        super.initClick();
    }


    /**
     * Presenter callback for a failed refresh. It dispatches the push only if MainActivity existed
     * at initData; otherwise, and for "fromApp" jumps, it restarts MainActivity via startFromPush
     * with true.
     */
    @Override
    public void showError() {
        boolean isDirectApp = getIntent().getBooleanExtra("fromApp",false);
        if(isHasMainAct){
            if(!isDirectApp){
                executePushResult();
            }else{
                MainActivity.startFromPush(this, true);
            }
        }else {
            MainActivity.startFromPush(this, true);
        }
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        activity = AppManager.getActivity(MainActivity.class);
        isHasMainAct = !(activity == null || activity.isDestroyed());
    }

    @Override
    public void onDestroy() {
        isNotFirst = false;
        // Cancels an in-flight read report only when the activity is not finishing. Since
        // complete(), showError() and onResume call finish(), the request then normally runs on
        // and still updates the unread count.
        if (postReadMessage != null && !postReadMessage.isUnsubscribed() && !isFinishing()) {
            postReadMessage.unsubscribe();
        }
        postReadMessage = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // With MainActivity already alive, dispatch happens here and the screen finishes at once.
        // Otherwise the refresh result decides, through complete() or showError().
        if(isHasMainAct){
            boolean isDirectApp = getIntent().getBooleanExtra("fromApp",false);
            if(!isDirectApp){
                executePushResult();
            }else{
                executeDirectApp();
            }
            finish();
        }else{
            mPresenter.requestRefresh();
        }
        super.onResume();
    }

}
