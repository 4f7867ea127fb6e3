/*
 * Builds the body of a badge-sharing dialog as a DialogView. initView inflates the layout and
 * caches its child views, then initData fills them from the signed-in user and the UserBadgesBean
 * and starts image loading, so initView must run first or the view fields stay null. Image loading
 * is chained: bindMarkAndBackground shows one of four stamp slots and loads the background, and
 * only after that request succeeds or fails does loadPosterImage load the badge image and set
 * imageLoaded. initView, initData and the delayed adjustDescGravity each resolve the activity
 * through getActivity first and stop when it yields null.
 */
package app.share3;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.elrelor.android.R;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.newFramework.model.bean.UserBadgesBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.ShadowImageView;
import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.card.DialogView;
import app.card.DialogViewUtil;

import app.common.ResourceUtils;
import app.user.UserSession;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.bumptech.glide.request.transition.Transition;

public class BadgeShareView implements DialogView {

    /**
     * Held weakly so this view does not keep the activity alive; read only through getActivity.
     */
    public WeakReference<FragmentActivity> activityRef;

    /**
     * Returned unchanged by both getTag and getMessage.
     */
    public String shareText;

    public ConstraintLayout rootLayout;
    public ImageView avatarView;
    public TextView nameView;
    /**
     * Shown only when the user has a non-empty vip type, and its shadow is switched off when
     * shown.
     */
    public ShadowImageView memberFlagView;

    /**
     * Receives the background drawable as its view background and the badge image as its drawable,
     * the second only after the first request ends.
     */
    public ImageView posterView;
    /**
     * At most one of the four stamp views is left visible; the badge's mark location picks which.
     */
    public ImageView stamp1View;
    public ImageView stamp2View;
    public ImageView stamp3View;
    public ImageView stamp4View;

    public TextView titleView;

    /**
     * Gets the receive-date text first, but initData later replaces it with the badge description
     * or empty text, which also decides its visibility.
     */
    public TextView timeView;
    public TextView numberView;

    public TextView wordView;

    public TextView sourceView;

    public TextView shareTipView;
    /**
     * Its measured size is reported through getGravity and getWidthValue, with 56 used while it is
     * still null.
     */
    public ImageView scanCodeView;

    /**
     * Handed out by getCloseView.
     */
    public MaterialProgressBar loadingView;

    /**
     * Root of the inflated layout, null until initView runs with a live activity; returned by
     * getBodyView.
     */
    public View inflatedView;
    public UserBadgesBean badge;

    /**
     * False while the background and poster chain is in flight; set true once the poster request
     * ends either way, and reported through hasTitle.
     */
    public boolean imageLoaded;

    /**
     * Only stores references; no views exist until initView runs.
     */
    public BadgeShareView(FragmentActivity activity, UserBadgesBean badge, String shareText) {
        this.activityRef = new WeakReference<>(activity);
        this.badge = badge;
        this.shareText = shareText;
    }

