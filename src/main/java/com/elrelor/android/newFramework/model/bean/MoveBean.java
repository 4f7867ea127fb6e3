/*
 * Mutable holder pairing an Android Rect with a boolean flag, read through isHigher and written
 * through setHigher.
 */
package com.elrelor.android.newFramework.model.bean;

import android.graphics.Rect;

public class MoveBean {

    private Rect rect;
    private boolean isHigher;

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public boolean isHigher() {
        return isHigher;
    }

    public void setHigher(boolean higher) {
        isHigher = higher;
    }
}
