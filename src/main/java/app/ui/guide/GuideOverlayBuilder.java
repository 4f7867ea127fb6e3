/*
 * Places a guide overlay view beside a highlighted area. createView inflates layoutRes into the
 * container, runs the onInflated and onBind hooks, computes margins from the highlight's rectangle
 * and the requested side, lets adjustMargins change them, and adds them to the overlay's own
 * layout params. highLight must be set before createView, because computeMargins reads its
 * rectangle. The three hooks do nothing here and can be overridden.
 */
package app.ui.guide;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.LayoutRes;

import com.elrelor.android.newFramework.widget.guide.core.GuideController;
import com.elrelor.android.newFramework.widget.guide.model.HighLight;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GuideOverlayBuilder {
    /**
     * Source-only IntDef that limits annotated ints to the four sides computeMargins handles; lint
     * checks it, nothing does at runtime.
     */
    @IntDef({
            Gravity.LEFT,
            Gravity.RIGHT,
            Gravity.BOTTOM,
            Gravity.TOP
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Anchor {
    }

    @LayoutRes
    public int layoutRes;

    public int gravity;

    /**
     * Gap in pixels between the highlight and the overlay; it stays 0 with the two-argument
     * constructor.
     */
    public int offset;

    public GuideOverlayBuilder(@LayoutRes int layoutRes, int gravity) {
        this.layoutRes = layoutRes;
        this.gravity = gravity;
    }

    public GuideOverlayBuilder(@LayoutRes int layoutRes, int gravity, int offset) {
        this.layoutRes = layoutRes;
        this.gravity = gravity;
        this.offset = offset;
    }

    public void adjustMargins(MarginInfo info, ViewGroup container, View overlay) {
        // Do nothing
    }

    @Deprecated
    public void onInflated(View overlay) {

    }

    public void onBind(View overlay, GuideController lightGuide) {

    }

    public HighLight highLight;

    public final View createView(ViewGroup container, GuideController lightGuide) {
        // Inflating with the container as root but not attaching gives the overlay layout params
        // generated by the container, and the cast below needs them to be
        // FrameLayout.LayoutParams.
        View overlay = LayoutInflater.from(container.getContext()).inflate(layoutRes, container, false);
        onInflated(overlay);
        onBind(overlay, lightGuide);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) overlay.getLayoutParams();
        MarginInfo info = computeMargins(gravity, container, overlay);
        app.log.Logger2.log(info.toString());
        // adjustMargins runs before the values are applied, so any changes it makes to info take
        // effect.
        adjustMargins(info, container, overlay);
        // The computed gravity replaces any gravity from the layout, while the margins are added
        // to the layout's own.
        layoutParams.gravity = info.gravity;
        layoutParams.leftMargin += info.leftMargin;
        layoutParams.topMargin += info.topMargin;
        layoutParams.rightMargin += info.rightMargin;
        layoutParams.bottomMargin += info.bottomMargin;
        overlay.setLayoutParams(layoutParams);
        return overlay;
    }

    public final MarginInfo computeMargins(int gravity, ViewGroup container, View overlay) {
        MarginInfo marginInfo = new MarginInfo();
        RectF rectF = highLight.getRectF(container);
        switch (gravity) {
            case Gravity.LEFT:
                marginInfo.gravity = Gravity.RIGHT;
                // Example: container width 1080, highlight left 200 and offset 16 give rightMargin
                // 896, so the overlay ends at x 184, 16 pixels left of the highlight.
                marginInfo.rightMargin = (int) (container.getWidth() - rectF.left + offset);
                marginInfo.topMargin = (int) rectF.top;
                break;
            case Gravity.RIGHT:
                // Gravity stays 0, which FrameLayout lays out from the top-left, so the overlay
                // starts offset pixels right of the highlight, level with its top.
                marginInfo.leftMargin = (int) (rectF.right + offset);
                marginInfo.topMargin = (int) rectF.top;
                break;
            case Gravity.TOP:
                marginInfo.gravity = Gravity.BOTTOM;
                // Measured from the container's bottom edge, this ends the overlay offset pixels
                // above the highlight's top.
                marginInfo.bottomMargin = (int) (container.getHeight() - rectF.top + offset);
                marginInfo.leftMargin = (int) rectF.left;
                break;
            case Gravity.BOTTOM:
                marginInfo.topMargin = (int) (rectF.bottom + offset);
                marginInfo.leftMargin = (int) rectF.left;
                break;
        }
        // Any other gravity matches no case and yields all-zero margins with gravity 0.
        return marginInfo;
    }

    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int gravity;

        @Override
        public String toString() {
            return "MarginInfo{" +
                    "leftMargin=" + leftMargin +
                    ", topMargin=" + topMargin +
                    ", rightMargin=" + rightMargin +
                    ", bottomMargin=" + bottomMargin +
                    ", gravity=" + gravity +
                    '}';
        }
    }

}
