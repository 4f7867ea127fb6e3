/*
 * Turns the home configuration into string preferences and Config entries that other code reads
 * later. The configuration arrives either as a JSON response or as an already parsed
 * OtherConfigBean. Both entry points write largely the same keys and reconcile the cached
 * advertisement image map through pickAdImages. They delete the local files of evicted images only
 * after every preference is written. A dialog found in the config is stored under home_dialog, and
 * preloadHomeDialog later appends it to the ad_dialog_queue list and clears it. All state lives in
 * preferences and Config, since the singleton has no fields of its own.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;

import com.google.gson.reflect.TypeToken;
import com.elrelor.android.AppContext;
import com.elrelor.android.entity.HomeDialogContentEntity;
import com.elrelor.android.entity.HomeTabBean;
import com.elrelor.android.entity.LocalDownMediaBean;
import com.elrelor.android.newFramework.model.bean.OtherConfigBean;

import io.galvafen.library.Config;
import io.galvafen.utils.util.gson.Gsons;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.EmptyUtils;

/**
 * 描述：处理首页配置信息
 */
public class HomeConfigLoader {

    /**
     * Holder idiom: the JVM creates instance once, when InstanceHolder is first initialized, which
     * happens on the first getInstance call.
     */
    public static class InstanceHolder {
        public static final HomeConfigLoader instance = new HomeConfigLoader();

        public static HomeConfigLoader getInstance() {
            return instance;
        }
    }

    public static HomeConfigLoader getInstance() {
        return InstanceHolder.getInstance();
    }

    public HomeConfigLoader() {
    }

