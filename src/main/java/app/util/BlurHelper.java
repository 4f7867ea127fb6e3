/*
 * Blurs bitmaps with the RenderScript blur intrinsic, working on a shrunken copy to keep the cost
 * down. The constructor creates one RenderScript context and one blur script, and every blur call
 * reuses them. Each call creates its own input and output allocations, stores them in the public
 * fields and destroys them before returning. release() destroys the shared script and context,
 * after which blur can no longer be used.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

public class BlurHelper {
    public RenderScript renderScript;
    public ScriptIntrinsicBlur blurScript;
    public Allocation inputAllocation;
    public Allocation outputAllocation;

    public BlurHelper(Context context) {
        renderScript = RenderScript.create(context);
        blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

    }

    /**
     * Shrinks by integer division, blurs, then scales back up with filtering, so a 1080x1920
     * bitmap with scale 4 is blurred at 270x480. scale must be at least 1 and small enough that
     * both divided sizes stay above zero, or the first createScaledBitmap throws.
     */
    public Bitmap blur(Bitmap originalBitmap, int blurRadius, int scale) {
        // The intrinsic only accepts radii up to 25, so out-of-range values are rejected before
        // any allocation is made.
        if (blurRadius < 1 || blurRadius > 25) {
            throw new IllegalArgumentException("模糊半径必须在1到25之间");
        }

        // 按比例缩小图片
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                originalBitmap,
                originalBitmap.getWidth() / scale,
                originalBitmap.getHeight() / scale,
                false
        );

        // 创建 Allocation
        inputAllocation = Allocation.createFromBitmap(renderScript, scaledBitmap,
                Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);

        // The output takes the input's type, so copyTo can write the result back into scaledBitmap
        // at matching size.
        outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());

        // 设置模糊半径
        blurScript.setRadius(blurRadius);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);

        // 复制结果到 Bitmap
        outputAllocation.copyTo(scaledBitmap);

        // 放大到原始尺寸
        Bitmap finalBitmap = Bitmap.createScaledBitmap(
                scaledBitmap,
                originalBitmap.getWidth(),
                originalBitmap.getHeight(),
                true
        );

        // 释放资源
        inputAllocation.destroy();
        // Only the per-call allocations are freed here; the script and context stay alive for the
        // next call.
        outputAllocation.destroy();

        return finalBitmap;
    }

    /**
     * Null checks let release run even if the public fields were cleared.
     */
    public void release() {
        if (blurScript != null) {
            blurScript.destroy();
        }
        if (renderScript != null) {
            renderScript.destroy();
        }
    }
}
