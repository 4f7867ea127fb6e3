/*
 * Drives the reader's bottom menu: the comment box and its send action, the comment and note
 * counters, the price bar, and a row that can tag a comment with the current audio position.
 * bindArticleDetails installs the article property, and each non-null emission runs refreshViews,
 * which updates the price bar and subscribed flag, rewrites the comment labels through
 * updateArticle, and posts a measurement of the root height into heightProperty. The constructor
 * subscribes to bus events that add to the comment count, and subscribeNoteUpdates listens for
 * note changes that refresh the note counter. onViewAttached registers the keyboard listener that
 * shows or hides the audio row, and onDestroy releases the subscriptions, that listener and the
 * height property. Most methods read the view binding and articleDetails.get() directly, so they
 * expect an attached view and a bound article.
 */
package app.reader;

import app.util.AppPrefs;
import app.util.DateUtils2;
import app.util.NotificationHelper;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.span.BoldLinkSpan;

import com.alibaba.fastjson.JSON;
import com.elrelor.android.R;
import com.elrelor.android.bean.Constants;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.CommentEntity;
import com.elrelor.android.entity.LibArticleDetailsEntity;
import com.elrelor.android.entity.LibDetailsSubEntity;
import com.elrelor.android.entity.NoteThisBean;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.ReaderDetailEntity;
import com.elrelor.android.entity.params.CommentParams;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.newFramework.model.bean.WebViewUpdateBean;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.reader.LibReaderActivity;

import app.api2.CommentRequests;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.db.ArticleRepository;

import app.common.KeyboardHelper;
import app.common.EmptyUtils;
import app.common.ResourceUtils;

import app.event.ActionParams;

import app.user.UserSession;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.ItemLibReaderBottomMenuBinding;

import app.list.ThemeViewModel;

/**
 * The view type parameter gives every method access to ItemLibReaderBottomMenuBinding through
 * getView().getBinding(), which is how all widgets here are reached.
 */
public class ReaderBottomMenuViewModel2 extends ThemeViewModel<ViewInterface<ItemLibReaderBottomMenuBinding>> {
    /**
     * Formatted playback position. onKeyboardShown sets it when the latest play record matches
     * this article, both keyboard callbacks can clear it, and getAudioTimeIfChecked hands it to a
     * comment only while the checkbox is checked.
     */
    public String audioTime;
    /**
     * Released and set to null in onDestroy together with the note subscriptions.
     */
    public Subscription commentSubscription;
    /**
     * Run by leftClickListener; while null, a left click does nothing.
     */
    public Action0 onLeftClick;
    public Action0 onRightClick;
    /**
     * External listener that the internal keyboard listener calls after it has updated this menu.
     */
    public KeyboardHelper.KeyboardListener keyboardListener;
    /**
     * Note currently shown; showNoteCount replaces it, and onNoteUpdated only acts while it is
     * non-null.
     */
    public NoteThisBean noteBean;
    /**
     * Kept so that subscribeNoteUpdates can drop the previous stream before it subscribes again,
     * which stops repeated calls from handling each event twice.
     */
    public Subscription noteUpdateSubscription;
    public Subscription noteNotifySubscription;
    /**
     * Sent as the model type of every comment that buildCommentParams builds.
     */
    private static final String MOULD_TYPE = "8";

    /**
     * Starts as "1"; the constructor replaces it with the article id, and it is sent as the
     * comment's content id.
     */
    public ObservableField<String> contentId = new ObservableField<>("1");

    public int pageIndex;

    public String getContentId() {
        return contentId.get();
    }

    /**
     * Replaced by bindArticleDetails. Many methods call get() and dereference the result, so they
     * need the property to hold an entity.
     */
    public RxProperty<LibArticleDetailsEntity> articleDetails = new RxProperty<>();
    /**
     * Compared with the content of comment-count bus events in isCurrentArticleEvent.
     */
    public String articleId;
    /**
     * Both keyboard callbacks reset this to false. When it is true as the keyboard opens, the
     * audio row stays hidden.
     */
    public boolean keyboardShowing;
    /**
     * Null until setHeightProperty is called. updateHeight writes into it without a null check, so
     * it has to be set before a posted height update runs.
     */
    public RxProperty<Integer> heightProperty;

