/*
 * Binds one article row in a playlist detail list and handles taps on it. bind fills in the cover,
 * a play or lock icon, the title, an "author · content" line and a last-listened flag, and shows
 * select and drag icons in editing mode. For audio rows, each bind also subscribes to player-state
 * messages, and those messages switch the row between a static icon and an animated playing icon
 * and recolor the title. Click handlers re-read the article from dataSource by the holder's
 * current layout position. In editing mode the title, content and music icon toggle selection
 * through selectListener. Otherwise they open the reader, pause playback or send a play command
 * tagged with broadcastId. The remaining methods build listen-tip and membership dialogs.
 */
package app.ui.holder;

import app.card.ChildClickListener;
import app.common.CourseHelper;
import app.common.ResourceUtils;
import app.router.WebViewHelper;
import app.router2.PayController;
import app.ui.ClickListener;
import app.ui.list.AbstractItem;
import app.ui.list.ItemBinder;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.PlayDetailBean;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.skinviews.SkinnableTextView;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;
import com.elrelor.android.view.dialog.OneButtonComCenterDialog;

import io.galvafen.library.helper.AppManager;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class PlayDetailHolder extends AbstractItem<PlayDetailBean.DataBean.ArticlesBean> {

    public ImageView selectIcon;
    public ImageView coverImage;
    public ImageView musicIcon;
    public ImageView playingIcon;
    public TextView titleText;
    public TextView contentNameText;
    public TextView authorText;
    public View contentLayout;
    public View playFlag;
    public View bottomLayout;
    public View nameAuthorLayout;
    public View dragIcon;

    /**
     * Recomputed on every bind from the article's media type. It decides whether the row
     * subscribes to player state.
     */
    public boolean isVideo = false;
    /**
     * Written only by onPlayerStateChanged. The music and playing icon taps read it to choose
     * between pausing and starting playback.
     */
    public boolean isPlaying = false;

    /**
     * Computed once, when the class loads, and applied as the row's bottom margin in initView.
     */
    public static final int bottomMarginPx = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_20);

    /**
     * Created on the first audio bind. Each bind clears it, and an audio bind then adds one subscription.
     */
    public CompositeDisposable disposables;
    /**
     * Player messages with a different broadcast id are ignored. The play command sends this value
     * as "content_id".
     */
    public String broadcastId;

    /**
     * When this is null, toggleSelect does nothing at all, so neither the icon nor the bean
     * changes.
     */
    public ChildClickListener selectListener;
    /**
     * Read at click time, so a tap acts on the list's current item at that position.
     */
    public ItemBinder.DataSource<PlayDetailBean.DataBean.ArticlesBean> dataSource;

    public PlayDetailHolder(String broadcastId, ChildClickListener listener,
                            ItemBinder.DataSource<PlayDetailBean.DataBean.ArticlesBean> dataSource) {
        this.broadcastId = broadcastId;
        this.selectListener = listener;
        this.dataSource = dataSource;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_play_detail_list;
    }

    @Override
    public void initView() {
        selectIcon = (ImageView) getView().findViewById(R.id.iv_select);
        coverImage = (ImageView) getView().findViewById(R.id.cover_iv);
        musicIcon = (ImageView) getView().findViewById(R.id.music_ic);
        playingIcon = (ImageView) getView().findViewById(R.id.playing_iv);
        titleText = (TextView) getView().findViewById(R.id.tv_title);
        contentNameText = (TextView) getView().findViewById(R.id.tv_content_name);
        authorText = (TextView) getView().findViewById(R.id.tv_author);
        contentLayout = getView().findViewById(R.id.ll_content);
        playFlag = getView().findViewById(R.id.tv_play_flag);
        bottomLayout = getView().findViewById(R.id.ll_bottom);
        nameAuthorLayout = getView().findViewById(R.id.ll_name_author);
        dragIcon = getView().findViewById(R.id.iv_drag);

        View root = getView();
        root.setTag(R.id.article_data_holder, 0);

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) root.getLayoutParams();
        // The margin is set only here, once per inflated view, and is skipped when the root has no
        // layout params yet.
        if (lp == null) return;
        lp.bottomMargin = bottomMarginPx;
        root.setLayoutParams(lp);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(PlayDetailBean.DataBean.ArticlesBean data, int position) {

        PlayDetailBean.DataBean.ArticlesBean book = data;
        // isVideo is taken from the article's media type. It hides both play icons and skips the
        // player subscription.
        isVideo = CourseHelper.isVideoType(book.getMediaTypeEn());

        String bg = data.getBackgroundImg();

        GlideHelper.displayDrawable(getContext2(), coverImage, bg,
                new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.color_bg_EDEDED));
        // An isListen value of "1" shows the play icon, and any other value, null included, shows
        // the lock.
        if ("1".equals(data.getIsListen())) {
            musicIcon.setImageResource(R.drawable.rp_play_delta_ic);
        } else {
            musicIcon.setImageResource(R.drawable.ic_part_lock);
        }
        titleText.setText(data.getTitle());
        contentNameText.setText(data.getAuthor() + " · " + data.getContentTitle());
        if (TextUtils.equals("1", data.getIsLastListen())) {
            playFlag.setVisibility(View.VISIBLE);
        } else {
            playFlag.setVisibility(View.GONE);
        }
        // Editing mode shows the selection state from the bean. Outside editing mode the select
        // icon is reset to unchecked while hidden.
        if (data.isEditing()) {
            if (data.isSelected()) {
                selectIcon.setImageResource(R.drawable.new_checkbox_gold_tick_true);
            } else {
                selectIcon.setImageResource(R.drawable.ic_select_dot_rb_un);
            }
            selectIcon.setVisibility(View.VISIBLE);
            dragIcon.setVisibility(View.VISIBLE);
        } else {
            selectIcon.setVisibility(View.GONE);
            dragIcon.setVisibility(View.GONE);

            selectIcon.setImageResource(R.drawable.ic_select_dot_rb_un);
        }

        // Dropping the previous subscription stops a recycled holder from reacting to messages for
        // the article it showed before. A video bind leaves it empty.
        if (disposables != null) disposables.clear();
        if (isVideo) {
            musicIcon.setVisibility(View.GONE);
            playingIcon.setVisibility(View.GONE);
        } else {
            musicIcon.setVisibility(View.VISIBLE);
            playingIcon.setVisibility(View.GONE);

            // DROP discards messages that arrive faster than the main thread can consume them.
            // book is captured per bind, so messages are compared against this bind's article.
            Disposable disposable = RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class).toFlowable(BackpressureStrategy.DROP)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                            event -> {
                                onPlayerStateChanged(book, event);
                            }
                    );
            if (disposables == null) disposables = new CompositeDisposable();
            disposables.add(disposable);
        }


        // This only pauses. It fires when the session check passes and isPlaying is true, and
        // otherwise does nothing.
        playingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.isFastClick()) return;
                if (canPlayAudio(PlayDetailHolder.this)) {
                    // 正在播放
                    if (isPlayingFlag(PlayDetailHolder.this)) {
                        Log.d("aptx", "abcdefg");
                        MusicManager.getInstance().excuteCommand("reader_pause_music", null);
                    }
                }

            }
        });

        musicIcon.setOnClickListener(v -> onPlayClick(v));

        titleText.setOnClickListener(v -> onTitleClick(v));

        contentLayout.setOnClickListener(v -> onContentClick(v));

        selectIcon.setOnClickListener(v -> onSelectClick(v));

    }

    private void onSelectClick(View v) {
        if (ClickDebouncer.isFastClick()) return;

        // -1 means the holder is not attached to a RecyclerView position.
        int position = getPosition();
        if (position < 0) return;

        PlayDetailBean.DataBean.ArticlesBean book = getArticle(position);
        if (book == null) return;

        toggleSelect(book, position, v);

    }

    private void onContentClick(View v) {
        if (ClickDebouncer.isFastClick()) return;

        int position = getPosition();
        if (position < 0) return;

        PlayDetailBean.DataBean.ArticlesBean book = getArticle(position);
        if (book == null) return;

        // While editing, a tap toggles selection instead of opening the reader. The title and
        // music-icon handlers follow the same pattern.
        if (book.isEditing()) {
            toggleSelect(book, position, v);
            return;
        }

        EventTracker.getInstance().trackPlaylistDetailArticleClick(book.getContentId(), book.getArticleId());

        // 只要打开页面。
        ReaderActivity.startReaderPlayNow(AppManager.currentActivity(),
                book.getContentId(),
                book.getArticleId(),
                null,
                true);
    }

    private void onTitleClick(View v) {

        if (ClickDebouncer.isFastClick()) return;

        int position = getPosition();
        if (position < 0) return;

        PlayDetailBean.DataBean.ArticlesBean book = getArticle(position);
        if (book == null) return;

        if (book.isEditing()) {
            toggleSelect(book, position, v);
            return;
        }

        EventTracker.getInstance().trackPlaylistDetailArticleClick(book.getContentId(), book.getArticleId());

        // 只要打开页面。
        ReaderActivity.startReaderPlayNow(AppManager.currentActivity(),
                book.getContentId(),
                book.getArticleId(),
                null,
                true);
    }

    private void onPlayClick(View v) {
        if (ClickDebouncer.isFastClick()) return;
        int position = getPosition();
        if (position < 0) return;

        PlayDetailBean.DataBean.ArticlesBean book = getArticle(position);
        if (book == null) return;

        if (book.isEditing()) {
            toggleSelect(book, position, v);
            return;
        }

        // All playback actions depend on isNotVip, so when the session call returns true the tap
        // ends here.
        if (isNotVip()) {
            // 正在播放
            if (isPlaying) {
                Log.d("aptx", "abcdefg");
                MusicManager.getInstance().excuteCommand("reader_pause_music", null);
            } else {
                // A video-like article that can be listened to ("1") opens the reader and returns.
                // A video-like article without "1" falls through to tracking and the play command.
                if (CourseHelper.isVideoLike(book.getMediaTypeEn())) {
                    // 如果是视频类型
                    if ("1".equals(book.getIsListen())) {
                        ReaderActivity.startReaderPlayNow(AppManager.currentActivity(),
                                book.getContentId(),
                                book.getArticleId(),
                                null,
                                true);
                        return;
                    }
                }

                EventTracker.getInstance().trackPlaylistDetailArticlePlay(book.getContentId(), book.getArticleId());

                //开始播放音乐
                Bundle bundle = new Bundle();
                // content_id is the holder's broadcastId, not the article's own content id.
                // contentType "0" matches the only type that onPlayerStateChanged accepts.
                bundle.putString("content_id", broadcastId);
                bundle.putString("article_id", book.getArticleId());
                bundle.putInt("listen_time", 0);
                bundle.putInt("playType", 1);
                bundle.putString("contentType", "0");
                MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
            }

        }
    }

    public final void showVipDialog(Activity context, String broadcastId) {
        OneButtonComCenterDialog dialog = new OneButtonComCenterDialog(context,
                ResourceUtils.getString(R.string.trail_listen_vip_unlimited_and_content),
                ResourceUtils.getString(R.string.text_join_vip_member),
                ResourceUtils.getString(R.string.text_buy_content_tip),
                new ClickListener(context, broadcastId));
        dialog.show();
    }

    /**
     * With status "1" and content_status "1", the type 1 tip is shown in the activity's reusable
     * dialog. With status "1" and any other content_status, the membership dialog is shown. Any
     * other status shows the type 2 purchase tip for content_id.
     */
    public void showListenTip(Activity context, String status, String content_status, String content_id) {
        if (context == null) {
            return;
        }
        if (context.isDestroyed()) {
            return;
        }
        ReusableDialog dialogTip = null;
        boolean isOn = true;
        // Only the three known base activity types supply an on-screen flag and a reusable dialog.
        // For other activities isOn stays true and dialogTip stays null, so only the membership
        // dialog branch can show anything.
        if (context instanceof BaseActivity) {
            BaseActivity a = (BaseActivity) context;
            isOn = a.isResume();
            dialogTip = a.getReusDialog();
        } else if (context instanceof BaseCommonVMActivity) {
            BaseCommonVMActivity a = (BaseCommonVMActivity) context;
            isOn = !a.isPaused();
            dialogTip = a.getReusDialog();
        } else if (context instanceof BasePlayerVMActivity) {
            BasePlayerVMActivity a = (BasePlayerVMActivity) context;
            isOn = !a.isPaused();
            dialogTip = a.getReusDialog();
        }
        if (!isOn) {
            return;
        }

        if (context.isDestroyed()) {
            return;
        }
        if (TextUtils.equals("1", status)) {
            if (TextUtils.equals("1", content_status)) {
                if (dialogTip == null) {
                    return;
                }
                View view = createTipView(context, dialogTip, 1, null);
                dialogTip.setContentView(view);
                {
                    if (context.isDestroyed()) {
                        return;
                    }
                    dialogTip.showDialog();
                }

            } else {
                ResourceUtils.getString(R.string.trail_listen_vip_unlimited_and_content);
                if (context.isDestroyed()) {
                    return;
                }
                showVipDialog(context, content_id);

            }
        } else {

            if (dialogTip == null) {
                return;
            }
            if (context.isDestroyed()) {
                return;
            }
            View view = createTipView(context, dialogTip, 2, content_id);
            dialogTip.setContentView(view);
            dialogTip.showDialog();

        }
    }

    private void onPlayerStateChanged(PlayDetailBean.DataBean.ArticlesBean data, UpdataPlayerStateMsg msg) throws Exception {

        if (msg == null || msg.getContentId() == null || msg.getArticleId() == null) {
            return;
        }
        // The playing icon's drawable is cast to AnimationDrawable before any filtering, so that
        // icon must hold an AnimationDrawable.
        AnimationDrawable animDrawable = (AnimationDrawable) playingIcon.getDrawable();
        // Messages must carry non-null content and article ids, match this holder's broadcastId
        // and have content type "0". Otherwise the row is left unchanged.
        if (!TextUtils.equals(msg.getBroadcastId(), broadcastId)) {
            return;
        }

        if (!TextUtils.equals("0", msg.getContentType())) {
            return;
        }

        // 可能刷新的文章不是这篇。
        if (!TextUtils.equals(msg.getArticleId(), data.getArticleId())) {
            // A message about another article returns this row to idle. It shows the play or lock
            // icon, stops the animation, clears isPlaying, uses the normal title color and hides
            // the last-listened flag.
            if ("1".equals(data.getIsListen())) {
                musicIcon.setImageResource(R.drawable.rp_play_delta_ic);
            } else {
                musicIcon.setImageResource(R.drawable.ic_part_lock);
            }
            musicIcon.setVisibility(View.VISIBLE);
            playingIcon.setVisibility(View.GONE);
            animDrawable.stop();
            isPlaying = false;
            if (titleText != null) {
                if (titleText instanceof SkinnableTextView) {
                    ((SkinnableTextView) titleText).setTextColorByRes(R.color.color_txt_333333);
                } else {
                    titleText.setTextColor(ResourceUtils.getColor(R.color.color_txt_333333));
                }
            }
            if (playFlag.getVisibility() == View.VISIBLE) {
                playFlag.setVisibility(View.GONE);
                clearPlayingState();
            }
            return;
        }

        // Only Player_Playing counts as playing, and every other state is treated as stopped.
        if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
            isPlaying = true;
        } else {
            isPlaying = false;
        }
        //正在播放
        if (isPlaying) {

            if (titleText != null) {
                if (titleText instanceof SkinnableTextView) {
                    ((SkinnableTextView) titleText).setTextColorByRes(R.color.color_txt_C6B178);
                } else {
                    titleText.setTextColor(ResourceUtils.getColor(R.color.color_txt_C6B178));
                }
            }
            musicIcon.setVisibility(View.GONE);
            playingIcon.setVisibility(View.VISIBLE);
            if (!animDrawable.isRunning()) {
                animDrawable.start();
            }


            // While this article plays, the last-listened flag is hidden.
            if (playFlag.getVisibility() == View.VISIBLE) {
                playFlag.setVisibility(View.GONE);
                clearPlayingState();
            }
        } else {
            // When this article stops or pauses, the static icon and normal title color come back.
            // The last-listened flag is shown because this is now the article listened to last.
            if ("1".equals(data.getIsListen())) {
                musicIcon.setImageResource(R.drawable.rp_play_delta_ic);
            } else {
                musicIcon.setImageResource(R.drawable.ic_part_lock);
            }
            musicIcon.setVisibility(View.VISIBLE);
            if (animDrawable.isRunning()) {
                animDrawable.stop();
            }

            if (titleText != null) {
                if (titleText instanceof SkinnableTextView) {
                    ((SkinnableTextView) titleText).setTextColorByRes(R.color.color_txt_333333);
                } else {
                    titleText.setTextColor(ResourceUtils.getColor(R.color.color_txt_333333));
                }
            }
            playingIcon.setVisibility(View.GONE);
            if (playFlag.getVisibility() != View.VISIBLE) {
                playFlag.setVisibility(View.VISIBLE);
                clearPlayingState();
            }

        }
    }

    /**
     * Flips the bean's selection and notifies the listener with the new value. For example, a
     * selected article gets the unchecked image, then setSelected(false), then onChildClick(root,
     * position, false).
     */
    public final void toggleSelect(PlayDetailBean.DataBean.ArticlesBean book, int position, View root) {
        if (selectListener != null) {
            boolean selected = book.isSelected();

            if (selected) {
                selectIcon.setImageResource(R.drawable.ic_select_dot_rb_un);
            } else {
                selectIcon.setImageResource(R.drawable.new_checkbox_gold_tick_true);
            }

            book.setSelected(!selected);
            selectListener.onChildClick(root, position, !selected);
        }
    }

    /**
     * Returns null for a missing source, a negative position, an empty list or an out-of-range
     * index. For example, with 3 items, position 3 gives null.
     */
    public final PlayDetailBean.DataBean.ArticlesBean getArticle(int position) {

        if (dataSource == null) return null;
        if (position < 0) return null;
        List<PlayDetailBean.DataBean.ArticlesBean> articlesList = dataSource.getItems();

        if (articlesList == null || articlesList.isEmpty()) return null;
        if (position > articlesList.size() - 1) return null;

        return articlesList.get(position);
    }

    /**
     * Returns the layout position of the owning ViewHolder, or -1 when either the owner or its
     * ViewHolder is missing.
     */
    public final int getPosition() {
        ItemBinder.ViewHolderOwner h = this.getHolder();
        if (h == null) return -1;
        RecyclerView.ViewHolder vh = h.getViewHolder();
        if (vh == null) return -1;
        return vh.getLayoutPosition();
    }

    /**
     * Type 1 builds the trial-listen membership tip, and type 2 builds the purchase tip. For any
     * other type the layout keeps its inflated defaults but still gets both click handlers.
     */
    public final View createTipView(Activity context, ReusableDialog dialog, int type, String broadcastId) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_listen_tip, null);
        View mainLayout = rootView.findViewById(R.id.ll_pop_main);
        TextView titleText = (TextView) rootView.findViewById(R.id.tv_title);
        TextView renewText = (TextView) rootView.findViewById(R.id.tv_renew);
        View closeLayout = rootView.findViewById(R.id.iv_close);

        if (type == 1) {
            mainLayout.setBackgroundResource(R.drawable.ic_dialog_tip_middle_color_bg);
            titleText.setText("正在试听。" + ResourceUtils.getString(R.string.text_one_btn_vip_free));
            renewText.setText(R.string.member_join_tip);
        } else if (type == 2) {
            mainLayout.setBackgroundResource(R.drawable.cab_dialog_buy_tip);
            titleText.setText(ResourceUtils.getString(R.string.trail_listen_charge));
            renewText.setText(R.string.text_buy_content_tip);
        }

        renewText.setOnClickListener(v -> onVipDialogAction(type, context, broadcastId, dialog, v));

        closeLayout.setOnClickListener(v -> dismissDialog(dialog, v));

        return rootView;
    }

    /**
     * Type 1 opens the stored "vip_link" when it is non-empty. Type 2 starts a purchase of
     * content_id when it is non-empty. The dialog is dismissed in every case, including when
     * nothing was opened.
     */
    public static void onVipDialogAction(int type, Activity context, String content_id, ReusableDialog dialog, View v) {
        if (type == 1) {
            String link = AppPrefs.getInstance().getString("vip_link");
            if (!TextUtils.isEmpty(link)) {
                WebViewHelper.openNativeUrl(context, link);
            }
        } else if (type == 2) {
            if (!TextUtils.isEmpty(content_id)) {
                PayController.getInstance(context).buyCourseWithoutCloseContext(context, content_id);
            }
        }

        dialog.dismissDialog();
    }

    public final void clearPlayingState() {
    }

    /**
     * Static wrappers around instance state, used by the anonymous playing-icon listener.
     */
    public static boolean canPlayAudio(PlayDetailHolder holder) {
        return holder.isNotVip();
    }

    public static boolean isPlayingFlag(PlayDetailHolder holder) {
        return holder.isPlaying;
    }

    /**
     * Returns true only when the session's showLoginIfNeeded returns false.
     */
    public final boolean isNotVip() {

        return !UserSession.getInstance().showLoginIfNeeded();
    }

    /**
     * Closes the tip dialog. The clicked view is not used.
     */
    public static void dismissDialog(ReusableDialog dialog, View v) {
        dialog.dismissDialog();
    }
}
