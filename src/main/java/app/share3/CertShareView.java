/*
 * Builds the body of a certificate-sharing dialog as a DialogView. initView inflates the layout
 * and caches its children, and initData passes the stored CertDataBean to bindData, which fills in
 * user info, the content card, part count, end text and date. The end text gets a second pass
 * through setTextWithWrap, which posts work to run after layout, fixes the text view's width and
 * picks end or start alignment from a StaticLayout line count. The remaining DialogView methods
 * return constants, the share text, or results of DialogViewUtil called with this instance.
 */
package app.share3;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.elrelor.android.R;
import com.elrelor.android.entity.CertContentDataBean;
import com.elrelor.android.entity.CertDataBean;
import com.elrelor.android.newFramework.model.bean.UserDataBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import java.lang.ref.WeakReference;

import app.util.ScreenUtils2;
import app.common.ResourceUtils;
import app.card.DialogView;
import app.card.DialogViewUtil;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 证书分享弹窗
 */
public class CertShareView implements DialogView {
    /**
     * Held weakly so this view does not keep the activity alive; read only through getActivity.
     */
    public WeakReference<FragmentActivity> activityRef;
    /**
     * Null until initView runs with a live activity; returned by getBodyView.
     */
    public View rootView;

    /**
     * Returned unchanged by getMessage and getTag.
     */
    public String shareText;

    public ImageView avatarView;
    public TextView nameView;
    /**
     * Visible whenever the vip type is non-empty, whatever image it then holds.
     */
    public ImageView vipFlagView;

    public TextView tipView;
    public ImageView finishContentView;

    public ImageView coverView;
    public ImageView videoIcon;
    public TextView titleView;
    public TextView partCountView;

    /**
     * When content data exists, exactly one of the special and normal flags is shown.
     */
    public ImageView specFlagView;
    public ImageView normalFlagView;
    public TextView finishWordView;
    public TextView authorView;
    public TextView dateView;

    /**
     * When null, initData binds nothing and the views keep their layout defaults.
     */
    public CertDataBean bean;
    public ImageView placeholderImage;

    public CertShareView(FragmentActivity activity, CertDataBean bean, String shareText) {
        this.activityRef = new WeakReference<>(activity);
        this.bean = bean;
        this.shareText = shareText;
    }