    /**
     * UI 状态
     */
    public ObservableField<String> commentCount = new ObservableField<>();
    /**
     * Shows "精选评论" alone for zero comments, or with the count in brackets, capped as "(999+)".
     */
    public ObservableField<String> selectedCommentLabel = new ObservableField<>();
    public ObservableField<String> commentLabel = new ObservableField<>();
    /**
     * Note count text; it is empty when the count is zero, negative or unparsable.
     */
    public ObservableField<String> noteCountText = new ObservableField<>();
    public ObservableField<String> emptyHint = new ObservableField<>();
    public ObservableBoolean hasComments = new ObservableBoolean();
    public ObservableBoolean focused = new ObservableBoolean(false);
    public ObservableBoolean subscribed = new ObservableBoolean(false);
    /**
     * These initial texts stay until updatePriceBar takes the two-line layout; the single-line
     * layout clears priceText and totalPriceText instead.
     */
    public ObservableField<String> priceText = new ObservableField<>("订阅 ¥128.00");
    public ObservableField<String> totalPriceText = new ObservableField<>("¥168");
    public ObservableField<String> promotionText = new ObservableField<>("¥168");
    public ObservableBoolean isEnabled = new ObservableBoolean(false);
    public ObservableField<String> placeholderText = new ObservableField<>("");

    /**
     * Empty handler whose method reference can be bound to views whose clicks should do nothing.
     */
    public static void noOpClick(View view) {
    }

    public View.OnClickListener noOpClickListener() {
        return ReaderBottomMenuViewModel2::noOpClick;
    }

    public View.OnClickListener sendClickListener() {
        return this::onSendClick;
    }

    /**
     * When a logged-in auth has needBindPhone "1" and no phone is stored, the login screen opens
     * with that auth and nothing is posted. Otherwise non-empty text is posted and focus leaves
     * the input, and empty text only shows a toast.
     */
    private void onSendClick(View view) {
        if (UserSession.getInstance().getUserAuth().get() != null) {
            if ("1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone()) && Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
                LoginOrRegisterActivity.launchWithUserAuth(AppManager.currentActivity(), 2, UserSession.getInstance().getUserAuth().get());
                return;
            }
        }
        if (Strings.isNotEmpty(getCommentEditText().getText().toString())) {
            postComment();
            getRootView().clearFocus();
        } else {
            ToastHelper.showMessage(getContext(), "评论内容不能为空");
        }
    }

    /**
     * Shows the loading indicator only when the context implements MaterLoaingInterface;
     * postComment runs it as the request is subscribed.
     */
    private void showLoading() {
        Context context = getContext();
        if (!(context instanceof MaterLoaingInterface)) {
            return;
        }
        MaterLoaingInterface loading = (MaterLoaingInterface) context;
        loading.showMaterLoading(getContext(), R.string.loading);
    }

