/*
 * Shows one paragraph of a timed transcript and keeps its highlighted sentence and play or pause
 * marker in step with the player. bind stores the paragraph, passes its sentences to the text
 * view, highlights from the latest saved play position, and subscribes to player-state messages on
 * the bus when sync is on. Each message runs onPlayerStateChanged on the main thread, which sets
 * playing and either moves the highlight through highlightSentence or hides the marker. The text
 * view calls updateHighlight with the chosen sentence's offset to place the marker. release and
 * bind both dispose of any earlier subscription.
 */
package app.ui.holder;

import app.db.ArticleRepository;
import app.util.LyricLookup;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.LyricContentBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.newFramework.model.bean.SentencesBean;
import com.elrelor.android.newFramework.widget.LightMovableTextView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class LyricHighlightHolder extends RecyclerView.ViewHolder {
    public LyricContentBean lyric;
    public String paragraphIndex;
    public String articleId;
    public List<SentencesBean> sentences;
    public LightMovableTextView lyricView;
    public View playingContainer;
    public ImageView playingIcon;
    public ImageView pauseIcon;
    /**
     * Player messages move the highlight only when both scrollEnabled and syncEnabled are true;
     * bind sets them.
     */
    public boolean scrollEnabled;
    public boolean syncEnabled;
    /**
     * Taken from the last message for this article. It chooses between the running animation and
     * the pause icon.
     */
    public boolean playing = false;
    /**
     * Disposed at the start of bind and in release, so a rebound holder drops its earlier
     * listener.
     */
    public CompositeDisposable disposables;

    public LyricHighlightHolder(View itemView) {
        super(itemView);
        lyricView = itemView.findViewById(R.id.tv_content);
        playingContainer = itemView.findViewById(R.id.playing);
        playingIcon = itemView.findViewById(R.id.iv_playing);
        pauseIcon = itemView.findViewById(R.id.state_pause);
    }

    /**
     * Callback from the text view with the selected sentence index and its vertical offset within
     * the text. A negative index hides the marker. Otherwise the marker moves to the text view's
     * top plus that offset and shows either the running animation or the pause icon, depending on
     * playing. The icon's drawable must be an AnimationDrawable for the cast to succeed.
     */
    private void updateHighlight(int selectedIndex, int targetY) {
        if (selectedIndex >= 0) {
            playingContainer.setTranslationY(lyricView.getTop() + targetY);
            AnimationDrawable animation = (AnimationDrawable) playingIcon.getDrawable();
            if (playing) {
                if (!animation.isRunning()) {
                    animation.start();
                }
                playingIcon.setVisibility(View.VISIBLE);
                pauseIcon.setVisibility(View.GONE);
            } else {
                playingIcon.setVisibility(View.GONE);
                pauseIcon.setVisibility(View.VISIBLE);
                if (animation.isRunning()) {
                    animation.stop();
                }
            }
            playingContainer.setVisibility(View.VISIBLE);
        } else {
            playingIcon.setVisibility(View.GONE);
            pauseIcon.setVisibility(View.GONE);
            playingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * With sync or scroll off, the marker and highlight are cleared. Messages with a null article
     * ID are ignored. For another article, the marker is hidden, playing is reset and the
     * highlight is cleared. For this article, the marker is shown for a time before the earliest
     * start point in the earliest paragraph, or for a time inside this paragraph's range. Any
     * other time hides the marker and still calls highlightSentence.
     */
    private void onPlayerStateChanged(UpdataPlayerStateMsg updatePlayerState) throws Exception {
        final AnimationDrawable animation = (AnimationDrawable) playingIcon.getDrawable();
        if (lyric == null) {
            return;
        }
        if (syncEnabled && scrollEnabled) {
            if (updatePlayerState != null) {
                String playArticleId = updatePlayerState.getArticleId();
                if (playArticleId != null) {
                    if (TextUtils.equals(playArticleId, articleId)) {
                        // 播放器播放的数据和所属的数据相同
                        playing = updatePlayerState.getState() != null
                                && updatePlayerState.getState().equals(UpdataPlayerStateMsg.Type.Player_Playing);
                        int oldVisibility = playingContainer.getVisibility();
                        // Example: for a paragraph spanning 10000 to 25000 ms, a time of 12000
                        // keeps the marker and 30000 hides it.
                        long currentTime = updatePlayerState.getCurrentTime();

                        // 监听第一个节点
                        if (currentTime < lyric.getEarliestStartPoint() && lyric.isEarliestIndex()) {
                            Log.v("aaaaa3x", "aaaaa3x");
                            updatePlayingState(animation, currentTime);
                        } else {
                            if (currentTime >= lyric.getParaStartPoint() && currentTime < lyric.getParaEndPoint()) {
                                updatePlayingState(animation, currentTime);
                            } else {
                                if (oldVisibility != View.GONE) {
                                    playingContainer.setVisibility(View.GONE);
                                    playingIcon.setVisibility(View.GONE);
                                    pauseIcon.setVisibility(View.GONE);
                                }
                                if (animation.isRunning()) {
                                    animation.stop();
                                }
                                highlightSentence(currentTime);
                            }
                        }
                    } else {
                        if (playingContainer.getVisibility() != View.GONE) {
                            playingContainer.setVisibility(View.GONE);
                            playingIcon.setVisibility(View.GONE);
                            pauseIcon.setVisibility(View.GONE);
                        }
                        if (animation.isRunning()) {
                            animation.stop();
                        }
                        if (playing) {
                            playing = false;
                        }
                        // -1 表示不高亮
                        lyricView.selectSentence(-1);
                    }
                }
            }
        } else {
            if (playingContainer.getVisibility() != View.GONE) {
                playingContainer.setVisibility(View.GONE);
                playingIcon.setVisibility(View.GONE);
                pauseIcon.setVisibility(View.GONE);
            }
            if (animation.isRunning()) {
                animation.stop();
            }
            lyricView.selectSentence(-1);
        }
    }

    /**
     * Any earlier subscription is disposed first, so a reused holder stops reacting to its
     * previous article. With a null lyric, only the fields are stored and no subscription is made.
     */
    public void bind(LyricContentBean lyric, String articleId, int contentType, boolean syncEnabled, boolean scrollEnabled) {
        if (this.disposables != null && !this.disposables.isDisposed()) {
            this.disposables.dispose();
        }
        this.syncEnabled = syncEnabled;
        this.scrollEnabled = scrollEnabled;
        this.articleId = articleId;
        this.lyric = lyric;
        if (lyric == null) {
            return;
        }
        this.paragraphIndex = lyric.getParagraphIndex();
        this.sentences = lyric.getSentences();
        if (sentences == null || sentences.isEmpty()) {
            playingIcon.setVisibility(View.GONE);
            pauseIcon.setVisibility(View.GONE);
            playingContainer.setVisibility(View.GONE);
        } else {
            // Passes a fixed height of 16 to the text view before the sentences, then registers
            // updateHighlight as its selection callback.
            int iconHeight = 16;
            lyricView.setIconHeightDp(iconHeight);
            lyricView.setSentences(sentences);
            lyricView.setOnSentenceLightListener(this::updateHighlight);
        }

        // 创建时根据缓存节点处理，如果当前在播放状态，在接收到播放状态信息后会更新节点信息
        PlayerHistoryRecordBean playerHistoryRecord = ArticleRepository.getInstance().findLatestPlayerHistory();
        if (playerHistoryRecord != null) {
            highlightSentence(playerHistoryRecord.getArticleProgress());
        }
        if (this.syncEnabled) {
            subscribeToPlayerState();
        }

    }

    /**
     * Shows the marker in both states. Only while playing does it start the animation and move the
     * highlight to currentTime, so a paused player keeps the last highlight.
     */
    public final void updatePlayingState(AnimationDrawable animation, long currentTime) {
        if (!playing) {
            playingIcon.setVisibility(View.GONE);
            pauseIcon.setVisibility(View.VISIBLE);
            playingContainer.setVisibility(View.VISIBLE);
            if (animation.isRunning()) {
                animation.stop();
            }
        } else {
            if (!animation.isRunning()) {
                animation.start();
            }
            playingIcon.setVisibility(View.VISIBLE);
            pauseIcon.setVisibility(View.GONE);
            playingContainer.setVisibility(View.VISIBLE);
            // 根据当前播放时间选择节点
            highlightSentence(currentTime);
        }
    }

    /**
     * 根据当前播放时间选择节点
     *
     * @param currentTime 当前播放时间毫秒级别
     */
    public final void highlightSentence(long currentTime) {
        if (lyric == null || sentences == null || sentences.isEmpty()) {
            lyricView.selectSentence(-1);
            return;
        }

        // 判断是否为最早段落开始之前的时间
        boolean isEarliestIndex = currentTime < lyric.getParaStartPoint() && lyric.isEarliestIndex();

        // 判断是否应该高亮当前段落
        final boolean match = (currentTime >= lyric.getParaStartPoint() && currentTime < lyric.getParaEndPoint()) || isEarliestIndex;

        if (!match) {
            // 与缓存的段落区间相同时保留当前高亮
            if (LyricLookup.cachedStartPoint == lyric.getParaStartPoint() && LyricLookup.cachedEndPoint == lyric.getParaEndPoint()) {
                return;
            }
            // 不在允许的时间范围内，不进行高亮
            lyricView.selectSentence(-1);
            return;
        }

        int index = -1;
        final int size = sentences.size();

        // 遍历所有节点，找到合适的高亮节点
        for (int i = 0; i < size; i++) {
            SentencesBean word = sentences.get(i);

            // 前后各放宽80毫秒
            long preOffset = 80;
            long aftOffset = 80;
            // 判断当前时间是否命中当前节点
            if (currentTime >= word.getStartPoint() - preOffset && currentTime < word.getEndPoint() + aftOffset) {
                word.getStartPoint();
                word.getEndPoint();
                index = i;
                break;
            }
        }

        // 更新高亮节点，-2 表示最早段落开始之前
        if (index != -1 || isEarliestIndex) {
            lyricView.selectSentence(isEarliestIndex ? -2 : index);
        }
    }


    /**
     * Subscribes to UpdataPlayerStateMsg on the bus. Messages are dropped when handling falls
     * behind, and each is handled on the main thread. The set is recreated if it was disposed.
     */
    public void subscribeToPlayerState() {
        Disposable subscribe = RxBus.getInstance().toObservable(1,
                        UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPlayerStateChanged);
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(subscribe);
    }

    /**
     * Disposes the subscription, detaches the selection callback, hides the marker and resets
     * playing. Stopping the animation is wrapped so that a failure only prints its trace.
     */
    public void release() {
        if (this.disposables != null && !this.disposables.isDisposed()) {
            this.disposables.dispose();
        }
        lyricView.setOnSentenceLightListener(null);
        playingContainer.setVisibility(View.GONE);
        playing = false;
        AnimationDrawable animation = (AnimationDrawable) playingIcon.getDrawable();
        if (animation.isRunning()) {
            try {
                animation.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getSentenceTop() {
        return lyricView.getSentenceTopByIndex();
    }

}
