/*
 * Hands an observable string field and an image view to an implementer for binding, plus a
 * no-argument refresh hook.
 */
package app.card;

import android.widget.ImageView;

import androidx.databinding.ObservableField;

public interface BindingCallback {
    void bindImage(ObservableField<String> urlField, ImageView imageView);

    void onRefresh();
}