    @SuppressLint("InflateParams")
    @Override
    public void initView() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Inflated without a parent, so the XML root's layout params are not applied here; the
        // suppression silences the lint warning for that.
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_cert_share_view, null);
        this.avatarView = rootView.findViewById(R.id.iv_user_avatar);
        this.nameView = rootView.findViewById(R.id.tv_name);
        this.vipFlagView = rootView.findViewById(R.id.iv_vip_flag);
        this.tipView = rootView.findViewById(R.id.tv_tip);
        this.finishContentView = rootView.findViewById(R.id.finish_content);
        this.coverView = rootView.findViewById(R.id.iv_cover);
        this.videoIcon = rootView.findViewById(R.id.video_ic);
        this.titleView = rootView.findViewById(R.id.tv_content_title);
        this.partCountView = rootView.findViewById(R.id.tv_count);
        this.specFlagView = rootView.findViewById(R.id.iv_spec_flag);
        this.normalFlagView = rootView.findViewById(R.id.iv_normal_flag);
        this.finishWordView = rootView.findViewById(R.id.tv_finish_word);
        this.authorView = rootView.findViewById(R.id.tv_author);
        this.dateView = rootView.findViewById(R.id.tv_date);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (bean == null) {
            return;
        }
        bindData(bean);
    }

    @SuppressLint("SetTextI18n")
    public final void bindData(CertDataBean data) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (data == null) {
            return;
        }
        UserDataBean userData = data.getUserData();
        CertContentDataBean contentData = data.getContentData();
        //用户信息
        if (null != userData) {
            // An empty avatar URL loads the default avatar center-cropped but not circle-cropped;
            // a real URL is circle-cropped.
            if (TextUtils.isEmpty(userData.getAvatarUrl())) {
                Glide.with(activity)
                        .load(R.drawable.ic_default_avatar)
                        .apply(new RequestOptions()
                                .centerCrop())
                        .into(avatarView);
            } else {
                GlideHelper.displayDrawable(activity, avatarView, userData.getAvatarUrl(), RequestOptions.bitmapTransform(new CircleCrop()));
            }
            nameView.setText(userData.getName());

            // "lixiangjia" picks the total flag and "lixiangjia_trial" the not-total flag. Any
            // other non-empty value shows the flag without setting an image.
            if (TextUtils.equals("lixiangjia", userData.getVipType())) {
                vipFlagView.setImageResource(R.drawable.ic_vip_flag_total);
            } else if (TextUtils.equals("lixiangjia_trial", userData.getVipType())) {
                vipFlagView.setImageResource(R.drawable.ic_vip_flag_not_total);
            }
            vipFlagView.setVisibility(TextUtils.isEmpty(userData.getVipType()) ? View.GONE : View.VISIBLE);
        }
        //提示词
        tipView.setText(data.getText());
        // With null content data, title, cover, flags, author and video icon keep their layout
        // defaults.
        if (null != contentData) {
            titleView.setText(contentData.getTitle());
            // The cover gets 3 dp rounded corners, converted to pixels, over a grey placeholder.
            GlideHelper.displayDrawable(activity,
                    coverView, contentData.getImage(),
                    new RequestOptions()
                            .dontAnimate()
                            .centerCrop()
                            .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED))
                            .transform(new RoundedCorners(ScreenUtils2.dpToPxInt(3))));
            // A mark image from the content replaces the fixed normal stamp.
            if (!TextUtils.isEmpty(contentData.getMarkImage())) {
                normalFlagView.setVisibility(View.GONE);
                GlideHelper.displayDrawable(activity, specFlagView, contentData.getMarkImage(),
                        new RequestOptions()
                                .dontAnimate()
                                .centerCrop()
                                .placeholder(R.color.color_bg_EDEDED));
                specFlagView.setVisibility(View.VISIBLE);
            } else {
                specFlagView.setVisibility(View.GONE);
                normalFlagView.setImageResource(R.drawable.ic_cert_normal_stamp);
                normalFlagView.setVisibility(View.VISIBLE);
            }
            // The prefix is concatenated, so a null author shows as "null" after it.
            authorView.setText("主讲人 " + contentData.getAuthor());

            // The video icon is shown only for media type "2".
            videoIcon.setVisibility(TextUtils.equals("2", contentData.getMediaType()) ? View.VISIBLE : View.GONE);
        }
        // Example: a part number of 12 gives "共12集".
        partCountView.setText("共" + data.getPartNum() + "集");
        // Hidden and cleared when empty, so no earlier text remains.
        if (!TextUtils.isEmpty(data.getEndText())) {
            finishWordView.setText(data.getEndText());
            finishWordView.setVisibility(View.VISIBLE);
        } else {
            finishWordView.setVisibility(View.GONE);
            finishWordView.setText("");
        }
        dateView.setText(data.getDate());

        // Second pass for the end text; it returns early when the text is empty, so the hidden
        // state set above stays.
        setTextWithWrap(finishWordView, data.getEndText());
    }

    @Override
    public void setupLayoutImage(FrameLayout layoutImage, ImageView imageView) {

    }

    @Override
    public void setDialogTitle(String title) {

    }

    @Override
    public String getMessage() {
        return shareText;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // Returns an ARGB colour int parsed from the hex literal.
        return Color.parseColor("#333333");
    }

    @Override
    public ImageView getImageView() {
        return null;
    }

    @Override
    public boolean isEnabledView() {
        return false;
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
    public void attachView(View view) {
        DialogViewUtil.bindClose(this, view);
    }

    @Override
    public View getCloseView() {
        return null;
    }

    @Override
    public int getThemeRes() {
        // Also a parsed colour int, here white.
        return Color.parseColor("#FFFFFF");
    }

    @Override
    public boolean isModal() {
        return DialogViewUtil.isCancelable(this);
    }

    @Override
    public boolean hasTitle() {
        // Reports the public selected flag, which is false unless something sets it.
        return selected;
    }

    @Override
    public String getTag() {
        return shareText;
    }

    @Override
    public void setupWindow(Context activity, Dialog dialog) {
        DialogViewUtil.setupWindow(this, activity, dialog);
    }

    @Override
    public int getGravity() {
        // Constant 56, the same value getWidthValue returns.
        return 56;
    }

    @Override
    public boolean isCancelableView() {
        return DialogViewUtil.isTransparent(this);
    }

    @Override
    public boolean isDismissable() {
        return true;
    }

    @Override
    public boolean isHorizontal() {
        return false;
    }

    @Override
    public boolean isShowingBar() {
        return false;
    }

    /**
     * Defaults to false; read by hasTitle.
     */
    public boolean selected;

    @Override
    public int getWidthValue() {
        return 56;
    }

    @Override
    public void bindClick(View root) {
        DialogViewUtil.bindView(this, root);
    }

    /**
     * 文字非空时，等控件布局后按固定宽度重新设置文字和对齐方式
     *
     * @param tv  文字控件
     * @param txt 文字
     */
    public void setTextWithWrap(TextView tv, CharSequence txt) {
        // Null views and empty text leave the view untouched.
        if (tv == null) {
            return;
        }
        if (txt == null || TextUtils.isEmpty(txt)) {
            return;
        }

        // Fixed width in pixels from the dp_196 dimension, read now and captured by the posted
        // lambda.
        int width = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_196);

        // Posted so the work runs after the current layout pass instead of immediately.
        tv.post(() -> applyTextLayout(tv, width, txt));
    }

    /**
     * Measures with the view's own paint, line spacing and font padding, so the count matches how
     * the view would wrap the text at that width; StaticLayout.Builder needs API 23 or later.
     */
    public static int measureLineCount(TextView v, CharSequence text, int width) {

        TextPaint paint = v.getPaint();
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(v.getLineSpacingExtra(), v.getLineSpacingMultiplier())
                .setIncludePad(v.getIncludeFontPadding())
                .build().getLineCount();
    }

    /**
     * 设置控件宽度和文字，单行时靠尾对齐，多行时靠首对齐
     *
     * @param wordBookTypeTv      文字控件
     * @param wordBookTypeTvWidth 控件宽度
     * @param txt                 文字
     */
    private void applyTextLayout(TextView wordBookTypeTv, int wordBookTypeTvWidth, CharSequence txt) {
        // Forces the layout width first, so the view wraps at the same width the measurement uses.
        ViewGroup.LayoutParams layoutParams = wordBookTypeTv.getLayoutParams();
        layoutParams.width = wordBookTypeTvWidth;
        wordBookTypeTv.setLayoutParams(layoutParams);

        wordBookTypeTv.setText(txt);

        int lineCount = measureLineCount(wordBookTypeTv, txt, wordBookTypeTvWidth);
        // Gravity is set on finishWordView, which bindData passes in as the text view. Example:
        // text that fits one line aligns to the end, and two or more lines align to the start.
        try {
            if (lineCount == 1) {
                finishWordView.setGravity(Gravity.END);
            } else {
                finishWordView.setGravity(Gravity.START);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 返回null 代表未关联Activity 或 Activity已Finish / Destroyed
     *
     * @return FragmentActivity
     */
    @Nullable
    public final FragmentActivity getActivity() {
        // Null when no reference is stored, the activity has been collected, or it is finishing or
        // destroyed.
        if (activityRef == null) {
            return null;
        }
        FragmentActivity activity = activityRef.get();
        if (activity == null) {
            return null;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }
}
