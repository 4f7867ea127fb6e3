/*
 * Bottom-sheet dialog combining a sleep timer with a playback speed control. Timing is chosen
 * either with three mutually exclusive preset switches, reported to the TimingListener as options
 * 1 to 3, or with a minutes slider, reported in seconds through onTimerSet. manualTiming and
 * lastSetNum coordinate these two paths. While started, the dialog subscribes to Long ticks from
 * RxBus and mirrors the remaining time on the slider, clearing the switches when it reaches zero.
 * The speed half saves to the same preference key as the plain speed dialog, and skins are
 * reapplied on the host activity's resume and on night-mode changes.
 */
package com.elrelor.android.newFramework.ui.dialog;

import app.util.SleepTimer;
import app.util.AppPrefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableFloat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseDialog;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerSettingMsg;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.service.musicservice.MusicManager;
import com.suke.widget.SwitchButton;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;



@SuppressLint("NonConstantResourceId")
public class PlayerSpeedTimingDialog1 extends BaseDialog implements LifecycleEventObserver {

    public RelativeLayout closeButton;
    public TextView timeText;
    public TextView timeUnitText;
    public SeekBar timingBar;
    public TextView speedText;
    public SeekBar speedBar;
    /**
     * Preset timer switches; their listeners keep at most one checked and report it as option 1, 2
     * or 3.
     */
    public SwitchButton switch1;
    public SwitchButton switch2;
    public SwitchButton switch3;


    public SpeedListener speedListener;
    public ObservableFloat minSpeed = new ObservableFloat(0.75f);
    public ObservableFloat maxSpeed = new ObservableFloat(2.0f);
    public TimingListener timingListener;
    /**
     * Read only in onStartAfter, where 0 lets an idle timer clear the preset switches.
     */
    public int timingType;

    public AppPrefs settings;
    public SleepTimer sleepTimer;
    public View rootView;
    public boolean isNight;
    public String sourceTag;
    /**
     * Set after the slider picks a time. While true, unchecking the last preset switch does not
     * call start(0L), so the slider's timer is left in place.
     */
    public boolean manualTiming;
    public List<ArticleBean> articles = new ArrayList<ArticleBean>();
    /**
     * Tick subscription, held so it can be disposed on detach and before resubscribing, which
     * keeps a single live subscription.
     */
    private Disposable timerDisposable;




    public PlayerSpeedTimingDialog1(Context context) {
        super(context, R.style.PlayerDialogStyle);
    }

    @Override
    public void onStartBefore() {
        super.onStartBefore();
        // Needs closeButton from initViews, so the base dialog must run initViews first.
        closeButton.setOnClickListener(this::onCloseClicked);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setDialogWindowLayout();
        // Both singletons must be set here before initListeners and onStartAfter use them.
        sleepTimer = SleepTimer.getInstance();
        settings = AppPrefs.getInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_player_speed_timing1;
    }

    @Override
    public void initViews() {
        super.initViews();
        closeButton = findViewById(R.id.player_dialog_close);
        timeText = findViewById(R.id.player_timing_time_tv);
        timeUnitText = findViewById(R.id.player_timing_unit);
        timingBar = findViewById(R.id.player_timing_bar);
        speedText = findViewById(R.id.player_speed_tv);
        speedBar = findViewById(R.id.player_speed_bar);
        switch1 = findViewById(R.id.sw_btn);
        switch2 = findViewById(R.id.sw_btn2);
        switch3 = findViewById(R.id.sw_btn3);



    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initListeners() {
        super.initListeners();
        // Runs before the timing bar gets its listener, so the setProgress(0) done by the initial
        // switch toggle leaves the time labels untouched.
        setupSwitches();
        timingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for programmatic setProgress too, since fromUser is ignored, so tick
                // updates and preset resets also refresh the labels; 0 means no timer and hides
                // them.
                if (progress == 0) {
                    timeText.setVisibility(View.GONE);
                    timeUnitText.setVisibility(View.GONE);
                } else {
                    timeText.setVisibility(View.VISIBLE);
                    timeUnitText.setVisibility(View.VISIBLE);
                    timeText.setText(progress+"");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // manualTiming is set before the switches are toggled off. Their listeners see it
                // and skip start(0L). Nothing here runs when no timing listener is set.
                int i = seekBar.getProgress();
                if (timingListener != null) {
                    // Option 0 first tells the listener that no preset applies, then the minutes
                    // go out as seconds: progress 15 gives 900, and a release at 0 sends 0.
                    timingListener.onTimingSelected(0);
                    timingListener.onTimerSet(i * 60);// i*60为秒数；
                    manualTiming = true;
                    // Each switch turned off here runs its unchecked branch. The last one finds
                    // the others off and reports option 0, but skips start(0L) because
                    // manualTiming is already true.
                    if (switch1.isChecked()) {
                        switch1.toggle();
                    }
                    if (switch2.isChecked()) {
                        switch2.toggle();
                    }
                    if (switch3.isChecked()) {
                        switch3.toggle();
                    }

                }
            }
        });

