/*
 * Holds the shared default values that ShadowStyle fields start from. The pixel sizes are
 * converted from dp through ViewInflater.dpToPx once, during static initialization, so they
 * reflect the density in effect when this class is loaded.
 */
package app.shadow;

import app.logging.ViewInflater;

/**
 *
 * 默认数据存储
 *
 */
public class ShadowDefaults {

    public static final boolean SHADOW_ENABLED = true;//启用阴影
    public static final boolean CLIP_ENABLED = true;//启用外边距
    public static final int DEFAULT_DURATION = 3000;// 默认阴影时长
    public static final int SHORT_DURATION = 600;// 短阴影时长
    public static final int DEFAULT_LAYERS = 2;//默认阴影数量
    public static final int DEFAULT_START_COLOR = 0x88FFFFFF;//默认开始颜色
    public static final int DEFAULT_END_COLOR = 0x88000000;//默认结束颜色
    public static final int DEFAULT_MARGIN_X = ViewInflater.dpToPx(5.0F);//默认边界填充
    public static final int DEFAULT_MARGIN_Y = ViewInflater.dpToPx(7.0F);//默认边界填充
    public static final int DEFAULT_RADIUS = ViewInflater.dpToPx(5.0F);//圆角半径
    public static final int DEFAULT_INSETS = ViewInflater.dpToPx(5.0F);//阴影绘制区域内边距
    public static final int DEFAULT_BLUR_Y = ViewInflater.dpToPx(3.0F);//Y方向模糊数
    public static final int DEFAULT_BLUR_X = ViewInflater.dpToPx(3.0F);//X方向模糊数

}
