/*
 * Empty generic base that ties the app's fragments to the shared data-binding fragment type.
 */
package app.bramevio;

import androidx.databinding.ViewDataBinding;

import base.DataBindingFragment;

public abstract class BaseBindingFragment<V extends ViewDataBinding> extends DataBindingFragment<V> {
}
