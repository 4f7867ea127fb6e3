/*
 * Runs a bottom-anchored player settings dialog that offers a minute-based sleep timer, a
 * stop-after-one-to-three-episodes mode, a nine-step playback speed bar, a voice enhancement
 * toggle and a row of AI voice choices for the current article. The listeners and refresh methods
 * rely on the view fields that initViews looks up. Speed changes are saved under
 * "player_speed_setting", copied to AppContext.playerSpeed, posted on RxBus and passed to
 * SpeedListener. Timer drags go to TimingListener in seconds. Remaining-time updates come back as
 * Long values on RxBus stream 2 and move the timing bar. The dialog also observes the host
 * FragmentActivity lifecycle, re-skinning on resume and disposing the timing subscription on
 * destroy.
 */
package com.elrelor.android.newFramework.ui.dialog;

import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.ScreenUtils2;
import app.util.SleepTimer;
import app.util.ToastUtil;
import app.card.LabelProvider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseDialog;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerSettingMsg;
import com.elrelor.android.newFramework.model.bean.AiVoiceOptionBean;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.widget.SpanTextView;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.skinviews.SkinnableTextView;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared state that the handlers keep in step: selectedSwitch is 0 when no episode mode is chosen
 * and 1 to 3 for the episode modes. bar holds the timer in whole minutes. bar2 holds a speed index
 * from 0 to 8. isTimingSeeking records that a drag has already handed a timer to the listener.
 */
@SuppressLint({"NonConstantResourceId"})
public class PlayerSpeedTimingDialog extends BaseDialog implements LifecycleEventObserver {
    // Parallels the children added to llVoiceSwitchContainer. populateVoiceOptions rebuilds it,
    // and each view's tag holds its AiVoiceOptionBean for highlightVoice to read back.
    public final List<SpanTextView> voiceViews = new ArrayList();
    // Position i matches bar2 progress i and the index tables in speedToIndex and
    // getSpeedForIndex, so the order in which initSpeedAndTimingViews adds views fixes which label
    // lights for each speed.
    public final List<SkinnableTextView> speedViews = new ArrayList();
    // Position i matches entry i of the minute options {30, 60, 90, 120} in highlightTimingOption.
    public final List<SkinnableTextView> timingViews = new ArrayList();
    public SeekBar bar;
    public SeekBar bar2;
    public ArticleBean article;
    public RelativeLayout closeView;
    public int defaultSwitchIcon;
    public int defaultSwitchIcon2;
    public int defaultSwitchIcon3;
    // Read only as zero or non-zero, by refreshSwitchState and onStartAfter, to choose which label
    // the timing area shows.
    public int episodeCount;
    public TextView episodeText;
    public boolean isNightMode;
    // Set to true by a finished drag that reached a timing listener, and not cleared anywhere in
    // this class. After that, leaving an episode mode keeps the bar where it is.
    public boolean isTimingSeeking;
    public LinearLayout llVoiceContainer;
    public LinearLayout llVoiceSwitchContainer;
    public HorizontalScrollView hsvVoiceSwitch;
    public AppPrefs appSettings;
    public TimingListener timingListener;
    public SpeedListener speedListener;
    public VoiceListener voiceListener;
    public SleepTimer timingManager;
    public List<ArticleBean> articleList;
    public View flStrongSwitch;
    public ObservableFloat maxSpeed;
    public ObservableFloat minSpeed;
    public View rootView;
    // Any value other than 1, 2 or 3 is coerced back to 0 by refreshSwitchState.
    public int selectedSwitch;
    public Disposable subscription;
    public ImageView switchButton1;
    public ImageView switchButton2;
    public ImageView switchButton3;
    // Last remaining-time value received from RxBus, in milliseconds.
    public long timingMillis;
    public TextView timingTimeText;
    public TextView timingUnitText;
    public TextView unStartText;
    public String listSource;
    public TextView strongTipText;
    public ImageView ivStrongSwitch;
    public TextView speedText;

    public PlayerSpeedTimingDialog(Context context) {
        super(context, R.style.PlayerDialogStyle);
        // These two bounds are read only by getSpeedRange. With these defaults the range is 2.0 -
        // 0.75 = 1.25.
        this.minSpeed = new ObservableFloat(0.75f);
        this.maxSpeed = new ObservableFloat(2.0f);
        this.timingMillis = 0L;
        this.articleList = new ArrayList();
        this.defaultSwitchIcon = R.drawable.ic_switch_article_un;
        this.defaultSwitchIcon2 = R.drawable.ic_switch_article_un;
        this.defaultSwitchIcon3 = R.drawable.ic_switch_article_un;
        this.selectedSwitch = 0;

    }

    // Clears the held list and adds every entry of the given one, so later changes to the caller's
    // list do not affect the dialog. A null list makes addAll throw.
    public void setArticleList(List<ArticleBean> articleList, String type, String id) {
        this.articleList.clear();
        this.articleList.addAll(articleList);
        this.listSource = type;

    }

    @Override
    public void onStartBefore() {
        super.onStartBefore();
        // Depends on initViews having already assigned closeView.
        this.closeView.setOnClickListener(this::onCloseClick);

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_player_speed_timing;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        setCanceledOnTouchOutside(true);
        // Sizes the window now, before the dialog is first shown.
        applyWindowLayout();
        this.timingManager = SleepTimer.getInstance();
        this.appSettings = AppPrefs.getInstance();

    }

