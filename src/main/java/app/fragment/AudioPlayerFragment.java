/*
 * Runs the full-screen audio player page. It loads the newest play-history record, fetches the
 * matching playlist from the network, and keeps the header, seek bar, play button, favourite
 * control and the shared timing/speed/AI-voice label in step with MusicManager. Transport clicks
 * go through dispatchControl, which either calls MusicManager directly or sends a command bundle
 * through excuteCommand, depending on whether the service is connected and on the saved play mode.
 * Two shared beans, mRecordBean (history record) and mArticleBean (current article), are rewritten
 * by service callbacks, network replies and bus events, and most refresh methods read them, so
 * either may be null until data arrives. restoreState reads views bound in initViews, onResume and
 * onPause add and remove the audio listener, and onDestroy cancels every subscription.
 */
package app.fragment;

import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.DateTimeUtils;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.ScreenUtils2;
import app.util.SleepTimer;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.api2.CommentRequests;
import app.api2.MemberRepository;
import app.common.ArticleChargeUtils;
import app.common.AppUtils;
import app.common.DominantColors;
import app.common.EmptyUtils;
import app.common.ResourceUtils;
import app.config.AppConfig;
import app.db.ArticleRepository;
import app.rx.LifecycleActions;
import app.share4.ShareLinks;
import app.span.FrameAnimationDrawable;
import app.ui.PayResultHandler;
import app.ui.list.BaseFragment;
import app.user.UserSession;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.PayEntity;
import com.elrelor.android.entity.UserCollectionEntity;
import com.elrelor.android.entity.params.FavoriteParams;
import com.elrelor.android.entity.params.PayfeeParams;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.AiVoiceOptionBean;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.model.bean.PlayNetBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.newFramework.ui.activity.AudioPlayerActivity;
import com.elrelor.android.newFramework.ui.activity.LibraryDetailsActivity;
import com.elrelor.android.newFramework.ui.dialog.PlayerChapterListDialog;
import com.elrelor.android.newFramework.ui.dialog.PlayerSpeedTimingDialog;
import com.elrelor.android.newFramework.widget.TwoTriangleView;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.bean.CustomMediaDescription;
import com.elrelor.android.service.musicservice.bean.PlaybackStateBean;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;
import com.elrelor.android.service.musicservice.interfacedoc.MusicMountCallBack;
import com.elrelor.android.service.musicservice.interfacedoc.OnAudioStatusChangeListener;
import com.elrelor.android.service.musicservice.interfacedoc.impl.DialogCallbackImpl;
import com.elrelor.android.service.musicservice.model.IMusicInfo;
import com.elrelor.android.service.musicservice.utils.ReadToArticleUtils;
import com.elrelor.android.skinviews.SkinnableTextView;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.reader.CommentActivity;
import com.elrelor.android.view.activity.reader.LanvoDorActivity;
import com.elrelor.android.view.activity.reader.LibReaderActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;
import com.elrelor.android.view.dialog.ArticleShareDialog;
import com.elrelor.android.view.dialog.CommonHintDialog;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.dialog.BottomRecyclerDialog;
import io.galvafen.utils.util.gson.Gsons;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Subscription;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Implements OnClickListener only for the five transport controls (rewind 15, previous, play,
 * next, forward 15). Every other view gets a method reference in initListeners, so a new control
 * needs its own wiring there.
 */
@SuppressLint("NonConstantResourceId")
public class AudioPlayerFragment extends BaseFragment implements View.OnClickListener {

