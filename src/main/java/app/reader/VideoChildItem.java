/*
 * Builds one entry in the reader's video and album list from a VideoInfoEntity. It derives poster,
 * title, duration, whether the entry is the current article, whether it is locked, and whether it
 * is audio. A tap is handled in order: a locked entry opens the host activity's common dialog; a
 * logged-out user on non-free content is sent to the login screen; otherwise an RxBus event asks
 * the reader to reload with this entry's article. The dialog helpers offer payment or VIP, and
 * dismissing them makes a current ReaderActivity re-check playback.
 */
package app.reader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;

import app.router.WebViewHelper;

import app.util.AppPrefs;

import com.elrelor.android.R;
import com.elrelor.android.entity.ArticleRefreshEntity;
import com.elrelor.android.entity.ReaderDetailEntity;
import com.elrelor.android.entity.VideoInfoEntity;
import com.elrelor.android.entity.params.PayfeeParams;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.service.musicservice.interfacedoc.impl.DialogCallbackImpl;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;
import com.elrelor.android.view.dialog.OneButtonCenterDialog;
import com.elrelor.android.view.dialog.OneButtonComCenterDialog;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;

import app.databinding.ItemAlbumChildBinding2;

import app.ui.ClickListener;

import app.common.CourseHelper;
import app.common.EventTracker2;

import app.user.UserSession;

import app.router2.PayController;

public class VideoChildItem extends BaseViewModel<ViewInterface<ItemAlbumChildBinding2>> {
    public ObservableField<String> poster = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> duration = new ObservableField<>();
    /**
     * True when the articleId passed to the constructor equals the entry's own article id.
     */
    public ObservableField<Boolean> isCurrent = new ObservableField<>();//是不是当前视频
    /**
     * Set when the entry's lock flag is "1". Checked first on every tap.
     */
    public ObservableField<Boolean> isLocked = new ObservableField<>();//是否是未购买的付费视频
    public ObservableField<Boolean> mediaType = new ObservableField<>();//是否是音频
    public VideoInfoEntity videoInfo;
    public ClickListener listener;
    public String articleId;
    public String contentId;
    /**
     * Must be set through setReaderDetail before taps do anything. handleClick returns early while
     * it is null.
     */
    public ReaderDetailEntity readerDetail;
    public String source;

    public VideoChildItem(VideoInfoEntity data, String articleId, String contentId, String source) {
        videoInfo = data;
        this.articleId = articleId;
        this.contentId = contentId;
        poster.set(data.getVideoPoster());
        title.set(data.getTitle());
        duration.set(data.getDurationStr());
        isCurrent.set(Strings.isEquals(articleId, data.getArticleId()));
        isLocked.set(Strings.isEquals("1", data.getIsLock()));
        mediaType.set(CourseHelper.isAudioType(data.getMediaTypeEn()));
        this.source = source;
    }

    public ClickListener getListener() {
        return listener;
    }

    public VideoChildItem setListener(ClickListener listener) {
        this.listener = listener;
        return this;
    }

    public ReaderDetailEntity getReaderDetail() {
        return readerDetail;
    }

    public VideoChildItem setReaderDetail(ReaderDetailEntity readerDetail) {
        this.readerDetail = readerDetail;
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_video_child;
    }

    public VideoChildItem setPoster(String poster) {
        this.poster.set(poster);
        return this;
    }

    public VideoChildItem setTitle(String title) {
        this.title.set(title);
        return this;
    }

    @Override
    public void onViewAttached(View view) {
    }

    @Override
    public void setDayNightModeThings(boolean isChange) {
        super.setDayNightModeThings(isChange);
    }

    public View.OnClickListener createClickListener() {
        return v -> handleClick(v);
    }

    private void handleClick(View v) {
        if (readerDetail == null || videoInfo == null) return;
        if(showLockedDialog()){
            return;
        }
        // Also skips launching login when the login screen is already the current activity, so it
        // is not opened twice.
        if (!(boolean) UserSession.getInstance().getLoggedIn().get() && !TextUtils.equals("free", readerDetail.getType()) && !(AppManager.currentActivity() instanceof LoginOrRegisterActivity)) {
            LoginOrRegisterActivity.launch(AppManager.currentActivity());
            return;
        }
        if (TextUtils.isEmpty(videoInfo.getArticleId())) return;
        Context context = getContext();
        RxBus.getDefault().send(new ArticleRefreshEntity()
                .setDocId(videoInfo.getArticleId())
                .setContentType("0")
                .setRefreshAll(true)
                .setCode(context != null ? context.hashCode() : -1)
                .setVideo(true), "EVENT_REFRESH_READER");
    }

