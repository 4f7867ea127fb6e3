/*
 * Backs one article row in a course directory list, built from a PartEntity and kept in sync with
 * the player. createFromEntity copies the entity into flags and observable fields through chained
 * setters. A bus subscription made in the constructor feeds player-state messages into
 * onPlayerStateChanged. computeStatus turns the part's charge, purchase, trial and sample fields
 * into a viewType code, and refreshView uses that code to pick one of four tab flags, the title
 * color, the typeface and the icon animation. The click listeners either forward to a
 * caller-supplied callback, toggle selection in edit mode, start playback through MusicManager, or
 * open purchase dialogs; view work happens only while a view is attached.
 */
package app.book.viewmodel;

import app.common.ArticleChargeUtils;
import app.router.WebViewHelper;
import app.router2.PayController;
import app.ui.ClickListener;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.card.TextProvider;
import app.databinding.ItemClassBookDirectoryTitleBinding;
import app.list.AnimatedStateViewModel;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;
import com.elrelor.android.entity.ArticalRecordUserDataEntity;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.model.boxstore.media.MediaDataEntity;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.dialog.OneButtonCenterDialog;
import com.elrelor.android.view.dialog.OneButtonComCenterDialog;

import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.library.helper.AppManager;
import io.galvafen.utils.util.Strings;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ConcurrentModificationException;

import rx.functions.Action0;
import rx.functions.Action3;
import rx.functions.Action5;

public class PartItemViewModel4 extends AnimatedStateViewModel<ViewInterface<ItemClassBookDirectoryTitleBinding>> implements TextProvider {

    /**
     * Row index, held as an observable so a layout binding can read it.
     */
    public ObservableInt position = new ObservableInt(0);
    /**
     * Status code from computeStatus: 2 while this row is playing, 1 when the part is accessible,
     * 3 when it is locked, 4 for a sample. Its starting value of 4 matches the free tab in
     * updateTabSelection.
     */
    public int viewType = 4;
    public ClickListener listener;
    /**
     * Created lazily by subscribePlayerState and disposed in onDestroy; it holds the player-state
     * bus subscription.
     */
    public CompositeDisposable disposables;
    public ObservableBoolean isPlayingState = new ObservableBoolean(false);

    /**
     * selectTab keeps these four flags exclusive, so at most one of them is true after each
     * refresh.
     */
    public ObservableBoolean freeTabSelected = new ObservableBoolean(false);
    public ObservableBoolean playingTabSelected = new ObservableBoolean(false);
    public ObservableBoolean trialTabSelected = new ObservableBoolean(false);
    public ObservableBoolean vipTabSelected = new ObservableBoolean(false);

    /**
     * Set by setTrial. Any value other than "0", including null, turns it on, and computeStatus
     * then treats the part as accessible.
     */
    public ObservableBoolean isTrialEnabled = new ObservableBoolean(false);
    /**
     * Placeholder title, shown until setTitle replaces it with the entity's title.
     */
    public ObservableField<String> title = new ObservableField<>("反全球化：另一种全球化");
    /**
     * Holds the listened label, either a percentage or the finished text, written by
     * refreshListenState.
     */
    public ObservableField<String> listenedStatus = new ObservableField<>("");
    public ObservableBoolean listenedFlag = new ObservableBoolean(false);
    public ObservableField<String> type = new ObservableField<>("free");
    public ObservableField<String> timeText = new ObservableField<>("00:00");
    public ObservableField<String> commentCount = new ObservableField<>("0");
    public ObservableField<String> subscriptionTypeText = new ObservableField<>("");
    /**
     * These three lock flags are recomputed together by updatePurchaseState and are never set on
     * their own.
     */
    public ObservableBoolean isLocked = new ObservableBoolean(false);
    public ObservableBoolean isVipLocked = new ObservableBoolean(false);
    public ObservableBoolean isVipPreview = new ObservableBoolean(false);

    /**
     * Holds a color resource id, not a color value. getTextColorValue resolves it against the
     * view's Resources.
     */
    public ObservableInt textColor = new ObservableInt(R.color.color_txt_333333);

    /**
     * These three flags store the entity's "1"/"0" strings unchanged. Only sampleFlag and
     * purchaseFlag are read again, by computeStatus and refreshListenState.
     */
    public String sampleFlag = "1";
    public String purchaseFlag = "1";
    public String finishLearnedFlag = "0";