    /**
     * 将缓存的首页弹窗加入广告弹窗队列，并清空首页弹窗
     */
    @MainThread
    public static void preloadHomeDialog() {
        // Runs only when a pending dialog string is stored. An empty or null value returns before
        // anything is parsed or written.
        String dialogMsg = AppPrefs.getInstance().getString("home_dialog");
        if (TextUtils.isEmpty(dialogMsg)) {
            return;
        }
        LinkedList<HomeDialogContentEntity> queue = null;
        HomeDialogContentEntity entity;
        try {
            // A parse failure leaves entity null. Nothing is then queued, but the stored string is
            // still cleared at the end, so that dialog is dropped.
            entity = Gsons.fromJson(dialogMsg, HomeDialogContentEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            entity = null;
        }
        if (entity != null) {
            String queueJson = AppPrefs.getInstance().getString("ad_dialog_queue");
            try {
                // The queue is stored as JSON of a list. If reading it throws or yields null, a
                // fresh empty list is used, and that list replaces the stored value when it is
                // saved below.
                queue = (LinkedList<HomeDialogContentEntity>) Gsons.fromJson(queueJson,
                        new TypeToken<LinkedList<HomeDialogContentEntity>>() {}.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (queue == null) {
                queue = new LinkedList<>();
            }
            // Appended at the tail, so dialogs queued earlier stay ahead of this one.
            queue.add(entity);
            String queueStr = Gsons.toJson(queue);
            AppContext.logPlayback("queue-1-str" + queueStr);
            AppPrefs.getInstance().saveString("ad_dialog_queue", queueStr);
        }
        AppContext.logPlayback("HOME_DIALOG-1-clear");
        // Cleared on every path past the empty check, so repeated calls never queue the same
        // dialog twice.
        AppPrefs.getInstance().saveString("home_dialog", "");
    }

    public void onConfigLoaded(OtherConfigBean bean) {


    }
    /**
     * Only JSONException is caught. Preferences written before the failure stay written, so a bad
     * response can leave a partial update.
     */
    public void loadConfigSafely(String json) {
        try {
            loadConfig(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always passes saveOpt true, so the advertisement image cache is reconciled on every load.
     */
    public void loadConfig(String json) throws JSONException {
        parseConfigJson(json, true);
    }

    /**
     * Requires a top-level data object containing friend_config. getJSONObject throws
     * JSONException if either is missing, before any preference is written. Scalar keys below are
     * read with optString, which returns an empty string when a key is absent. Missing keys
     * therefore overwrite earlier stored values with empty strings instead of keeping them.
     */
    public void parseConfigJson(String response, boolean saveOpt) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        jsonObject = jsonObject.getJSONObject("data");

        // Collects the local file paths of cached images that pickAdImages evicts. The files
        // themselves are deleted only in the final loop.
        List<String> noAdImgPath = new ArrayList<>();

        //好友配置
        JSONObject jsonObject1 = jsonObject.getJSONObject("friend_config");
        if(!EmptyUtils.isEmptyObject(jsonObject)) {
            AppPrefs.getInstance().saveString("laoyou_online", jsonObject1.optString("online"));
            AppPrefs.getInstance().saveString("laoyou_h5_page", jsonObject1.optString("my_image_link"));
        }

        //广告图
        if(saveOpt) {
            JSONArray adList = jsonObject.optJSONArray("advertisements");
            if (adList != null && adList.length() > 0) {

                List<String> toDownLoadUrl = new ArrayList<>();
                // Maps each cached image URL to a LocalDownMediaBean in JSON form. pickAdImages
                // removes evicted entries from this same map object.
                final Map<String, String> mapConfig = AppPrefs.getInstance().loadMap("home_advertisement_images");

                pickAdImages(noAdImgPath, jsonArrayToList(adList), toDownLoadUrl, mapConfig);
                int length = toDownLoadUrl.size();
                for (int i = 0; i < length; i++) {
                    String name = toDownLoadUrl.get(i);
                    if (!TextUtils.isEmpty(name)) {
                        LocalDownMediaBean item = new LocalDownMediaBean();
                        item.setDownLoad(false);
                        item.setMediaUrl(name);
                        item.setLocalFilePath("");
                        mapConfig.put(name, Gsons.toJson(item));
                    }
                }


                // Writes the whole map back, covering both the removals and the additions.
                AppPrefs.getInstance().saveMap("home_advertisement_images", mapConfig);

            }
        }

        JSONObject appConfig = jsonObject.optJSONObject("app_config");
        JSONObject configTab = jsonObject.optJSONObject("config_tab");

        // Written on every load. An absent config_tab stores an empty string and clears the
        // earlier value.
        Config.putString("config_tab", configTab == null ? "" : configTab.toString());

        // When EmptyUtils treats app_config as empty, no key in this block is touched and earlier
        // values remain.
        if(!EmptyUtils.isEmptyObject(appConfig)) {
            Config.putString("app_config", appConfig.toString());
            //新搜索
            AppPrefs.getInstance().saveString("home_search_key", appConfig.optString("search_keyword"));
            //判断赠送提示是否显示
            AppPrefs.getInstance().saveString("gift_tip_is_show", appConfig.optString("gift_sale_tip_is_show"));
            //赠送提示地址
            AppPrefs.getInstance().saveString("gift_tip_link_url", appConfig.optString("gift_sale_tip_link_url"));
            //默认栏目id
            AppPrefs.getInstance().saveString("default_class_id", appConfig.optString("default_class_id"));
            //默认一级分类
            AppPrefs.getInstance().saveString("default_level1_id", appConfig.optString("default_level1_id"));
            //默认二级分类
            AppPrefs.getInstance().saveString("default_level2_id", appConfig.optString("default_level2_id"));

            AppPrefs.getInstance().saveString("sub_update_img", appConfig.optString("sub_update_img"));
            //审核的栏目id
            AppPrefs.getInstance().saveString("review_content_ids", appConfig.optString("review_content_ids"));
            //新手引导地址
            AppPrefs.getInstance().saveString("novice_link_url", appConfig.optString("novice_link_url"));

            //新人注册图片
            AppPrefs.getInstance().saveString("new_register_image", appConfig.optString("new_register_image"));
            //新人赠送天数
            AppPrefs.getInstance().saveString("trial_days", appConfig.optString("trial_days"));
            //新人赠送描述
            AppPrefs.getInstance().saveString("trial_days_desc", appConfig.optString("trial_days_desc"));
            //新人手机号绑定赠送描述
            AppPrefs.getInstance().saveString("trial_days_bind_desc", appConfig.optString("trial_days_bind_desc"));
            //新人链接地址
            AppPrefs.getInstance().saveString("new_register_link", appConfig.optString("new_register_link"));

            //是否审核评论
            AppPrefs.getInstance().saveString("switch_comment_review", appConfig.optString("is_comment_review"));
            //登录界面的提示
            AppPrefs.getInstance().saveString("login_dialog_tip", appConfig.optString("login_dialog_tip"));
            AppPrefs.getInstance().saveString("invitation_link_url", appConfig.optString("invitation_link_url"));

            AppPrefs.getInstance().saveString("GOLD_NEW_STYLE", appConfig.optString("gold_new_style"));

            AppPrefs.getInstance().saveString("CLOSE_ACCOUNT_DAYS", appConfig.optString("close_account_days"));

            AppPrefs.getInstance().saveString("PODCAST_CONTENT_IDS", appConfig.optString("podcast_content_ids"));

            //是否使用小程序分享
            AppPrefs.getInstance().saveString("use_mini_program_share", appConfig.optString("use_mini_program_share"));

            AppPrefs.getInstance().saveString("light_point_entry_is_show", appConfig.optString("light_point_entry_is_show"));
        }

        //广告弹窗
        JSONObject dialog = jsonObject.optJSONObject("dialog");

        // Stored only when present. Without one, an earlier pending dialog stays until
        // preloadHomeDialog moves it to the queue.
        if (dialog != null) {
            String dialogMsg = dialog.toString();
            AppContext.logPlayback("HOME_DIALOG" + "-2-" + "str=" + dialogMsg);
            AppPrefs.getInstance().saveString("home_dialog", dialogMsg);
        }

        // optString yields an empty string for a missing key, so these three flags are rewritten
        // on every load.
        String isWomenAct = jsonObject.optString("is_women_act");
        AppPrefs.getInstance().saveString("IS_WOMEN_ACT", isWomenAct);

        String isShowMindfulness = jsonObject.optString("is_show_mindfulness");
        AppPrefs.getInstance().saveString("IS_SHOW_MINDFULNESS", isShowMindfulness);
        
        String mindfulnessUrl = jsonObject.optString("mindfulness_url");
        AppPrefs.getInstance().saveString("MINDFULNESS_URL", mindfulnessUrl);


        //首页导航
        JSONArray navList = jsonObject.optJSONArray("home_tab");


        // A missing or empty home_tab array clears the stored channel list instead of keeping the
        // old one.
        if (navList != null && navList.length() > 0) {
            String navJsonStr = navList.toString();

            AppPrefs.getInstance().saveString("home_tab", navJsonStr);//首页频道列表
        } else {
            AppPrefs.getInstance().saveString("home_tab", "");//首页频道列表
        }



        //会员配置
        JSONObject vip_config = jsonObject.optJSONObject("vip_config");
        // vip_config comes from optJSONObject, so a missing block skips these writes instead of
        // throwing.
        if(!EmptyUtils.isEmptyObject(jsonObject) && !EmptyUtils.isEmptyObject(vip_config)) {
            //在线状态
            AppPrefs.getInstance().saveString("vip_online", vip_config.optString("online"));
            //会员购买链接
            AppPrefs.getInstance().saveString("vip_link", vip_config.optString("vip_link"));
            //新版链接
            AppPrefs.getInstance().saveString("vip_new_link", vip_config.optString("vip_new_link"));
            //会员图片
            AppPrefs.getInstance().saveString("VIP_MY_BUY_IMAGE", vip_config.optString("my_buy_image"));
            AppPrefs.getInstance().saveString("VIP_MY_NOT_BUY_IMAGE", vip_config.optString("my_not_buy_image"));
            AppPrefs.getInstance().saveString("VIP_BLACK_MY_BUY_IMAGE", vip_config.optString("black_my_buy_image"));
            AppPrefs.getInstance().saveString("VIP_BLACK_MY_NOT_BUY_IMAGE", vip_config.optString("black_my_not_buy_image"));
            //权益链接
            AppPrefs.getInstance().saveString("VIP_VIP_EQUITY_LINK", vip_config.optString("vip_equity_link"));
            //活动赠送链接
            AppPrefs.getInstance().saveString("VIP_GIFT_LINK", vip_config.optString("vip_gift_link"));


            AppPrefs.getInstance().saveString("H5_SHARE_LINK", vip_config.optString("h5_share_link"));
            AppPrefs.getInstance().saveString("H5_SHARE_TITLE", vip_config.optString("h5_share_title"));
            AppPrefs.getInstance().saveString("H5_SHARE_DESC", vip_config.optString("h5_share_desc"));
            AppPrefs.getInstance().saveString("H5_SHARE_IMAGE", vip_config.optString("h5_share_image"));

            AppPrefs.getInstance().saveString("VIP_BUY_LXJ365", vip_config.optString("vip_buy_lxj365"));

            AppPrefs.getInstance().saveString("VIP_BUY_LXJTRIAL365", vip_config.optString("vip_buy_lxjtrial365"));

            AppPrefs.getInstance().saveString("comment_vip_link", vip_config.optString("comment_vip_link"));
        }
        // Evicted ad files are deleted after all preferences are written.
        for (String i : noAdImgPath) {
            Log.v("look", "del");
            if (TextUtils.isEmpty(i)) {
                continue;
            }
            File del = new File(i);
            if (del.exists() && del.isFile()) {
                del.delete();
            }
        }
    }

    /**
     * Bean-based counterpart of parseConfigJson. A null bean writes nothing, and each block is
     * guarded by a null check, so an absent part keeps its earlier preference values. The
     * exceptions are config_tab and home_tab, which are cleared when absent.
     */
    public void applyOtherConfig(OtherConfigBean bean, boolean saveOpt) {
        if (bean == null) {
            return;
        }

        List<String> noAdImgPath = new ArrayList<>();

        OtherConfigBean.FriendConfigBean friendConfig = bean.getFriendConfig();
        if (friendConfig != null) {
            //好友配置
            AppPrefs.getInstance().saveString("laoyou_online", friendConfig.getOnline());
            AppPrefs.getInstance().saveString("laoyou_h5_page", friendConfig.getMyImageLink());
        }

        if (saveOpt) {
            //广告图
            List<String> advertisements = bean.getAdvertisements();
            if (advertisements != null && !advertisements.isEmpty()) {
                //广告图
                List<String> toDownLoadUrl = new ArrayList<>();
                final Map<String, String> mapConfig = AppPrefs.getInstance().loadMap("home_advertisement_images");

                pickAdImages(noAdImgPath, advertisements, toDownLoadUrl, mapConfig);
                int length = toDownLoadUrl.size();
                Log.v("lookoutImg", "list-conAAA=" + toDownLoadUrl);
                for (int i = 0; i < length; i++) {
                    String name = toDownLoadUrl.get(i);
                    if (!TextUtils.isEmpty(name)) {
                        LocalDownMediaBean item = new LocalDownMediaBean();
                        item.setDownLoad(false);
                        item.setMediaUrl(name);
                        item.setLocalFilePath("");
                        mapConfig.put(name, Gsons.toJson(item));
                    }
                }


                AppPrefs.getInstance().saveMap("home_advertisement_images", mapConfig);

            }
        }

        //应用配置
        OtherConfigBean.AppConfigBean appConfig = bean.getAppConfig();
        OtherConfigBean.AppConfigBean.ConfigTabBean configTab = bean.getConfigTab();

        // configTab is serialized back to JSON, so Config holds a JSON string here as it does in
        // the JSON path.
        Config.putString("config_tab", configTab == null ? "" : Gsons.toJson(configTab));

        if (appConfig != null) {
            Config.putString("app_config", Gsons.toJson(appConfig));
            //新搜索
            AppPrefs.getInstance().saveString("home_search_key", appConfig.getSearchKeyword());
            //判断赠送提示是否显示
            AppPrefs.getInstance().saveString("gift_tip_is_show", appConfig.getGiftSaleTipIsShow());
            //赠送提示地址
            AppPrefs.getInstance().saveString("gift_tip_link_url", appConfig.getGiftSaleTipLinkUrl());
            //默认栏目id
            AppPrefs.getInstance().saveString("default_class_id", appConfig.getDefaultClassId());
            //默认一级分类
            AppPrefs.getInstance().saveString("default_level1_id", appConfig.getDefaultLevel1Id());
            //默认二级分类
            AppPrefs.getInstance().saveString("default_level2_id", appConfig.getDefaultLevel2Id());

            AppPrefs.getInstance().saveString("sub_update_img", appConfig.getSubUpdateImg());
            //审核的栏目id
            String reviewIds = Gsons.toJson(appConfig.getReviewContentIds());
            AppPrefs.getInstance().saveString("review_content_ids", reviewIds);
            //新手引导地址
            AppPrefs.getInstance().saveString("novice_link_url", appConfig.getNoviceLinkUrl());

            //新人注册图片
            AppPrefs.getInstance().saveString("new_register_image", appConfig.getNewRegisterImage());
            //新人赠送天数
            AppPrefs.getInstance().saveString("trial_days", appConfig.getTrialDays());
            //新人赠送描述
            AppPrefs.getInstance().saveString("trial_days_desc", appConfig.getTrialDaysDesc());
            //新人手机号绑定赠送描述
            AppPrefs.getInstance().saveString("trial_days_bind_desc", appConfig.getTrialDaysBindDesc());
            //新人链接地址
            AppPrefs.getInstance().saveString("new_register_link", appConfig.getNewRegisterLink());

            //是否审核评论
            AppPrefs.getInstance().saveString("switch_comment_review", appConfig.getIsCommentReview());

            //登录界面的提示
            AppPrefs.getInstance().saveString("login_dialog_tip", appConfig.getLoginDialogTip());
            //邀请好友的跳转链接
            AppPrefs.getInstance().saveString("invitation_link_url", appConfig.getInvitationLinkUrl());

            //登录界面的提示
            String loginDialogTip = appConfig.getLoginDialogTip();
            AppPrefs.getInstance().saveString("login_dialog_tip", loginDialogTip);
            AppPrefs.getInstance().saveString("GOLD_NEW_STYLE", appConfig.getGoldNewStyle());

            //是否使用小程序分享
            AppPrefs.getInstance().saveString("use_mini_program_share", appConfig.getUseMiniProgramShare());

            AppPrefs.getInstance().saveString("light_point_entry_is_show", appConfig.getLightPointEntryIsShow());
        }

        //广告弹窗
        HomeDialogContentEntity dialog = bean.getDialog();
        if (dialog != null) {
            try {
                // If serialization throws, the error is logged and the earlier home_dialog value
                // stays in place.
                String dialogMsg = Gsons.toJson(dialog);
                AppContext.logPlayback("HOME_DIALOG" + "-1-" + "str=" + dialogMsg);
                AppPrefs.getInstance().saveString("home_dialog", dialogMsg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //首页导航
        List<HomeTabBean> navList = bean.getHomeTabs();


        if (navList != null && !navList.isEmpty()) {
            try {
                // If serialization throws, home_tab keeps its earlier value, whereas an empty or
                // null list clears it.
                String navJsonStr = Gsons.toJson(navList);

                AppPrefs.getInstance().saveString("home_tab", navJsonStr);//首页频道列表
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            AppPrefs.getInstance().saveString("home_tab", "");//首页频道列表
        }

        //会员配置
        OtherConfigBean.VipConfigBean vipConfig = bean.getVipConfig();
        if (vipConfig != null) {
            //在线状态
            AppPrefs.getInstance().saveString("vip_online", vipConfig.getOnline());
            //会员购买链接
            AppPrefs.getInstance().saveString("vip_link", vipConfig.getVipLink());
            //新版链接
            AppPrefs.getInstance().saveString("vip_new_link", vipConfig.getVipNewLink());
            //图片
            AppPrefs.getInstance().saveString("VIP_MY_BUY_IMAGE", vipConfig.getMyBuyImage());
            AppPrefs.getInstance().saveString("VIP_MY_NOT_BUY_IMAGE", vipConfig.getMyNotBuyImage());
            AppPrefs.getInstance().saveString("VIP_BLACK_MY_BUY_IMAGE", vipConfig.getBlackMyBuyImage());
            AppPrefs.getInstance().saveString("VIP_BLACK_MY_NOT_BUY_IMAGE", vipConfig.getBlackMyNotBuyImage());
            //权益页链接
            AppPrefs.getInstance().saveString("VIP_VIP_EQUITY_LINK", vipConfig.getVipEquityLink());
            //赠送链接
            AppPrefs.getInstance().saveString("VIP_GIFT_LINK", vipConfig.getVipGiftLink());
            //h5分享链接
            AppPrefs.getInstance().saveString("H5_SHARE_LINK", vipConfig.getH5ShareLink());
            AppPrefs.getInstance().saveString("H5_SHARE_TITLE", vipConfig.getH5ShareTitle());
            AppPrefs.getInstance().saveString("H5_SHARE_DESC", vipConfig.getH5ShareDesc());
            AppPrefs.getInstance().saveString("H5_SHARE_IMAGE", vipConfig.getH5ShareImage());

            AppPrefs.getInstance().saveString("VIP_BUY_LXJ365", vipConfig.getVipBuyLxj365());

            AppPrefs.getInstance().saveString("VIP_BUY_LXJTRIAL365", vipConfig.getVipBuyLxjTrial365());

            AppPrefs.getInstance().saveString("comment_vip_link", vipConfig.getCommentVipLink());
        }
        // Same deletion as in parseConfigJson, done after every preference is written. Empty paths
        // are skipped.
        for (String i : noAdImgPath) {
            Log.v("look", "del");
            if (TextUtils.isEmpty(i)) {
                continue;
            }
            File del = new File(i);
            if (del.exists() && del.isFile()) {
                del.delete();
            }
        }
    }

    /**
     * A null array gives an empty list, and element order is kept. An element that getString
     * rejects is logged and skipped, so the list can be shorter than the array.
     */
    public static List<String> jsonArrayToList(JSONArray jsonArray) {
        List<String> list = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    list.add(jsonArray.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * 选取广告图
     *
     * @param no    需要删除的本地图片路径
     * @param src   配置中的广告图地址
     * @param con   需要下载的广告图地址
     * @param exist 已缓存的广告图
     */
    public final void pickAdImages(final List<String> no, final List<String> src, final List<String> con, final Map<String, String> exist) {
        //存在（配置接口）
        final Set<String> srcSet = new LinkedHashSet<>(src);
        // srcSet starts as the configured URLs without duplicates, and after the overlap step
        // holds only those not yet cached. conSet collects cached URLs that are no longer
        // configured, which are evicted first.
        final Set<String> conSet = new LinkedHashSet<>();
        //存在（缓存接口）
        if (!exist.isEmpty()) {
            // Taken before any removal, so it counts cached URLs that stay as well as stale ones.
            int existCount = exist.size();//老数据量

            //检查老数据中有没有新数据，有就存储到conSet中
            Set<String> existCache = new LinkedHashSet<>(src);
            Set<String> existCacheSize = new LinkedHashSet<>(exist.keySet());
            // existCache becomes the configured URLs that are already cached. These are neither
            // downloaded again nor counted as stale.
            existCache.retainAll(existCacheSize);
            // With no overlap conSet stays empty and oSize is zero. Any surplus is then taken from
            // exist's keys, in their iteration order, by the else branch below.
            if (!existCache.isEmpty()) {
                conSet.addAll(exist.keySet());
                srcSet.removeAll(existCache);
                conSet.removeAll(existCache);
            }
            int oSize = conSet.size();//缓存数据（可删除）

            // This is the count over five after the new URLs are added. Example: cache A,B,C,D and
            // config C,D,E,F give conSet A,B and srcSet E,F. ocount is then 5 - 4 - 2 = -1, so one
            // stale entry, A, is evicted.
            int ocount = 5 - existCount - srcSet.size();//需要删除数量
            if (ocount < 0) {

                // The stale entries cover the surplus, so only that many are evicted, in conSet
                // order, and their local paths are handed back through no.
                if (Math.abs(ocount) <= oSize) {
                    int deleteCount = Math.abs(ocount);
                    //删除缓存接口
                    for (String i : conSet) {
                        if (deleteCount > 0) {
                            // remove returns the stored JSON, and its local path is queued for
                            // deletion. Entries added by the load methods start with an empty
                            // path, which the deletion loop skips.
                            String localPath = Gsons.fromJson(exist.remove(i), LocalDownMediaBean.class).getLocalFilePath();
                            no.add(localPath);
                            deleteCount--;
                        } else {
                            break;
                        }
                    }
                } else {

                    // Example: cache A..E and config E,F,G,H,I,J give conSet A..D, srcSet F..J and
                    // ocount -5. All four stale entries go, leaving one more to remove. That one
                    // is taken from the remaining keys, so E is evicted even though it is still
                    // configured.
                    int deleteCount = Math.abs(ocount) - oSize;

                    Set<String> existKeySet = exist.keySet();
                    //删除缓存接口（全部）
                    for (String i : conSet) {
                        String localPath = Gsons.fromJson(exist.remove(i), LocalDownMediaBean.class).getLocalFilePath();
                        no.add(localPath);
                    }
                    // Loops over a copy, because removing from exist while iterating its live key
                    // view would throw ConcurrentModificationException.
                    for (String j : new LinkedHashSet<>(existKeySet)) {
                        if (deleteCount > 0) {
                            String localPath = Gsons.fromJson(exist.remove(j), LocalDownMediaBean.class).getLocalFilePath();
                            no.add(localPath);
                            deleteCount--;
                        } else {
                            break;
                        }

                    }
                }


            }

            if (!srcSet.isEmpty()) {
                // Only configured URLs that were not already cached are queued for download.
                con.addAll(srcSet);
                Log.v("lookoutImg", "list-con=" + con);
            }

        } else {
            Log.v("lookoutImg", "list-con1=" + con);
            // With an empty cache every configured URL is queued, duplicates included, and nothing
            // is evicted even beyond five.
            con.addAll(src);
        }
    }
}
