/*
 * Plays one video full screen inside a black frame with a media controller, taking the path or URI
 * from the EXTRA_VIDEO_PATH string extra and closing at once when it is empty. Playback starts in
 * onCreate. onPause records the position and pauses, onResume seeks back to it and restarts, and
 * onDestroy stops playback. The three static launchers build the same intent from a bundle and
 * start it for a result.
 */
package com.elrelor.android.newFramework.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 全屏播放一段视频 (网络地址或本地路径), 地址放在 extras 的 "videoPath" 里; 没有地址时直接关闭.
 */
public class PictureVideoPreviewActivity extends AppCompatActivity {

    public static final String EXTRA_VIDEO_PATH = "videoPath";

    public VideoView videoView;
    /**
     * Playback position in milliseconds saved by onPause. It stays 0 until the first pause, so the
     * first onResume after onCreate neither seeks nor restarts.
     */
    public int position;

    /**
     * Copies every entry of the bundle into the intent, so the bundle must carry the path under
     * EXTRA_VIDEO_PATH or the screen closes right away.
     */
    public static void start(Activity activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, PictureVideoPreviewActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startPreview(Activity activity, Bundle bundle, int requestCode) {
        start(activity, bundle, requestCode);
    }

    public static void launch(Activity activity, Bundle bundle, int requestCode) {
        start(activity, bundle, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String videoPath = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        if (TextUtils.isEmpty(videoPath)) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        // Strings with an http, content: or file: prefix are parsed as URIs; any other string is
        // handed to the view as a plain file path.
        if (videoPath.startsWith("http") || videoPath.startsWith("content:") || videoPath.startsWith("file:")) {
            videoView.setVideoURI(Uri.parse(videoPath));
        } else {
            videoView.setVideoPath(videoPath);
        }
        // At the end of playback the controller is shown with timeout 0, which keeps it on screen
        // until it is hidden, so the user can replay.
        videoView.setOnCompletionListener(mp -> controller.show(0));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // videoView stays null when onCreate returned early on an empty path, hence the null
        // checks here and in onResume and onDestroy.
        if (videoView != null) {
            position = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null && position > 0) {
            videoView.seekTo(position);
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
