/*
 * Picks whichever of two candidate colors contrasts more with the most common color near the top
 * of an image. A drawable is first turned into a bitmap, which is shrunk, cropped to its top
 * quarter and resampled to 100×25. Each pixel is then quantized and counted, and the winning
 * color's luminance is compared against both candidates.
 */
package app.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class DominantColors {
  public static final int DEFAULT_SIZE = 200;

  /**
   * A BitmapDrawable returns its own bitmap; any other drawable is drawn into a new ARGB_8888
   * bitmap at its intrinsic size, using 200 for a non-positive side, and its bounds are reset as a
   * side effect.
   */
  public static Bitmap toBitmap(Drawable drawable) {
    if (drawable instanceof BitmapDrawable) {
      return ((BitmapDrawable) drawable).getBitmap();
    }

    int intrinsicWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : DEFAULT_SIZE;
    int intrinsicHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : DEFAULT_SIZE;
    Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    drawable.draw(canvas);
    return bitmap;
  }

  public static int pickContrastColorFromDrawable(Drawable drawable, int defaultColor, int fallbackColor) {
    Bitmap bitmap = toBitmap(drawable);
    if (bitmap == null) {
      return defaultColor;
    }
    return pickContrastColor(bitmap, defaultColor, fallbackColor);
  }

  /**
   * 从位图中提取主要颜色，并从（默认颜色，回退颜色）中选择对比度更好的一个。
   */
  public static int pickContrastColor(Bitmap bitmap, int defaultColor, int fallbackColor) {
    if (bitmap == null) {
      return defaultColor;
    }

    // 先把位图缩小到不超过 DEFAULT_SIZE
    bitmap = scaleDownBitmap(bitmap, DEFAULT_SIZE);
    // E.g. 400×800 scales by min(0.5, 0.25) to 100×200, its top quarter is 100×50, and that strip
    // is stretched to 100×25.
    int bW = bitmap.getWidth();
    int bH = bitmap.getHeight();

    // 只取上方 1/4 的区域进行统计
    int roiHeight = Math.max(1, bH / 4);

    // 裁剪失败时沿用缩放后的位图
    try {
      bitmap = Bitmap.createBitmap(bitmap, 0, 0, bW, roiHeight);
    } catch (IllegalArgumentException ignore) { }

    // 缩放到低分辨率后再统计颜色
    final int SAMPLE_RES_W = 100;
    final int SAMPLE_RES_H = 25;
    bitmap = Bitmap.createScaledBitmap(bitmap, SAMPLE_RES_W, SAMPLE_RES_H, true);

    Map<Integer, Integer> colorCountMap = new HashMap<>();
    for (int y = 0; y < bitmap.getHeight(); y++) {
      for (int x = 0; x < bitmap.getWidth(); x++) {
        int color = bitmap.getPixel(x, y) & 0x00FFFFFF; // 仅去掉透明度 Alpha

        int quantized = quantizeColor(color);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          Integer count = colorCountMap.getOrDefault(quantized, 0);
          colorCountMap.put(quantized, count != null ? count + 1 : 1);
        } else {
          Integer count = colorCountMap.get(quantized);
          colorCountMap.put(quantized, count != null ? count + 1 : 1);
        }
      }
    }

    int dominantColor = defaultColor;
    int maxCount = 0;
    // Strict > keeps the first entry met at the top count, so ties follow HashMap iteration order;
    // with no counted pixels, defaultColor stays the dominant color.
    for (Map.Entry<Integer, Integer> entry : colorCountMap.entrySet()) {
      int count = entry.getValue() != null ? entry.getValue() : 0;
      if (count > maxCount) {
        maxCount = count;
        dominantColor = entry.getKey() | 0xFF000000;
      }
    }

    return pickHigherContrast(dominantColor, defaultColor, fallbackColor);
  }

  public static double contrastRatio(int colorA, int colorB) {
    double l1 = relativeLuminance(colorA);
    double l2 = relativeLuminance(colorB);
    // Lighter over darker luminance, each plus 0.05: 1 for equal colors, 21 for black against
    // white.
    return (Math.max(l1, l2) + 0.05) / (Math.min(l1, l2) + 0.05);
  }

  public static int pickHigherContrast(int source, int defaultColor, int fallbackColor) {
    double defaultRatio = contrastRatio(source, defaultColor);
    double fallbackRatio = contrastRatio(source, fallbackColor);
    // Ties go to defaultColor.
    return defaultRatio >= fallbackRatio ? defaultColor : fallbackColor;
  }

  public static double relativeLuminance(int color) {
    double r = linearize(Color.red(color) / 255.0);
    double g = linearize(Color.green(color) / 255.0);
    double b = linearize(Color.blue(color) / 255.0);
    return 0.2126 * r + 0.7152 * g + 0.0722 * b;
  }

  public static double linearize(double channel) {
    // Undoes the sRGB gamma curve for one channel in 0..1; e.g. 0.5 becomes ((0.5 + 0.055) /
    // 1.055)^2.4 ≈ 0.214.
    return channel <= 0.03928 ? channel / 12.92 : Math.pow((channel + 0.055) / 1.055, 2.4);
  }

  public static int quantizeColor(int color) {
    // Rounds each channel down to a multiple of 8, e.g. 63 → 56, so near-identical shades share
    // one bucket; Color.rgb makes the result opaque.
    int r = (Color.red(color) / 8) * 8;
    int g = (Color.green(color) / 8) * 8;
    int b = (Color.blue(color) / 8) * 8;
    return Color.rgb(r, g, b);
  }

  public static Bitmap scaleDownBitmap(Bitmap source, int maxSize) {
    int width = source.getWidth();
    int height = source.getHeight();
    // The smaller ratio keeps the aspect ratio and fits both sides within maxSize; a bitmap
    // already within bounds comes back as the same instance.
    float scale = Math.min((float) maxSize / width, (float) maxSize / height);
    if (scale >= 1) {
      return source;
    }
    int targetWidth = Math.round(width * scale);
    int targetHeight = Math.round(height * scale);
    return Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
  }
}
