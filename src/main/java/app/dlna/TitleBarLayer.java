/*
 * Draws a title bar over the video player with back, cast, share and more buttons, and a title
 * taken from a DataProvider's DlnaDataBean. Binding to a playback controller registers a listener
 * that re-reads the bean on event code 2004 and refreshes the title. Play-scene changes decide
 * visibility: the bar shows only in scenes 4 and 5, and dismissal is refused in scene 4. The theme
 * and click routing branch on whether the scene equals FullscreenLayer.PLAY_SCENE_FULLSCREEN,
 * sending back and share to the activity and listeners or to the layer host.
 */
package app.dlna;

import app.util.ClickDebouncer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.ui.layer.base.AnimateLayer;
import com.bytedance.playerkit.player.ui.utils.UIUtils;
import com.bytedance.playerkit.utils.ExtraObject;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;
import com.elrelor.android.R;
import com.elrelor.android.entity.DlnaDataBean;
import com.elrelor.android.newFramework.ui.activity.MyDlnaActivity;

public class TitleBarLayer extends AnimateLayer {

    /**
     * Key under which resolveTitle reads a String from the video view's data-source extras.
     */
    public static final String EXTRA_TITLE = "extra_title";

    public View castButton;
    public View moreButton;
    public TextView titleView;
    public View titleBar;
    public View.OnClickListener shareListener;
    public View.OnClickListener moreListener;
    public BackListener backListener;
    /**
     * Last bean returned by dataProvider, replaced on event 2004, on show and on each cast click;
     * it stays null until the provider returns a bean.
     */
    public DlnaDataBean dlnaData;
    public String title;

    public DataProvider dataProvider;

    @Override
    public boolean isLayerTypeSpec(VideoLayer layer) {
        return layer instanceof CompletionLayer;
    }

    @Override
    public String tag() {
        return "title_bar";
    }

    @Override
    public void onUnbindPlaybackController(@NonNull PlaybackController controller) {
        // The listener is removed before dismissing, so later events no longer touch the title;
        // the dismiss itself does nothing while the scene is 4.
        controller.removePlaybackListener(playbackListener);
        dismiss();
    }

    @Override
    public void onBindPlaybackController(@NonNull PlaybackController controller) {
        controller.addPlaybackListener(playbackListener);
    }

    public final Dispatcher.EventListener playbackListener = new Dispatcher.EventListener() {
        @Override
        public void onEvent(Event event) {
            // Only event code 2004 triggers a refresh; every other event is ignored.
            if (event.code() == 2004) {
                if (dataProvider == null) {
                    return;
                }
               dlnaData = dataProvider.provide();
               // titleView stays null until createView has run, and the provider may return null,
               // so both are checked.
               if (titleView != null && dlnaData != null) {
                   titleView.setText(dlnaData.getTitle());
               }
            }
        }
    };

    @Nullable
    @Override
    public View createView(@NonNull ViewGroup parent) {
        // The view is inflated with attachToRoot false and handed back to the caller rather than
        // added here.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.title_bar_layer_new, parent, false);
        final View backButton = view.findViewById(com.elrelor.android.R.id.back);
        castButton = view.findViewById(R.id.cast);
        final View shareButton = view.findViewById(R.id.share);
        moreButton = view.findViewById(R.id.more);
        // The title id comes from the androidx.media resources, not the app's own R.
        titleView = view.findViewById(androidx.media.R.id.title);
        titleBar = view.findViewById(R.id.titleBar);
        backButton.setOnClickListener(v -> {
            final Activity activity = activity();
            if (activity == null) {
                return;
            }
            VideoLayerHost layerHost = layerHost();
            // In fullscreen, with a FullscreenLayer registered under the tag "fullscreen", back
            // goes to the layer host, and neither the activity nor backListener is called.
            if (layerHost != null
                    && layerHost.findLayer("fullscreen") instanceof FullscreenLayer
                    && playScene() == FullscreenLayer.PLAY_SCENE_FULLSCREEN) {
                layerHost.onBackPressed();
                return;
            }
            // Outside fullscreen the activity handles back. The fullscreen branch is reached only
            // when no FullscreenLayer is found, and then only a non-null backListener acts.
            if (playScene() != FullscreenLayer.PLAY_SCENE_FULLSCREEN) {
                activity.onBackPressed();
            }else {
                if (backListener != null) {
                    backListener.onBack();
                }
            }
        });

        castButton.setOnClickListener(v -> {
            openDlnaActivity(v);
        });
        shareButton.setOnClickListener(v -> {
            onShareClick(v);
        });
        moreButton.setOnClickListener(v -> {
            onMoreClick(v);
        });

        return view;
    }

    @Override
    public void onVideoViewPlaySceneChanged(int from, int to) {
        // Each branch below is followed by the shared tail that reapplies the theme and dismisses
        // when checkShow fails. For example, 0 to 4 shows the bar with "more" visible, then the
        // tail reapplies the theme and keeps it, since 4 passes checkShow.
        if (from == 0 && to == 4) {
            if (moreButton != null) {
                moreButton.setVisibility(View.VISIBLE);
            }
            show();
        }
        else if (from == 4 && to == 5) {
            applyTheme();
            if (moreButton != null) {
                moreButton.setVisibility(View.GONE);
            }
            if (!checkShow()) {
                dismiss();
            }
        }
        else if (from == 5 && to == 4) {
            show();
            if (moreButton != null) {
                moreButton.setVisibility(View.VISIBLE);
            }
        }
        else {
            applyTheme();
            if (!checkShow()) {
                dismiss();
            }
        }

        // Runs after every branch, so the theme and visibility always match the new scene even
        // when a branch already did the same.
        applyTheme();
        if (!checkShow()) {
            dismiss();
        }
    }

