/*
 * Holds the data and click handling for one comment row in a discussion list. fromEntity builds
 * the model, or bindComment refreshes an existing one, by copying a CommentEntity into observable
 * fields for the item layout; bindUser then adds the author's name and avatar. When the row's view
 * attaches, onViewAttached subscribes to comment events on the RxBus, redraws up to two reply rows
 * and a view-all link, and cuts the comment to at most four measured lines, with a tappable audio
 * span in front when the entity has an audio time. Debounced click handlers check login and phone
 * binding, then call the callbacks given to setCallbacks. Like and unlike requests set the flag
 * and post the returned entity on the bus, and each subscribed row with the same comment id
 * rebinds from it. The entity and its child data must be set before the view attaches, because
 * onViewAttached reads commentEntity, children and childrenCount directly.
 */
package app.book.viewmodel;

import app.util.ClickDebouncer;
import app.util.ScreenUtils2;
import app.util.AppPrefs;
import app.util.EventTracker;
import app.util.ToastUtil;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.span.PlayAudioSpan;

import app.router.WebViewHelper;

import com.elrelor.android.AppContext;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.CommentEntity;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.dialog.OneButtonCenterDialog;
import com.elrelor.android.view.dialog.OneButtonComCenterDialog;
import com.elrelor.android.view.dialog.SelectDialog;

import app.user.UserSession;

import io.galvafen.library.Config;
import io.galvafen.library.R;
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
import rx.functions.Action2;
import rx.functions.Action3;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.ClassBookDiscussionBinding;

import app.api2.MemberRepository;

import app.ui.ClickListener;

import app.text.SpanTextBuilder;

/**
 * getView().getBinding() gives this row's generated binding (textView1, container,
 * shadowImageView), which the view-building methods below change directly.
 */
public class CommentViewModel extends BaseViewModel<AdapterInterface<ClassBookDiscussionBinding>> {
    /**
     * Each ObservableField and ObservableBoolean here notifies bound views when its value changes,
     * so the setters refresh the row without touching widgets.
     */
    public ObservableField<String> avatarUrl = new ObservableField<>();

    public ObservableField<String> displayName = new ObservableField<>();

    public ObservableField<String> markText = new ObservableField<>();

    public ObservableField<String> replyText = new ObservableField<>();

    public ObservableField<String> supportText = new ObservableField<>();

    public ObservableField<String> comment = new ObservableField<>();

    public ObservableField<String> createdAt = new ObservableField<>();

    /**
     * True when the entity has a user description or a mark string; markText then shows the mark
     * string if there is one, and the description otherwise.
     */
    public ObservableBoolean hasDesc = new ObservableBoolean(false);

    public ObservableBoolean shown = new ObservableBoolean(true);

    public ObservableBoolean clickable = new ObservableBoolean(true);

    public ObservableBoolean supported = new ObservableBoolean(false);

    public ObservableBoolean actionsVisible = new ObservableBoolean(true);

    /**
     * onViewAttached sets this to true only when the measured comment ran past four lines and was
     * cut.
     */
    public ObservableBoolean truncated = new ObservableBoolean(false);

    /**
     * False only when userType is "2". setDayNightModeThings re-notifies it so that its bindings
     * are evaluated again after a theme switch.
     */
    public ObservableBoolean canReply = new ObservableBoolean(true);

    /**
     * True only when userType is "7".
     */
    public ObservableBoolean special = new ObservableBoolean(false);

    /**
     * Set only when isFriendVip is "1" and vipType is empty, so it is never true at the same time
     * as vip.
     */
    public ObservableBoolean friendVip = new ObservableBoolean(false);
    /**
     * Key for matching bus updates, for like and unlike requests, and for every callback.
     */
    public String commentId;
    /**
     * Compared with the logged-in user's record id to choose between delete and report. It must be
     * non-null when a logged-in user long-presses the row, because equals is called on it.
     */
    public String userId;
    public String nickname;
    /**
     * fromEntity fills this with Integer.parseInt, so a non-numeric model type throws there. It is
     * passed with the comment id to the reply callback.
     */
    public int modelType;
    /**
     * Used to buy the course and to tag the pay-popup event. bindComment leaves it unchanged, so
     * it keeps the value given at creation.
     */
    public String contentId;
    /**
     * Passed to PlayAudioSpan and reused by updateFromEvent, so a rebind from the bus keeps the
     * page source.
     */
    public String pageSource;
    /**
     * Backs getPlaceholderDrawable. It is separate from getPlaceHolderRes, which always returns
     * the default avatar.
     */
    public int placeholderRes;
    public ObservableBoolean vip = new ObservableBoolean(false);
    /**
     * Last entity bound. onViewAttached, the long-press menu, the VIP badge and the VIP buy
     * handler all read it.
     */
    public CommentEntity commentEntity;
    public BooleanCallback visibilityChecker;
    /**
     * Rebuilt on each attach where the entity has an audio time. An attach without audio time
     * leaves the span from an earlier attach in place.
     */
    public PlayAudioSpan linkSpan;
    /**
     * Total reply count as text. refreshChildren parses it as an int, and createViewAllLink prints
     * it unchanged.
     */
    public String childrenCount;