    @SuppressLint("InflateParams")
    @Override
    public void initView() {
        FragmentActivity activity = getActivity();
        // With no live activity every view field stays null, so initData must not run on its own
        // after this early return.
        if (activity == null) {
            return;
        }
        // Inflated without a parent, so the XML root's layout params are not applied here; the
        // suppression silences the lint warning for that.
        this.inflatedView = LayoutInflater.from(activity).inflate(R.layout.dialog_badge_share_view, null);
        this.rootLayout = this.inflatedView.findViewById(R.id.cl_root);
        this.avatarView = this.inflatedView.findViewById(R.id.user_avatar);
        this.nameView = this.inflatedView.findViewById(R.id.user_name);
        this.memberFlagView = this.inflatedView.findViewById(R.id.iv_member_flag);

        this.posterView = this.inflatedView.findViewById(R.id.iv_poster);
        this.stamp1View = this.inflatedView.findViewById(R.id.iv_stamp1);
        this.stamp2View = this.inflatedView.findViewById(R.id.iv_stamp2);
        this.stamp3View = this.inflatedView.findViewById(R.id.iv_stamp3);
        this.stamp4View = this.inflatedView.findViewById(R.id.iv_stamp4);
        this.titleView = this.inflatedView.findViewById(R.id.tv_name);
        this.timeView = this.inflatedView.findViewById(R.id.tv_time);
        this.numberView = this.inflatedView.findViewById(R.id.tv_number);
        this.wordView = this.inflatedView.findViewById(R.id.tv_word);
        this.sourceView = this.inflatedView.findViewById(R.id.tv_source);
        this.shareTipView = this.inflatedView.findViewById(R.id.tv_share_tip);
        this.scanCodeView = this.inflatedView.findViewById(R.id.iv_scan_code);
        this.loadingView = this.inflatedView.findViewById(R.id.loading_view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        UserEntity userEntity = UserSession.getInstance().getUserEntity().get();
        // The avatar is cropped to a circle, with the default avatar drawable shown while loading.
        GlideHelper.displayDrawable(activity, this.avatarView, userEntity.getAvatarUrl(),
                RequestOptions.bitmapTransform(new CircleCrop())
                        .placeholder(R.drawable.ic_default_avatar));
        this.nameView.setText(userEntity.getNickname());
        String vipType = userEntity.getVipType();
        // Example: an empty vipType hides the flag; "lixiangjia" picks the total flag; any other
        // non-empty value picks the not-total flag.
        if (!TextUtils.isEmpty(vipType)) {
            int res;
            if (TextUtils.equals("lixiangjia", vipType)) {
                res = R.drawable.ic_vip_flag_total;
            } else {
                res = R.drawable.ic_vip_flag_not_total;
            }
            this.memberFlagView.setImageResource(res);
            this.memberFlagView.setVisibility(View.VISIBLE);
            this.memberFlagView.setNotShadow(true);
        } else {
            this.memberFlagView.setVisibility(View.GONE);
        }
        // Concatenating "" turns a null title into the text "null" instead of passing null to
        // setText.
        this.titleView.setText(badge.getTitle()+"");
        // Replaced a few steps below by the description branch, which sets the final text of
        // timeView.
        this.timeView.setText(badge.getReceiveDate() + " 获得");
        List<String> shareDescs = badge.getShareDescs();
        // Joins the share descriptions with newlines; the first flag keeps a separator off the
        // front, so ["a", "b"] becomes "a\nb".
        if (shareDescs != null && !shareDescs.isEmpty()) {
            boolean first = true;
            StringBuilder builder = new StringBuilder();
            for (String desc : shareDescs) {
                if (!first) {
                    builder.append("\n");
                }
                builder.append(desc);
                first = false;
            }
            this.wordView.setText(builder.toString());
            this.wordView.setVisibility(View.VISIBLE);
        } else {
            // Cleared as well as hidden, so no earlier text remains in the view.
            this.wordView.setVisibility(View.GONE);
            this.wordView.setText("");
        }
        String source = badge.getSource();
        boolean hasSource = !TextUtils.isEmpty(source);
        // Text is set even when hidden; setText with null shows empty text.
        this.sourceView.setVisibility(hasSource ? View.VISIBLE : View.GONE);
        this.sourceView.setText(source);

        // The description alone decides the final visibility and text of timeView.
        boolean hasDesc = !TextUtils.isEmpty(badge.getDesc());
        this.timeView.setVisibility(hasDesc ? View.VISIBLE : View.GONE);
        if (hasDesc) {
            this.timeView.setText(badge.getDesc());
        } else {
            this.timeView.setText("");
        }
        // Number is shown only when non-empty, otherwise hidden and cleared.
        if (!TextUtils.isEmpty(badge.getNumber())) {
            this.numberView.setText(badge.getNumber());
            this.numberView.setVisibility(View.VISIBLE);
        } else {
            this.numberView.setVisibility(View.GONE);
            this.numberView.setText("");
        }
        List<String> qcDesc = badge.getQcDesc();
        // Tip lines are joined the same way as the share descriptions; a null or empty list falls
        // back to the fixed three-line default text.
        if (qcDesc != null && !qcDesc.isEmpty()) {
            boolean first = true;
            StringBuilder builder = new StringBuilder();
            for (String desc : qcDesc) {
                if (!first) {
                    builder.append("\n");
                }
                builder.append(desc);
                first = false;
            }
            this.shareTipView.setText(builder.toString());
        } else {
            this.shareTipView.setText("长按识别\n解锁成就\n>>>");
        }
        // Both lines are centered now; timeView's alignment is decided later, once its line count
        // is known.
        this.wordView.setGravity(Gravity.CENTER_HORIZONTAL);
        this.sourceView.setGravity(Gravity.CENTER_HORIZONTAL);

        // Deferred 200 ms so timeView has been laid out; getLineCount returns 0 before a layout
        // exists.
        this.timeView.postDelayed(this::adjustDescGravity, 200);

        // Starts the stamp and background chain; adjustDescGravity starts it a second time after
        // the delay.
        bindMarkAndBackground(activity);
    }


    /**
     * 绑定印章和背景
     */
    public final void bindMarkAndBackground(FragmentActivity activity) {
        // Mark locations "1" to "4" pick stamp views 1 to 4, and any other non-empty value behaves
        // like "4". An empty value shows stamp 4 without loading an image into it.
        String markLocation = this.badge.getMarkLocation();
        if (TextUtils.isEmpty(markLocation)) {
            this.stamp1View.setVisibility(View.GONE);
            this.stamp2View.setVisibility(View.GONE);
            this.stamp3View.setVisibility(View.GONE);
            this.stamp4View.setVisibility(View.VISIBLE);
        } else {
            switch (markLocation) {
                case "1":
                    // dontAnimate skips the fade-in; a translucent colour drawable fills the stamp
                    // while loading.
                    GlideHelper.displayDrawable(this.stamp1View.getContext(), this.stamp1View, this.badge.getShareMarkImage(), new RequestOptions().dontAnimate()
                            .placeholder(ResourceUtils.getDrawable(R.color.translucent_bg)));
                    this.stamp1View.setVisibility(View.VISIBLE);
                    this.stamp2View.setVisibility(View.GONE);
                    this.stamp3View.setVisibility(View.GONE);
                    this.stamp4View.setVisibility(View.GONE);
                    break;
                case "2":
                    GlideHelper.displayDrawable(this.stamp2View.getContext(), this.stamp2View, this.badge.getShareMarkImage(), new RequestOptions().dontAnimate()
                            .placeholder(ResourceUtils.getDrawable(R.color.translucent_bg)));
                    this.stamp1View.setVisibility(View.GONE);
                    this.stamp2View.setVisibility(View.VISIBLE);
                    this.stamp3View.setVisibility(View.GONE);
                    this.stamp4View.setVisibility(View.GONE);
                    break;
                case "3":
                    GlideHelper.displayDrawable(this.stamp3View.getContext(), this.stamp3View, this.badge.getShareMarkImage(), new RequestOptions().dontAnimate()
                            .placeholder(ResourceUtils.getDrawable(R.color.translucent_bg)));
                    this.stamp1View.setVisibility(View.GONE);
                    this.stamp2View.setVisibility(View.GONE);
                    this.stamp3View.setVisibility(View.VISIBLE);
                    this.stamp4View.setVisibility(View.GONE);
                    break;
                case "4":
                    GlideHelper.displayDrawable(this.stamp4View.getContext(), this.stamp4View, this.badge.getShareMarkImage(), new RequestOptions().dontAnimate()
                            .placeholder(ResourceUtils.getDrawable(R.color.translucent_bg)));
                    this.stamp1View.setVisibility(View.GONE);
                    this.stamp2View.setVisibility(View.GONE);
                    this.stamp3View.setVisibility(View.GONE);
                    this.stamp4View.setVisibility(View.VISIBLE);
                    break;
                // Unknown locations still load the mark image, into stamp view 4.
                default:
                    GlideHelper.displayDrawable(this.stamp4View.getContext(), this.stamp4View, this.badge.getShareMarkImage(), new RequestOptions().dontAnimate()
                            .placeholder(ResourceUtils.getDrawable(R.color.translucent_bg)));
                    this.stamp1View.setVisibility(View.GONE);
                    this.stamp2View.setVisibility(View.GONE);
                    this.stamp3View.setVisibility(View.GONE);
                    this.stamp4View.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // Reset before the new request, so hasTitle reports false until the poster request
        // finishes again.
        this.imageLoaded = false;
        // 加载背景
        Glide.with(activity)
                .load(this.badge.getBackgroundImage())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.translucent_bg))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(new CustomTarget<Drawable>() {
                    // The background goes onto posterView as its background, then the poster is
                    // chained only when the view's context is a live FragmentActivity.
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        BadgeShareView.this.posterView.setBackground(drawable);
                        Context context = BadgeShareView.this.posterView.getContext();
                        // The view's context is checked here rather than activityRef; if it is not
                        // a FragmentActivity the poster is never loaded and imageLoaded stays
                        // false.
                        if (!(context instanceof FragmentActivity)) {
                            return;
                        }
                        FragmentActivity fragmentActivity = (FragmentActivity) context;
                        if (fragmentActivity.isFinishing() || fragmentActivity.isDestroyed()) {
                            return;
                        }
                        loadPosterImage(fragmentActivity);
                    }

                    // A failed background still chains to the poster, so the badge image loads
                    // without it.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Context context = BadgeShareView.this.posterView.getContext();
                        if (!(context instanceof FragmentActivity)) {
                            return;
                        }
                        FragmentActivity fragmentActivity = (FragmentActivity) context;
                        if (fragmentActivity.isFinishing() || fragmentActivity.isDestroyed()) {
                            return;
                        }
                        loadPosterImage(fragmentActivity);
                    }

                    // Left empty, so clearing the request does not change what posterView shows.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Runs 200 ms after initData. A one-line description is centered and longer ones are
     * start-aligned. It then runs bindMarkAndBackground again, which restarts both image requests
     * and resets imageLoaded.
     */
    private void adjustDescGravity() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        int lineCount = this.timeView.getLineCount();
        // Example: 3 lines gives START; 1 line, or 0 if layout has not happened yet, gives
        // CENTER_HORIZONTAL.
        this.timeView.setGravity(lineCount > 1 ? Gravity.START : Gravity.CENTER_HORIZONTAL);

        bindMarkAndBackground(activity);
    }

    /**
     * 加载海报
     */
    public final void loadPosterImage(FragmentActivity activity) {
        // Loads the badge image as posterView's drawable, drawn over the background set earlier.
        Glide.with(activity)
                .load(this.badge.getImage())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.translucent_bg))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        BadgeShareView.this.posterView.setImageDrawable(drawable);
                        // Marks the chain finished so hasTitle returns true.
                        imageLoaded = true;
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // Also set on failure, so imageLoaded marks that the request finished, not
                        // that it succeeded.
                        imageLoaded = true;
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    @Override
    public boolean isEnabledView() {
        return false;
    }

