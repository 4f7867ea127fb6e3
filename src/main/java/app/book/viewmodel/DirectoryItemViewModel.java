/*
 * Backs the function row above a course's chapter directory, with four controls: download-mode
 * toggle, play or pause, chapter picker and sort-order toggle. The owner builds it through the
 * chained with* setters, which inject shared state such as the loading, playing, pending and
 * locked ObservableBoolean flags and the downloading RxProperty, so other components see the same
 * values. The chapter and sort taps leave download mode first and then run only while every
 * injected flag is non-null and false. Playback compares this item's contentId with the music
 * service's last history record and then pauses, resumes from the record, or starts from the
 * stored listen percent and time.
 */
package app.book.viewmodel;

import app.util.ClickDebouncer;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.RangeEntity;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;
import com.elrelor.android.view.dialog.ChooseChapterDialog;

import app.common.CourseHelper;
import app.common.NumberParser;
import app.databinding.DirectoryFunctionBinding;
import app.util.ToastUtil;

import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

/**
 * Bound to R.layout.item_directory_function and reaches its widgets through
 * getView().getBinding(), so the click handlers that touch labelOne or fourthItem need an attached
 * view.
 */
public class DirectoryItemViewModel extends BaseViewModel<ViewInterface<DirectoryFunctionBinding>> {

    /**
     * 目录对应  课程id
     */
    public String courseId;
    /**
     * Numeric text, parsed to an int percent when playback starts; null or non-numeric text
     * becomes 0.
     */
    public String listenPercent;
    /**
     * Numeric text, parsed to an int listen time by playWithProgress; unparsable values become 0.
     */
    public String listenTime;
    /**
     * Compared with the history record's content id to decide between pausing, resuming and
     * starting fresh.
     */
    public String contentId;
    /**
     * 是否正在下载
     */
    public RxProperty<Boolean> downloading = new RxProperty<>();
    /**
     * When true, a download tap does not flip downloading, and the chapter and sort taps do not
     * reset it.
     */
    public boolean locked;
    /**
     * Shared with the owner. A null value blocks the chapter and sort taps, and the sort tap sets
     * it to true without clearing it here.
     */
    public ObservableBoolean loadingFlag;
    /**
     * Handed as is to ChooseChapterDialog; withRangeList replaces the list reference rather than
     * copying it.
     */
    public List<RangeEntity> rangeList = new ArrayList<>();
    /**
     * Passed to the chapter dialog when it is built.
     */
    public Action0 callback;
    /**
     * Read without a null check by the download listener, so withCourseDetail must run before the
     * first download tap.
     */
    public CourseDetailEntity courseDetail;
    public ObservableBoolean visible = new ObservableBoolean();
    public ObservableBoolean enabled = new ObservableBoolean();
    public ObservableBoolean dayNightFlag = new ObservableBoolean();
    /**
     * 是否在播放
     */
    public ObservableBoolean playingFlag;
    /**
     * 是否正在缓冲
     */
    public ObservableBoolean pendingFlag;
    /**
     * 是否被锁定
     */
    public ObservableBoolean lockedFlag;
    /**
     * 是否升序排列：true 升序，false 降序
     */
    public ObservableBoolean ascending = new ObservableBoolean(true);
    /**
     * 排序码：升序0，降序1
     */
    public String sortKey;
    /**
     * When set, its chapter id and part replace the stored chapterId and part each time the
     * chapter dialog opens.
     */
    public PartProvider partProvider;
    /**
     * 章节id
     */
    public String chapterId;
    /**
     * 章节对象
     */
    public PartEntity part;
    /**
     * Rebuilt on every accepted chapter tap and holds the most recent dialog.
     */
    public ChooseChapterDialog chapterDialog;

    /**
     * Everything is set afterwards through the with* chain.
     */
    public DirectoryItemViewModel() {

    }

    public String getCourseId() {
        return courseId;
    }

    public String getListenPercent() {
        return listenPercent;
    }

    public String getListenTime() {
        return listenTime;
    }

    public List<RangeEntity> getRangeEntities() {
        return rangeList;
    }

    public PartProvider getProvider() {
        return partProvider;
    }

    public PartEntity getPart() {
        return part;
    }

