/*
 * Wraps Glide image loading for the app's views and also reads Glide's disk cache directly. The
 * displayBitmap and displayDrawable overloads pick a RequestManager from a Context or Fragment and
 * pass on to loadBitmapInto or loadDrawableInto. Those two build one request from default or
 * passed options, an optional listener and a target, then start it with into. The nested targets
 * and listeners keep only a weak reference to their view and write each result to an ImageView's
 * image or to any other view's background. getCachedFile and preloadFromCache look up or fetch an
 * image by URL without binding it to a view.
 */
package com.elrelor.android.newFramework.util;


import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;

import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * Glide全局管理
 */
public class GlideHelper {

    /**
     * Returns the cached file for url, or null when there is no entry or opening or reading the
     * cache throws. The lookup key is the SafeKeyGenerator hash of a GlideUrl built from url, so
     * two URL strings that differ in any character give different keys. This runs synchronous disk
     * I/O on the calling thread.
     */
    public static File getCachedFile(String url) {
        GlideUrl requestOptions = new GlideUrl(url);
        SafeKeyGenerator cacheKeyGenerator = new SafeKeyGenerator();
        String key = cacheKeyGenerator.getSafeKey(requestOptions);
        // Declared outside the try so that finally can close it. It stays null if open throws, and
        // the null check in finally covers that case.
        com.bumptech.glide.disklrucache.DiskLruCache diskCache = null;
        try {

            // This folder under the app cache dir must be the one the image loader writes to, or
            // every lookup misses. The size is the loader's own limit, since close() trims to it.
            diskCache = com.bumptech.glide.disklrucache.DiskLruCache.open(new File(AppContext.getApp()
                                                          .getCacheDir() ,
                    "image_manager_disk_cache") , 1 , 1 , com.bumptech.glide.load.engine.cache.DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE);
            // get returns null when no entry has this key. The cache was opened with one value per
            // entry, so index 0 is the only file.
            com.bumptech.glide.disklrucache.DiskLruCache.Value entry = diskCache.get(key);
            if (entry != null) {
                return entry.getFile(0);
            }
        } catch (IOException e) {
            // I/O failures are only printed. Control then falls through to return null.
            e.printStackTrace();
        } finally {
            if (diskCache != null) {
                try {
                    // Runs on the hit path too, after the return value is taken, so each call
                    // opens and closes the cache on its own.
                    diskCache.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Starts a background thread that asks Glide for url as a File with onlyRetrieveFromCache set.
     * The request therefore succeeds only when the image is already cached and never goes to the
     * network. A cache miss comes back as an exception from get() and is printed. The method
     * returns at once and gives the caller no result or callback.
     */
    public static void preloadFromCache(Activity activity, String url) {
        // The thread holds only a weak reference, so a finished Activity can still be collected
        // while the thread waits. If the Activity is already gone when the thread runs, nothing is
        // requested.
        final WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(activity);
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    if (activityWeakReference != null) {
                        if (activityWeakReference.get() != null) {
                            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
                            // RESOURCE with centerCrop is part of the request, and it affects
                            // which cached entry a lookup can match.
                            options = options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                   .centerCrop()
                                   .onlyRetrieveFromCache(true);
                            // submit().get() blocks until the load completes or fails. That is why
                            // it runs on its own thread rather than the caller's.
                            File file = Glide.with(activityWeakReference.get())
                                               .asFile()
                                               .apply(options)
                                               .load(url).submit().get();
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Listener for drawable requests. When the result is ready, it empties the ImageView by
     * setting resource id 0, and then the target receives the new image. Because both callbacks
     * return false, Glide goes on to call the target as usual.
     */
    public static class ClearImageDrawableListener<T extends View> implements RequestListener<Drawable> {
        /**
         * Weak, so a listener held by a pending request does not keep the view alive. The field is
         * public and can be reassigned, hence the null checks.
         */
        public WeakReference<View> viewRef;

        public ClearImageDrawableListener(T view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (viewRef != null && viewRef.get() != null) {
                View view = viewRef.get();
                if (view instanceof ImageView){
                    ImageView imageView = (ImageView) view;
                    // Resource id 0 is not a valid resource, so this leaves the ImageView with no
                    // drawable.
                    imageView.setImageResource(0);
                }
            }
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }
    }

    /**
     * Target for drawable requests. It puts the loading placeholder, the placeholder shown on
     * clear and the final image into an ImageView, or into the background of any other view. It
     * keeps its own weak reference besides the view that CustomViewTarget itself keeps, and it
     * does nothing once that reference has been collected.
     */
    public static class DrawableViewTarget<T extends View> extends com.bumptech.glide.request.target.CustomViewTarget<T, Drawable> {
        public WeakReference<View> viewRef;
        public DrawableViewTarget(@NonNull T view) {
            super(view);
            viewRef = new WeakReference<>(view);
        }

        /**
         * Receives the request's placeholder when the load starts. This can be null if no
         * placeholder was set.
         */
        @Override
        public void onResourceLoading(@Nullable Drawable drawable) {
            super.onResourceLoading(drawable);
            if (viewRef != null && viewRef.get() != null) {
                View view = viewRef.get();
                if (view instanceof ImageView){
                    ImageView imageView = (ImageView) view;
                    imageView.setImageDrawable(drawable);
                } else {
                    view.setBackground(drawable);
                }
            }
        }

        /**
         * Called when the request is cleared or the target is reused. Showing the placeholder here
         * replaces the previous resource on the view, and Glide may reuse that resource after the
         * clear.
         */
        @Override
        public void onResourceCleared(@Nullable Drawable placeholder) {
            if (viewRef != null && viewRef.get() != null) {
                View view = viewRef.get();
                if (view instanceof ImageView) {
                    ImageView imageView = (ImageView) view;
                    imageView.setImageDrawable(placeholder);
                } else {
                    view.setBackground(placeholder);
                }
            }
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
            if (viewRef != null && viewRef.get() != null) {
                View view = viewRef.get();
                if (view instanceof ImageView){
                    ImageView imageView = (ImageView) view;
                    imageView.setImageDrawable(resource);
                } else {
                    view.setBackground(resource);
                }
            }
        }

        /**
         * The error drawable is not shown here, so whatever the loading step put on the view stays
         * visible after a failure.
         */
        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {

        }

        public WeakReference<View> getViewRef() {
            return viewRef;
        }
    }

    /**
     * Bitmap version of DrawableViewTarget with the same placeholder and clear handling. The
     * decoded bitmap goes to setImageBitmap, or into a BitmapDrawable for a background.
     */
    public static class BitmapViewTarget<T extends View> extends com.bumptech.glide.request.target.CustomViewTarget<T, Bitmap> {
        public WeakReference<View> viewRef;

        public BitmapViewTarget(@NonNull T view) {
            super(view);
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onResourceLoading(@Nullable Drawable drawable) {
            super.onResourceLoading(drawable);
            if (viewRef != null && viewRef.get() != null) {
                View view = viewRef.get();
                if (view instanceof ImageView) {
                    ImageView imageView = (ImageView) view;
                    imageView.setImageDrawable(drawable);
                } else {
                    view.setBackground(drawable);
                }
            }
        }
        @Override
        public void onResourceCleared(@Nullable Drawable placeholder) {
            if (viewRef != null && viewRef.get() != null) {
                View view = viewRef.get();
                if (view instanceof ImageView) {
                    ImageView imageView = (ImageView) view;
                    imageView.setImageDrawable(placeholder);
                } else {
                    view.setBackground(placeholder);
                }
            }
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
            if (viewRef != null && viewRef.get() != null) {
                View view = viewRef.get();
                if (view instanceof ImageView) {
                    ImageView imageView = (ImageView) view;
                    imageView.setImageBitmap(resource);
                } else {
                    // Wrapping with the view's resources gives the BitmapDrawable the display
                    // density to use when it scales the bitmap.
                    view.setBackground(new BitmapDrawable(view.getResources(),resource));
                }
            }

        }

        /**
         * As in the drawable target, the error drawable is ignored.
         */
        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
        }

        public WeakReference<View> getViewRef() {
            return viewRef;
        }
    }

    /**
     * Bitmap version of ClearImageDrawableListener. It empties the ImageView before the target
     * gets the bitmap and never consumes the callback.
     */
    public static class ClearImageBitmapListener<T extends View> implements RequestListener<Bitmap> {
        public WeakReference<View> viewRef;

        public ClearImageBitmapListener(T view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            if (viewRef != null && viewRef.get() != null) {
                View view = viewRef.get();
                if (view instanceof ImageView) {
                    ImageView imageView = (ImageView) view;
                    imageView.setImageResource(0);
                }
            }
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            return false;
        }
    }

    /**
     * requestOptions 只在 isSetCacheStrategy 为 true 时才会被应用
     * @param url 加载地址
     */
    public static <T extends View> void loadBitmapInto(com.bumptech.glide.RequestManager requestManager , final View viewInto , String url , com.bumptech.glide.request.RequestOptions requestOptions, int placeholder ,
                                                int errorRes, com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy, boolean isSetCacheStrategy,
                                                BitmapViewTarget<T> targetCustom, boolean isCustomTarget,
                                                RequestListener<Bitmap> listener, boolean isSetListener) {
        // Null options are replaced by defaults: no animation, center crop, the errorRes drawable
        // on error, and a fixed color resource as placeholder when placeholder is 0 or negative.
        // Example: every display overload passes 0, so with null options the placeholder becomes
        // R.color.color_bg_EDEDED.
        if (requestOptions == null){
            requestOptions = (com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions()
                    .dontAnimate()
                    .centerCrop()
                    .placeholder(placeholder <= 0 ? R.color.color_bg_EDEDED : placeholder)
                    .error(errorRes);
        }
        // asBitmap makes Glide decode to a Bitmap, so an animated source yields a single frame.
        com.bumptech.glide.RequestBuilder<Bitmap> drawableRequest = requestManager.asBitmap()
                                                     .load(url);
        // Passed and default options are applied only inside this branch. With isSetCacheStrategy
        // false, the placeholder and crop settings are dropped as well. A null strategy falls back
        // to com.bumptech.glide.load.engine.DiskCacheStrategy.ALL.
        if (isSetCacheStrategy) {
            if (diskCacheStrategy == null) {
                drawableRequest = drawableRequest.apply(requestOptions)
                                                 .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            } else {
                drawableRequest = drawableRequest.apply(requestOptions)
                                                 .diskCacheStrategy(diskCacheStrategy);
            }
        }
        //监听
        if (isSetListener) {
            // With isSetListener true and no listener given, the default listener empties the
            // ImageView before the result arrives. Every display overload passes true and null, so
            // all of them use that default.
            if (listener != null){
                drawableRequest = drawableRequest.listener(listener);
            } else {
                drawableRequest = drawableRequest.listener(new ClearImageBitmapListener<>(viewInto));
            }
        }
        //加载到哪
        if (isCustomTarget){
            if (targetCustom !=null){
                drawableRequest.into(targetCustom);
            } else {
                drawableRequest.into(new BitmapViewTarget<>(viewInto));
            }
        } else {
            if (viewInto instanceof ImageView){
                ImageView imageView = (ImageView) viewInto;
                drawableRequest.into(imageView);
            }
        }
    }

    /**
     * Drawable version of loadBitmapInto, with the same rules for default options, cache strategy,
     * listener and target. Plain load gives a Drawable request, so a decoder such as Glide's GIF
     * support can return an animated drawable.
     */
    public static <T extends View> void loadDrawableInto(com.bumptech.glide.RequestManager requestManager, final View viewInto, String url , com.bumptech.glide.request.RequestOptions requestOptions,
                                                    int placeholder , int errorRes, com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy, boolean isSetCacheStrategy,
                                                    DrawableViewTarget<T> targetCustom, boolean isCustomTarget,
                                                    RequestListener<Drawable> listener, boolean isSetListener) {
        if (requestOptions == null){
            requestOptions = (com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions()
                    .dontAnimate()
                    .centerCrop()
                    .placeholder(placeholder <= 0 ? R.color.color_bg_EDEDED : placeholder)
                    .error(errorRes);
        }
        com.bumptech.glide.RequestBuilder<Drawable> drawableRequest = requestManager.load(url);
        if (isSetCacheStrategy) {
            if (diskCacheStrategy == null) {
                drawableRequest = drawableRequest.apply(requestOptions)
                                              .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            } else {
                drawableRequest = drawableRequest.apply(requestOptions)
                                              .diskCacheStrategy(diskCacheStrategy);
            }
        }
        //监听
        if (isSetListener) {
            if (listener != null){
                drawableRequest = drawableRequest.listener(listener);
            } else {
                // The default listener here is the drawable variant, matching the request's
                // resource type.
                drawableRequest = drawableRequest.listener(new ClearImageDrawableListener<>(viewInto));
            }
        }
        //加载到哪
        if (isCustomTarget){
            if (targetCustom !=null){
                drawableRequest.into(targetCustom);
            } else {
                drawableRequest.into(new DrawableViewTarget<>(viewInto));
            }
        } else {
            // As in loadBitmapInto, a non-ImageView with isCustomTarget false gets no request
            // started.
            if (viewInto instanceof ImageView){
                drawableRequest.into((ImageView) viewInto);
            }
        }
    }

    /**
     * Uses the Context's request manager, the given options or the defaults, disk strategy ALL
     * (null is passed), and the default clearing listener. It loads into Glide's own ImageView
     * target, so nothing loads when viewInto is not an ImageView.
     */
    public static <T extends View> void displayBitmap (Context ctx, final View viewInto,
                                                       String url, com.bumptech.glide.request.RequestOptions requestOptions) {
        com.bumptech.glide.RequestManager requestManager = Glide.with(ctx);
        loadBitmapInto(requestManager , viewInto, url ,requestOptions , 0 , 0 , null , true,
                null, false, null, true);
    }

    /**
     * Same as the overload above, but it always loads through targetCustom, or through a new
     * BitmapViewTarget on viewInto when targetCustom is null, so any view type works.
     */
    public static <T extends View> void displayBitmap (Context ctx, final View viewInto,
                                                       String url, com.bumptech.glide.request.RequestOptions requestOptions,
                                                       BitmapViewTarget<T> targetCustom) {
        com.bumptech.glide.RequestManager requestManager = Glide.with(ctx);
        loadBitmapInto(requestManager , viewInto, url ,requestOptions , 0 , 0 , null , true,
                targetCustom, true, null, true);
    }

    /**
     * The Fragment's request manager ties the load to the fragment's lifecycle rather than to the
     * whole context.
     */
    public static <T extends View> void displayBitmap (Fragment fragment, final View viewInto,
                                                       String url, com.bumptech.glide.request.RequestOptions requestOptions) {
        com.bumptech.glide.RequestManager requestManager = Glide.with(fragment);
        loadBitmapInto(requestManager, viewInto, url ,requestOptions , 0 , 0,null , true,
                null, false, null, true);
    }

    /**
     * Fragment-scoped version of the custom-target overload. A null targetCustom still gets a
     * BitmapViewTarget.
     */
    public static <T extends View> void displayBitmap (Fragment fragment, final View viewInto,
                                                       String url, com.bumptech.glide.request.RequestOptions requestOptions,
                                                       BitmapViewTarget<T> targetCustom) {
        com.bumptech.glide.RequestManager requestManager = Glide.with(fragment);
        loadBitmapInto(requestManager , viewInto, url ,requestOptions , 0 , 0 , null , true,
                targetCustom, true, null, true);
    }

    /**
     * Drawable version of the Context overload. It loads nothing unless viewInto is an ImageView.
     */
    public static <T extends View> void displayDrawable (Context ctx, final View viewInto, String url, com.bumptech.glide.request.RequestOptions requestOptions) {
        com.bumptech.glide.RequestManager requestManager = Glide.with(ctx);
        loadDrawableInto(requestManager, viewInto, url ,requestOptions , 0 , 0 , null , true,
                null, false, null, true);
    }

    /**
     * Always uses a custom drawable target, creating a DrawableViewTarget when targetCustom is
     * null, so backgrounds of plain views can be set.
     */
    public static <T extends View> void displayDrawable (Context ctx, final View viewInto, String url, com.bumptech.glide.request.RequestOptions requestOptions,
                                                    DrawableViewTarget<T> targetCustom) {
        com.bumptech.glide.RequestManager requestManager = Glide.with(ctx);
        loadDrawableInto(requestManager , viewInto, url ,requestOptions , 0 , 0 , null , true,
                targetCustom, true, null, true);
    }

    /**
     * Fragment-scoped drawable load into an ImageView only.
     */
    public static <T extends View> void displayDrawable (Fragment fragment, final View viewInto, String url, com.bumptech.glide.request.RequestOptions requestOptions) {
        com.bumptech.glide.RequestManager requestManager = Glide.with(fragment);
        loadDrawableInto(requestManager, viewInto, url ,requestOptions , 0 , 0,null , true,
                null, false, null, true);
    }

    /**
     * Fragment-scoped drawable load through targetCustom or a new DrawableViewTarget.
     */
    public static <T extends View> void displayDrawable (Fragment fragment, final View viewInto, String url, com.bumptech.glide.request.RequestOptions requestOptions,
                                                    DrawableViewTarget<T> targetCustom) {
        com.bumptech.glide.RequestManager requestManager = Glide.with(fragment);
        loadDrawableInto(requestManager , viewInto, url ,requestOptions , 0 , 0 , null , true,
                targetCustom, true, null, true);
    }
}