    public CommentViewModel() {
        // Default placeholder is the ripple drawable until setPlaceholderRes replaces it.
        placeholderRes = R.drawable.ripple_default;
    }

    public ObservableField<String> getAvatarUrl() {
        return avatarUrl;
    }

    public CommentViewModel setAvatarUrl(String avatarUrl) {
        this.avatarUrl.set(avatarUrl);
        return this;
    }

    public View.OnClickListener getReplyClickListener() {
        // Each call returns a new method reference. The handler is onReplyClick, which is
        // debounced.
        return this::onReplyClick;
    }

    public ObservableField<String> getDisplayName() {
        return this.displayName;
    }

    public CommentViewModel setDisplayName(String displayName) {
        this.displayName.set(displayName);
        return this;
    }

    public View.OnClickListener getUserClickListener() {
        return this::onUserClick;
    }

    public Drawable getPlaceholderDrawable() {
        // Resolves the resource held in placeholderRes at call time, so a later setPlaceholderRes
        // takes effect on the next binding read.
        return getDrawables(placeholderRes);
    }

    public CommentViewModel setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    public View.OnLongClickListener getOptionsLongClickListener() {
        // The long-press handler builds the options dialog and returns true, so it consumes the
        // long press.
        return this::showOptions;
    }

    public View.OnClickListener getPraiseClickListener() {
        return this::onPraiseClick;
    }

    public View.OnClickListener getVipBuyClickListener() {
        return this::onVipBuyClick;
    }

    public ObservableField<String> getComment() {
        return this.comment;
    }

    public CommentViewModel setClickable(boolean clickable) {
        this.clickable.set(clickable);
        return this;
    }

    public CommentViewModel setComment(String comment) {
        this.comment.set(comment);
        return this;
    }

    public String getCommentId() {
        return this.commentId;
    }

    public CommentViewModel setCommentId(String commentId) {
        this.commentId = commentId;
        return this;
    }

    public ObservableField<String> getReplyText() {
        return this.replyText;
    }

    public CommentViewModel setReplyText(String replyText) {
        // "0" or null shows the label "回复" (reply) instead of a count. For example "12" shows
        // "12", and "0" shows "回复".
        this.replyText.set("0".equals(replyText) || replyText == null ? "回复" : replyText);
        return this;
    }

    public ObservableField<String> getCreatedAt() {
        return this.createdAt;
    }

    public CommentViewModel setCreatedAt(String createdAt) {
        this.createdAt.set(createdAt);
        return this;
    }

    public int getModelType() {
        return this.modelType;
    }

    public CommentViewModel setModelType(int modelType) {
        this.modelType = modelType;
        return this;
    }

    public String getContentId() {
        return this.contentId;
    }

    public CommentViewModel setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public CommentViewModel setPageSource(String pageSource) {
        this.pageSource = pageSource;
        return this;
    }


    public CommentViewModel setCommentEntity(CommentEntity commentEntity) {
        this.commentEntity = commentEntity;
        return this;
    }

    public ObservableBoolean getSpecial() {
        return special;
    }

    public CommentViewModel setSpecial(boolean special) {
        this.special.set(special);
        return this;
    }

    public ObservableBoolean getSupported() {
        return supported;
    }

    public CommentViewModel setSupported(boolean supported) {
        this.supported.set(supported);
        return this;
    }

    public ObservableBoolean getTruncated() {
        return this.truncated;
    }

    public void setTruncated(ObservableBoolean truncated) {
        this.truncated = truncated;
    }

    public ObservableField<String> getSupportText() {
        return this.supportText;
    }

    public CommentViewModel setSupportText(String supportText) {
        // Same rule as setReplyText: "0" or null shows "赞" (like), and any other string, including
        // an empty one, is shown as is.
        this.supportText.set("0".equals(supportText) || supportText == null ? "赞" : supportText);
        return this;
    }

    public ObservableField<String> getMarkText() {
        return this.markText;
    }

    public CommentViewModel setMarkText(String markText) {
        this.markText.set(markText);
        return this;
    }

    public ObservableBoolean getVip() {
        return vip;
    }

    public CommentViewModel setVip(boolean vip) {
        this.vip.set(vip);
        return this;
    }

    public ObservableBoolean getFriendVip() {
        return friendVip;
    }

    public CommentViewModel setFriendVip(boolean friendVip) {
        this.friendVip.set(friendVip);
        return this;
    }

    public ObservableBoolean getClickable() {
        return this.clickable;
    }

    @Override
    public int getItemLayoutId() {
        // Layout inflated for each row in the adapter. Its binding type matches the generic
        // parameter.
        return com.elrelor.android.R.layout.item_class_book_discussion;
    }

    @Override
    public int getPlaceHolderRes() {
        // Avatar placeholder for the adapter. It does not depend on placeholderRes.
        return com.elrelor.android.R.drawable.ic_default_avatar;
    }

    public ObservableBoolean getCanReply() {
        return this.canReply;
    }

    public CommentViewModel setCanReply(boolean canReply) {
        this.canReply.set(canReply);
        return this;
    }

