package io.galvafen.library.ui.bindingadapter.edittext;

import android.graphics.drawable.Drawable;
import android.widget.EditText;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Binding adapters for edit texts, called by the generated bindings.
 */
public class BaseBindingAdapter {
    private static final Map<EditText, Drawable> BACKGROUNDS = new WeakHashMap<>();

    /**
     * An enabled field keeps its own background (its underline); a disabled one shows none.
     */
    public static void setEditTextBackground(EditText editText, boolean enabled) {
        if (!BACKGROUNDS.containsKey(editText)) {
            BACKGROUNDS.put(editText, editText.getBackground());
        }
        editText.setBackground(enabled ? BACKGROUNDS.get(editText) : null);
    }
}
