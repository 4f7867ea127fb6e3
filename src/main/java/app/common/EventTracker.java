/*
 * Builds analytics payloads that describe the device, the signed-in user and one event, either as
 * nested JSON or as typed parameter objects. Both builders run the same steps: read the persisted
 * device id or create one, take the user id and token from the session only when logged in, read a
 * channel from app metadata, hash the current time with a fixed suffix into a sign, and classify
 * the network as wifi, mobile or none. The JSON builder also dumps readable Build fields and
 * records the time and the current page. The first builder to find no stored id creates it and
 * saves it under both preference keys, so later calls reuse it.
 */
package app.common;

import app.util.AppPrefs;

import android.os.Build;
import android.text.TextUtils;

import com.elrelor.android.entity.DeviceDataParams;
import com.elrelor.android.entity.EventDataParams;
import com.elrelor.android.entity.TongJiParams;
import com.elrelor.android.model.boxstore.media.MediaDataEntity;

import app.user.UserSession;

import io.galvafen.library.BaseApp;
import io.galvafen.library.helper.AppManager;
import io.galvafen.utils.util.Networks;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;
import io.galvafen.utils.util.crypto.Rsas;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**事件追踪
 */
public class EventTracker {
	/**
	 * Shared formatter for event_data.create_date: local time to the second, year-month-day then
	 * hours:minutes:seconds, in the device's default locale.
	 */
	public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());


	public static void reportPageView(String pageName) {

	}

	public static void reportEvent(String eventKey, String eventLabel) {
	}


	public static void reportMediaEvent(String eventKey, String eventLabel, MediaDataEntity entity) {
	}


	public static void reportError(String message) {

	}

	/**
	 * Passes a null label, which changes nothing for most keys because the label is only written
	 * for audio_finished events.
	 */
	public static JSONObject buildMessagePayload(String eventKey, String message) {
		return buildEventPayload(eventKey, null, message);
	}

	/**
	 * Returns an object holding "device_data" and "event_data". Both are attached only at the very
	 * end, so a JSONException thrown earlier leaves the returned object empty.
	 */
	public static JSONObject buildEventPayload(String eventKey, String eventLabel, String message) {
		JSONObject responseData = new JSONObject();
		JSONObject deviceData = new JSONObject();
		JSONObject voteJson = new JSONObject();
		try {

			String version_name = "4.15.0";
			String versionCode = "202608250";
			String userAgent = "app/" + version_name + " (android; "
					+ Build.VERSION.RELEASE + "; " + Build.VERSION.SDK_INT + ")";
			// The stored id is reused on every call. When it is absent or empty, a time-based UUID
			// is generated and saved under both preference keys.
			String deviceId = AppPrefs.getInstance().getString("device_id_with_time");
			if (TextUtils.isEmpty(deviceId)) {
				deviceId = Strings.getUUIDByTime();
				AppPrefs.getInstance().saveString("device_id_with_time", deviceId);
				AppPrefs.getInstance().saveString("device_id", deviceId);
			}
			String userId = "";
			String api_token = "";
			// When no one is logged in, user_id and token are still sent, as empty strings.
			if (UserSession.getInstance().getLoggedIn().get()) {
				userId = UserSession.getInstance().getUserRecordId().get();
				api_token = UserSession.getInstance().getApiToken().get();
			}
			String channel = Systems.getAppMetaDataBoolean(BaseApp.me(), "ZHUGE_CHANNEL", "default");
			// The MD5 input is the current millisecond timestamp plus a fixed suffix, so calls in
			// different milliseconds produce different signs.
			String sign = Rsas.getMD5(System.currentTimeMillis() + "YOUR_SIGN_SECRET");
			// audio_finished events skip the Build dump. Every other key gets one "Field_<name>"
			// entry per field that can be read.
			if (!"audio_finished".equals(eventKey)) {
				Field[] fs = Build.class.getDeclaredFields();

				for (Field f : fs) {
					try {
						f.setAccessible(true);
						// get(null) only works for static fields. Instance fields, and fields
						// whose value is null, throw here and are skipped by the catch.
						deviceData.put("Field_" + f.getName(), f.get(null).toString());
					} catch (Exception e) {
						// fields that can't be read are skipped
					}
				}
			}
			deviceData.put("user_agent", userAgent);
			deviceData.put("version_name", version_name);
			deviceData.put("version_code", versionCode);
			if (!TextUtils.isEmpty(deviceId)) {
				deviceData.put("device_id", deviceId);
			}

			deviceData.put("user_id", userId);
			deviceData.put("token", api_token);
			deviceData.put("channel", channel);
			deviceData.put("sign", sign);

			deviceData.put("platform", "android");
			deviceData.put("os_version", Build.VERSION.RELEASE);
			deviceData.put("device_model", Build.MODEL);
			deviceData.put("device_brand", Build.MANUFACTURER);
			String networkType = "";
			// Wifi is checked first, so it wins if both checks report true. When neither reports
			// true, the type is no_network.
			if (Networks.isWifi(BaseApp.me())) {
				networkType = "wifi";
			} else if (Networks.isMobile(BaseApp.me())) {
				networkType = "moblie";
			} else {
				networkType = "no_network";
			}
			deviceData.put("networktype", networkType);
			deviceData.put("is_root", RootUtils.isRooted() ? "true" : "false");
			deviceData.put("cpu_abi", Build.CPU_ABI);
			voteJson.put("eventKey", eventKey);
			voteJson.put("create_date", dateFormat.format(new Date()));
			// The page entry is only added while an activity is current. Its value is the
			// component's short string form.
			if (AppManager.currentActivity() != null) {
				voteJson.put("page", AppManager.currentActivity().getComponentName().toShortString());
			}
			if (!TextUtils.isEmpty(message)) {
				voteJson.put("message", message);
			}
            // The label is only included for audio_finished. For every other key it is dropped,
            // even if non-null.
            if ("audio_finished".equals(eventKey)){
				voteJson.put("eventlabel",eventLabel);
            }
			responseData.put("device_data", deviceData);
			responseData.put("event_data", voteJson);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return responseData;
	}

	/**
	 * Builds the typed counterpart of buildEventPayload. It has no Build field dump, the token
	 * goes on the outer object instead of the device data, and there is no page, time or message.
	 * The computed sign and channel are never attached to the result.
	 */
	public static TongJiParams buildTrackingParams(String eventKey, String eventLabel, MediaDataEntity item) {
		TongJiParams trackingParams = new TongJiParams();
		DeviceDataParams deviceDataParams = new DeviceDataParams();
		EventDataParams eventDataParams = new EventDataParams();

		String osVersion = Build.VERSION.RELEASE;
		String deviceId = AppPrefs.getInstance().getString("device_id_with_time");
		// Uses the same device-id rule as the JSON builder. Null and empty are tested explicitly,
		// so both builders share one persisted id.
		if (deviceId == null || deviceId.equals("")) {
			deviceId = Strings.getUUIDByTime();
			AppPrefs.getInstance().saveString("device_id_with_time", deviceId);
			AppPrefs.getInstance().saveString("device_id", deviceId);
		}
		String userId = "";
		String api_token = "";
		if (UserSession.getInstance().getLoggedIn().get()) {
			userId = UserSession.getInstance().getUserRecordId().get();
			api_token = UserSession.getInstance().getApiToken().get();
		}
		String channel = Systems.getAppMetaDataBoolean(BaseApp.me(), "ZHUGE_CHANNEL", "default");
		String sign = Rsas.getMD5(System.currentTimeMillis() + "YOUR_SIGN_SECRET");

		if (!TextUtils.isEmpty(deviceId)) {
			deviceDataParams.setDeviceId(deviceId);
		}

		deviceDataParams.setUserId(userId);
		deviceDataParams.setPlatform("android");
		String networkType = "";
		if (Networks.isWifi(BaseApp.me())) {
			networkType = "wifi";
		} else if (Networks.isMobile(BaseApp.me())) {
			networkType = "moblie";
		} else {
			networkType = "no_network";
		}
		deviceDataParams.setNetworktype(networkType);
		deviceDataParams.setAppname("4.15.0");
		deviceDataParams.setIsJailbroken(RootUtils.isRooted() ? "true" : "false");
		deviceDataParams.setSysver(osVersion);
		deviceDataParams.setFactory(Build.MANUFACTURER);

		eventDataParams.setEventKey(eventKey);
		// A null item leaves catalog, course, part, session and duration unset on the event data.
		if (item != null) {
			eventDataParams.setCatalogId(item.getCatalogId());
			eventDataParams.setCourseId(item.getCoursesId());
			eventDataParams.setPartId(item.getPartId());
			// The session id is derived from the catalog, course and part ids of the same item.
			eventDataParams.setSessionId(item.getCatalogId()+item.getCoursesId()+item.getPartId());
			eventDataParams.setDuration(item.getMediaDuration());
		}

		// As in the JSON builder, the label is only carried for audio_finished.
		if ("audio_finished".equals(eventKey)){
			eventDataParams.setEventlabel(eventLabel);
		}

		trackingParams.setApiToken(api_token);
		trackingParams.setDeviceData(deviceDataParams);
		trackingParams.setEventData(eventDataParams);

		return trackingParams;
	}
}
