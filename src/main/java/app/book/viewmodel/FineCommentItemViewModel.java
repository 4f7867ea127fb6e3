/*
 * Backs one item in a list of comments. create or bindComment copies a DataBean's user, mark, like
 * state, like count, time and texts into observable fields that the item layout binds to. When the
 * view attaches, the item subscribes to comment events on RxBus and sizes its expandable text,
 * filling the collapsed text after layout. A like tap passes a debounce and a login check, then
 * calls cancelSupport or addSupport. Each fetches a CommentEntity off the main thread, updates the
 * like state on the main thread and posts the result on RxBus under EVENT_COMMENT, with every
 * subscription tied to the view model through RxVMLifecycle.
 */
package app.book.viewmodel;

import app.util.ClickDebouncer;
import app.util.ScreenUtils2;
import app.util.AppPrefs;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.router.WebViewHelper;

import com.elrelor.android.AppContext;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.CommentEntity;
import com.elrelor.android.newFramework.model.bean.FineCommentBean;
import com.elrelor.android.newFramework.model.bean.FineCommentBean.DataBean;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;

import app.user.UserSession;

import io.galvafen.library.Config;
import io.galvafen.library.R;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.AdapterInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.util.Strings;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.ClassBookFineDiscussionBinding;

import app.api2.MemberRepository;
import app.common.EmptyUtils;

/**
 * getView() yields an adapter interface whose binding is ClassBookFineDiscussionBinding;
 * onViewAttached reaches contentText and coverImage through it, so those calls need an attached
 * view.
 */
public class FineCommentItemViewModel extends BaseViewModel<AdapterInterface<ClassBookFineDiscussionBinding>> {
    public ObservableField<String> avatarUrl = new ObservableField<>();
    public ObservableField<String> nickname = new ObservableField<>();
    public ObservableField<String> markText = new ObservableField<>();
    public ObservableField<String> supportsCountText = new ObservableField<>();
    public ObservableField<String> closeText = new ObservableField<>();
    public ObservableField<String> innerText = new ObservableField<>();
    public ObservableField<String> timeText = new ObservableField<>();
    /**
     * markShown is true only when the bean's mark string is non-empty, and markText then holds
     * that string, otherwise "".
     */
    public ObservableBoolean markShown = new ObservableBoolean(false);
    public ObservableBoolean supported = new ObservableBoolean(false);
    /**
     * Neither create nor bindComment touches actionVisible, so it stays true unless a caller uses
     * setActionVisible.
     */
    public ObservableBoolean actionVisible = new ObservableBoolean(true);
    public ObservableBoolean visible =new ObservableBoolean(true);
    public ObservableBoolean friendVip = new ObservableBoolean(false);
    public ObservableBoolean vip =new ObservableBoolean(false);

    /**
     * getPlaceholder resolves this resource, which is separate from the default avatar that
     * getPlaceHolderRes returns.
     */
    public int placeholderRes = R.drawable.ripple_default;
    /**
     * commentId is the key for both like requests and the id that isSameComment matches incoming
     * events against.
     */
    public String commentId;
    public String replyId;
    /**
     * Only create stores the bean here, since bindComment leaves it alone, so the close text and
     * VIP flag in onViewAttached and the URL choice in onVipBuyClick read the bean from creation
     * time.
     */
    public DataBean commentBean;


  /**
   * The no-arg constructor leaves commentBean and commentId null; create is the path that fills
   * them.
   */
  public  FineCommentItemViewModel(){}

