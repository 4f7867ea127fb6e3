package io.galvafen.library.ui.bindingadapter.imageView;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image-loading binding adapters, called by the generated bindings. Images load through Glide.
 */
public class BaseGlideBindingAdapter {

    /**
     * A drawable resource; 0 clears the image.
     */
    public static void loadImage(ImageView imageView, int resId) {
        if (resId == 0) {
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(imageView).load(resId).into(imageView);
    }

    /**
     * The url with a placeholder shown while loading, an error drawable shown when it fails (the
     * placeholder when none is given) and further options; any of them may be null.
     */
    public static void loadImage(ImageView imageView, String url, Drawable placeholder, Drawable error, RequestOptions options) {
        RequestBuilder<Drawable> request = Glide.with(imageView).load(url)
                .placeholder(placeholder)
                .error(error != null ? error : placeholder);
        if (options != null) {
            request = request.apply(options);
        }
        request.into(imageView);
    }

    public static void loadImageUrl(ImageView imageView, String url, Drawable placeholder) {
        loadImage(imageView, url, placeholder, null, null);
    }

    /**
     * The url cropped to a circle.
     */
    public static void loadCircleImage(ImageView imageView, String url, Drawable placeholder) {
        loadImage(imageView, url, placeholder, null, RequestOptions.circleCropTransform());
    }
}
