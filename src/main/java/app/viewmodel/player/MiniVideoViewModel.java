/*
 * Backs the mini player cell. It keeps a playing flag for the layout and, on click, hands itself
 * to the callback so the receiver can read or change that flag. setPlayingObservable swaps in an
 * external observable, after which setPlaying writes into the shared instance.
 */
package app.viewmodel.player;

import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action1;

import app.databinding.MiniPlayerBinding;

/**
 * 迷你的播放视图
 */
public class MiniVideoViewModel extends BaseViewModel<ViewInterface<MiniPlayerBinding>> {

    public ObservableBoolean playing = new ObservableBoolean(false);
    public Action1<MiniVideoViewModel> callback;

    /**
     * The callback may be null, in which case clicks are ignored.
     */
    public MiniVideoViewModel(Action1<MiniVideoViewModel> callback) {
        this.callback = callback;
    }

    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Passes the outer instance, not the listener, so the receiver gets this view
                    // model.
                    callback.call(MiniVideoViewModel.this);
                }
            }
        };
    }

    public MiniVideoViewModel setPlayingObservable(ObservableBoolean playing) {
        this.playing = playing;
        return this;
    }

    public MiniVideoViewModel setPlaying(boolean playing) {
        this.playing.set(playing);
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_mini_video_play;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
