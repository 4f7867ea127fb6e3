/*
 * Shows a member celebration sheet: it fills text views from a MemberCelebrationEntity, loads a
 * stamp, a background and a main image with Glide, then plays a chain of animations, and close or
 * action taps are ignored until the chain ends. onViewReady must bind the views before initData
 * runs. Control then passes from the background load to the main image load, to a posted
 * fitDialogHeight that caps and may shrink the layout, to blurBackground's 300 ms timer and
 * onBlurredReady. The chain then runs fade, move to corner, content, stamp, and the title and top
 * frame fades, which set closable. Fields share measured widths, margins, the scale factor and the
 * animation handles that hideLoading cancels, and close requests go out on RxBus tagged with
 * eventTag + "@2".
 */
package app.ui;

import app.util.BlurHelper;
import app.util.ClickDebouncer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import app.span.CloseEventSheetFragment;

import app.router.WebViewHelper;

import com.bumptech.glide.request.RequestOptions;

import app.common.ResourceUtils;

import com.bumptech.glide.Glide;
import com.elrelor.android.R;
import com.elrelor.android.entity.MemberCelebrationEntity;
import com.elrelor.android.newFramework.widget.DashedLineTextView;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;
import com.elrelor.android.newFramework.widget.viewpagerofbottomsheet.ViewPagerBottomSheetBehavior;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import io.galvafen.library.rx.bus.RxBus;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.card.BottomDialogBehaviorUtil;
import app.card.BottomDialogView;

import bottomsheet.BaseBottomSheetFragment;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Views are bound in onViewReady and driven from initData; the animation steps hand off to each
 * other through their end listeners, not through direct calls from initData.
 */
public class MemberCelebrationDialog implements BottomDialogView {


    /**
     * Outer view whose measured height is the most the dialog root may take in fitDialogHeight.
     */
    private View mainRoot;
    /**
     * Parent constraint layout; its width becomes containerWidth, and its constraint sets pin
     * postImage to the top-end corner.
     */
    private ConstraintLayout dialogRoot;
    private FrameLayout topFrame;
    private ImageView downArrow;
    private TextView collectButton;
    private ImageView wordImage;

    /**
     * Layout slot for the finished image: its width after layout becomes endWidth, and its scaled
     * margins become the corner target.
     */
    private View imagePostHolder;

    private ImageView postImage;
    private ImageView postStamp;

    private ConstraintLayout contentLayout;

    private SerifRegularTextView postName;
    private TextView postTime;
    private TextView postNumber;
    private DashedLineTextView descriptionText;
    private TextView actionButton;

    private View divider;

    /**
     * Receives setClosable(true) when the top frame fade ends; may be null.
     */
    private CloseEventSheetFragment callback;

    /**
     * Animation handles are kept in fields only so hideLoading can reset or cancel them and then
     * drop them.
     */
    private AlphaAnimation topFrameFade;
    private AnimatorSet scaleAnimatorSet;
    private AlphaAnimation wordFade;
    private AlphaAnimation contentFade;
    private AlphaAnimation topFrameFadeIn;
    private AlphaAnimation titleFade;
    private AnimationSet stampAnimationSet;

    /**
     * Target top margin of postImage in its corner; starts as dp_82 and is replaced in
     * applyScaleFactor when the dialog shrinks.
     */
    private int topMarginSmall;
    /**
     * Pixel sizes resolved once in the constructor from dimension resources named after their dp
     * values.
     */
    private int sizeDp98;
    private int sizeDp112;
    private int sizeDp40;
    private int sizeDp42;
    private int sizeDp13;
    private int sizeDp30;
    private int sizeDp20;
    private int sizeDp12;
    private int sizeDp50;
    /**
     * Target end margin of postImage in its corner; starts as dp_20 and is replaced in
     * applyScaleFactor when the dialog shrinks.
     */
    private int endMargin;
    private int sizeDp35;
    private int sizeDp27;
    private int fontSize16;
    private int fontSize20;
    private int sizeDp60;
    private int sizeDp34;
    private int sizeDp32;
    private int sizeDp33;

    /**
     * Provisional start and end sizes set in initData; onBlurredReady overwrites the widths with
     * measured ones before any animation reads them.
     */
    private final int fullHeight;
    private final int fullWidth;
    /**
     * Width of postImage when the move starts; it is the divisor of the scale factor.
     */
    private int startWidth;
    /**
     * Final side length of postImage, used for both width and height.
     */
    private int endWidth;
    private int containerWidth;
    /**
     * Horizontal pivot in the image's own coordinates; equal to startWidth, so it sits on the
     * right edge.
     */
    private int pivotX;

    /**
     * Layout position of postImage, captured before any translation, used to work out how far it
     * must travel.
     */
    private float postImageX;
    private float postImageY;

    /**
     * Shrink factor from fitDialogHeight: 1 when the content fits, otherwise mainHeight / divider
     * Y.
     */
    private float scale;

