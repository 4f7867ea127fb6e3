/*
 * Fills a share card for a quoted passage. The constructor copies text, images and the share URL
 * from a NoteShareParams and from the current user session into observable fields for data
 * binding, and picks the hint text by whether free shares remain. When the view attaches, it loads
 * two images and posts a layout step. That step sizes the card from measured views and hands the
 * share URL to an optional BindingCallback. The callback must be set with setShareCallback before
 * that posted step runs, and onDestroy drops it.
 */
package app.share2;

import app.util.DateUtils2;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.params.NoteShareParams;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.user.UserSession;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.view.ViewInterface;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.card.BindingCallback;



import app.databinding.ArticleWordsShareBinding;

import app.widget.BaseRefreshViewModel;

public class ArticleWordsShareViewModel extends BaseRefreshViewModel<ViewInterface<ArticleWordsShareBinding>> {

    public ObservableField<String> remarkSentence = new ObservableField<>();
    public ObservableField<String> sourceTitle = new ObservableField<>();
    public ObservableField<String> backgroundImage = new ObservableField<>();
    public ObservableField<String> bookName = new ObservableField<>();
    public ObservableField<String> author = new ObservableField<>();
    public ObservableField<String> userAvatar = new ObservableField<>();
    public ObservableField<String> remarkText = new ObservableField<>();
    public ObservableField<String> userNickname = new ObservableField<>();
    public ObservableField<String> dateText = new ObservableField<>();
    public ObservableField<String> shareUrl = new ObservableField<>();
    public ObservableBoolean hasFreeShare = new ObservableBoolean(false);
    public ObservableBoolean flagEnabled = new ObservableBoolean(false);

    /**
     * Set only when the user is logged in and left null otherwise, which makes onViewAttached show
     * the default avatar.
     */
    public ObservableField<String> avatarUrl = new ObservableField<>();
    public ObservableField<String> hintText = new ObservableField<>();


    public NoteShareParams shareParams;
    public BindingCallback shareCallback;


    @SuppressLint("SimpleDateFormat")
    public ArticleWordsShareViewModel(NoteShareParams shareParams) {
        // The night flag is read once, at construction.
        isNight.set(SkinActivity.isLocalNight);
        this.shareParams = shareParams;
        remarkSentence.set(shareParams.getRemarkSentence());
        this.sourceTitle.set("引自 " + shareParams.getPartTitle());
        this.author.set(shareParams.getAuthor());
        this.backgroundImage.set(shareParams.getBackgroundImg());
        this.bookName.set(shareParams.getBookName());
        this.remarkText.set(shareParams.getRemarkText());
        this.userAvatar.set(UserSession.getInstance().getAvatarUrl().get());
        this.flagEnabled.set(UserSession.getInstance().getLoggedIn().get());
        this.userNickname.set(UserSession.getInstance().getNickname().get());
        // The current time is passed as a decimal millisecond string and formatted with
        // yyyy-MM-dd, so the label shows the day the card was built.
        dateText.set("记录于 " + DateUtils2.formatDateWithPattern(System.currentTimeMillis() + "", "yyyy-MM-dd"));
        // A null or empty count gives false, and so does "0". A count of "3" gives true, and so
        // would "00", because only the exact string "0" is excluded.
        hasFreeShare.set(!TextUtils.isEmpty(shareParams.getShareFreeCount())
                && !TextUtils.equals("0", shareParams.getShareFreeCount()));

        hintText.set(hasFreeShare.get() ? "好友邀你免费听\n长按扫码领取" : "长按识别\n收听节目\n>>>");

        shareUrl.set(shareParams.getShareUrl());
        //获取用户信息
        if (UserSession.isLoggedIn()) {
            avatarUrl.set(UserSession.getInstance().getAvatarUrl().get());
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_article_words_share_modelc;
    }

    @Override
    public MaterialProgressBar getProgressBar() {
        // Returns null when no view is attached, so callers must handle a null bar.
        if (!isAttach()) return null;
        return getView().getBinding().progressBar;
    }

    @Override
    public void onDestroy() {
        // Clearing the callback first means any later layoutShareCard run skips both callback
        // calls.
        shareCallback = null;
        super.onDestroy();
    }

    @Override
    public void onViewAttached(View view) {
        // post defers sizing until after the layout pass, so the top, bottom and width read in
        // layoutShareCard are measured values rather than zero.
        getView().getBinding().rootLayout.post(() -> layoutShareCard());
        // With no avatar URL (logged out or empty), the qrImage view shows the default avatar
        // drawable and no network load happens.
        if (TextUtils.isEmpty(avatarUrl.get())) {
            getView().getBinding().qrImage.setImageResource(R.drawable.ic_default_avatar);
        } else {
            GlideHelper.displayDrawable(getView().getBinding().qrImage.getContext()
                    , getView().getBinding().qrImage
                    , avatarUrl.get()
                    , new RequestOptions().dontAnimate().centerCrop().circleCrop().placeholder(R.color.color_bg_EDEDED));
        }
        // The avatarImage view is loaded from the params' background image, not the user's avatar,
        // with a center crop and no circle crop.
        GlideHelper.displayDrawable(getView().getBinding().avatarImage.getContext()
                , getView().getBinding().avatarImage
                , shareParams.getBackgroundImg()
                , new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.color_bg_EDEDED));
    }

    private void layoutShareCard() {
        if (shareCallback != null) {
            // onRefresh runs before the measurements below and before bindImage.
            shareCallback.onRefresh();
        }
        // This is the vertical gap between the bottom of qrImage and the top of authorText, less a
        // 36-unit margin. For example, a top of 900, a bottom of 700 and a margin resolving to 36
        // px give 164.
        int paddingY = getView().getBinding().authorText.getTop() - getView().getBinding().qrImage.getBottom() - app.common.ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_36);
        // The minimum height is raised only when the gap exceeds the 55-unit dimension, so a small
        // or negative gap leaves wordsTextSecondary as laid out.
        if (paddingY > AppContext.getInstance().getResources().getDimension(R.dimen.qb_px_55)) {
            getView().getBinding().wordsTextSecondary.setMinHeight(paddingY);
        }
        // The measured width becomes both the width and the height, making the image square: a
        // width of 600 px yields 600 × 600.
        int realHeight = getView().getBinding().backgroundImage.getWidth();
        ViewGroup.LayoutParams layoutParams = getView().getBinding().backgroundImage.getLayoutParams();
        layoutParams.width = realHeight;
        layoutParams.height = realHeight;
        getView().getBinding().backgroundImage.setLayoutParams(layoutParams);
        // The callback receives the observable URL field itself, together with the resized image
        // view.
        if (shareCallback != null) shareCallback.bindImage(shareUrl, getView().getBinding().backgroundImage);
    }

    /**
     * Returns this for chaining. Set it before the view attaches so the posted layoutShareCard
     * sees it.
     */
    public ArticleWordsShareViewModel setShareCallback(BindingCallback shareCallback) {
        this.shareCallback = shareCallback;
        return this;
    }
}
