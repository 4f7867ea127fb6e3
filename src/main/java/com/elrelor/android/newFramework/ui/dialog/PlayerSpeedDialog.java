/*
 * Bottom-sheet dialog for choosing a playback speed from six fixed steps between 0.75 and 2.0.
 * initListeners reads the saved speed from AppPrefs, shows it and places the seek bar. When the
 * finger lifts, the bar position is snapped to a step, saved, posted on RxBus as a speed message
 * and passed to the optional SpeedListener. The dialog also observes the host FragmentActivity's
 * lifecycle, so it re-skins every skinnable view under the root view on resume, and before showing
 * after a night-mode change.
 */
package com.elrelor.android.newFramework.ui.dialog;

import app.util.AppPrefs;

import android.content.Context;
import android.os.Bundle;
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
import androidx.databinding.ObservableFloat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseDialog;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerSettingMsg;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

public class PlayerSpeedDialog extends BaseDialog implements LifecycleEventObserver {
    public RelativeLayout closeButton;
    public TextView speedText;
    public SeekBar speedBar;
    public SpeedListener speedListener;
    /**
     * Bounds read only by getSpeedRange; the step mapping below uses its own literal values.
     */
    public ObservableFloat minSpeed = new ObservableFloat(0.75f);
    public ObservableFloat maxSpeed = new ObservableFloat(2.0f);

    public AppPrefs settings;
    public View rootView;
    /**
     * Night-mode flag from SkinActivity as of the last skin pass, compared in show() to decide
     * whether re-skinning is needed.
     */
    public boolean isNight;

    public PlayerSpeedDialog(Context context) {
        super(context, R.style.PlayerDialogStyle);
    }

    @Override
    public void onStartBefore() {
        super.onStartBefore();
        // Needs closeButton, which initViews assigns, so the base dialog must run initViews before
        // onStartBefore.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerSpeedDialog.this.dismiss();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setDialogWindowLayout();
        // initListeners reads the saved speed through this field, so initData must run before it.
        this.settings = AppPrefs.getInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_player_speed;
    }

    @Override
    public void initViews() {
        super.initViews();
        this.closeButton = (RelativeLayout) findViewById(R.id.player_speed_dialog_close);
        this.speedText = (TextView) findViewById(R.id.player_speed_tv);
        this.speedBar = (SeekBar) findViewById(R.id.player_speed_bar);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Falls back to 1.0 when nothing is saved; the combined speed and timing dialog uses the
        // same key.
        float savedSpeed = this.settings.getFloat("player_speed_setting", 1.0f);
        this.speedText.setText(savedSpeed + "");
        // Places the thumb on the saved step, e.g. a saved 1.5 puts it at 60.
        this.speedBar.setProgress(speedToProgress(savedSpeed));
        this.speedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the release is handled, so dragging has no effect until the finger lifts.
                float speed = PlayerSpeedDialog.this.progressToSpeed(seekBar.getProgress());

                PlayerSpeedDialog.this.speedText.setText(speed + "");
                // Snaps the thumb to the step's own position: a release at 37 gives 1.25 and moves
                // the bar to 40.
                PlayerSpeedDialog.this.speedBar.setProgress(PlayerSpeedDialog.this.speedToProgress(speed));
                // Saves first, then broadcasts on RxBus, then calls the optional direct listener.
                PlayerSpeedDialog.this.settings.saveFloat("player_speed_setting", speed);

                UpdataPlayerSettingMsg msg = new UpdataPlayerSettingMsg();
                msg.setState(UpdataPlayerSettingMsg.Type.Player_Speed);
                msg.setSpeed(speed);
                RxBus.getInstance().post(msg);

                if (PlayerSpeedDialog.this.speedListener != null) {
                    PlayerSpeedDialog.this.speedListener.onSpeedChanged(speed);
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setSpeedListener(SpeedListener listener) {
        this.speedListener = listener;
    }

    public final float getSpeedRange() {
        return this.maxSpeed.get() - this.minSpeed.get();
    }

    /**
     * Six bands over 0-100: under 15 is 0.75, 15-29 is 1.0, 30-49 is 1.25, 50-69 is 1.5, 70-84 is
     * 1.75, and 85 and above is 2.0.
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
     * Inverse of progressToSpeed by exact equality. Each returned position lies inside its own
     * speed's band, so a round trip gives the same speed. Any other value, such as 1.1, falls
     * through to 100, the 2.0 position.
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

    public interface SpeedListener {
        void onSpeedChanged(float speed);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and again on attach, so the observer returns after onDetachedFromWindow
        // removed it.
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
        super.onDetachedFromWindow();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source,
                               @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                // Re-skins whenever the dialog is visible on resume, whatever the night-mode
                // state, then records the state now applied.
                if (rootView != null && isShowing()) {
                    applySkinRecursively(rootView);
                    isNight = SkinActivity.isLocalNight;
                }
                break;
            default:
                break;
        }
    }

    public void registerLifecycle() {
        Context context = getFragmentActivity();
        if (context != null) {
            FragmentActivity activity = (FragmentActivity) context;
            // Skips a destroyed activity; without a FragmentActivity the dialog receives no
            // lifecycle events.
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

    /**
     * Depth-first walk that re-skins every ViewsMatch view, including the starting view itself.
     */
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

    /**
     * Unwraps one ContextThemeWrapper layer, since a themed dialog's context is wrapped, and
     * returns the base only if it is a FragmentActivity, otherwise null.
     */
    public final Context getFragmentActivity() {
        Context context = getContext();
        if (context instanceof ContextThemeWrapper) {
            context = ((ContextThemeWrapper) context).getBaseContext();
        } else {
            context = getContext();
        }
        if (context instanceof FragmentActivity) {
            return context;
        }
        return null;
    }

    public final void setDialogWindowLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void show() {
        // Re-skins only if night mode changed since the last pass, so a plain show does not walk
        // the whole view tree.
        if (isNight != SkinActivity.isLocalNight) {
            if (rootView != null) {
                applySkinRecursively(rootView);
                isNight = SkinActivity.isLocalNight;
            }
        }
        super.show();
    }
}
