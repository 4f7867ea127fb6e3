/*
 * Backs an about screen that also carries debug controls. Attaching the view sets the version and
 * info texts and registers a tap counter on the app name, which reveals channel details after
 * enough taps. Static click handlers switch global debug flags in AppContext and start or stop
 * DebugLogHelper, each first dropping rapid repeat clicks through ClickDebouncer. showAudioLog and
 * showWebLog swap which layouts are visible and show a stored log once, then clear it.
 * readCrashRecord returns the text of the saved crash file.
 */
package app.viewmodel4;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;

import com.android.push.manage.PushManager;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.AdapterInterface;
import io.galvafen.utils.util.Files;
import io.galvafen.utils.util.Systems;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import app.databinding.AboutLogoBinding;
import app.util.ClickDebouncer;
import app.util.AppPrefs;
import app.util.ToastUtil;
import app.util.DebugLogHelper;

public class DebugViewModel extends BaseViewModel<AdapterInterface<AboutLogoBinding>> {
    public ObservableField<String> versionText = new ObservableField<>();
    public ObservableField<String> infoText = new ObservableField<>();
    /**
     * Counts app-name taps; nothing in this class resets it, so every tap from the tenth on
     * rebuilds the info text.
     */
    public int tapCount = 0;

    public DebugViewModel(String infoText) {
        this.infoText.set(infoText);
    }

    @Override
    public void onViewAttached(View view) {
        versionText.set("v4.15.0");
        AppPrefs.getInstance().getBoolean("LOG_ALL_ENABLE", false);
        getView().getBinding().appNameText.setOnClickListener(v -> {
            this.onVersionTapped(v);
        });
        getView().getBinding().sloganText.setText(infoText.get());
    }

    // Shows channel info after ten taps, with a countdown toast on the last taps
    private void onVersionTapped(View view) {
        tapCount++;
        // Worked example: taps 1 to 7 do nothing visible, tap 8 asks for 2 more, tap 9 asks for 1
        // more, and tap 10 shows the text.
        if (tapCount >= 10) {
            String msg = "appInfo:\n" + "ChannelCode：" + "1" + "\n";
            msg += "innerChannelCode：" + PushManager.getInstance().getChannelCode() + "\n";
            msg += "BuildConfig_Channel_Name：" + "sampleapp" + "\n";
            msg += "System gt Channel：" + Systems.getAppMetaDataBoolean(getContext(), "ZHUGE_CHANNEL", "xiaomi") + "\n";
            getView().getBinding().versionText.setText(msg);
            getView().getBinding().versionText.setVisibility(View.VISIBLE);
        } else if (tapCount > 7 && tapCount <= 9) {
            ToastUtil.showToastReusing("再按" + (10 - tapCount) + "下");
        }
    }

    public final String readCrashRecord() {
        // The record lives in the crash_save cache directory under a fixed file name.
        String path = Files.getCacheDir(AppContext.getAppContext(), "crash_save").getAbsolutePath() + File.separator + "crash_record_music.txt.png";
        File file = new File(path);
        // A missing file gives "none" instead of an empty string.
        if (!file.isFile() || !file.exists()) {
            return "none";
        }
        StringBuilder msg = new StringBuilder();
        try {
            FileInputStream fis = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(isr);
            String line;
            // Each line is followed by a newline, so non-empty output ends with one.
            while ((line = bufferedReader.readLine()) != null) {
                msg.append(line);
                msg.append("\n");
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return msg.toString();
    }

    public static void enableAllDebug(View view) {
        // The debouncer check comes first in each handler, so a rapid second click changes
        // nothing.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // Enabling sets both flags and the log-all flag before starting the log helper; disabling
        // stops the helper before clearing the log-all flag.
        AppContext.setPlayerReady(true);
        AppContext.setAudioPlaying(true);
        AppContext.setLogAllEnabled(true);
        DebugLogHelper.getInstance(AppContext.getInstance()).start();
    }

    public static void disableAllDebug(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        AppContext.setAudioPlaying(false);
        AppContext.setPlayerReady(false);
        DebugLogHelper.getInstance(AppContext.getInstance()).stop();
        AppContext.setLogAllEnabled(false);
    }

    /**
     * Each single-flag handler switches one of the two flags that enableAllDebug and
     * disableAllDebug set together.
     */
    public static void enableFirstDebugFlag(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        AppContext.setPlayerReady(true);
    }

    public static void enableSecondDebugFlag(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        AppContext.setAudioPlaying(true);
    }

    public static void disableFirstDebugFlag(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        AppContext.setPlayerReady(false);
    }

    public static void disableSecondDebugFlag(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        AppContext.setAudioPlaying(false);
    }

    @SuppressLint("SetTextI18n")
    public final void showAudioLog() {
        // The audio view hides the call button and shows the menu and info layouts, the reverse of
        // showWebLog.
        getView().getBinding().callButton.setVisibility(View.GONE);
        getView().getBinding().menuLayout.setVisibility(View.VISIBLE);
        getView().getBinding().infoLayout.setVisibility(View.VISIBLE);
        String msg = AppPrefs.getInstance().getString("LOG_AUDIO_PLAY");
        if (getView().getBinding().copyrightText.getVisibility() != View.VISIBLE
                && !TextUtils.isEmpty(msg)) {
            getView().getBinding().copyrightText.setText("play_path:\n" + msg);
            getView().getBinding().copyrightText.setVisibility(View.VISIBLE);
            AppPrefs.getInstance().saveString("LOG_AUDIO_PLAY", "");
        }
    }

    @SuppressLint("SetTextI18n")
    public final void showWebLog() {
        getView().getBinding().menuLayout.setVisibility(View.GONE);
        getView().getBinding().infoLayout.setVisibility(View.GONE);
        getView().getBinding().callButton.setVisibility(View.VISIBLE);
        getView().getBinding().footerLayout.setVisibility(View.VISIBLE);
        String msg = AppPrefs.getInstance().getString("LOG_WEB_INFO");
        if (getView().getBinding().copyrightText.getVisibility() != View.VISIBLE
                && !TextUtils.isEmpty(msg)) {
            getView().getBinding().copyrightText.setText("play_path:\n" + msg);
            getView().getBinding().copyrightText.setVisibility(View.VISIBLE);
            AppPrefs.getInstance().saveString("LOG_WEB_INFO", "");
        }
    }

    public static void clearWebLog(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // Clears the stored web log without touching the screen.
        AppPrefs.getInstance().saveString("LOG_WEB_INFO", "");
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_about_logo;
    }
}
