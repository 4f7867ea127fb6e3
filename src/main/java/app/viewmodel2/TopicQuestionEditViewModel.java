/*
 * Drives an Android question composer where the user either types a question or holds a panel to
 * record a voice clip, plays it back and submits it. onViewAttached wires everything together. It
 * configures the views and binds the touch and keyboard listeners. It builds the AudioRecorder
 * with a TimeCallback that updates labels while recording and judges the clip when it ends. It
 * also subscribes to player status events from RxBus and registers a phone-call listener. The
 * shared fields audioPath, mode, totalDuration, durationText and audioUrl carry state between
 * recording, playback and submission. On send, typed text goes straight to
 * ContentApi.submitQuestion, while a recording is first uploaded through QiniuUploader with a
 * fetched token and the returned URL is then submitted; onDestroy tears all of this down.
 */
package app.viewmodel2;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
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

import app.api2.UploadTokenRequests;

import app.user.UserSession;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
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

import app.card.PlayerController;
import app.card.TimeCallback;

import app.common.SoftInputHelper;
import app.common.PermissionHelper;
import app.common.ResourceUtils;

import retrofit2.HttpException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.TopicQuestionEditBinding;

import app.services.ImageUploader;

import app.upload.QiniuUploader;
import app.upload.UploadRequest;
import app.upload.UploadResult;

import com.yanzhenjie.permission.runtime.Permission;

import app.api2.ContentApi;

public class TopicQuestionEditViewModel extends BaseViewModel<ViewInterface<TopicQuestionEditBinding>> {
    /**
     * Source id passed to player.openSource for the local take; onMusicInfoUpdate compares event
     * ids against it to tell this panel's playback from any other audio using the same player.
     */
    public static final String TMP_QUESTION_ID = "UNIQUE_ID_TMP";
    /**
     * Absolute path of the current take, or empty when there is none. Send, play, mode switching
     * and togglePlayback all test for empty to mean "no clip waiting", so every place that deletes
     * or uploads the file also clears this field.
     */
    public String audioPath = "";
    public ObservableBoolean isVoiceMode = new ObservableBoolean(true);
    public ObservableBoolean showPlayIcon = new ObservableBoolean(true);
    public PlayerController player;
    public AudioRecorder recorder;
    /**
     * 1 means the text editor (editContainer) is shown and send posts text; 2 means the long-press
     * recording area (contentLayout) is shown and send uploads the clip. switchToTextMode sets 2;
     * resetRecordingState and onModeSwitchClick set it back to 1.
     */
    public int mode = 1;
    //录音总时间
    public long totalDuration;
    //总时长
    public String durationText;
    /**
     * URL produced by the upload and read by createQuestionRequest; startRecorderWith clears it so
     * a new take cannot be submitted with an earlier take's URL.
     */
    public String audioUrl = "";
    public ObservableField<String> textField = new ObservableField<>();
    public ObservableField<String> hint = new ObservableField<>();//提示文字
    public SoftInputHelper keyboardWatcher;
    /**
     * onModeSwitchClick branches on this id rather than on mode, so the two must be changed
     * together to stay consistent.
     */
    public int modeIconRes = R.drawable.ic_comment_vioce;
    /**
     * Switched between the play and pause icons by onMusicInfoUpdate; getPlayIcon resolves it, and
     * showPlayIcon.notifyChange makes observing bindings read it again.
     */
    public int playIconRes = R.drawable.ic_play_circle;
    public ReusableDialog confirmDialog;
    public String questionId = "";
    public Action2<Integer, String> errorCallback;
    public boolean textOnly;
    public String pageId;
    public String extraId;
    public UploadCancelSignal cancelSignal;
    public Action1<Boolean> recordingCallback;
    /**
     * minWidth, widthStep and screenWidth are computed in onViewAttached and size the bar
     * (toolbarRight) that grows while a take is recorded.
     */
    public int minWidth;
    public int widthStep;
    public int screenWidth;
    //当前是否是录制状态
    public boolean isRecording;
    public CallStateListener callListener;
    public Subscription playSubscription;

    //焦点变化监听
    public AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> onAudioFocusChanged(focusChange);

