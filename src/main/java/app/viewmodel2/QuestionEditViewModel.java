/*
 * Drives an inline question editor that submits either typed text or a recorded voice clip for the
 * content whose id arrives through courseDetailProperty. The field mode picks the path: 1 posts
 * the edit text straight away, and 2 records an .m4a file while a long press is held, then uploads
 * it with a storage token and posts the returned URL. recordPath, recordDuration, durationText and
 * audioUrl are shared between the recorder callbacks, the playback event handler and the upload
 * chain, so each step resets or restores them. onViewAttached must run before any handler, because
 * every handler reads the view binding, and onDestroy releases the recorder, listeners and
 * subscriptions.
 */
package app.viewmodel2;

import app.util.AppPrefs;
import app.util.AudioRecorder;
import app.util.ClickDebouncer;
import app.util.DateUtils2;
import app.util.MediaStoreHelper;
import app.util.ScreenUtils2;
import app.util.ToastUtil;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.MusicInfoEntity;
import com.elrelor.android.entity.QuestionEntity;
import com.elrelor.android.entity.UploadTokenEntity;
import com.elrelor.android.entity.params.QuestionParams;
import com.elrelor.android.exception.VerifyException;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.widget.LongConstraintLayout;
import com.elrelor.android.newFramework.widget.RecordWaveView;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.dialog.CommonHintDialog;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UploadOptions;

import app.api2.ContentApi;
import app.api2.UploadTokenRequests;

import app.card.PlayerController;
import app.card.TimeCallback;

import app.common.PermissionHelper;
import app.common.ResourceUtils;
import app.common.SoftInputHelper;

import app.databinding.QuestionEditBinding;

import com.yanzhenjie.permission.runtime.Permission;

import app.services.ImageUploader;

import app.upload.QiniuUploader;
import app.upload.UploadRequest;
import app.upload.UploadResult;

import app.user.UserSession;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * View model bound to a QuestionEditBinding. Hosts configure it through the fluent setters before
 * attach: setAudioPlayer, setErrorCallback, setRecordingCallback and setCourseDetailProperty.
 */
public class QuestionEditViewModel extends BaseViewModel<ViewInterface<QuestionEditBinding>> {

    /**
     * Set by startRecording and cleared on long-press release; startRecordingInternal refuses to
     * start when it is false, so a release that lands before the recorder starts cancels the take.
     */
    public boolean recording;

    /**
     * Source id passed to the player for the local clip; onPlaybackProgress drops bus events whose
     * question id differs, so only this clip's playback changes the UI.
     */
    public static final String TEMP_ID = "UNIQUE_ID_TMP";

    /**
     * Created lazily by getCallStateListener so the same instance is added in onViewAttached and
     * removed in onDestroy.
     */
    public CallStateListener callStateListener;

    /**
     * Supplied by the host through setAudioPlayer; every use checks it for null, so the editor
     * still works without playback.
     */
    public PlayerController audioPlayer;

    /**
     * Remote URL of the uploaded clip, set by setAudioUrlAndSubmit just before
     * createQuestionRequest reads it, and cleared whenever a new recording starts.
     */
    public String audioUrl = "";

    /**
     * Empty until subscribeContentId receives a course detail; postComment and
     * createQuestionRequest do nothing while it is empty.
     */
    public String contentId = "";

    /**
     * True only when the preference switch_comment_review equals "1"; together with the anonymous
     * checkbox it picks which hint dialog follows a text post.
     */
    public boolean reviewEnabled;

    /**
     * Length of the kept take in whole milliseconds, rounded up to a full second, e.g. 4200 ms
     * becomes 5000; sent as seconds in the voice request.
     */
    public long recordDuration;

    /**
     * Doubles as the text/voice state: onToggleMode compares it to decide which way to switch, and
     * getToggleIcon draws it.
     */
    public int toggleIconRes = R.drawable.ic_comment_vioce;

    /**
     * Icon for the clip's play button, swapped by onPlaybackProgress and read through getPlayIcon.
     */
    public int playIconRes = R.drawable.ic_play_circle;


    /**
     * Kept in a field because abandoning focus needs the same listener instance that requested it;
     * onDestroy abandons focus before nulling this.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> onAudioFocusChanged(focusChange);

    public Subscription playSubscription;

    /**
     * 1 means text input and 2 means voice recording; onSubmitClicked branches on it.
     */
    public int mode = 1;

    /**
     * Host hook that receives an icon resource and a message when a take is rejected.
     */
    public Action2<Integer, String> errorCallback;

    /**
     * Replaced on every voice upload and cancelled once the chain succeeds or fails.
     */
    public UploadCancelSignal upCancelSignal;

    /**
     * Formatted total length of the kept clip; restored into labelSecond when playback reports
     * status 3.
     */
    public String durationText;

    public ReusableDialog deleteDialog;

    public AudioRecorder recorder;

    /**
     * Starting pixel width of toolbarRight, restored by onTimeReset.
     */
    public int recordStartWidth;

    /**
     * Screen width minus a fixed margin; toolbarRight never grows past it while recording.
     */
    public int maxWidth;

    /**
     * Pixels added to toolbarRight per timer tick, spreading the growth over 180 steps. Example:
     * maxWidth 900 and recordStartWidth 420 give (900 - 420) / 180 = 2 after integer division.
     */
    public int waveStepWidth;

    /**
     * Absolute path of the current take, or empty when none is kept. It is cleared when a take is
     * rejected or discarded, and during an upload it is cleared and then restored on error.
     */
    public String recordPath = "";

    public ObservableField<String> hintText = new ObservableField<>();
    public ObservableField<String> questionTitle = new ObservableField<>();
    /**
     * Only notifyChange is used on these two flags; it is called right after toggleIconRes or
     * playIconRes changes, or after a theme change.
     */
    public ObservableBoolean voiceMode = new ObservableBoolean(true);
    public ObservableBoolean playState = new ObservableBoolean(true);
    /**
     * Emits the course detail that supplies contentId; subscribeContentId subscribes to whatever
     * instance is here at attach time, so setCourseDetailProperty must be called earlier for a new
     * instance to be used.
     */
    public RxProperty<CourseDetailEntity> courseDetailProperty = new RxProperty<>();

    public SoftInputHelper softInputHelper;

    /**
     * Host hook told true when the recording panel or keyboard area needs room and false when it
     * is released.
     */
    public Action1<Boolean> visibleCallback;

