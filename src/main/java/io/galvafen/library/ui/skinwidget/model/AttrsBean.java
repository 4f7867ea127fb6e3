package io.galvafen.library.ui.skinwidget.model;

import android.content.res.TypedArray;
import android.util.SparseIntArray;

/**
 * The resource ids a skinnable view was given for its skinnable attributes, kept by attribute id
 * so the view can load them again when the skin (day/night) changes.
 */
public class AttrsBean {
    /**
     * What {@link #getViewResource(int)} gives for an attribute that holds no resource.
     */
    public static final int NO_RESOURCE = -1;

    private final SparseIntArray resourcesMap = new SparseIntArray();

    /**
     * Keeps the resource id of each attribute of the styleable that the typed array, obtained
     * with that styleable, holds as a resource.
     */
    public void saveViewResource(TypedArray typedArray, int[] styleable) {
        for (int i = 0; i < typedArray.length() && i < styleable.length; i++) {
            int resourceId = typedArray.getResourceId(i, NO_RESOURCE);
            if (resourceId != NO_RESOURCE && resourceId != 0) {
                resourcesMap.put(styleable[i], resourceId);
            }
        }
    }

    public void putViewResource(int attr, int resourceId) {
        resourcesMap.put(attr, resourceId);
    }

    public int getViewResource(int attr) {
        return resourcesMap.get(attr, NO_RESOURCE);
    }
}