    /**
     * View references bound by id in initViews. Several are used later without null checks, for
     * example systemBarView in restoreState and loadingView in onPlayerStateMsg, so initViews must
     * have run before those methods.
     */
    public View systemBarView;
    public ImageView backButton;
    public ImageView shareButton;
    public View bookNameLayout;
    public TextView bookNameText;
    public ImageView coverImage;
    public View anchorView;
    public TextView chapterText;
    public TextView timeDialogText;
    public TextView progressText;
    public SeekBar seekBar;
    public TextView durationText;
    public View reverse15Layout;
    public View lastChapterLayout;
    public View playLayout;
    public ImageView playImage;
    public View nextChapterLayout;
    public View forward15Layout;
    public LinearLayout directoryLayout;
    public LinearLayout timingLayout;
    public ImageView timingImage;
    public TextView timingText;
    public View modeLayout;
    public LinearLayout speedLayout;
    public ImageView speedImage;
    public TextView speedText;
    public LinearLayout commentLayout;
    public TextView commentText;
    public View loadingView;
    public SkinnableTextView contentsText;
    public ImageView stateCenterImage;
    public TextView playModeText;
    public ImageView priseResultImage;
    public View giveTipLayout;
    public TextView giveTipText;
    public View lrcMaskerView;
    public View tabDivider;
    public SkinnableTextView playerTab;
    public SkinnableTextView lyricTab;
    public View playerDot;
    public View lyricDot;
    public View tabLayout;
    public View audioRoot;
    public BlurView blurView;
    public BlurTarget blurTarget;
    public View tipLayout;
    public TwoTriangleView upTriangleView;
    /**
     * Fallback playlist rebuilt by updatePlaylist from each network reply. onChapterListClick uses
     * it only when MusicManager has no list of its own, and clears it once the manager's list is
     * present so old items are not shown again.
     */
    public List<ArticleBean> playerList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_player;
    }


    /**
     * Each Subscription field holds the latest request or bus subscription of its kind, so a new
     * call can cancel the previous one first and onDestroy can cancel and null all of them.
     */
    public Subscription shareSubscription;// 分享相关
    public PlayerSpeedTimingDialog speedTimingDialog;
    public Subscription collectSubscription;
    public Subscription addFavoriteSubscription;
    public Subscription deleteFavoriteSubscription;
    public Subscription playlistSubscription;
    public Subscription readTokenSubscription;
    public Subscription dialogCloseSubscription;
    /**
     * RxJava 2 Disposable, unlike the RxJava 1 Subscription fields around it. It is passed to
     * addDisposable in initObservers and also disposed directly in onDestroy.
     */
    @SuppressLint("AutoDispose")
    public Disposable playStateSubscription;
    /**
     * Pixel width budget for the book name. updateTitleWidth writes it and adjustTitleWidth reads
     * it in a later posted step, so the two must run in that order.
     */
    public int titleMaxWidth;
    /**
     * Replaced with whole new objects in several places (onMetadataChanged, updatePlaylist,
     * buildArticleFromRecord, updatePlaybackState, refreshCurrentArticle). Code that keeps an old
     * reference will not see later changes.
     */
    public ArticleBean mArticleBean;
    public PlayerHistoryRecordBean mRecordBean;
    public PlayerChapterListDialog mChapterListDialog;
    public SleepTimer mSleepTimer;
    /**
     * Set to hashCode() in restoreState and written as the second '@' field of every
     * collection-status bus message this fragment sends. onCollectStatusEvent reads that field
     * back as instanceHashTwo.
     */
    public int mInstanceHash;
    public AppPrefs mPrefs;
    /**
     * Preference flag that records the limited-gift tip as seen. updateGiveTip shows the tip only
     * while it is false, and sharing or stopping the page sets it when a gift count exists.
     */
    private static final String POP_SHOW = "PLAYER_GIVE_POP_SHOW";
    /**
     * Frame animation and its timer subscription. releaseResources stops and clears both after
     * onDestroy.
     */
    public FrameAnimationDrawable loadingAnim;
    public Subscription loadingSub;
    /**
     * Preference flag for the first-time lyric guide. It defaults to true, meaning show.
     * showNoteGuide, onNoteGuideClick and leaving the player tab each set it to false.
     */
    static final String NOTE_AUDIO_GUIDE = "NOTE_AUDIO_GUIDE";
    /**
     * Total spacing in pixels, computed once in restoreState. updateTitleWidth subtracts it from
     * the screen width to get the title budget.
     */
    public int horizontalPadding;
    /**
     * Registered with MusicManager in onResume and again in sendPlayerCommand's onOpen callback,
     * and removed in onPause. It is the path by which track changes and play/pause state reach
     * this page from the service.
     */
    public OnAudioStatusChangeListener audioStatusListener = new OnAudioStatusChangeListener() {
        @Override
        public void onMetadataChanged(IMusicInfo metaData) {
            // Both shared beans are reloaded from MusicManager first, because
            // refreshCurrentArticle and reloadState below read them.
            mRecordBean = MusicManager.getInstance().getLastRecord();
            mArticleBean = MusicManager.getInstance().getCurrentArticleBean();
            // The AI stamp is bumped only on a false-to-true change. A new track that keeps AI
            // voice on therefore does not take display priority from a newer timer or speed change
            // in resolveTimingMode.
            boolean aiVoiceActive = isAiVoiceActiveInit();
            if (aiVoiceActive && !aiVoiceActiveInit) {
                bumpAiVoiceStamp();
            }
            aiVoiceActiveInit = aiVoiceActive;
            refreshCurrentArticle();
            reloadState();
            // The try keeps an exception from getSetNum or updateTimingText inside this callback,
            // so the refresh done above still stands.
            try {
                int timing = MusicManager.getInstance().getSetNum();
                updateTimingText(timing);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onQueueChanged(List<CustomMediaDescription> queue) {

        }

        @Override
        public void onPlaybackStateChanged(@NotNull PlaybackStateBean state) {
            updatePlaybackState(state);
        }
    };
    /**
     * Finishes a live AudioPlayerActivity that AppManager reports before starting a new one, so
     * the player page is replaced rather than stacked. FLAG_ACTIVITY_NEW_TASK allows the start
     * from a context that is not an activity.
     */
    public static void startAudioPlayer(Context context) {
        Activity activity = AppManager.getActivity(AudioPlayerActivity.class);
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.finish();
        }
        Intent startIntent = new Intent(context, AudioPlayerActivity.class);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startIntent);
    }

    private void onBackClick(View v) {
        if (ClickDebouncer.isFastClick()) return;
        finishActivity();
    }

    /**
     * 关闭播放器页面
     */
    public final void finishActivity() {
        Activity activity = getSafeActivity();
        if (activity == null) return;
        activity.finish();
        // overridePendingTransition is called right after finish() so the slide-down exit
        // animation applies to this close.
        activity.overridePendingTransition(R.anim.slide_current, R.anim.slide_bottom_out);
    }

    private void onShareClick(View v) {
        if (ClickDebouncer.isFastClick()) return;
        FragmentActivity act = getSafeActivity();
        if (act == null) return;
        // Re-reads the newest history row from the repository instead of the cached record, so the
        // share reflects the latest saved state.
        mRecordBean = ArticleRepository.getInstance().findLatestPlayerHistory();
        Log.v("musicLook","mRecordBean4="+ Gsons.toJson(mRecordBean));
        if (mRecordBean == null || mArticleBean == null) return;
        String text = mArticleBean.getShareFreeCount();
        // A nonzero gift count means the share dialog offers the gift. Sharing therefore marks the
        // gift tip as seen and hides it.
        if (!TextUtils.isEmpty(text) && !TextUtils.equals("0", text)) {
            AppPrefs.getInstance().saveBoolean(POP_SHOW, true);// 记录已显示过
            giveTipLayout.setVisibility(View.GONE);
            giveTipText.setText("");
        }
        // Articles flagged local go through loadShareArticle, which fetches the article list and
        // opens the dialog for the matching item. Others open the dialog at once. The last dialog
        // argument is true only for items without a read id whose content type is not '1'.
        if (mArticleBean.isLocal()) {
            loadShareArticle(mArticleBean.getContentId(), mArticleBean);
        } else {
            boolean fromRead = !TextUtils.isEmpty(mRecordBean.getReadId());
            BottomRecyclerDialog shareDialog = new ArticleShareDialog(
                    act, buildShareParams(mRecordBean, mArticleBean), true, false,
                    !fromRead && !TextUtils.equals("1", mRecordBean.getContentType()));
            shareDialog.show(true);
        }
    }

    private void onNoteGuideClick(View v) {
        // Tapping the guide mask clears the preference before hiding it, so the guide does not
        // come back on the next visit.
        AppPrefs.getInstance().saveBoolean(NOTE_AUDIO_GUIDE, false);
        showNoteGuide(false);
    }

    private void onPlayerTabClick(View v) {
        if (ClickDebouncer.isFastClick()) return;
        switchPagerTab(0);
    }

    private void onLyricTabClick(View v) {
        if (ClickDebouncer.isFastClick()) return;
        switchPagerTab(1);
    }

    /**
     * Each step returns early: the host may be another activity, may be finishing, or may have no
     * pager or adapter yet. An index past the last page is ignored; for example, index 1 with a
     * one-page adapter leaves the pager where it is.
     */
    public final void switchPagerTab(int index) {
        FragmentActivity act = getActivity();
        if (!(act instanceof AudioPlayerActivity)) return;
        AudioPlayerActivity host = (AudioPlayerActivity) act;
        if (host.isFinishing() || host.isDestroyed()) return;
        ViewPager vp = host.getViewPager();
        if (vp == null) return;
        PagerAdapter adapter = vp.getAdapter();
        if (adapter == null) return;
        int lastIndex = adapter.getCount() - 1;
        if (adapter.getCount() <= 0 || index > lastIndex) return;
        vp.setCurrentItem(index);
    }

    /**
     * Only indexes 0 and 1 change tab styling; any other value leaves both tabs as they are.
     * Selecting the lyric tab deselects the player tab, which also retires the lyric guide (see
     * setPlayerTabSelected).
     */
    public void switchTab(int index) {
        if (index == 0) {
            setPlayerTabSelected(true);
            setLyricTabSelected(false);
        } else if (index == 1) {
            setPlayerTabSelected(false);
            setLyricTabSelected(true);
        }
    }

    private void onChapterListClick(View v) {
        if (mArticleBean == null) return;
        FragmentActivity act = getSafeActivity();
        if (act == null) return;
        // 免费试听和vip专享弹窗
        if (TextUtils.equals("0", mArticleBean.getContentType())) {
            if (!TextUtils.equals("free", mArticleBean.getType())) {
                if (UserSession.getInstance().showLoginIfNeeded()) return;
            }
        } else { // 数字图书馆判断是否购买过
            if (!TextUtils.equals("1", mArticleBean.getIsListenAll())) {
                if (UserSession.getInstance().showLoginIfNeeded()) return;
            }
        }

        // 章节弹窗，直接复用
        if (mChapterListDialog == null) mChapterListDialog = new PlayerChapterListDialog(act);
        // MusicManager's list takes precedence. The fragment's playerList is used only when the
        // manager has none, and it is cleared once the manager has a list.
        List<ArticleBean> playList = new ArrayList<>();
        MusicManager mmrIns = MusicManager.getInstance();
        if (mmrIns.getPlayerList() == null || mmrIns.getPlayerList().isEmpty()) {
            if (playerList != null && !playerList.isEmpty()) {
                playList.addAll(playerList);
            }
        } else {
            playList.addAll(mmrIns.getPlayerList());
            if (playerList != null) {
                try {
                    playerList.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // An empty list leaves the dialog hidden and sends no tracking event. The dialog object is
        // kept and reused across clicks.
        if (playList.isEmpty()) return;
        mChapterListDialog.updateArticles(playList, mArticleBean.getContentType());
        mChapterListDialog.show();
        EventTracker.getInstance().trackAudioPlaylist(mArticleBean);
    }

    private void onTimingClick(View v) {
        // The dialog is created lazily and needs a live activity. Before it is shown it receives
        // the manager's playlist, the current article id and type, and the episode count from
        // getSetNum.
        MusicManager service = MusicManager.getInstance();
        if (mArticleBean == null) return;
        PlayerSpeedTimingDialog dialog = getSpeedTimingDialog();
        if (dialog == null) return;
        dialog.setArticleList(service.getPlayerList(), mArticleBean.getArticleId(), mArticleBean.getContentType());
        dialog.setEpisodeCount(service.getSetNum());
        dialog.show();
    }

    private void onBookNameClick(View v) {
        // Routing by record: type '0' without a read id opens the book page, type '0' with a read
        // id opens the lead-read page, and any other type opens library details by library id.
        if (ClickDebouncer.isFastClick()) return;
        FragmentActivity act = getSafeActivity();
        if (act == null) return;
        if (mRecordBean == null) return;
        boolean fromRead = !TextUtils.isEmpty(mRecordBean.getReadId());
        if (TextUtils.equals("0", mRecordBean.getContentType())) {
            if (!fromRead) {
                ClassBookActivity.startWithSource(act, mRecordBean.getContentId(), "播放器按钮");
            } else {
                LanvoDorActivity.start(act, mRecordBean.getReadId(), "", "");
            }
        } else {
            LibraryDetailsActivity.start(act, mRecordBean.getLibraryId());
        }
    }

    /**
     * Bound to contentsText in initListeners. Type '0' without a read id opens the reader on the
     * article, with a read id the lead-read page; other types open the library reader on the
     * library article id.
     */
    private void onCoverClick(View v) {
        if (ClickDebouncer.isFastClick()) return;
        FragmentActivity act = getSafeActivity();
        if (act == null) return;
        if (mRecordBean == null) return;
        boolean fromRead = !TextUtils.isEmpty(mRecordBean.getReadId());
        if (TextUtils.equals("0", mRecordBean.getContentType())) {
            if (!fromRead) {
                ReaderActivity.startReader(act, mRecordBean.getArticleId(), null, true, false);
            } else {
                LanvoDorActivity.start(act, mRecordBean.getReadId(), "", "");
            }
        } else {
            LibReaderActivity.start(act, mRecordBean.getLibraryArticleId(), false);
        }
    }

    private void onPlayModeClick(View v) {
        if (ClickDebouncer.isFastClick()) return;
        int state = AppPrefs.getInstance().getInt("music_play_mode", 0);  // 获取播放模式：0顺序、1单曲循环、2列表循环
        state = (state + 1) % 3;  // 顺序循环：0→1→2→0
        AppPrefs.getInstance().saveInt("music_play_mode", state);
        // applyPlayModeUi returns a non-empty label for every mode, so each accepted click shows a
        // toast. For example, a stored 2 becomes 0 and shows the order-mode label. Mode 1 also
        // makes dispatchControl send command bundles instead of direct calls.
        String text = applyPlayModeUi(state);
        if (!TextUtils.isEmpty(text)) {
            FragmentActivity act = getSafeActivity();
            if (act == null) return;
            showToast3(act, text, 800L);
        }
    }

    /**
     * Reached through speedLayout (see initListeners). The id sent is the article id for type '0'
     * and the library article id otherwise. A current isFavorite of '1' removes the favourite, and
     * any other value adds it.
     */
    private void onFavoriteClick(View v) {
        if (mArticleBean == null) return;
        if (TextUtils.equals("0", mArticleBean.getContentType())) {
            if (TextUtils.equals("1", mArticleBean.getIsFavorite())) {// 取消收藏
                deleteFavorite(mArticleBean.getArticleId());
            } else {
                addFavorite(mArticleBean.getArticleId());
            }
        } else {
            if (TextUtils.equals("1", mArticleBean.getIsFavorite())) {// 取消收藏
                deleteFavorite(mArticleBean.getLibraryArticleId());
            } else {
                addFavorite(mArticleBean.getLibraryArticleId());
            }
        }
    }

    private void onCommentClick(View v) {
        if (mArticleBean == null) return;
        if (mRecordBean == null) return;
        FragmentActivity act = getSafeActivity();
        if (act == null) return;
        if (!(act instanceof AudioPlayerActivity)) return;
        // 判断是否有播放权限，未登录的用户在此弹出登录
        TextUtils.equals("1", mArticleBean.getReadId());
        // Same login gate as the chapter list: type '0' items need login unless free, and other
        // items need login unless fully listenable.
        if (TextUtils.equals("0", mArticleBean.getContentType())) {
            if (!TextUtils.equals("free", mArticleBean.getType())) {
                if (UserSession.getInstance().showLoginIfNeeded()) return;
            }
        } else {
            if (!TextUtils.equals("1", mArticleBean.getIsListenAll())) {// 是否购买
                if (UserSession.getInstance().showLoginIfNeeded()) return;
            }
        }


        // Only the exact value '0' blocks comments. A null or any other isListenAll value falls
        // through to opening the comment page.
        if (TextUtils.equals("0", mArticleBean.getIsListenAll())) {// 1 购买  0 未购买
            if (TextUtils.equals("0", mArticleBean.getContentType())) {
                String isVipOnly = mArticleBean.getIsVipOnly();
                String isVipFree = mArticleBean.getIsVipFree();
                String contentId = mArticleBean.getContentId();
                // For unpurchased type '0' items, the host activity's dialog callback shows the
                // purchase or VIP dialog with the item's VIP flags and content id. Library items
                // only get a toast.
                DialogCallbackImpl callback = ((AudioPlayerActivity) act).getDialogCallback();
                if (callback != null) {
                    callback.executeCommonDialog(
                            act, 3, contentId, isVipOnly, isVipFree, mArticleBean.getContentType(), false, true);
                }
            } else {
                ToastUtil.showToastReusing("暂无权限，请在订阅图书馆后查看");
            }
        } else {
            // Without a read id the comment page opens in plain article mode. With one it opens in
            // feed mode, with the read id and a fixed source value of 7. Ids come from the record:
            // content and article ids for type '0', library and library-article ids otherwise.
            if (TextUtils.isEmpty(mRecordBean.getReadId())) {
                String contentId;
                String articleId;
                if (TextUtils.equals("0", mRecordBean.getContentType())) {
                    contentId = mRecordBean.getContentId();
                    articleId = mRecordBean.getArticleId();
                } else {
                    contentId = mRecordBean.getLibraryId();
                    articleId = mRecordBean.getLibraryArticleId();
                }
                CommentActivity.startComment(act, articleId, contentId, null, mRecordBean.getContentType());
            } else {
                String contentId;
                String articleId;
                if (TextUtils.equals("0", mRecordBean.getContentType())) {
                    contentId = mRecordBean.getContentId();
                    articleId = mRecordBean.getArticleId();
                } else {
                    contentId = mRecordBean.getLibraryId();
                    articleId = mRecordBean.getLibraryArticleId();
                }
                CommentActivity.startWithFeed(act, articleId, contentId, mRecordBean.getReadId(), 7, mRecordBean.getContentType());
            }
            // Tracking fires only when a comment page actually opens, not for the blocked or
            // purchase-dialog paths.
            EventTracker.getInstance().trackAudioPlayComment(mArticleBean);
        }
    }

    /**
     * Static and bound to the loading view. Tapping the spinner pauses playback, but only for a
     * logged-in user and only outside the debounce window.
     */
    public static void onLoadingClick(View v) {
        if (!UserSession.isLoggedIn()) return;
        if (ClickDebouncer.isFastClick()) return;
        MusicManager service = MusicManager.getInstance();
        service.pause();
    }

    private void adjustTitleWidth() {
        FragmentActivity act = getSafeActivity();
        if (act == null) return;
        if (bookNameText == null) return;
        // Measures the book name with unbounded specs to get its natural width, then caps the
        // layout width at titleMaxWidth. For example, a natural 900 px with a 600 px budget sets
        // 600, and a natural 300 px sets 300, so short titles do not stretch.
        int bookNameNaturalWidth = 0;// 书名自身原始宽度
        try {
            bookNameText.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            bookNameNaturalWidth = bookNameText.getMeasuredWidth();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }
        try {
            // 书名宽度不超过可用宽度
            ViewGroup.LayoutParams  params              = bookNameText.getLayoutParams();
            int                     targetWidth         = Math.min(bookNameNaturalWidth, titleMaxWidth);
            params.width = targetWidth;
            bookNameText.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateTitleWidth() {
        FragmentActivity act = getSafeActivity();
        if (act == null) return;
        final View contentTextView = contentsText;
        if (contentTextView == null) return;
        // 先测量右侧目录按钮的宽度
        int contentNaturalWidth = 0;
        try {

            // getMeasuredWidth is meaningful only after layout, which is why updateHeaderUi posts
            // this method to contentsText instead of calling it directly.
            contentNaturalWidth = contentTextView.getMeasuredWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 书名可用宽度 = 屏幕宽度 - 目录按钮宽度 - 间距
        int bookNameMaxWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance()) - contentNaturalWidth - horizontalPadding;
        titleMaxWidth = bookNameMaxWidth;

        // Requires mRecordBean; updateHeaderUi checks it before posting this work. Library items
        // show the author with a library suffix instead of the book title.
        if (TextUtils.equals("0", mRecordBean.getContentType())) {
            bookNameText.setText(mRecordBean.getTitle());
        } else {
            // 显示作者
            bookNameText.setText(mRecordBean.getAuthor() + " · " + "数字图书馆");
        }
        // adjustTitleWidth runs in a later frame, after the text set here, and reads the budget
        // just stored.
        bookNameText.post(() -> {
            adjustTitleWidth();
        });
    }

    @SuppressLint("SetTextI18n")
    public final void updateHeaderUi() {
        FragmentActivity act = getSafeActivity();
        if (act == null) return;
        if (mRecordBean == null) return;
        // Title sizing is posted so contentsText has been laid out before its width is read.
        contentsText.post(() -> {
            updateTitleWidth();
        });
        chapterText.setText(mRecordBean.getArticleName());
        // A non-empty read id marks lead-read mode, and speedLayout, which holds the favourite
        // toggle, is hidden in that mode.
        boolean libraryFree = !TextUtils.isEmpty(mRecordBean.getReadId());// 是否为导读
        speedLayout.setVisibility(libraryFree ? View.GONE : View.VISIBLE);
        try {
            // 设置音频来源及图书id
            if (!TextUtils.isEmpty(mRecordBean.getContentId())) {
                // Saves a source string built from the content id to preferences whenever a
                // content id exists. Other parts of the app can read it under the source_url key.
                AppPrefs.getInstance().saveString("source_url", "sampleapp://content?content_id=" + mRecordBean.getContentId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadCover(mRecordBean.getNormalBgImg());
        updateProgressUi(mRecordBean);
        MusicManager service = MusicManager.getInstance();
        // The play icon changes only when the service is bound; otherwise the icon already shown
        // stays.
        if (service.getService() != null) {
            if (service.isPlaying()) {
                playImage.setImageResource(R.drawable.ic_player_pause);
            } else {
                playImage.setImageResource(R.drawable.ic_player_play);
            }
        }
    }

    public void updateProgressUi(PlayerHistoryRecordBean recordBean) {
        if (recordBean == null) return;
        try {
            // checkViews throws if any view is null, which jumps to the catch and skips the whole
            // update instead of applying part of it.
            checkViews(chapterText, seekBar, progressText, durationText, commentText);
            String duration = recordBean.getDurationStr();
            String trailDurationStr = recordBean.getTrailDurationStr();
            int articleDuration = (int) recordBean.getArticleDuration();
            boolean mustFreeArticle = TextUtils.equals("0", recordBean.getIsListen());
            // Items with isListen '0' are trial-only, so the bar uses a fixed 123000 ms maximum
            // instead of the full duration. All seek bar values are milliseconds.
            seekBar.setMax(mustFreeArticle ? 123000 : articleDuration);// 试听123秒
            // A zero progress leaves the bar and the progress label as they were rather than
            // resetting them to zero.
            if (recordBean.getArticleProgress() > 0) {
                String current = DateTimeUtils.formatDuration(recordBean.getArticleProgress());
                seekBar.setProgress((int) recordBean.getArticleProgress());
                progressText.setText(current);
            }
            if (TextUtils.equals("0", recordBean.getIsListen())) {
                Log.v("musicLook", "dura1=" + trailDurationStr);
                durationText.setText(trailDurationStr);
            } else {
                Log.v("musicLook", "dura2=" + duration);
                durationText.setText(duration);
            }
            // A null, empty or '0' count shows the generic comment label instead of a number.
            if (recordBean.getCommentCount() == null || TextUtils.isEmpty(recordBean.getCommentCount())|| recordBean.getCommentCount().equals("0")) {
                commentText.setText("评论");
            } else {
                commentText.setText(recordBean.getCommentCount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        backButton.setOnClickListener(this::onBackClick);
        shareButton.setOnClickListener(this::onShareClick);
        // 100 dp in pixels, subtracted from the track width when placing the floating time label,
        // so the label's reserved width is kept inside the bar.
        float anchor = ScreenUtils2.dpToPxInt(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (getSafeActivity() == null) return;
                float left = AudioPlayerFragment.this.seekBar.getLeft();
                float max = Math.abs(seekBar.getMax());
                // Places the label in proportion along the track: x = left + (width - anchor) /
                // max * progress. Example: left 40, width 1000, anchor 300, max 600000 and
                // progress 300000 give 40 + 700 / 600000 * 300000 = 390.
                float lp = left + (seekBar.getWidth() - anchor) / max * progress;
                timeDialogText.setX(lp);
                String timeStr = DateTimeUtils.formatDuration(progress);
                timeDialogText.setText(timeStr + "/" + durationText.getText().toString());
                progressText.setText(timeStr);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                TextView  dialog        = timeDialogText;
                if (dialog != null) {
                    dialog.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                TextView  dialog        = timeDialogText;
                if (dialog != null) {
                    dialog.setVisibility(View.GONE);
                }
                // The seek happens once, on release, rather than on every progress change.
                // Dragging first resets the host's current fragment through dismissPlayerPage.
                dismissPlayerPage();
                if (mRecordBean == null) return;
                int progress = seekBar.getProgress();
                // The seek bundle carries content and article ids, plus the read id only when it
                // is non-empty.
                Bundle bundle = new Bundle();
                String readId = mRecordBean.getReadId();
                bundle.putString("content_id", mRecordBean.getContentId());
                String articleId = mRecordBean.getArticleId();
                bundle.putString("article_id", articleId);
                if (!TextUtils.isEmpty(readId)) {
                    bundle.putString("readId", readId);
                }
                MusicManager.getInstance().seekTo(progress, bundle, null);
            }
        });
        // The five transport views share onClick(this), which debounces and then routes through
        // dispatchControl. All other views use method references.
        reverse15Layout.setOnClickListener(this);
        lastChapterLayout.setOnClickListener(this);
        playLayout.setOnClickListener(this);
        nextChapterLayout.setOnClickListener(this);
        forward15Layout.setOnClickListener(this);
        directoryLayout.setOnClickListener(this::onChapterListClick);
        timingLayout.setOnClickListener(this::onTimingClick);
        bookNameLayout.setOnClickListener(this::onBookNameClick);
        contentsText.setOnClickListener(this::onCoverClick);
        modeLayout.setOnClickListener(this::onPlayModeClick);
        // speedLayout carries the favourite toggle; speed itself is shown in the timing label (see
        // updateTimingText).
        speedLayout.setOnClickListener(this::onFavoriteClick);
        commentLayout.setOnClickListener(this::onCommentClick);
        loadingView.setOnClickListener(AudioPlayerFragment::onLoadingClick);
        lrcMaskerView.setOnClickListener(this::onNoteGuideClick);// 首次弹出时的引导，
        playerTab.setOnClickListener(this::onPlayerTabClick);
        lyricTab.setOnClickListener(this::onLyricTabClick);
    }

    /**
     * 导读时直接用本地播放记录构建当前文章
     */
    public final void buildArticleFromRecord() {
        if (mRecordBean == null) return;
        mArticleBean = new ArticleBean();
        mArticleBean.setTitle(mRecordBean.getArticleName());
        mArticleBean.setShareUrl(mRecordBean.getShareUrl());
        mArticleBean.setContentId(mRecordBean.getContentId());
        mArticleBean.setHostId(mRecordBean.getHostId());
        mArticleBean.setArticleId(mRecordBean.getArticleId());
        mArticleBean.setLibraryId(mRecordBean.getLibraryId());
        // For library content (type '1') the library ids are set here. Several are set again
        // further down, so the later calls decide the final values.
        if (TextUtils.equals("1", mRecordBean.getContentType())){
            mArticleBean.setHostId(mRecordBean.getHostId());
            mArticleBean.setLibraryId(mRecordBean.getLibraryId());
            mArticleBean.setLibraryArticleId(mRecordBean.getLibraryArticleId());
            mArticleBean.setChapterId(mRecordBean.getChapterId());
        }
        mArticleBean.setReadId(mRecordBean.getReadId());
        mArticleBean.setArticleTitle(mRecordBean.getArticleName());
        // Lead-read articles are marked as full play, free, purchased and not VIP-only, with empty
        // art and broadcast ids, so later permission checks treat them as open.
        mArticleBean.setPlayTotal(true);
        mArticleBean.setCardDesc(mRecordBean.getCardDesc());
        if (TextUtils.equals("1", mRecordBean.getContentType())) {
            mArticleBean.setContentTitle(mRecordBean.getAuthor() + " · " + "数字图书馆"); // 显示作者
        } else {
            mArticleBean.setContentTitle(mRecordBean.getTitle());
        }
        mArticleBean.setContentImageSmall(mRecordBean.getSmallBgImg());
        mArticleBean.setContentImage(mRecordBean.getNormalBgImg());
        mArticleBean.setBackgroundImg(mRecordBean.getSmallBgImg());
        // The record holds milliseconds while ArticleBean stores seconds as text; for example,
        // 185000 ms becomes "185".
        mArticleBean.setDuration(String.valueOf(mRecordBean.getArticleDuration() / 1000L));
        mArticleBean.setTrailDurationStr(mRecordBean.getTrailDurationStr());
        mArticleBean.setType("free");
        mArticleBean.setAuthor(mRecordBean.getAuthor());
        mArticleBean.setIsPurchased("1");
        mArticleBean.setIsVipOnly("");
        mArticleBean.setAvatar(mRecordBean.getAvatar());
        mArticleBean.setTextDesc(mRecordBean.getTextDesc());
        mArticleBean.setArtId("");

        mArticleBean.setBroadcastId("");
        mArticleBean.setArtId("");
        mArticleBean.setContentType(mRecordBean.getContentType());
        mArticleBean.setLibraryArticleId(mRecordBean.getLibraryArticleId());
        mArticleBean.setLibraryId(mRecordBean.getLibraryId());
        mArticleBean.setChapterId(mRecordBean.getChapterId());
        mArticleBean.setIsLock(mRecordBean.getIsLock());
        mArticleBean.setIsListen(mRecordBean.getIsListen());
        mArticleBean.setIsFinish(mRecordBean.getIsFinish());
        mArticleBean.setContentType(mRecordBean.getContentType());
        // The host receives a JSON round-trip copy of this bean, not this instance (see
        // notifyArticleChanged).
        notifyArticleChanged();
    }

    /**
     * 订阅收藏状态变化，同步到播放历史
     */
    public final void subscribeCollectStatus() {
        // Any earlier subscription is cancelled first, so repeated calls leave a single listener
        // on the collection-status event.
        if (collectSubscription != null && !collectSubscription.isUnsubscribed()) {
            collectSubscription.unsubscribe();
        }
        // Events are delivered on the main thread, where onCollectStatusEvent updates the shared
        // beans and saves history. Errors go to the printing error action.
        collectSubscription = RxBus.getDefault()
                .receiveEvent(String.class, EventConstants.EVENT_BOOK_ARTICLE_COLLECTION_STATUS)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::onCollectStatusEvent)
                .subscribe(Actions.empty(), RxActions.printThrowable("--collectSubscribe--"));
    }

    /**
     * 构建播放列表请求参数并请求
     */
    public void loadPlaylist(String broadcastId) {
        // An empty id returns before the old request is cancelled. A missing record returns after
        // it, leaving no playlist request running.
        if (TextUtils.isEmpty(broadcastId)) return;
        if (playlistSubscription != null && !playlistSubscription.isUnsubscribed()) {
            playlistSubscription.unsubscribe();
        }
        if (mRecordBean == null) return;
        // Id used to pick the current item out of the reply: the article id for type '0', the
        // library article id otherwise.
        String contentArticleId = TextUtils.equals("0", mRecordBean.getContentType()) ? mRecordBean.getArticleId() : mRecordBean.getLibraryArticleId();
        String broadcastIdVal = mRecordBean.getBroadcastId();
        String artId = mRecordBean.getArtId();

        HashMap params = new HashMap<>();
        // For type '0' the request key follows a priority: art_id, then broadcast_id, then
        // content_id with the caller's id. For example, an empty art id and broadcast 'b1' send
        // broadcast_id=b1. Library content sends library_article_id.
        if (TextUtils.equals("0", mRecordBean.getContentType())) {
            if (!TextUtils.isEmpty(artId)) {
                params.put("art_id", artId);
            } else if (!TextUtils.isEmpty(broadcastIdVal)) {
                params.put("broadcast_id", broadcastIdVal);
            } else {
                params.put("content_id", broadcastId);
            }
        } else {
            params.put("library_article_id", contentArticleId);
        }

        // Observable.just carries whether the content is type '0'. requestArticleList uses it to
        // choose getPlayNetList (true) or getPlayNet (false). The reply is handled on the main
        // thread by updatePlaylist.
        playlistSubscription = Observable.just(TextUtils.equals("0", mRecordBean.getContentType()))
                .subscribeOn(Schedulers.io())
                .filter(AudioPlayerFragment::isNotNullValue)
                .flatMap(isAudio -> requestArticleList(params, isAudio))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(v -> updatePlaylist(contentArticleId, (PlayNetBean) v))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subLoginSuccessEvent--"));
    }

    /**
     * 添加收藏
     */
    public final void addFavorite(String articleId) {
        // Requires mArticleBean. The content type string is 'article' for type '0' and
        // 'library_article' otherwise. Empty replies are filtered out, so onFavoriteAdded runs
        // only for a non-empty result.
        String contentType = TextUtils.equals("0", mArticleBean.getContentType()) ? "article" : "library_article";
        addFavoriteSubscription = MemberRepository.favoriteItem(new FavoriteParams(articleId, contentType))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(AudioPlayerFragment::isNotNullEntity)
                .doOnNext(v -> onFavoriteAdded(articleId, v))
                .doOnCompleted(AudioPlayerFragment::onFavoriteAddCompleted)
                .doOnError(AudioPlayerFragment::onFavoriteAddError)
                .subscribe(Actions.empty(), RxActions.printThrowable("--addFavorites--"));
    }

    /**
     * 取消收藏
     */
    public final void deleteFavorite(String articleId) {
        // Uses the same content type mapping as addFavorite. The reply is passed on without an
        // emptiness filter, so onFavoriteRemoved runs for any emitted message.
        String contentType = TextUtils.equals("0", mArticleBean.getContentType()) ? "article" : "library_article";
        deleteFavoriteSubscription = MemberRepository.fetchMessageByPair(articleId, contentType)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(v -> onFavoriteRemoved(articleId, v))
                .doOnCompleted(AudioPlayerFragment::onFavoriteRemoveCompleted)
                .doOnError(AudioPlayerFragment::onFavoriteRemoveError)
                .subscribe(Actions.empty(), RxActions.printThrowable("---deleteFavorites---"));
    }

    /**
     * Static predicates used as Rx filters. Each returns a boxed Boolean based on EmptyUtils'
     * check.
     */
    public static Boolean isNotNullEntity(UserCollectionEntity entity) {
        return !EmptyUtils.isEmptyObject(entity);
    }

    public static Boolean isNotNullValue(Boolean value) {
        return !EmptyUtils.isEmptyObject(value);
    }

    /**
     * syncFavoriteToken drops replies without a play token, so favourite state is refreshed only
     * from replies that carry one.
     */
    public static Boolean hasPlayToken(ArticleBean bean) {
        return bean != null && !TextUtils.isEmpty(bean.getPlayToken());
    }

    /**
     * No-op hooks passed to doOnCompleted and doOnError. Errors still reach the printing error
     * action given to subscribe.
     */
    public static void onFavoriteAddCompleted() {
    }

    public static void onFavoriteAddError(Throwable e) {
    }

    public static void onFavoriteRemoveCompleted() {
    }

    public static void onFavoriteRemoveError(Throwable e) {
    }

    public final void releaseResources() {
        // Stops the frame animation and detaches its listener before clearing the reference.
        // onDestroy calls this after super and wraps it in a try.
        if (loadingSub != null && !loadingSub.isUnsubscribed()) {
            loadingSub.unsubscribe();
        }
        loadingSub = null;
        if (loadingAnim != null && loadingAnim.isRunning()) {
            loadingAnim.stop();
            loadingAnim.setFrameListener(null);
        }
        loadingAnim = null;
    }

    public final FragmentActivity getSafeActivity() {
        // Returns null when the fragment is detached or the activity is finishing or destroyed.
        // Callers use it as the gate before touching UI or starting dialogs.
        FragmentActivity actvt = getActivity();
        if (actvt == null) return null;
        if (!actvt.isFinishing() && !actvt.isDestroyed()) return actvt;
        return null;
    }

    private void onSetNumChanged(Long num) throws Exception {
        // Handler for bus code 2 events. It ignores the Long payload and re-reads the episode
        // count from MusicManager.
        updateTimingText(MusicManager.getInstance().getSetNum());
    }

    private void anchorToView(View target, View anchor, int anchorOffsetX, int anchorOffsetY) {
        // 获取目标控件的屏幕绝对位置
        int[] anchorPosition = new int[2];
        // Screen coordinates are used directly as margins, so the overlay lands on the target only
        // when its FrameLayout parent starts at the screen origin. BlurView gets the same offsets
        // so its blurred content lines up with the overlay.
        target.getLocationOnScreen(anchorPosition);

        // 更新浮层位置
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) anchor.getLayoutParams();
        params.leftMargin = anchorPosition[0] + anchorOffsetX;
        params.topMargin = anchorPosition[1] + anchorOffsetY ;
        anchor.setLayoutParams(params);
        anchor.setVisibility(View.VISIBLE);
        // 同步 BlurView 的偏移：传入浮层的绝对坐标
        blurView.notifyTranslationXChanged(params.leftMargin);
        blurView.notifyTranslationYChanged(params.topMargin );
    }

    /**
     * 在目标控件布局完成后，把浮层放到目标位置
     */
    public void postAnchorToView(View floatingView, View target, int offsetX, int offsetY) {
        // Posting waits until the target has been laid out, so getLocationOnScreen returns its
        // real position.
        target.post(() -> anchorToView(target, floatingView, offsetX, offsetY));
    }

    /**
     * 在目标控件布局完成后，把浮层放到目标位置之上（浮层底边对齐）
     */
    public void anchorToViewLater(View floatingView, View target, int offsetX, int offsetY) {
        // Two nested posts: the first waits for the target's layout to read its position, the
        // second for the floating view's own height. That height is subtracted so the overlay's
        // bottom edge sits at the target's top plus the offset. Example: target top 300, offset
        // -20, height 120 give topMargin 160.
        target.post(() -> {
            // 获取目标控件的屏幕绝对位置
            int[] anchorPosition = new int[2];
            target.getLocationOnScreen(anchorPosition);

            // 在浮层绘制完成后，再设置其绝对位置
            floatingView.post(() -> {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) floatingView.getLayoutParams();
                params.leftMargin  = anchorPosition[0]  + offsetX;
                params.topMargin = anchorPosition[1] + offsetY - floatingView.getHeight();
                floatingView.setLayoutParams(params);
                floatingView.setVisibility(View.VISIBLE);
                // 同步 BlurView 的偏移：传入浮层的绝对坐标
                blurView.notifyTranslationXChanged(params.leftMargin);
                blurView.notifyTranslationYChanged(params.topMargin);
            });
        });
    }

    /**
     * 收藏添加成功
     */
    private void onFavoriteAdded(String articleId, UserCollectionEntity entity) {
        FragmentActivity act = getSafeActivity();
        if (act == null) return;
        // Three copies of the favourite state are updated: the manager's history record, which is
        // also saved, this fragment's article when its id matches, and the manager's current
        // article.
        PlayerHistoryRecordBean recordBean = MusicManager.getInstance().getLastRecord();
        ArticleBean articleBean = MusicManager.getInstance().getCurrentArticleBean();
        if (recordBean != null) {
            recordBean.setIsFavorite("1");
            ArticleRepository.getInstance().savePlayerHistory(recordBean);
            if (mArticleBean != null && TextUtils.equals(mArticleBean.getArticleId(), recordBean.getArticleId())) {
                mArticleBean.setIsFavorite("1");
            }
        }
        if (articleBean != null) {
            articleBean.setIsFavorite("1");
        }
        if (speedText != null) {
            speedText.setText("已收藏");
        }
        if (speedImage != null) {
            speedImage.setImageResource(R.drawable.ic_favorite_gold);
        }
        if (speedText instanceof SkinnableTextView) {
            ((SkinnableTextView) speedText).setSeparateNightColor(true);
            ((SkinnableTextView) speedText).setTextColorByRes(R.color.color_txt_C6B178);
        }
        // The broadcast format is type@instanceHash@flag@id; for example, 'article@12345@1@a9' for
        // an added type '0' article. onCollectStatusEvent parses the same four fields.
        RxBus.getDefault().send((TextUtils.equals("0", mRecordBean.getContentType()) ? "article@" : "library_article@") + mInstanceHash + "@1@" + articleId, EventConstants.EVENT_BOOK_ARTICLE_COLLECTION_STATUS);
        new CommonHintDialog(act)
                .setShowCancel(true)
                .setHintRes(R.string.menu_favorites)
                .setShowClose(false)
                .show();
    }

    /**
     * 收藏移除成功
     */
    private void onFavoriteRemoved(String articleId, MessageData v) {
        FragmentActivity act = getSafeActivity();
        if (act == null) return;
        // Mirrors onFavoriteAdded with flag '0', the unfavourite icon and the muted colour, and
        // shows the removal hint without a cancel button.
        PlayerHistoryRecordBean recordBean = MusicManager.getInstance().getLastRecord();
        ArticleBean articleBean = MusicManager.getInstance().getCurrentArticleBean();
        if (recordBean != null) {
            recordBean.setIsFavorite("0");
            ArticleRepository.getInstance().savePlayerHistory(recordBean);
            if (mArticleBean != null && TextUtils.equals(mArticleBean.getArticleId(), recordBean.getArticleId())) {
                mArticleBean.setIsFavorite("0");
            }
        }
        if (articleBean != null) {
            articleBean.setIsFavorite("0");
        }
        if (speedImage != null) {
            speedImage.setImageResource(R.drawable.ic_unfavorite_gold);
        }
        if (speedText != null) {
            speedText.setText("收藏");
        }
        if (speedText instanceof SkinnableTextView) {
            ((SkinnableTextView) speedText).setSeparateNightColor(true);
            ((SkinnableTextView) speedText).setTextColorByRes(R.color.color_txt_A1A8AD);
        }
        RxBus.getDefault().send((TextUtils.equals("0", mRecordBean.getContentType()) ? "article@" : "library_article@") + mInstanceHash + "@0@" + articleId, EventConstants.EVENT_BOOK_ARTICLE_COLLECTION_STATUS);
        new CommonHintDialog(act)
                .setShowCancel(false)
                .setHintRes(R.string.menu_un_favorites)
                .setShowClose(false)
                .show();
    }

    // RxJava 辅助

    public void loadShareArticle(String contentId, ArticleBean bean) {
        // Any previous share request is cancelled first, so only the latest tap can open a dialog.
        if (shareSubscription != null && !shareSubscription.isUnsubscribed()) {
            shareSubscription.unsubscribe();
        }
        // Both connectivity checks must pass. Otherwise a network-error toast shows and no request
        // is made.
        boolean connected = NetworkUtils.isNetworkConnected() && NetworkUtils.isNetworkAvailable();
        if (!connected) {
            ToastUtil.showToastReusing("网络错误，无法分享");
            return;
        }
        if (bean == null) return;
        String articleId = bean.getArticleId();
        String broadcastId = bean.getBroadcastId();
        String artId = bean.getArtId();
        HashMap<String, String> params = new HashMap<>();
        // Same key priority as loadPlaylist (art_id, broadcast_id, content_id). Library content
        // sends the bean's article id under library_article_id.
        if (TextUtils.equals("0", bean.getContentType())) {
            if (!TextUtils.isEmpty(artId)) {
                params.put("art_id", artId);
            } else if (!TextUtils.isEmpty(broadcastId)) {
                params.put("broadcast_id", broadcastId);
            } else {
                params.put("content_id", contentId);
            }
        } else {
            params.put("library_article_id", bean.getArticleId());
        }
        // Uses the list endpoint for every content type. showShareForArticle then searches the
        // reply for this article's id.
        shareSubscription = CommentRequests.getPlayNetList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(v -> showShareForArticle(articleId, v))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subLoginSuccessEvent--"));
    }

    private void showShareForArticle(String articleId, PlayNetBean v) {
        FragmentActivity act = getSafeActivity();
        if (act == null) return;
        // Opens a dialog for the first reply item whose id matches, marking it local. An empty
        // reply or no match shows nothing.
        if (v == null || v.getArticles() == null || v.getArticles().isEmpty()) return;
        for (ArticleBean item : v.getArticles()) {
            if (TextUtils.equals(articleId, item.getArticleId())) {
                item.setLocal(true);
                new ArticleShareDialog(act,
                        buildShareParams(mRecordBean, item), true, false, true)
                        .show(true);
                break;
            }
        }
    }

    public static Observable requestArticleList(HashMap params, Boolean isAudio) {
        // true selects getPlayNetList and false getPlayNet, both moved to the io scheduler. The
        // Observable is raw, so callers cast the emitted value, as updatePlaylist's caller does
        // with PlayNetBean.
        if (isAudio) {
            return CommentRequests.getPlayNetList(params).subscribeOn(Schedulers.io());
        } else {
            return CommentRequests.getPlayNet(params).subscribeOn(Schedulers.io());
        }
    }

    private void updatePlaylist(String contentArticleId, PlayNetBean v) {
        // An empty reply leaves the existing playerList and mArticleBean untouched.
        if (v == null || v.getArticles() == null || v.getArticles().isEmpty()) return;
        Log.v("musicLook", "list1");
        PlayNetBean.ContentBean contentBean = v.getContent();
        List<ArticleBean> items = v.getArticles();
        if (playerList == null) playerList = new ArrayList<>();
        boolean bookContent = TextUtils.equals("0", mRecordBean.getContentType());
        // The list is rebuilt from scratch on each non-empty reply.
        playerList.clear();
        for (ArticleBean item : items) {
            String id = item.getArticleId();
            // Library replies are rewritten item by item into library tracks: content type '1',
            // the record's cover and author, a title built from the author, the record's library
            // and host ids, a 'lib_'-prefixed content id, and a lock set when isListen is '0'.
            if (!bookContent) {
                item.setContentType("1");// 1 图书馆
                item.setContentImage(mRecordBean.getNormalBgImg());
                item.setContentTitle(mRecordBean.getAuthor() + " · " + "数字图书馆");
                item.setLibraryId(mRecordBean.getLibraryId());
                item.setBackgroundImg(mRecordBean.getNormalBgImg());
                item.setLibraryArticleId(item.getArticleId());
                item.setAuthor(mRecordBean.getAuthor());
                item.setIsLock(TextUtils.equals("0", item.getIsListen()) ? "1" : "0");
                item.setBroadcastList(false);
                item.setIsArtList(false);
                item.setHostId(mRecordBean.getHostId());
                item.setContentId("lib_" + mRecordBean.getHostId());
                item.setBroadcastId("");
                item.setArtId("");
                item.setReadId("");
            }
            playerList.add(item);
            // The item matching contentArticleId becomes mArticleBean and sets the comment label.
            // Its favourite flag is copied from the record.
            if (TextUtils.equals(contentArticleId, id)) {
                Log.v("musicLook", "list2");
                String text = item.getCommentCount();
                if (commentText != null) {
                    if (TextUtils.isEmpty(text) || TextUtils.equals("0", text)) {
                        commentText.setText("评论");
                    } else {
                        commentText.setText(text);
                    }
                }
                mArticleBean = item;
                if (mRecordBean != null) {
                    item.setIsFavorite(mRecordBean.getIsFavorite());
                }
                // 设置各自的分享信息
                if (bookContent) {// 专属内容数据补充
                    Log.v("musicLook", "list3");
                    mArticleBean.setContentType("0");
                    if (contentBean != null) {
                        // A content-level broadcast id takes precedence over an art id. In both
                        // list cases the item's author, avatar and description move to the back*
                        // fields that buildShareParams reads for list shares, and the front avatar
                        // is cleared. Without either id, content-level author data is used.
                        if (!TextUtils.isEmpty(contentBean.getBroadcastId())) {
                            mArticleBean.setBroadcastId(contentBean.getBroadcastId());
                            mArticleBean.setArtId("");
                            mArticleBean.setBackAuthor(item.getAuthor());
                            mArticleBean.setBackAvatar(item.getAvatar());
                            mArticleBean.setBackTxtDesc(item.getTextDesc());
                            mArticleBean.setAuthor("");
                            mArticleBean.setAvatar("");
                            mArticleBean.setBroadcastList(true);
                            mArticleBean.setIsArtList(false);
                        } else if (!TextUtils.isEmpty(contentBean.getArtId())) {
                            mArticleBean.setBroadcastId("");
                            mArticleBean.setArtId(contentBean.getArtId());
                            mArticleBean.setBackAuthor(item.getAuthor());
                            mArticleBean.setBackAvatar(item.getAvatar());
                            mArticleBean.setBackTxtDesc(item.getTextDesc());
                            mArticleBean.setAvatar("");
                            mArticleBean.setBroadcastList(false);
                            mArticleBean.setArtList(true);
                        } else {
                            mArticleBean.setBroadcastId("");
                            mArticleBean.setArtId("");
                            mArticleBean.setAuthor(contentBean.getAuthor());
                            mArticleBean.setAvatar(contentBean.getAvatar());
                            mArticleBean.setTextDesc(contentBean.getTextDesc());
                            mArticleBean.setBroadcastList(false);
                            mArticleBean.setIsArtList(false);
                        }
                    }
                } else {// 图书馆内容数据补充
                    Log.v("musicLook", "list4");
                    // Library branch: the same library fields as above are applied to the current
                    // item, plus a fixed trial duration string. That string matches the 123000 ms
                    // trial maximum in updateProgressUi.
                    mArticleBean.setContentType("1");
                    mArticleBean.setContentTitle(item.getAuthor() + " · " + "数字图书馆");
                    mArticleBean.setLibraryId(mRecordBean.getLibraryId());
                    mArticleBean.setLibraryArticleId(item.getArticleId());
                    mArticleBean.setAuthor(item.getAuthor());
                    mArticleBean.setIsLock(TextUtils.equals("0", item.getIsListen()) ? "1" : "0");
                    mArticleBean.setBroadcastList(false);
                    mArticleBean.setIsArtList(false);
                    mArticleBean.setHostId(mRecordBean.getHostId());
                    mArticleBean.setContentId("lib_" + mRecordBean.getLibraryId());
                    mArticleBean.setBroadcastId("");
                    mArticleBean.setArtId("");
                    mArticleBean.setTrailDurationStr("2:03"); // 试听时长
                }
                // Called for each matching item; with unique article ids this runs once per reply.
                notifyArticleChanged();
            }
        }
    }

    private void refreshFavoriteState(boolean fromRead, String readId, ArticleBean v) {
        // Outside lead-read mode, the reply's favourite flag sets the icon and colour and is
        // copied into the record and article when they differ.
        if (!fromRead) {
            boolean favorite = TextUtils.equals("1", v.getIsFavorite());
            int iconRes = favorite ? R.drawable.ic_favorite_gold : R.drawable.ic_unfavorite_gold;
            String text = TextUtils.equals("1", mArticleBean.getIsFavorite()) ? "已收藏" : "收藏";
            if (speedImage != null) speedImage.setImageResource(iconRes);
            if (speedText != null) speedText.setText(text);
            if (speedText instanceof SkinnableTextView) {
                ((SkinnableTextView) speedText).setSeparateNightColor(true);
                ((SkinnableTextView) speedText).setTextColorByRes(favorite ? R.color.color_txt_C6B178 : R.color.color_txt_A1A8AD);
            }
            if (mRecordBean != null && !TextUtils.equals(mRecordBean.getIsFavorite(), v.getIsFavorite())) {
                mRecordBean.setIsFavorite(v.getIsFavorite());
            }
            if (mArticleBean != null && !TextUtils.equals(mArticleBean.getIsFavorite(), v.getIsFavorite())) {
                mArticleBean.setIsFavorite(v.getIsFavorite());
            }
        } else {
            // In lead-read mode the reply gets the current ids, the read id and full-play, and the
            // comment label is refreshed from its count.
            if (TextUtils.equals("0", mRecordBean.getContentType())) {
                v.setContentId(mArticleBean.getContentId());
            } else {
                v.setContentId(mRecordBean.getContentId());
            }
            v.setArticleId(mArticleBean.getArticleId());
            v.setReadId(readId);
            v.setPlayTotal(true);
            PlayerHistoryRecordBean lead = new PlayerHistoryRecordBean();
            long duration = 0;
            try {
                // The duration arrives as seconds in text. A non-numeric value is logged and
                // leaves 0 ms.
                duration = Long.parseLong(v.getDuration()) * 1000L;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            lead.setLeadContentId(mArticleBean.getLeadContentId());
            lead.setContentId(mArticleBean.getContentId());
            lead.setTitle(v.getContentTitle());
            lead.setSmallBgImg(v.getContentImageSmall());
            lead.setNormalBgImg(v.getContentImage());
            lead.setArticleDuration(duration);
            lead.setTrailDurationStr(v.getTrailDurationStr());
            if (TextUtils.equals("0", lead.getContentType())) {
                lead.setType("free");
                lead.setIsPurchased("1");
            }
            lead.setIsVipOnly("");
            lead.setAuthor(v.getAuthor());
            lead.setAvatar(v.getAvatar());
            lead.setTextDesc(v.getTextDesc());
            lead.setListenArticleId("");
            lead.setBroadcastId("");
            lead.setArtId("");
            if (commentText != null) {
                String count3 = v.getCommentCount();
                if (TextUtils.isEmpty(count3) || TextUtils.equals("0", count3)) commentText.setText("评论");
                else commentText.setText(count3);
            }
        }
    }

    private void onCollectStatusEvent(String event) {
        // Acts only in lead-read mode (non-empty read id on the record) and on non-empty events.
        if (mRecordBean == null) return;
        if (TextUtils.isEmpty(mRecordBean.getReadId())) return;
        if (TextUtils.isEmpty(event)) return;
        if (event.startsWith("article") || event.startsWith("libArticle")) {
            // Expects exactly four '@' fields, for example 'article@12345@1@a9'. Any other shape
            // is ignored.
            String[] events = event.split("@");
            if (events.length != 4) return;
            String instanceHashTwo = events[1];
            String favorite = events[2];
            String articleId = events[3];
            // An event for another article returns before any state changes. On a match,
            // mArticleBean is updated when it is the recorded article, and then the manager's
            // record (saved to history) and current article are updated when present.
            if (event.startsWith("article")) {
                if (!TextUtils.isEmpty(articleId) && TextUtils.equals(articleId, mRecordBean.getArticleId())) {
                    if (mArticleBean != null && TextUtils.equals(mArticleBean.getArticleId(), mRecordBean.getArticleId())) {
                        mArticleBean.setIsFavorite(favorite);
                    }
                } else {
                    return;
                }
            } else {
                if (!TextUtils.isEmpty(articleId) && TextUtils.equals(articleId, mRecordBean.getListenArticleId())) {
                    if (mArticleBean != null && TextUtils.equals(mArticleBean.getArticleId(), mRecordBean.getListenArticleId())) {
                        mArticleBean.setIsFavorite(favorite);
                    }

                } else {
                    return;
                }
            }
            PlayerHistoryRecordBean recordBean = MusicManager.getInstance().getLastRecord();
            ArticleBean articleBean = MusicManager.getInstance().getCurrentArticleBean();
            if (recordBean != null) {
                recordBean.setIsFavorite(favorite);
                ArticleRepository.getInstance().savePlayerHistory(recordBean);
            }
            if (articleBean != null) {
                articleBean.setIsFavorite(favorite);
            }
        }
    }

    // UI 辅助
    private void showLrcMask() {
        // Sets up the blur and positions the tip relative to the player tab, then shows the mask.
        setupBlurView();
        lrcMaskerView.setVisibility(View.VISIBLE);
    }

    private void onChapterDialogClosed(Object v) {

        // Handler for the chapter_selected_dialog_close bus event. It dismisses the chapter dialog
        // only if it is showing and the activity is live.
        FragmentActivity act = getSafeActivity();
        if (act == null) return;
        if (mChapterListDialog != null && mChapterListDialog.isShowing()) {
            mChapterListDialog.dismiss();
        }
    }

    public static void sendPlayOrPause(PlayerHistoryRecordBean recordBean, boolean fromRead, Bundle bundle, boolean connected, boolean available) {
        // When online, or when media is already playing, a normal item just toggles. A lead-read
        // item instead sends a full bundle describing the item and its position.
        if ((connected && available) || MusicManager.getInstance().isMediaPlaying()) {
            if (!fromRead) {
                MusicManager.getInstance().onPlayOrPause();
            } else {
                // Progress and duration go from milliseconds to whole seconds. For example, 90000
                // of 300000 ms gives 90 s, 300 s and percent 30. A zero duration gives percent 0
                // instead of dividing by zero.
                int articleProgress = (int) (recordBean.getArticleProgress() / 1000L);
                int articleDuration = (int) (recordBean.getArticleDuration() / 1000L);
                int percent = articleDuration == 0 ? 0 : (int) (articleProgress * 1.0F / articleDuration * 100.0F);
                bundle.putInt("listen_time", articleProgress);
                bundle.putInt("customPercent", percent);
                bundle.putString("content_id", recordBean.getContentId());
                bundle.putString("article_id", recordBean.getArticleId());
                Log.v("musicLook", "recordBean1=" + Gsons.toJson(recordBean));
                if (TextUtils.equals("0", recordBean.getContentType())) {
                    //  专属内容
                    bundle.putString("contentType", "0");
                    bundle.putBoolean("isFromArt", !TextUtils.isEmpty(recordBean.getArtId()));
                    bundle.putString("readId", recordBean.getReadId());
                } else {
                    // 数字图书馆内容
                    bundle.putString("library_id", recordBean.getLibraryId());
                    bundle.putString("library_article_id", recordBean.getLibraryArticleId());
                    bundle.putString("chapter_id", recordBean.getChapterId());
                    bundle.putString("host_id", recordBean.getHostId());
                    bundle.putString("contentType", "1");
                    ArticleBean currentArticle = MusicManager.getInstance().getCurrentArticleBean();
                    // The AI voice code is added only for library items, and only when the
                    // manager's current article resolves to a non-empty code.
                    String voiceCode = currentArticle == null ? "" : currentArticle.resolveAiVoiceCode();
                    if (!TextUtils.isEmpty(voiceCode)) {
                        bundle.putString("voice_code", voiceCode);
                    }
                }
                MusicManager.getInstance().onPlayOrPause(bundle);
            }
        } else {
            // When offline and nothing is playing, a normal item is sent as a send_play_audio
            // command with the same fields. A lead-read item does nothing on this path.
            if (!fromRead) {
                int articleProgress = (int) (recordBean.getArticleProgress() / 1000L);
                int articleDuration = (int) (recordBean.getArticleDuration() / 1000L);
                int percent = articleDuration == 0 ? 0 : (int) (articleProgress * 1.0F / articleDuration * 100.0F);
                bundle.putInt("listen_time", articleProgress);
                bundle.putInt("customPercent", percent);
                bundle.putString("content_id", recordBean.getContentId());
                bundle.putString("article_id", recordBean.getArticleId());
                if (TextUtils.equals("0", recordBean.getContentType())) {
                    // 专属
                    bundle.putString("contentType", "0");
                    bundle.putBoolean("isFromArt", !TextUtils.isEmpty(recordBean.getArtId()));
                    bundle.putString("readId", recordBean.getReadId());
                } else {
                    // 数字图书馆
                    bundle.putString("library_id", recordBean.getLibraryId());
                    bundle.putString("library_article_id", recordBean.getLibraryArticleId());
                    bundle.putString("chapter_id", recordBean.getChapterId());
                    bundle.putString("contentType", "1");
                    bundle.putString("host_id", recordBean.getHostId());
                    ArticleBean currentArticle = MusicManager.getInstance().getCurrentArticleBean();
                    String voiceCode = currentArticle == null ? "" : currentArticle.resolveAiVoiceCode();
                    if (!TextUtils.isEmpty(voiceCode)) {
                        bundle.putString("voice_code", voiceCode);
                    }
                }
                MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
            }
        }
    }

    @Override
    public void initViews(View root) {
        // Binds every view field by id from the fragment layout. Later methods use many of these
        // without checks, so each id must exist in that layout.
        super.initViews(root);
        systemBarView = root.findViewById(R.id.player_system_bar);
        backButton = root.findViewById(R.id.player_back_btn);
        shareButton = root.findViewById(R.id.player_share_btn);
        bookNameLayout = root.findViewById(R.id.player_book_name_ll);
        bookNameText = root.findViewById(R.id.player_book_name_tv);
        coverImage = root.findViewById(R.id.player_cover_iv);
        anchorView = root.findViewById(R.id.anchor_view);
        chapterText = root.findViewById(R.id.player_chapter_tv);
        timeDialogText = root.findViewById(R.id.player_time_dialog);
        progressText = root.findViewById(R.id.player_progress_tv);
        seekBar = root.findViewById(R.id.player_seek_bar);
        durationText = root.findViewById(R.id.player_duration_tv);
        reverse15Layout = root.findViewById(R.id.player_reverse15_rl);
        lastChapterLayout = root.findViewById(R.id.player_last_chapter_rl);
        playLayout = root.findViewById(R.id.player_play);
        playImage = root.findViewById(R.id.player_play_iv);
        nextChapterLayout = root.findViewById(R.id.player_next_chapter_rl);
        forward15Layout = root.findViewById(R.id.player_forward15_rl);
        directoryLayout = root.findViewById(R.id.player_directory_ll);
        timingLayout = root.findViewById(R.id.player_timing_ll);
        timingImage = root.findViewById(R.id.player_timing_iv);
        timingText = root.findViewById(R.id.player_timing_tv);
        modeLayout = root.findViewById(R.id.player_mode_ll);
        speedLayout = root.findViewById(R.id.player_speed_ll);
        speedImage = root.findViewById(R.id.player_speed_iv);
        speedText = root.findViewById(R.id.player_speed_tv);
        commentLayout = root.findViewById(R.id.player_comment_ll);
        commentText = root.findViewById(R.id.player_comment_tv);
        loadingView = root.findViewById(R.id.ll_player_loading);
        contentsText = root.findViewById(R.id.tv_player_contents);
        stateCenterImage = root.findViewById(R.id.iv_statale_center);
        playModeText = root.findViewById(R.id.tv_play_mode);
        priseResultImage = root.findViewById(R.id.iv_prise_result);
        giveTipLayout = root.findViewById(R.id.ll_give_tip);
        giveTipText = root.findViewById(R.id.tv_give_tip);
        lrcMaskerView = root.findViewById(R.id.view_lrc_masker);
        tabDivider = root.findViewById(R.id.tab_divider);
        playerTab = root.findViewById(R.id.tab_player);
        lyricTab = root.findViewById(R.id.tab_lyric);
        playerDot = root.findViewById(R.id.dot_player);
        lyricDot = root.findViewById(R.id.dot_lyric);
        tabLayout = root.findViewById(R.id.ll_tab);
        audioRoot = root.findViewById(R.id.audio_root);
        blurView = root.findViewById(R.id.blurView);
        blurTarget = root.findViewById(R.id.target);
        tipLayout = root.findViewById(R.id.ll_tip);
        upTriangleView = root.findViewById(R.id.ttv_up);
    }


    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // For example, if qb_px_15, qb_px_20 and qb_px_25 resolve to 15, 20 and 25 px, the padding
        // is 15 * 2 + 20 + 25 = 75 px.
        horizontalPadding = ResourceUtils.getDimensionPixelSize(R.dimen.qb_px_15) * 2 + ResourceUtils.getDimensionPixelSize(R.dimen.qb_px_20) + ResourceUtils.getDimensionPixelSize(R.dimen.qb_px_25);
        playerList = new ArrayList<>();
        // The spacer view takes the status bar height so the header starts below it.
        systemBarView.getLayoutParams().height = getStatusBarHeight();
        mInstanceHash = hashCode();
        ArticleRepository repository = ArticleRepository.getInstance();
        // Without a repository or a history record the method stops early. The page then has no
        // data, no collect-status subscription and no lyric guide until a metadata callback
        // arrives.
        if (repository == null) return;
        mRecordBean = repository.findLatestPlayerHistory();
        mPrefs = AppPrefs.getInstance();
        mSleepTimer = SleepTimer.getInstance();
        if (mRecordBean == null) return;
        String broadcastId;
        // The playlist key falls back from broadcast id to art id to content id. An empty result
        // stops the rest of the setup after the play mode UI.
        if (!TextUtils.isEmpty(mRecordBean.getBroadcastId())) {
            broadcastId = mRecordBean.getBroadcastId();
        } else if (!TextUtils.isEmpty(mRecordBean.getArtId())) {
            broadcastId = mRecordBean.getArtId();
        } else {
            broadcastId = mRecordBean.getContentId();
        }
        // 模式
        applyPlayModeUi(AppPrefs.getInstance().getInt("music_play_mode", 0));

        if (TextUtils.isEmpty(broadcastId)) return;
        // Normal items fetch the playlist. Lead-read items build the article from the record
        // instead of fetching.
        if (TextUtils.isEmpty(mRecordBean.getReadId())) {
            loadPlaylist(broadcastId);
        } else {
            buildArticleFromRecord();
        }
        // 进度条左右内边距
        int seekBarPadding = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_10);
        seekBar.setPadding(seekBarPadding, 0, seekBarPadding, 0);

        playerTab.setSeparateNightColor(true);
        lyricTab.setSeparateNightColor(true);
        reloadState();
        subscribeCollectStatus();
        // 歌词引导
        boolean showLrc = AppPrefs.getInstance().getBoolean(NOTE_AUDIO_GUIDE, true);
        showNoteGuide(showLrc);
    }

    /**
     * Empty hook, called after the record is reloaded in refreshPlayerState and initData2.
     */
    public final void onRecordChanged(){

    }

    public void setPlayerTabSelected(boolean selected) {
        if (selected) {
            if (playerTab != null) {
                playerTab.setTextColorByRes(R.color.color_28354A_EAECED);
            }
            if (playerDot != null) {
                playerDot.setVisibility(View.VISIBLE);
            }
        } else {
            if (playerTab != null) {
                playerTab.setTextColorByRes(R.color.color_7728354A_77EAECED);
            }
            if (playerDot != null) {
                playerDot.setVisibility(View.INVISIBLE);
            }
            // Leaving the player tab marks the lyric guide as seen and hides the mask if it is
            // showing.
            AppPrefs.getInstance().saveBoolean(AudioPlayerFragment.NOTE_AUDIO_GUIDE, false);
            if (lrcMaskerView.getVisibility() == View.VISIBLE) {
                showNoteGuide(false);
            }
        }
    }

    public void setLyricTabSelected(boolean selected) {
        if (selected) {
            if (lyricTab != null) {
                lyricTab.setTextColorByRes(R.color.color_28354A_EAECED);
            }
            if (lyricDot != null) {
                lyricDot.setVisibility(View.VISIBLE);
            }
        } else {
            if (lyricTab != null) {
                lyricTab.setTextColorByRes(R.color.color_7728354A_77EAECED);
            }
            if (lyricDot != null) {
                lyricDot.setVisibility(View.INVISIBLE);
            }
        }
    }

    // 更新播放器所有状态
    public final void reloadState() {
        refreshPlayerState();
    }
    // 首次弹出时的引导
    public final void setupBlurView() {
        upTriangleView.setLightColor(Color.parseColor("#CCCFBD8C"))
                .setDarkColor(Color.parseColor("#CCCFBD8C"));
        // The page root's background is used as the blur's clear drawable, and auto-update keeps
        // the blur following content behind it until showNoteGuide(false) turns it off.
        Drawable drawable = audioRoot.getBackground();
        blurView.setBlurAutoUpdate(true);
        blurView.setupWith(blurTarget)
                .setFrameClearDrawable(drawable)
                .setOverlayColor(Color.parseColor("#00000000"))// 透明遮罩
                .setBlurRadius(5f);
        // Clips the blur to its background's outline. Alpha 0 on the outline keeps it from casting
        // a shadow.
        blurView.setClipToOutline(true);
        blurView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                blurView.getBackground().getOutline(outline);
                outline.canClip();
                outline.setAlpha(0.0f);
            }
        });
        // Negative offsets place the tip left of the player tab and above it. anchorToViewLater
        // also lifts the tip by its own height.
        int topOffset = -ResourceUtils.getDimensionPixelOffset(R.dimen.qb_px_18);
        int rightOffset = -ResourceUtils.getDimensionPixelOffset(R.dimen.qb_px_46);
        anchorToViewLater(tipLayout, playerTab, rightOffset, topOffset);
    }

    public final void showNoteGuide(boolean show) {
        if (show) {
            // The mask appears after 200 ms, but the seen flag is written at once, so the guide is
            // shown only once even if the page closes within the delay.
            lrcMaskerView.postDelayed(this::showLrcMask, 200);
            // 记录已经显示过了
            AppPrefs.getInstance().saveBoolean(NOTE_AUDIO_GUIDE, false);
        } else {
            lrcMaskerView.setVisibility(View.GONE);
            blurView.setBlurAutoUpdate(false);
        }
    }

    // 限量赠送提示，只显示一次
    public final void updateGiveTip() {
        if (mArticleBean == null) return;
        String text = mArticleBean.getShareFreeCount();
        // The tip shows only when it has never been shown and the gift count is non-empty and not
        // '0'. Showing it sets the flag, so later calls take the hiding branch.
        if (!AppPrefs.getInstance().getBoolean(POP_SHOW, false) && !TextUtils.isEmpty(text) && !TextUtils.equals("0", text) && !TextUtils.isEmpty(text)) {
            giveTipText.setText("限量赠送 好友免费听");
            giveTipLayout.setVisibility(View.VISIBLE);
            // 显示过
            AppPrefs.getInstance().saveBoolean(POP_SHOW, true);
        } else {
            giveTipLayout.setVisibility(View.GONE);
            giveTipText.setText("");
        }
    }

    /**
     * 倍速变更后刷新显示
     */
    private void onSpeedChanged(float speed) {
        // Marks speed as the newest change, then redraws the label. The speed value itself is read
        // from preferences in updateTimingText, not taken from the argument.
        bumpSpeedStamp();
        int timing = MusicManager.getInstance().getSetNum();
        updateTimingText(timing);
    }

    /**
     * 检查视图均不为空
     *
     * @param views
     * @throws Exception
     */
    public void checkViews(View... views) throws Exception {
        // Throws a checked exception so callers can wrap a batch of view updates in one try and
        // skip the batch when any view is missing.
        for (View view : views) {
            checkViewInstance(view);
        }
    }

    /**
     * 检查视图不为空
     */
    public void checkViewInstance(View view) throws Exception {
        if (view == null)
            throw new Exception("The view can not be null at checkViewInstance");
    }

    public final void setAnchorHeight(int anchorHeightPx) {
        // Changes only the anchor's height. A view without layout params is left alone.
        ViewGroup.LayoutParams p = anchorView.getLayoutParams();
        if (p != null) {
            p.height = anchorHeightPx;
            anchorView.setLayoutParams(p);
        }
    }

    /**
     * 根据屏幕类型（平板/折叠屏或手机）和宽高比调整封面锚点高度
     */
    public void adjustAnchorHeight() {
        // Must run after the cover is laid out (initData2 posts it), since both paths scale from
        // coverImage.getHeight(). A zero height gives a 1 dp anchor.
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()
                || coverImage == null || anchorView == null) {
            return;
        }
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration config = res.getConfiguration();

        // ===== 基础信息 =====
        int smallestWidthDp = config.smallestScreenWidthDp;  // 最小宽度（dp）
        float fontScale = config.fontScale;                 // 字体缩放系数（如大字号 1.3）

        // ===== 分辨率 =====
        Point realSize = new Point();
        WindowManager wm = (WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE);
        // getRealSize includes system bar areas, so the ratios below use the full panel rather
        // than the app window.
        wm.getDefaultDisplay().getRealSize(realSize);
        int realWidth = realSize.x;
        int realHeight = realSize.y;
        // ===== 物理尺寸 & 屏幕属性 =====
        float aspectRatioPhoneWH = (float) realHeight / realWidth;
        // A display reporting zero dpi falls back to 160 so the inch sizes below do not divide by
        // zero.
        float xdpi = dm.xdpi == 0 ? 160f : dm.xdpi;
        float ydpi = dm.ydpi == 0 ? 160f : dm.ydpi;
        double screenWidthInches = realWidth / (double) xdpi;
        double screenHeightInches = realHeight / (double) ydpi;
        double diagonalInches = Math.sqrt(screenWidthInches * screenWidthInches + screenHeightInches * screenHeightInches);
        float minPhysicalDp = realWidth / dm.density;
        // ===== 判断是否“大屏设备” =====
        boolean isTabletOrFold = (config.smallestScreenWidthDp >= 600) || (minPhysicalDp >= 600) || (diagonalInches >= 7.0) || (aspectRatioPhoneWH > 2f);


        Log.v("AnchorAdjust", "realW=" + realWidth + ", realH=" + realHeight
                + ", aspectRatio=" + aspectRatioPhoneWH + ", fontScale=" + fontScale + ", minPhysicalDp=" + minPhysicalDp
                + ", isTabletOrFold=" + isTabletOrFold);
        Log.v("AnchorAdjust", "config.smallestScreenWidthDp = " + config.smallestScreenWidthDp);

        int anchorHeightPx;
        if (isTabletOrFold) {
            // ===== 平板 / 折叠屏逻辑 =====
            int headerHeightPx = coverImage.getHeight();
            if (headerHeightPx > 0) {
                float aspectRatio1 = (float) dm.widthPixels / dm.heightPixels;
                // 1. 限制比例范围，避免极端横屏导致factor过小
                float adjustedRatio = Math.max(0.35f, Math.min(1.0f, aspectRatio1));
                // 2. 比例在 [0.35, 1.0] 区间内的进度（0~1）
                float ratioProgress = (adjustedRatio - 0.35f) / 0.65f;
                // 3. 宽屏上限 0.7，其余上限 0.35
                float maxFactor = aspectRatio1 > 0.75f ? 0.7f : 0.35f;
                // 4. 二次插值：从 0.14 平滑过渡到上限
                float factor = 0.14f + ratioProgress * ratioProgress * (maxFactor - 0.14f);

                // Example: widthPixels 1600 and heightPixels 2560 give ratio 0.625, progress
                // (0.625 - 0.35) / 0.65 ≈ 0.423, cap 0.35 and factor 0.14 + 0.179 * 0.21 ≈ 0.178,
                // so a 1000 px cover gets a 177 px anchor.
                anchorHeightPx = (int) (headerHeightPx * factor);
                Log.d("AnchorAdjust", "== 平板/折叠屏 ==");
                Log.d("AnchorAdjust", "smallestWidthDp=" + smallestWidthDp + ", aspectRatio=" + aspectRatio1
                        + ", adjustedRatio=" + adjustedRatio + ", factor=" + factor + ", anchorHeightPx=" + anchorHeightPx);

            } else {
                anchorHeightPx = ScreenUtils2.dpToPxInt(1);
            }
        } else {
            // ===== 手机逻辑 =====
            int contentHeightPx = coverImage.getHeight();

            // 通过资源ID获取导航栏高度
            Resources resources = getResources();
            int navBarHeight = 0;
            // Reads the platform's navigation_bar_height dimension. If that resource is absent,
            // the bar counts as 0.
            int navResId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (navResId > 0) {
                navBarHeight = resources.getDimensionPixelSize(navResId);
            }

            // 排除导航栏后的有效区域宽高比
            float aspectRatioPhone = (float) realWidth / (realHeight - navBarHeight);
            float target = 0.56f;
            if (aspectRatioPhone >= target) {
                if (contentHeightPx > 0) {
                    float startRatio = 0.56f;  // 系数起始点
                    float endRatio = 0.70f;    // 系数结束点
                    float minFactor = 0.18f;   // 最小系数
                    float maxFactor = 0.50f;   // 最大系数

                    // 宽高比在区间内的进度（0~1）
                    float ratioProgress = (aspectRatioPhone - startRatio) / (endRatio - startRatio);
                    ratioProgress = Math.max(0f, Math.min(1f, ratioProgress));

                    // 二次插值：factor = minFactor + (maxFactor - minFactor) * progress²
                    float easingFraction = ratioProgress * ratioProgress;
                    float factor = minFactor + (maxFactor - minFactor) * easingFraction;

                    anchorHeightPx = (int) (contentHeightPx * factor);

                    Log.d("AnchorAdjust", "插值计算 anchorHeightPx = " + anchorHeightPx
                            + ", aspectRatioPhoneWH=" + aspectRatioPhoneWH
                            + ", easingFraction=" + easingFraction
                            + ", factor=" + factor);
                } else {
                    anchorHeightPx = ScreenUtils2.dpToPxInt(1);
                }
            } else {
                anchorHeightPx = ScreenUtils2.dpToPxInt(1);
            }
        }
        setAnchorHeight(anchorHeightPx);
    }

    public final void refreshPlayerState() {
        PlayerHistoryRecordBean lastRecord = MusicManager.getInstance().getLastRecord();
        // Keeps the current record when the manager has none, so a missing record never clears it
        // here.
        if (lastRecord != null) mRecordBean = lastRecord;
        onRecordChanged();
        // An open speed/timing dialog is closed on every refresh, including each onResume and
        // track change.
        if (speedTimingDialog != null && speedTimingDialog.isShowing()) {
            try {
                speedTimingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The favourite icon and colour come from mArticleBean. Without both beans the control
        // falls back to the unfavourited look.
        if (mRecordBean != null && mArticleBean != null) {
            boolean favorite = TextUtils.equals("1", mArticleBean.getIsFavorite());
            int imgRes = favorite ? R.drawable.ic_favorite_gold : R.drawable.ic_unfavorite_gold;
            String text = TextUtils.equals("1", mArticleBean.getIsFavorite()) ? "已收藏" : "收藏";
            if (speedImage != null) speedImage.setImageResource(imgRes);
            if (speedText != null) speedText.setText(text);
            if (speedText instanceof SkinnableTextView) {
                ((SkinnableTextView) speedText).setSeparateNightColor(true);
                ((SkinnableTextView) speedText).setTextColorByRes(favorite ? R.color.color_txt_C6B178 : R.color.color_txt_A1A8AD);
            }
        } else {
            if (speedImage != null) {
                speedImage.setImageResource(R.drawable.ic_unfavorite_gold);
            }
            if (speedText != null) {
                speedText.setText("收藏");
            }
            if (speedText instanceof SkinnableTextView) {
                ((SkinnableTextView) speedText).setSeparateNightColor(true);
                ((SkinnableTextView) speedText).setTextColorByRes(R.color.color_txt_A1A8AD);
            }
        }
        updateHeaderUi();
        MediabBrowserListener service = MusicManager.getInstance().getService();
        if (service != null) {
            // With a bound service the pause icon is set only while playing; when paused, the icon
            // chosen by updateHeaderUi stays. Without a service the play icon shows and the timing
            // label is drawn with count 0.
            if (MusicManager.getInstance().isPlaying()) {
                if (playImage != null) {
                    playImage.setImageResource(R.drawable.ic_player_pause);
                }
            }
            updateTimingText(service.getSetNum());
        } else {
            if (playImage != null) {
                playImage.setImageResource(R.drawable.ic_player_play);
            }
            updateTimingText(0);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateTimingText(int timingSetNum) {
        if (getSafeActivity() == null) return;
        // resolveTimingMode decides which of timer, AI voice and speed owns the shared timingText.
        // If none is active it returns DISPLAY_DEFAULT and the fallback below runs.
        int primary = resolveTimingMode(timingSetNum);
        switch (primary) {
            case DISPLAY_TIMING:
                updateTimingLabel(timingSetNum);
                return;
            case DISPLAY_AI_VOICE:
                showAiVoiceState();
                return;
            case DISPLAY_SPEED:
                updateSpeedText(mPrefs.getFloat("player_speed_setting", 1));
                return;
            default:
                break;
        }
        if (timingSetNum != 0) {
            if (timingText != null) {
                // A count of 1 shows the finish-current label and n > 1 shows finish n episodes;
                // for example, 3 shows the three-episode text.
                if (timingSetNum == 1) {
                    timingText.setText("播完当前");
                } else {
                    timingText.setText("播完 " + timingSetNum + "集");
                }
                timingText.setTextColor(ResourceUtils.getColor(R.color.color_txt_CFBD8C));
            }
            if (timingImage != null) {
                timingImage.setBackgroundResource(R.drawable.ic_time_on);
            }
        } else {
            // 定时 → AI → 变速 → 调节
            if (mSleepTimer == null || mSleepTimer.getRemainingMillis() == 0) {
                // 未设置定时：先看 AI 配音，再看倍速，都无则调节
                boolean isAiVoiceActive = isAiVoiceActiveInit();
                if (isAiVoiceActive) {
                    if (timingText != null) {
                        timingText.setText(getAiVoiceTitle());
                        timingText.setTextColor(ResourceUtils.getColor(R.color.color_txt_CFBD8C));
                    }
                    if (timingImage != null) {
                        timingImage.setBackgroundResource(R.drawable.ic_speed_state_on);
                    }
                } else if (mPrefs.getFloat("player_speed_setting", 1) == 1) {
                    if (timingText != null) {
                        timingText.setText("调节");
                        timingText.setTextColor(ResourceUtils.getColor(R.color.color_txt_A1A8AD));
                    }
                    if (timingImage != null) {
                        timingImage.setBackgroundResource(R.drawable.ic_speed);
                    }
                } else {
                    // 播放速度调节值
                    updateSpeedText(mPrefs.getFloat("player_speed_setting", 1));
                }
            } else {
                // 设置定时
                String timeText = AppUtils.formatDuration(mSleepTimer.getRemainingMillis());
                // The remaining sleep time is formatted once per call. The label changes only when
                // this method is called again, for example by the bus code 2 handler or a refresh.
                if (timingText != null) {
                    timingText.setText(timeText);
                    timingText.setTextColor(ResourceUtils.getColor(R.color.color_txt_CFBD8C));
                }
                if (timingImage != null) {
                    timingImage.setBackgroundResource(R.drawable.ic_timing_on);
                }
            }
        }
    }

    // 各状态最近一次变更的序号，序号最大者优先显示
    public long tick;
    /**
     * tick is a shared counter, and each bump takes the next value, so stamps strictly increase. A
     * stamp of 0 means that state has not been bumped since the fragment was created.
     */
    public long timerStamp;
    public long speedStamp;
    public long aiVoiceStamp;

    /**
     * The last AI-voice activity seen by onMetadataChanged. It is used to detect the false-to-true
     * change and is reset in onDestroy.
     */
    public boolean aiVoiceActiveInit;

    public final boolean isAiVoiceActive() {
        return isAiVoiceActiveInit();
    }

    private static final int DISPLAY_DEFAULT = 0;
    private static final int DISPLAY_TIMING = 1;
    private static final int DISPLAY_AI_VOICE = 2;
    private static final int DISPLAY_SPEED = 3;

    public final int resolveTimingMode(int timingSetNum) {
        // Each state is judged live: the timer by count or remaining time, AI voice by the current
        // article, and speed by the stored preference.
        boolean timingActive = hasTimerActive(timingSetNum);
        boolean aiActive = isAiVoiceActive();
        boolean speedActive = isSpeedCustomized();
        if (!timingActive && !aiActive && !speedActive) {
            return DISPLAY_DEFAULT;
        }

        // Picks the active state with the highest stamp; ties keep the earlier-checked state
        // because each comparison is strict. Example: timer stamp 4, speed stamp 6 and AI inactive
        // give DISPLAY_SPEED.
        long bestStamp = -1L;
        int bestValue = DISPLAY_DEFAULT;

        if (timingActive && timerStamp > bestStamp) {
            bestStamp = timerStamp;
            bestValue = DISPLAY_TIMING;
        }
        if (aiActive && aiVoiceStamp > bestStamp) {
            bestStamp = aiVoiceStamp;
            bestValue = DISPLAY_AI_VOICE;
        }
        if (speedActive && speedStamp > bestStamp) {
            bestStamp = speedStamp;
            bestValue = DISPLAY_SPEED;
        }

        // If every active state still has stamp 0 (none bumped yet), bestStamp stays 0 and the
        // fixed order timer, AI, speed applies instead.
        if (bestStamp > 0L) {
            return bestValue;
        }

        if (timingActive) return DISPLAY_TIMING;
        if (aiActive) return DISPLAY_AI_VOICE;
        if (speedActive) return DISPLAY_SPEED;
        return DISPLAY_DEFAULT;
    }

    public final boolean isAiVoiceActiveInit() {
        // True only for a current library item ('1') with media type '3', AI voice options and a
        // non-empty resolved voice code.
        ArticleBean current = MusicManager.getInstance().getCurrentArticleBean();
        if (current == null) return false;
        if (!TextUtils.equals("1", current.getContentType())) return false;
        if (!TextUtils.equals("3", current.getMediaType())) return false;
        if (!current.hasAiVoiceOptions()) return false;
        return !TextUtils.isEmpty(current.resolveAiVoiceCode());
    }

    public final void bumpAiVoiceStamp() {
        aiVoiceStamp = tick += 1L;
    }

    public final boolean isSpeedCustomized() {
        // Any stored speed other than 1 counts, for example 1.5. A missing preference defaults to
        // 1, and a null mPrefs before restoreState counts as not customised.
        return mPrefs != null && mPrefs.getFloat("player_speed_setting", 1) != 1;
    }

    public final void bumpSpeedStamp() {
        speedStamp = tick += 1L;
    }

    public final boolean hasTimerActive(int timingSetNum) {
        // Either an episode count or a running sleep timer counts as active.
        if (timingSetNum != 0) {
            return true;
        }
        return mSleepTimer != null && mSleepTimer.getRemainingMillis() != 0;
    }

    public final void bumpTimerStamp() {
        timerStamp = tick += 1L;
    }

    @SuppressLint("SetTextI18n")
    public final void updateTimingLabel(int timingSetNum) {
        // The episode count takes precedence over the sleep timer. With neither set, the label is
        // left unchanged.
        if (timingSetNum != 0) {
            if (timingText != null) {
                if (timingSetNum == 1) {
                    timingText.setText("播完当前");
                } else {
                    timingText.setText("播完 " + timingSetNum + "集");
                }
                timingText.setTextColor(ResourceUtils.getColor(R.color.color_txt_CFBD8C));
            }
            if (timingImage != null) {
                timingImage.setBackgroundResource(R.drawable.ic_time_on);
            }
            return;
        }
        long remaining = mSleepTimer != null ? mSleepTimer.getRemainingMillis() : 0L;
        if (remaining == 0) {
            return;
        }
        String timeText = AppUtils.formatDuration(remaining);
        if (timingText != null) {
            timingText.setText(timeText);
            timingText.setTextColor(ResourceUtils.getColor(R.color.color_txt_CFBD8C));
        }
        if (timingImage != null) {
            timingImage.setBackgroundResource(R.drawable.ic_timing_on);
        }
    }

    public final void showAiVoiceState() {
        if (timingText != null) {
            timingText.setText(getAiVoiceTitle());
            timingText.setTextColor(ResourceUtils.getColor(R.color.color_txt_CFBD8C));
        }
        if (timingImage != null) {
            timingImage.setBackgroundResource(R.drawable.ic_speed_state_on);
        }
    }

    public final String getAiVoiceTitle() {
        // Falls back to the generic AI-reading label when there is no item, no options, no code,
        // no matching option or an empty name. Otherwise the result is 'AI' followed by the
        // option's name.
        ArticleBean current = MusicManager.getInstance().getCurrentArticleBean();
        if (current == null || !current.hasAiVoiceOptions()) {
            return "AI朗读";
        }
        String currentVoiceCode = current.resolveAiVoiceCode();
        if (TextUtils.isEmpty(currentVoiceCode)) {
            return "AI朗读";
        }
        for (AiVoiceOptionBean option : current.getAiVoices()) {
            if (option != null && TextUtils.equals(currentVoiceCode, option.getVoiceCode())) {
                String voiceName = option.getVoiceName();
                return TextUtils.isEmpty(voiceName) ? "AI朗读" : "AI" + voiceName;
            }
        }
        return "AI朗读";
    }

    @SuppressLint("SetTextI18n")
    public final void updateSpeedText(float preSpeed) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The float is concatenated as is: 1.5 becomes '1.5x' and 2 becomes '2.0x'. Exactly 1
        // restores the neutral adjust label and icon.
        if (preSpeed != 1) {
            if (timingText != null) {
                timingText.setText(preSpeed + "x");
                timingText.setTextColor(ResourceUtils.getColor(R.color.color_txt_CFBD8C));
            }
            if (timingImage != null) {
                timingImage.setBackgroundResource(R.drawable.ic_speeding_on);
            }
        } else {
            if (timingText != null) {
                timingText.setText("调节");
                timingText.setTextColor(ResourceUtils.getColor(R.color.color_txt_A1A8AD));
            }
            if (timingImage != null) {
                timingImage.setBackgroundResource(R.drawable.ic_speed);
            }
        }
    }

    private void onPlayerStateMsg(UpdataPlayerStateMsg updataPlayerStateMsg) throws Exception {
        // Handler for bus code 1 messages. Only playing messages with a nonzero total move the
        // seek bar. Buffering swaps the play button for the spinner, and every other state hides
        // the spinner and shows play or pause. The views are used without null checks.
        if (updataPlayerStateMsg.getState() == UpdataPlayerStateMsg.Type.Player_Playing && updataPlayerStateMsg.getTotalTime() != 0) {
            int currentTime = (int) updataPlayerStateMsg.getCurrentTime();
            seekBar.setProgress(currentTime);
            if (loadingView.getVisibility() == View.VISIBLE) {
                loadingView.setVisibility(View.GONE);
            }
            if (playImage.getVisibility() != View.VISIBLE) {
                playImage.setVisibility(View.VISIBLE);
            }
        }
        //播放器正在缓冲
        if (updataPlayerStateMsg.getState() == UpdataPlayerStateMsg.Type.Player_BUFFERING) {
            loadingView.setVisibility(View.VISIBLE);
            playImage.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            if (updataPlayerStateMsg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                playImage.setImageResource(R.drawable.ic_player_pause);
            } else {
                playImage.setImageResource(R.drawable.ic_player_play);
            }
            playImage.setVisibility(View.VISIBLE);
        }
    }

    public final void updatePlaybackState(PlaybackStateBean bean){
        if (getSafeActivity() == null) return;
        if (bean == null) return;
        int state = bean.getState();
        // States 1 and 2 show the play icon, 3 shows pause and 6 shows the spinner. Other values
        // leave these controls alone.
        if (state == 2|| state == 1) {
            if(playImage != null){
                playImage.setImageResource(R.drawable.ic_player_play);
                playImage.setVisibility(View.VISIBLE);
            }
            if(loadingView != null){
                loadingView.setVisibility(View.GONE);
            }
        } else if (state == 3) {
            if(playImage != null){
                playImage.setImageResource(R.drawable.ic_player_pause);
                playImage.setVisibility(View.VISIBLE);
            }
            if(loadingView != null){
                loadingView.setVisibility(View.GONE);
            }
        } else if(state == 6){
            if(loadingView != null){
                loadingView.setVisibility(View.VISIBLE);
            }
            if(playImage != null){
                playImage.setVisibility(View.GONE);
            }
        }
        // mArticleBean is replaced with the manager's current article on each call, and it takes
        // the record's favourite flag when a record exists.
        mArticleBean = MusicManager.getInstance().getCurrentArticleBean();
        if (mArticleBean == null) return;
        boolean libraryFree = false;
        String playName = "";
        if(mRecordBean != null){
            libraryFree = !TextUtils.isEmpty(mRecordBean.getReadId());
            playName = mRecordBean.getArticleName();
            mArticleBean.setIsFavorite(mRecordBean.getIsFavorite());
        }
        // 加载中不更新
        if(state == 6)return;
        try {
            checkViews(chapterText, seekBar, progressText, durationText, commentText);
            chapterText.setText(!libraryFree ? mArticleBean.getTitle() : playName);
            mArticleBean.getAuthor();
            // getDuration is seconds in text; '185' formats as 185000 ms. A non-numeric value
            // throws into the catch and skips the rest of this update.
            String durationStr = DateTimeUtils.formatDuration(Integer.parseInt(mArticleBean.getDuration()) * 1000);
            // The cover is reloaded from the article only for broadcast items.
            if(mArticleBean != null  && !TextUtils.isEmpty(mArticleBean.getBroadcastId()) && coverImage != null){
                loadCoverIfNeeded(mArticleBean.getBackgroundImg());
            }
            if(mArticleBean != null ){
               // isListenAll '0' shows the trial duration string, and anything else shows the full
               // duration string.
               if (TextUtils.equals("0", mArticleBean.getIsListenAll())) {
                    Log.v("musicLook", "dura3=" + mArticleBean.getTrailDurationStr());
                    durationText.setText(mArticleBean.getTrailDurationStr());
                } else {
                    Log.v("musicLook", "dura4=" + mArticleBean.getTrailDurationStr());
                    durationText.setText(mArticleBean.getDurationStr());
                }
            }else{

                Log.v("musicLook", "dura5=" + durationStr);
                durationText.setText(durationStr);
            }
            if (mArticleBean != null && !TextUtils.isEmpty(mArticleBean.getCommentCount())
                    && !TextUtils.equals("0", mArticleBean.getCommentCount()) ) {
                commentText.setText(mArticleBean.getCommentCount());
            } else {
                commentText.setText("评论");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("AutoDispose")
    public void initObservers() {
        super.initObservers();
        MediabBrowserListener service = MusicManager.getInstance().getService();
        if (service != null) {
            updateTimingText(service.getSetNum());
        }
        // Bus code 2 carries episode-count changes. DROP discards events while the main thread is
        // behind, and AutoDispose ends the stream with the fragment lifecycle.
        addDisposable(com.elrelor.android.newFramework.event.RxBus.getInstance().toObservable(2, Long.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this)))
                .subscribe(this::onSetNumChanged));
        // Bus code 1 carries player state. The Disposable is kept in playStateSubscription so
        // onDestroy can dispose it.
        addDisposable(playStateSubscription = com.elrelor.android.newFramework.event.RxBus.getInstance()
                .toObservable(1, UpdataPlayerStateMsg.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPlayerStateMsg));
        subscribeDialogClose();
    }

    public final String buildLibraryName(String author) {
        // An empty author gives the library name alone; otherwise the result is the author, a
        // separator dot and the library name.
        return TextUtils.isEmpty(author) ? "学者数字图书馆" : author + " · 学者数字图书馆";
    }

    public final String buildShareUrl(String libraryArticleId) {
        // Takes the host from AppConfig.memberUrl by cutting it at '/member_new'. Without that
        // marker it uses a fixed production or test host chosen by AppConfig.isTest, then appends
        // the library article path and id.
        String memberUrl = AppConfig.memberUrl;
        String host = !TextUtils.isEmpty(memberUrl) && memberUrl.contains("/member_new")
                ? memberUrl.substring(0, memberUrl.indexOf("/member_new"))
                : !AppConfig.isTest ? "https://shop.sampleapp.example" : "https://test-shop.sampleapp.example";
        return host + "/library/article?library_article_id=" + libraryArticleId;
    }

    public ShareParams buildShareParams(PlayerHistoryRecordBean recordBean, ArticleBean articleBean) {
        String readId = recordBean.getReadId();
        boolean fromRead = !TextUtils.isEmpty(readId);// 是否为导读
        String duration = articleBean.getDurationStr();
        if (TextUtils.equals("0", recordBean.getContentType())) {
            // Lead-read shares turn the read id into content and article ids through
            // ReadToArticleUtils. Normal shares use the article's own ids.
            String contentId = fromRead ? ReadToArticleUtils.readToContentId(readId) : articleBean.getContentId();
            String mConfigId = fromRead ? ReadToArticleUtils.readToArticleForId(readId) : articleBean.getArticleId();
            String mini_program_path = TextUtils.isEmpty(articleBean.getArticleId()) ? ""
                    : ShareLinks.articleLink(articleBean.getArticleId());
            Log.d("MiniProgramShare", "player article subsection mini_program_path=" + mini_program_path);
            // Broadcast and art lists use the back* author, avatar and description fields that
            // updatePlaylist filled. Other items use the front fields.
            return new ShareParams()
                    .setShareImg(articleBean.getBackgroundImg())
                    .setComefrom(fromRead ? "节目导读" : "分享文稿")
                    .setMediaType(articleBean.getMediaTypeEn())
                    .setContentId(contentId)
                    .setPartId(mConfigId)
                    .setPartTitle(fromRead ? articleBean.getCardDesc() : articleBean.getTitle())
                    .setShareUrl(articleBean.getShareUrl())
                    .setMiniProgramPath(mini_program_path)
                    .setTitle(fromRead ? articleBean.getArticleTitle() : articleBean.getTitle())
                    .setSubject(fromRead ? articleBean.getCardDesc() : articleBean.getShareDesc())
                    .setSource(fromRead ? "LanvoDor" : "Reader")
                    .setDuration(duration)
                    .setAuthor(fromRead ? articleBean.getContentAuthor() : articleBean.isBroadcastList() || articleBean.isArtList() ? articleBean.getBackAuthor() : articleBean.getAuthor())
                    .setCommentCount(articleBean.getCommentCount())
                    .setBackgroundImg(recordBean.getNormalBgImg())
                    .setBookName(articleBean.isBroadcastList() || articleBean.isArtList() ? articleBean.getContentTitle() : recordBean.getTitle())
                    .setAuthor(articleBean.isBroadcastList() || articleBean.isArtList() ? articleBean.getBackAuthor() : articleBean.getAuthor())
                    .setCardProfile(!TextUtils.isEmpty(articleBean.getPosterShareDesc()) ? articleBean.getPosterShareDesc() : "")
                    .setAuthorProfile(articleBean.isBroadcastList() || articleBean.isArtList() ? articleBean.getBackTxtDesc() : articleBean.getTextDesc())
                    .setAvatar(articleBean.isBroadcastList() || articleBean.isArtList() ? articleBean.getBackAvatar() : articleBean.getAvatar())
                    .setShowGive(ArticleChargeUtils.isShareFreeArticleAvailable(articleBean))
                    .setBroadcastList(articleBean.isBroadcastList())
                    .setShareFreeCount(articleBean.getShareFreeCount())
                    .setPosterShareColorBlack(recordBean.getPosterShareColorBlack())
                    .setPosterShareColor(recordBean.getPosterShareColor())
                    .setMiniProgramCardType("article");
        } else {
            // 图书馆章节
            String libraryArticleId = !TextUtils.isEmpty(articleBean.getLibraryArticleId()) ? articleBean.getLibraryArticleId() :
                    !TextUtils.isEmpty(articleBean.getArticleId()) ? articleBean.getArticleId() : recordBean.getLibraryArticleId();
            // The library article id falls back from the article's library article id to its
            // article id to the record's.
            String mini_program_path = ShareLinks.libraryArticleLink(libraryArticleId);
            // An empty share URL is built with buildShareUrl, and an empty author falls back to
            // the record's author.
            String shareUrl = TextUtils.isEmpty(articleBean.getShareUrl()) ? buildShareUrl(libraryArticleId) : articleBean.getShareUrl();
            String author = TextUtils.isEmpty(articleBean.getAuthor()) ? recordBean.getAuthor() : articleBean.getAuthor();


            return new ShareParams()
                    .setShareImg(articleBean.getBackgroundImg())
                    .setComefrom("分享图书馆")
                    .setMediaType(articleBean.getMediaTypeStr())
                    .setMediaTypeEn(articleBean.getMediaTypeEn())
                    .setLibraryArticleId(libraryArticleId)
                    .setLibraryId(articleBean.getLibraryId())
                    .setLibraryDisplayName(buildLibraryName(author))
                    .setPartTitle(articleBean.getTitle())
                    .setShareUrl(shareUrl)
                    .setMiniProgramPath(mini_program_path)
                    .setTitle(articleBean.getContentTitle())
                    .setSubject(articleBean.getArticleTitle())
                    .setSource("Library")
                    .setAuthor(author)
                    .setDuration(duration)
                    .setCommentCount(articleBean.getCommentCount())
                    .setBackgroundImg(articleBean.getBackgroundImg())
                    .setBookName(articleBean.getTitle())
                    .setCardProfile(articleBean.getPosterShareDesc())
                    .setShowGive(ArticleChargeUtils.isShareFreeArticle(articleBean))
                    .setShareFreeCount(articleBean.getShareFreeCount())
                    .setMiniProgramCardType("lib_article");
        }
    }

    public final PlayerSpeedTimingDialog getSpeedTimingDialog() {
        // Created once per fragment, with listeners bound to this instance. Each call sets the
        // article again so the dialog reflects the current mArticleBean.
        FragmentActivity act = getSafeActivity();
        if (act == null) return null;
        if (speedTimingDialog == null) {
            (speedTimingDialog = new PlayerSpeedTimingDialog(act)).setTimingListener(new PlayerSpeedTimingDialog.TimingListener() {
                @Override
                public void onModeSelected(int count) {
                    // An episode count is stored in MusicManager, stamped as the newest timing
                    // change and shown at once.
                    MusicManager.getInstance().setNum(count);
                    if (mRecordBean != null && mArticleBean != null) {
                        EventTracker.getInstance().trackAudioTiming(mRecordBean.getContentId(), mArticleBean.getArticleId(), "0", "" + count);
                    }
                    bumpTimerStamp();
                    updateTimingText(count);
                }

                @Override
                public void onTimingSet(int seconds) {
                    // Seconds are converted to milliseconds. When nothing is playing, the timer is
                    // cancelled again right away. The label is redrawn with count 0 so the
                    // remaining time shows instead of an episode count.
                    mSleepTimer.start(seconds * 1000L);
                    if (!MusicManager.getInstance().isPlaying()) {
                        SleepTimer.getInstance().cancelTimer();
                    }
                    bumpTimerStamp();
                    updateTimingText(0);
                    if (mRecordBean != null && mArticleBean != null) {
                        EventTracker.getInstance().trackAudioTiming(mRecordBean.getContentId(), mArticleBean.getArticleId(), "" + seconds, "0");
                    }
                }
            }).setSpeedListener(this::onSpeedChanged).setVoiceListener(this::switchAiVoice).setArticle(mArticleBean);
        }
        return speedTimingDialog.setArticle(mArticleBean);
    }

    public final PayResultHandler createPayCallback(Context context) {
        // Each override only delegates to PayResultHandler, so payment results are handled
        // entirely by the base class.
        return new PayResultHandler(context) {


            @Override
            public void onPaySuccess(String payNum, PayEntity entity) {
                super.onPaySuccess(payNum, entity);
            }

            @Override
            public void onPaySuccess() {
                super.onPaySuccess();
            }

            @Override
            public void onPayCancel() {
                super.onPayCancel();
            }

            @Override
            public void onPayFail() {
                super.onPayFail();
            }

        };
    }

    public final String getGoodsType() {
        return "24";
    }

    public final PayfeeParams buildPayParams(String libraryId_) {
        // Combines the fixed goods type with the given library id.
        return new PayfeeParams().setGoodsType(getGoodsType()) // 商品类型
                .setLibraryId(libraryId_); // 数字图书馆id
    }

    public final void loadCover(String url) {
        // Does nothing when the fragment is not added. An empty URL shows a plain colour
        // placeholder; otherwise the load is posted so the cover has its size when
        // loadBlurredCover reads it.
        if (coverImage == null || !isAdded()) return;
        if (TextUtils.isEmpty(url)) {
            coverImage.setImageDrawable(ResourceUtils.getDrawable(R.color.color_bg_EDEDED));
        } else {
            coverImage.post(() -> loadBlurredCover(url));
        }
    }

    public final void loadCoverIfNeeded(String url) {
        loadCover(url);
    }

    /**
     * 加载圆角封面，并按封面取对比色设置返回、分享按钮颜色
     */
    private void loadBlurredCover(String itemImgUrl) {
        if (!isAdded()) return;
        if (coverImage == null) return;
        int w = coverImage.getWidth();
        int h = coverImage.getHeight();
        // Unmeasured sizes fall back to the display width and a square; for example, 0×0 on a 1080
        // px wide display requests 1080×1080.
        if (w <= 0) w = Resources.getSystem().getDisplayMetrics().widthPixels;
        if (h <= 0) h = w;
        final int targetW = w;
        final int targetH = h;
        // The bitmap is center-cropped to the target size, then given 15 px rounded corners. The
        // colour placeholder shows while loading.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().override(w, h)
                .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(15)})
                .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED));
        com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this)
                .asBitmap()
                .load(itemImgUrl)
                .apply(options)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        request.into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>(targetW, targetH) {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                int colorDark = Color.parseColor("#28354A");
                int colorLight = Color.parseColor("#FFFFFF");
                // The back and share icons are tinted with whichever of the two colours
                // DominantColors picks against the bitmap, so their colour follows the cover.
                int auto = DominantColors.pickContrastColor(bitmap, colorLight, colorDark);
                coverImage.setImageBitmap(bitmap);
                backButton.setColorFilter(auto, PorterDuff.Mode.SRC_IN);
                shareButton.setColorFilter(auto, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // When Glide clears the target, the placeholder is put back if there is one.
                if (placeholder != null) {
                    coverImage.setImageDrawable(placeholder);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId != R.id.player_reverse15_rl && vId != R.id.player_forward15_rl) {// 快退、快进不做防抖
            if (ClickDebouncer.isFastClick()) return;
        }
        // Needs a record. The service may be null, which dispatchControl handles by sending
        // commands.
        if (mRecordBean == null) return;
        MediabBrowserListener service = MusicManager.getInstance().getService();
        dispatchControl(vId, service, mRecordBean);
    }

    /**
     * 直接通过本地播放服务执行控制命令
     */
    public final void sendLocalCommand(int viewId, PlayerHistoryRecordBean bean) {
        FragmentActivity act = getSafeActivity();
        if (act == null) return;
        // Calls MusicManager directly. Lead-read items refuse previous and next with a toast.
        // Rewind and forward first reset the host's current fragment, then seek.
        boolean fromRead = bean != null && !TextUtils.isEmpty(bean.getReadId());
        Bundle bundle = new Bundle();
        boolean connected = NetworkUtils.isNetworkConnected();
        boolean available = NetworkUtils.isNetworkAvailable();
        if (viewId == R.id.player_reverse15_rl) {
            if (bean != null) {
                EventTracker.getInstance().trackRewind15(bean.getContentId(), bean.getArticleId());
            }
            dismissPlayerPage();
            MusicManager.getInstance().fallBack15();


        } else if (viewId == R.id.player_last_chapter_rl) {
            if (fromRead) {
                showToast3(act, "已经是第一条", 500L);
                return;
            }
            MusicManager.getInstance().skipToPrevious();


        } else if (viewId == R.id.player_play) {
            sendPlayOrPause(bean, fromRead, bundle, connected, available);


        } else if (viewId == R.id.player_next_chapter_rl) {
            if (fromRead) {
                showToast3(act, "已经是最后一条", 500L);
                return;
            }
            MusicManager.getInstance().skipToNext();


        } else if (viewId == R.id.player_forward15_rl) {
            if (bean != null) {
                EventTracker.getInstance().trackFastForward15(bean.getContentId(), bean.getArticleId());
            }
            dismissPlayerPage();
            MusicManager.getInstance().forward15();
        }
    }

    /**
     * 通过播放命令发送给播放服务
     */
    public final void sendPlayerCommand(int viewId, PlayerHistoryRecordBean bean) {
        FragmentActivity act = getSafeActivity();
        if (act == null) return;
        MediabBrowserListener service = MusicManager.getInstance().getService();
        Bundle bundle = new Bundle();
        boolean fromRead = mRecordBean != null && !TextUtils.isEmpty(mRecordBean.getReadId());
        String control;

        if (viewId == R.id.player_reverse15_rl) {
            // 后退 15 秒（本地进度减少）
            long current = service == null ? bean.getArticleProgress() : MusicManager.getInstance().getCurrentProgress();
            ArticleRepository repo = ArticleRepository.getInstance();
            if (repo != null) {
                // Rewind is applied locally only when the result stays above 0. For example, at
                // 10000 ms the new value -5000 is rejected and the record keeps its progress, but
                // the seek command is still sent.
                long newVal = current - 15000L;
                if (newVal > 0 && seekBar != null) {
                    bean.setArticleProgress(newVal);
                    repo.savePlayerHistory(bean);
                    seekBar.setProgress((int) newVal);
                    bundle.putLong("listen_time_ms", newVal);
                }
            }
            control = "send_play_audio_for_seek";
            dismissPlayerPage();
            // bean is used without a null check here; dispatchControl passes only non-null
            // records.
            EventTracker.getInstance().trackRewind15(bean.getContentId(), bean.getArticleId());
        } else if (viewId == R.id.player_last_chapter_rl) {
            // 上一首
            if (fromRead) {
                showToast3(act, "已经是第一条", 500L);
                return;
            }
            control = "notice_last_btn";
        } else if (viewId == R.id.player_play) {
            // 播放/暂停
            control = "push_btn_from_audio_player";
        } else if (viewId == R.id.player_next_chapter_rl) {
            // 下一首
            if (fromRead) {
                showToast3(act, "已经是最后一条", 500L);
                return;
            }
            control = "notice_next_btn";
        } else if (viewId == R.id.player_forward15_rl) {
            // 前进 15 秒（本地进度增加）
            long current = service == null ? bean.getArticleProgress() : MusicManager.getInstance().getCurrentProgress();
            long duration = bean.getArticleDuration();
            ArticleRepository repo = ArticleRepository.getInstance();
            if (repo != null) {
                long newVal = current + 15000L;
                // Forward must stay more than 3 s before the end. For example, duration 300000 and
                // current 290000 give 305000, which is not below 297000, so nothing is saved.
                if (newVal < duration - 3000L && seekBar != null) {
                    bean.setArticleProgress(newVal);
                    repo.savePlayerHistory(bean);
                    seekBar.setProgress((int) newVal);
                    bundle.putLong("listen_time_ms", newVal);
                }
            }
            control = "send_play_audio_for_seek";
            dismissPlayerPage();
            EventTracker.getInstance().trackFastForward15(bean.getContentId(), bean.getArticleId());
        } else {
            // An unknown view id sends an empty control string with the bundle below.
            control = "";
        }

        // 设置播放进度/百分比
        int articleProgress = (int) (bean.getArticleProgress() / 1000L);
        int articleDuration = (int) (bean.getArticleDuration() / 1000L);
        // Previous and next send listen_time 0 and percent 0 instead of the saved position.
        if ("notice_last_btn".equals(control) || "notice_next_btn".equals(control)) {
            articleProgress = 0;
        }
        int percent = articleDuration == 0 ? 0 : (int) (articleProgress * 1.0F / articleDuration * 100.0F);
        bundle.putInt("listen_time", articleProgress);
        bundle.putInt("customPercent", percent);
        // --- 文章 id
        Log.v("musicLook", "recordBean.getContentId()=" + bean.getContentId());
        bundle.putString("content_id", bean.getContentId());
        bundle.putString("article_id", bean.getArticleId());


        Log.v("musicLook", "recordBean2=" + Gsons.toJson(bean));
        if (TextUtils.equals("0", bean.getContentType())) {
            bundle.putString("contentType", "0");
            bundle.putBoolean("isFromArt", !TextUtils.isEmpty(bean.getArtId()));
            bundle.putString("readId", bean.getReadId());
        } else {
            bundle.putString("library_id", bean.getLibraryId());
            bundle.putString("library_article_id", bean.getLibraryArticleId());
            bundle.putString("chapter_id", bean.getChapterId());
            bundle.putString("host_id", bean.getHostId());
            bundle.putString("contentType", "1");
            String voiceCode = mArticleBean != null ? mArticleBean.resolveAiVoiceCode() : "";
            if (!TextUtils.isEmpty(voiceCode)) {
                bundle.putString("voice_code", voiceCode);
            }
        }
        // 通过MusicManager执行对应命令
        MusicManager.getInstance().excuteCommand(control, bundle, new MusicMountCallBack() {
            @Override
            public void onOpen(MediabBrowserListener service) {
                if (service == null) return;
                // 服务连上后添加音频状态监听
                MusicManager.getInstance().addOnAudioStatusListener(audioStatusListener);
            }

            @Override
            public void onClose(MediabBrowserListener musicServiceBinder) {

            }

            @Override
            public void release() {

            }

        });
    }

    public final void switchAiVoice(String articleId) {
        // The argument is stored as the voice code. It takes effect only for a library item of
        // media type '3' that offers that code and has both library ids.
        if (TextUtils.isEmpty(articleId)) return;
        ArticleBean current = MusicManager.getInstance().getCurrentArticleBean();
        if (current == null) {
            current = mArticleBean;
        }
        if (current == null) return;
        if (!TextUtils.equals("1", current.getContentType())) return;
        if (!TextUtils.equals("3", current.getMediaType())) return;
        if (!current.hasVoiceCode(articleId)) return;
        if (TextUtils.isEmpty(current.getLibraryId()) || TextUtils.isEmpty(current.getLibraryArticleId()))
            return;

        // The code is written to the manager's current article, to mArticleBean when the ids
        // match, and to matching playlist items.
        current.setVoiceCode(articleId);
        if (mArticleBean != null && TextUtils.equals(mArticleBean.getArticleId(), current.getArticleId())) {
            mArticleBean.setVoiceCode(articleId);
        }
        updateVoiceCodeInPlaylist(articleId);

        Bundle bundle = new Bundle();
        bundle.putString("library_id", current.getLibraryId());
        bundle.putString("library_article_id", current.getLibraryArticleId());
        bundle.putString("chapter_id", current.getChapterId());
        // An empty host id falls back to the library id. listen_time 0 is sent with the new voice
        // code.
        String hostId = TextUtils.isEmpty(current.getHostId()) ? current.getLibraryId() : current.getHostId();
        bundle.putString("host_id", hostId);
        bundle.putString("contentType", "1");
        bundle.putInt("listen_time", 0);
        bundle.putString("voice_code", articleId);
        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
        // The AI stamp is bumped so the label switches to the voice name even when a timer or
        // speed change is older.
        bumpAiVoiceStamp();
        updateTimingText(MusicManager.getInstance().getSetNum());
    }

    //记录当前选中的语音
    public final void updateVoiceCodeInPlaylist(String articleId) {
        // Applies the code to each library, media type '3' item in the manager's list that offers
        // it; other items are skipped.
        if (TextUtils.isEmpty(articleId)) return;
        List<ArticleBean> radioList = MusicManager.getInstance().getPlayerList();
        if (radioList == null || radioList.isEmpty()) return;
        for (ArticleBean item : radioList) {
            if (item == null) continue;
            if (!TextUtils.equals("1", item.getContentType())) continue;
            if (!TextUtils.equals("3", item.getMediaType())) continue;
            if (!item.hasVoiceCode(articleId)) continue;
            item.setVoiceCode(articleId);
        }
    }

    public void dismissPlayerPage() {
        // Asks the host to reset its current fragment, and does nothing in any other activity.
        FragmentActivity act = getSafeActivity();
        if(act instanceof AudioPlayerActivity){
            ((AudioPlayerActivity) act).resetCurrentFragment();
        }
    }

    public void notifyArticleChanged() {
        // Passes a JSON round-trip copy, so later edits to mArticleBean do not change the host's
        // object.
        FragmentActivity act = getSafeActivity();
        if (act instanceof AudioPlayerActivity) {
            ((AudioPlayerActivity) act).updateArticle(Gsons.fromJson(Gsons.toJson(mArticleBean), ArticleBean.class));
        }
    }

    public final void showToast3(Activity activity, CharSequence text, long duration) {
        // Uses the host activity's toast with the given duration, or the shared reusable toast
        // otherwise.
        if (activity instanceof AudioPlayerActivity) {
            ((AudioPlayerActivity) activity).showToast(activity, text, duration);
        } else {
            try {
                ToastUtil.showToastReusing(text.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 按播放模式更新图标和文案
     */
    @NotNull
    public final String applyPlayModeUi(int mode) {
        // Values other than 1 and 2, including 0, keep the order-mode label and icon.
        String modeText = "顺序播放";
        int modeIcon = R.drawable.ic_order_mode;
        switch (mode) {
            case 1:
                modeText = "单集循环";
                modeIcon = R.drawable.ic_single_mode;
                break;
            case 2:
                modeText = "列表循环";
                modeIcon = R.drawable.ic_list_cycle_mode;
                break;
            case 0:
                break;
        }
        if (!TextUtils.isEmpty(modeText)) {
            stateCenterImage.setImageResource(modeIcon);
            playModeText.setText(modeText);
        }
        return modeText;
    }

    public final void dispatchControl(int viewId, MediabBrowserListener service, PlayerHistoryRecordBean bean) {
        // Requires a record with both article and content ids. When the service has a current
        // article, play mode 1 sends command bundles and other modes call MusicManager directly.
        if (bean == null) return;
        if (TextUtils.isEmpty(bean.getArticleId()) || TextUtils.isEmpty(bean.getContentId())) return;
        if (service != null && service.getCurrentArticleBean() != null) {
            boolean useRemote = AppPrefs.getInstance().getInt("music_play_mode", 0) == 1;
            if (useRemote) {
                sendPlayerCommand(viewId, bean);
            } else {
                sendLocalCommand(viewId, bean);
            }
        } else {
            // 服务未连接，一律发送播放命令
            sendPlayerCommand(viewId, bean);
        }
    }

    public final void subscribeDialogClose() {
        // Listens for the chapter dialog close event on the main thread. onDestroy cancels it.
        dialogCloseSubscription = RxBus.getDefault()
                .receiveEvent(Object.class, "chapter_selected_dialog_close")
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::onChapterDialogClosed)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
    }

    public final void syncFavoriteToken() {
        // Cancels any previous request, then fetches the article by read id (lead-read), article
        // id, or library article id. Null replies and replies without a play token are dropped.
        // onResume triggers this when the update_player_favorite flag is set.
        if (readTokenSubscription != null && !readTokenSubscription.isUnsubscribed()) {
            readTokenSubscription.unsubscribe();
        }
        if (mArticleBean == null) return;
        String readToken = mArticleBean.getReadId();
        HashMap<String, String> params = new HashMap<>();
        boolean fromRead = !TextUtils.isEmpty(readToken);
        if (TextUtils.equals("0", mArticleBean.getContentType())) {
            String key = fromRead ? "read_id" : "article_id";
            String value = fromRead ? mArticleBean.getReadId() : mArticleBean.getArticleId();
            params.put(key, value);
        } else {
            params.put("library_article_id", mArticleBean.getLibraryArticleId());
        }
        readTokenSubscription = CommentRequests.getArticleByParams(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(AudioPlayerFragment::hasPlayToken)
                .doOnNext(v -> refreshFavoriteState(fromRead, readToken, v))
                .doOnCompleted(LifecycleActions.completeAction())
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "_getServicesPlayToken"));
    }

    @Override
    public void onDestroy() {
        // Reset so the false-to-true detection in onMetadataChanged starts fresh for a new
        // instance.
        aiVoiceActiveInit = false;
        if (shareSubscription != null && !shareSubscription.isUnsubscribed()) {
            shareSubscription.unsubscribe();
        }
        if (speedTimingDialog != null) {
            if (speedTimingDialog.isShowing()) {
                try {
                    speedTimingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // Listeners are cleared so a dialog still referenced elsewhere no longer calls
                // back into this fragment.
                speedTimingDialog.setTimingListener(null).setSpeedListener(null).setVoiceListener(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (collectSubscription != null && !collectSubscription.isUnsubscribed()) {
            collectSubscription.unsubscribe();
        }
        if (addFavoriteSubscription != null && !addFavoriteSubscription.isUnsubscribed()) {
            addFavoriteSubscription.unsubscribe();
        }
        if (deleteFavoriteSubscription != null && !deleteFavoriteSubscription.isUnsubscribed()) {
            deleteFavoriteSubscription.unsubscribe();
        }
        if (readTokenSubscription != null && !readTokenSubscription.isUnsubscribed()) {
            readTokenSubscription.unsubscribe();
        }
        if (playlistSubscription != null && !playlistSubscription.isUnsubscribed()) {
            playlistSubscription.unsubscribe();
        }
        if (playStateSubscription != null && !playStateSubscription.isDisposed()) {
            playStateSubscription.dispose();
        }
        if (dialogCloseSubscription != null && !dialogCloseSubscription.isUnsubscribed()) {
            dialogCloseSubscription.unsubscribe();
        }
        // Nulled so no cancelled subscription or old dialog is reused.
        shareSubscription = null;
        speedTimingDialog = null;
        collectSubscription = null;
        addFavoriteSubscription = null;
        deleteFavoriteSubscription = null;
        playlistSubscription = null;
        readTokenSubscription = null;
        dialogCloseSubscription = null;
        // Detaching the seek listener stops progress callbacks from reaching this fragment's
        // views.
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
        }
       super.onDestroy();
        try {
            releaseResources();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so state callbacks stop while the page is not
        // resumed.
        MusicManager.getInstance().removeAudioStateListener(audioStatusListener);
    }

    public final void refreshCurrentArticle() {
        // updateGiveTip runs before the record check. With no current article it returns without
        // changes. The favourite flag is then taken from the record.
        if (getSafeActivity() == null) return;
        mArticleBean = MusicManager.getInstance().getCurrentArticleBean();
        updateGiveTip();
        if (mRecordBean == null || mArticleBean == null) {
            return;
        }
        mArticleBean.setIsFavorite(mRecordBean.getIsFavorite());
    }

    @Override
    public void onResume() {
        super.onResume();
        MusicManager.getInstance().addOnAudioStatusListener(audioStatusListener);
        reloadState();
        // The one-shot flag is cleared before syncing, so each time another screen sets it,
        // exactly one sync follows.
        if(AppPrefs.getInstance().getBoolean("update_player_favorite", false)){
            AppPrefs.getInstance().saveBoolean("update_player_favorite",false);
            syncFavoriteToken();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (mArticleBean == null) return;
        String shareFreeCount = mArticleBean.getShareFreeCount();
        // Leaving the page while a gift count exists marks the tip as seen and hides it.
        if (!TextUtils.equals("0", shareFreeCount) && !TextUtils.isEmpty(shareFreeCount)) {
            AppPrefs.getInstance().saveBoolean(POP_SHOW, true);// 记录已显示过
            giveTipLayout.setVisibility(View.GONE);
            giveTipText.setText("");
        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        ArticleRepository repository = ArticleRepository.getInstance();
        // Posted so the cover has its laid-out height when adjustAnchorHeight scales from it.
        coverImage.post(this::adjustAnchorHeight);
        contentsText.getWidth();
        if (repository == null) return;
        // Unlike refreshPlayerState, this assigns the repository result directly, so mRecordBean
        // becomes null when there is no history.
        PlayerHistoryRecordBean recordBean = repository.findLatestPlayerHistory();
        mRecordBean = recordBean;
        onRecordChanged();
    }



    public int pickContrastColor(int bgColor, int ColorA, int ColorB) {
        // Ties go to ColorA.
        double cA = contrastRatio(bgColor, ColorA);
        double cB = contrastRatio(bgColor, ColorB);
        // 哪个对比度更大，用哪个
        return cA >= cB ? ColorA : ColorB;
    }

    public final double contrastRatio(int c1, int c2) {
        // The result is never below 1. For example, luminance 1 against 0 gives 1.05 / 0.05 = 21.
        double l1 = relativeLuminance(c1);
        double l2 = relativeLuminance(c2);
        // 0.05 是 WCAG 规范里的常量
        return (Math.max(l1, l2) + 0.05) / (Math.min(l1, l2) + 0.05);
    }

    public final double relativeLuminance(int color) {
        // Alpha is ignored. Each channel is scaled to 0–1, linearised (low values divided by
        // 12.92, others through the 2.4 power curve) and weighted. White gives 1.0 and black gives
        // 0.
        double r = ((color >> 16) & 0xFF) / 255.0;
        double g = ((color >> 8) & 0xFF) / 255.0;
        double b = (color & 0xFF) / 255.0;

        r = r <= 0.03928 ? r / 12.92 : Math.pow((r + 0.055) / 1.055, 2.4);
        g = g <= 0.03928 ? g / 12.92 : Math.pow((g + 0.055) / 1.055, 2.4);
        b = b <= 0.03928 ? b / 12.92 : Math.pow((b + 0.055) / 1.055, 2.4);

        return 0.2126 * r + 0.7152 * g + 0.0722 * b;
    }

    public int pickTextColor(int bgColor) {
        // Ties prefer the dark colour.
        int black = Color.parseColor("#28354A");
        int white = Color.WHITE;
        return contrastRatio(bgColor, black) >= contrastRatio(bgColor, white) ? black : white;
    }

    public boolean isDarkColor(int color) {
        // Uses weighted 0–255 brightness without linearisation. For example, grey 128,128,128
        // gives 128, which is not dark.
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        double brightness = 0.299 * r + 0.587 * g + 0.114 * b;
        return brightness < 127;
    }
}