    /**
     * False until the top frame fade ends; both close handlers and the action handler return early
     * while it is false.
     */
    private boolean closable;

    private final MemberCelebrationEntity celebration;

    /**
     * Pending 300 ms timer that starts the animation chain; a new call replaces it and hideLoading
     * cancels it.
     */
    private Subscription loadSubscription;

    private ViewPagerBottomSheetBehavior<FrameLayout> bottomSheetBehavior;

    private String eventTag = "";

    /**
     * Held weakly; getActivity turns a collected, finishing or destroyed activity into null.
     */
    private final WeakReference<FragmentActivity> activityRef;

    /**
     * Stores the activity weakly with the callback and entity, then reads each dimension resource
     * into its pixel field.
     */
    public MemberCelebrationDialog(FragmentActivity activity, CloseEventSheetFragment callback, MemberCelebrationEntity entity, View view) {
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
        this.celebration= entity;

        fullWidth = ResourceUtils.getDimensionPixelSizeSafe(
                io.galvafen.utils.R.dimen.dp_285);
        fullHeight = ResourceUtils.getDimensionPixelSizeSafe(
                io.galvafen.utils.R.dimen.dp_180);

        sizeDp98 = ResourceUtils.getDimensionPixelSizeSafe(
                io.galvafen.utils.R.dimen.dp_98);
        topMarginSmall = ResourceUtils.getDimensionPixelSizeSafe(
                io.galvafen.utils.R.dimen.dp_82);
        endMargin = ResourceUtils.getDimensionPixelSizeSafe(
                io.galvafen.utils.R.dimen.dp_20);
        sizeDp112 = ResourceUtils.getDimensionPixelSizeSafe(
                io.galvafen.utils.R.dimen.dp_112);
        sizeDp12 = ResourceUtils.getDimensionPixelSizeSafe(
                io.galvafen.utils.R.dimen.dp_12);
        sizeDp13 = ResourceUtils.getDimensionPixelSizeSafe(
                io.galvafen.utils.R.dimen.dp_13);
        sizeDp20 = ResourceUtils.getDimensionPixelSizeSafe(
                io.galvafen.utils.R.dimen.dp_20);
        sizeDp27 = ResourceUtils.getDimensionPixelSizeSafe(
                io.galvafen.utils.R.dimen.dp_27);
        sizeDp30 = ResourceUtils.getDimensionPixelSizeSafe(
                io.galvafen.utils.R.dimen.dp_30);
        sizeDp32 = ResourceUtils.getDimensionPixelSizeSafe(
                io.galvafen.utils.R.dimen.dp_32);
        sizeDp33 = ResourceUtils.getDimensionPixelSizeSafe(
                io.galvafen.utils.R.dimen.dp_33);
        sizeDp34 = ResourceUtils.getDimensionPixelSizeSafe(
                io.galvafen.utils.R.dimen.dp_34);
        sizeDp35 = ResourceUtils.getDimensionPixelSizeSafe(
                io.galvafen.utils.R.dimen.dp_35);
        sizeDp40 = ResourceUtils.getDimensionPixelSizeSafe(
                io.galvafen.utils.R.dimen.dp_40);
        sizeDp42 = ResourceUtils.getDimensionPixelSizeSafe(
                io.galvafen.utils.R.dimen.dp_42);
        sizeDp50 = ResourceUtils.getDimensionPixelSizeSafe(
                io.galvafen.utils.R.dimen.dp_50);
        sizeDp60 = ResourceUtils.getDimensionPixelSizeSafe(
                io.galvafen.utils.R.dimen.dp_60);
        fontSize16 = ResourceUtils.getDimensionPixelSizeSafe(
                io.galvafen.utils.R.dimen.font_16);
        fontSize20 = ResourceUtils.getDimensionPixelSizeSafe(
                io.galvafen.utils.R.dimen.font_20);

    }

    /**
     * The bitmap is always null here and is not read. Runs after the timer, so the widths come
     * from a layout made after fitDialogHeight's changes. Pivot coordinates are local to the view,
     * so pivotX = startWidth keeps the right edge in place while the image scales.
     */
    private void onBlurredReady(Bitmap bitmap) {
        containerWidth = dialogRoot.getWidth();
        endWidth = imagePostHolder.getWidth();
        startWidth = postImage.getWidth();
        pivotX = startWidth;
        startImageAnimation();
    }

    private void onCloseButtonClicked(View view) {
        if (!closable) return;
        RxBus.getDefault().send( eventTag + "@2", "event_close_fragment_bottomsheet_dialog");
    }

    /**
     * Collection button: same gate and same close event as the down arrow.
     */
    private void onCloseIconClicked(View view) {
        if (!closable) return;
        RxBus.getDefault().send(eventTag + "@2", "event_close_fragment_bottomsheet_dialog");
    }