    /**
     * Teardown order matters: the recorder is stopped before the phone and audio focus listeners
     * go, and focus is abandoned while audioFocusListener still holds the instance that requested
     * it. Each platform call sits in its own try so one failure does not skip the rest of the
     * cleanup.
     */
    @Override
    public void onDestroy() {
        if (courseDetailProperty != null && !courseDetailProperty.isUnsubscribed()) {
            courseDetailProperty.unsubscribe();
        }
        if (recorder != null) {
            try {
                recorder.stopRecording();
            } catch (Exception e) {
                e.printStackTrace();
            }
            recorder = null;
        }
        try {
            AppContext.getInstance().removePhoneStateListener(getCallStateListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
        callStateListener = null;
        AudioManager manager = null;
        try {
            manager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != manager && audioFocusListener != null) {
            manager.abandonAudioFocus(audioFocusListener);
        }
        audioFocusListener = null;
        audioPlayer = null;
        courseDetailProperty = null;
        if (softInputHelper != null) {
            // Passing nulls replaces the layout listener registered in onViewAttached, so keyboard
            // changes no longer call back into this view model.
            softInputHelper.registerLayoutListener(null, null);
        }
        if (null != playSubscription && !playSubscription.isUnsubscribed()) {
            playSubscription.unsubscribe();
        }
        errorCallback = null;
        playSubscription = null;
        visibleCallback = null;
        softInputHelper = null;
        super.onDestroy();
    }

    /**
     * Sets up the UI in a fixed order: submit starts disabled, the text is reset, then listeners
     * are wired, and only then do the content id subscription, recorder, playback events and phone
     * listener start. The last lines derive the width range for the growing recording bar.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    public void onViewAttached(View view) {
        reviewEnabled = TextUtils.equals("1", AppPrefs.getInstance().getString("switch_comment_review"));
        // The view's context is cast to Activity, so this view must live in an activity context.
        deleteDialog = new ReusableDialog((Activity) view.getContext(), 0, false);
        getView().getBinding().toolbarLeft.setVisibility(View.GONE);
        ColorStateList rightBlueColor = getResources().getColorStateList(R.color.selector_ques_sub_txt_color);
        getView().getBinding().labelFirst.setTextColor(rightBlueColor);
        getView().getBinding().labelFirst.setEnabled(false);//提交按钮的状态
        getView().getBinding().anonymousCheck.setButtonDrawable(R.drawable.selector_checked);
        resetInputText();
        initListeners();
        getView().getBinding().bottomLayout.setOnClickListener(QuestionEditViewModel::onEditAreaClicked);
        getView().getBinding().rootLayout.setOnClickListener(QuestionEditViewModel::onCommentClicked);
        softInputHelper = new SoftInputHelper();
        softInputHelper.registerLayoutListener(view, (visible, heightA, heightB) -> onKeyboardVisibilityChanged(visible, heightA, heightB));
        subscribeContentId();
        initRecorder();
        subscribePlaybackEvents();
        AppContext.getInstance().addPhoneStateListener(getCallStateListener());//为手机设置监听
        int sizeOfScreen = ScreenUtils2.getScreenWidth(AppContext.getInstance());
        recordStartWidth = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_158);
        maxWidth = sizeOfScreen - ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_74);
        // Integer division; the remainder pixels are never added, so the bar stops short of
        // maxWidth.
        waveStepWidth = (maxWidth - recordStartWidth) / 180;
    }

    /**
     * Empty handlers, presumably attached so that clicks on these layouts are consumed rather than
     * passed to views beneath.
     */
    public static void onEditAreaClicked(View view) {

    }

    public static void onCommentClicked(View view) {

    }

    /**
     * Reapplies colours and drawables that do not follow a theme change by themselves, then
     * notifies the two flags so bindings re-read the icons.
     */
    @Override
    public void setDayNightModeThings(boolean day) {
        super.setDayNightModeThings(day);
        if (isViewBindingValid() && getView().getBinding().titleEdit != null) {
            getView().getBinding().titleEdit.setHintTextColor(ResourceUtils.getColor(R.color.color_txt_A1A8AD));
        }
        if (!isViewBindingValid()) {
            return;
        }
        ColorStateList rightBlueColor = getResources().getColorStateList(R.color.selector_ques_sub_txt_color);
        getView().getBinding().labelFirst.setTextColor(rightBlueColor);
        if (voiceMode != null) {
            voiceMode.notifyChange();
        }
        if (playState != null) {
            playState.notifyChange();
        }
        try {
            getView().getBinding().anonymousCheck.setButtonDrawable(R.drawable.selector_checked);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called by SoftInputHelper. When the keyboard shows, the anonymous box is checked, the option
     * bar below the edit box appears and the host's floating music bar is hidden; when it hides,
     * all three are reversed. The floating bar comes back only for a logged-in user.
     */
    private void onKeyboardVisibilityChanged(boolean visible, int heightA, int heightB) {
        if (visible) {
            getView().getBinding().anonymousCheck.setChecked(true);
            getView().getBinding().bottomLayout.setVisibility(View.VISIBLE);
            Context context = getView().getBinding().titleEdit.getContext();
            // The host may be either base activity type; any other context leaves the floating bar
            // untouched.
            if (context instanceof BaseCommonVMActivity) {
                ((BaseCommonVMActivity) context).hideFloatingForMusicForKeyBoard();
            } else if (context instanceof BasePlayerVMActivity) {
                ((BasePlayerVMActivity) context).hideFloatingForMusicForKeyBoard();
            }
            if (visibleCallback != null) {
                visibleCallback.call(visible);
            }
        } else {
            getView().getBinding().bottomLayout.setVisibility(View.GONE);
            getView().getBinding().anonymousCheck.setChecked(false);
            if (UserSession.isLoggedIn()) {
                Context context = getView().getBinding().titleEdit.getContext();
                if (context instanceof BaseCommonVMActivity) {
                    ((BaseCommonVMActivity) context).showFloatingForMusicForKeyBoard();
                } else if (context instanceof BasePlayerVMActivity) {
                    ((BasePlayerVMActivity) context).showFloatingForMusicForKeyBoard();
                }
            }
            if (visibleCallback != null) {
                visibleCallback.call(false);
            }
        }
    }

    /**
     * Submit entry point returned by getRecordClickListener. Debounced, and an anonymous user is
     * sent to login with a source tag stored first. Text mode posts at once, while voice mode
     * needs recordPath to name an existing file before uploading.
     */
    private void onSubmitClicked(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            // Tag stored for the login screen to record where the login started.
            Config.putString("login_from", "\u70b9\u51fb\u63d0\u95ee");
            LoginOrRegisterActivity.launch(getContext());
            return;
        }
        if (mode == 1) {
            postComment();
            return;
        }
        if (Strings.isEmpty(recordPath)) {
            ToastHelper.showMessage(getContext(), getStrings(R.string.hint_input_voice_empty));
            return;
        }
        File file = new File(recordPath);
        if (!file.exists()) {
            ToastHelper.showMessage(getContext(), getStrings(R.string.hint_input_voice_empty));
            return;
        }
        uploadRecording();//录音上传
    }

    /**
     * Switches between text and voice input, using toggleIconRes as the current state. Entering
     * voice mode clears any old take path, disables submit, hides the keyboard and resets the
     * recording labels. Leaving it with no take restores text mode and re-enables submit from the
     * edit text; with a take it defers to toggleRecording, which asks before discarding an
     * existing file.
     */
    private void onToggleMode(View view) {
        if (toggleIconRes == R.drawable.ic_comment_vioce) {//由原来的输入模式 转到 录音模式
            mode = 2;
            // A new voice session starts with no take, so submit stays disabled until
            // onTimeUpdated keeps a recording.
            recordPath = "";
            getView().getBinding().labelFirst.setEnabled(false);
            toggleIconRes = R.drawable.ic_comment_text_blue;
            SoftInputHelper.hideKeyboard(getView().getBinding().titleEdit);
            getView().getBinding().editContainer.setVisibility(View.GONE);
            getView().getBinding().bottomLayout.setVisibility(View.GONE);
            getView().getBinding().contentLayout.setVisibility(View.VISIBLE);
            getView().getBinding().labelFifth.setVisibility(View.VISIBLE);
            voiceMode.notifyChange();
            if (visibleCallback != null) {
                visibleCallback.call(false);
            }
            getView().getBinding().labelSecond.setText("00:00");
            getView().getBinding().labelSecond.setVisibility(View.VISIBLE);
            getView().getBinding().labelSixth.setVisibility(View.GONE);
            getView().getBinding().iconThird.setVisibility(View.GONE);
            getView().getBinding().labelFourth.setText("\u957f\u6309\u8bf4\u8bdd");
            getView().getBinding().labelThird.setText("* \u8bed\u97f3\u9650\u5236\u65f6\u957f\u4e3a 3 \u5206\u949f");
            getView().getBinding().optionGroup.setVisibility(View.VISIBLE);
        } else if (toggleIconRes == R.drawable.ic_comment_text_blue) {//由录音切换到输入模式时的状态
            if (audioPlayer != null) {
                try {
                    audioPlayer.pause();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(recordPath)) {
                mode = 1;
                toggleIconRes = R.drawable.ic_comment_vioce;
                getView().getBinding().contentLayout.setVisibility(View.GONE);
                getView().getBinding().labelFifth.setVisibility(View.GONE);
                getView().getBinding().editContainer.setVisibility(View.VISIBLE);
                getView().getBinding().bottomLayout.setVisibility(View.GONE);
                getView().getBinding().toolbarLeft.setVisibility(View.GONE);
                showFloatingPlayer();
                SoftInputHelper.showKeyboard(getView().getBinding().titleEdit);
                voiceMode.notifyChange();
                getView().getBinding().labelSecond.setText("00:00");
                getView().getBinding().labelSecond.setVisibility(View.VISIBLE);
                getView().getBinding().labelSixth.setVisibility(View.GONE);
                getView().getBinding().iconThird.setVisibility(View.GONE);
                getView().getBinding().labelFourth.setText("\u957f\u6309\u8bf4\u8bdd");
                getView().getBinding().labelThird.setText("* \u8bed\u97f3\u9650\u5236\u65f6\u957f\u4e3a 3 \u5206\u949f");
                getView().getBinding().optionGroup.setVisibility(View.VISIBLE);
                // Submit state must match the text again, since voice mode disabled it regardless
                // of the edit contents.
                String inputText = getInputEditText().getText().toString();
                if (TextUtils.isEmpty(inputText)) {
                    getView().getBinding().labelFirst.setEnabled(false);
                } else {
                    getView().getBinding().labelFirst.setEnabled(true);
                }
            } else {
                toggleRecording();
            }
        }
    }

    /**
     * Plays the local take through the shared player under TEMP_ID; nothing happens when there is
     * no path, the file is gone, or no player was supplied.
     */
    private void onPlayClicked(View view) {
        if (TextUtils.isEmpty(recordPath)) {
            return;
        }
        File file = new File(recordPath);
        if (!file.exists()) {
            return;
        }
        if (audioPlayer != null) {
            audioPlayer.openSource(recordPath, TEMP_ID, true);
        }
    }

    private void onRecordClicked(View view) {
        toggleRecording();
    }

    /**
     * Touch gate for the edit box: returning true consumes the event, so the keyboard does not
     * open. A logged-in user passes through unless the auth record asks for a phone binding and no
     * phone is stored, in which case lifting the finger opens the login screen in mode 2.
     * Anonymous users are always blocked and sent to login on finger-up.
     */
    private boolean onEditTouch(View view, MotionEvent event) {
        if (UserSession.getInstance().getLoggedIn().get()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (UserSession.getInstance().getUserAuth().get() != null && "1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone()) && Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
                    LoginOrRegisterActivity.launchWithUserAuth(AppManager.currentActivity(), 2, UserSession.getInstance().getUserAuth().get());
                    return true;
                }
            }
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Config.putString("login_from", "\u70b9\u51fb\u8bc4\u8bba");
            LoginOrRegisterActivity.launch(getContext());
        }
        return true;
    }

    /**
     * Wires the edit box, toggle, record area, long press on the recording panel, waveform data
     * source and play button. It is called once from onViewAttached, so calling it again would add
     * a second text watcher.
     */
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    public final void initListeners() {
        getView().getBinding().titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps submit enabled only while the text is non-empty; resetInputText clears the
                // text, which runs this and disables submit.
                if (TextUtils.isEmpty(s)) {
                    getView().getBinding().labelFirst.setEnabled(false);
                } else {
                    getView().getBinding().labelFirst.setEnabled(true);
                }
            }
        });
        getView().getBinding().titleEdit.setOnTouchListener((v, event) -> onEditTouch(v, event));
        getView().getBinding().iconFirst.setOnClickListener(view -> onToggleMode(view));
        getView().getBinding().leftContainer.setOnClickListener(view -> onRecordClicked(view));
        getView().getBinding().contentLayout.setLongTouchListener(new LongConstraintLayout.LongPressListener() {
            // Release order: the flag is cleared first so a start still in progress aborts, then
            // the recorder is stopped and audio focus handed back.
            @Override
            public void onLongPressRelease() {
                recording = false;//先置为false
                if (recorder != null) {
                    recorder.stopRecording();
                    requestAudioFocus(AppContext.getInstance(), false);
                }

            }

            // The long press only counts when startRecording returns true, which it does not when
            // microphone permission is missing.
            @Override
            public boolean isLongPressAllowed() {
                return startRecording();
            }
        });
        // The waveform view polls these values; they return 0 or false when the recorder or player
        // is absent.
        getView().getBinding().waveView.setAmpListener(new RecordWaveView.AmplitudeListener() {
            @Override
            public int getPlayAmplitude() {
                if (audioPlayer != null) {
                    return audioPlayer.getPosition();
                } else {
                    return 0;
                }
            }

            @Override
            public boolean isRecording() {
                return recorder != null && recorder.isRecording();
            }

            @Override
            public int getValue() {
                if (recorder != null) {
                    return recorder.getLevel();
                } else {
                    return 0;
                }
            }

            @Override
            public boolean isPlaying() {
                return audioPlayer != null && audioPlayer.isPlaying();
            }
        });
        getView().getBinding().iconThird.setOnClickListener(view -> onPlayClicked(view));
    }

