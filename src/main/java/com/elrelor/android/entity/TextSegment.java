/*
 * Holds one styled piece of text with its color, size and weight as public fields that also have
 * accessors; it is not Parcelable.
 */
package com.elrelor.android.entity;

import android.graphics.Color;

import androidx.annotation.ColorInt;

/**
 * 文字片段实体类
 */
public class TextSegment {
    public String text;
    @ColorInt
    public int color = Color.BLACK;
    public float size = 1;
    public int weight = 0;//字体粗细

    public TextSegment(String text, @ColorInt int color, float size, int weight) {
        this.text = text;
        this.color = color;
        this.size = size;
        this.weight = weight;
    }

    /**
     * Keeps the defaults for the rest, black, size 1 and weight 0, so new TextSegment("a") matches
     * new TextSegment("a", Color.BLACK, 1, 0).
     */
    public TextSegment(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }

    public float getSize() {
        return size;
    }

    public String getText() {
        return text;
    }

    public int getWeight() {
        return weight;
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
