package app.viewmodel2;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elrelor.android.R;
import com.elrelor.android.entity.MediaEntity;

import io.galvafen.library.core.event.extend.OnViewPager2ChangeAdapter;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Collections;

import java.util.ArrayList;
import java.util.List;

import app.adapter.MediaPreviewAdapter;

import app.lib.holder.VideoViewHolder;

import rx.functions.Action1;

import app.databinding.MediaViewPagerBinding;

/**
 * media viewpager view model
 */
public class MediaPagerViewModel extends BaseViewModel<ViewInterface<MediaViewPagerBinding>> {
    public final List<MediaEntity> mediaList; // media list(from viewModel)
    public MediaPreviewAdapter adapter; //media list(adapter)
    public OnViewPager2ChangeAdapter pageChangeAdapter;
    public Action1<Boolean> callback;
    public int offscreenLimit = 3; // cached frame
    public boolean autoPlay = false;   // auto play flag, off by default
    public int pendingPosition = -1; // pending page position
    public MediaPageListener pageListener;     // notified once the pager is set up
    public long seekPosition;
    private final List<MediaEntity> pendingMedia = new ArrayList<>(); // added before the adapter exists

    public MediaPagerViewModel(List<MediaEntity> mediaList) {
        this.mediaList = mediaList;
    }