    @Override
    public void initViews() {
        super.initViews();
        this.closeView = findViewById(R.id.player_dialog_close);

        this.timingTimeText = findViewById(R.id.player_timing_time_tv);
        this.timingUnitText = findViewById(R.id.player_timing_unit);
        this.bar = findViewById(R.id.player_timing_bar);
        this.unStartText = findViewById(R.id.player_un_start);

        this.speedText = findViewById(R.id.player_speed_tv);
        this.bar2 = findViewById(R.id.player_speed_bar);
        this.switchButton1 = findViewById(R.id.sw_btn);
        this.switchButton2 = findViewById(R.id.sw_btn2);
        this.switchButton3 = findViewById(R.id.sw_btn3);
        this.flStrongSwitch = findViewById(R.id.fl_strong_switch);
        this.ivStrongSwitch = findViewById(R.id.iv_strong_switch);
        this.strongTipText = findViewById(R.id.tv_strong_tip);

        this.episodeText = findViewById(R.id.player_episode);
        this.llVoiceContainer = findViewById(R.id.ll_voice_container);
        this.hsvVoiceSwitch = findViewById(R.id.hsv_voice_switch);
        this.llVoiceSwitchContainer = findViewById(R.id.ll_voice_switch);

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initListeners() {
        super.initListeners();
        initSwitchButtons();
        initSpeedAndTimingViews();

        // Without a split track the bar's track is drawn continuously beneath the thumb rather
        // than leaving a gap around it.
        this.bar.setSplitTrack(false);
        this.bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @SuppressLint("SetTextI18n")
            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                PlayerSpeedTimingDialog.this.highlightTimingOption(progress);
                if (progress == 0) {
                    PlayerSpeedTimingDialog.this.timingTimeText.setVisibility(View.GONE);
                    PlayerSpeedTimingDialog.this.timingUnitText.setVisibility(View.GONE);
                    return;
                }
                PlayerSpeedTimingDialog.this.timingTimeText.setVisibility(View.VISIBLE);
                PlayerSpeedTimingDialog.this.timingUnitText.setVisibility(View.VISIBLE);
                PlayerSpeedTimingDialog.this.timingTimeText.setText("" + progress);

            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converts minutes to seconds: 45 minutes gives 45 * 60 = 2700. Mode 0 is reported
                // before the timer so the listener leaves any episode mode first. Without a timing
                // listener the drag changes only the labels, and the switch state stays as it was.
                int progress = seekBar.getProgress();
                int i = progress * 60;
                if (PlayerSpeedTimingDialog.this.timingListener != null) {
                    PlayerSpeedTimingDialog.this.timingListener.onModeSelected(0);
                    PlayerSpeedTimingDialog.this.timingListener.onTimingSet(i);
                    PlayerSpeedTimingDialog.this.isTimingSeeking = true;
                    PlayerSpeedTimingDialog.this.selectedSwitch = 0;
                    // The icons are reset directly instead of through refreshSwitchState, so the
                    // episode label's visibility is left unchanged here.
                    PlayerSpeedTimingDialog.this.switchButton1.setImageResource(R.drawable.ic_switch_article_un);
                    PlayerSpeedTimingDialog.this.switchButton2.setImageResource(R.drawable.ic_switch_article_un);
                    PlayerSpeedTimingDialog.this.switchButton3.setImageResource(R.drawable.ic_switch_article_un);


                }
            }
        });
        // The saved speed defaults to 1.0, which maps to index 2 and lights the third speed label.
        // A saved value that is not one of the table's speeds falls through to index 8.
        float playerSpeed = this.appSettings.getFloat("player_speed_setting", 1.0f);
        this.speedText.setText("" + playerSpeed);
        this.bar2.setProgress(speedToIndex(playerSpeed));
        highlightSpeedOption(this.bar2.getProgress());
        Log.v("bptx", "ttttt");
        this.bar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                PlayerSpeedTimingDialog.this.highlightSpeedOption(progress);
            }

            @SuppressLint("SetTextI18n")
            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snaps the thumb to a table speed. For example, progress 5 gives 1.5f, and
                // speedToIndex(1.5f) gives 5 again, so the setProgress call below repeats the same
                // index.
                float selectedSpeed = PlayerSpeedTimingDialog.this.getSpeedForIndex(seekBar.getProgress());
                PlayerSpeedTimingDialog.this.speedText.setText("" + selectedSpeed);

                PlayerSpeedTimingDialog.this.bar2.setProgress(PlayerSpeedTimingDialog.this.speedToIndex(selectedSpeed));
                // Saving the speed here is what lets the next initListeners restore it. The global
                // field, the RxBus message and the listener then pass the new speed to the rest of
                // the app.
                PlayerSpeedTimingDialog.this.appSettings.saveFloat("player_speed_setting", selectedSpeed);

                AppContext.playerSpeed = selectedSpeed;
                UpdataPlayerSettingMsg updataPlayerSettingMsg = new UpdataPlayerSettingMsg();
                updataPlayerSettingMsg.setState(UpdataPlayerSettingMsg.Type.Player_Speed);
                updataPlayerSettingMsg.setSpeed(selectedSpeed);
                RxBus.getInstance().post(updataPlayerSettingMsg);
                if (PlayerSpeedTimingDialog.this.speedListener != null) {
                    PlayerSpeedTimingDialog.this.speedListener.onSpeedChanged(selectedSpeed);
                }


            }
        });
        // The click handler reads this key again on every tap, so the toggle's starting state here
        // and its later flips both follow the stored value.
        boolean humanStrongSwitch = AppPrefs.getInstance().getBoolean("ENABLE_HUMAN_STRONG", false);
        this.ivStrongSwitch.setImageResource(humanStrongSwitch ? R.drawable.ic_switch_article : R.drawable.ic_switch_article_un);
        this.strongTipText.setText(humanStrongSwitch ? "开启" : "关闭");
        this.flStrongSwitch.setOnClickListener(this::onStrongSwitchClick);
    }

    // Called from initListeners, from show and on resume. Each call reloads selectedSwitch from
    // MusicManager, so the dialog mirrors the player's current episode mode. It returns early
    // while the buttons have not been looked up yet.
    public final void initSwitchButtons() {
        if (this.switchButton1 == null || this.switchButton2 == null || this.switchButton3 == null) {
            return;
        }
        this.switchButton1.setOnClickListener(this::onSwitchOneClick);
        this.switchButton2.setOnClickListener(this::onSwitchTwoClick);
        this.switchButton3.setOnClickListener(this::onSwitchThreeClick);
        this.selectedSwitch = MusicManager.getInstance().getSetNum();
        Log.v("timeaptx", "111_selectSwBtn=" + this.selectedSwitch);
        refreshSwitchState();
        // Rebuilding the voice row here covers articles set before the views existed, when
        // setArticle's refresh found null containers and returned.
        refreshVoiceSection();
    }

    // Clearing first keeps the lists from doubling if this runs again. The nine speed anchors are
    // added in the order 0.5, 0.8, 1.0, 1.1, 1.2, 1.5, 1.7, 2.0, 3.0 to match getSpeedForIndex,
    // and the four timing anchors in the order of the minute options.
    public final void initSpeedAndTimingViews() {
        speedViews.clear();
        timingViews.clear();
        addSkinnableView(speedViews, R.id.tv_speed_anchor_05);
        addSkinnableView(speedViews, R.id.tv_speed_anchor_08);
        addSkinnableView(speedViews, R.id.tv_speed_anchor_10);
        addSkinnableView(speedViews, R.id.tv_speed_anchor_11);
        addSkinnableView(speedViews, R.id.tv_speed_anchor_12);
        addSkinnableView(speedViews, R.id.tv_speed_anchor_15);
        addSkinnableView(speedViews, R.id.tv_speed_anchor_17);
        addSkinnableView(speedViews, R.id.tv_speed_anchor_20);
        addSkinnableView(speedViews, R.id.tv_speed_anchor_30);
        addSkinnableView(timingViews, R.id.tv_timing_anchor_30);
        addSkinnableView(timingViews, R.id.tv_timing_anchor_60);
        addSkinnableView(timingViews, R.id.tv_timing_anchor_90);
        addSkinnableView(timingViews, R.id.tv_timing_anchor_120);
    }

    // A missing view, or one of another type, is skipped rather than added. That would shift the
    // index of every later anchor in the list.
    public final void addSkinnableView(List<SkinnableTextView> target, int resId) {
        View view = findViewById(resId);
        if (!(view instanceof SkinnableTextView)) {
            return;
        }
        SkinnableTextView textView = (SkinnableTextView) view;
        // Sets the grey used for unselected labels. The highlight methods swap in the accent
        // colour for the selected one.
        textView.setSeparateNightColor(true);
        textView.setTextColorByRes(R.color.color_A1A8AD_8B8F91);
        target.add(textView);
    }

    // Colours only the label at index selected. An index outside 0 to 8 leaves every label grey.
    public final void highlightSpeedOption(int selected) {
        for (int i = 0; i < speedViews.size(); i++) {
            SkinnableTextView textView = speedViews.get(i);
            if (textView != null) {
                int colorResId = (i == selected) ? R.color.color_CFBD8C : R.color.color_A1A8AD_8B8F91;
                textView.setTextColorByRes(colorResId);
            }
        }
    }

    // Only an exact match lights a label: 60 lights the second one, while 45 or 0 leave all four
    // grey. The lookup into options assumes timingViews holds at most four entries.
    public final void highlightTimingOption(int minutes) {
        int[] options = new int[]{30, 60, 90, 120};
        for (int i = 0; i < timingViews.size(); i++) {
            SkinnableTextView textView = timingViews.get(i);
            if (textView != null) {
                int colorResId = (minutes == options[i]) ? R.color.color_CFBD8C : R.color.color_A1A8AD_8B8F91;
                textView.setTextColorByRes(colorResId);
            }
        }
    }

    // Prefers the article MusicManager is currently playing and falls back to the one set on the
    // dialog. Turning the enhancement off is always allowed, while turning it on goes through the
    // check below.
    private void onStrongSwitchClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        boolean enabled = AppPrefs.getInstance().getBoolean("ENABLE_HUMAN_STRONG", false);
        ArticleBean articleBean = MusicManager.getInstance().getCurrentArticleBean();
        if (articleBean == null) {
            articleBean = this.article;
        }
        // Enhancement can only be turned on for full, non-local audio
        if (!enabled && (articleBean == null || !TextUtils.equals("1", articleBean.getIsListen()) || articleBean.isLocal())) {
            // The message starts with one of two words depending on whether the article is local,
            // or with nothing when there is no article at all.
            ToastUtil.showToastReusing(((articleBean != null) ? (articleBean.isLocal() ? "离线" : "试听") : "") + "音频" + "暂不支持增强");
            return;
        }
        // Flips the icon and label first, then hands the new state to MusicManager.
        ivStrongSwitch.setImageResource(enabled ? R.drawable.ic_switch_article_un : R.drawable.ic_switch_article);
        strongTipText.setText(enabled ? "关闭" : "开启");
        MusicManager.getInstance().setHumanStrongSwitch(!enabled);
    }

    // Tapping an unselected switch picks one episode, cancels the running timer through cancel
    // and zeroes the bar. Tapping the selected switch returns to mode 0. Once a timer has been set
    // by dragging, leaving a mode does not zero the bar.
    private void onSwitchOneClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Log.v("timeaptx", "1-selectSwBtn=" + this.selectedSwitch);
        if (this.selectedSwitch != 1) {
            this.selectedSwitch = 1;
            Log.v("timeaptx", "2-selectSwBtn=" + this.selectedSwitch);
            this.switchButton1.setImageResource(R.drawable.ic_switch_article);
            this.switchButton2.setImageResource(R.drawable.ic_switch_article_un);
            this.switchButton3.setImageResource(R.drawable.ic_switch_article_un);
            // Cancelling the running timer before zeroing the bar means the progress callback
            // hides the minute text for a timer that is actually gone.
            this.timingManager.cancel();
            this.bar.setProgress(0);
            if (this.timingListener != null) {
                this.timingListener.onModeSelected(1);
            }
        } else {
            this.switchButton1.setImageResource(R.drawable.ic_switch_article_un);
            this.switchButton2.setImageResource(R.drawable.ic_switch_article_un);
            this.switchButton3.setImageResource(R.drawable.ic_switch_article_un);

            this.selectedSwitch = 0;
            Log.v("timeaptx", "3-selectSwBtn=" + this.selectedSwitch);
            if (!this.isTimingSeeking) {
                this.bar.setProgress(0);
            }
            if (this.timingListener != null) {
                this.timingListener.onModeSelected(0);
            }
        }
        // Brings the episode label and the timing labels in line with the new selectedSwitch.
        refreshSwitchState();
    }

    // Follows the same flow as onSwitchOneClick, but for the second button and mode 2.
    private void onSwitchTwoClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Log.v("timeaptx", "4-selectSwBtn=" + this.selectedSwitch);
        if (this.selectedSwitch != 2) {
            this.selectedSwitch = 2;
            Log.v("timeaptx", "5-selectSwBtn=" + this.selectedSwitch);
            this.switchButton1.setImageResource(R.drawable.ic_switch_article_un);
            this.switchButton2.setImageResource(R.drawable.ic_switch_article);
            this.switchButton3.setImageResource(R.drawable.ic_switch_article_un);
            this.timingManager.cancel();
            this.bar.setProgress(0);
            if (this.timingListener != null) {
                this.timingListener.onModeSelected(2);
            }
        } else {
            this.switchButton1.setImageResource(R.drawable.ic_switch_article_un);
            this.switchButton2.setImageResource(R.drawable.ic_switch_article_un);
            this.switchButton3.setImageResource(R.drawable.ic_switch_article_un);

            this.selectedSwitch = 0;
            Log.v("timeaptx", "6-selectSwBtn=" + this.selectedSwitch);
            if (!this.isTimingSeeking) {
                this.bar.setProgress(0);
            }
            if (this.timingListener != null) {
                this.timingListener.onModeSelected(0);
            }
        }
        refreshSwitchState();
    }

    // Follows the same flow as onSwitchOneClick, but for the third button and mode 3.
    private void onSwitchThreeClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Log.v("timeaptx", "7-selectSwBtn=" + this.selectedSwitch);
        if (this.selectedSwitch != 3) {
            this.selectedSwitch = 3;
            Log.v("timeaptx", "8-selectSwBtn=" + this.selectedSwitch);
            this.switchButton1.setImageResource(R.drawable.ic_switch_article_un);
            this.switchButton2.setImageResource(R.drawable.ic_switch_article_un);
            this.switchButton3.setImageResource(R.drawable.ic_switch_article);
            this.timingManager.cancel();
            this.bar.setProgress(0);
            if (this.timingListener != null) {
                this.timingListener.onModeSelected(3);
            }
        } else {
            this.switchButton1.setImageResource(R.drawable.ic_switch_article_un);
            this.switchButton2.setImageResource(R.drawable.ic_switch_article_un);
            this.switchButton3.setImageResource(R.drawable.ic_switch_article_un);

            this.selectedSwitch = 0;
            Log.v("timeaptx", "9-selectSwBtn=" + this.selectedSwitch);
            if (!this.isTimingSeeking) {
                this.bar.setProgress(0);
            }
            if (this.timingListener != null) {
                this.timingListener.onModeSelected(0);
            }
        }
        refreshSwitchState();
    }

    public ArticleBean getArticle() {
        return this.article;
    }

    // Rebuilds the voice row for the new article straight away when the views exist. Returns the
    // dialog so setters can be chained.
    public PlayerSpeedTimingDialog setArticle(ArticleBean article) {
        this.article = article;
        refreshVoiceSection();
        return this;
    }

    public PlayerSpeedTimingDialog setVoiceListener(VoiceListener listener) {
        this.voiceListener = listener;
        return this;
    }

    // Only stores the count. The labels change on the next refreshSwitchState call.
    public void setEpisodeCount(int count) {
        this.episodeCount = count;

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        registerLifecycle();
        // Records the night mode in use at creation, so show can tell when the skin has changed
        // since then.
        this.isNightMode = SkinActivity.isLocalNight;
        this.rootView = findViewById(R.id.rootView);
    }

    @Override
    public void show() {

        // Observes the host lifecycle again, since detaching stops observing it.
        registerLifecycle();
        initSwitchButtons();

        // The skin and the thumb drawables are reapplied only when night mode differs from the
        // last one applied, which avoids walking the view tree on every show.
        if (this.isNightMode != SkinActivity.isLocalNight && this.rootView != null) {
            applySkin(this.rootView);
            setThumbDrawable(this.bar, R.drawable.seekbar_change_thumb);
            setThumbDrawable(this.bar2, R.drawable.seekbar_change_thumb);
            this.isNightMode = SkinActivity.isLocalNight;
        }
        super.show();
    }

    // Stretches the window to full width and content height and anchors it to the bottom of the
    // screen.
    public final void applyWindowLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attrs.gravity = Gravity.BOTTOM;
        window.setAttributes(attrs);
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onStartAfter() {
        super.onStartAfter();
        highlightSpeedOption(this.bar2.getProgress());
        highlightTimingOption(this.bar.getProgress());


        // Refreshes only when there is neither a running timer nor an episode count, which puts
        // the not-started label on screen.
        if (this.timingManager.getRemainingMillis() == 0 && this.episodeCount == 0) {
            refreshSwitchState();
        }
        if (this.subscription != null && !this.subscription.isDisposed()) {
            this.subscription.dispose();
        }
        // DROP discards remaining-time values that arrive while the handler is still busy.
        // observeOn moves delivery to the main thread because the handler touches views.
        this.subscription = RxBus.getInstance().toObservable(2, Long.class).toFlowable(BackpressureStrategy.DROP).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onTimingChanged);

    }

    // A value of 0 means the timer has stopped, so the episode mode is reloaded from MusicManager
    // and the timing labels are reset. Any other value shows whole minutes, rounded up.
    private void onTimingChanged(Long timingMillis) throws Exception {
        this.timingMillis = timingMillis;
        if (this.timingMillis == 0) {
            this.selectedSwitch = MusicManager.getInstance().getSetNum();
            this.timingTimeText.setVisibility(View.GONE);
            this.timingUnitText.setVisibility(View.GONE);
            this.bar.setProgress(0);
            highlightTimingOption(0);
            refreshSwitchState();
            return;
        }
        this.timingTimeText.setVisibility(View.VISIBLE);
        this.timingUnitText.setVisibility(View.VISIBLE);
        this.episodeText.setVisibility(View.GONE);
        this.unStartText.setVisibility(View.GONE);
        // For example, 90500 ms gives 1.508 minutes, which is not whole and so shows as 2. 120000
        // ms gives exactly 2.0 and also shows 2.
        float minutesExact = (((float) this.timingMillis) / 60.0f) / 1000.0f;
        if (minutesExact % 1.0f == 0.0f) {
            int minutes = (int) minutesExact;
            this.timingTimeText.setText("" + minutes);
            // setProgress triggers the bar's progress callback, which sets the same text and
            // highlight again.
            this.bar.setProgress(minutes);
            highlightTimingOption(minutes);
        } else {
            int minutes = ((int) minutesExact) + 1;
            this.timingTimeText.setText("" + minutes);
            this.bar.setProgress(minutes);
            highlightTimingOption(minutes);
        }
    }

    // For modes 1 to 3 it lights that button and shows the matching episode label, hiding the
    // timing text. Otherwise it falls back to mode 0 and chooses labels from the remaining timer
    // and episodeCount. When both are non-zero, no branch matches and the visibilities are left as
    // they were.
    public final void refreshSwitchState() {
        if (this.switchButton1 == null || this.switchButton2 == null || this.switchButton3 == null) {
            return;
        }
        if (this.selectedSwitch == 1) {
            this.switchButton1.setImageResource(R.drawable.ic_switch_article);
            this.switchButton2.setImageResource(R.drawable.ic_switch_article_un);
            this.switchButton3.setImageResource(R.drawable.ic_switch_article_un);
            this.timingTimeText.setVisibility(View.GONE);
            this.timingUnitText.setVisibility(View.GONE);
            this.unStartText.setVisibility(View.GONE);

            this.episodeText.setText("播完1集");
            this.episodeText.setVisibility(View.VISIBLE);
            return;
        }
        if (this.selectedSwitch == 2) {
            this.switchButton1.setImageResource(R.drawable.ic_switch_article_un);
            this.switchButton2.setImageResource(R.drawable.ic_switch_article);
            this.switchButton3.setImageResource(R.drawable.ic_switch_article_un);
            this.timingTimeText.setVisibility(View.GONE);
            this.timingUnitText.setVisibility(View.GONE);
            this.unStartText.setVisibility(View.GONE);

            this.episodeText.setText("播完2集");
            this.episodeText.setVisibility(View.VISIBLE);
            return;
        }
        if (this.selectedSwitch == 3) {
            this.switchButton1.setImageResource(R.drawable.ic_switch_article_un);
            this.switchButton2.setImageResource(R.drawable.ic_switch_article_un);
            this.switchButton3.setImageResource(R.drawable.ic_switch_article);
            this.timingTimeText.setVisibility(View.GONE);
            this.timingUnitText.setVisibility(View.GONE);
            this.unStartText.setVisibility(View.GONE);

            this.episodeText.setText("播完3集");
            this.episodeText.setVisibility(View.VISIBLE);
            return;
        }
        this.selectedSwitch = 0;
        this.switchButton1.setImageResource(R.drawable.ic_switch_article_un);
        this.switchButton2.setImageResource(R.drawable.ic_switch_article_un);
        this.switchButton3.setImageResource(R.drawable.ic_switch_article_un);


        // Clears the episode label before choosing which label is visible, so no old episode text
        // is left behind.
        this.episodeText.setText("");
        if (this.timingManager.getRemainingMillis() == 0 && this.episodeCount == 0) {
            this.timingTimeText.setVisibility(View.GONE);
            this.timingUnitText.setVisibility(View.GONE);
            this.episodeText.setVisibility(View.GONE);
            this.unStartText.setVisibility(View.VISIBLE);
        } else if (this.timingManager.getRemainingMillis() != 0 && this.episodeCount == 0) {
            this.timingTimeText.setVisibility(View.VISIBLE);
            this.timingUnitText.setVisibility(View.VISIBLE);
            this.episodeText.setVisibility(View.GONE);
            this.unStartText.setVisibility(View.GONE);
        } else if (this.timingManager.getRemainingMillis() == 0 && this.episodeCount != 0) {
            this.timingTimeText.setVisibility(View.GONE);
            this.timingUnitText.setVisibility(View.GONE);
            this.unStartText.setVisibility(View.GONE);
            this.episodeText.setVisibility(View.VISIBLE);
        }
    }

    // Returns early while the containers are not yet looked up. An article without AI voices hides
    // the section and empties both the view list and the row.
    public final void refreshVoiceSection() {
        if (this.llVoiceContainer == null || this.llVoiceSwitchContainer == null || this.hsvVoiceSwitch == null) {
            return;
        }
        if (!hasAiVoices()) {
            this.llVoiceContainer.setVisibility(View.GONE);
            this.voiceViews.clear();
            this.llVoiceSwitchContainer.removeAllViews();
            return;
        }
        List<AiVoiceOptionBean> voices = this.article.getAiVoices();
        // This path hides the section but leaves any earlier voice views in place.
        if (voices == null || voices.isEmpty()) {
            this.llVoiceContainer.setVisibility(View.GONE);
            return;
        }
        this.llVoiceContainer.setVisibility(View.VISIBLE);
        populateVoiceOptions(voices);
        // On first use the selected code is empty. highlightVoice never matches an empty code, so
        // no voice shows as active until the flag changes.
        String selectedVoiceCode = AppPrefs.getInstance().getBoolean("IS_FIRST_USE_AI", true) ? "" : this.article.resolveAiVoiceCode();
        highlightVoice(selectedVoiceCode);
        // Posting the scroll delays it until after the new children are laid out, so the row opens
        // at its first voice.
        this.hsvVoiceSwitch.post(this::scrollVoiceToStart);
    }

    // Requires content type "1", media type "3", the article's own AI-option flag and a non-empty
    // voice list.
    public final boolean hasAiVoices() {
        return this.article != null && TextUtils.equals("1", this.article.getContentType()) && TextUtils.equals("3", this.article.getMediaType()) && this.article.hasAiVoiceOptions() && !this.article.getAiVoices().isEmpty();
    }

    // Example with a 1080 px screen at density 3: padding is 90 and spacing is 57, so content is
    // 1080 - 180 = 900. One voice gets 900 px. Two or more get (900 - 57) / 2 = 421 px each, so
    // about two fit on screen and the rest are reached by scrolling. The last item gets no right
    // margin.
    public final void populateVoiceOptions(List<AiVoiceOptionBean> voices) {
        this.llVoiceSwitchContainer.removeAllViews();
        this.voiceViews.clear();
        int count = voices == null ? 0 : voices.size();
        if (count <= 0) {
            return;
        }
        int horizontalPadding = ScreenUtils2.dpToPxInt(30);
        int itemSpacing = ScreenUtils2.dpToPxInt(19);
        int screenWidth = ScreenUtils2.getScreenWidth(getContext());
        int contentWidth = screenWidth - (horizontalPadding * 2);
        int itemWidth = count == 1 ? contentWidth : (contentWidth - itemSpacing) / 2;
        int itemHeight = ScreenUtils2.dpToPxInt(68);
        int textSize = getContext().getResources().getDimensionPixelSize(R.dimen.font_13);
        for (int i = 0; i < count; i++) {
            AiVoiceOptionBean voice = voices.get(i);
            // Null entries are skipped, so voiceViews can end up shorter than the voice list.
            if (voice == null) {
                continue;
            }
            SpanTextView voiceView = new SpanTextView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            if (i < count - 1) {
                params.rightMargin = itemSpacing;
            }
            voiceView.setLayoutParams(params);
            voiceView.setGravity(Gravity.CENTER);
            voiceView.setSingleLine();
            voiceView.setIncludeFontPadding(false);
            voiceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            voiceView.setText(TextUtils.isEmpty(voice.getVoiceName()) ? "AI朗读" : voice.getVoiceName());
            voiceView.setTag(voice);
            // Captures this voice so a tap passes its code to changeVoice.
            voiceView.setOnClickListener(v -> onVoiceClick(voice, v));
            this.llVoiceSwitchContainer.addView(voiceView);
            this.voiceViews.add(voiceView);
        }
    }

    // A view is marked selected only when its own code is non-empty and equal to the given code.
    // Views without an AiVoiceOptionBean tag are left as they are.
    public final void highlightVoice(String selectedVoiceCode) {
        if (this.voiceViews.isEmpty()) {
            return;
        }
        for (SpanTextView view : this.voiceViews) {
            if (view == null) {
                continue;
            }
            Object tag = view.getTag();
            if (!(tag instanceof AiVoiceOptionBean)) {
                continue;
            }
            AiVoiceOptionBean voice = (AiVoiceOptionBean) tag;
            String voiceCode = voice.getVoiceCode();
            boolean selected = !TextUtils.isEmpty(voiceCode) && TextUtils.equals(voiceCode, selectedVoiceCode);
            bindVoiceView(view, voice, selected);
        }
    }

    // Applies both the styled text and the matching background, so the two always agree on the
    // selected state.
    public final void bindVoiceView(SpanTextView view, AiVoiceOptionBean voice, boolean selected) {
        if (view == null || voice == null) return;
        view.setSpanBuilder(createVoiceSpanBuilder(voice, selected));
        view.setSpanBackgroundRes(selected ? R.drawable.bg_player_voice_selected : R.drawable.bg_player_voice_unselected);
    }

    // The title is built with the day colour and the subtitle with the night colour, so they
    // differ only for a selected voice. Unselected voices use the same colour either way.
    public final LabelProvider createVoiceSpanBuilder(final AiVoiceOptionBean voice, final boolean selected) {
        return new LabelProvider() {
            @Override
            public CharSequence getTitleText(Context context) {
                return buildVoiceTitle(context, voice, selected, false);
            }

            @Override
            public CharSequence getSubtitleText(Context context) {
                return buildVoiceTitle(context, voice, selected, true);
            }
        };
    }

    // Builds the same spanned label as buildVoiceTitle, using the colour chosen from the selected
    // and night flags.
    public final CharSequence buildVoiceText(Context context, AiVoiceOptionBean voice, boolean selected, boolean isNightModes) {
        String voiceName = TextUtils.isEmpty(voice.getVoiceName()) ? "AI朗读" : voice.getVoiceName();
        SpannableStringBuilder builder = new SpannableStringBuilder(voiceName);
        int colorRes = getVoiceColorRes(selected, isNightModes);
        int color = ContextCompat.getColor(context, colorRes);
        builder.setSpan(new ForegroundColorSpan(color), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (selected) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, voiceName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int start = builder.length();
            builder.append("（使用中）");
            int end = builder.length();
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.font_11)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    // Uses the fallback label when the voice has no name, colours the whole name, and for a
    // selected voice bolds the name and appends the in-use suffix. The suffix gets the same colour
    // but the font_11 size.
    public final CharSequence buildVoiceTitle(Context context, AiVoiceOptionBean voice, boolean selected, boolean isNightModes) {
        String voiceName = TextUtils.isEmpty(voice.getVoiceName()) ? "AI朗读" : voice.getVoiceName();
        SpannableStringBuilder builder = new SpannableStringBuilder(voiceName);
        int colorRes = getVoiceColorRes(selected, isNightModes);
        int color = ContextCompat.getColor(context, colorRes);
        builder.setSpan(new ForegroundColorSpan(color), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (selected) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, voiceName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (selected) {
            int start = builder.length();
            builder.append("（使用中）");
            int end = builder.length();
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.font_11)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    // Only the selected colour depends on night mode. Unselected voices always get the same
    // colour.
    public final int getVoiceColorRes(boolean selected, boolean isNightMode) {
        if (selected) {
            return isNightMode ? R.color.color_txt_CFBD8C : R.color.color_txt_C6B178;
        }
        return R.color.color_txt_28354A;
    }

    private void scrollVoiceToStart() {
        this.hsvVoiceSwitch.scrollTo(0, 0);
    }

    // Debounces rapid taps before switching the voice.
    private void onVoiceClick(AiVoiceOptionBean voice, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        changeVoice(voice.getVoiceCode());
    }

    // Ignores a missing article or an empty code. The active code it compares against is the
    // article's stored code on first use and the resolved AI code afterwards. A tap on the active
    // voice does nothing. Otherwise the article is updated before the row is relit and the
    // listener is told.
    public final void changeVoice(String targetVoiceCode) {
        if (this.article == null || TextUtils.isEmpty(targetVoiceCode)) {
            return;
        }

        String firstUseAI = AppPrefs.getInstance().getBoolean("IS_FIRST_USE_AI", true) ? article.getVoiceCode() : article.resolveAiVoiceCode();
        boolean isAlreadyActive = TextUtils.equals(firstUseAI, targetVoiceCode);
        if (isAlreadyActive) {
            return;
        }
        this.article.setVoiceCode(targetVoiceCode);
        highlightVoice(targetVoiceCode);
        if (this.voiceListener != null) {
            this.voiceListener.onVoiceChanged(targetVoiceCode);
        }
    }

    @Override // android.app.Dialog, android.view.Window.Callback
    public void onDetachedFromWindow() {
        unregisterLifecycle();
        super.onDetachedFromWindow();
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                if (this.rootView != null && isShowing()) {
                    initSwitchButtons();
                    setThumbDrawable(this.bar, R.drawable.seekbar_change_thumb);

                    setThumbDrawable(this.bar2, R.drawable.seekbar_change_thumb);
                    applySkin(this.rootView);
                    this.isNightMode = SkinActivity.isLocalNight;
                    return;
                }
                return;
            case ON_DESTROY:
                if (this.subscription != null && !this.subscription.isDisposed()) {
                    this.subscription.dispose();
                }
                this.subscription = null;
                return;
            default:
                return;
        }
    }

    // Does nothing when the dialog's context does not resolve to a FragmentActivity or that
    // activity is already destroyed. Calling it from both onCreate and show adds the same observer
    // twice, which LifecycleRegistry ignores.
    public void registerLifecycle() {
        if (getFragmentActivity() != null) {
            FragmentActivity activity = (FragmentActivity) getFragmentActivity();
            if (activity.isDestroyed()) {
                return;
            }
            activity.getLifecycle().addObserver(this);
        }
    }

    public void unregisterLifecycle() {
        if (getFragmentActivity() != null) {
            FragmentActivity activity = (FragmentActivity) getFragmentActivity();
            if (activity.isDestroyed()) {
                return;
            }
            activity.getLifecycle().removeObserver(this);
        }
    }

    // Unwraps only one ContextThemeWrapper layer. If the base context is yet another wrapper
    // rather than the activity itself, this returns null.
    public final Context getFragmentActivity() {
        Context context = getContext();
        if (getContext() instanceof ContextThemeWrapper) {
            context = ((ContextThemeWrapper) getContext()).getBaseContext();
        }
        if (!(context instanceof FragmentActivity)) {
            return null;
        }
        return context;
    }

    // Loads a new drawable from the bar's own context so the thumb picks up the current skin's
    // resources.
    public final void setThumbDrawable(SeekBar seekBar, int resId) {
        seekBar.setThumb(ContextCompat.getDrawable(seekBar.getContext(), resId));
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    // Walks the view tree depth-first, re-skinning every view that supports it, including the root
    // itself.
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

    public PlayerSpeedTimingDialog setTimingListener(TimingListener listener) {
        this.timingListener = listener;
        return this;
    }

    public PlayerSpeedTimingDialog setSpeedListener(SpeedListener listener) {
        this.speedListener = listener;
        return this;
    }

    // Uses exact float comparison. Values coming from getSpeedForIndex round-trip because they are
    // the same literals. Anything else, including 3.0f and for example 1.25f, maps to index 8.
    public final int speedToIndex(float speed) {
        if (speed == 0.5f) {
            return 0;
        }
        if (speed == 0.8f) {
            return 1;
        }
        if (speed == 1.0f) {
            return 2;
        }
        if (speed == 1.1f) {
            return 3;
        }
        if (speed == 1.2f) {
            return 4;
        }
        if (speed == 1.5f) {
            return 5;
        }
        if (speed == 1.7f) {
            return 6;
        }
        if (speed == 2.0f) {
            return 7;
        }
        return 8;
    }

    // Every index not listed, including 8, anything larger and negatives, returns 3.0f.
    public final float getSpeedForIndex(int index) {
        if (index == 0) {
            return 0.5f;
        }
        if (index == 1) {
            return 0.8f;
        }
        if (index == 2) {
            return 1.0f;
        }
        if (index == 3) {
            return 1.1f;
        }
        if (index == 4) {
            return 1.2f;
        }
        if (index == 5) {
            return 1.5f;
        }
        if (index == 6) {
            return 1.7f;
        }
        if (index == 7) {
            return 2.0f;
        }
        return 3.0f;
    }

    public interface SpeedListener {
        void onSpeedChanged(float speed);
    }

    public interface VoiceListener {
        void onVoiceChanged(String voiceCode);
    }

    // Returns max minus min. With the constructor's defaults that is 2.0 - 0.75 = 1.25.
    public final float getSpeedRange() {
        return this.maxSpeed.get() - this.minSpeed.get();
    }

    // onTimingSet receives seconds, for example 2700 for a 45-minute drag. onModeSelected receives
    // 0 for no episode mode or 1 to 3 for the episode modes.
    public interface TimingListener {
        void onTimingSet(int timingSecond);

        void onModeSelected(int mode);
    }
}
