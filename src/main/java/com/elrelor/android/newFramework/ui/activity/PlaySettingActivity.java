/*
 * A settings screen for music playback that chooses between two notification styles and toggles a
 * same-channel audio flag, both stored in AppPrefs. Notification type 0 (the follow-system row)
 * and type 1 (the custom row) are saved under MUSIC_NOTIFICATION_TYPE_TAG and mirrored in
 * notificationType, and updateNotificationIcons shows the check icon of the selected row. Each
 * selection pauses MusicManager if it was playing and saves the type. It then restarts playback
 * both at once and again after a 500 ms delayed post, each time only if nothing is playing.
 * initWidget and initClick use the views bound in initViews.
 */
package com.elrelor.android.newFramework.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.SystemUiUtils;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.service.musicservice.MusicManager;
import com.suke.widget.SwitchButton;

@SuppressLint("NonConstantResourceId")
public class PlaySettingActivity extends BaseActivity {
    @SuppressLint("NonConstantResourceId")
    public View systemBar;
    public long lastClickTime = 0;
    public ImageView backButton;
    public View titleView;
    public View followSysLayout, customLayout;
    public ImageView followSysIcon, customIcon;
    public View playFocusLayout;
    public SwitchButton switchButton;

    /**
     * Preference key for the notification style. The stored value is 0 or 1 as written by the two
     * row handlers, and it is read with a default of 0.
     */
    private static final String MUSIC_NOTIFICATION_TYPE_TAG = "SETTING_MUSIC_NOTIFICATION_TYPE";
    public int notificationType;
    public int pendingType;

    /**
     * FLAG_ACTIVITY_NEW_TASK allows launching from a non-Activity Context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PlaySettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setSpecViewsOnMode(int mode) {
        super.setSpecViewsOnMode(mode);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_setting;
    }

    @Override
    public void initClick() {
        super.initClick();
        // The back button finishes the screen without the click debouncer.
        backButton.setOnClickListener(v -> {
            finish();
        });
        followSysLayout.setOnClickListener(v -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            // Pause playback while the notification style changes, resume it afterwards
            boolean reOpen = false;
            // reOpen records that this handler paused playback, so the resume steps below restart
            // only music that was playing before the click.
            if (MusicManager.getInstance().isPlaying()) {
                MusicManager.getInstance().pause();
                reOpen = true;
            }

            notificationType = 0;
            AppPrefs.getInstance().saveInt(MUSIC_NOTIFICATION_TYPE_TAG, notificationType);
            updateNotificationIcons(notificationType);

            // Copied into a local that is never reassigned so the delayed lambda can capture it.
            boolean reOpenFinal = reOpen;
            // Checks again 500 ms later and restarts playback if it was paused here and is still
            // not playing.
            v.postDelayed(() -> resumeMusicIfPlaying(reOpenFinal), 500);


            // Immediate resume check. Together with the delayed check, playback is restarted at
            // whichever point it is found stopped.
            if (!MusicManager.getInstance().isPlaying() && reOpen) {
                MusicManager.getInstance().play();
            }
        });
        customLayout.setOnClickListener(this::onCustomNotificationClick);

        // Every toggle writes the new state at once under the same key that initWidget reads.
        switchButton.setOnCheckedChangeListener((view, isChecked) -> saveSameChannelSetting(view, isChecked));
    }

    private void onCustomNotificationClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        boolean reOpen = false;
        if (MusicManager.getInstance().isPlaying()) {
            MusicManager.getInstance().pause();
            reOpen = true;
        }

        // Same pause, save and resume sequence as the follow-system handler, but with type 1.
        notificationType = 1;
        AppPrefs.getInstance().saveInt(MUSIC_NOTIFICATION_TYPE_TAG, notificationType);
        updateNotificationIcons(notificationType);

        boolean reOpenFinal = reOpen;
        v.postDelayed(() -> {
            resumeMusicAfterDelay(reOpenFinal);
        }, 500);


        if (!MusicManager.getInstance().isPlaying() && reOpen) {
            MusicManager.getInstance().play();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SystemUiUtils.makeStatusBarTransparent(this);
        systemBar.getLayoutParams().height = getStatusBarHeight();
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = findViewById(R.id.system_bar);
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.tv_title);
        followSysLayout = findViewById(R.id.ll_follow_sys);
        customLayout = findViewById(R.id.ll_custom);
        followSysIcon = findViewById(R.id.iv_follow_sys);
        customIcon = findViewById(R.id.iv_custom);
        playFocusLayout = findViewById(R.id.ll_play_focus);
        switchButton = findViewById(R.id.sw_btn);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // With no saved value, the default of 0 selects the follow-system row.
        notificationType = AppPrefs.getInstance().getInt(MUSIC_NOTIFICATION_TYPE_TAG, 0);
        updateNotificationIcons(notificationType);

        int colorOn = getColorByRes(R.color.swb_thumbOnColor);
        int colorOff = getColorByRes(R.color.swb_thumbOffColor);
        int roundColorOn = getColorByRes(R.color.swb_roundedOnColor);
        int roundColorOff = getColorByRes(R.color.swb_roundedOffColor);
        int backColor = getColorByRes(R.color.swb_backGround);
        // applyColors pushes the resolved colours into the switch, and postInvalidate asks for a
        // redraw on the next frame.
        switchButton.setThumbOffColor(colorOff)
                .setThumbOnColor(colorOn)
                .setRoundedOnColor(roundColorOn)
                .setRoundedOffColor(roundColorOff)
                .setBackColor(backColor)
                .applyColors()
                .postInvalidate();
        // With nothing saved, the switch starts unchecked.
        boolean sameChannel = AppPrefs.getInstance().getBoolean("PLAY_AUDIO_WITH_SAME_ChANNEL", false);
        switchButton.setChecked(sameChannel);
    }

    public final void updateNotificationIcons(int type) {
        // Any type other than 0 shows the custom icon, so an unexpected stored value displays as
        // custom.
        if (type == 0) {
            followSysIcon.setVisibility(View.VISIBLE);
            customIcon.setVisibility(View.GONE);
        } else {
            customIcon.setVisibility(View.VISIBLE);
            followSysIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Plays only when reOpen is true and nothing is playing. For example, with reOpen false, music
     * stays stopped even if it is currently paused.
     */
    public static void resumeMusicAfterDelay(boolean reOpen) {
        if (!MusicManager.getInstance().isPlaying() && reOpen) {
            MusicManager.getInstance().play();
        }
    }

    public static void resumeMusicIfPlaying(boolean reOpenFinal) {
        // Same condition as resumeMusicAfterDelay. It is used by the follow-system handler's
        // delayed post.
        if (!MusicManager.getInstance().isPlaying() && reOpenFinal) {
            MusicManager.getInstance().play();
        }
    }

    @Override
    public String getLinkUrl() {
        // Returns the simple class name, "PlaySettingActivity", as this screen's link value.
        return this.getClass().getSimpleName();
    }

    public static void saveSameChannelSetting(SwitchButton view, boolean isChecked) {
        // Only isChecked is stored. The view argument is not read.
        AppPrefs.getInstance().saveBoolean("PLAY_AUDIO_WITH_SAME_ChANNEL", isChecked);
    }

}
