/*
 * Video row that hosts a VideoPlayerViewModel inside its layout. The setters supply the video,
 * cover, title and subtitle, and each attach builds a new player model, bound to the row's player
 * view, that starts from progress. stop, pause and resume reach the player only while it is
 * attached, and pause also runs in the row's onPause and onDestroy.
 */
package app.book.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableLong;

import com.elrelor.android.R;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.card.FloatWindow;
import app.databinding.ItemClassBookProfileVideoBinding;
import app.viewmodel2.VideoPlayerViewModel;

public class ProfileVideoViewModel extends BaseViewModel<ViewInterface<ItemClassBookProfileVideoBinding>> {
    public VideoPlayerViewModel playerModel;
    /**
     * Default used only when setVideoUrl is never called.
     */
    public String videoUrl = "http://media.example/%5B%E5%BE%90%E4%BD%B3%E8%8E%B9%5D%E6%9C%80%E5%88%9D%E7%9A%84%E8%AE%B0%E5%BF%86_bd.mp4";
    /**
     * Default cover, replaced by setCoverUrl.
     */
    public String coverUrl = "http://pic23.photophoto.cn/20120530/0020033092420808_b.jpg";
    /**
     * Start position passed to the player on attach; it begins at 0.
     */
    public ObservableLong progress = new ObservableLong();

    /**
     * Only stored here; the player itself gets an empty subtitle.
     */
    public String subtitle = "";
    public String title = "";

    public String getTitle() {
        return title;
    }

    public ProfileVideoViewModel setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public ProfileVideoViewModel setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    public ProfileVideoViewModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public ProfileVideoViewModel setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    /**
     * Returns the music floating view of either base activity type; any other context gets the
     * passed fallback back unchanged.
     */
    public final FloatWindow pickFloatingView(Context context, FloatWindow floatingView) {
        if (context instanceof BasePlayerVMActivity) {
            floatingView = ((BasePlayerVMActivity) context).getMusicFloatingView();
        } else if (context instanceof BaseCommonVMActivity) {
            floatingView = ((BaseCommonVMActivity) context).getMusicFloatingView();
        }
        return floatingView;
    }

    @Override
    public void onViewAttached(View view) {
        // A new player model is made on each attach, so playerModel always refers to the one bound
        // to the current view.
        playerModel = new VideoPlayerViewModel() {
            @Override
            public void onViewAttached(View view) {
                super.onViewAttached(view);
            }
        };
        ViewModelHelper.bind(getView().getBinding().videoPlayer, this, playerModel
                .setSubtitle("")
                .setStartPosition(progress.get())
                .setCoverUrl(coverUrl)
                .setVideoUrl(videoUrl)
                .setStartPosition(progress.get())
        );
        // TextUtils.isEmpty also treats null as empty, so a missing title hides the title view.
        if (TextUtils.isEmpty(title)) {
            getView().getBinding().titleText.setVisibility(View.GONE);
        } else {
            getView().getBinding().titleText.setText(title);
            getView().getBinding().titleText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_class_book_profile_video;
    }
    /**
     * Calls pausePlayer; CourseDetailViewModel uses this on child detach, page pause and page
     * destroy.
     */
    public void stop() {
        if (playerModel != null && playerModel.isAttach()) {
            playerModel.pausePlayer();
        }
    }
    /**
     * Forwards to togglePlayback and does nothing before the player attaches.
     */
    public void resume() {
        if (playerModel != null && playerModel.isAttach()) {
            playerModel.togglePlayback();
        }
    }

    /**
     * Calls stopPlayer; the page uses this when scrolling starts, and this row uses it in its own
     * pause and destroy.
     */
    public void pause() {
        if (playerModel != null && playerModel.isAttach()) {
            playerModel.stopPlayer();
        }
    }

    @Override
    public void onDestroy() {
        // The player is stopped before the base class tears the view model down.
        pause();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        pause();
    }
}