    /**
     * Builds the recorder with a 180-second limit, or reconfigures the existing one with the same
     * limit and equivalent callbacks. The output file is left null here; startRecorderFile sets it
     * for each take.
     */
    @SuppressLint("SetTextI18n")
    public final void initRecorder() {
        if (recorder == null) {
            recorder = new AudioRecorder(180, null, new TimeCallback() {
                @Override
                public void onTimeChanged(long pastTime, String timeFormat) {
                    // Countdown from the 180000 ms limit. Example: pastTime 172500 leaves 7500 ms,
                    // and the label shows 7 after integer division; above 10000 ms the in-progress
                    // prompt is shown instead.
                    long remainTime = 180000L - pastTime;
                    if (remainTime <= 10 * 1000) {
                        getView().getBinding().labelFourth.setText(String.format("%s\u201d\u540e\u5c06\u505c\u6b62\u5f55\u5236", (remainTime / 1000L)));
                    } else {
                        getView().getBinding().labelFourth.setText("\u5f55\u5236\u4e2d\u2026 \u677e\u624b\u5b8c\u6210\u5f55\u5236");
                    }
                    ViewGroup.LayoutParams layoutParams = getView().getBinding().toolbarRight.getLayoutParams();
                    // Grows the bar one step per tick while it stays under maxWidth. With width
                    // 420, step 2 and max 900 it grows until 898, because 900 > 898 + 2 is false.
                    // The new width is written into the existing layout params object.
                    if (maxWidth > layoutParams.width + waveStepWidth) {
                        layoutParams.width = layoutParams.width + waveStepWidth;
                    }
                    getView().getBinding().labelSecond.setText(timeFormat);
                }

                @Override
                public void onTimeUpdated(long currentTime, String timeFormat) {
                    getView().getBinding().labelFourth.setText("\u5f55\u5236\u5b8c\u6bd5");
                    getView().getBinding().labelThird.setText("* \u53ef\u70b9\u51fb\u64ad\u653e\u6309\u94ae\u56de\u542c\uff0c\u786e\u8ba4\u540e\u63d0\u4ea4");
                    // The take is kept only when its file exists and it is longer than 3000 ms;
                    // otherwise it is dropped, the UI goes back to the idle recording prompt and
                    // errorCallback reports the reason.
                    File file = new File(recordPath);
                    if (file.exists()) {
                        if (currentTime > 3 * 1000) {
                            // Rounds up to whole seconds: 4200 ms gives 4 + 1 = 5, so
                            // recordDuration is 5000; exactly 3000 ms fails the test above and is
                            // discarded.
                            long duration = (currentTime / 1000) + (currentTime % 1000 == 0 ? 0 : 1);
                            recordDuration = duration * 1000;
                            updateRecordDuration(recordDuration, timeFormat);
                            getView().getBinding().labelFirst.setEnabled(true);
                        } else {
                            getView().getBinding().labelFirst.setEnabled(false);
                            recordPath = "";
                            // A too-short take is deleted from disk as well as forgotten, so no
                            // temp file is left behind.
                            file.delete();
                            if (null != errorCallback) {
                                errorCallback.call(R.drawable.ic_notice, "\u8bb2\u8bdd\u65f6\u95f4\u592a\u77ed");
                            }
                            getView().getBinding().labelFourth.setText("\u957f\u6309\u8bf4\u8bdd");
                            getView().getBinding().labelSixth.setVisibility(View.GONE);
                            getView().getBinding().toolbarLeft.setVisibility(View.GONE);
                            showFloatingPlayer();
                            getView().getBinding().iconThird.setVisibility(View.GONE);
                            getView().getBinding().labelSecond.setText("00:00");
                            if (visibleCallback != null) {
                                visibleCallback.call(false);
                            }
                        }
                    } else {
                        getView().getBinding().labelFirst.setEnabled(false);//禁止发送
                        recordPath = "";
                        if (null != errorCallback) {
                            errorCallback.call(R.drawable.ic_notice, "\u6587\u4ef6\u4e0d\u5b58\u5728");
                        }
                        getView().getBinding().labelFourth.setText("\u957f\u6309\u8bf4\u8bdd");
                        getView().getBinding().labelSixth.setVisibility(View.GONE);
                        getView().getBinding().toolbarLeft.setVisibility(View.GONE);
                        showFloatingPlayer();
                        getView().getBinding().iconThird.setVisibility(View.GONE);
                        getView().getBinding().labelSecond.setText("00:00");
                        if (visibleCallback != null) {
                            visibleCallback.call(false);
                        }
                        getView().getBinding().labelFirst.setEnabled(false);
                    }
                    // Focus was requested in startRecorderFile; it is released here whichever
                    // branch ran.
                    requestAudioFocus(AppContext.getInstance(), false);
                }

                @Override
                public void onTimeReset() {
                    // Start-of-take reset: the timer label goes back to zero and the bar to
                    // recordStartWidth, here with setLayoutParams so the layout is remeasured.
                    getView().getBinding().labelSecond.setText("00:00");
                    getView().getBinding().labelFourth.setText("\u5f55\u5236\u4e2d\u2026 \u677e\u624b\u5b8c\u6210\u5f55\u5236");
                    ViewGroup.LayoutParams layoutParams = getView().getBinding().toolbarRight.getLayoutParams();
                    layoutParams.width = recordStartWidth;
                    getView().getBinding().toolbarRight.setLayoutParams(layoutParams);
                }
            }, null);
        } else {
            // Same behaviour as the constructor path, except that the missing-file branch below
            // only disables submit at its end.
            recorder.setMaxDuration(180).setOutputFile(null).setListener(new TimeCallback() {
                @Override
                public void onTimeChanged(long pastTime, String currentTime) {
                    long remainTime = 180000L - pastTime;
                    if (remainTime <= 10 * 1000) {
                        getView().getBinding().labelFourth.setText(String.format("%s\u201d\u540e\u5c06\u505c\u6b62\u5f55\u5236", (remainTime / 1000L)));
                    } else {
                        getView().getBinding().labelFourth.setText("\u5f55\u5236\u4e2d\u2026 \u677e\u624b\u5b8c\u6210\u5f55\u5236");
                    }
                    ViewGroup.LayoutParams layoutParams = getView().getBinding().toolbarRight.getLayoutParams();
                    if (maxWidth > layoutParams.width + waveStepWidth) {
                        layoutParams.width = layoutParams.width + waveStepWidth;
                    }
                    getView().getBinding().labelSecond.setText(currentTime);
                }

                @Override
                public void onTimeUpdated(long currentTime, String timeFormat) {
                    getView().getBinding().labelFourth.setText("\u5f55\u5236\u5b8c\u6bd5");
                    getView().getBinding().labelThird.setText("* \u53ef\u70b9\u51fb\u64ad\u653e\u6309\u94ae\u56de\u542c\uff0c\u786e\u8ba4\u540e\u63d0\u4ea4");
                    File file = new File(recordPath);
                    if (file.exists()) {
                        if (currentTime > 3 * 1000) {
                            long duration = (currentTime / 1000) + (currentTime % 1000 == 0 ? 0 : 1);
                            recordDuration = duration * 1000;
                            updateRecordDuration(recordDuration, timeFormat);
                            getView().getBinding().labelFirst.setEnabled(true);
                        } else {
                            getView().getBinding().labelFirst.setEnabled(false);
                            recordPath = "";
                            file.delete();
                            if (null != errorCallback) {
                                errorCallback.call(R.drawable.ic_notice, "\u8bb2\u8bdd\u65f6\u95f4\u592a\u77ed");
                            }
                            getView().getBinding().labelFourth.setText("\u957f\u6309\u8bf4\u8bdd");
                            getView().getBinding().labelSixth.setVisibility(View.GONE);
                            getView().getBinding().toolbarLeft.setVisibility(View.GONE);
                            showFloatingPlayer();
                            getView().getBinding().iconThird.setVisibility(View.GONE);
                            getView().getBinding().labelSecond.setText("00:00");
                            if (visibleCallback != null) {
                                visibleCallback.call(false);
                            }
                        }
                    } else {
                        recordPath = "";
                        if (null != errorCallback) {
                            errorCallback.call(R.drawable.ic_notice, "\u6587\u4ef6\u4e0d\u5b58\u5728");
                        }
                        getView().getBinding().labelFourth.setText("\u957f\u6309\u8bf4\u8bdd");
                        getView().getBinding().labelSixth.setVisibility(View.GONE);
                        getView().getBinding().toolbarLeft.setVisibility(View.GONE);
                        showFloatingPlayer();
                        getView().getBinding().iconThird.setVisibility(View.GONE);
                        getView().getBinding().labelSecond.setText("00:00");
                        if (visibleCallback != null) {
                            visibleCallback.call(false);
                        }
                        getView().getBinding().labelFirst.setEnabled(false);
                    }
                    requestAudioFocus(AppContext.getInstance(), false);
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onTimeReset() {
                    getView().getBinding().labelSecond.setText("00:00");
                    getView().getBinding().labelFourth.setText("\u5f55\u5236\u4e2d\u2026 \u677e\u624b\u5b8c\u6210\u5f55\u5236");
                    ViewGroup.LayoutParams layoutParams = getView().getBinding().toolbarRight.getLayoutParams();
                    layoutParams.width = recordStartWidth;
                    getView().getBinding().toolbarRight.setLayoutParams(layoutParams);
                }
            });
        }
    }

    /**
     * Listens on the bus for player status events under the question-play key; null events are
     * filtered out and the subscription ends with the view model lifecycle.
     */
    @SuppressLint("SetTextI18n")
    public final void subscribePlaybackEvents() {
        playSubscription = RxBus.getDefault()
                .receiveEvent(MusicInfoEntity.class, EventConstants.EVENT_QUESTION_PLAYSUB)
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.filterNotNull())
                .doOnNext(musicInfoEntity -> onPlaybackProgress(musicInfoEntity))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--playSub--"));
    }

