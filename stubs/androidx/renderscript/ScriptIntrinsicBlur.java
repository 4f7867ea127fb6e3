// Stand-in for the RenderScript support library's blur (not on Maven): a separable Gaussian blur in software.
package androidx.renderscript;

public class ScriptIntrinsicBlur {

    private float radius = 5f;
    private Allocation input;

    private ScriptIntrinsicBlur() {
    }

    /**
     * The element argument is ignored here. The support library accepts only U8_4 or U8 elements
     * and throws for others.
     */
    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        return new ScriptIntrinsicBlur();
    }

    public void setRadius(float radius) {
        // This stub throws IllegalArgumentException, whereas the support library throws its own
        // RSIllegalArgumentException, which is not an IllegalArgumentException.
        if (radius <= 0f || radius > 25f) {
            throw new IllegalArgumentException("Radius out of range (0 < r <= 25).");
        }
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void forEach(Allocation output) {
        int width = input.getType().width;
        int height = input.getType().height;
        float[] kernel = kernel(radius);
        int[] pass = new int[width * height];
        blurLine(input.pixels, pass, width, height, kernel, true);
        blurLine(pass, output.pixels, width, height, kernel, false);
    }

    public void destroy() {
        input = null;
    }

    private static float[] kernel(float radius) {
        int size = (int) Math.ceil(radius);
        float sigma = radius / 3f + 0.5f;
        float[] kernel = new float[size * 2 + 1];
        float sum = 0f;
        for (int i = -size; i <= size; i++) {
            float value = (float) Math.exp(-(i * i) / (2f * sigma * sigma));
            kernel[i + size] = value;
            sum += value;
        }
        for (int i = 0; i < kernel.length; i++) {
            kernel[i] /= sum;
        }
        return kernel;
    }

    private static void blurLine(int[] in, int[] out, int width, int height, float[] kernel, boolean horizontal) {
        int half = kernel.length / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float a = 0f, r = 0f, g = 0f, b = 0f;
                for (int k = -half; k <= half; k++) {
                    int sx = horizontal ? Math.min(width - 1, Math.max(0, x + k)) : x;
                    int sy = horizontal ? y : Math.min(height - 1, Math.max(0, y + k));
                    int color = in[sy * width + sx];
                    float weight = kernel[k + half];
                    a += ((color >>> 24) & 0xFF) * weight;
                    r += ((color >> 16) & 0xFF) * weight;
                    g += ((color >> 8) & 0xFF) * weight;
                    b += (color & 0xFF) * weight;
                }
                out[y * width + x] = (Math.round(a) << 24) | (Math.round(r) << 16) | (Math.round(g) << 8) | Math.round(b);
            }
        }
    }
}