    public static FineCommentItemViewModel create(DataBean dataBean){
        // isVip is true when there is no user, or when the user has neither isFriendVip "1" nor a
        // vipType, so !isVip below means some membership flag is set.
        boolean isVip = (dataBean.getUser()==null
                || (!"1".equals(dataBean.getUser().getIsFriendVip())
        && TextUtils.isEmpty(dataBean.getUser().getVipType())));
        // isFriendVip needs the "1" flag and an empty vipType, so vipType wins: isFriendVip "1"
        // with vipType "lixiangjia" gives isVip false, isFriendVip false and isFineVip true, hence
        // vip true and friendVip false.
        boolean isFriendVip = dataBean.getUser()!=null && "1".equals(dataBean.getUser().getIsFriendVip()) && TextUtils.isEmpty(dataBean.getUser().getVipType());
        boolean isFineVip = dataBean.getUser()!=null && !TextUtils.isEmpty(dataBean.getUser().getVipType());
        // The first setFriendVip in this chain is overwritten by the later setFriendVip(!isVip &&
        // isFriendVip), so only the second decides the field; e.g. isFriendVip "1" with an empty
        // vipType ends as friendVip true and vip false. dataBean must be non-null here.
        FineCommentItemViewModel viewModel = new FineCommentItemViewModel()
                .setCommentBean(dataBean)
                .setCommentId(dataBean.getId())
                .setAvatarUrl(dataBean.getUser()==null ? null : dataBean.getUser().getAvatarUrl())
                .setNickname(dataBean.getUser()==null ? null : dataBean.getUser().getNickname())
                .setFriendVip(dataBean.getUser()!=null && !TextUtils.equals("0", dataBean.getUser().getIsFriendVip()) && TextUtils.isEmpty( dataBean.getUser().getIsFriendVip() ))
                .setMarkShown(Strings.isNotEmpty(dataBean.getMarkStr()))
                .setMarkText(Strings.isNotEmpty(dataBean.getMarkStr()) ?  dataBean.getMarkStr()  :"")
                .setVisible(true)
                .setVip(!isVip && isFineVip)
                .setFriendVip(!isVip && isFriendVip)
                .setSupported(Strings.isEquals(dataBean.getIsSupported(), "1"))
                .setSupportsCount(dataBean.getSupportsCount())
                .setTimeText(dataBean.getTime())
                .setCloseText(dataBean.getOuterText())
                .setInnerText(dataBean.getInnerText());
        // bindUser then rewrites avatar and nickname, trimming the nickname and turning an empty
        // one into "", so " abc " shows as "abc".
        viewModel.bindUser(dataBean.getUser(), viewModel);
        return viewModel;
    }

    /**
     * Applies the same mapping as create but skips all of it when either argument is null, and
     * does not replace commentBean; the passed view model is returned either way.
     */
    public static FineCommentItemViewModel bindComment(FineCommentItemViewModel viewModel, DataBean dataBean){
     if(dataBean!=null && viewModel!=null){
         boolean isVip = (dataBean.getUser()==null
                 || (!"1".equals(dataBean.getUser().getIsFriendVip())
                 && TextUtils.isEmpty(dataBean.getUser().getVipType())));
         boolean isFriendVip = dataBean.getUser()!=null && "1".equals(dataBean.getUser().getIsFriendVip()) && TextUtils.isEmpty(dataBean.getUser().getVipType());
         boolean isFineVip = dataBean.getUser()!=null && !TextUtils.isEmpty(dataBean.getUser().getVipType());
         viewModel.setCommentId(dataBean.getId())
                 .setAvatarUrl(dataBean.getUser()==null ? null : dataBean.getUser().getAvatarUrl())
                 .setNickname(dataBean.getUser()==null ? null : dataBean.getUser().getNickname())
                 .setFriendVip(dataBean.getUser()!=null && !TextUtils.equals("0", dataBean.getUser().getIsFriendVip()) && TextUtils.isEmpty( dataBean.getUser().getIsFriendVip() ))
                 .setMarkShown(Strings.isNotEmpty(dataBean.getMarkStr()))
                 .setMarkText(Strings.isNotEmpty(dataBean.getMarkStr()) ?  dataBean.getMarkStr()  :"")
                 .setVisible(true)
                 .setVip(!isVip && isFineVip)
                 .setFriendVip(!isVip && isFriendVip)
                 .setSupported(Strings.isEquals(dataBean.getIsSupported(), "1"))
                 .setSupportsCount(dataBean.getSupportsCount())
                 .setTimeText(dataBean.getTime())
                 .setCloseText(dataBean.getOuterText())
                 .setInnerText(dataBean.getInnerText());
          viewModel.bindUser(dataBean.getUser(),viewModel);
      }
        return viewModel;
    }
    @Override
    public void onViewAttached(View view) {
        // A new comment subscription is made on each attach; RxVMLifecycle ends it with the view
        // model.
        subscribeCommentUpdates();
        // contentText gets the screen width minus 48 dp converted to pixels.
        getView().getBinding().contentText.setLayoutWidth( ScreenUtils2.getScreenWidth(AppContext.getInstance()) - ScreenUtils2.dpToPxInt(48));

        // Each tap on the text calls toggle on contentText.
        getView().getBinding().contentText.setOnClickListener(this::onCloseClick);
        // post defers bindCloseText to a later message on the UI thread, after this attach pass
        // and the width set above; it reads commentBean.getOuterText() rather than the closeText
        // field.
        getView().getBinding().contentText.post(this::bindCloseText );
        // The flag image is set only when vip is set, which needs a non-empty vipType; any type
        // other than the two checked leaves coverImage unchanged.
        if(isVip().get() && commentBean.getUser()!=null ) {
            String type = commentBean.getUser().getVipType();
            if(TextUtils.equals("lixiangjia", type)){
                getView().getBinding().coverImage.setImageResource(com.elrelor.android.R.drawable.ic_vip_flag_total);
                getView().getBinding().coverImage.setNotShadow(true);
            }else if(TextUtils.equals("lixiangjia_trial", type)){
                getView().getBinding().coverImage.setImageResource(com.elrelor.android.R.drawable.ic_vip_flag_not_total);
                getView().getBinding().coverImage.setNotShadow(true);
            }
        }
    }