        // Defaults to 1.0 and shares its key with the plain speed dialog, so both show the same
        // saved speed.
        float savedSpeed = settings.getFloat("player_speed_setting", 1.0f);
        speedText.setText(savedSpeed + "");
        speedBar.setProgress(speedToProgress(savedSpeed));
        Log.v("bptx","ttttt");
        speedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                float speed = progressToSpeed(seekBar.getProgress());
                speedText.setText(speed + "");
                // Snaps to the step's own position: a release at 37 gives 1.25 and moves the bar
                // to 40.
                speedBar.setProgress(speedToProgress(speed));
                // Saved first, then broadcast on RxBus, then passed to the optional direct
                // listener.
                settings.saveFloat("player_speed_setting", speed);

                UpdataPlayerSettingMsg msg = new UpdataPlayerSettingMsg();
                msg.setState(UpdataPlayerSettingMsg.Type.Player_Speed);
                msg.setSpeed(speed);
                RxBus.getInstance().post(msg);

                if (speedListener != null) speedListener.onSpeedChanged(speed);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    @Override
    public void onStartAfter() {
        super.onStartAfter();
        // With no time left and timing type 0, the presets are cleared, so a switch left on from
        // an expired timer does not stay checked.
        if (sleepTimer.getRemainingMillis() == 0 && timingType == 0) {
            resetSwitches();
        }

        // Disposes any earlier subscription so repeated starts do not stack tick handlers.
        disposeTimerSubscription();
        // Ticks that arrive while the handler is busy are dropped, and handling moves to the main
        // thread because onTimerTick changes views.
        timerDisposable = RxBus.getInstance().toObservable(2, Long.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimerTick);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and again on attach, so the observer returns after a detach removed it.
        registerLifecycle();
        isNight = SkinActivity.isLocalNight;
        rootView = findViewById(R.id.rootView);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerLifecycle();
    }

    @Override
    public void onDetachedFromWindow() {
        unregisterLifecycle();
        // Stops tick handling once the dialog leaves the window; onStartAfter subscribes again.
        disposeTimerSubscription();
        super.onDetachedFromWindow();
    }

