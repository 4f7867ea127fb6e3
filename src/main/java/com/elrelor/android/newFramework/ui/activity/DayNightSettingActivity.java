/*
 * Lets the user either follow the system theme or pin a day or night theme, and keeps the choice
 * in AppPrefs under "setting_mode_day_night". initWidget reads that value, with -1 as the default,
 * to set the switch and highlight a row. The switch and the two row listeners each save a new
 * value and set AppCompatDelegate's default night mode. Where the theme actually has to change,
 * they route through applyDayNightMode, which marks every entry of the shared SkinActivity.rpMap
 * true while this screen is resumed and then calls setDayNightMode.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.ClickDebouncer;
import app.util.AppPrefs;
import app.util.SystemUiUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.suke.widget.SwitchButton;

import io.galvafen.library.ui.activity.SkinActivity;

import java.util.Map;
import java.util.Set;

import com.gyf.immersionbar.ImmersionBar;

@SuppressLint("NonConstantResourceId")
public class DayNightSettingActivity extends BaseActivity {

    public View systemBar;  // status bar
    public ImageView backButton;   // back button
    public SwitchButton switchButton;  // 切换开关
    public View followSystemLayout;    //跟随系统模块布局
    public View noFollowSystemLayout;  //不跟随系统子模块的布局
    public TextView selectByHandText;  //手动选择
    public View lightLayout;
    public TextView lightText;
    public ImageView lightIcon;
    public View darkLayout;
    public TextView darkText;
    public ImageView darkIcon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_day_night_setting;
    }

    @Override
    public String getLinkUrl() {
        return getClass().getSimpleName();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DayNightSettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        //主开关颜色配置
        int colorOn = getColorByRes(R.color.swb_thumbOnColor);
        int colorOff = getColorByRes(R.color.swb_thumbOffColor);
        int roundedOnColor = getColorByRes(R.color.swb_roundedOnColor);
        int roundedOffColor = getColorByRes(R.color.swb_roundedOffColor);
        int backgroundColor = getColorByRes(R.color.swb_backGround);
        // The colours only take effect after applyColors, and postInvalidate queues a redraw so
        // the switch is repainted with them.
        switchButton.setThumbOffColor(colorOff)//设置颜色
                .setThumbOnColor(colorOn)
                .setRoundedOnColor(roundedOnColor)
                .setRoundedOffColor(roundedOffColor)
                .setBackColor(backgroundColor)
                .applyColors()
                .postInvalidate();

        //读取日夜间模式设置：1日间，2夜间，-1跟随系统
        int mode = AppPrefs.getInstance().getInt("setting_mode_day_night", -1);
        // The follow-system row and the manual-select label are always shown; only the day/night
        // sub-layout is toggled below.
        followSystemLayout.setVisibility(View.VISIBLE);
        selectByHandText.setVisibility(View.VISIBLE);
        // -1 equals AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, the value onSwitchChanged saves,
        // so both an unset preference and a saved follow-system choice check the switch.
        boolean followSystem = mode == -1;
        if (followSystem) {//跟随系统
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }

        // 1 and 2 are AppCompatDelegate's MODE_NIGHT_NO and MODE_NIGHT_YES. Any other stored value
        // matches no branch and leaves the sub-layout, colours and icons as the layout defines
        // them.
        if (mode == AppCompatDelegate.MODE_NIGHT_NO) {//1 为日间模式
            lightText.setTextColor(getColorByRes(R.color.C7AE6B));
            darkText.setTextColor(getColorByRes(R.color.color_txt_333333));
            darkIcon.setVisibility(View.GONE);
            lightIcon.setVisibility(View.VISIBLE);
            noFollowSystemLayout.setVisibility(View.VISIBLE);
        } else if (mode == AppCompatDelegate.MODE_NIGHT_YES) {//2 为夜间模式
            darkText.setTextColor(getColorByRes(R.color.C7AE6B));
            lightText.setTextColor(getColorByRes(R.color.color_txt_333333));
            lightIcon.setVisibility(View.GONE);
            darkIcon.setVisibility(View.VISIBLE);
            noFollowSystemLayout.setVisibility(View.VISIBLE);
        } else if (mode == -1) {//跟随系统时隐藏手动选择
            noFollowSystemLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = findViewById(R.id.system_bar);
        backButton = (ImageView) findViewById(R.id.back);
        switchButton = (SwitchButton) findViewById(R.id.sw_btn);
        followSystemLayout = findViewById(R.id.ll_follow_sys);
        noFollowSystemLayout = findViewById(R.id.ll_no_follow_sys);
        selectByHandText = (TextView) findViewById(R.id.tv_select_by_hand);
        lightLayout = findViewById(R.id.fl_light);
        lightText = (TextView) findViewById(R.id.tv_light);
        lightIcon = (ImageView) findViewById(R.id.iv_light);
        darkLayout = findViewById(R.id.fl_dark);
        darkText = (TextView) findViewById(R.id.tv_dark);
        darkIcon = (ImageView) findViewById(R.id.iv_dark);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SystemUiUtils.makeStatusBarTransparent(this);
        systemBar.getLayoutParams().height = getStatusBarHeight();
    }

    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(view -> finish());

        switchButton.setOnCheckedChangeListener((view, isChecked) -> onSwitchChanged(view, isChecked));
        /**
         * 日间模式点击
         */
        lightLayout.setOnClickListener(view -> {
            // A tap that ClickDebouncer reports as too fast is ignored entirely, so nothing is
            // saved.
            if (ClickDebouncer.isFastClick()) return;
            // Masking uiMode gives the night bits in effect before this tap, because they are read
            // before the new default mode is set.
            int nightModeInPref = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            AppPrefs.getInstance().saveInt("setting_mode_day_night", AppCompatDelegate.MODE_NIGHT_NO);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            //如果已经是目标模式则return
            if (nightModeInPref == Configuration.UI_MODE_NIGHT_NO) return;
            applyDayNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            lightText.setTextColor(getColorByRes(R.color.C7AE6B));
            darkText.setTextColor(getColorByRes(R.color.color_txt_333333));
            darkIcon.setVisibility(View.GONE);
            lightIcon.setVisibility(View.VISIBLE);
        });

        // onFollowSystemClick handles the night row: it saves and applies MODE_NIGHT_YES.
        darkLayout.setOnClickListener(view -> onFollowSystemClick(view));
    }



    /**
     * Checked means following the system: it saves -1 and hides the manual rows. Unchecked pins
     * whichever theme is showing now, so turning the switch off does not visibly change the theme.
     * For example, if the system is dark, it saves 2 and highlights the night row.
     */
    private void onSwitchChanged(SwitchButton view, boolean isChecked) {
        //主开关跟随系统主题
        if (isChecked) {
            noFollowSystemLayout.setVisibility(View.GONE);
            AppPrefs.getInstance().saveInt("setting_mode_day_night", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            // Unlike the row taps, this path always calls applyDayNightMode, even when the visible
            // theme will stay the same.
            applyDayNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            //不跟随系统主题
        } else {
            int nightModeInPref = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            switch (nightModeInPref) {
                case Configuration.UI_MODE_NIGHT_YES:
                    AppPrefs.getInstance().saveInt("setting_mode_day_night", AppCompatDelegate.MODE_NIGHT_YES);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    // Besides the app-wide default, the mode is also set on this activity's own
                    // delegate.
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    darkText.setTextColor(getColorByRes(R.color.C7AE6B));
                    lightText.setTextColor(getColorByRes(R.color.color_txt_333333));
                    lightIcon.setVisibility(View.GONE);
                    darkIcon.setVisibility(View.VISIBLE);
                    break;
                case Configuration.UI_MODE_NIGHT_NO:
                    AppPrefs.getInstance().saveInt("setting_mode_day_night", AppCompatDelegate.MODE_NIGHT_NO);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    lightText.setTextColor(getColorByRes(R.color.C7AE6B));
                    darkText.setTextColor(getColorByRes(R.color.color_txt_333333));
                    darkIcon.setVisibility(View.GONE);
                    lightIcon.setVisibility(View.VISIBLE);
                    break;
                // When the night bits are undefined, nothing is saved, yet the sub-layout below is
                // still shown.
                default:
                    break;
            }
            noFollowSystemLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击“夜间模式”
     */
    private void onFollowSystemClick(View view) {
        if (ClickDebouncer.isFastClick()) return;
        // This follows the same order as the day row: read the current night bits, save and set
        // night mode, and return early only if the screen is already night.
        int nightModeInPref = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        AppPrefs.getInstance().saveInt("setting_mode_day_night", AppCompatDelegate.MODE_NIGHT_YES);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        switch (nightModeInPref) {
            case Configuration.UI_MODE_NIGHT_YES:
                //如果已经是目标模式则return
                return;
            case Configuration.UI_MODE_NIGHT_NO:
                break;
            default:
                break;
        }
        applyDayNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        darkText.setTextColor(getColorByRes(R.color.C7AE6B));
        lightText.setTextColor(getColorByRes(R.color.color_txt_333333));
        lightIcon.setVisibility(View.GONE);
        darkIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSpecViewsOnMode(int mode) {
        super.setSpecViewsOnMode(mode);
        // A dark status-bar font is requested on every mode change, whatever the mode is.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * 应用主题模式，界面处于resume状态时先将rpMap中的所有项标记为true
     */
    public final void applyDayNightMode(int mode) {
        // Only while this screen is resumed does it set every existing key of rpMap to true. put
        // only overwrites keys already in the entry set being iterated.
        if (isResume()) {
            Set<Map.Entry<String, Boolean>> entries = SkinActivity.rpMap.entrySet();
            if (!entries.isEmpty()) {
                for (Map.Entry<String, Boolean> entry : entries) {
                    SkinActivity.rpMap.put(entry.getKey(), Boolean.TRUE);
                }
            }
        }
        // The mode is applied whether or not the rpMap update ran.
        setDayNightMode(mode);
    }
}