    /**
     * The debounce check comes first, so rapid taps are dropped even before the dialog is
     * closable. Once closable, it opens btnUrl when that is not empty, and in both cases it then
     * sends the close event.
     */
    private void onActionClicked(View view) {
        if (ClickDebouncer.isFastClick())
            return;
        Activity activity = getActivity();
        if (activity == null) return;
        if (!closable) return;
        if (!TextUtils.isEmpty(celebration.getBtnUrl())) {
            WebViewHelper.openNativeUrl(activity, celebration.getBtnUrl());
        }

        RxBus.getDefault().send(eventTag + "@2", "event_close_fragment_bottomsheet_dialog");
    }


    /**
     * Only context is used, to build a BlurHelper; rootView, radius and tintColor do not affect
     * the result. Any pending timer is cancelled first, so a second call within 300 ms replaces
     * the first and onBlurredReady runs once. The null item is produced on the io scheduler and
     * delivered on the main thread, where onBlurredReady touches views.
     */
    public void blurBackground(Context context, View rootView, int radius, int tintColor) {
        BlurHelper blurHelper = new BlurHelper(context);

        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        // No blur is produced; the delayed empty result only starts the animations
        loadSubscription = Observable.just(1)
                .delay(300, TimeUnit.MILLISECONDS)
                .flatMap(integer -> Observable.<Bitmap>just(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBlurredReady, Throwable::printStackTrace);
    }

    /**
     * Fills a width by height ARGB_8888 bitmap with the solid tint, then blurs it with the radius
     * capped at 25.
     */
    private Bitmap createTintedBlur(Context context, int tintColor, int width, int height, int radius, BlurHelper blurHelper) {

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);


        Paint tintPaint = new Paint();
        tintPaint.setColor(tintColor);
        canvas.drawRect(0, 0, width, height, tintPaint);


        return blurHelper.blur(bitmap, Math.min(radius, 25), 1);
    }

    /**
     * Last step for the action button: a 1000 ms fade-in kept at full alpha by fillAfter, after
     * which the button is made VISIBLE.
     */
    private void startTitleFade() {
        titleFade = new AlphaAnimation(0.0f, 1.0f);
        titleFade.setDuration(1000);
        titleFade.setFillAfter(true);
        titleFade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                actionButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        actionButton.startAnimation(titleFade);
    }

    /**
     * 800 ms fade-in of the content block; when it ends the block is made VISIBLE and the stamp
     * animation starts.
     */
    private void startContentFade() {
        contentFade = new AlphaAnimation(0.0f, 1.0f);
        contentFade.setDuration(800);
        contentFade.setFillAfter(true);
        contentFade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentLayout.setVisibility(View.VISIBLE);
                startStampAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentLayout.startAnimation(contentFade);
    }

