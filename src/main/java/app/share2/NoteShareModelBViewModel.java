/*
 * Builds the second bottom template of a note-share image. The constructor copies note fields from
 * NoteShareParams and user fields from UserSession into bindable fields, picks the share hint and
 * fixes the banner height. onViewAttached binds the content view model that modelType selects,
 * sets the title, sizes the banner, loads the avatar and background with Glide and sets the VIP
 * badge. A posted runnable then makes imageArrow square and lets shareHelper draw shareUrl into
 * it. setModelType and setShareHelper must be called before the view attaches. onDestroy drops
 * shareHelper.
 */
package app.share2;

import app.util.ScreenUtils2;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.entity.params.NoteShareParams;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.user.UserSession;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.card.BindingCallback;

import app.common.ResourceUtils;

import app.databinding.NoteExtractShareModelbBinding;

import app.widget.BaseRefreshViewModel;

/**
 * 笔记分享分享图底部2模版
 *
 */
public class NoteShareModelBViewModel extends BaseRefreshViewModel<ViewInterface<NoteExtractShareModelbBinding>> {

    public BaseViewModel contentViewModel;
    public ObservableField<String> remarkSentence = new ObservableField<>();
    /**
     * The part title behind a fixed leading label.
     */
    public ObservableField<String> sourceTitle = new ObservableField<>();
    public ObservableField<String> backgroundImage = new ObservableField<>();

    public ObservableField<String> bookName = new ObservableField<>();
    public ObservableField<String> author = new ObservableField<>();
    public ObservableField<String> userNickname = new ObservableField<>();
    public ObservableField<String> remarkText = new ObservableField<>();
    public ObservableField<String> userId = new ObservableField<>();
    public ObservableField<String> noteCreateTime = new ObservableField<>();
    public ObservableField<String> shareUrl = new ObservableField<>();
    /**
     * True only when shareFreeCount is non-empty and not exactly "0". For example, "3" gives true,
     * while "0" or null give false.
     */
    public ObservableBoolean hasFreeShare = new ObservableBoolean(false);
    public ObservableBoolean isVip = new ObservableBoolean(false);
    public ObservableField<String> contentCover = new ObservableField<>();
    /**
     * Stays null for a logged-out user, which makes onViewAttached show the default avatar.
     */
    public ObservableField<String> userAvatar = new ObservableField<>();
    public ObservableField<String> shareHint = new ObservableField<>();

    public NoteShareParams shareParams;

    /**
     * Optional. Every use checks for null, so without it the cover is resized but nothing is drawn
     * into it.
     */
    public BindingCallback shareHelper;

    /**
     * 0 shows the remark sentence through NoteShareViewModel3; any other value shows the remark
     * text through ShareNoteViewModel. Set it before the view attaches, since onViewAttached
     * reads it only then.
     */
    public int modelType = 0;

