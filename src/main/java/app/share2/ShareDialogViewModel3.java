/*
 * Drives a share dialog built on ShareHelper: onViewAttached fills a grid with one
 * ShareChildViewModel per share target, and the bind methods can place single targets into other
 * containers. Each platform action is chosen when its item is built: if the app is not installed,
 * the item gets a static method that shows a toast, otherwise the inherited share action. The
 * isNight state is copied from SkinActivity.isLocalNight on construction and again on each resume.
 * dismissAction runs after a share is recorded and after the create-picture callback, so the host
 * can close once a target has been used.
 */
package app.share2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.params.ShareParams;
import com.tencent.tauth.Tencent;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.RecyclerViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.AdapterInterface;
import io.galvafen.utils.common.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel2.ShareChildViewModel;

import app.list.ShareHelper;

import sdk.PushSdkManager;

import rx.functions.Action0;

import app.databinding.DialogClassShareBinding;

import app.book.viewmodel.SwipeDownViewModel;

public class ShareDialogViewModel3 extends ShareHelper<AdapterInterface<DialogClassShareBinding>> {

    /**
     * Run by the create-picture item; if it is still null when the view attaches, it is filled
     * with createPosterAction().
     */
    public Action0 pictureCallback;
    /**
     * Called to dismiss; read by invokeDismissAction and handed to the swipe-down header when the
     * view attaches.
     */
    public Action0 dismissAction;

    /**
     * Copy link is listed by default, while picture creation and photo saving stay hidden until
     * their setters enable them.
     */
    public boolean copyLinkEnabled = true;
    public boolean createPictureEnabled = false;
    public boolean savePhotoEnabled = false;

    /**
     * Taken from ShareParams and passed on as the enabled flag of every item, to the swipe-down
     * header, and as the refresh switch.
     */
    public boolean nightModeSupported;

    //<editor-fold desc="Factory">
    public ShareDialogViewModel3(ShareParams shareParams) {
        super(shareParams);
        isNight.set(SkinActivity.isLocalNight);
        nightModeSupported = shareParams.isSupportNightMode();
    }

    //</editor-fold>

    //<editor-fold desc="创建海报">


    private void invokePictureCallback() {
        // Runs the callback first and then dismisses; the dismiss happens even when
        // pictureCallback is null.
        if (pictureCallback != null) {
            pictureCallback.call();
        }
        invokeDismissAction();
    }
    //</editor-fold>

    //<editor-fold desc="ShareHelper">

    @Override
    public Action0 createQqAction() {
        Tencent tencent = PushSdkManager.tencent;
        // QQ counts as missing when the Tencent instance is null as well as when the app is
        // absent.
        boolean qqInstalled = tencent != null && tencent.isQQInstalled(AppContext.getContext());
        if (!qqInstalled) {
            // shareQq only shows a not-installed toast; the check is made when the item is built,
            // so installing QQ while the dialog is open does not change this item.
            return ShareDialogViewModel3::shareQq;
        }
        return super.createQqAction();
    }


    @Override
    public Action0 createWechatAction() {
        // Moments below makes the same installed check, and both fall back to toasts with the same
        // message.
        boolean wechatInstalled = PushSdkManager.wxApi.isWXAppInstalled();
        if (!wechatInstalled) {
            return ShareDialogViewModel3::toastWeChatNotInstalled;
        }
        return super.createWechatAction();
    }


    @Override
    public Action0 createMomentsAction() {
        boolean wechatInstalled = PushSdkManager.wxApi.isWXAppInstalled();
        if (!wechatInstalled) {
            return ShareDialogViewModel3::shareMoments;
        } else {
            return super.createMomentsAction();
        }
    }

    @Override
    public Action0 createWeiboAction() {
        // pendingFlag is cleared each time this action is built, whether or not Weibo turns out to
        // be installed.
        pendingFlag = false;
        boolean weiboInstalled = PushSdkManager.getWeiboApi().isWBAppInstalled();
        if (!weiboInstalled) {
            return ShareDialogViewModel3::shareWeibo;
        }
        return super.createWeiboAction();
    }

    //</editor-fold>

    public void bindCopyLink(ViewGroup viewGroup) {
        // Only the copy-link icon follows night state, and it is read once here, so a later change
        // to isNight does not swap the icon.
        ShareChildViewModel typeSupport = new ShareChildViewModel()
                .setEnabledFlag(nightModeSupported)
                .setTextRes(R.string.share_copy_link)
                .setIconRes(getNightState().get() ? R.drawable.ic_share_copy_link_night : R.drawable.ic_share_copy_link)
                .setOnClick(createCopyLinkAction());
        // Binds into the given container with this model as parent; each bind method repeats this
        // pattern with its own text, icon and action.
        ViewModelHelper.bind(viewGroup, this, typeSupport);
    }

