/*
 * Records microphone audio into an AAC-in-MPEG-4 file for at most maxDuration seconds.
 * startRecording configures and starts a MediaRecorder, notes the start on the elapsed-realtime
 * clock and schedules tickTask on the handler. Each tick reports the elapsed time and reposts
 * itself one second later until the limit is reached, and then it calls stopRecording.
 * stopRecording clears the flag, cancels the tick, stops and releases the recorder and reports the
 * total time.
 */
package app.util;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.util.Locale;

import app.card.TimeCallback;

/**
 * 录音：最长 maxDuration 秒，到时自动停止。开始时回调 onTimeReset，录音中每秒回调
 * onTimeChanged(已录毫秒, "mm:ss")，停止时回调 onTimeUpdated(总毫秒, "mm:ss")。
 */
public class AudioRecorder {

    public static final long TICK = 1000;

    public int maxDuration;
    public File outputFile;
    public TimeCallback listener;
    public Handler handler;
    public MediaRecorder mediaRecorder;
    public boolean recording;
    public long startTime;
    /**
     * Ends the recording once the elapsed time reaches the limit. For maxDuration 60, the first
     * tick at or after 60000 ms stops instead of reporting. The multiplication is done in long.
     */
    public Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            // A tick that was already queued when recording stopped returns here without
            // rescheduling.
            if (!recording) {
                return;
            }
            // elapsedRealtime is unaffected by wall-clock changes, so the elapsed time stays
            // monotonic.
            long pastTime = SystemClock.elapsedRealtime() - startTime;
            if (pastTime >= maxDuration * 1000L) {
                stopRecording();
                return;
            }
            if (listener != null) {
                listener.onTimeChanged(pastTime, formatTime(pastTime));
            }
            handler.postDelayed(this, TICK);
        }
    };

    /**
     * @param handler 回调所在线程，null 为主线程
     */
    public AudioRecorder(int maxDuration, File outputFile, TimeCallback listener, Handler handler) {
        this.maxDuration = maxDuration;
        this.outputFile = outputFile;
        this.listener = listener;
        this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    public AudioRecorder setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
        return this;
    }

    public AudioRecorder setOutputFile(File outputFile) {
        this.outputFile = outputFile;
        return this;
    }

    public AudioRecorder setListener(TimeCallback listener) {
        this.listener = listener;
        return this;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * @return 没有输出文件或正在录音时为 false
     */
    public boolean startRecording() throws Exception {
        // Returns false without touching any state when already recording or when no file is set.
        if (recording || outputFile == null) {
            return false;
        }
        MediaRecorder recorder = new MediaRecorder();
        // MediaRecorder requires this order: source, output format, encoder, file, prepare, start.
        // On any failure the half-built recorder is released and the exception is rethrown, so
        // recording stays false and mediaRecorder keeps its old value.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            throw e;
        }
        mediaRecorder = recorder;
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.onTimeReset();
        }
        // The first onTimeChanged arrives about one second after onTimeReset.
        handler.postDelayed(tickTask, TICK);
        return true;
    }

    public void stopRecording() {
        if (!recording) {
            return;
        }
        // The flag is cleared first, so a queued tick returns early and a second stopRecording
        // call is a no-op.
        recording = false;
        handler.removeCallbacks(tickTask);
        long total = SystemClock.elapsedRealtime() - startTime;
        // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, such as a
        // stop right after start. The exception is logged, and release still runs.
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        mediaRecorder.release();
        mediaRecorder = null;
        if (listener != null) {
            listener.onTimeUpdated(total, formatTime(total));
        }
    }

    /**
     * 上次取值以来的最大振幅，未录音时为 0
     */
    public int getLevel() {
        return recording && mediaRecorder != null ? mediaRecorder.getMaxAmplitude() : 0;
    }

    /**
     * Example: 3500 ms gives "00:03". Negative values become "00:00".
     */
    public static String formatTime(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
