package com.elrelor.android.newFramework.widget;

import android.text.TextPaint;
import android.text.style.StyleSpan;



import com.elrelor.android.R;

public class PriceNumSpan extends StyleSpan {
    //设置默认的文字颜色
    public int colorResId = R.color.color_txt_505D66;

    public PriceNumSpan(int style) {
        super(style);
    }

    /**
     * super is not called, so drawing uses only this color with fake bold and underline turned
     * off.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        // The color is resolved on every draw, so a new colorResId applies on the next redraw.
        ds.setColor(app.common.ResourceUtils.getColor(colorResId));
        ds.setFakeBoldText(false);
        ds.setUnderlineText(false);//去掉下划线
    }

    /**
     * 获取Color 资源id
     *
     * @return int 类型数据   默认为设置好的值 不用主动设置
     */
    public int getColorResId() {

        return colorResId;
    }

    /**
     * 设置Color 资源id
     *
     * @param resId int类型 资源ID
     * @return PriceNumSpan 类型.
     */
    public PriceNumSpan setColorResId(int resId) {

        this.colorResId = resId;

        // Returns this so the call can be chained.
        return this;
    }
}