    /**
     * Runs on the main thread after a successful post. It hides loading, may prompt to enable
     * notifications, hides the keyboard and empties the input. The toast says "发布成功，被精选后可见" when
     * the article's library id is in reviewContentIds, "发布成功" for any other bound article, and the
     * hint_commit_completed string only when no article is bound.
     */
    private void onCommentPosted(CommentEntity entity) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            MaterLoaingInterface loading = (MaterLoaingInterface) context;
            loading.hideMaterLoading();
        }
        if (NotificationHelper.shouldShowNotificationTip(getContext())) {
            NotificationHelper.showNotificationTip(getContext(), "打开通知后可及时接收评论被精选、点赞、回复等消息");
        }
        Systems.hideKeyboard(getRootView());
        getCommentEditText().setText("");
        String message = getStrings(R.string.hint_commit_completed);
        if (articleDetails != null && articleDetails.get() != null) {
            String libraryArticleId = articleDetails.get().getLibraryArticleId();
            if (containsId(reviewContentIds, libraryArticleId)) {
                message = "发布成功，被精选后可见";
            } else {
                message = "发布成功";
            }
        }
        ToastHelper.showMessage(getContext(), message);
    }

    /**
     * Only hides the loading indicator; the error itself reaches the printThrowable handler in
     * postComment's subscribe.
     */
    private void onCommentError(Throwable throwable) {
        Context context = getContext();
        if (!(context instanceof MaterLoaingInterface)) {
            return;
        }
        MaterLoaingInterface loading = (MaterLoaingInterface) context;
        loading.hideMaterLoading();
    }

    /**
     * Returns audioTime only when the article has a non-empty library id and the checkbox is
     * checked, and "" otherwise. audioTime can itself be null or empty, which buildCommentParams
     * treats as no time.
     */
    public String getAudioTimeIfChecked() {
        LibArticleDetailsEntity articleDetailsEntity = articleDetails.get();
        if (articleDetailsEntity == null) {
            return "";
        }
        if (!TextUtils.isEmpty(articleDetailsEntity.getLibraryArticleId()) && this.getView().getBinding().checkBox.isChecked()) {
            return audioTime;
        }
        return "";
    }

    /**
     * The params are built at once on the calling thread, since they read the input widget. The
     * request is delayed 200 ms, null results are dropped, results and errors are handled on the
     * main thread, and the whole stream is bound to this view model's lifecycle.
     */
    public final void postComment() {
        CommentParams commentParams = buildCommentParams();
        CommentRequests.updateComment(commentParams)
                .delay(200, TimeUnit.MILLISECONDS)
                .compose(RxFilter.filterNotNull())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoading)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onCommentPosted)
                .doOnError(this::onCommentError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--postComment--"));
    }

    /**
     * The feed id and the library article id are both the article's library id. An audio time is
     * added only when one is returned. A bound, non-null article is required.
     */
    public final CommentParams buildCommentParams() {
        CommentParams commentParams = new CommentParams();
        commentParams.setContentId(contentId.get())
                .setFeedId(articleDetails.get().getLibraryArticleId())
                .setComment(getCommentEditText().getText().toString())
                .setLibraryArticleId(articleDetails.get().getLibraryArticleId())
                .setModelType(MOULD_TYPE);

        String audioTime = getAudioTimeIfChecked();
        if (!TextUtils.isEmpty(audioTime)) {
            commentParams.setAudioTime(audioTime);
        }
        // Clears the checkbox label once the audio time has been read, so that the tag no longer
        // shows after sending. The audioTime field itself is left as it is.
        this.getView().getBinding().checkBox.setText("");
        return commentParams;
    }

    /**
     * Clears focus, strikes through the title, refreshes all views, registers the keyboard
     * listener, sets the hint colour and then fills the comment labels from the current article.
     */
    @Override
    public void onViewAttached(View view) {
        getRootView().clearFocus();
        // Adds the strike-through flag to the title paint's existing flag set.
        Paint paint = getView().getBinding().titleText.getPaint();
        paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        refreshViews();
        KeyboardHelper.addKeyboardListener(AppManager.currentActivity(), new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                // The hidden keyboard drops the audio tag and collapses the action row, so a stale
                // position is not sent with a later comment.
                audioTime = "";
                keyboardShowing = false;
                getView().getBinding().iconOne.setVisibility(View.VISIBLE);
                getView().getBinding().actionRow.setVisibility(View.GONE);
                getView().getBinding().searchInput.clearFocus();


                if (keyboardListener != null) {
                    keyboardListener.onKeyboardHidden(keyboardHeight);
                }
                // The floating music control comes back only for logged-in users, while
                // onKeyboardShown hides it without that check.
                if (UserSession.isLoggedIn()) {
                    Context context = getView().getBinding().titleText.getContext();
                    if (context instanceof BaseCommonVMActivity) {
                        ((BaseCommonVMActivity) context).showFloatingForMusicForKeyBoard();
                    } else if (context instanceof BasePlayerVMActivity) {
                        ((BasePlayerVMActivity) context).showFloatingForMusicForKeyBoard();
                    }
                }
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                getView().getBinding().iconOne.setVisibility(View.GONE);
                LibArticleDetailsEntity data = articleDetails.get();
                if (data == null) return;
                String libraryArticleId = data.getLibraryArticleId();
                // Without a library id, or while keyboardShowing is true, the row is hidden and no
                // time is kept.
                if (TextUtils.isEmpty(libraryArticleId) || keyboardShowing) {
                    audioTime = "";
                    getView().getBinding().actionRow.setVisibility(View.GONE);
                } else {
                    // The audio row is offered only when the music service exists and the most
                    // recent play record belongs to this article.
                    if (MusicManager.getInstance().getService() != null) {
                        PlayerHistoryRecordBean playerHistoryRecordBean = ArticleRepository.getInstance().findLatestPlayerHistory();
                        if (playerHistoryRecordBean == null) {
                            getView().getBinding().actionRow.setVisibility(View.GONE);
                            // This early return also skips the keyboardShowing reset, the external
                            // listener call and the hiding of the floating music control below.
                            return;
                        } else {
                            if (TextUtils.equals(libraryArticleId, playerHistoryRecordBean.getArticleId())) {
                                long progress = playerHistoryRecordBean.getArticleProgress();
                                long duration = playerHistoryRecordBean.getArticleDuration();
                                // The position must be above 1000 and below the duration. A
                                // progress of 1000, or one equal to the duration, hides the row,
                                // while 1001 with a larger duration shows it as "标记音频 " followed
                                // by the formatted time.
                                if (progress > 1000 && progress < duration) {

                                    audioTime = DateUtils2.formatDurationClock(progress);
                                    setHighlightText(getView().getBinding().checkBox, "标记音频", audioTime);
                                    getView().getBinding().actionRow.setVisibility(View.VISIBLE);
                                } else {
                                    getView().getBinding().actionRow.setVisibility(View.GONE);
                                }
                            } else {
                                getView().getBinding().actionRow.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        getView().getBinding().actionRow.setVisibility(View.GONE);
                    }
                }

                // Reset on every path that gets this far, so the next keyboard opening is
                // evaluated again.
                keyboardShowing = false;

                if (keyboardListener != null) {
                    keyboardListener.onKeyboardShown(keyboardHeight);
                }
                Context context = getView().getBinding().titleText.getContext();
                if (context instanceof BaseCommonVMActivity) {
                    ((BaseCommonVMActivity) context).hideFloatingForMusicForKeyBoard();
                } else if (context instanceof BasePlayerVMActivity) {
                    ((BasePlayerVMActivity) context).hideFloatingForMusicForKeyBoard();
                }
            }
        });
        getCommentEditText().setHintTextColor(getColors(R.color.color_txt_A1A8AD));

        // Sets the same labels that updateCommentCountText sets; with no article it returns,
        // leaving the earlier label values.
        if (articleDetails != null) {
            LibArticleDetailsEntity data = articleDetails.get();
            if (data == null) return;
            // A zero count leaves commentCount at its previous value, and only the labels and
            // hasComments change.
            if (data.getCommentCountInt() == 0) {
                emptyHint.set("让思考和讨论在此发生");
                commentLabel.set("评论");
                hasComments.set(false);
                selectedCommentLabel.set("精选评论");
            } else {
                emptyHint.set("让思考和讨论在此发生");
                commentLabel.set("评论");
                // The count text is capped at "999+". For example, 37 gives "37" and "精选评论(37)",
                // and 1500 gives "999+" and "精选评论(999+)"; a negative count gives "0" and a plain
                // "精选评论".
                int count = articleDetails.get().getCommentCountInt();
                if (count <= 0) {
                    commentCount.set("0");
                } else if (count <= 999) {
                    commentCount.set(count + "");
                } else {
                    commentCount.set("999+");
                }
                selectedCommentLabel.set("精选评论" + (count > 0 ? (count <= 999 ? "(" + count + ")" : "(999+)") : ""));
                hasComments.set(true);
            }
        }
    }

    /**
     * Returns the hosting LibReaderActivity only when the view, binding and subtitle exist, the
     * subtitle's context is that activity, and it is not finishing. Otherwise it returns null, and
     * every caller here checks for null.
     */
    public final LibReaderActivity getReaderActivity() {
        ViewInterface<ItemLibReaderBottomMenuBinding> view = getView();
        if (view == null) return null;

        ItemLibReaderBottomMenuBinding binding = view.getBinding();
        if (binding == null || binding.subtitleText == null) return null;

        Context context = binding.subtitleText.getContext();
        if (context instanceof LibReaderActivity) {
            LibReaderActivity activity = (LibReaderActivity) context;

            // 双重检查，确保 Activity 状态有效
            if (!activity.isFinishing() && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }


    /**
     * The price bar is updated first, and subscribed is then set from isSubscribed(), so after
     * this method the flag always holds isSubscribed() whatever updatePriceBar set.
     */
    public final void refreshViews() {
        // 显示/隐藏价格条并按订阅状态刷新
        updatePriceBar();
        // 同步订阅状态
        subscribed.set(isSubscribed());
        // Passes through refreshArticle, which does nothing for a null article.
        updateArticle(articleDetails.get());
        // 布局完成后测量高度
        View root = getView().getBinding().getRoot();
        if (root != null) {
            // The measurement is posted so it runs after layout, when getMeasuredHeight reflects
            // the new price bar height.
            root.post(() -> this.updateHeight());
        }
    }

    /**
     * 根据当前文章的订阅状态选择是否显示底部价格条，并刷新价格条数据。
     */
    public final void updatePriceBar() {

        // Without an article nothing changes, not even the status bar colour.
        LibArticleDetailsEntity data = articleDetails.get();
        if (data == null) {
            return;
        }

        String price = data.getPrice();



        String totalPrice = data.getTotalPrice();
        String promotionTextStr = data.getPromotionText();
        LibDetailsSubEntity subData = data.getSubData();
        LibReaderActivity readerActivity = getReaderActivity();
        // The price-bar branch runs only when sub data exists and its isSub is not "1". Missing
        // sub data, or isSub "1", takes the else branch with the light status bar colour and
        // subscribed set to false.
        if (subData != null &&  !TextUtils.equals("1", subData.getIsSub())) {
            // 价格条中展示的是原价/现价之类，需要把字符串转成浮点再比较大小
            float priceFloat = 0.0f;
            // A price that fails to parse leaves 0, which then takes the early return below.
            try {
                priceFloat = Float.parseFloat(price);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            float totalPriceFloat = 0.0f;
            try {
                totalPriceFloat = Float.parseFloat(totalPrice);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // If either price is zero, the method returns before it changes the layout, the status
            // bar colour or calls refreshStatusBarColor.
            if (priceFloat == 0 || totalPriceFloat == 0) {
                subscribed.set(true);
                return;
            }
            // 调整价格条高度：当原价与现价不同，加高以容纳上下两行

            ViewGroup.LayoutParams lp = getView().getBinding().menuTop.getLayoutParams();
            // Differing prices use the two-line layout, 70dp tall with a 14sp subtitle; for
            // example, price "98" and total "168" give RMBSIGN+"98/年" and RMBSIGN+"168/年". Equal
            // prices use one line, 65dp tall with a 17sp subtitle, showing the total plus "/年
            // 加入借阅".
            if (priceFloat != totalPriceFloat) {
                // 有原价/现价，使用两行布局
                priceText.set(Constants.RMBSIGN + price + "/年");
                totalPriceText.set(Constants.RMBSIGN + totalPrice + "/年");
                promotionText.set(promotionTextStr);
                lp.height = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_70);
                getView().getBinding().subtitleText.setTextSize(14);
            } else {
                // 仅展示现价，使用单行布局
                priceText.set("");
                totalPriceText.set("");
                promotionText.set(Constants.RMBSIGN + totalPrice + "/年 加入借阅");
                lp.height = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_65);
                getView().getBinding().subtitleText.setTextSize(17);
            }
            if (readerActivity != null) {
                readerActivity.setStatusBarColorRes(R.color.color_2E4E6F_2E4E6F);
            }

            // Reassigning the params is what makes the height change take effect.
            getView().getBinding().menuTop.setLayoutParams(lp);
            subscribed.set(true);
        } else {
            if (readerActivity != null) {
                readerActivity.setStatusBarColorRes(R.color.color_FFFFFF_1E2023);
            }

            subscribed.set(false);
        }
        // Applies whichever status bar colour one of the two branches chose.
        if (readerActivity != null) {
            readerActivity.refreshStatusBarColor();
        }
    }

    /**
     * Returns true only when the article and its sub data exist and isSub equals "1".
     */
    public boolean isSubscribed() {
        if (articleDetails.get() == null) {
            return false;
        }
        LibDetailsSubEntity subData = articleDetails.get().getSubData();
        if (subData == null) {
            return false;
        } else {
            return TextUtils.equals("1", subData.getIsSub());
        }
    }

    /**
     * 文章不为空时刷新评论数量与空态提示
     */
    public final void refreshArticle(LibArticleDetailsEntity data) {
        if (data == null) return;

        updateCommentCountText(data);
    }

    /**
     * Started from the constructor, so it listens before any view exists. Only events that pass
     * isCurrentArticleEvent reach updateCommentCount, and each one adds one to the shown count.
     */
    public final void subscribeCommentCount() {
        // 使用 RxBus 接收事件
        RxBus.getDefault()
                // 接收评论数量变化事件
                .receiveEvent(ActionParams.class, EventConstants.EVENT_CLASS_CATALOG_COUNT)
                // 在 IO 线程订阅
                .subscribeOn(Schedulers.io())
                // 在主线程观察
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::isCurrentArticleEvent) // 过滤事件
                .doOnNext(this::updateCommentCount) // 更新评论数量
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(
                        Actions.empty(), // 空的 onNext 处理
                        RxActions.printThrowable(getClass().getSimpleName() + "__subCommentCountEvent__" // 错误处理
                        ));
    }

    /**
     * Each non-null value of the property runs refreshViews on the main thread until the view
     * model's lifecycle ends.
     */
    public final void subscribeArticleDetails() {
        articleDetails.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::onArticleChanged)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subReaderDetailEntity--"));
    }

    /**
     * The first stream takes note-update events for this article with change type 1 or 3, fetches
     * the reader detail again and shows the first part's note count. The second stream copies
     * notified counts into the held note. Each call replaces both earlier subscriptions.
     */
    public void subscribeNoteUpdates() {
        // WebView 笔记更新事件
        Subscription ref = noteUpdateSubscription;
        if (ref != null && !ref.isUnsubscribed()) {
            ref.unsubscribe();
        }
        noteUpdateSubscription = RxBus.getDefault()
                .receiveEvent(WebViewUpdateBean.class, "event_webview_note_update")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(this::isNoteUpdateValid)
                .flatMap(this::fetchReaderDetail)
                .filter(ReaderBottomMenuViewModel2::isDetailValid)
                .doOnNext(this::applyPartNote)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subRefreshNote--"));

        Subscription ref2 = noteNotifySubscription;
        if (ref2 != null && !ref2.isUnsubscribed()) {
            ref2.unsubscribe();
        }
        // 笔记数量更新通知事件
        noteNotifySubscription = RxBus.getDefault()
                .receiveEvent(NoteThisBean.class, "event_web_note_update_notify")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(ReaderBottomMenuViewModel2::isNoteValid)
                .doOnNext(this::onNoteUpdated)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subRefreshNote--"));
    }


    /**
     * 更新评论数量
     */
    private void updateCommentCount(ActionParams actionParams) {
        // Each matching event adds one to the number shown; an unset count reads as 0 and "999+"
        // as 999. For example, 41 becomes 42, and 999 becomes 1000, which then shows as
        // "999+" and "精选评论(999+)".
        String current = commentCount.get();
        int count = TextUtils.isEmpty(current) ? 0 : "999+".equals(current) ? 999 : Integer.parseInt(current);
        count++;

        if (count <= 0) {
            commentCount.set("0");
        } else if (count <= 999) {
            commentCount.set(count + "");
        } else {
            commentCount.set("999+");
        }
        selectedCommentLabel.set("精选评论" + (count > 0 ? (count <= 999 ? "(" + count + ")" : "(999+)") : ""));
    }

    /**
     * 校验事件是否属于当前文章
     */
    public final boolean isCurrentArticleEvent(ActionParams event) {
        // Events of type 1 are always ignored; any other type must carry this article's id as its
        // content.
        if (1 == event.getType()) {
            return false;
        }
        return Strings.isEquals(event.getContent(), articleId);
    }

    /**
     * LibArticleDetailsEntity 变化时刷新文章相关 UI
     */
    private void onArticleChanged(LibArticleDetailsEntity data) {
        refreshViews();
    }

    /**
     * 判断 libraryArticleId 是否在 reviewContentIds 中
     */
    public final boolean containsId(List<String> reviewContentIds, String libraryArticleId) {
        boolean containsId = false;
        for (String id : reviewContentIds) {
            if (TextUtils.equals(id, libraryArticleId)) {
                containsId = true;
                break;
            }
        }
        return containsId;
    }

    public static Boolean isNoteValid(NoteThisBean noteBean) {
        return !EmptyUtils.isEmptyObject(noteBean);
    }

    /**
     * Copies the count and jump url into the held note, and showNoteCount then makes the incoming
     * bean the held note.
     */
    private void onNoteUpdated(NoteThisBean bean) {
        if (noteBean != null) {
            noteBean.setCount(bean.getCount());
            noteBean.setJumpUrl(bean.getJumpUrl());

            showNoteCount(bean);
        }
    }

    /**
     * Dereferences articleDetails.get(), so a bound article is required. The event must match the
     * article's library id and carry a note bean.
     */
    private Boolean isNoteUpdateValid(WebViewUpdateBean bean) {
        if (bean == null) {
            return false;
        }
        String eventId = bean.getArticleId();
        if (!TextUtils.equals(eventId, articleDetails.get().getLibraryArticleId())) {
            return false;
        }
        if (bean.getNoteBean() == null) {
            return false;
        }
        int noteChange = bean.getChangeType();
        // 仅处理变更类型 1 与 3
        if (noteChange == 1 || noteChange == 3) {
            return true;
        }
        return false;
    }

    /**
     * The event's contents are not used; the detail is fetched again for the currently bound
     * article.
     */
    private Observable<ReaderDetailEntity> fetchReaderDetail(WebViewUpdateBean bean) {
        return CommentRequests.getReaderDetail(articleDetails.get().getLibraryArticleId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Boolean isDetailValid(ReaderDetailEntity detail) {
        return !EmptyUtils.isEmptyObject(detail);
    }

    /**
     * Only the first part's note is shown. An empty part list or a null first part leaves the
     * counter unchanged, and a null note clears it.
     */
    private void applyPartNote(ReaderDetailEntity detail) {
        List<PartEntity> entities = detail.getPartEntities();
        if (entities == null || entities.isEmpty()) {
            return;
        }
        PartEntity partEntity = entities.get(0);
        if (partEntity == null) {
            return;
        }
        showNoteCount(partEntity.getNote());
    }

    /**
     * A null note or empty count reads as "0". For example, "12" shows "12", "1200" shows "999+",
     * and "abc", "0" or "-3" show "". Counts from 1 to 999 keep their original text, so "007"
     * shows as "007".
     */
    public final void showNoteCount(NoteThisBean noteThisBean) {
        this.noteBean = noteThisBean;

        String countStr = noteThisBean != null && !TextUtils.isEmpty(noteThisBean.getCount()) ? noteThisBean.getCount() : "0";
        int countInt = 0;
        try {
            countInt = Integer.parseInt(countStr);
        } catch (NumberFormatException e) {

            e.printStackTrace();
        }
        if (countInt <= 0) {
            noteCountText.set("");
        } else if (countInt <= 999) {
            noteCountText.set(noteThisBean.getCount());
        } else {
            noteCountText.set("999+");
        }
    }

    /**
     * The span covers only originalText, skipping the prefix and the space. With "标记音频" (4
     * characters) it starts at index 5 and ends at 5 plus the text length. A transparent highlight
     * colour keeps a tap on the span from flashing.
     */
    public final void setHighlightText(TextView textView, String prefix, String originalText) {
        SpannableString spannableString = new SpannableString(prefix + " " + originalText);
        BoldLinkSpan clickableSpan = new BoldLinkSpan("");
        spannableString.setSpan(clickableSpan, prefix.length() + 1, (prefix.length() + originalText.length() + 1), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setHighlightColor(ResourceUtils.getColor(R.color.transparent));

        textView.setText(spannableString);
    }

    /**
     * 根据根布局的测量高度更新 heightProperty
     */
    private void updateHeight() {
        View root = getView().getBinding().getRoot();
        if (root != null) {
            int height = root.getMeasuredHeight();
            heightProperty.set(height);
        }
    }

    public View.OnFocusChangeListener focusChangeListener() {
        return this::onFocusChanged;
    }

    /**
     * Mirrors the input's focus into focused for bindings that depend on it.
     */
    private void onFocusChanged(View v, boolean hasFocus) {
        focused.set(hasFocus);
    }

    public final void updateArticle(LibArticleDetailsEntity data) {
        refreshArticle(data);
    }

    /**
     * 根据评论数量更新文本与 selectedCommentLabel 的语义
     */
    public final void updateCommentCountText(LibArticleDetailsEntity data) {
        // 如果评论数为 0，显示空态提示，并把 selectedCommentLabel 设为"精选评论"
        if (data.getCommentCountInt() == 0) {
            emptyHint.set("让思考和讨论在此发生");
            commentLabel.set("评论");
            hasComments.set(false);
            selectedCommentLabel.set("精选评论");
        } else {
            // 否则显示评论数量（999 以上以 999+ 显示），并把 selectedCommentLabel 设为"精选评论(数量)"

            emptyHint.set("让思考和讨论在此发生");
            commentLabel.set("评论");
            int count = articleDetails.get().getCommentCountInt();
            if (count <= 0) {
                commentCount.set("0");
            } else if (count <= 999) {
                commentCount.set(count + "");
            } else {
                commentCount.set("999+");
            }
            selectedCommentLabel.set("精选评论" + (count > 0 ? (count <= 999 ? "(" + count + ")" : "(999+)") : ""));
            hasComments.set(true);
        }
    }

    /**
     * Runs the left action when one is set, and nothing otherwise.
     */
    private void onLeftClick(View view) {
        if (onLeftClick != null) {
            onLeftClick.call();
        }
    }

    private void onRightClick(View view) {
        if (onRightClick != null) {

            onRightClick.call();
        }
    }

    public View.OnClickListener rightClickListener() {
        return this::onRightClick;
    }

    public View.OnClickListener leftClickListener() {
        return this::onLeftClick;
    }

    /**
     * Unsubscribes everything still active and clears the fields before handing over to the
     * parent's teardown. heightProperty is unsubscribed and nulled too, so nothing can write to it
     * afterwards.
     */
    @Override
    public void onDestroy() {
        if (commentSubscription != null && !commentSubscription.isUnsubscribed()) {
            commentSubscription.unsubscribe();
        }
        Subscription ub1 = noteUpdateSubscription;
        if (ub1 != null && !ub1.isUnsubscribed()) {
            ub1.unsubscribe();
        }
        Subscription ub2 = noteNotifySubscription;
        if (ub2 != null && !ub2.isUnsubscribed()) {
            ub2.unsubscribe();
        }
        RxProperty<Integer> prop = heightProperty;
        if (prop != null && !prop.isUnsubscribed()) {
            prop.unsubscribe();
        }
        commentSubscription = null;

        keyboardListener = null;

        noteUpdateSubscription = null;
        noteNotifySubscription = null;

        heightProperty = null;

        super.onDestroy();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_lib_reader_bottom_menu;
    }


    /**
     * Library article ids whose new comments show the "visible once featured" message in
     * onCommentPosted; filled once in the constructor.
     */
    public final List<String> reviewContentIds = new ArrayList<>();

    /**
     * Stores the id as both articleId and contentId and starts the comment-count subscription
     * before any view exists.
     */
    public ReaderBottomMenuViewModel2(String id) {
        this.articleId = id;
        this.contentId.set(articleId);
        subscribeCommentCount();

        // The stored value is a JSON string array. The list is cleared first, so a missing, empty
        // or unparsable value leaves it empty.
        String reviewContentIdsStr = AppPrefs.getInstance().getString("review_content_ids");
        reviewContentIds.clear();
        try {
            List<String> parseArray = JSON.parseArray(reviewContentIdsStr, String.class);
            if (parseArray != null && !parseArray.isEmpty()) {
                reviewContentIds.addAll(parseArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The searchInput widget is the comment input, and all sending and clearing goes through it.
     */
    public final EditText getCommentEditText() {
        return getView().getBinding().searchInput;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Nothing else shown changes pageIndex, which stays 0 unless set elsewhere.
     */
    public final void resetPageIndex() {
        this.pageIndex = 0;
    }

    /**
     * Replaces the article property, subscribes to it and fills the comment labels straight away.
     * data.get() is dereferenced, so it must hold an article. Returns this so it can be chained
     * with the setters below.
     */
    public ReaderBottomMenuViewModel2 bindArticleDetails(RxProperty<LibArticleDetailsEntity> data) {
        this.articleDetails = data;
        subscribeArticleDetails();

        // 初始化评论计数
        if (data.get().getCommentCountInt() == 0) {
            emptyHint.set("让思考和讨论在此发生");
            commentLabel.set("评论");
            hasComments.set(false);
            selectedCommentLabel.set("精选评论");

        } else {
            // 否则显示评论数量（999 以上以 999+ 显示），并把 selectedCommentLabel 设为"精选评论(数量)"
            LibArticleDetailsEntity data1 = data.get();
            emptyHint.set("让思考和讨论在此发生");
            commentLabel.set("评论");
            int count = articleDetails.get().getCommentCountInt();
            if (count <= 0) {
                commentCount.set("0");
            } else if (count <= 999) {
                commentCount.set(count + "");
            } else {
                commentCount.set("999+");
            }
            selectedCommentLabel.set("精选评论" + (count > 0 ? (count <= 999 ? "(" + count + ")" : "(999+)") : ""));
            hasComments.set(true);

        }
        return this;
    }


    /**
     * Reapplies the hint colour after a theme switch, and only while the view binding is valid.
     */
    @Override
    public void setDayNightModeThings(boolean isDayNightMode) {
        super.setDayNightModeThings(isDayNightMode);
        if (isViewBindingValid()) {
            ItemLibReaderBottomMenuBinding  binding = getView().getBinding();
            getCommentEditText().setHintTextColor(getColors(R.color.color_txt_A1A8AD));
        }
    }


    public ReaderBottomMenuViewModel2 setLeftAction(Action0 onLeftClick) {
        this.onLeftClick = onLeftClick;
        return this;
    }

    public ReaderBottomMenuViewModel2 setRightAction(Action0 onRightClick) {
        this.onRightClick = onRightClick;
        return this;
    }


    public ReaderBottomMenuViewModel2 setKeyboardListener(KeyboardHelper.KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
        return this;
    }



    /**
     * Must be called before refreshViews runs, because the posted updateHeight writes into this
     * property without a null check.
     */
    public ReaderBottomMenuViewModel2 setHeightProperty(RxProperty<Integer> heightProperty) {
        this.heightProperty = heightProperty;
        return this;
    }

    /**
     * Sets the audio position directly; the keyboard callbacks can later overwrite or clear it.
     */
    public ReaderBottomMenuViewModel2 setAudioTime(String s) {
        this.audioTime = s;
        return this;
    }
}