    public int dimenPx31 = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_31);
    public int dimenPx25 = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_25);

    /**
     * Banner height at a 375:174 ratio to screen width. For a 1080px screen, 1080 × 174 / 375 =
     * 501.12, which truncates to 501px.
     */
    public final int imageHeight;


    @SuppressLint("SimpleDateFormat")
    public NoteShareModelBViewModel(NoteShareParams params) {
        isNight.set(SkinActivity.isLocalNight);
        this.shareParams = params;

        remarkSentence.set(params.getRemarkSentence());
        sourceTitle.set("引自 " + params.getPartTitle());
        author.set(params.getAuthor());
        backgroundImage.set(params.getBackgroundImg());
        bookName.set(params.getBookName());
        remarkText.set(params.getRemarkText());
        userNickname.set(UserSession.getInstance().getNickname().get());
        isVip.set(UserSession.getInstance().getLoggedIn().get());
        userId.set(UserSession.getInstance().getNickname().get());
        noteCreateTime.set(params.getNoteCreateTime());
        shareUrl.set(params.getShareUrl());
        if (UserSession.isLoggedIn()) {
            userAvatar.set(UserSession.getInstance().getAvatarUrl().get());
        }

        int imageWidth = ScreenUtils2.getScreenWidth(AppContext.getAppContext());
        contentCover.set(params.getContentCover());

        hasFreeShare.set(!TextUtils.isEmpty(params.getShareFreeCount()) && !TextUtils.equals("0", params.getShareFreeCount()));
        // The hint text follows hasFreeShare, so it has to be set after the flag.
        shareHint.set(!hasFreeShare.get() ? "长按识别\n进入悦听App\n了解节目 >>>" : "好友邀你免费听\n长按扫码领取");
        imageHeight = (int) (1f * imageWidth * 174 / 375);
    }

    /**
     * Reads imageArrow's measured width, so it only works after layout; before layout the width is
     * 0 and the view would collapse to 0×0. The height is set equal to the width to make it
     * square. shareHelper is refreshed first and afterwards binds shareUrl into the sized view.
     */
    private void resizeCover() {
        if (shareHelper != null) {
            shareHelper.onRefresh();
        }
        int imageWidth = getView().getBinding().imageArrow.getWidth();
        ViewGroup.LayoutParams imageCoverParam = getView().getBinding().imageArrow.getLayoutParams();
        imageCoverParam.width = imageWidth;
        imageCoverParam.height = imageWidth;
        getView().getBinding().imageArrow.setLayoutParams(imageCoverParam);
        if (shareHelper != null) {
            shareHelper.bindImage(shareUrl, getView().getBinding().imageArrow);
        }
    }

    @Override
    public MaterialProgressBar getProgressBar() {
        // Returns null while detached, so callers must handle a missing bar.
        if (!isAttach()) {
            return null;
        }
        return getView().getBinding().progressBar;
    }

    @Override
    public void onDestroy() {
        // Cleared before super so that a resize posted earlier finds it null and skips the helper
        // calls.
        shareHelper = null;
        super.onDestroy();
    }

    @Override
    public void onViewAttached(View view) {
        // Cleared first so a repeated attach does not stack a second content view.
        getView().getBinding().containerTop.removeAllViews();
        if (modelType == 0) {
            // This template always renders its content block in night mode, whatever the app skin.
            // The title below uses the text that matches the chosen block.
            contentViewModel = new NoteShareViewModel3(shareParams).setNightMode(true);
            ViewModelHelper.bind(getView().getBinding().containerTop, this, contentViewModel);
        } else {
            contentViewModel = new ShareNoteViewModel(shareParams).setNightMode(true);
            ViewModelHelper.bind(getView().getBinding().containerTop, this, contentViewModel);
        }

        getView().getBinding().titleText.setText(modelType == 0 ? remarkSentence.get() : remarkText.get());

        //imageAvatar 写死  宽375  高174
        ViewGroup.LayoutParams frameParam = getView().getBinding().imageAvatar.getLayoutParams();
        // Only the height is set; the width is left to the layout, and the 375:174 ratio comes
        // from imageHeight.
        frameParam.height = imageHeight;
        getView().getBinding().imageAvatar.setLayoutParams(frameParam);

        //強制 渲染之后 計算imageArrow 的宽高
        getView().getBinding().layoutContent.post(() -> {
            resizeCover();
        });

        // Runs once after the first layout and then removes itself. A title taller than qb_px_80
        // is top-start aligned so long text reads from the top. A shorter title is centered
        // vertically.
        getView().getBinding().titleText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                TextView tv = getView().getBinding().titleText;
                int maxHeights = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_80);

                if (tv.getHeight() > maxHeights) {
                    getView().getBinding().titleText.setGravity(Gravity.TOP | Gravity.START);
                } else {
                    getView().getBinding().titleText.setGravity(Gravity.CENTER_VERTICAL);

                }

                ViewTreeObserver obs = tv.getViewTreeObserver();
                obs.removeOnGlobalLayoutListener(this);
            }
        });

        if (TextUtils.isEmpty(userAvatar.get())) {
            getView().getBinding().imageCover.setImageResource(R.drawable.ic_default_avatar);
        } else {
            GlideHelper.displayDrawable(getView().getBinding().imageCover.getContext(), getView().getBinding().imageCover, userAvatar.get(), new RequestOptions().dontAnimate().centerCrop().circleCrop().placeholder(R.color.color_bg_EDEDED));
        }
        // The background uses a translucent placeholder while loading.
        GlideHelper.displayDrawable(getView().getBinding().imageAvatar.getContext(), getView().getBinding().imageAvatar, backgroundImage.get(), new RequestOptions().dontAnimate().centerCrop().centerCrop().placeholder(R.color.translucent_bg));

        UserAuthEntity userAuth = UserSession.getInstance().getUserAuth().get();
        // With no auth entity the method returns here, and shadowImage keeps whatever visibility
        // the layout gave it.
        if (userAuth == null) {
            return;
        }
        UserEntity userEntity = userAuth.getUserEntity();
        // The badge is hidden when there is no user or no vip type. One fixed vip type value gets
        // the first flag, and any other non-empty value gets the second.
        if (userEntity == null || TextUtils.isEmpty(userEntity.getVipType())) {
            getView().getBinding().shadowImage.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals("lixiangjia", userEntity.getVipType())) {
                getView().getBinding().shadowImage.setImageResource(R.drawable.ic_vip_flag_total);
                getView().getBinding().shadowImage.setNotShadow(true);
            } else {
                getView().getBinding().shadowImage.setImageResource(R.drawable.ic_vip_flag_not_total);
                getView().getBinding().shadowImage.setNotShadow(true);
            }
            getView().getBinding().shadowImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_note_extract_share_modelb;
    }

    public NoteShareModelBViewModel setShareHelper(BindingCallback shareHelper) {
        this.shareHelper = shareHelper;
        return this;
    }

    public NoteShareModelBViewModel setModelType(int modelType) {
        this.modelType = modelType;
        return this;
    }
}
