/*
 * Shows a bottom-anchored sleep-timer dialog and reports the user's choice through TimingListener
 * instead of setting the timer itself: preset buttons send type codes 1 to 3, the state label
 * sends 0, and releasing the seek bar sends 0 followed by the chosen minutes converted to seconds.
 * While open it subscribes to RxBus tag 2 and redraws the label, minute text and bar from each
 * remaining-millisecond value pushed there. The list set by setArticles and the current articleId
 * decide how many preset buttons are offered. The dialog also observes its host FragmentActivity's
 * lifecycle and reapplies the skin to its view tree on resume or when the night flag has changed
 * before showing.
 */
package com.elrelor.android.newFramework.ui.dialog;

import app.util.SleepTimer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseDialog;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.model.bean.ArticleBean;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;



/**
 * 用户点击倒计时弹框，关闭倒计时不关闭弹框，设置应用级倒计时时自动关闭弹框
 */
@SuppressLint("NonConstantResourceId")
public class PlayerTimingDialog extends BaseDialog implements LifecycleEventObserver {
    public RelativeLayout closeView;
    public TextView stateText;
    public RelativeLayout timing1Button;
    public RelativeLayout timing2Button;
    public RelativeLayout timing3Button;
    public TextView timeText;
    public TextView unitText;
    public SeekBar seekBar;
    public TimingListener listener;
    public SleepTimer timerManager;
    /**
     * Last remaining time received from the bus, in milliseconds; 0 is treated as no countdown
     * running.
     */
    public long timingMillis = 0;
    /**
     * Set through setTimingMode; onStartAfter shows the active state whenever this is nonzero,
     * even if the timer reports 0 remaining.
     */
    public int timingMode;
    /**
     * Filled only by setArticles, which copies the given elements so later edits to the caller's
     * list do not affect button visibility.
     */
    public List<ArticleBean> articles = new ArrayList<>();
    public String articleId;

    /**
     * Night flag that the skin was last applied for; show() compares it with the global flag to
     * skip needless reskinning.
     */
    public boolean nightMode;
    public View rootView;
    /**
     * Bus subscription, replaced on each onStartAfter and disposed on detach so updates stop
     * reaching views after the dialog closes.
     */
    private Disposable timingDisposable;

    public PlayerTimingDialog(Context context) {
        super(context, R.style.PlayerDialogStyle);
    }

    /**
     * Partial minutes round up so the display never shows less than what remains: 90000 ms is 1.5
     * min, not whole, so text and bar show 2; 120000 ms is exactly 2.0 and shows 2.
     */
    private void updateTiming(Long time) throws Exception {
        timingMillis = time;
        if (timingMillis == 0) {
            stateText.setTextColor(Color.parseColor("#9BA4AD"));
            stateText.setText("未开启");
            timeText.setVisibility(View.GONE);
            unitText.setVisibility(View.GONE);
            seekBar.setProgress(0);
        } else {
            stateText.setTextColor(app.common.ResourceUtils.getColor(R.color.color_txt_CFBD8C));
            stateText.setText("关闭倒计时");
            timeText.setVisibility(View.VISIBLE);
            unitText.setVisibility(View.VISIBLE);
            // Float division keeps the fraction so the whole-minute test below can see it.
            float timingMins = timingMillis / 60f / 1000f;
            if (timingMins % 1 == 0) {
                timeText.setText((int) timingMins + "");
                seekBar.setProgress((int) timingMins);
            } else {
                timeText.setText((1 + (int) timingMins + ""));
                seekBar.setProgress(1 + (int) timingMins);
            }
        }
    }

    @Override
    public void onStartBefore() {
        super.onStartBefore();
        // 关闭按钮设置
        closeView.setOnClickListener(
                view -> dismiss()
        );
        // 关闭倒计时点击事件
        stateText.setOnClickListener(
                view -> {
                    // Stops the countdown via start(0L) but leaves the dialog open, unlike the
                    // preset buttons.
                    timerManager.start(0L);
                    if (listener != null) listener.onTimingSelected(0);
                }
        );
        // 倒计时1点击事件
        timing1Button.setOnClickListener(
                view -> {
                    // Each preset cancels any running countdown, clears the minute display and
                    // bar, reports its type code, then closes the dialog; only the code passed
                    // differs between the three buttons.
                    timerManager.cancel();
                    timeText.setVisibility(View.GONE);
                    unitText.setVisibility(View.GONE);
                    seekBar.setProgress(0);
                    if (listener != null) listener.onTimingSelected(1);
                    dismiss();
                }
        );
        // 倒计时2点击事件
        timing2Button.setOnClickListener(
                view -> {
                    timerManager.cancel();
                    timeText.setVisibility(View.GONE);
                    unitText.setVisibility(View.GONE);
                    seekBar.setProgress(0);
                    if (listener != null) listener.onTimingSelected(2);
                    dismiss();
                }
        );
        // 倒计时3点击事件
        timing3Button.setOnClickListener(
                view -> {
                    timerManager.cancel();
                    timeText.setVisibility(View.GONE);
                    unitText.setVisibility(View.GONE);
                    seekBar.setProgress(0);
                    if (listener != null) listener.onTimingSelected(3);
                    dismiss();
                }
        );
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setCanceledOnTouchOutside(true);
        // 设置窗口属性
        setupWindowLayout();
        // 获取倒计时实例管理器
        timerManager = SleepTimer.getInstance();
    }

