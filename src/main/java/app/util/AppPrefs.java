/*
 * Wraps one SharedPreferences file, opened with private and multi-process flags, behind a lazily
 * created shared instance, and declares the keys stored in it as string constants. Every write
 * method goes through the single Editor made in the constructor and commits at once, while every
 * read goes straight to the SharedPreferences object. saveMap turns a string map into JSON array
 * text, and loadMap or loadLimitMap parse that text back, so a key written by saveMap should be
 * read with one of those two. Callers reach the object through getInstance and pass one of the
 * constants as the key.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrelor.android.AppContext;
import com.elrelor.android.entity.LimitLinkedHashMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * sharedPreference工具类
 */
public class AppPrefs {
    /**
     * Holds the shared object; volatile so that a thread passing the unsynchronized null check in
     * getInstance sees a fully constructed instance.
     */
    public static volatile AppPrefs instance;
    /**
     * Name of the preferences file; changing it makes the app open a different, empty file, and
     * values saved earlier are no longer read.
     */
    public final static String ELRELOR_SP = "ElreLorSP";
    /**
     * Built once in the constructor and used by every getter, loadMap and loadLimitMap.
     */
    public SharedPreferences preferences;
    /**
     * One Editor reused by every write method; each of them puts a value and commits straight
     * away, so edits are not meant to pile up across calls.
     */
    public SharedPreferences.Editor editor;

