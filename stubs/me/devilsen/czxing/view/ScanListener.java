// Stand-in for czxing's scan callbacks (me.devilsen:czxing, not served).
package me.devilsen.czxing.view;

import me.devilsen.czxing.code.BarcodeFormat;

public interface ScanListener {

    void onScanSuccess(String result, BarcodeFormat format);

    void onOpenCameraError();

    interface AnalysisBrightnessListener {

        void onAnalysisBrightness(boolean isDark);
    }
}