    /**
     * 下载点击监听
     */
    public View.OnClickListener getDownloadClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores the tap for video-like media, or unless at least one access rule holds:
                // purchased "1", VIP-free "1" with a non-empty VIP type, type "free", or
                // limited-free "1". For example, isPurchased "0" with type "free" passes.
                if (CourseHelper.isVideoLike(courseDetail.getMediaTypeEn()) ||
                        !(TextUtils.equals("1", courseDetail.getIsPurchased()) ||
                                (TextUtils.equals("1", courseDetail.getIsVipFree())
                                        && !TextUtils.isEmpty(courseDetail.getVipType())) ||
                                TextUtils.equals("free", courseDetail.getType()) ||
                                TextUtils.equals("1", courseDetail.getIsLimitFree()))){
                    return;
                }
                // A hidden label means the download control is not offered, so the tap does
                // nothing.
                if (getView().getBinding().labelOne.getVisibility() != View.VISIBLE) {
                    return;
                }

                // While locked the state stays as it is, and the label below just restates it.
                if (!locked) {
                    downloading.set(!downloading.get());
                }

                // The label shows the action the next tap performs: "取消下载" while in download mode,
                // "下载" otherwise.
                if (downloading.get()) {
                    getView().getBinding().labelOne.setText("取消下载");
                } else {
                    getView().getBinding().labelOne.setText("下载");
                }
            }
        };
    }

    /**
     * 播放点击监听
     */
    public View.OnClickListener getPlayClickListener() {
        // Each call returns a new listener bound to this instance's playOrResume.
        return this::playOrResume;
    }

    /**
     * 章节点击监听
     */
    public View.OnClickListener getChapterClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are rejected with a toast before any state changes.
                if (ClickDebouncer.isFastClick()) {
                    ToastUtil.showToastReusing("点击太快啦，慢一点");
                    return;
                }

                // Leaving for the chapter picker ends download mode and restores the "下载" label.
                if (!locked) {
                    if (downloading.get()) {
                        downloading.set(!downloading.get());
                        getView().getBinding().labelOne.setText("下载");
                    }
                }

                // All four flags must be injected and false. A null flag blocks the tap the same
                // way a true flag does.
                if (loadingFlag != null && !loadingFlag.get()
                        && playingFlag != null && !playingFlag.get()
                        && pendingFlag != null && !pendingFlag.get()
                        && lockedFlag != null && !lockedFlag.get()) {

                    if (partProvider != null) {
                        chapterId = partProvider.getChapterId();
                        part = partProvider.getPart();
                    }
                    // The dialog receives the chapter and part just refreshed from the provider,
                    // or the values from withChapterId and withPart when no provider is set.
                    chapterDialog = new ChooseChapterDialog
                            (getContext(), rangeList, callback, chapterId,part);
                    chapterDialog.show();
                }
            }
        };
    }

    /**
     * 排序点击监听
     */
    public View.OnClickListener getSortClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickDebouncer.isFastClick()) {
                    ToastUtil.showToastReusing("点击太快啦，慢一点");
                    return;
                }

                if (!locked) {
                    if (downloading.get()) {
                        downloading.set(!downloading.get());
                        getView().getBinding().labelOne.setText("下载");
                    }
                }

                if (loadingFlag != null && !loadingFlag.get()
                        && playingFlag != null && !playingFlag.get()
                        && pendingFlag != null && !pendingFlag.get()
                        && lockedFlag != null && !lockedFlag.get()) {
                    // Marks loading so that further chapter and sort taps are refused until
                    // another component clears the flag.
                    loadingFlag.set(true);

                    // Flips the order and sets the matching key: ascending becomes descending with
                    // "1", and descending becomes ascending with "0".
                    if (ascending.get()) {
                        ascending.set(false);
                        sortKey = "1";
                    } else {
                        ascending.set(true);
                        sortKey = "0";
                    }
                    if (isViewBindingValid() && getView().getBinding().fourthItem != null) {
                        Activity mActivity = (Activity) getView().getBinding().fourthItem.getContext();
                        if (mActivity != null && !mActivity.isDestroyed()) {
                            // Posts the event 100 ms later on the view's queue. If the activity is
                            // destroyed or the view is not attached, nothing is sent, and
                            // loadingFlag stays true.
                            getView().getBinding().fourthItem.postDelayed(() -> {
                                postSortEvent();
                            }, 100);
                        }
                    }

                }
            }

            private void postSortEvent() {
                // Checks again, because the activity can be destroyed during the 100 ms delay.
                if (isViewBindingValid() && getView().getBinding().fourthItem != null) {
                    Activity mActivity = (Activity) getView().getBinding().fourthItem.getContext();
                    if (mActivity != null && !mActivity.isDestroyed()) {
                        // Publishes the new sort key on the chapter-sort event channel, where
                        // listeners reload the list in that order.
                        RxBus.getDefault().send(sortKey, EventConstants.EVENT_SORT_CHAPTER);
                    }
                }
            }
        };
    }

    /**
     * 点击播放或暂停音频
     */
    private void playOrResume(View view) {
        // Unlike the chapter and sort taps, a debounced play tap shows no toast.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // Without a service or a history record, the item plays from its stored progress, provided
        // both courseId and contentId are non-empty.
        MediabBrowserListener musicServiceListener = MusicManager.getInstance().getService();
        if (musicServiceListener != null) {
            PlayerHistoryRecordBean playerHistoryRecord =
                    musicServiceListener.getLastRecord();
            if (playerHistoryRecord != null) {
                //获取记录broadcastId值
                String broadcastId = playerHistoryRecord.getBroadcastId();
                //获取记录contentId值
                String historyContentId = playerHistoryRecord.getContentId();
                //获取记录articleid值
                String historyartId = playerHistoryRecord.getArticleId();
                //获取记录listentime
                long arcticleProgress = playerHistoryRecord.getArticleProgress();
                // A record with a broadcast id never resumes; this item always starts from its own
                // progress.
                if (!TextUtils.isEmpty(broadcastId)) {
                    if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(contentId)) {
                        playWithProgress(contentId, courseId);
                    }
                } else {
                    //正在播放点击暂停 本章 对应的历史 点击直接播放
                    if (musicServiceListener.isPlaying() &&
                            TextUtils.equals(historyContentId, contentId)
                    ) {
                        MusicManager.getInstance().excuteCommand(
                                "reader_pause_music", null);
                    } else {
                        //是否有历史记录
                        if (!TextUtils.isEmpty(historyartId)) {
                            //历史记录和本身数据一致
                            if (TextUtils.equals(historyContentId, contentId) &&
                                    !TextUtils.isEmpty(contentId) && TextUtils.equals("0", contentId)) {
                                int goonvalue = NumberParser.parseInt(listenPercent);
                                // The record stores milliseconds; for example, 95500 becomes 95
                                // seconds after integer division.
                                int goonTime = (int) (arcticleProgress / 1000);
                                sendPlayAudio(historyContentId, historyartId, goonTime, goonvalue);
                            } else {
                                if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(contentId)) {
                                    playWithProgress(contentId, courseId);
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(contentId)) {
                                playWithProgress(contentId, courseId);
                            }
                        }
                    }
                }
            } else {
                //没有播放记录
                if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(contentId)) {
                    playWithProgress(contentId, courseId);
                }
            }
        } else {
            //播放服务不存在
            if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(contentId)) {
                playWithProgress(contentId, courseId);
            }
        }
    }

    /**
     * 发送播放指令
     */
    public final void sendPlayAudio(String historyContentId, String historyartId,
                               int goontime, int goonvalue) {
        // Packs the ids and resume position under the keys the music service reads for the
        // "send_play_audio" command.
        Bundle bundle = new Bundle();
        bundle.putString("content_id", historyContentId);
        bundle.putString("article_id", historyartId);
        bundle.putInt("listen_time", goontime);
        bundle.putInt("listen_percent", goonvalue);
        // The content type is always "0" for requests sent from here.
        bundle.putString("contentType", "0");
        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
    }

    /**
     * 用于设置视图下载文字样式
     *
     * @param hasDownloads boolean
     */
    public DirectoryItemViewModel setDownloadText(boolean hasDownloads) {
        // Only false resets the label to "下载"; true leaves the current text unchanged.
        if (!hasDownloads) {
            // Any exception from the view lookup is printed and not rethrown, so the chained call
            // still returns this.
            try {
                getView().getBinding().labelOne.setText("下载");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public DirectoryItemViewModel setDayNightFlag(boolean dayNightFlag) {
        // Returns without calling set when the value already matches.
        if (this.dayNightFlag.get() == dayNightFlag) {
            return this;
        }
        this.dayNightFlag.set(dayNightFlag);
        return this;
    }

    @Override
    public void setDayNightModeThings(boolean dayNightMode) {
        super.setDayNightModeThings(dayNightMode);
        // notifyChange makes bound views read dayNightFlag again even though its value did not
        // change, so a theme switch is applied again.
        if (dayNightFlag != null) {
            dayNightFlag.notifyChange();
        }
    }

    /**
     * 播放
     */
    public final void playWithProgress(String goonid, String courseId) {
        // Both values default to 0. Integer.valueOf throws NumberFormatException on null or
        // non-numeric text, which is caught here; for example, "42" gives 42 and "abc" gives 0.
        int goontime = 0;
        int goonvalue = 0;
        try {
            goonvalue = Integer.valueOf(listenPercent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            goontime = Integer.valueOf(listenTime);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // courseId is passed in the article id position, so the bundle's "article_id" carries the
        // course id.
        sendPlayAudio(goonid, courseId, goontime, goonvalue);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_directory_function;
    }

    @Override
    public void onViewAttached(View view) {
    }

    public DirectoryItemViewModel withChapterId(String chapterId) {
        this.chapterId = chapterId;
        return this;
    }

    public DirectoryItemViewModel withCourseDetail(CourseDetailEntity courseDetail) {
        this.courseDetail = courseDetail;
        return this;
    }

    public String getChapterIdValue() {
        return chapterId;
    }

    public String getContentId() {
        return contentId;
    }

    public DirectoryItemViewModel withContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public DirectoryItemViewModel withPlayingFlag(ObservableBoolean playingFlag) {
        this.playingFlag = playingFlag;
        return this;
    }

    public DirectoryItemViewModel withPendingFlag(ObservableBoolean bufferingFlag) {
        this.pendingFlag = bufferingFlag;
        return this;
    }

    public RxProperty<Boolean> getDownloading() {
        return downloading;
    }

    /**
     * Replaces the property instead of setting its value, so this item then shares state with
     * whoever owns the passed instance.
     */
    public DirectoryItemViewModel withDownloading(RxProperty<Boolean> downloading) {
        this.downloading = downloading;
        return this;
    }

    /**
     * Sets the existing ObservableBoolean, so bound views are notified; the flag setters below
     * instead replace the reference.
     */
    public DirectoryItemViewModel withVisible(boolean visible) {
        this.visible.set(visible);
        return this;
    }

    public DirectoryItemViewModel withLockedFlag(ObservableBoolean lockedFlag) {
        this.lockedFlag = lockedFlag;
        return this;
    }

    public DirectoryItemViewModel withEnabled(boolean enabled) {
        this.enabled.set(enabled);
        return this;
    }

    /**
     * The chapter and sort taps need this flag, together with the playing, pending and locked
     * flags, to be injected.
     */
    public DirectoryItemViewModel withLoadingFlag(ObservableBoolean loadingFlag) {
        this.loadingFlag = loadingFlag;
        return this;
    }

    public DirectoryItemViewModel withLocked(boolean locked) {
        this.locked = locked;
        return this;
    }

    public DirectoryItemViewModel withCourseId(String courseId) {
        this.courseId = courseId;
        return this;
    }

    public DirectoryItemViewModel withListenPercent(String listenPercent) {
        this.listenPercent = listenPercent;
        return this;
    }

    public DirectoryItemViewModel withListenTime(String listenTime) {
        this.listenTime = listenTime;
        return this;
    }

    public DirectoryItemViewModel withRangeList(List<RangeEntity> rangeList) {
        this.rangeList = rangeList;
        return this;
    }

    public DirectoryItemViewModel withProvider(PartProvider provider) {
        this.partProvider = provider;
        return this;
    }

    /**
     * Shares the owner's ascending flag, so a sort tap flips the same object the owner observes.
     */
    public DirectoryItemViewModel withAscending(ObservableBoolean ascending) {
        this.ascending = ascending;
        return this;
    }

    public DirectoryItemViewModel withPart(PartEntity part) {
        this.part = part;
        return this;
    }

    /**
     * 提供当前章节id和章节对象
     */
    public interface PartProvider {
        PartEntity getPart();

        String getChapterId();
    }
}
