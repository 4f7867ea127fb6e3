/*
 * Builds an article share dialog as a three-column grid of share targets, with each platform
 * button wired to an action. When the platform's app is missing, the action only shows a toast;
 * otherwise it uses the inherited share action. onViewAttached reads ShareParams once to set the
 * tip text and visibility, the inviteMode wording switch and the give badge on the leading items,
 * then fills the grid. The flags set through the chained setters must be set before the view
 * attaches, because they are only read there. inviteMode, set during attach, changes what
 * getTitle, getSubjectText and getShareTitle return afterwards. onShared runs after recordShare,
 * after a debounced item click, and after the poster dialog opens when no callback is set.
 */
package app.share2;

import app.util.ClickDebouncer;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.view.dialog.ArticleShareImageDialog;
import com.tencent.tauth.Tencent;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.RecyclerViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.AdapterInterface;
import io.galvafen.utils.common.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel2.ShareChildViewModel;

import sdk.PushSdkManager;

import rx.functions.Action0;

import app.databinding.DialogArticleCardShareBinding;

import app.list.ShareHelper;

import app.card.ShareCallback;

/**
 * <p>描述：分享弹窗 .</p>
 */
public class ArticleShareViewModel2 extends ShareHelper<AdapterInterface<DialogArticleCardShareBinding>> {

    /**
     * Optional hook for the poster button: when it is non-null, showShareImageDialog hands
     * shareParams to it instead of opening ArticleShareImageDialog, and onShared is then not
     * called there.
     */
    public ShareCallback callback;
    /**
     * Runs through invokeShareCallback after recordShare and after a debounced item click, and
     * directly after the poster dialog is shown; every caller checks it for null.
     */
    public Action0 onShared;
    /**
     * 夜间模式Flag
     */
    public boolean supportNightMode;

    /**
     * 复制链接Flag
     */
    public boolean copyLinkEnabled = true;
    /**
     * 分享海报Flag
     */
    public boolean posterEnabled = false;
    /**
     * 保存图片Flag
     */
    public boolean savePhotoEnabled = false;

    /**
     * 是否使用邀请好友免费收听的分享文案
     */
    public boolean inviteMode;