    public MediaPagerViewModel(List<MediaEntity> mediaList, OnViewPager2ChangeAdapter pageChangeAdapter) {
        this.mediaList = mediaList;
        this.pageChangeAdapter = pageChangeAdapter;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addMedia(MediaEntity mediaEntity) {
        // Without an adapter the item is kept and handed to the adapter created in onViewAttached.
        if (adapter == null) {
            pendingMedia.add(mediaEntity);
            if (isAttach()) {
                onViewAttached(getView().getBinding().getRoot());
            }
            return;
        }
        adapter.addItem(mediaEntity);
        adapter.notifyDataSetChanged();
    }

    /**
     * Toggles the controls of the video on the current page. The callback gets false when there is
     * no pager or the page is not a video. A successful toggle sends no result.
     */
    public void getDarkColor() {
        ViewPager2 viewPager2 = isDefaultNight();
        if (viewPager2 == null) {
            notifyResult(false);

            return;
        }
        int position = viewPager2.getCurrentItem();
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child, and this cast
        // relies on that.
        RecyclerView rv = (RecyclerView) viewPager2.getChildAt(0);
        if (rv != null) {
            // Null when the current position has no bound view holder, for example when it is not
            // laid out yet.
            RecyclerView.ViewHolder viewHolder = rv.findViewHolderForAdapterPosition(position);
            if (viewHolder instanceof VideoViewHolder) {
                ((VideoViewHolder) viewHolder).toggleControls();

                return;
            }
        }
        notifyResult(false);
    }

      /**
       * Returns the play position of the video on the current page, or -1 when there is no pager,
       * no bound holder, or the page is not a video.
       */
      public long getProgressBar() {
        ViewPager2 viewPager2 = isDefaultNight();
        Log.v("aptx","catchTime2");
        if (viewPager2 == null) {
            return -1;
        }
        int position = viewPager2.getCurrentItem();
        RecyclerView rv = (RecyclerView) viewPager2.getChildAt(0);
        Log.v("aptx","catchTime3");
        if (rv != null) {
            Log.v("aptx","catchTime4");
            RecyclerView.ViewHolder viewHolder = rv.findViewHolderForAdapterPosition(position);
            if (viewHolder instanceof VideoViewHolder) {
                Log.v("aptx","catchTime5");
                return ((VideoViewHolder) viewHolder).getPlayPosition();
            }
        }
        return -1;
    }


    @Override
    public void onDestroy() {
        // clear adapter data.
        if (adapter != null) {
            adapter.clearItems();
            adapter.releasePlayer();
        }
        // Cleared before the parent teardown so no late notifyResult reaches the host.
        callback = null;
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the video on the current page when the screen goes to the background.
        getNightProgressColor();
    }

    @Override
    public void onViewAttached(View view) {
        // With an empty list and no added items no adapter is created, so getDefaultProgress must
        // not be called.
        if (Collections.isEmpty(mediaList) && pendingMedia.isEmpty()) {
            return;
        }
        adapter = new MediaPreviewAdapter(getContext(), this);
        // seekPosition is handed to the adapter as the playing id and then reset to -1, so it
        // applies to this attach only.
        adapter.setPlayingId(seekPosition);
        adapter.setData(mediaList);
        for (MediaEntity pending : pendingMedia) {
            adapter.addItem(pending);
        }
        pendingMedia.clear();
        seekPosition = -1;
        isDefaultNight().setAdapter(adapter);
        isDefaultNight().setOffscreenPageLimit(offscreenLimit);
        if (pageChangeAdapter != null) {
            isDefaultNight().registerOnPageChangeCallback(pageChangeAdapter);
        }

        // notify data is ready
        if (pageListener != null) {
            // Called after the adapter is set, so the listener can address pages right away.
            pageListener.onPageReady(getView().getBinding().viewPager);
        }
    }

    /**
     * Notify refresh callback
     *
     * @param success status
     */
    public void notifyResult(boolean success) {
        if (callback != null) {
            callback.call(success);
        }
    }

    public final void getNightProgressColor() {
        ViewPager2 viewPager2 = isDefaultNight();
        if (viewPager2 == null) {
            return;
        }
        int position = viewPager2.getCurrentItem();

        RecyclerView rv = (RecyclerView) viewPager2.getChildAt(0);
        if (rv == null) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = rv.findViewHolderForAdapterPosition(position);
        // Only a video page is paused. Other page types are left as they are.
        if (viewHolder instanceof VideoViewHolder) {
            ((VideoViewHolder) viewHolder).pause();
        }
    }

    //////////////////////////////////////////getter()///////////////////////////////////////////

    public MediaPreviewAdapter getLightColor() {
        return adapter;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_viewpager2_media;
    }

    public List<MediaEntity> getDefaultProgress() {
        return adapter.getData();
    }

    public ViewPager2 isDefaultNight() {
        return getView().getBinding().viewPager;
    }

    public boolean getLightAlpha() {
        return autoPlay;
    }

    /**
     * Turns swiping between pages on or off, e.g. while a video holds the screen.
     */
    public void setScrollEnabled(boolean enabled) {
        if (!isAttach()) return;
        isDefaultNight().setUserInputEnabled(enabled);
    }

    //////////////////////////////////////////setter()///////////////////////////////////////////

    public MediaPagerViewModel setSeekPosition(long seekPosition) {
        this.seekPosition = seekPosition;
        return this;
    }

    /**
     * Set the pending page position
     *
     * @param pendingPosition position index
     * @return this
     */
    public MediaPagerViewModel setPendingPosition(int pendingPosition) {
        this.pendingPosition = pendingPosition;
        return this;
    }

    /**
     * Set auto-play, off by default.
     *
     * @param autoPlay true: autoplay
     * @return this
     */
    public MediaPagerViewModel setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /**
     * Set the number of cached pages.
     *
     * @param offscreenLimit Default: 3
     * @return this
     */
    public MediaPagerViewModel setOffscreenLimit(int offscreenLimit) {
        this.offscreenLimit = offscreenLimit;
        return this;
    }


    /**
     * Set page load listener, used for initialization operations, etc.
     *
     * @param pageListener misc listener
     * @return this
     */
    public MediaPagerViewModel setPageListener(MediaPageListener pageListener) {
        this.pageListener = pageListener;
        return this;
    }

    /**
     * Set refresh callback
     *
     * @param callback refresh callback
     * @return this
     */
    public MediaPagerViewModel setCallback(Action1<Boolean> callback) {
        this.callback = callback;
        return this;
    }

    public MediaPagerViewModel setPageChangeAdapter(OnViewPager2ChangeAdapter pageChangeAdapter) {
        this.pageChangeAdapter = pageChangeAdapter;
        return this;
    }

    //Internal callback interface:
    // - Page loading is complete
    public interface MediaPageListener {
        void onPageReady(ViewPager2 viewPager);
    }

}
