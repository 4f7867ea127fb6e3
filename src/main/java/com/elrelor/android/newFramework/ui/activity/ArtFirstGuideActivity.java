/*
 * Shows a first-run guide screen for the art gallery, then leaves it for the gallery. Three stored
 * guide pictures (center, left, right) are loaded into image views, and the center picture is also
 * blurred into a full-screen cover. Each picture comes from a local file when that file exists and
 * is non-empty, and from its remote URL otherwise. A main-looper handler polls until all four load
 * flags are set, scales the view tree to the screen, and then starts a chain of animations: head,
 * center, left and right together, then intro. Every exit (back text, intro tap, mask tap, back
 * key) goes through openGallery, which finishes the screen.
 */
package com.elrelor.android.newFramework.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.span.BlurTransformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.GuideBean;
import com.elrelor.android.newFramework.base.BaseActivity;



import io.galvafen.utils.util.gson.Gsons;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.RequestBuilder;

import com.gyf.immersionbar.ImmersionBar;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.load.MultiTransformation;

import com.bumptech.glide.request.transition.Transition;

import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.ScreenUtils2;

/**
 * Class: ArtFirstGuideActivity
 * Description: 艺术策展新手引导
 **/
public class ArtFirstGuideActivity extends BaseActivity {

    /**
     * Full-screen background that shows the blurred copy of the center picture.
     */
    public ImageView coverImage;
    public View      statusBarView;
    public TextView backView;

    public ImageView centerImage;
    public ImageView leftImage;
    public ImageView rightImage;

    /**
     * Full-screen touch layer; its taps leave the guide, except while the intro is playing and the
     * guide-shown count is zero or less.
     */
    public View touchMasker;

    public ImageView headImage;
    public View introLayout;

    public  View maskerView;

    /**
     * Deep-link string taken from the "url" extra; when it is empty, openGallery only finishes
     * this screen.
     */
    public String url;

    /**
     * Load flags set from Glide callbacks; GuideHandler waits until all four are true. headLoaded
     * is set by the blurred cover request, not by headImage.
     */
    public boolean headLoaded;
    public boolean centerLoaded;
    public boolean leftLoaded;
    public boolean rightLoaded;

    public View  rootView;
    /**
     * Screen height divided by a height derived from the width; scaleViewTree multiplies sizes,
     * padding, margins and text by it.
     */
    public float ratio;

    /**
     * Polls the load flags and drives scaling and animation start; it is created in initWidget and
     * nulled in onDestroy.
     */
    public GuideHandler handler;
    public Animation    centerAnim;
    public Animation    headAnim;
    public Animation    leftAnim;
    public Animation    rightAnim;
    public Animation    introAnim;
    /**
     * Target size for headImage, set in initData and applied in initWidget, so initData has to run
     * first.
     */
    public int          imageWidth;
    public int          imageHeight;
    /**
     * Read from preferences key "guide_art_show" with a default of 0; only the mask click reads
     * it.
     */
    public int          guideShowCount;
    /**
     * True from initData until the intro animation ends; together with guideShowCount it blocks
     * mask taps.
     */
    public boolean introPlaying;

    /**
     * Set first thing in onDestroy and checked by GuideHandler before it touches views.
     */
    public boolean destroyed;

