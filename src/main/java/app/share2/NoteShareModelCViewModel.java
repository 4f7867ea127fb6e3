/*
 * Builds the third bottom template of a note-share image and follows the same flow as the second
 * one, with different view ids. The constructor fills bindable fields from NoteShareParams and
 * UserSession, picks the share hint and sizes the banner. onViewAttached binds the content view
 * model chosen by modelType into container, sets the title, loads the images and sets the VIP
 * badge. A runnable posted on leftLayout then makes closeImage square and has shareHelper draw
 * shareUrl into it. Unlike the second template, the content is bound with night mode off.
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

import app.databinding.NoteExtractShareModelcBinding;

import app.widget.BaseRefreshViewModel;

/**
 * 笔记分享分享图底部3模版
 *
 */
public class NoteShareModelCViewModel extends BaseRefreshViewModel<ViewInterface<NoteExtractShareModelcBinding>> {

    public BaseViewModel contentViewModel;
    public ObservableField<String> remarkSentence = new ObservableField<>();
    /**
     * Part title with a fixed leading label, built once in the constructor.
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
     * Set only when shareFreeCount is non-empty and differs from "0". A null or "0" count leaves
     * it false.
     */
    public ObservableBoolean hasFreeShare = new ObservableBoolean(false);
    public ObservableBoolean isVip = new ObservableBoolean(false);
    public ObservableField<String> contentCover = new ObservableField<>();
    /**
     * Filled only while logged in; a null value makes onViewAttached fall back to the default
     * avatar.
     */
    public ObservableField<String> userAvatar = new ObservableField<>();
    public ObservableField<String> shareHint = new ObservableField<>();

    public NoteShareParams shareParams;

    /**
     * May be null. Every use is guarded, so with none set the cover is still sized but left empty.
     */
    public BindingCallback shareHelper;
    /**
     * Set once in the constructor from screen width at 375:174. For example, a 720px screen gives
     * 720 × 174 / 375 = 334.08, so 334px.
     */
    public int imageHeight;
    /**
     * 0 shows the remark sentence through NoteShareViewModel3; any other value shows the remark
     * text through ShareNoteViewModel. Set it before the view attaches.
     */
    public int modelType = 0;

    public int dimenPx31 = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_31);
    public int dimenPx25 = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_25);


    @SuppressLint("SimpleDateFormat")
    public NoteShareModelCViewModel(NoteShareParams params) {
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
        // Chosen after hasFreeShare is set, since the text depends on it.
        shareHint.set(!hasFreeShare.get() ? "长按识别\n进入悦听App\n了解节目 >>>" : "好友邀你免费听\n长按扫码领取");
        imageHeight = (int) (1f * imageWidth * 174 / 375);
    }

    /**
     * Needs closeImage's laid-out width, which is 0 before layout; that is why it is posted.
     * Making the height equal to the width gives a square. shareHelper is refreshed before the
     * resize and binds shareUrl after it.
     */
    private void resizeCover() {
        if (shareHelper != null) {
            shareHelper.onRefresh();
        }
        int imageWidth = getView().getBinding().closeImage.getWidth();
        ViewGroup.LayoutParams imageCoverParam = getView().getBinding().closeImage.getLayoutParams();
        imageCoverParam.width = imageWidth;
        imageCoverParam.height = imageWidth;
        getView().getBinding().closeImage.setLayoutParams(imageCoverParam);
        if (shareHelper != null) {
            shareHelper.bindImage(shareUrl, getView().getBinding().closeImage);
        }
    }

    @Override
    public MaterialProgressBar getProgressBar() {
        // Null while detached; callers must expect it.
        if (!isAttach()) {
            return null;
        }
        return getView().getBinding().loadingBar;
    }

    @Override
    public void onDestroy() {
        // Nulling the helper first makes any resize still queued skip its helper calls.
        shareHelper = null;
        super.onDestroy();
    }

    @Override
    public void onViewAttached(View view) {
        // Emptied first so attaching again replaces the content rather than adding to it.
        getView().getBinding().container.removeAllViews();
        if (modelType == 0) {
            // This template renders its content block with night mode off. The title set next uses
            // the text that matches the chosen block.
            contentViewModel = new NoteShareViewModel3(shareParams).setNightMode(false);
            ViewModelHelper.bind(getView().getBinding().container, this, contentViewModel);
        } else {
            contentViewModel = new ShareNoteViewModel(shareParams).setNightMode(false);
            ViewModelHelper.bind(getView().getBinding().container, this, contentViewModel);
        }

        getView().getBinding().titleText.setText(modelType == 0 ? remarkSentence.get() : remarkText.get());

        //frameImage 写死  宽375  高174
        ViewGroup.LayoutParams frameParam = getView().getBinding().frameImage.getLayoutParams();
        // Only the height changes; the width stays as laid out.
        frameParam.height = imageHeight;
        getView().getBinding().frameImage.setLayoutParams(frameParam);
        //強制 渲染之后 計算closeImage 的宽高
        getView().getBinding().leftLayout.post(() -> {
            resizeCover();
        });

        // One-shot: after the first layout, a title taller than qb_px_80 is aligned to the top
        // start and a shorter one is centered vertically. The listener then unregisters itself.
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
            getView().getBinding().coverImage.setImageResource(R.drawable.ic_default_avatar);
        } else {
            // The avatar is circle-cropped over a light placeholder.
            GlideHelper.displayDrawable(getView().getBinding().coverImage.getContext(), getView().getBinding().coverImage, userAvatar.get(), new RequestOptions().dontAnimate().centerCrop().circleCrop().placeholder(R.color.color_bg_EDEDED));
        }
        GlideHelper.displayDrawable(getView().getBinding().frameImage.getContext(), getView().getBinding().frameImage, backgroundImage.get(), new RequestOptions().dontAnimate().centerCrop().centerCrop().placeholder(R.color.translucent_bg));

        UserAuthEntity userAuth = UserSession.getInstance().getUserAuth().get();
        // Without an auth entity the badge setup is skipped, and shadowView keeps its layout
        // visibility.
        if (userAuth == null) {
            return;
        }
        UserEntity userEntity = userAuth.getUserEntity();
        // No user or an empty vip type hides the badge. One fixed vip type value selects the first
        // flag, and every other value selects the second.
        if (userEntity == null || TextUtils.isEmpty(userEntity.getVipType())) {
            getView().getBinding().shadowView.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals("lixiangjia", userEntity.getVipType())) {
                getView().getBinding().shadowView.setImageResource(R.drawable.ic_vip_flag_total);
                getView().getBinding().shadowView.setNotShadow(true);
            } else {
                getView().getBinding().shadowView.setImageResource(R.drawable.ic_vip_flag_not_total);
                getView().getBinding().shadowView.setNotShadow(true);
            }
            getView().getBinding().shadowView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_note_extract_share_modelc;
    }

    public NoteShareModelCViewModel setShareHelper(BindingCallback shareHelper) {
        this.shareHelper = shareHelper;
        return this;
    }

    public NoteShareModelCViewModel setModelType(int modelType) {
        this.modelType = modelType;
        return this;
    }
}
