/*
 * Backs one comment row. It turns a CommentEntity into observable fields for data binding and
 * handles taps, long press, like/unlike and gating of audio playback. fromEntity builds a view
 * model and updateFromEntity refreshes an existing one; both end in bindUser. Outward actions go
 * to callbacks passed through setCallbacks. addLike and cancelLike broadcast the returned entity
 * on RxBus under EVENT_COMMENT. subscribeCommentUpdates, started from onViewAttached, receives
 * those events for the same comment id and re-applies them through updateFromEntity.
 */
package app.book.viewmodel;

import app.util.ClickDebouncer;
import app.util.AppPrefs;
import app.util.EventTracker;
import app.util.ToastUtil;

import android.app.Activity;
import android.content.ClipboardManager;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.span.PlayAudioSpan;

import app.router.WebViewHelper;

import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.CommentEntity;
import com.elrelor.android.entity.PartAudioEntity;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.service.musicservice.interfacedoc.impl.DialogCallbackImpl;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.dialog.OneButtonCenterDialog;
import com.elrelor.android.view.dialog.OneButtonComCenterDialog;
import com.elrelor.android.view.dialog.SelectDialog;

import app.user.UserSession;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.AdapterInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;

import java.util.ArrayList;
import java.util.List;

import app.card.BooleanCallback;

import app.common.ResourceUtils;

import app.router2.PayController;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action3;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.databinding.ClassBookDiscussionDetailTitleBinding;

import app.api2.MemberRepository;

import app.ui.ClickListener;

/**
 * The view type is an adapter holder whose binding exposes nameText and shadowImage.
 * onViewAttached writes to those views directly rather than through the observable fields.
 */
public class CommentItemViewModel2 extends BaseViewModel<AdapterInterface<ClassBookDiscussionDetailTitleBinding>> {

    public ObservableField<String> avatarUrl = new ObservableField<>();
    public ObservableField<String> displayName = new ObservableField<>();
    public ObservableField<String> markText = new ObservableField<>();
    /**
     * Holds the reply count, or a fixed label when the count is "0" or null; see setReplyCount.
     */
    public ObservableField<String> replyCountText = new ObservableField<>();
    public ObservableField<String> supportCountText = new ObservableField<>();
    public ObservableField<String> commentText = new ObservableField<>();
    public ObservableField<String> createdAtText = new ObservableField<>();
    /**
     * True when the entity carries either a user description or a mark string.
     */
    public ObservableBoolean showUserDesc = new ObservableBoolean(false);
    public ObservableBoolean showAction = new ObservableBoolean(true);
    public ObservableBoolean clickable = new ObservableBoolean(true);
    /**
     * Drives the like toggle: onLikeClick reads it to choose cancelLike or addLike, and the
     * request callbacks and updateFromEntity rewrite it.
     */
    public ObservableBoolean isSupported = new ObservableBoolean(false);
    public ObservableBoolean showLeftIcon = new ObservableBoolean(true);
    public ObservableBoolean showDivider = new ObservableBoolean(false);
    public ObservableBoolean showMarkStr = new ObservableBoolean(true);
    /**
     * setModelType turns this on only for model type 2; onReplyClick ignores taps while it is off.
     */
    public ObservableBoolean showReplyButton = new ObservableBoolean(true);
    /**
     * fromEntity and updateFromEntity set this exactly when the user's isFriendVip is "1" and
     * vipType is empty.
     */
    public ObservableBoolean showVipBadge = new ObservableBoolean(false);

    public String userId;
    public String nickname;
    /**
     * Drawable resource that getBackground resolves; it defaults to the library ripple and
     * setBackgroundRes can change it.
     */
    public int backgroundRes = io.galvafen.library.R.drawable.ripple_default;
    /**
     * Source entity read by onViewAttached, showMoreMenu, onBuyVipClick and checkPlayPermission;
     * updateFromEntity does not replace it.
     */
    public CommentEntity comment;
    public int modelType;
    /**
     * Id passed to the constructor; onShareClick sends this rather than commentId to shareAction.
     */
    public String entityId;
    /**
     * Key for the like requests and for matching EVENT_COMMENT broadcasts; it is also the argument
     * passed to the reply, report and delete callbacks.
     */
    public String commentId;
    public String contentId;
    public String sourceTitle;
    public Action1<String> clickCallback;
    /**
     * onCommentClick calls this with commentId as both first arguments and the untrimmed nickname
     * as the third.
     */
    public Action3<String, String, String> submitAction;
    public Action1<String> deleteAction;
    public Action1<String> reportAction;
    public Action1<String> shareAction;
    /**
     * When true, onViewAttached swaps shadowImage for a flag icon and onBuyVipClick may open a
     * purchase page.
     */
    public ObservableBoolean showVipFlag = new ObservableBoolean(false);
    public List<CommentEntity> childrenComments; // 子评论列表
    /**
     * Raw count string from the entity, stored as given alongside the list.
     */
    public String childrenCount;
    /**
     * Holds the last long-press menu; each long press replaces it with a new dialog.
     */
    public SelectDialog selectDialog;
    /**
     * Created in onViewAttached only for comments that have both an audio time and a part.
     */
    public PlayAudioSpan audioSpan;
    /**
     * Cached by getPlayPermissionChecker so every span built for this item shares one checker.
     */
    public BooleanCallback playPermissionChecker;