    public VideoChildItem setDuration(String duration) {
        this.duration.set(duration);
        return this;
    }

    public void setVideoInfo(VideoInfoEntity videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * @return 是否为锁定视频
     */
    public boolean showLockedDialog() {
        if (isLocked.get()) {
            // When the reader is in front, its video play record is saved before the dialog
            // appears.
            if (AppManager.currentActivity() instanceof ReaderActivity) {
                ((ReaderActivity) AppManager.currentActivity()).saveVideoPlayRecord();
            }
            boolean isVideo = Strings.isEquals(readerDetail.getMediaTypeEn(), "video");
            boolean isAVideo = isVideo || Strings.isEquals(readerDetail.getMediaTypeEn(), "avideo");
            String isVipOnly = readerDetail.getIsVipOnly();
            String isVipFree = readerDetail.getIsVipFree();
            // This content id comes from the reader detail, not from the field set in the
            // constructor.
            String contentId = readerDetail.getContentId();
            Context context = getContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                DialogCallbackImpl dialogCallback = null;
                // The dialog callback is taken from whichever of the three base activity types
                // hosts the item. With any other host, no dialog is shown.
                if (context instanceof BaseActivity) {
                    dialogCallback = ((BaseActivity) context).getDialogCallback();
                } else if (activity instanceof BaseCommonVMActivity) {
                    dialogCallback = ((BaseCommonVMActivity) context).getDialogCallback();
                } else if (activity instanceof BasePlayerVMActivity) {
                    dialogCallback = ((BasePlayerVMActivity) context).getDialogCallback();

                }
                if (dialogCallback != null) {
                    // Requests common dialog type 4 for this content, passing the VIP-only and
                    // VIP-free flags.
                    dialogCallback.executeCommonDialog(context, 4, contentId, isVipOnly, isVipFree, "0", false, true);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    public final void showUnlimitedDialog(String artId, String goodsType) {
        Dialog dialog = new OneButtonComCenterDialog(getContext(),
                getStrings(R.string.text_one_btn_unlimited_dialog),
                getStrings(R.string.text_join_vip_unlimited),
                getStrings(R.string.text_buy_content_tip),listener);
        // Dismissing this dialog makes a current ReaderActivity re-check playback.
        dialog.setOnDismissListener(dialog1 -> onCommonDialogDismiss(dialog1));
        dialog.show();
    }
    public static void onCommonDialogDismiss(DialogInterface dialog1) {
        if (AppManager.currentActivity() instanceof ReaderActivity){
            ((ReaderActivity)AppManager.currentActivity()).checkPlaybackOnResume();
        }
    }

    public final void showOneButtonDialog(String content, String contentBtn, boolean isVipOnly) {
        // The button triggers handlePayClick with the given VIP-only flag.
        Dialog dialog = new OneButtonCenterDialog(getContext(),content, contentBtn, () -> handlePayClick(isVipOnly));
        dialog.setOnDismissListener(dialog1 -> onVipDialogDismiss(dialog1));
        dialog.show();
    }

    public static void onVipDialogDismiss(DialogInterface dialog1) {
        if (AppManager.currentActivity() instanceof ReaderActivity){
            ((ReaderActivity)AppManager.currentActivity()).checkPlaybackOnResume();
        }
    }

    /**
     * Logged-in users either start a goods-type "1" payment for the constructor's contentId, or
     * open the stored "vip_link" page when content is VIP-only. With an empty link, nothing opens.
     * Logged-out users go to login.
     */
    private void handlePayClick(boolean isVipOnly) {
        EventTracker2.showToast(getContext(), "付费提示弹窗");

        if (UserSession.isLoggedIn()) {
            if (!isVipOnly) {
                PayfeeParams params = new PayfeeParams().setGoodsType("1").setContentId(contentId);
                // After this payment flow, closeReader runs.
                PayController.getInstance(getContext()).getPayfee(params, PayController.getInstance(getContext()).createPayCallback(getContext()),()->closeReader());
            } else {
                String vip_link = AppPrefs.getInstance().getString("vip_link");
                if (!TextUtils.isEmpty(vip_link)) {
                    WebViewHelper.openNativeUrl(((Activity) getContext()), vip_link);
                }
            }
        } else {
            LoginOrRegisterActivity.launch(AppManager.currentActivity());
        }
    }

    /**
     * Despite its name, it only asks a current ReaderActivity to re-check playback, the same as
     * the dismiss handlers.
     */
    public static void closeReader() {
        if (AppManager.currentActivity() instanceof ReaderActivity){
            ((ReaderActivity)AppManager.currentActivity()).checkPlaybackOnResume();
        }
    }
}
