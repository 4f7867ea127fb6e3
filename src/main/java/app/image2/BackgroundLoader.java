/*
 * Loads a drawable through Glide at the view's measured size and sets the result as the view's
 * background. setRoundedBackground draws independent corner radii with
 * RoundedCornersTransformation2. setCircleBackground center-crops the image and, for a non-zero
 * radius, also rounds all corners equally. Each method picks one of two transform choices. Each
 * also picks between loading at once and waiting for the first layout change when the view has no
 * measured size yet, so it has four near-identical branches that must be kept in step when one is
 * changed.
 */
package app.image2;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.request.transition.Transition;

public class BackgroundLoader {

    public static void setRoundedBackground(final View view, final Drawable drawable, final float topLeft, final float bottomLeft, final float topRight, final float bottomRight) {
        // A single non-zero corner is enough to take the transforming path; with all four at 0 the
        // drawable is loaded as-is, with no crop or rounding.
        if (topLeft != 0 || bottomLeft != 0 || topRight != 0 || bottomRight != 0) {
            // Not measured yet: load once the view has been laid out
            if ((0 == view.getMeasuredWidth()) && 0 == view.getMeasuredHeight()) {
                // The deferred path is taken only when both measured sides are 0. If just one side
                // is 0, the load starts at once with that size. The listener removes itself on the
                // first layout change, so the load runs once with the size measured at that
                // moment.
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        v.removeOnLayoutChangeListener(this);
                        // The radii are passed in the constructor's own order: top-left,
                        // bottom-left, top-right, bottom-right, which differs from the clockwise
                        // order of the argument names elsewhere.
                        RoundedCornersTransformation2 roundedCornersTransformation = new RoundedCornersTransformation2(view.getContext(), topLeft, bottomLeft, topRight, bottomRight);
                        // Glide.with(view) ties the request to the lifecycle of the screen holding
                        // the view, and the sizes are read here, after layout, rather than when
                        // the listener was added.
                        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(view)
                                .load(drawable)
                                .transform(roundedCornersTransformation)
                                .override(view.getMeasuredWidth(), view.getMeasuredHeight());
                        drawableRequestBuilder.into(new CustomTarget<Drawable>() {

                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // The target keeps no reference to the background, and
                                // onLoadCleared below does nothing, so a cleared request leaves
                                // the last background in place.
                                view.setBackground(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    }
                });
            } else {
                // The view already has a size (or only one side is 0), so the rounded load starts
                // at once with the current measured size.
                RoundedCornersTransformation2 roundedCornersTransformation = new RoundedCornersTransformation2(view.getContext(), topLeft, bottomLeft, topRight, bottomRight);
                RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(view)
                        .load(drawable)
                        .transform(roundedCornersTransformation)
                        .override(view.getMeasuredWidth(), view.getMeasuredHeight());
                drawableRequestBuilder.into(new CustomTarget<Drawable>() {

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        view.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        } else {
            // No corner is rounded: the load still waits for layout when both sides are 0, so the
            // drawable is resized to the laid-out view.
            if ((0 == view.getMeasuredWidth()) && 0 == view.getMeasuredHeight()) {
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        v.removeOnLayoutChangeListener(this);
                        // No transform is added here, so Glide only resizes the drawable to the
                        // override size.
                        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(view)
                                .load(drawable)
                                .override(view.getMeasuredWidth(), view.getMeasuredHeight());
                        drawableRequestBuilder.into(new CustomTarget<Drawable>() {

                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                view.setBackground(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    }
                });
            } else {
                // Plain load at once at the current measured size; a side of 0 here is passed to
                // override unchanged.
                RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(view)
                        .load(drawable)
                        .override(view.getMeasuredWidth(), view.getMeasuredHeight());
                drawableRequestBuilder.into(new CustomTarget<Drawable>() {

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        view.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        }
    }

    /**
     * A radius of 0 applies only CenterCrop. Any other radius also applies
     * RoundedCorners after it, with the radius cut to an int, so 12.7 becomes 12.
     */
    public static void setCircleBackground(View view, Drawable drawable, float radius) {
        if (radius == 0) {
            // As in setRoundedBackground, the load waits for layout only when both measured sides
            // are 0. The listener is removed after the first layout.
            if ((0 == view.getMeasuredWidth()) && 0 == view.getMeasuredHeight()) {
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        v.removeOnLayoutChangeListener(this);
                        // asDrawable fixes the result type to Drawable before the CenterCrop
                        // transform is added; the rounded branches below rely on the type that
                        // load gives.
                        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(view)
                                .asDrawable()
                                .load(drawable)
                                .transform(new CenterCrop())
                                .override(view.getMeasuredWidth(), view.getMeasuredHeight());
                        drawableRequestBuilder.into(new CustomTarget<Drawable>() {

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                view.setBackground(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    }
                });
            } else {
                // Immediate variant of the CenterCrop-only load, using the size measured at the
                // time of the call.
                RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(view)
                        .asDrawable()
                        .load(drawable)
                        .transform(new CenterCrop())
                        .override(view.getMeasuredWidth(), view.getMeasuredHeight());
                drawableRequestBuilder.into(new CustomTarget<Drawable>() {

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        view.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        } else {
            // A non-zero radius: it is cut to an int for RoundedCorners, so 8.9 is used as 8, and
            // the same value is used for all four corners.
            if ((0 == view.getMeasuredWidth()) && 0 == view.getMeasuredHeight()) {
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        v.removeOnLayoutChangeListener(this);
                        // Transformations run in the order listed, so the rounding is applied to
                        // the output of CenterCrop.
                        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(view)
                                .load(drawable)
                                .transform(new CenterCrop(), new RoundedCorners((int) radius))
                                .override(view.getMeasuredWidth(), view.getMeasuredHeight());
                        drawableRequestBuilder.into(new CustomTarget<Drawable>() {

                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                view.setBackground(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    }
                });
            } else {
                // Immediate variant of the crop-and-round load, with the size measured at the time
                // of the call.
                RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(view)
                        .load(drawable)
                        .transform(new CenterCrop(), new RoundedCorners((int) radius))
                        .override(view.getMeasuredWidth(), view.getMeasuredHeight());
                drawableRequestBuilder.into(new CustomTarget<Drawable>() {

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        view.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }

        }
    }
}
