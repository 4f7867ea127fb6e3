package io.galvafen.library.ui.skinwidget.core;

/**
 * Implementers decide which views count as skinnable.
 */
public interface ViewsMatch {
    /**
     * Applies the skin to the skinnable views.
     */
    void skinnableView();
}
