/*
 * Launches the PictureSelector image chooser, either from the gallery or from the camera. The
 * fluent setters store the selection count, crop and compress options and return this, so they can
 * be chained before start or openCamera. Both launch methods use the Glide image engine and
 * deliver under the caller's request code.
 */
package app.util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 从相册选图，结果通过 onActivityResult 返回，用 PictureSelector.obtainMultipleResult 读取
 */
public class ImagePicker {
    /**
     * The default of 1 makes start open in single-selection mode.
     */
    public int maxCount = 1;
    public boolean cropEnabled;
    public boolean compress;

    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public ImagePicker setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
        return this;
    }

    public ImagePicker setCompress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        // A maxCount above 1 switches to multiple selection with that limit. A value of 1 or less
        // gives single selection.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .maxSelectNum(maxCount)
                .selectionMode(maxCount > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .isEnableCrop(cropEnabled)
                .isCompress(compress)
                .forResult(requestCode);
    }

    /**
     * The camera path uses only the crop and compress options; maxCount does not apply.
     */
    public void openCamera(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .isEnableCrop(cropEnabled)
                .isCompress(compress)
                .forResult(requestCode);
    }
}