    public CommentViewModel setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public CommentViewModel setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public ObservableBoolean getActionsVisible() {
        return this.actionsVisible;
    }

    public ObservableBoolean getActionVisible() {
        // Returns the same field as getActionsVisible, so bindings can use either name.
        return this.actionsVisible;
    }

    public CommentViewModel setActionsVisible(boolean actionsVisible) {
        this.actionsVisible.set(actionsVisible);
        return this;
    }

    public ObservableBoolean getShown() {
        return this.shown;
    }

    public CommentViewModel setShown(boolean shown) {
        this.shown.set(shown);
        return this;
    }

    public ObservableBoolean getHasDesc() {
        return this.hasDesc;
    }

    public CommentViewModel setHasDesc(boolean hasDesc) {
        this.hasDesc.set(hasDesc);
        return this;
    }

    /**
     * dialog
     */
    public SelectDialog moreDialog;

    /**
     * 分享回调，参数为评论 id
     */
    public Action1<String> shareCallback;

    /**
     * 删除回调，参数为评论 id
     */
    public Action1<String> deleteCallback;
    /**
     * 举报回调，参数为评论 id
     */
    public Action1<String> reportCallback;

    /**
     * 二级评论点击回调
     */
    public Action2<String, Integer> replyClickCallback;

    /**
     * 一级评论点击回调
     */
    public Action3<String, String, String> userClickCallback;

    /**
     * Reply entities shown under the comment. A null list hides the reply container, and at most
     * the first two are drawn.
     */
    public List<CommentEntity> children;

    /**
     * construct
     *
     * @param entity  CommentEntity
     * @param pageSrc String
     * @return CommentViewModel
     */
    public static CommentViewModel fromEntity(CommentEntity entity, String pageSrc) {
        // labelVip is true when the author is a friend VIP ("1") or has any non-empty vipType. A
        // null user makes every VIP flag false.
        boolean labelVip = entity.getUser() != null && (TextUtils.equals("1", entity.getUser().getIsFriendVip())
                || !TextUtils.isEmpty(entity.getUser().getVipType()));
        // buy is the inverse of labelVip. So vip ends up true exactly when vipType is non-empty,
        // and friendVip only for a friend VIP without a vipType.
        boolean buy = true;
        if (labelVip) {
            buy = false;
        }
        // For example, isFriendVip "1" with an empty vipType gives vipOnly true and allVip false,
        // so the row shows the friend-VIP state and not the vip state.
        boolean vipOnly =
                entity.getUser() != null && TextUtils.equals("1", entity.getUser().getIsFriendVip()) && TextUtils.isEmpty(entity.getUser().getVipType());
        boolean allVip = entity.getUser() != null && !TextUtils.isEmpty(entity.getUser().getVipType());
        CommentViewModel v = new CommentViewModel();
        String userType = entity.getUserType();
        boolean master = TextUtils.equals("1", userType) || TextUtils.equals("2", userType);
        boolean partner = TextUtils.equals("7", userType);
        // actionsVisible is not set here, so it keeps its default of true. modelType is parsed
        // here and throws on a non-numeric value.
        v.setCommentEntity(entity)
                .setCommentId(entity.getId())
                .setUserId(entity.getUserId())
                .setContentId(entity.getContentId())
                .setCreatedAt(entity.getCreatedAtTrans())
                .setComment(entity.getComment())
                .setReplyText(entity.getChildrenCount())
                .setSupportText(entity.getSupportsCount())
                .setModelType(Integer.parseInt(entity.getModelType()))
                .setChildren(entity.getChildrenComment(), entity.getChildrenCount())
                .setSupported(Strings.isEquals(entity.getIsSupported(), "1"))
                .setHasDesc(!TextUtils.isEmpty(entity.getUserDesc()) || !TextUtils.isEmpty(entity.getMarkStr()))
                .setMarkText(Strings.isNotEmpty(entity.getMarkStr()) ? entity.getMarkStr() : entity.getUserDesc())
                .setCanReply(!"2".equals(entity.getUserType()))
                .setSpecial(partner)
                .setVip(!buy && allVip)
                .setFriendVip(!buy && vipOnly).setPageSource(pageSrc);

        // Author fields come last and are skipped when the user is null. Nickname, avatar and
        // display name then stay at their defaults.
        v.bindUser(entity.getUser(), v);
        return v;
    }