    @Override
    public void onVideoViewDisplayModeChanged(int from, int to) {
        super.onVideoViewDisplayModeChanged(from, to);
    }

    public void applyTheme() {
        if (playScene() == FullscreenLayer.PLAY_SCENE_FULLSCREEN) { // 全屏
            applyFullScreenTheme();
        } else {
            applyHalfScreenTheme();
        }
    }

    public final void applyHalfScreenTheme() { // 半屏
        // The margin is given in dp: 0 here and 44 in fullscreen, converted to pixels by
        // setTitleBarLeftRightMargin.
        setTitleBarLeftRightMargin(0);
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public final void applyFullScreenTheme() { // 全屏
        setTitleBarLeftRightMargin(44);
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
        }
    }


    private void openDlnaActivity(View v) {
        // Re-reading before each cast means the newest bean is used; with no provider, the
        // previously cached bean is used instead.
        if (dataProvider != null) {
            dlnaData = dataProvider.provide();
        }
        if (dlnaData == null) {
            return;
        }

        if (castButton == null) {
            return;
        }
        Context context = castButton.getContext();
        // The cast screen starts only from a live Activity context; otherwise the click does
        // nothing.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isDestroyed()) {
                MyDlnaActivity.startWithContent(activity, dlnaData.getHostId(), dlnaData.getDocId(), dlnaData.getContentType());
            }
        }

    }

    public interface BackListener {
        void onBack();
    }

    private void onMoreClick(View v) {
        // "More" is ignored in the fullscreen scene and on clicks the debouncer reports as too
        // fast.
        if(playScene() == FullscreenLayer.PLAY_SCENE_FULLSCREEN){
            return;
        }
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (moreListener != null) {
            moreListener.onClick(v);
        }
    }


    private void onShareClick(View v) {
        // Outside fullscreen, share goes to shareListener. In fullscreen, ShareDialogLayer is
        // tried first, with ShareFullDialogLayer as the fallback, and the one found is shown with
        // animateShow(false).
        if(playScene() != FullscreenLayer.PLAY_SCENE_FULLSCREEN){
            if (shareListener != null) {
                shareListener.onClick(v);
            }
        }else {
            final VideoLayerHost host = layerHost();
            if (host == null) {
                return;
            }
            AnimateLayer shareLayer = host.findLayer(ShareDialogLayer.class);
            if(shareLayer!=null){
                shareLayer.animateShow(false);
            }else {
                AnimateLayer shareScreenDialog = host.findLayer(ShareFullDialogLayer.class);
                if(shareScreenDialog!=null){
                    shareScreenDialog.animateShow(false);
                }
            }
        }
    }

    @Override
    public void dismiss() {
        // In scene 4 dismiss is a no-op, so no caller, including unbinding and scene changes, can
        // hide the bar there.
        if(playScene() == 4){
            return;
        }
        super.dismiss();
    }

    @Override
    public void onUnbindLayerHost(@NonNull VideoLayerHost layerHost) {
        // The share and more listeners and the provider are dropped when leaving the host.
        // backListener and the cached dlnaData are kept.
        shareListener = null;
        moreListener = null;
        dataProvider = null;
        super.onUnbindLayerHost(layerHost);
    }

    public TitleBarLayer setShareListener(View.OnClickListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    public void setCastVisibility(int visibility) {
        if (castButton != null) {
            castButton.setVisibility(visibility);
        }
    }


    public TitleBarLayer setMoreListener(View.OnClickListener listener) {
        this.moreListener = listener;
        return this;
    }

    public TitleBarLayer setBackListener(BackListener backListener) {
        this.backListener = backListener;
        return this;
    }

    public final String resolveTitle() {
        // Returns null when there is no video view or data source. Otherwise it returns the extra
        // stored under EXTRA_TITLE.
        VideoView videoView = videoView();
        if (videoView == null) {
            return null;
        }
        ExtraObject extra = videoView.getDataSource();
        if (extra != null) {
            return extra.getExtra(EXTRA_TITLE, String.class);
        }
        return null;
    }

    /**
     * Topbar左右两边加空隙
     * @param margin
     */
    public final void setTitleBarLeftRightMargin(int margin){
        if(titleBar==null){
            return;
        }
        // The cast requires the title bar's parent to supply MarginLayoutParams. Null params leave
        // the margins unchanged.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();

        if(layoutParams!=null){
            // The dp value is converted to pixels and truncated to int, and the same width is
            // applied to both sides.
            layoutParams.leftMargin= (int) UIUtils.dip2Px(context(), margin);
            layoutParams.rightMargin = (int) UIUtils.dip2Px(context(), margin);
            titleBar.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void show() {
        // Showing is allowed only in scenes that pass checkShow. After that the title is refreshed
        // from the provider and the theme is applied.
        if (!checkShow()) {
            return;
        }
        super.show();
        if (dataProvider != null) {
            dlnaData = dataProvider.provide();
            if (dlnaData != null) {
                // titleView is used without a null check here, so show relies on createView having
                // run first.
                titleView.setText(dlnaData.getTitle());
            }
        }
        applyTheme();
    }

    public final boolean checkShow() {
        int scene = playScene();
        // Only scenes 4 and 5 allow the bar to be shown. dismiss separately keeps it up in scene
        // 4.
        return scene == 4 || scene == 5;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TitleBarLayer setDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
        return this;
    }

    /**
     * Supplies the current bean on demand. Every caller checks for a null result before using it.
     */
    public interface DataProvider {

        DlnaDataBean provide();
    }
}