    private void onCloseClick(View view){
        getView().getBinding().contentText.toggle();
    }

    private void bindCloseText(){
        getView().getBinding().contentText.setCloseText( commentBean.getOuterText() );
    }

    public  FineCommentItemViewModel setMarkShown(boolean markShown){
        this.markShown.set(markShown);
        return this;
    }

    public  FineCommentItemViewModel setAvatarUrl(String avatarUrl){
        this.avatarUrl.set(avatarUrl);
        return this;
    }

    public  FineCommentItemViewModel setNickname(String nickname){
        this.nickname.set(nickname);
        return this;
    }

    public  FineCommentItemViewModel setMarkText(String markText){
        this.markText.set(markText);
        return this;
    }

    public  FineCommentItemViewModel setCommentId(String commentId){
        this.commentId  = commentId;
        return this;
    }
    public FineCommentItemViewModel setSupported(boolean supported) {
        this.supported.set(supported);
        return this;
    }

    public   FineCommentItemViewModel setSupportsCount(String supportsCount) {
        // A null or "0" count shows the label "赞" instead of a number; "12" shows as "12".
        this.supportsCountText.set("0".equals(supportsCount)|| supportsCount==null?  "赞" :supportsCount );
        return this;
    }
    public FineCommentItemViewModel setReplyId(String replyId) {
        this.replyId = replyId;
        return this;
    }
    /**
     * Writes into the commentItem argument, not necessarily this; a null user leaves its fields
     * untouched.
     */
    public void bindUser(FineCommentBean.DataBean.CommentUserBean user, FineCommentItemViewModel commentItem){
        if (user != null) {
            commentItem
                    .setAvatarUrl(user.getAvatarUrl())
                    .setNickname(Strings.isEmpty(user.getNickname()) ?"": user.getNickname().trim());
        }
    }