    /**
     * Hides the host's floating music bar for a logged-in user while recording takes the screen.
     */
    public final void hideFloatingPlayer() {
        if (UserSession.isLoggedIn()) {
            Context context = getView().getBinding().titleEdit.getContext();
            if (context instanceof BaseCommonVMActivity) {
                ((BaseCommonVMActivity) context).hideFloatingForMusicForKeyBoard();
            } else if (context instanceof BasePlayerVMActivity) {
                ((BasePlayerVMActivity) context).hideFloatingForMusicForKeyBoard();
            }
        }
    }

    /**
     * Maps player status events to the play icon, time labels and waveform. Events for any other
     * source reset the icon to play and stop the waveform. For TEMP_ID, status 1, 4 and 5 show the
     * pause icon, with 1 showing the current time, 4 showing 00:00 and 5 animating the waveform.
     * Any other status shows the play icon, and 3 also hides the total and puts durationText back.
     */
    private void onPlaybackProgress(MusicInfoEntity musicInfoEntity) {
        if (!TextUtils.equals(musicInfoEntity.getQuestionId(), TEMP_ID)) {
            // Icons are only reassigned when they change, so notifyChange is not fired on every
            // progress event.
            if (playIconRes != R.drawable.ic_play_circle) {
                playIconRes = R.drawable.ic_play_circle;
                playState.notifyChange();
            }
            getView().getBinding().waveView.setPlay(false);
            getView().getBinding().waveView.setIsPlaying(false);
            return;
        }
        int status = musicInfoEntity.getStatus();
        if (status == 1) {
            if (playIconRes != R.drawable.ic_pause_circle) {
                playIconRes = R.drawable.ic_pause_circle;
                playState.notifyChange();
            }
            String tempText = musicInfoEntity.getCurrentTime();
            if (isViewBindingValid() && getView().getBinding().labelSecond != null) {
                getView().getBinding().labelSecond.setText(tempText);
            }
            if (getView().getBinding().labelSixth.getVisibility() != View.VISIBLE) {
                getView().getBinding().labelSixth.setVisibility(View.VISIBLE);
            }
        } else if (status == 4) {
            if (playIconRes != R.drawable.ic_pause_circle) {
                playIconRes = R.drawable.ic_pause_circle;

                playState.notifyChange();
            }
            getView().getBinding().labelSecond.setText("00:00");
            if (getView().getBinding().labelSixth.getVisibility() != View.VISIBLE) {
                getView().getBinding().labelSixth.setVisibility(View.VISIBLE);
            }
        } else if (status == 5) {
            if (playIconRes != R.drawable.ic_pause_circle) {
                playIconRes = R.drawable.ic_pause_circle;
                playState.notifyChange();
            }
            getView().getBinding().waveView.setPlay(true);
            getView().getBinding().waveView.setIsPlaying(true);
            getView().getBinding().waveView.postInvalidateOnAnimation();

        } else {
            if (playIconRes != R.drawable.ic_play_circle) {
                playIconRes = R.drawable.ic_play_circle;
                playState.notifyChange();
            }
            if (status == 3) {
                if (getView().getBinding().labelSixth.getVisibility() == View.VISIBLE) {
                    getView().getBinding().labelSixth.setVisibility(View.GONE);
                }
                if (!TextUtils.equals(getView().getBinding().labelSecond.getText().toString(), durationText)) {
                    getView().getBinding().labelSecond.setText(durationText);
                }
            }
            getView().getBinding().waveView.setPlay(false);
            getView().getBinding().waveView.setIsPlaying(false);
        }
    }

