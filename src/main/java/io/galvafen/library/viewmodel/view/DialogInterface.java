package io.galvafen.library.viewmodel.view;

import android.app.Dialog;

import androidx.databinding.ViewDataBinding;

/**
 * The view of a view model that fills a dialog.
 */
public interface DialogInterface<B extends ViewDataBinding> extends ViewInterface<B> {

    Dialog getDialog();
}
