package app.util;

/**
 * 色值工具类
 */
public class ColorUtils {

    /**
     * 用同一颜色的RGB分别与每个透明度组合出一组颜色
     *
     * @param color  the color whose RGB part is kept
     * @param alphas the alpha values, 0~255
     * @return one color per alpha value
     */
    public static int[] applyAlpha(int color, int[] alphas) {
        int nColor[] = new int[alphas.length];

        for (int i = 0; i < alphas.length; i++) {
            // The alpha goes into the top byte and replaces the color's own alpha. For example,
            // alpha 0x80 with 0xFF112233 gives 0x80112233.
            nColor[i] = alphas[i] << 24 | (0x00ffffff & color);
        }
        return nColor;
    }
}
