/*
 * Drives one chapter row of the reader. It shows the title, duration, comment count, charge badges
 * and how much of the chapter has been listened to. While a view is attached, it follows
 * player-state messages from RxBus for this part's article and content. It mirrors playing and
 * buffering state from those messages and recomputes the "已听N%" text from them. Click listeners
 * send play and pause commands to MusicManager, starting from the best known position. The payment
 * helpers and createDialog keep the single dialog that onResume re-skins and onDestroy tears down.
 */
package app.reader;

import app.lists.ImageLoader;

import app.util.ClickDebouncer;
import app.util.DateTimeUtils;
import app.util.EventTracker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.PayEntity;
import com.elrelor.android.entity.ReaderDetailEntity;
import com.elrelor.android.entity.params.PayfeeParams;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.service.musicservice.MusicManager;

import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;

import app.ui.PayResultHandler;

import app.common.ArticleChargeUtils;
import app.common.NumberParser;
import app.common.ResourceUtils;

import rx.functions.Action1;

import app.databinding.ReaderChapterTitleBinding;

import app.list.ThemeViewModel;

import app.user.UserSession;

import app.text.SpanTextBuilder;

public class ReaderChapterTitleItem extends ThemeViewModel<ViewInterface<ReaderChapterTitleBinding>> implements ImageLoader {
    public ObservableField<CharSequence> chapterTitle = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>("我们的地图里没有第三世界");
    public ObservableField<String> timeText = new ObservableField<>("7：57");
    public ObservableField<String> commentCount = new ObservableField<>("0");
    public ObservableField<String> listenProgressText = new ObservableField<>("");
    public ObservableField<String> statusText = new ObservableField<>("");
    public ObservableBoolean visible = new ObservableBoolean(true);
    public ObservableBoolean playing = new ObservableBoolean(false);
    public ObservableBoolean buffering = new ObservableBoolean(false);
    public ObservableBoolean finished = new ObservableBoolean(false);
    public ObservableBoolean progressVisible = new ObservableBoolean(false);
    public ObservableBoolean payVisible = new ObservableBoolean(false);
    public ObservableBoolean vipVisible = new ObservableBoolean(false);
    public ObservableBoolean lockVisible = new ObservableBoolean(false);
    /**
     * Millisecond position from the latest Playing message for this part. The play listener
     * prefers it over the stored percentage when it is above 0.
     */
    public long playTime = 0;
    public Action1<PartEntity> partSelectAction;
    public PartEntity part;
    public ReusableDialog dialog;
    /**
     * Last reported position in ms, used to detect jumps. A message for any other content resets
     * it to 0.
     */
    public long lastPositionMs;
    public ReaderDetailEntity readerDetail;
    /**
     * Created on the first subscribePlayerState call. It is cleared on destroy so RxBus stops
     * calling handlePlayerState.
     */
    public CompositeDisposable disposables;

    public ReaderChapterTitleItem(PartEntity part, ReaderDetailEntity readerDetail) {
        this.part = part;
        this.readerDetail = readerDetail;
    }

    public ReaderChapterTitleItem setPartSelectAction(Action1<PartEntity> partSelectAction) {
        this.partSelectAction = partSelectAction;
        return this;
    }

    public ReaderChapterTitleItem setPlaying(boolean playing) {
        this.playing.set(playing);
        return this;
    }

    public ReaderChapterTitleItem setTitle(String title) {
        this.title.set(title);
        return this;
    }

    public ReaderChapterTitleItem setVisible(boolean visible) {
        this.visible.set(visible);
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_reader_chapter_title;
    }


    /**
     * Only messages whose article id and content id match this part, with content type "0", update
     * playing and progress. Any other message marks this row as not playing.
     */
    private void handlePlayerState(UpdataPlayerStateMsg msg) throws Exception {
        if (Strings.isEquals(msg.getArticleId(), part.getArticleId()) && Strings.isEquals(msg.getContentId(), part.getContentId()) && TextUtils.equals("0", msg.getContentType())) {
            //播放状态改变
            if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                playing.set(true);
                playTime = msg.getCurrentTime();
                // A Playing message at position 0 stops here, which also skips the buffering
                // update below.
                if (msg.getCurrentTime() == 0) {
                    return;
                }
            } else {
                playing.set(false);
            }
            // Example: lastPositionMs 123000 and current 130000 give 123 s and 130 s. The diff is
            // 7 > 4, so progress updates. At 180000 the value 180 % 60 == 0 also triggers an
            // update. Paused messages for this part are checked the same way.
            long currentTimeSecond = msg.getCurrentTime() / 1000;
            long lastPositionSecond = lastPositionMs / 1000;
            long diff = Math.abs(currentTimeSecond - lastPositionSecond);
            //整分钟或进度跳变超过4秒时更新进度
            if (currentTimeSecond % 60 == 0 || diff > 4) {
                updateListenProgress(currentTimeSecond);
            }
            lastPositionMs = msg.getCurrentTime();
        } else {
            lastPositionMs = 0;
            playing.set(false);
        }