    private void disposeTimerSubscription() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source,
                               @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                // Runs only while visible. Reapplies the switch colours and both seek bar thumbs
                // as well as the ViewsMatch views, then records the applied night state.
                if (rootView != null && isShowing()) {
                    applySwitchSkin();
                    applyThumb(timingBar, R.drawable.seekbar_change_thumb);
                    applyThumb(speedBar, R.drawable.seekbar_change_thumb);
                    applySkinRecursively(rootView);

                    isNight = SkinActivity.isLocalNight;
                }
                break;
            default:
                break;
        }
    }

    public void registerLifecycle() {
        // Adds this dialog as an observer of the host activity unless that activity is missing or
        // destroyed.
        Context context = getFragmentActivity();
        if (context != null) {
            FragmentActivity activity = (FragmentActivity) context;
            if (!activity.isDestroyed()) {
                activity.getLifecycle().addObserver(this);
            }
        }
    }

    public void unregisterLifecycle() {
        Context context = getFragmentActivity();
        if (context != null) {
            FragmentActivity activity = (FragmentActivity) context;
            if (!activity.isDestroyed()) {
                activity.getLifecycle().removeObserver(this);
            }
        }
    }

    public void applySkinRecursively(View view) {
        if (view instanceof ViewsMatch) {
            ((ViewsMatch) view).skinnableView();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkinRecursively(group.getChildAt(i));
            }
        }
    }

    @Override
    public void show() {
        // Re-skins only when night mode changed since the last pass; unlike the resume path, this
        // leaves the switch colours as they are.
        if (isNight != SkinActivity.isLocalNight) {
            if (rootView != null) {
                applySkinRecursively(rootView);
                applyThumb(timingBar, R.drawable.seekbar_change_thumb);
                applyThumb(speedBar, R.drawable.seekbar_change_thumb);
                isNight = SkinActivity.isLocalNight;
            }
        }
        super.show();
    }
    /**
     * Reloads the thumb drawable from the seek bar's own context, so it is resolved from the
     * current resources.
     */
    public final void applyThumb(SeekBar seekBar, int drawableRes) {
        Drawable thumb = ContextCompat.getDrawable(seekBar.getContext(), drawableRes);
        seekBar.setThumb(thumb);
    }



    /**
     * Reads five colours from resources and applies the same set to all three switches;
     * postInvalidate schedules the redraw.
     */
    public final void applySwitchSkin() {
        int thumbOnColor = app.common.ResourceUtils.getColor(R.color.swb_thumbOnColor);
        int thumbOffColor = app.common.ResourceUtils.getColor(R.color.swb_thumbOffColor);
        int roundedOnColor = app.common.ResourceUtils.getColor(R.color.swb_roundedOnColor);
        int roundedOffColor = app.common.ResourceUtils.getColor(R.color.swb_roundedOffColor);
        int backGround = app.common.ResourceUtils.getColor(R.color.swb_backGround);
        switch1.setThumbOffColor(thumbOffColor).setThumbOnColor(thumbOnColor).setRoundedOnColor(roundedOnColor).setRoundedOffColor(roundedOffColor)
                .setBackColor(backGround)
                .applyColors()
                .postInvalidate();
        switch2.setThumbOffColor(thumbOffColor).setThumbOnColor(thumbOnColor).setRoundedOnColor(roundedOnColor).setRoundedOffColor(roundedOffColor)
                .setBackColor(backGround)
                .applyColors()
                .postInvalidate();
        switch3.setThumbOffColor(thumbOffColor).setThumbOnColor(thumbOnColor).setRoundedOnColor(roundedOnColor).setRoundedOffColor(roundedOffColor)
                .setBackColor(backGround)
                .applyColors()
                .postInvalidate();
    }

    /**
     * Replaces the contents of the held list with the given items rather than keeping the caller's
     * list.
     */
    public void setArticles(List<ArticleBean> articles,String sourceTag) {
        this.articles.clear();
        this.articles.addAll(articles);
        this.sourceTag = sourceTag;
    }
    /**
     * Listeners are attached before the initial toggle, so checking the switch that matches
     * MusicManager's set number runs the full checked branch. The sleep timer is cancelled, the
     * bar is reset and, on a fresh dialog with lastSetNum at -1, the listener is told that option.
     * Any other set number leaves all three off.
     */
    public final void setupSwitches () {
        applySwitchSkin();

        switch1.setOnCheckedChangeListener(this::onSwitch1Changed);
        switch2.setOnCheckedChangeListener(this::onSwitch2Changed);
        switch3.setOnCheckedChangeListener(this::onSwitch3Changed);

        int currentSetNum = MusicManager.getInstance().getSetNum();
        if (currentSetNum == 1) {
            if (!switch1.isChecked()) {
                switch1.toggle();
            }
        } else if (currentSetNum == 2) {
            if (!switch2.isChecked()) {
                switch2.toggle();
            }
        } else if (currentSetNum == 3) {
            if (!switch3.isChecked()) {
                switch3.toggle();
            }
        }
    }

    /**
     * Checking clears manualTiming, turns the other two off, cancels the sleep timer, zeroes the
     * slider and reports the option. Unchecking acts only when it leaves all three off: it
     * restarts the timer with 0 unless the slider set the time, then reports option 0.
     */
    private void onSwitch1Changed(SwitchButton buttonView, boolean isChecked) {
        if (isChecked) {
            manualTiming = false;
            if (switch2.isChecked()) {
                switch2.toggle();
            }
            if (switch3.isChecked()) {
                switch3.toggle();
            }

            // Once initListeners has attached the bar listener, setProgress(0) also hides the time
            // labels.
            sleepTimer.cancel();
            timingBar.setProgress(0);

            if (timingListener != null) {
                Log.v("timeaptx", "a1");

                // If a zero tick recorded a set number other than -1, the first check afterwards
                // reports 0 instead of 1. Clearing the value back to -1 makes later checks report
                // 1 again.
                if (lastSetNum == -1) {
                    timingListener.onTimingSelected(1);
                } else {
                    timingListener.onTimingSelected(0);
                }
                lastSetNum = -1;
            }

        } else {

            if (!switch2.isChecked() && !switch3.isChecked()) {

                if (!manualTiming) {
                    sleepTimer.start(0L);
                }

                if (timingListener != null) {
                    timingListener.onTimingSelected(0);
                }
            }
        }
    }

    /**
     * Same rules as onSwitch1Changed, reporting option 2.
     */
    private void onSwitch2Changed(SwitchButton buttonView, boolean isChecked) {
        if (isChecked) {
            manualTiming = false;
            if (switch1.isChecked()) {
                switch1.toggle();
            }
            if (switch3.isChecked()) {
                switch3.toggle();
            }

            sleepTimer.cancel();
            timingBar.setProgress(0);

            if (timingListener != null) {
                Log.v("timeaptx", "a2");

                if (lastSetNum == -1) {
                    timingListener.onTimingSelected(2);
                } else {
                    timingListener.onTimingSelected(0);
                }
                lastSetNum = -1;
            }

        } else {

            if (!switch1.isChecked() && !switch3.isChecked()) {

                if (!manualTiming) {
                    sleepTimer.start(0L);
                }

                if (timingListener != null) {
                    timingListener.onTimingSelected(0);
                }
            }
        }
    }

    /**
     * Same rules as onSwitch1Changed, reporting option 3.
     */
    private void onSwitch3Changed(SwitchButton buttonView, boolean isChecked) {
        if (isChecked) {
            manualTiming = false;
            if (switch1.isChecked()) {
                switch1.toggle();
            }
            if (switch2.isChecked()) {
                switch2.toggle();
            }

            sleepTimer.cancel();
            timingBar.setProgress(0);

            if (timingListener != null) {
                Log.v("timeaptx", "a3");

                if (lastSetNum == -1) {
                    timingListener.onTimingSelected(3);
                } else {
                    timingListener.onTimingSelected(0);
                }
                lastSetNum = -1;
            }

        } else {

            if (!switch1.isChecked() && !switch2.isChecked()) {

                if (!manualTiming) {
                    sleepTimer.start(0L);
                }

                if (timingListener != null) {
                    timingListener.onTimingSelected(0);
                }
            }
        }
    }

    private void onCloseClicked(View v) {
        dismiss();
    }




    /**
     * Turns every preset switch off, the checked one last. That switch's unchecked branch then
     * sees the others already off and reports option 0 once. With none checked, nothing changes.
     */
    public final void resetSwitches() {
        if (switch1.isChecked()) {
            if (switch2.isChecked()) {
                switch2.toggle();
            }
            if (switch3.isChecked()) {
                switch3.toggle();
            }

            switch1.toggle();
        } else if (switch2.isChecked()) {

            if (switch1.isChecked()) {
                switch1.toggle();
            }
            if (switch3.isChecked()) {
                switch3.toggle();
            }

            switch2.toggle();
        } else if (switch3.isChecked()) {
            if (switch1.isChecked()) {
                switch1.toggle();
            }
            if (switch2.isChecked()) {
                switch2.toggle();
            }

            switch3.toggle();
        } else {
            if (switch1.isChecked()) {
                switch1.toggle();
            }
            if (switch2.isChecked()) {
                switch2.toggle();
            }
            if (switch3.isChecked()) {
                switch3.toggle();
            }

        }
    }

    /**
     * -1 means no set number is recorded. onTimerTick sets it at zero, and it returns to -1 only
     * when a preset is checked while a timing listener is set.
     */
    public int lastSetNum = -1;
    public long timerMillis = 0;
    /**
     * Treats each tick as remaining milliseconds: zero clears the display and switches, and
     * anything else shows whole minutes rounded up.
     */
    private void onTimerTick(Long timerRank) throws Exception {
        timerMillis = timerRank;

        if (timerMillis == 0) {
            // Recorded before resetSwitches; the next preset check then reports 0 instead of its
            // option.
            lastSetNum = MusicManager.getInstance().getSetNum();


            timeText.setVisibility(View.GONE);
            timeUnitText.setVisibility(View.GONE);
            timingBar.setProgress(0);
            resetSwitches();

        } else {
            timeText.setVisibility(View.VISIBLE);
            timeUnitText.setVisibility(View.VISIBLE);

            // Milliseconds to minutes, e.g. 90,000 gives 1.5.
            float min = timerMillis / 60.00f / 1000;

            // Whole minutes show as they are and a fraction rounds up, so 1.5 shows 2, and 120,000
            // ms shows exactly 2.
            if ( min % 1 == 0) {
                timeText.setText((int) min + "");
                timingBar.setProgress((int) min);
            } else {
                timeText.setText(((int) min) + 1 + "");
                timingBar.setProgress(((int) min) + 1);
            }
        }
    }
    /**
     * Unwraps one ContextThemeWrapper layer and returns the base only if it is a FragmentActivity,
     * else null, which makes lifecycle registration a no-op.
     */
    public final Context getFragmentActivity() {
        Context context = this.getContext();
        if (context instanceof ContextThemeWrapper) {
            context = ((ContextThemeWrapper) context).getBaseContext();
        } else {
            context = this.getContext();
        }
        if (context instanceof FragmentActivity) {
            return context;
        } else {
            return null;
        }
    }

    public final void setDialogWindowLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * Returns this so the setters can be chained.
     */
    public PlayerSpeedTimingDialog1 setTimingListener(TimingListener listener) {
        this.timingListener = listener;
        return this;
    }

    public PlayerSpeedTimingDialog1 setSpeedListener(SpeedListener listener) {
        this.speedListener = listener;
        return this;
    }

    /**
     * Affects only the idle check in onStartAfter, so it must be set before the dialog starts.
     */
    public void setTimingType(int type) {
        this.timingType = type;
    }



    /**
     * 2.0 - 0.75 = 1.25 with the default bounds.
     */
    public final float getSpeedRange() {
        return maxSpeed.get() - minSpeed.get();
    }

    /**
     * Six bands over 0-100: under 15 is 0.75, 15-29 is 1.0, 30-49 is 1.25, 50-69 is 1.5, 70-84 is
     * 1.75, and 85 and up is 2.0.
     */
    public final float progressToSpeed(int progress) {
        if (progress < 15) {
            return 0.75f;
        } else if (progress >= 15 && progress < 30) {
            return 1.0f;
        } else if (progress >= 30 && progress < 50) {
            return 1.25f;
        } else if (progress >= 50 && progress < 70) {
            return 1.5f;
        } else if (progress >= 70 && progress < 85) {
            return 1.75f;
        } else {
            return 2.0f;
        }
    }

    /**
     * Exact-match inverse. Each returned position sits inside its speed's band, so mapping back
     * gives the same speed. Unmatched values, e.g. 1.1, go to 100.
     */
    public final int speedToProgress(float speed) {
        if (speed == 0.75f) {
            return 0;
        } else if (speed == 1.0f) {
            return 20;
        } else if (speed == 1.25f) {
            return 40;
        } else if (speed == 1.5f) {
            return 60;
        } else if (speed == 1.75) {
            return 80;
        } else {
            return 100;
        }
    }

    /**
     * onTimingSelected gets 1 to 3 for a preset, and 0 when no preset applies or the slider is
     * used; onTimerSet gets the slider choice in seconds.
     */
    public interface TimingListener {
        void onTimingSelected(int option);
        void onTimerSet(int seconds);
    }

    public interface SpeedListener {
        void onSpeedChanged(float speed);
    }
}
