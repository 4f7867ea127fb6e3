/*
 * Renders a note share card from NoteShareParams and the current user session. The constructor
 * copies the parameters and session values into observable fields once, so later session changes
 * are not reflected. onViewAttached picks the child view model for the left frame by mode and sets
 * the title's margins and text. It also delays the square sizing of the share image until after
 * layout, sets the title gravity after the first global layout, and shows the avatar and VIP flag.
 * The optional BindingCallback is told to refresh, then binds the share URL into the image, and it
 * is dropped on destroy.
 */
package app.share2;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.bumptech.glide.request.RequestOptions;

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

import app.databinding.ExtractShareModelBinding;

import app.widget.BaseRefreshViewModel;

/**
 * Share card for a note. Mode 0 titles it with the quoted sentence and binds
 * ShareExtractItemViewModel; any other mode uses the remark text and NoteShareViewModel4.
 */
public class NoteExtractShareViewModel2 extends BaseRefreshViewModel<ViewInterface<ExtractShareModelBinding>> {
    public ObservableField<String> remarkSentence = new ObservableField<>();
    public ObservableField<String> partLabel = new ObservableField<>();
    public ObservableField<String> backgroundImg = new ObservableField<>();
    public ObservableField<String> bookName = new ObservableField<>();
    public ObservableField<String> author = new ObservableField<>();
    public ObservableField<String> userName = new ObservableField<>();
    public ObservableField<String> remarkText = new ObservableField<>();
    public ObservableField<String> userInfo = new ObservableField<>();
    public ObservableField<String> noteCreateTime = new ObservableField<>();
    public ObservableField<String> shareUrl = new ObservableField<>();
    public ObservableBoolean hasFreeShare = new ObservableBoolean(false);
    public ObservableBoolean memberFlag = new ObservableBoolean(false);
    public ObservableField<Drawable> avatarDrawable = new ObservableField<>();
    public ObservableField<Drawable> vipDrawable = new ObservableField<>();
    public ObservableField<String> avatarUrl = new ObservableField<>();
    public ObservableField<String> hintText = new ObservableField<>();

