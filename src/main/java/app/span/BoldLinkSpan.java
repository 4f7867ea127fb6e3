/*
 * Styles a clickable text range as bold, underlined link text in the app's link color; clicking
 * does nothing, and the constructor only stores the given string in text.
 */
package app.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.elrelor.android.R;

import app.common.ResourceUtils;

/**
 * 文本链接
 */
public class BoldLinkSpan extends ClickableSpan {

    public String text;
    public BoldLinkSpan(String string) {
        this.text = string;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ResourceUtils.getColor(R.color.color_txt_2E4E6F));
        ds.setFakeBoldText(true);
        ds.setUnderlineText(true);
    }
}
