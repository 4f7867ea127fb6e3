package io.galvafen.utils.util;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Photo compression before upload.
 */
public class Photos {
    /**
     * The longest side a compressed photo keeps.
     */
    public static final int SMALL_SIDE = 1080;

    /**
     * Writes the photo to the target as a JPEG whose longest side is about {@link #SMALL_SIDE} at
     * most; false when the source is not an image.
     */
    public static boolean easyCompressInSmallSize(File source, File target) {
        Bitmap bitmap = Bitmaps.decodeScaled(source, SMALL_SIDE);
        if (bitmap == null) {
            return false;
        }
        try {
            return Bitmaps.toJPGFile(bitmap, target, 80);
        } finally {
            bitmap.recycle();
        }
    }
}
