/*
 * Supplies the picture selector library's ImageEngine with Glide-backed loaders: a plain load, a
 * rounded folder cover, a square grid thumbnail, a GIF load, and preview loads that route each
 * bitmap to either an ordinary ImageView or a SubsamplingScaleImageView depending on its
 * dimensions. One shared instance is handed out through getInstance, and the engine keeps no other
 * state, so each call builds its own Glide request tied to the given context. The two preview
 * overloads share the same long-image decision and view setup; the five-argument one also reports
 * loading start and end through an optional callback.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.request.RequestOptions;

import com.luck.picture.lib.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * @describe Picture加载引擎
 */
public class GlideImageEngine implements ImageEngine {
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    public static GlideImageEngine instance;

    /**
     * Double-checked: the outer null test skips locking once the engine exists, and the inner test
     * under the class lock stops two threads that both saw null from each creating one.
     */
    public static GlideImageEngine getInstance() {
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片
     *
     * @param context 上下文
     * @param url     资源url
     * @param imageView  加载显示的ImageView
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Glide sizes the request from the view itself; no placeholder or transformation is
        // applied.
        com.bumptech.glide.Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载相册目录封面
     *
     * @param context 上下文
     * @param url     资源url
     * @param imageView  加载显示的ImageView
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // asBitmap makes the custom target below receive a Bitmap; the 180 by 180 override
        // combined with sizeMultiplier 0.5 requests about 90 by 90 pixels, center-cropped, with
        // the library placeholder shown while loading.
        RequestBuilder options = com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder));
        options.into(new BitmapImageViewTarget(imageView) {
            @Override
            public void setResource(Bitmap resource) {
                // Wraps the bitmap so it draws with rounded corners instead of being set directly,
                // as BitmapImageViewTarget would otherwise do.
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                // The radius is in pixels, so the visible rounding looks smaller on denser
                // screens.
                circularBitmapDrawable.setCornerRadius(8);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    /**
     * 加载图片列表时的图片
     *
     * @param context 上下文
     * @param url     资源url
     * @param imageView  加载显示的ImageView
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Unlike the folder cover, grid cells keep Glide's default decoding and square corners at
        // a 200 by 200 override.
        RequestBuilder options = com.bumptech.glide.Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder));
        options.into(imageView);
    }

    /**
     * 加载长图
     *
     * @param context 上下文
     * @param url               资源url
     * @param imageView            加载显示的ImageView
     * @param longImageView        显示长图的ImageView  or subsamplingView
     * @param callback             加载状态回调，可为空
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Decodes as a bitmap so its width and height can decide which of the two views shows it.
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        // The super call shows the placeholder, if any, on imageView before the
                        // callback is told loading has started.
                        super.onLoadStarted(placeholder);
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // Failure also hides loading, so the callback's indicator ends whether the
                        // load succeeds or fails.
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    @Override
                    public void setResource(@Nullable Bitmap resource) {
                        // Hides loading before the null check, so even a null resource ends the
                        // loading state.
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        if (resource != null) {
                            // MediaUtils.isLongImg decides from width and height; exactly one of
                            // the two views is left visible.
                            boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            // Long images go to the subsampling view with quick-scale and zoom on,
                            // a 100 ms double-tap zoom, center-crop as the minimum scale and a
                            // double-tap zoom setting of 2 dpi.
                            if (eqLongImage) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomDpi(2);
                                // ImageSource.bitmap hands over the already decoded bitmap rather
                                // than a file or uri, together with an explicit scale, center
                                // point and orientation for the initial view.
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    /**
     * 加载长图
     *
     * @param context 上下文
     * @param url               资源url
     * @param imageView            加载显示的ImageView
     * @param longImageView        显示长图的ImageView  or subsamplingView
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Same routing as the callback overload but without loading notifications; load start and
        // failure keep ImageViewTarget's default placeholder and error handling.
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {

                    @Override
                    public void setResource(@Nullable Bitmap resource) {
                        // A null resource leaves both views' visibility unchanged.
                        if (resource != null) {
                            boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            if (eqLongImage) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomDpi(2);
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    /**
     * 加载gif图片
     *
     * @param context 上下文
     * @param url     资源url
     * @param imageView  加载显示的ImageView
     */
    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // asGif makes Glide decode the url as an animated GIF drawable rather than a still bitmap.
        com.bumptech.glide.Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }
}
