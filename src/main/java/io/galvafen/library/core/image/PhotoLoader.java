/*
 * Static helpers that load images with Glide into an ImageView or a caller's Target. Each display
 * variant turns a loading drawable and a size multiplier into options through getLoadOptions. Some
 * variants then add a circle or rounded-corner bitmap transform. Most hand the result to the
 * general displayImage(context, imageView, options, model). getLoadOptions configures and returns
 * the single RequestOptions held in mOptions, so every call works on that one object.
 * recycleBitmap stands apart and clears an ImageView's drawing cache and image.
 */
package io.galvafen.library.core.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.target.Target;

import io.galvafen.library.BaseApp;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PhotoLoader {
    /**
     * Used for both the placeholder and the error image whenever a caller passes a null loading
     * drawable.
     */
    private final static int DEFAULT_HOLDER = io.galvafen.library.R.drawable.ic_launcher;
    /**
     * Created by getOptions on first use and kept for the life of the class. getLoadOptions sets
     * placeholder, error, size multiplier and disk cache on it at each call.
     */
    private static RequestOptions mOptions = null;

    //#############################    NORMAL  ############################################
    public static void displayImage(Context context, ImageView imageView, Bitmap bitmap, Drawable resDefLoading) {
        // A multiplier of 1f loads the image at the full size of the target view.
        displayImage(context, imageView, bitmap, resDefLoading, 1f);
    }

    public static void displayImage(Context context, ImageView imageView, Bitmap bitmap, Drawable resDefLoading, Float sizeMultiplier) {
        RequestOptions imageOptions = getLoadOptions(resDefLoading, sizeMultiplier);
        displayImage(context, imageView, imageOptions, bitmap);
    }

    public static void displayImage(Context context, ImageView imageView, String path, Drawable resDefLoading) {
        displayImage(context, imageView, path, resDefLoading, 1f);
    }

    public static void displayImage(Context context, ImageView imageView, String path, Drawable resDefLoading, Float sizeMultiplier) {
        RequestOptions imageOptions = getLoadOptions(resDefLoading, sizeMultiplier);
        displayImage(context, imageView, imageOptions, path);
    }

    /**
     * The int is boxed to an Integer when passed as the Object model, and Glide treats it as a
     * resource id.
     */
    public static void displayImage(Context context, ImageView imageView, @DrawableRes int resDrawable, Drawable resDefLoading, Float sizeMultiplier) {
        RequestOptions imageOptions = getLoadOptions(resDefLoading, sizeMultiplier);
        displayImage(context, imageView, imageOptions, resDrawable);
    }

    public static void displayImage(Context context, ImageView imageView, @DrawableRes int resDrawable, Drawable resDefLoading) {
        displayImage(context, imageView, resDrawable, resDefLoading, 1f);
    }


    //#############################    CIRCLE_CORNER  ############################################

    public static void displayCircleImage(Context context, ImageView imageView, String imagePath, Drawable resDefLoading) {
        RequestOptions imageOptions = getLoadOptions(resDefLoading, 1f);
        // bitmapTransform creates options holding only the circle crop. apply then merges in the
        // placeholder, error, size and cache settings, so both take effect. The size multiplier is
        // fixed at 1f here.
        imageOptions = RequestOptions.bitmapTransform(new CropCircleTransformation(context)).apply(imageOptions);
        displayImage(context, imageView, imageOptions, imagePath);
    }

    //#############################    ROUND_CORNER  ############################################

    public static void displayRoundImage(Context context, ImageView imageView, String imagePath, Drawable resDefLoading, float corner, Float sizeMultiplier, RoundedCornersTransformation.CornerType cornerType) {
        RequestOptions imageOptions = getLoadOptions(resDefLoading, sizeMultiplier);
        // The corner radius is truncated to whole pixels before it is passed on, so 8.7f becomes
        // 8.
        imageOptions = RequestOptions.bitmapTransform(new RoundedCornersTransformation(context, (int) corner, 0, cornerType)).apply(imageOptions);
        displayImage(context, imageView, imageOptions, imagePath);
    }


    //#############################    ASBitmap  ############################################
    public static void loadImageAsBitmap(Context context, String imageUri, Drawable resDefLoading, Target<Bitmap> mListener) {
        // The Bitmap goes to the caller's Target rather than an ImageView. Placeholder and error
        // drawables reach that Target through its load-started and load-failed callbacks.
        Glide.with(context)
                .asBitmap()
                .load(imageUri)
                .apply(getLoadOptions(resDefLoading, 1f))
                .into(mListener);
    }

    //#############################    Listener  ############################################

    public interface GlideTargetListener {

        /**
         * Each method runs after the DrawableImageViewTarget in displayImage has finished its own
         * version, and receives the same arguments.
         */
        void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition);

        void setResource(Drawable resource);

        void onStart();

        void onStop();
    }


    /**
     * Works like the path overload, but wraps the ImageView in a DrawableImageViewTarget that
     * forwards its callbacks to listener. A null listener gives a plain load.
     */
    public static void displayImage(Context context, ImageView imageView, String path, Drawable resDefLoading, Float sizeMultiplier, final GlideTargetListener listener) {
        Glide.with(context).load(path).apply(getLoadOptions(resDefLoading, sizeMultiplier)).into(new com.bumptech.glide.request.target.DrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                // Calling super first means the ImageView already shows the resource when the
                // listener runs.
                super.onResourceReady(resource, transition);
                if (listener != null) {
                    listener.onResourceReady(resource, transition);
                }
            }

            @Override
            public void onStart() {
                // onStart and onStop follow the lifecycle Glide ties to context, such as an
                // Activity being started or stopped.
                super.onStart();
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onStop() {
                super.onStop();
                if (listener != null) {
                    listener.onStop();
                }
            }

            @Override
            public void setResource(@Nullable Drawable resource) {
                // Glide also calls this with null when a load starts or is cleared, so
                // listener.setResource must accept null.
                super.setResource(resource);
                if (listener != null) {
                    listener.setResource(resource);
                }
            }
        });
    }


    //#############################    OTHER  ############################################

    @SuppressWarnings({ "CheckResult" })
    @SuppressLint({ "CheckResult", "UseCompatLoadingForDrawables" })
    public static RequestOptions getLoadOptions(Drawable resDefLoading, Float sizeMultiplier) {
        // resDefLoading, or DEFAULT_HOLDER from the app's resources when it is null, serves as
        // both placeholder and error. A null sizeMultiplier counts as 1f, while 0.5f would load at
        // half the view's size. DiskCacheStrategy.ALL caches both the source data and the decoded
        // result.
        RequestOptions options = getOptions();
        options.placeholder((resDefLoading != null) ? resDefLoading : BaseApp.me().getResources().getDrawable(DEFAULT_HOLDER))
                .error((resDefLoading != null) ? resDefLoading : BaseApp.me().getResources().getDrawable(DEFAULT_HOLDER))
                .sizeMultiplier((sizeMultiplier == null) ? 1f : sizeMultiplier)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        return options;
    }

    @SuppressWarnings({ "CheckResult", "ResourceType" })
    public static void displayImage(Context context, ImageView imageView, RequestOptions options, Object model) {
        // Options are applied first and DiskCacheStrategy.ALL is set after them, so ALL wins even
        // if options carried another strategy.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(model);
        ((RequestBuilder) requestBuilder.apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    public static RequestOptions getOptions() {
        // Later calls return the same instance rather than a new one.
        if (mOptions == null) {
            mOptions = (new RequestOptions());
        }
        return mOptions;
    }

    public static void recycleBitmap(ImageView commonImageView) {
        if (commonImageView == null) {
            return;
        }
        // With the cache enabled, getDrawingCache renders the view's current content into a
        // bitmap.
        commonImageView.setDrawingCacheEnabled(true);
        Bitmap bitmap = commonImageView.getDrawingCache();
        commonImageView.setImageBitmap(null);
        commonImageView.setImageDrawable(null);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            // The drawing cache is turned off only when a bitmap was actually recycled here.
            commonImageView.setDrawingCacheEnabled(false);
        }
        commonImageView.setImageBitmap(null);
        commonImageView.setImageDrawable(null);
    }
}