    public FineCommentItemViewModel setCommentBean(DataBean commentBean) {
        this.commentBean = commentBean;
        return this;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getReplyId() {
        return replyId;
    }

    /**
     * The time string is stored as given, with no date formatting.
     */
    @SuppressLint("SimpleDateFormat")
    public FineCommentItemViewModel setTimeText(String timeText) {
        this.timeText.set(  timeText);
        return this;
    }

    public  FineCommentItemViewModel setCloseText(String closeText) {
        this.closeText.set(closeText);
        return this;
    }

    public  FineCommentItemViewModel setVisible(boolean visible){
        this.visible.set(visible);
        return this;
    }
    public FineCommentItemViewModel setInnerText(String innerText) {
        this.innerText.set(innerText);
        return this;
    }

    public  FineCommentItemViewModel setFriendVip(boolean friendVip){
        this.friendVip.set(friendVip);
        return this;
    }

    public  FineCommentItemViewModel setVip(boolean vip) {
        this.vip.set(vip);
        return this;
    }

    public  FineCommentItemViewModel setActionVisible(boolean actionVisible) {
        this.actionVisible.set(actionVisible);
        return this;
    }


    public ObservableField<String> getAvatarUrl2() {
        return avatarUrl;
    }

    public ObservableField<String> getNickname2() {
        return nickname;
    }

    public ObservableField<String>getMarkText(){
        return markText;
    }

    public ObservableBoolean getSupported() {
        return supported;
    }

    public ObservableField<String> getCloseText() {
        return closeText;
    }

    public ObservableField<String> getInnerText() {
        return innerText;
    }

    public ObservableField<String> getTimeText() {
        return timeText;
    }

    public ObservableBoolean getMarkShown() {
        return markShown;
    }

    public ObservableBoolean getVisible() {
        return visible;
    }

    public Drawable getPlaceholder(){
        return getDrawables(placeholderRes);
    }

    public ObservableField<String> getSupportsCountText() {
        return supportsCountText;
    }

    public ObservableBoolean isVip() {
        return vip;
    }

    public ObservableBoolean isFriendVip() {
        return friendVip;
    }

    public ObservableBoolean getActionVisible() {
        return actionVisible;
    }
    private void onSupportClick( View view  ){
        // Repeated fast taps are dropped here, before any login check or request.
        if (ClickDebouncer.isFastClick()) {
            return  ;
        }
        // A logged-out user gets the "login_from" value recorded and the login screen opened; no
        // like request is sent.
        if (!UserSession.isLoggedIn()) {
            Config.putString("login_from", "精选评论点赞");
            LoginOrRegisterActivity.launch(getContext());
            return ;
        }

        // The current supported state picks the direction: a liked comment is cancelled, otherwise
        // a like is added.
        if (    supported.get() ) { // 取消点赞
            cancelSupport();
            return;
        }else {
            addSupport();
        }

    }
    private void onVipBuyClick( View view  ){
        if (ClickDebouncer.isFastClick()) {
            return  ;
        }
        // url stays empty unless vip is set and vipType is one of the two known types, each mapped
        // to its own preference key; an empty url does nothing.
        String url = "";
        if(isVip().get() && commentBean.getUser()!=null ) {
            String type = commentBean.getUser().getVipType();
            if(TextUtils.equals("lixiangjia", type)){
                url = AppPrefs.getInstance().getString("VIP_BUY_LXJ365");
            }else if(TextUtils.equals("lixiangjia_trial", type)){
                url = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
            }
        }
        if(!TextUtils.isEmpty(url)) {
            // Casting getContext() to Activity happens inside the try, so a failing cast or open
            // only prints a stack trace.
            try {
                WebViewHelper.openNativeUrl((Activity)getContext(),url);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    public void cancelSupport() {
        // doOnSubscribe sits below subscribeOn, so the loading dialog shows on the thread that
        // calls subscribe. onCancelSupportSuccess runs before the filter, so the filter gates only
        // the RxBus post, and the dialog is hidden by either the error or the completion callback.
        MemberRepository.getComment(commentId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoadingBeforeCancel)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onCancelSupportSuccess)
                .filter(FineCommentItemViewModel::isCancelResultValid)
                .doOnNext(FineCommentItemViewModel::sendCancelUpdate)
                .doOnError(this::onCancelSupportError)
                .doOnCompleted(this::onCancelSupportCompleted)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--addSupports--"));
    }

    private void showLoadingBeforeCancel() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(
                    getContext(),
                    com.elrelor.android.R.string.loading);
        }
    }

    /**
     * Used as the filter gate: true when EmptyUtils does not count the result as empty.
     */
    public static Boolean isCancelResultValid(CommentEntity result) {
        return !EmptyUtils.isEmptyObject(result);
    }

    /**
     * Posts the entity to every RxBus listener on EVENT_COMMENT.
     */
    public static void sendCancelUpdate(CommentEntity result) {
        RxBus.getDefault().send(result, EventConstants.EVENT_COMMENT);
    }

    private void onCancelSupportSuccess(CommentEntity entity) {
        // Only "0" counts as a confirmed cancel; any other value leaves the state, count and toast
        // untouched.
        if (TextUtils.equals("0", entity.getIsSupported()) ) {
            supported.set(false);
            String friendlyTime = entity.getSupportsCount();
            // An empty count keeps the current label.
            if (!TextUtils.isEmpty(friendlyTime)) {
                supportsCountText.set(friendlyTime );
            }
            ToastUtil.showToastReusing("已取消点赞");
        }
    }

    /**
     * Hides the loading dialog on failure; the error itself is printed by the subscriber's
     * throwable action.
     */
    private void onCancelSupportError(Throwable error) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * Hides the loading dialog when the request stream ends normally.
     */
    private void onCancelSupportCompleted() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    public void addSupport() {
        // Mirrors cancelSupport, but calls getCommentByKey and treats "1" as success in
        // onAddSupportSuccess.
        MemberRepository.getCommentByKey(commentId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoadingBeforeAdd)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onAddSupportSuccess)
                .filter(FineCommentItemViewModel::isAddResultValid)
                .doOnNext(FineCommentItemViewModel::sendAddUpdate)
                .doOnError(this::onAddSupportError)
                .doOnCompleted(this::onAddSupportCompleted)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--addSupports--"));
    }