    /**
     * Progress callback for the upload options; it only logs when the uploader is in debug mode.
     */
    public static void logUploadProgress(String key, double percent) {
        if (QiniuUploader.getInstance().isDebug()) {
            Log.d(QiniuUploader.class.getSimpleName(), String.format(Locale.getDefault(), "key: %s , upload progress: %s", key, percent));
        }
    }

    /**
     * Builds an upload task from the token and the local file and sets the upload domain from the
     * same token before starting. The domain is set through a static call, so concurrent uploads
     * share it.
     */
    public static Observable<UploadResult> createUploadObservable(String questionUrl, UploadTokenEntity uploadToken) {
        File uploadFile = new File(questionUrl);
        UploadRequest uploadTask = ImageUploader.buildUploadTask(uploadToken.getToken(), uploadFile);
        ImageUploader.setUploadDomain(uploadToken.getDomain());
        return QiniuUploader.getInstance().upload(uploadTask);
    }

    /**
     * The URL must be stored before createQuestionRequest runs, because that method reads audioUrl
     * rather than taking it as an argument.
     */
    private Observable<QuestionEntity> setAudioUrlAndSubmit(UploadResult uploadResult) {
        audioUrl = uploadResult.getUrl();
        return createQuestionRequest();
    }

    /**
     * Empty error hooks placed in the upload chain; errors still flow on to onUploadError.
     */
    public static void ignoreUploadTokenError(Throwable throwable) {

    }

    public static void ignoreContentError(Throwable throwable) {

    }

