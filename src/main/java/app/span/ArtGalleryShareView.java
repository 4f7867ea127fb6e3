/*
 * Builds the content view for a share card of an art gallery item and answers the DialogView
 * queries that place and style it. initView inflates the layout and sizes the preview image as a
 * square from the screen width. It then fills the texts and the colour block from the
 * ArtGalleryBean and loads images through GlideHelper. The dark mask is drawn only after layout,
 * by posting to the mask view, because its bitmap takes the view's measured size before being run
 * through a RenderScript blur. Many interface methods pass this instance to DialogViewUtil, while
 * others return views found in initView, so those are null until initView has run.
 */
package app.span;

import app.util.ScreenUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ArtGalleryBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.card.DialogView;
import app.card.DialogViewUtil;

import app.common.ResourceUtils;

/**
 * artGallery must be non-null before initView, which reads it without a check; only getTag and
 * getSubtitle guard against null.
 */
public class ArtGalleryShareView implements DialogView {

    /**
     * Inflated with no parent in initView, so the layout root's own XML layout params are not
     * applied until something adds it to a container.
     */
    public View inflatedView;
    public View rootLayout;
    public TextView articleTitleView, authorView;
    public ImageView coverView, logoView, avatarView, maskView, scanCodeView;
    public TextView descView, titleView;
    public View colorView;
    /**
     * Side length of the square preview, fixed at construction, so a later screen-size change is
     * not picked up.
     */
    public final int avatarSize;
    public Activity activity;

    public ArtGalleryBean artGallery;
    /**
     * Pixel offset of a 50dp dimension; both getGravity and getWidthValue return it.
     */
    public int bottomHeight;
    public MaterialProgressBar loadingView;

