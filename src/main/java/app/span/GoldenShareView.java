/*
 * Builds the golden-word share card from GoldenShareParams. initView inflates the layout and fills
 * the quote, author and title texts. It applies the description, card and background colours given
 * as strings containing '#', and it either loads the background image with Glide or hides it. The
 * view fields stay null until initView runs, so getBodyView, getImageView and getCloseView return
 * null before then. getTag and getSubtitle allow shareParams to be null, but initView does not.
 */
package app.span;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.elrelor.android.R;
import com.elrelor.android.entity.params.GoldenShareParams;
import com.elrelor.android.newFramework.util.GlideHelper;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.card.DialogView;
import app.card.DialogViewUtil;

import app.common.ResourceUtils;

/**
 * Share card for one golden word: the quote on its card colour, the author, the background image
 * and the source titles, with the QR code below. Most DialogView hooks are passed on to
 * DialogViewUtil.
 */
public class GoldenShareView implements DialogView {

    public Activity activity;
    public GoldenShareParams shareParams;

    public View rootLayout;
    public ImageView coverView, scanCodeView;
    public View goldLayout;
    public TextView goldText, goldAuthor, titleView, authorView;
    public MaterialProgressBar loadingView;
    public int bottomHeight;

    public GoldenShareView(Activity activity, GoldenShareParams shareParams) {
        this.activity = activity;
        this.shareParams = shareParams;
        // Pixel offset of the dp_50 dimension resource, rounded down; getGravity and getWidthValue
        // both return it.
        bottomHeight = ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_50);
    }

    @Override
    public String getTag() {
        // Gives the share URL, or an empty string when there are no params or the URL is empty.
        if (shareParams != null && !TextUtils.isEmpty(shareParams.getShareUrl()))
            return shareParams.getShareUrl();
        return "";
    }

    @Override
    public String getSubtitle() {
        // Gives the description colour string, or an empty string when there are no params or no
        // colour.
        if (shareParams != null && !TextUtils.isEmpty(shareParams.getDescColor())) {
            return shareParams.getDescColor();
        }
        return "";
    }

    @Override
    @SuppressLint({"InflateParams", "SetTextI18n"})
    public void initView() {
        // Inflated with no parent, so the root's layout parameters take effect only once the
        // dialog attaches it.
        rootLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_golden_share_view, null);
        coverView = rootLayout.findViewById(R.id.cover);
        goldLayout = rootLayout.findViewById(R.id.ll_gold);
        goldText = rootLayout.findViewById(R.id.tv_gold);
        goldAuthor = rootLayout.findViewById(R.id.tv_gold_author);
        titleView = rootLayout.findViewById(R.id.tv_title);
        authorView = rootLayout.findViewById(R.id.tv_author);
        scanCodeView = rootLayout.findViewById(R.id.iv_scan_code);
        loadingView = rootLayout.findViewById(R.id.loading_view);

        // shareParams must not be null from here on.
        goldText.setText(shareParams.getDesc());
        goldAuthor.setText("—— " + shareParams.getAuthor());
        String descColor = shareParams.getDescColor();
        // Only values containing '#' are parsed, and the one colour goes to both the quote and its
        // author line; a string that parseColor rejects throws IllegalArgumentException.
        if (!TextUtils.isEmpty(descColor) && descColor.contains("#")) {
            int color = Color.parseColor(descColor);
            goldText.setTextColor(color);
            goldAuthor.setTextColor(color);
        }
        String cardColor = shareParams.getCardColor();
        if (!TextUtils.isEmpty(cardColor) && cardColor.contains("#")) {
            goldLayout.setBackgroundColor(Color.parseColor(cardColor));
        }
        String backgroundColor = shareParams.getBackgroundColor();
        // Without a usable background colour the root is set to white, so the card is never
        // transparent.
        if (!TextUtils.isEmpty(backgroundColor) && backgroundColor.contains("#")) {
            rootLayout.setBackgroundColor(Color.parseColor(backgroundColor));
        } else {
            rootLayout.setBackgroundColor(Color.WHITE);
        }

        titleView.setText(shareParams.getArticleTitle());
        authorView.setText(shareParams.getContentTitle());

        // With no background image the cover is set to GONE and takes no space; otherwise the
        // image is centre-cropped with no animation, and the color_bg_EDEDED resource shows while
        // it loads.
        if (!TextUtils.isEmpty(shareParams.getBackgroundImg())) {
            GlideHelper.displayDrawable(activity, coverView, shareParams.getBackgroundImg(), new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.color_bg_EDEDED));
        } else {
            coverView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void attachView(View view) {
        // Close handling is left to DialogViewUtil, which receives this card and the dialog's
        // view.
        DialogViewUtil.bindClose(this, view);
    }

    @Override
    public View getCloseView() {
        // Returns the loading bar found in initView.
        return loadingView;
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
    public ImageView getImageView() {
        // Returns the scan code image view, which DialogViewUtil code can fill.
        return scanCodeView;
    }

    @Override
    public boolean isDismissable() {
        return DialogViewUtil.isDraggable(this);
    }

    @Override
    public boolean isCancelableView() {
        return DialogViewUtil.isTransparent(this);
    }

    @Override
    public int getThemeRes() {
        return DialogViewUtil.getMaxHeight(this);
    }

    @Override
    public boolean hasTitle() {
        return DialogViewUtil.isAnimated(this);
    }

    @Override
    public int getGravity() {
        return bottomHeight;
    }

    @Override
    public void setupLayoutImage(FrameLayout parent, ImageView imageView) {
        DialogViewUtil.setupLayout(this, parent, imageView);
    }

    @Override
    public String getMessage() {
        return DialogViewUtil.getDialogTitle(this);
    }

    @Override
    public View getRootView() {
        return DialogViewUtil.getContentView(this);
    }

    @Override
    public void setDialogTitle(String text) {
    }

    @Override
    public void setupWindow(Context context, Dialog dialog) {
        DialogViewUtil.setupWindow(this, context, dialog);
    }

    @Override
    public int getWidthValue() {
        return bottomHeight;
    }

    @Override
    public boolean isShowingBar() {
        return DialogViewUtil.isFullScreen(this);
    }

    @Override
    public boolean isHorizontal() {
        return DialogViewUtil.isCanceledOnTouch(this);
    }

    @Override
    public int getLayoutId() {
        return DialogViewUtil.getBackgroundColor(this);
    }

    @Override
    public View getBodyView() {
        // Returns the inflated card.
        return rootLayout;
    }

    @Override
    public void bindClick(View view) {
        DialogViewUtil.bindView(this, view);
    }
}