    public ObservableBoolean boldText = new ObservableBoolean(false);
    /**
     * Starting margin values. updateTypeface replaces them with dp-based pixel offsets on each
     * refresh.
     */
    public ObservableInt textMarginStart = new ObservableInt(-2);
    public ObservableInt textMarginEnd = new ObservableInt(0);
    public ObservableBoolean localEnter = new ObservableBoolean(false);
    public ObservableBoolean showPlayButton = new ObservableBoolean(false);
    public ObservableBoolean listened = new ObservableBoolean(false);
    public ObservableBoolean finished = new ObservableBoolean(false);
    public ObservableBoolean lastListened = new ObservableBoolean(false);

    public ObservableBoolean favorite = new ObservableBoolean(false);

    /**
     * Show the recent-play marker. onPlayerStateChanged rewrites it on each message for this
     * content.
     */
    public ObservableBoolean showRecent = new ObservableBoolean(true);
    /**
     * Used only as a change trigger: notifyChange on it makes whatever is bound to it re-read the
     * text color.
     */
    public ObservableBoolean observable = new ObservableBoolean(true);

    public String extra;
    public String catalogId;
    public String partId;
    public String lastArticleId;
    public String bindingTag;
    public String contentId;
    public String contentKey;

    /**
     * Gives the id of the article listened to last. onPlayerStateChanged compares that id with
     * partId to mark the row as last played.
     */
    public ArticleIdSource articleSource;
    public PartEntity part;
    public MediaDataEntity mediaData;
    public CourseDetailEntity courseDetail;

    public int selectedIndex;

    /**
     * Arguments are passed in this order: catalogId, partId, experienceVisible, the part, and the
     * part's isTrial flag.
     */
    public Action5<String, String, ObservableBoolean, PartEntity, String> clickAction;
    public Action3<String, String, Boolean> selectCallback;

    /**
     * Computed in onViewAttached. It is handed to clickAction so the callback can read it or
     * change it.
     */
    public ObservableBoolean experienceVisible = new ObservableBoolean(false);
    public UpdataPlayerStateMsg.Type playerState;

