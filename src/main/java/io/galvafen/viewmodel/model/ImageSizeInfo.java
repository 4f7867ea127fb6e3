/*
 * A Serializable holder for an image's width and height, with plain getters and setters and a
 * toString that prints both values.
 */
package io.galvafen.viewmodel.model;

import java.io.Serializable;

public class ImageSizeInfo implements Serializable {
    /**
     * Both dimensions stay 0 until their setters are called.
     */
    private int width;
    private int height;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "ImageSizeInfo{" +
                "width=" + width +
                ", height=" + height +
                '}';
    }
}
