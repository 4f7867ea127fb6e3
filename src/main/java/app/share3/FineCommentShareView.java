/*
 * Builds the body of a share card for one comment and hands it to the dialog framework through the
 * DialogView contract. initView inflates the layout and looks up each child view. initData then
 * fills those views from the share bean, so initView has to run first. Both methods stop early
 * when the held activity is gone, finishing or destroyed. Comment and count colours come from bean
 * strings, with a fixed gold as the fallback. Most remaining contract methods either pass this
 * instance to DialogViewUtil or return the scan-code view, its size or the share URL.
 */
package app.share3;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elrelor.android.entity.CommentDetailShareBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.PngTintImageView;
import com.elrelor.android.newFramework.widget.ShadowImageView;
import com.elrelor.android.skinviews.SkinnableGothamMediumTextView;
import com.elrelor.android.skinviews.SkinnableTextView;

import io.galvafen.utils.R;

import java.lang.ref.WeakReference;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.card.DialogViewUtil;
import app.card.DialogView;

import app.common.ResourceUtils;

import com.bumptech.glide.request.RequestOptions;

/**
 * 评论分享
 */

public class FineCommentShareView implements DialogView {
    /**
     * Held weakly so this view does not keep the activity alive; always read through getActivity.
     */
    public WeakReference<FragmentActivity> activityRef;

    public CommentDetailShareBean shareBean;
    public String shareUrl;
    /**
     * Fallback colour used whenever a colour string from the bean fails to parse.
     */
    public final int highlightColor;

    public View rootView;

    public ImageView avatarView;
    public View nameFlagLayout;

    public TextView userNameView;
    public ShadowImageView memberFlagView;
    public TextView recordTimeView;
    public View praiseLayout;
    public PngTintImageView praiseIcon;
    public SkinnableTextView praiseNumView;
    public SkinnableGothamMediumTextView contentView;
    public View fromLayout;
    public ImageView coverView;

    public ImageView videoFlagView;
    public TextView fromView;
    public ImageView scanCodeView;
    public MaterialProgressBar loadingView;

    /**
     * Returned by hasTitle; this class never assigns it, so it stays false unless set elsewhere.
     */
    public boolean attached;

    /**
     * Only stores its arguments; no views exist until initView runs.
     */
    public FineCommentShareView(FragmentActivity activity, CommentDetailShareBean shareBean, String shareUrl) {
        this.activityRef = new WeakReference<>(activity);
        this.shareBean = shareBean;
        this.shareUrl = shareUrl;
        this.highlightColor = Color.parseColor("#C6B178");
    }