    /**
     * Starts empty and is only written in onViewAttached, with either the broadcast shareTip or a
     * fixed free-trial line for "audio" media.
     */
    public ObservableField<String> tipText = new ObservableField<>("");
    /**
     * Defaults to hidden; onViewAttached first sets it from the give-or-free-count test and then
     * overrides it in every branch.
     */
    public ObservableBoolean tipVisible = new ObservableBoolean(false);


    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }

    /**
     * pendingFlag is set on both paths before the choice. With no Weibo app, the returned action
     * only toasts through shareWeibo; otherwise the inherited action is returned.
     */
    @Override
    public Action0 createWeiboAction() {
        pendingFlag = true;
        return !PushSdkManager.getWeiboApi().isWBAppInstalled() ? () -> shareWeibo() : super.createWeiboAction();
    }

    /**
     * A null PushSdkManager.tencent counts as not installed, so the toast action is returned
     * rather than calling isQQInstalled on null.
     */
    @Override
    public Action0 createQqAction() {
        Tencent tencent = PushSdkManager.tencent;
        boolean installed = tencent != null && tencent.isQQInstalled(AppContext.getInstance());
        return !installed ? () -> shareQq() : super.createQqAction();

    }

    /**
     * The install check runs when the action is created, not when it is clicked, so an app
     * installed while the dialog is open still gets the toast action.
     */
    @Override
    public Action0 createWechatAction() {
        return !PushSdkManager.wxApi.isWXAppInstalled() ? () -> {
            showWechatNotInstalled();
        }
                : super.createWechatAction();
    }

    /**
     * Moments uses the same wxApi install check as WeChat; shareMoments only shows the
     * WeChat-missing toast.
     */
    @Override
    public Action0 createMomentsAction() {
        return !PushSdkManager.wxApi.isWXAppInstalled() ? () -> {
            shareMoments();
        }
                : super.createMomentsAction();
    }

    /**
     * Unlike the platform actions there is no install check; the debounce and the
     * callback-or-dialog choice happen at click time inside showShareImageDialog.
     */
    @Override
    public Action0 createPosterAction() {
        return () -> showShareImageDialog();
    }

    @Override
    public Action0 createCopyLinkAction() {
        return super.createCopyLinkAction();
    }

    /**
     * isNight is seeded from the global SkinActivity.isLocalNight, and onResume keeps it in sync
     * later; supportNightMode is taken from the params once.
     */
    public ArticleShareViewModel2(ShareParams shareParams) {
        super(shareParams);
        isNight.set(SkinActivity.isLocalNight);
        this.supportNightMode = shareParams.isSupportNightMode();
    }

    /**
     * Always false, so the inherited progress indicator is never shown for this dialog.
     */
    @Override
    public boolean isProgressShown() {
        return false;
    }

    public ArticleShareViewModel2 setCallback(ShareCallback callback) {
        this.callback = callback;
        return this;
    }

    public ArticleShareViewModel2 setOnShare(Action0 onShare) {
        this.onShared = onShare;
        return this;
    }

    /**
     * Returns supportNightMode, the same flag passed to every item's setEnabledFlag.
     */
    @Override
    public boolean isRefreshEnabled() {
        return supportNightMode;
    }


    public ShareCallback getCallback() {
        return callback;
    }

    /**
     * Each click goes through onItemClick, so clicks within the debounce window are dropped before
     * onShared runs.
     */
    public View.OnClickListener getClickListener() {
        return (v) -> {
            onItemClick(v);
        };
    }

    @Override
    public String getSubject() {
        return super.getSubject();
    }

    /**
     * Only differs after onViewAttached has set inviteMode, which needs a broadcast with a
     * non-empty shareTip and a remaining count above zero; for title X it returns 邀你一起免费收听《X》.
     */
    @Override
    public String getTitle() {
        if (inviteMode) {
            return "邀你一起免费收听《" + shareParams.getTitle() + "》";
        } else {
            return super.getTitle();
        }
    }

    /**
     * Same inviteMode switch as getTitle, with fixed invite text in place of the inherited subject
     * text.
     */
    @Override
    public String getSubjectText() {
        if (inviteMode) {
            return "点击领取会员老友送出的免费收听权益";
        } else {
            return super.getSubjectText();
        }

    }

    /**
     * In invite mode, title X gives 邀你一起收听《X》, which lacks the 免费 word used by getTitle.
     */
    @Override
    public String getShareTitle() {
        if (inviteMode) {
            return "邀你一起收听《" + shareParams.getTitle() + "》";
        } else {
            return super.getShareTitle();
        }

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.dialog_article_card_share;
    }

    private void onItemClick(View target) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        invokeShareCallback();
    }

    /**
     * ClickDebouncer is checked first, so a fast second tap opens no second dialog. The dialog's
     * context comes from the bound frameLayout, so this needs an attached view.
     */
    private void showShareImageDialog() {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (callback != null) {
            callback.onShare(shareParams);
        } else {
            new ArticleShareImageDialog(getView().getBinding().frameLayout.getContext(), shareParams).show();
            if (onShared != null) {
                onShared.call();
            }
        }
    }

    /**
     * Reads shareParams and the enable flags only here; changing them after attach does not
     * rebuild the grid.
     */
    @Override
    public void onViewAttached(View view) {
        // Grid of three columns; the item list is built in full and then added to its adapter in
        // one addAll at the end.
        RecyclerViewModel viewModel = RecyclerViewModel.gridLayout(getContext(), 3, 1);
        ViewModelHelper.bind(getView().getBinding().frameLayout, this, viewModel);
        viewModel.paddingLeft(viewModel.getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_12));
        viewModel.paddingRight(viewModel.getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_12));
        List viewModels = new ArrayList<>();

        int remainCount = shareParams.getRemainCount();
        String mediaType = shareParams.getMediaTypeEn();
        boolean isLive = TextUtils.equals("audio", mediaType);
        String shareTip = shareParams.getShareTip();
        boolean boardCast = shareParams.isBroadcast();
        // A free count counts only when it is non-empty and not exactly "0"; for example "3" gives
        // true, while null or "" gives false.
        boolean hasFreeCount = !(TextUtils.isEmpty(shareParams.getShareFreeCount()) || TextUtils.equals("0", shareParams.getShareFreeCount()));

        // show decides the first tip visibility and, for broadcasts with a tip, the give badge;
        // giveVisible stays false in every other case.
        boolean show = shareParams.isShowGive() || hasFreeCount;
        tipVisible.set(show);
        // 赠送标记只在带分享提示的节目中显示
        boolean giveVisible = false;

        // For a broadcast with a shareTip, remainCount 2 shows the tip, turns on invite wording
        // and lets the badges follow show. With 0 the tip shows but the wording stays normal, and
        // with -1 the tip is hidden.
        if (boardCast) {
            if (!TextUtils.isEmpty(shareTip)) {
                tipText.set(shareTip);
                tipVisible.set(remainCount >= 0);
                inviteMode = remainCount > 0;
                giveVisible = show;
            } else {
                tipVisible.set(false);
                inviteMode = false;
            }
        } else {
            // For non-broadcasts the tip appears only when the media type is "audio" and a free
            // count exists; invite wording is always off here.
            if (hasFreeCount && isLive) {
                tipText.set("去分享！送好友一期悦听免费试听～");
                tipVisible.set(true);
            } else {
                tipText.set("");
                tipVisible.set(false);
            }
            inviteMode = false;
        }

        // Items are added in a fixed order: WeChat, Moments, optional poster, optional Weibo, QQ,
        // optional copy link, optional save photo. Only the first three receive giveVisible and
        // the ic_share_give second background.
        viewModels.add(createItem(R.string.share_wechat, R.drawable.ic_grid_share_wechat, createWechatAction()).setVisible(giveVisible).setBackgroundRes2(R.drawable.ic_share_give));
        viewModels.add(createItem(R.string.share_pyq, R.drawable.ic_grid_share_wechat_friend, createMomentsAction()).setVisible(giveVisible).setBackgroundRes2(R.drawable.ic_share_give));

        // The poster item appears when it is enabled by setter or when shareParams carries a
        // non-empty poster image URL, even if the setter left it off.
        if (posterEnabled || !TextUtils.isEmpty(shareParams.getPosterImageUrl())) {
            boolean nightMode = getNightState().get();
            viewModels.add(createItem(R.string.menu_create_picture, R.drawable.ic_create_bill, createPosterAction()).setVisible(giveVisible).setBackgroundRes2(R.drawable.ic_share_give));
        }
        // Weibo is left out entirely when the params disable Sina music, so the remaining items
        // shift forward in the grid.
        if (!shareParams.isDisableSinaMusic()) {
            viewModels.add(createItem(R.string.share_weibo, R.drawable.ic_grid_share_weibo, createWeiboAction()).setPaddingRes(io.galvafen.utils.R.dimen.dp_25));
        }
        viewModels.add(createItem(R.string.share_qq, R.drawable.ic_grid_share_qq, createQqAction()).setPaddingRes(io.galvafen.utils.R.dimen.dp_25));
        if (copyLinkEnabled) {
            viewModels.add(createItem(R.string.share_copy_link, R.drawable.ic_grid_share_copylink, createCopyLinkAction()).setPaddingRes(io.galvafen.utils.R.dimen.dp_25));
        }
        if (savePhotoEnabled) {
            viewModels.add(createItem(R.string.menu_save_photo, R.drawable.ic_share_download, createSaveImageAction()).setPaddingRes(io.galvafen.utils.R.dimen.dp_25));
        }
        viewModel.getAdapter().addAll(viewModels);

    }

    /**
     * Every grid item gets supportNightMode as its enabled flag, together with its label, icon and
     * click action.
     */
    public final ShareChildViewModel createItem(int resId, int iconRes, Action0 clickAction) {
        return new ShareChildViewModel().setEnabledFlag(supportNightMode).setTextRes(resId).setIconRes(iconRes).setOnClick(clickAction);
    }

    public void invokeShareCallback() {
        if (onShared != null) {
            onShared.call();
        }
    }

    /**
     * Picks up a night-mode change made while the dialog was paused; the comparison avoids
     * notifying observers when nothing changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isNight.get() != SkinActivity.isLocalNight) {
            isNight.set(SkinActivity.isLocalNight);
        }
    }

    /**
     * The inherited recording runs first, then onShared, so listeners see the share only after it
     * has been recorded.
     */
    @Override
    public void recordShare() {
        super.recordShare();
        invokeShareCallback();
    }

    /**
     * Only takes effect if called before the view attaches, as with the poster and save-photo
     * setters.
     */
    public ArticleShareViewModel2 setCopyLinkEnabled(boolean copyLinkEnabled) {
        this.copyLinkEnabled = copyLinkEnabled;
        return this;
    }

    public ArticleShareViewModel2 setPosterEnabled(boolean posterEnabled) {
        this.posterEnabled = posterEnabled;
        return this;
    }

    public ArticleShareViewModel2 setSavePhotoEnabled(boolean savePhotoEnabled) {
        this.savePhotoEnabled = savePhotoEnabled;
        return this;
    }

    /**
     * 绑定微信分享按钮
     */
    public void bindWechat(ViewGroup vg) {
        // Binds a single standalone WeChat button into an outside ViewGroup. It uses a different
        // icon from the grid item and no give badge, but the same install-checked action.
        ShareChildViewModel shareChildViewModel = new ShareChildViewModel().setEnabledFlag(supportNightMode).setTextRes(R.string.share_wechat).setIconRes(R.drawable.ic_share_weechat).setOnClick(createWechatAction());
        ViewModelHelper.bind(vg, this, shareChildViewModel);
    }

    /**
     * 绑定朋友圈分享按钮
     */
    public void bindWeiboMoments(ViewGroup vg) {
        ShareChildViewModel shareChildViewModel = new ShareChildViewModel().setEnabledFlag(supportNightMode).setIconRes(R.drawable.ic_share_pyquan).setTextRes(R.string.share_pyq).setOnClick(createMomentsAction());
        ViewModelHelper.bind(vg, this, shareChildViewModel);
    }

    /**
     * 绑定QQ分享按钮
     */
    public void bindQq(ViewGroup vg) {
        ShareChildViewModel shareChildViewModel = new ShareChildViewModel().setEnabledFlag(supportNightMode).setTextRes(R.string.share_qq).setIconRes(R.drawable.ic_share_qqshare).setOnClick(createQqAction());
        ViewModelHelper.bind(vg, this, shareChildViewModel);
    }

    /**
     * 绑定微博分享按钮
     */
    public void bindWeibo(ViewGroup vg) {
        ShareChildViewModel shareChildViewModel = new ShareChildViewModel().setEnabledFlag(supportNightMode).setTextRes(R.string.share_weibo).setIconRes(R.drawable.ic_share_weibo).setOnClick(createWeiboAction());
        ViewModelHelper.bind(vg, this, shareChildViewModel);
    }

    /**
     * 绑定生成海报按钮
     */
    public void bindCreatePicture(ViewGroup vg) {
        // The icon is chosen once, at bind time, from the current night state.
        ShareChildViewModel shareChildViewModel = new ShareChildViewModel().setEnabledFlag(supportNightMode)
                .setTextRes(R.string.menu_create_picture)
                .setIconRes(getNightState().get() ? R.drawable.ic_create_bill : R.drawable.ic_create_bill)
                .setOnClick(createPosterAction());
        ViewModelHelper.bind(vg, this, shareChildViewModel);
    }

    /**
     * 绑定保存图片按钮
     */
    public void bindSavePhoto(ViewGroup vg) {
        ShareChildViewModel shareChildViewModel = new ShareChildViewModel().setEnabledFlag(supportNightMode)
                .setTextRes(R.string.menu_save_photo)
                .setIconRes(getNightState().get() ? R.drawable.ic_share_download : R.drawable.ic_share_download)
                .setOnClick(createSaveImageAction());
        ViewModelHelper.bind(vg, this, shareChildViewModel);
    }

    /**
     * 绑定复制链接对象
     *
     * @param vg ViewGroup
     */
    public void bindCopyLink(ViewGroup vg) {
        // The only bind method whose icon differs by night state. It is read once at bind time, so
        // a later theme change does not swap it.
        ShareChildViewModel shareChildViewModel = new ShareChildViewModel().setEnabledFlag(supportNightMode)
                .setTextRes(R.string.share_copy_link)
                .setIconRes(getNightState().get() ? R.drawable.ic_share_copy_link_night : R.drawable.ic_share_copy_link)
                .setOnClick(createCopyLinkAction());
        ViewModelHelper.bind(vg, this, shareChildViewModel);
    }

    /**
     * 绑定豆瓣分享按钮
     */
    public void bindDouBan(ViewGroup vg) {
        // Uses the inherited createJumpDoubanAction; there is no grid item for this target.
        ShareChildViewModel shareChildViewModel = new ShareChildViewModel()
                .setEnabledFlag(supportNightMode)
                .setTextRes(R.string.share_dou_ban)
                .setIconRes(R.drawable.ic_share_douban)
                .setOnClick(createJumpDoubanAction());
        ViewModelHelper.bind(vg, this, shareChildViewModel);
    }

    /**
     * 未安装时的点击操作：
     * - 提示微信未安装
     */
    public static void showWechatNotInstalled() {
        // Fallback action from createWechatAction; it is static and uses the application context,
        // so it needs no attached view.
        ToastHelper.showMessage(AppContext.getInstance(), "您尚未安装微信");
    }

    /**
     * 未安装时的点击操作：
     * - 提示QQ未安装
     */
    public static void shareQq() {
        // Called from createQqAction when QQ is absent or Tencent is null; despite the name it
        // only shows a toast and shares nothing.
        ToastHelper.showMessage(AppContext.getInstance(), "您尚未安装QQ");
    }

    /**
     * 未安装时的点击操作：
     * - 提示微信未安装
     */
    public static void shareMoments() {
        ToastHelper.showMessage(AppContext.getInstance(), "您尚未安装微信");
    }

    /**
     * 未安装时的点击操作：
     * - 提示微博未安装
     */
    public static void shareWeibo() {
        // Returned by createWeiboAction when the Weibo app is missing; only a toast is shown.
        ToastHelper.showMessage(AppContext.getInstance(), "您尚未安装微博");
    }
}
