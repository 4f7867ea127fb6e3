/*
 * Sets up the multi-select base for single selection: at most one item, at least one when
 * required, with auto-select on. The chosen item is exposed as a reactive property derived from
 * the selected-items list. Each emitted list maps to its first element, or to null when the list
 * is empty.
 */
package io.galvafen.library.rx.selector;

import io.galvafen.library.rx.RxProperty;
import io.galvafen.utils.util.Collections;

import java.util.List;

import rx.functions.Func1;

/**
 * 单选管理器
 */
public class SingleSelectManager<V extends SelectableView<?>> extends MultiSelectManager<V> {
    private RxProperty<V> selectedItem;

    /**
     * <br/>
     * required = true;  必须选中一个Item <br/>
     * required = false; 无需选中Item  <br/>
     *
     * @param required 是否必须要选中Item
     */
    public SingleSelectManager(boolean required) {
        // 单选模式，最多选中一个Item
        setMinSelected(required ? 1 : 0);
        // A maximum of one keeps the list at zero or one entries, so taking index 0 below never
        // hides other selections.
        setMaxSelected(1);

        setAutoSelect(true);

        selectedItem = new RxProperty<>(
                getSelectedItems().asObservable().map(new Func1<List<V>, V>() {
                    @Override
                    public V call(List<V> list) {
                        // For example, when required is false and nothing is chosen, the empty
                        // list yields null.
                        return Collections.isNotEmpty(list) ? list.get(0) : null;
                    }
                })
        );
    }

    public SingleSelectManager() {
        this(true);
    }

    public RxProperty<V> getSelectedItem() {
        return selectedItem;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Base cleanup runs first, then the property built in the constructor is unsubscribed.
        selectedItem.unsubscribe();
    }
}
