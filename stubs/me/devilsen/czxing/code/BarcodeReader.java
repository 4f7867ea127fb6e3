// Stand-in for czxing's BarcodeReader (me.devilsen:czxing, not served): decodes a bitmap with ZXing core.
package me.devilsen.czxing.code;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class BarcodeReader {

    private static final BarcodeReader INSTANCE = new BarcodeReader();

    private final MultiFormatReader reader = new MultiFormatReader();
    private volatile boolean reading = true;

    private BarcodeReader() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        reader.setHints(hints);
    }

    public static BarcodeReader getInstance() {
        return INSTANCE;
    }

    public synchronized CodeResult read(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        reading = true;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            return reading ? new CodeResult(result.getText()) : null;
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    public void stopRead() {
        reading = false;
    }
}