    @Override
    public void initViews() {
        super.initViews();
        closeView = findViewById(R.id.player_timing_dialog_close);
        stateText = findViewById(R.id.player_timing_state_tv);
        timing1Button = findViewById(R.id.player_timing_1_btn);
        timing2Button = findViewById(R.id.player_timing_2_btn);
        timing3Button = findViewById(R.id.player_timing_3_btn);
        timeText = findViewById(R.id.player_timing_time_tv);
        unitText = findViewById(R.id.player_timing_unit);
        seekBar = findViewById(R.id.player_timing_bar);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The bar's progress is in minutes.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only redraws the minute text while dragging; nothing is reported until the drag
                // ends.
                if (progress == 0) {
                    timeText.setVisibility(View.GONE);
                    unitText.setVisibility(View.GONE);
                } else {
                    timeText.setVisibility(View.VISIBLE);
                    unitText.setVisibility(View.VISIBLE);
                    timeText.setText(progress + "");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reports type 0 first and then the duration in seconds, for example progress 15
                // gives 900.
                int progress = seekBar.getProgress();
                if (listener != null) {
                    listener.onTimingSelected(0);
                    listener.onTimingSecondsChanged(progress * 60);
                }
            }

        });
    }

    @Override
    public void onStartAfter() {
        super.onStartAfter();
        // Shows the idle label only when no time remains and no timing mode is set; any other
        // combination shows the active label.
        if (timerManager.getRemainingMillis() == 0 &&
                timingMode == 0) {
            timeText.setVisibility(View.GONE);
            unitText.setVisibility(View.GONE);
            stateText.setTextColor(Color.parseColor("#9BA4AD"));
            stateText.setText("未开启");
        } else {
            stateText.setTextColor(app.common.ResourceUtils.getColor(R.color.color_txt_CFBD8C));
            stateText.setText("关闭倒计时");
        }

        // Timing 2 needs at least one article after the current one and timing 3 at least two:
        // with 5 articles, index 2 shows both, index 3 hides only timing 3, index 4 hides both.
        // articleId must already be set through setArticles whenever the list is non-empty.
        if (articles != null) {
            for (int i = 0; i < articles.size(); i++) {
                if (articleId.equals(articles.get(i).getArticleId())) {
                    if (i < articles.size() - 2) {
                        timing2Button.setVisibility(View.VISIBLE);
                        timing3Button.setVisibility(View.VISIBLE);
                    } else {
                        timing3Button.setVisibility(View.GONE);
                        if (i < articles.size() - 1) {
                            timing2Button.setVisibility(View.VISIBLE);
                        } else {
                            timing2Button.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        // Disposing first keeps repeated starts from stacking subscriptions that would each call
        // updateTiming.
        if (timingDisposable != null) timingDisposable.dispose();
        // Values arrive on the main thread because updateTiming touches views; under backpressure,
        // excess values are dropped rather than queued.
        timingDisposable = RxBus.getInstance()
                .toObservable(2, Long.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateTiming);
    }

    /**
     * Does nothing unless the dialog's context unwraps to a live FragmentActivity. It is called
     * from both onCreate and onAttachedToWindow; LifecycleRegistry ignores adding an observer that
     * is already registered.
     */
    public void registerLifecycle() {
        Context activityContext = getActivityContext();
        if (activityContext != null) {
            FragmentActivity compatActivity = (FragmentActivity) activityContext;
            if (compatActivity.isDestroyed()) return;
            compatActivity.getLifecycle().addObserver(this);
        }
    }

    /**
     * Walks the view tree depth first, calling skinnableView on every view that implements
     * ViewsMatch, including the root.
     */
    public void applySkin(View view) {
        if (view instanceof ViewsMatch) {
            ((ViewsMatch) view).skinnableView();
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                applySkin(viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * Unwraps a single ContextThemeWrapper layer, since the dialog's own context wraps the
     * activity; returns null when the result is not a FragmentActivity.
     */
    public final Context getActivityContext() {
        Context context = getContext();
        Context baseContext;
        if (context instanceof ContextThemeWrapper) {
            baseContext = ((ContextThemeWrapper) context).getBaseContext();
        } else {
            baseContext = getContext();
        }
        if (baseContext instanceof FragmentActivity) {
            return baseContext;
        }
        return null;
    }

    public void unregisterLifecycle() {
        Context activityContext = getActivityContext();
        if (activityContext != null) {
            FragmentActivity compatActivity = (FragmentActivity) activityContext;
            if (compatActivity.isDestroyed()) return;
            compatActivity.getLifecycle().removeObserver(this);
        }
    }

    public void setArticles(List<ArticleBean> data, String articleId) {
        articles.clear();
        articles.addAll(data);
        this.articleId = articleId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_player_timing;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerLifecycle();
        nightMode = SkinActivity.isLocalNight;
        rootView = findViewById(R.id.rootView);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerLifecycle();
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregisters and disposes before the window goes away, so no resume or timing callback
        // reaches detached views.
        unregisterLifecycle();
        if (timingDisposable != null) timingDisposable.dispose();
        super.onDetachedFromWindow();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                // Reskins only while visible; a hidden dialog is brought up to date by show()
                // instead.
                if (rootView != null && isShowing()) {
                    applySkin(rootView);
                    nightMode = SkinActivity.isLocalNight;
                }
                break;
        }
    }

    // 窗口贴底配置
    public final void setupWindowLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void show() {
        // rootView is looked up in onCreate, so before that point no skin is applied here.
        if (nightMode != SkinActivity.isLocalNight && rootView != null) {
            applySkin(rootView);
            nightMode = SkinActivity.isLocalNight;
        }
        super.show();
    }

    public void setListener(TimingListener listener) {
        this.listener = listener;
    }

    public void setTimingMode(int timingMode) {
        this.timingMode = timingMode;
    }

    /**
     * onTimingSelected receives 0 when timing is turned off or a custom duration follows, and 1 to
     * 3 for the preset buttons.
     */
    public interface TimingListener {
        void onTimingSelected(int type);

        void onTimingSecondsChanged(int seconds);
    }
}
