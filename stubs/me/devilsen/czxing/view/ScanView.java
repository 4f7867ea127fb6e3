// Stand-in for czxing's ScanView (me.devilsen:czxing, not served): opens the back camera, decodes preview frames
// inside the scan box with ZXing core and reports the text; reports a camera error when none can be opened.
package me.devilsen.czxing.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import me.devilsen.czxing.code.BarcodeFormat;

@SuppressWarnings("deprecation")
public class ScanView extends FrameLayout {

    private static final int DARK_LUMINANCE = 60;

    private final ScanBoxView scanBox;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    private ScanListener scanListener;
    private ScanListener.AnalysisBrightnessListener brightnessListener;
    private Camera camera;
    private SurfaceTexture previewTexture;
    private boolean scanning;

    public ScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scanBox = new ScanBoxView(context);
        addView(scanBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ScanBoxView getScanBox() {
        return scanBox;
    }

    public void setScanListener(ScanListener listener) {
        scanListener = listener;
    }

    public void setAnalysisBrightnessListener(ScanListener.AnalysisBrightnessListener listener) {
        brightnessListener = listener;
    }

    public void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("no back camera");
            }
            // The preview goes into a texture that no view draws, so this frame shows only the
            // scan box and its mask with no camera picture behind them, unlike czxing's ScanView,
            // which displays the live camera preview.
            previewTexture = new SurfaceTexture(0);
            camera.setPreviewTexture(previewTexture);
            camera.startPreview();
        } catch (Exception e) {
            closeCamera();
            if (scanListener != null) {
                scanListener.onOpenCameraError();
            }
        }
    }

    public void closeCamera() {
        scanning = false;
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (previewTexture != null) {
            previewTexture.release();
            previewTexture = null;
        }
    }

    public void startScan() {
        scanning = true;
        requestFrame();
    }

    public void stopScan() {
        scanning = false;
    }

    public void onDestroy() {
        closeCamera();
        scanListener = null;
        brightnessListener = null;
    }

    private void requestFrame() {
        if (scanning && camera != null) {
            camera.setOneShotPreviewCallback(this::onFrame);
        }
    }

    private void onFrame(byte[] data, Camera frameCamera) {
        if (!scanning || data == null) {
            return;
        }
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        reportBrightness(data, size.width * size.height);
        Rect area = frameArea(size.width, size.height);
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    area.left, area.top, area.width(), area.height(), false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            scanning = false;
            BarcodeFormat format = BarcodeFormat.valueOf(result.getBarcodeFormat().name());
            mainHandler.post(() -> {
                if (scanListener != null) {
                    scanListener.onScanSuccess(result.getText(), format);
                }
            });
        } catch (NotFoundException | IllegalArgumentException e) {
            requestFrame();
        } finally {
            reader.reset();
        }
    }

    private Rect frameArea(int frameWidth, int frameHeight) {
        Rect box = scanBox.getScanBoxRect();
        if (box.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            return new Rect(0, 0, frameWidth, frameHeight);
        }
        float scaleX = frameWidth / (float) getWidth();
        float scaleY = frameHeight / (float) getHeight();
        Rect area = new Rect((int) (box.left * scaleX), (int) (box.top * scaleY), (int) (box.right * scaleX), (int) (box.bottom * scaleY));
        return area.intersect(0, 0, frameWidth, frameHeight) ? area : new Rect(0, 0, frameWidth, frameHeight);
    }

    private void reportBrightness(byte[] data, int pixelCount) {
        if (brightnessListener == null || pixelCount <= 0) {
            return;
        }
        long sum = 0;
        int step = Math.max(1, pixelCount / 1000);
        int samples = 0;
        for (int i = 0; i < pixelCount && i < data.length; i += step) {
            sum += data[i] & 0xFF;
            samples++;
        }
        boolean dark = samples > 0 && sum / samples < DARK_LUMINANCE;
        mainHandler.post(() -> {
            if (brightnessListener != null) {
                brightnessListener.onAnalysisBrightness(dark);
            }
        });
    }
}