    /**
     * Needs AppContext.getAppContext() to already return a usable context, because the file is
     * opened here; the constructor is public, so getInstance is what keeps callers on one shared
     * object.
     */
    public AppPrefs() {
        preferences = AppContext.getAppContext().getSharedPreferences(ELRELOR_SP, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        editor = preferences.edit();
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating an object.
     */
    public static AppPrefs getInstance() {
        if (instance == null) {
            synchronized (AppPrefs.class) {
                if (instance == null) {
                    instance = new AppPrefs();
                }
            }
        }
        return instance;
    }

    /**
     * Each constant's string value, not its Java name, is the key actually stored in the file;
     * editing a value makes data saved under the old spelling unreachable, so odd spellings must
     * stay as they are.
     */
    public static final String SUB_UPDATE_IMG = "sub_update_img";
    public static final String DEVICE_ID = "device_id";
    public static final String DEVICE_ID_WITH_TIME = "device_id_with_time";
    public static final String ENABLE_HUMAN_STRONG = "ENABLE_HUMAN_STRONG";
    public static final String SYSTEM_PUSH_ENABLE_TIP = "SYSTEM_PUSH_ENABLE_TIP";
    public static final String GUIDE_ART_SHOW = "guide_art_show";
    public static final String H5_SHARE_DESC = "H5_SHARE_DESC";
    public static final String H5_SHARE_IMAGE = "H5_SHARE_IMAGE";
    public static final String H5_SHARE_LINK = "H5_SHARE_LINK";
    public static final String H5_SHARE_TITLE = "H5_SHARE_TITLE";
    public static final String IS_NEW_BADGES = "IS_NEW_BADGES";
    public static final String TIP_SUB_SLIDE = "TIP_SUB_SLIDE";
    public static final String GIFT_TIP_IS_SHOW = "gift_tip_is_show";
    public static final String GIFT_TIP_LINK_URL = "gift_tip_link_url";
    public static final String GOLD_NEW_STYLE = "GOLD_NEW_STYLE";
    public static final String SETTING_MODE_DAY_NIGHT = "setting_mode_day_night";


    public static final String IS_FIRST_SHOW_CLASSIFY_TIP = "IS_FIRST_SHOW_CLASSIFY_TIP";
    public static final String IS_FIRST_SHOW_CLASSIFY_TIP_CONTINUE = "IS_FIRST_SHOW_CLASSIFY_TIP_CONTINUE";

    public static final String IS_SHOW_MINDFULNESS = "IS_SHOW_MINDFULNESS";
    public static final String MINDFULNESS_URL = "MINDFULNESS_URL";
    public static final String IS_FIRST_USE_AI = "IS_FIRST_USE_AI";


    public static final String HOME_SEARCH_KEY = "home_search_key";
    public static final String WIDGET_DAILY_UPDATE_STATE = "WIDGET_DAILY_UPDATE_STATE";
    public static final String IS_NEW_LIGHT_POINT = "IS_NEW_LIGHT_POINT";
    public static final String GUIDE_BOOK_QUESTION_INTPUT_SHOW = "guide_book_question_intput_show";
    public static final String GUIDE_BOOK_QUESTION_TAB_SHOW = "guide_book_question_tab_show";

    public static final String LAOYOU_ONLINE = "laoyou_online";
    public static final String LAOYOU_H5_PAGE = "laoyou_h5_page";


    public static final String CONTINUED_PROGRESS = "continued_progress";
    public static final String VIP_CONTINUE_TIP_DAYS = "VIP_CONTINUE_TIP_DAYS";
    public static final String CONTINUDE_PERCENT = "continude_percent";
    public static final String N_ERROR_STORAGE = "N_ERROR_STORAGE";
    public static final String N_ERROR_T_CUR_STORAGE = "N_ERROR_T_CUR_STORAGE";
    public static final String N_ERROR_T_BOOT_STORAGE = "N_ERROR_T_BOOT_STORAGE";
    public static final String N_ERROR_NOT_L_STORAGE = "N_ERROR_NOT_L_STORAGE";
    public static final String N_ERROR_NET = "N_ERROR_NET";
    public static final String LOG_PLAYSTATUS_RECORD = "LOG_PLAYSTATUS_RECORD";
    public static final String LOG_AUDIO_CACHE_RECORD = "LOG_AUDIO_CACHE_RECORD";
    public static final String LOG_AUDIO_REQUEST = "LOG_AUDIO_REQUEST";
    public static final String LOG_AUDIO_PLAY = "LOG_AUDIO_PLAY";
    public static final String LOG_ALL_ENABLE = "LOG_ALL_ENABLE";
    public static final String LOG_WEB_INFO = "LOG_WEB_INFO";
    public static final String LOCAL_PUSHSETTING_RECORD = "LOCAL_PUSHSETTING_RECORD";
    public static final String SWITCH_COMMENT_REVIEW = "switch_comment_review";
    public static final String AD_DIALOG_QUEUE = "ad_dialog_queue";

    public static final String CURRENT_CARD_DAILY_DATA = "CURRENT_CARD_DAILY_DATA";



    public static final String HOME_ADVERTISEMENT_IMG = "HOME_ADVERTISEMENT_IMG";
    public static final String SHOWN_BADGE_ACCESS_CONNER = "SHOWN_BADGE_ACCESS_CONNER";
    public static final String HOME_DIALOG = "home_dialog";
    //    新用户弹窗
    public static final String FLAG_SAVE_NEW_REGISTER = "flag_save_new_register";
    public static final String FLAG_SHOW_NEW_REGISTER_DIALOG = "flag_show_new_register_dialog";
    public static final String FLAG_SHOW_NEW_REGISTER_DIALOG_CUTDOWN = "flag_show_new_register_dialog_cutdown";
    public static final String HOME_ADVERTISEMENT_IMAGES = "home_advertisement_images";
    public static final String HOME_ADVERTISEMENT_MEDIAS = "home_advertisement_medias";
    public static final String HOME_ADVERTISEMENT_MEDIA = "home_advertisement_media";
    public static final String COMMENT_VIP_LINK = "comment_vip_link";
    public static final String HOME_CLASS_TAB = "home_Class_Tab";
    public static final String VENUE_MAP_GUIDE = "venue_map_guide";
    public static final String INVITATION_LINK_URL = "invitation_link_url";

//    在线客服
    public static final String VIP_ONLINE = "vip_online";
    public static final String VIP_LINK = "vip_link";
    public static final String VIP_NEW_LINK = "vip_new_link";
    public static final String VIP_TRIAL_CARD_LINK = "vip_trial_card_link";
    public static final String PLAYER_RESET_SPEED_SETTING = "player_reset_speed_setting";
//    续费会员中心--请选择会员  我购买的会员中的图片
    public static final String VIP_MY_BUY_IMAGE = "VIP_MY_BUY_IMAGE";
//    续费会员中心--请选择会员  我未购买的会员中的图片
    public static final String VIP_MY_NOT_BUY_IMAGE = "VIP_MY_NOT_BUY_IMAGE";
//    续费会员中心--请选择会员  我购买黑胶会员中的图片
    public static final String VIP_BLACK_MY_BUY_IMAGE = "VIP_BLACK_MY_BUY_IMAGE";
    //    续费会员中心--请选择会员  我未购黑胶会员中的图片
    public static final String VIP_BLACK_MY_NOT_BUY_IMAGE = "VIP_BLACK_MY_NOT_BUY_IMAGE";
    public static final String VIP_VIP_EQUITY_LINK = "VIP_VIP_EQUITY_LINK";
    public static final String VIP_GIFT_LINK = "VIP_GIFT_LINK";
    public static final String VIP_BUY_LXJ365 = "VIP_BUY_LXJ365";
    public static final String VIP_BUY_LXJTRIAL365 = "VIP_BUY_LXJTRIAL365";
    //    新用户弹窗礼包
    public static final String NEW_REGISTER_IMAGE = "new_register_image";
    public static final String NEW_REGISTER_LINK = "new_register_link";
    public static final String NEW_REGISTER_GIFT_BAG = "NEW_REGISTER_GIFT_BAG";
    public static final String TRIAL_DAYS = "trial_days";
    public static final String TRIAL_DAYS_DESC = "trial_days_desc";
    public static final String TRIAL_DAYS_BIND_DESC = "trial_days_bind_desc";
    public static final String CLOSE_ACCOUNT_DAYS = "CLOSE_ACCOUNT_DAYS";
    public static final String UPDATE_PLAYER_FAVORITE = "update_player_favorite";
    public static final String HOME_GUIDE_DIALOG = "home_guide_dialog";

    public static final String APP_GUIDE_DIALOG = "app_guide_dialog";


    public static final String TIP_SUB_SLIDE_OLD = "TIP_SUB_SLIDE_OLD";

    public static final String HOME_POP_HIDDEN_DATA_ID = "HOME_POP_HIDDEN_DATA_ID";
    public static final String ART_GUIDE_AUTO_PLAY = "ART_GUIDE_AUTO_PLAY";

    public static final String IS_WOMEN_ACT = "IS_WOMEN_ACT";
    /**
     * Stored under is_shown_finish_cert, which differs from the constant's name, so a search of
     * the file by name will not find it.
     */
    public static final String CLOSE_FINISH_CERT = "is_shown_finish_cert";
    public static final String PUNCK_FIRST_SHOW = "punck_first_show";
    public static final String LIGHT_POINT_ENTRY_IS_SHOW = "light_point_entry_is_show";
    public static final String STORE_BOOKS_CHARGE_DOT = "store_books_charge_dot";
    public static final String MUSIC_PLAY_MODE = "music_play_mode";
    public static final String PLAYER_GIVE_POP_SHOW = "PLAYER_GIVE_POP_SHOW";
    public static final String MEMBER_FLOAT_DATA = "MEMBER_FLOAT_DATA";
    public static final String SETTING_MUSIC_NOTIFICATION_TYPE = "SETTING_MUSIC_NOTIFICATION_TYPE";
    public static final String SHOW_NOTIFICATION = "SHOW_NOTIFICATION";
    public static final String MEMBER_GROUP_POP = "MEMBER_GROUP_POP";
    public static final String ART_GUIDE_PICS_STORAGE = "ART_GUIDE_PICS_STORAGE";
    public static final String DOWN_LOAD_PICS_STORAGE = "DOWN_LOAD_PICS_STORAGE";
    public static final String SOURCE_URL = "source_url";
    public static final String TIP_DAILY_SIGN_SLIDE = "TIP_DAILY_SIGN_SLIDE";
    public static final String TIP_BOOK_POP_TOP = "TIP_BOOK_POP_TOP";
    public static final String TIP_ALBUM_POP_TOP = "TIP_ALBUM_POP_TOP";
    public static final String TIP_ARTICLE_POP_BOTTOM = "TIP_ARTICLE_POP_BOTTOM";
    public static final String TIP_GOLDEN_SIGN_SLIDE= "TIP_GOLDEN_SIGN_SLIDE";
    public static final String TIP_BOOK_BTN_BANNER_BOTTOM= "TIP_BOOK_BTN_BANNER_BOTTOM";
    public static final String TIP_MINE_LISTEN_DATA_TIP_SHOWN= "TIP_MINE_LISTEN_DATA_TIP_SHOWN";

    //首页更新feed流气泡已经显示过:
    public static final String UPDATE_FEED_TIP_SHOWN= "update_feed_tip_shown";
    //统一活动更新feed流气泡已经显示过:
    public static final String REC_UPDATE_FEED_TIP_SHOWN= "rec_update_feed_tip_shown";
    //后台更新触发关键字
    public static final String UPDATE_BROADCAST_KEYWORDS = "update_broadcast_keywords";
    //播放器倍速
    public static final String PLAYER_SPEED_SETTING = "player_speed_setting";
    //书架分类tab
    public static final String DEFAULT_CLASS_ID = "default_class_id";
    //首页分类tab
    public static final String DEFAULT_LEVEL1_ID = "default_level1_id";
    public static final String DEFAULT_LEVEL2_ID = "default_level2_id";
    public static final String READ_CONTENT_ID = "read_content_id";
    public static final String LISTEN_CONTENT_ID = "listen_content_id";
    public static final String REVIEW_CONTENT_IDS = "review_content_ids";
    public static final String PODCAST_CONTENT_IDS = "PODCAST_CONTENT_IDS";
    //保存上次是通过同类听发起的播放
    public static final String PLAY_AUDIO_WITH_SAME_CHANNEL = "PLAY_AUDIO_WITH_SAME_ChANNEL";
    //书籍上面的引流介绍气泡是否已显示
    public static final String BOOK_MORE_TIP_SHOW = "book_more_tip_show";
    //笔记音频引导提示
    public static final String NOTE_AUDIO_GUIDE = "NOTE_AUDIO_GUIDE";
    //开关用户使用小程序分享
    public static final String USE_MINI_PROGRAM_SHARE = "use_mini_program_share";
    //文章笔记引导提示
    public static final String NOTE_ARTICLE_GUIDE = "NOTE_ARTICLE_GUIDE";
    //服务分析错误事务处理中的结果
    public static final String SERVICES_ANALYSIS_ERROR_TRANSFORM= "SERVICES_ANALYSIS_ERROR_TRANSFORM";
    //是否显示过新的徽章和光点功能提示引导页
    public static final String IS_FIRST_SHOW_TIP = "IS_FIRST_SHOW_TIP";
    //从后台获取的城市信息
    public static final String CITY_JSON = "CITY_JSON";
    //全局歌词开关
    public static final String ENV_GLOBAL_LYRIC= "ENV_GLOBAL_LYRIC";
//更新的tab刷新参数
    public static final String REFRESH_HOME_TOP_TAB_TIME = "REFRESH_HOME_TOP_TAB_TIME";
//新手导览
    public static final String NOVICE_LINK_URL = "novice_link_url";
    //更新弹窗不展示的时间
    public static final String UPDATE_DISALLOW_24_HOURS = "UPDATE_DISALLOW_24_HOURS";

    public static final String HOME_TAB = "home_tab";

    public static final String SQL_FOR_LIB_TRANSFER_ARTICLE_BEAN = "SQL_FOR_LIB_TRANSFER_ARTICLE_BEAN";
    public static final String SQL_FOR_LIB_TRANSFER_PLAY_HISTORY = "SQL_FOR_LIB_TRANSFER_PLAY_HISTORY";
    public static final String HOME_REGISTER_SALE = "home_register_sale";
    public static final String HOME_MEMBER_PRIZE_SHOW = "home_member_prize_show";




    /**
     * Deletes the key and commits; a key that is not present leaves the file unchanged.
     */
    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    /**
     * Like the other save methods, this calls commit, which writes to disk before returning; its
     * boolean result is ignored, so callers cannot learn of a failed write.
     */
    public void saveString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Stores a value as int; reading the same key back with getString or getBoolean makes
     * SharedPreferences throw a ClassCastException, so each key must keep one type.
     */
    public void saveInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void saveBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void saveFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    public void saveLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Returns an empty string, not null, when the key is absent, so callers cannot tell an absent
     * key from a stored empty value.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }


    /**
     * defValue comes back only when the key is absent; a stored value of another type still
     * throws, since the default does not cover a type mismatch.
     */
    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }


    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    /**
     * Returns a boxed Long built from the primitive that SharedPreferences gives back; it is never
     * null here.
     */
    public Long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }



    /**
     * 将Map类型数据保存到preferences。
     *
     * @param key
     * @param map
     */
    public void saveMap(String key, Map<String, String> map) {
        // All entries go into one JSONObject, which is wrapped in a one-element array, e.g. {a=1,
        // b=2} is stored as [{"a":"1","b":"2"}]. An entry whose put throws is logged and skipped,
        // and the remaining entries are still saved.
        JSONArray array = new JSONArray();
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        JSONObject jsonObject = new JSONObject();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The array always has exactly one element, even for an empty map, which is stored as
        // [{}].
        array.put(jsonObject);
        editor.putString(key, array.toString());
        editor.commit();
    }

    /**
     * 将preferences中Map类型数据获取出来。
     *
     * @param key
     * @return
     */
    public Map<String, String> loadMap(String key) {
        // Always returns a new, modifiable HashMap; an absent key or an empty stored string gives
        // an empty map.
        Map<String, String> map = new HashMap<>();
        String value = preferences.getString(key, "");
        if (value != null && !"".equals(value)) {
            try {
                // Each object in the array is merged into one map, so for [{"a":"1"},{"a":"2"}]
                // the later object wins and a maps to 2. If parsing fails partway, entries read
                // before the failure stay in the result, and the exception is only printed.
                JSONArray array = new JSONArray(value);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    // names() returns null for an object with no keys, which is why an empty
                    // object such as the one saved for an empty map is skipped.
                    JSONArray jsonArray = jsonObject.names();
                    if (jsonArray != null) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            String jsonKey = jsonArray.getString(j);
                            map.put(jsonKey, jsonObject.getString(jsonKey));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * 将preferences中Map类型数据获取出来并限制其大小。
     *
     * @param key
     * @return
     */
    public LimitLinkedHashMap<String, String> loadLimitMap(String key) {
        // Parses the text exactly as loadMap does, but fills a LimitLinkedHashMap; any cap on its
        // size comes from that class's own put, not from this method.
        LimitLinkedHashMap<String, String> map = new LimitLinkedHashMap<>();
        String value = preferences.getString(key, "");
        if (value != null && !"".equals(value)) {
            try {
                JSONArray array = new JSONArray(value);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    JSONArray jsonArray = jsonObject.names();
                    if (jsonArray != null) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            String jsonKey = jsonArray.getString(j);
                            map.put(jsonKey, jsonObject.getString(jsonKey));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
