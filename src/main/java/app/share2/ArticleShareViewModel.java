/*
 * Builds the share card for an article-type note. The constructor copies fields from
 * NoteShareParams and UserSession into observable fields that the layout binds to. When the view
 * attaches, the avatar and background images are loaded, and refreshLayout is posted so it runs
 * with measured view positions. refreshLayout calls shareRenderer.onRefresh, stretches a
 * description view to fill a gap, makes the code image square, and then passes shareUrl and that
 * image to shareRenderer.bindImage. Set shareRenderer with setCallback before attachment for these
 * callbacks to run; onDestroy clears it.
 */
package app.share2;

import app.util.DateUtils2;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.user.UserSession;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.params.NoteShareParams;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.card.BindingCallback;
import app.common.ResourceUtils;
import app.databinding.ItemArticleWordsShareBinding;
import app.widget.BaseRefreshViewModel;

import com.bumptech.glide.request.RequestOptions;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.view.ViewInterface;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * @describe 文章型笔记生成分享
 */
public class ArticleShareViewModel extends BaseRefreshViewModel<ViewInterface<ItemArticleWordsShareBinding>> {

    public ObservableField<String> remarkSentence = new ObservableField<>();
    public ObservableField<String> sourceTitle = new ObservableField<>();
    public ObservableField<String> backgroundImage = new ObservableField<>();
    public ObservableField<String> bookName = new ObservableField<>();
    public ObservableField<String> author = new ObservableField<>();
    public ObservableField<String> avatarUrl = new ObservableField<>();
    public ObservableField<String> remarkText = new ObservableField<>();
    public ObservableField<String> nickname = new ObservableField<>(); //用户昵称
    public ObservableField<String> dateText = new ObservableField<>(); //记录时间日期文本
    public ObservableField<String> shareUrl = new ObservableField<>(); //分享的地址
    public ObservableBoolean hasShareCount = new ObservableBoolean(false); // 真则长按免费领取,反则长按识别
    public ObservableBoolean vipFlag = new ObservableBoolean(false); //是否是VIP
    public ObservableField<String> avatar = new ObservableField<>();
    public ObservableField<String> hintText = new ObservableField<>();

    // 分享参数
    public NoteShareParams shareParams;
    // 布局已经宽高赋值， 开始渲染view的回调
    public BindingCallback shareRenderer;

    /**
     * Fills every bound field once, at construction. Later changes to the params or the session do
     * not reach this card.
     */
    @SuppressLint("SimpleDateFormat")
    public ArticleShareViewModel(NoteShareParams params) {
        isNight.set(SkinActivity.isLocalNight);
        /**
         * 初始化自定义渲染View的ViewModel
         */
        shareParams = params;
        /** 引用的句子 **/
        remarkSentence.set(params.getRemarkSentence());
        /** 引用的标题 **/
        sourceTitle.set("引自 "+params.getPartTitle());
        author.set(params.getAuthor());
        backgroundImage.set(params.getBackgroundImg());
        bookName.set(params.getBookName());
        remarkText.set(params.getRemarkText());
        avatarUrl.set(UserSession.getInstance().getAvatarUrl().get());
        vipFlag.set(UserSession.getInstance().getLoggedIn().get());
        nickname.set(UserSession.getInstance().getNickname().get());
        // The current time in milliseconds is passed to DateUtils2 as a decimal string, together
        // with the yyyy-MM-dd pattern.
        dateText.set("记录于 "+DateUtils2.formatDateWithPattern(""+System.currentTimeMillis(), "yyyy-MM-dd"));
        shareUrl.set(params.getShareUrl());
        // True only when shareFreeCount is non-empty and not exactly "0". For example, "3" gives
        // true, while "" or "0" gives false.
        hasShareCount.set(!TextUtils.isEmpty(params.getShareFreeCount()) && !TextUtils.equals("0", params.getShareFreeCount()));
        // Must run after hasShareCount is set, because it picks one of two fixed hint texts from
        // that flag.
        hintText.set(!hasShareCount.get() ? "长按识别\n收听节目\n>>>" : "好友邀你免费听\n长按扫码领取");
        // When no user is logged in, avatar stays null, and onViewAttached then shows the default
        // avatar drawable.
        if (UserSession.isLoggedIn()){
            avatar.set(UserSession.getInstance().getAvatarUrl().get());
        }
    }

    /**
     * Reads getTop, getBottom and getWidth, which are only meaningful after layout. That is why
     * onViewAttached posts this method instead of calling it directly.
     */
    private void refreshLayout() {
        if (shareRenderer != null) {
            shareRenderer.onRefresh();
        }
        // The gap is textAuthor's top minus imageLeft's bottom minus the qb_px_34 margin. For
        // example, 900 - 400 - 34 gives 466. The min height is applied only when the gap exceeds
        // qb_px_55, so small or negative gaps leave textDesc2 unchanged.
        int resultHeight = getView().getBinding().textAuthor.getTop() - getView().getBinding().imageLeft.getBottom() - ResourceUtils.getDimensionPixelSize(R.dimen.qb_px_34);
        if(resultHeight> AppContext.getInstance().getResources().getDimension(R.dimen.qb_px_55)){
            getView().getBinding().textDesc2.setMinHeight(resultHeight);
        }

        // 码图宽高设为一致
        int width = getView().getBinding().imageCorner.getWidth();
        // The height is forced to the measured width: a 200 px wide image becomes 200 x 200.
        ViewGroup.LayoutParams layoutParams = getView().getBinding().imageCorner.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        getView().getBinding().imageCorner.setLayoutParams(layoutParams);

        // Called after the square size is set, so the renderer binds the share URL into the
        // final-sized image.
        if (shareRenderer != null) {
            shareRenderer.bindImage(shareUrl, getView().getBinding().imageCorner);
        }
    }

    @Override
    public MaterialProgressBar getProgressBar() {
        // The binding is only available while attached; callers get null otherwise.
        if (!isAttach()) {
            return null;
        }

        return getView().getBinding().progress;
    }

    @Override
    public void onDestroy() {
        // The callback is released before the base teardown, so no later refresh reaches it.
        shareRenderer = null;
        super.onDestroy();
    }

    @Override
    public void onViewAttached(View view) {
        // post defers the measurement-dependent work until after the container's layout pass.
        getView().getBinding().containerLayout.post(() -> refreshLayout());
        // A null or empty avatar gets the default drawable. Otherwise the image loads
        // circle-cropped over a grey placeholder.
        if (TextUtils.isEmpty(avatar.get())){
            getView().getBinding().imageRight.setImageResource(R.drawable.ic_default_avatar);
        }else {
            GlideHelper.displayDrawable(getView().getBinding().imageRight.getContext(),
                    getView().getBinding().imageRight,
                    avatar.get(),
                    new RequestOptions().dontAnimate().centerCrop().circleCrop().placeholder(R.color.color_bg_EDEDED)
            );
        }
        // The background loads from shareParams directly, which is the same value held in
        // backgroundImage.
        GlideHelper.displayDrawable(getView().getBinding().imageLeft.getContext(),
                getView().getBinding().imageLeft,
                shareParams.getBackgroundImg(),
                new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.color_bg_EDEDED));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_article_words_share_modela;
    }

    /**
     * Fluent setter. It must be called before attachment for the posted refreshLayout to use the
     * callback.
     */
    public ArticleShareViewModel setCallback(BindingCallback callback) {
        this.shareRenderer = callback;
        return this;
    }
}