    /**
     * The subscription starts at construction, so every instance receives player messages until
     * onDestroy disposes it.
     */
    public PartItemViewModel4() {
        setRefreshEnabled(false);
        setProgressShown(false);
        subscribePlayerState();

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_class_book_directory_title_3;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Builds the view model by reflection, which needs a public no-argument constructor in the
     * class passed in. Each setter returns PartItemViewModel4, so the whole chain runs on the base
     * type. setPart calls updatePurchaseState, so the lock flags are ready before any view is
     * attached. For a limit-free part the purchase flag is forced to "1": isLimitFree "1" with
     * isPurchased "0" still gives purchaseFlag "1". The caught exceptions are printed; the method
     * returns null if the object was never created, or the partly filled object if a setter threw.
     */
    public static <V extends PartItemViewModel4> V createFromEntity(Class<V> clazz, PartEntity partEntity) {
        V viewModel = null;
        try {
            viewModel = clazz.newInstance();
            viewModel.setPurchased(!partEntity.getIsLimitFree().equals("1") ?partEntity.getIsPurchased() : "1")
                    .setSample(partEntity.getIsSample())
                    .setFinishLearned(partEntity.getIsFinishLearned())
                    .setCatalogId(partEntity.getCatalogId())
                    .setContentKey(partEntity.getContentId())
                    .setPartId(partEntity.getPartId())
                    .setTitle(partEntity.getTitle())
                    .setTrial(partEntity.getIsTrial())
                    .setContentId(partEntity.getContentId())
                    .setMediaDuration(partEntity.getMediaDurationStr())
                    .setType(partEntity.getType())
                    .setListenCount(partEntity.getCommentCount() + "")
                    .setPart(partEntity)
                    .setListened(partEntity.getIsListened());
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }

        return viewModel;
    }

    @Override
    public String getBindingTag() {
        return bindingTag;
    }

    @Override
    public void onItemClicked(View view) {
    }

    /**
     * A locked row resets checked and stops, so the base check listener never runs for it.
     */
    private void handleViewClick(View view) {
        if (isLocked.get()) {
            checked.set(false);
            return;
        }

        super.createCheckClickListener().onClick(view);

    }

    public PartItemViewModel4 setPurchased(String flag) {
        this.purchaseFlag = flag;
        return this;
    }

    public PartItemViewModel4 setFinishLearned(String isFinishLearned) {
        this.finishLearnedFlag = isFinishLearned;
        return this;
    }

    public PartItemViewModel4 setSample(String flag) {
        this.sampleFlag = flag;
        return this;
    }

    public PartItemViewModel4 setCatalogId(String catalogId) {
        this.catalogId = catalogId;
        return this;
    }

    public PartItemViewModel4 setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public PartItemViewModel4 setCourseDetail(CourseDetailEntity model) {
        this.courseDetail = model;
        return this;
    }

    public PartItemViewModel4 setClickAction(Action5<String, String, ObservableBoolean, PartEntity, String> callback) {
        this.clickAction = callback;
        return this;
    }

    public PartItemViewModel4 setTitle(String title) {
        this.title.set(title);
        return this;
    }

    public PartItemViewModel4 setListenCount(String count) {
        // Concatenating a null comment count with "" gives the text "null", which is stored as "0"
        // here.
        if (count.equals("null")) {
            count = "0";
        }
        commentCount.set(count);

        return this;
    }

    public PartItemViewModel4 setContentKey(String contentKey) {
        this.contentKey = contentKey;
        return this;
    }

    public PartItemViewModel4 setType(String type) {
        this.type.set(type);
        return this;
    }

    public PartItemViewModel4 setListener(ClickListener listener) {
        this.listener = listener;
        return this;
    }

    public ClickListener getListener() {
        return this.listener;
    }

    public PartItemViewModel4 setMediaDuration(String mediaDuration) {
        this.timeText.set(mediaDuration);
        return this;
    }

    public PartItemViewModel4 setPartId(String partId) {
        this.partId = partId;
        return this;
    }

    public String getPartId() {
        return partId;
    }

    public PartEntity getPart() {
        return part;
    }

    /**
     * Recomputes the lock flags as soon as the part is assigned, so they match the new entity.
     */
    public PartItemViewModel4 setPart(PartEntity partEntity) {
        this.part = partEntity;
        updatePurchaseState();
        return this;
    }

    public PartItemViewModel4 setPosition(int position) {
        this.position.set(position);
        return this;
    }

    public PartItemViewModel4 setArticleSource(ArticleIdSource articleSource) {
        this.articleSource = articleSource;
        return this;
    }

    public static PartItemViewModel4 create(PartEntity partEntity) {
        return createFromEntity(PartItemViewModel4.class, partEntity);
    }

    @Override
    public ObservableBoolean getChecked() {
        return checked;
    }

    /**
     * Messages for any other content id are ignored. A message for another article of this
     * content, or with a content type other than "0", clears the playing flag. In that case the
     * row is marked last played only when articleSource names this partId. A message for this
     * article counts as playing only in Player_Playing state with an empty broadcast id.
     */
    private void onPlayerStateChanged(UpdataPlayerStateMsg msg) throws Exception {
        if (msg == null || msg.getContentId() == null || msg.getArticleId() == null) return;
        if (!TextUtils.equals(msg.getContentId(), contentId)) {
            return;
        } else {
            if (!TextUtils.equals(msg.getArticleId(), partId) || !TextUtils.equals("0", msg.getContentType())) {
                //非当前文章
                playingTabSelected.set(false);
                if (articleSource != null && TextUtils.equals(articleSource.getArticleId(), partId)) {
                    //是最后一次听的文章  有上次播放按钮
                    showRecent.set(true);
                    lastListened.set(true);
                    // The status text is written straight to the binding, so it changes only while
                    // a view with a binding is attached.
                    if (getView() != null && getView().getBinding() != null) {
                        getView().getBinding().textStatus.setText("上次播放");
                    }
                } else {
                    showRecent.set(false);
                    lastListened.set(false);
                }
            } else {
                // Any other state for this article, such as paused, falls through to the same
                // last-played check as a different article.
                if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing && TextUtils.isEmpty(msg.getBroadcastId())) {

                    playingTabSelected.set(true);
                    lastListened.set(false);
                    if (!TextUtils.isEmpty(msg.getBroadcastId())) {
                        showRecent.set(false);
                    } else {
                        showRecent.set(true);
                    }

                } else {
                    playingTabSelected.set(false);
                    if (articleSource != null && TextUtils.equals(articleSource.getArticleId(), partId)) {
                        //是最后一次听的文章  有上次播放按钮
                        showRecent.set(true);
                        lastListened.set(true);
                        if (getView() != null && getView().getBinding() != null) {
                            getView().getBinding().textStatus.setText("上次播放");
                        }
                    } else {
                        showRecent.set(false);
                        lastListened.set(false);
                    }
                }
            }
            // refreshView recomputes viewType from the new playing flag, and through
            // updateTabSelection keeps or clears the tabs to match.
            refreshView();
        }
    }