    /**
     * Draws the whole decor view into a bitmap and returns only the bottom cropHeight rows.
     * Example: decor 2000 px tall, view top 1200, view height 900 gives cropHeight min(800, 900) =
     * 800 and rows 1200 to 1999. Any exception, including a context that is not an Activity or a
     * crop height of zero or less, returns null.
     */
    private Bitmap captureViewBitmap(Context context, View view) {
        try {

            View dv = ((Activity) context).getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(dv.getWidth(), dv.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            dv.draw(canvas);

            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int top = location[1];
            int height = view.getHeight();
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            // Caps the crop so it cannot run past the bottom of the screen bitmap.
            int cropHeight = Math.min(bitmapHeight - top, height);

            Bitmap cropped = Bitmap.createBitmap(bitmap, 0, Math.max(0, bitmapHeight - cropHeight), bitmapWidth, cropHeight);

            return cropped;
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null when the reference is missing, cleared, or points to an activity that is
     * finishing or destroyed; every caller returns early on null.
     */
    private Activity getActivity() {
        if (null == this.activityRef) return null;
        FragmentActivity activity = this.activityRef.get();
        if (null == activity) return null;
        if (activity.isFinishing() || activity.isDestroyed()) return null;
        return activity;
    }

    /**
     * Undoes every step of the chain. Each call sits in its own try block, so one failure does not
     * skip the rest, and clearAnimation on views that were never bound is caught the same way.
     * Fields are set to null afterwards, so a second call only clears view animations.
     */
    @Override
    public void hideLoading() {
        // Stop/unsubscribe delayed work
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        loadSubscription = null;

        // Cancel/clear animations
        if (topFrameFade != null) {
            try { topFrameFade.reset(); } catch (Exception ex) { ex.printStackTrace(); }
        }
        topFrameFade = null;

        // end() jumps the scale set to its final values before cancel, and the listeners are then
        // removed from it.
        if (scaleAnimatorSet != null) {
            try { scaleAnimatorSet.end(); } catch (Exception ex) { ex.printStackTrace(); }
            try { scaleAnimatorSet.cancel(); } catch (Exception ex) { ex.printStackTrace(); }
            try { scaleAnimatorSet.removeAllListeners(); } catch (Exception ex) { ex.printStackTrace(); }
        }
        scaleAnimatorSet = null;

        if (wordFade != null) {
            try { wordFade.reset(); } catch (Exception ex) { ex.printStackTrace(); }
        }
        wordFade = null;

        if (contentFade != null) {
            try { contentFade.reset(); } catch (Exception ex) { ex.printStackTrace(); }
        }
        contentFade = null;

        if (topFrameFadeIn != null) {
            try { topFrameFadeIn.reset(); } catch (Exception ex) { ex.printStackTrace(); }
        }
        topFrameFadeIn = null;

        if (titleFade != null) {
            try { titleFade.reset(); } catch (Exception ex) { ex.printStackTrace(); }
        }
        titleFade = null;

        if (stampAnimationSet != null) {
            try { stampAnimationSet.cancel(); } catch (Exception ex) { ex.printStackTrace(); }
            try { stampAnimationSet.reset(); } catch (Exception ex) { ex.printStackTrace(); }
        }
        stampAnimationSet = null;

        // Clear any running view animations
        try { postImage.clearAnimation(); } catch (Exception ex) { ex.printStackTrace(); }
        try { wordImage.clearAnimation(); } catch (Exception ex) { ex.printStackTrace(); }
        try { contentLayout.clearAnimation(); } catch (Exception ex) { ex.printStackTrace(); }
        try { topFrame.clearAnimation(); } catch (Exception ex) { ex.printStackTrace(); }
        try { actionButton.clearAnimation(); } catch (Exception ex) { ex.printStackTrace(); }
        try { postStamp.clearAnimation(); } catch (Exception ex) { ex.printStackTrace(); }

    }

    /**
     * Blurs base with the radius capped at 25, then draws it and the overlay into a new bitmap of
     * the same size and config. The clip rounds only the top corners, and the overlay is drawn at
     * the origin without scaling.
     */
    private Bitmap blendRoundedBitmap(Bitmap overlay, Bitmap base, int blurAmount, BlurHelper blurHelper, float radius) {

        Bitmap blurredBase = blurHelper.blur(base, Math.min(blurAmount, 25), 2);
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), base.getConfig());
        Canvas canvas = new Canvas(result);


        Path path = new Path();
        RectF rect = new RectF(0, 0, result.getWidth(), result.getHeight());
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the top two corners are rounded.
        float[] radii = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.clipPath(path);


        Paint basePaint = new Paint();
        // Alpha 100 of 255 draws the blurred base at about 39% opacity.
        basePaint.setAlpha(100);
        canvas.drawBitmap(blurredBase, 0, 0, basePaint);


        Paint overlayPaint = new Paint();
        // Alpha 200 of 255 draws the overlay at about 78% opacity.
        overlayPaint.setAlpha(200);
        canvas.drawBitmap(overlay, 0, 0, overlayPaint);

        return result;
    }

    /**
     * First animated step. X and Y are read before any translation is applied, so they are layout
     * positions. The 1000 ms fade has no fillAfter; the view is made VISIBLE first so the fade
     * draws, and when it ends the animation is cleared before the scale starts.
     */
    private void startPostImageFade() {
        if (getActivity() == null) return;
        postImageX = postImage.getX();
        postImageY = postImage.getY();

        topFrameFade = new AlphaAnimation(0.0f, 1.0f);
        topFrameFade.setDuration(1000);
        postImage.setVisibility(View.VISIBLE);
        topFrameFade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                postImage.clearAnimation();
                playPostImageScale();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        postImage.startAnimation(topFrameFade);
    }

    /**
     * Loads the main image into postImage's source; the background drawable was already set by
     * initData. Both the success and the failure callback go on to sizing, so the animation chain
     * starts either way.
     */
    private void loadBackgroundImage() {
        Activity activity = getActivity();
        if (activity == null) return;
        if (celebration == null) return;
        Glide.with(activity)
                .load(celebration.getImage())
                .apply(new RequestOptions().centerCrop()
                        .placeholder(R.color.translucent_bg))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Drawable>() {
                    // Shrinks the dialog to fit the screen, then starts the blur and animations
                    private void fitDialogHeight(Activity activity) {
                        if (getActivity() == null) return;
                        // Both values are read inside a posted runnable, so they come from a
                        // finished layout. Example: mainHeight 1500 and divider Y 2000 gives
                        // height 1500 and scale 0.75; divider Y 1200 gives height 1200 and scale
                        // 1.
                        int mainHeight = mainRoot.getHeight();
                        float y = divider.getY();

                        ViewGroup.LayoutParams layoutParams = dialogRoot.getLayoutParams();
                        // The dialog root is cut off at the divider, and is never taller than the
                        // outer root.
                        layoutParams.height = y > mainHeight ? mainHeight : (int) y;

                        // Shrinking is needed only when the divider lies below the outer root's
                        // height.
                        if (y > mainHeight && y != 0) {
                            scale = mainHeight / y;
                        } else {
                            scale = 1;
                        }

                        dialogRoot.setLayoutParams(layoutParams);

                        // At scale 1 nothing needs resizing, so the pass is skipped.
                        if (scale < 1) {
                            applyScaleFactor();
                        }
                        // The radius and tint passed here have no effect; the call only arms the
                        // 300 ms timer.
                        blurBackground(activity, dialogRoot, 30, Color.parseColor("#A6FBFBFB"));
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The drawable is set before the activity check; only the sizing step
                        // depends on the activity still being alive.
                        postImage.setImageDrawable(resource);
                        if (getActivity() == null) return;
                        if (dialogRoot == null) return;

                        // Posting waits for the next layout so the heights and the divider
                        // position are measured.
                        dialogRoot.post(() -> {
                            fitDialogHeight(activity);
                        });
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // do nothing
                    }

                    // A failed load still runs fitDialogHeight, so the animation chain starts and
                    // the dialog becomes closable.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (getActivity() == null) return;
                        if (dialogRoot == null) return;
                        dialogRoot.post(() -> fitDialogHeight(activity));
                    }
                });
    }

    /**
     * Multiplies each child's fixed margins, sizes and text sizes by scale, truncating to whole
     * pixels. Text sizes are read in px and set back in px, so density is not applied twice: a 48
     * px label at 0.75 becomes 36 px. The postImage and holder sizes shrink here, so the widths
     * measured later in onBlurredReady are already scaled.
     */
    private void applyScaleFactor() {
        ConstraintLayout.LayoutParams params;

        params = (ConstraintLayout.LayoutParams) topFrame.getLayoutParams();
        params.topMargin = (int) (params.topMargin * scale);
        params.setMarginStart((int) (params.getMarginStart() * scale));
        params.setMarginEnd((int) (params.getMarginEnd() * scale));
        float btnTextSize = collectButton.getTextSize();
        collectButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize * scale);
        topFrame.setLayoutParams(params);

        params = (ConstraintLayout.LayoutParams) wordImage.getLayoutParams();
        params.width = (int) (params.width * scale);
        params.height = (int) (params.height * scale);
        params.topMargin = (int) (params.topMargin * scale);
        params.setMarginStart((int) (params.getMarginStart() * scale));
        wordImage.setLayoutParams(params);

        ConstraintLayout.LayoutParams imgParams = (ConstraintLayout.LayoutParams) imagePostHolder.getLayoutParams();
        imgParams.width = (int) (imgParams.width * scale);
        imgParams.height = (int) (imgParams.height * scale);

        // 圖片尺寸改變後，定位參數也要改變
        topMarginSmall = (int) (imgParams.topMargin * scale);
        endMargin = (int) (imgParams.getMarginEnd() * scale);

        imgParams.topMargin = topMarginSmall;
        imgParams.setMarginEnd(endMargin);
        imagePostHolder.setLayoutParams(imgParams);

        params = (ConstraintLayout.LayoutParams) contentLayout.getLayoutParams();
        params.topMargin = (int) (params.topMargin * scale);
        contentLayout.setLayoutParams(params);

        params = (ConstraintLayout.LayoutParams) postName.getLayoutParams();
        params.setMarginEnd((int) (params.getMarginEnd() * scale));
        float titleSize = postName.getTextSize();
        postName.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize * scale);
        postName.setLayoutParams(params);

        params = (ConstraintLayout.LayoutParams) postTime.getLayoutParams();
        params.topMargin = (int) (params.topMargin * scale);
        float timeSize = postTime.getTextSize();
        postTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeSize * scale);
        postTime.setLayoutParams(params);

        params = (ConstraintLayout.LayoutParams) postNumber.getLayoutParams();
        params.topMargin = (int) (params.topMargin * scale);
        float numberSize = postNumber.getTextSize();
        postNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, numberSize * scale);
        postNumber.setLayoutParams(params);


        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) descriptionText.getLayoutParams();
        params2.setMarginStart((int) (params2.getMarginStart() * scale));
        params2.setMarginEnd((int) (params2.getMarginEnd() * scale));
        params2.topMargin = (int) (params2.topMargin * scale);
        descriptionText.setLayoutParams(params2);

        // The dashed-line view keeps its own text size and line gaps, so those are scaled through
        // its setter instead of through layout params.
        descriptionText.setTextSizeAndGaps(
                descriptionText.getSelfTextSize() * scale,
                descriptionText.getLineToTextGap() * scale,
                descriptionText.getTextToLineGap() * scale);


        ConstraintLayout.LayoutParams actionBtnParams = (ConstraintLayout.LayoutParams) actionButton.getLayoutParams();
        actionBtnParams.height = (int) (actionBtnParams.height * scale);
        actionBtnParams.setMarginStart((int) (actionBtnParams.getMarginStart() * scale));
        actionBtnParams.setMarginEnd((int) (actionBtnParams.getMarginEnd() * scale));
        actionBtnParams.topMargin = (int) (actionBtnParams.topMargin * scale);

        float btnTextSize2 = actionButton.getTextSize();
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize2 * scale);
        actionButton.setLayoutParams(actionBtnParams);

        params = (ConstraintLayout.LayoutParams) divider.getLayoutParams();
        params.topMargin = (int) (params.topMargin * scale);
        divider.setLayoutParams(params);

        params = (ConstraintLayout.LayoutParams) postImage.getLayoutParams();
        params.width = (int) (params.width * scale);
        params.height = (int) (params.height * scale);
        postImage.setLayoutParams(params);


        params = (ConstraintLayout.LayoutParams) postStamp.getLayoutParams();
        params.width = (int) (params.width * scale);
        params.height = (int) (params.height * scale);
        params.topMargin = (int) (params.topMargin * scale);
        params.setMarginEnd((int) (params.getMarginEnd() * scale));
        postStamp.setLayoutParams(params);
    }

    /**
     * Needs onViewReady to have bound the views. A missing entity sends the close event at once,
     * without the closable gate. It binds text and visibility, starts the stamp load, chains the
     * background load into loadBackgroundImage, and attaches the click handlers, which stay inert
     * until closable.
     */
    @Override
    public void initData() {
        Activity activity = getActivity();
        if (activity == null) return;
        if (celebration == null) {
            RxBus.getDefault().send(eventTag + "@2", "event_close_fragment_bottomsheet_dialog");
            return;
        }

        // Provisional values; onBlurredReady replaces both with measured widths before the scale
        // animation uses them.
        startWidth = fullWidth;
        endWidth = fullHeight;

        boolean noNumber = TextUtils.isEmpty(celebration.getNumber());

        postName.setText(celebration.getTitle());
        postTime.setText(celebration.getReceiveDate());
        // An empty or null number hides the number line with GONE, so it takes no space in the
        // layout.
        if (!noNumber) {
            postNumber.setText(celebration.getNumber());
            postNumber.setVisibility(View.VISIBLE);
        } else {
            postNumber.setVisibility(View.GONE);
        }

        boolean hasDescription = false;
        List<String> desc = celebration.getDesc();
        // The description view is shown only when there is at least one line; a null or empty list
        // hides it.
        if (desc != null && desc.size() > 0) {
            hasDescription = true;
        }
        if (hasDescription) {
            descriptionText.setTextLines(desc.toArray(new String[desc.size()]));;
            descriptionText.setVisibility(View.VISIBLE);
        } else {
            descriptionText.setVisibility(View.GONE);
        }
        actionButton.setText(celebration.getBtnText());

        // The stamp load runs on its own; its result never blocks the animation chain.
        Glide.with(activity)
                .load(celebration.getMarkImage())
                .apply(new RequestOptions().centerCrop()
                        .placeholder(R.color.translucent_bg))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        postStamp.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // do nothing
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }
                });

        // The main image is requested only after this background load settles, and a failure still
        // continues to it, so the sizing and animations run even without a background.
        Glide.with(activity)
                .load(celebration.getBackgroundImage())
                .apply(new RequestOptions().centerCrop()
                        .placeholder(R.color.translucent_bg))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        postImage.setBackground(resource);
                        loadBackgroundImage();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // do nothing
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        loadBackgroundImage();
                    }
                });

        // Listeners are attached last; until the chain sets closable, all three return early.
        downArrow.setOnClickListener(this::onCloseButtonClicked);
        collectButton.setOnClickListener(this::onCloseIconClicked);
        actionButton.setOnClickListener(this::onActionClicked);
    }

    /**
     * A transition-based way to pin the image in the top-end corner. The first set ties all four
     * sides to the parent, and the second pins top and end with the target margins and clears
     * bottom and start.
     */
    private void moveImageToCorner() {
        ConstraintSet constraintSet1 = new ConstraintSet();
        constraintSet1.clone(dialogRoot);
        constraintSet1.connect(R.id.iv_img_post, ConstraintSet.TOP,
                R.id.dialog_root, ConstraintSet.TOP);
        constraintSet1.connect(R.id.iv_img_post, ConstraintSet.BOTTOM,
                R.id.dialog_root, ConstraintSet.BOTTOM);
        constraintSet1.connect(R.id.iv_img_post, ConstraintSet.START,
                R.id.dialog_root, ConstraintSet.START);
        constraintSet1.connect(R.id.iv_img_post, ConstraintSet.END,
                R.id.dialog_root, ConstraintSet.END);
        constraintSet1.applyTo(dialogRoot);

        // 先设置另一个固定位置作为目标
        ConstraintSet constraintSet2 = new ConstraintSet();
        constraintSet2.clone(dialogRoot);
        constraintSet2.connect(R.id.iv_img_post, ConstraintSet.TOP,
                R.id.dialog_root, ConstraintSet.TOP, topMarginSmall);
        constraintSet2.connect(R.id.iv_img_post, ConstraintSet.END,
                R.id.dialog_root, ConstraintSet.END, endMargin);
        constraintSet2.clear(R.id.iv_img_post, ConstraintSet.BOTTOM);
        constraintSet2.clear(R.id.iv_img_post, ConstraintSet.START);
        constraintSet2.applyTo(dialogRoot);

        // 添加动画
        TransitionSet autoTransition = new AutoTransition();
        autoTransition.setDuration(1000);

        // Changes still waiting for the next layout pass, including the constraint sets just
        // applied and the size change below, are animated over 1000 ms.
        TransitionManager.beginDelayedTransition(dialogRoot, autoTransition);

        // The final size is a square, endWidth on each side.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) postImage.getLayoutParams();
        params.setMarginEnd(endMargin);
        params.topMargin = topMarginSmall;
        params.width = endWidth;
        params.height = endWidth;
        postImage.setLayoutParams(params);
    }

    /**
     * Moves the image to the top-end corner with transforms only. Example: containerWidth 1000,
     * startWidth 600, postImageX 200 and endMargin 60 give tX = 1000 - 600 - 60 - 200 = 140. The
     * right edge moves from 800 to 940, which is 60 px inside the container, and with the pivot on
     * that edge the scale leaves it there.
     */
    private void startPostImageScale() {
        postImage.setPivotX(pivotX);
        postImage.setPivotY(0);
        // The same factor on both axes keeps the aspect; for example, endWidth 300 over startWidth
        // 600 gives 0.5.
        float sX = endWidth * 1.0f / startWidth;
        float sY = endWidth * 1.0f / startWidth;
        float tX = containerWidth - pivotX - endMargin - postImageX;
        // The top is the pivot, so it stays fixed during scaling, and this shift lands it exactly
        // topMarginSmall below the parent's top.
        float tY = -postImageY + topMarginSmall;

        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(postImage, "scaleX", 1f, sX);
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(postImage, "scaleY", 1f, sY);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(postImage, "translationX", 0, tX);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(postImage, "translationY", 0, tY);

        scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.playTogether(scaleAnimatorX, scaleAnimatorY, translationX, translationY);
        scaleAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimatorSet.setDuration(1000);
        // When the motion ends, the transformed position is turned into real layout: the image is
        // constrained to the top-end corner with the target margins and given the end size.
        scaleAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ConstraintSet constraintSet1 = new ConstraintSet();
                constraintSet1.clone(dialogRoot);
                constraintSet1.connect(R.id.iv_img_post, ConstraintSet.TOP,
                        R.id.dialog_root, ConstraintSet.TOP);
                constraintSet1.connect(R.id.iv_img_post, ConstraintSet.BOTTOM,
                        R.id.dialog_root, ConstraintSet.BOTTOM);
                constraintSet1.connect(R.id.iv_img_post, ConstraintSet.START,
                        R.id.dialog_root, ConstraintSet.START);
                constraintSet1.connect(R.id.iv_img_post, ConstraintSet.END,
                        R.id.dialog_root, ConstraintSet.END);
                constraintSet1.applyTo(dialogRoot);

                // 先设置另一个固定位置作为目标
                ConstraintSet constraintSet2 = new ConstraintSet();
                constraintSet2.clone(dialogRoot);
                constraintSet2.connect(R.id.iv_img_post, ConstraintSet.TOP,
                        R.id.dialog_root, ConstraintSet.TOP, topMarginSmall);
                constraintSet2.connect(R.id.iv_img_post, ConstraintSet.END,
                        R.id.dialog_root, ConstraintSet.END, endMargin);
                constraintSet2.clear(R.id.iv_img_post, ConstraintSet.BOTTOM);
                constraintSet2.clear(R.id.iv_img_post, ConstraintSet.START);
                constraintSet2.applyTo(dialogRoot);

                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) postImage.getLayoutParams();
                params.setMarginEnd(endMargin);
                params.topMargin = topMarginSmall;
                params.width = endWidth;
                params.height = endWidth;
                postImage.setLayoutParams(params);

                // Transforms are reset after the layout params change, so the image is not offset
                // or scaled twice.
                postImage.setScaleX(1f);
                postImage.setScaleY(1f);
                postImage.setTranslationX(0f);
                postImage.setTranslationY(0f);

                // The word fade and the content fade run in parallel; only the content fade
                // continues the chain.
                startWordFade();
                startContentFade();
            }
        });
        scaleAnimatorSet.start();
    }

    /**
     * Fades the stamp in while shrinking it from twice its size to normal around its centre. It
     * waits 500 ms and then runs for 1000 ms, and the shared interpolator applies to both parts.
     */
    public void startStampAnimation() {
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        Animation scaleAnimation = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        stampAnimationSet = new AnimationSet(true);
        stampAnimationSet.setDuration(1000);
        stampAnimationSet.setStartOffset(500);
        stampAnimationSet.addAnimation(alphaAnimation);
        stampAnimationSet.addAnimation(scaleAnimation);
        stampAnimationSet.setInterpolator(new AccelerateDecelerateInterpolator());

        stampAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                postStamp.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The title fade and the top frame fade start together; the top frame's end is
                // what unlocks closing.
                startTitleFade();
                startTopFrameFade();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        postStamp.startAnimation(stampAnimationSet);
    }

    /**
     * Final step. When it ends the top frame is made VISIBLE, the callback is told the sheet may
     * close, and closable is set. From the 300 ms timer onward, the chain takes about 300 + 1000 +
     * 1000 + 800 + 1500 + 1000 = 5600 ms before taps take effect.
     */
    private void startTopFrameFade() {
        topFrameFadeIn = new AlphaAnimation(0.0f, 1.0f);
        topFrameFadeIn.setDuration(1000);
        topFrameFadeIn.setFillAfter(true);
        topFrameFadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                topFrame.setVisibility(View.VISIBLE);
                if (callback != null) {
                    callback.setClosable(true);
                }

                closable = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        topFrame.startAnimation(topFrameFadeIn);
    }

    /**
     * Binds every view field from the inflated layout; initData and all the animation methods
     * assume this has run.
     */
    @Override
    public void onViewReady(View view, Bundle savedInstanceState, FragmentManager fragmentManager) {
        mainRoot = view.findViewById(R.id.main_root);

        dialogRoot = view.findViewById(R.id.dialog_root);
        topFrame = view.findViewById(R.id.fl_top);
        downArrow = view.findViewById(R.id.iv_down_arrow);
        collectButton = view.findViewById(R.id.tv_btn_collection);
        wordImage = view.findViewById(R.id.iv_img_word);

        imagePostHolder = view.findViewById(R.id.img_post_holder);
        postImage = view.findViewById(R.id.iv_img_post);
        postStamp = view.findViewById(R.id.iv_img_post_stamp);

        contentLayout = view.findViewById(R.id.cl_content);

        postName = view.findViewById(R.id.tv_post_name);
        postTime = view.findViewById(R.id.tv_post_time);
        postNumber = view.findViewById(R.id.tv_post_number);
        descriptionText = view.findViewById(R.id.dashedLineTextView);
        actionButton = view.findViewById(R.id.tv_btn);

        divider = view.findViewById(R.id.line2);
    }

    /**
     * 600 ms fade of the word image after a 200 ms offset, kept at full alpha, with the view made
     * VISIBLE when it ends.
     */
    private void startWordFade() {
        wordFade = new AlphaAnimation(0.0f, 1.0f);
        wordFade.setDuration(600);
        wordFade.setFillAfter(true);
        wordFade.setStartOffset(200);

        wordFade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                wordImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        wordImage.startAnimation(wordFade);
    }

    /**
     * Entry point of the animation chain, called from onBlurredReady.
     */
    private void startImageAnimation() {
        startPostImageFade();
    }

    /**
     * Called when the image fade ends.
     */
    private void playPostImageScale() {
        startPostImageScale();
    }

    @Override
    public void showWithTransaction(@NonNull FragmentTransaction transaction, @Nullable String tag) {

    }

    @Override
    public void attachContext(@NonNull Context context) {

    }

    /**
     * This method and setupWindow, onDialogShown, onResumed, onHidden, onBackPressed and
     * onViewDestroyed each only pass this dialog to one BottomDialogBehaviorUtil method.
     */
    @Override
    public void initListeners() {
        BottomDialogBehaviorUtil.onAttachDialog(this);
    }

    @Override
    public void setupWindow() {
        BottomDialogBehaviorUtil.onDestroyDialog(this);
    }

    /**
     * Does nothing; stopping the timer and the animations is done in hideLoading.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void onDialogShown() {
        BottomDialogBehaviorUtil.onStart(this);
    }

    @Override
    public void onResumed() {
        BottomDialogBehaviorUtil.onPauseDialog(this);
    }

    @Override
    public void onHidden() {
        BottomDialogBehaviorUtil.onDetachDialog(this);
    }

    @Override
    public void onBackPressed() {
        BottomDialogBehaviorUtil.onStop(this);
    }

    @Override
    public void onViewDestroyed() {
        BottomDialogBehaviorUtil.onResumeDialog(this);
    }

    /**
     * The title is not displayed; it becomes eventTag, the prefix of every RxBus close tag this
     * dialog sends.
     */
    @Override
    public void setTitle(String title) {
        eventTag = title;
    }

    /**
     * Reports false in every state, including while the animations are running.
     */
    @Override
    public boolean isDialogShowing() {
        return false;
    }

    /**
     * Nothing is saved by this class, so there is nothing to restore.
     */
    @Override
    public void restoreState(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void showFragment(@NonNull FragmentManager fragmentManager, @Nullable String tag) {

    }

    @Override
    public void showDialog(@NonNull FragmentManager fragmentManager, @Nullable String tag) {

    }

    @Override
    public void setPresenter(BaseBottomSheetFragment fragment) {

    }

    /**
     * Stores the sheet behavior as given, replacing any earlier one.
     */
    @Override
    public void setBottomSheetBehavior(ViewPagerBottomSheetBehavior<FrameLayout> sheetBehavior) {

        bottomSheetBehavior = sheetBehavior;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void dismiss() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {

    }

}