    public NoteShareParams shareParams;
    public int mode = 0;
    public BaseViewModel viewModel;
    public int horizontalMarginPx = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_32);
    public int compactMarginPx = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_25);
    public BindingCallback callback;

    @SuppressLint("SimpleDateFormat")
    public NoteExtractShareViewModel2(NoteShareParams shareParams) {
        // The night flag is taken from the skin activity's global state at construction, not at
        // attach.
        isNight.set(SkinActivity.isLocalNight);
        this.shareParams = shareParams;
        remarkSentence.set(shareParams.getRemarkSentence());
        partLabel.set("引自 " + shareParams.getPartTitle());
        author.set(shareParams.getAuthor());
        backgroundImg.set(shareParams.getBackgroundImg());
        bookName.set(shareParams.getBookName());
        remarkText.set(shareParams.getRemarkText());
        // The nickname is used for both userName and userInfo, and memberFlag reflects the
        // logged-in state.
        userName.set(UserSession.getInstance().getNickname().get());
        memberFlag.set(UserSession.getInstance().getLoggedIn().get());
        userInfo.set(UserSession.getInstance().getNickname().get());
        noteCreateTime.set(shareParams.getNoteCreateTime());
        shareUrl.set(shareParams.getShareUrl());
        // A free share exists unless the count string is empty or exactly "0". For example, "3"
        // gives true, while "" or "0" gives false. The hint text is chosen from this flag.
        hasFreeShare.set(!(TextUtils.isEmpty(shareParams.getShareFreeCount()) || TextUtils.equals("0", shareParams.getShareFreeCount())));
        hintText.set(hasFreeShare.get() ? "好友邀你免费听\n长按扫码领取" : "长按识别\n进入示例App\n了解节目 >>>");
        // Left empty when logged out, which makes onViewAttached show the default avatar.
        if (UserSession.isLoggedIn()) {
            avatarUrl.set(UserSession.getInstance().getAvatarUrl().get());
        }
    }

    @Override
    public MaterialProgressBar getProgressBar() {
        // Returns null until a view is attached, since the binding is read from the view.
        if (!isAttach()) {
            return null;
        }
        return getView().getBinding().progressBar;
    }

    @Override
    public void onDestroy() {
        // Released before the base teardown, so the null checks in adjustAvatarSize skip it
        // afterwards.
        callback = null;
        super.onDestroy();
    }

    @Override
    public void onViewAttached(View view) {
        // Cleared so that a repeated attach does not stack a second child view model's views in
        // the frame.
        getView().getBinding().leftFrame.removeAllViews();
        TextView titleText = getView().getBinding().titleText;
        ConstraintLayout.LayoutParams titleTextLayoutParams = (ConstraintLayout.LayoutParams) titleText.getLayoutParams();
        if (mode == 0) {
            // The raw left/right margins and the start/end margins are set to the same value, then
            // the params are reapplied so the change takes effect. Mode 0 uses the wider qb_px_32
            // margin, and other modes use qb_px_25.
            titleTextLayoutParams.setMarginStart(titleTextLayoutParams.leftMargin = horizontalMarginPx);
            titleTextLayoutParams.setMarginEnd(titleTextLayoutParams.rightMargin = horizontalMarginPx);
            titleText.setLayoutParams(titleTextLayoutParams);

            // The chosen child view model is kept in viewModel and bound into the cleared left
            // frame.
            viewModel = new ShareExtractItemViewModel(shareParams);
            ViewModelHelper.bind(getView().getBinding().leftFrame, this, viewModel);
        } else {
            titleTextLayoutParams.setMarginStart(titleTextLayoutParams.leftMargin = compactMarginPx);
            titleTextLayoutParams.setMarginEnd(titleTextLayoutParams.rightMargin = compactMarginPx);
            titleText.setLayoutParams(titleTextLayoutParams);

            viewModel = new NoteShareViewModel4(shareParams);
            ViewModelHelper.bind(getView().getBinding().leftFrame, this, viewModel);
        }
        getView().getBinding().titleText.setText(mode == 0 ? remarkSentence.get() : remarkText.get());
        // Posted so it runs after the content layout pass, when the share image has a measured
        // width to copy into its height.
        getView().getBinding().contentLayout.post(NoteExtractShareViewModel2.this::adjustAvatarSize);
        getView().getBinding().titleText.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // After the first layout, a title taller than qb_px_80 is aligned
                        // top-start, and a shorter one is centered vertically. The listener then
                        // removes itself, so this runs only once.
                        TextView textView = getView().getBinding().titleText;
                        int titleWidth = textView.getWidth();
                        if (textView.getHeight() > ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_80))
                            textView.setGravity(Gravity.TOP | Gravity.START);
                        else
                            textView.setGravity(Gravity.CENTER_VERTICAL);
                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
        );
        // An empty URL, as when logged out, shows the bundled default avatar. Otherwise the image
        // loads without animation, center-cropped and circle-cropped, with a solid color shown
        // while loading.
        if (TextUtils.isEmpty(avatarUrl.get())) {
            getView().getBinding().imageFirst.setImageResource(R.drawable.ic_default_avatar);
        } else {
            GlideHelper.displayDrawable(getView().getBinding().imageFirst.getContext(), getView().getBinding().imageFirst, avatarUrl.get(), new RequestOptions().dontAnimate().centerCrop()
                    .circleCrop()
                    .placeholder(R.color.color_bg_EDEDED));
        }
        UserAuthEntity userAuthEntity = UserSession.getInstance().getUserAuth().get();
        // With no auth entity, the method returns before touching shadowImage, so it keeps its
        // visibility from the layout.
        if (userAuthEntity == null) return;
        UserEntity userEntity = userAuthEntity.getUserEntity();
        // A non-empty VIP type shows the flag. The one exact type string selects the total flag
        // drawable, and any other value selects the not-total drawable, both without shadow. A
        // null user or an empty type hides the flag.
        if (userEntity != null && !TextUtils.isEmpty(userEntity.getVipType())) {
            if (TextUtils.equals("lixiangjia", userEntity.getVipType())) {
                getView().getBinding().shadowImage.setImageResource(R.drawable.ic_vip_flag_total);
                getView().getBinding().shadowImage.setNotShadow(true);
            } else {
                getView().getBinding().shadowImage.setImageResource(R.drawable.ic_vip_flag_not_total);
                getView().getBinding().shadowImage.setNotShadow(true);
            }
            getView().getBinding().shadowImage.setVisibility(View.VISIBLE);
        } else {
            getView().getBinding().shadowImage.setVisibility(View.GONE);
        }
    }

    /**
     * Notifies the callback first, then makes the share image square by copying its current width
     * into both layout dimensions. A measured width of 200px gives a 200 by 200 image. Finally,
     * the callback binds shareUrl into the image.
     */
    private void adjustAvatarSize() {
        if (callback != null) callback.onRefresh();
        final int ivQr = getView().getBinding().imageFourth.getWidth();
        ViewGroup.LayoutParams lp = getView().getBinding().imageFourth.getLayoutParams();
        lp.width = ivQr;
        lp.height = ivQr;
        getView().getBinding().imageFourth.setLayoutParams(lp);
        if (callback != null) callback.bindImage(shareUrl, getView().getBinding().imageFourth);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_note_extract_share_modela;
    }

    public int getMode() {
        return mode;
    }

    public NoteExtractShareViewModel2 setCallback(BindingCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Must be set before attach, since onViewAttached reads mode once to pick the child view model
     * and the title text.
     */
    public NoteExtractShareViewModel2 setMode(int mode) {
        this.mode = mode;
        return this;
    }

}