    /**
     * Compares by reference, so the argument must be one of the four tab fields. The other three
     * are cleared before the chosen one is set. Passing any other ObservableBoolean clears all
     * four.
     */
    public void selectTab(ObservableBoolean tab) {

        if (freeTabSelected != tab)
            freeTabSelected.set(false);
        if (trialTabSelected != tab)
            trialTabSelected.set(false);
        if (playingTabSelected != tab)
            playingTabSelected.set(false);
        if (vipTabSelected != tab)
            vipTabSelected.set(false);

        tab.set(true);
    }

    /**
     * Only the exact string "0" means not listened; null or any other value counts as listened.
     */
    public PartItemViewModel4 setListened(String isListened) {
        if ("0".equals(isListened)) {
            listened.set(false);
        } else {
            listened.set(true);
        }

        return this;
    }

    public PartItemViewModel4 setLastArticleId(String lastArticleId) {
        this.lastArticleId = lastArticleId;
        return this;
    }

    public PartItemViewModel4 setMediaData(MediaDataEntity mediaData) {
        this.mediaData = mediaData;
        return this;
    }

    @Override
    public PartItemViewModel4 setBindingTag(String flag) {
        this.bindingTag = flag;
        return this;
    }

    /**
     * Compares against the id stored by setLastArticleId. The record's last-listened id is
     * dereferenced, so it must not be null.
     */
    public PartItemViewModel4 updateLastListened(ArticalRecordUserDataEntity data) {

        lastListened.set(data.getLastListenedArticleId().equals(lastArticleId));
        return this;
    }

    /**
     * A locked row cannot be selected: checked is forced to false and the base class is not
     * notified.
     */
    @Override
    public void notifySelection(boolean checked) {
        if (isLocked.get()) {
            this.checked.set(false);
            return;
        }

        super.notifySelection(checked);
    }

    public PartItemViewModel4 setTrial(String isTrial) {
        if ("0".equals(isTrial)) {
            isTrialEnabled.set(false);
        } else {
            isTrialEnabled.set(true);
        }
        return this;
    }