    /**
     * Shows a loading indicator only when the context implements MaterLoaingInterface; any other
     * context shows nothing.
     */
    private void showUnsupportLoading() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            MaterLoaingInterface loaingInterface = (MaterLoaingInterface) context;
            loaingInterface.showMaterLoading(getContext(), com.elrelor.android.R.string.loading);
        }
    }

    /**
     * markUnsupported
     *
     * @param entity CommentEntity
     */
    private void markUnsupported(CommentEntity entity) {
        // Runs on the main thread once the unlike request returns an item, before the null filter.
        supported.set(false);
        ToastUtil.showToastReusing("已取消点赞");
    }

    /**
     * isEventEntityValid
     *
     * @param entity CommentEntity
     * @return Boolean
     */
    public static Boolean isEventEntityValid(CommentEntity entity) {
        // Drops null bus events before isSameComment dereferences the entity.
        return entity != null;
    }

    /**
     * isSameComment
     *
     * @param entity CommentEntity
     * @return Boolean
     */
    private Boolean isSameComment(CommentEntity entity) {
        // Lets a row react only to events for its own comment id. Posts for other comments pass
        // by.
        return Strings.isEquals(commentId, entity.getId());
    }

    /**
     * updateFromEvent
     *
     * @param entity CommentEntity
     */
    private void updateFromEvent(CommentEntity entity) {
        // Rebinds this row with its own pageSource, so an event entity cannot change the page
        // source.
        bindComment(this, entity, pageSource);
    }

    /**
     * isUnsupportEntityValid
     *
     * @param entity CommentEntity
     * @return Boolean
     */
    public static Boolean isUnsupportEntityValid(CommentEntity entity) {
        return entity != null;
    }

    /**
     * 删除评论的点击事件
     */
    private void onDelete() {
        // deleteCallback must have been supplied through setCallbacks before the menu can offer
        // delete, because it is called without a null check.
        deleteCallback.call(commentId);
    }

    /**
     * 举报评论的点击事件
     */
    private void onReport() {
        // Like onDelete, reportCallback must already be set when the report option is tapped.
        reportCallback.call(commentId);
    }

    /**
     * Posted under the same EVENT_COMMENT key as sendSupportEvent. Subscribers tell like and
     * unlike apart only through the entity's fields.
     */
    public static void sendUnsupportEvent(CommentEntity dataImpl) {
        // 取消点赞成功
        RxBus.getDefault().send(dataImpl, EventConstants.EVENT_COMMENT);
    }

    /**
     * Fills the given CommentViewModel from the comment
     *
     * @param model   CommentViewModel
     * @param entity  CommentEntity
     * @param pageSrc String
     * @return CommentViewModel
     */
    public static CommentViewModel bindComment(CommentViewModel model, CommentEntity entity, String pageSrc) {
        // A null entity or null model returns the model unchanged, so the row keeps its earlier
        // content.
        if (entity != null && model != null) {
            boolean labelVip = entity.getUser() != null && (TextUtils.equals("1", entity.getUser().getIsFriendVip())
                    || !TextUtils.isEmpty(entity.getUser().getVipType()));
            boolean buy = true;
            if (labelVip) {
                buy = false;
            }
            boolean vipOnly =
                    entity.getUser() != null && TextUtils.equals("1", entity.getUser().getIsFriendVip()) && TextUtils.isEmpty(entity.getUser().getVipType());
            boolean allVip = entity.getUser() != null && !TextUtils.isEmpty(entity.getUser().getVipType());
            String userType = entity.getUserType();
            boolean master = TextUtils.equals("1", userType) || TextUtils.equals("2", userType);
            boolean partner = TextUtils.equals("7", userType);
            // Unlike fromEntity, this sets actionsVisible to true and leaves modelType and
            // contentId alone. VIP flags follow the same rules as in fromEntity.
            model.setCreatedAt(entity.getCreatedAtTrans())
                    .setCommentEntity(entity)
                    .setCommentId(entity.getId())
                    .setUserId(entity.getUserId())
                    .setComment(entity.getComment())
                    .setReplyText(entity.getChildrenCount())
                    .setSupportText(entity.getSupportsCount())
                    .setActionsVisible(true)
                    .setChildren(entity.getChildrenComment(), entity.getChildrenCount())
                    .setSupported(Strings.isEquals(entity.getIsSupported(), "1"))
                    .setHasDesc(!TextUtils.isEmpty(entity.getUserDesc()) || !TextUtils.isEmpty(entity.getMarkStr()))
                    .setMarkText(Strings.isNotEmpty(entity.getMarkStr()) ? entity.getMarkStr() : entity.getUserDesc())
                    .setCanReply(!"2".equals(entity.getUserType()))
                    .setSpecial(partner)
                    .setVip(!buy && allVip)
                    .setFriendVip(!buy && vipOnly).setPageSource(pageSrc);
            // Author fields are refreshed last and skipped for a null user, so stale name and
            // avatar stay when an event has no user.
            model.bindUser(entity.getUser(), model);
            return model;
        }
        return model;
    }

    /**
     * Stores the handlers used by the reply, author, delete, report and share actions. Reply and
     * author handlers are null-checked when called, while delete and report are not.
     */
    public CommentViewModel setCallbacks(Action2<String, Integer> replyClick,
                                         Action3<String, String, String> userClick,
                                         Action1<String> delete,
                                         Action1<String> report,
                                         Action1<String> share) {
        this.replyClickCallback = replyClick;
        this.userClickCallback = userClick;
        this.deleteCallback = delete;
        this.reportCallback = report;
        this.shareCallback = share;
        return this;
    }

    @Override
    public void onViewAttached(View v) {
        // Subscribes before drawing so that events arriving during this attach already reach the
        // row.
        subscribeCommentUpdates();
        refreshChildren();
        // commentEntity must be non-null here. The displayed text is rebuilt from the entity each
        // time, not from the comment field.
        String comment = commentEntity.getComment();
        String audioTime = commentEntity.getAudioTime();
        // With an audio time, the text becomes the audio time, two spaces, then the comment, and
        // only the audio time prefix gets the clickable span.
        if (!TextUtils.isEmpty(audioTime)) {
            Activity activity = (Activity) getView().getBinding().textView1.getContext();
            comment = audioTime + "  " + comment;
            getView().getBinding().textView1.setText(comment);
            // Measures against the fixed contentWidth: screen width minus five horizontal
            // dimensions. For example, on a 1080 px screen with those dimensions summing to 258
            // px, lines wrap at 822 px.
            int visibleEnd = measureVisibleEnd(comment, getView().getBinding().textView1.getPaint(), contentWidth);
            if (visibleEnd < comment.length()) {
                // Keeps the cut text at the same length as the visible span. For example,
                // visibleEnd 120 on a 200-character comment keeps 117 characters plus "...", 120
                // in total.
                comment = comment.substring(0, visibleEnd - 3) + "...";
                truncated.set(true);
            } else {
                truncated.set(false);
            }
            // Built from the possibly cut text, so the span offsets below count from the start of
            // the visible string.
            SpannableString ss = new SpannableString(comment);
            linkSpan = new PlayAudioSpan(activity, commentEntity.getContentId(), commentEntity.getArticleId(), audioTime, commentEntity.getPart(), pageSource)
                    .setPlayStateChecker(getVisibilityChecker());
            // SPAN_INCLUSIVE_EXCLUSIVE covers offsets 0 up to the prefix length, so only the audio
            // time itself is tappable, not the two spaces or the comment.
            ss.setSpan(linkSpan, 0, audioTime.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is required for a clickable span to receive taps in a TextView.
            getView().getBinding().textView1.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight color stops the tapped span from showing a colored
            // selection.
            getView().getBinding().textView1.setHighlightColor(ResourceUtils.getColor(com.elrelor.android.R.color.transparent));
            getView().getBinding().textView1.setText(ss);
        } else {
            // Same four-line cut as the audio branch, without a prefix or span.
            int visibleEnd = measureVisibleEnd(comment, getView().getBinding().textView1.getPaint(), contentWidth);
            if (visibleEnd < comment.length()) {
                comment = comment.substring(0, visibleEnd - 3) + "...";
                truncated.set(true);
            } else {
                truncated.set(false);
            }
            getView().getBinding().textView1.setText(comment);
        }

        // The badge image changes only for the two vipType values checked below. Any other value
        // keeps whatever image the layout already set.
        if (getVip().get() && commentEntity.getUser() != null) {
            String vipType = commentEntity.getUser().getVipType();
            // Both known VIP types also turn off the image shadow.
            if (TextUtils.equals("lixiangjia", vipType)) {
                getView().getBinding().shadowImageView.setImageResource(com.elrelor.android.R.drawable.ic_vip_flag_total);
                getView().getBinding().shadowImageView.setNotShadow(true);
            } else if (TextUtils.equals("lixiangjia_trial", vipType)) {
                getView().getBinding().shadowImageView.setImageResource(com.elrelor.android.R.drawable.ic_vip_flag_not_total);
                getView().getBinding().shadowImageView.setNotShadow(true);
            }
        }
    }

    //子回复 实现逻辑
    public final CommentViewModel setChildren(List<CommentEntity> children, String childrenCount) {
        // Only stores the data. The reply rows are drawn when refreshChildren runs on attach.
        this.children = children;
        this.childrenCount = childrenCount;
        return this;
    }

    public void refreshChildren() {
        // A null list hides the container and skips parsing childrenCount, so the count may be
        // null in that case.
        if (children == null) {
            getView().getBinding().container.setVisibility(View.GONE);
            return;
        }

        // When children is non-null, childrenCount must be a decimal integer string, since
        // parseInt throws NumberFormatException otherwise.
        int totalReplies = Integer.parseInt(childrenCount);
        int currentChildren = children.size();

        if (currentChildren == 0) {
            getView().getBinding().container.setVisibility(View.GONE);
        } else {
            getView().getBinding().container.setVisibility(View.VISIBLE);
            // Clears old rows first, so attaching the same item again does not pile up duplicate
            // replies.
            getView().getBinding().container.removeAllViews();

            // Up to two loaded replies: draw them, and add the view-all link only if the total
            // count is above two. For example, one loaded reply with count "5" shows one row plus
            // "查看全部5条回复 →".
            if (currentChildren <= 2) {
                for (int i = 0; i < (children.size() > 2 ? 2 : children.size()); i++) {
                    getView().getBinding().container.addView(createReplyView(children.get(i)));
                }
                if (totalReplies > 2) {
                    getView().getBinding().container.addView(createViewAllLink());
                }
            } else {
                // More than two loaded replies: still draw only the first two.
                for (int i = 0; i < (children.size() > 2 ? 2 : children.size()); i++) {
                    getView().getBinding().container.addView(createReplyView(children.get(i)));
                }
                // With more than two loaded replies the link is always added, whatever
                // childrenCount says.
                getView().getBinding().container.addView(createViewAllLink());
            }
        }
    }

    /**
     * Builds one reply row as a new TextView in code, styled to match the list: 13 sp text, at
     * most two lines, ellipsis at the end.
     */
    public final TextView createReplyView(CommentEntity childEntity) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(13);
        textView.setMaxLines(2); // Set the maximum number of lines to 2
        textView.setEllipsize(TextUtils.TruncateAt.END); // Set the text to be truncated with an ellipsis
        // Adds 5 dp of extra line spacing with a multiplier of 1.
        textView.setLineSpacing(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5,
                getResources().getDisplayMetrics()), 1);
        // 12 dp horizontal and 5 dp vertical padding, the same as createViewAllLink.
        textView.setPadding((int) getResources().getDimension(io.galvafen.utils.R.dimen.dp_12), (int) getResources().getDimension(io.galvafen.utils.R.dimen.dp_5), (int) getResources().getDimension(io.galvafen.utils.R.dimen.dp_12), (int) getResources().getDimension(io.galvafen.utils.R.dimen.dp_5));

        SpanTextBuilder builder = new SpanTextBuilder();
        if (childEntity.getUser() != null) {
            // Author name in the accent color, followed by the description in parentheses when
            // there is one. A null user leaves the name out, so the row starts with the colon.
            builder.append(childEntity.getUser().getNickname() + (Strings.isEmpty(childEntity.getUserDesc()) ? "" : "(" + childEntity.getUserDesc() + ")"), new ForegroundColorSpan(ResourceUtils.getColor(com.elrelor.android.R.color.color_txt_C6B178)));
        }

        // Type "3" marks a reply to another user. It inserts "回复" (reply) and the replied user's
        // name, giving "name回复other：text".
        if ("3".equals(childEntity.getType())) {
            builder.append("回复", new ForegroundColorSpan(ResourceUtils.getColor(com.elrelor.android.R.color.color_txt_333333)));
            builder.append(childEntity.getRepliedUsername(), new ForegroundColorSpan(ResourceUtils.getColor(com.elrelor.android.R.color.color_txt_C6B178)));
        }

        // Full-width colon in the accent color, then the reply body in the body color.
        builder.append("：", new ForegroundColorSpan(ResourceUtils.getColor(com.elrelor.android.R.color.color_txt_C6B178)));
        builder.append(childEntity.getComment(), new ForegroundColorSpan(ResourceUtils.getColor(com.elrelor.android.R.color.color_txt_333333)));
        textView.setText(builder);

        // Tapping any reply row reports the parent's commentId and modelType, not the child's id.
        textView.setOnClickListener(this::onReplyItemClick);

        return textView;
    }

    public final TextView createViewAllLink() {
        TextView viewAllLink = new TextView(getContext());
        viewAllLink.setTextSize(13);
        viewAllLink.setPadding((int) getResources().getDimension(io.galvafen.utils.R.dimen.dp_12), (int) getResources().getDimension(io.galvafen.utils.R.dimen.dp_5), (int) getResources().getDimension(io.galvafen.utils.R.dimen.dp_12), (int) getResources().getDimension(io.galvafen.utils.R.dimen.dp_5));
        // Prints childrenCount as stored, in the accent color.
        viewAllLink.setText(new SpanTextBuilder().append("查看全部" + childrenCount + "条回复 →", new ForegroundColorSpan(ResourceUtils.getColor(com.elrelor.android.R.color.color_txt_C6B178))));

        return viewAllLink;
    }

    // Utility method to measure the visible end of text
    public final int measureVisibleEnd(String text, TextPaint textPaint, int contentWidth) {
        // Null or empty text returns 0, which never counts as cut, since 0 is not less than a
        // length of 0.
        if (text == null || "".equals(text)) {
            return 0;
        }
        // Lays out with a 1.2 line-spacing multiplier and no extra spacing at the given width, to
        // count lines before the view is measured.
        StaticLayout staticLayout = new StaticLayout(text, textPaint, contentWidth, Layout.Alignment.ALIGN_NORMAL, 1.2F, 0.0F, false);
        int lineCount = staticLayout.getLineCount();
        // Picks the last line index to keep: the final line when there are fewer than four,
        // otherwise index 3, the fourth line.
        int visibleLineCount = lineCount < 4 ? lineCount - 1 : 3;
        // Character offset just past that line. For example, six lines return the end of the
        // fourth line, while two lines return the text length, so nothing is cut.
        return staticLayout.getLineEnd(visibleLineCount);
    }

    private void onReplyItemClick(View v) {
        if (replyClickCallback != null) {
            // No debounce here, unlike onReplyClick. Does nothing when no reply callback is set.
            replyClickCallback.call(commentId, modelType);
        }
    }


    private void onReplyClick(View v) {
        // Drops taps that ClickDebouncer counts as too fast after the last one.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (replyClickCallback != null) {
            replyClickCallback.call(commentId, modelType);
        }
    }


    private void onVipBuyClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // The buy link comes from app preferences under a key chosen by the author's vipType. It
        // stays empty for other types, or when vip is false.
        String buyUrl = "";
        if (getVip().get() && commentEntity.getUser() != null) {
            String vipType = commentEntity.getUser().getVipType();
            if (TextUtils.equals("lixiangjia", vipType)) {
                buyUrl = AppPrefs.getInstance().getString("VIP_BUY_LXJ365");
            } else if (TextUtils.equals("lixiangjia_trial", vipType)) {
                buyUrl = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
            }
        }
        // An empty URL does nothing. Failures while opening it are printed and swallowed, so the
        // tap just has no effect.
        if (!TextUtils.isEmpty(buyUrl)) {
            try {
                WebViewHelper.openNativeUrl((Activity) getContext(), buyUrl);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    private boolean showOptions(View v) {
        List<String> options = new ArrayList<>();
        // Share is offered only when the entity's isShow is "1".
        boolean share = commentEntity != null && TextUtils.equals("1", commentEntity.getIsShow());
        if (share) {
            options.add("分享");
        }
        options.add("复制");
        // Logged-out users get no delete or report option. The owner sees delete, and everyone
        // else sees report.
        if (UserSession.getInstance().getLoggedIn().get()) {
            if (userId.equals(UserSession.getInstance().getUserRecordId().get())) {
                options.add("删除");
            } else {
                options.add("举报");
            }
        }
        // The action list is built with the same conditions in the same order as the labels, so
        // each label lines up with its action by position.
        List<Action0> callbacks = new ArrayList<>();
        if (share) {
            callbacks.add(this::onShare);
        }
        callbacks.add(this::copyText);
        if (UserSession.getInstance().getLoggedIn().get()) {
            if (userId.equals(UserSession.getInstance().getUserRecordId().get())) {
                callbacks.add(this::onDelete);
            } else {
                callbacks.add(this::onReport);
            }
        }
        // Keeps a reference to the latest dialog in moreDialog; each long press creates a new one.
        moreDialog = new SelectDialog(getContext(), options, callbacks);
        moreDialog.show();
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }

    private void onShare() {
        // Sharing requires login: logged-out users are sent to the login screen, and the share
        // callback is not called.
        if (!UserSession.isLoggedIn()) {
            LoginOrRegisterActivity.launch(getContext());
            return;
        }
        if (shareCallback != null) {
            shareCallback.call(commentId);
        }
    }

    private void copyText() {
        ClipboardManager mClipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the full comment field, trimmed, not the possibly cut text in the view.
        mClipboardManager.setText(comment.get().trim());
        ToastHelper.showMessage(getContext(), "已复制到剪贴板");
    }


    private void onUserClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            // Stores where login started before opening the login screen.
            Config.putString("login_from", "评论列表");
            LoginOrRegisterActivity.launch(getContext());
            return;
        }
        // A logged-in user whose auth needs a phone binding and who has no phone goes to the
        // binding flow (mode 2) instead of the callback.
        if (UserSession.getInstance().getUserAuth().get() != null) {
            UserAuthEntity auth = UserSession.getInstance().getUserAuth().get();
            if ("1".equals(auth.getNeedBindPhone()) && Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
                LoginOrRegisterActivity.launchWithUserAuth(AppManager.currentActivity(), 2, auth);
                return;
            }
        }
        // Passes commentId in both of the first two arguments, followed by the author nickname.
        if (userClickCallback != null) {
            userClickCallback.call(commentId, commentId, nickname);
        }
    }

    private void onPraiseClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            Config.putString("login_from", "评论列表点赞");
            LoginOrRegisterActivity.launch(getContext());
            return;
        }
        // Toggles from the current flag: a liked comment sends unlike, otherwise like.
        if (supported.get()) {
            unsupportComment();
        } else {
            supportComment();
        }
    }

    public void supportComment() {
        // Request runs on the io scheduler, with loading shown on subscribe. Results switch to the
        // main thread to set the flag and post the entity on the bus; the indicator hides on error
        // or completion, and the subscription is tied to this view model's lifecycle.
        MemberRepository.getCommentByKey(commentId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showSupportLoading)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::markSupported)
                .filter(CommentViewModel::isSupportEntityValid)
                .doOnNext(CommentViewModel::sendSupportEvent)
                .doOnError(this::onSupportError)
                .doOnCompleted(this::hideSupportLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--addSupports--"));
    }

    public void unsupportComment() {
        // Mirror of supportComment. The posted entity comes back through subscribeCommentUpdates
        // and rebinds the row, so its isSupported value has the final say.
        MemberRepository.getComment(commentId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showUnsupportLoading)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::markUnsupported)
                .filter(CommentViewModel::isUnsupportEntityValid)
                .doOnNext(CommentViewModel::sendUnsupportEvent)
                .doOnError(this::onUnsupportError)
                .doOnCompleted(this::hideUnsupportLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--addSupports--"));
    }

    /**
     * Same context check as the show method, so a context without MaterLoaingInterface needs no
     * hiding.
     */
    private void hideUnsupportLoading() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    private void showSupportLoading() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), com.elrelor.android.R.string.loading);
        }
    }

    /**
     * Sets the flag as soon as an item arrives, even before the null filter runs.
     */
    private void markSupported(CommentEntity entity) {
        supported.set(true);
        ToastUtil.showToastReusing("已点赞");
    }

    /**
     * Only hides the indicator. The error itself reaches printThrowable in the subscriber.
     */
    private void onSupportError(Throwable e) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    private void hideSupportLoading() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * isSupportEntityValid
     *
     * @param entity CommentEntity
     * @return Boolean
     */
    public static Boolean isSupportEntityValid(CommentEntity entity) {
        return entity != null;
    }

    /**
     * sendSupportEvent
     *
     * @param dataImpl CommentEntity
     */
    public static void sendSupportEvent(CommentEntity dataImpl) {
        // 点赞成功
        RxBus.getDefault().send(dataImpl, EventConstants.EVENT_COMMENT);
    }

    private void onUnsupportError(Throwable e) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * Phone binding is checked before login, then logged-in users either buy the course for
     * contentId (vip false) or open the stored VIP link (vip true).
     */
    private void openVipPage(boolean vip) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (UserSession.getInstance().getUserAuth().get() != null) {
            UserAuthEntity auth = UserSession.getInstance().getUserAuth().get();
            if ("1".equals(auth.getNeedBindPhone()) && Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
                LoginOrRegisterActivity.launchWithUserAuth(AppManager.currentActivity(), 2, auth);
                return;
            }
        }
        if (UserSession.isLoggedIn()) {
            // The course purchase uses contentId, so contentId must be set for this path.
            if (!vip) {
                // buy course
                PayController.getInstance(getContext()).buyCourseWithoutCloseContext(getContext(), contentId);
            } else {
                String vipClickUrl = AppPrefs.getInstance().getString("vip_link");
                // An empty VIP link does nothing. Failures while opening it are printed and
                // swallowed.
                if (!TextUtils.isEmpty(vipClickUrl)) {
                    try {
                        WebViewHelper.openNativeUrl(((Activity) getContext()), vipClickUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Logged-out users are sent to login from the current activity instead of this
            // context.
            LoginOrRegisterActivity.launch(AppManager.currentActivity());
        }
    }

    public final void showUnlimitedDialog(String picUrl, String title, String sourceFrom) {
        // Builds the dialog from three string resources. The button's ClickListener gets the
        // activity and sourceFrom.
        Dialog unLimitedDialog = new OneButtonComCenterDialog(getContext(),
                getStrings(com.elrelor.android.R.string.text_one_btn_unlimited_dialog),
                getStrings(com.elrelor.android.R.string.text_join_vip_unlimited),
                getStrings(com.elrelor.android.R.string.text_buy_content_tip),
                new ClickListener((Activity) getContext(), sourceFrom));
        unLimitedDialog.show();
    }

    public final void showBuyDialog(String title, String content, boolean vip) {
        Dialog unLimitedDialog = new OneButtonCenterDialog(getContext(),
                title,
                content,
                () -> openVipPage(vip));
        // Records the pay popup for contentId before the dialog is shown.
        EventTracker.getInstance().trackPayPup(contentId);
        unLimitedDialog.show();
    }

    /**
     * Refreshes this item when an updated version of the same comment is posted on the bus
     */
    public final void subscribeCommentUpdates() {
        // Each attach adds a subscription, which RxVMLifecycle ties to this view model. Null
        // events and other comments' events are filtered out before rebinding on the main thread.
        RxBus.getDefault().receiveEvent(CommentEntity.class, EventConstants.EVENT_COMMENT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(CommentViewModel::isEventEntityValid)
                .filter(this::isSameComment)
                .doOnNext(this::updateFromEvent)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subUpdateModelData--"));
    }

    /**
     * Writes to the given model, not necessarily this one. A null user returns early and changes
     * nothing.
     */
    public void bindUser(UserEntity user, CommentViewModel v) {
        if (user == null) {
            return;
        }
        v.setNickname(user.getNickname());
        v.setAvatarUrl(user.getAvatarUrl());
        // Display name is the trimmed nickname, or an empty string when the nickname is empty.
        v.setDisplayName(Strings.isEmpty(user.getNickname()) ? "" : user.getNickname().trim());
    }

    /**
     * Lazily creates the play state checker for the audio span; it always returns true
     *
     * @return BooleanCallback
     */
    public final BooleanCallback getVisibilityChecker() {
        // Created once and reused across attaches. It always reports true to the audio span.
        if (visibilityChecker == null) {
            visibilityChecker = () -> true;
        }
        return visibilityChecker;
    }

    @Override
    public void setDayNightModeThings(boolean isNight) {
        super.setDayNightModeThings(isNight);
        // Forces bindings that read canReply to be evaluated again after a day/night switch.
        if (canReply != null) {
            canReply.notifyChange();
        }
    }

    /**
     * 宽度
     */
    public final int contentWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance())
            - (0
            + ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_16)
            + ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_36)
            + ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_12)
            + ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_14)
            + ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_8)
    );
}