        // Runs for every message, matching or not. buffering ends up true only while the latest
        // message is in the BUFFERING state.
        if (msg.getState() == UpdataPlayerStateMsg.Type.Player_BUFFERING) {
            if (!buffering.get()) {
                buffering.set(true);
            }
        } else {
            if (buffering.get()) {
                buffering.set(false);
            }
        }

    }

    /**
     * Goods type comes from getGoodsType(), and the single catalog id is wrapped in a one-element
     * list.
     */
    public PayfeeParams createPayParams(String docId, String id) {
        PayfeeParams params = new PayfeeParams().setGoodsType(getGoodsType()).setContentId(docId).setClassCatalogIds(Arrays.asList(id));
        params.setIsSubscribe("0");
        return params;
    }

    /**
     * Dismisses any previous dialog first, so the field holds at most one. onResume re-skins it
     * and onDestroy clears it.
     */
    public ReusableDialog createDialog(Activity activity) {
        if (null != dialog) {
            dialog.dismissDialog();
            dialog = null;
        }
        dialog = new ReusableDialog(activity, Gravity.NO_GRAVITY, false);
        return dialog;
    }

    /**
     * Bold title followed by the spacing string and timeText, rendered at 0.75 size in grey.
     */
    public final SpanTextBuilder createPriceText() {
        SpanTextBuilder spanTextBuilder = new SpanTextBuilder().append(title.get(), new StyleSpan(Typeface.BOLD));
        spanTextBuilder = spanTextBuilder.append(ResourceUtils.getString(R.string.menu_spacing) + timeText.get(), new RelativeSizeSpan(0.75f), new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_txt_A1A8AD)));
        return spanTextBuilder;
    }

    /**
     * Payment is needed only for a charged, still-locked part whose reader detail has no VIP type.
     * With a null readerDetail, the VIP check is skipped and the result is true.
     */
    public final boolean isNeedPay() {
        if (!ArticleChargeUtils.isPartCharged(part)) {
            return false;
        }
        if (ArticleChargeUtils.isPartUnlocked(part)) {
            return false;
        }
        if ((null != readerDetail) && ArticleChargeUtils.isVipType(readerDetail.getVipType())) {
            return false;
        }
        return true;
    }

    /**
     * readerDetail must be non-null here. The finished flag is set before the display check, so it
     * updates even when the progress card stays hidden.
     */
    public final void updateListenProgress(long currentTimeSecond) {
        String isPurchased = readerDetail.getIsPurchased();
        finished.set(TextUtils.equals("1", part.getIsFinished()));

        boolean displayCondition = "1".equals(isPurchased)//已购买
                || TextUtils.equals("free", part.getType())//免费内容
                || !TextUtils.isEmpty(readerDetail.getVipType())//会员
                || (TextUtils.equals("charge", part.getType()) && TextUtils.equals("1", readerDetail.getIsLimitFree()));//限免的付费内容

        // Returns without touching progressVisible, so whatever was shown before stays.
        if (!displayCondition)//未购买账号不显示进度卡片
            return;

        //-1 表示使用上次记录的收听进度
        if (currentTimeSecond == -1) {
            // Uses the stored percent: 0 or less hides the card, 1 to 98 shows "已听N%", and above
            // 98 shows "已听完".
            int listenPercent = part.getListenPercentInt();
            if (listenPercent <= 0) {
                progressVisible.set(false);
            } else if (listenPercent <= 98) {
                listenProgressText.set("已听" + listenPercent + "%");
                progressVisible.set(true);
            } else {
                listenProgressText.set("已听完");
                progressVisible.set(true);
            }
        } else {
            //确定duration是否可用
            int mediaDurationInt = part.getMediaDurationInt();
            boolean validDuration = false;
            int percent = 0;

            if (mediaDurationInt != 0) {
                // Percent is truncated. For example, 90 s of a 300 s chapter gives 30, shown as
                // "已听30%".
                percent = (int) (currentTimeSecond * 1f / Integer.parseInt(part.getMediaDuration()) * 100);
                validDuration = true;
            }

            if (validDuration) {
                if (percent >= 100) {
                    percent = 100;
                }
                if (percent <= 0) {
                    progressVisible.set(false);
                } else {
                    // Shows "已听完" only when the position is within 9 s of the duration. For
                    // example, 300 of 300 qualifies. 320 of 300 clamps to 100 but differs by 20,
                    // so it shows "已听100%".
                    if (percent >= 100 && (Math.abs(currentTimeSecond - mediaDurationInt) < 9)) {
                        listenProgressText.set("已听完");
                        progressVisible.set(true);
                    } else {
                        listenProgressText.set("已听" + percent + "%");
                        progressVisible.set(true);
                    }
                }
            } else {
                progressVisible.set(false);
            }
        }
    }

    /**
     * Every call replaces the previous subscription in the lazily created set, and onViewAttached
     * calls this on each attach. When the main thread falls behind, messages are dropped.
     */
    public void subscribePlayerState() {
        // The new subscription is built before clear() disposes the old ones, then added alone.
        Disposable disposable = RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class).toFlowable(BackpressureStrategy.DROP).observeOn(AndroidSchedulers.mainThread()).subscribe(this::handlePlayerState);
        if (null == disposables) {
            disposables = new CompositeDisposable();
        } else {
            disposables.clear();
        }
        disposables.add(disposable);
    }

    /**
     * A part counts as charged only if it also has a non-empty label. For a charged part, exactly
     * one of vipVisible (payment needed) or lockVisible (no payment needed) is true. For any other
     * part, all three badges are hidden.
     */
    public final void refreshStatus() {
        String partChargeLabel = ArticleChargeUtils.getPartChargeLabel(part);
        boolean isCharge = ArticleChargeUtils.isPartCharged(part) && !TextUtils.isEmpty(partChargeLabel);
        boolean needPay = isCharge && isNeedPay();
        statusText.set(partChargeLabel);
        this.payVisible.set(isCharge);
        this.vipVisible.set(needPay);
        this.lockVisible.set(!(!isCharge || needPay));
    }

    @Override
    public void onDestroy() {
        // Dialog and bus subscription are released before the parent's teardown.
        if (null != dialog) {
            dialog.dismissDialog();
            dialog.dismissAndClear();
        }
        if (null != disposables) {
            disposables.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog is re-skinned only when the binding is valid and its container's context is a
        // live Activity.
        if (isViewBindingValid()) {
            if (null != getView().getBinding().container&&getView().getBinding().container.getContext()instanceof Activity&&!((Activity)getView().getBinding().container.getContext()).isDestroyed()) {
                if (null != dialog && dialog.isDialogShowing()) {
                    dialog.refreshSkin();
                }
            }
        }
    }

    /**
     * Used by createPayParams. It is not final, so a subclass can return another goods type.
     */
    public String getGoodsType() {
        return "1";
    }

    public final PayResultHandler createPayCallback(Context context, String docId, String articleTitle) {
        PayResultHandler handler = new PayResultHandler(context) {
            @Override
            public void onPaySuccess(String type, PayEntity entity) {
                super.onPaySuccess(type, entity);
                // On a successful payment that returns an entity, the order number, subject and
                // price are also tracked with the current user's record id. The other callbacks
                // only delegate.
                EventTracker.getInstance().trackFinishPayment(UserSession.getInstance().getUserRecordId().get(), entity.getOrderNumber(), entity.getOrderSubject(), entity.getNeedPayPrice());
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

        return handler;
    }


    @Override
    public void onViewAttached(View view) {
        chapterTitle.set(title.get());
        // A null comment count is shown as "0".
        commentCount.set(part.getCommentCount() == null ? "0" : part.getCommentCount().toString());
        refreshStatus();

        //订阅播放状态
        subscribePlayerState();

        //时间
        if (TextUtils.equals("0", part.getIsLock())) {
            timeText.set(DateTimeUtils.formatDuration(Integer.valueOf(part.getMediaDuration())* 1000));
        } else {
            timeText.set("02:03");
        }

        //听了多少
        updateListenProgress(-1);
    }

    /**
     * 播放本章音频
     */
    public View.OnClickListener createPlayClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking runs before the debounce check, so rapid taps are still counted.
                EventTracker.getInstance().trackDocPlayClick(readerDetail);
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                if (readerDetail == null) return;
                // Non-free content requires login. When showLoginIfNeeded returns true, the play
                // request is dropped.
                if (!TextUtils.equals("free", readerDetail.getType())) {
                    if (UserSession.getInstance().showLoginIfNeeded()) {
                        return;
                    }
                }
                Bundle b = new Bundle();
                b.putString("content_id", part.getContentId());
                b.putString("article_id", part.getArticleId());
                b.putString("contentType", "0");
                // listen_time is added only for unlocked parts. Locked parts are sent without a
                // start position.
                if (TextUtils.equals("0", part.getIsLock())) {
                    int listenPercent = NumberParser.parseInt(part.getListenPercent());
                    int duration;
                    long listenTime = 0;
                    // Example: a 200 s chapter at 50% gives 200 * 1000 * 50 / 100 = 100000 ms.
                    // Above 95%, listenTime stays 0.
                    if ((listenPercent <= 95) && ((duration = NumberParser.parseInt(part.getMediaDuration())) > 0)) {//超过95%时从头播放
                        listenTime = (long) (duration * 1000 * 1f * listenPercent / 100);
                    }
                    //优先使用本次播放进度
                    b.putInt("listen_time", (int) (playTime > 0 ? playTime : listenTime) / 1000);
                }
                MusicManager.getInstance().excuteCommand("send_play_audio", b);
            }
        };
    }

    /**
     * Sends the pause command with no bundle. The view argument is ignored.
     */
    public static void pauseMusic(View v) {
        MusicManager.getInstance().excuteCommand("reader_pause_music", null);
    }


    public View.OnClickListener createPauseClickListener() {
        return v -> pauseMusic(v);
    }

    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }
}
