/*
 * A plain holder of screen pixel size, density and diagonal, with two boolean flags; every field
 * is public and set directly.
 */
package com.elrelor.android.entity;

/**
 * 屏幕信息实体
 * <p>
 * screenInches            屏幕对角线尺寸(英寸)
 * widthPixels、heightPixels屏幕分辨率的宽和高(像素)
 * xdpi、ydpi                屏幕密度(dpi)
 */
public class ScreenInfo {

    public int widthPixels;
    public int heightPixels;
    public float xdpi;
    public float ydpi;
    public double screenInches;
    public boolean isResult;
    public boolean isEmpty;
}
