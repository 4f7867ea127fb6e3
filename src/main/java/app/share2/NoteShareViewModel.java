/*
 * Renders a note-share poster. The constructor copies NoteShareParams and the current user session
 * into observable fields for data binding. onViewAttached loads the avatar and background images
 * and posts layoutPoster to run after the container's layout pass. layoutPoster measures the
 * laid-out views to stretch the quote text area and make the QR image square. It then asks the
 * optional BindingCallback to refresh and to draw shareUrl into that square. onDestroy drops the
 * callback so that later layout work skips it.
 */
package app.share2;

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



import app.databinding.ItemArticleWordsShareBinding2;

import app.widget.BaseRefreshViewModel;

import app.util.DateUtils2;

/**
 * <p>描述：笔记分享 .</p>
 */
public class NoteShareViewModel extends BaseRefreshViewModel<ViewInterface<ItemArticleWordsShareBinding2>> {
    /**
     * Kept after construction because onViewAttached reloads the background image from it rather
     * than from backgroundImage.
     */
    public NoteShareParams params;

    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> reference = new ObservableField<>();
    public ObservableField<String> backgroundImage = new ObservableField<>();
    public ObservableField<String> bookName = new ObservableField<>();
    public ObservableField<String> author = new ObservableField<>();
    public ObservableField<String> userName = new ObservableField<>();
    public ObservableField<String> remarkText = new ObservableField<>();
    public ObservableField<String> userLabel = new ObservableField<>();
    public ObservableField<String> dateText = new ObservableField<>();
    public ObservableField<String> shareUrl = new ObservableField<>();
    public ObservableBoolean freeShareEnabled = new ObservableBoolean(false);
    public ObservableBoolean showGive = new ObservableBoolean(false);
    public ObservableField<String> avatar = new ObservableField<>();
    public ObservableField<String> tip = new ObservableField<>();

    /**
     * Optional; when it is null, layoutPoster still sizes the views but fires no refresh and binds
     * no QR image.
     */
    public BindingCallback callback;

    @SuppressLint("SimpleDateFormat")
    public NoteShareViewModel(NoteShareParams params) {
        isNight.set(SkinActivity.isLocalNight);
        this.params = params;
        this.title.set(params.getRemarkSentence());
        this.reference.set("引自 " + params.getPartTitle());
        author.set(params.getAuthor());
        backgroundImage.set(params.getBackgroundImg());
        bookName.set(params.getBookName());
        remarkText.set(params.getRemarkText());
        userName.set(UserSession.getInstance().getNickname().get());
        showGive.set(UserSession.getInstance().getLoggedIn().get());
        userLabel.set(UserSession.getInstance().getNickname().get());
        // The current time is passed as a millisecond string and formatted with yyyy-MM-dd, so the
        // date is the poster's creation day, not the note's.
        dateText.set("记录于 " + DateUtils2.formatDateWithPattern(System.currentTimeMillis() + "", "yyyy-MM-dd"));
        // Uses the same rule as the article share dialog: the count must be non-empty and not
        // exactly "0" to enable the free-share wording in tip.
        freeShareEnabled.set(!(TextUtils.isEmpty(params.getShareFreeCount()) || TextUtils.equals("0", params.getShareFreeCount())));
        tip.set(!freeShareEnabled.get() ? "长按识别\n收听节目\n>>>" : "好友邀你免费听\n长按扫码领取");
        shareUrl.set(params.getShareUrl());
        // When logged out the avatar stays null, which onViewAttached treats as empty and replaces
        // with the default avatar image.
        if (UserSession.isLoggedIn()) {
            avatar.set(UserSession.getInstance().getAvatarUrl().get());
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_article_words_share_modelb;
    }

    /**
     * Returns null before the view is attached, because the binding does not exist yet.
     */
    @Override
    public MaterialProgressBar getProgressBar() {
        if (!isAttach()) {
            return null;
        }
        return getView().getBinding().progressBar;
    }

    @Override
    public void onDestroy() {
        // Cleared before super so that a layoutPoster still queued on the container skips both
        // callback calls.
        callback = null;
        super.onDestroy();
    }

    public NoteShareViewModel setCallback(BindingCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onViewAttached(View view) {
        // Posted so that it runs after layout; getTop, getBottom and getWidth would all be zero if
        // read during attach.
        getView().getBinding().container.post(() -> layoutPoster());
        if (TextUtils.isEmpty(avatar.get())) {
            getView().getBinding().imageView2.setImageResource(R.drawable.ic_default_avatar);
        } else {
            GlideHelper.displayDrawable(getView().getBinding().imageView2.getContext(), getView().getBinding().imageView2, avatar.get(), new RequestOptions().dontAnimate().centerCrop().circleCrop().placeholder(R.color.color_bg_EDEDED));
        }
        GlideHelper.displayDrawable(getView().getBinding().imageView1.getContext(), getView().getBinding().imageView1, params.getBackgroundImg(), new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.color_bg_EDEDED));
    }

    /**
     * onRefresh fires first, before any measuring, then the QR view is sized, then bindImage is
     * called with it.
     */
    private void layoutPoster() {
        if (callback != null) {
            callback.onRefresh();
        }

        // Gap between the background image's bottom and textView3's top, less qb_px_34. For
        // example, top 900 and bottom 600 with qb_px_34 at 40px give 260.
        int bottomSpace = getView().getBinding().textView3.getTop() - getView().getBinding().imageView1.getBottom();
        bottomSpace -= app.common.ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_34);

        // The min height is only set when the gap exceeds qb_px_55; a smaller or negative gap
        // leaves the text view's height as laid out.
        if (bottomSpace > AppContext.getInstance().getResources().getDimension(R.dimen.qb_px_55)) {
            getView().getBinding().serifTextView2.setMinHeight(bottomSpace);
        }
        // Height is set to the measured width, so the QR view is square before bindImage draws
        // into it.
        int width = getView().getBinding().imageView5.getWidth();
        ViewGroup.LayoutParams layoutParams = getView().getBinding().imageView5.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        getView().getBinding().imageView5.setLayoutParams(layoutParams);
        if (callback != null) {
            callback.bindImage(shareUrl, getView().getBinding().imageView5);
        }
    }


}