    /**
     * @param activity activity
     * @param url      url
     * @description 跳转艺术策展新手引导
     */
    public static void startFromActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, ArtFirstGuideActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * Starts without a url, so leaving the guide only finishes it and opens no gallery.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ArtFirstGuideActivity.class);
        context.startActivity(intent);
    }

    public static void startWithUrl(Context context, String url) {
        Intent intent = new Intent(context, ArtFirstGuideActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_art_first_guide;
    }

    @Override
    public String getLinkUrl() {
        // Uses the class's simple name as the link identifier that BaseActivity asks for.
        return this.getClass().getSimpleName();
    }

    @Override
    public void initClick() {
        super.initClick();

        // Both the back text and the intro panel leave through openGallery; ClickDebouncer drops
        // repeated fast taps.
        backView.setOnClickListener(__ -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            openGallery();
        });


        introLayout.setOnClickListener(__ -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }

            openGallery();
        });

        touchMasker.setOnClickListener(__ -> {

            // Mask taps are ignored only while the intro still plays and the guide count is zero
            // or less. Once the intro ends, or the count is positive, a tap leaves at once.
            if (introPlaying && guideShowCount <= 0) {
                return;
            }

            if (ClickDebouncer.isFastClick()) {
                return;
            }

            openGallery();
        });

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Sizes the spacer view to the status bar height, so content starts below the immersive
        // bar.
        statusBarView.getLayoutParams().height = getStatusBarHeight();
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        // setFlags replaces the paint's existing flags, so anti-aliasing is passed again along
        // with the underline.
        backView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


        prepare();

        url = getIntent().getStringExtra("url");

        introPlaying = true;
        int introHorizontalPadding = app.common.ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_34);
        // Screen width minus the dimen padding. For example, 1080 px minus 68 px gives 1012 px.
        imageWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance()) - introHorizontalPadding;
        // Fixed aspect factor. A width of 1012 gives (int)(1012 × 0.39117646) = 395 px.
        imageHeight = (int) (imageWidth * 0.39117646F);

        guideShowCount = AppPrefs.getInstance().getInt("guide_art_show", 0);
    }


    /**
     * @description 执行前准备
     */
    public final void onPrepare() {
        // do nothing
    }

    /**
     * Hook called from initData before the url is read; onPrepare is final and empty.
     */
    public final void prepare() {
        onPrepare();
    }

    @Override
    public void initViews() {
        super.initViews();
        coverImage = findViewById(R.id.cover_bg);
        statusBarView = findViewById(R.id.player_system_bar);
        backView = findViewById(R.id.tv_back);

        maskerView  = findViewById(R.id.view_masker);


        centerImage = findViewById(R.id.iv_center);
        leftImage = findViewById(R.id.iv_left);
        rightImage = findViewById(R.id.iv_right);

        touchMasker = findViewById(R.id.masker);

        headImage = findViewById(R.id.iv_head_profile);
        introLayout = findViewById(R.id.ll_into);

        rootView = findViewById(R.id.rootView);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // Real display size, including system decoration areas, so the root fills the whole
        // physical screen.
        Point size = getScreenSize();
        int width = size.x;
        int height = size.y;

        handler = new GuideHandler(this);


        // Pins the root to exact pixel size; scaleViewTree later skips the root, so this size
        // stays.
        ViewGroup.LayoutParams l = rootView.getLayoutParams();
        l.width = width;
        l.height = height;
        rootView.setLayoutParams(l);



        // The cast requires headImage's parent layout to be a ConstraintLayout.
        ConstraintLayout.LayoutParams headParams = (ConstraintLayout.LayoutParams) headImage.getLayoutParams();
        headParams.width = imageWidth;
        headParams.height = imageHeight;
        headImage.setLayoutParams(headParams);
        headImage.requestLayout();


        // A height in the fixed 812:375 proportion to the width. For a 1080×2400 screen,
        // targetHeight = (int)(1080×812/375) = 2338 and ratio = 2400/2338 ≈ 1.0265.
        int targetHeight = (int) (width * 1.0F * 812 / 375);
        ratio = height * 1.0F / targetHeight;


        loadGuidePics();

        // First poll with what=0 after 40 ms; the handler keeps re-posting until all pictures
        // report back.
        handler.sendEmptyMessageDelayed(0, 40);


    }

    @NonNull
    public final Point getScreenSize() {
        // getRealSize fills the Point in place with the full display size.
        Display screen = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        screen.getRealSize(size);
        return size;
    }


    /**
     * @description 加载引导图片
     */
    public final void loadGuidePics() {

        // Entries are JSON strings for GuideBean under keys "0", "1" and "2"; a missing entry is
        // passed on as null and treated like an empty one.
        Map<String, String> guideMap = AppPrefs.getInstance().loadMap("ART_GUIDE_PICS_STORAGE");
        String centerRawData = guideMap.get("0");

        String leftRawData = guideMap.get("1");
        String rightRawData = guideMap.get("2");


        // The center entry is used twice: blurred for coverImage, and sharp for centerImage with
        // index 0.
        loadCenterPic(centerRawData);

        loadPic(centerRawData, centerImage, 0);
        loadPic(leftRawData, leftImage, 1);
        loadPic(rightRawData, rightImage, 2);

    }

    public final void loadCenterPic(String centerImg) {


        // The only transformation is the blur built with arguments 80 and 2; it is applied to the
        // cover bitmap through the request options below.
        MultiTransformation transformation = new
                MultiTransformation<>(

        new BlurTransformation(this, 80, 2)
        );

        Point size = getScreenSize();

        int width = size.x;
        int height = size.y;
        ViewGroup.LayoutParams l = coverImage.getLayoutParams();
        // Widens the cover by 20 px and keeps the screen's aspect. With 1080×2400, the width
        // becomes 1100 and the height (int)(1100×2400/1080) = 2444.
        l.width = width + 20;
        l.height = (int) ((l.width * 1.0F) * height / width);
        coverImage.setLayoutParams(l);


        RequestBuilder<Bitmap> bitmapImageRequest;

        // Source choice: no file address uses picUrl; an existing non-empty file uses the file;
        // otherwise picUrl. A null picUrl becomes "". A gray color is shown before any remote
        // load.
        if (!TextUtils.isEmpty(centerImg)) {

            GuideBean guideBean = Gsons.fromJson(centerImg, GuideBean.class);
            String fileAddress = guideBean.getFileAddress();

            if (TextUtils.isEmpty(fileAddress)) {


                String centerUrl = guideBean.getPicUrl();

                if (TextUtils.isEmpty(centerUrl)) {
                    centerUrl = "";
                }


                coverImage.setImageResource(R.color.color_bg_EDEDED);

                bitmapImageRequest = Glide.with(coverImage)
                                                .asBitmap()
                                                .load(centerUrl);

            } else {
                // 是否有本地图片,如果没有，就用远程的

                File guideFile = new File(fileAddress);

                if (guideFile.exists()  && guideFile.length()>0){

                    bitmapImageRequest = Glide.with(coverImage)
                                                    .asBitmap()
                                                    .load(guideFile);
                }else {

                    String centerUrl = guideBean.getPicUrl();

                    if (TextUtils.isEmpty(centerUrl)) {
                        centerUrl = "";
                    }
                    coverImage.setImageResource(R.color.color_bg_EDEDED);

                    bitmapImageRequest = Glide.with(coverImage)
                                                    .asBitmap()
                                                    .load(centerUrl);
                }


            }

        } else {
            coverImage.setImageResource(R.color.color_bg_EDEDED);

            // A request is issued even with no data, because headLoaded is set only from this
            // target's callbacks; without a request the handler would keep polling.
            bitmapImageRequest = Glide.with(coverImage)
                    .asBitmap()
                    .load("");


        }

        bitmapImageRequest.apply(new
                        RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.color.transparent)
                        .transform(transformation)
                )
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // A failure while showing the bitmap is only printed, so headLoaded is
                        // still set below.
                        try {
                            coverImage.setImageBitmap(resource);

                            maskerView.setVisibility(View.VISIBLE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // Ready, cleared and failed all set headLoaded, so any ending of the cover
                        // request lets the sequence go on.
                        headLoaded = true;

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {


                        headLoaded = true;
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);

                        headLoaded = true;
                    }
                });

    }


    /**
     * Loads one guide picture into imageView with the same file-or-URL choice as loadCenterPic.
     * index 0, 1 or 2 picks which load flag the callbacks set; any other index sets none.
     */
    public final void loadPic(String centerImage, ImageView imageView, int index) {


        RequestBuilder<Drawable> load;

        if (!TextUtils.isEmpty(centerImage)) {

            GuideBean guideBean = Gsons.fromJson(centerImage, GuideBean.class);
            String fileAddress = guideBean.getFileAddress();

            if (TextUtils.isEmpty(fileAddress)) {

                String centerUrl = guideBean.getPicUrl();

                if (TextUtils.isEmpty(centerUrl)) {
                    centerUrl = "";
                }


                imageView.setImageResource(R.color.color_bg_EDEDED);

                load = Glide.with(imageView)
                        .load(centerUrl);

            } else {
                // 是否有本地图片,如果没有，就用远程的

                File guideFile = new File(fileAddress);
                if (guideFile.exists()   && guideFile.length()>0){
                    load = Glide.with(imageView)
                                      .load(guideFile);
                }else {

                    String centerUrl = guideBean.getPicUrl();

                    if (TextUtils.isEmpty(centerUrl)) {
                        centerUrl = "";
                    }
                    imageView.setImageResource(R.color.color_bg_EDEDED);

                    load = Glide.with(imageView)
                                      .load(centerUrl);
                }

            }

        } else {

            // No gray color is set here; the gray placeholder in the options below covers the
            // empty-data case.
            load = Glide.with(imageView)
                    .load("");
        }

        load.apply(new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(app.common.ResourceUtils.getDrawable(R.color.color_bg_EDEDED))
                )
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {


                        imageView.setImageDrawable(resource);


                        if (index == 0) {
                            centerLoaded = true;
                        } else if (index == 1) {
                            leftLoaded = true;
                        } else if (index == 2) {
                            rightLoaded = true;

                        }


                    }


                    // Clearing leaves the flag alone; only a success or a failure marks the
                    // picture as done.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // do nothing
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);

                        // A failure shows gray and still sets the flag, so one missing picture
                        // never stalls the animations.
                        imageView.setImageResource(R.color.color_bg_EDEDED);

                        if (index == 0) {
                            centerLoaded = true;
                        } else if (index == 1) {
                            leftLoaded = true;
                        } else if (index == 2) {
                            rightLoaded = true;

                        }
                    }
                });
    }


    /**
     * 初始化动画
     */
    public final void initCenterAnim() {


        // All guide animations are view animations from XML resources. Center uses the same fade
        // resource as head.
        centerAnim = AnimationUtils.loadAnimation(this, R.anim.anim_art_alpha);
        LinearInterpolator lin = new LinearInterpolator();
        centerAnim.setInterpolator(lin);
        // Repeat
        centerAnim.setRepeatCount(-1);
        // With fill enabled and fill-after set, the view keeps its final animated state after the
        // animation ends.
        centerAnim.setFillAfter(true);
        centerAnim.setFillEnabled(true);
        // The listener chain runs head end → center start, center end → left and right start,
        // right end → intro start.
        centerAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


                centerImage.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animation animation) {


                // Left and right start together, but leftAnim has a 500 ms start offset, so it
                // appears after right.
                startViewAnimation(leftImage, leftAnim);
                startViewAnimation(rightImage, rightAnim);


            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // do nothing
            }
        });
    }

    public final void initHeadAnim() {

        // Built on the same fade resource as center; its end starts centerImage.
        headAnim = AnimationUtils.loadAnimation(this, R.anim.anim_art_alpha);
        LinearInterpolator lin = new LinearInterpolator();
        headAnim.setInterpolator(lin);
        // Repeat
        headAnim.setRepeatCount(-1);
        headAnim.setFillAfter(true);
        headAnim.setFillEnabled(true);
        headAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                headImage.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animation animation) {


                startViewAnimation(centerImage, centerAnim);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // do nothing
            }
        });
    }


    public final void initLeftAnim() {
        leftAnim = AnimationUtils.loadAnimation(this, R.anim.anim_art_alpha_rotate_left);
        LinearInterpolator lin = new LinearInterpolator();
        leftAnim.setInterpolator(lin);
        // Repeat
        leftAnim.setRepeatCount(-1);
        leftAnim.setFillAfter(true);
        leftAnim.setFillEnabled(true);
        // Delays only the left card, so it fans out half a second after the right one.
        leftAnim.setStartOffset(500);
        leftAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


                leftImage.setVisibility(View.VISIBLE);

            }

            // Left ends without a follow-up; only the right animation's end leads on to the intro.
            @Override
            public void onAnimationEnd(Animation animation) {


            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // do nothing
            }
        });
    }


    public final void initRightAnim() {
        rightAnim = AnimationUtils.loadAnimation(this, R.anim.anim_art_alpha_rotate_right);
        LinearInterpolator lin = new LinearInterpolator();
        rightAnim.setInterpolator(lin);
        // Repeat
        rightAnim.setRepeatCount(-1);
        rightAnim.setFillAfter(true);
        rightAnim.setFillEnabled(true);
        rightAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


                rightImage.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animation animation) {


                // The intro panel is started from here only, once the right card's animation ends.
                startViewAnimation(introLayout, introAnim);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // do nothing
            }
        });
    }


    public final void initIntroAnim() {
        // Uses a separate 1200 resource, and unlike the others it has no fill-after.
        introAnim = AnimationUtils.loadAnimation(this, R.anim.anim_art_alpha_1200);
        LinearInterpolator lin = new LinearInterpolator();
        introAnim.setInterpolator(lin);
        // Repeat
        introAnim.setRepeatCount(1);
        introAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


                introLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animation animation) {


                // Ending the intro lets mask taps through even when guideShowCount is zero or
                // less.
                introPlaying = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // do nothing
            }
        });
    }


    /**
     * The null checks let a call happen before a view is bound or an animation is built without
     * throwing.
     */
    public final void startViewAnimation(View view, Animation animation) {


        if (view != null && animation != null) {

            view.startAnimation(animation);

        }


    }

    /**
     * All five animations are built before head starts, because each listener reads the next
     * animation's field when it fires. Only the handler's what=1 message calls this.
     */
    public final void startEntryAnimations() {
        initHeadAnim();
        initCenterAnim();
        initLeftAnim();
        initRightAnim();
        initIntroAnim();

        startViewAnimation(headImage, headAnim);
    }

    @Override
    public void onDestroy() {
        // Set before messages are removed, so a message already being handled sees the flag and
        // stops. removeCallbacksAndMessages(null) drops every pending poll.
        destroyed = true;
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;

        // Each animation is cancelled, reset and cleared from its view, so no listener chains on
        // into a finished screen. The intro layout is cleared even when introAnim was never built.
        if (headAnim != null) {

            headAnim.cancel();
            headAnim.reset();
            headImage.clearAnimation();

        }

        if (centerAnim != null) {

            centerAnim.cancel();
            centerAnim.reset();
            centerImage.clearAnimation();
        }
        if (leftAnim != null) {
            leftAnim.cancel();
            leftAnim.reset();
            leftImage.clearAnimation();
        }
        if (rightAnim != null) {
            rightAnim.cancel();
            rightAnim.reset();
            rightImage.clearAnimation();
        }

        if (introAnim != null) {
            introAnim.cancel();
            introAnim.reset();
        }

        introLayout.clearAnimation();


        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs openGallery, which finishes this screen, and then the key still goes
        // on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openGallery();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With a url, sets the app-wide current user id to "-501", clears the player id, adds an empty
     * model extra for that id, and launches the gallery with the url's "type" query parameter
     * (null if absent). It finishes in either case.
     */
    public final void openGallery() {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            AppContext.getInstance().setCurrentUserId("-501");
            AppContext.getInstance().setPlayerId("");
            AppContext.getInstance().addModelExtra("-501", "");
            ArtGalleryActivity.launch(ArtFirstGuideActivity.this, uri.getQueryParameter("type"));
        }
        finish();
    }

    /**
     * @description handler以弱引用持有activity，图片全部加载后缩放布局并开始动画
     */
    public static class GuideHandler extends Handler {

        /**
         * A weak reference, so delayed messages on the main looper don't keep a finished activity
         * alive.
         */
        public WeakReference<ArtFirstGuideActivity> activityRef;

        public GuideHandler(ArtFirstGuideActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }


        /**
         * Resets all four load flags and drops the activity reference; later polls then take the
         * re-post branch.
         */
        public void release() {
            if (null != activityRef && activityRef.get() != null) {

                try {

                    activityRef.get().centerLoaded = false;
                    activityRef.get().leftLoaded = false;
                    activityRef.get().rightLoaded = false;
                    activityRef.get().headLoaded = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                activityRef.clear();

                activityRef = null;

            }
        }


        @Override
        public void handleMessage(@NonNull final Message msg) {
            super.handleMessage(msg);

            if (null != activityRef && activityRef.get() != null) {
                ArtFirstGuideActivity activity = activityRef.get();
                // Checks both the framework's destroyed state and the activity's own destroyed
                // field before touching views.
                if (activity.isDestroyed()) {
                    return;
                }

                // Every flag has to be set; each missing picture costs another 80 ms poll with
                // what=0.
                if (activity.centerLoaded
                        && activity.leftLoaded
                        && activity.rightLoaded
                        && activity.headLoaded
                ) {

                    // what 0 scales the layout once everything has loaded and then queues what=1
                    // after 200 ms; what 1 starts the entry animations.
                    if (msg.what <= 0) {

                        if (activity.destroyed) {
                            return;
                        }

                        // The root is passed as the excluded view, so it keeps the full-screen
                        // size from initWidget while every descendant is scaled.
                        activity.scaleViewTree(activity.rootView, activity.ratio, activity.rootView);
                        sendEmptyMessageDelayed(1, 200);
                    } else {

                        if (activity.destroyed) {
                            return;
                        }
                        activity.startEntryAnimations();
                    }


                } else {
                    sendEmptyMessageDelayed(0, 80);
                }


            } else {
                sendEmptyMessageDelayed(0, 80);
            }


        }
    }


    /**
     * Walks the tree depth-first. The excluded view is only compared at the top call, because
     * children are visited with null.
     */
    public final void scaleViewTree(View targetView, float ratio, View excludeRatio) {
        if (targetView == null) {
            return;
        }


        if (targetView != excludeRatio) {
            scaleView(targetView, ratio);
        }


        if (targetView instanceof ViewGroup) {
            for (int i = 0, count = ((ViewGroup) targetView).getChildCount(); i < count; i++) {
                scaleViewTree(((ViewGroup) targetView).getChildAt(i), ratio, null);
            }
        }
    }


    /**
     * call this method when need scale current view
     */
    public final void scaleView(View targetView, float ratio) {

        if (targetView == null) {
            return;
        }


        ViewGroup.LayoutParams l = targetView.getLayoutParams();
        if (l == null || ratio <= 0) {
            return;
        }


        // getTextSize returns pixels, so the new size is set in pixels. For example, 42 px ×
        // 1.0265 gives 43.1 px.
        if (targetView instanceof TextView) {

            float textSize = ((TextView) targetView).getTextSize();

            ((TextView) targetView).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * ratio);
        }

        // Each value is truncated to int, so 10 px padding at ratio 1.0265 stays 10.
        int paddingBottom = (int) (targetView.getPaddingBottom() * ratio);
        int paddingTop = (int) (targetView.getPaddingTop() * ratio);
        int paddingLeft = (int) (targetView.getPaddingLeft() * ratio);
        int paddingRight = (int) (targetView.getPaddingRight() * ratio);

        // Start and end are read before setPadding writes left and right, so both sets scale from
        // the original values. setPaddingRelative then writes start and end last.
        int paddingStart = (int) (targetView.getPaddingStart() * ratio);
        int paddingEnd = (int) (targetView.getPaddingEnd() * ratio);

        targetView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        targetView.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);

        // Uses the view's current measured size, so layout has to have run already; this is why
        // scaling waits for the handler. A 300 px view at 1.0265 becomes 307 px, and wrap or match
        // sizes become fixed pixels.
        l.width = (int) (targetView.getWidth() * ratio);
        l.height = (int) (targetView.getHeight() * ratio);
        if (l instanceof ViewGroup.MarginLayoutParams) {

            int topMargin = (int) (((ViewGroup.MarginLayoutParams) l).topMargin * ratio);
            int bottomMargin = (int) (((ViewGroup.MarginLayoutParams) l).bottomMargin * ratio);
            int leftMargin = (int) (((ViewGroup.MarginLayoutParams) l).leftMargin * ratio);
            int rightMargin = (int) (((ViewGroup.MarginLayoutParams) l).rightMargin * ratio);

            int marginStart = (int) (((ViewGroup.MarginLayoutParams) l).getMarginStart() * ratio);
            int marginEnd = (int) (((ViewGroup.MarginLayoutParams) l).getMarginEnd() * ratio);

            ((ViewGroup.MarginLayoutParams) l).topMargin = topMargin;
            ((ViewGroup.MarginLayoutParams) l).bottomMargin = bottomMargin;
            ((ViewGroup.MarginLayoutParams) l).leftMargin = leftMargin;
            ((ViewGroup.MarginLayoutParams) l).rightMargin = rightMargin;

            // Start and end margins are read before left and right are written, and set after
            // them for the same reason as the padding.
            ((ViewGroup.MarginLayoutParams) l).setMarginStart(marginStart);
            ((ViewGroup.MarginLayoutParams) l).setMarginEnd(marginEnd);

        }
        // Writing the params back makes the new size and margins take effect on the next layout
        // pass.
        targetView.setLayoutParams(l);

    }


}
