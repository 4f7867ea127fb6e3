/*
 * Keeps the font size level as observable fields for data binding, together with the small and
 * large sizes that the subclass maps each level to. Storage comes from the subclass.
 * refreshFontSize reloads the level without notifying anyone, while setFontSize saves it, updates
 * the fields and tells every listener.
 */
package app.theme;

import androidx.databinding.ObservableInt;

import java.util.ArrayList;
import java.util.List;


/**
 * Holds the font size level (0 regular, 1 large, 2 extra large), stored by the subclass, and tells
 * the registered listeners when it changes.
 */
public abstract class FontSizeManager {

    /**
     * Holds the level index, not a pixel size.
     */
    public final ObservableInt fontSize = new ObservableInt();
    public final ObservableInt smallFontSize = new ObservableInt();
    public final ObservableInt largeFontSize = new ObservableInt();
    public final ObservableInt colorSchemeRes = new ObservableInt(android.R.color.transparent);
    public final ObservableInt progressRes = new ObservableInt(android.R.color.transparent);
    public final List<ColorEvent> listeners = new ArrayList<>();

    public abstract int readFontSize();

    public abstract void saveFontSize(int index);

    public abstract int getSmallFontSize(int index);

    public abstract int getLargeFontSize(int index);

    public abstract int getDimensionSize(int resId);

    /**
     * Reloads from storage with no listener calls, unlike setFontSize.
     */
    public void refreshFontSize() {
        int index = readFontSize();
        fontSize.set(index);
        smallFontSize.set(getSmallFontSize(index));
        largeFontSize.set(getLargeFontSize(index));
    }

    public void setFontSize(int index) {
        saveFontSize(index);
        fontSize.set(index);
        smallFontSize.set(getSmallFontSize(index));
        largeFontSize.set(getLargeFontSize(index));
        // Iterates over a copy, so a listener may remove itself during its callback without a
        // ConcurrentModificationException.
        for (ColorEvent listener : new ArrayList<>(listeners)) {
            listener.onProgressChanged(index);
        }
    }

    public int getProgress() {
        return readFontSize();
    }

    public ObservableInt getColorSchemeRes() {
        return colorSchemeRes;
    }

    public ObservableInt getProgressRes() {
        return progressRes;
    }

    public void addListener(ColorEvent listener) {
        // Null listeners and ones already registered are ignored, so each listener is called once
        // per change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ColorEvent listener) {
        listeners.remove(listener);
    }
}
