/*
 * Base for ViewPager2 page animations; subclasses set each page's look from its position offset.
 */
package app.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 翻页动画基类，position 为页面相对当前页的位置：0 当前页，-1 左侧一页，1 右侧一页
 */
public abstract class PageTransformer implements ViewPager2.PageTransformer {

    @Override
    public abstract void transformPage(@NonNull View view, float position);
}
