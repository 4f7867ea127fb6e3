package io.galvafen.library.viewmodel.view;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

/**
 * The view of a view model that fills an activity.
 */
public interface ActivityInterface<B extends ViewDataBinding> extends ViewInterface<B> {

    AppCompatActivity getActivity();
}
