/*
 * View model for the reader's bottom menu. It drives the comment box, the featured-comment and
 * note counters, the purchase or subscribe button, and the optional audio-time marker attached to
 * a new comment. All state comes from the first part entity of the shared readerDetail property.
 * onViewAttached starts the event-bus subscriptions and the keyboard listener, and refreshState
 * recomputes access and button state whenever a new detail value arrives. The catalog-count
 * subscription starts in the constructor. onDestroy releases the three stored subscriptions before
 * the base class tears down.
 */
package app.reader;

import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.DateUtils2;
import app.util.EventTracker;
import app.util.NotificationHelper;
import app.common.ArticleChargeUtils;
import app.common.CourseHelper;
import app.common.EmptyUtils;
import app.common.KeyboardHelper;
import app.common.ResourceUtils;
import app.api2.CommentRequests;
import app.db.ArticleRepository;
import app.databinding.ReaderBottomMenuBinding;
import app.event.ActionParams;
import app.list.ThemeViewModel;
import app.router.WebViewHelper;
import app.span.BoldLinkSpan;
import app.user.UserSession;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.alibaba.fastjson.JSON;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.callback.FloatViewController;
import com.elrelor.android.entity.CommentEntity;
import com.elrelor.android.entity.NoteThisBean;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.ReaderDetailEntity;
import com.elrelor.android.entity.UserCollectionEntity;
import com.elrelor.android.entity.params.CommentParams;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.newFramework.model.bean.WebViewUpdateBean;
import com.elrelor.android.newFramework.ui.activity.MyNotesActivity;
import com.elrelor.android.newFramework.ui.activity.SingleContentNoteListActivity;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;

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

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class CommentItemViewModel extends ThemeViewModel<ViewInterface<ReaderBottomMenuBinding>> {

    /**
     * Run by onFirstActionClick when the first-action listener fires; a null value makes the click
     * a no-op.
     */
    public Action0 firstClickAction;
    /**
     * Run by onPlayClick after the tracking event is sent; a null value makes the click only
     * track.
     */
    public Action0 secondClickAction;
    /**
     * Outer keyboard listener that the internal keyboard callbacks forward to after updating this
     * menu's layout; cleared in onDestroy.
     */
    public KeyboardHelper.KeyboardListener keyboardListener;
    /**
     * Kept so subscribePlayNextEvent can drop the previous play-next subscription before creating
     * a new one, and so onDestroy can end it.
     */
    public Subscription playNextSubscription;
    /**
     * Stream of web-view note updates that refetches the article; replaced on each
     * subscribeNoteUpdates call and ended in onDestroy.
     */
    public Subscription noteUpdateSubscription;
    /**
     * Stream of direct note-count notifications; handled the same way as noteUpdateSubscription.
     */
    public Subscription noteRefreshSubscription;

    public RxProperty<UserCollectionEntity> userCollection = new RxProperty<>();
    /**
     * Content id sent with every posted comment and compared against the title of catalog-count
     * events; it starts at "1" until a caller sets it.
     */
    public ObservableField<String> contentId = new ObservableField<>("1");

    /**
     * Source of the whole menu state; most methods read only its first part entity, so callers
     * must supply a detail with at least one part.
     */
    public RxProperty<ReaderDetailEntity> readerDetail = new RxProperty<>();

    /**
     * Comment count shown in the menu, capped at "999+"; onCatalogCountChanged parses it back to a
     * number, so it must stay numeric, empty or "999+".
     */
    public ObservableField<String> commentCountText = new ObservableField<>();
    /**
     * Featured-comments label, with the count in brackets when it is positive.
     */
    public ObservableField<String> highlightCommentLabel = new ObservableField<>();
    public ObservableField<String> commentButtonText = new ObservableField<>();
    public ObservableField<String> noteCountText = new ObservableField<>();
    public ObservableField<String> hintText = new ObservableField<>();
    /**
     * hasComments is never written here; only hasCommentCount is set by the binding methods.
     */
    public ObservableBoolean hasComments = new ObservableBoolean();
    public ObservableBoolean hasCommentCount = new ObservableBoolean();

    public ObservableBoolean focused = new ObservableBoolean(false);
    /**
     * True when the current user may read or play the full content; it also picks the bottom
     * layout height through updateFloatViewHeight.
     */
    public ObservableBoolean canPlayFull = new ObservableBoolean(false);

    //已购按钮调整
    public ObservableField<String> purchaseText = new ObservableField<>("订阅 ¥128.00");
    public ObservableField<String> originalPrice = new ObservableField<>("¥168");
    public ObservableBoolean hasCoupon = new ObservableBoolean(false);//显示优惠券

    /**
     * Image for the buy button, copied from the detail in showNormalPurchase.
     */
    public ObservableField<String> buyButtonImage = new ObservableField<>();
    public int purchaseState;//0正常显示 1已购买显示

    /**
     * Whether the friend price applies; showNormalPurchase sets it from a remote preference switch
     * or the logged-in user's flag.
     */
    public ObservableBoolean isFriendVip = new ObservableBoolean(false);
    /**
     * Friend price text shown beside the buy button, empty unless the friend-price branch of
     * showNormalPurchase runs.
     */
    public ObservableField<String> friendVipPriceText = new ObservableField<>("");

    /**
     * When true at keyboard hide, the audio-marker row stays hidden. It is reset to false on both
     * keyboard events.
     */
    public boolean readingAudio;
    /**
     * Playback position text captured when the keyboard hides; getAudioTime returns it only while
     * the marker checkbox is checked.
     */
    public String audioTime;

    /**
     * Note currently bound by bindNote; onNoteJumpClick navigates by its jump URL and
     * onNoteUpdated only acts when it is non-null.
     */
    public NoteThisBean note;

    /**
     * Content ids whose new comments are shown only after being featured; onCommentPosted picks
     * its success toast by membership here.
     */
    public final List<String> reviewContentIds = new ArrayList<>();

    /**
     * Catalog id that catalog-count events must carry in their content field to be counted here.
     */
    public String catalogId;

    /**
     * Subscribes to catalog-count events before any view is attached, then loads the id list
     * stored as a JSON array under "review_content_ids".
     */
    public CommentItemViewModel(String catalogId) {
        this.catalogId = catalogId;
        subscribeCatalogCountEvent();
        String ids = AppPrefs.getInstance().getString("review_content_ids");
        // The list is cleared first so it holds only the stored ids. A parse failure is printed
        // and leaves the list empty, so every post then gets the plain success toast.
        reviewContentIds.clear();
        try {
            List<String> idList = JSON.parseArray(ids, String.class);
            if (idList != null && idList.size() > 0) {
                reviewContentIds.addAll(idList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the comment tracking event for the current detail before delegating to the second
     * action.
     */
    private void onPlayClick(View v) {
        EventTracker.getInstance().trackDocComment(readerDetail.get());
        if (null != secondClickAction) {
            secondClickAction.call();
        }
    }

    /**
     * Opens the note destination named by the note's jump URL. It bails out when a login prompt is
     * shown, no note is bound, or the URL is empty or unparsable.
     */
    private void onNoteJumpClick(View v) {
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }
        if (note == null) {
            return;
        }
        if (TextUtils.isEmpty(note.getJumpUrl())) {
            return;
        }
        Uri uri = Uri.parse(note.getJumpUrl());
        if (uri == null) {
            return;
        }
        String host = uri.getHost();
        String scheme = uri.getScheme();
        // Only URLs with the app's own scheme are handled; any other scheme leaves the click
        // without effect.
        if (!TextUtils.equals("bramevio", scheme)) {
            return;
        }
        // The host picks the screen: "note-list" opens the notes list at tab 0, "content-note"
        // opens the note list for this content, and any other host goes to the native URL router.
        if (TextUtils.equals("note-list", host)) {
            MyNotesActivity.launch(getContext(), 0);
        } else if (TextUtils.equals("content-note", host)) {
            // The content-note screen needs the title, author and content id, so a missing detail
            // aborts the jump.
            ReaderDetailEntity readerDetailEntity = readerDetail.get();
            if (readerDetailEntity == null) {
                return;
            }
            String title = readerDetailEntity.getTitle();
            String author = readerDetailEntity.getAuthor();
            String contentId = readerDetailEntity.getContentId();
            SingleContentNoteListActivity.start(getContext(), title, author, contentId);
        } else {
            WebViewHelper.openNativeUrl((Activity) getContext(), note.getJumpUrl());
        }
    }

    /**
     * Checks the phone-binding requirement, then posts the comment or warns about empty input.
     */
    private void onPostCommentClick(View v) {
        if (UserSession.getInstance().getUserAuth().get() != null) {
            String needBindPhone = UserSession.getInstance().getUserAuth().get().getNeedBindPhone();
            // When the auth record asks for a phone binding ("1") and the session has no phone,
            // the user is sent to bind one (mode 2) and the comment is not posted.
            if (needBindPhone != null && "1".equals(needBindPhone)) {
                //需要手机号
                boolean isEmpty = Strings.isEmpty(UserSession.getInstance().getPhone().get());
                if (isEmpty) {
                    //前往绑定
                    LoginOrRegisterActivity.launchWithUserAuth(AppManager.currentActivity(), 2, UserSession.getInstance().getUserAuth().get());
                    return;
                }
            }
        }
        // Empty text only triggers a toast. Otherwise the comment is posted and focus is cleared
        // from the root view so the input box gives up focus.
        if (!Strings.isNotEmpty(getCommentEditText().getText().toString())) {
            ToastHelper.showMessage(getContext(), "评论内容不能为空");
        } else {
            postComment();
            getRootView().clearFocus();
        }
    }

    /**
     * Handles taps on the right-hand note frame for the given part, opening its note jump URL
     * without the scheme checks used in onNoteJumpClick.
     */
    private void onPartNoteClick(PartEntity part, View v) {
        // Rapid repeated taps are dropped before any work is done.
        if (ClickDebouncer.isFastClick()) return;
        // Activity 存活检查
        Context context = getView().getContext();
        // A non-Activity context, or an Activity that is finishing or destroyed, cannot host the
        // next screen, so the tap is ignored.
        if (!(context instanceof Activity)) return;

        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return; // Activity 已销毁，直接忽略
        }

        if (part == null) {
            return;
        }
        NoteThisBean note = part.getNote();
        if (note != null) {
            if (!TextUtils.isEmpty(note.getJumpUrl())) {
                WebViewHelper.openNativeUrl(activity, note.getJumpUrl());
            }
        }
    }

    /**
     * Shows the host screen's loading dialog, only when the context implements the loading
     * interface.
     */
    private void showLoading() {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).showMaterLoading(getContext(), R.string.loading);
        }
    }

    /**
     * Runs on the main thread after a successful post. It hides loading, may prompt to enable
     * notifications, hides the keyboard, clears the input and shows a success toast.
     */
    private void onCommentPosted(CommentEntity entity) {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
        if (NotificationHelper.shouldShowNotificationTip(getContext())) {
            NotificationHelper.showNotificationTip(getContext(), "打开通知后可及时接收评论被精选、点赞、回复等消息");
        }

        Systems.hideKeyboard(getRootView());
        getCommentEditText().setText("");
        // The resource string is the fallback toast, used only when no detail value is present.
        // Otherwise the toast depends on whether the content id is in reviewContentIds.
        String tip = getStrings(R.string.hint_commit_completed);
        if (readerDetail != null && readerDetail.get() != null) {
            String contentId = readerDetail.get().getContentId();
            if (containsString(reviewContentIds, contentId)) {
                tip = "发布成功，被精选后可见";
            } else {
                tip = "发布成功";
            }
        }

        ToastHelper.showMessage(getContext(), tip);
    }

    /**
     * Only hides the loading dialog; the error itself is printed by the subscriber in postComment.
     */
    private void onPostError(Throwable throwable) {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }

    /**
     * Adds one to the displayed comment count when a matching catalog-count event arrives. For
     * example, "12" becomes "13" and the label reads 精选评论(13).
     */
    private void onCatalogCountChanged(ActionParams actionParams) {
        String oldText = commentCountText.get();
        // Empty text counts as 0 and "999+" as 999, so a capped count stays "999+" after the
        // increment.
        int oldNumber = TextUtils.isEmpty(oldText) ? 0 : "999+".equals(oldText) ? 999 : Integer.parseInt(oldText);

        int newNumber = oldNumber + 1;
        String numberText = "";
        // The same capping as bindCommentState: 0 or less shows "0", up to 999 shows the number,
        // and anything higher shows "999+".
        if (newNumber <= 0) {
            numberText = "0";
        } else if (newNumber <= 999) {
            numberText = newNumber + "";
        } else {
            numberText = "999+";
        }
        commentCountText.set(numberText);

        String text = "精选评论" + (newNumber > 0 ? (newNumber <= 999 ? "(" + newNumber + ")" : "(999+)") : "");
        highlightCommentLabel.set(text);
    }

    /**
     * Rebinds comment and note state for the next part when a video-like part starts playing. It
     * checks the binding, the bottom layout and a live Activity first, so late events after
     * teardown do nothing.
     */
    private void onPlayNextVideo(PartEntity event) {
        if (event != null && CourseHelper.isVideoLike(event.getContentMediaTypeEn())) {
            if (!isViewBindingValid()) return;
            if (getView().getBinding().linearBottom == null) return;
            // 检查 Context 是否为有效 Activity
            Context context = getView().getBinding().linearBottom.getContext();
            if (!(context instanceof Activity)) return;

            Activity activity = (Activity) context;
            if (activity.isDestroyed()) return;

            bindCommentState(event);
        }
    }

    /**
     * Takes the note of the refetched article's first part and rebinds it; a detail with no parts
     * or a null first part is ignored.
     */
    private void onNoteRefreshed(ReaderDetailEntity readerDetailEntity) {
        List<PartEntity> partEntities = readerDetailEntity.getPartEntities();
        if (partEntities == null || partEntities.isEmpty()) {
            return;
        }
        PartEntity partEntity = partEntities.get(0);
        if (partEntity == null) {
            return;
        }
        bindNote(partEntity.getNote());
    }

    /**
     * Copies the count and jump URL into the bound note, then binds the incoming bean, which
     * replaces note. With no bound note the event is ignored.
     */
    private void onNoteUpdated(NoteThisBean noteThisBean) {
        if (note != null) {
            note.setCount(noteThisBean.getCount());
            note.setJumpUrl(noteThisBean.getJumpUrl());
            bindNote(noteThisBean);
        }
    }

    /**
     * Filter for web-view note updates. The event must name this detail's first-part article,
     * carry a note bean, and have change type 1 or 3.
     */
    private Boolean shouldRefreshNote(WebViewUpdateBean webViewUpdateBean) {
        if (webViewUpdateBean == null) {
            return false;
        }
        String articleId = webViewUpdateBean.getArticleId();
        // Reads the first part of readerDetail, so it relies on a detail with at least one part
        // being set.
        List<PartEntity> partEntities = readerDetail.get().getPartEntities();
        if (!TextUtils.equals(articleId, partEntities.get(0).getArticleId())) {
            return false;
        }
        if (webViewUpdateBean.getNoteBean() == null) {
            return false;
        }
        int i = webViewUpdateBean.getChangeType();
        return i == 1 || i == 3;
    }

    /**
     * Refetches the first part's article on the IO scheduler and delivers it on the main thread;
     * the event bean itself is not used for the request.
     */
    private Observable<ReaderDetailEntity> fetchArticleForNote(WebViewUpdateBean webViewUpdateBean) {
        String articleId = readerDetail.get().getPartEntities().get(0).getArticleId();
        return CommentRequests.getReaderDetail(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void onFirstActionClick(View v) {
        if (null != firstClickAction) {
            firstClickAction.call();
        }
    }

    /**
     * Sends the comment built from the current input, waits 200 ms, skips null results and
     * delivers the result to onCommentPosted on the main thread.
     */
    public final void postComment() {
        CommentRequests.updateComment(buildCommentParams())
                .delay(200, TimeUnit.MILLISECONDS)
                .compose(RxFilter.filterNotNull())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    showLoading();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onCommentPosted)
                .doOnError(this::onPostError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--postComment--"));
    }

    /**
     * Binds comment state from the first part of the given detail; a null detail is skipped, but
     * an empty part list fails on get(0).
     */
    public final void bindReaderDetail(ReaderDetailEntity detailEntity) {
        if (detailEntity == null) {
            return;
        }
        PartEntity entity = detailEntity.getPartEntities().get(0);
        bindCommentState(entity);
    }

    /**
     * Sizes the floating view and the bottom layout. It uses the 50 dp dimension when the content
     * is purchased or the detail type is "free", otherwise the 60 dp dimension.
     */
    public void updateFloatViewHeight(boolean isPurchase) {
        boolean isFree = false;//判断当前详情是否是免费专辑
        // A missing detail makes the type lookup throw; the exception is printed and the content
        // is treated as not free.
        try {
            isFree = Strings.isEquals("free", readerDetail.get().getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Context context = getView().getBinding().linearTop.getContext();
        if (context == null) {
            return;
        }
        // Only a live Activity that hosts a float view controller is resized; other contexts leave
        // both sizes unchanged.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (context instanceof FloatViewController.FloatViewHost) {
                FloatViewController floatViewController = ((FloatViewController.FloatViewHost) context).getFloatViewController();
                if (floatViewController != null) {
                    try {
                        //已购买 或者类别是免费的
                        if (isPurchase || isFree) {
                            int alpha = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_50);
                            floatViewController.setFloatAlpha(alpha);
                            //给LinearLayout设置高度
                            setBottomLayoutHeight(alpha);
                        } else {
                            int alpha = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_60);
                            floatViewController.setFloatAlpha(alpha);
                            //给LinearLayout设置高度
                            setBottomLayoutHeight(alpha);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 给LinearLayout设置高度
     *
     * @param alpha 高度
     */
    public final void setBottomLayoutHeight(int alpha) {
        // Each link from view to binding to layout to layout params is null-checked, so calling
        // this before the view is attached does nothing.
        ViewInterface<ReaderBottomMenuBinding> view = getView();
        if (view == null) {
            return;
        }
        ReaderBottomMenuBinding binding = view.getBinding();
        if (binding == null) {
            return;
        }
        LinearLayout q = binding.linearBottom;
        if (q == null) {
            return;
        }
        ViewGroup.LayoutParams params = q.getLayoutParams();
        if (params == null) {
            return;
        }
        params.height = alpha;
        // Setting the params back is what makes the new height take effect.
        q.setLayoutParams(params);
    }

    /**
     * Sets hint, button text, comment count and label for a part, then binds its note. A zero
     * count clears the count flag and shows the bare label.
     */
    public final void bindCommentState(PartEntity partEntity) {
        if (partEntity.getCommentCount() == 0) {
            partEntity.getContentId();
            hintText.set("让思考和讨论在此发生");
            commentButtonText.set("评论");
            hasCommentCount.set(false);
            highlightCommentLabel.set("精选评论");
        } else {

            partEntity.getContentId();
            hintText.set("让思考和讨论在此发生");
            commentButtonText.set("评论");
            // In the non-zero branch the displayed number comes from the first part of
            // readerDetail, not from the passed part; only the zero check and the note use the
            // passed part.
            int num = ((PartEntity) readerDetail.get().getPartEntities().get(0)).getCommentCount();
            String numberText = "";
            if (num <= 0) {
                numberText = "0";
            } else if (num <= 999) {
                numberText = num + "";
            } else {
                numberText = "999+";
            }
            commentCountText.set(numberText);

            // For example, 1500 gives the label 精选评论(999+) and 42 gives 精选评论(42).
            String text = "精选评论" + (num > 0 ? (num <= 999 ? "(" + num + ")" : "(999+)") : "");
            highlightCommentLabel.set(text);

            hasCommentCount.set(true);
        }
        bindNote(partEntity.getNote());
    }

    /**
     * Stores the note and derives the note counter text. A null note, an empty count or an
     * unparsable count gives 0, which shows as empty text.
     */
    public final void bindNote(NoteThisBean noteThisBean) {
        note = noteThisBean;
        String noteCount = "0";
        if (note != null && !TextUtils.isEmpty(note.getCount())) {
            noteCount = note.getCount();
        }
        int count = 0;
        try {
            count = Integer.parseInt(noteCount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String text = "";
        // For example, "5" shows as "5", "1200" shows as "999+", and "0" or "-1" shows nothing.
        // The 1–999 branch copies the bean's own string.
        if (count <= 0) {
            text = "";
        } else if (count <= 999) {
            text = noteThisBean.getCount();
        } else {
            text = "999+";
        }
        noteCountText.set(text);
    }

    /**
     * Button state for a part-charged item the user has not unlocked. It resets the friend price
     * and original price and hides the struck-through price.
     */
    public final void bindPurchaseState(PartEntity entity) {
        purchaseState = 0;
        isFriendVip.set(false);

         friendVipPriceText.set("");
         originalPrice.set("");
         getView().getBinding().tvOriginalPrice.setVisibility(View.GONE);//隐藏原价
        //部分购买
        String purchaseTextLineValue = ArticleChargeUtils.getPartPriceText(entity);
        // An empty part price shows 购买 alone; a price such as "9.90" shows as 购买 ¥9.90.
        purchaseText.set(TextUtils.isEmpty(purchaseTextLineValue) ? "购买" : "购买 ¥" + purchaseTextLineValue);
    }

    /**
     * Shows originalText, a space, then highlightText with a bold link span over the highlight
     * only. For example, a 4-character label and "01:23" put the span on characters 5 to 10.
     */
    public final void setSpannableText(TextView textView, String originalText, String highlightText) {
        SpannableString spannableString = new SpannableString(originalText + " " + highlightText);
        spannableString.setSpan(new BoldLinkSpan(""),
                originalText.length() + 1,
                originalText.length() + 1 + highlightText.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // A transparent highlight color keeps the tapped span from showing a selection background.
        textView.setHighlightColor(ResourceUtils.getColor(R.color.transparent));
        textView.setText(spannableString);
    }

    /**
     * Replaces the detail property, subscribes to its changes and binds comment and note state at
     * once. The property must already hold a detail with at least one part.
     */
    public CommentItemViewModel setReaderDetail(RxProperty<ReaderDetailEntity> readerDetail) {
        this.readerDetail = readerDetail;
        subscribeReaderDetail();
        PartEntity entity = readerDetail.get().getPartEntities().get(0);
        if (entity.getCommentCount() == 0) {
            readerDetail.get().getContentId();
            hintText.set("让思考和讨论在此发生");
            commentButtonText.set("评论");
            hasCommentCount.set(false);
            highlightCommentLabel.set("精选评论");
        } else {
            readerDetail.get().getContentId();
            hintText.set("让思考和讨论在此发生");
            commentButtonText.set("评论");
            int num = ((PartEntity) readerDetail.get().getPartEntities().get(0)).getCommentCount();
            String numberText = "";
            if (num <= 0) {
                numberText = "0";
            } else if (num <= 999) {
                numberText = num + "";
            } else {
                numberText = "999+";
            }
            commentCountText.set(numberText);
            String text = "精选评论" + (num > 0 ? (num <= 999 ? "(" + num + ")" : "(999+)") : "");
            highlightCommentLabel.set(text);
            hasCommentCount.set(true);
        }
        bindNote(entity.getNote());
        return this;
    }

    /**
     * Listens for catalog-count events on the main thread and passes those accepted by
     * isCurrentCatalogEvent to onCatalogCountChanged, until the view model's lifecycle ends.
     */
    public final void subscribeCatalogCountEvent() {
        RxBus.getDefault().receiveEvent(ActionParams.class, EventConstants.EVENT_CLASS_CATALOG_COUNT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(actionParams -> isCurrentCatalogEvent(actionParams))
                .doOnNext(this::onCatalogCountChanged)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "__subCommentCountEvent__"));
    }

    /**
     * Ends any earlier play-next subscription before subscribing again, so repeated view
     * attachment does not handle each event twice.
     */
    @SuppressLint("WrongConstant")
    public final void subscribePlayNextEvent() {
        if (playNextSubscription != null && !playNextSubscription.isUnsubscribed()) {
            playNextSubscription.unsubscribe();
        }
        playNextSubscription = RxBus.getDefault()
                .receiveEvent(PartEntity.class, "EVENT_PLAY_NEXT_VIDEO")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onPlayNextVideo)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("-subTimerCountEndEvent-"));
    }

    /**
     * Recomputes access and purchase-button state from a detail: comment state first, then either
     * the part-charged path or the single-article path.
     */
    public final void updateAccessState(ReaderDetailEntity readerDetailEntity) {
        bindReaderDetail(readerDetailEntity);

        purchaseState = 0;
        PartEntity part = getFirstPart(readerDetailEntity);
        // Part-charged content never shows a coupon. Access comes from the part being unlocked or
        // from the detail's VIP type, and this path returns before the single-article checks.
        if (ArticleChargeUtils.isPartCharged(part)) {
            // 分段收费隐藏优惠
            hasCoupon.set(false);
            // 部分购买：解锁或VIP放行
            if (ArticleChargeUtils.isPartUnlocked(part) || (readerDetailEntity != null
                    && ArticleChargeUtils.isVipType(readerDetailEntity.getVipType()))) {
                // 已购放行：隐藏按钮
                canPlayFull.set(true);
                updateFloatViewHeight(canPlayFull.get());
                originalPrice.set("");
            } else {
                // 未购：展示购买按钮
                canPlayFull.set(false);
                updateFloatViewHeight(canPlayFull.get());
                bindPurchaseState(part);
            }
            return;
        }

        // 单篇付费路径
        String isSubscribed = readerDetailEntity.getIsSubscribed();
        String vipType = readerDetailEntity.getVipType();
        String type = readerDetailEntity.getType();
        String isPurchased = readerDetailEntity.getIsPurchased();
        String isVipFree = readerDetailEntity.getIsVipFree();
        String isVipOnly = readerDetailEntity.getIsVipOnly();
        String isLimitFree = readerDetailEntity.getIsLimitFree();

        //根据订阅状态设置按钮状态
        if (TextUtils.equals("1", isSubscribed)) {
            if ((TextUtils.equals("1", isVipFree) && !TextUtils.isEmpty(vipType)) ||
                    TextUtils.equals("1", isPurchased)
                    || TextUtils.equals("free", type)
                    || TextUtils.equals("1", isLimitFree)) {
                //显示免费试听  则隐藏订阅
                canPlayFull.set(true);
                //更新音频列表底部高度
                updateFloatViewHeight(canPlayFull.get());
                purchaseState = 1;
            } else if ((TextUtils.equals("1", isVipFree) || TextUtils.equals("1", isVipOnly)) && TextUtils.isEmpty(vipType)) {
                //显示订阅/解锁 按钮
                if (TextUtils.equals("1", isVipOnly)) {
                    purchaseText.set(getStrings(R.string.txt_exclusive_vip_free_open_tip));
                    getView().getBinding().tvOriginalPrice.setVisibility(View.GONE);//隐藏原价
                } else {
                    showNormalPurchase();
                }
                canPlayFull.set(false);
                //更新音频列表底部高度
                updateFloatViewHeight(canPlayFull.get());
            } else if (TextUtils.isEmpty(vipType) && TextUtils.equals("1", isVipOnly)) {
                purchaseText.set(getStrings(R.string.txt_exclusive_vip_free_open_tip));
                getView().getBinding().tvOriginalPrice.setVisibility(View.GONE);//隐藏原价
            }
        } else {
            //显示订阅按钮
            canPlayFull.set(false);
            //更新音频列表底部高度
            updateFloatViewHeight(canPlayFull.get());
            // The same access flags as the subscribed branch select a subscribe button: the
            // free-subscribe text for type "free", otherwise the subscribe tip. No original price
            // or coupon is shown.
            if ((TextUtils.equals("1", isVipFree) && !TextUtils.isEmpty(vipType)) ||
                    TextUtils.equals("1", isPurchased)
                    || TextUtils.equals("free", type)
                    || TextUtils.equals("1", isLimitFree)) {
                if (TextUtils.equals("free", type)) {
                    //免费专辑 免费订阅
                    purchaseText.set(getStrings(R.string.free_sub));
                } else {
                    purchaseText.set(getStrings(R.string.txt_sub_tip));
                }
                originalPrice.set("");
                purchaseState = 1;
                hasCoupon.set(false);
            } else {
                // Without those flags the button shows the VIP-only tip or the normal purchase
                // price, as in the subscribed branch.
                if (TextUtils.equals("1", isVipOnly)) {
                    purchaseText.set(getStrings(R.string.txt_exclusive_vip_free_open_tip));
                    getView().getBinding().tvOriginalPrice.setVisibility(View.GONE);//隐藏原价
                } else {
                    showNormalPurchase();
                }
                canPlayFull.set(false);
                updateFloatViewHeight(canPlayFull.get());
            }
        }
    }

    /**
     * Each non-null detail value, delivered on the main thread, runs refreshState until the view
     * model's lifecycle ends.
     */
    public final void subscribeReaderDetail() {
        readerDetail.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::onReaderDetailChanged)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subReaderDetailEntity--"));
    }

    /**
     * Builds the post request from contentId, the input text and the first part's article id as
     * the class catalog id.
     */
    public final CommentParams buildCommentParams() {
        CommentParams commentParams = new CommentParams().setContentId(contentId.get())
                .setComment(getCommentEditText().getText().toString())
                .setClassCatalogId(readerDetail.get().getPartEntities().get(0).getArticleId());
        // The audio time is added only when getAudioTime returns text, which requires the marker
        // checkbox to be checked.
        String time = getAudioTime();
        if (!TextUtils.isEmpty(time)) {
            commentParams.setAudioTime(time);
        }
        // The select box text is cleared only after getAudioTime has read its checked state, so
        // the marker cannot leak into the next comment's label.
        getView().getBinding().selectBox.setText("");
        return commentParams;
    }

    /**
     * Subscribes to the two note streams, first dropping any earlier subscriptions so
     * re-attachment does not handle each event twice.
     */
    public void subscribeNoteUpdates() {
        if (noteUpdateSubscription != null && !noteUpdateSubscription.isUnsubscribed()) {
            noteUpdateSubscription.unsubscribe();
        }
        noteUpdateSubscription = RxBus.getDefault().receiveEvent(WebViewUpdateBean.class, "event_webview_note_update")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(webViewUpdateBean -> shouldRefreshNote(webViewUpdateBean))
                .flatMap(webViewUpdateBean -> fetchArticleForNote(webViewUpdateBean).onErrorResumeNext(Observable.<ReaderDetailEntity>empty()))
                .filter(readerDetailEntity -> isDetailNotNull(readerDetailEntity))
                .doOnNext(this::onNoteRefreshed)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subRefreshNote--"));

        if (noteRefreshSubscription != null && !noteRefreshSubscription.isUnsubscribed()) {
            noteRefreshSubscription.unsubscribe();
        }
        // Direct note notifications skip the network and go straight to onNoteUpdated when the
        // bean is not empty.
        noteRefreshSubscription = RxBus.getDefault().receiveEvent(NoteThisBean.class, "event_web_note_update_notify")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(noteThisBean -> isNoteNotNull(noteThisBean))
                .doOnNext(this::onNoteUpdated)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subRefreshNote--"));
    }

    public String getCurrentContentId() {
        if (!isAccessible()) {
            return contentId.get();
        }
        return contentId.get();
    }

    @Override
    public void onDestroy() {
        // All three stored subscriptions are ended and cleared, and the outer keyboard listener is
        // dropped before the base class cleanup runs.
        if (playNextSubscription != null && !playNextSubscription.isUnsubscribed()) {
            playNextSubscription.unsubscribe();
        }
        if (noteUpdateSubscription != null && !noteUpdateSubscription.isUnsubscribed()) {
            noteUpdateSubscription.unsubscribe();
        }
        if (noteRefreshSubscription != null && !noteRefreshSubscription.isUnsubscribed()) {
            noteRefreshSubscription.unsubscribe();
        }
        playNextSubscription = null;
        keyboardListener = null;
        noteUpdateSubscription = null;
        noteRefreshSubscription = null;
        super.onDestroy();
    }

    @Override
    public void onViewAttached(View view) {
        getRootView().clearFocus();
        Paint paint = getView().getBinding().tvOriginalPrice.getPaint();
        // The strike-through flag is added to the existing paint flags so other flags are kept.
        paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        refreshState();
        subscribePlayNextEvent();
        subscribeNoteUpdates();
        KeyboardHelper.addKeyboardListener(AppManager.currentActivity(), new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                audioTime = "";
                readingAudio = false;
                getView().getBinding().layoutTop.setVisibility(View.VISIBLE);
                getView().getBinding().layoutMiddle.setVisibility(View.GONE);
                getView().getBinding().noteInput.clearFocus();
                if (null != keyboardListener) {
                    keyboardListener.onKeyboardShown(keyboardHeight);
                }
                if (UserSession.isLoggedIn()) {
                    Context context = getView().getBinding().tvOriginalPrice.getContext();
                    if (context instanceof BaseCommonVMActivity) {
                        ((BaseCommonVMActivity) context).showFloatingForMusicForKeyBoard();
                    } else if (context instanceof BasePlayerVMActivity) {
                        ((BasePlayerVMActivity) context).showFloatingForMusicForKeyBoard();
                    }
                }
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                getView().getBinding().layoutTop.setVisibility(View.GONE);
                ReaderDetailEntity readerDetailEntity = readerDetail.get();
                if (readerDetailEntity == null) {
                    return;
                }
                List<PartEntity> partEntities = readerDetailEntity.getPartEntities();
                if (partEntities == null || partEntities.isEmpty()) {
                    return;
                }
                PartEntity entity = partEntities.get(0);
                if (entity == null) {
                    return;
                }
                String articleId = entity.getArticleId();
                // With no article id, or while readingAudio is set, the marker is cleared and
                // hidden; the history lookup only runs while the music service exists.
                if (TextUtils.isEmpty(articleId) || readingAudio) {
                    audioTime = "";
                    getView().getBinding().layoutMiddle.setVisibility(View.GONE);
                } else if (MusicManager.getInstance().getService() != null) {
                    PlayerHistoryRecordBean history = ArticleRepository.getInstance().findLatestPlayerHistory();
                    if (history == null) {
                        getView().getBinding().layoutMiddle.setVisibility(View.GONE);
                    } else if (TextUtils.equals(articleId, history.getArticleId())) {
                        long progress = history.getArticleProgress();
                        long duration = history.getArticleDuration();
                        // The marker appears only when progress is above 1000 and below the
                        // duration. The formatted position becomes audioTime and the checkbox
                        // label.
                        if (progress > 1000 && progress < duration) {
                            audioTime = DateUtils2.formatDurationClock(progress);
                            setSpannableText(getView().getBinding().selectBox, "标记音频", audioTime);
                            getView().getBinding().layoutMiddle.setVisibility(View.VISIBLE);
                        } else {
                            getView().getBinding().layoutMiddle.setVisibility(View.GONE);
                        }
                    } else {
                        getView().getBinding().layoutMiddle.setVisibility(View.GONE);
                    }
                } else {
                    getView().getBinding().layoutMiddle.setVisibility(View.GONE);
                }
                // readingAudio is reset after each hide, so the suppression lasts for one keyboard
                // cycle.
                readingAudio = false;

                if (null != keyboardListener) {
                    keyboardListener.onKeyboardHidden(keyboardHeight);
                }
                Context context = getView().getBinding().tvOriginalPrice.getContext();
                if (context instanceof BaseCommonVMActivity) {
                    ((BaseCommonVMActivity) context).hideFloatingForMusicForKeyBoard();
                } else if (context instanceof BasePlayerVMActivity) {
                    ((BasePlayerVMActivity) context).hideFloatingForMusicForKeyBoard();
                }
            }
        });
        // The hint color is applied here and again on day/night changes.
        getCommentEditText().setHintTextColor(getColors(R.color.color_txt_A1A8AD));
        if (readerDetail != null) {
            ReaderDetailEntity readerDetailEntity = readerDetail.get();
            if (readerDetailEntity != null && readerDetailEntity.getPartEntities() != null && readerDetailEntity.getPartEntities().size() > 0) {
                PartEntity entity = readerDetailEntity.getPartEntities().get(0);
                if (entity != null) {
                    // Unlike bindCommentState, a null comment count is treated as zero here
                    // instead of being unboxed.
                    if (entity.getCommentCount() == null || entity.getCommentCount() == 0) {
                        readerDetail.get().getContentId();
                        hintText.set("让思考和讨论在此发生");
                        commentButtonText.set("评论");

                        hasCommentCount.set(false);
                        highlightCommentLabel.set("精选评论");
                    } else {
                        readerDetail.get().getContentId();
                        hintText.set("让思考和讨论在此发生");
                        commentButtonText.set("评论");
                        int num = ((PartEntity) readerDetail.get().getPartEntities().get(0)).getCommentCount();
                        String numberText = "";
                        if (num <= 0) {
                            numberText = "0";
                        } else if (num <= 999) {
                            numberText = num + "";
                        } else {
                            numberText = "999+";
                        }
                        commentCountText.set(numberText);

                        String text = "精选评论" + (num > 0 ? (num <= 999 ? "(" + num + ")" : "(999+)") : "");
                        highlightCommentLabel.set(text);
                        hasCommentCount.set(true);
                    }
                    bindNote(entity.getNote());
                }
                // The note frame listener is installed only when the detail has parts; a null
                // first part makes the click return early in onPartNoteClick.
                getView().getBinding().frameRight.setOnClickListener(v -> {
                    onPartNoteClick(entity, v);
                });
            }
        }
    }

    /**
     * Returns null for a null detail, a null part list or an empty part list, instead of throwing.
     */
    public final PartEntity getFirstPart(ReaderDetailEntity entity) {
        if (entity == null || entity.getPartEntities() == null || entity.getPartEntities().isEmpty()) {
            return null;
        }
        return entity.getPartEntities().get(0);
    }

    /**
     * Returns the captured audio time only when the detail has a first part with an article id and
     * the marker checkbox is checked; otherwise it returns an empty string.
     */
    public String getAudioTime() {
        ReaderDetailEntity readerDetailEntity = readerDetail.get();
        if (readerDetailEntity == null) {
            return "";
        }
        List<PartEntity> partEntities = readerDetailEntity.getPartEntities();
        if (partEntities == null || partEntities.isEmpty()) {
            return "";
        }
        PartEntity entity = partEntities.get(0);
        if (entity == null) {
            return "";
        }
        String articleId = entity.getArticleId();
        if (TextUtils.isEmpty(articleId) || !getView().getBinding().selectBox.isChecked()) {
            return "";
        }
        return audioTime;
    }

    /**
     * 设置日夜间状态时的变化
     */
    @Override
    public void setDayNightModeThings(boolean isNightMode) {
        // After the base theme change, the comment hint color is reapplied while the binding and
        // the input are present.
        super.setDayNightModeThings(isNightMode);
        if (isViewBindingValid()) {
            if (getView().getBinding().noteInput != null) {
                // 设置评论框文字颜色
                getCommentEditText().setHintTextColor(getColors(R.color.color_txt_A1A8AD));
            }
        }
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    /**
     * Requires an attached view with a binding; calling it earlier fails.
     */
    public final EditText getCommentEditText() {
        return getView().getBinding().noteInput;
    }

    public CommentItemViewModel setFirstAction(Action0 action) {
        this.firstClickAction = action;
        return this;
    }

    public CommentItemViewModel setSecondAction(Action0 action) {
        this.secondClickAction = action;
        return this;
    }

    public CommentItemViewModel setKeyboardListener(KeyboardHelper.KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
        return this;
    }

    public CommentItemViewModel setAudioTime(String audioTime) {
        this.audioTime = audioTime;
        return this;
    }

    /**
     * True when the part is unlocked or the detail's VIP type counts as VIP; a null detail only
     * disables the VIP check.
     */
    public final boolean isPurchasedOrVip(PartEntity part, ReaderDetailEntity detail) {
        return ArticleChargeUtils.isPartUnlocked(part)
                || (detail != null && ArticleChargeUtils.isVipType(detail.getVipType()));
    }

    /**
     * Resets the coupon, sets canPlayFull and the layout height from isAccessible, then lets
     * updateAccessState refine the button state. That last step may overwrite canPlayFull.
     */
    public final void refreshState() {
        hasCoupon.set(false);
        canPlayFull.set(isAccessible());
        updateFloatViewHeight(isAccessible());
        updateAccessState(readerDetail.get());
    }

    /**
     * Builds the normal purchase button from the detail. Type "free" shows the free-subscribe text
     * with purchaseState 1; other types show coupon, friend price or promotion pricing.
     */
    public final void showNormalPurchase() {
        purchaseState = 0;
        getView().getBinding().tvOriginalPrice.setVisibility(View.VISIBLE);
        boolean isFree = Strings.isEquals("free", readerDetail.get().getType());
        if (isFree) {
            purchaseText.set(getStrings(R.string.free_sub));
            originalPrice.set("");
            purchaseState = 1;
        } else {
            // 优惠券
            hasCoupon.set("1".equals(readerDetail.get().getIsCoupon()));

            // 购买按钮图片和友情价
            buyButtonImage.set(readerDetail.get().getBuyBtnImg());

            String isFriendVipStr = "0";

            friendVipPriceText.set("");

            // When the remote switch reads "on", every user gets the friend-price flag. Otherwise
            // only a logged-in user whose profile flag is "1" gets it.
            if ("on".equals(AppPrefs.getInstance().getString("laoyou_online"))) {
                //开启友情价
                isFriendVip.set(true);
            } else {
                //未开启友情价，按用户的友情VIP状态
                if (UserSession.isLoggedIn()) {
                    isFriendVipStr = UserSession.getInstance().getUserEntity().get().getIsFriendVip();
                }
                boolean isFriendVip = "1".equals(isFriendVipStr);
                this.isFriendVip.set(isFriendVip);

            }


            // The friend price applies when both the user and the article allow it and the price
            // is not "0.00". The button then shows 购买 with the friend price, and the original
            // price shows the full price.
            if (isFriendVip.get() && "1".equals(readerDetail.get().getIsFriendVip()) && !"0.00".equals(readerDetail.get().getFriendVipPrice())) {
                purchaseText.set("购买");
                friendVipPriceText.set("¥" + readerDetail.get().getFriendVipPrice());
                originalPrice.set(readerDetail.get().getCompleteClassPrice());
            } else {
                // A promotion hides the coupon and shows the promotion price, with the full price
                // as the struck-through original. For example, 99.00 and 168.00 give 购买 ¥99.00 and
                // ¥168.00.
                if (Strings.isEquals("1", readerDetail.get().getIsPromotion())) {
                    hasCoupon.set(false);
                }
                purchaseText.set(Strings.isEquals("1", readerDetail.get().getIsPromotion()) ? "购买 ¥" + readerDetail.get().getPromotionPrice() : "购买 ¥" + readerDetail.get().getCompleteClassPrice());
                originalPrice.set(Strings.isEquals("1", readerDetail.get().getIsPromotion()) ? "¥" + readerDetail.get().getCompleteClassPrice() : "");
            }
        }
    }

    /**
     * Accepts an event only when its type is not 1, its title equals contentId and its content
     * equals catalogId.
     */
    public final boolean isCurrentCatalogEvent(ActionParams actionParams) {
        if (1 == actionParams.getType()) {
            return false;
        }

        if (!Strings.isEquals(actionParams.getTitle(), contentId.get())) {
            return false;
        }
        if (!Strings.isEquals(actionParams.getContent(), catalogId)) {
            return false;
        }
        return true;
    }

    /**
     * Compares with TextUtils.equals, so a null value matches a null entry and an empty list
     * returns false.
     */
    public final boolean containsString(List<String> list, String value) {
        for (String s : list) {
            if (TextUtils.equals(s, value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Access rules: no detail means no access. A part-charged item needs an unlock or VIP type;
     * otherwise a limited-free flag or the purchased flag grants access.
     */
    public boolean isAccessible() {
        if (readerDetail.get() == null) {
            return false;
        }
        PartEntity part = getFirstPart(readerDetail.get());
        if (ArticleChargeUtils.isPartCharged(part)) {
            return isPurchasedOrVip(part, readerDetail.get());
        }
        // 限免或已购
        if ("1".equals(readerDetail.get().getIsLimitFree())) {
            return true;
        }
        String isPurchased = readerDetail.get().getIsPurchased();
        return CourseHelper.isPurchasedFlag(isPurchased);
    }

    /**
     * Mirrors the input's focus into focused for layout bindings.
     */
    private void onFocusChanged(View v, boolean hasFocus) {
        focused.set(hasFocus);
    }

    /**
     * Every new detail value recomputes the full access and button state.
     */
    private void onReaderDetailChanged(ReaderDetailEntity detailEntity) {
        refreshState();
    }

    /**
     * The create methods wrap the private handlers so the layout can attach them as listeners.
     */
    public View.OnClickListener createFirstClickListener() {
        return v -> onFirstActionClick(v);
    }

    public View.OnClickListener createSecondClickListener() {
        return v -> onPlayClick(v);
    }

    public View.OnFocusChangeListener createFocusListener() {
        return (v, hasFocus) -> onFocusChanged(v, hasFocus);
    }

    public View.OnClickListener createNoteClickListener() {
        return v -> onNoteJumpClick(v);
    }

    public View.OnClickListener createPostClickListener() {
        return v -> onPostCommentClick(v);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_reader_bottom_menu;
    }

    /**
     * Used as stream filters; an empty object as judged by EmptyUtils is dropped as well as null.
     */
    public static Boolean isNoteNotNull(NoteThisBean note) {
        return !(EmptyUtils.isEmptyObject(note));
    }

    public static Boolean isDetailNotNull(ReaderDetailEntity readerDetailEntity) {
        return !(EmptyUtils.isEmptyObject(readerDetailEntity));
    }
}