    /**
     * Stores only the entity id; all display fields keep their defaults until the fluent setters
     * run.
     */
    public CommentItemViewModel2(String id) {
        this.entityId = id;
    }

    public static CommentItemViewModel2 fromEntity(CommentEntity entity, String sourceTitle) {
        // normalUserType becomes false when the user is a friend VIP or has any vipType. With no
        // user it stays true, so neither VIP marker shows.
        boolean normalUserType = true;
        if (entity.getUser() != null && ("1".equals(entity.getUser().getIsFriendVip()) || !TextUtils.isEmpty(entity.getUser().getVipType()))) {
            normalUserType = false;
        }
        // vip holds only for a friend VIP without a vipType; for example isFriendVip "1" with
        // vipType "" gives the badge and no flag.
        boolean vip = entity.getUser() != null && "1".equals(entity.getUser().getIsFriendVip()) && TextUtils.isEmpty(entity.getUser().getVipType());

        // Any non-empty vipType counts here, so vipType "lixiangjia_trial" also sets showVipFlag.
        // updateFromEntity accepts only "lixiangjia" exactly.
        boolean lixiangjiaUserType = entity.getUser() != null && !TextUtils.isEmpty(entity.getUser().getVipType());

        String userType = entity.getUserType();
        boolean isAdmin = false;
        if (TextUtils.equals("1", userType) || TextUtils.equals("2", userType) || TextUtils.equals("7", userType)) {
            isAdmin = true;
        }

        // Integer.parseInt throws NumberFormatException if the model type is null or not numeric,
        // so the entity must carry a numeric one. The mark text prefers markStr and falls back to
        // userDesc. showMarkStr stays false for user type "2" even when markStr is set.
        CommentItemViewModel2 viewModel = new CommentItemViewModel2(entity.getId())
                .setComment(entity)
                .setCommentId(entity.getId())
                .setUserId(entity.getUserId())
                .setContentId(entity.getContentId())
                .setCreatedAtText(entity.getCreatedAtTrans())
                .setCommentText(entity.getComment())
                .setModelType(Integer.parseInt(entity.getModelType()))
                .setReplyCount(entity.getChildrenCount())
                .setSupportCount(entity.getSupportsCount())
                .setChildren(entity.getChildrenComment(), entity.getChildrenCount())
                .setSupported(Strings.isEquals(entity.getIsSupported(), "1"))
                .setShowUserDesc(!TextUtils.isEmpty(entity.getUserDesc()) || !TextUtils.isEmpty(entity.getMarkStr()))
                .setMarkText(Strings.isNotEmpty(entity.getMarkStr()) ? entity.getMarkStr() : entity.getUserDesc())
                .setShowMarkStr(!"2".equals(entity.getUserType()) && !TextUtils.isEmpty(entity.getMarkStr()))
                .setShowVipFlag(!normalUserType && lixiangjiaUserType)
                .setShowVipBadge(!normalUserType && vip)
                .setSourceTitle(sourceTitle);
        // bindUser runs last and leaves name and avatar untouched when the entity has no user.
        viewModel.bindUser(entity.getUser(), viewModel);

        return viewModel;
    }