    /**
     * Gates the RxBus post: true when EmptyUtils does not count the result as empty.
     */
    public static Boolean isAddResultValid(CommentEntity result) {
        return !EmptyUtils.isEmptyObject(result);
    }

    public static void sendAddUpdate(CommentEntity result) {
        RxBus.getDefault().send(result, EventConstants.EVENT_COMMENT);
    }

    private void showLoadingBeforeAdd() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(
                    getContext(),
                    com.elrelor.android.R.string.loading);
        }
    }

    private void onAddSupportSuccess(CommentEntity entity) {
        // Only "1" counts as a confirmed like; other values change nothing and show no toast.
        if (TextUtils.equals("1", entity.getIsSupported())) {
            supported.set(true);
            String friendlyTime = entity.getSupportsCount();
            // An empty count keeps the current label.
            if (!TextUtils.isEmpty(friendlyTime)) {
                supportsCountText.set(friendlyTime);
            }
            ToastUtil.showToastReusing("已点赞");
        }
    }

    private void onAddSupportError(Throwable error) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    private void onAddSupportCompleted() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }
    @Override
    public void setDayNightModeThings(boolean dayModel) {
        super.setDayNightModeThings(dayModel);
        // notifyChange makes every binding that reads visible run again after a day or night
        // switch, without changing its value.
        if(visible !=null){
            visible.notifyChange();
        }
    }

    @Override
    public int getItemLayoutId() {
        return com.elrelor.android.R.layout.item_class_book_fine_discussion;
    }

    @Override
    public int getPlaceHolderRes() {
        // Default avatar resource, unlike placeholderRes, which getPlaceholder uses.
        return com.elrelor.android.R.drawable.ic_default_avatar;
    }

    /**
     * Each call returns a new method-reference listener bound to this item.
     */
    public View.OnClickListener getSupportClickListener() {
        return this::onSupportClick;
    }

    public View.OnClickListener getVipBuyClickListener() {
        return this::onVipBuyClick ;
    }

    public static Boolean isBeanPresent(DataBean bean) {
        return !EmptyUtils.isEmptyObject(bean);
    }

    /**
     * Matches on the id only, comparing commentId with the incoming bean's id via
     * Strings.isEquals.
     */
    private Boolean isSameComment(DataBean bean) {
        return Strings.isEquals(commentId, bean.getId());
    }

    /**
     * Refreshes the observable fields in place; commentBean keeps its creation-time bean.
     */
    private void refreshCommentBean(DataBean bean) {
        bindComment(this,bean);
    }

    /**
     * Listens for DataBean values on the EVENT_COMMENT channel, switches to the main thread, drops
     * empty beans and other comments' ids, and rebinds this item from the rest.
     */
    public final void subscribeCommentUpdates() {
        RxBus.getDefault().receiveEvent(DataBean.class, EventConstants.EVENT_COMMENT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(FineCommentItemViewModel::isBeanPresent)
                .filter(this::isSameComment)
                .doOnNext(this::refreshCommentBean)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subUpdateModelData--"));
    }
}
