/*
 * Builds a note-sharing card from NoteShareParams and the current user session, exposing
 * everything as observable fields for data binding. The constructor copies the texts, stamps the
 * card with today's date and picks the bottom hint from the free-share count. When the view
 * attaches, the avatar is loaded and a layout pass is posted to run after layout, which stretches
 * the name area, makes the logo image square and asks the listener to bind the share URL into it.
 * The listener is cleared on destroy.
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

import app.common.ResourceUtils;

import app.databinding.ArticleWordsShareBinding2;

import app.widget.BaseRefreshViewModel;

/**
 * 笔记分享
 */
public class NoteShareViewModel2 extends BaseRefreshViewModel<ViewInterface<ArticleWordsShareBinding2>> {
    public ObservableField<String> remarkSentence = new ObservableField<>();
    public ObservableField<String> partTitleText = new ObservableField<>();
    public ObservableField<String> backgroundImg = new ObservableField<>();
    public ObservableField<String> bookName = new ObservableField<>();
    public ObservableField<String> author = new ObservableField<>();
    public ObservableField<String> avatarText = new ObservableField<>();
    public ObservableField<String> remarkText = new ObservableField<>();
    public ObservableField<String> nickname = new ObservableField<>();
    public ObservableField<String> shareDateText = new ObservableField<>();
    public ObservableField<String> shareUrl = new ObservableField<>();
    public ObservableBoolean hasFreeCount = new ObservableBoolean(false);
    public ObservableBoolean isVipShare = new ObservableBoolean(false);

    public ObservableField<String> avatarUrl = new ObservableField<>(); // 分享用户头像
    public ObservableField<String> shareHintText = new ObservableField<>(); // 分享底部文字

    /**
     * Optional; receives onRefresh and bindImage from adjustLayout, and both calls are skipped
     * while it is null.
     */
    public BindingCallback listener;

    @SuppressLint("SimpleDateFormat")
    public NoteShareViewModel2(NoteShareParams params) {
        isNight.set(SkinActivity.isLocalNight);

        remarkSentence.set(params.getRemarkSentence());
        partTitleText.set("引自 " + params.getPartTitle());

        author.set(params.getAuthor());
        backgroundImg.set(params.getBackgroundImg());
        bookName.set(params.getBookName());
        remarkText.set(params.getRemarkText());
        // avatarText takes the session avatar URL, and isVipShare copies the logged-in flag rather
        // than any membership value.
        avatarText.set(UserSession.getInstance().getAvatarUrl().get());
        isVipShare.set(UserSession.getInstance().getLoggedIn().get());
        nickname.set(UserSession.getInstance().getNickname().get());
        // The current time in milliseconds is passed to DateUtils2 as a string with the yyyy-MM-dd
        // pattern.
        shareDateText.set("记录于 " + DateUtils2.formatDateWithPattern(System.currentTimeMillis() + "", "yyyy-MM-dd"));
        // A free count applies only when it is non-empty and not "0": "3" gives true and the
        // free-listen hint, while "" or "0" give false and the scan hint.
        hasFreeCount.set(!TextUtils.isEmpty(params.getShareFreeCount()) && !TextUtils.equals("0", params.getShareFreeCount()));
        shareHintText.set(hasFreeCount.get() ? "好友邀你免费听\n长按扫码领取" : "长按识别\n收听节目\n>>>");


        shareUrl.set(params.getShareUrl());
        // avatarUrl stays null for a signed-out user, and onViewAttached then shows the default
        // avatar.
        if (UserSession.isLoggedIn()) {
            avatarUrl.set(UserSession.getInstance().getAvatarUrl().get());
        }

    }

    private void adjustLayout() {
        if (listener != null) {
            listener.onRefresh();
        }
        // If dateText's top is 1200 and topDivider's bottom is 300, the gap of 900 has the
        // qb_px_44 size taken off. The result is applied only when it exceeds the qb_px_55 size.
        int height = getView().getBinding().dateText.getTop() - getView().getBinding().topDivider.getBottom() - ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_44);
        if(height>AppContext.getInstance().getResources().getDimension(R.dimen.qb_px_55)){
            getView().getBinding().nameText.setMinHeight(height);
        }


        // The logo takes its measured width as both width and height, so it is square before the
        // share URL image is bound into it.
        int qrcodeSize = getView().getBinding().logoImage.getWidth();
        ViewGroup.LayoutParams layoutParams = getView().getBinding().logoImage.getLayoutParams();
        layoutParams.width = qrcodeSize;
        layoutParams.height = qrcodeSize;
        getView().getBinding().logoImage.setLayoutParams(layoutParams);

        if (listener != null) {
            listener.bindImage(shareUrl, getView().getBinding().logoImage);
        }

    }

    @Override
    public MaterialProgressBar getProgressBar() {
        // Returns null while detached, so callers have to handle a missing bar.
        if (!isAttach()) {
            return null;
        }
        return getView().getBinding().loadingProgress;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_article_words_share_modeld;
    }

    @Override
    public void onViewAttached(View v) {
        // Posting to rootLayout delays adjustLayout until after layout, when getTop, getBottom and
        // getWidth hold measured values; run directly, they could still be zero.
        getView().getBinding().rootLayout.post(this::adjustLayout);
        final ArticleWordsShareBinding2 binding = getView().getBinding();

        // An empty or null avatarUrl uses the bundled default avatar; otherwise Glide loads it
        // centre-cropped into a circle, without animation and with a colour placeholder.
        if (TextUtils.isEmpty(avatarUrl.get())) {
            binding.avatarImage.setImageResource(R.drawable.ic_default_avatar);
        } else {
            GlideHelper.displayDrawable(getView().getBinding().avatarImage.getContext(), binding.avatarImage, avatarUrl.get(), new RequestOptions()
                    .dontAnimate()
                    .centerCrop()
                    .circleCrop()
                    .placeholder(R.color.color_bg_EDEDED));
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy, so an adjustLayout that runs later skips the listener
        // calls.
        listener = null;
        super.onDestroy();
    }

    public NoteShareViewModel2 setListener(BindingCallback listener) {
        this.listener = listener;
        return this;
    }
}
