/*
 * Shows text built by a LabelProvider and, from SkinActivity.isLocalNight, picks which of its two
 * texts to show; the choice is made again whenever skinnableView is called. Setting a provider
 * shows its text at once. The background setters store a drawable or color resource and apply it
 * at once and on each later skinnableView call. Until one of the background methods is called,
 * applyBackground does nothing and the view keeps its own background.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.elrelor.android.R;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

import app.card.LabelProvider;



/**
 * 随日夜模式切换 Span 文本的 TextView
 */
public class SpanTextView extends AppCompatTextView implements ViewsMatch {
    public SpanTextView(@NonNull Context context) {
        super(context);
    }

    public SpanTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpanTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * While null, refreshText leaves the current text unchanged.
     */
    public LabelProvider spanBuilder;
    public CharSequence spanText;
    public int backgroundColorRes = 0;
    public int backgroundDrawableRes = 0;
    /**
     * After any setter at most one of the two resource fields is nonzero; both zero while enabled
     * means the default color.
     */
    public boolean backgroundEnabled = false;

    @Override
    public void skinnableView() {
        // 刷新文本
        refreshText();
        applyBackground();
    }

    /**
     * 设置文本信息
     */
    public final void refreshText() {
        if (spanBuilder == null) return;
        // Text is fetched again on every refresh rather than cached, so a change of isLocalNight
        // between calls changes which text is shown.
        if (SkinActivity.isLocalNight) {
            spanText = spanBuilder.getSubtitleText(getContext());
        }else {
            spanText = spanBuilder.getTitleText(getContext());
        }
        setText(spanText);
    }


    /**
     * 设置文本背景
     *
     * @param resId 背景资源ID
     */
    public void setSpanBackgroundRes(int resId) {
        // Clearing the color id makes the drawable the one applied, now and on later skin
        // refreshes.
        backgroundEnabled = true;
        backgroundDrawableRes = resId;
        backgroundColorRes = 0;
        applyBackground();
    }

    /**
     * 设置文本背景
     *
     * @param colorId 资源id
     */
    public void setSpanBackgroundColorRes(int colorId) {
        backgroundEnabled = true;
        backgroundColorRes = colorId;
        backgroundDrawableRes = 0;
        applyBackground();
    }

    /**
     * 应用背景设置
     */
    public final void applyBackground() {
        if (!backgroundEnabled) return;

        // A drawable resource wins over a color; with neither set, R.color.translucent_bg is used,
        // resolved through ResourceUtils.getColor.
        if (backgroundDrawableRes != 0) {
            setBackgroundResource(backgroundDrawableRes);
        } else {
            int colorRes = backgroundColorRes != 0
                    ? backgroundColorRes
                    : R.color.translucent_bg;
            setBackgroundColor(app.common.ResourceUtils.getColor(colorRes));
        }
    }

    /**
     * 设置文本构建器并刷新文本
     */
    public void setSpanBuilder(LabelProvider factory) {
        spanBuilder = factory;
        refreshText();
    }

    /**
     * 重新生成并显示文本
     */
    public void refresh() {
        refreshText();
    }

    /**
     * 使用默认背景
     */
    public void useDefaultBackground() {
        backgroundEnabled = true;
        backgroundColorRes = 0;
        backgroundDrawableRes = 0;
        applyBackground();
    }
}
