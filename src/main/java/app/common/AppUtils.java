/*
 * Static helpers: millisecond durations turned into clock strings, paddings derived from screen
 * width, and lookup of cached media files kept per user under the downloader's save root. Also
 * scale-up activity launches anchored on a tapped view, a foreground check, reflective popup setup
 * and a shared color interpolator. The cache helpers all go through buildCachePath, so they find
 * files only while a user session is logged in.
 */
package app.common;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityOptionsCompat;

import com.liulishuo.filedownloader.util.FileDownloadUtils;
import app.user.UserSession;

import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Files;
import io.galvafen.utils.util.Regs;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;
import io.galvafen.utils.util.log.Logger;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

public class AppUtils {

  /**
   * Single evaluator shared by evaluateArgb; it is public and non-final, so any caller can replace
   * it.
   */
  public static ArgbEvaluator colorEvaluator = new ArgbEvaluator();

  /**
   * 获取显示时长
   *
   * @param dur 毫秒
   * @return 10:20
   */
  public static String formatDuration(long dur) {
    if (dur <= 0) {
      return "00:00";
    }

    int seconds = (int) (dur / 1000);
    int minutes = seconds / 60;
    int hours = minutes / 60;

    seconds %= 60;
    minutes %= 60;

    int days = hours / 24;

    // Whole days become a prefix and only the leftover hours reach the clock part; e.g. 90061000
    // ms gives 90061 s, 1501 min, 25 h, so "1天01:01:01", while 65000 ms gives "01:05".
    if (days >= 1) {
      return days + "天" + formatHourMinSec(hours % 24, minutes, seconds);
    } else {
      return formatHourMinSec(hours, minutes, seconds);
    }
  }

  /**
   * 显示时长，时钟形式： 00:00:00
   *
   * @param durMilliseconds 毫秒
   * @return 10:20:00
   */
  public static String formatClock(long durMilliseconds) {
    // Hours are not wrapped into days, so 90000000 ms (90000 s) prints as 25:00:00; Locale.US
    // keeps the digits ASCII whatever the device locale.
    int totalSecond = (int) (durMilliseconds / 1000);

    int s = totalSecond % 60;
    int m = (totalSecond / 60) % 60;
    int h = totalSecond / 3600;

    String time;
    if (h > 0) {
      time = String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
    } else {
      time = String.format(Locale.US, "%02d:%02d", m, s);
    }
    return time.toString();
  }

  /**
   * The hour field and its colon appear only when h is positive, so (0, 3, 7) gives 03:07 and (2,
   * 3, 7) gives 02:03:07.
   */
  public static String formatHourMinSec(int h, int m, int s) {
    String hh = "";
    if (h > 0) {
      hh = formatTime(h) + ":";
    }
    String mm = formatTime(m);
    String ss = formatTime(s);
    return hh + mm + ":" + ss;
  }

  public static String formatTime(int time) {
    if (time >= 10) {
      return String.valueOf(time);
    }
    return "0" + time;
  }

  /**
   * On a 1080 px screen the small padding is 24, so 4 × 24 = 96 is subtracted, leaving 984.
   */
  public static int getContentWidth(Context context) {
    int padding = 4 * getSmallPadding(context);
    return Systems.getScreenWidth(context) - padding;
  }

  /**
   * @param durMilliseconds ms
   * @return 短模式：00:00；长模式：07:04:02
   */
  public static String formatDurationShort(long durMilliseconds) {
    // Same arithmetic and day prefix as formatDuration, so both return the same string for any
    // input.
    if (durMilliseconds <= 0) {
      return "00:00";
    }

    int seconds = (int) (durMilliseconds / 1000);
    int minutes = seconds / 60;
    int hours = minutes / 60;

    seconds %= 60;
    minutes %= 60;

    int days = hours / 24;

    if (days >= 1) {
      return days + "天" + formatHourMinSec(hours % 24, minutes, seconds);
    } else {
      return formatHourMinSec(hours, minutes, seconds);
    }
  }

  /**
   * A quarter of 27.8% of the screen width, truncated; 1080 px gives (int)(300.24 / 4) = 75, and
   * the large-padding content width is then 1080 − 300 = 780.
   */
  public static int getLargePadding(Context context) {
    return getScaledWidth(context, 0.278f, 4f);
  }

  /**
   * A quarter of 8.9% of the screen width; 1080 px gives (int)(96.12 / 4) = 24.
   */
  public static int getSmallPadding(Context context) {
    return getScaledWidth(context, 0.089f, 4f);
  }

  public static int getScaledWidth(Context context, float scale, float divider) {
    int width = Systems.getScreenWidth(context);
    return (int) ((width * scale) / divider);
  }

  public static int getContentWidthWithLargePadding(Context context) {
    int padding = 4 * getLargePadding(context);
    return Systems.getScreenWidth(context) - padding;
  }

  /**
   * 如果有缓存就返回缓存路径，否则返回原始uri
   */
  public static String resolveMediaUri(String uri) {
    // Only a media URI whose cached file exists is rewritten, with a file: scheme prefix; anything
    // else comes back unchanged.
    if (isLocalMediaCached(uri)) {
      String localMediaPath = buildCachePath(uri);
      if (!Strings.isEmpty(localMediaPath) && Files.checkFileExists(localMediaPath)) {
        return "file:" + localMediaPath;
      }
    }
    return uri;
  }

