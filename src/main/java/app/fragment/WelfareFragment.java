/*
 * Shows one recommended content card, filled from a serialized entity in the arguments, with an
 * inline audio player that mirrors and drives a shared music service. initObservers subscribes to
 * player-state messages, and onPlayerStateUpdate updates the seek bar, duration and play button
 * from them; clicks send play or pause commands to MusicManager and seek-bar releases seek it.
 * playerState, lastPlayerState and playingArticleId are shared by the message and click handlers
 * and change only while MainActivity.playerContentType is "0". Until restoreState sets contentId
 * and articleId, clicks return early and no message matches this card.
 */
package app.fragment;

import app.common.ResourceUtils;
import app.user.UserSession;
import app.ui.list.BaseFragment;
import app.util.ClickDebouncer;
import app.util.DateTimeUtils;
import app.util.EventTracker;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.entity.NewRegisterRecommodEntity;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.shadowlayout.ShadowLayout;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class WelfareFragment extends BaseFragment implements View.OnClickListener {

    public ImageView thumbView;
    public TextView authorView;
    public TextView contentTitleView;
    public TextView gotoContentView;
    public TextView partTitleView;
    public TextView partContentView;
    public ShadowLayout playerLayout;
    public ImageButton playButton;
    public SeekBar seekBar;
    public TextView playerTimeView;
    public TextView durationView;
    public View contentHeadView;
    public View playButtonLayout;

    /**
     * Last recorded state, used for transition detection: the button and layouts change only when
     * an incoming state differs from it.
     */
    public UpdataPlayerStateMsg.Type playerState;
    /**
     * Updated before the id null check, so a buffering message without ids still blocks the play
     * clicks below.
     */
    public UpdataPlayerStateMsg.Type lastPlayerState;
    public String contentId;
    public String articleId;
    public String className;
    public NewRegisterRecommodEntity entity;
    public Disposable playerSubscription;
    /**
     * Starts empty so that, before any message, a play-button click treats the service as playing
     * a different article.
     */
    public String playingArticleId = "";

    private void onPlayerStateUpdate(UpdataPlayerStateMsg msg) throws Exception {
        // The seek bar follows progress only for a playing message with non-zero total, for this
        // card's article, with the message's own content type "0"; the max is reset each time, so
        // total 300000 and current 60000 put the bar at one fifth.
        if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing && msg.getTotalTime() != 0) {
            if (TextUtils.equals(articleId, msg.getArticleId())) {
                if (TextUtils.equals("0", msg.getContentType())){
                    int progress = (int) msg.getCurrentTime();
                    seekBar.setMax((int) msg.getTotalTime());
                    seekBar.setProgress(progress);
                }
            }
        }
        if (TextUtils.equals("0", MainActivity.playerContentType)){
            lastPlayerState = msg.getState();
        }
        // Messages lacking either id stop here, after the state is recorded for buffering checks
        // but before the button or playingArticleId change.
        if (msg.getContentId() == null || msg.getArticleId() == null) {
            return;
        }

        if (TextUtils.equals("0", MainActivity.playerContentType)){
            playingArticleId = msg.getArticleId();
        }
        // This card's article under content type "0" gets the playing UI; any other article or
        // content type falls to the else branch and shows the idle play button.
        if (TextUtils.equals(articleId, msg.getArticleId()) && TextUtils.equals("0", MainActivity.playerContentType)){
            if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing){
                String duration;
                duration = DateTimeUtils.formatDuration(msg.getTotalTime());
                durationView.setText(duration);
                //播放得到总时长
            }
            // Compared with the previous state so icons and visibility flip only on transitions,
            // not on every progress tick.
            if (playerState != msg.getState()){
                //状态有改变
                if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing){
                    playButton.setBackgroundResource(R.drawable.ic_player_pause);
                    playButtonLayout.setVisibility(View.GONE);
                    playerLayout.setVisibility(View.VISIBLE);
                }else{
                    //暂定状态
                    playButton.setBackgroundResource(R.drawable.ic_player_play);
                }
            }
        }else{
            if (playerState != msg.getState()){
                //状态有改变
                playButton.setBackgroundResource(R.drawable.ic_player_play);
                playButtonLayout.setVisibility(View.VISIBLE);
                playerLayout.setVisibility(View.GONE);
            }
        }
        // Recorded last so the comparisons above saw the previous state.
        if (TextUtils.equals("0", MainActivity.playerContentType)){
            playerState = msg.getState();
        }
    }

    @Override
    public void initViews(View containerView) {
        super.initViews(containerView);
        thumbView = (ImageView) containerView.findViewById(R.id.iv_thumb);
        authorView = (TextView) containerView.findViewById(R.id.tv_author);
        contentTitleView = (TextView) containerView.findViewById(R.id.tv_content_title);
        gotoContentView = (TextView) containerView.findViewById(R.id.tv_goto_content);
        partTitleView = (TextView) containerView.findViewById(R.id.tv_part_title);
        partContentView = (TextView) containerView.findViewById(R.id.tv_part_content);
        playerLayout = (ShadowLayout) containerView.findViewById(R.id.sl_player);
        playButton = (ImageButton) containerView.findViewById(R.id.iv_click_play);
        seekBar = (SeekBar) containerView.findViewById(R.id.player_seek_bar);
        playerTimeView = (TextView) containerView.findViewById(R.id.tv_player_time);
        durationView = (TextView) containerView.findViewById(R.id.tv_duration_time);
        contentHeadView = containerView.findViewById(R.id.rl_content_head);
        playButtonLayout = containerView.findViewById(R.id.ll_play_btn);
    }

    @SuppressLint("AutoDispose")
    @Override
    public void initObservers() {
        super.initObservers();
        // Channel 1 of the bus carries player-state messages; observing on the main thread lets
        // the handler touch views directly. The disposable is handed to addDisposable and also
        // kept for onDestroy.
        playerSubscription = RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> onPlayerStateUpdate(state));
        addDisposable(playerSubscription);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.iv_click_play == id) {
            // 播放按钮

            if (ClickDebouncer.isFastClick()) {
                return;
            }
            if (TextUtils.isEmpty(contentId) || TextUtils.isEmpty(articleId)) {
                return;
            }

            MediabBrowserListener service = MusicManager.getInstance().getService();
            if (service == null) {
                return;
            }

            // Starts playback when the service is idle or playing another article, e.g.
            // playingArticleId "A" while this card holds "B"; when it already plays this article
            // the click pauses instead.
            if (!service.isPlaying() || (service.isPlaying() && (!TextUtils.equals(playingArticleId, articleId)))) {

                // While the last state is buffering no new play command is sent.
                if (lastPlayerState == UpdataPlayerStateMsg.Type.Player_BUFFERING){
                    //正在刷流
                    return;
                }

                // These keys, with contentType "0", form the "send_play_audio" request; "0" is the
                // content type this fragment's handler reacts to.
                Bundle bundle = new Bundle();
                bundle.putString("content_id", contentId);
                bundle.putString("article_id", articleId);
                bundle.putString("user_id", UserSession.getInstance().getUserRecordId().get());
                bundle.putString("contentType", "0");
                EventTracker.getInstance().trackContentGuidePlayClick(contentId);
                MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
            } else {
                MusicManager.getInstance().excuteCommand("reader_pause_music", null);
            }

        } else if (R.id.ll_play_btn == id){
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            if (TextUtils.isEmpty(contentId) || TextUtils.isEmpty(articleId)) {
                return;
            }
            // With no service this branch sends nothing but still logs the click below.
            if (MusicManager.getInstance().getService() == null) {

            }else{
                if (lastPlayerState == UpdataPlayerStateMsg.Type.Player_BUFFERING){
                    //正在刷流
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("content_id", contentId);
                bundle.putString("article_id", articleId);
                bundle.putString("user_id", UserSession.getInstance().getUserRecordId().get());
                bundle.putString("contentType", "0");
                MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
            }
            EventTracker.getInstance().trackContentGuidePlayClick(contentId);
        } else if (R.id.tv_goto_content == id || R.id.rl_content_head == id){

            if (ClickDebouncer.isFastClick()) {
                return;
            }
            if (TextUtils.isEmpty(contentId) || TextUtils.isEmpty(articleId)) {
                return;
            }
            // Opens the content's detail screen with a fixed source label.
            ClassBookActivity.startWithSource(getActivity(), contentId, "播放器封面");
            EventTracker.getInstance().trackContentGuideDetailClick(contentId);
        }

    }

    @Override
    public void onDestroy() {
        // The checks let this run whether or not initObservers ran or the subscription was already
        // disposed.
        if (playerSubscription != null && !playerSubscription.isDisposed()){
            playerSubscription.dispose();
        }
        // Clearing the ids makes any later click return at its empty-id check.
        playingArticleId = "";
        contentId = "";
        articleId = "";
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The show event is logged only when visible and both className and entity were set by
        // restoreState.
        if (isVisibleToUser) {
            if (!TextUtils.isEmpty(className)) {
                if (entity != null) {
                    EventTracker.getInstance().trackContentGuideShow(entity.getContentId());
                }
            }
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        playButton.setOnClickListener(this);
        playButtonLayout.setOnClickListener(this);
        gotoContentView.setOnClickListener(this);
        contentHeadView.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for programmatic setProgress calls from player messages as well as user
                // drags, so the elapsed-time label follows playback.
                String duration;
                duration = DateTimeUtils.formatDuration(progress);
                playerTimeView.setText(duration);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking on release sends one seek per drag instead of one per step; the value is
                // in the units of the message times used for setMax.
                int progress = seekBar.getProgress();
                MusicManager.getInstance().seekTo(progress);
            }
        });
    }

    @Override
    public void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        // Without arguments the card stays blank; otherwise "data" is expected to hold the entity,
        // since its getters are called unchecked.
        if (getArguments() == null) {
            return;
        }
        entity = (NewRegisterRecommodEntity) getArguments().getSerializable("data");
        className = getArguments().getString("className");
        contentId = entity.getContentId();
        articleId = entity.getArticleId();
        authorView.setText(entity.getAuthor());
        contentTitleView.setText(entity.getContentTitle());
        partTitleView.setText(entity.getArticleTitle());
        partContentView.setText(entity.getDesc());
        // Duration stays blank until a playing message for this article supplies the total length.
        durationView.setText("");
        // The card image loads center-cropped, without animation, over a flat color placeholder.
        GlideHelper.displayDrawable(this,thumbView,entity.getBackgroundImg(), new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_welfare;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