    /**
     * This and the other loading helpers act only when the hosting context implements
     * MaterLoaingInterface; in any other context they do nothing.
     */
    private void showLikingLoading() {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).showMaterLoading(getContext(), com.elrelor.android.R.string.loading);
        }
    }

    /**
     * Runs for each emission of the like request before the null filter, so isSupported turns on
     * and the toast shows even for a null response.
     */
    private void onLikeSuccess(CommentEntity commentEntity) {
        isSupported.set(true);
        ToastUtil.showToastReusing("已点赞");
    }
    /**
     * Error path of addLike: it only hides the loading indicator. isSupported stays as it was, and
     * the subscriber prints the error.
     */
    private void hideLikeLoadingOnError(Throwable throwable) {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }
    private void hideLikeLoading() {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }

    /**
     * 评论的音频播放权限检查，未登录、已购买或有会员权限时可以直接播放，否则弹出提示
     */
    private boolean checkPlayPermission() {
        // Logged-out users get true here, so the span plays without any dialog. A missing comment
        // or part returns false without showing a dialog.
        if (!UserSession.isLoggedIn()) {
            return true;
        }
        if (comment == null) {
            return false;
        }
        PartAudioEntity partDetailEntity = comment.getPart();
        if (partDetailEntity == null) {
            return false;
        }
        String isPurchased = partDetailEntity.getIsPurchased();
        String isVipFree = partDetailEntity.getIsVipFree();
        String isVipOnly = partDetailEntity.getIsVipOnly();
        String partType = partDetailEntity.getType();
        String isTrial = partDetailEntity.getIsTrial();
        String isLimitedFree = partDetailEntity.getIsLimitedFree();
        String isListen = partDetailEntity.getIsListen();
        // Casts the session's user entity. An empty vipType means the viewer has no VIP type,
        // which disables both VIP routes below.
        String vipType = ((UserEntity)UserSession.getInstance().getUserEntity().get()).getVipType();
        // Playable routes are: purchased or type "free"; VIP-free and not VIP-only with a viewer
        // vipType; VIP-only with a viewer vipType; trial or limited free; or isListen "1". For
        // example, isVipOnly "1" with an empty viewer vipType and no other flag falls into the
        // blocked branch.
        boolean isPurchasedTag = TextUtils.equals("1", isPurchased) || TextUtils.equals("free", partType);
        boolean isVipFreeTag = TextUtils.equals("1", isVipFree) && !TextUtils.equals("1", isVipOnly) && !TextUtils.isEmpty(vipType);
        boolean isVipOnlyTag = TextUtils.equals("1", isVipOnly) && !TextUtils.isEmpty(vipType);
        boolean isTrialTag = TextUtils.equals("1", isTrial) || TextUtils.equals("1", isLimitedFree);
        if (!isPurchasedTag && !isVipFreeTag && !isVipOnlyTag && !isTrialTag && !TextUtils.equals("1", isListen)) {
            // Media type "video" or "avideo" selects 4 as the dialog kind; anything else selects
            // 3.
            boolean isVideo = Strings.isEquals(partDetailEntity.getMediaTypeEn(), "video") || Strings.isEquals(partDetailEntity.getMediaTypeEn(), "avideo");
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                DialogCallbackImpl dialogCallback = null;
                // The dialog callback comes from whichever of the three base activity types
                // matches first. An activity of none of these types gets no dialog, but playback
                // is still refused.
                if (getContext() instanceof BaseActivity) {
                    dialogCallback = ((BaseActivity) getContext()).getDialogCallback();
                } else if (activity instanceof BaseCommonVMActivity) {
                    dialogCallback = ((BaseCommonVMActivity) getContext()).getDialogCallback();
                } else if (activity instanceof BasePlayerVMActivity) {
                    dialogCallback = ((BasePlayerVMActivity) getContext()).getDialogCallback();
                }
                if (null != dialogCallback) {
                    dialogCallback.executeCommonDialog(getContext(), isVideo ? 4 : 3, contentId, isVipOnly, isVipFree, "0", false, true);
                }
            }
            // Returned after the dialog request so the span does not start playback.
            return false;
        } else {
            return true;
        }
    }

    /**
     * Debounced; it reports an empty string to clickCallback, unlike onReplyClick, which sends
     * commentId.
     */
    private void onLeftClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (clickCallback != null) {
            clickCallback.call("");
        }
    }

    private void onReplyClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // Taps are dropped unless showReplyButton is on, and setModelType turns it on only for
        // model type 2.
        if (clickCallback != null && showReplyButton.get()) {
            clickCallback.call(commentId);
        }
    }

    /**
     * Bound through getShareClickListener. Logged-out users are sent to login with a login_from
     * marker; logged-in users trigger submitAction with commentId twice and the raw nickname.
     */
    private void onCommentClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            Config.putString("login_from", "评论详情");
            LoginOrRegisterActivity.launch(getContext());
        } else if (submitAction != null) {
            submitAction.call(commentId, commentId, nickname);
        }
    }

    /**
     * Refreshes an existing view model in place and returns it unchanged when either argument is
     * null. It rewrites ids, text, counts, like state, children and VIP markers, and forces
     * showLeftIcon on. It leaves comment, modelType, contentId and sourceTitle as they were, so
     * code reading the stored entity keeps the old data.
     */
    public static CommentItemViewModel2 updateFromEntity(CommentItemViewModel2 viewModel, CommentEntity entity, String sourceTitle) {
        if (entity == null) return viewModel;
        if (viewModel == null) return viewModel;
        boolean normalUserType = true;
        if (entity.getUser() != null && ("1".equals(entity.getUser().getIsFriendVip()) || !TextUtils.isEmpty(entity.getUser().getVipType()))) {
            normalUserType = false;
        }
        boolean vip = entity.getUser() != null && "1".equals(entity.getUser().getIsFriendVip()) && TextUtils.isEmpty(entity.getUser().getVipType());

        // Only vipType equal to "lixiangjia" sets the flag here, so a user with "lixiangjia_trial"
        // has the flag after fromEntity but not after an update.
        boolean lixiangjiaUserType = entity.getUser() != null && TextUtils.equals("lixiangjia", entity.getUser().getVipType());

        String userType = entity.getUserType();
        boolean isAdmin = false;
        if (TextUtils.equals("1", userType) || TextUtils.equals("2", userType) || TextUtils.equals("7", userType)) {
            isAdmin = true;
        }

        viewModel
                .setCreatedAtText(entity.getCreatedAtTrans())
                .setCommentId(entity.getId())
                .setUserId(entity.getUserId())
                .setCommentText(entity.getComment())
                .setReplyCount(entity.getChildrenCount())
                .setSupportCount(entity.getSupportsCount())
                .setShowLeftIcon(true)
                .setChildren(entity.getChildrenComment(), entity.getChildrenCount())
                .setSupported(Strings.isEquals(entity.getIsSupported(), "1"))
                .setShowUserDesc(!TextUtils.isEmpty(entity.getUserDesc()) || !TextUtils.isEmpty(entity.getMarkStr()))
                .setMarkText(Strings.isNotEmpty(entity.getMarkStr()) ? entity.getMarkStr() : entity.getUserDesc())
                .setShowMarkStr(!"2".equals(entity.getUserType()) && !TextUtils.isEmpty(entity.getMarkStr()))
                .setShowVipFlag(!normalUserType && lixiangjiaUserType)
                .setShowVipBadge(!normalUserType && vip);
        viewModel.bindUser(entity.getUser(), viewModel);

        return viewModel;
    }

    /**
     * Reached from the long-press menu. It sends entityId, not commentId, to shareAction, and
     * sends logged-out users to login without a login_from marker.
     */
    private void onShareClick() {
        if (!UserSession.isLoggedIn()) {
            LoginOrRegisterActivity.launch(getContext());
        } else if (shareAction != null) {
            shareAction.call(entityId);
        }
    }

    private void copyComment() {
        // commentText must be non-null here; trimming drops surrounding whitespace before the
        // copy.
        ClipboardManager selectCopy = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
        selectCopy.setText(commentText.get().trim());
        ToastHelper.showMessage(getContext(), "已复制到剪贴板");
    }

    /**
     * 长按评论显示menu
     */
    private boolean showMoreMenu(View v) {
        // Only comments whose isShow is "1" offer sharing.
        boolean canShare = comment != null && TextUtils.equals("1", comment.getIsShow());
        // Labels and actions are built under the same conditions and in the same order, so each
        // label sits at the same position as its action; a change to one list must be mirrored in
        // the other. For example, a logged-in author of a shown comment gets share, copy and
        // delete, while a logged-out viewer of a hidden one gets only copy.
        List<String> menus = new ArrayList<>();
        if (canShare) menus.add("分享");
        menus.add("复制");
        if (UserSession.getInstance().getLoggedIn().get()) {
            // userId must be non-null for a logged-in viewer, or equals throws. The author sees
            // delete and anyone else sees report.
            if (userId.equals(UserSession.getInstance().getUserRecordId().get())) {
                menus.add("删除");
            } else {
                menus.add("举报");
            }
        }
        List<Action0> actions = new ArrayList<>();
        if (canShare) {
            actions.add(() -> onShareClick());
        }
        actions.add(() -> copyComment());
        if (UserSession.getInstance().getLoggedIn().get()) {
            if (userId.equals(UserSession.getInstance().getUserRecordId().get())) {
                actions.add(() -> onDeleteClick());
            } else {
                actions.add(() -> onReportClick());
            }
        }

        selectDialog = new SelectDialog(getContext(), menus, actions);
        selectDialog.show();

        // Returning true consumes the long press, so no click follows it.
        return true;
    }


    private void onReportClick() {
        // There is no null check, so reportAction must be set through setCallbacks before a
        // logged-in non-author opens the menu.
        reportAction.call(commentId);
    }


    private void onDeleteClick() {
        // As with reporting, deleteAction must be set before a logged-in author opens the menu.
        deleteAction.call(commentId);
    }

    /**
     * Requires login, recording a login_from marker first, then toggles on the current
     * isSupported: when on it calls cancelLike, when off it calls addLike. The flag itself changes
     * only when the request emits.
     */
    private void onLikeClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            Config.putString("login_from", "评论详情点赞");
            LoginOrRegisterActivity.launch(getContext());
            return;
        }
        if (isSupported.get()) {
            // 已点赞，执行取消点赞操作
            cancelLike();

        } else {
            // 未点赞，执行添加点赞操作
            addLike();

        }
    }

    /**
     * 购买VIP
     */
    private void onBuyVipClick(View v) {
        // Acts only when showVipFlag is set and the comment has a user. The vipType picks which
        // AppPrefs key supplies the URL; any other type leaves it empty, so nothing opens.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        String url = "";
        if (getShowVipFlag().get() && comment.getUser() != null) {
            String vipType = comment.getUser().getVipType();
            if (TextUtils.equals("lixiangjia", vipType)) {
                url = AppPrefs.getInstance().getString("VIP_BUY_LXJ365");
            } else if (TextUtils.equals("lixiangjia_trial", vipType)) {
                url = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
            }
        }
        if (!TextUtils.isEmpty(url)) {
            // The cast to Activity sits inside the try, so a non-Activity context or a failure in
            // openNativeUrl is only printed.
            try {
                WebViewHelper.openNativeUrl((Activity) getContext(), url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showUnlikingLoading() {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).showMaterLoading(getContext(), com.elrelor.android.R.string.loading);
        }
    }

    /**
     * Like onLikeSuccess, this runs before the null filter, so isSupported turns off for any
     * emission.
     */
    private void onUnlikeSuccess(CommentEntity commentEntity) {
        isSupported.set(false);
        ToastUtil.showToastReusing("已取消点赞");
    }

    private void hideUnlikeLoadingOnError(Throwable throwable) {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }

    private void hideUnlikeLoading() {
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).hideMaterLoading();
        }
    }


    /**
     * doOnSubscribe sits below subscribeOn, so the loading indicator is shown on the thread that
     * subscribes. observeOn then moves state changes and toasts to the main thread. A non-null
     * entity is broadcast on EVENT_COMMENT; any item subscribed with the same commentId applies it
     * via updateFromEntity, refreshing counts and like state from the returned entity. Loading is
     * hidden on error or on completion.
     */
    public void cancelLike() {
        MemberRepository.getComment(commentId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showUnlikingLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(commentEntity -> onUnlikeSuccess(commentEntity))
                .filter(CommentItemViewModel2::isEntityNonNull)
                .doOnNext(CommentItemViewModel2::sendCommentUpdate)
                .doOnError(throwable -> hideUnlikeLoadingOnError(throwable))
                .doOnCompleted(() -> hideUnlikeLoading())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--addSupports--"));
    }

    /**
     * Same pipeline as cancelLike, but using getCommentByKey and the like helpers. The broadcast
     * entity comes back through subscribeCommentUpdates, where its isSupported value replaces the
     * true just set by onLikeSuccess.
     */
    public void addLike() {
        MemberRepository.getCommentByKey(commentId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showLikingLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(commentEntity -> onLikeSuccess(commentEntity))
                .filter(CommentItemViewModel2::isCommentNonNull)
                .doOnNext(CommentItemViewModel2::sendCommentEvent)
                .doOnError(throwable -> hideLikeLoadingOnError(throwable))
                .doOnCompleted(() -> hideLikeLoading())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--addSupports--"));
    }

    /**
     * Filter predicate for the unlike pipeline; a null response stops here and is not broadcast.
     */
    public static Boolean isEntityNonNull(CommentEntity entity1) {
        return entity1 != null;
    }

    /**
     * Posts the entity on RxBus under EVENT_COMMENT, the tag subscribeCommentUpdates listens for.
     */
    public static void sendCommentUpdate(CommentEntity entity1) {
        RxBus.getDefault().send(entity1, EventConstants.EVENT_COMMENT);
    }

    /**
     * Filter predicate for the like pipeline; a null response stops here and is not broadcast.
     */
    public static Boolean isCommentNonNull(CommentEntity entity) {
        return entity != null;
    }

    public static void sendCommentEvent(CommentEntity entity) {
        RxBus.getDefault().send(entity, EventConstants.EVENT_COMMENT);
    }

    public ObservableField<String> getAvatarUrl() {
        return avatarUrl;
    }

    public CommentItemViewModel2 setAvatarUrl(String url) {
        this.avatarUrl.set(url);
        return this;
    }

    public ObservableField<String> getDisplayName() {
        return displayName;
    }

    public CommentItemViewModel2 setDisplayName(String name) {
        this.displayName.set(name);
        return this;
    }

    public CommentItemViewModel2 setBackgroundRes(int resId) {
        this.backgroundRes = resId;
        return this;
    }

    public ObservableField<String> getCommentText() {
        return commentText;
    }

    public CommentItemViewModel2 setCommentText(String text) {
        this.commentText.set(text);
        return this;
    }

    public String getCommentId() {
        return commentId;
    }

    public CommentItemViewModel2 setCommentId(String commentId) {
        this.commentId = commentId;
        return this;
    }

    public ObservableField<String> getReplyCountText() {
        return replyCountText;
    }

    /**
     * Shows the count unless it is "0" or null, in which case a fixed label appears; for example
     * "3" stays "3" and "0" becomes the label.
     */
    public CommentItemViewModel2 setReplyCount(String count) {
        this.replyCountText.set(!"0".equals(count) && count != null ? count : "回复");
        return this;
    }


    public int getModelType() {
        return modelType;
    }

    /**
     * Also derives showReplyButton: model type 2 turns it on and any other value turns it off.
     */
    public CommentItemViewModel2 setModelType(int modelType) {
        this.modelType = modelType;
        this.showReplyButton.set(modelType == 2);
        return this;
    }

    public String getContentId() {
        return contentId;
    }

    public CommentItemViewModel2 setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public CommentItemViewModel2 setComment(CommentEntity comment) {
        this.comment = comment;
        return this;
    }


    public ObservableField<String> getMarkText() {
        return markText;
    }

    public CommentItemViewModel2 setMarkText(String text) {
        this.markText.set(text);
        return this;
    }

    public ObservableBoolean getShowMarkStr() {
        return showMarkStr;
    }

    public CommentItemViewModel2 setShowMarkStr(boolean show) {
        this.showMarkStr.set(show);
        return this;
    }

    public ObservableField<String> getCreatedAtText() {
        return createdAtText;
    }

    public CommentItemViewModel2 setCreatedAtText(String createdAt) {
        this.createdAtText.set(createdAt);
        return this;
    }

    public ObservableBoolean getShowDivider() {
        return showDivider;
    }

    public void setShowDivider(ObservableBoolean showDivider) {
        this.showDivider = showDivider;
    }

    public ObservableBoolean isSupported() {
        return isSupported;
    }

    public ObservableField<String> getSupportCountText() {
        return supportCountText;
    }

    public CommentItemViewModel2 setSupported(boolean supported) {
        this.isSupported.set(supported);
        return this;
    }

    /**
     * Same rule as setReplyCount with its own label; for example "15" shows 15, while null or "0"
     * shows the label.
     */
    public CommentItemViewModel2 setSupportCount(String count) {
        this.supportCountText.set(!"0".equals(count) && count != null ? count : "赞");
        return this;
    }

    public CommentItemViewModel2 setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Keeps the raw nickname for submitAction; bindUser shows a trimmed copy through displayName.
     */
    public CommentItemViewModel2 setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public ObservableBoolean getShowLeftIcon() {
        return showLeftIcon;
    }

    public CommentItemViewModel2 setShowLeftIcon(boolean show) {
        this.showLeftIcon.set(show);
        return this;
    }

    public ObservableBoolean getShowVipFlag() {
        return showVipFlag;
    }

    public CommentItemViewModel2 setShowVipFlag(boolean showVipFlag) {
        this.showVipFlag.set(showVipFlag);
        return this;
    }

    public ObservableBoolean getShowVipBadge() {
        return showVipBadge;
    }

    public CommentItemViewModel2 setShowVipBadge(boolean show) {
        this.showVipBadge.set(show);
        return this;
    }

    public ObservableBoolean getShowAction() {
        return showAction;
    }

    public CommentItemViewModel2 setShowAction(boolean show) {
        this.showAction.set(show);
        return this;
    }

    public ObservableBoolean getShowUserDesc() {
        return showUserDesc;
    }

    public CommentItemViewModel2 setShowUserDesc(boolean show) {
        this.showUserDesc.set(show);
        return this;
    }


    /**
     * Stores the list reference and the count string as given, with no copy or check.
     */
    public final CommentItemViewModel2 setChildren(List<CommentEntity> childrenComments, String totalCount) {
        this.childrenComments = childrenComments;
        this.childrenCount = totalCount;
        return this;
    }

    /**
     * Supplies every outward action in one call. onReportClick and onDeleteClick call theirs
     * without a null check; the other handlers skip a null callback.
     */
    public CommentItemViewModel2 setCallbacks(
            Action1<String> clickCallback,
            Action3<String, String, String> submitAction,
            Action1<String> deleteAction, Action1<String> reportAction,
            Action1<String> shareAction) {
        this.clickCallback = clickCallback;
        this.submitAction = submitAction;
        this.deleteAction = deleteAction;
        this.reportAction = reportAction;
        this.shareAction = shareAction;
        return this;
    }

    public ObservableBoolean getClickable() {
        return clickable;
    }

    public CommentItemViewModel2 setClickable(boolean v) {
        clickable.set(v);
        return this;
    }

    /**
     * Resolves backgroundRes through getDrawables on every call.
     */
    public Drawable getBackground() {
        return getDrawables(backgroundRes);
    }

    public CommentItemViewModel2 setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
        return this;
    }

    public View.OnClickListener getLeftClickListener() {
        return this::onLeftClick;
    }

    public View.OnClickListener getReplyClickListener() {
        return this::onReplyClick;
    }

    /**
     * Routes to onCommentClick, the login-or-submit handler, not to onShareClick.
     */
    public View.OnClickListener getShareClickListener() {
        return this::onCommentClick;
    }

    public View.OnClickListener getBuyClickListener() {
        return this::onBuyVipClick;
    }

    /**
     * Routes to showMoreMenu, which always consumes the long press.
     */
    public View.OnLongClickListener getLongClickListener() {
        return this::showMoreMenu;
    }

    public View.OnClickListener getLikeClickListener() {
        return this::onLikeClick;
    }

    @Override
    public int getItemLayoutId() {
        return com.elrelor.android.R.layout.item_class_book_discussion_detail_title;
    }

    @Override
    public int getPlaceHolderRes() {
        return com.elrelor.android.R.drawable.ic_default_avatar;
    }

    /**
     * ViewModel绑定到view上，资源都准备好
     */
    @Override
    public void onViewAttached(View v) {
        // Subscribes to comment updates before rendering; comment must be set and the view's
        // binding present. With both an audio time and a part, the text becomes the audio time,
        // two spaces, then the comment body, and a PlayAudioSpan covers only the time. For
        // example, audio time "0:45" puts the span on the first four characters. Otherwise the
        // plain commentText is shown.
        subscribeCommentUpdates();
        // The span branch uses the stored entity's body, not commentText, so text rewritten by
        // updateFromEntity appears only in the plain branch.
        String content = comment.getComment();
        String audioTime = comment.getAudioTime();
        if (!TextUtils.isEmpty(audioTime) && comment.getPart() != null) {
            // The Activity comes from the text view's context, which must be an Activity for this
            // cast to succeed.
            Activity activity = (Activity) getView().getBinding().nameText.getContext();
            SpannableString spannable = new SpannableString(audioTime + "  " + content);

            // The span receives the shared permission checker, so each playback attempt goes
            // through checkPlayPermission.
            audioSpan = new PlayAudioSpan(activity, comment.getContentId(), comment.getArticleId(), audioTime, comment.getPart(), sourceTitle).setPlayStateChecker(getPlayPermissionChecker());
            spannable.setSpan(audioSpan, 0, audioTime.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod lets the text view pass taps to the clickable span, and the
            // transparent highlight keeps the tapped range from being tinted.
            getView().getBinding().nameText.setMovementMethod(LinkMovementMethod.getInstance());
            getView().getBinding().nameText.setHighlightColor(ResourceUtils.getColor(com.elrelor.android.R.color.transparent));

            getView().getBinding().nameText.setText(spannable);

        } else {
            getView().getBinding().nameText.setText(commentText.get());
        }

        // With the VIP flag on, the vipType chooses between two flag drawables; other types leave
        // shadowImage unchanged.
        if (getShowVipFlag().get() && comment.getUser() != null) {
            String vipType = comment.getUser().getVipType();
            if (TextUtils.equals("lixiangjia", vipType)) {
                getView().getBinding().shadowImage.setImageResource(com.elrelor.android.R.drawable.ic_vip_flag_total);
                getView().getBinding().shadowImage.setNotShadow(true);
            } else if (TextUtils.equals("lixiangjia_trial", vipType)) {
                getView().getBinding().shadowImage.setImageResource(com.elrelor.android.R.drawable.ic_vip_flag_not_total);
                getView().getBinding().shadowImage.setNotShadow(true);
            }
        }
    }

    /**
     * 切换日夜间主题
     */
    @Override
    public void setDayNightModeThings(boolean isNightMode) {
        // Re-notifies showMarkStr so its bound views re-read it after the theme switch, even
        // though its value has not changed.
        super.setDayNightModeThings(isNightMode);
        if (showMarkStr != null) {
            showMarkStr.notifyChange();
        }
    }

    /**
     * 监听更新评论信息
     */
    public final void subscribeCommentUpdates() {
        // Keeps only non-null EVENT_COMMENT entities whose id equals this item's commentId. It
        // applies each match with updateFromEntity on the main thread and keeps this item's
        // sourceTitle.
        RxBus.getDefault().receiveEvent(CommentEntity.class, EventConstants.EVENT_COMMENT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<CommentEntity, Boolean>() {
                    @Override
                    public Boolean call(CommentEntity entity) {
                        return entity != null;
                    }
                })
                .filter(new Func1<CommentEntity, Boolean>() {
                    @Override
                    public Boolean call(CommentEntity entity) {
                        // commentId is read as each event arrives, so the match follows later
                        // changes made by updateFromEntity.
                        return Strings.isEquals(getCommentIdFrom(CommentItemViewModel2.this), entity.getId());
                    }
                })
                .doOnNext(new Action1<CommentEntity>() {
                    @Override
                    public void call(CommentEntity entity) {
                        updateFromEntity(CommentItemViewModel2.this, entity, getSourceTitleFrom(CommentItemViewModel2.this));
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subUpdateModelData--"));
    }


    /**
     * 在你需要设置单个用戶信息的时候  ,在需要渲染UI的地方赋值
     */
    public void bindUser(UserEntity user, CommentItemViewModel2 mViewModel) {

        // A null user leaves name, nickname and avatar as they were. The stored nickname is the
        // raw value, while displayName gets a trimmed copy, or an empty string when the nickname
        // is empty; for example "  abc " is stored as is and shown as "abc".
        if (user != null) {

            String nickname = Strings.isEmpty(user.getNickname()) ? "" : user.getNickname().trim();
            mViewModel.setNickname(user.getNickname());
            mViewModel.setAvatarUrl(user.getAvatarUrl());
            mViewModel.setDisplayName(nickname);

        }

    }


    /**
     * 获取权限校验， 如果有权限直接播放，没有权限会处理
     */
    public final BooleanCallback getPlayPermissionChecker() {
        // Built once and reused. The lambda calls checkPlayPermission at play time, so it sees the
        // comment and login state of that moment.
        if (playPermissionChecker == null) {
            playPermissionChecker = () -> checkPlayPermission();
        }
        return playPermissionChecker;
    }

    /**
     * 购买VIP弹窗
     */
    public final void showBuyVipDialog(String title, String url, String tip) {
        // Dialog texts come from string resources; the click goes to a ClickListener built from
        // the context cast to Activity and the tip.
        OneButtonComCenterDialog oneButtonDialog = new OneButtonComCenterDialog(getContext(),
                getStrings(com.elrelor.android.R.string.text_one_btn_unlimited_dialog),
                getStrings(com.elrelor.android.R.string.text_join_vip_unlimited),
                getStrings(com.elrelor.android.R.string.text_buy_content_tip),
                new ClickListener((Activity) getContext(), tip));
        oneButtonDialog.show();
    }

    /**
     * 登录或购买弹窗
     */
    public final void showLoginOrBuyDialog(String title, String tip, final boolean lixiangjiavip) {
        // The button handler is debounced. A user whose auth has needBindPhone "1" and no phone is
        // sent to login in mode 2 with that auth. Otherwise a logged-in user either buys the
        // course for contentId or, when lixiangjiavip is true, opens the URL stored under vip_link
        // if one exists. A logged-out user goes to login.
        OneButtonCenterDialog oneButtonDialog = new OneButtonCenterDialog(getContext(), title, tip, new Action0() {
            @Override
            public void call() {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                if (UserSession.getInstance().getUserAuth().get() != null && "1".equals(((UserAuthEntity) UserSession.getInstance().getUserAuth().get()).getNeedBindPhone())) {
                    if (Strings.isEmpty((String) UserSession.getInstance().getPhone().get())) {
                        LoginOrRegisterActivity.launchWithUserAuth(AppManager.currentActivity(), 2, (UserAuthEntity) UserSession.getInstance().getUserAuth().get());
                        return;
                    }
                }
                if (UserSession.isLoggedIn()) {
                    if (!lixiangjiavip) {
                        PayController.getInstance(getContext()).buyCourseWithoutCloseContext(getContext(), getContentIdFrom(CommentItemViewModel2.this));
                    } else {
                        String url = AppPrefs.getInstance().getString("vip_link");
                        if (!TextUtils.isEmpty(url)) {
                            try {
                                WebViewHelper.openNativeUrl((Activity) getContext(), url);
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

        // The popup is tracked with contentId before it is shown, whatever the user then does.
        EventTracker.getInstance().trackPayPup(contentId);
        oneButtonDialog.show();
    }

    /**
     * Static readers used from the anonymous classes above; each takes the instance explicitly.
     */
    public static String getContentIdFrom(CommentItemViewModel2 commentItemViewModel2) {
        return commentItemViewModel2.contentId;
    }

    public static String getCommentIdFrom(CommentItemViewModel2 commentItemViewModel2) {
        return commentItemViewModel2.commentId;
    }

    public static String getSourceTitleFrom(CommentItemViewModel2 commentItemViewModel2) {
        return commentItemViewModel2.sourceTitle;
    }
}
