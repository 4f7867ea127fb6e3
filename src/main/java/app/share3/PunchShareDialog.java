/*
 * Builds a share card for a check-in: the signed-in user's avatar, name and member badge, the
 * month and day values from the share entity, and the content's author, title and cover. The
 * constructor only stores the entity and its share URL. initView inflates and binds the views, and
 * initData then fills them from the user session and the entity, so initView must run first. Only
 * the cover load is tracked, and hasTitle reports it.
 */
package app.share3;

import app.card.DialogView;
import app.card.DialogViewUtil;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import app.user.UserSession;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.elrelor.android.R;
import com.elrelor.android.entity.PunckShareEntity;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.ShadowImageView;

import java.lang.ref.WeakReference;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Follows the same lifecycle as ListenShareDialog, with fewer views and a single load flag.
 */
public class PunchShareDialog implements DialogView {
    /**
     * Weak, so the card does not keep the activity reachable; read it through getActivity.
     */
    public WeakReference<FragmentActivity> activityRef;
    public View rootView;
    public ImageView avatarView;
    public TextView nameView;
    public ShadowImageView memberFlagView;
    public TextView monthView;
    public TextView dayView;
    public TextView contentNameView;
    public ImageView coverView;
    /**
     * False while the cover request runs; set true when it succeeds or fails.
     */
    public boolean coverLoaded;
    public ImageView scanCodeView; // 二维码图片
    public MaterialProgressBar loadingView;
    public PunckShareEntity punchEntity;
    public String shareUrl; // 分享链接

    /**
     * punchEntity must be non-null, because its share URL is read at once.
     */
    public PunchShareDialog(FragmentActivity activity, PunckShareEntity punchEntity) {
        activityRef = new WeakReference<>(activity);
        this.punchEntity = punchEntity;
        shareUrl = punchEntity.getShareUrl();
    }

    /**
     * Returns null when the activity has been collected, is finishing or is destroyed; initView
     * and initData then do nothing.
     */
    public final FragmentActivity getActivity() {
        if (activityRef == null) {
            return null;
        }
        final FragmentActivity activity = activityRef.get();
        if (activity == null) {
            return null;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    @SuppressLint("InflateParams")
    @Override
    public void initView() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Inflated with no parent; getBodyView hands this view out.
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_punck_share_view, null);
        avatarView = rootView.findViewById(R.id.user_avatar);
        nameView = rootView.findViewById(R.id.user_name);
        memberFlagView = rootView.findViewById(R.id.iv_member_flag); // 会员标志
        monthView = rootView.findViewById(R.id.tv_month);
        dayView = rootView.findViewById(R.id.tv_day);
        contentNameView = rootView.findViewById(R.id.tv_content_name);
        coverView = rootView.findViewById(R.id.iv_cover);
        scanCodeView = rootView.findViewById(R.id.iv_scan_code); // 二维码图片
        loadingView = rootView.findViewById(R.id.loading_view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // <editor-fold desc="数据处理">
        UserEntity userEntity = UserSession.getInstance().getUserEntity().get();
        // The avatar is circle-cropped, with the default avatar as its placeholder. It has no
        // completion callback, so it does not affect hasTitle.
        GlideHelper.displayDrawable(activity, avatarView, userEntity.getAvatarUrl(),
                RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.ic_default_avatar));
        nameView.setText(userEntity.getNickname());
        // vip type
        String vipType = userEntity.getVipType();
        // Same badge rule as the listen card: that exact literal selects the total icon, any other
        // non-empty type selects the other icon, and empty hides the badge.
        if (!TextUtils.isEmpty(vipType)) {
            int resId = TextUtils.equals("lixiangjia", vipType) ? R.drawable.ic_vip_flag_total : R.drawable.ic_vip_flag_not_total;
            memberFlagView.setImageResource(resId);
            memberFlagView.setVisibility(View.VISIBLE);
            memberFlagView.setNotShadow(true);
        } else {
            memberFlagView.setVisibility(View.GONE);
        }


        // String concatenation turns the values into text, so a numeric value is not taken for a
        // string resource id by setText(int).
        monthView.setText(punchEntity.getMonth() + "");
        dayView.setText(punchEntity.getDays() + "");

        // 封面；
        coverLoaded = false;
        // Joins author and title with one space; a null part shows as the text null.
        contentNameView.setText(punchEntity.getAuthor() + " " + punchEntity.getContentTitle());
        // This target leaves display to super and only records that the load has ended.
        GlideHelper.displayDrawable(activity, coverView, punchEntity.getContentCover(), new RequestOptions().dontAnimate().centerCrop()
                .placeholder(R.color.color_bg_EDEDED), new GlideHelper.DrawableViewTarget<ImageView>(coverView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                coverLoaded = true;
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                coverLoaded = true;
            }
        });
        // </editor-fold>
    }

    @Override
    public int getThemeRes() {
        return DialogViewUtil.getMaxHeight(this);
    }

    @Override
    public String getTag() {
        return shareUrl;
    }

    @Override
    public boolean isHorizontal() {
        return DialogViewUtil.isCanceledOnTouch(this);
    }

    @Override
    public int getWidthValue() {
        // Reports the QR view's width, or 56 before initView has bound it.
        return scanCodeView != null ? scanCodeView.getWidth() : 56;
    }

    @Override
    public int getGravity() {
        // Unlike getWidthValue, this reports the QR view's height; it is 56 before initView.
        return scanCodeView != null ? scanCodeView.getHeight() : 56;
    }

    @Override
    public View getRootView() {
        return DialogViewUtil.getContentView(this);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getBodyView() {
        return rootView;
    }

    @Override
    public void bindClick(View rootView) {
        // Unlike the listen card, this card binds clicks on the body through DialogViewUtil.
        DialogViewUtil.bindView(this, rootView);
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getMessage() {
        return shareUrl;
    }

    @Override
    public boolean isCancelableView() {
        return DialogViewUtil.isTransparent(this);
    }

    @Override
    public void setupWindow(Context context, Dialog dialog) {
        DialogViewUtil.setupWindow(this, context, dialog);
    }

    @Override
    public View getCloseView() {
        return loadingView;
    }

    @Override
    public void setupLayoutImage(FrameLayout layoutView, ImageView imageView) {
        DialogViewUtil.setupLayout(this, layoutView, imageView);
    }

    @Override
    public boolean isShowingBar() {
        return DialogViewUtil.isFullScreen(this);
    }

    @Override
    public void setDialogTitle(String title) {

    }

    @Override
    public int getLayoutId() {
        // Always the fixed colour #333333, whatever the views or theme.
        return Color.parseColor("#333333");
    }

    @Override
    public void attachView(View dialogView) {
        DialogViewUtil.bindClose(this, dialogView);
    }

    @Override
    public boolean isDismissable() {
        return DialogViewUtil.isDraggable(this);
    }

    @Override
    public boolean isEnabledView() {
        return false;
    }

    @Override
    public boolean isModal() {
        return DialogViewUtil.isCancelable(this);
    }

    @Override
    public boolean hasTitle() {
        // Only the cover is waited on; the avatar load is not tracked.
        return coverLoaded;
    }

    @Override
    public ImageView getImageView() {
        // The QR view; this class does not set its content.
        return scanCodeView;
    }
}
