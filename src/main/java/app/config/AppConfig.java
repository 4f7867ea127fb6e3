package app.config;

import android.text.TextUtils;

import com.elrelor.android.entity.PayfeeEntity;

import io.galvafen.library.Config;

/**
 * App-wide settings. The API base URL is the Config value "currentEnvironment" (written by
 * ChangeEnvironmentDialog) when one is stored, else BASE_URL.
 */
public class AppConfig {
    public static final boolean IS_DEBUG_BUILD = false;
    public static final boolean isTest = false;

    public static final String BASE_URL = "https://api.sampleapp.example/api/v2/";
    public static String baseUrl = BASE_URL;

    public static final String shopUrl = "https://shop.sampleapp.example/member_new";
    public static final String memberUrl = shopUrl;

    /**
     * The order being paid through Alipay or WeChat, kept until the payment result arrives.
     */
    public static PayfeeEntity payfeeEntity;

    /**
     * Reads the stored environment into baseUrl. Called at start, before the first request.
     */
    public static void init() {
        String environment = Config.getString("currentEnvironment", "");
        if (!TextUtils.isEmpty(environment)) {
            baseUrl = environment;
        }
    }
}