    @Override
    public View getRootView() {
        // Delegates to DialogViewUtil, passing this instance.
        return DialogViewUtil.getContentView(this);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getBodyView() {
        // Null until initView has inflated the layout.
        return this.inflatedView;
    }

    @Override
    public boolean isCancelableView() {
        return DialogViewUtil.isTransparent(this);
    }

    @Override
    public void setupWindow(Context activity, Dialog dialog) {
        DialogViewUtil.setupWindow(this, activity, dialog);
    }

    @Override
    public int getGravity() {
        // Scan code view height in pixels: 0 before it is laid out, and the constant 56 while the
        // field is still null.
        if (this.scanCodeView != null) {
            return this.scanCodeView.getHeight();
        }
        return 56;
    }

    @Override
    public boolean isDismissable() {
        return DialogViewUtil.isDraggable(this);
    }

    @Override
    public boolean hasTitle() {
        // Reports imageLoaded, so true only after the poster request has ended.
        return this.imageLoaded;
    }

    @Override
    public int getThemeRes() {
        // Returns DialogViewUtil.getMaxHeight computed for this instance.
        return DialogViewUtil.getMaxHeight(this);
    }

    @Override
    public String getTag() {
        return this.shareText;
    }

    @Override
    public boolean isModal() {
        return DialogViewUtil.isCancelable(this);
    }

    @Override
    public boolean isHorizontal() {
        return DialogViewUtil.isCanceledOnTouch(this);
    }

    @Override
    public boolean isShowingBar() {
        return DialogViewUtil.isFullScreen(this);
    }

    @Override
    public void setupLayoutImage(FrameLayout layoutImage, ImageView imageView) {
        DialogViewUtil.setupLayout(this, layoutImage, imageView);
    }

    @Override
    public void setDialogTitle(String title) {
    }

    @Override
    public String getMessage() {
        return this.shareText;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // Returns an ARGB colour int parsed from the hex literal.
        return Color.parseColor("#8B8F91");
    }

    @Override
    public ImageView getImageView() {
        return this.scanCodeView;
    }

    @Override
    public int getWidthValue() {
        // Same rule as getGravity, using the scan code view's width.
        if (this.scanCodeView != null) {
            return this.scanCodeView.getWidth();
        }
        return 56;
    }

    @Override
    public void bindClick(View root) {
        DialogViewUtil.bindView(this, root);
    }

    @Override
    public void attachView(View boundView) {
        DialogViewUtil.bindClose(this, boundView);
    }

    @Override
    public View getCloseView() {
        // Returns the loading progress bar, null before initView.
        return this.loadingView;
    }

    /**
     * 通过弱引用获取acivity
     *
     * @return null 代表未关联Activity 或 Activity已Finish / Destroyed
     */
    @Nullable
    public final FragmentActivity getActivity() {
        // Null when no reference is stored, the activity has been collected, or it is finishing or
        // destroyed; callers treat null as "stop".
        if (this.activityRef == null) {
            return null;
        }
        FragmentActivity activity = this.activityRef.get();
        if (activity == null) {
            return null;
        }

        if (activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }
}