    @Override
    @SuppressLint("InflateParams")
    public void initView() {
        // When the activity is unusable, rootView stays null, so getBodyView returns null.
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        // Inflated with no parent, so rootView has no layout params until a container adds it;
        // setupLayoutImage reads those params later.
        rootView = LayoutInflater.from(activity).inflate(com.elrelor.android.R.layout.dialog_fine_comment_share_view, null);

        avatarView = rootView.findViewById(com.elrelor.android.R.id.iv_head_user);

        nameFlagLayout = rootView.findViewById(com.elrelor.android.R.id.ll_name_flag);
        userNameView = rootView.findViewById(com.elrelor.android.R.id.tv_user_name);
        memberFlagView = rootView.findViewById(com.elrelor.android.R.id.iv_member_flag);
        recordTimeView = rootView.findViewById(com.elrelor.android.R.id.tv_record_time);
        praiseLayout = rootView.findViewById(com.elrelor.android.R.id.ll_prise);
        praiseIcon = rootView.findViewById(com.elrelor.android.R.id.img_prise);
        praiseNumView = rootView.findViewById(com.elrelor.android.R.id.tv_prise_num);
        contentView = rootView.findViewById(com.elrelor.android.R.id.tv_content);
        fromLayout = rootView.findViewById(com.elrelor.android.R.id.ll_from);
        coverView = rootView.findViewById(com.elrelor.android.R.id.iv_cover);
        //播放按钮
        videoFlagView = rootView.findViewById(com.elrelor.android.R.id.iv_video_flag);
        fromView = rootView.findViewById(com.elrelor.android.R.id.tv_from);
        //二维码
        scanCodeView = rootView.findViewById(com.elrelor.android.R.id.iv_scan_code);
        loadingView = rootView.findViewById(com.elrelor.android.R.id.loading_view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initData() {
        // Same guard as initView; after it, the view fields are assumed to have been filled by
        // initView.
        if (getActivity() == null) return;

        // A missing user leaves the name and avatar as inflated and, further down, hides the
        // member flag.
        CommentDetailShareBean.UserBean userBean = shareBean.getUser();
        if (userBean != null) {
            userNameView.setText(userBean.getNickname());
            String avatarUrl = userBean.getAvatarUrl();
            // A null or empty URL shows the bundled default avatar; otherwise Glide loads a
            // circle-cropped image over a grey placeholder.
            if (TextUtils.isEmpty(avatarUrl)) {
                avatarView.setImageResource(com.elrelor.android.R.drawable.ic_default_avatar);
            } else {
                GlideHelper.displayDrawable(avatarView.getContext(), avatarView, avatarUrl, new RequestOptions().dontAnimate().centerCrop().circleCrop()
                        .placeholder(com.elrelor.android.R.color.color_bg_EDEDED));
            }
        }
        String createdTime = shareBean.getCreatedTime();

        // With a null time, Java string concatenation shows the text "null" before the suffix.
        recordTimeView.setText(createdTime + "评论");

        String mediaTypeEn = shareBean.getMediaTypeEn();
        // Only the exact value "video" shows the play flag; null or any other type hides it.
        videoFlagView.setVisibility(TextUtils.equals("video", mediaTypeEn) ? View.VISIBLE : View.GONE);

        String supportCount = shareBean.getSupportCount();
        // Stays 0 when parsing fails (null, empty or "1.2k"), and 0 hides the praise block; "12"
        // parses to 12 and shows it.
        int intSupportCount = 0;
        try {
            intSupportCount = Integer.parseInt(supportCount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        contentView.setSkinEnabled(true);
        int backgroundColor = highlightColor;
        // Catching Exception covers both unknown colour strings and null, so either keeps
        // highlightColor.
        try {
            backgroundColor = Color.parseColor(shareBean.getCommentColor());
        } catch (Exception e) {
            e.printStackTrace();
        }

        int textColor = highlightColor;
        try {
            textColor = Color.parseColor(shareBean.getCommentColorBlack());
        } catch (Exception e) {
            e.printStackTrace();
        }


        contentView.setTextColorEnabled(true);
        // Both parsed colours go to the comment text as the pair the skinnable view switches
        // between.
        contentView.setDayNightTextColor(backgroundColor, textColor);
        contentView.setText(shareBean.getComment());

        String title = shareBean.getTitle();
        fromView.setText(title);
        // Hidden for an empty count or any value that parses to 0 or below, e.g. "0" or "-3".
        if (TextUtils.isEmpty(supportCount) || intSupportCount <= 0) {
            praiseLayout.setVisibility(View.GONE);
        } else {
            String isSupported = shareBean.getIsSupported();
            praiseNumView.setTextColorOverride(true);
            praiseNumView.setDayNightTextColor(backgroundColor, textColor);
            // The next setText replaces this text, so the support count is what stays shown.
            praiseNumView.setText(shareBean.getComment());
            praiseNumView.setText(supportCount);
            //是否点赞
            if (TextUtils.equals("1", isSupported)) {
                //已经点赞
                praiseIcon.setDayNightTint(com.elrelor.android.R.drawable.ic_heart_full, backgroundColor, textColor);
            } else {
                // The not-yet-liked heart is tinted with the same colour pair as the count.
                praiseIcon.setDayNightTint(com.elrelor.android.R.drawable.ic_heart_empty_green2, backgroundColor, textColor);
            }
            praiseLayout.setVisibility(View.VISIBLE);
        }

        // Collapses a missing user or an empty type to "", which selects the hidden branch below.
        String vipType = userBean != null && !TextUtils.isEmpty(userBean.getVipType()) ? userBean.getVipType() : "";

        if (userBean == null || TextUtils.isEmpty(vipType)) {
            memberFlagView.setVisibility(View.GONE);
        } else {
            // "lixiangjia" selects the total flag; any other non-empty type gets the other flag.
            memberFlagView.setImageResource(TextUtils.equals("lixiangjia", vipType)
                    ? com.elrelor.android.R.drawable.ic_vip_flag_total
                    : com.elrelor.android.R.drawable.ic_vip_flag_not_total);

            //不需要显示阴影图。
            memberFlagView.setNotShadow(true);
            memberFlagView.setVisibility(View.VISIBLE);
        }

        // The cover keeps its rectangular centre crop, with no circle crop, and uses the same grey
        // placeholder as the avatar.
        GlideHelper.displayDrawable(avatarView.getContext(), coverView, shareBean.getCoverImg(),
                new RequestOptions().dontAnimate().centerCrop().placeholder(com.elrelor.android.R.color.color_bg_EDEDED));


        // Sets the same title that was already written above.
        fromView.setText(shareBean.getTitle());
    }

    /**
     * Returns null when the reference is cleared or the activity is finishing or destroyed, so
     * callers skip UI work on a dying screen.
     */
    public final FragmentActivity getActivity() {
        if (activityRef == null) return null;
        FragmentActivity activity = activityRef.get();
        if (activity == null) return null;
        return activity.isFinishing() || activity.isDestroyed() ? null : activity;
    }

    @Override
    public boolean isEnabledView() {
        return false;
    }

    @Override
    public String getTag() {
        return shareUrl;
    }

    @Override
    public boolean isDismissable() {
        return true;
    }

    @Override
    public int getThemeRes() {
        // Returns the colour int for white, not a resource id.
        return Color.parseColor("#FFFFFF");
    }

    @Override
    public int getGravity() {
        // Before initView this is 56; after it, the height is 0 until the scan-code view has been
        // laid out.
        return scanCodeView != null ? scanCodeView.getHeight() : 56;
    }

    @Override
    public int getWidthValue() {
        return scanCodeView != null ? scanCodeView.getWidth() : 56;
    }

    @Override
    public int getLayoutId() {
        // Returns the colour int for #333333.
        return Color.parseColor("#333333");
    }

    @Override
    public ImageView getImageView() {
        return scanCodeView;
    }

    @Override
    public void setupWindow(Context context, Dialog dialog) {
        // Window setup is handled by DialogViewUtil, which is given this view.
        DialogViewUtil.setupWindow(this, context, dialog);
    }

    @Override
    public View getRootView() {
        return DialogViewUtil.getContentView(this);
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getBodyView() {
        return rootView;
    }

    /**
     * The close handling is bound by DialogViewUtil on the given root.
     */
    @Override
    public void attachView(View rootView) {
        DialogViewUtil.bindClose(this, rootView);
    }

    @Override
    public View getCloseView() {
        // The loading progress bar is the view returned as the close view.
        return loadingView;
    }

    @Override
    public boolean isModal() {
        return DialogViewUtil.isCancelable(this);
    }

    @Override
    public boolean hasTitle() {
        return attached;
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
    public boolean isShowingBar() {
        return DialogViewUtil.isFullScreen(this);
    }

    @Override
    public boolean isHorizontal() {
        return false;
    }

    @Override
    public void setDialogTitle(String title) {

    }

    @Override
    public void bindClick(View rootView) {
        DialogViewUtil.bindView(this, rootView);
    }

    // Short comments keep a top margin; long ones (more than 10 lines) are laid out flush.
    @Override
    public void setupLayoutImage(FrameLayout frameLayout, ImageView imageView) {
        // Both views must already carry FrameLayout params; if either is null, nothing changes.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        if (layoutParams == null) return;
        if (lp == null) return;
        // getLineCount is 0 before the text has been laid out, so that case takes the margin
        // branch. With 10 lines, both views get dp_100 as top margin; with 11, both get 0.
        if (contentView.getLineCount() <= 10) {
            int paddingTop = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_100);
            lp.topMargin = layoutParams.topMargin = paddingTop;
        } else {
            layoutParams.topMargin = 0;
            lp.topMargin = 0;
        }

        // Writing the params back makes the new margins take effect.
        rootView.setLayoutParams(layoutParams);
        imageView.setLayoutParams(lp);
    }
}
