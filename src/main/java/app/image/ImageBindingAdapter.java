/*
 * Data-binding adapter that lets layouts load an image URL into an ImageView through two custom
 * attributes, with an optional placeholder.
 */
package app.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.elrelor.android.R;

import io.galvafen.library.core.image.PhotoLoader;

/**
 * xml数据绑定adapter-ImageView
 *
 */
public class ImageBindingAdapter {

    /**
     * Because requireAll is false, either attribute can be set alone, and a missing value arrives
     * as null.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @BindingAdapter(value = {
            "android:imageLink",
            "android:placeHolder"
    }, requireAll = false)
    public static void bindImageLink(ImageView view, String url, Drawable placeHolder) {
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        // When no placeholder is given, a fixed color resource is used instead.
        if (placeHolder == null) {
            placeHolder = view.getContext().getResources().getDrawable(R.color.color_bg_EDEDED);
        }
        // Activity并且Destroy时，不自动加载
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // No load is started for an Activity that is already destroyed.
            if (activity.isDestroyed()) {
                return;
            }
        }
        // 自动加载图片
        PhotoLoader.displayImage(context, view, url, placeHolder, 1f);
    }
}