    /**
     * Handler behind focusListener. Both kinds of focus loss stop the recorder and hand focus
     * back, each step in its own try block so a failing stop does not skip the release. Ducking
     * and regaining focus are only logged.
     */
    public final void onAudioFocusChanged(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                Log.v("AppAudio", "Video_AppAudioFocus3");
                try {
                    recorder.stopRecording();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    setAudioFocus(AppContext.getInstance(), false);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                Log.v("AppAudio", "Video_AppAudioFocus4");
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                Log.v("AppAudio", "Video_AppAudioFocus2");
                try {
                    recorder.stopRecording();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    setAudioFocus(AppContext.getInstance(), false);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                Log.v("AppAudio", "Video_AppAudioFocus1");
                break;
        }
    }

    /**
     * Empty hook attached with doOnError in the upload chain; it observes the error without
     * consuming it, so the error still travels on to the later handlers.
     */
    public static void onFetchTokenError(Throwable throwable) {
    }

    /**
     * First upload step: wraps the recorded file in an UploadRequest signed with the fetched token
     * and sets the upload domain from the same token. The domain is set statically on
     * ImageUploader, so it has to happen before the upload call on the next line.
     */
    public static Observable<UploadResult> createUploadObservable(String audioPath, UploadTokenEntity tokenEntity) {
        File file = new File(audioPath);
        UploadRequest uploadRequest = ImageUploader.buildUploadTask(tokenEntity.getToken(), file);
        ImageUploader.setUploadDomain(tokenEntity.getDomain());
        return QiniuUploader.getInstance().upload(uploadRequest);
    }

    /**
     * Progress callback handed to UploadOptions in uploadRecording; it writes the key and reported
     * fraction to the log only while the uploader is in debug mode.
     */
    public static void logUploadProgress(String key, double percent) {
        if (QiniuUploader.getInstance().isDebug()) {
            Log.d(QiniuUploader.class.getSimpleName(),
                    String.format(Locale.getDefault(),
                            "key: %s , upload progress: %s", key, percent));
        }
    }

    /**
     * Registered with AppContext in onViewAttached and removed in onDestroy. A ringing call stops
     * any recording and releases audio focus; every other call state falls through untouched.
     */
    public class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    try {
                        recorder.stopRecording();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        setAudioFocus(AppContext.getInstance(), false);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Cancellation flag that the Qiniu upload polls through isCancelled. uploadRecording creates a
     * fresh one for each upload, and the success and error paths call cancel on it afterwards.
     */
    public static class UploadCancelSignal implements UpCancellationSignal {
        public boolean cancelled;

        public void cancel() {
            cancelled = true;
        }

        public void resume() {
            cancelled = false;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }

    /**
     * Builds the voice-question request from pageId and the uploaded audioUrl. When either of them
     * is empty it shows a toast and returns null instead of an Observable. The 200 ms delay
     * postpones the result before the success handling runs on the main thread.
     */
    public final Observable<QuestionEntity> createQuestionRequest() {
        if (TextUtils.isEmpty(audioUrl)) {
            ToastHelper.showMessage(getContext(), "提交的内容不能为空");
            return null;
        }

        if (TextUtils.isEmpty(pageId)) {
            ToastHelper.showMessage(getContext(), "提交的数据有误");
            return null;
        }

        if (totalDuration <= 0) {
            ToastHelper.showMessage(getContext(), "音频的总时长错误");
        }

        QuestionParams params = new QuestionParams();
        params.setPageId(pageId);
        params.setAudioUrl(audioUrl);

        return ContentApi.submitQuestion(params)
                .delay(200, TimeUnit.MILLISECONDS);
    }

    /**
     * Second upload step: stores the URL the upload produced so createQuestionRequest can submit
     * it.
     */
    private Observable<QuestionEntity> onUploadResult(UploadResult uploadResult) {
        audioUrl = uploadResult.getUrl();
        return createQuestionRequest();
    }

    /**
     * Runs on the main thread once the whole upload-and-submit chain completes. path is the copy
     * taken before audioPath was cleared, so the uploaded file is the one deleted here. The
     * refresh event is keyed by questionId for listeners of EVENT_REFRESH_QUESTION. Pausing the
     * player, tripping the cancel signal and resetting the uploader leave no upload state behind
     * for the next send.
     */
    private void onSubmitSuccess(String path) {
        RxBus.getDefault().send(questionId, EventConstants.EVENT_REFRESH_QUESTION);
        getView().getBinding().anonymousCheck.setChecked(false);
        resetHint();
        //显示评论/提问 的按钮
        showCommentIcon();
        Systems.hideKeyboard(getRootView());
        getRootView().clearFocus();
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        resetRecordingState();
        ToastHelper.showMessage(getContext(), "提交成功");
        if (player != null) {
            try {
                player.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            cancelSignal.cancel();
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
     * Error path of uploadRecording. The anonymous box is cleared first. For a VerifyException
     * with code 2002 or an HttpException with status 402 it stops there and leaves the rest of the
     * UI as it was. Otherwise it restores the mode toggle, hides the keyboard, cancels the upload
     * signal and resets the uploader.
     */
    private void onUploadError(Throwable throwable) {
        getView().getBinding().anonymousCheck.setChecked(false);
        if (throwable instanceof VerifyException && 2002 == ((VerifyException) throwable).getCode()) {
            return;
        } else if (throwable instanceof HttpException && ((HttpException) throwable).code() == 402) {
            return;
        }
        showCommentIcon();
        Systems.hideKeyboard(getRootView());
        getRootView().clearFocus();
        try {
            cancelSignal.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        QiniuUploader.reset();
    }

    /**
     * Posts typed text. It does nothing while questionId is empty and shows a toast when the text
     * is empty. The request runs on an io thread with results delivered on the main thread. It is
     * bound to this view model's lifecycle, so it is dropped once the model goes away.
     */
    public final void postTextComment() {
        if (TextUtils.isEmpty(questionId)) {
            return;
        }
        String content = getView().getBinding().titleEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showMessage(getContext(), "提交的内容不能为空");
            return;
        }

        boolean isChecked = getView().getBinding().anonymousCheck.isChecked();

        QuestionParams params = new QuestionParams();
        params.setContentId(questionId);
        // Checked anonymous box sends textIsOpen 1, unchecked sends 2.
        if (isChecked) {
            params.setTextIsOpen(1);
        } else {
            params.setTextIsOpen(2);
        }
        params.setText(content);

        ContentApi.submitQuestion(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(entity -> onCommentPosted(entity))
                .doOnCompleted(() -> onCommentSuccess())
                .doOnError(throwable -> onCommentError(throwable))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("-postComment:"));
    }

    /**
     * Fires for the emitted entity so screens listening on EVENT_REFRESH_QUESTION for questionId
     * reload.
     */
    private void onCommentPosted(QuestionEntity questionEntity) {
        RxBus.getDefault().send(questionId, EventConstants.EVENT_REFRESH_QUESTION);
    }

    /**
     * Same early-return rule as onUploadError: for VerifyException 2002 or HTTP 402 only the
     * anonymous box is cleared.
     */
    private void onCommentError(Throwable throwable) {
        getView().getBinding().anonymousCheck.setChecked(false);
        if (throwable instanceof VerifyException && 2002 == ((VerifyException) throwable).getCode()) {
            return;
        } else if (throwable instanceof HttpException && ((HttpException) throwable).code() == 402) {
            return;
        }
        showCommentIcon();
        Systems.hideKeyboard(getRootView());
        getRootView().clearFocus();
    }

    /**
     * Resets the composer after a text question is accepted. The hint dialog is shown only when
     * the context is a live Activity, since a destroyed Activity cannot host it; any remaining
     * failure is caught.
     */
    private void onCommentSuccess() {
        getView().getBinding().anonymousCheck.setChecked(false);
        resetHint();
        showCommentIcon();
        Systems.hideKeyboard(getRootView());
        getRootView().clearFocus();
        if (getContext() != null && getContext() instanceof Activity && !((Activity) getContext()).isDestroyed()) {
            try {
                new CommonHintDialog(getContext()).setShowCancel(true).setHintRes(R.string.txt_sub_question_tip).setShowClose(false).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public View.OnClickListener getSendClickListener() {
        return view -> onSendClick(view);
    }

    private void stopPlayback() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Gate for the long press: LongConstraintLayout calls it through isLongPressAllowed, and the
     * returned boolean decides whether the press starts a take. It returns false, with isRecording
     * false, when a login prompt is shown or the microphone permission is missing. Otherwise it
     * pauses playback, hides the playback labels, deletes the previous take, vibrates for 100 ms
     * and starts recording.
     */
    public final boolean tryStartRecording() {
        if (UserSession.getInstance().showLoginIfNeeded()) {
            isRecording = false;
            return false;
        }
        if (!hasRecordPermission(getView().getBinding().bottomLayout.getContext())) {
            // Asks for the microphone group with a callback that pauses the player. The current
            // press is refused either way, so the user presses again after granting.
            PermissionHelper.requestPermissions(getView().getBinding().bottomLayout.getContext(),
                    () -> {
                        stopPlayback();
                    }, Permission.Group.MICROPHONE);
            isRecording = false;
            return false;
        }

        if (player != null) {
            try {
                player.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The total-length label and play button disappear here and come back through
        // updateDurationDisplay once a valid take ends.
        getView().getBinding().labelSixth.setVisibility(View.GONE);
        getView().getBinding().iconThird.setVisibility(View.GONE);
        // Only one take is kept: starting a new recording discards the file of the previous one.
        if (!TextUtils.isEmpty(audioPath)) {
            try {
                File file = new File(audioPath);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //定义震动
        try {
            Vibrator vibrator = (Vibrator) AppContext.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isRecording = true;
        startRecordingFlow();
        // Returns the flag rather than a literal true, so the caller sees the value that
        // startRecordingFlow leaves.
        return isRecording;
    }

    /**
     * Only checks RECORD_AUDIO; asking for it is done by the caller through PermissionHelper.
     */
    public final boolean hasRecordPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 开始录音
     */
    public final void startRecordingFlow() {
        // Starts only when a recorder exists, it is idle and tryStartRecording has just set
        // isRecording; a second press therefore cannot restart a running take.
        if (recorder != null && !recorder.isRecording() && isRecording) {
            //进入录制时隐藏悬浮播放器
            getView().getBinding().toolbarLeft.setVisibility(View.VISIBLE);
            hideFloatingPlayer();
            if (recordingCallback != null) {
                recordingCallback.call(true);
            }

            long time = System.currentTimeMillis();
            // The file name is "temp" plus System.currentTimeMillis() with an .m4a suffix inside
            // the shareData inner storage folder, so consecutive takes get different names.
            audioPath = MediaStoreHelper.getInnerStorageDirectory("shareData").getAbsoluteFile() + File.separator + "temp" + time + ".m4a";
            if (!TextUtils.isEmpty(audioPath)) {
                startRecorderWith(new File(audioPath));
            } else {
                ToastUtil.showToastReusing("创建文件失败");
            }
        }
    }

    /**
     * Order matters here. Focus is requested before the recorder starts, and the output file is
     * set before startRecording. On success the duration fields and audioUrl are cleared so
     * nothing from an earlier take carries over. A false return or an exception only shows a
     * toast.
     */
    public final void startRecorderWith(File targetPath) {
        setAudioFocus(AppContext.getInstance(), true);
        recorder.setOutputFile(targetPath);
        try {
            if (!recorder.startRecording()) {
                ToastUtil.showToastReusing("启动录音失败");
            } else {
                totalDuration = 0;
                durationText = "";
                audioUrl = "";
                // Clears the waveform's play state and schedules a redraw on the next animation
                // frame so it shows live recording.
                getView().getBinding().waveView.setPlay(false);
                getView().getBinding().waveView.postInvalidateOnAnimation();
            }
        } catch (Exception e) {
            ToastUtil.showToastReusing("录音机已被占用或录音权限被禁止");
            e.printStackTrace();
        }
    }


    /**
     * Fluent setter; the callback receives an icon resource and a message when a finished take is
     * rejected.
     */
    public TopicQuestionEditViewModel setErrorCallback(Action2<Integer, String> errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    /**
     * Reacts to player status broadcasts. An event whose question id is not TMP_QUESTION_ID means
     * other audio owns the player, so the panel falls back to the play icon and a still waveform.
     * For its own events, statuses 1, 4 and 5 show the pause icon: 1 shows the current position, 4
     * resets the position label to 00:00, and 5 animates the waveform. Every other status shows
     * the play icon, and status 3 also hides the total label and puts the recorded length back in
     * labelSecond.
     */
    private void onMusicInfoUpdate(MusicInfoEntity musicEntity) {
        if (!TextUtils.equals(musicEntity.getQuestionId(), TMP_QUESTION_ID)) {
            if (playIconRes != R.drawable.ic_play_circle) {
                playIconRes = R.drawable.ic_play_circle;
                showPlayIcon.notifyChange();
            }
            getView().getBinding().waveView.setPlay(false);
            getView().getBinding().waveView.setIsPlaying(false);
            return;
        }
        switch (musicEntity.getStatus()) {
            case 1:
                // Icons are compared before assignment so notifyChange fires only on an actual
                // change, here and in the other branches.
                if (playIconRes != R.drawable.ic_pause_circle) {
                    playIconRes = R.drawable.ic_pause_circle;
                    showPlayIcon.notifyChange();
                }
                String currentTime = musicEntity.getCurrentTime();
                if (isViewBindingValid() && getView().getBinding().labelSecond != null) {
                    getView().getBinding().labelSecond.setText(currentTime);
                }
                if (getView().getBinding().labelSixth.getVisibility() != View.VISIBLE) {
                    getView().getBinding().labelSixth.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                if (playIconRes != R.drawable.ic_pause_circle) {
                    playIconRes = R.drawable.ic_pause_circle;
                    showPlayIcon.notifyChange();
                }
                getView().getBinding().labelSecond.setText("00:00");
                if (getView().getBinding().labelSixth.getVisibility() != View.VISIBLE) {
                    getView().getBinding().labelSixth.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                if (playIconRes != R.drawable.ic_pause_circle) {
                    playIconRes = R.drawable.ic_pause_circle;
                    showPlayIcon.notifyChange();
                }
                getView().getBinding().waveView.setPlay(true);
                getView().getBinding().waveView.setIsPlaying(true);
                getView().getBinding().waveView.postInvalidateOnAnimation();
                break;
            default:
                if (playIconRes != R.drawable.ic_play_circle) {
                    playIconRes = R.drawable.ic_play_circle;
                    showPlayIcon.notifyChange();
                }
                if (musicEntity.getStatus() == 3) {
                    if (getView().getBinding().labelSixth.getVisibility() == View.VISIBLE) {
                        getView().getBinding().labelSixth.setVisibility(View.GONE);
                    }
                    if (!TextUtils.equals(getView().getBinding().labelSecond.getText().toString(), durationText)) {
                        getView().getBinding().labelSecond.setText(durationText);
                    }
                }
                getView().getBinding().waveView.setPlay(false);
                getView().getBinding().waveView.setIsPlaying(false);
                break;
        }
    }

    /**
     * 订阅播放状态事件
     */
    @SuppressLint("SetTextI18n")
    public final void subscribeMusicEvents() {
        // The subscription is kept so onDestroy can end it, and it is also bound to the view model
        // lifecycle. Null events are filtered out before they reach onMusicInfoUpdate.
        playSubscription = RxBus.getDefault().receiveEvent(MusicInfoEntity.class, EventConstants.EVENT_QUESTION_PLAYSUB)
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.filterNotNull())
                .doOnNext((musicInfoEntity) -> onMusicInfoUpdate(musicInfoEntity))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--playSub--"));
    }

    /**
     * 初始化录音机
     */
    @SuppressLint("SetTextI18n")
    public final void initRecorder() {
        // Creates the recorder on first attach; on a later attach the existing recorder is
        // reconfigured in the else branch with the same 180 limit and equivalent callbacks, so
        // changes to one branch belong in the other too.
        if (recorder == null) {
            // This 180 matches the 180000 ms limit in onTimeChanged and the 180 width steps
            // computed in onViewAttached.
            recorder = new AudioRecorder(180, null, new TimeCallback() {
                @Override
                public void onTimeUpdated(long currentTime, String currentText) {
                    // Treats the call as the end of a take. A clip longer than 3000 ms whose file
                    // exists is kept and enables send. A shorter clip or a missing file is
                    // discarded and reported through errorCallback, and the panel returns to its
                    // idle labels. Audio focus is released at the end in every case.
                    getView().getBinding().labelFourth.setText("录制完毕");
                    getView().getBinding().labelThird.setText("* 可点击播放按钮回听，确认后提交");
                    File audioFile = new File(audioPath);
                    if (audioFile.exists()) {
                        if (currentTime > 3000) {
                            //按秒向上取整
                            long recordedMillis = currentTime;
                            // Rounds up to whole seconds: 3200 ms gives 3 + 1 = 4 s and
                            // totalDuration 4000, while 5000 ms stays at 5 s. Exactly 3000 ms
                            // never gets here because the test above is strictly greater.
                            int seconds = (int) (recordedMillis / 1000 + (recordedMillis % 1000 == 0 ? 0 : 1));
                            totalDuration = seconds * 1000;
                            // Passes the rounded total, so the "/ mm:ss" label shows the same
                            // whole seconds as totalDuration.
                            TopicQuestionEditViewModel.this.updateDurationDisplay(totalDuration, currentText);
                            getView().getBinding().labelFirst.setEnabled(true);
                        } else {
                            getView().getBinding().labelFirst.setEnabled(false);
                            audioPath = "";
                            // The too-short file is deleted and audioPath cleared, so send, play
                            // and togglePlayback all see no take.
                            audioFile.delete();
                            if (errorCallback != null) {
                                errorCallback.call(R.drawable.ic_notice, "讲话时间太短");
                            }
                            getView().getBinding().labelFourth.setText("长按说话");
                            getView().getBinding().labelSixth.setVisibility(View.GONE);
                            getView().getBinding().toolbarLeft.setVisibility(View.GONE);
                            showFloatingPlayer();
                            getView().getBinding().iconThird.setVisibility(View.GONE);
                            getView().getBinding().labelSecond.setText("00:00");
                            if (recordingCallback != null) {
                                recordingCallback.call(false);
                            }
                        }
                    } else {
                        getView().getBinding().labelFirst.setEnabled(false);
                        audioPath = "";
                        if (errorCallback != null) {
                            errorCallback.call(R.drawable.ic_notice, "文件不存在");
                        }
                        getView().getBinding().labelFourth.setText("长按说话");
                        getView().getBinding().labelSixth.setVisibility(View.GONE);
                        getView().getBinding().toolbarLeft.setVisibility(View.GONE);
                        showFloatingPlayer();
                        getView().getBinding().iconThird.setVisibility(View.GONE);
                        getView().getBinding().labelSecond.setText("00:00");
                        if (recordingCallback != null) {
                            recordingCallback.call(false);
                        }
                        getView().getBinding().labelFirst.setEnabled(false);
                    }
                    setAudioFocus(AppContext.getInstance(), false);
                }

                @Override
                public void onTimeChanged(long currentTime, String currentText) {
                    // Remaining time against the 180000 ms limit. In the last 10 s the label
                    // counts down whole seconds, e.g. currentTime 172500 leaves 7500 ms and shows
                    // 7.
                    long millis = 180000 - currentTime;
                    if (millis <= 10000) {
                        getView().getBinding().labelFourth.setText((millis / 1000) + "”后将停止录制");
                    } else {
                        getView().getBinding().labelFourth.setText("录制中… 松手完成录制");
                    }
                    ViewGroup.LayoutParams layoutParams = getView().getBinding().toolbarRight.getLayoutParams();
                    // Widens the bar by widthStep per tick but stops short of screenWidth.
                    if (layoutParams.width + widthStep < screenWidth) {
                        layoutParams.width += widthStep;
                    }
                    getView().getBinding().labelSecond.setText(currentText);
                }

                @Override
                public void onTimeReset() {
                    // Puts the timer label and the bar back to their starting state;
                    // setLayoutParams applies the reset width.
                    getView().getBinding().labelSecond.setText("00:00");
                    getView().getBinding().labelFourth.setText("录制中… 松手完成录制");
                    ViewGroup.LayoutParams layoutParams = getView().getBinding().toolbarRight.getLayoutParams();
                    layoutParams.width = minWidth;
                    getView().getBinding().toolbarRight.setLayoutParams(layoutParams);
                }
            }, null);
        } else {
            // Reuses the existing recorder: the output file is cleared here and set again for each
            // take in startRecorderWith, and the listener replaces the one from the first attach.
            recorder.setMaxDuration(180).setOutputFile(null).setListener(new TimeCallback() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTimeUpdated(long currentTime, String currentText) {
                    getView().getBinding().labelFourth.setText("录制完毕");
                    getView().getBinding().labelThird.setText("* 可点击播放按钮回听，确认后提交");
                    File audioFile = new File(audioPath);
                    if (audioFile.exists()) {
                        if (currentTime > 3000) {
                            //按秒向上取整
                            long recordedMillis = currentTime;
                            // Same round-up to whole seconds as in the first branch.
                            int seconds = (int) (recordedMillis / 1000 + (recordedMillis % 1000 == 0 ? 0 : 1));
                            totalDuration = seconds * 1000;
                            TopicQuestionEditViewModel.this.updateDurationDisplay(totalDuration, currentText);
                            getView().getBinding().labelFirst.setEnabled(true);
                        } else {
                            getView().getBinding().labelFirst.setEnabled(false);
                            audioPath = "";
                            audioFile.delete();
                            if (errorCallback != null) {
                                errorCallback.call(R.drawable.ic_notice, "讲话时间太短");
                            }
                            getView().getBinding().labelFourth.setText("长按说话");
                            getView().getBinding().labelSixth.setVisibility(View.GONE);
                            getView().getBinding().toolbarLeft.setVisibility(View.GONE);
                            showFloatingPlayer();
                            getView().getBinding().iconThird.setVisibility(View.GONE);
                            getView().getBinding().labelSecond.setText("00:00");
                            if (recordingCallback != null) {
                                recordingCallback.call(false);
                            }
                        }
                    } else {
                        audioPath = "";
                        if (errorCallback != null) {
                            errorCallback.call(R.drawable.ic_notice, "文件不存在");
                        }
                        getView().getBinding().labelFourth.setText("长按说话");
                        getView().getBinding().labelSixth.setVisibility(View.GONE);
                        getView().getBinding().toolbarLeft.setVisibility(View.GONE);
                        showFloatingPlayer();
                        getView().getBinding().iconThird.setVisibility(View.GONE);
                        getView().getBinding().labelSecond.setText("00:00");
                        if (recordingCallback != null) {
                            recordingCallback.call(false);
                        }
                        getView().getBinding().labelFirst.setEnabled(false);
                    }
                    setAudioFocus(AppContext.getInstance(), false);
                }

                @Override
                public void onTimeChanged(long currentTime, String currentText) {
                    long millis = 180000 - currentTime;
                    if (millis <= 10000) {
                        getView().getBinding().labelFourth.setText((millis / 1000) + "”后将停止录制");
                    } else {
                        getView().getBinding().labelFourth.setText("录制中… 松手完成录制");
                    }
                    ViewGroup.LayoutParams layoutParams = getView().getBinding().toolbarRight.getLayoutParams();
                    if (layoutParams.width + widthStep < screenWidth) {
                        layoutParams.width += widthStep;
                    }
                    getView().getBinding().labelSecond.setText(currentText);
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onTimeReset() {
                    getView().getBinding().labelSecond.setText("00:00");
                    getView().getBinding().labelFourth.setText("录制中… 松手完成录制");
                    ViewGroup.LayoutParams layoutParams = getView().getBinding().toolbarRight.getLayoutParams();
                    layoutParams.width = minWidth;
                    getView().getBinding().toolbarRight.setLayoutParams(layoutParams);
                }
            });
        }
    }

    /**
     * 重置录音状态
     */
    public final void resetRecordingState() {
        // Returns the panel to its idle state. The stop is wrapped because the recorder may
        // already be idle. Unless textOnly, mode goes back to 1 with the matching icon, so
        // onModeSwitchClick and onSendClick agree with what is visible. audioPath is left as it
        // is; callers that discard the take clear it themselves.
        if (recorder != null) {
            try {
                recorder.stopRecording();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        getView().getBinding().labelFifth.setVisibility(View.GONE);
        getView().getBinding().bottomLayout.setVisibility(View.GONE);
        getView().getBinding().toolbarLeft.setVisibility(View.GONE);
        //切换到语音时
        if (!textOnly) {
            getView().getBinding().contentLayout.setVisibility(View.GONE);

            getView().getBinding().editContainer.setVisibility(View.VISIBLE);

            mode = 1;
            modeIconRes = R.drawable.ic_comment_vioce;
            isVoiceMode.notifyChange();
        }
        showFloatingPlayer();
        getView().getBinding().labelSecond.setText("00:00");
        getView().getBinding().labelSecond.setVisibility(View.VISIBLE);
        getView().getBinding().labelSixth.setVisibility(View.GONE);
        getView().getBinding().iconThird.setVisibility(View.GONE);
        getView().getBinding().labelFourth.setText("长按说话");
        getView().getBinding().optionGroup.setVisibility(View.VISIBLE);
        // Reports false to the host, the same value sent when the keyboard closes.
        if (recordingCallback != null) {
            recordingCallback.call(false);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_topic_question_edit;
    }

    public ObservableField<String> getHint() {
        return hint;
    }

    /**
     * Resolves playIconRes each time a binding reads it.
     */
    public Drawable getPlayIcon() {
        return getView().getBinding().iconThird.getContext().getResources().getDrawable(playIconRes);
    }

    /**
     * Reapplies the theme-dependent hint color, send-label colors and checkbox drawable after a
     * day/night switch. It then fires both observables so icon bindings resolve their drawables
     * again under the new theme.
     */
    @Override
    public void setDayNightModeThings(boolean isDayNight) {
        super.setDayNightModeThings(isDayNight);

        if (isViewBindingValid() && getView().getBinding().titleEdit != null) {
            getView().getBinding().titleEdit.setHintTextColor(ResourceUtils.getColor(R.color.color_txt_A1A8AD));
        }
        if (isViewBindingValid()) {
            ColorStateList colorStcokHome = getResources().getColorStateList(R.color.selector_ques_sub_txt_color);
            getView().getBinding().labelFirst.setTextColor(colorStcokHome);

            if (isVoiceMode != null) {
                isVoiceMode.notifyChange();
            }
            if (showPlayIcon != null) {
                showPlayIcon.notifyChange();
            }
            try {
                getView().getBinding().anonymousCheck.setButtonDrawable(R.drawable.selector_checked);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets up the panel once its view exists. The send label starts disabled until text or a valid
     * take exists. With textOnly the mode toggle is hidden and switchToTextMode shows the
     * recording area at once. minWidth is the bar's start and screenWidth its limit, and widthStep
     * splits the gap into 180 parts: a 900 px limit and a 474 px start give (900 - 474) / 180 = 2
     * px after integer division.
     */
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void onViewAttached(View view) {
        confirmDialog = new ReusableDialog((Activity) view.getContext(), 0, false);
        getView().getBinding().toolbarLeft.setVisibility(View.GONE);
        ColorStateList colorStcokHome = getResources().getColorStateList(R.color.selector_ques_sub_txt_color);
        getView().getBinding().labelFirst.setTextColor(colorStcokHome);
        getView().getBinding().labelFirst.setEnabled(false);
        getView().getBinding().anonymousCheck.setButtonDrawable(R.drawable.selector_checked);
        if (textOnly) {
            getView().getBinding().iconFirst.setVisibility(View.INVISIBLE);
            getView().getBinding().bottomLayout.setVisibility(View.GONE);
            getView().getBinding().labelFifth.setVisibility(View.GONE);
            switchToTextMode();
        } else {
            getView().getBinding().iconFirst.setVisibility(View.VISIBLE);
        }
        resetHint();
        bindListeners(view);
        initRecorder();
        subscribeMusicEvents();
        // getPhoneListener returns one cached instance, so onDestroy removes the same object
        // registered here.
        AppContext.getInstance().addPhoneStateListener(getPhoneListener());
        int width = ScreenUtils2.getScreenWidth(AppContext.getInstance());
        minWidth = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_158);
        screenWidth = width - ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_74);
        widthStep = (screenWidth - minWidth) / 180;
    }

    public TopicQuestionEditViewModel setTextOnly(boolean textOnly) {
        this.textOnly = textOnly;
        return this;
    }

    public TopicQuestionEditViewModel setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public TopicQuestionEditViewModel setExtraId(String extraId) {
        this.extraId = extraId;
        return this;
    }

    public TopicQuestionEditViewModel setRecordingCallback(Action1<Boolean> callback) {
        this.recordingCallback = callback;
        return this;
    }

    public TopicQuestionEditViewModel setPlayer(PlayerController player) {
        this.player = player;
        return this;
    }

    /**
     * Requests transient focus on STREAM_MUSIC when focus is true, otherwise abandons it; either
     * way the result is true only when the AudioManager answers AUDIOFOCUS_REQUEST_GRANTED. A
     * missing AudioManager, a cleared focusListener (after onDestroy) or an exception yields
     * false.
     */
    public boolean setAudioFocus(Context context, boolean focus) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return false;
        }
        boolean result = false;
        try {
            if (focus) {
                AudioManager.OnAudioFocusChangeListener afChangeListener = focusListener;
                if (afChangeListener == null) {
                    return false;
                }
                int res = am.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                result = res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            } else {
                int res = am.abandonAudioFocus(focusListener);
                result = res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Empty handler set on rootLayout; setting a listener makes the view clickable, so taps on it
     * stop there instead of reaching views behind it.
     */
    public static void onCancelClick(View view) {

    }

    /**
     * 显示删除弹框
     */
    public final void showDeleteDialog() {
        // Shows the discard-take confirmation, returning early when the Activity is null or
        // destroyed. The dialog is created once and reused; an open one is dismissed and its
        // content rebuilt before it is shown again.
        Activity activity = (Activity) getContext();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (confirmDialog == null) {
            confirmDialog = new ReusableDialog(activity, 0, false);
        }
        try {
            if (confirmDialog.isDialogShowing()) {
                confirmDialog.dismissDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        confirmDialog.setContentView(createDeleteDialogView(activity, confirmDialog));
        confirmDialog.setCancelableOnTouchOutside(true);
        confirmDialog.showDialog();
    }

    /**
     * 删除提示弹窗
     */
    public final View createDeleteDialogView(Activity activity, ReusableDialog dialog) {
        // Inflates the confirmation layout and fills in its texts: the title warns that closing or
        // switching loses the recording, with "结束录制" (end recording) and "返回" (back) buttons. Only
        // the confirm button discards; cancel, close and taps on the root just dismiss.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_del_file_tip, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        View ivClose = view.findViewById(R.id.iv_close);
        View rootView = view.findViewById(R.id.view_root);
        tvTitle.setText("关闭/切换录制界面后，您的录音文件将丢失，确认结束录制吗？");
        tvSure.setText("结束录制");
        tvCancel.setText("返回");
        tvSure.setOnClickListener(v -> onDiscardRecording(dialog, v));
        tvCancel.setOnClickListener(v -> onCancelDialogClick(dialog, v));
        ivClose.setOnClickListener(v -> onCloseDialogClick(dialog, v));
        rootView.setOnClickListener(v -> onRootDialogClick(dialog, v));
        return view;
    }

    /**
     * Shows the "/ mm:ss" total and the play button, but only when audioPath names an existing
     * file; otherwise it keeps the play button hidden and asks the user to record again.
     * currentDuration is rounded up to whole seconds, and the seconds go to DateUtils2 as a
     * millisecond string, e.g. 4 becomes "4000". currentText is not used.
     */
    @SuppressLint("SetTextI18n")
    public final void updateDurationDisplay(long currentDuration, String currentText) {
        getView().getBinding().labelSixth.setVisibility(View.GONE);
        getView().getBinding().iconThird.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(audioPath)) {
            File file = new File(audioPath);
            if (file.exists() && file.isFile()) {
                getView().getBinding().iconThird.setVisibility(View.VISIBLE);
                //按秒向上取整
                long recordedMillis = currentDuration;
                int seconds = (int) (recordedMillis / 1000 + (recordedMillis % 1000 == 0 ? 0 : 1));
                durationText = DateUtils2.formatDateWithPattern(seconds + "000", "mm:ss");
                getView().getBinding().labelSixth.setText("/ " + durationText);
            } else {
                getView().getBinding().iconThird.setVisibility(View.GONE);
                ToastUtil.showToastReusing("录制文件失败，请重新录制");
            }
        } else {
            getView().getBinding().iconThird.setVisibility(View.GONE);
            ToastUtil.showToastReusing("录制文件失败，请重新录制");
        }
    }

    /**
     * Teardown in order: stop and drop the recorder, then remove the phone listener.
     * getPhoneListener runs before callListener is nulled, so the registered instance is the one
     * removed. Focus is abandoned next, then the keyboard watcher is unregistered and the player
     * subscription ended. Callbacks are nulled, and super.onDestroy runs last.
     */
    @Override
    public void onDestroy() {
        if (recorder != null) {
            try {
                recorder.stopRecording();
            } catch (Exception e) {
                e.printStackTrace();
            }
            recorder = null;
        }
        try {
            AppContext.getInstance().removePhoneStateListener(getPhoneListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
        callListener = null;
        AudioManager am = null;
        try {
            am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (am != null) {
            if (focusListener != null) {
                am.abandonAudioFocus(focusListener);
            }
        }
        focusListener = null;
        player = null;
        if (keyboardWatcher != null) {
            keyboardWatcher.registerLayoutListener(null, null);
        }
        if (playSubscription != null && !playSubscription.isUnsubscribed()) {
            playSubscription.unsubscribe();
        }
        errorCallback = null;
        playSubscription = null;
        recordingCallback = null;
        keyboardWatcher = null;
        super.onDestroy();
    }

    /**
     * Lazily creates the single listener instance shared by registration and removal.
     */
    public final CallStateListener getPhoneListener() {
        if (callListener == null) {
            callListener = new CallStateListener();
        }
        return callListener;
    }

    /**
     * 有录音文件时弹出确认框，否则重置录音状态
     */
    public final void togglePlayback() {
        // With no path or a missing file it just resets; with an existing file it asks first,
        // since resetting would leave the take behind.
        if (TextUtils.isEmpty(audioPath)) {
            resetRecordingState();
            audioPath = "";
            return;
        }
        File audioFile = new File(audioPath);
        if (audioFile.exists()) {
            showDeleteDialog();
        } else {
            resetRecordingState();
            audioPath = "";
        }
    }

    /**
     * Acts only for logged-in users and only when the host Activity is one of the two base types
     * that own the floating player; other contexts are ignored.
     */
    public final void showFloatingPlayer() {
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
     * Counterpart of showFloatingPlayer under the same conditions; startRecordingFlow calls it
     * when a take begins.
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
     * 切换成语音录制模式
     */
    public final void switchToTextMode() {
        // Enters mode 2: hides the text editor, shows the long-press recording area
        // (contentLayout), drops any pending audioPath and disables send until a valid take
        // exists. The keyboard is hidden because the text field is no longer shown.
        mode = 2;
        audioPath = "";
        getView().getBinding().labelFirst.setEnabled(false);
        modeIconRes = R.drawable.ic_comment_text_blue;
        SoftInputHelper.hideKeyboard(getEditText());
        getView().getBinding().editContainer.setVisibility(View.GONE);
        getView().getBinding().bottomLayout.setVisibility(View.GONE);
        getView().getBinding().contentLayout.setVisibility(View.VISIBLE);
        if (textOnly) {
            getView().getBinding().labelFifth.setVisibility(View.GONE);
        }
        isVoiceMode.notifyChange();
        if (recordingCallback != null) {
            recordingCallback.call(false);
        }
        getView().getBinding().labelSecond.setText("00:00");
        getView().getBinding().labelSecond.setVisibility(View.VISIBLE);
        getView().getBinding().labelSixth.setVisibility(View.GONE);
        getView().getBinding().iconThird.setVisibility(View.GONE);
        getView().getBinding().labelFourth.setText("长按说话");
        getView().getBinding().labelThird.setText("* 语音限制时长为 3 分钟");
        getView().getBinding().optionGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Touch gate for the text field. For a logged-in user it consumes only the ACTION_UP that must
     * send them to bind a phone, when needBindPhone is "1" and no phone is on record. Any other
     * event returns false so the EditText handles it normally. For a logged-out user every event
     * is consumed, so the field cannot take focus, and ACTION_UP opens login with "点击评论" stored as
     * the login source.
     */
    private boolean onEditTouch(View view, MotionEvent event) {
        if (UserSession.getInstance().getLoggedIn().get()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (UserSession.getInstance().getUserAuth().get() != null && "1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone())
                        && Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
                    LoginOrRegisterActivity.launchWithUserAuth(AppManager.currentActivity(), 2, UserSession.getInstance().getUserAuth().get());
                    return true;
                }
            }
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            Config.putString("login_from", "点击评论");
            LoginOrRegisterActivity.launch(getContext());
        }
        return true;
    }

    /**
     * Toggles by the current icon. From mode 1 it enters the recording area. From mode 2 it pauses
     * playback; with no take pending it returns to the text editor with the keyboard open, and
     * send is enabled only if text is present. With a take pending it defers to togglePlayback,
     * which asks before discarding.
     */
    private void onModeSwitchClick(View view) {
        if (modeIconRes == R.drawable.ic_comment_vioce) {
            switchToTextMode();
        } else if (modeIconRes == R.drawable.ic_comment_text_blue) {
            if (player != null) {
                try {
                    player.pause();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(audioPath)) {
                mode = 1;
                modeIconRes = R.drawable.ic_comment_vioce;
                getView().getBinding().contentLayout.setVisibility(View.GONE);
                getView().getBinding().labelFifth.setVisibility(View.GONE);

                getView().getBinding().editContainer.setVisibility(View.VISIBLE);
                getView().getBinding().bottomLayout.setVisibility(View.GONE);
                getView().getBinding().toolbarLeft.setVisibility(View.GONE);
                showFloatingPlayer();
                SoftInputHelper.showKeyboard(getView().getBinding().titleEdit);
                isVoiceMode.notifyChange();
                getView().getBinding().labelSecond.setText("00:00");
                getView().getBinding().labelSecond.setVisibility(View.VISIBLE);
                getView().getBinding().labelSixth.setVisibility(View.GONE);
                getView().getBinding().iconThird.setVisibility(View.GONE);
                getView().getBinding().labelFourth.setText("长按说话");
                getView().getBinding().labelThird.setText("* 语音限制时长为 3 分钟");
                getView().getBinding().optionGroup.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(getEditText().getText())) {
                    getView().getBinding().labelFirst.setEnabled(false);
                } else {
                    getView().getBinding().labelFirst.setEnabled(true);
                }
            } else {
                togglePlayback();
            }
        }
    }

    /**
     * Click on leftContainer; same discard-or-reset path as the mode toggle.
     */
    private void onRecordClick(View view) {
        togglePlayback();
    }

    /**
     * Dismisses the dialog unless ClickDebouncer reports the tap as too soon after the previous
     * one; the close and cancel handlers below follow the same rule.
     */
    public static void onRootDialogClick(ReusableDialog dialog, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        dialog.dismissDialog();
    }

    /**
     * Empty handler on bottomLayout; the listener makes the row clickable, so its taps are not
     * passed to rootLayout.
     */
    public static void onPlaceholderClick(View view) {

    }

    public static void onCloseDialogClick(ReusableDialog dialog, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        dialog.dismissDialog();
    }

    public static void onCancelDialogClick(ReusableDialog dialog, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        dialog.dismissDialog();
    }

    /**
     * Confirm action of the delete dialog: pauses playback, deletes the take, resets the panel and
     * clears audioPath. Send is then re-evaluated from the typed text, since no recording is left
     * to enable it.
     */
    private void onDiscardRecording(ReusableDialog dialog, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (player != null) {
            player.pause();
        }
        File audioFile = new File(audioPath);
        if (audioFile.exists()) {
            audioFile.delete();
        }

        resetRecordingState();
        audioPath = "";
        if (TextUtils.isEmpty(getEditText().getText())) {
            getView().getBinding().labelFirst.setEnabled(false);
        } else {
            getView().getBinding().labelFirst.setEnabled(true);
        }
        dialog.dismissDialog();
    }

    /**
     * Wires every listener of the panel. The recorder may be null here (before initRecorder or
     * after onDestroy), which is why the listeners below test it before use.
     */
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    public final void bindListeners(View rootView) {
        getView().getBinding().titleEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Send follows the text: empty disables it, any character enables it.
                if (TextUtils.isEmpty(s)) {
                    getView().getBinding().labelFirst.setEnabled(false);
                } else {
                    getView().getBinding().labelFirst.setEnabled(true);
                }
            }
        });
        getView().getBinding().titleEdit.setOnTouchListener((v, event) -> onEditTouch(v, event));
        getView().getBinding().iconFirst.setOnClickListener(this::onModeSwitchClick);
        getView().getBinding().leftContainer.setOnClickListener(this::onRecordClick);
        // Holding the recording area starts a take when tryStartRecording allows it. Releasing
        // clears isRecording, stops the recorder and releases audio focus. The TimeCallback set in
        // initRecorder decides whether the finished clip is kept.
        getView().getBinding().contentLayout.setLongTouchListener(new LongConstraintLayout.LongPressListener() {
            @Override
            public void onLongPressRelease() {
                isRecording = false;
                if (recorder != null) {
                    recorder.stopRecording();
                    setAudioFocus(AppContext.getInstance(), false);
                }
            }

            @Override
            public boolean isLongPressAllowed() {
                return TopicQuestionEditViewModel.this.tryStartRecording();
            }
        });
        //波形图数据
        getView().getBinding().waveView.setAmpListener(new RecordWaveView.AmplitudeListener() {

            // Waveform source: the recorder level while recording and the player position during
            // playback, falling back to 0 or false when either object is null.
            @Override
            public int getPlayAmplitude() {
                return player != null ? player.getPosition() : 0;
            }

            @Override
            public boolean isRecording() {
                return recorder != null && recorder.isRecording();
            }

            @Override
            public int getValue() {
                return recorder != null ? recorder.getLevel() : 0;
            }

            @Override
            public boolean isPlaying() {
                return player != null && player.isPlaying();
            }
        });
        getView().getBinding().iconThird.setOnClickListener(this::onPlayClick);
        getView().getBinding().bottomLayout.setOnClickListener(TopicQuestionEditViewModel::onPlaceholderClick);
        getView().getBinding().rootLayout.setOnClickListener(TopicQuestionEditViewModel::onCancelClick);
        // The watcher is kept so onDestroy can unregister it.
        keyboardWatcher = new SoftInputHelper();
        keyboardWatcher.registerLayoutListener(rootView, (open, keyboardHeight, changeHeight) -> onKeyboardVisibilityChanged(open, keyboardHeight, changeHeight));
    }

    /**
     * Plays the take only when its file exists. Opening it under TMP_QUESTION_ID tags the player's
     * status events for this panel, where onMusicInfoUpdate swaps icons and labels.
     */
    private void onPlayClick(View view) {
        if (TextUtils.isEmpty(audioPath)) {
            return;
        }

        File file = new File(audioPath);
        if (!file.exists()) {
            return;
        }

        if (player != null) {
            player.openSource(audioPath, TMP_QUESTION_ID, true);
        }
    }

    /**
     * 键盘显示/隐藏变化时
     */
    private void onKeyboardVisibilityChanged(boolean open, int changed, int keyboardHeight) {
        // Opening the keyboard shows the option row, checks the anonymous box, hides the floating
        // player and reports true to recordingCallback. Closing reverses each step, though the
        // floating player returns only for logged-in users. The two int arguments are not used.
        if (open) {
            getView().getBinding().anonymousCheck.setChecked(true);
            getView().getBinding().bottomLayout.setVisibility(View.VISIBLE);
            Context context = getView().getBinding().titleEdit.getContext();
            if (context instanceof BaseCommonVMActivity) {
                ((BaseCommonVMActivity) context).hideFloatingForMusicForKeyBoard();
            } else if (context instanceof BasePlayerVMActivity) {
                ((BasePlayerVMActivity) context).hideFloatingForMusicForKeyBoard();
            }
            if (recordingCallback != null) {
                recordingCallback.call(open);
            }
        } else {
            //关闭键盘时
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
            if (recordingCallback != null) {
                recordingCallback.call(false);
            }
        }
    }

    /**
     * Shows the mode toggle again unless textOnly keeps it hidden.
     */
    public final void showCommentIcon() {
        ImageView view = getView().getBinding().iconFirst;
        if (view != null && !textOnly) {
            view.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Clears the typed text and restores the default hint "对节目进行提问" (ask about the program).
     */
    public final void resetHint() {
        getView().getBinding().titleEdit.setText("");
        hint.set("对节目进行提问");
    }

    /**
     * Send handler. It is debounced, and logged-out users go to login with "点击提问" as the source.
     * In mode 1 the text is posted. Otherwise the take needs a non-empty path and an existing file
     * before the upload starts; if either check fails, the same empty-voice message is shown.
     */
    private void onSendClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            Config.putString("login_from", "点击提问");
            LoginOrRegisterActivity.launch(getContext());
            return;
        }

        if (mode == 1) {
            postTextComment();
            return;
        }

        if (Strings.isEmpty(audioPath)) {
            ToastHelper.showMessage(getContext(), getStrings(R.string.hint_input_voice_empty));
            return;
        }

        File file = new File(audioPath);
        if (!file.exists()) {
            ToastHelper.showMessage(getContext(), getStrings(R.string.hint_input_voice_empty));
            return;
        }

        uploadRecording();
    }

    /**
     * Uploads the take and then submits it. A token is fetched on an io thread and used to upload
     * the file, then the returned URL is stored and the question submitted. The chain switches to
     * the main thread for the success or error handling, and null tokens and null upload results
     * are filtered out on the way.
     */
    public final void uploadRecording() {
        cancelSignal = new UploadCancelSignal();
        // Leaves the new signal explicitly not cancelled before it is handed to the uploader.
        cancelSignal.resume();

        // Progress is logged only when QiniuUploader reports debug mode.
        QiniuUploader.setOptions(new UploadOptions(null, null, false, TopicQuestionEditViewModel::logUploadProgress, cancelSignal));

        // The path is copied and audioPath is cleared before the upload starts. A second tap on
        // send then finds audioPath empty and shows the empty-voice toast instead of uploading the
        // same file twice. The copy, inputPath, is restored on error, and is the file that
        // onSubmitSuccess deletes.
        final String inputPath = audioPath;
        audioPath = "";

        UploadTokenRequests.getUploadToken()
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.filterNotNull())
                .flatMap(entity -> createUploadObservable(inputPath, entity))
                .doOnError((throwable) -> onFetchTokenError(throwable))
                .compose(RxFilter.filterNotNull())
                .doOnError((throwable) -> onUploadTokenError(throwable))
                .flatMap((uploadResult) -> onUploadResult(uploadResult))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> onSubmitSuccess(inputPath))
                .doOnError(throwable -> {
                    // Restores the path only if no new take has set audioPath in the meantime, so
                    // a later recording is not overwritten.
                    if (TextUtils.isEmpty(audioPath)) {
                        audioPath = inputPath;
                    }
                    onUploadError(throwable);
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("-upload:"));
    }

    /**
     * Second empty doOnError hook, placed after the upload result's null filter; the error still
     * continues down the chain.
     */
    public static void onUploadTokenError(Throwable throwable) {
    }

    /**
     * The question text field; switchToTextMode, onModeSwitchClick and onDiscardRecording use it
     * for keyboard and send-state checks.
     */
    public EditText getEditText() {
        return getView().getBinding().titleEdit;
    }

    /**
     * Resolves modeIconRes for the bound mode toggle.
     */
    public Drawable getModeIcon() {
        return getView().getBinding().titleEdit.getContext().getDrawable(modeIconRes);
    }


    /**
     * 1 for the text editor, 2 for the recording area.
     */
    public int getMode() {
        return mode;
    }

    /**
     * toolbarLeft, shown while a take is recorded and hidden again at rest.
     */
    public View getTipView() {
        return getView().getBinding().toolbarLeft;
    }
}