    public void bindCreatePicture(ViewGroup viewGroup) {
        boolean nightState = getNightState().get();
        ShareChildViewModel typeSupport = new ShareChildViewModel()
                .setEnabledFlag(nightModeSupported)
                .setTextRes(R.string.menu_create_picture)
                .setIconRes(R.drawable.ic_create_bill)
                .setOnClick(createPosterAction());
        ViewModelHelper.bind(viewGroup, this, typeSupport);
    }

    public void bindDouBan(ViewGroup viewGroup) {
        ShareChildViewModel typeSupport = new ShareChildViewModel()
                .setEnabledFlag(nightModeSupported)
                .setTextRes(R.string.share_dou_ban)
                .setIconRes(R.drawable.ic_share_douban)
                .setOnClick(createJumpDoubanAction());
        ViewModelHelper.bind(viewGroup, this, typeSupport);
    }

    public void bindQq(ViewGroup viewGroup) {
        ShareChildViewModel typeSupport = new ShareChildViewModel()
                .setEnabledFlag(nightModeSupported)
                .setTextRes(R.string.share_qq)
                .setIconRes(R.drawable.ic_share_qqshare)
                .setOnClick(createQqAction());
        ViewModelHelper.bind(viewGroup, this, typeSupport);
    }

    public void bindSavePhoto(ViewGroup viewGroup) {
        boolean nightState = getNightState().get();
        ShareChildViewModel typeSupport = new ShareChildViewModel()
                .setEnabledFlag(nightModeSupported)
                .setTextRes(R.string.menu_save_photo)
                .setIconRes(R.drawable.ic_share_download)
                .setOnClick(createSaveImageAction());
        ViewModelHelper.bind(viewGroup, this, typeSupport);
    }

    public void bindWeibo(ViewGroup viewGroup) {
        final ShareChildViewModel viewModel = new ShareChildViewModel()
                .setEnabledFlag(nightModeSupported)
                .setTextRes(R.string.share_weibo)
                .setIconRes(R.drawable.ic_share_weibo)
                .setOnClick(createWeiboAction());
        ViewModelHelper.bind(viewGroup, this, viewModel);
    }

    public void bindWechatMoments(ViewGroup viewGroup) {
        ShareChildViewModel typeSupport = new ShareChildViewModel()
                .setEnabledFlag(nightModeSupported)
                .setIconRes(R.drawable.ic_share_pyquan)
                .setTextRes(R.string.share_pyq)
                .setOnClick(createMomentsAction());
        ViewModelHelper.bind(viewGroup, this, typeSupport);
    }

    public void bindWechat(ViewGroup viewGroup) {
        ShareChildViewModel typeSupport = new ShareChildViewModel()
                .setEnabledFlag(nightModeSupported)
                .setTextRes(R.string.share_wechat)
                .setIconRes(R.drawable.ic_share_weechat)
                .setOnClick(createWechatAction());
        ViewModelHelper.bind(viewGroup, this, typeSupport);
    }


    /**
     * Uses the same builder chain as the bind methods, so grid items and single items get the same
     * enabled flag.
     */
    public final ShareChildViewModel createItem(int textRes, int iconRes, Action0 action0) {
        return new ShareChildViewModel()
                .setEnabledFlag(nightModeSupported)
                .setTextRes(textRes)
                .setIconRes(iconRes)
                .setOnClick(action0);
    }

    //<editor-fold desc="dismiss">
    public void invokeDismissAction() {
        if (dismissAction != null) {
            dismissAction.call();
        }
    }




    @Override
    public void onResume() {
        super.onResume();
        // Brings isNight back in line with the global night setting if that setting changed in the
        // meantime.
        boolean stateValue = isNight.get();
        boolean nightToggle = SkinActivity.isLocalNight;
        if (stateValue != nightToggle) {
            isNight.set(nightToggle);
        }
    }

