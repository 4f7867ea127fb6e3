/*
 * Backs one comment row in a discussion list. The static create() builds a row from a
 * CommentEntity and fills in the time, like count, mark, avatar, nickname and the vip and
 * friend-vip flags. bindEntity() later refreshes only part of those fields from the entity
 * returned by a like or unlike request. onViewAttached draws the comment text and the vip flag
 * image. The click listeners handle reply, like toggling, the vip page and a long-press menu.
 * Reply, delete, report and share are handed to callbacks set through setCallbacks, all keyed by
 * entityId.
 */
package app.book.viewmodel;

import app.api2.MemberRepository;
import app.common.ResourceUtils;
import app.databinding.ItemDiscussionDetailBinding;
import app.router.WebViewHelper;
import app.text.SpanTextBuilder;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.ToastUtil;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.CommentEntity;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.dialog.SelectDialog;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action3;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class CommentItemViewModel extends BaseViewModel<ViewInterface<ItemDiscussionDetailBinding>> {
    //头像地址
    public ObservableField<String> avatarUrl = new ObservableField<>();
    //昵称
    public ObservableField<String> nicknameField = new ObservableField<>();
    //评论内容
    public ObservableField<String> contentField = new ObservableField<>();
    //时间
    public ObservableField<String> timeField = new ObservableField<>();
    //点赞数
    public ObservableField<String> supportCountField = new ObservableField<>();
    //是否显示
    public ObservableBoolean visibleFlag = new ObservableBoolean(true);
    //标签
    public ObservableField<String> markField = new ObservableField<>();
    //个性标签
    public ObservableBoolean hasDesc = new ObservableBoolean(false);
    //是否显示标签
    public ObservableBoolean markVisible = new ObservableBoolean(false);
    //是否点赞
    public ObservableBoolean supported = new ObservableBoolean(false);
    //是否显示friend vip旗帜
    public ObservableBoolean friendVipVisible = new ObservableBoolean(false);
    //是否显示vip旗帜
    public ObservableBoolean vipVisible = new ObservableBoolean(false);

    /**
     * 用户id
     */
    public String userId;
    /**
     * 评论id
     */
    public String commentId;
    /**
     * 实体数据
     */
    public CommentEntity commentEntity;
    /**
     * 用户昵称
     */
    public String nickname;
    /**
     * 回复回调
     */
    public Action3 replyCallback;
    /**
     * 删除回调
     */
    public Action1<String> onDelete;
    /**
     * 举报回调
     */
    public Action1<String> onReport;
    /**
     * 分享回调
     */
    public Action1<String> onShare;
    //来源
    public String source;

    /**
     * 数据对象
     */
    public CommentEntity comment;

    /**
     * 数据对象ID
     */
    public String entityId;

    /**
     * entityId is the id sent in like and unlike requests and passed to every callback; create()
     * fills it from entity.getId().
     */
    public CommentItemViewModel(String entityId) {
        this.entityId = entityId;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_discussion_detail;
    }

    public ObservableField<String> getAvatarField() {
        return avatarUrl;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityId() {
        return entityId;
    }

    public ObservableField<String> getNicknameField() {
        return nicknameField;
    }

    public ObservableField<String> getContentField() {
        return contentField;
    }

    public ObservableField<String> getTimeField() {
        return timeField;
    }

    public CommentEntity getComment() {
        return comment;
    }

    public ObservableField<String> getSupportCountField() {
        return supportCountField;
    }

    /**
     * 获取评论id
     *
     * @return 评论id
     */
    public String getCommentId() {
        return commentId;
    }

    public CommentItemViewModel setCommentId(String commentId) {
        this.commentId = commentId;
        return this;
    }

    public ObservableBoolean getVisibleFlag() {
        return visibleFlag;
    }

    /**
     * bindContent reads comment and the view binding, so comment must be set (as create() does)
     * before the view attaches.
     */
    @Override
    public void onViewAttached(View view) {
        bindContent();

        // Only the vipTypes "lixiangjia" and "lixiangjia_trial" change the cover image; any other
        // non-empty vipType leaves the image as it is.
        if (getVipVisible().get()) {
            if (commentEntity.getUser() != null) {
                String vipType = commentEntity.getUser().getVipType();
                if (TextUtils.equals("lixiangjia", vipType)) {
                    getView().getBinding().cover.setImageResource(R.drawable.ic_vip_flag_total);
                    getView().getBinding().cover.setNotShadow(true);
                } else if (TextUtils.equals("lixiangjia_trial", vipType)) {
                    getView().getBinding().cover.setImageResource(R.drawable.ic_vip_flag_not_total);
                    getView().getBinding().cover.setNotShadow(true);
                }
            }
        }
    }

    /**
     * For comment type "3", a prefix of "回复" plus the replied username plus "：" comes first, in
     * the C6B178 colour. The comment text always follows in the 333333 colour. Example: type "3",
     * repliedUsername "u1", comment "ok" renders "回复u1：ok" with two colour spans.
     */
    public final void bindContent() {
        SpanTextBuilder builder = new SpanTextBuilder();
        if (Strings.isEquals("3", comment.getType())) {
            builder.append("回复" + comment.getRepliedUsername() + "：", new
                    ForegroundColorSpan(ResourceUtils.getColor(R.color.color_txt_C6B178)));

        }
        builder.append(comment.getComment(), new
                ForegroundColorSpan(ResourceUtils.getColor(R.color.color_txt_333333)));
        // The styled text goes straight onto the view, while contentField keeps the plain comment;
        // copy uses that plain text, so copied text never includes the reply prefix.
        getView().getBinding().titleText.setText(builder);
    }

    /**
     * 绑定评论数据
     */
    public static CommentItemViewModel bindEntity(CommentItemViewModel itemViewModel, CommentEntity entity, String source) {
        // A null entity or a null view model returns itemViewModel unchanged. Content, mark text,
        // mark visibility, commentId and the plain nickname are not touched, so they keep the
        // values set by create(). As in create(), any non-empty vipType counts as vip.
        // Flags work out like this: isFriendVip "1" with an empty
        // vipType shows the friend flag only. vipType "lixiangjia" shows the vip flag and never
        // the friend flag.
        if (entity != null && itemViewModel != null) {
            //是否非vip
            boolean isNotVip = entity.getUser() == null
                    || (!"1".equals(entity.getUser().getIsFriendVip()) && TextUtils.isEmpty(entity.getUser().getVipType()));

            //是否友情vip
            boolean isFriendVip = entity.getUser() != null && "1".equals(entity.getUser().getIsFriendVip())
                    && TextUtils.isEmpty(entity.getUser().getVipType());

            //是否会员
            boolean isVip = entity.getUser() != null && !TextUtils.isEmpty(entity.getUser().getVipType());
            String type = entity.getUserType();
            if (TextUtils.equals("1", type)) {

            } else if (TextUtils.equals("2", type)) {

            } else if (TextUtils.equals("7", type)) {

            }
            // Traced through: whenever isNotVip is true, isVip and isFriendVip are both already
            // false, so the two flags always end up equal to isVip and isFriendVip.
            itemViewModel
                    .setTime(entity.getCreatedAtTrans())
                    .setSupportCount(entity.getSupportsCount())
                    .setSupported(Strings.isEquals(entity.getIsSupported(), "1"))
                    .setHasDesc(!TextUtils.isEmpty(entity.getUserDesc()) || !TextUtils.isEmpty(entity.getMarkStr()))
                    .setVipVisible(!isNotVip ? isVip : false)
                    .setFriendVipVisible(!isNotVip ? isFriendVip : false)
                    .setSource(source);
            // With no user, the avatar and nickname keep whatever values they already had.
            boolean hasUser = entity.getUser() == null ? false : true;
            if (hasUser) {
                UserEntity user = entity.getUser();
                itemViewModel
                        .setAvatarUrl(user.getAvatarUrl())
                        .setNicknameText(user.getNickname());
            }
        }
        // Returns the same instance it was given, so a null itemViewModel comes back as null.
        return itemViewModel;
    }

    @Override
    public int getPlaceHolderRes() {
        // Rows always use the default avatar as their placeholder, whatever the base class
        // returns.
        return R.drawable.ic_default_avatar;
    }

    /**
     * 创建评论列表item数据
     */
    public static CommentItemViewModel create(CommentEntity entity, String source) {

        //是否非vip
        boolean isNotVip = entity.getUser() == null
                || (!"1".equals(entity.getUser().getIsFriendVip()) && TextUtils.isEmpty(entity.getUser().getVipType()));
        //是否友情vip
        boolean isFriendVip = entity.getUser() != null && "1".equals(entity.getUser().getIsFriendVip())
                && TextUtils.isEmpty(entity.getUser().getVipType());

        //是否会员
        boolean isVip = entity.getUser() == null ? false :
                (!TextUtils.isEmpty(entity.getUser().getVipType()));
        String type = entity.getUserType();
        if (TextUtils.equals("1", type)) {

        } else if (TextUtils.equals("2", type)) {

        } else if (TextUtils.equals("7", type)) {

        }

        // entity must be non-null, because getUser() is called on it before this point. The same
        // entity is stored in both commentEntity (used for the vip flag and long press) and
        // comment (used by bindContent). The mark text is markStr when it is non-empty, otherwise
        // userDesc. The mark is shown only when markStr is non-empty and userType is not "2". So a
        // row with only a userDesc gets mark text and hasDesc true, but markVisible stays false.
        CommentItemViewModel itemViewModel = new CommentItemViewModel(entity.getId())
                .setCommentEntity(entity)
                .setComment(entity)
                .setUserId(entity.getUserId())
                .setCommentId(entity.getCommentId())
                .setTime(entity.getCreatedAtTrans())
                .setContent(entity.getComment())
                .setSupportCount(entity.getSupportsCount())
                .setSupported(Strings.isEquals(entity.getIsSupported(), "1"))
                .setHasDesc(!TextUtils.isEmpty(entity.getUserDesc()) || !TextUtils.isEmpty(entity.getMarkStr()))
                .setMarkText(Strings.isNotEmpty(entity.getMarkStr()) ? entity.getMarkStr() : entity.getUserDesc())
                .setMarkVisible("2".equals(entity.getUserType()) ? false : !TextUtils.isEmpty(entity.getMarkStr()))
                .setVipVisible(!isNotVip ? isVip : false)
                .setFriendVipVisible(!isNotVip ? isFriendVip : false)
                .setSource(source);
        // The nickname is stored both as the bound text and as the plain field; the plain field is
        // what the reply callback receives.
        boolean hasUser = entity.getUser() == null ? false : true;
        if (hasUser) {
            UserEntity user = entity.getUser();
            itemViewModel
                    .setAvatarUrl(user.getAvatarUrl())
                    .setNicknameText(user.getNickname())
                    .setNickname(user.getNickname());
        }
        return itemViewModel;
    }

    /**
     * 头像布局数据
     *
     * @param avatarUrl 头像地址
     * @return 当前实体
     */
    public CommentItemViewModel setAvatarUrl(String avatarUrl) {
        this.avatarUrl.set(avatarUrl);
        return this;
    }

    public CommentItemViewModel setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * 名称
     *
     * @param nickname 昵称
     * @return 当前实体
     */
    public CommentItemViewModel setNicknameText(String nickname) {
        this.nicknameField.set(nickname);
        return this;
    }

    /**
     * 评论内容,作者回复内容
     *
     * @param content 评论内容 作者回复内容
     * @return 当前实体
     */
    public CommentItemViewModel setContent(String content) {
        this.contentField.set(content);
        return this;
    }

    /**
     * 时间
     *
     * @param time 时间
     * @return 当前实体
     */
    public CommentItemViewModel setTime(String time) {
        this.timeField.set(time);
        return this;
    }

    public CommentItemViewModel setSupportCount(String supportCount) {
        // A null or "0" count shows "赞" instead of a number: "12" stays "12", and "0" becomes "赞".
        supportCountField.set("0".equals(supportCount) || supportCount == null ? "赞" : supportCount);
        return this;
    }

    public CommentItemViewModel setVisible(boolean flag) {
        visibleFlag.set(flag);
        return this;
    }

    /**
     * 设置是否包含个性标签
     */
    public CommentItemViewModel setHasDesc(Boolean flag) {
        hasDesc.set(flag);
        return this;
    }

    /**
     * 设置标签文字
     */
    public CommentItemViewModel setMarkText(String markText) {
        markField.set(markText);
        return this;
    }

    /**
     * 设置标签是否显示
     */
    public CommentItemViewModel setMarkVisible(boolean flag) {
        markVisible.set(flag);
        return this;
    }

    /**
     * 设置vip标签是否显示
     */
    public CommentItemViewModel setVipVisible(boolean flag) {
        vipVisible.set(flag);
        return this;
    }

    /**
     * 设置友情vip标签是否显示
     */
    public CommentItemViewModel setFriendVipVisible(boolean flag) {
        friendVipVisible.set(flag);
        return this;
    }

    public CommentItemViewModel setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public CommentItemViewModel setComment(CommentEntity comment) {
        this.comment = comment;
        return this;
    }

    /**
     * create() sets no callbacks. The delete and report menu entries call onDelete and onReport
     * directly, so these must be set before a logged-in user long-presses a row.
     */
    public CommentItemViewModel setCallbacks(Action3 replyCallback, Action1<String> onDelete,
                                             Action1<String> onReport, Action1<String> onShare) {
        this.replyCallback = replyCallback;
        this.onDelete = onDelete;
        this.onReport = onReport;
        this.onShare = onShare;
        return this;
    }

    public CommentItemViewModel setSource(String source) {
        this.source = source;
        return this;
    }

    public ObservableBoolean getSupported() {
        return supported;
    }

    public String getNickname() {
        return nickname;
    }

    public Action3 getReplyCallback() {
        return replyCallback;
    }

    /**
     * 设置是否点赞
     */
    public CommentItemViewModel setSupported(boolean supported) {
        this.supported.set(supported);
        return this;
    }

    public ObservableField<String> getMarkField() {
        return markField;
    }

    public ObservableBoolean getHasDesc() {
        return hasDesc;
    }

    public ObservableBoolean getMarkVisible() {
        return markVisible;
    }

    public ObservableBoolean getVipVisible() {
        return vipVisible;
    }

    public ObservableBoolean getFriendVipVisible() {
        return friendVipVisible;
    }

    public CommentItemViewModel setCommentEntity(CommentEntity entity) {
        commentEntity = entity;
        return this;
    }

    /*************************************************点击事件***************************************/

    /**
     * 绑定内容点击监听
     */
    public View.OnClickListener contentClickListener() {
        // Each call returns a new listener that forwards to the matching private handler with the
        // clicked view.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContentClick(v);
            }
        };
    }

    /**
     * 绑定内容长按监听
     */
    public View.OnLongClickListener longClickListener() {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return CommentItemViewModel.this.onLongClick(v);
            }
        };
    }

    /**
     * 绑定点赞监听
     */
    public View.OnClickListener supportClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSupportClick(v);
            }
        };
    }

    /**
     * vip 绑定点击监听
     */
    public View.OnClickListener vipClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVipClick(v);
            }
        };
    }


    @Override
    public void setDayNightModeThings(boolean isNightMode) {
        super.setDayNightModeThings(isNightMode);
        // notifyChange makes every binding that reads markVisible run again after a day/night
        // switch, even though the value is unchanged.
        if (markVisible != null) {
            markVisible.notifyChange();
        }

    }

    /**
     * 添加点赞
     */
    public void addSupport() {
        // The loading indicator shows on subscribe and hides on error or completion. Each emission
        // sets supported to true and shows a toast before the null filter, so a null response
        // still counts as liked. A non-null entity is then rebound through bindEntity. Errors are
        // only printed and leave supported unchanged.
        MemberRepository.getCommentByKey(entityId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoading)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onSupportSucceeded)
                .filter(CommentItemViewModel::hasEntity)
                .doOnNext(this::bindAddedEntity)
                .doOnError(this::hideLoadingOnError)
                .doOnCompleted(this::hideLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--addSupports--"));
    }

    /**
     * 取消点赞
     */
    public void cancelSupport() {
        // Works like addSupport, but sets supported to false and uses the cancel toast; a null
        // response still counts as unliked.
        MemberRepository.getComment(entityId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoadingOnStart)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onCancelSupportSucceeded)
                .filter(CommentItemViewModel::isEntityPresent)
                .doOnNext(this::bindUpdatedEntity)
                .doOnError(this::hideLoadingOnFailure)
                .doOnCompleted(this::hideLoadingOnComplete)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--addSupports--"));
    }

    /**
     * Serves as a filter predicate, so only a non-null entity reaches bindUpdatedEntity.
     */
    public static Boolean isEntityPresent(CommentEntity comment) {
        return comment != null;
    }

    /**
     * Serves as a filter predicate, so only a non-null entity reaches bindAddedEntity.
     */
    public static Boolean hasEntity(CommentEntity comment) {
        return comment != null;
    }

    /**
     * Rebinds with the source stored on this row, so bindEntity keeps the row's existing source.
     */
    private void bindUpdatedEntity(CommentEntity entity) {
        bindEntity(this, entity, source);
    }

    private void bindAddedEntity(CommentEntity entity) {
        bindEntity(this, entity, source);
    }

    private void onSupportSucceeded(CommentEntity comment) {
        supported.set(true);
        ToastUtil.showToastReusing("已点赞");
    }

    private void onCancelSupportSucceeded(CommentEntity comment) {
        supported.set(false);
        ToastUtil.showToastReusing("已取消点赞");
    }


    /**
     * A loading indicator appears only when the context implements MaterLoaingInterface; with any
     * other context nothing is shown.
     */
    private void showLoading() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), R.string.loading);
        }
    }

    private void showLoadingOnStart() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), R.string.loading);
        }
    }

    private void hideLoading() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    private void hideLoadingOnComplete() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    private void hideLoadingOnError(Throwable e) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    private void hideLoadingOnFailure(Throwable throwable) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    private void onDeleteClick() {
        onDelete.call(entityId);
    }

    private void onReportClick() {
        onReport.call(entityId);
    }

    /**
     * 分享
     */
    private void onShareClick() {
        // A logged-out user is sent to login and the share callback is skipped.
        if (!UserSession.isLoggedIn()) {
            LoginOrRegisterActivity.launch(getContext());
            return;
        }
        // The field is read once into a local, so the null check and the call see the same
        // callback.
        Action1<String> onShare = this.onShare;
        if (onShare != null) {
            onShare.call(entityId);
        }
    }

    /**
     * 复制
     */
    private void onCopyClick() {
        // Copies the trimmed plain comment from contentField, not the styled text shown on screen.
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(contentField.get().trim());
        ToastHelper.showMessage(getContext(), "已复制到剪贴板");
    }

    /**
     * 评论内容点击监听
     */
    private void onContentClick(View view) {
        // The debounce check comes first, so a fast second tap returns before any login or reply
        // navigation starts.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            // Records where the login was started from before the login screen opens.
            Config.putString("login_from", "评论详情");
            LoginOrRegisterActivity.launch(getContext());
            return;
        }
        // 需要绑定手机但尚未绑定时，先跳转绑定
        if (null != UserSession.getInstance().getUserAuth().get() &&
                "1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone())
                && Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
            // Opens from the current foreground activity and passes the session's user auth
            // object.
            LoginOrRegisterActivity.launchWithUserAuth(AppManager.currentActivity(), 2, UserSession.getInstance().getUserAuth
                    ().get());
            return;
        }

        Action3 replyCallback = this.replyCallback;
        if (replyCallback != null) {
            // The reply callback receives entityId, commentId and nickname. nickname stays null
            // when create() had no user.
            replyCallback.call(entityId, commentId, nickname);
        }

    }

    /**
     * 内容长按
     */
    private boolean onLongClick(View view) {
        // The labels and actions are built in the same order, so index i in contents matches index
        // i in callbacks. Example: isShow "1" and logged in on one's own comment gives 分享, 复制, 删除.
        // Logged out with isShow not "1" gives only 复制.
        List<String> contents = new ArrayList<>();
        List<Action0> callbacks = new ArrayList<>();
        boolean isShow = commentEntity != null && TextUtils.equals("1", commentEntity.getIsShow());
        if (isShow) {
            contents.add("分享");
        }
        contents.add("复制");
        boolean logedIn = UserSession.getInstance().getLoggedIn().get();
        if (logedIn) {
            // A comment counts as the user's own when its userId equals the session's user record
            // id; own comments offer delete, and others offer report.
            if (userId.equals(UserSession.getInstance().getUserRecordId().get())) {
                contents.add("删除");
            } else {
                contents.add("举报");
            }
        }
        if (isShow) {
            callbacks.add(() -> onShareClick());
        }
        callbacks.add(() -> onCopyClick());
        if (logedIn) {
            if (userId.equals(UserSession.getInstance().getUserRecordId().get())) {
                callbacks.add(() -> onDeleteClick());
            } else {
                callbacks.add(() -> onReportClick());
            }
        }
        // Each long press replaces the stored dialog with a new one.
        dialog = new SelectDialog(getContext(), contents, callbacks);
        dialog.show();
        // Returning true consumes the long press, so the view does not also fire its click
        // listener.
        return true;
    }

    /**
     * 点赞 监听
     */
    private void onSupportClick(View view) {
        // The toggle follows the current supported flag, and that flag changes only when the
        // request emits.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            Config.putString("login_from", "评论详情点赞");
            LoginOrRegisterActivity.launch(getContext());
            return;
        }
        if (supported.get()) {
            cancelSupport();
        } else {
            addSupport();
        }
    }

    /**
     * Holds the last dialog opened by a long press.
     */
    public SelectDialog dialog;

    /**
     * vip标签
     */
    private void onVipClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // A URL is read from AppPrefs only for the two known vipTypes. In every other case url
        // stays empty and nothing opens.
        String url = "";
        if (getVipVisible().get()) {
            if (commentEntity.getUser() != null) {
                String vipType = commentEntity.getUser().getVipType();
                if (TextUtils.equals("lixiangjia", vipType)) {
                    url = AppPrefs.getInstance().getString("VIP_BUY_LXJ365");
                } else if (TextUtils.equals("lixiangjia_trial", vipType)) {
                    url = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
                }
            }
        }
        if (!TextUtils.isEmpty(url)) {
            // A ClassCastException from a context that is not an Activity, or any exception from
            // openNativeUrl, is caught and only printed.
            try {
                WebViewHelper.openNativeUrl((Activity) getContext(), url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
