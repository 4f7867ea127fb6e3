package io.galvafen.library.viewmodel.view;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

/**
 * What a view model sees of the view it is bound to.
 */
public interface ViewInterface<B extends ViewDataBinding> {

    B getBinding();

    Context getContext();
}