    /**
     * Runs on completion of the voice chain: it broadcasts a refresh for contentId, clears the
     * form, deletes the uploaded local file and returns to text mode. It then pauses playback,
     * cancels the upload signal and resets the uploader so later uploads start fresh.
     */
    private void onUploadSuccess(final String questionUrl) {
        RxBus.getDefault().send(contentId, EventConstants.EVENT_REFRESH_QUESTION);
        getView().getBinding().anonymousCheck.setChecked(false);
        resetInputText();
        setLoadingVisibility(View.VISIBLE);
        Systems.hideKeyboard(getRootView());
        getRootView().clearFocus();
        File file = new File(questionUrl);
        if (file.exists()) {
            file.delete();
        }
        resetRecordingUi();//录制完成后 状态恢复
        ToastHelper.showMessage(getContext(), "\u63d0\u4ea4\u6210\u529f");
        if (audioPlayer != null) {
            try {
                audioPlayer.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            upCancelSignal.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            QiniuUploader.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared failure handling for voice uploads. The anonymous box is always cleared, but for a
     * VerifyException with code 2002 or an HTTP 402 response it stops there. Otherwise it updates
     * the loading view, hides the keyboard, and cancels and resets the uploader. recordPath has
     * already been restored by the caller, so the take can be resubmitted.
     */
    private void onUploadError(Throwable throwable) {
        getView().getBinding().anonymousCheck.setChecked(false);
        if (throwable instanceof VerifyException && 2002 == ((VerifyException) throwable).getCode()) {
            return;
        }
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 402) {
            return;
        }
        setLoadingVisibility(View.VISIBLE);
        Systems.hideKeyboard(getRootView());
        getRootView().clearFocus();
        try {
            upCancelSignal.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        QiniuUploader.reset();
    }

    /**
     * Runs once per returned question entity so listeners for this contentId reload their list.
     */
    private void onCommentPosted(QuestionEntity questionEntity) {
        RxBus.getDefault().send(contentId, EventConstants.EVENT_REFRESH_QUESTION);
    }

    /**
     * The anonymous state is read before the box is cleared because it chooses the hint: the
     * filter tip when review is on and the box was checked, otherwise the normal tip. No dialog is
     * shown when the host activity is already destroyed.
     */
    private void onPostCommentSuccess() {
        boolean anonymous = getView().getBinding().anonymousCheck.isChecked();
        getView().getBinding().anonymousCheck.setChecked(false);
        resetInputText();
        setLoadingVisibility(View.VISIBLE);
        Systems.hideKeyboard(getRootView());
        getRootView().clearFocus();
        if (null != getContext() && getContext() instanceof Activity) {
            if (((Activity) getContext()).isDestroyed()) {
                return;
            }
            try {
                int hintId = reviewEnabled && anonymous ? R.string.txt_sub_question_filter_tip : R.string.txt_sub_question_tip;
                new CommonHintDialog(getContext()).setShowCancel(true).setHintRes(hintId).setShowClose(false).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same early returns as onUploadError for code 2002 and HTTP 402; there is no uploader to
     * reset for a text post.
     */
    private void onPostCommentError(Throwable throwable) {
        getView().getBinding().anonymousCheck.setChecked(false);
        if (throwable instanceof VerifyException && 2002 == ((VerifyException) throwable).getCode()) {
            return;
        }
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 402) {
            return;
        }
        setLoadingVisibility(View.VISIBLE);
        Systems.hideKeyboard(getRootView());
        getRootView().clearFocus();
    }

    /**
     * A permanent or transient focus loss stops any recording and gives focus back. Ducking and
     * gain only log. recorder may be null after onDestroy, which the inner try absorbs.
     */
    public final void onAudioFocusChanged(int focusChange) {
        try {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    Log.v("AppAudio", "Video_AppAudioFocus1");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    Log.v("AppAudio", "Video_AppAudioFocus2");
                    try {
                        recorder.stopRecording();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    requestAudioFocus(AppContext.getInstance(), false);//失去焦点
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Log.v("AppAudio", "Video_AppAudioFocus3");
                    try {
                        recorder.stopRecording();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    requestAudioFocus(AppContext.getInstance(), false);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    Log.v("AppAudio", "Video_AppAudioFocus4");
                    break;
                default:
                    break;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the play button and the "/ mm:ss" total only when recordPath names an existing regular
     * file; otherwise both stay hidden and a toast asks for a new recording. The shown total is
     * also stored in durationText for the playback handler.
     */
    @SuppressLint("SetTextI18n")
    public final void updateRecordDuration(long duration, String timeFormat) {
        new File(recordPath);
        getView().getBinding().labelSixth.setVisibility(View.GONE);
        getView().getBinding().iconThird.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(recordPath)) {
            File newFile = new File(recordPath);
            if (newFile.exists() && newFile.isFile()) {
                getView().getBinding().iconThird.setVisibility(View.VISIBLE);
                // Rounds up to whole seconds again: 5000 stays 5 and 5001 becomes 6, and the
                // string "5000" or "6000" is what the formatter receives.
                int tempInt = (int) (duration / 1000 + (duration % 1000 != 0 ? 1 : 0));
                String tempText = DateUtils2.formatDateWithPattern((tempInt) + "000", "mm:ss");
                this.durationText = tempText;
                getView().getBinding().labelSixth.setText("/ " + tempText);
            } else {
                getView().getBinding().iconThird.setVisibility(View.GONE);
                ToastUtil.showToastReusing("\u5f55\u5236\u6587\u4ef6\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u5f55\u5236");
            }
        } else {
            getView().getBinding().iconThird.setVisibility(View.GONE);
            ToastUtil.showToastReusing("\u5f55\u5236\u6587\u4ef6\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u5f55\u5236");
        }
    }

    /**
     * Posts the edit text as a question for contentId. anonymousCheck checked sends textIsOpen 1,
     * otherwise 2. The request runs on io and the results come back on the main thread, where
     * onCommentPosted broadcasts the refresh, completion shows the hint and errors go to
     * onPostCommentError.
     */
    public final void postComment() {
        if (TextUtils.isEmpty(contentId)) {
            return;
        }
        String text = getView().getBinding().titleEdit.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastHelper.showMessage(getContext(), "\u63d0\u4ea4\u7684\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        boolean anonymous = getView().getBinding().anonymousCheck.isChecked();
        QuestionParams questionParams = new QuestionParams();
        questionParams.setContentId(contentId);
        if (anonymous) {
            questionParams.setTextIsOpen(1);
        } else {
            questionParams.setTextIsOpen(2);
        }
        questionParams.setText(text);
        ContentApi.submitQuestion(questionParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(questionEntity -> onCommentPosted(questionEntity))
                .doOnCompleted(() -> onPostCommentSuccess())
                .doOnError(throwable -> onPostCommentError(throwable))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("-postComment:"));
    }

    /**
     * Uploads the kept take and then posts its URL. A fresh cancel signal is installed in the
     * uploader options before the token request starts.
     */
    public final void uploadRecording() {
        upCancelSignal = new UploadCancelSignal();
        upCancelSignal.reset();
        QiniuUploader.setOptions(new UploadOptions(null, null, false, (key, percent) -> logUploadProgress(key, percent), upCancelSignal));
        // The path is captured, then recordPath is cleared at once. The chain below works on this
        // copy, restores it on error, and onUploadSuccess deletes this file.
        final String questionUrl = recordPath;
        recordPath = "";
        // Chain order: fetch a token, upload the file with it, store the URL and submit the
        // question, then switch to the main thread for the success or error handling.
        UploadTokenRequests.getUploadToken()
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.filterNotNull())
                .flatMap(token -> createUploadObservable(questionUrl, token))
                .doOnError(throwable -> ignoreUploadTokenError(throwable))
                .compose(RxFilter.filterNotNull())
                .doOnError(throwable -> ignoreContentError(throwable))
                .flatMap(uploadResult -> setAudioUrlAndSubmit(uploadResult))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> onUploadSuccess(questionUrl))
                .doOnError(throwable -> {
                    // The path is only restored when nothing has set a new one since, so a take
                    // started during the upload is not overwritten.
                    if (TextUtils.isEmpty(recordPath)) {
                        recordPath = questionUrl;
                    }
                    onUploadError(throwable);
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("-upload:"));


    }

    /**
     * Builds the voice submission from contentId, audioUrl and recordDuration. It returns null
     * when contentId or audioUrl is empty, and a non-positive duration only shows a message while
     * the request is still built. Voice posts always send textIsOpen 2, and the audio time is
     * whole seconds, e.g. 5000 ms gives 5. The response is delayed by 200 ms.
     */
    public final Observable<QuestionEntity> createQuestionRequest() {
        if (TextUtils.isEmpty(contentId)) {
            return null;
        }
        if (TextUtils.isEmpty(audioUrl)) {
            ToastHelper.showMessage(getContext(), "\u63d0\u4ea4\u7684\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
            return null;
        }
        if (recordDuration <= 0) {
            ToastHelper.showMessage(getContext(), "\u97f3\u9891\u7684\u603b\u65f6\u957f\u9519\u8bef");
        }
        QuestionParams questionParams = new QuestionParams();
        questionParams.setContentId(contentId);
        questionParams.setAudioUrl(audioUrl);
        questionParams.setTextIsOpen(2);
        questionParams.setAudioTime((int) (recordDuration / 1000));
        return ContentApi.submitQuestion(questionParams).delay(200, TimeUnit.MILLISECONDS);
    }

    private void stopPlayback() {
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    /**
     * Only changes iconFirst's visibility; returns this so calls can be chained.
     */
    public final QuestionEditViewModel setLoadingVisibility(int visibility) {
        if (getView().getBinding().iconFirst != null) {
            getView().getBinding().iconFirst.setVisibility(visibility);
        }
        return this;
    }

    /**
     * Copies the content id from each non-null course detail on the main thread for as long as the
     * view model lives.
     */
    public final void subscribeContentId() {
        courseDetailProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(courseDetailEntity -> setContentId(courseDetailEntity))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subContent--"));
    }

    /**
     * Clearing the text fires the watcher in initListeners, which disables submit.
     */
    public final void resetInputText() {
        getView().getBinding().titleEdit.setText("");
        questionTitle.set("\u5bf9\u8282\u76ee\u8fdb\u884c\u63d0\u95ee");
    }

    /**
     * Long-press gate for a new take. Without microphone permission it asks for it, leaves
     * recording false and returns false, so no take starts from this press. With permission it
     * pauses playback, hides the old total and play button, deletes any previous take file,
     * vibrates for 100 ms and starts recording. The return is the flag just set to true, which
     * startRecordingInternal does not change.
     */
    public final boolean startRecording() {
        if (!hasRecordPermission(getView().getBinding().bottomLayout.getContext())) {
            PermissionHelper.requestPermissions(getView().getBinding().bottomLayout.getContext(), () -> {
                stopPlayback();
            }, Permission.Group.MICROPHONE);
            recording = false;
            return false;
        }
        if (audioPlayer != null) {
            try {
                audioPlayer.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        getView().getBinding().labelSixth.setVisibility(View.GONE);
        getView().getBinding().iconThird.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(recordPath)) {
            try {
                File file = new File(recordPath);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            Vibrator vibrator = (Vibrator) AppContext.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            if (null != vibrator) {
                vibrator.vibrate(100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        recording = true;
        startRecordingInternal();
        return recording;
    }

    /**
     * Decides how to leave a take: with no path or a missing file it resets straight to text mode,
     * and with an existing file it asks for confirmation first.
     */
    public final void toggleRecording() {
        if (TextUtils.isEmpty(recordPath)) {//录音和录音文件是否存在
            resetRecordingUi();
            recordPath = "";
        } else {
            File file = new File(recordPath);
            if (file.exists()) {
                showDeleteDialog();
            } else {
                resetRecordingUi();
                recordPath = "";
            }
        }
    }

    /**
     * Starts a take only when a recorder exists, it is idle and the recording flag is still set;
     * the flag check drops a start whose long press was already released. It reveals the recording
     * view, hides the floating bar, tells the host, then names a new .m4a file under the shareData
     * storage directory from the current time in milliseconds.
     */
    public final void startRecordingInternal() {
        if (recorder == null) {
            return;
        }
        if (recorder.isRecording()) {
            return;
        }
        if (!recording){
            return;
        }
        getView().getBinding().toolbarLeft.setVisibility(View.VISIBLE);
        hideFloatingPlayer();
        if (visibleCallback != null) {
            visibleCallback.call(true);
        }
        long tempTime = System.currentTimeMillis();
        recordPath = MediaStoreHelper.getInnerStorageDirectory("shareData").getAbsoluteFile() + File.separator + "temp" + tempTime + ".m4a";
        if (!TextUtils.isEmpty(recordPath)) {
            File mR = new File(recordPath);
            startRecorderFile(mR);
        } else {
            ToastUtil.showToastReusing("\u521b\u5efa\u6587\u4ef6\u5931\u8d25");
        }
    }

    /**
     * Shows the discard confirmation in the current activity, reusing one dialog object. A dialog
     * already showing is dismissed first, then a fresh content view is inflated. Nothing happens
     * when the activity is gone.
     */
    public final void showDeleteDialog() {
        Activity context = (Activity) getContext();
        if (null == context || context.isDestroyed()) {
            return;
        }
        if (null == deleteDialog) {
            deleteDialog = new ReusableDialog(context, 0, false);
        }
        try {
            if (deleteDialog.isDialogShowing()) {
                deleteDialog.dismissDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        View dialogView = createDeleteDialogView(context, deleteDialog);
        deleteDialog.setContentView(dialogView);
        deleteDialog.setCancelableOnTouchOutside(true);
        deleteDialog.showDialog();//显示对话框
    }

    /**
     * Focus is requested before the recorder opens the file. When the recorder reports failure a
     * toast is shown and the old values stay. On success the previous take's duration, duration
     * text and URL are cleared so they cannot be submitted with the new file. An exception from
     * the recorder is turned into a toast.
     */
    public final void startRecorderFile(File tag) {
        requestAudioFocus(AppContext.getInstance(), true);//申请录音的焦点
        recorder.setOutputFile(tag);
        try {
            if (!recorder.startRecording()) {
                ToastUtil.showToastReusing("\u542f\u52a8\u5f55\u97f3\u5931\u8d25");
            } else {
                recordDuration = 0;
                durationText = "";
                audioUrl = "";
                getView().getBinding().waveView.setPlay(false);
                getView().getBinding().waveView.postInvalidateOnAnimation();
            }
        } catch (Exception e) {
            ToastUtil.showToastReusing("\u5f55\u97f3\u673a\u5df2\u88ab\u5360\u7528\u6216\u5f55\u97f3\u6743\u9650\u88ab\u7981\u6b62");
            e.printStackTrace();
        }
    }

    /**
     * Inflates the confirmation layout and wires its controls. Only the confirm button discards
     * the take; the cancel text, the close icon and the root view just dismiss, each through a
     * debounced handler.
     */
    public final View createDeleteDialogView(Activity activity, ReusableDialog dialog) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_del_file_tip, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        View iV = view.findViewById(R.id.iv_close);
        View v_root = view.findViewById(R.id.view_root);
        tv_title.setText("\u5173\u95ed/\u5207\u6362\u5f55\u5236\u754c\u9762\u540e\uff0c\u60a8\u7684\u5f55\u97f3\u6587\u4ef6\u5c06\u4e22\u5931\uff0c\u786e\u8ba4\u7ed3\u675f\u5f55\u5236\u5417\uff1f");
        tv_sure.setText("\u7ed3\u675f\u5f55\u5236");
        tv_cancel.setText("\u8fd4\u56de");
        tv_sure.setOnClickListener(view1 -> onDiscardRecording(dialog, view1));
        tv_cancel.setOnClickListener(view1 -> onReturnClicked(dialog, view1));
        iV.setOnClickListener(view1 -> onCloseClicked(dialog, view1));
        v_root.setOnClickListener(view1 -> onOutsideClicked(dialog, view1));
        return view;
    }

    /**
     * Confirmed discard: it pauses playback, deletes the file, returns to text mode and clears the
     * path. Submit is then re-enabled from the edit text, because the text may still be worth
     * posting.
     */
    private void onDiscardRecording(ReusableDialog dialog, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
        File file = new File(recordPath);
        if (file.exists()) {
            file.delete();
        }
        resetRecordingUi();
        recordPath = "";
        String tempString = getInputEditText().getText().toString();
        if (TextUtils.isEmpty(tempString)) {
            getView().getBinding().labelFirst.setEnabled(false);
        } else {
            getView().getBinding().labelFirst.setEnabled(true);
        }
        dialog.dismissDialog();
    }

    public static void onReturnClicked(ReusableDialog dialog, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        dialog.dismissDialog();
    }

    public static void onCloseClicked(ReusableDialog dialog, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        dialog.dismissDialog();
    }

    public static void onOutsideClicked(ReusableDialog dialog, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        dialog.dismissDialog();

    }

    /**
     * Common return to text mode: it stops any recording, restores the toggle icon and mode 1,
     * swaps the recording panel for the edit box, resets the timer labels and tells the host the
     * space is free. recordPath is left for the caller to clear.
     */
    @SuppressLint("SetTextI18n")
    public final void resetRecordingUi() {
        if (recorder != null) {
            try {
                recorder.stopRecording();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        toggleIconRes = R.drawable.ic_comment_vioce;
        getView().getBinding().contentLayout.setVisibility(View.GONE);
        getView().getBinding().labelFifth.setVisibility(View.GONE);
        getView().getBinding().editContainer.setVisibility(View.VISIBLE);
        getView().getBinding().bottomLayout.setVisibility(View.GONE);//录音的结束 隐藏窗口
        getView().getBinding().toolbarLeft.setVisibility(View.GONE);
        showFloatingPlayer();//显示播放器
        voiceMode.notifyChange();
        mode = 1;
        getView().getBinding().labelSecond.setText("00:00");
        getView().getBinding().labelSecond.setVisibility(View.VISIBLE);
        getView().getBinding().labelSixth.setVisibility(View.GONE);
        getView().getBinding().iconThird.setVisibility(View.GONE);
        getView().getBinding().labelFourth.setText("\u957f\u6309\u8bf4\u8bdd");
        getView().getBinding().optionGroup.setVisibility(View.VISIBLE);
        if (visibleCallback != null) {
            visibleCallback.call(false);
        }
    }

    public final void showFloatingPlayer() {//键盘收起时 悬浮播放条显示
        if (UserSession.isLoggedIn()) {
            Context context = getView().getBinding().titleEdit.getContext();
            if (context instanceof BaseCommonVMActivity) {
                ((BaseCommonVMActivity) context).showFloatingForMusicForKeyBoard();
            } else if (context instanceof BasePlayerVMActivity) {
                ((BasePlayerVMActivity) context).showFloatingForMusicForKeyBoard();
            }
        }
    }

    /**
     * Lazy getter so add and remove always see the same listener object.
     */
    public final CallStateListener getCallStateListener() {
        if (null == callStateListener) {
            callStateListener = new CallStateListener();
        }
        return callStateListener;
    }

    /**
     * With on true it asks for transient focus on the music stream and returns whether it was
     * granted; it returns false when audioFocusListener is already null. With on false it abandons
     * focus for that listener. A missing AudioManager or a thrown exception gives false.
     */
    public boolean requestAudioFocus(Context context, boolean on) {
        AudioManager tempManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (null == tempManager) {
            return false;
        }
        try {
            if (on) {
                if (null == audioFocusListener) {
                    return false;
                }
                int red = tempManager.requestAudioFocus(audioFocusListener,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                return red == AudioManager.AUDIOFOCUS_REQUEST_GRANTED ? true : false;
            } else {
                int red = tempManager.abandonAudioFocus(audioFocusListener);
                return red == AudioManager.AUDIOFOCUS_REQUEST_GRANTED ? true : false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Stops recording and releases focus when the phone starts ringing; other call states are
     * passed to the base class only.
     */
    public class CallStateListener extends PhoneStateListener {
        public CallStateListener() {
        }

        @Override
        public void onCallStateChanged(int state, String number) {
            super.onCallStateChanged(state, number);
            if (state == TelephonyManager.CALL_STATE_RINGING) {//来电响铃时停止录音
                try {
                    try {
                        recorder.stopRecording();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    requestAudioFocus(AppContext.getInstance(), false);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public QuestionEditViewModel setRecordingCallback(Action1<Boolean> visibleCallback) {
        this.visibleCallback = visibleCallback;
        return this;
    }

    public QuestionEditViewModel setErrorCallback(Action2<Integer, String> errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    public QuestionEditViewModel setAudioPlayer(PlayerController audioPlayer) {
        this.audioPlayer = audioPlayer;
        return this;
    }

    public QuestionEditViewModel setCourseDetailProperty(RxProperty<CourseDetailEntity> courseDetailProperty) {
        this.courseDetailProperty = courseDetailProperty;
        return this;
    }

    public final void setContentId(CourseDetailEntity courseDetailEntity) {
        contentId = courseDetailEntity.getContentId();
    }

    public EditText getInputEditText() {
        return getView().getBinding().titleEdit;
    }

    public ObservableField<String> getQuestionTitle() {
        return questionTitle;
    }

    /**
     * Returns a new listener each call; every one routes to onSubmitClicked.
     */
    public View.OnClickListener getRecordClickListener() {
        return view -> onSubmitClicked(view);
    }

    /**
     * Resolves toggleIconRes against the edit box's context, so theme-specific drawables follow
     * that context.
     */
    public Drawable getToggleIcon() {
        return getView().getBinding().titleEdit.getContext().getDrawable(toggleIconRes);
    }

    public View getRecordView() {
        return getView().getBinding().toolbarLeft;
    }

    public Drawable getPlayIcon() {
        return getView().getBinding().iconThird.getContext().getResources().getDrawable(playIconRes);
    }

    public int getMode() {
        return mode;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_question_edit;
    }

    /**
     * Checks only RECORD_AUDIO; startRecording requests the whole microphone group when this is
     * false.
     */
    public final boolean hasRecordPermission(Context context) {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Cancellation flag handed to the uploader in UploadOptions, which polls isCancelled during an
     * upload. reset is called before each upload, and cancel after it finishes or fails.
     */
    public static class UploadCancelSignal implements UpCancellationSignal {

        public boolean cancelled;

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        public void cancel() {
            cancelled = true;
        }

        public void reset() {
            cancelled = false;
        }
    }

}