  /**
   * 指定缓存媒体文件
   */
  public static boolean isLocalMediaCached(String uri) {
    if (!Regs.isMedia(uri)) {
      return false;
    }

    if (!UserSession.isLoggedIn()) {
      return false;
    }

    String localMediaPath = buildCachePath(uri);
    if (Strings.isEmpty(localMediaPath)) {
      return false;
    }

    if (!Files.checkFileExists(localMediaPath)) {
      return false;
    }
    return true;
  }

  /**
   * 如果有缓存，返回本地路径
   */
  public static String resolveLocalPath(String originalUrl) {
    // Unlike resolveMediaUri there is no media-type check, and the result is a bare path without a
    // file: prefix.
    String localMediaPath = buildCachePath(originalUrl);
    if (Strings.isEmpty(localMediaPath)) {
      return originalUrl;
    }

    if (!Files.checkFileExists(localMediaPath)) {
      return originalUrl;
    }

    return localMediaPath;
  }

  public static String buildCachePath(String fileUrl) {
    // A null result means no session; each caller here checks Strings.isEmpty before using the
    // path.
    if (!UserSession.isLoggedIn()) {
      return null;
    }

    String urlFileName = Files.getUrlFileName(fileUrl);
    return FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "." + UserSession.getInstance().getUserRecordId().get() + File.separator + urlFileName;
  }

  /**
   * 用逗号连接list
   */
  public static String joinList(List<String> list) {
    if (Collections.isEmpty(list)) {
      return "";
    }
    // Relies on List.toString producing "[a, b]" and strips the brackets, so ["a", "b"] becomes
    // "a, b" with a comma and a space.
    String result = list.toString();
    return result.substring(1, result.length() - 1);
  }

  /**
   * @param launcher 使用 activity/fragment 的 registerForActivityResult
   * @param clicked  被点击的视图
   * @param toOpen   后续要打开的intent
   */
  public static void launchWithScaleAnimation(ActivityResultLauncher<Intent> launcher, View clicked, Intent toOpen) {
    // The new screen scales up from the center of the clicked view, starting at 0×0; the result
    // comes back through the launcher's registered callback.
    launcher.launch(
        toOpen,
        ActivityOptionsCompat.makeScaleUpAnimation(
            clicked,
            clicked.getWidth() / 2, clicked.getHeight() / 2,
            0, 0
        )
    );
  }

  public static void startActivityForResultWithAnimation(View clicked, Intent toOpen) {
    ActivityOptionsCompat scaleUpAnim = ActivityOptionsCompat.makeScaleUpAnimation(
        clicked,
        clicked.getWidth() / 2, clicked.getHeight() / 2,
        0, 0
    );
    // The view's context must be an Activity or this cast throws ClassCastException; results
    // arrive in its onActivityResult with request code 100000.
    Activity activity = (Activity) clicked.getContext();
    activity.startActivityForResult(
        toOpen,
        100000,
        scaleUpAnim.toBundle()
    );
  }


  public static void startActivityWithAnimation(View clicked, Intent toLaunch) {
    ActivityOptionsCompat scaleUpAnimOption = ActivityOptionsCompat.makeScaleUpAnimation(
        clicked,
        clicked.getWidth() / 2, clicked.getHeight() / 2,
        0, 0
    );
    clicked.getContext().startActivity(
        toLaunch,
        scaleUpAnimOption.toBundle()
    );
  }

  public static boolean isNougatOrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
  }

  public static boolean isAppInBackground(Context context) {
    // Only the process named after the package is checked; any importance other than
    // IMPORTANCE_FOREGROUND counts as background, and if that process is not listed the result is
    // false.
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
    for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
      if (appProcess.processName.equals(context.getPackageName())) {
        Logger.i(context.getPackageName(), "此appimportace =" + appProcess.importance + ",context.getClass().getName()=" + context.getClass().getName());
        if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
          Logger.i(context.getPackageName(), "处于后台" + appProcess.processName);
          return true;
        } else {
          Logger.i(context.getPackageName(), "处于前台" + appProcess.processName);
          return false;
        }
      }
    }
    return false;
  }

  public static void setPopupTouchModal(PopupWindow popupWindow, boolean touchModal) {
    if (popupWindow == null) {
      return;
    }
    Method method;
    try {
      // setTouchModal is not public on PopupWindow, so it is reached by reflection; a failure is
      // printed and the popup is left unchanged.
      method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
      method.setAccessible(true);
      method.invoke(popupWindow, touchModal);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  //动画效果
  public static int evaluateArgb(float fraction, int startArgb, int endArgb) {
    // evaluate returns a boxed Integer; fraction 0 yields startArgb and 1 yields endArgb, each
    // channel interpolated in between.
    return (int) getColorEvaluator().evaluate(fraction, startArgb, endArgb);
  }

  public static ArgbEvaluator getColorEvaluator() {
    return colorEvaluator;
  }
}