    /**
     * The callback fires only outside selection mode, that is while visibleProperty is false, and
     * only when a clickAction is set. Otherwise the click does nothing.
     */
    public View.OnClickListener createClickListener4() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getClickAction(PartItemViewModel4.this) != null && !visibleProperty.get()) {

                    getClickAction(PartItemViewModel4.this)
                            .call(getCatalogIdOf(PartItemViewModel4.this)
                                    , getPartIdOf(PartItemViewModel4.this)
                                    , experienceVisible
                                    , getPartOf(PartItemViewModel4.this)
                                    , getPartOf(PartItemViewModel4.this).getIsTrial()
                            );
                }
            }

        };
    }

    /**
     * A row that is not purchased, not free, has no vipType, and is not a limit-free charge part
     * gets no play button and no listened label update. It reads part directly, so setPart must
     * have run first.
     */
    public final void refreshListenState() {
        if (!"1".equals(purchaseFlag) && !TextUtils.equals("free", part.getType())
                && TextUtils.isEmpty(part.getVipType())
                && !(TextUtils.equals("charge", part.getType())
                && TextUtils.equals("1", part.getIsLimitFree()))
        ) {
            showPlayButton.set(false);
        } else {
            if ("0".equals(part.getIsListened())) {
                // The stored percentage is preferred. If it is zero or less, it is derived from
                // listen time over media duration. For example, listenTime 90 with duration 300
                // gives 0.3 × 100 = 30, shown as 30 percent.
                int percent = part.getListenPercentInt();
                int mediaDuration = part.getMediaDurationInt();
                if (percent <= 0 && part.getListenTime() != 0 && mediaDuration != 0) {
                    percent = (int) ((part.getListenTime() * 1.0f / mediaDuration) * 100.0f);
                }

                // A zero percentage hides both the label and the play button; values above 100 are
                // capped at 100.
                if (percent > 0) {
                    if (percent >= 100) {
                        percent = 100;
                    }
                    listenedStatus.set("已听" + percent + "%");
                    listenedFlag.set(true);
                    MediabBrowserListener service = MusicManager.getInstance().getService();
                    // The play button is hidden only while the player is playing this same article
                    // id; otherwise it is shown.
                    if (service != null && service.isPlaying()) {
                        if (TextUtils.equals(MainActivity.playerArticleId, partId)) {
                            showPlayButton.set(false);
                        } else {
                            showPlayButton.set(true);
                        }
                    } else {
                        showPlayButton.set(true);
                    }
                } else {
                    listenedFlag.set(false);
                    showPlayButton.set(false);
                }
            } else {
                // A part marked listened always shows the finished label, and the listened flag is
                // forced on here as well.
                listenedStatus.set("已听完");
                listenedFlag.set(true);
                listened.set(true);
                MediabBrowserListener service = MusicManager.getInstance().getService();
                if (service != null && service.isPlaying()) {
                    if (TextUtils.equals(MainActivity.playerArticleId, partId)) {
                        showPlayButton.set(false);
                    } else {
                        showPlayButton.set(true);
                    }
                } else {
                    showPlayButton.set(true);
                }
            }
        }
    }

    /**
     * The rules come from ArticleChargeUtils. A part counts as vip-free when it is charged and has
     * a non-empty charge label. That vip state then splits by lock state into isVipLocked or
     * isVipPreview, and enabled is always the inverse of locked.
     */
    public final void updatePurchaseState() {
        boolean locked = ArticleChargeUtils.isPartLocked(part);
        String subscriptionText = ArticleChargeUtils.getPartChargeLabel(part);
        boolean charged = ArticleChargeUtils.isPartCharged(part);
        boolean vipFree = charged && !TextUtils.isEmpty(subscriptionText);
        isLocked.set(locked);
        subscriptionTypeText.set(subscriptionText);
        isVipLocked.set(vipFree && locked);
        isVipPreview.set(vipFree && !locked);
        enabled.set(!locked);
    }

    @Override
    public ObservableBoolean getEnabled() {
        return enabled;
    }

    /**
     * Disposing stops the bus from calling onPlayerStateChanged on this item once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.disposables != null) {
            this.disposables.dispose();
        }
    }

    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }

    /**
     * textColor holds a resource id, which is positive once set. Notifying observable makes
     * bindings re-read the color after the day/night mode switch.
     */
    @Override
    public void setDayNightModeThings(boolean dayNightMode) {
        super.setDayNightModeThings(dayNightMode);
        if (observable != null && textColor != null && textColor.get() > 0) {
            observable.notifyChange();
        }
    }

    /**
     * Order matters here. Lock flags come first, then viewType, finished, listen state and
     * refreshView, which builds on them. The view tag is set to the catalog title, and favorite
     * mirrors the current selection-mode flag.
     */
    @Override
    public void onViewAttached(View view) {
        updatePurchaseState();
        viewType = computeStatus();
        this.finished.set(TextUtils.equals("1", part.getIsFinished()));
        refreshListenState();
        refreshView();

        favorite.set(getVisibleProperty().get());
        view.setTag(part.getCatalogTitle());
        String isPurchased = part.getIsPurchased();
        String isFree = part.getType();
        String isLimitFree = part.getIsLimitFree();
        String isVipOnly = part.getIsVipOnly();
        String vipType = part.getVipType();
        String isVipFree = part.getIsVipFree();
        String isTrial = part.getIsTrial();

        boolean charged = ArticleChargeUtils.isPartCharged(part);

        // A charged part never shows the experience entry. Otherwise it is shown only for a
        // non-vip-only part that is not purchased, free, limit-free, trial or vip-free, and only
        // when isExper is "1".
        if (charged) {
            experienceVisible.set(false);
        } else {
            // vip-free status counts only under one of these two vipType values and with isVipFree
            // "1".
            boolean vip = TextUtils.equals("lixiangjia", vipType)
                    || TextUtils.equals("lixiangjia_trial", vipType);
            boolean hasVip = vip && TextUtils.equals("1", isVipFree);
            if (!TextUtils.equals("1", isVipOnly)) {
                if (!TextUtils.equals("1", isPurchased)
                        && !TextUtils.equals("free", isFree)
                        && !TextUtils.equals("1", isLimitFree)
                        && !TextUtils.equals("1", isTrial)
                        && !hasVip

                ) {

                    //付费体验控制
                    experienceVisible.set( TextUtils.equals("1", part.getIsExper()));
                } else {
                    experienceVisible.set(false);
                }
            } else {
                experienceVisible.set(false);
            }
        }
    }

    /**
     * Returns null while detached. The cast requires the layout's imageIcon to hold an
     * AnimationDrawable.
     */
    public AnimationDrawable getAnimationDrawable() {
        if (!isAttach()) {
            return null;
        }

        return (AnimationDrawable) getView().getBinding().imageIcon.getDrawable();
    }

    /**
     * Playing always wins and gives 2. A charged part gives 1 if unlocked and 3 if not. Any other
     * part gives 1 when it is free, purchased, limit-free, vip-free (a non-empty vipType with
     * isVipFree or isVipOnly "1") or trial. Failing all of those, it gives 4 when sampleFlag is
     * "1" and 3 otherwise. With part null and trial off, the result depends on sampleFlag alone.
     */
    public int computeStatus() {

        if (playingTabSelected.get()) {
            // 正在播放状态UI
            return 2;
        } else {
            boolean isPurchase = false;
            boolean isVipFree = false;

            boolean sample = Strings.isEquals("1", sampleFlag);
            if (part != null) {
                boolean charged = ArticleChargeUtils.isPartCharged(part);
                if (charged) {
                    return ArticleChargeUtils.isPartUnlocked(part) ? 1 : 3;
                }
                isPurchase = TextUtils.equals("free", part.getType()) || TextUtils.equals("1", part.getIsPurchased()) || TextUtils.equals("1", part.getIsLimitFree());
                isVipFree = (TextUtils.equals("1", part.getIsVipFree()) && !TextUtils.equals("1", part.getIsVipOnly()) && !TextUtils.isEmpty(part.getVipType())) || (TextUtils.equals("1", part.getIsVipOnly()) && !TextUtils.isEmpty(part.getVipType()));

            }
            return (isPurchase || isVipFree || isTrialEnabled.get()) ? 1 : (sample ? 4 : 3);


        }
    }


    /**
     * Null whenever no root view is attached, which sends getTextColorValue to its fixed fallback.
     */
    public Resources getResourceByView() {
        return getRootView() == null ? null : getRootView().getResources();
    }

    /**
     * When detached it falls back to a fixed dark gray instead of resolving the textColor
     * resource.
     */
    public int getTextColorValue() {
        Resources resource = getResourceByView();
        if (resource == null) {
            return Color.parseColor("#333333");
        }
        return resource.getColor(textColor.get(), null);
    }

    /**
     * The button action is debounced. A signed-in user who must bind a phone and has none is sent
     * to the login screen in mode 2 first. A logged-in user buys the course by contentId, or, when
     * vipFree is true, opens the vip_link URL from preferences if one is stored. Anyone else goes
     * to login. The tracking event fires before the dialog shows.
     */
    public final void showPurchaseDialog(String s, String s1, boolean vipFree) {
        Dialog unlockDialog = new OneButtonCenterDialog(getContext(), s, s1,
                new Action0() {
                    @Override
                    public void call() {

                        if (ClickDebouncer.isFastClick()) return;
                        if (UserSession.getInstance().getUserAuth().get()!=null&&"1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone())&&Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
                            LoginOrRegisterActivity.launchWithUserAuth(AppManager.currentActivity(),2, UserSession.getInstance().getUserAuth().get());
                            return;
                        }
                        if (UserSession.isLoggedIn()) {
                            if (!vipFree)
                                PayController.getInstance(getContext()).buyCourseWithoutCloseContext(getContext(), getContentIdOf(PartItemViewModel4.this));
                            else {
                                String vipUrl =  AppPrefs.getInstance().getString("vip_link");
                                if (!TextUtils.isEmpty(vipUrl)) {
                                    try {
                                        WebViewHelper.openNativeUrl((Activity) getContext(),vipUrl);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            LoginOrRegisterActivity.launch(AppManager.currentActivity());
                        }
                    }
                });
        EventTracker.getInstance().trackPayPup(contentId);
        unlockDialog.show();
    }

    /**
     * These static accessors let the anonymous listeners read the enclosing item's fields.
     */
    public static Action5 getClickAction(PartItemViewModel4 model) {
        return model.clickAction;
    }

    public static String getCatalogIdOf(PartItemViewModel4 model) {
        return model.catalogId;
    }

    public static String getPartIdOf(PartItemViewModel4 model) {
        return model.partId;
    }

    public static PartEntity getPartOf(PartItemViewModel4 model) {
        return model.part;
    }

    public static String getContentIdOf(PartItemViewModel4 model) {
        return model.contentId;
    }

    /**
     * Subscribes on bus channel 1. With DROP backpressure, messages that arrive while the main
     * thread is still busy are discarded rather than queued. They are delivered on the main thread
     * because the handler updates views.
     */
    public void subscribePlayerState() {
        Disposable disposable = RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> onPlayerStateChanged(bean));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Maps viewType to a tab: 4 to free, 3 to vip, 1 to trial, and anything else, including 2, to
     * playing. isPlayingState then mirrors the playing tab.
     */
    public void updateTabSelection() {
        if (viewType == 4) {
            selectTab(freeTabSelected);
        } else if (viewType == 3) {
            selectTab(vipTabSelected);
        } else if (viewType == 1) {
            selectTab(trialTabSelected);
        } else {
            selectTab(playingTabSelected);
        }
        isPlayingState.set(playingTabSelected.get());
    }

    /**
     * The animation runs only while the playing tab is set. The second check restarts it when this
     * row is the article currently loaded in the player.
     */
    public void updateAnimation() {
        if (getAnimationDrawable() == null) {
            return;
        }

        if (!playingTabSelected.get() && getAnimationDrawable().isRunning()) {
            getAnimationDrawable().stop();
        } else if (playingTabSelected.get() && !getAnimationDrawable().isRunning()) {
            getAnimationDrawable().start();
        }
        if (TextUtils.equals(MainActivity.playerArticleId, partId)) {
            if (playingTabSelected.get() && !getAnimationDrawable().isRunning()) {
                getAnimationDrawable().start();
            }
        }
    }

    /**
     * Needs an attached view with a binding. refreshView calls it only after its isAttach guard.
     * Bold titles use 6 and 18 dp margins; plain titles use 8 and 17 dp.
     */
    public void updateTypeface() {
        if (boldText.get()) {

            getView().getBinding().textTitle.setTypeface(Typeface.DEFAULT_BOLD);

            textMarginStart.set(getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_6));
            textMarginEnd.set(getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_18));
        } else {
            getView().getBinding().textTitle.setTypeface(Typeface.DEFAULT);
            textMarginStart.set(getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_8));
            textMarginEnd.set(getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_17));

        }
    }

    /**
     * Rows that are playing (viewType 2) or last listened get the highlight color. Notifying
     * observable afterwards pushes the change to the bindings.
     */
    public void updateTextColor() {
        if (viewType != 2 && !lastListened.get()) {
            if (viewType != 4 && viewType != 3) {
                textColor.set(R.color.color_txt_333333);
            } else {
                textColor.set(R.color.color_txt_333333);
            }
        } else {
            // 正在播放或上次播放的条目高亮
            textColor.set(R.color.color_txt_CFBD8C);
        }
        if (observable != null) {
            observable.notifyChange();
        }
    }

    /**
     * Does nothing while detached. The play button is hidden first and shown again only when this
     * row is not playing and the player is not on this article. viewType must be recomputed before
     * updateTabSelection and updateTextColor, because both read it.
     */
    public void refreshView() {
        if (!isAttach()) {
            return;
        }
        showPlayButton.set(false);
        viewType = computeStatus();
        if (playingTabSelected.get()) {
            getView().getBinding().textStatus.setText("正在播放");
        } else {
            MediabBrowserListener service = MusicManager.getInstance().getService();
            if (service != null && service.isPlaying()) {
                if (TextUtils.equals(MainActivity.playerArticleId, partId)) {
                    showPlayButton.set(false);
                } else {
                    showPlayButton.set(true);
                }
            } else {
                showPlayButton.set(true);
            }
        }
        updateTabSelection();
        updateTextColor();
        updateTypeface();
        updateAnimation();
    }


    /**
     * The dialog text comes from three fixed string resources. The item's ClickListener field
     * handles its button.
     */
    public final void showUnlimitedDialog(String s, String s1) {
        Dialog limitFreeDialog = new OneButtonComCenterDialog(getContext(), getStrings(R.string.text_one_btn_unlimited_dialog),
                getStrings(R.string.text_join_vip_unlimited),
                getStrings(R.string.text_buy_content_tip), listener);
        EventTracker.getInstance().trackPayPup(contentId);
        limitFreeDialog.show();
    }

    /**
     * Acts only while the vip tab is selected, which follows from viewType 3. It returns true when
     * a dialog was shown, so the caller knows the click was handled. Video and avideo media get a
     * different tip text. A vip-only part switches to the refuse and open texts and opens the
     * purchase dialog in vip mode. A vip-free part that is not vip-only gets the unlimited dialog
     * instead.
     */
    public boolean onBuyClicked() {
        if (vipTabSelected.get()) {
            boolean isDown = Strings.isEquals(part.getMediaTypeEn(), "video") || Strings.isEquals(part.getMediaTypeEn(), "avideo");
            String s = getStrings(isDown ? R.string.subscription_tip4 : R.string.subscription_tip1);
            String s1 = getStrings(R.string.buy);

            boolean limit = false;
            if (part != null && TextUtils.equals("1", part.getIsVipOnly())) {
                s = getStrings(R.string.text_vistopiaer_refuse);
                s1 = getStrings(R.string.text_vistopiaer_go_to_open);
                limit = true;
            }

            if (!limit && part != null && TextUtils.equals("1", part.getIsVipFree())) {
                showUnlimitedDialog(s, s1);
                return true;
            }
            showPurchaseDialog(s, s1, limit);
            return true;
        }
        return false;
    }

    /**
     * Debounced, and ignored when there is no part. Non-free parts need login and stop when
     * showLoginIfNeeded returns true. Offline, local_enter is added, and playType is 3 for local
     * playback or 0 otherwise. Playback resumes from the saved listen time unless the listened
     * percentage is 95 or more; for example, 96 sends 0 and starts over.
     */
    public View.OnClickListener createPlayListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.isFastClick()) return;
                if (getPartOf(PartItemViewModel4.this) == null) {
                    return;
                }
                if (!TextUtils.equals("free", getPartOf(PartItemViewModel4.this).getType())) {
                    if (UserSession.getInstance().showLoginIfNeeded()) return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("content_id", getContentIdOf(PartItemViewModel4.this));
                bundle.putString("article_id", getPartIdOf(PartItemViewModel4.this));
                bundle.putString("user_id", UserSession.getInstance().getUserRecordId().get());

                bundle.putString("contentType", "0");
                if (!NetworkUtils.isNetworkConnected()) {
                    // 置播放方式为本地播放
                    bundle.putBoolean("local_enter", localEnter.get());
                    bundle.putInt("playType", localEnter.get() ? 3 : 0);
                }
                bundle.putInt("listen_time", Integer.valueOf(getPartOf(PartItemViewModel4.this).getListenPercent()) < 95 ? getPartOf(PartItemViewModel4.this).getListenTime() : 0);
                MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
            }

        };
    }

    /**
     * Outside selection mode it forwards to clickAction as createClickListener4 does. In selection
     * mode it flips checked and reports the change, except that a locked row is forced unchecked.
     */
    public View.OnClickListener createToggleListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getClickAction(PartItemViewModel4.this) != null && !visibleProperty.get()) {
                    getClickAction(PartItemViewModel4.this).call(getCatalogIdOf(PartItemViewModel4.this), getPartIdOf(PartItemViewModel4.this), experienceVisible, getPartOf(PartItemViewModel4.this), getPartOf(PartItemViewModel4.this).getIsTrial());
                } else if (visibleProperty.get()) {
                    if (isLocked.get()) {
                        checked.set(false);
                        return;
                    }
                    boolean toggle = !checked.get();
                    checked.set(toggle);
                    notifySelection(toggle);
                }

            }
        };
    }

    public void setLocalEnter(Boolean aBoolean) {
        localEnter.set(aBoolean);
    }

    /**
     * Reads the binding directly, so it needs an attached view.
     */
    @Override
    public View getAnimatedView() {
        return getView().getBinding().layoutRoot;
    }

    /**
     * The text this item provides is its binding tag.
     */
    @Override
    public String getText() {
        return getBindingTag();
    }

    /**
     * Supplies the id of the article the user listened to last, for marking the last-played row.
     */
    public interface ArticleIdSource {
        String getArticleId();
    }

}