    public ArtGalleryShareView(Activity context, ArtGalleryBean artGallery) {
        this.activity = context;
        this.artGallery = artGallery;
        // Screen width less a 36dp dimension: on a 1080px-wide screen where that dimension
        // resolves to 108px, avatarSize is 972px.
        avatarSize = ScreenUtils2.getScreenWidth(AppContext.getInstance()) - ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_36);
        bottomHeight = ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_50);
    }

    @Override
    public String getTag() {
        // Share URL, or an empty string when the bean or its URL is missing, so callers never get
        // null.
        if (artGallery != null && !TextUtils.isEmpty(artGallery.getShareUrl()))
            return artGallery.getShareUrl();
        return "";
    }

    @Override
    public String getSubtitle() {
        // Returns the bean's colour string unparsed, or empty when absent; initView parses the
        // same field for the colour block.
        if (artGallery != null && !TextUtils.isEmpty(artGallery.getColor())) {
            return artGallery.getColor();
        }
        return "";
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initView() {
        inflatedView = LayoutInflater.from(activity).inflate(R.layout.layout_art_gallery_share, null);
        rootLayout = inflatedView.findViewById(R.id.root_view);
        avatarView = inflatedView.findViewById(R.id.iv_head);
        maskView = inflatedView.findViewById(R.id.masker);
        colorView = inflatedView.findViewById(R.id.color_view);
        titleView = inflatedView.findViewById(androidx.media.R.id.title);
        descView = inflatedView.findViewById(R.id.tv_desc);
        coverView = inflatedView.findViewById(R.id.cover);
        articleTitleView = inflatedView.findViewById(R.id.tv_title);
        authorView = inflatedView.findViewById(R.id.tv_author);
        logoView = inflatedView.findViewById(R.id.iv_logo);
        scanCodeView = inflatedView.findViewById(R.id.iv_scan_code);
        loadingView = inflatedView.findViewById(R.id.loading_view);

        ViewGroup.LayoutParams layoutParams = avatarView.getLayoutParams();
        // Width and height are both forced to avatarSize, so the preview stays square whatever
        // size the layout declares.
        layoutParams.height = layoutParams.width = avatarSize;
        avatarView.setLayoutParams(layoutParams);


        String avatarImageUrl = artGallery.getPreviewImg();
        if (!TextUtils.isEmpty(avatarImageUrl)) {
            // The placeholder colour shows while the remote preview loads.
            GlideHelper.displayDrawable(activity, avatarView, avatarImageUrl, new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.color_bg_EDEDED));

        } else {
            // With no preview URL a flat colour fills the square instead of an image.
            avatarView.setImageResource(R.color.CFD1C7);
        }

        titleView.setText(artGallery.getTitle());
        descView.setText(artGallery.getDesc());
        articleTitleView.setText(artGallery.getArticleTitle());
        // Joins the author and content title with a middle dot, e.g. A and B give "A · B".
        authorView.setText(artGallery.getAuthorName() + " · " + artGallery.getContentTitle());
        // Falls back to a fixed colour only when the bean's colour is empty; parseColor throws
        // IllegalArgumentException for a non-empty string it cannot parse, so the bean must supply
        // a form such as #RRGGBB.
        int colorInt = Color.parseColor(!TextUtils.isEmpty(artGallery.getColor()) ? artGallery.getColor() : "#C6B178");
        colorView.setBackgroundColor(colorInt);
        // Posted so it runs after the mask view has been laid out; before that its width and
        // height are 0, and Bitmap.createBitmap throws for a zero dimension.
        maskView.post(() -> {
            blurMaskBackground();
        });
        logoView.setColorFilter(Color.WHITE);
        if (!TextUtils.isEmpty(avatarImageUrl)) {
            GlideHelper.displayDrawable(activity, avatarView, avatarImageUrl, new RequestOptions().dontAnimate().centerCrop());
        }
        // The cover uses the bean's small background image, centre-cropped.
        GlideHelper.displayDrawable(activity, coverView, artGallery.getSmallBackgroundImg(), new RequestOptions().dontAnimate().centerCrop());

    }

    /**
     * Creates an ARGB_8888 bitmap the size of the mask, fills it with translucent black, blurs it
     * with radius 8 and shows it on the mask view.
     */
    private void blurMaskBackground() {
        Bitmap image = Bitmap.createBitmap(maskView.getWidth(), maskView.getHeight(), Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.parseColor("#66000000"));
        // blurBitmap writes into and returns the same bitmap, so this reassignment keeps the same
        // object.
        image = blurBitmap(activity, image, 8);
        maskView.setImageBitmap(image);
    }


    /**
     * Blurs the given bitmap in place and returns it, so the argument itself changes. The radius
     * must lie in ScriptIntrinsicBlur's accepted range, above 0 and at most 25. Each call creates
     * its own RenderScript context and destroys it before returning.
     */
    public final Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        RenderScript rs = RenderScript.create(context);
        Log.i("aptx", "scale size:" + bitmap.getWidth() + "*" + bitmap.getHeight());
        final Allocation input = Allocation.createFromBitmap(rs, bitmap);
        final Allocation output = Allocation.createTyped(rs, input.getType());
        // U8_4 matches the four 8-bit channels of an ARGB_8888 bitmap such as the one
        // blurMaskBackground creates.
        final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);
        //设置渲染的模糊程度
        script.setRadius(radius);
        script.forEach(output);
        // Copying back needs a mutable bitmap; the one from Bitmap.createBitmap in
        // blurMaskBackground is mutable.
        output.copyTo(bitmap);
        rs.destroy();
        return bitmap;
    }

    @Override
    public void initData() {
    }

    @Override
    public void attachView(View view) {
        // Hands close handling for the attached view over to DialogViewUtil.
        DialogViewUtil.bindClose(this, view);
    }

    @Override
    public View getCloseView() {
        // Returns the progress indicator found in initView, so it is null before initView runs.
        return loadingView;
    }

    @Override
    public boolean isEnabledView() {
        return false;
    }

    @Override
    public boolean isModal() {
        // From here on most queries are answered by DialogViewUtil from this instance rather than
        // from fields.
        return DialogViewUtil.isCancelable(this);
    }

    @Override
    public ImageView getImageView() {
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
        // Returns the 50dp offset worked out in the constructor, the same value getWidthValue
        // gives.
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
        // not support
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
        // The root_view child, not inflatedView itself, is returned as the body.
        return rootLayout;
    }

    @Override
    public void bindClick(View view) {
        DialogViewUtil.bindView(this, view);
    }
}
