/*
 * A picture preview item that holds one caption in an observable field for the layout to bind. It
 * does nothing on attach and passes the inherited placeholder drawable through unchanged.
 */
package app.viewmodel4;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.ItemPreviewPicturePhotoBinding;

public class PreviewPictureViewModel extends BaseViewModel<ViewInterface<ItemPreviewPicturePhotoBinding>> {
    /**
     * Set once in the constructor; getText returns this same field, so values set through it reach
     * the bound view.
     */
    public ObservableField<String> text = new ObservableField<>();

    public PreviewPictureViewModel(String text) {
        this.text.set(text);
    }

    public ObservableField<String> getText() {
        return text;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_preview_picture;
    }

    @Override
    public ObservableField<Drawable> getPlaceHolderDrawable() {
        return super.getPlaceHolderDrawable();
    }

    @Override
    public void onViewAttached(View view) {
    }
}
