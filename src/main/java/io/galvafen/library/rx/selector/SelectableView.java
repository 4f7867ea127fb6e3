package io.galvafen.library.rx.selector;

/**
 * An item a {@link MultiSelectManager} can select.
 */
public interface SelectableView<T> {

    SelectHelper<T> getSelectHelper();
}