    @Override
    public void onViewAttached(View view) {
        // The swipe-down header gets the dismissAction reference held at this moment, so
        // setDismissAction has to be called before the view attaches.
        ViewModelHelper.bind(getView().getBinding().container, this, new SwipeDownViewModel(nightModeSupported, dismissAction));
        RecyclerViewModel recyclerModel = RecyclerViewModel.gridLayout(getContext(), 3, 1);
        ViewModelHelper.bind(getView().getBinding().frame, this, recyclerModel);
        // Equal dp_12 padding on both sides, applied after the grid is bound.
        recyclerModel.paddingLeft(recyclerModel.getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_12));
        recyclerModel.paddingRight(recyclerModel.getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_12));
        final List<ShareChildViewModel> viewModels = new ArrayList<>();
        // A poster image URL shows the create-picture item even when createPictureEnabled is
        // false.
        if (isCreatePictureEnabled() || !TextUtils.isEmpty(shareParams.getPosterImageUrl())) {
            if (pictureCallback == null) {
                pictureCallback = createPosterAction();
            }
            boolean nightState = getNightState().get();
            // The lambda reads pictureCallback at tap time, so a callback set after attach is
            // still used.
            viewModels.add(createItem(R.string.menu_create_picture, R.drawable.ic_create_bill, () -> invokePictureCallback()));
        }
        // Example: default flags, no poster URL and Sina sharing allowed give five items in this
        // order: WeChat, Moments, Weibo, QQ, copy link.
        viewModels.add(createItem(R.string.share_wechat, R.drawable.ic_grid_share_wechat, createWechatAction()));
        viewModels.add(createItem(R.string.share_pyq, R.drawable.ic_grid_share_wechat_friend, createMomentsAction()));
        if (!shareParams.isDisableSinaMusic()) {
            viewModels.add(createItem(R.string.share_weibo, R.drawable.ic_grid_share_weibo, createWeiboAction()));
        }
        viewModels.add(createItem(R.string.share_qq, R.drawable.ic_grid_share_qq, createQqAction()));
        if (isCopyLinkEnabled()) {
            viewModels.add(createItem(R.string.share_copy_link, R.drawable.ic_grid_share_copylink, createCopyLinkAction()));
        }
        if (isSavePhotoEnabled()) {
            viewModels.add(createItem(R.string.menu_save_photo, R.drawable.ic_share_download, createSaveImageAction()));
        }
        // All items go to the adapter in one call, keeping the order built above.
        recyclerModel.getAdapter().addAll(viewModels);
    }

    @Override
    public void recordShare() {
        super.recordShare();
        // Dismisses right after the base class records the share.
        invokeDismissAction();
    }

    public static void toastWeChatNotInstalled() {
        // Static so it can serve as an Action0 method reference; shareMoments shows the same
        // message.
        ToastHelper.showMessage(AppContext.getContext(), "您尚未安装微信");
    }

    public static void shareQq() {
        ToastHelper.showMessage(AppContext.getContext(), "您尚未安装QQ");
    }

    public static void shareMoments() {
        ToastHelper.showMessage(AppContext.getContext(), "您尚未安装微信");
    }

    public static void shareWeibo() {
        ToastHelper.showMessage(AppContext.getContext(), "您尚未安装微博");
    }

    @Override
    public boolean isProgressShown() {
        // Returns false, so this dialog reports no progress indicator.
        return false;
    }

    @Override
    public Action0 createPosterAction() {
        return super.createPosterAction();
    }

    @Override
    public boolean isRefreshEnabled() {
        // Refresh follows nightModeSupported rather than a separate setting.
        return nightModeSupported;
    }

    //</editor-fold>

    //<editor-fold desc="getter|setter">
    public boolean isCopyLinkEnabled() {
        return copyLinkEnabled;
    }

    public boolean isCreatePictureEnabled() {
        return createPictureEnabled;
    }

    public boolean isSavePhotoEnabled() {
        return savePhotoEnabled;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.dialog_class_share;
    }

    public ShareDialogViewModel3 setPictureCallback(Action0 pictureCallback) {
        this.pictureCallback = pictureCallback;
        return this;
    }

    public ShareDialogViewModel3 setDismissAction(Action0 dismissAction) {
        this.dismissAction = dismissAction;
        return this;
    }

    public ShareDialogViewModel3 setCopyLinkEnabled(boolean copyLinkEnabled) {
        this.copyLinkEnabled = copyLinkEnabled;
        return this;
    }

    public ShareDialogViewModel3 setCreatePictureEnabled(boolean createPictureEnabled) {
        this.createPictureEnabled = createPictureEnabled;
        return this;
    }

    public ShareDialogViewModel3 setSavePhotoEnabled(boolean savePhotoEnabled) {
        this.savePhotoEnabled = savePhotoEnabled;
        return this;
    }


    public ShareDialogViewModel3 setShareUrl(String shareUrl) {
        // The value is stored in the inherited uniqueId field, not in a field named for the URL.
        this.uniqueId = shareUrl;
        return this;
    }

    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }

    @Override
    public Action0 createCopyLinkAction() {
        return super.createCopyLinkAction();
    }
    //</editor-fold>
}
