/*
 * Mini player strip that shows title, artist, cover and play state through observable fields. On
 * attach it reads the latest play history from the ArticleRepository singleton and passes it to
 * onHistoryLoaded, which is empty here. onMediaChanged and refreshState animate the play button's
 * fade and the root layout's horizontal slide. subscribeToPlayerEvents collects an RxBus
 * subscription into disposables, which onDestroy disposes, and the click listener factories open
 * the full player or store a flag in Config.
 */
package app.viewmodel4;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.model.boxstore.media.MediaDataEntity;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.newFramework.ui.activity.AudioPlayerActivity;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.db.ArticleRepository;

import app.databinding.MiniPlayerBinding;

import app.list.ThemeViewModel;

public class MiniPlayerViewModel extends ThemeViewModel<ViewInterface<MiniPlayerBinding>> {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> artist = new ObservableField<>();
    public ObservableField<String> cover = new ObservableField<>();
    public ObservableBoolean playing = new ObservableBoolean(false);
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBoolean expanded = new ObservableBoolean(false);
    public ObservableBoolean favorite = new ObservableBoolean(false);
    public int progress = 0;
    public ArticleRepository playerManager;
    /**
     * Created on the first subscribeToPlayerEvents call and null until then, which onDestroy
     * checks for.
     */
    public CompositeDisposable disposables;

    public MiniPlayerViewModel() {
        playerManager = ArticleRepository.getInstance();
    }

    @Override
    public boolean isThemeEnabled() {
        // Opts this row out of the ThemeViewModel theming.
        return false;
    }

    @Override
    public int getItemLayoutId() {
        // Layout and strings come from the app's R, while the dimension and animations below use
        // the imported library R.
        return com.elrelor.android.R.layout.item_mini_player;
    }

    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }

    @Override
    public void onViewAttached(View view) {
        PlayerHistoryRecordBean playerHistoryRecordBean = playerManager.findLatestPlayerHistory();
        onHistoryLoaded(playerHistoryRecordBean);
    }

    public void onHistoryLoaded(PlayerHistoryRecordBean playerPosition) {
    }

    public boolean isLoading() {
        return false;
    }

    public boolean isPlaying() {
        return false;
    }

    public void animateSlide(boolean expanded, int duration) {
        // When expanded, the root layout slides by the dp_36 offset in pixels; when collapsed, it
        // returns to 0.
        int slideTarget = expanded ? getDimensionPixelOffsets(R.dimen.dp_36) : 0;
        // If the view is already at the target, no animation starts; the float translation is
        // compared with the int target exactly.
        if (getSlideView().getTranslationX() == slideTarget) {
            return;
        }
        getSlideView().animate()
                .setDuration(duration)
                .translationX(slideTarget)
                .start();
    }

    public void animateFade(boolean visible, int duration) {
        // Alpha and both scales move together between 0 and 1; each call replaces the animator
        // listener set by the previous call.
        getFadeView().animate()
                .setDuration(duration)
                .alpha(visible ? 1f : 0f)
                .scaleX(visible ? 1f : 0f)
                .scaleY(visible ? 1f : 0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // Made visible at the start so the fade-in can be seen.
                        if (visible) {
                            getFadeView().setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Set INVISIBLE only after the fade-out ends, so the button keeps its
                        // space in the layout.
                        if (!visible) {
                            getFadeView().setVisibility(View.INVISIBLE);
                        }
                    }
                })
                .setDuration(duration)
                .start();
    }

    public ActivityOptionsCompat createTransitionOptions() {
        // Pairs the cover image with the transition_cover name as a shared scene transition
        // element, starting from AppManager.currentActivity().
        return ActivityOptionsCompat.makeSceneTransitionAnimation(
                AppManager.currentActivity(), new Pair<View, String>(getView().getBinding().coverImage,
                        getStrings(com.elrelor.android.R.string.transition_cover))
        );
    }

    public ActivityOptionsCompat createCoverTransitionOptions() {
        return ActivityOptionsCompat.makeSceneTransitionAnimation(
                AppManager.currentActivity(), new Pair<View, String>(getView().getBinding().coverImage,
                        getStrings(com.elrelor.android.R.string.transition_cover))
        );
    }

    public final void subscribeToPlayerEvents() {
        // Receives String payloads from RxBus.toObservable(1, String.class), delivered on the main
        // thread.
        Disposable disposable = RxBus.getInstance()
                .toObservable(1, String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String payLoad) throws Exception {
                        onPlayerEvent(payLoad);
                    }
                });
        // In RxJava 2, a CompositeDisposable that onDestroy has already disposed will dispose
        // anything added to it later at once.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public static void onPlayerEvent(String payLoad) throws Exception {
    }

    public void onMediaChanged(MediaDataEntity mediaObject, boolean isEmptyAutoPause) {
        // Null media leaves both views as they are.
        if (null == mediaObject) {
            return;
        }
        // The play button fades out when the pause came from empty media and fades in otherwise;
        // the slide then follows the current expanded flag.
        animateFade(!isEmptyAutoPause, 300);
        animateSlide(expanded.get(), 300);
    }

    public void refreshState() {
        // isLoading and isPlaying both return false here, so both flags end up false unless a
        // subclass overrides them.
        loading.set(isLoading());
        playing.set(isPlaying());
        animateSlide(false, 300);
        animateFade(true, 300);
    }

    public View getFadeView() {
        return getView().getBinding().playButton;
    }

    public View getSlideView() {
        return getView().getBinding().rootLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when subscribeToPlayerEvents was never called.
        if (disposables != null)
            disposables.dispose();
    }

    public View.OnClickListener createEmptyClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }

    public View.OnClickListener createContinueClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only stores the flag; nothing else happens on this tap.
                Config.putBoolean("is_continue", true);
            }
        };
    }

    public View.OnClickListener createAlphaClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getAlpha();
            }
        };
    }

    public View.OnClickListener createOpenPlayerClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception from starting the player or from currentActivity is printed
                    // and swallowed, so the tap does not throw.
                    AudioPlayerActivity.startAudioPlayer(getContext());
                    // Swaps in the bottom-sheet slide animations for the transition to the player.
                    AppManager.currentActivity().overridePendingTransition(R.anim.design_bottom_sheet_slide_in, R.anim.design_bottom_sheet_slide_out);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }
}
