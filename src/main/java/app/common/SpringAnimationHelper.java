/*
 * Builds, without starting, a spring animation that pulls a view's horizontal translation back to
 * 0 with a soft, bouncy spring.
 */
package app.common;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

public class SpringAnimationHelper {
    // 设置移动时的弹簧动画
    public static SpringAnimation createTranslationSpring(View view) {
        // 平移x轴的弹簧动画
        SpringAnimation translationX = new SpringAnimation(view, DynamicAnimation.TRANSLATION_X, 0);
        // Stiffness 200 equals the library's low-stiffness preset, and damping 0.5 lets the view
        // overshoot before it settles.
        translationX.setSpring(new SpringForce().setStiffness(200f));// 设置弹簧的劲度系数
        translationX.getSpring().setDampingRatio(0.5f);// 设置阻尼系数
        translationX.getSpring().setFinalPosition(0);// 设置最终位置
        // The positive start velocity, in pixels per second, first pushes the view towards larger
        // x.
        translationX.setStartVelocity(50f);// 设置初始速度
        return translationX;
    }
}
