package dialog;

import android.view.ViewGroup;

import androidx.databinding.ObservableInt;

import io.galvafen.library.viewmodel.view.ViewInterface;

/**
 * A dialog view model whose content spans the dialog's width unless layoutWidth is set.
 */
public abstract class SimpleDialogViewModel<V extends ViewInterface> extends BaseDialogViewModel<V> {
    public final ObservableInt layoutWidth = new ObservableInt(ViewGroup.LayoutParams.MATCH_PARENT);

    public ObservableInt getLayoutWidth() {
        return layoutWidth;
    }
}
