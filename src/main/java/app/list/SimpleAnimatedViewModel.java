/*
 * Adds nothing to AnimatedStateViewModel; subclasses still implement onItemClicked.
 */
package app.list;

import io.galvafen.library.viewmodel.view.ViewInterface;

public abstract class SimpleAnimatedViewModel<V extends ViewInterface> extends AnimatedStateViewModel<V> {

}
